package app.dravano.ma.ui.home;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.dravano.ma.base.BaseFragment;
import app.dravano.main.R;
import app.dravano.ui.collection.TrackCollectionPresenter;

/**
 * Stands in for a tab that needs the network while there is none: says so and offers the
 * downloads, which play offline.
 */
public class HomeTabFragment extends BaseFragment {

    /**
     * Set through HomeTabFragment_MembersInjector, which is why it is package-private. It may be
     * null, so the click checks for it.
     */
    TrackCollectionPresenter.TrackCollectionNavigator collectionNavigator;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.home_tab_frag, container, false);
        view.findViewById(R.id.open_downloads).setOnClickListener(v -> {
            // Without an injected navigator the button does nothing.
            if (collectionNavigator != null) {
                collectionNavigator.openDownloads();
            }
        });
        return view;
    }
}
