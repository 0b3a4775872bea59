/*
 * Sends JSON POST bodies through HttpCom.post and turns the server's response strings into beans.
 * Every parser goes through code, ok and list. ok accepts only a parsable object whose code is
 * 200, and list also requires a non-empty data array, so most parsers return null both for server
 * errors and for empty results. The okOrTip methods also show the error text, while DNSLogin,
 * DNSUser and DNSQQService write to local storage as a side effect.
 */
package http;

import android.os.Handler;
import android.widget.TextView;

import com.ixtemex.Tools.DbUtils;
import com.ixtemex.Tools.ErrorCodeUtils;
import com.ixtemex.Tools.Utils;
import com.ixtemex.bean.AboutUs;
import com.ixtemex.bean.AddressBean;
import com.ixtemex.bean.AppInfo;
import com.ixtemex.bean.DataBean;
import com.ixtemex.bean.GiftInfo;
import com.ixtemex.bean.JiFenBean;
import com.ixtemex.bean.JiFenBeanNew;
import com.ixtemex.bean.PinglunBean;
import com.ixtemex.bean.ShareInfo;
import com.ixtemex.bean.ShopDetBean;
import com.ixtemex.bean.UserInfo;
import com.ixtemex.guild.db.CommonData;
import com.ixtemex.guild.db.base.DaoUtilsStore;
import com.mc.developmentkit.bean.LinkAgeInfo;

import org.json.JSONArray;
import org.json.JSONObject;
import org.xutils.DbManager;

import java.util.ArrayList;
import java.util.List;

/**
 * JSON 请求与接口返回解析。返回格式 {"code":200,"msg":"...","data":...}，code 不为 200 即出错：
 * 解析方法出错时返回 null / false（列表为空也返回 null）。
 */
public class HttpUtils {

    /**
     * JSON 体 POST：子线程执行，handler 收到 what=1 obj=返回内容，what=2 失败。
     */
    public static void POST(final Handler handler, final String url, final String json, boolean flag) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    handler.sendMessage(handler.obtainMessage(1, HttpCom.post(url, json, "application/json; charset=UTF-8")));
                } catch (Exception e) {
                    e.printStackTrace();
                    handler.sendMessage(handler.obtainMessage(2, e.toString()));
                }
            }
        }).start();
    }

    //返回码，解析失败为 -1
    private static int code(String json) {
        try {
            // Missing, non-numeric and unparsable input all give -1, which no success check treats
            // as 200.
            return new JSONObject(json).getInt("code");
        } catch (Exception e) {
            return -1;
        }
    }

    //code 200 时的整个返回对象，否则 null
    private static JSONObject ok(String json) {
        try {
            JSONObject o = new JSONObject(json);
            return o.getInt("code") == 200 ? o : null;
        } catch (Exception e) {
            return null;
        }
    }

    //code 200 时的 data 数组（空数组视为无数据），否则 null
    private static JSONArray list(String json) {
        JSONObject o = ok(json);
        JSONArray a = o == null ? null : o.optJSONArray("data");
        // An empty array is folded into null, so a caller cannot tell "no rows" from an error
        // without calling code itself, as DNSSearchResult does.
        return a == null || a.length() == 0 ? null : a;
    }

    //出错时提示错误码对应文字
    private static boolean okOrTip(String json) {
        int code = code(json);
        if (code != 200) {
            // The tip text comes from ErrorCodeUtils for the code, including -1 when the response
            // did not parse.
            Utils.TS(ErrorCodeUtils.getErrorCode(code));
        }
        return code == 200;
    }

    /**
     * Maps one game object onto AppInfo. Absent numbers become 0 and absent strings become empty,
     * except collect_status, which defaults to 2.
     */
    private static AppInfo game(JSONObject g) {
        AppInfo a = new AppInfo();
        a.id = g.optInt("id");
        a.name = g.optString("game_name");
        a.iconurl = g.optString("icon");
        a.rating = (float) g.optDouble("game_score", 0);
        a.size = g.optString("game_size");
        a.DownNum = g.optInt("dow_num");
        a.packname = g.optString("pack_name");
        a.fanli = g.optString("ratio");
        a.features = g.optString("features");
        a.canDownload = g.optInt("xia_status");
        a.discount = g.optString("discount");
        a.type = g.optString("game_type_name");
        a.introduce = g.optString("introduce");
        a.Collection = g.optInt("collect_status", 2);
        a.jietu = new ArrayList<>();
        // A missing screenshot array leaves jietu as an empty list, never null.
        JSONArray shots = g.optJSONArray("screenshot");
        for (int i = 0; shots != null && i < shots.length(); i++) {
            a.jietu.add(shots.optString(i));
        }
        a.kaifu = g.optString("server_name");
        a.time = g.optString("start_time");
        return a;
    }

    /**
     * Builds a new list on each call and returns null instead of an empty list when there are no
     * games.
     */
    private static ArrayList<AppInfo> games(String json) {
        JSONArray a = list(json);
        if (a == null) {
            return null;
        }
        ArrayList<AppInfo> games = new ArrayList<>();
        for (int i = 0; i < a.length(); i++) {
            games.add(game(a.optJSONObject(i)));
        }
        return games;
    }

    /**
     * Shared by DNSGiftJL, DNSGiftList and DNSFragmentGiftList, which all read the same gift
     * fields from a data array.
     */
    private static List<GiftInfo> gifts(String json) {
        JSONArray a = list(json);
        if (a == null) {
            return null;
        }
        List<GiftInfo> gifts = new ArrayList<>();
        for (int i = 0; i < a.length(); i++) {
            JSONObject o = a.optJSONObject(i);
            GiftInfo g = new GiftInfo();
            g.id = o.optInt("id");
            g.game_id = o.optInt("game_id");
            g.game_name = o.optString("game_name");
            g.icon = o.optString("icon");
            g.name = o.optString("giftbag_name");
            g.desc = o.optString("desc");
            g.remain = o.optInt("remain_num");
            g.all_num = o.optInt("all_num");
            g.novice = o.optString("novice");
            g.received = o.optInt("received");
            g.start_time = o.optString("start_time");
            g.end_time = o.optString("end_time");
            gifts.add(g);
        }
        return gifts;
    }

    private static UserInfo user(JSONObject o) {
        UserInfo u = new UserInfo();
        u.id = o.optInt("id");
        u.account = o.optString("account");
        u.nickname = o.optString("nickname");
        u.sex = o.optString("sex", "0");
        u.phone = o.optString("phone");
        // token defaults to null rather than an empty string, so DNSUser can spot a response
        // without a token and keep the stored one.
        u.token = o.optString("token", null);
        // Points and balances are kept as strings and default to "0" when absent.
        u.jifen = o.optString("point", "0");
        u.balance = o.optString("balance", "0");
        u.game_balance = o.optString("game_balance", "0");
        u.sqk_type = o.optString("sqk_type");
        u.icon = o.optString("icon");
        u.real_name = o.optString("real_name");
        u.idcard = o.optString("idcard");
        return u;
    }

    //登录：成功时把用户存为本地唯一的登录用户（dl = 2）
    public static int DNSLogin(String json) {
        // On failure this returns the server's code, or -1 if the response did not parse. It
        // returns 200 only after the database write succeeds.
        JSONObject o = ok(json);
        if (o == null) {
            return code(json);
        }
        try {
            UserInfo u = user(o.getJSONObject("data"));
            u.dl = 2;
            DbManager db = DbUtils.getDB();
            // Deleting every stored UserInfo before saving leaves exactly one row: the user who
            // just logged in.
            db.delete(UserInfo.class);
            db.save(u);
            return 200;
        } catch (Exception e) {
            e.printStackTrace();
            return -1;
        }
    }

    /**
     * Passes the raw code through; the caller decides which codes count as success.
     */
    public static int DNSRegister(String json) {
        return code(json);
    }

    //用户信息；是当前登录用户时同时更新本地记录（保留 token）
    public static UserInfo DNSUser(String json) {
        JSONObject o = ok(json);
        JSONObject d = o == null ? null : o.optJSONObject("data");
        if (d == null) {
            return null;
        }
        UserInfo u = user(d);
        // Only the logged-in user's own record is refreshed locally. Details for any other id are
        // returned without being stored.
        UserInfo login = Utils.getLoginUser();
        if (login != null && login.id == u.id) {
            if (u.token == null) {
                u.token = login.token;
            }
            // Sets dl to the same value DNSLogin stores for the logged-in row.
            u.dl = 2;
            try {
                // A storage failure is only logged, and the parsed user is still returned.
                DbUtils.getDB().saveOrUpdate(u);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return u;
    }

    public static boolean DNSChagePass(String json) {
        // Like DNSBuyshop, DNSPiNGLUN and DNSShou, this returns true only for code 200 and shows
        // the error text otherwise.
        return okOrTip(json);
    }

    //客服 QQ；QQ 群（群头像地址）和群名一并存入 DaoUtilsStore（QQContactActivity 用）
    public static String DNSQQService(String json) {
        JSONObject o = ok(json);
        JSONObject d = o == null ? null : o.optJSONObject("data");
        if (d == null) {
            // Returns an empty string, not null, on any failure.
            return "";
        }
        // Each successful call inserts a row built from qq, qq_group and qq_group_name.
        DaoUtilsStore.getInstance().getCommonDataDaoUtils().insert(
                new CommonData(d.optString("qq"), d.optString("qq_group"), d.optString("qq_group_name")));
        return d.optString("qq");
    }

    public static AboutUs DNSAboutUs(String json) {
        JSONObject o = ok(json);
        JSONObject d = o == null ? null : o.optJSONObject("data");
        if (d == null) {
            return null;
        }
        AboutUs a = new AboutUs();
        a.version_hao = d.optString("version");
        a.versionUrl = d.optString("version_url");
        a.content = d.optString("content");
        a.qq = d.optString("qq");
        // real_name_register is read as an int flag, and an absent value reads as 0.
        a.real_name_register = d.optInt("real_name_register");
        return a;
    }

    private static AddressBean address(JSONObject o) {
        AddressBean a = new AddressBean();
        a.id = o.optInt("id");
        a.name = o.optString("name");
        a.phone = o.optString("phone");
        a.shiqu = o.optString("city");
        a.address = o.optString("address");
        a.status = o.optInt("status");
        return a;
    }

    //默认收货地址，没有时 null
    public static AddressBean DNSDefAddress(String json) {
        JSONObject o = ok(json);
        JSONObject d = o == null ? null : o.optJSONObject("data");
        return d == null ? null : address(d);
    }

    public static List<AddressBean> DNSAddress(String json) {
        JSONArray a = list(json);
        if (a == null) {
            return null;
        }
        List<AddressBean> list = new ArrayList<>();
        for (int i = 0; i < a.length(); i++) {
            list.add(address(a.optJSONObject(i)));
        }
        return list;
    }

    //兑换商品
    public static boolean DNSBuyshop(String json) {
        return okOrTip(json);
    }

    public static ShopDetBean DNSshopdet(String json) {
        JSONObject o = ok(json);
        JSONObject d = o == null ? null : o.optJSONObject("data");
        if (d == null) {
            return null;
        }
        ShopDetBean s = new ShopDetBean();
        s.id = d.optInt("id");
        s.name = d.optString("good_name");
        s.icon = d.optString("icon");
        s.jifen = d.optString("price");
        s.shuliang = d.optString("number");
        s.xiangqing = d.optString("good_info");
        s.introduction = d.optString("introduction");
        s.xushi = d.optInt("good_type");
        return s;
    }

    //兑换记录一页与消费积分合计；不会返回 null
    public static JiFenBeanNew DNSJfSy(String json) {
        // Starts from an empty list and a total of "0", so every failure path still returns a
        // usable JiFenBeanNew.
        List<JiFenBean> list = new ArrayList<>();
        String total = "0";
        JSONObject o = ok(json);
        JSONObject d = o == null ? null : o.optJSONObject("data");
        if (d != null) {
            // Here data is an object holding total and list, unlike the list parsers, which expect
            // data itself to be an array.
            total = d.optString("total", "0");
            JSONArray a = d.optJSONArray("list");
            for (int i = 0; a != null && i < a.length(); i++) {
                JSONObject r = a.optJSONObject(i);
                JiFenBean b = new JiFenBean();
                b.id = r.optString("id");
                b.name = r.optString("good_name");
                b.time = r.optString("create_time");
                b.jifen = r.optString("point");
                b.shu = r.optString("number");
                b.type = r.optString("type");
                list.add(b);
            }
        }
        return new JiFenBeanNew(list, total);
    }

    public static List<GiftInfo> DNSGiftJL(String json) {
        return gifts(json);
    }

    public static List<GiftInfo> DNSGiftList(String json) {
        return gifts(json);
    }

    public static List<GiftInfo> DNSFragmentGiftList(String json) {
        return gifts(json);
    }

    public static AppInfo DNSGameDel(String json) {
        JSONObject o = ok(json);
        JSONObject d = o == null ? null : o.optJSONObject("data");
        // Reuses game() on a single data object, so detail and list entries share one mapping.
        return d == null ? null : game(d);
    }

    public static ArrayList<AppInfo> DNSGameList(String json) {
        return games(json);
    }

    //开服列表（即将开服 / 已开服）
    public static ArrayList<AppInfo> DNSJiJiang(String json) {
        return games(json);
    }

    public static ArrayList<AppInfo> DNSZheKou(String json) {
        return games(json);
    }

    //搜索结果；无结果时 errorText 显示原因
    public static ArrayList<AppInfo> DNSSearchResult(String json, TextView errorText) {
        // games() returns null both for an error and for an empty list. The code check then picks
        // the not-found text for 200 and the error text for anything else. errorText is left
        // untouched when there are results, and because it is a view, this parser has to run on
        // the main thread.
        ArrayList<AppInfo> games = games(json);
        if (games == null) {
            int code = code(json);
            errorText.setText(code == 200 ? "未搜索到相关游戏" : ErrorCodeUtils.getErrorCode(code));
        }
        return games;
    }

    //可充值（玩过）的游戏
    public static List<LinkAgeInfo> DNSGameCanPay(String json) {
        JSONArray a = list(json);
        if (a == null) {
            return null;
        }
        List<LinkAgeInfo> list = new ArrayList<>();
        for (int i = 0; i < a.length(); i++) {
            JSONObject o = a.optJSONObject(i);
            LinkAgeInfo l = new LinkAgeInfo();
            // The game's own id is stored in game_id.
            l.game_id = o.optInt("id");
            l.game_name = o.optString("game_name");
            list.add(l);
        }
        return list;
    }

    public static ArrayList<PinglunBean> DNSPinglun(String json) {
        JSONArray a = list(json);
        if (a == null) {
            return null;
        }
        ArrayList<PinglunBean> list = new ArrayList<>();
        for (int i = 0; i < a.length(); i++) {
            JSONObject o = a.optJSONObject(i);
            PinglunBean p = new PinglunBean();
            p.id = o.optInt("id");
            p.icon = o.optString("icon");
            p.name = o.optString("nickname");
            p.conte = o.optString("content");
            p.time = o.optString("create_time");
            list.add(p);
        }
        return list;
    }

    //发表评论
    public static boolean DNSPiNGLUN(String json) {
        return okOrTip(json);
    }

    public static ShareInfo DNSShare(String json) {
        JSONObject o = ok(json);
        JSONObject d = o == null ? null : o.optJSONObject("data");
        if (d == null) {
            return null;
        }
        ShareInfo s = new ShareInfo();
        s.title = d.optString("title");
        s.content = d.optString("content");
        s.icon = d.optString("icon");
        s.url = d.optString("url");
        return s;
    }

    //收藏 / 取消收藏
    public static boolean DNSShou(String json) {
        return okOrTip(json);
    }

    //下载链接
    public static DataBean DNSdownUrl(String json) {
        JSONObject o = ok(json);
        JSONObject d = o == null ? null : o.optJSONObject("data");
        if (d == null) {
            return null;
        }
        DataBean b = new DataBean();
        b.id = d.optInt("id");
        b.url = d.optString("url");
        return b;
    }
}
