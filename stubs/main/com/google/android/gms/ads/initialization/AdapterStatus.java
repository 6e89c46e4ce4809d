// Stand-in for the AdMob SDK: the state of one mediation adapter after initialization.
package com.google.android.gms.ads.initialization;

/**
 * No getters here, while the SDK's type reports state, description and latency.
 */
public class AdapterStatus {
    public enum State { NOT_READY, READY }

    private final State state;

    public AdapterStatus(State state) {
        this.state = state;
    }
}
