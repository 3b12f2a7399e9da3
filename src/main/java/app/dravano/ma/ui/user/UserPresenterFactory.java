package app.dravano.ma.ui.user;

import g.c.d_2;

import app.util.DeviceInfo;

import ma.dravano.auth.AuthManager;

public final class UserPresenterFactory implements d_2<LoginPromptPresenter> {
  /**
   * Each call builds a new presenter; nothing is cached or shared between calls.
   */
  public static LoginPromptPresenter newInstance(AuthManager authManager, DeviceInfo deviceInfo) {
    return new LoginPromptPresenter(authManager, deviceInfo);
  }
}
