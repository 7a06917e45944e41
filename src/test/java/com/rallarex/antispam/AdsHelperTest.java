/*
 * Checks the ad helper under Robolectric. The test class is both the native and the interstitial
 * listener, and each callback appends a short code to log, so a test can assert exactly which
 * callbacks ran and in what order. One test loads with nothing served and then with no active
 * network. The other feeds hand-built native ads into a frame and reads back the banner views.
 */
package com.rallarex.antispam;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.rallarex.antispam.activities.InstructionActivity;
import com.rallarex.antispam.base.AdsHelper;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class AdsHelperTest extends AppTestBase implements AdsHelper.NativeAdListener, AdsHelper.InterstitialAdListener {
    /**
     * Holds callback codes in call order; tests compare it with whole lists, so any extra or
     * missing callback fails the assertion.
     */
    private final List<String> log = new ArrayList<>();
    /**
     * A set-up activity that is passed to the helper's constructor and to showAdIfAvailable.
     */
    private final Activity activity = Robolectric.buildActivity(InstructionActivity.class).setup().get();

    /**
     * Codes: first letter n for native or i for interstitial; second letter l loaded, f failed, c
     * closed, o opened.
     */
    public void onNativeAdLoaded(NativeAd nativeAd) { log.add("nl"); }
    public void onNativeAdFailedToLoad() { log.add("nf"); }
    public void onNativeAdClosed() { log.add("nc"); }
    public void onInterstitialAdLoaded() { log.add("il"); }
    public void onInterstitialAdClosed() { log.add("ic"); }
    public void onInterstitialAdFailedToLoad() { log.add("if"); }
    public void onInterstitialAdOpened() { log.add("io"); }

    // With no ad served, the interstitial stays null, offline native fails at once, app-open goes on.
    @Test
    public void noAdGoesStraightOn() {
        // The four-argument constructor registers this test as both the native and the
        // interstitial listener.
        AdsHelper ads = new AdsHelper(app, activity, this, this);
        ads.loadNativeAd("native-id");
        // Even after the looper idles the log stays empty: with the network up and nothing served,
        // no load or failure callback arrives.
        idle();
        assertEquals(Arrays.asList(), log);
        assertNull(ads.getInterstitialAd());
        // Clearing the active network makes the device look offline; the next load reports nf
        // synchronously, before any idle.
        shadowOf((ConnectivityManager) app.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        ads.loadNativeAd("native-id");
        assertEquals(Arrays.asList("nf"), log);
        // With no app-open ad loaded, the completion runnable runs straight away, so "done" comes
        // right after "nf".
        ads.showAdIfAvailable(activity, () -> log.add("done"));
        assertEquals(Arrays.asList("nf", "done"), log);
    }

    // A native ad fills the banner: one ad view, headline, body, sentence-case call to action, icon.
    @Test
    public void nativeAdFillsBanner() {
        // The two-argument constructor sets no listeners; only showNativeAdItem is exercised here.
        AdsHelper ads = new AdsHelper(app, activity);
        FrameLayout box = new FrameLayout(activity);
        // The box starts GONE so the next assertion shows that showing an ad makes it visible.
        box.setVisibility(View.GONE);
        // Headline, no body, an upper-case call to action and no icon; "INSTALL NOW" is expected
        // back as "Install now".
        ads.showNativeAdItem(ad("Spam gone", null, "INSTALL NOW", null), box);
        assertEquals(View.VISIBLE, box.getVisibility());
        NativeAdView v = banner(box);
        assertEquals("Spam gone", text(v, R.id.tv_title_ad));
        assertEquals(View.GONE, v.findViewById(R.id.tv_body_ad).getVisibility());
        assertEquals("Install now", text(v, R.id.ad_call_to_action));
        assertEquals(View.VISIBLE, v.findViewById(R.id.ad_call_to_action).getVisibility());
        assertEquals(View.GONE, v.findViewById(R.id.iv_icon_ad).getVisibility());
        // A second ad goes into the same box; banner() still finds one child, so the old view is
        // replaced, not stacked. Its null call to action hides the button, and the icon becomes
        // visible.
        ads.showNativeAdItem(ad("Second", "Body text", null, new ColorDrawable(Color.RED)), box);
        v = banner(box);
        assertEquals("Second", text(v, R.id.tv_title_ad));
        assertEquals(View.VISIBLE, v.findViewById(R.id.tv_body_ad).getVisibility());
        assertEquals("Body text", text(v, R.id.tv_body_ad));
        assertEquals(View.GONE, v.findViewById(R.id.ad_call_to_action).getVisibility());
        assertEquals(View.VISIBLE, v.findViewById(R.id.iv_icon_ad).getVisibility());
    }

    /**
     * Asserts the box holds exactly one child and that it is a NativeAdView, then returns it.
     */
    private static NativeAdView banner(FrameLayout box) {
        assertEquals(1, box.getChildCount());
        assertTrue(box.getChildAt(0) instanceof NativeAdView);
        return (NativeAdView) box.getChildAt(0);
    }

    private static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    /**
     * Builds a NativeAd that overrides the headline, body, call-to-action and icon getters. A null
     * icon makes getIcon return null rather than an Image with no drawable.
     */
    private static NativeAd ad(String head, String body, String cta, Drawable icon) {
        return new NativeAd() {
            public String getHeadline() { return head; }
            public String getBody() { return body; }
            public String getCallToAction() { return cta; }
            public Image getIcon() {
                return icon == null ? null : new Image() {
                    public Drawable getDrawable() { return icon; }
                };
            }
        };
    }
}
