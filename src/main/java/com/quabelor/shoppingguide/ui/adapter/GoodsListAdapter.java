/*
 * Binds goods to rows and tracks a selection by goods id, which shows only in manage mode. setData
 * replaces the list, select replaces the selection, and a tap on a row checkbox toggles one id.
 * Every selection change except setData runs the optional listener so the owner can react.
 */
package com.quabelor.shoppingguide.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import com.dataoke.shoppingguide.app658362.R;
import com.quabelor.shoppingguide.model.Goods;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * 商品列表：标题、价格、失效标记；管理模式下可勾选
 */
public class GoodsListAdapter extends RecyclerView.Adapter<GoodsListAdapter.Holder> {
    private final List<Goods> goodsList = new ArrayList<>();
    /**
     * Keyed by goods id rather than position. Rows check their box by looking up their own id
     * here.
     */
    private final Set<String> selectedIds = new HashSet<>();
    private boolean manageMode;
    private Runnable selectionListener;

    public void setData(List<Goods> goods) {
        // Replacing the data always clears the selection, and it does not call the selection
        // listener.
        goodsList.clear();
        goodsList.addAll(goods);
        selectedIds.clear();
        notifyDataSetChanged();
    }

    public List<Goods> getData() {
        return goodsList;
    }

    public void setManageMode(boolean manageMode) {
        this.manageMode = manageMode;
        // Switching mode in either direction empties the selection and notifies the listener.
        select(new ArrayList<Goods>());
    }

    public Set<String> getSelectedIds() {
        // Returns the set itself, not a copy, so changes made by the caller affect which rows show
        // as checked.
        return selectedIds;
    }

    /**
     * 只选中这些商品
     */
    public void select(List<Goods> goods) {
        // Duplicate goods collapse to one id. An empty list clears the selection.
        selectedIds.clear();
        for (Goods item : goods) {
            selectedIds.add(item.getId());
        }
        notifyDataSetChanged();
        selectionChanged();
    }

    private void selectionChanged() {
        if (selectionListener != null) {
            selectionListener.run();
        }
    }

    public void setSelectionListener(Runnable selectionListener) {
        this.selectionListener = selectionListener;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_goods, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        final Goods goods = goodsList.get(position);
        holder.title.setText(goods.getTitle());
        // The price is shown after a yen sign; for example, a price of 9.9 becomes ¥9.9.
        holder.price.setText("¥" + goods.getPrice());
        holder.invalid.setVisibility(goods.isExpired() ? View.VISIBLE : View.GONE);
        holder.select.setVisibility(manageMode ? View.VISIBLE : View.GONE);
        // Checked state is recomputed from the id set on every bind, so a recycled row does not
        // keep another item's check.
        holder.select.setChecked(selectedIds.contains(goods.getId()));
        holder.select.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // remove returns false when the id was absent, and the id is then added. The
                // checkbox already shows its new state, so no rebind is requested.
                if (!selectedIds.remove(goods.getId())) {
                    selectedIds.add(goods.getId());
                }
                selectionChanged();
            }
        });
    }

    @Override
    public int getItemCount() {
        return goodsList.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        final TextView title;
        final TextView price;
        final TextView invalid;
        final CheckBox select;

        Holder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.tv_goods_title);
            price = itemView.findViewById(R.id.tv_goods_price);
            invalid = itemView.findViewById(R.id.tv_goods_invalid);
            select = itemView.findViewById(R.id.cbx_goods_select);
        }
    }
}
