/*
 * Hosts ProfileFragment in its own screen and supplies a Dagger injector to what it hosts through
 * HasAndroidInjector.
 */
package app.dravano.ma.ui.profile;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import app.dravano.main.R;
import app.dravano.ma.base.BaseGuardedActivity;

import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.HasAndroidInjector;

public class UpdateProfileActivity extends BaseGuardedActivity implements HasAndroidInjector {

  /**
   * androidInjector returns this field, so it must be assigned before Dagger asks for it.
   */
  DispatchingAndroidInjector<Object> injector;

  @Override public AndroidInjector<Object> androidInjector() {
    return injector;
  }

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_update_profile);
    // A fragment with is_for_react set to true is added only on first creation; after recreation
    // the restored fragment is kept, so no second copy is stacked in the frame.
    if (savedInstanceState == null) {
      Fragment fragment = new ProfileFragment();
      Bundle args = new Bundle();
      args.putBoolean("is_for_react", true);
      fragment.setArguments(args);
      getSupportFragmentManager().beginTransaction().replace(R.id.update_profile_frame, fragment).commit();
    }
  }
}
