/*
 * Dependency-injection factory for the provider list. The constructor and create only store the
 * four providers. Nothing is resolved until get, which pulls one instance from each provider and
 * passes them to MediaItemProviders. provideItemProviders is the static path that takes instances
 * directly and rejects a null list.
 */
package ma.dravano.auto;

import app.dravano.browser.CoverBrowser;
import app.dravano.browser.LibraryMediaTree;
import app.dravano.browser.PodcastTabProvider;
import app.dravano.browser.RadioTabProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.List;

import javax.inject.Provider;

public final class MediaItemProvidersFactory implements Factory<List<MediaItemProvider>> {
    private final Provider<RadioTabProvider> radioProvider;
    private final Provider<PodcastTabProvider> podcastProvider;
    private final Provider<CoverBrowser> coverProvider;
    private final Provider<LibraryMediaTree> libraryProvider;

    public MediaItemProvidersFactory(Provider<RadioTabProvider> radioProvider, Provider<PodcastTabProvider> podcastProvider, Provider<CoverBrowser> coverProvider, Provider<LibraryMediaTree> libraryProvider) {
        this.radioProvider = radioProvider;
        this.podcastProvider = podcastProvider;
        this.coverProvider = coverProvider;
        this.libraryProvider = libraryProvider;
    }

    public static List<MediaItemProvider> provideItemProviders(RadioTabProvider radioMediaItemProvider, PodcastTabProvider podcastMediaItemProvider, CoverBrowser coverMediaItemProvider, LibraryMediaTree libraryMediaItemProvider) {
        // checkNotNull throws a NullPointerException carrying this message if the list is null;
        // Kotlin's listOf returns a list, so the check passes here.
        return (List) Preconditions.checkNotNull(MediaItemProviders.createItemProviders(radioMediaItemProvider, podcastMediaItemProvider, coverMediaItemProvider, libraryMediaItemProvider), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static MediaItemProvidersFactory create(Provider<RadioTabProvider> radioProvider, Provider<PodcastTabProvider> podcastProvider, Provider<CoverBrowser> coverProvider, Provider<LibraryMediaTree> libraryProvider) {
        return new MediaItemProvidersFactory(radioProvider, podcastProvider, coverProvider, libraryProvider);
    }

    @Override
    public List<MediaItemProvider> get() {
        // Each call builds a new list. Whether the four elements are new instances depends on how
        // their providers are scoped.
        return provideItemProviders(radioProvider.get(), podcastProvider.get(), coverProvider.get(), libraryProvider.get());
    }
}
