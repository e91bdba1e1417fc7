/*
 * Registers one DAO class per entity with the greenDAO base class, which builds a DaoConfig for
 * each; newSession hands those configs to a DaoSession. createAllTables and dropAllTables run each
 * DAO's static table method in the same order. OpenHelper creates every table when the database is
 * first made, and DevOpenHelper drops and recreates every table on any version upgrade, so stored
 * rows are lost then.
 */
package com.eldero.android.product;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;
import org.greenrobot.greendao.database.StandardDatabase;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

/** Master of the app's greenDAO schema: creates and drops its tables and opens sessions. */
public class DaoMaster extends AbstractDaoMaster {

    /**
     * Passed to both the base master and the open helper; raising it makes existing databases go
     * through onUpgrade, which under DevOpenHelper wipes them.
     */
    public static final int SCHEMA_VERSION = 1;

    /** Creates underlying database table using DAOs. */
    public static void createAllTables(Database db, boolean ifNotExists) {
        // ifNotExists is passed on to every table unchanged.
        InfoBeanDao.createTable(db, ifNotExists);
        ResourceBeanDao.createTable(db, ifNotExists);
        LightAppBeanDao.createTable(db, ifNotExists);
        MySubscribeBeanDao.createTable(db, ifNotExists);
        SubscribeInfoBeanDao.createTable(db, ifNotExists);
        SubscribeClassifyBeanDao.createTable(db, ifNotExists);
        SearchHistoryBeanDao.createTable(db, ifNotExists);
        SCInfoBeanDao.createTable(db, ifNotExists);
        UserInfoBeanDao.createTable(db, ifNotExists);
        ZRUserInfoBeanDao.createTable(db, ifNotExists);
        // An entity added to the schema needs a line here, in dropAllTables and in the
        // constructor's registrations.
        ChannelBeanDao.createTable(db, ifNotExists);
    }

    /** Drops underlying database table using DAOs. */
    public static void dropAllTables(Database db, boolean ifExists) {
        InfoBeanDao.dropTable(db, ifExists);
        ResourceBeanDao.dropTable(db, ifExists);
        LightAppBeanDao.dropTable(db, ifExists);
        MySubscribeBeanDao.dropTable(db, ifExists);
        SubscribeInfoBeanDao.dropTable(db, ifExists);
        SubscribeClassifyBeanDao.dropTable(db, ifExists);
        SearchHistoryBeanDao.dropTable(db, ifExists);
        SCInfoBeanDao.dropTable(db, ifExists);
        UserInfoBeanDao.dropTable(db, ifExists);
        ZRUserInfoBeanDao.dropTable(db, ifExists);
        ChannelBeanDao.dropTable(db, ifExists);
    }

    public DaoMaster(SQLiteDatabase db) {
        // Wraps a platform SQLiteDatabase in greenDAO's Database type and uses the other
        // constructor.
        this(new StandardDatabase(db));
    }

    public DaoMaster(Database db) {
        // DaoSession looks up each DAO class in the config map and clones the result, so a DAO it
        // builds but that is not registered here would give null and fail on clone.
        super(db, SCHEMA_VERSION);
        registerDaoClass(InfoBeanDao.class);
        registerDaoClass(ResourceBeanDao.class);
        registerDaoClass(LightAppBeanDao.class);
        registerDaoClass(MySubscribeBeanDao.class);
        registerDaoClass(SubscribeInfoBeanDao.class);
        registerDaoClass(SubscribeClassifyBeanDao.class);
        registerDaoClass(SearchHistoryBeanDao.class);
        registerDaoClass(SCInfoBeanDao.class);
        registerDaoClass(UserInfoBeanDao.class);
        registerDaoClass(ZRUserInfoBeanDao.class);
        registerDaoClass(ChannelBeanDao.class);
    }

    @Override
    public DaoSession newSession() {
        // The Session scope caches loaded entities by key for the life of the session.
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }

    @Override
    public DaoSession newSession(IdentityScopeType type) {
        // The type chosen here is applied to every DAO of the new session.
        return new DaoSession(db, type, daoConfigMap);
    }

    /** Calls {@link #createAllTables(Database, boolean)} in {@link #onCreate(Database)}. */
    public static abstract class OpenHelper extends DatabaseOpenHelper {
        public OpenHelper(Context context, String name) {
            super(context, name, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(Database db) {
            // Runs only on a newly made database, so plain CREATE is used; an existing table would
            // make it fail.
            createAllTables(db, false);
        }
    }

    /** On an upgrade drops all tables and creates them anew. */
    public static class DevOpenHelper extends OpenHelper {
        public DevOpenHelper(Context context, String name) {
            super(context, name);
        }

        @Override
        public void onUpgrade(Database db, int oldVersion, int newVersion) {
            // IF EXISTS lets the upgrade go on when a table is missing; oldVersion and newVersion
            // are not looked at, and onCreate then builds every table empty.
            dropAllTables(db, true);
            onCreate(db);
        }
    }
}
