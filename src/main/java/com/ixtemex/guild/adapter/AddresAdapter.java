/*
 * Fills a ListView with shipping addresses, showing name, phone, the joined region and address,
 * and a default mark for entries with status 1. setList() replaces the whole list and redraws.
 * getView() reuses row views through a ViewHolder kept in each view's tag. In selection mode a
 * tapped row posts its address on the default EventBus as an EventBusAddressBean with what = 1,
 * then finishes the activity the adapter was built with.
 */
package com.ixtemex.guild.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ixtemex.bean.AddressBean;
import com.ixtemex.bean.EventBusAddressBean;
import com.ixtemex.guild.R;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * 收货地址列表：姓名、电话、地址，默认地址标“默认”。
 * 选择模式（兑换实物时进入）点一条就把它发给兑换页并关闭本页。
 */
public class AddresAdapter extends BaseAdapter {

    private Activity activity;
    /**
     * Fixed at construction; when false, this adapter gives rows no click listener.
     */
    private boolean xuanze;//选择模式
    private List<AddressBean> list = new ArrayList<>();

    public AddresAdapter(Activity activity, boolean xuanze) {
        this.activity = activity;
        this.xuanze = xuanze;
    }

    /**
     * Stores the given list itself rather than a copy; a null list shows as empty because
     * getCount() returns 0.
     */
    public void setList(List<AddressBean> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A row view is inflated only when no recycled view is passed in; the holder goes into the
        // tag so later calls skip the findViewById lookups.
        if (convertView == null) {
            convertView = View.inflate(activity, R.layout.item_addres, null);
            holder = new ViewHolder();
            holder.name = (TextView) convertView.findViewById(R.id.addres_name);
            holder.phone = (TextView) convertView.findViewById(R.id.addres_phone);
            holder.address = (TextView) convertView.findViewById(R.id.addres_address);
            holder.moren = (TextView) convertView.findViewById(R.id.addres_moren);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final AddressBean bean = list.get(position);
        holder.name.setText(bean.name);
        holder.phone.setText(bean.phone);
        // Region and detail are joined with no separator, e.g. shiqu "A City" and address "No. 5"
        // show as "A CityNo. 5".
        holder.address.setText(bean.shiqu + bean.address);
        // Visibility is set in both cases because a recycled row may still show the mark of a
        // default address.
        holder.moren.setVisibility(bean.status == 1 ? View.VISIBLE : View.GONE);
        // In selection mode the listener is set again on every bind, replacing the one from the
        // row's previous position, so a tap sends the address now shown.
        if (xuanze) {
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    EventBusAddressBean event = new EventBusAddressBean();
                    // Only the fields copied here reach the receiver; status is not sent.
                    event.what = 1;
                    event.AddressId = bean.id;
                    event.name = bean.name;
                    event.phone = bean.phone;
                    event.shiqu = bean.shiqu;
                    event.address = bean.address;
                    EventBus.getDefault().post(event);
                    activity.finish();
                }
            });
        }
        return convertView;
    }

    static class ViewHolder {
        TextView name, phone, address, moren;
    }
}
