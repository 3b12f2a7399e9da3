/*
 * Fills an InfoViewHolder's six fields from the views under the given item view: the info
 * RelativeLayout, title and subtitle TextViews, the ExpandableTextView description, the curator
 * ImageView and the subscribe Button. Every lookup is required and typed, so a missing id or a
 * view of another class throws while the holder is being built. unbind leaves the fields set.
 */
package app.dravano.ma.ui.cover.coverdetail;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.dravano.main.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ms.square.android.expandabletextview.ExpandableTextView;

public class CoverTracksDetailFragment$InfoViewHolder_ViewBinding implements Unbinder {
  public CoverTracksDetailFragment$InfoViewHolder_ViewBinding(CoverTracksDetailFragment.InfoViewHolder target,
      View source) {
    target.infoLayout = Utils.findRequiredViewAsType(source, R.id.show_info_layout, "field 'infoLayout'", RelativeLayout.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.cover_title, "field 'title'", TextView.class);
    target.subtitle = Utils.findRequiredViewAsType(source, R.id.cover_subtitle, "field 'subtitle'", TextView.class);
    target.description = Utils.findRequiredViewAsType(source, R.id.description, "field 'description'", ExpandableTextView.class);
    target.curatorImage = Utils.findRequiredViewAsType(source, R.id.curator_image, "field 'curatorImage'", ImageView.class);
    target.subscribe = Utils.findRequiredViewAsType(source, R.id.subscribe, "field 'subscribe'", Button.class);
  }

  @Override
  public void unbind() {
  }
}
