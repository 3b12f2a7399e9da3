/*
 * Module logic that reads a Parceler-wrapped RadioShow from the "radio_Show" extra of the
 * activity's intent.
 */
package app.dravano.ma.ui.radio.radioInfo;

import kotlin.jvm.internal.Intrinsics;

import ma.dravano.model.RadioShow;

import org.parceler.Parcels;

public final class RadioShowModule {

    private RadioShowModule() {
    }

    public static final RadioShow extractRadioShow(RadioInfoActivity radioInfoActivity) {
        Intrinsics.checkParameterIsNotNull(radioInfoActivity, "radioInfoActivity");
        Object unwrapped = Parcels.unwrap(radioInfoActivity.getIntent().getParcelableExtra("radio_Show"));
        // Throws if unwrapping yields null; the cast below fails if the extra holds another type.
        Intrinsics.checkExpressionValueIsNotNull(unwrapped, "Parcels.unwrap(radioInfo\u2026O_INFO_EXTRA_RADIO_SHOW))");
        return (RadioShow)unwrapped;
    }

    static {
        new RadioShowModule();
    }
}
