// Stand-in for Fabric (not served): starts the kits it is given, which here only writes to the log.
package io.fabric.sdk.android;

import android.content.Context;
import android.util.Log;

import java.util.Arrays;

public class Fabric {

    private Fabric() {
    }

    public static Fabric with(Context context, Object... kits) {
        Log.i("Fabric", "started with " + Arrays.toString(kits));
        return new Fabric();
    }
}
