package com.velmetia.paizhaofanyi.entity;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * The account's cancellation request as the server reports it: its status, the account, when it
 * was applied for and when the account is to be cancelled.
 */
public class AccountCancelInfo {
    public String status;
    public String mobile;
    public String applyTime;
    public String canncelTime;
    public int consumeDays;

    /**
     * The apply time in milliseconds; 0 when the server gave none or in another form.
     */
    public long convertApplyTime() {
        try {
            // The result uses the device's default time zone. Locale.CHINA only affects format
            // symbols, not the zone.
            return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).parse(applyTime).getTime();
        } catch (ParseException | NullPointerException e) {
            // Also reached when applyTime is null, because parse then throws NullPointerException.
            return 0;
        }
    }
}
