// Stand-in for the ad consent SDK (not served by any registry here): the statuses the app reads.
package com.google.ads.consent;

public enum ConsentStatus {
    UNKNOWN, NON_PERSONALIZED, PERSONALIZED
}
