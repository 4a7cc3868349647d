// Stand-in for Google Play's licensing client (not served by any registry): only the constructor
// widgetConfig calls. The licence server is not rebuilt, so no answer is ever kept.
package com.google.android.vending.licensing;

import android.content.Context;

public class ServerManagedPolicy implements Policy {
    public ServerManagedPolicy(Context context, AESObfuscator obfuscator) {
    }
}
