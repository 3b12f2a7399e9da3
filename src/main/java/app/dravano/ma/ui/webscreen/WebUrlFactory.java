/*
 * Supplies the page URL as an injectable String, read from the fragment's arguments through
 * WebScreenArgs. Each get call takes a fresh fragment from the provider.
 */
package app.dravano.ma.ui.webscreen;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class WebUrlFactory implements dagger.internal.Factory<String> {
  private final Provider<WebScreenFragment> fragmentProvider;

  public WebUrlFactory(Provider<WebScreenFragment> fragmentProvider) {
    this.fragmentProvider = fragmentProvider;
  }

  public static WebUrlFactory create(Provider<WebScreenFragment> fragmentProvider) {
    return new WebUrlFactory(fragmentProvider);
  }

  public static String proxyProvideWebUrl(WebScreenFragment fragment) {
    // A missing URL throws NullPointerException here instead of being returned as null.
    return Preconditions.checkNotNull(WebScreenArgs.getWebUrl(fragment), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public String get() {
    return proxyProvideWebUrl(fragmentProvider.get());
  }
}
