/*
 * Hands out the xUtils DbManager for the local guild.db database, built from one static
 * configuration.
 */
package com.ixtemex.Tools;

import org.xutils.DbManager;
import org.xutils.x;

/**
 * 本地数据库 guild.db（xUtils）
 */
public class DbUtils {

    /**
     * Version 1 with no upgrade listener set here.
     */
    private static final DbManager.DaoConfig daoConfig = new DbManager.DaoConfig()
            .setDbName("guild.db")
            .setDbVersion(1);

    //x.getDb 按配置缓存同一个 DbManager
    public static DbManager getDB() {
        return x.getDb(daoConfig);
    }
}
