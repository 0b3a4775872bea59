/*
 * Displays one shop item in a list row: its image, name and price, with views found by id in
 * initView. getUser separately reads the first stored UserInfo whose dl column equals 2 from the
 * local database.
 */
package com.ixtemex.guild.holder;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.ixtemex.Tools.DbUtils;
import com.ixtemex.bean.ShopBean;
import com.ixtemex.bean.UserInfo;
import com.ixtemex.guild.R;
import com.ixtemex.guild.base.BaseHolder;

import org.xutils.DbManager;
import org.xutils.ex.DbException;
import org.xutils.x;

public class ShopHolder extends BaseHolder<ShopBean> {
	private ImageView tu;
	private TextView name;
	private TextView jifen,duihuan;
	private DbManager db;
	protected Object user;
	private Activity act;
	
	@Override
	protected void refreshView(ShopBean shopBean, int position, Activity activity) {
		// The row is filled from the inherited data field, not from the shopBean argument. The
		// image shows the default avatar both while loading and on error.
		name.setText(data.name);
		Glide.with(x.app()).load(data.icon).placeholder(R.mipmap.wdtou).error(R.mipmap.wdtou).into(tu);
		jifen.setText(data.price);
	}
	
	@Override
	protected View initView() {
		View view = LinearLayout.inflate(x.app(), R.layout.holder_shop, null);
		tu = (ImageView) view.findViewById(R.id.tu);
		name = (TextView) view.findViewById(R.id.name);
		jifen = (TextView)view.findViewById(R.id.jifen);
		duihuan = (TextView)view.findViewById(R.id.duihuan);
		return view;
	}

	//获取用户登录数据
	public UserInfo getUser() {
		// The database handle is fetched on first use and reused by later calls.
		if (db == null) {
			db = DbUtils.getDB();
		}
		UserInfo user = null;
		try {
			user = db.selector(UserInfo.class)
					.where("dl", "=", 2).findFirst();
		} catch (DbException e) {
			e.printStackTrace();
		}
		return user;
	}
	
}
