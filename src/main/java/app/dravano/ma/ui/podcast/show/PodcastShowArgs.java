/*
 * Reads the podcast show screen's launch arguments from the fragment's bundle: the parcelled show
 * model, its id, and the UI source id and type. Each int falls back to 0 when its key is absent.
 */
package app.dravano.ma.ui.podcast.show;

import ma.dravano.model.RadioShow;

import org.parceler.Parcels;

public abstract class PodcastShowArgs {
    static RadioShow getShow(PodcastShowFragment fragment) {
        return (RadioShow) Parcels.unwrap(fragment.getArguments().getParcelable("extra_show"));
    }

    static int getShowId(PodcastShowFragment fragment) {
return fragment.getArguments().getInt("extra_show_id", 0);
    }

    static int getUiSourceId(PodcastShowFragment fragment) {
        if(fragment.getArguments()==null){return 0;}
return fragment.getArguments().getInt("extra_ui_source_id", 0);
    }

    static int getUiSourceType(PodcastShowFragment fragment) {
        if(fragment.getArguments()==null){return 0;}

return fragment.getArguments().getInt("extra_ui_source_type", 0);
    }
}
