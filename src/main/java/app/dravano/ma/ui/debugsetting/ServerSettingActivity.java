package app.dravano.ma.ui.debugsetting;

import android.os.Bundle;

import androidx.fragment.app.o_2;

import app.dravano.main.R;
import app.dravano.ma.base.BaseActivity;

import g.b.g_2;
import g.b.i_2;

public final class ServerSettingActivity extends BaseActivity implements i_2 {

    public g_2<Object> injector;

    /**
     * Fails on access if the injector was never assigned, rather than returning null.
     */
    @Override
    public g_2<Object> b() {
        g_2<Object> current = this.injector;
        if (current != null) {
            return current;
        }
        k.t.c.i_2.c("injector");
        throw null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_frame);
        // Only a fresh start adds the fragment; after recreation the fragment manager restores the
        // existing one, so adding again would stack a second copy.
        if (savedInstanceState == null) {
            ServerSettingFragment serverSettingFragment = new ServerSettingFragment();
            o_2 transaction = l0().a();
            transaction.b(R.id.contentFrame, serverSettingFragment);
            transaction.a();
        }
    }
}
