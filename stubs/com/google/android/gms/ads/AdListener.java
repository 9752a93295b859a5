// Stand-in for the AdMob SDK (not served anywhere we can reach): no ad ever loads.
package com.google.android.gms.ads;

public abstract class AdListener {

    public void onAdLoaded() {
    }
}
