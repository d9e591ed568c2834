// Stand-in for the OAID library (com.github.gzuliyujiang.oaid), which cannot be had here; this machine has no OAID provider.
package com.github.gzuliyujiang.oaid;

import android.app.Application;
import android.content.Context;

public final class DeviceID {
    private DeviceID() {
    }

    /** Nothing to prepare without a provider. */
    public static void register(Application application) {
    }

    public static void getOAID(Context context, IGetter getter) {
        getter.onOAIDGetError(new UnsupportedOperationException("no OAID provider on this device"));
    }
}
