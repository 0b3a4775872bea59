/*
 * Shows a paged game ranking list for the category passed in the "key" argument, with the first
 * three games pinned in a header that has its own download buttons. initdata and onLoadMord post
 * the same request with different page numbers to handler and loadMoreHandler, which parse the
 * reply into gameInfos, redraw the header through Refreshheader and Tou, and hand the whole list
 * to the adapter. Header button taps go through xiazai, which picks an action from the stored
 * download state or asks for a download URL through downUrlHandler. Aria download callbacks map a
 * task's URL back to a list index with getPos and relabel the matching header button.
 */
package com.ixtemex.guild.Fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.arialyy.annotations.Download;
import com.arialyy.aria.core.Aria;
import com.arialyy.aria.core.task.DownloadTask;
import com.mc.developmentkit.utils.MCUtils;
import com.mc.developmentkit.utils.ToastUtil;
import com.mc.developmentkit.views.SimpleFooter;
import com.mc.developmentkit.views.SimpleHeader;
import com.mc.developmentkit.views.SpringView;
import com.ixtemex.Tools.DbUtils;
import com.ixtemex.Tools.Utils;
import com.ixtemex.bean.AppInfo;
import com.ixtemex.bean.DataBean;
import com.ixtemex.bean.DownDataBean;
import com.ixtemex.guild.R;
import com.ixtemex.guild.activity.four.GameDetActivity;
import com.ixtemex.guild.adapter.PaiHangGameAdapter;
import com.ixtemex.guild.manager.DownManager;

import http.HttpCom;
import http.HttpUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.xutils.DbManager;
import org.xutils.ex.DbException;
import org.xutils.x;

public class PaiHangFragment extends Fragment {

	@BindView(R.id.listview)
	ListView listview;
	@BindView(R.id.one)
	LinearLayout one;
	@BindView(R.id.twe)
	LinearLayout twe;
	@BindView(R.id.three)
	LinearLayout three;
	@BindView(R.id.icon1)
	ImageView icon1;
	@BindView(R.id.name1)
	TextView name1;
	@BindView(R.id.icon2)
	ImageView icon2;
	@BindView(R.id.name2)
	TextView name2;
	@BindView(R.id.icon3)
	ImageView icon3;
	@BindView(R.id.name3)
	TextView name3;
	/**
	 * Action buttons for the three header slots; their text shows the download state, such as 等待,
	 * a percentage, 继续, 重试, 安装, 打开 or 下载.
	 */
	@BindView(R.id.dowm1)
	TextView dowm1;
	@BindView(R.id.dowm2)
	TextView dowm2;
	@BindView(R.id.dowm3)
	TextView dowm3;
	@BindView(R.id.springview)
	SpringView springview;
	@BindView(R.id.error_layout)
	RelativeLayout errorLayout;
	@BindView(R.id.error_text)
	TextView errorText;

	/**
	 * Ranking category from the fragment arguments, sent as the "recommend" parameter on every
	 * list request.
	 */
	private String key;
	private PaiHangGameAdapter paiHangGameAdapter;

	/**
	 * Game shown in each header slot, set by Tou.
	 */
	private AppInfo appInfo1;
	private AppInfo appInfo2;
	private AppInfo appInfo3;
	/**
	 * Opened on the first getPos lookup and reused after that.
	 */
	private DbManager db;
	/**
	 * Page last requested: reset to 1 on refresh, incremented on load-more, and stepped back when
	 * a load-more fails.
	 */
	private int page = 1;

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		View inflate = inflater.inflate(R.layout.fragment_paihang, null);
		Bundle arguments = getArguments();
		// Assumes arguments were set; a null Bundle would throw here.
		key = arguments.getString("key");
		// Views must be bound before initview touches listview and springview.
		ButterKnife.bind(this, inflate);
		initview();
		// The request is asynchronous; its reply arrives on handler after this method returns.
		initdata();
		//注册下载
		Aria.download(this).register();
		return inflate;
	}


	private void initdata() {
		HashMap<String, String> map = new HashMap<>();
		// A refresh always restarts at page 1, so the next load-more asks for page 2.
		page = 1;
		map.put("recommend", key);
		map.put("version", "1");
		map.put("p", "" + page);
		if (Utils.getLoginUser() != null) {
			map.put("account", Utils.getLoginUser().account);
		}
		// The reply comes back on handler with what 1 and the body in obj on success, or what 2 on
		// failure.
		HttpCom.POST(handler, "https://guild.example/app.php/game/get_game_rank_lists", map, false);
	}


	private void initview() {
		paiHangGameAdapter = new PaiHangGameAdapter(getActivity());
		listview.setAdapter(paiHangGameAdapter);
		springview.setType(SpringView.Type.FOLLOW);
		springview.setListener(onFreshListener);
		springview.setHeader(new SimpleHeader(getActivity()));
		springview.setFooter(new SimpleFooter(getActivity()));
		listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				List<AppInfo> list = paiHangGameAdapter.getList();
				// The +3 offset assumes rows start after the three header games: tapping row 0
				// opens list entry 3.
				AppInfo appInfo = list.get(position + 3);
				Jump(appInfo.id);
			}
		});
	}

	SpringView.OnFreshListener onFreshListener = new SpringView.OnFreshListener() {
		@Override
		public void onRefresh() {
			initdata();
		}

		@Override
		public void onLoadmore() {
			onLoadMord();
		}
	};

	private void onLoadMord() {
		HashMap<String, String> map = new HashMap<>();
		// The page is incremented before the request so that loadMoreHandler can undo it on
		// failure.
		page++;
		map.put("recommend", key);
		map.put("version", "1");
		map.put("p", "" + page);
		if (Utils.getLoginUser() != null) {
			map.put("account", Utils.getLoginUser().account);
		}
		HttpCom.POST(loadMoreHandler, "https://guild.example/app.php/game/get_game_rank_lists", map, false);
	}

	@SuppressLint("HandlerLeak")
	Handler loadMoreHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			// Ends the pull animation whatever the outcome.
			springview.onFinishFreshAndLoad();
			switch (msg.what) {
				case 1:
					ArrayList<AppInfo> appInfos = HttpUtils.DNSGameList(msg.obj.toString());
					// An empty page leaves page at its incremented value, so the next pull asks
					// for the page after it.
					if (appInfos == null || appInfos.size() == 0) {
						ToastUtil.showToast("已经到底了~");
					} else {
						// Pages are appended, and the header is redrawn from the merged list.
						gameInfos.addAll(appInfos);
						Refreshheader();
						paiHangGameAdapter.setList(gameInfos);
						MCUtils.calculateListViewHeight(listview);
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
	 * Ranking list in server order: entries 0 to 2 feed the header, the rest feed the rows; shared
	 * by the handlers, header methods and download callbacks.
	 */
	ArrayList<AppInfo> gameInfos = new ArrayList<>();

	@SuppressLint("HandlerLeak")
	Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			springview.onFinishFreshAndLoad();
			switch (msg.what) {
				case 1:
					ArrayList<AppInfo> app = HttpUtils.DNSGameList(msg.obj.toString());
					// An empty first page hides the list and shows the error layout instead.
					if (app == null || app.size() == 0) {//暂无数据
						springview.setVisibility(View.GONE);
						errorLayout.setVisibility(View.VISIBLE);
						errorText.setText("暂无数据");
					} else {
						springview.setVisibility(View.VISIBLE);
						errorLayout.setVisibility(View.GONE);
						// Replaces rather than appends, since this handler only serves page 1.
						gameInfos.clear();
						gameInfos.addAll(app);
						Refreshheader();
						paiHangGameAdapter.setList(gameInfos);
						MCUtils.calculateListViewHeight(listview);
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

	/**
	 * Shows one header slot per available game, up to three; with zero games no case matches and
	 * slot visibility stays as it was.
	 */
	public void Refreshheader() {
		//头部数据，最多3条,处理适配
		if (gameInfos.size() >= 3) {
			one.setVisibility(View.VISIBLE);
			twe.setVisibility(View.VISIBLE);
			three.setVisibility(View.VISIBLE);
			AppInfo p = getApp(0);
			Tou(p, 1);
			p = getApp(1);
			Tou(p, 2);
			p = getApp(2);
			Tou(p, 3);
		} else {
			switch (gameInfos.size()) {
				case 1:
					one.setVisibility(View.VISIBLE);
					twe.setVisibility(View.GONE);
					three.setVisibility(View.GONE);
					AppInfo p = getApp(0);
					Tou(p, 1);
					break;
				case 2:
					one.setVisibility(View.VISIBLE);
					twe.setVisibility(View.VISIBLE);
					three.setVisibility(View.GONE);
					AppInfo p1 = getApp(0);
					Tou(p1, 1);
					AppInfo p2 = getApp(1);
					Tou(p2, 2);
					break;
			}
		}
	}


	/**
	 * Fills slot pos (1 to 3), then refreshes button labels for slots 0 through pos-1 via
	 * Complete, so slot 3 repaints all three; any other pos does nothing.
	 */
	public void Tou(AppInfo appInfo, int pos) {
		switch (pos) {
			case 1:
				MCUtils.fillImage(icon1, appInfo.iconurl);
				name1.setText(Utils.getJieQu(appInfo.name));
				Complete(0);
				appInfo1 = appInfo;
				break;
			case 2:
				MCUtils.fillImage(icon2, appInfo.iconurl);
				name2.setText(Utils.getJieQu(appInfo.name));
				Complete(0);
				Complete(1);
				appInfo2 = appInfo;
				break;
			case 3:
				MCUtils.fillImage(icon3, appInfo.iconurl);
				name3.setText(Utils.getJieQu(appInfo.name));
				Complete(0);
				Complete(1);
				Complete(2);
				appInfo3 = appInfo;
				break;
		}
	}


	public AppInfo getApp(int i) {
		// Throws IndexOutOfBoundsException when i is past the end of the list.
		return gameInfos.get(i);
	}

	@Override
	public void onResume() {
		super.onResume();
		// Restores header button labels on return to this screen, e.g. after an install; with more
		// than three games the adapter also rechecks its rows.
		if (gameInfos.size() == 1) {
			Complete(0);
		}
		if (gameInfos.size() == 2) {
			Complete(0);
			Complete(1);
		}
		if (gameInfos.size() == 3) {
			Complete(0);
			Complete(1);
			Complete(2);
		}
		if (gameInfos.size() > 3) {
			Complete(0);
			Complete(1);
			Complete(2);
			paiHangGameAdapter.ConfirmationState();//确认状态
		}
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		//注销下载，与 onCreateView 的注册成对
		Aria.download(this).unRegister();
	}

	@OnClick({R.id.one, R.id.twe, R.id.three, R.id.dowm1, R.id.dowm2, R.id.dowm3})
	public void onClick(View view) {
		switch (view.getId()) {
			case R.id.one:
				// Slot taps index gameInfos directly; a slot is only visible when its entry
				// exists.
				AppInfo app = gameInfos.get(0);
				Jump(app.id);
				break;
			case R.id.twe:
				AppInfo app1 = gameInfos.get(1);
				Jump(app1.id);
				break;
			case R.id.three:
				AppInfo app2 = gameInfos.get(2);
				Jump(app2.id);
				break;
			case R.id.dowm1:
				// Records the tapped slot for downUrlHandler before the request goes out.
				pos = 0;
				xiazai(0);
				break;
			case R.id.dowm2:
				pos = 1;
				xiazai(1);
				break;
			case R.id.dowm3:
				pos = 2;
				xiazai(2);
				break;
		}
	}

	public void Jump(int id) {
		Intent intent = new Intent(getActivity(), GameDetActivity.class);
		intent.putExtra("id", "" + id);
		getActivity().startActivity(intent);
	}

	/**
	 * 根据下载链接获取pos
	 *
	 * @param downUrl
	 * @return
	 */
	public int getPos(String downUrl) {
		// Finds the stored record by download URL, then scans gameInfos for the same game id;
		// returns -1 when there is no record, no match or a database error.
		try {
			if (db == null) db = DbUtils.getDB();
			DownDataBean downData = db.selector(DownDataBean.class).where("DownUrl", "=", downUrl).findFirst();
			if (downData != null) {
				for (int i = 0; i < gameInfos.size(); i++) {
					AppInfo appInfo = gameInfos.get(i);
					if (appInfo.id == downData.id) {
						return i;
					}
				}
			}
		} catch (DbException e) {
			e.printStackTrace();
		}
		return -1;

	}

	/**
	 * Slot of the last header download tap, read by downUrlHandler when its reply arrives.
	 */
	private int pos;

	public void xiazai(int pos) {
		AppInfo app = getApp(pos);
		DownDataBean downBean = DownManager.getInstance().getDownBean(app.id);//获取下载数据
		// -2 means no known task; it stays so when no stored record exists or Aria has no task for
		// its URL.
		int state = -2;
		if (downBean != null) {
			state = Aria.download(this).taskExists(downBean.DownUrl) ? Aria.download(this).getFirstDownloadEntity(downBean.DownUrl).getState() : -2;
			if (downBean.packageName != null) {//取到包名继续验证
				boolean install = Utils.isInstall(x.app(), downBean.packageName);//判断是否存在
				if (install) {//已下载安装完成无需再次请求
					// An installed package overrides any task state, so the button opens the app.
					state = 8;//完成
				}
			}

		}
		// 0 and 2 start the download again, 4 stops a running one, 8 opens, 1 installs; any other
		// value does nothing.
		switch (state) {
			case -2:
				// suo holds the slot whose URL request is pending, so repeat taps on that slot are
				// ignored until the reply resets it; e.g. tapping slot 1 twice sends one request.
				if (suo == -1 || suo != pos) {//同一位置的下载链接请求未返回时不重复请求
					suo = pos;
					Utils.getDownLoadUrl(downUrlHandler, app.id);//获取下载链接
					// The button shows 等待 at once, before the URL arrives.
					taskWait2(pos);
				}
				break;
			case 0:
				DownManager.getInstance().down(downBean);
				break;
			case 4://下载中，点击停止
				// The stop is addressed by the task entity's id, looked up from the URL.
				Aria.download(this).load(Aria.download(this).getFirstDownloadEntity(downBean.DownUrl).getId()).stop();
				break;
			case 2:
				//已停止状态，点击继续
				//执行重新下载
				DownManager.getInstance().down(downBean);
				break;
			case 8://已完成，点击打开
				DownManager.getInstance().open(downBean);//打开
				Complete(pos);
				break;
			case 1://点击安装
				DownManager.getInstance().install(downBean);//安装
				break;

		}
	}

	/**
	 * -1 means no URL request is pending.
	 */
	private int suo = -1;//标志位置

	@SuppressLint("HandlerLeak")
	Handler downUrlHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
				case 1:
					DataBean url = HttpUtils.DNSdownUrl(msg.obj.toString());//url
					// A null reply or empty URL resets the last tapped slot to 下载.
					if (url == null || url.url.equals("")) {
						Utils.TS("游戏链接为空");
						NoDown(pos);
					} else {
						AppInfo app = getApp(pos);
						for (AppInfo a : gameInfos) {//按返回的游戏id配对：请求未返回时点了另一位置，pos已改
							if (a.id == url.id) app = a;
						}
						// The new record carries only the id and URL; copy(app) then gives
						// DownManager the game's own details.
						DownDataBean downBean = new DownDataBean();
						downBean.id = url.id;
						downBean.DownUrl = url.url;
						DownManager.getInstance().down(downBean);//开始/重新下载
						DownManager.getInstance().copy(app);
					}
					// Clears the pending lock after success and failure alike, so the next tap can
					// request again.
					suo = -1;
					break;
				case 2:
					Utils.TS("获取下载链接失败");
					NoDown(pos);
					suo = -1;
					break;

			}
		}
	};

	/**************************
	 * 以下代码为下载......
	 ******************************/


	/**
	 * 下载等待
	 *
	 * @param task
	 */
	@Download.onWait
	void taskWait(DownloadTask task) {
		paiHangGameAdapter.taskWait(task, task.getKey());
		// Rows past the header map to an index above 2, which the slot setters ignore, and an
		// unknown URL maps to -1.
		int pos = getPos(task.getKey());
		taskWait2(pos);
	}

	/**
	 * 下载停止
	 *
	 * @param task
	 */
	@Download.onTaskStop
	void taskStop(DownloadTask task) {
		paiHangGameAdapter.taskStop(task, task.getKey());
		int pos = getPos(task.getKey());
		Puse(pos);
	}

	/**
	 * 下载中
	 *
	 * @param task
	 */
	@Download.onTaskRunning
	void taskRuning(DownloadTask task) {
		paiHangGameAdapter.taskRuning(task, task.getKey());
		int pos = getPos(task.getKey());
		// The percent is shown as is, e.g. 42 becomes "42%".
		Runing(pos, task.getPercent());
	}

	/**
	 * 下载取消
	 *
	 * @param task
	 */
	@Download.onTaskCancel
	void taskCancel(DownloadTask task) {
		paiHangGameAdapter.taskCancel(task, task.getKey());
		int pos = getPos(task.getKey());
		NoDown(pos);
	}

	/**
	 * 下载失败
	 *
	 * @param task
	 */
	@Download.onTaskFail
	void taskFail(DownloadTask task) {
		paiHangGameAdapter.taskFail(task, task.getKey());
		int pos = getPos(task.getKey());
		Fail(pos);
	}

	/**
	 * 下载完成
	 *
	 * @param task
	 */
	@Download.onTaskComplete
	void taskComplete(DownloadTask task) {
		paiHangGameAdapter.taskComplete(task, task.getKey());
		int pos = getPos(task.getKey());
		// Complete reads the recorded state, so the label becomes whatever DownManager reports,
		// such as 安装 or 打开.
		Complete(pos);

	}

	/**
	 * Each slot setter maps index 0 to 2 onto dowm1 to dowm3 and ignores any other value,
	 * including -1 from getPos.
	 */
	public void taskWait2(int pos) {
		switch (pos) {
			case 0:
				dowm1.setText("等待");
				break;
			case 1:
				dowm2.setText("等待");
				break;
			case 2:
				dowm3.setText("等待");
				break;
		}
	}

	/**
	 * A failed task's button offers 重试, and the next tap goes through xiazai with the recorded
	 * state.
	 */
	public void Fail(int pos) {
		switch (pos) {
			case 0:
				dowm1.setText("重试");
				break;
			case 1:
				dowm2.setText("重试");
				break;
			case 2:
				dowm3.setText("重试");
				break;
		}
	}

	public void NoDown(int pos) {
		switch (pos) {
			case 0:
				dowm1.setText("下载");
				break;
			case 1:
				dowm2.setText("下载");
				break;
			case 2:
				dowm3.setText("下载");
				break;
		}
	}

	public void Puse(int pos) {
		switch (pos) {
			case 0:
				dowm1.setText("继续");
				break;
			case 1:
				dowm2.setText("继续");
				break;
			case 2:
				dowm3.setText("继续");
				break;
		}
	}

	/**
	 * Sets the slot label from DownManager's btnStatus: 8 gives 打开, 2 继续, 1 安装, -2 下载; any other
	 * status or a null record leaves the label unchanged. A pos other than -1 must be a valid
	 * index into gameInfos.
	 */
	public void Complete(int pos) {
		if (pos == -1) return;
		DownDataBean downDataBean = DownManager.getInstance().RealState(getApp(pos).id);
		if (downDataBean != null) {
			switch (pos) {
				case 0:
					if (downDataBean.btnStatus == 8) {
						dowm1.setText("打开");
					}
					if (downDataBean.btnStatus == 2) {
						dowm1.setText("继续");
					}
					if (downDataBean.btnStatus == 1) {
						dowm1.setText("安装");
					}
					if (downDataBean.btnStatus == -2) {
						dowm1.setText("下载");
					}
					break;
				case 1:
					if (downDataBean.btnStatus == 2) {
						dowm2.setText("继续");
					}
					if (downDataBean.btnStatus == 8) {
						dowm2.setText("打开");
					}
					if (downDataBean.btnStatus == 1) {
						dowm2.setText("安装");
					}
					if (downDataBean.btnStatus == -2) {
						dowm2.setText("下载");
					}
					break;
				case 2:
					if (downDataBean.btnStatus == 2) {
						dowm3.setText("继续");
					}
					if (downDataBean.btnStatus == 8) {
						dowm3.setText("打开");
					}
					if (downDataBean.btnStatus == 1) {
						dowm3.setText("安装");
					}
					if (downDataBean.btnStatus == -2) {
						dowm3.setText("下载");
					}
					break;
			}
		}
	}

	public void Runing(int pos, int percent) {
		switch (pos) {
			case 0:
				dowm1.setText(percent + "%");
				break;
			case 1:
				dowm2.setText(percent + "%");
				break;
			case 2:
				dowm3.setText(percent + "%");
				break;
		}
	}


	/**************************
	 * 以上代码为下载......
	 ******************************/
}
