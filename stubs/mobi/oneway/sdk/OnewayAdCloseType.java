// Stand-in for the OneWay SDK: how an ad was closed.
package mobi.oneway.sdk;

public enum OnewayAdCloseType { COMPLETED, SKIPPED, ERROR }
