package app.dravano.ma.ui.setting;

import app.dravano.navigation.reportproblem.ReportProblemFragment;

/**
 * A sub component to create ReportProblemFragment from.
 */
public interface SettingsSubcomponent extends g.b.b<ReportProblemFragment> {

   /**
    * Builder the graph uses to create this injector.
    */
   interface Builder extends g.b.b.a<ReportProblemFragment> {
  }
}
