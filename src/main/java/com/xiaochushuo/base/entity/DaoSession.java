/*
 * Builds one session over the database with a DAO for each of the four entities. Each DAO gets a
 * copy of the master's config, with its own identity scope of the chosen type. The DAOs are then
 * registered by entity class so that AbstractDaoSession's generic calls reach them. clear empties
 * all four caches.
 */
package com.xiaochushuo.base.entity;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * Holds one DAO per entity over one database, in the form greenDAO's generator gives.
 *
 * @see org.greenrobot.greendao.AbstractDaoSession
 */
public class DaoSession extends AbstractDaoSession {

    /**
     * Copies owned by this session, so clearing or filling their caches never touches other
     * sessions.
     */
    private final DaoConfig historySearchBeanDaoConfig;
    private final DaoConfig recipeBrowserHistoryBeanDaoConfig;
    private final DaoConfig recipeCollectBeanDaoConfig;
    private final DaoConfig userDaoConfig;

    private final HistorySearchBeanDao historySearchBeanDao;
    private final RecipeBrowserHistoryBeanDao recipeBrowserHistoryBeanDao;
    private final RecipeCollectBeanDao recipeCollectBeanDao;
    private final UserDao userDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // Cloned before initIdentityScope so the master's shared config is not changed. A DAO
        // missing from the map gives null here, and the clone call then throws
        // NullPointerException.
        historySearchBeanDaoConfig = daoConfigMap.get(HistorySearchBeanDao.class).clone();
        historySearchBeanDaoConfig.initIdentityScope(type);

        recipeBrowserHistoryBeanDaoConfig = daoConfigMap.get(RecipeBrowserHistoryBeanDao.class).clone();
        recipeBrowserHistoryBeanDaoConfig.initIdentityScope(type);

        recipeCollectBeanDaoConfig = daoConfigMap.get(RecipeCollectBeanDao.class).clone();
        recipeCollectBeanDaoConfig.initIdentityScope(type);

        userDaoConfig = daoConfigMap.get(UserDao.class).clone();
        userDaoConfig.initIdentityScope(type);

        // Each DAO gets this session, which it can use to reach the other DAOs.
        historySearchBeanDao = new HistorySearchBeanDao(historySearchBeanDaoConfig, this);
        recipeBrowserHistoryBeanDao = new RecipeBrowserHistoryBeanDao(recipeBrowserHistoryBeanDaoConfig, this);
        recipeCollectBeanDao = new RecipeCollectBeanDao(recipeCollectBeanDaoConfig, this);
        userDao = new UserDao(userDaoConfig, this);

        // Maps each entity class to its DAO, so generic insert or load calls on a User are routed
        // to userDao.
        registerDao(HistorySearchBean.class, historySearchBeanDao);
        registerDao(RecipeBrowserHistoryBean.class, recipeBrowserHistoryBeanDao);
        registerDao(RecipeCollectBean.class, recipeCollectBeanDao);
        registerDao(User.class, userDao);
    }

    public void clear() {
        // Empties each DAO's cache; the next load of an entity reads it from the database again.
        historySearchBeanDaoConfig.clearIdentityScope();
        recipeBrowserHistoryBeanDaoConfig.clearIdentityScope();
        recipeCollectBeanDaoConfig.clearIdentityScope();
        userDaoConfig.clearIdentityScope();
    }

    public HistorySearchBeanDao getHistorySearchBeanDao() {
        return historySearchBeanDao;
    }

    public RecipeBrowserHistoryBeanDao getRecipeBrowserHistoryBeanDao() {
        return recipeBrowserHistoryBeanDao;
    }

    public RecipeCollectBeanDao getRecipeCollectBeanDao() {
        return recipeCollectBeanDao;
    }

    public UserDao getUserDao() {
        return userDao;
    }
}
