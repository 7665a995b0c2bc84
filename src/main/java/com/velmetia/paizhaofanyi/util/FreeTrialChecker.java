/*
 * Grants users who are not VIP one free use per translation type per calendar day, and grants VIP
 * users any number. The record for each type holds the day as a yyyy-MM-dd string in the default
 * locale plus a use count. Records are read and written through AppUtils.
 */
package com.velmetia.paizhaofanyi.util;

import com.velmetia.paizhaofanyi.entity.FreeRecord;
import com.velmetia.paizhaofanyi.entity.UserProfile;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class FreeTrialChecker {
    public static final Companion Companion = new Companion(null);
    private static FreeTrialChecker instance = new FreeTrialChecker();

    public static final FreeTrialChecker getInstance() {
        return instance;
    }

    /**
     * Returns true when the use is allowed and records it. Example: a record dated today with
     * times 1 gives false, while one dated an earlier day is reset to today with times 1 and gives
     * true.
     */
    public final boolean tryConsumeFreeTimes(String transType) {
        if (UserProfile.isVip()) {
            return true;
        }
        FreeRecord record = AppUtils.INSTANCE.getFreeRecord(transType);
        Locale locale = Locale.getDefault();
        String today = new SimpleDateFormat("yyyy-MM-dd", locale)
                .format(new Date());
        if (record == null) {
            FreeRecord newRecord = new FreeRecord(today, 1);
            AppUtils.INSTANCE.setFreeRecord(transType, newRecord);
            return true;
        } else if (today.equals(record.getDate())) {
            if (record.getTimes() < 1) {
                record.setTimes(1);
                return true;
            }
            return false;
        } else {
            record.setDate(today);
            record.setTimes(1);
            AppUtils.INSTANCE.setFreeRecord(transType, record);
            return true;
        }
    }

    public static final class Companion {
        public final FreeTrialChecker getInstance() {
            return FreeTrialChecker.getInstance();
        }

        private Companion() {
        }

        public Companion(DefaultConstructorMarker constructorMarker) {
            this();
        }
    }
}
