// Stand-in for the OneWay SDK's error kinds; the stand-in reports none.
package mobi.oneway.sdk;

public enum OnewaySdkError {}
