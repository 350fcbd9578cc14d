package com.payu.commonui.view.customViews;

import android.widget.EditText;
import android.widget.RadioGroup;

import androidx.fragment.app.DialogFragment;

/**
 * Stand-in for a class of PayU's checkout UI (in.payu commonui, which no registry here serves)
 * under its shrunk name: the sheet asking why a payment is cancelled, as the app's merged
 * ClickActionListener reads it (the sheet, whether a reason may be typed (k), the reason (h), its
 * field, its options and the page told (i)). Nothing here ever shows it.
 */
public class c {
    public DialogFragment roundedCornerBottomSheet;
    public boolean k;
    public String h;
    public EditText etCancellationDetails;
    public RadioGroup radioGroup;
    public a i;

    /** The page told the reason: target is PayU's page. */
    public static class a {
        public Object target;
    }
}
