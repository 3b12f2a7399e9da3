// Stand-in for Fabric (io.fabric.sdk.android), which no registry serves. with() only keeps the kits it is given;
// nothing is initialised and nothing is sent anywhere.
package io.fabric.sdk.android;

import android.content.Context;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class Fabric {
    private static volatile Fabric singleton;

    private final List<Kit<?>> kits;

    private Fabric(Kit<?>[] kits) {
        this.kits = Collections.unmodifiableList(Arrays.asList(kits));
    }

    public static Fabric with(Context context, Kit<?>... kits) {
        singleton = new Fabric(kits);
        return singleton;
    }
}
