/*
 * Assigns the presenter to a ReportProblemFragment; this must run before the fragment starts.
 */
package app.dravano.navigation.reportproblem;

public final class ReportProblemFragmentInjector {

    public static void injectPresenter(ReportProblemFragment instance, ReportProblemPresenter presenter) {
        instance.presenter = presenter;
    }
}
