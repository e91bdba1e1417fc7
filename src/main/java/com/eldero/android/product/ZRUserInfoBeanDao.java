/*
 * Persists each ZRUserInfoBean as one row of a seventeen-column TEXT table keyed by IID, and
 * rebuilds entities from cursor rows. Properties gives each field an ordinal and a column name,
 * and createTable declares the columns in ordinal order. bindValues binds field n to parameter
 * n+1, and readEntity reads field n from cursor index offset+n, so the four must stay in step when
 * a field changes. The key is the iid string: getKey, hasKey, readKey and updateKeyAfterInsert all
 * use that field, and the rowId passed after an insert is ignored.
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

import com.eldero.android.product.zrzyb.mine.mvp.ZRUserInfoBean;

/** greenDAO DAO of {@link ZRUserInfoBean} (table "ZRUSER_INFO_BEAN"), written in the form greenDAO 3.2.2 generates. */
public class ZRUserInfoBeanDao extends AbstractDao<ZRUserInfoBean, String> {

    /**
     * The same name is written out inside createTable and dropTable; keep the three in step.
     */
    public static final String TABLENAME = "ZRUSER_INFO_BEAN";

    /** Properties of entity ZRUserInfoBean: the columns, used in query conditions. */
    public static class Properties {
        /**
         * The true flag makes iid the key property, matching PRIMARY KEY NOT NULL on the IID
         * column.
         */
        public final static Property Iid = new Property(0, String.class, "iid", true, "IID");
        public final static Property Uuid = new Property(1, String.class, "uuid", false, "UUID");
        /**
         * Camel-case property names map to upper-case underscored columns: loginName becomes
         * LOGIN_NAME, and likewise headUrl HEAD_URL, idCard ID_CARD, workUnit WORK_UNIT and
         * nickName NICK_NAME.
         */
        public final static Property LoginName = new Property(2, String.class, "loginName", false, "LOGIN_NAME");
        public final static Property Pwd = new Property(3, String.class, "pwd", false, "PWD");
        public final static Property Name = new Property(4, String.class, "name", false, "NAME");
        public final static Property Age = new Property(5, String.class, "age", false, "AGE");
        public final static Property Sex = new Property(6, String.class, "sex", false, "SEX");
        public final static Property Enable = new Property(7, String.class, "enable", false, "ENABLE");
        public final static Property Mobile = new Property(8, String.class, "mobile", false, "MOBILE");
        public final static Property Phone = new Property(9, String.class, "phone", false, "PHONE");
        public final static Property HeadUrl = new Property(10, String.class, "headUrl", false, "HEAD_URL");
        public final static Property Email = new Property(11, String.class, "email", false, "EMAIL");
        public final static Property IdCard = new Property(12, String.class, "idCard", false, "ID_CARD");
        public final static Property Authentication = new Property(13, String.class, "authentication", false, "AUTHENTICATION");
        public final static Property Type = new Property(14, String.class, "type", false, "TYPE");
        public final static Property WorkUnit = new Property(15, String.class, "workUnit", false, "WORK_UNIT");
        public final static Property NickName = new Property(16, String.class, "nickName", false, "NICK_NAME");
    }

    public ZRUserInfoBeanDao(DaoConfig config) {
        super(config);
    }

    public ZRUserInfoBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // ifNotExists true adds "IF NOT EXISTS " so a repeat call leaves an existing table
        // untouched; false makes SQLite fail if the table exists.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // Every column is TEXT, so age and other number-like values are stored and read back as
        // strings without conversion; only IID carries a constraint.
        db.execSQL("CREATE TABLE " + constraint + "\"ZRUSER_INFO_BEAN\" (" +
                "\"IID\" TEXT PRIMARY KEY NOT NULL ," +
                "\"UUID\" TEXT ," +
                "\"LOGIN_NAME\" TEXT ," +
                "\"PWD\" TEXT ," +
                "\"NAME\" TEXT ," +
                "\"AGE\" TEXT ," +
                "\"SEX\" TEXT ," +
                "\"ENABLE\" TEXT ," +
                "\"MOBILE\" TEXT ," +
                "\"PHONE\" TEXT ," +
                "\"HEAD_URL\" TEXT ," +
                "\"EMAIL\" TEXT ," +
                "\"ID_CARD\" TEXT ," +
                "\"AUTHENTICATION\" TEXT ," +
                "\"TYPE\" TEXT ," +
                "\"WORK_UNIT\" TEXT ," +
                "\"NICK_NAME\" TEXT);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, SQLite reports an error when the table is absent.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"ZRUSER_INFO_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, ZRUserInfoBean entity) {
        // Clearing first stops a reused statement from carrying over the previous entity's values;
        // a null field stays unbound and is written as NULL, which the NOT NULL IID column
        // refuses.
        stmt.clearBindings();

        String iid = entity.getIid();
        if (iid != null) {
            // Parameter 1 is ordinal 0, and each later field follows one up, ending with nickName,
            // ordinal 16, at parameter 17.
            stmt.bindString(1, iid);
        }

        String uuid = entity.getUuid();
        if (uuid != null) {
            stmt.bindString(2, uuid);
        }

        String loginName = entity.getLoginName();
        if (loginName != null) {
            stmt.bindString(3, loginName);
        }

        String pwd = entity.getPwd();
        if (pwd != null) {
            stmt.bindString(4, pwd);
        }

        String name = entity.getName();
        if (name != null) {
            stmt.bindString(5, name);
        }

        String age = entity.getAge();
        if (age != null) {
            stmt.bindString(6, age);
        }

        String sex = entity.getSex();
        if (sex != null) {
            stmt.bindString(7, sex);
        }

        String enable = entity.getEnable();
        if (enable != null) {
            stmt.bindString(8, enable);
        }

        String mobile = entity.getMobile();
        if (mobile != null) {
            stmt.bindString(9, mobile);
        }

        String phone = entity.getPhone();
        if (phone != null) {
            stmt.bindString(10, phone);
        }

        String headUrl = entity.getHeadUrl();
        if (headUrl != null) {
            stmt.bindString(11, headUrl);
        }

        String email = entity.getEmail();
        if (email != null) {
            stmt.bindString(12, email);
        }

        String idCard = entity.getIdCard();
        if (idCard != null) {
            stmt.bindString(13, idCard);
        }

        String authentication = entity.getAuthentication();
        if (authentication != null) {
            stmt.bindString(14, authentication);
        }

        String type = entity.getType();
        if (type != null) {
            stmt.bindString(15, type);
        }

        String workUnit = entity.getWorkUnit();
        if (workUnit != null) {
            stmt.bindString(16, workUnit);
        }

        String nickName = entity.getNickName();
        if (nickName != null) {
            stmt.bindString(17, nickName);
        }
    }

    /**
     * Wraps the framework SQLiteStatement so both overloads go through the same binding code.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, ZRUserInfoBean entity) {
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // Reads the key from index offset+0, the first of this entity's columns and the same place
        // readEntity takes iid from.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }

    @Override
    public ZRUserInfoBean readEntity(Cursor cursor, int offset) {
        // Builds an empty entity and fills it through the three-argument readEntity, which can
        // also refresh existing objects.
        ZRUserInfoBean entity = new ZRUserInfoBean();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, ZRUserInfoBean entity, int offset) {
        // Each value comes from cursor index offset+n; with offset 3, iid is read from index 3 and
        // nickName from index 19. A SQL NULL becomes null, not an empty string.
        entity.setIid(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setUuid(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setLoginName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setPwd(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setName(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setAge(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setSex(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setEnable(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setMobile(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setPhone(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setHeadUrl(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setEmail(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setIdCard(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setAuthentication(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setType(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setWorkUnit(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setNickName(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
    }

    /**
     * Hands back the iid the entity already holds and ignores rowId, because the key is the IID
     * text and not SQLite's rowid.
     */
    @Override
    protected final String updateKeyAfterInsert(ZRUserInfoBean entity, long rowId) {
        return entity.getIid();
    }

    @Override
    public String getKey(ZRUserInfoBean entity) {
        // Returns null for a null entity; otherwise returns the iid, which is null on an entity
        // not yet given one.
        if (entity != null) {
            return entity.getIid();
        } else {
            return null;
        }
    }

    /**
     * Reads getIid without a null check, so the argument must not be null; true means an iid is
     * set.
     */
    @Override
    public boolean hasKey(ZRUserInfoBean entity) {
        return entity.getIid() != null;
    }

    /**
     * Allows the three-argument readEntity to overwrite an existing ZRUserInfoBean's fields in
     * place.
     */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
