/*
 * Dagger factory that builds a LoginPromptPresenter from an AuthManager and a DeviceInfo.
 */
package app.dravano.ma.ui.user;

import dagger.internal.Factory;

import javax.inject.Provider;

import app.util.DeviceInfo;

import ma.dravano.auth.AuthManager;

public final class UserPresenterFactory implements Factory<LoginPromptPresenter> {
  private final Provider<AuthManager> authManagerProvider;
  private final Provider<DeviceInfo> deviceInfoProvider;

  public UserPresenterFactory(Provider<AuthManager> authManagerProvider, Provider<DeviceInfo> deviceInfoProvider) {
    this.authManagerProvider = authManagerProvider;
    this.deviceInfoProvider = deviceInfoProvider;
  }

  @Override
  public LoginPromptPresenter get() {
    // Each call asks both providers again and builds a new presenter, so calls never share a
    // presenter instance.
    return newInstance(authManagerProvider.get(), deviceInfoProvider.get());
  }

  /**
   * Static path for building the presenter straight from dependencies already in hand.
   */
  public static LoginPromptPresenter newInstance(AuthManager authManager, DeviceInfo deviceInfo) {
    return new LoginPromptPresenter(authManager, deviceInfo);
  }
}
