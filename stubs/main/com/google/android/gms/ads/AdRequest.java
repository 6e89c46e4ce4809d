// Stand-in for the AdMob SDK: one ad request; it carries nothing the stand-in reads.
package com.google.android.gms.ads;

public class AdRequest {
    private AdRequest() {
    }

    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
