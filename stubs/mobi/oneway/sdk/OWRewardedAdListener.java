// Stand-in for the OneWay SDK's rewarded ad listener.
package mobi.oneway.sdk;

public interface OWRewardedAdListener extends OWAdListener {}
