/*
 * RecyclerView adapter in which each GameFooterBean becomes one row: its time text above a
 * LinearLayout that is refilled with one inflated sub-row per game. Each checkbox takes its
 * visibility and state from its game object, and a user toggle writes back to that object and
 * reports the row's adapter position to the OnItemCheckListener.
 */
package com.ixtemex.guild.ui.adapter.user;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.ixtemex.guild.R;
import com.ixtemex.guild.data.bean.user.GameFooterBean;
import com.ixtemex.guild.ui.adapter.OnItemCheckListener;

import java.util.List;

/**
 * 游戏足迹：每行是一天（time），下面列出那天看过的游戏；管理模式下每个游戏前有勾选框。
 */
public class GameFooterAdapter extends RecyclerView.Adapter<GameFooterAdapter.Holder> {
    private final List<GameFooterBean> list;
    /**
     * Optional: when it is null, checks still update the game objects.
     */
    private OnItemCheckListener onItemCheckListener;

    public GameFooterAdapter(List<GameFooterBean> list) {
        this.list = list;
    }

    public void setOnItemCheckListener(OnItemCheckListener onItemCheckListener) {
        this.onItemCheckListener = onItemCheckListener;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.game_footer_adapter, parent, false));
    }

    @Override
    public void onBindViewHolder(final Holder holder, int position) {
        GameFooterBean bean = list.get(position);
        holder.time.setText(bean.time);
        // A recycled holder still holds the previous row's game views, so they are removed before
        // refilling.
        holder.games.removeAllViews();
        LayoutInflater inflater = LayoutInflater.from(holder.itemView.getContext());
        for (final GameFooterBean.GameDataBean game : bean.getGame_data()) {
            View row = inflater.inflate(R.layout.game_footer_adapter_game, holder.games, false);
            CheckBox check = row.findViewById(R.id.cb_check);
            check.setVisibility(game.isShowCheckBox() ? View.VISIBLE : View.GONE);
            // The state is set before the listener is attached, so restoring it during bind does
            // not trigger a callback.
            check.setChecked(game.isCheck());
            check.setOnCheckedChangeListener((buttonView, isChecked) -> {
                game.setCheck(isChecked);
                if (onItemCheckListener != null) {
                    // The position is read at click time, so it stays correct after items shift;
                    // it can be NO_POSITION (-1) while the row is being removed.
                    onItemCheckListener.onItemCheck(holder.getAdapterPosition());
                }
            });
            ((TextView) row.findViewById(R.id.tv_name)).setText(game.game_name);
            Glide.with(row.getContext()).load(game.icon).into((ImageView) row.findViewById(R.id.iv_icon));
            holder.games.addView(row);
        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        final TextView time;
        final LinearLayout games;

        Holder(View itemView) {
            super(itemView);
            time = itemView.findViewById(R.id.tv_time);
            games = itemView.findViewById(R.id.ll_games);
        }
    }
}
