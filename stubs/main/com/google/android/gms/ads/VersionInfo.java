// Stand-in for the AdMob SDK: a major.minor.micro version.
package com.google.android.gms.ads;

/**
 * Unlike the SDK's class, it gives no getters for the three parts.
 */
public class VersionInfo {
    private final int major, minor, micro;

    public VersionInfo(int major, int minor, int micro) {
        this.major = major;
        this.minor = minor;
        this.micro = micro;
    }
}
