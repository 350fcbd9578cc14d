// Stand-in for androidx.viewbinding:viewbinding, which no registry here serves: the one
// interface that the app's hand-written binding classes implement.
package androidx.viewbinding;

import android.view.View;

public interface ViewBinding {
    View getRoot();
}
