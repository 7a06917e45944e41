/*
 * Shows a setting name taken from an intent extra, plus either a looping on/off animation of a
 * permission switch or, when an instruction extra is present, that text in place of the animation.
 * A delayed Runnable reposts itself until onDestroy clears the handler; the Next button just goes
 * back.
 */
package com.rallarex.antispam.activities;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.rallarex.antispam.base.Constants;
import com.rallarex.antispam.databinding.ActivityInstructionBinding;

public class InstructionActivity extends AppCompatActivity {
    private ActivityInstructionBinding binding;
    private final Handler handler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityInstructionBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        String extraSetting = getIntent().getStringExtra(Constants.EXTRA_SETTING);
        binding.tvSetting.setText(extraSetting);
        String extraInstruction = getIntent().getStringExtra(Constants.EXTRA_INSTRUCTION);
        if (extraInstruction == null) {
            // A one-element array lets the anonymous Runnable change the flag, since captured
            // locals must be effectively final.
            final boolean[] isOn = {false};
            // Timing: the first run at 1000 ms turns the switch on and waits 2000 ms, the next
            // turns it off and waits 1000 ms, so the cycle repeats every 3 seconds.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (!isOn[0]) {
                        handler.postDelayed(this, 2000);
                        isOn[0] = true;
                        binding.switchPermission.setChecked(true);
                    } else {
                        handler.postDelayed(this, 1000);
                        isOn[0] = false;
                        binding.switchPermission.setChecked(false);
                    }
                }
            }, 1000);
        } else {
            binding.clInstruction.setVisibility(View.GONE);
            binding.tvInstruction.setText(extraInstruction);
        }
        binding.btNext.setOnClickListener(v -> {
            onBackPressed();
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dropping every pending callback stops the self-reposting loop, so it no longer touches
        // the binding once the activity is gone.
        handler.removeCallbacksAndMessages(null);
    }

}
