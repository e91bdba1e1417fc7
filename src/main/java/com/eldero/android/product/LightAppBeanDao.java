/*
 * Maps LightAppBean objects to rows of the LIGHT_APP_BEAN table and back for AbstractDao. Each
 * property's ordinal sets its column position in createTable, its parameter index (ordinal + 1) in
 * bindValues and its cursor column (offset + ordinal) in readEntity. The Long id is the SQLite row
 * id: it is assigned on insert when null and copied back by updateKeyAfterInsert. OrderId is the
 * only int property and the only column declared NOT NULL; every other field apart from the id is
 * a String that may be NULL.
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

import com.eldero.android.product.component.lightapp.LightAppBean;

/** greenDAO DAO of {@link LightAppBean} (table "LIGHT_APP_BEAN"), written in the form greenDAO 3.2.2 generates. */
public class LightAppBeanDao extends AbstractDao<LightAppBean, Long> {

    /**
     * Must match the quoted table name used in createTable and dropTable.
     */
    public static final String TABLENAME = "LIGHT_APP_BEAN";

    /** Properties of entity LightAppBean: the columns, used in query conditions. */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property AppId = new Property(1, String.class, "appId", false, "APP_ID");
        public final static Property AppName = new Property(2, String.class, "appName", false, "APP_NAME");
        public final static Property IconPath = new Property(3, String.class, "iconPath", false, "ICON_PATH");
        public final static Property Url = new Property(4, String.class, "url", false, "URL");
        public final static Property Type = new Property(5, String.class, "type", false, "TYPE");
        public final static Property LightAppType = new Property(6, String.class, "lightAppType", false, "LIGHT_APP_TYPE");
        public final static Property HudongType = new Property(7, String.class, "hudongType", false, "HUDONG_TYPE");
        public final static Property IsShowTopView = new Property(8, String.class, "isShowTopView", false, "IS_SHOW_TOP_VIEW");
        public final static Property IsOpen = new Property(9, String.class, "isOpen", false, "IS_OPEN");
        public final static Property Flag = new Property(10, String.class, "flag", false, "FLAG");
        public final static Property ResourceId = new Property(11, String.class, "resourceId", false, "RESOURCE_ID");
        /**
         * OrderId, ordinal 12, is the one int property. IsShowTopView, IsOpen and IsMyService are
         * Strings stored as TEXT, not as numbers.
         */
        public final static Property OrderId = new Property(12, int.class, "orderId", false, "ORDER_ID");
        /**
         * The last ordinal is 13, so the table has 14 columns and bindValues' highest parameter
         * index is 14.
         */
        public final static Property IsMyService = new Property(13, String.class, "isMyService", false, "IS_MY_SERVICE");
    }

    public LightAppBeanDao(DaoConfig config) {
        super(config);
    }

    public LightAppBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // IF NOT EXISTS lets this run again on a database that already has the table without an
        // SQL error.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // Column order follows the Properties ordinals. AUTOINCREMENT makes SQLite give each new
        // row an id above any it has used in this table.
        db.execSQL("CREATE TABLE " + constraint + "\"LIGHT_APP_BEAN\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," +
                "\"APP_ID\" TEXT ," +
                "\"APP_NAME\" TEXT ," +
                "\"ICON_PATH\" TEXT ," +
                "\"URL\" TEXT ," +
                "\"TYPE\" TEXT ," +
                "\"LIGHT_APP_TYPE\" TEXT ," +
                "\"HUDONG_TYPE\" TEXT ," +
                "\"IS_SHOW_TOP_VIEW\" TEXT ," +
                "\"IS_OPEN\" TEXT ," +
                "\"FLAG\" TEXT ," +
                "\"RESOURCE_ID\" TEXT ," +
                "\"ORDER_ID\" INTEGER NOT NULL ," +
                "\"IS_MY_SERVICE\" TEXT);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // Without IF EXISTS, dropping a missing table raises an SQL error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"LIGHT_APP_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, LightAppBean entity) {
        // Resets every parameter to NULL, so a null String field, which is skipped below, cannot
        // carry over a value bound for an earlier entity on the same statement.
        stmt.clearBindings();

        // A null id leaves parameter 1 NULL, so SQLite assigns the row id on insert.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String appId = entity.getAppId();
        if (appId != null) {
            stmt.bindString(2, appId);
        }

        String appName = entity.getAppName();
        if (appName != null) {
            stmt.bindString(3, appName);
        }

        String iconPath = entity.getIconPath();
        if (iconPath != null) {
            stmt.bindString(4, iconPath);
        }

        String url = entity.getUrl();
        if (url != null) {
            stmt.bindString(5, url);
        }

        String type = entity.getType();
        if (type != null) {
            stmt.bindString(6, type);
        }

        String lightAppType = entity.getLightAppType();
        if (lightAppType != null) {
            stmt.bindString(7, lightAppType);
        }

        String hudongType = entity.getHudongType();
        if (hudongType != null) {
            stmt.bindString(8, hudongType);
        }

        String isShowTopView = entity.getIsShowTopView();
        if (isShowTopView != null) {
            stmt.bindString(9, isShowTopView);
        }

        String isOpen = entity.getIsOpen();
        if (isOpen != null) {
            stmt.bindString(10, isOpen);
        }

        String flag = entity.getFlag();
        if (flag != null) {
            stmt.bindString(11, flag);
        }

        String resourceId = entity.getResourceId();
        if (resourceId != null) {
            stmt.bindString(12, resourceId);
        }
        // OrderId is always bound, at index 13 for ordinal 12, since an int cannot be null; it
        // fills the NOT NULL ORDER_ID column.
        stmt.bindLong(13, entity.getOrderId());

        String isMyService = entity.getIsMyService();
        if (isMyService != null) {
            stmt.bindString(14, isMyService);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, LightAppBean entity) {
        // Wraps the Android statement so both overloads go through the single binding routine.
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads just the key from this entity's first column at offset, giving null for NULL.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public LightAppBean readEntity(Cursor cursor, int offset) {
        // Delegates to the three-argument readEntity so the column mapping lives in one place.
        LightAppBean entity = new LightAppBean();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, LightAppBean entity, int offset) {
        // isNull turns NULL columns into null, so a NULL _id stays null instead of the 0 getLong
        // would give. With offset 0, AppId is column 1 and IsMyService column 13.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setAppId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setAppName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setIconPath(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setUrl(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setType(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setLightAppType(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setHudongType(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setIsShowTopView(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setIsOpen(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setFlag(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setResourceId(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        // Read with getInt and no null check, matching the NOT NULL column.
        entity.setOrderId(cursor.getInt(offset + 12));
        entity.setIsMyService(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
    }

    @Override
    protected final Long updateKeyAfterInsert(LightAppBean entity, long rowId) {
        // The row id is the _id SQLite chose or was given, so it is set on the entity and also
        // returned as the key.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(LightAppBean entity) {
        // A null entity yields a null key instead of an exception.
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(LightAppBean entity) {
        // Requires a non-null entity. It returns false while no id has been assigned.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true lets AbstractDao write the new id into the instance after an insert.
        return true;
    }
}
