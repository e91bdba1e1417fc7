/*
 * Gives greenDAO data access classes boolean wrappers around inserts, updates and deletes on the
 * DAO that each subclass supplies through getDao. Each write wrapper catches only SQLiteException
 * and returns false for it, so any other runtime exception still reaches the caller. The two read
 * methods have no wrapper at all.
 */
package com.eldero.android.complat.dao;

import android.database.sqlite.SQLiteException;

import java.util.List;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.query.QueryBuilder;

/**
 * des:封装dao的通用方法，可根据实际需求进行扩充
 */
public abstract class BaseDao<M, K> {

    /**
     * Called again for every wrapper call, and the operation runs on whatever DAO it returns at
     * that moment.
     */
    public abstract AbstractDao<M, K> getDao();

    /**
     * 插入一条记录，若表中已有该条记录，则插入不成功
     *
     * @param entity 需要插入的实例
     * @return 是否插入成功
     */
    public boolean insert2(M entity) {
        try {
            // A row whose primary key already exists makes SQLite raise a constraint exception,
            // which is a SQLiteException, so a duplicate gives false instead of a crash.
            getDao().insert(entity);
        } catch (SQLiteException s) {
            return false;
        }
        return true;

    }

    /**
     * 在事务中插入多条记录，若表中已有该条记录，则插入不成功
     *
     * @param list 需要插入的实例列表
     */
    public boolean insertInTx2(List<M> list) {
        try {
            // The whole list is inserted in one transaction, so if one element fails the batch is
            // rolled back and no element is stored.
            getDao().insertInTx(list);
        } catch (SQLiteException s) {
            return false;
        }
        return true;

    }

    /**
     * 插入一条记录，若表中已有该条记录，则进行更新
     *
     * @param entity 需要插入的实例
     */
    public boolean insertOrReplace2(M entity) {
        try {
            getDao().insertOrReplace(entity);
        } catch (SQLiteException s) {
            return false;
        }
        return true;
    }

    /**
     * 在事务中插入多条记录，若表中已有该条记录，则进行更新
     *
     * @param list 需要插入的实例列表
     */
    public boolean insertOrReplaceInTx2(List<M> list) {
        try {
            getDao().insertOrReplaceInTx(list);
        } catch (SQLiteException s) {
            return false;
        }
        return true;

    }

    /**
     * 更新表中的某一条记录
     *
     * @param entity 需要更新的实例
     */
    public boolean update2(M entity) {
        try {
            getDao().update(entity);
        } catch (SQLiteException s) {
            return false;
        }
        return true;

    }

    /**
     * 在事务中更新表中的多条记录
     *
     * @param list 需要更新的实例列表
     */
    public boolean updateInTx2(List<M> list) {
        try {
            getDao().updateInTx(list);
        } catch (SQLiteException s) {
            return false;
        }
        return true;
    }

    /**
     * 在事务中更新表中的多条记录
     *
     * @param entity 需要更新的实例列表
     */
    @SafeVarargs
    public final boolean updateAll(M... entity) {
        try {
            // The varargs array goes to the same transactional update as in updateInTx2; with no
            // arguments, nothing is updated and the result is true.
            getDao().updateInTx(entity);
        } catch (SQLiteException s) {
            return false;
        }
        return true;

    }

    /**
     * 根据指定的Key执行删除命令
     *
     * @param key 主键
     */
    public boolean deleteByKey2(K key) {
        try {
            getDao().deleteByKey(key);
        } catch (SQLiteException s) {
            return false;
        }
        return true;
    }


    /**
     * 删除表中的所有数据
     */
    public boolean deleteAll2() {
        try {
            getDao().deleteAll();
        } catch (SQLiteException s) {
            return false;
        }
        return true;

    }

    /**
     * 加载所有结果
     */
    public List<M> loadAll2() {
        // There is no catch here, so a SQLiteException reaches the caller and is not turned into
        // an empty list.
        return getDao().loadAll();
    }

    /**
     * 获取查询构建器，可灵活地让表执行多种查询操作
     */
    public QueryBuilder<M> queryBuilder2() {
        return getDao().queryBuilder();
    }

}
