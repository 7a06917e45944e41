/*
 * Searches stored notifications by keyword and opens the one the user taps. The scope comes from
 * the launching extras: one sender of one package, one package, or everything. Each edit clears
 * the shown results, runs the query on a background thread and posts matches back to the main
 * thread, where a result for text that has since changed is dropped. A tap either opens
 * SingleSenderNotificationActivity or returns the notification to a calling
 * SingleSenderNotificationActivity as a result.
 */
package com.rallarex.antispam.activities;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.rallarex.antispam.NotificationInfo;
import com.rallarex.antispam.adapters.ConversationAdapter;
import com.rallarex.antispam.base.Constants;
import com.rallarex.antispam.base.DatabaseManager;
import com.rallarex.antispam.databinding.ActivitySearchBinding;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class SearchActivity extends AppCompatActivity implements ConversationAdapter.NotificationClickListener {
    private ActivitySearchBinding binding;
    /**
     * A null package or sender widens the search scope; see the branch in afterTextChanged.
     */
    private String packageName;
    private String sender;
    private ConversationAdapter adapter;
    private List<NotificationInfo> listNotification;
    /**
     * Chooses between starting a new single-sender screen and returning a result to the one that
     * opened this search.
     */
    private boolean openFromSingleSenderActivity = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivitySearchBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        Intent intent = getIntent();
        packageName = intent.getStringExtra(Constants.EXTRA_PACKAGE_NAME);
        sender = intent.getStringExtra(Constants.EXTRA_SENDER);
        openFromSingleSenderActivity = intent.getBooleanExtra(Constants.EXTRA_OPEN_FROM_SINGLE_SENDER_ACTIVITY, false);
        listNotification = new ArrayList<>();
        // The adapter receives listNotification, the same list that is cleared and refilled below,
        // so the list and the adapter are changed together.
        adapter = new ConversationAdapter(this, listNotification, this);
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        binding.rvNotification.setLayoutManager(layoutManager);
        binding.rvNotification.setAdapter(adapter);
        binding.ivBack.setOnClickListener(v -> {
            onBackPressed();
        });
        handleSearch();
    }

    private void handleSearch() {
        binding.ivClearText.setOnClickListener(v -> {
            binding.etSearch.setText("");
        });
        binding.etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Old matches are removed on every edit, so they never show beside the text that
                // replaced it while the new query runs.
                if (adapter.getItemCount() > 0) {
                    listNotification.clear();
                    adapter.removeAllItem();
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Trimming makes whitespace-only input count as empty, so no query runs for it.
                String keySearch = editable.toString().trim();
                if (!keySearch.isEmpty()) {
                    binding.ivClearText.setVisibility(View.VISIBLE);
                    // A new single-thread executor is created per text change. The query runs off
                    // the main thread into its own list, and results are posted back through a
                    // main-looper Handler.
                    ExecutorService executor = Executors.newSingleThreadExecutor();
                    Handler handler = new Handler(Looper.getMainLooper());
                    executor.execute(() -> {
                        // Background work here
                        List<NotificationInfo> result = new ArrayList<>();
                        // Scope choice: package and sender give a single-sender search, package
                        // alone a single-app search, and no package a search over all stored
                        // notifications.
                        if (packageName != null) {
                            if (sender != null) {
                                result.addAll(DatabaseManager.getInstance(getApplicationContext()).getSingleSenderListNotificationByKeyWord(packageName, sender, keySearch));
                            } else {
                                result.addAll(DatabaseManager.getInstance(getApplicationContext()).getSingleAppListNotificationByKeyWord(packageName, keySearch));
                            }
                        } else {
                            result.addAll(DatabaseManager.getInstance(getApplicationContext()).getListNotificationByKeyWord(keySearch));
                        }
                        handler.post(() -> {
                            // UI Thread work here. A search for an older text shows nothing.
                            if (!keySearch.equals(binding.etSearch.getText().toString().trim())) return;
                            // The shared list is touched only here on the main thread, after the
                            // stale-text check has passed.
                            listNotification.clear();
                            listNotification.addAll(result);
                            if (listNotification.size() > 0) {
                                // A non-empty result hides the no-results view; an empty one shows
                                // it and leaves the list as last cleared.
                                if (binding.layoutNoResultsFound.clNoResultFound.getVisibility() == View.VISIBLE) {
                                    binding.layoutNoResultsFound.clNoResultFound.setVisibility(View.INVISIBLE);
                                }
                                adapter.setItems(listNotification);
                            } else {
                                binding.layoutNoResultsFound.clNoResultFound.setVisibility(View.VISIBLE);
                            }
                        });
                    });
                    // shutdown() accepts no new tasks but lets the one already submitted finish,
                    // after which the thread ends.
                    executor.shutdown();
                } else {
                    binding.ivClearText.setVisibility(View.INVISIBLE);
                    // Clearing the text leaves an empty list and does not show the no-results
                    // view.
                    if (adapter.getItemCount() > 0) {
                        listNotification.clear();
                        adapter.removeAllItem();
                    }
                }
            }
        });
    }

    @Override
    public void onClickNotification(NotificationInfo info, int pos) {
        // The tapped notification's title is used as the sender key for the single-sender screen.
        String packageName = info.getPackageName();
        String sender = info.getTitle();
        ExecutorService executor = Executors.newSingleThreadExecutor();
        Handler handler = new Handler(Looper.getMainLooper());
        // The database read runs on a worker thread, and navigation is posted back to the main
        // thread.
        executor.execute(() -> {
            // Background work here
            List<Long> singleSenderListPostDate = DatabaseManager.getInstance(this).getSingleSenderListPostDate(packageName, sender);
            int posInSList = singleSenderListPostDate.indexOf(info.getPostDate());

            handler.post(() -> {
                // UI Thread work here
                if (!openFromSingleSenderActivity) {
                    Intent intent = new Intent(this, SingleSenderNotificationActivity.class);
                    intent.putExtra(Constants.EXTRA_PACKAGE_NAME, packageName);
                    intent.putExtra(Constants.EXTRA_SENDER, sender);
                    intent.putExtra(Constants.EXTRA_OPEN_FROM_SEARCH, true);
                    intent.putExtra(Constants.EXTRA_NOTIFICATION, info);
                    startActivity(intent);
                } else {
                    // The caller receives the notification under EXTRA_NOTIFICATION with the
                    // custom result code, and this screen closes.
                    Intent intent = new Intent();
                    intent.putExtra(Constants.EXTRA_OPEN_FROM_SEARCH, true);
                    intent.putExtra(Constants.EXTRA_NOTIFICATION, info);
                    setResult(Constants.RESULT_OPEN_SELECTED_NOTIFICATION, intent);
                    finish();
                }
            });
        });
        executor.shutdown();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * Nothing happens here, so notifications that arrive during a search do not change the shown
     * results.
     */
    @Override
    public void onNewNotificationAdded() {

    }
}
