/*
 * Maps RecipeCollectBean to and from the RECIPE_COLLECT_BEAN table. createTable builds the table,
 * bindValues turns an entity into statement parameters, and readEntity turns a cursor row back
 * into an entity. Properties, the CREATE TABLE statement and both methods share one column order
 * from _id to UPDATE_TIME and must be changed together.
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
 * DAO for table "RECIPE_COLLECT_BEAN", in the form greenDAO's generator gives.
 */
public class RecipeCollectBeanDao extends AbstractDao<RecipeCollectBean, Long> {

    public static final String TABLENAME = "RECIPE_COLLECT_BEAN";

    /**
     * Properties of entity RecipeCollectBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinals 0 to 6 are the column positions. Statement parameters are those plus 1, and
         * cursor columns are those plus offset.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property RecipeId = new Property(1, String.class, "recipeId", false, "RECIPE_ID");
        public final static Property RecipeTitle = new Property(2, String.class, "recipeTitle", false, "RECIPE_TITLE");
        public final static Property Author = new Property(3, String.class, "author", false, "AUTHOR");
        public final static Property ImageId = new Property(4, String.class, "imageId", false, "IMAGE_ID");
        public final static Property IsHasVideo = new Property(5, boolean.class, "isHasVideo", false, "IS_HAS_VIDEO");
        public final static Property UpdateTime = new Property(6, long.class, "updateTime", false, "UPDATE_TIME");
    }

    public RecipeCollectBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // The four text columns may be NULL. The flag and the time are NOT NULL, matching the
        // entity's primitives. The UNIQUE RECIPE_ID does not stop several rows with a NULL recipe
        // id.
        db.execSQL("CREATE TABLE " + constraint + "\"RECIPE_COLLECT_BEAN\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"RECIPE_ID\" TEXT UNIQUE ," + // 1: recipeId
                "\"RECIPE_TITLE\" TEXT ," + // 2: recipeTitle
                "\"AUTHOR\" TEXT ," + // 3: author
                "\"IMAGE_ID\" TEXT ," + // 4: imageId
                "\"IS_HAS_VIDEO\" INTEGER NOT NULL ," + // 5: isHasVideo
                "\"UPDATE_TIME\" INTEGER NOT NULL );"); // 6: updateTime
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"RECIPE_COLLECT_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, RecipeCollectBean entity) {
        // The statement may carry bindings from its last use. Clearing them makes every null field
        // skipped below go in as SQL NULL.
        stmt.clearBindings();

        Long id = entity.getId();
        // With no id, SQLite assigns one on insert.
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String recipeId = entity.getRecipeId();
        if (recipeId != null) {
            stmt.bindString(2, recipeId);
        }

        String recipeTitle = entity.getRecipeTitle();
        if (recipeTitle != null) {
            stmt.bindString(3, recipeTitle);
        }

        String author = entity.getAuthor();
        if (author != null) {
            stmt.bindString(4, author);
        }

        String imageId = entity.getImageId();
        if (imageId != null) {
            stmt.bindString(5, imageId);
        }
        // The boolean goes in as 1 or 0, since SQLite has no boolean type.
        stmt.bindLong(6, entity.getIsHasVideo() ? 1L : 0L);
        stmt.bindLong(7, entity.getUpdateTime());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, RecipeCollectBean entity) {
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is the cursor index of this entity's first column.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public RecipeCollectBean readEntity(Cursor cursor, int offset) {
        RecipeCollectBean entity = new RecipeCollectBean();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, RecipeCollectBean entity, int offset) {
        // Text columns are read through isNull checks, so a stored NULL comes back as null.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setRecipeId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setRecipeTitle(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setAuthor(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setImageId(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        // Any nonzero value reads as true.
        entity.setIsHasVideo(cursor.getShort(offset + 5) != 0);
        entity.setUpdateTime(cursor.getLong(offset + 6));
    }

    @Override
    protected final Long updateKeyAfterInsert(RecipeCollectBean entity, long rowId) {
        // Gives the entity the row id SQLite assigned, which hasKey and getKey then report.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(RecipeCollectBean entity) {
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(RecipeCollectBean entity) {
        // A null id marks an entity that has not been stored yet.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
