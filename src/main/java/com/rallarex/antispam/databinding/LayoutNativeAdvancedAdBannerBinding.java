/*
 * Gives typed access to the native ad layout, whose root is a NativeAdView from the Google Mobile
 * Ads SDK. The layout contains call-to-action, media, icon, title, body and attribution views,
 * plus the containers that group them. inflate creates the layout and hands its root to bind,
 * which resolves nine children by ID in a fixed order and builds the instance only if every one is
 * present. No field here aliases the root; getRoot is the only way to reach the NativeAdView
 * itself.
 */
package com.rallarex.antispam.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.rallarex.antispam.R;

public final class LayoutNativeAdvancedAdBannerBinding implements ViewBinding {
  @NonNull
  private final NativeAdView rootView;

  @NonNull
  public final TextView adCallToAction;

  @NonNull
  public final MediaView adMedia;

  @NonNull
  public final ConstraintLayout clAd;

  @NonNull
  public final ConstraintLayout clAdContent;

  @NonNull
  public final ImageView ivIconAd;

  @NonNull
  public final RelativeLayout rlTitleAd;

  @NonNull
  public final TextView tvAdAttribution;

  @NonNull
  public final TextView tvBodyAd;

  @NonNull
  public final TextView tvTitleAd;

  private LayoutNativeAdvancedAdBannerBinding(@NonNull NativeAdView rootView,
      @NonNull TextView adCallToAction, @NonNull MediaView adMedia,
      @NonNull ConstraintLayout clAd, @NonNull ConstraintLayout clAdContent,
      @NonNull ImageView ivIconAd, @NonNull RelativeLayout rlTitleAd,
      @NonNull TextView tvAdAttribution, @NonNull TextView tvBodyAd, @NonNull TextView tvTitleAd) {
    this.rootView = rootView;
    this.adCallToAction = adCallToAction;
    this.adMedia = adMedia;
    this.clAd = clAd;
    this.clAdContent = clAdContent;
    this.ivIconAd = ivIconAd;
    this.rlTitleAd = rlTitleAd;
    this.tvAdAttribution = tvAdAttribution;
    this.tvBodyAd = tvBodyAd;
    this.tvTitleAd = tvTitleAd;
  }

  @Override
  @NonNull
  public NativeAdView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutNativeAdvancedAdBannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutNativeAdvancedAdBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With false, parent only supplies layout parameters; when attachToParent is true, parent must
    // be non-null for the explicit addView.
    View root = inflater.inflate(R.layout.layout_native_advanced_ad_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutNativeAdvancedAdBannerBinding bind(@NonNull View rootView) {
    // On a missing child view, breaks out with its ID so it can be reported.
    int id;
    // Each lookup assigns id inside its own argument, so when a result is null and the code breaks
    // out, id holds exactly that view's ID.
    missingId: {
      // Lookups stop at the first missing view; if ad_call_to_action is absent, none of the
      // remaining eight IDs is searched.
      TextView adCallToAction = ViewBindings.findChildViewById(rootView, id = R.id.ad_call_to_action);
      if (adCallToAction == null) {
        break missingId;
      }

      // findChildViewById returns a generic type, so a view with this ID that is not a MediaView
      // would throw ClassCastException at this assignment instead of being reported as missing.
      MediaView adMedia = ViewBindings.findChildViewById(rootView, id = R.id.ad_media);
      if (adMedia == null) {
        break missingId;
      }

      // clAd and clAdContent are distinct children found by ID, unlike layouts where the container
      // field is the root itself.
      ConstraintLayout clAd = ViewBindings.findChildViewById(rootView, id = R.id.cl_ad);
      if (clAd == null) {
        break missingId;
      }

      ConstraintLayout clAdContent = ViewBindings.findChildViewById(rootView, id = R.id.cl_ad_content);
      if (clAdContent == null) {
        break missingId;
      }

      ImageView ivIconAd = ViewBindings.findChildViewById(rootView, id = R.id.iv_icon_ad);
      if (ivIconAd == null) {
        break missingId;
      }

      RelativeLayout rlTitleAd = ViewBindings.findChildViewById(rootView, id = R.id.rl_title_ad);
      if (rlTitleAd == null) {
        break missingId;
      }

      TextView tvAdAttribution = ViewBindings.findChildViewById(rootView, id = R.id.tv_ad_attribution);
      if (tvAdAttribution == null) {
        break missingId;
      }

      TextView tvBodyAd = ViewBindings.findChildViewById(rootView, id = R.id.tv_body_ad);
      if (tvBodyAd == null) {
        break missingId;
      }

      TextView tvTitleAd = ViewBindings.findChildViewById(rootView, id = R.id.tv_title_ad);
      if (tvTitleAd == null) {
        break missingId;
      }

      // The root is cast to NativeAdView only after all nine lookups succeed, so a missing child
      // is reported before a wrong root type would be.
      return new LayoutNativeAdvancedAdBannerBinding((NativeAdView) rootView, adCallToAction, adMedia,
          clAd, clAdContent, ivIconAd, rlTitleAd, tvAdAttribution, tvBodyAd, tvTitleAd);
    }
    // For example, a missing tv_body_ad yields "Missing required view with ID:
    // <package>:id/tv_body_ad".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
