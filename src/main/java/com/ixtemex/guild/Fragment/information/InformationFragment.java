/*
 * Shows a paged news list inside a SpringView. Pulling down reloads page 1 through handler, and
 * pulling up requests the next page through loadMoreHandler. Both handlers share list and page:
 * handler replaces the contents of list, loadMoreHandler appends to it, and both pass that same
 * list to the adapter. DNSInformation turns a response into beans and collapses a non-200 code, a
 * parse error or an empty array into null. Tapping a row whose url is not empty opens it in
 * WebGuanWangActivity.
 */
package com.ixtemex.guild.Fragment.information;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.liaoinstan.springview.container.DefaultFooter;
import com.liaoinstan.springview.container.DefaultHeader;
import com.liaoinstan.springview.widget.SpringView;
import com.mc.developmentkit.utils.ToastUtil;
import com.ixtemex.Tools.Utils;
import com.ixtemex.bean.InformationBean;
import com.ixtemex.guild.R;
import com.ixtemex.guild.activity.four.WebGuanWangActivity;
import com.ixtemex.guild.adapter.InformationAdapter;

import http.HttpCom;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 资讯
 */
public class InformationFragment extends Fragment {

    private ImageView tou1;
    private TextView title;
    private SpringView springview;
    private ListView listview;
    private RelativeLayout errorLayout;
    private TextView errorText;

    private InformationAdapter informationAdapter;
    /**
     * The one backing list owned by the fragment; the adapter is given this same instance on every
     * update.
     */
    private List<InformationBean> list = new ArrayList<>();
    /**
     * The last page requested. onLoadmore increments it before sending, and a network failure on
     * load-more steps it back.
     */
    private int page = 1;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View inflate = inflater.inflate(R.layout.fragment_information, null);
        tou1 = (ImageView) inflate.findViewById(R.id.tou1);
        title = (TextView) inflate.findViewById(R.id.title);
        springview = (SpringView) inflate.findViewById(R.id.springview);
        listview = (ListView) inflate.findViewById(R.id.information_list);
        errorLayout = (RelativeLayout) inflate.findViewById(R.id.error_layout);
        errorText = (TextView) inflate.findViewById(R.id.error_text);
        Utils.initActionBarPosition(getActivity(), tou1);
        title.setText("资讯");
        // initview must run before initdata so that informationAdapter exists before any response
        // can reach handler.
        initview();
        initdata();
        return inflate;
    }

    private void initview() {
        springview.setType(SpringView.Type.FOLLOW);
        springview.setListener(new JianTing());
        springview.setHeader(new DefaultHeader(getActivity()));
        springview.setFooter(new DefaultFooter(getActivity()));
        informationAdapter = new InformationAdapter(getActivity());
        listview.setAdapter(informationAdapter);
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Reads from the adapter's list, not from the fragment's list field. A row whose
                // url is null or empty ignores the tap.
                InformationBean bean = informationAdapter.getList().get(position);
                if (!TextUtils.isEmpty(bean.url)) {
                    Intent intent = new Intent(getActivity(), WebGuanWangActivity.class);
                    intent.putExtra("name", bean.title);
                    intent.putExtra("url", bean.url);
                    startActivity(intent);
                }
            }
        });
    }

    private void initdata() {
        // Resetting page here makes a pull-down refresh restart paging, so the next pull-up asks
        // for page 2.
        page = 1;
        HashMap<String, String> map = new HashMap<>();
        map.put("p", "" + page);
        map.put("version", "1");
        HttpCom.POST(handler, "https://api.example/app.php/Information/get_lists", map, false);
    }

    /**
     * 解析资讯列表，没有数据时返回null
     */
    private List<InformationBean> DNSInformation(String json) {
        try {
            JSONObject jsonObject = new JSONObject(json);
            // getInt throws if code is missing or not numeric, and the catch below turns that into
            // null as well.
            if (jsonObject.getInt("code") != 200) {
                return null;
            }
            List<InformationBean> beans = new Gson().fromJson(jsonObject.getJSONArray("data").toString(),
                    new TypeToken<List<InformationBean>>() {
                    }.getType());
            // Example: a 200 reply whose data is [] returns null here, so callers treat it the
            // same as an error.
            return beans == null || beans.isEmpty() ? null : beans;
        } catch (Exception e) {
            return null;
        }
    }

    @SuppressLint("HandlerLeak")
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Ends the header or footer animation before any branch runs, so it also stops on a
            // failure or an unknown what value.
            springview.onFinishFreshAndLoad();
            switch (msg.what) {
                case 1:
                    List<InformationBean> beans = DNSInformation(msg.obj.toString());
                    if (beans != null) {
                        springview.setVisibility(View.VISIBLE);
                        errorLayout.setVisibility(View.GONE);
                        // Clearing and then adding keeps the same list instance; a refresh
                        // discards everything loaded before it.
                        list.clear();
                        list.addAll(beans);
                        informationAdapter.setList(list);
                    } else {
                        // Hides the whole SpringView, header included, not just the list.
                        springview.setVisibility(View.GONE);
                        errorLayout.setVisibility(View.VISIBLE);
                        errorText.setText("暂无资讯");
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
                    List<InformationBean> beans = DNSInformation(msg.obj.toString());
                    if (beans != null) {
                        // Appends to the existing entries. With 20 already loaded and 10 returned,
                        // the adapter gets all 30.
                        list.addAll(beans);
                        informationAdapter.setList(list);
                    } else {
                        ToastUtil.showToast("已经到底了~");
                    }
                    break;
                case 2:
                    // 这一页没有取到，下次上拉再取同一页
                    page = page - 1;
                    ToastUtil.showToast("网络异常");
                    break;
            }
        }
    };

    /**
     * Connects the SpringView gestures to the two request paths.
     */
    class JianTing implements SpringView.OnFreshListener {
        @Override
        public void onRefresh() {
            initdata();
        }

        @Override
        public void onLoadmore() {
            // Incremented before sending, so from page 1 the first pull-up asks for p=2.
            page = page + 1;
            HashMap<String, String> map = new HashMap<>();
            map.put("p", "" + page);
            map.put("version", "1");
            // Uses loadMoreHandler so that the reply is appended instead of replacing the list.
            HttpCom.POST(loadMoreHandler, "https://api.example/app.php/Information/get_lists", map, false);
        }
    }
}
