/*
 * Adapts a list of texts to rows of one TextView each, and marks at most one row as selected
 * through the view's selected state and a separate text size in sp. The selection and the sizes
 * change through setters that rebind every row. A click only reports the row's position to the
 * listener and does not change the selection, so the caller decides whether to call
 * setSelectedPosition.
 */
package com.quabelor.shoppingguide.ui.widget.recycler;

import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dataoke.shoppingguide.app658362.R;

import java.util.List;

/**
 * 文字标签列表，可标记选中项
 */
public class LabelAdapter extends RecyclerView.Adapter<LabelAdapter.Holder> {
    /**
     * The list is kept by reference, so changes to it appear only after a notify call.
     */
    private final List<? extends CharSequence> labels;
    private final OnLabelClickListener listener;
    /**
     * A value of -1, or any position out of range, matches no row, so nothing is selected until a
     * valid position is set.
     */
    private int selectedPosition = -1;
    private int selectedTextSize = 14;
    private int textSize = 14;

    public LabelAdapter(List<? extends CharSequence> labels, OnLabelClickListener listener) {
        this.labels = labels;
        this.listener = listener;
    }

    public void setSelectedPosition(int position) {
        selectedPosition = position;
        notifyDataSetChanged();
    }

    public void setTextSizes(int selectedTextSize, int textSize) {
        this.selectedTextSize = selectedTextSize;
        this.textSize = textSize;
        notifyDataSetChanged();
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The root of item_label must be a TextView, because the inflated view is cast to one.
        return new Holder((TextView) LayoutInflater.from(parent.getContext()).inflate(R.layout.item_label, parent, false));
    }

    @Override
    public void onBindViewHolder(final Holder holder, int position) {
        boolean selected = position == selectedPosition;
        holder.label.setText(labels.get(position));
        holder.label.setSelected(selected);
        holder.label.setTextSize(TypedValue.COMPLEX_UNIT_SP, selected ? selectedTextSize : textSize);
        holder.label.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // getAdapterPosition gives the holder's position at the moment of the click, not
                // the position it was bound at, which may be stale. It is RecyclerView.NO_POSITION
                // (-1) while the row is being removed.
                listener.onLabelClick(holder.getAdapterPosition());
            }
        });
    }

    @Override
    public int getItemCount() {
        return labels.size();
    }

    public interface OnLabelClickListener {
        void onLabelClick(int position);
    }

    static class Holder extends RecyclerView.ViewHolder {
        final TextView label;

        Holder(TextView label) {
            super(label);
            this.label = label;
        }
    }
}
