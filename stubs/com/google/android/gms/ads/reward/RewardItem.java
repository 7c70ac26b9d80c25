// Stand-in for Google Mobile Ads' reward item.
package com.google.android.gms.ads.reward;

/**
 * Lacks getType and getAmount, which the real RewardItem has.
 */
public interface RewardItem {}
