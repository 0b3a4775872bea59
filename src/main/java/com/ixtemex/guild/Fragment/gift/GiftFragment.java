/*
 * Shows a paged list of game gift packs, which can be filtered by a game name typed into a search
 * box. The layout is inflated once and reused whenever the view is created again. The first load,
 * a keyboard search, a tap on the search icon and a pull-to-refresh all go through initdata, whose
 * reply reaches handler and replaces the list. Load-more advances page instead, and its reply
 * reaches loadMoreHandler, which appends. page, searchText and list are shared by these paths.
 */
package com.ixtemex.guild.Fragment.gift;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.liaoinstan.springview.container.DefaultFooter;
import com.liaoinstan.springview.container.DefaultHeader;
import com.liaoinstan.springview.widget.SpringView;
import com.mc.developmentkit.utils.ToastUtil;
import com.ixtemex.Tools.Utils;
import com.ixtemex.bean.GiftInfo;
import com.ixtemex.guild.R;
import com.ixtemex.guild.adapter.ListGiftAdapter;
import com.ixtemex.guild.base.BaseFragment;

import http.HttpCom;
import http.HttpUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class GiftFragment extends BaseFragment {
    @BindView(R.id.tou1)
    ImageView tou1;
    @BindView(R.id.sreach)
    ImageView sreach;
    @BindView(R.id.game_name)
    EditText gameName;
    @BindView(R.id.giftList)
    ListView giftList;
    @BindView(R.id.springview)
    SpringView springview;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.error_text)
    TextView errorText;
    @BindView(R.id.error_layout)
    RelativeLayout errorLayout;

    private View inflate;
    List<GiftInfo> list = new ArrayList<>();
    private ListGiftAdapter listGiftAdapter;
    private int page = 1;
    /**
     * Holds the last submitted search; an empty string means no game filter.
     */
    private String searchText = "";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is kept in this field after onDestroyView, so later creations reuse it instead
        // of inflating a new one.
        if (inflate == null) {
            inflate = inflater.inflate(R.layout.fragment_gift, null);
        }
        // A reused view can still be attached to its old parent, and adding it to a new container
        // would then throw IllegalStateException, so it is detached first.
        ViewGroup parent = (ViewGroup) inflate.getParent();
        if (parent != null) {
            parent.removeView(inflate);
        }
        // Binding runs on every creation, so the fields point at the reused views again.
        ButterKnife.bind(this, inflate);
        Utils.initActionBarPosition(getActivity(), tou1);
        title.setText("游戏礼包");
        initview();
        // Each view creation loads page 1 with the last search, which the reused search box still
        // shows and load-more keeps using.
        initdata("".equals(searchText) ? null : searchText);
        setEtListner();
        return inflate;
    }

    private void setEtListner() {
        gameName.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                // Only the keyboard's search action starts a query. The text is read at that
                // moment, so an empty box clears the filter.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    Log.e("---", "搜索操作执行");
                    searchText = gameName.getText().toString();
                    if ("".equals(searchText)) {
                        initdata(null);
                    } else {
                        initdata(searchText);
                    }
                }
                // Returning false does not consume the action, so default handling still runs.
                return false;
            }
        });
    }

    /**
     * Both branches send p=1 and version=1, and only a non-null name adds game_name. Every caller
     * passes null for an empty search, so an empty game_name is never sent.
     */
    private void initdata(String name) {
        page = 1;
        HashMap<String, String> map = new HashMap<>();
        if (name != null) {
            map.put("game_name", name);
            map.put("version", "1");
            map.put("p", page + "");
            HttpCom.POST(handler, "https://api.example/app.php/Gift/gift_lists_num", map, false);
        } else {
            map.put("p", page + "");
            map.put("version", "1");
            HttpCom.POST(handler, "https://api.example/app.php/Gift/gift_lists_num", map, false);
        }
    }

    private void initview() {
        springview.setType(SpringView.Type.FOLLOW);
        springview.setListener(new JianTing());
        springview.setHeader(new DefaultHeader(getActivity()));
        springview.setFooter(new DefaultFooter(getActivity()));

        listGiftAdapter = new ListGiftAdapter(getActivity());
        giftList.setAdapter(listGiftAdapter);
    }

    @OnClick(R.id.sreach)
    public void onClick() {
        // Behaves the same as the keyboard search action.
        searchText = gameName.getText().toString();
        if ("".equals(searchText)) {
            initdata(null);
        } else {
            initdata(searchText);
        }
    }

    @SuppressLint("HandlerLeak")
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Ends the refresh or load animation before either outcome is handled.
            springview.onFinishFreshAndLoad();
            switch (msg.what) {
                case 1:
                    List<GiftInfo> giftInfos = HttpUtils.DNSFragmentGiftList(msg.obj.toString());
                    if (giftInfos != null) {
                        // A successful first page replaces everything shown, including any pages
                        // loaded before it.
                        list.clear();
                        springview.setVisibility(View.VISIBLE);
                        errorLayout.setVisibility(View.GONE);
                        list.addAll(giftInfos);
                        listGiftAdapter.setList(list);
                    } else {
                        // A null parse result hides the list and shows the no-data text.
                        springview.setVisibility(View.GONE);
                        errorLayout.setVisibility(View.VISIBLE);
                        errorText.setText("未搜索到数据");
                    }
                    break;
                case 2:
                    springview.setVisibility(View.GONE);
                    errorLayout.setVisibility(View.VISIBLE);
                    errorText.setText("网络异常");
                    break;
            }
        }
    };

    @SuppressLint("HandlerLeak")
    Handler loadMoreHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            springview.onFinishFreshAndLoad();
            switch (msg.what) {
                case 1:
                    List<GiftInfo> giftInfos = HttpUtils.DNSFragmentGiftList(msg.obj.toString());
                    if (giftInfos != null) {
                        // Appends to the same list the adapter already holds, then hands that list
                        // over again.
                        list.addAll(giftInfos);
                        listGiftAdapter.setList(list);
                    } else {
                        // A null parse result is reported as the end of the list.
                        ToastUtil.showToast("已经到底了~");
                    }
                    break;
                case 2:
                    // A failed load-more hides the whole list behind the network error, just as a
                    // failed first load does.
                    springview.setVisibility(View.GONE);
                    errorLayout.setVisibility(View.VISIBLE);
                    errorText.setText("网络异常");
                    break;
            }
        }
    };


    class JianTing implements SpringView.OnFreshListener {

        @Override
        public void onRefresh() {
            // Refresh keeps the current search filter. A null or empty searchText loads the
            // unfiltered list.
            if (searchText != null && !"".equals(searchText)) {
                initdata(searchText);
            } else {
                initdata(null);
            }

        }

        @Override
        public void onLoadmore() {
            // Moves to the next page, adding game_name only for a non-empty searchText, the same
            // way initdata does.
            page = page + 1;
            HashMap<String, String> map = new HashMap<>();
            map.put("p", page + "");
            map.put("version", "1");
            if (searchText != null && !"".equals(searchText)) {
                map.put("game_name", searchText);
            }
            HttpCom.POST(loadMoreHandler, "https://api.example/app.php/Gift/gift_lists_num", map, false);
        }
    }
}
