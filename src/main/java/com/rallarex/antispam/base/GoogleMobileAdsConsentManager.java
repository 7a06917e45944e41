/*
 * Wraps the User Messaging Platform ConsentInformation in one process-wide instance. gatherConsent
 * refreshes the consent status and shows the form when one is required. canRequestAds reads
 * whatever status that refresh has left, so its answer can change after gatherConsent reports
 * back.
 */
package com.rallarex.antispam.base;

import android.app.Activity;
import android.content.Context;

import com.google.android.ump.ConsentInformation;
import com.google.android.ump.ConsentRequestParameters;
import com.google.android.ump.FormError;
import com.google.android.ump.UserMessagingPlatform;

/**
 * Gathers consent through the User Messaging Platform before ads are requested.
 */
public class GoogleMobileAdsConsentManager {
    /**
     * Created on the first getInstance call; later calls ignore their context argument.
     */
    private static GoogleMobileAdsConsentManager instance;
    private final ConsentInformation consentInformation;

    public interface OnConsentGatheringCompleteListener {
        void consentGatheringComplete(FormError error);
    }

    private GoogleMobileAdsConsentManager(Context context) {
        this.consentInformation = UserMessagingPlatform.getConsentInformation(context);
    }

    public static GoogleMobileAdsConsentManager getInstance(Context context) {
        if (instance == null) {
            instance = new GoogleMobileAdsConsentManager(context);
        }
        return instance;
    }

    public boolean canRequestAds() {
        return consentInformation.canRequestAds();
    }

    // Updates the consent info, then shows the consent form if one is required.
    public void gatherConsent(Activity activity, OnConsentGatheringCompleteListener onConsentGatheringCompleteListener) {
        ConsentRequestParameters params = new ConsentRequestParameters.Builder().build();
        // Both outcomes end in the same listener. An update failure passes its FormError, while
        // the form path passes its own error, or null when no form was needed or it closed without
        // error.
        consentInformation.requestConsentInfoUpdate(
                activity,
                params,
                () -> UserMessagingPlatform.loadAndShowConsentFormIfRequired(
                        activity,
                        onConsentGatheringCompleteListener::consentGatheringComplete),
                onConsentGatheringCompleteListener::consentGatheringComplete);
    }
}
