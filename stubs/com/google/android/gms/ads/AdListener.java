// Stand-in for the ad SDK (not served by any registry here).
package com.google.android.gms.ads;

public interface AdListener {
    void onAdClosed();
}
