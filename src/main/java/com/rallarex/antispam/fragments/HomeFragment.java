/*
 * Shows the newest conversation per sender, read from DatabaseManager on a background thread and
 * copied into the adapter's list on the main thread, with an empty-state layout when nothing is
 * stored. A broadcast receiver for NotiCatchService.ACTION_RECEIVE_NOTIFICATION is registered
 * while the view exists, and each broadcast triggers a full reload. Tapping a row shows an
 * interstitial if one is ready and opens the sender's conversation only after the ad closes or
 * fails; with no ad it opens at once. Delete results from the detail screens, and the delete-all
 * dialog, refresh or clear the list.
 */
package com.rallarex.antispam.fragments;

import android.annotation.SuppressLint;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.nativead.NativeAd;
import com.rallarex.antispam.NewNotificationReceiver;
import com.rallarex.antispam.NotiCatchService;
import com.rallarex.antispam.NotificationInfo;
import com.rallarex.antispam.R;
import com.rallarex.antispam.activities.MainActivity;
import com.rallarex.antispam.activities.SearchActivity;
import com.rallarex.antispam.activities.SingleAppNotificationActivity;
import com.rallarex.antispam.activities.SingleSenderNotificationActivity;
import com.rallarex.antispam.adapters.ConversationAdapter;
import com.rallarex.antispam.base.AdsHelper;
import com.rallarex.antispam.base.Constants;
import com.rallarex.antispam.base.DatabaseManager;
import com.rallarex.antispam.base.DialogHelper;
import com.rallarex.antispam.base.LogUtil;
import com.rallarex.antispam.base.Utils;
import com.rallarex.antispam.databinding.FragmentHomeBinding;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Acts as the listener for row clicks, new-notification broadcasts and both ad types, so AdsHelper
 * and the receiver call straight back into this fragment.
 */
public class HomeFragment extends Fragment implements
        ConversationAdapter.NotificationClickListener ,
        NewNotificationReceiver.NotificationListener,
        AdsHelper.NativeAdListener, AdsHelper.InterstitialAdListener {
    /**
     * Stays -1 until a row is clicked.
     */
    private int selectedItemPosition = -1;
    /**
     * Kept so the ad callbacks can open the right sender after the interstitial closes or fails to
     * load; null again once that sender is opened.
     */
    private NotificationInfo selectedNotificationInfo = null;
    /**
     * Set in onCreateView; every view access below assumes the view has been created.
     */
    private FragmentHomeBinding binding;
    private Context context;
    private MainActivity rootActivity;
    private ConversationAdapter adapter;
    /**
     * Owned by this fragment and handed to the adapter; it is filled only on the main thread.
     */
    private List<NotificationInfo> listNotification;
    private NewNotificationReceiver newNotificationReceiver;
    private IntentFilter intentFilter;
    private AdsHelper adsHelper;

    /**
     * Arguments are an empty Bundle; the fragment reads nothing from them.
     */
    public static HomeFragment newInstance() {

        Bundle args = new Bundle();

        HomeFragment fragment = new HomeFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * The host must be MainActivity or the cast throws ClassCastException; onViewCreated and the
     * dialogs rely on rootActivity being set here.
     */
    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.context = context;
        this.rootActivity = (MainActivity) context;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = FragmentHomeBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    /**
     * The adapter is attached before the first reload so that the posted result has somewhere to
     * go. The receiver is registered here and unregistered in onDestroyView, so each view creation
     * adds exactly one registration.
     */
    @SuppressLint("UnspecifiedRegisterReceiverFlag")
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        listNotification = new ArrayList<>();
        adapter = new ConversationAdapter(context, listNotification, this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(
                context, LinearLayoutManager.VERTICAL, false);
        binding.rvNotification.setLayoutManager(layoutManager);
        binding.rvNotification.setAdapter(adapter);

        getLatestConversations();

        newNotificationReceiver = new NewNotificationReceiver(this);
        intentFilter = new IntentFilter();
        intentFilter.addAction(NotiCatchService.ACTION_RECEIVE_NOTIFICATION);
        // From API 26 the overload that takes flags is used with RECEIVER_NOT_EXPORTED, limiting
        // delivery to broadcasts from this app.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            rootActivity.registerReceiver(newNotificationReceiver, intentFilter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            rootActivity.registerReceiver(newNotificationReceiver, intentFilter);
        }

        // Any exception from toggling the service is logged and ignored, so the screen still
        // loads.
        try {
        startNotiCatchService();
        } catch (Exception e){
            LogUtil.d("exceptionnn", e.getMessage());
        }

        adsHelper = new AdsHelper(context, rootActivity, this,this);
        adsHelper.loadNativeAd(getString(R.string.native_advanced_id));

        binding.ivSearch.setOnClickListener(v -> onClickSearch());
        binding.ivDelete.setOnClickListener(v -> onClickDelete());
    }

    /**
     * Each call makes its own single-thread executor. The query runs off the main thread, and the
     * result is posted to the main looper because the list, adapter and views may only be changed
     * there.
     */
    private void getLatestConversations(){
        ExecutorService executorService = Executors.newSingleThreadExecutor();
        Handler handler = new Handler(Looper.getMainLooper());
        executorService.execute(() -> {
            List<NotificationInfo> list = DatabaseManager.getInstance(context).getLatestConversations();

            handler.post(() -> {
                // The shared list is changed only here, so two reloads close together cannot
                // fill it at once.
                listNotification.clear();
                listNotification.addAll(list);
                adapter.setItems(listNotification);
                // An empty result (size 0) shows the empty-state layout; any row hides it.
                if(listNotification.size() > 0 ) {
                    binding.layoutEmptyList.clEmptyList.setVisibility(View.INVISIBLE);
                } else {
                    binding.layoutEmptyList.clEmptyList.setVisibility(View.VISIBLE);
                }

            });
        });
        // shutdown() lets the task already submitted finish and then stops that thread, so no
        // executor outlives one reload.
        executorService.shutdown();
    }

    /**
     * Disables and then re-enables the NotiCatchService component; DONT_KILL_APP keeps the app's
     * process running through both changes. Any failure is logged and swallowed.
     */
    private void startNotiCatchService(){
        try {
        ComponentName componentName = new ComponentName(context, NotiCatchService.class);
        PackageManager packageManager = context.getPackageManager();
        packageManager.setComponentEnabledSetting(componentName,
                PackageManager.COMPONENT_ENABLED_STATE_DISABLED,
                PackageManager.DONT_KILL_APP);
        packageManager.setComponentEnabledSetting(componentName,
                PackageManager.COMPONENT_ENABLED_STATE_ENABLED,
                PackageManager.DONT_KILL_APP);
        } catch (Exception e){
            LogUtil.d("exceptionnn", e.getMessage());
        }
    }

    /**
     * The row is remembered before the ad shows, because the ad's closed or failed callback opens
     * the conversation later. With no interstitial ready the conversation opens right away.
     */
    @Override
    public void onClickNotification(NotificationInfo notificationInfo, int position) {
        selectedItemPosition = position;
        selectedNotificationInfo = notificationInfo;
        InterstitialAd interstitialAd = adsHelper.getInterstitialAd();
        if(interstitialAd != null) {
            interstitialAd.show(rootActivity);
        } else {
            openSingleSenderNotification();
        }

        LogUtil.d("adadad", "select " + selectedItemPosition);
    }

    /**
     * The app's notifications open for a result, so a RESULT_DELETE there also reloads this list.
     */
    @Override
    public void onClickAppIcon(NotificationInfo notificationInfo, int position) {
        Intent intent = new Intent(context, SingleAppNotificationActivity.class);
        intent.putExtra(Constants.EXTRA_NOTIFICATION, notificationInfo);
        startActivityForResult(intent, Constants.REQUEST_SINGLE_APP_NOTIFICATION);
    }

    /**
     * Scrolls to row 0, the position where the newest conversation sits.
     */
    @Override
    public void onNewNotificationAdded() {
        binding.rvNotification.smoothScrollToPosition(0);
    }

    private void openSingleSenderNotification(){
        // Each tap opens its conversation once; an ad callback with no tap waiting opens nothing.
        if (selectedNotificationInfo == null) return;
        // The detail screen is keyed by package name plus title, the title serving as the sender.
        Intent intent = new Intent(context, SingleSenderNotificationActivity.class);
        intent.putExtra(Constants.EXTRA_PACKAGE_NAME, selectedNotificationInfo.getPackageName());
        intent.putExtra(Constants.EXTRA_SENDER, selectedNotificationInfo.getTitle());
        startActivityForResult(intent, Constants.REQUEST_SINGLE_SENDER_NOTIFICATION);
        selectedNotificationInfo = null;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        LogUtil.d("skvnksnv", "result fragment");
        // RESULT_DELETE from a conversation or from one app's senders means rows were deleted
        // there. Rows may have moved meanwhile, so the list is read again, which also
        // shows the empty state if nothing is left.
        if((requestCode == Constants.REQUEST_SINGLE_SENDER_NOTIFICATION || requestCode == Constants.REQUEST_SINGLE_APP_NOTIFICATION) && resultCode == Constants.RESULT_DELETE){
            LogUtil.d("adadad", "remove " + selectedItemPosition);
            getLatestConversations();
        }
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * Matches the registration in onViewCreated; without it the receiver would call into a
     * destroyed binding.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        rootActivity.unregisterReceiver(newNotificationReceiver);
    }

    /**
     * The empty state is hidden at once instead of waiting for the background reload to finish.
     */
    @Override
    public void onNewNotificationPosted(NotificationInfo notificationInfo) {
        if(binding.layoutEmptyList.clEmptyList.getVisibility() == View.VISIBLE) {
            binding.layoutEmptyList.clEmptyList.setVisibility(View.INVISIBLE);
        }
        getLatestConversations();
    }

    /**
     * A confirmation dialog whose background is transparent, so the custom layout's own drawables
     * shape it.
     */
    void onClickDelete() {
        View layout = LayoutInflater.from(context).inflate(R.layout.dialog_confirm, null);
        AlertDialog.Builder deleteDialog = new AlertDialog.Builder(context);
        AlertDialog mDialog = deleteDialog.create();
        if(mDialog.getWindow() != null) {
            mDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        TextView tvTitle = layout.findViewById(R.id.tv_title);
        tvTitle.setBackground(Utils.getDrawable(context, R.drawable.bg_dialog_top));
        tvTitle.setText(getString(R.string.confirm));
        TextView tvContent = layout.findViewById(R.id.tv_content);
        // In this shared confirm layout, the view with id tv_open_app serves as the delete button.
        TextView tvDelete = layout.findViewById(R.id.tv_open_app);
        TextView tvCancel = layout.findViewById(R.id.tv_cancel);

        tvContent.setText(getString(R.string.confirm_delete_all_notification));

        tvCancel.setOnClickListener(v -> mDialog.dismiss());

        // The database delete runs on a background thread while the list, adapter and empty state
        // are cleared at once, without waiting for the delete to finish.
        tvDelete.setOnClickListener(v -> {
            //Delete on background
            ExecutorService executorService = Executors.newSingleThreadExecutor();
            executorService.execute(() -> DatabaseManager.getInstance(context).deleteAllNotification());
            executorService.shutdown();
            listNotification.clear();
            adapter.removeAllItem();
            binding.layoutEmptyList.clEmptyList.setVisibility(View.VISIBLE);
            mDialog.dismiss();
        });

        mDialog.setView(layout);
        mDialog.show();
        // Sized to 90% of the activity, applied after show().
        DialogHelper.setDialogWidth(rootActivity, mDialog, 0.9f);
    }

    void onClickSearch(){
        Intent intent = new Intent(context, SearchActivity.class);
        startActivity(intent);
    }

    /**
     * Puts the loaded native ad into the placeholder frame.
     */
    @Override
    public void onNativeAdLoaded(NativeAd nativeAd) {
        adsHelper.showNativeAdItem(nativeAd, binding.flAdPlaceholder);
    }

    @Override
    public void onNativeAdFailedToLoad() {

    }

    @Override
    public void onNativeAdClosed() {

    }

    /**
     * A new interstitial is requested before opening the conversation so a later tap may have one
     * ready.
     */
    @Override
    public void onInterstitialAdClosed() {
        adsHelper.loadInterstitialAd(getString(R.string.interstitial_ad_id));
        openSingleSenderNotification();
    }

    @Override
    public void onInterstitialAdLoaded() {

    }

    @Override
    public void onInterstitialAdFailedToLoad() {
        // A failed ad load or show still opens the detail screen of a waiting click, so it is
        // never lost.
        openSingleSenderNotification();
    }

    @Override
    public void onInterstitialAdOpened() {

    }
}
