package androidx.compose.foundation;

import android.content.SharedPreferences;
import android.view.View;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.valmerix.commondialog.CommonDialog;

/**
 * App code the shrinker merged into a library package: message-dialog callbacks told apart by
 * kind (7 closes the dialog), an outlined list set-up and a stored text appended to a builder.
 */
public final class S implements CommonDialog.Callback {
    private final int kind;

    public S(int kind) {
        this.kind = kind;
    }

    @Override
    public void onYesClicked(DialogFragment dialog) {
        if (kind == 7) {
            dialog.dismiss();
        }
    }

    @Override
    public void onNoClicked(View v) {
    }

    /** Gives the list a linear layout in the orientation (1 = vertical). */
    public static void p(int orientation, RecyclerView recyclerView) {
        recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext(), orientation, false));
    }

    /** The builder's text followed by the text stored under key (defaultValue when none is). */
    public static String m(SharedPreferences preferences, String key, String defaultValue, StringBuilder builder) {
        builder.append(preferences.getString(key, defaultValue));
        return builder.toString();
    }
}
