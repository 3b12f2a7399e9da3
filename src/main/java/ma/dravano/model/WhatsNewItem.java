/*
 * Holds one announcement entry with an image URL, name, description and numeric id, all private
 * and reached by the parcel wrapper through reflection. equals and hashCode use only the id, so
 * two items with the same id count as the same item.
 */
package ma.dravano.model;

public final class WhatsNewItem {

  private String image_url;
  private String name;
  private String description;
  private int id;

  @Override public boolean equals(Object o) {
    if (this == o) return true;
    // instanceof also rejects null, and because the class is final no subclass can reach this
    // check.
    if (!(o instanceof WhatsNewItem)) return false;

    WhatsNewItem that = (WhatsNewItem) o;

    return id == that.id;
  }

  public final String getDescription() {
    return description;
  }

  public final int getId() {
    return id;
  }

  public final String getImage_url() {
    return image_url;
  }

  public final String getName() {
    return name;
  }

  @Override public int hashCode() {
    return id;
  }

  public final void setDescription(String description) {
    this.description = description;
  }

  public final void setId(int id) {
    this.id = id;
  }

  public final void setImage_url$model_release(String image_url) {
    this.image_url = image_url;
  }

  public final void setName(String name) {
    this.name = name;
  }
}
