/*
 * Backs an Android list of payment method labels. Each row shows a radio button and the label,
 * with an icon chosen by matching the label text. getView reuses a passed-in row when there is
 * one, fills it, and styles it. Rows shown inside a PaymentBaseActivity get a taller layout,
 * larger text and a fixed-width radio button.
 */
package com.valmerix.adapter;

import android.app.Activity;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import com.valmerix.DrawableRes;
import com.valmerix.LayoutIds;
import com.valmerix.ViewIds;
import com.valmerix.payment.ui.PaymentBaseActivity;
import com.valmerix.util.DimensionUtil;

import java.util.ArrayList;

public final class PaymentOptionsAdapter extends BaseAdapter {
    public final Activity activity;
    public final Typeface boldFont;
    public final boolean compactText;
    public final ArrayList<String> options;
    public final Typeface regularFont;
    public final int selectedIndex;

    public PaymentOptionsAdapter(Activity activity, ArrayList arrayList) {
        // selectedIndex is fixed at -1 and positions start at 0, so no radio button is ever
        // checked.
        this.selectedIndex = -1;
        this.activity = activity;
        this.options = arrayList;
        this.compactText = true;
        // Both fonts are loaded from the app's assets once per adapter rather than once per row.
        this.regularFont = Typeface.createFromAsset(activity.getAssets(), "fonts/lato_regular.ttf");
        this.boldFont = Typeface.createFromAsset(activity.getAssets(), "fonts/lato_bold.ttf");
    }

    @Override
    public final int getCount() {
        return this.options == null ? 0 : this.options.size();
    }

    @Override
    public final Object getItem(int i) {
        return this.options.get(i);
    }

    @Override
    public final long getItemId(int i) {
        // The row ID is simply the position.
        return i;
    }

    @Override
    public final View getView(int i, View view, ViewGroup viewGroup) {
        if(view == null) {
            view = LayoutInflater.from(this.activity).inflate(LayoutIds.item_view_radio_dialog, viewGroup, false);
        }
        RadioButton radioButton = view.findViewById(ViewIds.rbOption);
        TextView textView = view.findViewById(ViewIds.tvOption);
        LinearLayout linearLayout = view.findViewById(ViewIds.llRadio);
        String str = this.options.get(i);
        textView.setText(str);
        // Exact labels are compared ignoring case. The last two tests look for "Tez", then "UPI",
        // case-sensitively anywhere in the label, so a label containing both gets the Tez icon. No
        // match passes 0, which means no icon.
        textView.setCompoundDrawablesRelativeWithIntrinsicBounds(str.equalsIgnoreCase("Debit/Credit Card") ? DrawableRes.ic_debit_card : str.equalsIgnoreCase("NetBanking") ? DrawableRes.ic_netbanking : str.equalsIgnoreCase("PayPal/International Cards") ? DrawableRes.ic_paypal : str.equalsIgnoreCase("Paytm") ? DrawableRes.ic_paytm : str.equalsIgnoreCase("PhonePe") ? DrawableRes.ic_phonepe : str.contains("Tez") ? DrawableRes.ic_google_pay_or_tez : str.contains("UPI") ? DrawableRes.ic_upi : 0, 0, 0, 0);
        radioButton.setChecked(i == this.selectedIndex);
        // compactText is always true here, so rows get the regular font at 14 (unit 2 is scaled
        // pixels) and the bold 16 branch is not reached.
        if(this.compactText) {
            textView.setTypeface(this.regularFont, 0);
            textView.setTextSize(2, 14.0f);
        } else {
            textView.setTypeface(this.boldFont, 1);
            textView.setTextSize(2, 16.0f);
        }
        // These settings run after the ones above and override them with 16sp text. The radio
        // button gets a 35dp width, a match-parent height (-1) and a 4dp end margin.
        if(this.activity instanceof PaymentBaseActivity) {
            linearLayout.setMinimumHeight(DimensionUtil.dpToPx(40));
            textView.setTypeface(this.regularFont, 0);
            textView.setTextSize(2, 16.0f);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(DimensionUtil.dpToPx(35), -1);
            layoutParams.setMargins(0, 0, DimensionUtil.dpToPx(4), 0);
            radioButton.setLayoutParams(layoutParams);
        }
        return view;
    }
}
