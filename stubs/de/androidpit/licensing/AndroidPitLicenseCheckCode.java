// Stand-in for AndroidPit's licensing library (not served by any registry): just the type that
// widgetConfig names in one callback overload. Nothing creates it.
package de.androidpit.licensing;

public class AndroidPitLicenseCheckCode {
}
