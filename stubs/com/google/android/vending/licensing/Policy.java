// Stand-in for Google Play's licensing client (not served by any registry): only the members
// widgetConfig uses. The licence server behind it is not rebuilt; see LicenseChecker.
package com.google.android.vending.licensing;

/** The reasons a licence answer carries. */
public interface Policy {
    int NOT_LICENSED = 1;
    int RETRY = 2;
}
