/*
 * Binds a list of strings to a RecyclerView, one bare TextView per row built in code with no
 * layout file. Each row's text comes from options at bind time, and the row count is the list's
 * current size. The list is kept as the reference passed in, so changes to it show only after a
 * notify call.
 */
package com.valmerix.adapter;

import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.valmerix.callback.ItemClickCallback;

import java.util.List;

/**
 * A list of answer options, one text row each; a tap tells listener the row (OptionClickListener).
 * While firstClickPending is set, the first tap counts as the first row.
 */
public final class OptionAdapter extends RecyclerView.Adapter<OptionAdapter.OptionViewHolder> {
    public final List<String> options;
    public final ItemClickCallback listener;
    public boolean firstClickPending;

    public OptionAdapter(List<String> options, ItemClickCallback listener) {
        this.options = options;
        this.listener = listener;
    }

    @NonNull
    @Override
    public OptionViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new OptionViewHolder(new TextView(parent.getContext()));
    }

    @Override
    public void onBindViewHolder(@NonNull OptionViewHolder holder, int position) {
        holder.text.setText(options.get(position));
        // Each bind replaces the row's click listener with a new one holding this adapter and this
        // holder, so a recycled row never keeps the listener of the row it showed before.
        holder.text.setOnClickListener(new OptionClickListener(this, holder));
    }

    @Override
    public int getItemCount() {
        return options.size();
    }

    public static final class OptionViewHolder extends RecyclerView.ViewHolder {
        public final TextView text;

        public OptionViewHolder(TextView text) {
            super(text);
            this.text = text;
        }
    }
}
