/*
 * Screen of shortcuts to the settings the app asks the user to adjust: notification listener
 * access, auto-start, and running in the background. The auto-start row is shown only when
 * PermissionUtils reports that option as available. Listener access also opens an instruction
 * screen shortly after the system settings appear.
 */
package com.rallarex.antispam.activities;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.rallarex.antispam.R;
import com.rallarex.antispam.base.Constants;
import com.rallarex.antispam.base.DialogHelper;
import com.rallarex.antispam.base.PermissionUtils;
import com.rallarex.antispam.databinding.ActivityTroubleshootingBinding;

public class TroubleshootingActivity extends AppCompatActivity {

    private ActivityTroubleshootingBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = ActivityTroubleshootingBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        if (PermissionUtils.INSTANCE.isAutoStartAvailable(this)) {
            binding.llAutoStart.setVisibility(View.VISIBLE);
        } else {
            binding.llAutoStart.setVisibility(View.GONE);
        }

        binding.tvOpenAccessNotificationSetting.setOnClickListener(v -> openAccessNotificationSetting());

        binding.tvOpenAutoStartSetting.setOnClickListener(v -> openAutoStartSetting());

        binding.tvOpenBatteryOptimizationSetting.setOnClickListener(v -> openBatteryOptimizationSetting());

        binding.ivBack.setOnClickListener(view -> {
            onBackPressed();
        });
    }

    /**
     * Opens the system notification-listener settings with a request code. 500 ms later it starts
     * InstructionActivity with the setting's name, so the instructions appear over the settings
     * screen.
     */
    public void openAccessNotificationSetting() {
        Intent intent = new Intent(Settings.ACTION_NOTIFICATION_LISTENER_SETTINGS);
        startActivityForResult(intent, Constants.REQUEST_NOTIFICATION_PERMISSION);

        // Show the instruction screen on top of the system settings
        new Handler().postDelayed(() -> {
            Intent instructionIntent = new Intent(TroubleshootingActivity.this, InstructionActivity.class);
            instructionIntent.putExtra(Constants.EXTRA_SETTING, getString(R.string.access_notification));
            startActivity(instructionIntent);
        }, 500);
    }

    /**
     * Delegates to a dialog from DialogHelper for the auto-start request.
     */
    public void openAutoStartSetting() {
        DialogHelper.showRequestAutoStartDialog(this, this);
    }

    /**
     * Delegates the background-run request to PermissionUtils.
     */
    public void openBatteryOptimizationSetting() {
        PermissionUtils.INSTANCE.requestRunInBackground(this);
    }
}
