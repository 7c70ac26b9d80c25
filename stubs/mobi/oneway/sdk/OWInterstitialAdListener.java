// Stand-in for the OneWay SDK's interstitial ad listener.
package mobi.oneway.sdk;

public interface OWInterstitialAdListener extends OWAdListener {}
