/*
 * RecyclerView adapter over CustomerServiceBean.ListBean items that shows each item's title and
 * content in a customer_service_adapter row. The Holder finds the two TextViews once, so binding
 * only sets text.
 */
package com.ixtemex.guild.ui.adapter.user;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixtemex.guild.R;
import com.ixtemex.guild.data.bean.user.CustomerServiceBean;

import java.util.List;

/**
 * 客服问答列表：每行一个问题和它的解答。
 */
public class CustomerServiceAdapter extends RecyclerView.Adapter<CustomerServiceAdapter.Holder> {
    private final List<CustomerServiceBean.ListBean> list;

    public CustomerServiceAdapter(List<CustomerServiceBean.ListBean> list) {
        // The caller's list is kept by reference, so changes to it appear only after the caller
        // notifies the adapter.
        this.list = list;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself; passing parent still
        // lets its layout params apply.
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.customer_service_adapter, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        CustomerServiceBean.ListBean bean = list.get(position);
        holder.title.setText(bean.title);
        holder.content.setText(bean.content);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        final TextView title;
        final TextView content;

        Holder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.tv_title);
            content = itemView.findViewById(R.id.tv_content);
        }
    }
}
