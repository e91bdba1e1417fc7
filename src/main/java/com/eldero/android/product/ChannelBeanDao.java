/*
 * Maps ChannelBean to the table CHANNEL_BEAN, whose twenty nullable TEXT columns have no primary
 * key. bindValues writes the entity's fields into statement slots 1 to 20, readEntity reads cursor
 * columns offset+0 to offset+19 back, and the Properties ordinals name the same positions, so
 * column order in createTable, Properties, bindValues and readEntity must stay in step. The key
 * methods return null or false, so this DAO has no key for any entity.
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

import com.eldero.android.product.component.channel.ChannelBean;

/** greenDAO DAO of {@link ChannelBean} (table "CHANNEL_BEAN"), written in the form greenDAO 3.2.2 generates. */
public class ChannelBeanDao extends AbstractDao<ChannelBean, Void> {

    /**
     * DaoConfig reads this static field by name to learn the table name, so it must stay public
     * and static.
     */
    public static final String TABLENAME = "CHANNEL_BEAN";

    /** Properties of entity ChannelBean: the columns, used in query conditions. */
    public static class Properties {
        /**
         * Each Property gives ordinal, Java type, field name, primary-key flag and column name;
         * ordinal n goes with bind slot n+1 and cursor column offset+n.
         */
        public final static Property Id = new Property(0, String.class, "id", false, "ID");
        public final static Property Havenew = new Property(1, String.class, "havenew", false, "HAVENEW");
        public final static Property Channeltype = new Property(2, String.class, "channeltype", false, "CHANNELTYPE");
        public final static Property Firstpic = new Property(3, String.class, "firstpic", false, "FIRSTPIC");
        public final static Property Name = new Property(4, String.class, "name", false, "NAME");
        public final static Property Orderid = new Property(5, String.class, "orderid", false, "ORDERID");
        public final static Property Coltype = new Property(6, String.class, "coltype", false, "COLTYPE");
        public final static Property Type = new Property(7, String.class, "type", false, "TYPE");
        public final static Property Islogin = new Property(8, String.class, "islogin", false, "ISLOGIN");
        public final static Property Hudongtype = new Property(9, String.class, "hudongtype", false, "HUDONGTYPE");
        public final static Property Hudongurl = new Property(10, String.class, "hudongurl", false, "HUDONGURL");
        public final static Property Inventtype = new Property(11, String.class, "inventtype", false, "INVENTTYPE");
        public final static Property Hudongname = new Property(12, String.class, "hudongname", false, "HUDONGNAME");
        public final static Property Remark = new Property(13, String.class, "remark", false, "REMARK");
        public final static Property Cateimgurl = new Property(14, String.class, "cateimgurl", false, "CATEIMGURL");
        public final static Property Lightappurl = new Property(15, String.class, "lightappurl", false, "LIGHTAPPURL");
        public final static Property Issearch = new Property(16, String.class, "issearch", false, "ISSEARCH");
        public final static Property Bannerid = new Property(17, String.class, "bannerid", false, "BANNERID");
        public final static Property Weibotype = new Property(18, String.class, "weibotype", false, "WEIBOTYPE");
        /**
         * Last ordinal is 19; an added column would take ordinal 20, bind slot 21 and cursor
         * offset+20.
         */
        public final static Property Commontype = new Property(19, String.class, "commontype", false, "COMMONTYPE");
    }

    public ChannelBeanDao(DaoConfig config) {
        super(config);
    }

    /**
     * Used by DaoSession, which passes its own cloned config and itself.
     */
    public ChannelBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With true, running on a database that already has the table does nothing; with false, an
        // existing table makes CREATE fail.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // No column is NOT NULL or a primary key, so rows may repeat and any field may be NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"CHANNEL_BEAN\" (" +
                "\"ID\" TEXT ," +
                "\"HAVENEW\" TEXT ," +
                "\"CHANNELTYPE\" TEXT ," +
                "\"FIRSTPIC\" TEXT ," +
                "\"NAME\" TEXT ," +
                "\"ORDERID\" TEXT ," +
                "\"COLTYPE\" TEXT ," +
                "\"TYPE\" TEXT ," +
                "\"ISLOGIN\" TEXT ," +
                "\"HUDONGTYPE\" TEXT ," +
                "\"HUDONGURL\" TEXT ," +
                "\"INVENTTYPE\" TEXT ," +
                "\"HUDONGNAME\" TEXT ," +
                "\"REMARK\" TEXT ," +
                "\"CATEIMGURL\" TEXT ," +
                "\"LIGHTAPPURL\" TEXT ," +
                "\"ISSEARCH\" TEXT ," +
                "\"BANNERID\" TEXT ," +
                "\"WEIBOTYPE\" TEXT ," +
                "\"COMMONTYPE\" TEXT);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a missing table fails.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"CHANNEL_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, ChannelBean entity) {
        // Null fields are skipped below rather than bound, so clearing first makes their slots
        // NULL instead of keeping a value bound for an earlier entity on a reused statement.
        stmt.clearBindings();

        String id = entity.getId();
        if (id != null) {
            // Bind slots start at 1 while the Properties ordinals start at 0.
            stmt.bindString(1, id);
        }

        String havenew = entity.getHavenew();
        if (havenew != null) {
            stmt.bindString(2, havenew);
        }

        String channeltype = entity.getChanneltype();
        if (channeltype != null) {
            stmt.bindString(3, channeltype);
        }

        String firstpic = entity.getFirstpic();
        if (firstpic != null) {
            stmt.bindString(4, firstpic);
        }

        String name = entity.getName();
        if (name != null) {
            stmt.bindString(5, name);
        }

        String orderid = entity.getOrderid();
        if (orderid != null) {
            stmt.bindString(6, orderid);
        }

        String coltype = entity.getColtype();
        if (coltype != null) {
            stmt.bindString(7, coltype);
        }

        String type = entity.getType();
        if (type != null) {
            stmt.bindString(8, type);
        }

        String islogin = entity.getIslogin();
        if (islogin != null) {
            stmt.bindString(9, islogin);
        }

        String hudongtype = entity.getHudongtype();
        if (hudongtype != null) {
            stmt.bindString(10, hudongtype);
        }

        String hudongurl = entity.getHudongurl();
        if (hudongurl != null) {
            stmt.bindString(11, hudongurl);
        }

        String inventtype = entity.getInventtype();
        if (inventtype != null) {
            stmt.bindString(12, inventtype);
        }

        String hudongname = entity.getHudongname();
        if (hudongname != null) {
            stmt.bindString(13, hudongname);
        }

        String remark = entity.getRemark();
        if (remark != null) {
            stmt.bindString(14, remark);
        }

        String cateimgurl = entity.getCateimgurl();
        if (cateimgurl != null) {
            stmt.bindString(15, cateimgurl);
        }

        String lightappurl = entity.getLightappurl();
        if (lightappurl != null) {
            stmt.bindString(16, lightappurl);
        }

        String issearch = entity.getIssearch();
        if (issearch != null) {
            stmt.bindString(17, issearch);
        }

        String bannerid = entity.getBannerid();
        if (bannerid != null) {
            stmt.bindString(18, bannerid);
        }

        String weibotype = entity.getWeibotype();
        if (weibotype != null) {
            stmt.bindString(19, weibotype);
        }

        String commontype = entity.getCommontype();
        if (commontype != null) {
            // Slot 20 is the last column in the CREATE statement.
            stmt.bindString(20, commontype);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, ChannelBean entity) {
        // Wraps the platform statement so both overloads share the single binding routine above.
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    public Void readKey(Cursor cursor, int offset) {
        // No key column exists, so there is nothing to read.
        return null;
    }

    @Override
    public ChannelBean readEntity(Cursor cursor, int offset) {
        // Builds an empty entity and fills it through the overload below, so both read paths set
        // the fields the same way.
        ChannelBean entity = new ChannelBean();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, ChannelBean entity, int offset) {
        // offset lets the entity be read from a cursor whose columns start later; the isNull check
        // makes SQL NULL give Java null instead of leaving getString's result on NULL to the
        // cursor implementation.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setHavenew(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setChanneltype(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setFirstpic(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setName(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setOrderid(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setColtype(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setType(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setIslogin(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setHudongtype(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setHudongurl(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setInventtype(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setHudongname(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setRemark(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setCateimgurl(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setLightappurl(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setIssearch(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        entity.setBannerid(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
        entity.setWeibotype(cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18));
        // offset+19 is the twentieth and last column.
        entity.setCommontype(cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19));
    }

    /**
     * The row id from an insert is dropped and nothing on the entity is changed.
     */
    @Override
    protected final Void updateKeyAfterInsert(ChannelBean entity, long rowId) {
        // Unsupported or missing PK type
        return null;
    }

    /**
     * No key is taken from the entity.
     */
    @Override
    public Void getKey(ChannelBean entity) {
        return null;
    }

    /**
     * Reports that an entity never has a key.
     */
    @Override
    public boolean hasKey(ChannelBean entity) {
        return false;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
