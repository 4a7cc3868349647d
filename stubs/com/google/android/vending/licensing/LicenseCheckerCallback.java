// Stand-in for Google Play's licensing client (not served by any registry): only the members
// widgetConfig uses.
package com.google.android.vending.licensing;

/** Receives the answer of LicenseChecker.checkAccess. */
public interface LicenseCheckerCallback {
    void allow(int policyReason);

    void dontAllow(int policyReason);

    void applicationError(int errorCode);
}
