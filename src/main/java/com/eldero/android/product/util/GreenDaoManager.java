/*
 * Keeps one process-wide instance that opens the database file once per application context and
 * hands out the DAOs of a single session. init must run before any getter, since each getter reads
 * the session it creates; a later init with the same application context leaves everything as it
 * is, while another context closes the old helper and opens a new one.
 */
package com.eldero.android.product.util;

import android.content.Context;

import com.eldero.android.product.ChannelBeanDao;
import com.eldero.android.product.DaoMaster;
import com.eldero.android.product.DaoSession;
import com.eldero.android.product.InfoBeanDao;
import com.eldero.android.product.LightAppBeanDao;
import com.eldero.android.product.MySubscribeBeanDao;
import com.eldero.android.product.ResourceBeanDao;
import com.eldero.android.product.SCInfoBeanDao;
import com.eldero.android.product.SearchHistoryBeanDao;
import com.eldero.android.product.SubscribeClassifyBeanDao;
import com.eldero.android.product.SubscribeInfoBeanDao;
import com.eldero.android.product.UserInfoBeanDao;
import com.eldero.android.product.ZRUserInfoBeanDao;

import org.greenrobot.greendao.identityscope.IdentityScopeType;

/** Opens the app's database once (at the splash) and hands out its DAOs. */
public class GreenDaoManager {

    private static final String DB_NAME = "jmportal.db";

    private static final GreenDaoManager INSTANCE = new GreenDaoManager();

    private Context context;
    /**
     * Kept so that a new init can close the database it opened before.
     */
    private DaoMaster.DevOpenHelper helper;
    private DaoSession daoSession;

    public static GreenDaoManager getInstance() {
        return INSTANCE;
    }

    /** Opens the database of the application the context belongs to; again only for another application. */
    public synchronized void init(Context context) {
        Context app = context.getApplicationContext();
        // Compared by identity; the application context is one object per process, so repeated
        // calls from any activity return here.
        if (daoSession != null && app == this.context) {
            return;
        }
        if (helper != null) {
            helper.close();
        }
        this.context = app;
        // greenDAO's DevOpenHelper drops and recreates every table when the schema version
        // changes, so stored rows do not survive such an upgrade.
        helper = new DaoMaster.DevOpenHelper(app, DB_NAME);
        // With no identity scope each load builds new objects, so two reads of one row give two
        // separate instances and nothing is cached between them.
        daoSession = new DaoMaster(helper.getWritableDb()).newSession(IdentityScopeType.None);
    }

    public InfoBeanDao getInfoDao() {
        return daoSession.getInfoBeanDao();
    }

    public ResourceBeanDao getResourceDao() {
        return daoSession.getResourceBeanDao();
    }

    public LightAppBeanDao getLightAppDao() {
        return daoSession.getLightAppBeanDao();
    }

    public MySubscribeBeanDao getMySubscribeDao() {
        return daoSession.getMySubscribeBeanDao();
    }

    public SubscribeInfoBeanDao getSubscribeInfoDao() {
        return daoSession.getSubscribeInfoBeanDao();
    }

    public SubscribeClassifyBeanDao getSubscribeClassifyDao() {
        return daoSession.getSubscribeClassifyBeanDao();
    }

    public SearchHistoryBeanDao getSearchHistoryDao() {
        return daoSession.getSearchHistoryBeanDao();
    }

    public SCInfoBeanDao getSCInfoBeanDao() {
        return daoSession.getSCInfoBeanDao();
    }

    public UserInfoBeanDao getUserInfoBeanDao() {
        return daoSession.getUserInfoBeanDao();
    }

    public ZRUserInfoBeanDao getZRUserInfoDao() {
        return daoSession.getZRUserInfoBeanDao();
    }

    public ChannelBeanDao getChannelDao() {
        return daoSession.getChannelBeanDao();
    }
}
