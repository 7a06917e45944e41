/*
 * Loads and shows Google Mobile Ads interstitial, native and app-open ads for the activity it is
 * given. Each constructor initializes the SDK and registers a test device id from resources, and
 * two of them start an interstitial load at once; the result is reported through
 * InterstitialAdListener, and the loaded ad is held in interstitialAdmob for callers to fetch with
 * getInterstitialAd. Native ads go from loadNativeAd to NativeAdListener, and the caller passes
 * them back to showNativeAdItem, which inflates a banner layout and binds the ad's assets.
 * App-open ads use appOpenAd together with the loading and showing flags, so at most one is
 * loading at a time and a new load starts after each dismissal or failed show.
 */
package com.rallarex.antispam.base;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.RequestConfiguration;
import com.google.android.gms.ads.appopen.AppOpenAd;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdOptions;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.rallarex.antispam.R;

import java.util.ArrayList;
import java.util.List;

public class AdsHelper {
    /**
     * Receives native ad results; loadNativeAd calls it without a null check, so with the
     * constructors that don't take it, setNativeAdListener must be called first.
     */
    private NativeAdListener nativeAdListener;
    private InterstitialAdListener interstitialAdListener;
    private Context context;
    private Activity activity;
    /**
     * Holds the interstitial from the latest successful load; it is set in onAdLoaded and cleared
     * once the ad is shown or a load fails.
     */
    private InterstitialAd interstitialAdmob;
    private AdRequest adRequest;
    private Utils utils;
    private int mediaViewMarginTopBottom;
    private int mediaViewHeight;
    /**
     * Non-null means an app-open ad has loaded and has not yet been shown or failed to show;
     * isAdAvailable tests only this field.
     */
    private AppOpenAd appOpenAd = null;
    /**
     * Set when an app-open load starts and cleared in both load callbacks, so repeated
     * loadOpenAppAd calls don't stack requests.
     */
    private boolean isLoadingOpenAppAd = false;
    /**
     * Set just before an app-open ad is shown and cleared when it is dismissed or fails to show,
     * so a second showAdIfAvailable call in between does nothing.
     */
    private boolean isShowingOpenAppAd = false;

    public interface InterstitialAdListener {
        void onInterstitialAdLoaded();

        void onInterstitialAdClosed();

        void onInterstitialAdFailedToLoad();

        void onInterstitialAdOpened();
    }

    public interface NativeAdListener {
        void onNativeAdLoaded(NativeAd nativeAd);
        void onNativeAdFailedToLoad();
        void onNativeAdClosed();
    }

    /**
     * Builds a helper for both native and interstitial ads: it initializes the SDK, marks the test
     * device, starts the interstitial load from the resource id and converts the media view sizes
     * from dp with Utils.dpToPx.
     */
    public AdsHelper(Context context, Activity activity, NativeAdListener nativeAdListener, InterstitialAdListener interstitialAdListener) {
        MobileAds.initialize(context);
        this.context = context;
        this.activity = activity;
        this.nativeAdListener = nativeAdListener;
        this.interstitialAdListener = interstitialAdListener;
        this.utils = new Utils(context);
        // Requests from the device listed here are served test ads by the SDK instead of live
        // ones.
        List<String> testDeviceIds = new ArrayList<>();
        testDeviceIds.add(context.getString(R.string.test_device_id));
        RequestConfiguration configuration =
                new RequestConfiguration.Builder().setTestDeviceIds(testDeviceIds).build();
        MobileAds.setRequestConfiguration(configuration);
        loadInterstitialAd(context.getString(R.string.interstitial_ad_id));
        this.mediaViewHeight = utils.dpToPx(200);
        this.mediaViewMarginTopBottom = utils.dpToPx(12);
    }

    /**
     * With no native listener and no media sizes, this helper fits screens that use only
     * interstitials; the interstitial load starts before the test device configuration is set.
     */
    public AdsHelper(Context context, Activity activity, InterstitialAdListener interstitialAdListener) {
        MobileAds.initialize(context);
        this.context = context;
        this.activity = activity;
        this.interstitialAdListener = interstitialAdListener;
        this.utils = new Utils(context);
        loadInterstitialAd(context.getString(R.string.interstitial_ad_id));
        List<String> testDeviceIds = new ArrayList<>();
        testDeviceIds.add(context.getString(R.string.test_device_id));
        RequestConfiguration configuration =
                new RequestConfiguration.Builder().setTestDeviceIds(testDeviceIds).build();
        MobileAds.setRequestConfiguration(configuration);
    }

    /**
     * Starts no interstitial load and leaves both listeners null, so only app-open ads work until
     * setNativeAdListener is called for native ones.
     */
    public AdsHelper(Context context, Activity activity) {
        MobileAds.initialize(context);
        this.context = context;
        this.activity = activity;
        this.utils = new Utils(context);

        List<String> testDeviceIds = new ArrayList<>();
        testDeviceIds.add(context.getString(R.string.test_device_id));
        RequestConfiguration configuration =
                new RequestConfiguration.Builder().setTestDeviceIds(testDeviceIds).build();
        MobileAds.setRequestConfiguration(configuration);
        this.mediaViewHeight = utils.dpToPx(200);
        this.mediaViewMarginTopBottom = utils.dpToPx(12);
    }

    /**
     * Loads asynchronously and reports the result through interstitialAdListener; an empty id only
     * logs, and no callback fires.
     */
    public void loadInterstitialAd(String adId) {
        if (!adId.isEmpty()) {
            LogUtil.d("setUpInterstitialAd", "Interstitial id: " + adId);
            AdRequest adRequest = new AdRequest.Builder().build();
            InterstitialAd.load(context, adId, adRequest,
                    new InterstitialAdLoadCallback() {
                        @Override
                        public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                            // The interstitialAdmob reference will be null until
                            // an ad is loaded.
                            interstitialAdmob = interstitialAd;
                            interstitialAdListener.onInterstitialAdLoaded();
                            // The full-screen callback maps the SDK's show events onto the
                            // listener and is attached to each newly loaded ad.
                            interstitialAdmob.setFullScreenContentCallback(new FullScreenContentCallback() {
                                @Override
                                public void onAdDismissedFullScreenContent() {
                                    // Called when ad is dismissed.
                                    LogUtil.d("Interstitial", "The ad was dismissed.");
                                    interstitialAdListener.onInterstitialAdClosed();
                                }

                                @Override
                                public void onAdFailedToShowFullScreenContent(AdError adError) {
                                    // Called when ad fails to show.
                                    LogUtil.d("Interstitial", "The ad failed to show.");
                                    // A failure to show is reported through the same
                                    // onInterstitialAdFailedToLoad method as a failure to load, so
                                    // the listener cannot tell the two apart.
                                    interstitialAdListener.onInterstitialAdFailedToLoad();
                                }

                                @Override
                                public void onAdShowedFullScreenContent() {
                                    // Called when ad is shown.
                                    interstitialAdmob = null;
                                    interstitialAdListener.onInterstitialAdOpened();
                                    LogUtil.d("Interstitial", "The ad was shown.");
                                }
                            });
                            LogUtil.d("Interstitial", "onAdLoaded");
                        }

                        @SuppressLint("NewApi")
                        @Override
                        public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                            LogUtil.d("Interstitial", "onAdFailedToLoad");
                            interstitialAdmob = null;
                            interstitialAdListener.onInterstitialAdFailedToLoad();
                        }
                    });
        } else {
            LogUtil.d("setUpInterstitialAd", "interstitialAd no ad id");
        }
    }

    // start load ads
    public void loadNativeAd(String adId) {
        // Offline, failure is reported at once and no request is made; online with an empty id,
        // nothing is requested and no callback fires.
        if (Utils.isOnline(context)) {
            if (!adId.isEmpty()) {
                AdLoader adLoader = new AdLoader.Builder(context, adId)
                        .forNativeAd(nativeAd -> {
                            // Each loaded ad goes straight to the listener, which holds it and
                            // passes it to showNativeAdItem to display.
                            nativeAdListener.onNativeAdLoaded(nativeAd);
                        })
                        .withAdListener(new AdListener() {
                            @Override
                            public void onAdLoaded() {
                                super.onAdLoaded();
                            }

                            @Override
                            public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                                nativeAdListener.onNativeAdFailedToLoad();
                                LogUtil.d("adsss", "ads load fail");
                            }
                        })
                        .withNativeAdOptions(new NativeAdOptions.Builder().build())
                        .build();
                adLoader.loadAd(new AdRequest.Builder().build());
            }
        } else {
            LogUtil.d("adsss", "no internet");
            nativeAdListener.onNativeAdFailedToLoad();
        }
    }

    // show ads
    public void showNativeAdItem(NativeAd nativeAd, FrameLayout adContainer) {
        // A null ad leaves the container and its visibility untouched; otherwise a fresh banner
        // view replaces whatever the container held.
        if (nativeAd != null) {
            LogUtil.d("adssss", "show ads");
            adContainer.setVisibility(View.VISIBLE);
            // Inflating with a null parent leaves layout params to be assigned by the container's
            // addView.
            @SuppressLint("InflateParams") NativeAdView unifiedNativeAdView = (NativeAdView) activity.getLayoutInflater().inflate(R.layout.layout_native_advanced_ad_banner, null);
            populateUnifiedNativeAdViewItem(nativeAd, unifiedNativeAdView);
            adContainer.removeAllViews();
            adContainer.addView(unifiedNativeAdView);
        }
    }

    /**
     * Registers each asset view with the NativeAdView, fills it from the ad or hides it when the
     * asset is missing, and ends with setNativeAd.
     */
    private void populateUnifiedNativeAdViewItem(NativeAd nativeAd, NativeAdView unifiedNativeAdView) {
        ConstraintLayout clAd = unifiedNativeAdView.findViewById(R.id.cl_ad);
        ConstraintLayout clAdContent = unifiedNativeAdView.findViewById(R.id.cl_ad_content);
        TextView tvAdCallToAction = unifiedNativeAdView.findViewById(R.id.ad_call_to_action);
        MediaView adMedia = unifiedNativeAdView.findViewById(R.id.ad_media);
        // Set the media view.
        unifiedNativeAdView.setMediaView(unifiedNativeAdView.findViewById(R.id.ad_media));
        TextView tvAdAttribution = unifiedNativeAdView.findViewById(R.id.tv_ad_attribution);
        // Set other ad assets.
        unifiedNativeAdView.setHeadlineView(unifiedNativeAdView.findViewById(R.id.tv_title_ad));
        unifiedNativeAdView.setBodyView(unifiedNativeAdView.findViewById(R.id.tv_body_ad));
        unifiedNativeAdView.setCallToActionView(unifiedNativeAdView.findViewById(R.id.ad_call_to_action));
        unifiedNativeAdView.setIconView(unifiedNativeAdView.findViewById(R.id.iv_icon_ad));
        // The SDK adds the media content as a child of the MediaView; an image child only gets
        // adjustViewBounds so it keeps its aspect ratio, and any other child makes the media view
        // take a narrow side column.
        unifiedNativeAdView.getMediaView().setOnHierarchyChangeListener(new ViewGroup.OnHierarchyChangeListener() {
            @Override
            public void onChildViewAdded(View parent, View child) {
                if (child instanceof ImageView) {
                    ImageView imageView = (ImageView) child;
                    imageView.setAdjustViewBounds(true);
                } else {
                    LogUtil.d("native_ads", "not image");
                    // In ConstraintLayout a size of 0 means match constraints, so width and height
                    // come from the constraints set below.
                    ConstraintLayout.LayoutParams params = new ConstraintLayout.LayoutParams(
                            0, 0);
                    params.setMargins(Utils.dpToPx(context, 10), 0, 0, 0);
                    unifiedNativeAdView.getMediaView().setLayoutParams(params);
                    ConstraintSet constraintSet = new ConstraintSet();
                    // Cloning copies clAd's existing constraints, so only the media view's
                    // constraints change when the set is applied.
                    constraintSet.clone(clAd);
                    // The media view is pinned to the start of clAd, stretches from the top of
                    // clAdContent to the bottom of the call-to-action view, and takes 25% of the
                    // width.
                    constraintSet.connect(adMedia.getId(), ConstraintSet.START, clAd.getId(), ConstraintSet.START);
                    constraintSet.connect(adMedia.getId(), ConstraintSet.TOP, clAdContent.getId(), ConstraintSet.TOP);
                    constraintSet.connect(adMedia.getId(), ConstraintSet.BOTTOM, tvAdCallToAction.getId(), ConstraintSet.BOTTOM);
                    constraintSet.constrainPercentWidth(adMedia.getId(), 0.25f);
                    constraintSet.applyTo(clAd);
                }
            }

            @Override
            public void onChildViewRemoved(View parent, View child) {
            }
        });
        ((TextView) unifiedNativeAdView.getHeadlineView()).setText(nativeAd.getHeadline());
        tvAdAttribution.setVisibility(View.VISIBLE);
        // Missing body and call-to-action assets are hidden with GONE so they take no space in the
        // layout.
        if (nativeAd.getBody() == null) {
            unifiedNativeAdView.getBodyView().setVisibility(View.GONE);
        } else {
            unifiedNativeAdView.getBodyView().setVisibility(View.VISIBLE);
            ((TextView) unifiedNativeAdView.getBodyView()).setText(nativeAd.getBody());
        }
        if (nativeAd.getCallToAction() == null) {
            unifiedNativeAdView.getCallToActionView().setVisibility(View.GONE);
        } else {
            unifiedNativeAdView.getCallToActionView().setVisibility(View.VISIBLE);
            TextView btnAd = (TextView) unifiedNativeAdView.getCallToActionView();
            // The label is lowercased and then its first letter uppercased, so "INSTALL NOW"
            // becomes "Install now".
            String callToAction = nativeAd.getCallToAction().toLowerCase();
            btnAd.setText(callToAction.substring(0, 1).toUpperCase() + callToAction.substring(1));
        }
        if (nativeAd.getIcon() == null) {
            unifiedNativeAdView.getIconView().setVisibility(View.GONE);
        } else {
            // Glide with the application context ties the request to the application lifecycle,
            // not the activity's; the icon gets 3 dp rounded corners.
            Glide.with(context.getApplicationContext())
                    .load(nativeAd.getIcon().getDrawable())
                    .apply(new RequestOptions()
                            .transform(new RoundedCorners(utils.dpToPx(3))))
                    .into((ImageView) unifiedNativeAdView.getIconView());
            unifiedNativeAdView.getIconView().setVisibility(View.VISIBLE);
        }
        // Called after every asset view has been registered and filled, as the SDK requires.
        unifiedNativeAdView.setNativeAd(nativeAd);
    }

    /**
     * Skips the request if one is in flight or a loaded ad is waiting; both callbacks clear the
     * loading flag, so a later call can retry after a failure.
     */
    public void loadOpenAppAd(Context context) {
        // Do not load ad if there is an unused ad or one is already loading.
        if (isLoadingOpenAppAd || isAdAvailable()) {
            return;
        }
        isLoadingOpenAppAd = true;
        AdRequest request = new AdRequest.Builder().build();
        AppOpenAd.load(
                context,
                context.getString(R.string.open_app_ad_id),
                request,
                new AppOpenAd.AppOpenAdLoadCallback() {
                    @Override
                    public void onAdLoaded(AppOpenAd ad) {
                        LogUtil.d("dddd", "Ad was loaded.");
                        appOpenAd = ad;
                        isLoadingOpenAppAd = false;
                    }

                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        LogUtil.d("dddd", loadAdError.getMessage());
                        isLoadingOpenAppAd = false;
                    }
                });
    }

    /**
     * When an ad is already showing this returns without calling the listener; in every other case
     * onShowAdComplete runs once, either at once when no ad is ready or after the ad is dismissed
     * or fails to show.
     */
    public void showAdIfAvailable(final Activity activity, @NonNull final OnShowAdCompleteListener onShowAdCompleteListener) {
        // If the app open ad is already showing, do not show the ad again.
        if (isShowingOpenAppAd) {
            LogUtil.d("dddd", "The app open ad is already showing.");
            return;
        }

        // If the app open ad is not available yet, invoke the callback then load the ad.
        if (!isAdAvailable()) {
            LogUtil.d("dddd", "The app open ad is not ready yet.");
            onShowAdCompleteListener.onShowAdComplete();
            // Starts a load after telling the caller, so an ad may be ready for the next call.
            loadOpenAppAd(activity);
            return;
        }

        appOpenAd.setFullScreenContentCallback(
                new FullScreenContentCallback() {
                    @Override
                    public void onAdDismissedFullScreenContent() {
                        // Called when fullscreen content is dismissed.
                        // Set the reference to null so isAdAvailable() returns false.
                        LogUtil.d("dddd", "Ad dismissed fullscreen content.");
                        // Clearing the ad first lets the loadOpenAppAd call below pass its guard
                        // and fetch a replacement.
                        appOpenAd = null;
                        isShowingOpenAppAd = false;
                        onShowAdCompleteListener.onShowAdComplete();
                        loadOpenAppAd(activity);
                    }

                    @Override
                    public void onAdFailedToShowFullScreenContent(AdError adError) {
                        // Called when fullscreen content failed to show.
                        // Set the reference to null so isAdAvailable() returns false.
                        LogUtil.d("dddd", adError.getMessage());
                        appOpenAd = null;
                        isShowingOpenAppAd = false;
                        onShowAdCompleteListener.onShowAdComplete();
                        loadOpenAppAd(activity);
                    }

                    @Override
                    public void onAdShowedFullScreenContent() {
                        // Called when fullscreen content is shown.
                        LogUtil.d("dddd", "Ad showed fullscreen content.");
                    }
                });
        // Set before show so that a call made while the ad is on screen returns early.
        isShowingOpenAppAd = true;
        appOpenAd.show(activity);
    }

    /**
     * Utility method to check if ad exists and can be shown.
     */
    private boolean isAdAvailable() {
        return appOpenAd != null;
    }

    /**
     * Returns null until an interstitial loads, and again after it is shown or a load fails;
     * callers must check before showing.
     */
    public InterstitialAd getInterstitialAd() {
        return interstitialAdmob;
    }

    /**
     * Called when the app-open flow is over and the caller may continue.
     */
    public interface OnShowAdCompleteListener {
        void onShowAdComplete();
    }

    /**
     * Replaces the native ad receiver, which is needed before loadNativeAd with the constructors
     * that take no native listener.
     */
    public void setNativeAdListener(NativeAdListener nativeAdListener) {
        this.nativeAdListener = nativeAdListener;
    }
}
