package com.ixtemex.guild.db.base;

import android.text.TextUtils;

import com.ixtemex.Tools.DbUtils;
import com.ixtemex.Tools.Utils;
import com.ixtemex.bean.UserInfo;
import com.ixtemex.guild.db.CommonData;

import org.xutils.ex.DbException;

import java.util.ArrayList;
import java.util.List;

/**
 * 新版界面的本地数据入口，落在旧版的数据上：公共设置取自 Utils 里的客服 QQ，用户即 xUtils 的 UserInfo 登录行。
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
        /** 已取到客服 QQ 时是一行，否则为空。 */
        public List<CommonData> queryAll() {
            List<CommonData> list = new ArrayList<>();
            if (!TextUtils.isEmpty(Utils.getQqNum())) {
                list.add(new CommonData(Utils.getQqNum()));
            }
            return list;
        }
    }

    public static class UserDaoUtils {
        /** 删掉登录行，即退出登录。 */
        public void deleteAll() {
            try {
                DbUtils.getDB().delete(UserInfo.class);
            } catch (DbException e) {
                e.printStackTrace();
            }
        }
    }
}
