// Stand-in for the AdMob SDK (not served anywhere we can reach): no ad ever loads.
package com.google.android.gms.ads;

public class AdRequest {

    public static class Builder {

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
