// Stand-in for Google Play's licensing client (not served by any registry): only the constructor
// widgetConfig calls. Nothing is stored, so nothing is obfuscated.
package com.google.android.vending.licensing;

public class AESObfuscator {
    public AESObfuscator(byte[] salt, String applicationId, String deviceId) {
    }
}
