/*
 * Maps ResourceBean objects to rows of the RESOURCE_BEAN SQLite table for greenDAO, using a Long
 * ROW_ID as the key. createTable and dropTable manage the schema. On writes, the AbstractDao base
 * class hands a compiled statement to bindValues, which fills 25 parameters in Properties ordinal
 * order. On reads, readEntity copies cursor columns back through setters at the same positions,
 * and after an insert updateKeyAfterInsert stores the new row id on the object. Properties, the
 * CREATE TABLE column list, bindValues and readEntity must stay in the same order: changing one
 * without the others shifts every later column.
 */
package com.eldero.android.product;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.database.StandardDatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

import com.eldero.android.product.component.resource.ResourceBean;

/** greenDAO DAO of {@link ResourceBean} (table "RESOURCE_BEAN"), written in the form greenDAO 3.2.2 generates. */
public class ResourceBeanDao extends AbstractDao<ResourceBean, Long> {

    /**
     * Table name used by query code; it matches the quoted name inside the createTable and
     * dropTable SQL, so a rename has to change those strings too.
     */
    public static final String TABLENAME = "RESOURCE_BEAN";

    /** Properties of entity ResourceBean: the columns, used in query conditions. */
    public static class Properties {
        /**
         * Each Property holds the ordinal, the Java type, the field name, a primary-key flag and
         * the column name. The ordinal is the cursor column relative to offset and one less than
         * the bind index: OrderId, for example, has ordinal 13, is read at offset + 13 and is
         * bound at index 14. RowId is the only property flagged as the primary key.
         */
        public final static Property RowId = new Property(0, Long.class, "rowId", true, "ROW_ID");
        public final static Property ResourceId = new Property(1, String.class, "resourceId", false, "RESOURCE_ID");
        public final static Property ResourceName = new Property(2, String.class, "resourceName", false, "RESOURCE_NAME");
        public final static Property ResourceType = new Property(3, String.class, "resourceType", false, "RESOURCE_TYPE");
        public final static Property CommonType = new Property(4, String.class, "commonType", false, "COMMON_TYPE");
        public final static Property HudongType = new Property(5, String.class, "hudongType", false, "HUDONG_TYPE");
        public final static Property InventType = new Property(6, String.class, "inventType", false, "INVENT_TYPE");
        public final static Property HudongUrl = new Property(7, String.class, "hudongUrl", false, "HUDONG_URL");
        public final static Property LightAppType = new Property(8, String.class, "lightAppType", false, "LIGHT_APP_TYPE");
        public final static Property LightAppUrl = new Property(9, String.class, "lightAppUrl", false, "LIGHT_APP_URL");
        public final static Property ShowType = new Property(10, String.class, "showType", false, "SHOW_TYPE");
        public final static Property CateImgUrl = new Property(11, String.class, "cateImgUrl", false, "CATE_IMG_URL");
        public final static Property IsLogin = new Property(12, String.class, "isLogin", false, "IS_LOGIN");
        /**
         * OrderId, IsComment and IsSearch are primitive ints, so their columns are INTEGER NOT
         * NULL; a primitive always has a value to store.
         */
        public final static Property OrderId = new Property(13, int.class, "orderId", false, "ORDER_ID");
        public final static Property BannerId = new Property(14, String.class, "bannerId", false, "BANNER_ID");
        public final static Property ParId = new Property(15, String.class, "parId", false, "PAR_ID");
        public final static Property ChannelId = new Property(16, String.class, "channelId", false, "CHANNEL_ID");
        public final static Property CateId = new Property(17, String.class, "cateId", false, "CATE_ID");
        public final static Property WeiboType = new Property(18, String.class, "weiboType", false, "WEIBO_TYPE");
        public final static Property IsComment = new Property(19, int.class, "isComment", false, "IS_COMMENT");
        public final static Property IsSearch = new Property(20, int.class, "isSearch", false, "IS_SEARCH");
        public final static Property IsTop = new Property(21, String.class, "isTop", false, "IS_TOP");
        public final static Property ShowTopView = new Property(22, String.class, "showTopView", false, "SHOW_TOP_VIEW");
        public final static Property Time = new Property(23, String.class, "time", false, "TIME");
        public final static Property ExtraInfo = new Property(24, String.class, "extraInfo", false, "EXTRA_INFO");
    }

    public ResourceBeanDao(DaoConfig config) {
        super(config);
    }

    /**
     * Constructor that receives the owning DaoSession together with the table configuration; the
     * one-argument form above takes the configuration only.
     */
    public ResourceBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // When ifNotExists is true the statement becomes CREATE TABLE IF NOT EXISTS, so running it
        // against an existing schema does nothing instead of raising an SQL error.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // ROW_ID is INTEGER PRIMARY KEY AUTOINCREMENT, so SQLite chooses the value when none is
        // bound and never reuses the ids of deleted rows. The three INTEGER NOT NULL columns back
        // the primitive int fields, and every TEXT column accepts NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"RESOURCE_BEAN\" (" +
                "\"ROW_ID\" INTEGER PRIMARY KEY AUTOINCREMENT ," +
                "\"RESOURCE_ID\" TEXT ," +
                "\"RESOURCE_NAME\" TEXT ," +
                "\"RESOURCE_TYPE\" TEXT ," +
                "\"COMMON_TYPE\" TEXT ," +
                "\"HUDONG_TYPE\" TEXT ," +
                "\"INVENT_TYPE\" TEXT ," +
                "\"HUDONG_URL\" TEXT ," +
                "\"LIGHT_APP_TYPE\" TEXT ," +
                "\"LIGHT_APP_URL\" TEXT ," +
                "\"SHOW_TYPE\" TEXT ," +
                "\"CATE_IMG_URL\" TEXT ," +
                "\"IS_LOGIN\" TEXT ," +
                "\"ORDER_ID\" INTEGER NOT NULL ," +
                "\"BANNER_ID\" TEXT ," +
                "\"PAR_ID\" TEXT ," +
                "\"CHANNEL_ID\" TEXT ," +
                "\"CATE_ID\" TEXT ," +
                "\"WEIBO_TYPE\" TEXT ," +
                "\"IS_COMMENT\" INTEGER NOT NULL ," +
                "\"IS_SEARCH\" INTEGER NOT NULL ," +
                "\"IS_TOP\" TEXT ," +
                "\"SHOW_TOP_VIEW\" TEXT ," +
                "\"TIME\" TEXT ," +
                "\"EXTRA_INFO\" TEXT);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // ifExists adds IF EXISTS, so dropping a table that is absent does not fail; dropping the
        // table discards all stored rows.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"RESOURCE_BEAN\"";
        db.execSQL(sql);
    }

    /**
     * Fills the parameters of an insert or update statement from the entity, using bind index =
     * property ordinal + 1.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, ResourceBean entity) {
        // Compiled statements are reused across entities, and null fields are skipped rather than
        // bound. Without clearBindings, a null field would keep the value bound for the previous
        // entity.
        stmt.clearBindings();

        // A null rowId leaves parameter 1 as NULL, which lets SQLite assign the key on insert; a
        // non-null rowId targets that exact row.
        Long rowId = entity.getRowId();
        if (rowId != null) {
            stmt.bindLong(1, rowId);
        }

        String resourceId = entity.getResourceId();
        if (resourceId != null) {
            stmt.bindString(2, resourceId);
        }

        String resourceName = entity.getResourceName();
        if (resourceName != null) {
            stmt.bindString(3, resourceName);
        }

        String resourceType = entity.getResourceType();
        if (resourceType != null) {
            stmt.bindString(4, resourceType);
        }

        String commonType = entity.getCommonType();
        if (commonType != null) {
            stmt.bindString(5, commonType);
        }

        String hudongType = entity.getHudongType();
        if (hudongType != null) {
            stmt.bindString(6, hudongType);
        }

        String inventType = entity.getInventType();
        if (inventType != null) {
            stmt.bindString(7, inventType);
        }

        String hudongUrl = entity.getHudongUrl();
        if (hudongUrl != null) {
            stmt.bindString(8, hudongUrl);
        }

        String lightAppType = entity.getLightAppType();
        if (lightAppType != null) {
            stmt.bindString(9, lightAppType);
        }

        String lightAppUrl = entity.getLightAppUrl();
        if (lightAppUrl != null) {
            stmt.bindString(10, lightAppUrl);
        }

        String showType = entity.getShowType();
        if (showType != null) {
            stmt.bindString(11, showType);
        }

        String cateImgUrl = entity.getCateImgUrl();
        if (cateImgUrl != null) {
            stmt.bindString(12, cateImgUrl);
        }

        String isLogin = entity.getIsLogin();
        if (isLogin != null) {
            stmt.bindString(13, isLogin);
        }
        // orderId is a primitive int, so it is bound unconditionally; if it was never set, 0 is
        // stored.
        stmt.bindLong(14, entity.getOrderId());

        String bannerId = entity.getBannerId();
        if (bannerId != null) {
            stmt.bindString(15, bannerId);
        }

        String parId = entity.getParId();
        if (parId != null) {
            stmt.bindString(16, parId);
        }

        String channelId = entity.getChannelId();
        if (channelId != null) {
            stmt.bindString(17, channelId);
        }

        String cateId = entity.getCateId();
        if (cateId != null) {
            stmt.bindString(18, cateId);
        }

        String weiboType = entity.getWeiboType();
        if (weiboType != null) {
            stmt.bindString(19, weiboType);
        }
        // isComment and isSearch, at indexes 20 and 21, are also primitive ints and are always
        // bound.
        stmt.bindLong(20, entity.getIsComment());
        stmt.bindLong(21, entity.getIsSearch());

        String isTop = entity.getIsTop();
        if (isTop != null) {
            stmt.bindString(22, isTop);
        }

        String showTopView = entity.getShowTopView();
        if (showTopView != null) {
            stmt.bindString(23, showTopView);
        }

        String time = entity.getTime();
        if (time != null) {
            stmt.bindString(24, time);
        }

        String extraInfo = entity.getExtraInfo();
        if (extraInfo != null) {
            stmt.bindString(25, extraInfo);
        }
    }

    /**
     * Adapter for the platform SQLiteStatement: it wraps the statement and calls the
     * DatabaseStatement version, so both paths bind in the same way.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, ResourceBean entity) {
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    /**
     * Reads the key from the first column of this entity's part of the cursor row. offset is
     * nonzero when several entities share one row; for example, an entity starting at offset 25
     * has its key at column 25.
     */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    /**
     * Creates an empty ResourceBean and delegates to the three-argument readEntity, so the column
     * mapping is kept in one place.
     */
    @Override
    public ResourceBean readEntity(Cursor cursor, int offset) {
        ResourceBean entity = new ResourceBean();
        readEntity(cursor, entity, offset);
        return entity;
    }

    /**
     * Overwrites every field of the given entity from columns offset through offset + 24. Nullable
     * columns become null through the isNull check. ORDER_ID, IS_COMMENT and IS_SEARCH are read
     * directly with getInt because the schema declares them NOT NULL.
     */
    @Override
    public void readEntity(Cursor cursor, ResourceBean entity, int offset) {
        entity.setRowId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setResourceId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setResourceName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setResourceType(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setCommonType(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setHudongType(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setInventType(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setHudongUrl(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setLightAppType(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setLightAppUrl(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setShowType(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setCateImgUrl(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setIsLogin(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        // No isNull check here: the column cannot hold NULL, and a primitive int setter could not
        // accept one.
        entity.setOrderId(cursor.getInt(offset + 13));
        entity.setBannerId(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setParId(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setChannelId(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        entity.setCateId(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
        entity.setWeiboType(cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18));
        entity.setIsComment(cursor.getInt(offset + 19));
        entity.setIsSearch(cursor.getInt(offset + 20));
        entity.setIsTop(cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21));
        entity.setShowTopView(cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22));
        entity.setTime(cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23));
        entity.setExtraInfo(cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24));
    }

    /**
     * Called after an insert with the row id SQLite returned, so the object then carries the key
     * that getKey and hasKey report.
     */
    @Override
    protected final Long updateKeyAfterInsert(ResourceBean entity, long rowId) {
        entity.setRowId(rowId);
        return rowId;
    }

    /**
     * A null entity gives a null key instead of an exception, and so does an entity whose rowId
     * has not been set.
     */
    @Override
    public Long getKey(ResourceBean entity) {
        if (entity != null) {
            return entity.getRowId();
        } else {
            return null;
        }
    }

    /**
     * True once rowId is set, whether by the caller or by updateKeyAfterInsert. Unlike getKey,
     * this dereferences the entity, so it must not receive null.
     */
    @Override
    public boolean hasKey(ResourceBean entity) {
        return entity.getRowId() != null;
    }

    /**
     * Reports entities as mutable objects with setters, which is what readEntity and
     * updateKeyAfterInsert work through.
     */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
