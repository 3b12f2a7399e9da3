package app.dravano.ma.ui.webscreen;

import g.c.g_2;

import j.a.a;

/**
 * Provides the toolbar title from the fragment's arguments each time get is called.
 */
public final class ToolbarTitleFactory implements g.c.d_2<String> {
  private final a<WebScreenFragment> fragmentProvider;

  public ToolbarTitleFactory(a<WebScreenFragment> fragmentProvider) {
    this.fragmentProvider = fragmentProvider;
  }

  public static ToolbarTitleFactory create(a<WebScreenFragment> fragmentProvider) {
    return new ToolbarTitleFactory(fragmentProvider);
  }

  public static String proxyProvideToolbarTitle(WebScreenFragment fragment) {
    // A null title fails here with this message instead of reaching the presenter.
    return g_2.a(WebScreenArgs.getToolbarTitle(fragment), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public String get() {
    return proxyProvideToolbarTitle(fragmentProvider.get());
  }
}
