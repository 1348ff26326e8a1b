// Stand-in for the AdMob SDK class of this name (ad services are not rebuilt): there is nothing to set up.
package com.google.android.gms.ads;

import android.content.Context;

public final class MobileAds {
    /**
     * Does nothing here, whereas the SDK starts its ad services.
     */
    public static void initialize(Context context, String appId) {}
}
