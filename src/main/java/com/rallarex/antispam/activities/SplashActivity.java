/*
 * Launch screen that gathers ad consent, starts the ad setup at most once, and schedules an
 * app-open ad after a fixed delay. During that setup it also moves the saved list of
 * receive-notification packages into per-package flags, once. onShowAdComplete, called back
 * through AdsHelper, then opens the policy screen on first use or the main screen, and closes the
 * splash.
 */
package com.rallarex.antispam.activities;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import androidx.appcompat.app.AppCompatActivity;

import com.rallarex.antispam.R;
import com.rallarex.antispam.base.AdsHelper;
import com.rallarex.antispam.base.Constants;
import com.rallarex.antispam.base.GoogleMobileAdsConsentManager;
import com.rallarex.antispam.base.SharedPref;
import com.rallarex.antispam.base.Utils;
import com.rallarex.antispam.databinding.ActivitySplashBinding;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

public class SplashActivity extends AppCompatActivity implements AdsHelper.OnShowAdCompleteListener {

    private GoogleMobileAdsConsentManager googleMobileAdsConsentManager;
    /**
     * Guards initializeMobileAdsSdk, which has three call sites: two in the consent callback and
     * one right after gatherConsent.
     */
    private final AtomicBoolean isMobileAdsInitializeCalled = new AtomicBoolean(false);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ActivitySplashBinding binding = ActivitySplashBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        Utils.setFullscreenBackground(this, this, R.drawable.bg_splash);

        googleMobileAdsConsentManager = GoogleMobileAdsConsentManager.getInstance(getApplicationContext());
        googleMobileAdsConsentManager.gatherConsent(
                this,
                consentError -> {
                    // A consent error still starts ad setup. If ads can also be requested, the
                    // second call returns early because of the guard.
                    if (consentError != null) {
                        initializeMobileAdsSdk();
                    }

                    if (googleMobileAdsConsentManager.canRequestAds()) {
                        initializeMobileAdsSdk();
                    }

                });

        // Checked again without waiting for the consent callback, so setup can start at once when
        // consent already allows ads.
        if (googleMobileAdsConsentManager.canRequestAds()) {
            initializeMobileAdsSdk();
        }
    }

    private void initializeMobileAdsSdk() {
        // getAndSet returns the previous value, so only the first caller sees false and continues.
        if (isMobileAdsInitializeCalled.getAndSet(true)) {
            return;
        }

        AdsHelper adsHelper = new AdsHelper(this, this);
        adsHelper.loadOpenAppAd(this);
        // Show the ad (if available) after the splash delay.
        new Handler().postDelayed(() -> {
            adsHelper.showAdIfAvailable(
                    this,
                    this);
        }, Constants.SECOND_DELAY_MILLIS_TO_SHOW_AD);

        // Copies each saved package name into its own receive flag set to true, then clears the
        // migration flag so this runs only once.
        if (SharedPref.getInstance(this).needChangeWayToSaveReceiveNotificationApp()) {
            ArrayList<String> listReceiveNotificationApp = new ArrayList<>(SharedPref.getInstance(this).getListSaveNotificationPackageName());
            for (String packageName : listReceiveNotificationApp) {
                SharedPref.getInstance(this).setReceiveNotification(packageName, true);
            }
            SharedPref.getInstance(this).setNeedChangeWayToSaveReceiveNotificationApp(false);
        }
    }

    /**
     * finish removes the splash screen, so Back does not return to it.
     */
    @Override
    public void onShowAdComplete() {
        Intent intent;
        if (SharedPref.getInstance(this).isFirstTimeOpenApp()) {
            intent = new Intent(this, PolicyActivity.class);
        } else {
            intent = new Intent(this, MainActivity.class);
        }
        startActivity(intent);
        finish();
    }
}
