// Stand-in for the Cauly ad SDK, which no registry here serves: the settings of an ad request.
package com.fsn.cauly;

public class CaulyAdInfo {
    final String appCode;

    CaulyAdInfo(String appCode) {
        this.appCode = appCode;
    }

    /** An ad arrives only for a request that names its app code. */
    boolean canReceive() {
        return appCode != null && !appCode.isEmpty();
    }
}
