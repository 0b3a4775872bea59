/*
 * Runs the app's main screen: a four-page ViewPager kept in step with a bottom RadioGroup of tabs,
 * where each side's listener moves the other. On start it asks for phone and storage permissions
 * (Android M and up), then posts the promote id to an about-us endpoint; aboutUsHandler parses the
 * reply, may show a non-cancelable VersionDialog, and stores the result in the database. A second
 * request fills qqNum through serviceHandler for the service icon. EventBus events and a static
 * network receiver are tied to this activity's lifecycle, and a second back press within two
 * seconds exits the process.
 */
package com.ixtemex.guild.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.IntentFilter;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.arialyy.aria.core.Aria;
import com.blankj.utilcode.util.ServiceUtils;
import com.github.dfqin.grantor.PermissionListener;
import com.github.dfqin.grantor.PermissionsUtil;
import com.mc.developmentkit.utils.ToastUtil;
import com.mchsdk.paysdk.bean.MCHServiceModel;
import com.ixtemex.Tools.DbUtils;
import com.ixtemex.Tools.FileUtil;
import com.ixtemex.Tools.FileUtils;
import com.ixtemex.Tools.Utils;
import com.ixtemex.bean.AboutUs;
import com.ixtemex.bean.EventBusBean;
import com.ixtemex.bean.SettingInfo;
import com.ixtemex.guild.R;
import com.ixtemex.guild.adapter.MainPagerAdapter;
import com.ixtemex.guild.base.BaseFragmentActivity;
import com.ixtemex.guild.manager.DownManager;
import com.ixtemex.guild.manager.TimeService;
import com.ixtemex.guild.view.VersionDialog;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;

import http.HttpCom;
import http.HttpUtils;
import http.NetWorkBroadcast;

import java.util.HashMap;

import org.xutils.DbManager;
import org.xutils.ex.DbException;
import org.xutils.x;

public class MainActivity extends
		BaseFragmentActivity {


	public static Activity mainactivity;

	private RadioGroup radioGroup;
	private RadioButton rb_home, rb_gifts, rb_information;
	public RadioButton rb_mcenter;
	private ViewPager viewPager;
	private MainPagerAdapter viewPagerAdapter;
	/**
	 * Time in ms of the last back press that showed the exit prompt; it starts at 0, so the first
	 * press always prompts.
	 */
	private long exitTime;
	/**
	 * Null until serviceHandler runs, then the parsed QQ number, or empty when the request reports
	 * failure.
	 */
	private String qqNum;
	private ImageView ivService;

	/**
	 * Last parsed about-us reply, shared statically; null when parsing gives nothing.
	 */
	public static AboutUs aboutUs;
	public static MainActivity mActivity;
	/**
	 * Set to 1 only when the version check returns status 1; nothing here resets it.
	 */
	public int ver = 0;
	private DbManager db;

	/**
	 * A single static receiver instance, registered and unregistered through mActivity.
	 */
	private static NetWorkBroadcast networkBroadcast = new NetWorkBroadcast();

	private String[] storagePermission = new String[]{
			Manifest.permission.READ_PHONE_STATE,
			Manifest.permission.READ_EXTERNAL_STORAGE,
			Manifest.permission.WRITE_EXTERNAL_STORAGE
	};

	@Override
	public void initView() {
		// 设置状态栏透明
		getWindow().addFlags(
				WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
		// 设置布局
		setContentView(R.layout.main_guild);
		// Must be set before registerNetworkReceiver, which registers nothing while mActivity is
		// null.
		mActivity = this;
		init();
		registerNetworkReceiver();

		// Below M these permissions are granted at install, so the request is sent at once.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
			// On M and up, the about-us request waits until all three permissions are granted.
			PermissionsUtil.requestPermission(this, new PermissionListener() {
				@Override
				public void permissionGranted(@NonNull String[] permission) {
					HashMap<String, String> map = new HashMap<>();
					FileUtil fileUtil = new FileUtil();
					map.put("promote_id", fileUtil.getPromoteId());
					map.put("version", "1");
					// 后台更新接口
					HttpCom.POST(aboutUsHandler, "https://api.example/app.php/Base/about_us", map, false);

				}
				@Override
				public void permissionDenied(@NonNull String[] permission) {
					// Any denial closes the main screen.
					Utils.TS("未获得读写授权");
					finish();
				}
			}, storagePermission);
		} else {
			HashMap<String, String> map = new HashMap<String, String>();
			FileUtil fileUtil = new FileUtil();
			map.put("promote_id", fileUtil.getPromoteId());
			map.put("version", "1");
			// 后台更新接口
			HttpCom.POST(aboutUsHandler, "https://api.example/app.php/Base/about_us", map, false);
		}

	}

	/**
	 * Sends the same promote id and version as the about-us call; serviceHandler receives the
	 * reply.
	 */
	private void getService() {
		HashMap<String, String> map = new HashMap<>();
		FileUtil fileUtil = new FileUtil();
		map.put("promote_id", fileUtil.getPromoteId());
		map.put("version", "1");
		HttpCom.POST(serviceHandler, "https://api.example/app.php/User/get_promote_site", map, false);
	}

	/**
	 * 初始化布局
	 */
	private void init() {
		viewPager = (ViewPager) findViewById(R.id.vp_content);
		radioGroup = (RadioGroup) findViewById(R.id.rg_group);
		rb_home = (RadioButton) findViewById(R.id.rb_home);
		rb_gifts = (RadioButton) findViewById(R.id.rb_gifts);
		rb_information = (RadioButton) findViewById(R.id.rb_information);
		rb_mcenter = (RadioButton) findViewById(R.id.rb_mcenter);
		// 设置底部tab的图标
		setTabIcons();
		// The adapter's pages 0 to 3 match the tab order used in setTabSelection and
		// onPageSelected.
		viewPagerAdapter = new MainPagerAdapter(getSupportFragmentManager());
		viewPager.setAdapter(viewPagerAdapter);
		// With four pages, a limit of 4 keeps every other page alive, so switching tabs never
		// rebuilds a page.
		viewPager.setOffscreenPageLimit(4);// 预加载page的数量
		viewPager.addOnPageChangeListener(onPagerChangerListener);
		radioGroup.setOnCheckedChangeListener(onCheckedChangeListener);

		// 初始化最开始界面
		rb_home.setChecked(true);
		ivService = (ImageView) findViewById(R.id.iv_main_service);
		ivService.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				// Before the service reply arrives or after it fails, tapping the icon only shows
				// a toast.
				if(TextUtils.isEmpty(qqNum)){
					ToastUtil.showToast("qq号为空");
				}else {
					MCHServiceModel.getInstance().contactService(MainActivity.this, qqNum);
				}
			}
		});
		getService();
	}

	/**
	 * 选择
	 */
	RadioGroup.OnCheckedChangeListener onCheckedChangeListener = new RadioGroup.OnCheckedChangeListener() {

		@Override
		public void onCheckedChanged(RadioGroup group, int checkedId) {
			setTabSelection(checkedId);
		}
	};



	private void setTabIcons() {
		// setCompoundDrawables uses each drawable's own bounds, so every icon is given an explicit
		// 20dp square first.
		int iconSize = Utils.dipToPx(this, 20);
		// 首页图标
		Drawable drawableHome = ContextCompat.getDrawable(x.app(), R.drawable.tab_home_btn);
		drawableHome.setBounds(0, 0, iconSize, iconSize);
		rb_home.setCompoundDrawables(null, drawableHome, null, null);
		// 礼包图标
		Drawable drawableGift = ContextCompat.getDrawable(x.app(), R.drawable.tab_gift_btn);
		drawableGift.setBounds(0, 0, iconSize, iconSize);
		rb_gifts.setCompoundDrawables(null, drawableGift, null, null);
		// 资讯图标
		Drawable drawableInfomation = ContextCompat.getDrawable(x.app(), R.drawable.tab_information_btn);
		drawableInfomation.setBounds(0, 0, iconSize, iconSize);
		rb_information.setCompoundDrawables(null, drawableInfomation, null, null);
		// 我的图标
		Drawable drawableMe = ContextCompat.getDrawable(x.app(), R.drawable.tab_me_btn);
		drawableMe.setBounds(0, 0, iconSize, iconSize);
		rb_mcenter.setCompoundDrawables(null, drawableMe, null, null);
	}

	/**
	 * 设置滑动监听
	 */
	ViewPager.OnPageChangeListener onPagerChangerListener = new ViewPager.OnPageChangeListener() {

		@Override
		public void onPageSelected(int pos) {
			// setChecked calls back into setTabSelection with the page that is already showing.
			switch (pos) {
				case 0:
					rb_home.setChecked(true);
					break;
				case 1:
					rb_gifts.setChecked(true);
					break;
				case 2:
					rb_information.setChecked(true);
					break;
				case 3:
					rb_mcenter.setChecked(true);
					break;
				default:
					break;
			}
		}

		@Override
		public void onPageScrolled(int pos, float arg1, int arg2) {

		}

		@Override
		public void onPageScrollStateChanged(int pos) {

		}
	};
	/**
	 * 跳转到资讯页
	 */
	@SuppressLint("HandlerLeak")
	Handler infoTabHandler = new Handler() {

		// Posted by getEventBus, so the switch to the information page (index 2) runs through this
		// handler on the main thread.
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			if (msg.what == 1) {
				viewPager.setCurrentItem(2, false);
			}
		}

	};
	private Handler serviceHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
				case 1:
					// A successful reply's QQ number is kept for the service icon and also passed
					// to Utils.setQQNum.
					qqNum = HttpUtils.DNSQQService(msg.obj.toString());
					Utils.setQQNum(qqNum);
					break;
				case 2:
					// An empty value makes the service icon show its toast instead of opening
					// contact.
					qqNum = "";
					break;
			}
		}
	};
	/**
	 * 判断版本更新
	 */
	@SuppressLint("HandlerLeak")
	Handler aboutUsHandler = new Handler() {

		public void handleMessage(Message msg) {

			switch (msg.what) {
				case 1:
					try {
						aboutUs = HttpUtils.DNSAboutUs(msg.obj.toString());
						// a reply the parser can't read gives null: no update is offered
						int status = aboutUs == null ? 2 : Utils.verison_update(
								aboutUs.version_hao,aboutUs.versionUrl);
						// Status 1 marks an update as available; 3 and 4 only show a toast. Any
						// other value, including the 2 used for a null reply, changes nothing.
						switch (status) {
							case 1:
								ver = 1;
								break;
							case 3:
								ToastUtil.showToast("后台版本号格式填写有误");
								break;
							case 4:
								ToastUtil.showToast("服务端版本小于本地版本");
								break;
						}
						if (aboutUs != null) {
							// A fixed id of 2 lets saveOrUpdate replace the same row on each
							// launch instead of adding one.
							aboutUs.id = 2;
							DbManager db = DbUtils.getDB();

							db.saveOrUpdate(aboutUs);
						}

						Log.e("ver的值",ver+"");
						if (ver == 1) {
							// 提醒更新的dialog
							VersionDialog versionDialog = new VersionDialog(
									MainActivity.this, R.style.loading_dialog);

							// Not cancelable, so the back key cannot dismiss the update prompt.
							versionDialog.setCancelable(false);

							versionDialog.show();
						} else {

							FileUtils.verifyStoragePermissions(MainActivity.this);
							mActivity = MainActivity.this;
							db = DbUtils.getDB();
							try {
								// Reads the settings row with id 1; a DbException here is only
								// logged.
								SettingInfo info = db.findById(SettingInfo.class, 1);
								if (info != null) {
									int wlti = info.wlti;
								}
							} catch (DbException e) {
								e.printStackTrace();
							}
						}
					} catch (DbException e1) {
						// If saving aboutUs throws, control lands here and neither the dialog nor
						// the else branch runs.
						e1.printStackTrace();
					}
					break;
			}
		}
	};

	/**
	 * 设置tab的监听
	 */
	private void setTabSelection(int id) {

		// Maps tab ids to pages 0 to 3; unknown ids are ignored.
		switch (id) {
			case R.id.rb_home:
				viewPager.setCurrentItem(0, false);
				break;
			case R.id.rb_gifts:
				viewPager.setCurrentItem(1, false);
				break;
			case R.id.rb_information:
				viewPager.setCurrentItem(2, false);
				break;
			case R.id.rb_mcenter:
				viewPager.setCurrentItem(3, false);
				break;
			default:
				break;
		}

	}

	/**
	 * 返回键响应
	 */

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK
				&& event.getAction() == KeyEvent.ACTION_DOWN) {
			// Example: with exitTime 0, a press at 10000 ms prompts and stores 10000; a press at
			// 11500 (gap 1500) exits; a press at 12500 (gap 2500) prompts again.
			if ((System.currentTimeMillis() - exitTime) > 2000) {
				Utils.TS("再按一次退出程序！");
				exitTime = System.currentTimeMillis();
			} else {
				// Downloads and both services are stopped before System.exit ends the process.
				Aria.download(this).stopAllTask();
				if(ServiceUtils.isServiceRunning(HttpCom.DownServer)){
					ServiceUtils.stopService(DownManager.class);
				}
				if(ServiceUtils.isServiceRunning(HttpCom.TimeServer)){
					ServiceUtils.stopService(TimeService.class);
				}
				finish();
				System.exit(0);
			}
			// Consuming both presses keeps the default back handling from closing the screen on
			// the first press.
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * Goes through the static mActivity, so it only works after initView has set it.
	 */
	public static void registerNetworkReceiver() {
		IntentFilter intentFilter = new IntentFilter(
				ConnectivityManager.CONNECTIVITY_ACTION);
		if (null != mActivity) {
			mActivity.registerReceiver(networkBroadcast, intentFilter);
		}
	}

	/**
	 * Android throws IllegalArgumentException when asked to unregister a receiver that is not
	 * registered, so this must follow a matching register.
	 */
	public static void unRegisterNetworkReceiver() {
		if (null != mActivity) {
			mActivity.unregisterReceiver(networkBroadcast);
		}
	}

	@Subscribe
	public void getEventBus(EventBusBean event){
		// Only what == 1 is handled; it leads to the information tab.
		switch (event.what){
			case 1:
				infoTabHandler.sendEmptyMessage(1);
				break;
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// onResume runs on every return to the foreground, and greenrobot EventBus throws if the
		// same subscriber registers twice.
		if(!EventBus.getDefault().isRegistered(this)){
			EventBus.getDefault().register(this);
		}
	}

	@Override
	public void finish() {
		super.finish();
		// Also runs on permission denial and on the double-back exit, so each plays the close
		// animation.
		overridePendingTransition(R.anim.close_left_in, R.anim.close_left_out);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Unregistering only here keeps events arriving while the screen is paused or covered.
		if(EventBus.getDefault().isRegistered(this)){
			EventBus.getDefault().unregister(this);
		}
		unRegisterNetworkReceiver();
	}
}
