/*
 * Lists the user's game footprints page by page from center/user_foot and deletes selected entries
 * through action/delete_foot. Each GameFooterBean holds a group of GameDataBean entries. The edit
 * flag isShowCheckBox is copied onto every group and entry, both when it is toggled and when new
 * pages arrive, and the adapter reads those per-item flags. The check listener rebuilds deleteList
 * from every checked entry, and the delete button sends the bids of those entries joined by
 * commas. Paging is load-more only: page advances before each request and steps back on failure.
 */
package com.ixtemex.guild.ui.user.userinfo;

import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.ixtemex.guild.R;
import com.ixtemex.guild.base.BaseActivity;
import com.ixtemex.guild.data.bean.user.GameFooterBean;
import com.ixtemex.guild.data.model.SkipEvent;
import com.ixtemex.guild.ui.adapter.OnItemCheckListener;
import com.ixtemex.guild.ui.adapter.user.GameFooterAdapter;

import org.greenrobot.eventbus.EventBus;

import app.guild.core.databinding.ActivityGameFooterBinding;
import app.guild.core.net.HttpUtil;
import app.guild.core.net.callback.ListCallback;
import app.guild.core.util.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GameFooterActivity extends BaseActivity {
    private ActivityGameFooterBinding binding;
    /**
     * This is the last requested page, starting at 1; a failed request sets it back to the page
     * before.
     */
    private int page=1;
    private GameFooterAdapter adapter;
    private List<GameFooterBean> gameList;
    /**
     * Edit mode flag; true while the title button reads 取消 and the delete bar is visible.
     */
    private boolean isShowCheckBox=false;
    /**
     * Checked entries, rebuilt from scratch on every checkbox change and passed as is to
     * deleteFootprints, which empties it after a successful delete.
     */
    private List<GameFooterBean.GameDataBean> deleteList=new ArrayList<>();

    @Override
    protected View createView() {
        binding =ActivityGameFooterBinding.inflate(getLayoutInflater());
        initTitleBar();
        initView();
        bindListeners();
        loadFootprints(page);
        return binding.getRoot();
    }
    private void initTitleBar() {
        baseBinding.titleBar.tvRight.setVisibility(View.VISIBLE);
        // Starts in browse mode, with the label 管理 and its icon.
        setTitleButton("管理", R.mipmap.game_footer_manager);
    }
    private void bindListeners() {
        baseBinding.titleBar.tvRight.setOnClickListener(this::toggleEditMode);
        binding.tvDelete.setOnClickListener(this::deleteSelected);
        binding.tvGoHome.setOnClickListener(this::goHome);
    }
    private void toggleEditMode(View v) {
        isShowCheckBox=!isShowCheckBox;
        binding.tvDelete.setVisibility(isShowCheckBox?View.VISIBLE:View.GONE);
        if(isShowCheckBox){
            // The -1 makes setTitleButton drop the icon and show text only.
            setTitleButton("取消", -1);
        }else{
            setTitleButton("管理", R.mipmap.game_footer_manager);
        }
        // Both levels are flagged so group rows and entry rows switch checkbox visibility
        // together.
        for(GameFooterBean bean:gameList){
            bean.setShowCheckBox(isShowCheckBox);
            for(GameFooterBean.GameDataBean gameDataBean:bean.getGame_data()){
                gameDataBean.setShowCheckBox(isShowCheckBox);
            }
        }
        adapter.notifyDataSetChanged();
    }
    private void deleteSelected(View v) {
        deleteFootprints( deleteList);
    }
    private void goHome(View v) {
        // Posts a SkipEvent naming this screen as source, MainActivity as target and 1 as its
        // value, then closes; the event's subscribers do the navigation.
        SkipEvent event = new SkipEvent<>("GameFooterActivity", "MainActivity", 1);
        EventBus.getDefault().post(event);
        finish();
    }
    private void initView() {
        // Pull-to-refresh is off, so only load-more fetches data and the list grows page by page.
        binding.refreshLayout.setEnableRefresh(false);
        binding.refreshLayout.setOnLoadMoreListener(new com.scwang.smart.refresh.layout.listener.OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The pre-increment moves the field to the next page before the request; for
                // example, 1 becomes 2 and page 2 is fetched.
                loadFootprints(++page);
            }
        });
        gameList = new ArrayList<>();
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        binding.recyclerView.setLayoutManager(layoutManager);

        adapter = new GameFooterAdapter(gameList);
        binding.recyclerView.setAdapter(adapter);
        adapter.setOnItemCheckListener(new OnItemCheckListener() {
            @Override
            public void onItemCheck(int i) {
                // Every group is rescanned on each check change, so deleteList always mirrors the
                // current checked state.
                deleteList.clear();
                for(GameFooterBean bean:gameList){

                    for(GameFooterBean.GameDataBean gameDataBean:bean.getGame_data()){

                        if(gameDataBean.isCheck()){
                            deleteList.add(gameDataBean);
                        }
                    }
                }
                // The label shows the count; for example, three checked entries give 取消收藏(3).
                binding.tvDelete.setText("取消收藏("+deleteList.size()+")");
            }
        });
    }
    /**
     * The parameter shadows the field, so the callbacks see the page that was requested; each
     * request asks for 20 rows.
     */
    private void loadFootprints(int page) {
        Map<String, Object> params = new HashMap<>();
        params.put("p", page);
        params.put("row", 20);
        HttpUtil.request(this,"center/user_foot", params, new ListCallback<GameFooterBean>() {
            @Override
            public void onSuccess(List<GameFooterBean> list) {
                // New rows take the current edit flag, so they show checkboxes while editing.
                for(GameFooterBean bean:list){
                    bean.setShowCheckBox(isShowCheckBox);
                    for(GameFooterBean.GameDataBean gameDataBean:bean.getGame_data()){
                        gameDataBean.setShowCheckBox(isShowCheckBox);
                    }
                }
                // Rows are appended rather than replaced, since each call fetches the next page.
                gameList.addAll(list);
                updateEmptyState();
                adapter.notifyDataSetChanged();
                // finishLoadMore is called on both paths, so the load-more footer stops either
                // way.
                binding.refreshLayout.finishLoadMore();
            }

            @Override
            public void onError(Throwable t, String response) {
                super.onError(t, response);
                // The failed page is requested again on the next load-more.
                GameFooterActivity.this.page = page - 1;
                // The empty-state check also runs on failure, so a failed first page shows the
                // empty view.
                updateEmptyState();
                binding.refreshLayout.finishLoadMore();
            }
        });
    }
    private void updateEmptyState() {
        binding.emptyView.setVisibility(gameList.isEmpty() ? View.VISIBLE : View.GONE);
        binding.contentLayout.setVisibility(gameList.isEmpty() ? View.GONE : View.VISIBLE);
    }
    private void deleteFootprints(List<GameFooterBean.GameDataBean> ids) {
        // Nothing is sent when no entry is checked.
        if(ids==null||ids.size()==0){
            return;
        }
        // Builds a comma-joined bid list; for example, bids 5, 8 and 13 give "5,8,13".
        StringBuilder stringBuilder=new StringBuilder();
        for(int i=0;i<ids.size();i++){
            if(i!=0){
                stringBuilder.append(",");
            }
            stringBuilder.append(ids.get(i).getBid());
        }
        Map<String, Object> params = new HashMap<>();
        params.put("ids", stringBuilder.toString());
        HttpUtil.request(this,"action/delete_foot", params, new ListCallback<Object>() {
            @Override
            public void onSuccess(List<Object> list) {
                // Removes each deleted entry from every group via List.remove(Object). Groups left
                // with no entries stay in gameList.
                for(GameFooterBean bean:gameList){
                    for(GameFooterBean.GameDataBean gameDataBean:ids){
                        bean.getGame_data().remove(gameDataBean);
                    }
                }
                ToastUtil.showShort("删除成功");
                // Since deleteList itself was passed in as ids, clearing it empties deleteList
                // too, and the label drops to 取消收藏(0).
                ids.clear();
                binding.tvDelete.setText("取消收藏("+ids.size()+")");
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onError(Throwable t, String response) {
                super.onError(t, response);
                // On failure nothing is removed and deleteList keeps its entries.
                ToastUtil.showShort("删除失败");
            }
        });
    }
    //设置二级菜单内容
    private void setTitleButton(String title, int titleIcon) {
        baseBinding.titleBar.tvRight.setText(title);
        // A negative resource id means text only; any other id is loaded and set as the left
        // compound drawable.
        if(titleIcon<0){
            baseBinding.titleBar.tvRight.setCompoundDrawables(null, null, null, null);
            return;
        }
        Drawable drawable = getResources().getDrawable(titleIcon);
        // setCompoundDrawables draws nothing without bounds, so the drawable's minimum size is set
        // first.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        baseBinding.titleBar.tvRight.setCompoundDrawables(drawable, null, null, null);
    }
    /**
     * Public View-argument forms of the three actions, each forwarding to the private method wired
     * in bindListeners.
     */
    public void onManageClick(View view) {
        toggleEditMode(view);
    }
    public void onDeleteClick(View view) {
        deleteSelected(view);
    }
    public void onHomeClick(View view) {
        goHome(view);
    }
}
