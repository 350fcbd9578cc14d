/*
 * Observer whose behavior is chosen by the mode a. Mode 0 copies each value into a p0 holder. Any
 * other mode takes the value as an APIError and makes the held AnalysisFragment reload its
 * discussion data and observe the result.
 */
package androidx.compose.runtime.livedata;

import androidx.compose.runtime.p0;
import androidx.lifecycle.Observer;

import com.valmerix.fragment.AnalysisFragment;
import com.valmerix.fragment.FragmentObserver;
import com.valmerix.retrofit2.APIError;

public final class b implements Observer {
    public final int a;
    public final Object b;

    public b(Object obj, int i) {
        this.a = i;
        this.b = obj;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        switch (this.a) {
            case 0:
                ((p0) this.b).setValue(obj);
                return;
            default:
                ((APIError) obj).getClass();
                AnalysisFragment analysisFragment = (AnalysisFragment) this.b;
                analysisFragment.discussViewModel.load("UserProfile_Analysis_v2");
                analysisFragment.discussViewModel.resultLiveData.observe(analysisFragment.requireActivity(), new FragmentObserver(analysisFragment, 0));
                return;
        }
    }
}
