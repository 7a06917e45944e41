// Stand-in for the Google Mobile Ads SDK (not served here): no ad is ever loaded; a load never completes.
package com.google.android.gms.ads;

import android.content.Context;

public class MobileAds {
    public static void initialize(Context context) {
    }

    public static void setRequestConfiguration(RequestConfiguration configuration) {
    }
}
