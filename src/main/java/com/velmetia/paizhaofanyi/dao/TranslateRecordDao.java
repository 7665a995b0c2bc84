/*
 * Maps TranslateRecord to a five-column SQLite table. The ordinals in Properties match the column
 * order in createTable and the cursor offsets used by the readers, and bindValues writes in that
 * same order as bind indexes 1 to 5. A null field is left unbound on write and read back as null.
 * After an insert, the rowid SQLite assigns is written into the entity, which from then on counts
 * as having a key.
 */
package com.velmetia.paizhaofanyi.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.database.StandardDatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "TRANSLATE_RECORD", in the shape greenDAO's generator gives it: the columns in
 * Properties, and the binding of a TranslateRecord to a statement and back from a cursor.
 */
public class TranslateRecordDao extends AbstractDao<TranslateRecord, Long> {

    public static final String TABLENAME = "TRANSLATE_RECORD";

    /**
     * Properties of entity TranslateRecord.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Because "_id" is declared INTEGER PRIMARY KEY, it is SQLite's rowid, so an insert with
         * the id left unbound lets SQLite choose the value.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Chinese = new Property(1, String.class, "chinese", false, "CHINESE");
        public final static Property English = new Property(2, String.class, "english", false, "ENGLISH");
        public final static Property Catalanguage = new Property(3, String.class, "catalanguage", false, "CATALANGUAGE");
        public final static Property Time = new Property(4, String.class, "time", false, "TIME");
    }

    public TranslateRecordDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // When ifNotExists is false, the statement fails if the table already exists.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"TRANSLATE_RECORD\" (" +
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"CHINESE\" TEXT," + // 1: chinese
                "\"ENGLISH\" TEXT," + // 2: english
                "\"CATALANGUAGE\" TEXT," + // 3: catalanguage
                "\"TIME\" TEXT);"); // 4: time
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, TranslateRecord entity) {
        // Clearing comes first because the statement is reused across entities. Without it, a
        // column left unbound below would keep the previous entity's value; after clearing, it is
        // written as NULL.
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        // Array index i goes to bind index i + 2, since index 1 holds the id: chinese is 2,
        // english 3, catalanguage 4 and time 5.
        String[] texts = {entity.getChinese(), entity.getEnglish(), entity.getCatalanguage(), entity.getTime()};
        for (int i = 0; i < texts.length; i++) {
            if (texts[i] != null) {
                stmt.bindString(i + 2, texts[i]);
            }
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, TranslateRecord entity) {
        // Wraps the raw SQLite statement so both overloads share one binding routine.
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns begin in the cursor row, so its columns need not
        // start at 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public TranslateRecord readEntity(Cursor cursor, int offset) {
        return new TranslateRecord(
                readKey(cursor, offset), // id
                readText(cursor, offset + 1), // chinese
                readText(cursor, offset + 2), // english
                readText(cursor, offset + 3), // catalanguage
                readText(cursor, offset + 4) // time
        );
    }

    @Override
    public void readEntity(Cursor cursor, TranslateRecord entity, int offset) {
        entity.setId(readKey(cursor, offset));
        entity.setChinese(readText(cursor, offset + 1));
        entity.setEnglish(readText(cursor, offset + 2));
        entity.setCatalanguage(readText(cursor, offset + 3));
        entity.setTime(readText(cursor, offset + 4));
    }

    /**
     * Checks isNull first so a NULL column always reads as null.
     */
    private static String readText(Cursor cursor, int index) {
        return cursor.isNull(index) ? null : cursor.getString(index);
    }

    @Override
    protected final Long updateKeyAfterInsert(TranslateRecord entity, long rowId) {
        // Writes the rowid back so the entity just inserted has its key, and hasKey then reports
        // true for it.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(TranslateRecord entity) {
        return entity != null ? entity.getId() : null;
    }

    @Override
    public boolean hasKey(TranslateRecord entity) {
        // Unlike getKey, this dereferences the entity, so a null entity is not accepted.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // true lets the base DAO update and refresh existing rows of this table.
        return true;
    }
}
