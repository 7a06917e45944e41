/*
 * Settings screen built from one switch and a column of rows. The switch mirrors SharedPref's
 * receive-messages flag and writes each change straight back. The other rows start the
 * app-management or troubleshooting screens, a rate dialog, a feedback message, a share sheet or
 * the privacy-policy page in a browser.
 */
package com.rallarex.antispam.fragments;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import com.rallarex.antispam.R;
import com.rallarex.antispam.activities.AddAppActivity;
import com.rallarex.antispam.activities.MainActivity;
import com.rallarex.antispam.activities.TroubleshootingActivity;
import com.rallarex.antispam.base.Constants;
import com.rallarex.antispam.base.DialogHelper;
import com.rallarex.antispam.base.SharedPref;
import com.rallarex.antispam.base.Utils;
import com.rallarex.antispam.databinding.FragmentSettingBinding;

public class SettingFragment extends Fragment {

    private FragmentSettingBinding binding;
    private Context context;
    private MainActivity rootActivity;
    private Utils utils;
    /**
     * Returns a fragment with an empty argument Bundle.
     */
    public static SettingFragment newInstance() {

        Bundle args = new Bundle();

        SettingFragment fragment = new SettingFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * The host must be MainActivity, as the cast throws otherwise; rootActivity is used to size
     * the rate dialog.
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
        binding = FragmentSettingBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        utils = new Utils(context);
        // The stored state is applied before the listener is attached, so setting the initial
        // value does not write it back to SharedPref.
        binding.switchReceiveMessages.setChecked(SharedPref.getInstance(context).isReceiveMessagesOn());
        binding.switchReceiveMessages.setOnCheckedChangeListener((compoundButton, isChecked) -> {
            SharedPref.getInstance(context).setReceiveMessages(isChecked);
        });

        binding.tvManageApps.setOnClickListener(v -> onClickManageApps());
        binding.tvTroubleshooting.setOnClickListener(v -> onClickTroubleshooting());
        binding.tvRate.setOnClickListener(v -> onClickRate());
        binding.tvFeedback.setOnClickListener(v -> onClickFeedback());
        binding.tvShare.setOnClickListener(v -> shareMore());
        binding.tvPrivacyPolicy.setOnClickListener(v -> onClickPrivacyPolicy());

    }

    void onClickManageApps(){
        Intent intent = new Intent(context, AddAppActivity.class);
        // Tells AddAppActivity it was reached from settings and not from another entry point.
        intent.putExtra(Constants.EXTRA_OPEN_FROM_SETTING, true);
        startActivity(intent);
    }

    void onClickTroubleshooting(){
        Intent intent = new Intent(context, TroubleshootingActivity.class);
        startActivity(intent);
    }

    /**
     * Rate dialog with three choices: rate opens the Play Store, feedback sends the same message
     * as the feedback row, cancel just closes. Each choice dismisses the dialog.
     */
    void onClickRate(){//rate
        View view = getLayoutInflater().inflate(R.layout.dialog_rate_app, null);
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        AlertDialog mDialog = builder.create();
        if(mDialog.getWindow() != null) {
            mDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }

        TextView tvRate = view.findViewById(R.id.tv_rate);
        TextView tvFeedback = view.findViewById(R.id.tv_feedback);
        TextView tvCancel = view.findViewById(R.id.tv_cancel);

        tvRate.setOnClickListener(v -> {
            Utils.openPlayStore(getContext());
            mDialog.dismiss();
        });

        tvFeedback.setOnClickListener(v -> {
            Utils.sendFeedback(context, getString(R.string.feedback_from),"");
            mDialog.dismiss();
        });

        tvCancel.setOnClickListener(v -> mDialog.dismiss());

        mDialog.setView(view);
        mDialog.show();
        // Widened to 95% of the activity after show().
        DialogHelper.setDialogWidth(rootActivity, mDialog, 0.95f);
    }

    void onClickFeedback(){
        Utils.sendFeedback(context, getString(R.string.feedback_from),"");
    }

    /**
     * Sends the share text followed by a space and the app's URI as plain text through
     * ACTION_SEND.
     */
    private void shareMore() {
        String shareBody = getString(R.string.share_app_content) + " " + Utils.getAppUri();
        Intent sharingIntent = new Intent(Intent.ACTION_SEND);
        sharingIntent.setType("text/plain");
        sharingIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
        startActivity(sharingIntent);
    }

    /**
     * Opens the privacy-policy URL from a string resource with ACTION_VIEW, which normally
     * resolves to a browser.
     */
    void onClickPrivacyPolicy(){
        Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.link_privacy_policy)));
        startActivity(browserIntent);
    }
}
