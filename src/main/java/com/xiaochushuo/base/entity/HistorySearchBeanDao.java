/*
 * Maps HistorySearchBean to and from the HISTORY_SEARCH_BEAN table. createTable builds the table,
 * bindValues writes an entity's fields into a statement's parameters, and readEntity reads one
 * cursor row back into an entity. All of them rely on one fixed column order: _id, NAME,
 * UPDATE_TIME. That order must stay the same in Properties, in the CREATE TABLE statement and in
 * both methods, or values land in the wrong columns.
 */
package com.xiaochushuo.base.entity;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.database.StandardDatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "HISTORY_SEARCH_BEAN", in the form greenDAO's generator gives.
 */
public class HistorySearchBeanDao extends AbstractDao<HistorySearchBean, Long> {

    public static final String TABLENAME = "HISTORY_SEARCH_BEAN";

    /**
     * Properties of entity HistorySearchBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The first number is the column's position in the shared order. The last string is the
         * column name that queries use.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Name = new Property(1, String.class, "name", false, "NAME");
        public final static Property UpdateTime = new Property(2, long.class, "updateTime", false, "UPDATE_TIME");
    }

    public HistorySearchBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // SQLite lets a UNIQUE column hold any number of NULLs, so names are kept unique only
        // while they are set.
        db.execSQL("CREATE TABLE " + constraint + "\"HISTORY_SEARCH_BEAN\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"NAME\" TEXT UNIQUE ," + // 1: name
                "\"UPDATE_TIME\" INTEGER NOT NULL );"); // 2: updateTime
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"HISTORY_SEARCH_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, HistorySearchBean entity) {
        // A statement can be reused, so its old bindings are cleared first. Any field skipped
        // below because it is null then stays bound as SQL NULL. Parameters count from 1, so
        // column 0 is parameter 1.
        stmt.clearBindings();

        Long id = entity.getId();
        // With a null id the column gets NULL, and SQLite assigns the next row id.
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String name = entity.getName();
        if (name != null) {
            stmt.bindString(2, name);
        }
        stmt.bindLong(3, entity.getUpdateTime());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, HistorySearchBean entity) {
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is the cursor index of this entity's first column. It is 0 unless other columns
        // come before it in the row.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public HistorySearchBean readEntity(Cursor cursor, int offset) {
        HistorySearchBean entity = new HistorySearchBean();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, HistorySearchBean entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        // UPDATE_TIME is NOT NULL, so it needs no isNull check.
        entity.setUpdateTime(cursor.getLong(offset + 2));
    }

    @Override
    protected final Long updateKeyAfterInsert(HistorySearchBean entity, long rowId) {
        // Copies the row id SQLite gave the new row into the entity, so hasKey is true afterwards.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(HistorySearchBean entity) {
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(HistorySearchBean entity) {
        // A null id marks an entity that has not been stored yet.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
