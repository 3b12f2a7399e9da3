/*
 * Builds the provider list in a fixed order: radio, podcast, cover and then library.
 */
package ma.dravano.auto;

import app.dravano.browser.CoverBrowser;
import app.dravano.browser.LibraryMediaTree;
import app.dravano.browser.PodcastTabProvider;
import app.dravano.browser.RadioTabProvider;

import java.util.List;

import kotlin.collections.CollectionsKt;

public final class MediaItemProviders {
    static {
        new MediaItemProviders();
    }

    private MediaItemProviders() {
    }

    /**
     * The order of this list is the order of the top-level items at the root and of the streams
     * merged for deeper nodes.
     */
    public static final List<MediaItemProvider> createItemProviders(RadioTabProvider radioMediaItemProvider, PodcastTabProvider podcastMediaItemProvider, CoverBrowser coverMediaItemProvider, LibraryMediaTree libraryMediaItemProvider) {
        return CollectionsKt.listOf(new MediaItemProvider[]{radioMediaItemProvider, podcastMediaItemProvider, coverMediaItemProvider, libraryMediaItemProvider});
    }
}
