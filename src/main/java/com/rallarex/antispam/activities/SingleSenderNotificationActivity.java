/*
 * Shows the stored notifications of one sender from one package as a chat-style list and keeps it
 * up to date. Older pages come from the database on a background thread each time the user scrolls
 * to the top. Each page is appended with synthetic header rows, id -1 for a conversation sender
 * and id -2 for a date, worked out against the previous page's oldest item. Live notifications
 * from the broadcast receiver are inserted at position 0, with headers based on the date and
 * sender that getLastNotificationInfo reads first. A search result is stored in the intent, and
 * scrollToSelectedNotification keeps loading pages until the adapter contains it.
 */
package com.rallarex.antispam.activities;

import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.nativead.NativeAd;
import com.rallarex.antispam.NewNotificationReceiver;
import com.rallarex.antispam.NotiCatchService;
import com.rallarex.antispam.NotificationInfo;
import com.rallarex.antispam.R;
import com.rallarex.antispam.adapters.SingleSenderNotificationAdapter;
import com.rallarex.antispam.base.AdsHelper;
import com.rallarex.antispam.base.Constants;
import com.rallarex.antispam.base.DatabaseManager;
import com.rallarex.antispam.base.DialogHelper;
import com.rallarex.antispam.base.LogUtil;
import com.rallarex.antispam.base.Utils;
import com.rallarex.antispam.databinding.ActivitySingleSenderNotificationBinding;

import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Acts as the listener for three callbacks: live notifications from the receiver, native ad events
 * from AdsHelper, and item clicks from the adapter.
 */
public class SingleSenderNotificationActivity extends AppCompatActivity implements NewNotificationReceiver.NotificationListener, AdsHelper.NativeAdListener, SingleSenderNotificationAdapter.NotificationListener {
    private static final int LAYOUT_NOTIFICATION_ID = 1000;

    private String packageName;
    private String sender;
    private boolean openFromSearch = false;
    /**
     * Date and conversation sender of the newest row at the bottom of the list.
     * getLastNotificationInfo sets both from the database and onNewNotificationPosted updates
     * them. A live notification gets a header only when it differs from these values.
     */
    private String lastNotificationSenderName = null;
    private int lastNotificationPostDate = 0;
    private ActivitySingleSenderNotificationBinding binding;
    private SingleSenderNotificationAdapter adapter;
    /**
     * Upper time bound for the next page query. It starts at the current time in onCreate and then
     * becomes the post time of the oldest row loaded, so each page continues from where the last
     * one ended.
     */
    private long getNotificationBeforeTime;
    /**
     * Oldest notification of the page loaded before, or null before the first page. It seeds the
     * header state, so a day or sender that changes at a page break still gets its header.
     */
    private NotificationInfo previousPageLastNotification = null;
    /**
     * currentPage counts the pages appended so far and never goes past totalPage. totalPage is the
     * page count worked out on the first load.
     */
    private int currentPage = 0;
    private int totalPage = 0;
    /**
     * True while a page query runs, so that reaching the top again meanwhile does not load the
     * same page twice.
     */
    private boolean isLoadingPage = false;
    /**
     * Registered in onCreate and unregistered in onDestroy, so live updates only arrive while this
     * activity exists.
     */
    private NewNotificationReceiver newNotificationReceiver;
    private AdsHelper adsHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = ActivitySingleSenderNotificationBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        adsHelper = new AdsHelper(this, this);
        adsHelper.setNativeAdListener(this);
        adsHelper.loadNativeAd(getString(R.string.native_advanced_id));

        // On API level O and later the receiver is registered with the not-exported flag. Older
        // versions use the two-argument overload.
        newNotificationReceiver = new NewNotificationReceiver(this);
        IntentFilter filter = new IntentFilter();
        filter.addAction(NotiCatchService.ACTION_RECEIVE_NOTIFICATION);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            registerReceiver(newNotificationReceiver, filter, RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(newNotificationReceiver, filter);
        }

        // packageName and sender scope every database query, the delete and the search.
        // onNewNotificationPosted calls equals on both, so they must be present in the starting
        // intent.
        packageName = getIntent().getStringExtra(Constants.EXTRA_PACKAGE_NAME);
        sender = getIntent().getStringExtra(Constants.EXTRA_SENDER);
        openFromSearch = getIntent().getBooleanExtra(Constants.EXTRA_OPEN_FROM_SEARCH, false);

        binding.tvTitle.setText(sender);

        binding.ivSearch.setOnClickListener(v -> onClickSearch());

        binding.ivBack.setOnClickListener(v -> {
            onBackPressed();
        });

        binding.ivDelete.setOnClickListener(v -> {
            onClickDelete();
        });

        binding.rvNotification.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

                // The list is reversed, so reaching the top loads the next (older) page
                if (!recyclerView.canScrollVertically(-1) && newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // getListNotification ignores this call while a query runs or when no pages
                    // remain.
                    getListNotification();
                }
            }
        });

        adapter = new SingleSenderNotificationAdapter(this, this);

        // reverseLayout is true, so adapter position 0 sits at the bottom. Rows appended by page
        // loads show above the earlier ones, and rows inserted at 0 show at the bottom.
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, true);
        binding.rvNotification.setAdapter(adapter);
        binding.rvNotification.setLayoutManager(layoutManager);

        // Starting the bound at the current time makes the first page hold the newest
        // notifications.
        getNotificationBeforeTime = System.currentTimeMillis();
        // The two loads run on separate executors, so their order of completion is not fixed.
        getListNotification();
        getLastNotificationInfo();
    }

    /**
     * Reads the sender's newest notification on a worker thread and stores its date and
     * conversation sender for live insertion. It then shows that notification's large icon on the
     * main thread, or the default user icon if there is none. If the sender has no notifications,
     * the fields keep their defaults and the icon is not set.
     */
    private void getLastNotificationInfo() {
        ExecutorService executorService = Executors.newSingleThreadExecutor();
        Handler handler =  new Handler(Looper.getMainLooper());
        executorService.execute(() -> {
            NotificationInfo lastNotificationInfo = DatabaseManager.getInstance(SingleSenderNotificationActivity.this).getLastNotificationFromSender(packageName, sender);
            if(lastNotificationInfo == null) {
                return;
            }
            lastNotificationPostDate = lastNotificationInfo.getPostDate();
            lastNotificationSenderName = lastNotificationInfo.getConversationSender();
            handler.post(() -> {
                byte[] bytes = lastNotificationInfo.getLargeIcon();
                if (lastNotificationInfo.getLargeIcon() != null) {
                    Bitmap bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
                    binding.ivLargeIcon.setImageBitmap(bitmap);
                } else {
                    binding.ivLargeIcon.setImageDrawable(Utils.getDrawable(getApplicationContext(), R.drawable.ic_user));
                }
            });
        });
        // shutdown lets the task already submitted finish and releases the thread afterwards.
        executorService.shutdown();
    }

    /**
     * Loads one page below the current bound and turns it into adapter rows with headers. It moves
     * the bound and page counter forward, then either continues a pending search scroll or, after
     * the first page, scrolls to the newest row.
     */
    private void getListNotification() {
        // The first page always loads. After that, loading continues only while pages remain. With
        // no notifications, totalPage stays 0, so every scroll to the top runs the query again.
        // Nothing loads while a page query is still running.
        if(!isLoadingPage && (currentPage == 0 || currentPage < totalPage)) {
            isLoadingPage = true;
            ExecutorService executorService = Executors.newSingleThreadExecutor();
            Handler handler =  new Handler(Looper.getMainLooper());
            executorService.execute(() -> {
                // Runs on the worker thread. The query is bounded by getNotificationBeforeTime, so
                // this page follows on from the previous one.
                List<NotificationInfo> listNotification = DatabaseManager.getInstance(SingleSenderNotificationActivity.this).getListNotificationFromSender(packageName, sender, getNotificationBeforeTime);

                // totalPage is the count divided by PER_PAGE_LIMIT, rounded up. For example, with
                // a limit of 20, a count of 45 gives 2 full pages plus a remainder, so 3, and a
                // count of 40 gives exactly 2. A count of 0 gives 0.
                if(currentPage == 0) {
                    long count = DatabaseManager.getInstance(SingleSenderNotificationActivity.this).getCountNotificationFromSender(packageName, sender);
                    if(count % Constants.PER_PAGE_LIMIT == 0) {
                        totalPage = (int) (count / Constants.PER_PAGE_LIMIT);
                    } else {
                        totalPage = (int) (count / Constants.PER_PAGE_LIMIT) + 1;
                    }
                }
                handler.post(() -> {
                    // The flag is cleared before the size check, so an empty result still allows
                    // the next scroll to query again.
                    isLoadingPage = false;
                    // An empty page adds no rows and leaves currentPage unchanged.
                    if(listNotification.size() > 0) {
                        // On the first page the seed is the page's own first item, so no header is
                        // emitted before it.
                        NotificationInfo notificationInfo = previousPageLastNotification != null
                                ? previousPageLastNotification : listNotification.get(0);
                        NotificationInfo lastNotificationInfo = listNotification.get(listNotification.size() - 1);
                        // The oldest row of this page becomes the bound and the seed for the next
                        // page.
                        getNotificationBeforeTime = lastNotificationInfo.getPostTime();
                        previousPageLastNotification = lastNotificationInfo;

                        long postDate = notificationInfo.getPostDate();
                        String conversationSender = notificationInfo.getConversationSender();

                        // Headers are emitted when a value changes, after the run they describe.
                        // Because the layout is reversed, they appear above that run. The previous
                        // page's last item, or on the first page this page's first item, seeds
                        // both values, and stands in for get(i - 1) at i = 0.
                        if(conversationSender != null) {
                            // This branch runs only when the seed has a conversation sender. Items
                            // whose sender is null do not change the tracked sender.
                            for(int i = 0; i < listNotification.size(); i++) {
                                NotificationInfo notification = listNotification.get(i);
                                long notificationPostDate = notification.getPostDate();
                                String notificationConversationSender = notification.getConversationSender();
                                if(notificationConversationSender != null) {
                                    // Example with seed sender A and page senders A, A, B: at i =
                                    // 2 a header titled A is added after the two A rows. In the
                                    // reversed layout it shows above them, followed by B.
                                    if (!notificationConversationSender.equals(conversationSender)) {
                                        // id -1 marks a conversation sender header
                                        NotificationInfo conversationSenderNotification = new NotificationInfo();
                                        conversationSenderNotification.setId(-1);
                                        conversationSenderNotification.setTitle(conversationSender);
                                        adapter.addItem(conversationSenderNotification);
                                        LogUtil.d("snvksnvnsv", "adddd " + conversationSender);

                                        conversationSender = notificationConversationSender;
                                    }
                                }
                                if (notificationPostDate != postDate) {
                                    // id -2 marks a date header
                                    NotificationInfo dateNotification = new NotificationInfo();
                                    dateNotification.setId(-2);
                                    // The date header takes the post time of the item before the
                                    // change, which is the last row of the finished date. At i = 0
                                    // it uses the seed, so a date change across a page break is
                                    // labelled with the previous page's date.
                                    NotificationInfo lastNotification = i > 0
                                            ? listNotification.get(i - 1) : notificationInfo;
                                    dateNotification.setPostTime(lastNotification.getPostTime());
                                    adapter.addItem(dateNotification);

                                    postDate = notificationPostDate;
                                }
                                adapter.addItem(notification);
                                LogUtil.d("snvksnvnsv", "add " + notification.getText());
                            }

                            // The page counter rises by one per non-empty page but stays at
                            // totalPage.
                            if(currentPage < totalPage) {
                                currentPage++;
                            }

                            // After the last page no later change can close the oldest run. So a
                            // sender header and a date header for it are appended here and appear
                            // at the very top.
                            if(currentPage == totalPage) {
                                NotificationInfo notification = new NotificationInfo();
                                notification.setId(-1);
                                notification.setTitle(conversationSender);
                                adapter.addItem(notification);

                                NotificationInfo dateNotification = new NotificationInfo();
                                dateNotification.setId(-2);
                                NotificationInfo lastNotification = listNotification.get(listNotification.size() - 1);
                                dateNotification.setPostTime(lastNotification.getPostTime());
                                adapter.addItem(dateNotification);
                            }
                        } else {
                            // Chosen by the seed's sender alone: when it is null, the whole page
                            // gets date headers only, whatever senders the other items carry.
                            for(int i = 0; i < listNotification.size(); i++) {
                                NotificationInfo notification = listNotification.get(i);
                                long notificationPostDate = notification.getPostDate();
                                if (notificationPostDate != postDate) {
                                    NotificationInfo dateNotification = new NotificationInfo();
                                    dateNotification.setId(-2);
                                    NotificationInfo lastNotification = i > 0
                                            ? listNotification.get(i - 1) : notificationInfo;
                                    dateNotification.setPostTime(lastNotification.getPostTime());
                                    adapter.addItem(dateNotification);

                                    postDate = notificationPostDate;
                                }
                                adapter.addItem(notification);
                            }

                            if(currentPage < totalPage) {
                                currentPage++;
                            }

                            // Same closing date header for the oldest run, without a sender
                            // header.
                            if(currentPage == totalPage) {
                                NotificationInfo dateNotification = new NotificationInfo();
                                dateNotification.setId(-2);
                                NotificationInfo lastNotification = listNotification.get(listNotification.size() - 1);
                                dateNotification.setPostTime(lastNotification.getPostTime());
                                adapter.addItem(dateNotification);
                            }
                        }


                        LogUtil.d("sdfsdfsdf", "load");
                        // A pending search target is read from the intent. The flag is cleared
                        // here, and scrollToSelectedNotification sets it again if the target is
                        // still not loaded.
                        if(openFromSearch) {
                            NotificationInfo selectedNotificationInfo = (NotificationInfo) getIntent().getSerializableExtra(Constants.EXTRA_NOTIFICATION);
                            LogUtil.d("faasfasfaf", "need scroll to " + selectedNotificationInfo.getText());
                            scrollToSelectedNotification(selectedNotificationInfo);
                            openFromSearch = false;
                        } else {
                            // Only after the first page and without a search, the list jumps to
                            // position 0, the newest row at the bottom. It is posted so that it
                            // runs after the new rows are laid out.
                            if(currentPage == 1) {
                                binding.rvNotification.post(() -> {
                                    binding.rvNotification.scrollToPosition(0);
                                });
                            }
                        }

                    }
                });
            });
            executorService.shutdown();
        }
    }

    /**
     * Looks up the adapter position of the target off the main thread. If the result is -1, it
     * marks the search as pending and loads the next page, whose completion calls back here. This
     * repeats until the target is found or a load adds no rows.
     */
    private void scrollToSelectedNotification(NotificationInfo notificationInfo) {
        LogUtil.d("sdfsdfsdf", "scroll");
        try {
            ExecutorService executorService = Executors.newSingleThreadExecutor();
            Handler handler = new Handler(Looper.getMainLooper());
            executorService.execute(() -> {
                int position = adapter.getItemPosition(notificationInfo);
                LogUtil.d("sdfsdfsdf", "position " + position);
                handler.post(() -> {
                    if (position == -1) {
                        // Not loaded yet: load the next page and try again
                        LogUtil.d("sdfsdfsdf", "not exist");
                        openFromSearch = true;
                        getListNotification();
                    } else {
                        LogUtil.d("sdfsdfsdf", "exist");
                        // Once the position is known, the scroll runs after a 500 ms delay.
                        binding.rvNotification.postDelayed(() -> {
                            binding.rvNotification.scrollToPosition(position);
                        }, 500);
                    }
                });
            });
            executorService.shutdown();
        } catch (Exception e) {
            LogUtil.d("sdfsdfsdf", e.getMessage());
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        unregisterReceiver(newNotificationReceiver);
    }

    /**
     * Shows a dialog with the notification's app icon, app name, full post time, title and text.
     * "Open app" starts the package's launch intent when the package manager returns one and
     * closes the dialog either way.
     */
    @Override
    public void onClickNotification(NotificationInfo notificationInfo) {
        View dialogView = LayoutInflater.from(this).inflate(R.layout.dialog_notification_info, null);
        AlertDialog dialog = new AlertDialog.Builder(this).create();
        if (dialog.getWindow() != null) {
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }

        ImageView ivAppIcon = dialogView.findViewById(R.id.iv_app_icon);
        TextView tvAppName = dialogView.findViewById(R.id.tv_app_name);
        TextView tvPostTime = dialogView.findViewById(R.id.tv_post_time);
        TextView tvTitle = dialogView.findViewById(R.id.tv_title);
        TextView tvText = dialogView.findViewById(R.id.tv_text);
        TextView tvOpenApp = dialogView.findViewById(R.id.tv_open_app);
        TextView tvCancel = dialogView.findViewById(R.id.tv_cancel);

        ivAppIcon.setImageDrawable(Utils.getAppIconFromPackageName(this, notificationInfo.getPackageName()));
        tvAppName.setText(Utils.getAppNameFromPackageName(this, packageName));
        tvPostTime.setText(Utils.getFullFormattedPostTime(this, notificationInfo.getPostTime()));

        // For example, title "Group" with sender "Ann" gives "Group: Ann". Without a sender the
        // title reads "Group: ".
        String title = notificationInfo.getTitle() + ": ";
        String conversationSender = notificationInfo.getConversationSender();
        if (conversationSender != null) {
            title += conversationSender;
        }

        tvTitle.setText(title);
        tvText.setText(notificationInfo.getText());


        tvCancel.setOnClickListener(v -> dialog.dismiss());

        tvOpenApp.setOnClickListener(v -> {
            Intent intent = getPackageManager().getLaunchIntentForPackage(notificationInfo.getPackageName());
            if (intent != null) {
                startActivity(intent);
            }
            dialog.dismiss();
        });

        dialog.setView(dialogView);
        dialog.show();
        DialogHelper.setDialogWidth(this, dialog, 0.9f);
    }

    /**
     * Rows are inserted at position 0 in reverse order: date header, then sender header, then the
     * notification. The notification ends up at 0 with its headers above it on screen, and the
     * list scrolls to show it.
     */
    @Override
    public void onNewNotificationPosted(NotificationInfo notificationInfo) {
        // Only notifications whose package and title match this screen's package and sender are
        // shown, and only they hide the empty-list view.
        if (packageName.equals(notificationInfo.getPackageName()) && sender.equals(notificationInfo.getTitle())) {
            if(binding.layoutEmptyList.clEmptyList.getVisibility() == View.VISIBLE) {
                binding.layoutEmptyList.clEmptyList.setVisibility(View.INVISIBLE);
            }
            // A change of date adds a date header stamped with this notification's own post time
            // and updates the tracked date. The sender check that follows is the same in both
            // branches.
            if(notificationInfo.getPostDate() != lastNotificationPostDate) {
                NotificationInfo dateNotification = new NotificationInfo();
                dateNotification.setId(-2);
                dateNotification.setPostTime(notificationInfo.getPostTime());
                adapter.addItem(dateNotification, 0);

                lastNotificationPostDate = notificationInfo.getPostDate();

                String conversationSender = notificationInfo.getConversationSender();
                if(conversationSender != null) {
                    if (!conversationSender.equals(lastNotificationSenderName)) {
                        NotificationInfo conversationSenderNotification = new NotificationInfo();
                        conversationSenderNotification.setId(-1);
                        conversationSenderNotification.setTitle(conversationSender);
                        adapter.addItem(conversationSenderNotification, 0);
                        LogUtil.d("snvksnvnsv", "adddd " + conversationSender);

                        lastNotificationSenderName = conversationSender;
                    }
                }

                adapter.addItem(notificationInfo, 0);
            } else {
                String conversationSender = notificationInfo.getConversationSender();
                if(conversationSender != null) {
                    if (!conversationSender.equals(lastNotificationSenderName)) {
                        NotificationInfo conversationSenderNotification = new NotificationInfo();
                        conversationSenderNotification.setId(-1);
                        conversationSenderNotification.setTitle(conversationSender);
                        adapter.addItem(conversationSenderNotification, 0);
                        LogUtil.d("snvksnvnsv", "adddd " + conversationSender);

                        lastNotificationSenderName = conversationSender;
                    }
                }
                adapter.addItem(notificationInfo, 0);
            }
            binding.rvNotification.post(() -> {
                binding.rvNotification.scrollToPosition(0);
            });
        }
    }

    /**
     * Confirmation dialog whose tv_open_app button confirms. The database delete runs on a worker
     * thread, while the list is cleared and the empty view shown at once, without waiting for the
     * delete.
     */
    void onClickDelete() {
        View dialogView = LayoutInflater.from(this).inflate(R.layout.dialog_confirm, null);
        AlertDialog dialog = new AlertDialog.Builder(this).create();
        if (dialog.getWindow() != null) {
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }

        TextView tvTitle = dialogView.findViewById(R.id.tv_title);
        tvTitle.setBackground(Utils.getDrawable(this, R.drawable.bg_dialog_top));
        tvTitle.setText(getString(R.string.confirm));
        TextView tvContent = dialogView.findViewById(R.id.tv_content);
        TextView tvOpenApp = dialogView.findViewById(R.id.tv_open_app);
        TextView tvCancel = dialogView.findViewById(R.id.tv_cancel);

        tvContent.setText(getString(R.string.confirm_delete_single_sender_notification));

        tvCancel.setOnClickListener(v -> dialog.dismiss());

        tvOpenApp.setOnClickListener(v -> {
            ExecutorService executorService = Executors.newSingleThreadExecutor();
            executorService.execute(() -> DatabaseManager.getInstance(SingleSenderNotificationActivity.this).deleteSingleSenderNotification(packageName, sender));
            executorService.shutdown();
            adapter.removeAllItems();
            binding.layoutEmptyList.clEmptyList.setVisibility(View.VISIBLE);
            dialog.dismiss();
            // RESULT_DELETE is set for the activity that started this one.
            setResult(Constants.RESULT_DELETE);
        });

        dialog.setView(dialogView);
        dialog.show();
        DialogHelper.setDialogWidth(this, dialog, 0.9f);
    }

    /**
     * Opens search limited to this package and sender; onActivityResult receives its result.
     */
    void onClickSearch() {
        Intent intent = new Intent(this, SearchActivity.class);
        intent.putExtra(Constants.EXTRA_PACKAGE_NAME, packageName);
        intent.putExtra(Constants.EXTRA_SENDER, sender);
        intent.putExtra(Constants.EXTRA_OPEN_FROM_SINGLE_SENDER_ACTIVITY, true);
        startActivityForResult(intent, Constants.REQUEST_SEARCH_NOTIFICATION);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if(requestCode == Constants.REQUEST_SEARCH_NOTIFICATION) {
            // RESULT_OPEN_SELECTED_NOTIFICATION carries the notification chosen in search.
            if(resultCode == Constants.RESULT_OPEN_SELECTED_NOTIFICATION) {
                openFromSearch = data.getBooleanExtra(Constants.EXTRA_OPEN_FROM_SEARCH, false);
                NotificationInfo notificationInfo = (NotificationInfo) data.getSerializableExtra(Constants.EXTRA_NOTIFICATION);
                // A later page load reads the selected notification from the intent.
                getIntent().putExtra(Constants.EXTRA_NOTIFICATION, notificationInfo);

                // The lookup is asynchronous, so openFromSearch is already false again when its
                // callback runs. If the target is not loaded, the callback sets the flag again,
                // and the next page load reads the target from the intent stored above.
                scrollToSelectedNotification(notificationInfo);

                openFromSearch = false;
            }
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * A loaded native ad is placed into flAdPlaceholder. The closed and failed callbacks below do
     * nothing.
     */
    @Override
    public void onNativeAdLoaded(NativeAd nativeAd) {
        adsHelper.showNativeAdItem(nativeAd, binding.flAdPlaceholder);
    }

    @Override
    public void onNativeAdClosed() {

    }

    @Override
    public void onNativeAdFailedToLoad() {

    }

}
