package app.dravano.ma.base;

/**
 * BaseActivity whose injection step runs a check on the activity and keeps its result
 */
public abstract class BaseGuardedActivity extends BaseActivity {

    private boolean ready;

    @Override
    protected void injectMembers() {
        ready = app.auth.guard.AuthGuard.enforceLogin(BaseGuardedActivity.this);
    }

    /**
     * @return the result of the check made in injectMembers()
     */
    protected boolean isReady() {
        return ready;
    }

}
