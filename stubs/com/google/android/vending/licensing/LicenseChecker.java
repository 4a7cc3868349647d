// Stand-in for Google Play's licensing client (not served by any registry): only the members
// widgetConfig calls. The licence server is not rebuilt: every check is refused as not licensed.
// No key is checked or accepted, and nothing makes it allow.
package com.google.android.vending.licensing;

import android.content.Context;

public class LicenseChecker {
    public LicenseChecker(Context context, Policy policy, String encodedPublicKey) {
    }

    public void checkAccess(LicenseCheckerCallback callback) {
        callback.dontAllow(Policy.NOT_LICENSED);
    }

    public void onDestroy() {
    }
}
