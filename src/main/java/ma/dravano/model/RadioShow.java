/*
 * Models a scheduled radio show with start and end times in epoch milliseconds, a default flag and
 * display text. Ordering puts default shows ahead of all others and sorts the rest by start time,
 * while isRunning and isFutureShow compare those times with the current clock. Equality and
 * hashing use every field except category_id. Fields are package-private so the parcel reader in
 * the same package can fill them directly.
 */
package ma.dravano.model;

import app.util.AppUtils;

public class RadioShow implements Comparable<RadioShow> {

    int category_id;
    String description;
    long end_date;
    int id;
    String image_url;
    /**
     * Any nonzero value counts as default in isDefault, but equals compares the raw int, so 1 and
     * 2 are both default yet unequal.
     */
    int is_default;
    String name;
    long start_date;
    String sub_title;

    public RadioShow() {

    }

    @Override
    public int compareTo(RadioShow radioShow) {

        // Against a non-default show, a default one returns -1, and two defaults return 0; two
        // non-default shows starting at 500 and 900 give -1 through Long.compare.
        if (this.isDefault()) return radioShow.isDefault() ? 0 : -1;
        if (radioShow.isDefault()) return 1;

        return Long.compare(start_date, radioShow.start_date);
    }

    @Override
    public boolean equals(Object o) {

        if (this == o) return true;
        if (!(o instanceof RadioShow)) return false;

        RadioShow that = (RadioShow) o;

        if (is_default != that.is_default) return false;
        if (id != that.id) return false;
        if (start_date != that.start_date) return false;
        if (end_date != that.end_date) return false;
        if (name != null ? !name.equals(that.name) : that.name != null) return false;
        if (sub_title != null ? !sub_title.equals(that.sub_title) : that.sub_title != null)
            return false;
        if (image_url != null ? !image_url.equals(that.image_url) : that.image_url != null)
            return false;
        return description != null ? description.equals(that.description) : that.description == null;
    }

    public int getCategory_id() {

        return category_id;
    }

    public String getDescription() {

        return description;
    }

    public long getEndDate() {

        return end_date;
    }

    public int getId() {

        return this.id;
    }

    public String getImageUrl() {

        return this.image_url;
    }

    public String getName() {

        return this.name;
    }

    /**
     * Gets the smallest image size for this show.
     */
    public String getSmallestSizeImageUrl() {

        // The result is image_url passed through AppUtils.fixResourceName; no other field is
        // consulted.
        return AppUtils.fixResourceName(this.image_url);
    }

    public long getStartDate() {

        return start_date;
    }

    public String getSubtitle() {

        return sub_title;
    }

    @Override
    public int hashCode() {

        // Starts from is_default and folds in each field with a multiplier of 31; each long date
        // is folded by XOR-ing its high and low halves.
        int result = is_default;
        result = 31 * result + id;
        result = 31 * result + (name != null ? name.hashCode() : 0);
        result = 31 * result + (sub_title != null ? sub_title.hashCode() : 0);
        result = 31 * result + (image_url != null ? image_url.hashCode() : 0);
        result = 31 * result + (description != null ? description.hashCode() : 0);
        result = 31 * result + (int) (start_date ^ (start_date >>> 32));
        result = 31 * result + (int) (end_date ^ (end_date >>> 32));
        return result;
    }

    public boolean isDefault() {

        return this.is_default != 0;
    }

    public boolean isFutureShow() {

        // Default shows never count as future; any other show does while the current time is
        // before start_date.
        return !isDefault() && System.currentTimeMillis() < start_date;
    }

    public boolean isRunning() {

        long currentTime = System.currentTimeMillis();

        // The interval is half-open: with start 1000 and end 2000, the show is running at 1000 but
        // not at 2000. The default flag is not checked.
        return start_date <= currentTime && end_date > currentTime;
    }

    public void setId(int id) {

        this.id = id;
    }

    public void setImage_url(String image_url) {

        this.image_url = image_url;
    }

    public void setIs_default(int is_default) {

        this.is_default = is_default;
    }
}
