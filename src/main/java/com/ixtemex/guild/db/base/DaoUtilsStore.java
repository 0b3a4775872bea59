/*
 * Eagerly built singleton that exposes two data helpers. CommonDataDaoUtils keeps the contact
 * settings only in memory, while UserDaoUtils deletes the stored UserInfo rows through DbUtils.
 * Callers get both through getInstance.
 */
package com.ixtemex.guild.db.base;

import android.text.TextUtils;

import com.ixtemex.Tools.DbUtils;
import com.ixtemex.bean.UserInfo;
import com.ixtemex.guild.db.CommonData;

import org.xutils.ex.DbException;

import java.util.ArrayList;
import java.util.List;

/**
 * 新版界面的本地数据入口，落在旧版的数据上：公共设置是客服接口的应答，用户即 xUtils 的 UserInfo 登录行。
 */
public class DaoUtilsStore {
    private static final DaoUtilsStore INSTANCE = new DaoUtilsStore();
    private final CommonDataDaoUtils commonDataDaoUtils = new CommonDataDaoUtils();
    private final UserDaoUtils userDaoUtils = new UserDaoUtils();

    public static DaoUtilsStore getInstance() {
        return INSTANCE;
    }

    public CommonDataDaoUtils getCommonDataDaoUtils() {
        return commonDataDaoUtils;
    }

    public UserDaoUtils getUserDaoUtils() {
        return userDaoUtils;
    }

    public static class CommonDataDaoUtils {
        private CommonData commonData;

        /** 客服接口（User/get_promote_site）的应答，存为唯一一行。 */
        public void insert(CommonData data) {
            // Replaces any earlier value. It is held in memory only, so it is lost when the
            // process ends.
            commonData = data;
        }

        /** 已取到客服 QQ 时是一行，否则为空。 */
        public List<CommonData> queryAll() {
            List<CommonData> list = new ArrayList<>();
            // An entry whose first contact field is empty counts as no data, just like a null
            // entry.
            if (commonData != null && !TextUtils.isEmpty(commonData.getPC_SET_SERVER_QQ())) {
                list.add(commonData);
            }
            return list;
        }
    }

    public static class UserDaoUtils {
        /** 删掉登录行，即退出登录。 */
        public void deleteAll() {
            try {
                // A database error is only printed, so callers cannot tell whether the rows were
                // removed.
                DbUtils.getDB().delete(UserInfo.class);
            } catch (DbException e) {
                e.printStackTrace();
            }
        }
    }
}
