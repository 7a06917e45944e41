/*
 * Hosts the Home and Setting fragments behind a bottom navigation bar. Until notification-listener
 * access is on, it shows a permission wizard instead, with a step counter shown as "n/total" on
 * its button. Each tap of that button requests the next missing permission: notification access,
 * then auto-start if the device offers it, then running in the background. onActivityResult marks
 * each step done and advances the counter. The Next button appears after the last step and leads
 * to the Home screen, through an interstitial ad when one is loaded.
 */
package com.rallarex.antispam.activities;

import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.rallarex.antispam.NotiCatchService;
import com.rallarex.antispam.R;
import com.rallarex.antispam.base.AdsHelper;
import com.rallarex.antispam.base.Constants;
import com.rallarex.antispam.base.DialogHelper;
import com.rallarex.antispam.base.LogUtil;
import com.rallarex.antispam.base.PermissionUtils;
import com.rallarex.antispam.base.Utils;
import com.rallarex.antispam.databinding.ActivityMainBinding;
import com.rallarex.antispam.fragments.HomeFragment;
import com.rallarex.antispam.fragments.SettingFragment;

public class MainActivity extends AppCompatActivity implements AdsHelper.InterstitialAdListener {
    private ActivityMainBinding binding;
    private Fragment fragment;
    private boolean isAutoStartAvailable = false;
    private boolean isAutoStartEnable = false;
    private boolean isBatteryOptimizationEnable = false;
    /**
     * Starts at 2 for the notification-access and run-in-background steps; onCreate raises it to 3
     * when auto-start can be managed.
     */
    private int countPermission = 2;
    /**
     * The step shown to the user, never raised above countPermission.
     */
    private int countStep = 1;
    private AdsHelper adsHelper = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityMainBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        adsHelper = new AdsHelper(this, this, this);
        isAutoStartAvailable = PermissionUtils.INSTANCE.isAutoStartAvailable(this);
        if (isAutoStartAvailable) {
            countPermission++;
        }
        initNavigation();
        // Example: with auto-start available the button reads the enable_permission text followed
        // by " 1/3".
        String stepText = getString(R.string.enable_permission) + " " + countStep + "/" + countPermission;
        binding.layoutRequestPermission.btEnablePermission.setText(stepText);
        // The wizard is shown only while listener access is off; the auto-start row is hidden on
        // devices that cannot manage it.
        if (!isNotificationAccessEnable()) {
            if (!isAutoStartAvailable) {
                binding.layoutRequestPermission.clAutoStart.setVisibility(View.GONE);
            }
            hideBottomNavigation();
            binding.layoutRequestPermission.clRequestPermission.setVisibility(View.VISIBLE);
        } else {
            // show notification screen
            openNotificationScreen();
        }

        binding.layoutRequestPermission.btEnablePermission.setOnClickListener(v -> {
            openNotificationPermission();
        });

        binding.layoutRequestPermission.btNext.setOnClickListener(v -> {
            showAdThenShowNotifications();
        });
    }

    private boolean isNotificationAccessEnable() {
        ComponentName cn = new ComponentName(this, NotiCatchService.class);
        // The secure setting holds the enabled listener components as one string; access counts as
        // granted when it contains this service's flattened component name, and a missing setting
        // (null) counts as not granted.
        String flat = Settings.Secure.getString(getContentResolver(), "enabled_notification_listeners");
        return flat != null && flat.contains(cn.flattenToString());
    }

    private void initNavigation() {
        // Every tap builds a fresh fragment instance; an unknown item id returns false, so that
        // item is not selected.
        binding.navigation.setOnNavigationItemSelectedListener(
                item -> {
                    switch (item.getItemId()) {
                        case R.id.nav_home:
                            fragment = HomeFragment.newInstance();
                            loadFragment(fragment);
                            return true;
                        case R.id.nav_setting:
                            fragment = SettingFragment.newInstance();
                            loadFragment(fragment);
                            return true;
                    }
                    return false;
                });
    }

    /**
     * Each switch replaces the container's fragment and is recorded on the back stack.
     */
    public void loadFragment(Fragment fragment) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.frame_container, fragment);
        transaction.addToBackStack(null);
        transaction.commit();

    }

    public void hideBottomNavigation() {
        binding.navigation.setVisibility(View.GONE);
    }

    public void showBottomNavigation() {
        binding.navigation.setVisibility(View.VISIBLE);
    }



    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Notification access advances the counter only if a re-check shows it granted; the other
        // two results below advance without re-checking.
        if (requestCode == Constants.REQUEST_NOTIFICATION_PERMISSION) {
            LogUtil.d("skvnksnv", "result notification");
            if (isNotificationAccessEnable()) {
                binding.layoutRequestPermission.ivEnableAccessNotification.setImageDrawable(Utils.getDrawable(this, R.drawable.ic_correct));
                // The cap keeps repeated returns from going past the total, so 3/3 stays 3/3.
                if (countStep < countPermission) {
                    countStep++;
                }
                String stepText = getString(R.string.enable_permission) + " " + countStep + "/" + countPermission;
                binding.layoutRequestPermission.btEnablePermission.setText(stepText);
            }
        } else if (requestCode == PermissionUtils.ACTION_MANAGE_AUTO_START) {
            binding.layoutRequestPermission.ivEnableAutoStart.setImageDrawable(Utils.getDrawable(this, R.drawable.ic_correct));
            isAutoStartEnable = true;
            if (countStep < countPermission) {
                countStep++;
            }
            String stepText = getString(R.string.enable_permission) + " " + countStep + "/" + countPermission;
            binding.layoutRequestPermission.btEnablePermission.setText(stepText);
        } else if (requestCode == PermissionUtils.ACTION_MANAGE_RUN_IN_BACKGROUND) {
            binding.layoutRequestPermission.ivEnableBatteryOptimization.setImageDrawable(Utils.getDrawable(this, R.drawable.ic_correct));
            isBatteryOptimizationEnable = true;
            if (countStep < countPermission) {
                countStep++;
            }
            String stepText = getString(R.string.enable_permission) + " " + countStep + "/" + countPermission;
            binding.layoutRequestPermission.btEnablePermission.setText(stepText);

            // Next appears only after the run-in-background step returns, which the wizard
            // requests last.
            binding.layoutRequestPermission.btNext.setVisibility(View.VISIBLE);
        }
    }

    private void openNotificationScreen() {
        // show notification screen
        fragment = HomeFragment.newInstance();
        // The wizard is hidden and the bottom bar shown, so the user lands on the Home tab.
        loadFragment(fragment);
        binding.layoutRequestPermission.clRequestPermission.setVisibility(View.INVISIBLE);
        showBottomNavigation();
    }

    /**
     * Each tap handles only the first missing step: notification access, then the auto-start
     * dialog where available, then run-in-background; once all are marked done, a tap does
     * nothing.
     */
    void openNotificationPermission() {
        if (!isNotificationAccessEnable()) {
            startActivityForResult(new Intent(Settings.ACTION_NOTIFICATION_LISTENER_SETTINGS), Constants.REQUEST_NOTIFICATION_PERMISSION);
            // 500 ms after opening the system listener settings, InstructionActivity is started
            // with no extras, so it runs its switch animation.
            new Handler().postDelayed(() -> {
                startActivity(new Intent(this, InstructionActivity.class));
            }, 500);

        } else {
            if (isAutoStartAvailable) {
                if (!isAutoStartEnable) {
                    DialogHelper.showRequestAutoStartDialog(this, this);
                } else if (!isBatteryOptimizationEnable) {
                    PermissionUtils.INSTANCE.requestRunInBackground(this);
                }
            } else {
                if (!isBatteryOptimizationEnable) {
                    PermissionUtils.INSTANCE.requestRunInBackground(this);
                }
            }
        }
    }


    private void showAdThenShowNotifications() {
        // When an ad is shown, onInterstitialAdClosed opens the Home screen; with no loaded ad it
        // opens at once.
        InterstitialAd mInterstitialAd = adsHelper.getInterstitialAd();
        if (mInterstitialAd != null) {
            mInterstitialAd.show(MainActivity.this);
        } else {
            openNotificationScreen();
        }
    }

    @Override
    public void onBackPressed() {
        // Selecting the home item runs the navigation listener, which loads a new HomeFragment;
        // back on the home tab closes the activity.
        if (R.id.nav_home != binding.navigation.getSelectedItemId()) {
            binding.navigation.setSelectedItemId(R.id.nav_home);
        } else {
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
        openNotificationScreen();
    }

}
