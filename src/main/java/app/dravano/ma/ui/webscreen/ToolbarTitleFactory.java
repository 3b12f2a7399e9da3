/*
 * Supplies the toolbar title as an injectable String, read from the fragment's arguments through
 * WebScreenArgs. Each get call pulls a fragment from the provider and passes it to
 * proxyProvideToolbarTitle.
 */
package app.dravano.ma.ui.webscreen;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ToolbarTitleFactory implements dagger.internal.Factory<String> {
  private final Provider<WebScreenFragment> fragmentProvider;

  public ToolbarTitleFactory(Provider<WebScreenFragment> fragmentProvider) {
    this.fragmentProvider = fragmentProvider;
  }

  public static ToolbarTitleFactory create(Provider<WebScreenFragment> fragmentProvider) {
    return new ToolbarTitleFactory(fragmentProvider);
  }

  public static String proxyProvideToolbarTitle(WebScreenFragment fragment) {
    // A missing title throws NullPointerException here instead of being returned as null.
    return Preconditions.checkNotNull(WebScreenArgs.getToolbarTitle(fragment), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public String get() {
    return proxyProvideToolbarTitle(fragmentProvider.get());
  }
}
