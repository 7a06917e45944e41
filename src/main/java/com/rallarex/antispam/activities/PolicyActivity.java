/*
 * Shows a full-screen agreement message in which the terms-of-service and privacy-policy phrases
 * are clickable links opening those pages. Tapping Start clears the first-open flag in SharedPref,
 * opens AddAppActivity and finishes this screen. showInterstitialAd and onInterstitialAdClosed
 * lead to the same AddAppActivity hand-off, either directly or after an ad closes.
 */
package com.rallarex.antispam.activities;

import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.Pair;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.rallarex.antispam.R;
import com.rallarex.antispam.base.AdsHelper;
import com.rallarex.antispam.base.SharedPref;
import com.rallarex.antispam.base.Utils;
import com.rallarex.antispam.databinding.ActivityPolicyBinding;

import java.util.ArrayList;
import java.util.List;

public class PolicyActivity extends AppCompatActivity implements AdsHelper.InterstitialAdListener {
    private ActivityPolicyBinding binding;
    private AdsHelper adsHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityPolicyBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        Utils.setFullscreenBackground(this, this, R.drawable.bg_splash);

        initMessage();
        binding.tvStart.setOnClickListener(v -> {
            // The flag is cleared before leaving, then finish() removes this screen so back from
            // AddAppActivity does not return to it.
            SharedPref.getInstance(this).setFirstTimeOpenApp(false);
            startActivity(new Intent(this, AddAppActivity.class));
            finish();
        });
    }

    private void initMessage() {
        String message = getString(R.string.agree_terms_of_service_and_privacy_policy);
        String termText = getString(R.string.terms_of_service);
        String policyText = getString(R.string.privacy_policy);
        // Each pair ties the visible phrase to the handler that createLink attaches to it.
        Pair<String, View.OnClickListener> termsLink = new Pair<String, View.OnClickListener>(termText, view -> {
            Utils.openTermsOfService(getApplicationContext());
        });
        Pair<String, View.OnClickListener> policyLink = new Pair<String, View.OnClickListener>(policyText, view -> {
            Utils.openPrivacyPolicy(getApplicationContext());
        });
        List<Pair<String, View.OnClickListener>> linkList = new ArrayList<>();
        linkList.add(termsLink);
        linkList.add(policyLink);
        // The message string must contain both phrases, because createLink locates them by text.
        createLink(binding.tvAgreePolicy, message, linkList);
    }

    /**
     * Makes each pair's text inside message clickable with the link colour.
     */
    private void createLink(TextView tv, String message, List<Pair<String, View.OnClickListener>> pairs) {
        SpannableString spannableString = new SpannableString(message);
        for (final Pair<String, View.OnClickListener> pair : pairs) {
            // One span is made per pair; onClick forwards to that pair's listener.
            ClickableSpan clickableSpan = new ClickableSpan() {
                @Override
                public void onClick(@NonNull View widget) {
                    pair.second.onClick(widget);
                }

                @Override
                public void updateDrawState(@NonNull TextPaint ds) {
                    // The link colour is applied and the default underline removed.
                    super.updateDrawState(ds);
                    ds.setColor(ContextCompat.getColor(getApplicationContext(), R.color.color_text_link));
                    ds.setUnderlineText(false);
                }
            };
            // The span runs from the phrase's first occurrence to the end of its last. Example:
            // for "Agree to Terms" with phrase "Terms", indexOf gives 9 and the end is 9 + 5 = 14.
            // A phrase missing from message gives -1 and makes setSpan throw.
            spannableString.setSpan(clickableSpan, message.indexOf(pair.first), message.lastIndexOf(pair.first) + pair.first.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        }
        tv.setText(spannableString, TextView.BufferType.SPANNABLE);
        // Without LinkMovementMethod the TextView would not pass taps to the clickable spans.
        tv.setMovementMethod(LinkMovementMethod.getInstance());
    }

    private void showInterstitialAd() {
        // With no loaded ad, the hand-off to AddAppActivity happens right away.
        InterstitialAd mInterstitialAd = adsHelper.getInterstitialAd();
        if (mInterstitialAd != null) {
            mInterstitialAd.show(PolicyActivity.this);
        } else {
            startActivity(new Intent(this, AddAppActivity.class));
            finish();
        }
    }

    @Override
    public void onInterstitialAdLoaded() {

    }

    @Override
    public void onInterstitialAdFailedToLoad() {

    }

    @Override
    public void onInterstitialAdOpened() {

    }

    @Override
    public void onInterstitialAdClosed() {
        // Same hand-off as the Start button, run once the ad closes.
        startActivity(new Intent(this, AddAppActivity.class));
        finish();
    }
}
