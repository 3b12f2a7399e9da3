package app.dravano.ma.ui.webscreen;

import g.c.g_2;

import j.a.a;

/**
 * Provides the page URL from the fragment's arguments each time get is called.
 */
public final class WebUrlFactory implements g.c.d_2<String> {
  private final a<WebScreenFragment> fragmentProvider;

  public WebUrlFactory(a<WebScreenFragment> fragmentProvider) {
    this.fragmentProvider = fragmentProvider;
  }

  public static WebUrlFactory create(a<WebScreenFragment> fragmentProvider) {
    return new WebUrlFactory(fragmentProvider);
  }

  public static String proxyProvideWebUrl(WebScreenFragment fragment) {
    // A missing URL argument fails here with this message.
    return g_2.a(WebScreenArgs.getWebUrl(fragment), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public String get() {
    return proxyProvideWebUrl(fragmentProvider.get());
  }
}
