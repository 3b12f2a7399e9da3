package app.dravano.ma.ui.feed;

// Field injection for FeedFragment (what dagger's processor would generate).
public final class FeedFragment_MembersInjector {
    /**
     * Writes the field directly, so FeedFragment's presenter field must be visible to this
     * package.
     */
    public static void injectPresenter(FeedFragment instance, FeedPresenter presenter) {
        instance.presenter = presenter;
    }
}
