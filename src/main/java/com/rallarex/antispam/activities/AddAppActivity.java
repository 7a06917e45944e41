/*
 * Lets the user toggle each launchable app's receive-notification flag, stored in SharedPref. A
 * background task lists the apps, reads each stored flag and hands the list to AppAdapter, and
 * every tap writes the new flag back at once. The search bar feeds the adapter's filter, which
 * reports back through onShowSearchResults and onNoResultsFound. Back first closes an open search
 * bar. Otherwise, when not opened from settings, it shows a loaded interstitial and moves to
 * MainActivity once the ad closes, or goes there at once if no ad is loaded.
 */
package com.rallarex.antispam.activities;

import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.rallarex.antispam.AppInfo;
import com.rallarex.antispam.R;
import com.rallarex.antispam.adapters.AppAdapter;
import com.rallarex.antispam.base.AdsHelper;
import com.rallarex.antispam.base.Constants;
import com.rallarex.antispam.base.SharedPref;
import com.rallarex.antispam.databinding.ActivityAddAppBinding;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class AddAppActivity extends AppCompatActivity implements AppAdapter.AppListener, AdsHelper.InterstitialAdListener {
    private AppAdapter adapter;
    private ActivityAddAppBinding binding;
    private boolean isSearching = false;
    private AdsHelper adsHelper;
    /**
     * Read once from the launching intent. It sets the finish button's label, whether adsHelper is
     * created, and which branch onBackPressed takes when leaving.
     */
    private boolean openFromSetting;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityAddAppBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        adapter = new AppAdapter(this, this);
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        binding.rvApp.setLayoutManager(mLayoutManager);
        binding.rvApp.setAdapter(adapter);
        // Both branches start the same loading task; they differ only in the ad helper and the
        // button text.
        openFromSetting = getIntent().getBooleanExtra(Constants.EXTRA_OPEN_FROM_SETTING, false);
        if (!openFromSetting) {
            // adsHelper exists only on this path, so it stays null when opened from settings;
            // onBackPressed reads it only in the matching not-from-settings branch.
            adsHelper = new AdsHelper(this, this, this);
            new GetListInstalledAppTask().execute();
        } else {
            binding.btFinish.setText(R.string.finish);
            new GetListInstalledAppTask().execute();
        }
        handleSearchView();

        // Routing through onBackPressed means that, while the search bar is open, the first tap
        // only closes the search instead of leaving the screen.
        binding.btFinish.setOnClickListener(v -> {
            onBackPressed();
        });
    }


    /**
     * onPreExecute shows the loading overlay on the main thread, doInBackground builds the list
     * off it, and onPostExecute hands the list to the adapter and hides the overlay back on the
     * main thread.
     */
    class GetListInstalledAppTask extends AsyncTask<Void, Void, List<AppInfo>> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            binding.layoutLoadingView.rlLoadingView.setVisibility(View.VISIBLE);
        }

        @Override
        protected List<AppInfo> doInBackground(Void... voids) {
            List<AppInfo> applications = new ArrayList<>();
            final PackageManager pm = getPackageManager();
            // Only activities that answer MAIN with the LAUNCHER category are returned, so apps
            // without a launcher entry never appear; an app with two launcher activities yields
            // two entries.
            Intent mainIntent = new Intent(Intent.ACTION_MAIN, null);
            mainIntent.addCategory(Intent.CATEGORY_LAUNCHER);
            List<ResolveInfo> packages = getPackageManager().queryIntentActivities(mainIntent, 0);

            for (ResolveInfo packageInfo : packages) {
                String packageName = packageInfo.activityInfo.packageName;
                // The app's own package is skipped so it cannot be picked.
                if (!packageName.equals(getPackageName())) {
                    AppInfo appInfo = new AppInfo();
                    appInfo.setAppName(packageInfo.activityInfo.loadLabel(pm).toString());
                    appInfo.setPackageName(packageName);
                    // A package with no stored choice gets whatever default SharedPref returns for
                    // isReceiveNotification.
                    boolean isSelected = SharedPref.getInstance(getApplicationContext()).isReceiveNotification(packageName);
                    appInfo.setSelected(isSelected);
                    applications.add(appInfo);
                }
            }
            // AppInfo's own compareTo order is used and then reversed, so the list ends up in
            // descending order under that comparison.
            Collections.sort(applications);
            Collections.reverse(applications);
            return applications;
        }

        @Override
        protected void onPostExecute(List<AppInfo> applications) {
            super.onPostExecute(applications);
            adapter.setItems(applications);
            binding.layoutLoadingView.rlLoadingView.setVisibility(View.GONE);
        }
    }

    private void handleSearchView() {
        binding.etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Trimming makes whitespace-only input count as empty, which hides the clear icon
                // and passes an empty string to the filter.
                String keySearch = editable.toString().trim();
                if (!keySearch.isEmpty()) {
                    binding.ivClearText.setVisibility(View.VISIBLE);
                    adapter.getFilter().filter(keySearch);
                } else {
                    binding.ivClearText.setVisibility(View.INVISIBLE);
                    adapter.getFilter().filter("");
                }
            }
        });

        binding.ivClearText.setOnClickListener(v -> {
            // Setting empty text fires afterTextChanged, which hides this icon and resets the
            // filter, so nothing else is needed here.
            binding.etSearch.setText("");
        });

        // The isSearching flag keeps repeated taps from re-running the swap; onBackPressed undoes
        // exactly these three visibility changes.
        binding.ivSearch.setOnClickListener(v -> {
            if (!isSearching) {
                isSearching = true;
                binding.clSearchBar.setVisibility(View.VISIBLE);
                binding.tvTitle.setVisibility(View.INVISIBLE);
                binding.ivSearch.setVisibility(View.INVISIBLE);
            }
        });
    }

    private boolean isSystemPackage(ApplicationInfo applicationInfo) {
        return ((applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) != 0);
    }


    @Override
    public void onAppSelected(AppInfo appInfo, int pos, boolean isSelected) {
        // The row is updated first and the flag is then saved under the package name, so the
        // choice persists without a separate save step.
        adapter.updateItem(pos, isSelected);
        String packageName = appInfo.getPackageName();
        SharedPref.getInstance(this).setReceiveNotification(packageName, isSelected);
    }

    @Override
    public void onShowSearchResults() {
        binding.layoutNoResultsFound.clNoResultFound.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onNoResultsFound() {
        binding.layoutNoResultsFound.clNoResultFound.setVisibility(View.VISIBLE);
    }

    @Override
    public void onBackPressed() {
        // Back first restores the title and search icon, so a second back press is needed to leave
        // the screen.
        if (isSearching) {
            isSearching = false;
            binding.clSearchBar.setVisibility(View.INVISIBLE);
            binding.tvTitle.setVisibility(View.VISIBLE);
            binding.ivSearch.setVisibility(View.VISIBLE);
        } else {
            if (!openFromSetting) {
                // When an ad is shown, the move to MainActivity waits for onInterstitialAdClosed;
                // with no loaded ad it happens right away.
                InterstitialAd mInterstitialAd = adsHelper.getInterstitialAd();
                if (mInterstitialAd != null) {
                    mInterstitialAd.show(AddAppActivity.this);
                } else {
                    goToMainActivity();
                }
            } else {
                super.onBackPressed();
            }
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
        goToMainActivity();
    }

    /**
     * finish() removes this screen, so back from MainActivity does not return here.
     */
    private void goToMainActivity() {
        startActivity(new Intent(AddAppActivity.this, MainActivity.class));
        finish();
    }


}
