/*
 * Stores each UserInfoBean as one row of an eight-column TEXT table keyed by LOGINID, and reads
 * rows back into entities. The Properties ordinals, the column order in createTable, the 1-based
 * parameters in bindValues and the cursor offsets in readEntity line up one for one. The key is
 * the loginid string itself, so readKey, getKey, hasKey and updateKeyAfterInsert all work from
 * that field rather than from SQLite's rowid.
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

import com.eldero.android.product.component.user.UserInfoBean;

/** greenDAO DAO of {@link UserInfoBean} (table "USER_INFO_BEAN"), written in the form greenDAO 3.2.2 generates. */
public class UserInfoBeanDao extends AbstractDao<UserInfoBean, String> {

    public static final String TABLENAME = "USER_INFO_BEAN";

    /** Properties of entity UserInfoBean: the columns, used in query conditions. */
    public static class Properties {
        /**
         * The true flag marks loginid as the primary key, matching PRIMARY KEY NOT NULL on the
         * LOGINID column.
         */
        public final static Property Loginid = new Property(0, String.class, "loginid", true, "LOGINID");
        public final static Property Password = new Property(1, String.class, "password", false, "PASSWORD");
        public final static Property Type = new Property(2, String.class, "type", false, "TYPE");
        public final static Property Name = new Property(3, String.class, "name", false, "NAME");
        public final static Property Phone = new Property(4, String.class, "phone", false, "PHONE");
        public final static Property Email = new Property(5, String.class, "email", false, "EMAIL");
        public final static Property Headurl = new Property(6, String.class, "headurl", false, "HEADURL");
        public final static Property Code = new Property(7, String.class, "code", false, "CODE");
    }

    public UserInfoBeanDao(DaoConfig config) {
        super(config);
    }

    public UserInfoBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // A TEXT primary key means a second plain insert with the same loginid breaks the key
        // constraint, and a null loginid breaks NOT NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"USER_INFO_BEAN\" (" +
                "\"LOGINID\" TEXT PRIMARY KEY NOT NULL ," +
                "\"PASSWORD\" TEXT ," +
                "\"TYPE\" TEXT ," +
                "\"NAME\" TEXT ," +
                "\"PHONE\" TEXT ," +
                "\"EMAIL\" TEXT ," +
                "\"HEADURL\" TEXT ," +
                "\"CODE\" TEXT);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"USER_INFO_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, UserInfoBean entity) {
        // Clearing first keeps a reused statement from carrying the previous entity's values; any
        // null field, loginid included, stays unbound and reaches SQLite as NULL.
        stmt.clearBindings();

        String loginid = entity.getLoginid();
        if (loginid != null) {
            stmt.bindString(1, loginid);
        }

        String password = entity.getPassword();
        if (password != null) {
            stmt.bindString(2, password);
        }

        String type = entity.getType();
        if (type != null) {
            stmt.bindString(3, type);
        }

        String name = entity.getName();
        if (name != null) {
            stmt.bindString(4, name);
        }

        String phone = entity.getPhone();
        if (phone != null) {
            stmt.bindString(5, phone);
        }

        String email = entity.getEmail();
        if (email != null) {
            stmt.bindString(6, email);
        }

        String headurl = entity.getHeadurl();
        if (headurl != null) {
            stmt.bindString(7, headurl);
        }

        String code = entity.getCode();
        if (code != null) {
            stmt.bindString(8, code);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, UserInfoBean entity) {
        // Adapts the framework statement so one binding routine serves both statement types.
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // Reads only the key column, at the same offset readEntity uses for loginid; a NULL there
        // yields null.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }

    @Override
    public UserInfoBean readEntity(Cursor cursor, int offset) {
        UserInfoBean entity = new UserInfoBean();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, UserInfoBean entity, int offset) {
        // Field n comes from cursor index offset+n; with offset 0, loginid is read from index 0
        // and code from index 7.
        entity.setLoginid(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setPassword(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setType(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setName(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setPhone(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setEmail(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setHeadurl(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setCode(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
    }

    /**
     * Returns the loginid already on the entity and ignores rowId, because the key is the text
     * column and not SQLite's rowid.
     */
    @Override
    protected final String updateKeyAfterInsert(UserInfoBean entity, long rowId) {
        return entity.getLoginid();
    }

    /**
     * A null entity gives a null key; otherwise the result is the loginid, which is itself null
     * until it is set.
     */
    @Override
    public String getKey(UserInfoBean entity) {
        if (entity != null) {
            return entity.getLoginid();
        } else {
            return null;
        }
    }

    /**
     * Unlike getKey, this reads the entity without a null check, so the argument must not be null;
     * true means a loginid is set.
     */
    @Override
    public boolean hasKey(UserInfoBean entity) {
        return entity.getLoginid() != null;
    }

    /**
     * Lets the three-argument readEntity overwrite the fields of an existing UserInfoBean.
     */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
