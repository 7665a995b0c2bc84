/*
 * Holds only string constants, the keys under which login, membership, usage-count, reading and
 * language values are stored. Renaming a value here makes anything saved under the old string
 * unreachable.
 */
package com.velmetia.paizhaofanyi.constant;

/**
 * Keys of the values kept in SpUtils, and of the extras the language picker hands back.
 */
public class MyConstant {
    /* 登录 */
    public static final String LOGIN_SUCCESS_DATA = "login_success_data";
    /**
     * The account id and token have their own keys, apart from the cached account info.
     */
    public static final String USER_ACCOUNT_ID = "user_account_id";
    public static final String USER_TOKEN = "user_token";
    public static final String USER_ACCOUNT_INFO = "user_account_info";
    public static final String USER_HEAD_IMG = "user_head_img";
    public static final String APPLY_CANCEL_TIME = "apply_cancel_time";

    /* 会员 */
    public static final String PAY_ORDER_NO = "pay_order_no";
    /**
     * The membership type and both forms of its expiry are stored under separate keys.
     */
    public static final String VIP_TYPE = "vip_type";
    public static final String VIP_EXPIRE_DAYS = "vip_expire_days";
    public static final String VIP_EXPIRE_TIME = "vip_expire_time";

    /* 启动与每日次数 */
    public static final String APP_IS_FIRST = "app_is_first";
    public static final String APP_IS_FIRST_AGREE = "app_is_first_agree";
    public static final String APP_LAST_LOGIN_TIME = "app_last_login_time";
    /**
     * Usage counters kept next to APP_LAST_LOGIN_TIME under the daily-count heading.
     */
    public static final String APP_SPEAK_NUMBER = "app_speak_number";
    public static final String APP_TRAN_NUMBER = "app_tran_number";

    /* 翻译设置 */
    public static final String AUTO_READ = "auto_read";
    public static final String TEXT_RATE = "text_rate";
    public static final String TEXT_PROGRESS = "text_progress";

    /* 语言：中文名与代码 */
    public static final String CH_LANGUAGE = "ch_language";
    public static final String EN_LANGUAGE = "en_language";
    /**
     * The left and right sides each have a CH and an EN key, like the unprefixed pair above.
     */
    public static final String LEFT_CH_LANGUAGE = "left_ch_language";
    public static final String LEFT_EN_LANGUAGE = "left_en_language";
    public static final String RIGHT_CH_LANGUAGE = "right_ch_language";
    public static final String RIGHT_EN_LANGUAGE = "right_en_language";
}
