/*
 * Static helpers for the screens: dp conversion, date and time text, app labels and icons by
 * package name, a connectivity check and window setup. Others start intents for web links, the
 * store page and an email draft. Only dpToPx has an instance form, which uses the context passed
 * to the constructor; every other method takes its context per call.
 */
package com.rallarex.antispam.base;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.text.format.DateFormat;
import android.view.WindowManager;

import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.RoundedBitmapDrawable;
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory;

import com.rallarex.antispam.BuildConfig;
import com.rallarex.antispam.R;

import java.util.Calendar;
import java.util.Date;

public class Utils {
    private final Context context;

    public Utils(Context context) {
        this.context = context;
    }

    public int dpToPx(int dp) {
        return dpToPx(context, dp);
    }

    public static int dpToPx(Context context, int dp) {
        // density is pixels per dp, e.g. 16 dp at density 2.75 gives 44 px after rounding.
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }

    /**
     * The local calendar day as yyyyMMdd, e.g. 20261217: one value per day.
     */
    public static int getFormattedDateByTimeMillis(long timeMillis) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(timeMillis);
        // Calendar months count from 0, hence the +1. Multiplying the year by 10000 and the month
        // by 100 leaves two digits each for month and day, so a later day is always a larger
        // number. The default time zone decides where a day starts.
        return calendar.get(Calendar.YEAR) * 10000 + (calendar.get(Calendar.MONTH) + 1) * 100 + calendar.get(Calendar.DAY_OF_MONTH);
    }

    public static String getTimeFromTimeMillis(long timeMillis) {
        // Fixed 24-hour pattern, whatever the user's 12/24-hour setting.
        return DateFormat.format("HH:mm", timeMillis).toString();
    }

    /**
     * The time for a notification posted today, its date otherwise.
     */
    public static String getFormattedPostTime(Context context, long timeMillis) {
        // Compares day numbers, so a notification from late yesterday shows a date even when only
        // minutes old; both branches use the user's locale formats.
        if (getFormattedDateByTimeMillis(timeMillis) == getFormattedDateByTimeMillis(System.currentTimeMillis())) {
            return DateFormat.getTimeFormat(context).format(new Date(timeMillis));
        }
        return DateFormat.getDateFormat(context).format(new Date(timeMillis));
    }

    public static String getFullFormattedPostTime(Context context, long timeMillis) {
        Date date = new Date(timeMillis);
        // Time first, then the long date, joined by a comma.
        return DateFormat.getTimeFormat(context).format(date) + ", " + DateFormat.getLongDateFormat(context).format(date);
    }

    public static String getFormattedPostDate(Context context, long timeMillis) {
        return DateFormat.getLongDateFormat(context).format(new Date(timeMillis));
    }

    /**
     * The app's label, or the package name when the app is not installed.
     */
    public static String getAppNameFromPackageName(Context context, String packageName) {
        PackageManager pm = context.getPackageManager();
        try {
            return pm.getApplicationLabel(pm.getApplicationInfo(packageName, 0)).toString();
        } catch (PackageManager.NameNotFoundException e) {
            return packageName;
        }
    }

    public static Drawable getAppIconFromPackageName(Context context, String packageName) {
        PackageManager pm = context.getPackageManager();
        try {
            return pm.getApplicationIcon(packageName);
        } catch (PackageManager.NameNotFoundException e) {
            // An uninstalled package falls back to the system's default activity icon.
            return pm.getDefaultActivityIcon();
        }
    }

    public static Drawable getRoundAppIcon(Context context, String packageName) {
        RoundedBitmapDrawable drawable = RoundedBitmapDrawableFactory.create(context.getResources(),
                drawableToBitmap(getAppIconFromPackageName(context, packageName)));
        // Cropped to a circle from a bitmap drawn at the icon's intrinsic size.
        drawable.setCircular(true);
        return drawable;
    }

    /**
     * Draws the drawable into a new bitmap, which the caller may recycle.
     */
    public static Bitmap drawableToBitmap(Drawable drawable) {
        // Drawables such as plain colour fills report -1 as intrinsic size and createBitmap
        // rejects sizes below 1, so each side is at least 1 px.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, drawable.getIntrinsicWidth()),
                Math.max(1, drawable.getIntrinsicHeight()), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // A drawable paints only within its bounds, so they are set to cover the whole canvas.
        drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
        drawable.draw(canvas);
        return bitmap;
    }

    public static boolean isOnline(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = cm.getActiveNetworkInfo();
        // No active network gives null, which counts as offline.
        return networkInfo != null && networkInfo.isConnected();
    }

    public static Drawable getDrawable(Context context, int drawableRes) {
        return ContextCompat.getDrawable(context, drawableRes);
    }

    /**
     * Draws the activity behind the status and navigation bars over the given background.
     */
    public static void setFullscreenBackground(Activity activity, Context context, int drawableRes) {
        // FLAG_LAYOUT_NO_LIMITS lets the window extend past the screen decorations, so the
        // background shows under the system bars.
        activity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS, WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        activity.getWindow().setBackgroundDrawable(getDrawable(context, drawableRes));
    }

    public static void openTermsOfService(Context context) {
        openLink(context, context.getString(R.string.link_terms_of_service));
    }

    public static void openPrivacyPolicy(Context context) {
        openLink(context, context.getString(R.string.link_privacy_policy));
    }

    /**
     * Opens the link in the browser; the caller may be the application context.
     */
    private static void openLink(Context context, String link) {
        // FLAG_ACTIVITY_NEW_TASK is needed to start an activity from a context that is not an
        // activity.
        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(link)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    /**
     * Opens the app's page in the Play Store app, or in the browser without it.
     */
    public static void openPlayStore(Context context) {
        try {
            // Only a store app handles the market: scheme; without one, ActivityNotFoundException
            // switches to the https page from getAppUri.
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + BuildConfig.APPLICATION_ID)));
        } catch (ActivityNotFoundException e) {
            openLink(context, getAppUri());
        }
    }

    public static void sendFeedback(Context context, String subject, String body) {
        // ACTION_SENDTO with a bare mailto: URI limits the choice to email apps; the recipient
        // comes from a string resource.
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:"));
        intent.putExtra(Intent.EXTRA_EMAIL, new String[]{context.getString(R.string.feedback_email)});
        intent.putExtra(Intent.EXTRA_SUBJECT, subject);
        intent.putExtra(Intent.EXTRA_TEXT, body);
        context.startActivity(intent);
    }

    public static String getAppUri() {
        // Web address of this app's store page, keyed by the application id.
        return "https://play.google.com/store/apps/details?id=" + BuildConfig.APPLICATION_ID;
    }
}
