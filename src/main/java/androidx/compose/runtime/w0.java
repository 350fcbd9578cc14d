/*
 * Multipurpose holder whose single field a takes a different role per constructor. With the int
 * constructor, a is an ArrayList that a and c use as a binary max-heap of ints. With an Object, a
 * may be Resources for the Glide transcode b or a RecommendedDocFragment for item clicks. The
 * asset-pack constructor stores the root h of a supplier graph it builds. Each method casts a to
 * its own type, so only the methods matching the constructor used can run.
 */
package androidx.compose.runtime;

import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.valmerix.callback.ItemClickCallback;
import com.valmerix.datamodels.BundleItem;
import com.valmerix.fragment.RecommendedDocFragment;
import com.valmerix.payment.ui.PaymentBaseActivity;
import com.valmerix.util.CommonUtil;

import java.util.ArrayList;
import java.util.List;

public final class w0 implements com.bumptech.glide.load.resource.transcode.b, ItemClickCallback {
    /**
     * Cast on each use; calling a method meant for another role throws ClassCastException.
     */
    public final Object a;

    public w0(Object obj) {
        this.a = obj;
    }

    // Adds a value to the max-heap unless it is already the first or last element.
    public void a(int i) {
        List list = (List) this.a;
        // The duplicate check covers only the root and the last slot; an empty list skips it and
        // always inserts.
        if (!list.isEmpty() && (((Number) list.get(0)).intValue() == i || ((Number) list.get(list.size() - 1)).intValue() == i)) {
            return;
        }
        // size is the index of the new element; add appends a placeholder at that index.
        int size = list.size();
        list.add(Integer.valueOf(i));
        // Hole-based sift-up: smaller parents move down into the hole, and i is written once at
        // the end. E.g. [9,5,7] plus 8: hole 3, parent (4>>>1)-1=1 holds 5, which moves down; hole
        // 1, parent 0 holds 9, so the loop stops, giving [9,8,7,5].
        while (size > 0) {
            int i2 = ((size + 1) >>> 1) - 1;
            int intValue = ((Number) list.get(i2)).intValue();
            // Ties stop the climb, so an equal value stays below its parent.
            if (i <= intValue) {
                break;
            }
            list.set(size, Integer.valueOf(intValue));
            size = i2;
        }
        list.set(size, Integer.valueOf(i));
    }

    @Override // com.bumptech.glide.load.resource.transcode.b
    public com.bumptech.glide.load.engine.t b(com.bumptech.glide.load.engine.t resource, com.bumptech.glide.load.h options) {
        if (resource == null) {
            return null;
        }
        return new com.bumptech.glide.load.resource.bitmap.u((Resources) this.a, resource);
    }

    // Removes every copy of the largest value from the heap and returns it.
    public int c() {
        List list = (List) this.a;
        // An empty heap never reaches index 0: D.c gets the message "Set is empty" and, if it
        // returns, throw null raises a NullPointerException.
        if (list.size() <= 0) {
            D.c("Set is empty".toString());
            throw null;
        }
        int intValue = ((Number) list.get(0)).intValue();
        // Repeats while the root still equals the old maximum, since a can store equal values at
        // inner positions. The list may empty mid-loop, which the isEmpty test catches.
        while (!list.isEmpty() && ((Number) list.get(0)).intValue() == intValue) {
            // The root is overwritten and the last slot removed, shrinking the heap by one before
            // sifting down from index 0.
            list.set(0, kotlin.collections.t.t0(list));
            list.remove(list.size() - 1);
            int size = list.size();
            // Only positions below size/2 have a child; e.g. size 5 gives 2, so only positions 0
            // and 1 are sifted.
            int size2 = list.size() >>> 1;
            int i = 0;
            while (i < size2) {
                int intValue2 = ((Number) list.get(i)).intValue();
                // i2 is the right child 2i+2 and i3 the left child 2i+1; for i=1 they are 4 and 3.
                int i2 = (i + 1) * 2;
                int i3 = i2 - 1;
                int intValue3 = ((Number) list.get(i3)).intValue();
                // The right child wins only when it exists and is strictly larger; on a tie the
                // left child is compared. E.g. [5,8,7]: right 7 is not above left 8, and 8 beats
                // 5, giving [8,5,7]; position 1 is not below size/2, so the pass ends.
                if (i2 < size) {
                    int intValue4 = ((Number) list.get(i2)).intValue();
                    if (intValue4 > intValue3) {
                        if (intValue4 <= intValue2) {
                            break;
                        }
                        list.set(i, Integer.valueOf(intValue4));
                        list.set(i2, Integer.valueOf(intValue2));
                        i = i2;
                        continue;
                    }
                }
                // The sift stops once the larger child is no greater than the moved value.
                if (intValue3 <= intValue2) {
                    break;
                }
                list.set(i, Integer.valueOf(intValue3));
                list.set(i3, Integer.valueOf(intValue2));
                i = i3;
            }
        }
        return intValue;
    }

    public w0(com.google.android.play.core.assetpacks.O0 moduleSource) {
        // Builds the graph bottom-up, each provider wrapped by h.b before being handed to the ones
        // that depend on it.
        com.google.android.play.core.assetpacks.Q0 module = new com.google.android.play.core.assetpacks.Q0(moduleSource);
        com.google.android.play.core.assetpacks.internal.h asSingletonSupplier = com.google.android.play.core.assetpacks.internal.h.b(new com.paytm.pgsdk.l(module));
        com.google.android.play.core.assetpacks.internal.h asSingletonSupplier2 = com.google.android.play.core.assetpacks.internal.h.b(new com.payu.gpay.intent.a(module, asSingletonSupplier));
        com.google.android.play.core.assetpacks.internal.h asSingletonSupplier3 = com.google.android.play.core.assetpacks.internal.h.b(com.google.android.play.core.assetpacks.X.a);
        com.google.android.play.core.assetpacks.internal.h asSingletonSupplier4 = com.google.android.play.core.assetpacks.internal.h.b(new com.bumptech.glide.load.resource.bitmap.b(asSingletonSupplier2, asSingletonSupplier));
        com.google.android.play.core.assetpacks.internal.h asSingletonSupplier5 = com.google.android.play.core.assetpacks.internal.h.b(new com.google.android.play.core.assetpacks.s(module, asSingletonSupplier3, asSingletonSupplier4));
        com.google.android.play.core.assetpacks.internal.h asSingletonSupplier6 = com.google.android.play.core.assetpacks.internal.h.b(new com.google.android.play.core.assetpacks.S(module, 1));
        // primaryDelegate and secondaryDelegate are handed to providers before their b field is
        // set, letting earlier providers refer to ones built afterward.
        com.google.android.play.core.assetpacks.J primaryDelegate = new com.google.android.play.core.assetpacks.J();
        com.google.android.play.core.assetpacks.internal.h asSingletonSupplier22 = com.google.android.play.core.assetpacks.internal.h.b(com.google.android.play.core.assetpacks.P0.a);
        com.google.android.play.core.assetpacks.internal.h asSingletonSupplier7 = com.google.android.play.core.assetpacks.internal.h.b(new com.airbnb.lottie.animation.keyframe.h(asSingletonSupplier2, primaryDelegate, asSingletonSupplier3, asSingletonSupplier22));
        com.google.android.play.core.assetpacks.J secondaryDelegate = new com.google.android.play.core.assetpacks.J();
        com.google.android.play.core.assetpacks.internal.h asSingletonSupplier8 = com.google.android.play.core.assetpacks.internal.h.b(new com.google.android.play.core.assetpacks.O(asSingletonSupplier2, primaryDelegate, secondaryDelegate, asSingletonSupplier3, asSingletonSupplier4));
        com.google.android.play.core.assetpacks.internal.h asSingletonSupplier9 = com.google.android.play.core.assetpacks.internal.h.b(new androidx.compose.ui.node.f0(asSingletonSupplier2));
        com.google.android.play.core.assetpacks.internal.h asSingletonSupplier10 = com.google.android.play.core.assetpacks.internal.h.b(new com.payu.india.Payu.a(asSingletonSupplier2));
        com.google.android.play.core.assetpacks.internal.h asSingletonSupplier11 = com.google.android.play.core.assetpacks.internal.h.b(new com.google.android.play.core.assetpacks.u0(asSingletonSupplier2, primaryDelegate, asSingletonSupplier7, asSingletonSupplier22, asSingletonSupplier3, asSingletonSupplier4));
        com.google.android.play.core.assetpacks.internal.h asSingletonSupplier12 = com.google.android.play.core.assetpacks.internal.h.b(new com.google.android.play.core.assetpacks.z0(asSingletonSupplier2, primaryDelegate, 0));
        com.google.android.play.core.assetpacks.internal.h asSingletonSupplier13 = com.google.android.play.core.assetpacks.internal.h.b(new com.google.android.play.core.assetpacks.C0(asSingletonSupplier2, primaryDelegate, asSingletonSupplier7, asSingletonSupplier22, asSingletonSupplier3));
        com.google.android.play.core.assetpacks.internal.h asSingletonSupplier14 = com.google.android.play.core.assetpacks.internal.h.b(new com.google.android.play.core.assetpacks.i0(asSingletonSupplier7, asSingletonSupplier2, com.google.android.play.core.assetpacks.internal.h.b(new com.google.android.play.core.assetpacks.J(primaryDelegate)), 0));
        com.google.android.play.core.assetpacks.internal.h asSingletonSupplier15 = com.google.android.play.core.assetpacks.internal.h.b(new com.google.android.play.core.assetpacks.y(asSingletonSupplier7, primaryDelegate, asSingletonSupplier8, asSingletonSupplier9, asSingletonSupplier10, asSingletonSupplier11, asSingletonSupplier12, asSingletonSupplier13, asSingletonSupplier14, 1));
        com.google.android.play.core.assetpacks.internal.h asSingletonSupplier23 = com.google.android.play.core.assetpacks.internal.h.b(com.google.android.play.core.assetpacks.a0.b);
        com.google.android.play.core.assetpacks.internal.h asSingletonSupplier24 = com.google.android.play.core.assetpacks.internal.h.b(com.google.android.play.core.assetpacks.R0.a);
        com.google.android.play.core.assetpacks.internal.h asSingletonSupplier16 = com.google.android.play.core.assetpacks.internal.h.b(new com.google.android.play.core.assetpacks.y(module, asSingletonSupplier7, asSingletonSupplier15, primaryDelegate, asSingletonSupplier3, asSingletonSupplier23, asSingletonSupplier22, asSingletonSupplier24, asSingletonSupplier4, 0));
        // Each delegate's b may be assigned once; a second assignment throws
        // IllegalStateException.
        if (secondaryDelegate.b != null) {
            throw new IllegalStateException();
        }
        secondaryDelegate.b = asSingletonSupplier16;
        com.google.android.play.core.assetpacks.internal.h asSingletonSupplier17 = com.google.android.play.core.assetpacks.internal.h.b(new com.google.android.play.core.assetpacks.m0(asSingletonSupplier6, secondaryDelegate, asSingletonSupplier3, module, asSingletonSupplier, asSingletonSupplier22, asSingletonSupplier4));
        com.google.android.play.core.assetpacks.internal.h asSingletonSupplier18 = com.google.android.play.core.assetpacks.internal.h.b(new com.google.android.play.core.assetpacks.i0(module, asSingletonSupplier5, asSingletonSupplier17, 1));
        if (primaryDelegate.b != null) {
            throw new IllegalStateException();
        }
        // primaryDelegate resolves to asSingletonSupplier18, which reaches secondaryDelegate
        // through asSingletonSupplier17.
        primaryDelegate.b = asSingletonSupplier18;
        com.google.android.play.core.assetpacks.internal.h asSingletonSupplier19 = com.google.android.play.core.assetpacks.internal.h.b(new androidx.compose.runtime.collection.e(module));
        com.google.android.play.core.assetpacks.internal.h asSingletonSupplier20 = com.google.android.play.core.assetpacks.internal.h.b(new com.google.android.play.core.assetpacks.L0(asSingletonSupplier2, primaryDelegate, secondaryDelegate, asSingletonSupplier19, asSingletonSupplier7, asSingletonSupplier3, asSingletonSupplier23, asSingletonSupplier22, asSingletonSupplier4));
        com.google.android.play.core.assetpacks.internal.h.b(new com.google.android.play.core.assetpacks.z0(asSingletonSupplier20, module, 1));
        com.google.android.play.core.assetpacks.internal.h asSingletonSupplier21 = com.google.android.play.core.assetpacks.internal.h.b(new com.google.android.play.core.assetpacks.S(module, 0));
        this.a = com.google.android.play.core.assetpacks.internal.h.b(new com.airbnb.lottie.model.animatable.j(module, asSingletonSupplier2, asSingletonSupplier20, asSingletonSupplier21));
    }

    public w0(int i) {
        // Starts with an empty ArrayList, the heap that a and c work on.
        this.a = new ArrayList();
    }

    @Override // com.valmerix.callback.ItemClickCallback
    public void onItemClick(int i, View view) {
        RecommendedDocFragment recommendedDocFragment = (RecommendedDocFragment) this.a;
        FragmentActivity activity = recommendedDocFragment.requireActivity();
        // When canProceed rejects the activity, H.W is called with it and no screen opens.
        if (!CommonUtil.Companion.canProceed(activity)) {
            androidx.compose.foundation.gestures.H.W(recommendedDocFragment.requireActivity());
            return;
        }
        Bundle d = new Bundle();
        // Missing category keys fall back to "0" for catId and "" for catName.
        d.putString("catId", recommendedDocFragment.categoryInfo.getString("catId", "0"));
        d.putString("catName", recommendedDocFragment.categoryInfo.getString("catName", ""));
        // The clicked position picks the bundle; a position outside bundleList or a non-numeric id
        // throws before the intent is built.
        d.putInt("bundleId", Integer.parseInt(((BundleItem) recommendedDocFragment.bundleList.get(i)).getId()));
        d.putString("courseId", "0");
        // The bundle extras carry the category, the bundle id and a fixed courseId of "0" to
        // PaymentBaseActivity.
        Intent intent = new Intent(recommendedDocFragment.getActivity(), PaymentBaseActivity.class);
        intent.putExtras(d);
        recommendedDocFragment.startActivity(intent);
    }
}
