package app.dravano.ma.ui.setting;

import app.dravano.navigation.reportproblem.ReportProblemFragment;

/**
 * A sub component to create ReportProblemFragment from.
 */
public interface SettingsSubcomponent extends dagger.android.AndroidInjector<ReportProblemFragment> {

   /**
    * Builder the graph uses to create this injector.
    */
   interface Builder extends dagger.android.AndroidInjector.Factory<ReportProblemFragment> {
  }
}
