/*
 * Shows the rush goods in a RecyclerView with image, title, price, round tag and a countdown. The
 * countdown formats countTime as HH:MM:SS, or shows the rush_ended string once it is zero. The
 * list is held by reference, not copied: setData swaps it and redraws, so later edits to that list
 * show at the next bind. A tap goes to the ItemClickListener, if one is set, with the holder's
 * current position, and getItem returns the goods at it. Images load through Glide tied to the
 * fragment, while layouts and strings come from the activity.
 */
package com.belreno.shoppingguide.adapter;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.dataoke.shoppingguide.app9642.R;
import com.belreno.shoppingguide.model.EveryRushGoodsBean;

import java.util.List;

/**
 * 每日必抢列表适配器: image, title, price, round tag and the remaining time of each goods.
 */
public class RecHalfFareIngListAdapter1120 extends RecyclerView.Adapter<RecHalfFareIngListAdapter1120.GoodsHolder> {
    private final Fragment fragment;
    private final Activity activity;
    /**
     * The list given to the constructor or to setData, used as it is.
     */
    private List<EveryRushGoodsBean> goodsList;
    private ItemClickListener itemClickListener;

    /**
     * Receives the tapped row view and that row's adapter position at tap time.
     */
    public interface ItemClickListener {
        void onItemClick(View view, int pos);
    }

    public RecHalfFareIngListAdapter1120(Fragment fragment, Activity activity, List<EveryRushGoodsBean> goodsList) {
        this.fragment = fragment;
        this.activity = activity;
        this.goodsList = goodsList;
    }

    public void setData(List<EveryRushGoodsBean> goodsList) {
        this.goodsList = goodsList;
        notifyDataSetChanged();
    }

    public EveryRushGoodsBean getItem(int position) {
        return goodsList.get(position);
    }

    public void setOnItemClickListener(ItemClickListener listener) {
        itemClickListener = listener;
    }

    @Override
    public int getItemCount() {
        return goodsList.size();
    }

    @Override
    public GoodsHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new GoodsHolder(LayoutInflater.from(activity).inflate(R.layout.item_every_rush, parent, false));
    }

    @Override
    public void onBindViewHolder(final GoodsHolder holder, int position) {
        EveryRushGoodsBean goods = goodsList.get(position);
        holder.title.setText(goods.getTitle());
        holder.price.setText(goods.getPrice());
        holder.roundTag.setText(goods.getRushRoundTag());
        // Negative counts are clamped to 0 and so show as ended. For example, 3725 seconds gives
        // 3725/3600 = 1, 3725/60%60 = 2 and 3725%60 = 5, which shows "01:02:05". Hours are not
        // capped, so 90000 seconds shows "25:00:00".
        long seconds = Math.max(0, goods.getCountTime());
        holder.countTime.setText(seconds > 0
                ? String.format("%02d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60)
                : activity.getString(R.string.rush_ended));
        Glide.with(fragment).load(goods.getPic()).into(holder.image);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (itemClickListener != null) {
                    // The position is read when the tap happens, not when the row was bound, so a
                    // row moved since then reports where it is now; during an adapter update it
                    // can be NO_POSITION.
                    itemClickListener.onItemClick(view, holder.getAdapterPosition());
                }
            }
        });
    }

    static class GoodsHolder extends RecyclerView.ViewHolder {
        final ImageView image;
        final TextView title;
        final TextView price;
        final TextView roundTag;
        final TextView countTime;

        GoodsHolder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.image_goods_pic);
            title = itemView.findViewById(R.id.tv_goods_title);
            price = itemView.findViewById(R.id.tv_goods_price);
            roundTag = itemView.findViewById(R.id.tv_rush_round_tag);
            countTime = itemView.findViewById(R.id.tv_rush_count_time);
        }
    }
}
