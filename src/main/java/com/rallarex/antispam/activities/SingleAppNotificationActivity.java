/*
 * Shows one app's notifications, grouped by sender, for the app package passed in the launching
 * intent. The list is read from the database on a background thread and kept current by a
 * broadcast receiver, which is registered in onCreate and unregistered in onDestroy. Tapping a row
 * stores the choice and opens the sender screen, either directly or from an interstitial ad
 * callback if an ad is ready. The delete button asks for confirmation, then clears this app's rows
 * in the database and on screen. Both a delete and an empty reload set RESULT_DELETE for the
 * caller.
 */
package com.rallarex.antispam.activities;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.nativead.NativeAd;
import com.rallarex.antispam.NewNotificationReceiver;
import com.rallarex.antispam.NotiCatchService;
import com.rallarex.antispam.NotificationInfo;
import com.rallarex.antispam.R;
import com.rallarex.antispam.adapters.ConversationAdapter;
import com.rallarex.antispam.base.AdsHelper;
import com.rallarex.antispam.base.Constants;
import com.rallarex.antispam.base.DatabaseManager;
import com.rallarex.antispam.base.DialogHelper;
import com.rallarex.antispam.base.LogUtil;
import com.rallarex.antispam.base.Utils;
import com.rallarex.antispam.databinding.ActivitySingleAppNotificationBinding;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Acts as its own listener for row taps, live notification broadcasts, and native and interstitial
 * ad events.
 */
public class SingleAppNotificationActivity extends AppCompatActivity
        implements ConversationAdapter.NotificationClickListener, NewNotificationReceiver.NotificationListener,
        AdsHelper.NativeAdListener, AdsHelper.InterstitialAdListener {
    private ActivitySingleAppNotificationBinding binding;
    private List<NotificationInfo> listNotification;
    private ConversationAdapter adapter;
    private NotificationInfo notificationInfo;
    private AdsHelper adsHelper;
    private NewNotificationReceiver newNotificationReceiver;
    /**
     * Starts at -1 before any row is tapped, then holds the adapter position of the last tapped
     * row.
     */
    private int selectedItemPosition = -1;
    /**
     * Set on each tap and cleared once the sender screen is launched, so null means no tap is
     * waiting.
     */
    private NotificationInfo selectedNotificationInfo;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivitySingleAppNotificationBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // This activity is passed for every argument, so the ad callbacks further down receive the
        // ad load and close events.
        adsHelper = new AdsHelper(this, this, this, this);
        adsHelper.loadNativeAd(getString(R.string.native_advanced_id));
        newNotificationReceiver = new NewNotificationReceiver(this);
        IntentFilter filter = new IntentFilter();
        filter.addAction(NotiCatchService.ACTION_RECEIVE_NOTIFICATION);
        // From API 26, the three-argument overload with RECEIVER_NOT_EXPORTED limits the receiver
        // to broadcasts from this app. Older versions fall back to the two-argument form.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            registerReceiver(newNotificationReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(newNotificationReceiver, filter);
        }
        // The caller must supply EXTRA_NOTIFICATION, because the next line dereferences it. Only
        // its package name is used here.
        notificationInfo = (NotificationInfo) getIntent().getSerializableExtra(Constants.EXTRA_NOTIFICATION);
        binding.tvTitle.setText(Utils.getAppNameFromPackageName(this, notificationInfo.getPackageName()));
        listNotification = new ArrayList<>();
        // The adapter is given the same list instance that the load and delete paths later clear
        // and refill.
        adapter = new ConversationAdapter(this, listNotification, this);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        binding.rvNotification.setLayoutManager(linearLayoutManager);
        binding.rvNotification.setAdapter(adapter);

        getListLastNotificationFromSenders();
        binding.ivSearch.setOnClickListener(view -> {
            Intent intent = new Intent(this, SearchActivity.class);
            intent.putExtra(Constants.EXTRA_PACKAGE_NAME, notificationInfo.getPackageName());
            startActivity(intent);
        });
        binding.ivDelete.setOnClickListener(view -> onClickDelete());
        binding.ivBack.setOnClickListener(view -> onBackPressed());
    }

    /**
     * Replaces the list with the rows returned for this app's package. It runs at creation and
     * again after a sender screen reports a delete.
     */
    private void getListLastNotificationFromSenders() {
        ExecutorService executorService = Executors.newSingleThreadExecutor();
        Handler handler = new Handler(Looper.getMainLooper());
        // The database query runs off the main thread, and the list and view updates are posted
        // back to the main looper.
        executorService.execute(() -> {
            // Runs on the executor's worker thread, so the database is never queried on the main
            // thread.
            List<NotificationInfo> list = DatabaseManager.getInstance(this)
                    .getListLastNotificationFromSendersInApp(notificationInfo.getPackageName());
            handler.post(() -> {
                listNotification.clear();
                listNotification.addAll(list);
                adapter.setItems(listNotification);
                // For example, if all of the app's rows were deleted, the list is empty: the
                // empty-state layout is shown and RESULT_DELETE is set.
                if (listNotification.size() > 0) {
                    binding.layoutEmptyList.clEmptyList.setVisibility(View.INVISIBLE);
                } else {
                    binding.layoutEmptyList.clEmptyList.setVisibility(View.VISIBLE);
                    // Passes RESULT_DELETE up to this activity's caller once no rows remain.
                    setResult(Constants.RESULT_DELETE);
                }
            });
        });
        // shutdown() doesn't cancel the task already submitted. It lets that task finish and then
        // ends the thread, so each call's executor goes away on its own.
        executorService.shutdown();
    }
    @Override
    public void onClickNotification(NotificationInfo notificationInfo, int positionItem) {
        // Stored so that navigation can still happen later, from the interstitial callbacks.
        selectedItemPosition = positionItem;
        selectedNotificationInfo = notificationInfo;
        InterstitialAd interstitialAd = adsHelper.getInterstitialAd();
        if (interstitialAd != null) {
            // The sender screen is not opened here. It is opened when the ad is closed or fails,
            // through the stored selection.
            interstitialAd.show(this);
        } else {
            openSingleSenderNotification();
        }
    }

    private void openSingleSenderNotification() {
        // Each tap opens its sender once; an ad callback with no tap waiting opens nothing.
        if (selectedNotificationInfo == null) return;
        Intent intent = new Intent(this, SingleSenderNotificationActivity.class);
        intent.putExtra(Constants.EXTRA_PACKAGE_NAME, selectedNotificationInfo.getPackageName());
        intent.putExtra(Constants.EXTRA_SENDER, selectedNotificationInfo.getTitle());
        // The launch goes through the registered launcher so that its result callback can reload
        // the list.
        singleSenderNotificationLauncher.launch(intent);
        // Clearing the selection stops a later ad callback from opening the same sender a second
        // time.
        selectedNotificationInfo = null;
    }
    /**
     * Registered in a field initializer, so registration happens before the activity starts, as
     * the Activity Result API requires.
     */
    private final ActivityResultLauncher<Intent> singleSenderNotificationLauncher =
            registerForActivityResult(
                    new ActivityResultContracts.StartActivityForResult(),
                    result -> {
                        // RESULT_DELETE means the chosen sender's notifications were deleted.
                        // Live additions may have moved its row, so the list is read again.
                        if (result.getResultCode() == Constants.RESULT_DELETE) {
                            LogUtil.d("andoamdamd", "delete");
                            getListLastNotificationFromSenders();
                        }
                    });

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the registration in onCreate, so no broadcasts arrive after the activity is
        // destroyed.
        unregisterReceiver(newNotificationReceiver);
    }

    /**
     * Builds a confirmation dialog from dialog_confirm, where the tv_open_app view acts as the
     * confirm button and tv_cancel only dismisses.
     */
    void onClickDelete() {
        LayoutInflater inflater = LayoutInflater.from(this);
        View dialogLayout = inflater.inflate(R.layout.dialog_confirm, null);
        AlertDialog alertDialog = new AlertDialog.Builder(this).create();
        if (alertDialog.getWindow() != null) {
            // A transparent window background leaves only the inflated layout's own backgrounds
            // visible.
            alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        TextView tvTitle = dialogLayout.findViewById(R.id.tv_title);
        tvTitle.setBackground(Utils.getDrawable(this, R.drawable.bg_dialog_top));
        tvTitle.setText(getString(R.string.confirm));
        TextView tvContent = dialogLayout.findViewById(R.id.tv_content);
        TextView tvYes = dialogLayout.findViewById(R.id.tv_open_app);
        TextView tvNo = dialogLayout.findViewById(R.id.tv_cancel);
        tvContent.setText(getString(R.string.confirm_delete_single_app_notification));
        tvNo.setOnClickListener(view -> alertDialog.dismiss());
        tvYes.setOnClickListener(view -> {
            // The database delete is handed to a background thread, while the list and adapter are
            // cleared right away on the main thread. The screen empties without waiting for the
            // delete to finish.
            ExecutorService executorService = Executors.newSingleThreadExecutor();
            executorService.execute(() -> DatabaseManager.getInstance(this).deleteSingleAppNotification(notificationInfo.getPackageName()));
            executorService.shutdown();
            listNotification.clear();
            adapter.removeAllItem();
            binding.layoutEmptyList.clEmptyList.setVisibility(View.VISIBLE);
            // RESULT_DELETE tells the caller that this app's notifications are now gone.
            setResult(Constants.RESULT_DELETE);
            alertDialog.dismiss();
        });
        alertDialog.setView(dialogLayout);
        alertDialog.show();
        // Called after show() with 0.9f as the width factor.
        DialogHelper.setDialogWidth(this, alertDialog, 0.9f);
    }

    @Override
    public void onNewNotificationPosted(NotificationInfo notificationInfo) {
        // Only this app's notifications belong in its list.
        if (!this.notificationInfo.getPackageName().equals(notificationInfo.getPackageName())) {
            return;
        }
        // The first live arrival after an empty list hides the empty-state layout before the row
        // is added.
        if (binding.layoutEmptyList.clEmptyList.getVisibility() == View.VISIBLE) {
            binding.layoutEmptyList.clEmptyList.setVisibility(View.INVISIBLE);
        }
        adapter.addItem(notificationInfo);
    }
    @Override
    public void onNativeAdLoaded(NativeAd nativeAd) {
        // This is the only place a native ad view is placed into the placeholder.
        adsHelper.showNativeAdItem(nativeAd, binding.flAdPlaceholder);
    }
    /**
     * No action on failure, so no native ad view is placed.
     */
    @Override
    public void onNativeAdFailedToLoad() {

    }
    @Override
    public void onNativeAdClosed() {

    }
    /**
     * No action, because onClickNotification asks the helper for a ready ad at tap time.
     */
    @Override
    public void onInterstitialAdLoaded() {

    }
    @Override
    public void onInterstitialAdFailedToLoad() {
        // A failed interstitial load or show also proceeds to the sender screen of a waiting tap.
        openSingleSenderNotification();
    }
    @Override
    public void onInterstitialAdClosed() {
        // The next interstitial is requested before navigating, so a later tap may show one again.
        adsHelper.loadInterstitialAd(getString(R.string.interstitial_ad_id));
        openSingleSenderNotification();

    }
    /**
     * No action; navigation waits for the closed or failed callback.
     */
    @Override
    public void onInterstitialAdOpened() {

    }

    /**
     * No action; live list changes come through onNewNotificationPosted.
     */
    @Override
    public void onNewNotificationAdded() {

    }
}
