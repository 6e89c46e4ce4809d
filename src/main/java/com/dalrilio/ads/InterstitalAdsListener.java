/*
 * Single-method callback for callers waiting on an interstitial.
 */
package com.dalrilio.ads;

/**
 * Told once when a shown interstitial is closed, fails to show, or was never loaded.
 */
public interface InterstitalAdsListener {
    void onClosed();
}
