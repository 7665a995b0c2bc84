/*
 * Builds this session's only DAO from a copy of the shared TranslateRecordDao config. It gives
 * that copy an identity scope of the requested type. It then registers the DAO under
 * TranslateRecord, so the base session's generic entity calls reach it.
 */
package com.velmetia.paizhaofanyi.dao;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

import java.util.Map;

/**
 * Holds the DAO of each entity of the schema for one database.
 */
public class DaoSession extends AbstractDaoSession {

    private final DaoConfig translateRecordDaoConfig;

    private final TranslateRecordDao translateRecordDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // The config is cloned so that the identity scope set on the next line belongs to this
        // session alone, not to the map's shared entry.
        translateRecordDaoConfig = daoConfigMap.get(TranslateRecordDao.class).clone();
        translateRecordDaoConfig.initIdentityScope(type);

        translateRecordDao = new TranslateRecordDao(translateRecordDaoConfig, this);

        registerDao(TranslateRecord.class, translateRecordDao);
    }

    public TranslateRecordDao getTranslateRecordDao() {
        return translateRecordDao;
    }
}
