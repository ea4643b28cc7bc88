// Stand-in for Google Mobile Ads com.google.ads.mediation.admob.AdMobAdapter: only its class name keys the network extras.
package com.google.ads.mediation.admob;

public final class AdMobAdapter {
}
