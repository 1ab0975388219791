// Stand-in for the ad SDK (not served by any registry here): only the key for network extras.
package com.google.ads.mediation.admob;

public class AdMobAdapter {
}
