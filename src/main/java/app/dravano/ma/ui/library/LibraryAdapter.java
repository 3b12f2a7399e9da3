/*
 * Base RecyclerView adapter for the library lists, mixing two row kinds chosen by each item's view
 * type: type 0 (SectionItem) inflates the empty-state layout with an icon and a title, and type 1
 * (ContentItem) inflates the regular row with artwork and a title. Items live in a mutable list
 * handed out by getItems() for callers to fill; the class is abstract, so subclasses supply
 * onBindViewHolder. The row count follows the list but is capped, so items past the cap are held
 * yet never shown.
 */
package app.dravano.ma.ui.library;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.dravano.main.R;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;
import java.util.List;

public abstract class LibraryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
  /**
   * Shared, mutable list returned by getItems(); changing it does not notify the RecyclerView by
   * itself.
   */
  private List<ItemType> items = new ArrayList<>();

  @Override
  public int getItemViewType(int position) {
    return items.get(position).getViewType();
  }

  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    RecyclerView.ViewHolder holder;
    // Any view type other than 0 or 1 is rejected with an AssertionError, so every ItemType must
    // return one of those two values.
    if (viewType != 0) {
      if (viewType != 1) {
        throw new AssertionError("Invalid view type");
      }
      View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.library_list_item, parent, false);
      holder = new LibraryItemViewHolder(view);
    } else {
      View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.library_empty_list_item, parent, false);
      holder = new EmptyItemViewHolder(view);
    }
    return holder;
  }

  @Override
  public int getItemCount() {
    // At most ten entries are shown.
    int size = items.size();
    // Example: with 14 items the list reports 10 rows and positions 10 to 13 are never bound; with
    // 3 items it reports 3.
    return size >= 10 ? 10 : size;
  }

  public final List<ItemType> getItems() {
    return this.items;
  }

  public interface ItemType {
    int getViewType();
  }

  public final class LibraryItemViewHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.showImage)
    public ImageView showImage;
    @BindView(R.id.title)
    public TextView title;
    @BindView(R.id.titleLayout)
    public View titleLayout;

    public LibraryItemViewHolder(View view) {
      super(view);
      ButterKnife.bind(this, view);
    }

    public final ImageView getShowImage() {
      return this.showImage;
    }

    public final TextView getTitle() {
      return this.title;
    }

    public final View getTitleLayout() {
      return this.titleLayout;
    }
  }

  public final class ContentItem<T> implements ItemType {
    private T value;

    public ContentItem(T value) {
      this.value = value;
    }

    public final T getValue() {
      return this.value;
    }

    @Override
    public int getViewType() {
      return 1;
    }
  }

  public final class EmptyItemViewHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.icon)
    public ImageView icon;
    @BindView(R.id.title)
    public TextView title;

    public EmptyItemViewHolder(View view) {
      super(view);
      ButterKnife.bind(this, view);
    }

    public final ImageView getIcon() {
      return this.icon;
    }

    public final TextView getTitle() {
      return this.title;
    }
  }

  public final class SectionItem implements ItemType {
    /**
     * Start and end are stored as given; no order between them is checked.
     */
    private int start;
    private int end;


    public SectionItem(int start, int end) {
      this.start = start;
      this.end = end;
    }

    public final int getStart() {
      return this.start;
    }

    public final int getEnd() {
      return this.end;
    }

    @Override
    public int getViewType() {
      return 0;
    }
  }
}
