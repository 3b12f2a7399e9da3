/*
 * Looks up refreshingImage and recyclerView in the inflated layout and assigns them to the
 * fragment's fields. The Butter Knife required-view lookup fails if either id is absent. unbind
 * leaves both fields set.
 */
package app.dravano.ma.ui.cover;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import app.dravano.main.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class CoverHomeFragment_ViewBinding implements Unbinder {

    public CoverHomeFragment_ViewBinding(CoverHomeFragment target, View owner) {
        target.refreshingImage = Utils.findRequiredViewAsType(owner, R.id.refreshingImage, "field 'refreshingImage'", ImageView.class);
        target.recyclerView = Utils.findRequiredViewAsType(owner, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);

    }

    @Override
    public void unbind() {
    }
}
