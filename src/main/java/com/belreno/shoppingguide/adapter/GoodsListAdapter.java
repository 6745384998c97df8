/*
 * Shows goods in a RecyclerView, one row each with image, title, price and sales count. A tap on a
 * row passes the goods' url to WebLauncher.open, with 30000 as the last argument. The adapter
 * keeps its own list. setData either replaces that list or adds to it, then redraws every row, so
 * a refresh passes append false and a following page passes true.
 */
package com.belreno.shoppingguide.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.dataoke.shoppingguide.app9642.R;
import com.belreno.shoppingguide.model.GoodsBean;
import com.belreno.shoppingguide.util.web.WebLauncher;

import java.util.ArrayList;
import java.util.List;

/**
 * 商品列表适配器: image, title, price and sales of each goods; a tap opens the goods' page.
 */
public class GoodsListAdapter extends RecyclerView.Adapter<GoodsListAdapter.GoodsHolder> {
    private final Activity activity;
    /**
     * Owned by the adapter: setData copies the given goods into it, so later changes to the
     * caller's list do not reach the rows.
     */
    private final List<GoodsBean> goodsList = new ArrayList<>();

    public GoodsListAdapter(Activity activity) {
        this.activity = activity;
    }

    /**
     * With append false the old rows are dropped first; with true the goods go after the existing
     * ones. For example, 20 rows plus a page of 20 make 40. An empty goods list with append false
     * empties the adapter.
     */
    public void setData(List<GoodsBean> goods, boolean append) {
        if (!append) {
            goodsList.clear();
        }
        goodsList.addAll(goods);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return goodsList.size();
    }

    @Override
    public GoodsHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new GoodsHolder(LayoutInflater.from(activity).inflate(R.layout.item_goods, parent, false));
    }

    @Override
    public void onBindViewHolder(GoodsHolder holder, int position) {
        final GoodsBean goods = goodsList.get(position);
        holder.title.setText(goods.getTitle());
        holder.price.setText(goods.getPrice());
        // Sales is an int and is turned into text, because TextView.setText(int) would read the
        // number as a string resource id.
        holder.sales.setText(String.valueOf(goods.getSales()));
        Glide.with(activity).load(goods.getPic()).into(holder.image);
        // goods is final, so the lambda keeps the item bound now; a recycled holder gets a new
        // listener on its next bind.
        holder.itemView.setOnClickListener(view -> WebLauncher.open(activity, goods.getUrl(), 30000));
    }

    static class GoodsHolder extends RecyclerView.ViewHolder {
        final ImageView image;
        final TextView title;
        final TextView price;
        final TextView sales;

        GoodsHolder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.image_goods_pic);
            title = itemView.findViewById(R.id.tv_goods_title);
            price = itemView.findViewById(R.id.tv_goods_price);
            sales = itemView.findViewById(R.id.tv_goods_sales);
        }
    }
}
