/*
 * Holds one DAO per entity for one session. For each of the eleven DAOs the constructor clones the
 * master's DaoConfig, gives the clone its own identity scope of the requested type, builds the DAO
 * on it and registers it under its entity class, so the base session's generic entity methods can
 * find the right DAO. clear empties every DAO's identity scope, and the getters return the same
 * DAO instances for the session's life.
 */
package com.eldero.android.product;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

import com.eldero.android.product.component.info.InfoBean;
import com.eldero.android.product.component.resource.ResourceBean;
import com.eldero.android.product.component.lightapp.LightAppBean;
import com.eldero.android.product.component.subscribe.bean.MySubscribeBean;
import com.eldero.android.product.component.subscribe.bean.SubscribeInfoBean;
import com.eldero.android.product.component.subscribe.bean.SubscribeClassifyBean;
import com.eldero.android.product.component.search.SearchHistory;
import com.eldero.android.product.component.collect.CollectBean;
import com.eldero.android.product.component.user.UserInfoBean;
import com.eldero.android.product.zrzyb.mine.mvp.ZRUserInfoBean;
import com.eldero.android.product.component.channel.ChannelBean;

/** One session on the app's database: holds one DAO per entity. */
public class DaoSession extends AbstractDaoSession {

    /**
     * The configs are kept because clear works on their identity scopes.
     */
    private final DaoConfig infoBeanDaoConfig;
    private final DaoConfig resourceBeanDaoConfig;
    private final DaoConfig lightAppBeanDaoConfig;
    private final DaoConfig mySubscribeBeanDaoConfig;
    private final DaoConfig subscribeInfoBeanDaoConfig;
    private final DaoConfig subscribeClassifyBeanDaoConfig;
    private final DaoConfig searchHistoryBeanDaoConfig;
    private final DaoConfig sCInfoBeanDaoConfig;
    private final DaoConfig userInfoBeanDaoConfig;
    private final DaoConfig zRUserInfoBeanDaoConfig;
    private final DaoConfig channelBeanDaoConfig;

    /**
     * Built once in the constructor; the getters below hand out these same objects.
     */
    private final InfoBeanDao infoBeanDao;
    private final ResourceBeanDao resourceBeanDao;
    private final LightAppBeanDao lightAppBeanDao;
    private final MySubscribeBeanDao mySubscribeBeanDao;
    private final SubscribeInfoBeanDao subscribeInfoBeanDao;
    private final SubscribeClassifyBeanDao subscribeClassifyBeanDao;
    private final SearchHistoryBeanDao searchHistoryBeanDao;
    private final SCInfoBeanDao sCInfoBeanDao;
    private final UserInfoBeanDao userInfoBeanDao;
    private final ZRUserInfoBeanDao zRUserInfoBeanDao;
    private final ChannelBeanDao channelBeanDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig> daoConfigMap) {
        super(db);

        // The clone keeps this session's identity scope apart from other sessions built from the
        // same master map; a class missing from the map gives null here and a NullPointerException
        // on clone.
        infoBeanDaoConfig = daoConfigMap.get(InfoBeanDao.class).clone();
        // IdentityScopeType.Session gives this DAO an entity cache; IdentityScopeType.None gives
        // it none.
        infoBeanDaoConfig.initIdentityScope(type);

        resourceBeanDaoConfig = daoConfigMap.get(ResourceBeanDao.class).clone();
        resourceBeanDaoConfig.initIdentityScope(type);

        lightAppBeanDaoConfig = daoConfigMap.get(LightAppBeanDao.class).clone();
        lightAppBeanDaoConfig.initIdentityScope(type);

        mySubscribeBeanDaoConfig = daoConfigMap.get(MySubscribeBeanDao.class).clone();
        mySubscribeBeanDaoConfig.initIdentityScope(type);

        subscribeInfoBeanDaoConfig = daoConfigMap.get(SubscribeInfoBeanDao.class).clone();
        subscribeInfoBeanDaoConfig.initIdentityScope(type);

        subscribeClassifyBeanDaoConfig = daoConfigMap.get(SubscribeClassifyBeanDao.class).clone();
        subscribeClassifyBeanDaoConfig.initIdentityScope(type);

        searchHistoryBeanDaoConfig = daoConfigMap.get(SearchHistoryBeanDao.class).clone();
        searchHistoryBeanDaoConfig.initIdentityScope(type);

        sCInfoBeanDaoConfig = daoConfigMap.get(SCInfoBeanDao.class).clone();
        sCInfoBeanDaoConfig.initIdentityScope(type);

        userInfoBeanDaoConfig = daoConfigMap.get(UserInfoBeanDao.class).clone();
        userInfoBeanDaoConfig.initIdentityScope(type);

        zRUserInfoBeanDaoConfig = daoConfigMap.get(ZRUserInfoBeanDao.class).clone();
        zRUserInfoBeanDaoConfig.initIdentityScope(type);

        channelBeanDaoConfig = daoConfigMap.get(ChannelBeanDao.class).clone();
        channelBeanDaoConfig.initIdentityScope(type);

        // DAOs are built only after every config has its scope, and each gets this session so it
        // can reach the others.
        infoBeanDao = new InfoBeanDao(infoBeanDaoConfig, this);
        resourceBeanDao = new ResourceBeanDao(resourceBeanDaoConfig, this);
        lightAppBeanDao = new LightAppBeanDao(lightAppBeanDaoConfig, this);
        mySubscribeBeanDao = new MySubscribeBeanDao(mySubscribeBeanDaoConfig, this);
        subscribeInfoBeanDao = new SubscribeInfoBeanDao(subscribeInfoBeanDaoConfig, this);
        subscribeClassifyBeanDao = new SubscribeClassifyBeanDao(subscribeClassifyBeanDaoConfig, this);
        searchHistoryBeanDao = new SearchHistoryBeanDao(searchHistoryBeanDaoConfig, this);
        sCInfoBeanDao = new SCInfoBeanDao(sCInfoBeanDaoConfig, this);
        userInfoBeanDao = new UserInfoBeanDao(userInfoBeanDaoConfig, this);
        zRUserInfoBeanDao = new ZRUserInfoBeanDao(zRUserInfoBeanDaoConfig, this);
        channelBeanDao = new ChannelBeanDao(channelBeanDaoConfig, this);

        // registerDao maps an entity class to its DAO, which the base session uses when given an
        // entity rather than a DAO.
        registerDao(InfoBean.class, infoBeanDao);
        registerDao(ResourceBean.class, resourceBeanDao);
        registerDao(LightAppBean.class, lightAppBeanDao);
        registerDao(MySubscribeBean.class, mySubscribeBeanDao);
        registerDao(SubscribeInfoBean.class, subscribeInfoBeanDao);
        registerDao(SubscribeClassifyBean.class, subscribeClassifyBeanDao);
        // The entity class registered here is SearchHistory, so passing a SearchHistory to the
        // session reaches searchHistoryBeanDao.
        registerDao(SearchHistory.class, searchHistoryBeanDao);
        // Likewise a CollectBean given to the session is handled by sCInfoBeanDao.
        registerDao(CollectBean.class, sCInfoBeanDao);
        registerDao(UserInfoBean.class, userInfoBeanDao);
        registerDao(ZRUserInfoBean.class, zRUserInfoBeanDao);
        registerDao(ChannelBean.class, channelBeanDao);
    }

    /**
     * Only cached entities are dropped, so later loads read from the database; no stored row is
     * touched.
     */
    public void clear() {
        infoBeanDaoConfig.clearIdentityScope();
        resourceBeanDaoConfig.clearIdentityScope();
        lightAppBeanDaoConfig.clearIdentityScope();
        mySubscribeBeanDaoConfig.clearIdentityScope();
        subscribeInfoBeanDaoConfig.clearIdentityScope();
        subscribeClassifyBeanDaoConfig.clearIdentityScope();
        searchHistoryBeanDaoConfig.clearIdentityScope();
        sCInfoBeanDaoConfig.clearIdentityScope();
        userInfoBeanDaoConfig.clearIdentityScope();
        zRUserInfoBeanDaoConfig.clearIdentityScope();
        channelBeanDaoConfig.clearIdentityScope();
    }

    /**
     * Returns the same instance on every call for this session.
     */
    public InfoBeanDao getInfoBeanDao() {
        return infoBeanDao;
    }

    public ResourceBeanDao getResourceBeanDao() {
        return resourceBeanDao;
    }

    public LightAppBeanDao getLightAppBeanDao() {
        return lightAppBeanDao;
    }

    public MySubscribeBeanDao getMySubscribeBeanDao() {
        return mySubscribeBeanDao;
    }

    public SubscribeInfoBeanDao getSubscribeInfoBeanDao() {
        return subscribeInfoBeanDao;
    }

    public SubscribeClassifyBeanDao getSubscribeClassifyBeanDao() {
        return subscribeClassifyBeanDao;
    }

    public SearchHistoryBeanDao getSearchHistoryBeanDao() {
        return searchHistoryBeanDao;
    }

    public SCInfoBeanDao getSCInfoBeanDao() {
        return sCInfoBeanDao;
    }

    public UserInfoBeanDao getUserInfoBeanDao() {
        return userInfoBeanDao;
    }

    public ZRUserInfoBeanDao getZRUserInfoBeanDao() {
        return zRUserInfoBeanDao;
    }

    /**
     * The DAO for CHANNEL_BEAN, whose entities have no key, so it is used through queries and
     * inserts rather than lookups by key.
     */
    public ChannelBeanDao getChannelBeanDao() {
        return channelBeanDao;
    }
}
