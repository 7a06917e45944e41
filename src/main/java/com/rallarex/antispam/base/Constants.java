/*
 * Shared constants: package names of the messaging and mail apps the code refers to, request and
 * result codes for activity results, intent extra keys, a delay before showing an ad and a page
 * size.
 */
package com.rallarex.antispam.base;

public class Constants {
    // package name
    public static final String LINE_PACKAGE_NAME = "jp.naver.line.android";
    public static final String WHATSAPP_PACKAGE_NAME = "com.whatsapp";
    public static final String MESSENGER_PACKAGE_NAME = "com.facebook.orca";
    public static final String TELEGRAM_PACKAGE_NAME = "org.telegram.messenger";
    public static final String SKYPE_PACKAGE_NAME = "com.skype.raider";
    public static final String SNAPCHAT_PACKAGE_NAME = "com.snapchat.android";
    public static final String WECHAT_PACKAGE_NAME = "com.tencent.mm";
    public static final String VIBER_PACKAGE_NAME = "com.viber.voip";
    public static final String INSTAGRAM_PACKAGE_NAME = "com.instagram.android";
    public static final String KAKAO_TALK_PACKAGE_NAME = "com.kakao.talk";
    public static final String VK_PACKAGE_NAME = "com.vkontakte.android";
    public static final String ZALO_PACKAGE_NAME = "com.zing.zalo";
    public static final String IMO_PACKAGE_NAME = "com.imo.android.imoim";
    public static final String GMAIL_PACKAGE_NAME = "com.google.android.gm";

    // request code and result
    public static final int REQUEST_NOTIFICATION_PERMISSION = 1001;
    public static final int REQUEST_AUTO_START = 1002;
    public static final int REQUEST_BATTERY_OPTIMIZATION = 1003;
    public static final int REQUEST_SINGLE_APP_NOTIFICATION = 1004;
    public static final int REQUEST_SINGLE_SENDER_NOTIFICATION = 1005;
    public static final int REQUEST_SEARCH_NOTIFICATION = 1006;
    /**
     * Custom result codes are positive, so they never clash with the platform's RESULT_OK (-1) or
     * RESULT_CANCELED (0).
     */
    public static final int RESULT_DELETE = 101;
    public static final int RESULT_OPEN_SELECTED_NOTIFICATION = 106;

    /**
     * Intent extra keys: sender and receiver must use the same constant, or the lookup finds
     * nothing.
     */
    public static final String EXTRA_OPEN_FROM_SETTING = "extraOpenFromSetting";
    public static final String EXTRA_INSTRUCTION = "extraInstruction";
    public static final String EXTRA_SETTING = "extraSetting";
    public static final String EXTRA_OPEN_FROM_SINGLE_SENDER_ACTIVITY = "openFromSingleSenderActivity";
    public static final String EXTRA_SENDER = "extra_sender";
    public static final String EXTRA_PACKAGE_NAME = "extra_package_name";
    public static final String EXTRA_NOTIFICATION = "extra_notification_info";
    public static final String EXTRA_SELECTED_POST_DATE_POSITION = "selectedPostDatePosition";
    public static final String EXTRA_OPEN_FROM_SEARCH = "extraOpenFromSearch";

    /**
     * Delay in milliseconds: 3500 ms is 3.5 seconds.
     */
    public static final long SECOND_DELAY_MILLIS_TO_SHOW_AD = 3500;

    /**
     * Maximum number of items fetched for one page.
     */
    public static final int PER_PAGE_LIMIT = 50;
}
