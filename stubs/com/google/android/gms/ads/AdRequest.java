// Stand-in for the AdMob SDK class of this name (ad services are not rebuilt): an empty request.
package com.google.android.gms.ads;

public final class AdRequest {
    public static final class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
