// Stand-in for the Google Mobile Ads SDK (not served here): no ad is ever loaded; a load never completes.
package com.google.android.gms.ads;

public abstract class LoadAdError extends AdError {
}
