// Stand-in for Fabric (io.fabric.sdk.android), which no registry serves: with() starts none of the kits it is given
// and nothing is sent anywhere.
package io.fabric.sdk.android;

import android.content.Context;

public class Fabric {

    public static Fabric with(Context context, Kit<?>... kits) {
        // Each call builds a new object, unlike Fabric, whose with() returns its one shared
        // instance.
        return new Fabric();
    }
}
