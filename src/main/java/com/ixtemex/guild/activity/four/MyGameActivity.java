/*
 * Lists the games whose downloads Aria reports as complete, using the records stored for them in
 * the local database, and shows an empty message when none match. Each completed task's key is
 * compared with the DownUrl of every stored DownDataBean, and the first match's id loads the
 * MyDownDateBean that is shown. initdata rebuilds the adapter and list at start and again whenever
 * an EvenBusBean of type 10 arrives. The activity stays registered on the default EventBus from
 * initView until onDestroy.
 */
package com.ixtemex.guild.activity.four;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.arialyy.aria.core.Aria;
import com.arialyy.aria.core.download.DownloadEntity;
import com.ixtemex.Tools.DbUtils;
import com.ixtemex.Tools.Utils;
import com.ixtemex.bean.DownDataBean;
import com.ixtemex.bean.EvenBusBean;
import com.ixtemex.bean.MyDownDateBean;
import com.ixtemex.guild.R;
import com.ixtemex.guild.adapter.MyGameListAdapter;
import com.ixtemex.guild.base.BaseFragmentActivity;

import java.util.ArrayList;
import java.util.List;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;

import org.xutils.DbManager;
import org.xutils.ex.DbException;

public class MyGameActivity extends BaseFragmentActivity {
    @BindView(R.id.tou)
    ImageView tou;
    @BindView(R.id.back)
    RelativeLayout back;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.listview)
    ListView listview;
    private MyGameListAdapter myGameListAdapter;
    @BindView(R.id.error_text)
    TextView errorText;
    @BindView(R.id.error_layout)
    RelativeLayout errorLayout;
    private DbManager db;
    /**
     * Shared result buffer: getList clears and refills it on each call and returns this same list.
     */
    List<MyDownDateBean> list = new ArrayList<>();


    @Override
    public void initView() {
        setContentView(R.layout.activity_mygame);
        ButterKnife.bind(this);
        Utils.initActionBarPosition(this, tou);
        title.setText("我的游戏");
        back.setVisibility(View.VISIBLE);
        initdata();
        // The check keeps a single registration, so refreshList runs once per posted event.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    // MyGameHolder posts type 10 after deleting a game: rebuild the list
    @Subscribe
    public void refreshList(EvenBusBean bean) {
        if (bean.type == 10) {
            initdata();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /***
     * initdata:(初始化数据)
     */
    private void initdata() {
        // The list view gets a new adapter on each call, including each rebuild after an event.
        myGameListAdapter = new MyGameListAdapter(MyGameActivity.this);
        listview.setAdapter(myGameListAdapter);
        List<MyDownDateBean> list_myDown = getList();
        if (list_myDown == null || list_myDown.size() == 0) {
            listview.setVisibility(View.GONE);
            errorLayout.setVisibility(View.VISIBLE);
            errorText.setText("未发现已安装游戏");
        } else {
            listview.setVisibility(View.VISIBLE);
            errorLayout.setVisibility(View.GONE);
            myGameListAdapter.setList(list_myDown);
        }
    }


    @OnClick(R.id.back)
    public void onClick() {
        finish();
    }

    public List<MyDownDateBean> getList() {
        list.clear();
        // Tasks with no matching stored record are skipped, so the result can be shorter than the
        // list of completed tasks.
        List<DownloadEntity> allData = Aria.download(this).getAllCompleteTask();
        if (allData != null) {
            for (int i = 0; i < allData.size(); i++) {
                MyDownDateBean downDateBean = getDownData(allData.get(i));
                if (downDateBean != null) {
                    list.add(downDateBean);
                }
            }
        }
        return list;
    }

    public MyDownDateBean getDownData(DownloadEntity downData) {

        String downUrl = "";
        // The database handle is fetched once and kept for later calls.
        if (db == null) {
            db = DbUtils.getDB();
        }
        try {
            // All DownDataBean rows are read again for each task, and the first row whose DownUrl
            // equals the task key wins. Its id is the key of the MyDownDateBean row returned.
            List<DownDataBean> dataList = db.findAll(DownDataBean.class);
            for (int i = 0; i < dataList.size(); i++) {
                DownDataBean bean = dataList.get(i);
                downUrl = bean.DownUrl;
                if (downUrl.equals(downData.getKey())) {
                    return db.findById(MyDownDateBean.class, bean.id);
                }
            }
        } catch (DbException e) {
            e.printStackTrace();
        }
        return null;


    }
}
