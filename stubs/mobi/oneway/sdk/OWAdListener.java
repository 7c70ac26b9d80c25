// Stand-in for the OneWay SDK: the callbacks that its rewarded and interstitial listeners share.
package mobi.oneway.sdk;

interface OWAdListener {
    void onAdReady();
    void onAdShow(String placementId);
    void onAdClose(String placementId, OnewayAdCloseType closeType);
    void onAdClick(String placementId);
    void onSdkError(OnewaySdkError error, String placementId);
}
