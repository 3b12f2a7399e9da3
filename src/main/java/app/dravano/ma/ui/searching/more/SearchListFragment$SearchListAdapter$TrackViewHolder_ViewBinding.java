/*
 * Binds the four child views of one result row, image, subtitle, title and the "more" button, into
 * the fields of a TrackViewHolder. The constructor does all of the work, and it runs once for each
 * holder.
 */
package app.dravano.ma.ui.searching.more;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.dravano.main.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public final class SearchListFragment$SearchListAdapter$TrackViewHolder_ViewBinding implements Unbinder {
   /**
    * findRequiredViewAsType throws if an id is missing from the inflated row or has the wrong view
    * type, so every row layout the adapter inflates must contain all four ids.
    */
   public SearchListFragment$SearchListAdapter$TrackViewHolder_ViewBinding(SearchListFragment.SearchListAdapter.TrackViewHolder target, View view) {
      target.image = (ImageView)Utils.findRequiredViewAsType(view, R.id.image, "field 'image'", ImageView.class);
      target.subtitle = (TextView)Utils.findRequiredViewAsType(view, R.id.subtitle, "field 'subtitle'", TextView.class);
      target.title = (TextView)Utils.findRequiredViewAsType(view, R.id.title, "field 'title'", TextView.class);
      target.more = (ImageView)Utils.findRequiredViewAsType(view, R.id.more, "field 'more'", ImageView.class);
   }

   @Override
   public void unbind() {
      // The target is not kept, so there is nothing to clear.
   }
}
