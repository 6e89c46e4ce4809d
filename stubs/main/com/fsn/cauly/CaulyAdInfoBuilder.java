// Stand-in for the Cauly ad SDK: builds the settings of an ad request for one app code.
package com.fsn.cauly;

public class CaulyAdInfoBuilder {
    private final String appCode;

    public CaulyAdInfoBuilder(String appCode) {
        this.appCode = appCode;
    }

    public CaulyAdInfo build() {
        return new CaulyAdInfo(appCode);
    }
}
