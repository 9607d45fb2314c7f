/*
 * Maps RecipeBrowserHistoryBean to and from the RECIPE_BROWSER_HISTORY_BEAN table. createTable
 * builds the table, bindValues writes an entity into an insert or update statement, and readEntity
 * fills an entity from a cursor row. All three, and Properties, depend on one column order from
 * _id through UPDATE_TIME. Adding or moving a field means changing every one of them in step.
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
 * DAO for table "RECIPE_BROWSER_HISTORY_BEAN", in the form greenDAO's generator gives.
 */
public class RecipeBrowserHistoryBeanDao extends AbstractDao<RecipeBrowserHistoryBean, Long> {

    public static final String TABLENAME = "RECIPE_BROWSER_HISTORY_BEAN";

    /**
     * Properties of entity RecipeBrowserHistoryBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinals 0 to 8 match statement parameters 1 to 9 in bindValues and cursor columns
         * offset+0 to offset+8 in readEntity.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property RecipeId = new Property(1, String.class, "recipeId", false, "RECIPE_ID");
        public final static Property Title = new Property(2, String.class, "title", false, "TITLE");
        public final static Property Author = new Property(3, String.class, "author", false, "AUTHOR");
        public final static Property RecipeImgId = new Property(4, String.class, "recipeImgId", false, "RECIPE_IMG_ID");
        public final static Property CollectedNum = new Property(5, int.class, "collectedNum", false, "COLLECTED_NUM");
        public final static Property PraiseNum = new Property(6, int.class, "praiseNum", false, "PRAISE_NUM");
        public final static Property IsHasVideo = new Property(7, boolean.class, "isHasVideo", false, "IS_HAS_VIDEO");
        public final static Property UpdateTime = new Property(8, long.class, "updateTime", false, "UPDATE_TIME");
    }

    public RecipeBrowserHistoryBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // Only the text columns may hold NULL. The counts, the video flag and the time are NOT
        // NULL because the entity keeps them as primitives. The UNIQUE RECIPE_ID still allows
        // several rows whose recipe id is NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"RECIPE_BROWSER_HISTORY_BEAN\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"RECIPE_ID\" TEXT UNIQUE ," + // 1: recipeId
                "\"TITLE\" TEXT ," + // 2: title
                "\"AUTHOR\" TEXT ," + // 3: author
                "\"RECIPE_IMG_ID\" TEXT ," + // 4: recipeImgId
                "\"COLLECTED_NUM\" INTEGER NOT NULL ," + // 5: collectedNum
                "\"PRAISE_NUM\" INTEGER NOT NULL ," + // 6: praiseNum
                "\"IS_HAS_VIDEO\" INTEGER NOT NULL ," + // 7: isHasVideo
                "\"UPDATE_TIME\" INTEGER NOT NULL );"); // 8: updateTime
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"RECIPE_BROWSER_HISTORY_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, RecipeBrowserHistoryBean entity) {
        // Bindings left over from the previous use of the statement are cleared, so every null
        // field skipped below is written as SQL NULL.
        stmt.clearBindings();

        Long id = entity.getId();
        // A null id leaves the column NULL, and SQLite assigns a new row id.
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String recipeId = entity.getRecipeId();
        if (recipeId != null) {
            stmt.bindString(2, recipeId);
        }

        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(3, title);
        }

        String author = entity.getAuthor();
        if (author != null) {
            stmt.bindString(4, author);
        }

        String recipeImgId = entity.getRecipeImgId();
        if (recipeImgId != null) {
            stmt.bindString(5, recipeImgId);
        }
        // Primitives are always bound, so these need no null checks.
        stmt.bindLong(6, entity.getCollectedNum());
        stmt.bindLong(7, entity.getPraiseNum());
        // SQLite has no boolean type, so true is stored as 1 and false as 0.
        stmt.bindLong(8, entity.getIsHasVideo() ? 1L : 0L);
        stmt.bindLong(9, entity.getUpdateTime());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, RecipeBrowserHistoryBean entity) {
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns start in the cursor, which is 0 for a plain query
        // on this table.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public RecipeBrowserHistoryBean readEntity(Cursor cursor, int offset) {
        RecipeBrowserHistoryBean entity = new RecipeBrowserHistoryBean();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, RecipeBrowserHistoryBean entity, int offset) {
        // Nullable columns are checked with isNull first, so a stored NULL reads back as null
        // rather than as an empty or zero value.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setRecipeId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setTitle(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setAuthor(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setRecipeImgId(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setCollectedNum(cursor.getInt(offset + 5));
        entity.setPraiseNum(cursor.getInt(offset + 6));
        // Any nonzero value reads as true. A row written by bindValues holds 1 for true and 0 for
        // false.
        entity.setIsHasVideo(cursor.getShort(offset + 7) != 0);
        entity.setUpdateTime(cursor.getLong(offset + 8));
    }

    @Override
    protected final Long updateKeyAfterInsert(RecipeBrowserHistoryBean entity, long rowId) {
        // Copies SQLite's new row id into the entity, so later updates and deletes find the row.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(RecipeBrowserHistoryBean entity) {
        // A null entity gives a null key instead of an exception.
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(RecipeBrowserHistoryBean entity) {
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true lets greenDAO update rows of this entity in place.
        return true;
    }
}
