package app.dravano.ma.ui.radio.radioInfo;

import k.t.c.i_2;

import ma.dravano.model.RadioShow;

import p.a.g_2;

public final class RadioShowModule {

    private RadioShowModule() {
    }

    /**
     * Reads the wrapped show from the "radio_Show" extra; a missing extra fails here rather than
     * later in the UI.
     */
    public static final RadioShow extractRadioShow(RadioInfoActivity radioInfoActivity) {
        i_2.b(radioInfoActivity, "radioInfoActivity");
        Object unwrapped = g_2.a(radioInfoActivity.getIntent().getParcelableExtra("radio_Show"));
        i_2.a(unwrapped, "Parcels.unwrap(radioInfo\u2026O_INFO_EXTRA_RADIO_SHOW))");
        return (RadioShow)unwrapped;
    }

    static {
        new RadioShowModule();
    }
}
