package com.valmerix.adapter;

import android.view.View;

public final class OptionClickListener implements View.OnClickListener {
    public final OptionAdapter.OptionViewHolder holder;
    public final OptionAdapter adapter;

    public OptionClickListener(OptionAdapter optionAdapter, OptionAdapter.OptionViewHolder optionViewHolder) {
        this.adapter = optionAdapter;
        this.holder = optionViewHolder;
    }

    @Override
    public final void onClick(View view) {
        OptionAdapter optionAdapter = this.adapter;
        // While firstClickPending is set, the first click reports position 0 whatever row was
        // tapped, then clears the flag. Later clicks pass the holder's position.
        if(optionAdapter.firstClickPending) {
            optionAdapter.listener.onItemClick(0, view);
            optionAdapter.firstClickPending = false;
            return;
        }
        optionAdapter.listener.onItemClick(this.holder.getBindingAdapterPosition(), view);
    }
}
