/*
 * Callbacks through which ReportProblemPresenter drives the report screen: loading, success,
 * errors, Send state and closing.
 */
package app.dravano.navigation.reportproblem;

public interface ReportProblemView {
    void close();

    void showError(String str);

    void showLoading(boolean z);

    void showSuccess();

    void setSendEnabled(boolean enabled);
}
