/*
 * Lazy singleton that holds one DaoSession for translate_record.db. The database is opened
 * writable through the application context the first time getDaoSession is called.
 */
package com.velmetia.paizhaofanyi.utils;

import com.velmetia.paizhaofanyi.BApp;
import com.velmetia.paizhaofanyi.dao.DaoMaster;
import com.velmetia.paizhaofanyi.dao.DaoSession;

/**
 * Opens the translation history database on first use and hands out its session.
 */
public class SDKInit {
    private static final String DB_NAME = "translate_record.db";

    private static SDKInit instance;

    private DaoSession daoSession;

    /**
     * Synchronized so that concurrent first calls still create only one instance.
     */
    public static synchronized SDKInit getInstance() {
        if (instance == null) {
            instance = new SDKInit();
        }
        return instance;
    }

    /**
     * Synchronized so that two threads making the first call cannot open the database twice.
     */
    public synchronized DaoSession getDaoSession() {
        if (daoSession == null) {
            // greenDAO's OpenHelper creates the tables when the database file is first created.
            DaoMaster.OpenHelper helper = new DaoMaster.OpenHelper(BApp.getApp(), DB_NAME);
            daoSession = new DaoMaster(helper.getWritableDb()).newSession();
        }
        return daoSession;
    }
}
