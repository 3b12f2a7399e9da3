/*
 * Supplies a Boolean through Dagger's Factory interface: each get() takes a ProfileFragment from
 * the provider and returns whether that fragment's arguments set the is_for_react flag.
 */
package app.dravano.ma.ui.profile;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class IsForReactFactory implements Factory<Boolean> {
  private final Provider<ProfileFragment> provider;

  public IsForReactFactory(Provider<ProfileFragment> provider) {
    this.provider = provider;
  }

  public static IsForReactFactory create(Provider<ProfileFragment> provider) {
    return new IsForReactFactory(provider);
  }

  @Override public Boolean get() {
    return proxyIsForReact(provider.get());
  }

  public static boolean proxyIsForReact(ProfileFragment instance) {
    return ProfileReactArgs.isForReact(instance);
  }
}
