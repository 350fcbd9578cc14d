package androidx.compose.ui.viewinterop;

import com.valmerix.activity.UnAttemptedTestActivity;
import com.valmerix.activity.UnattemptedPaymentResolver;

/**
 * App code the shrinker parked here: a task run later for its owner (kind 3: a purchase finished
 * on the unattempted tests' screen, whose transaction is then followed up).
 */
public final class a implements Runnable {
    private final Object owner;
    private final int kind;

    public a(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 3) {
            UnAttemptedTestActivity activity = ((UnattemptedPaymentResolver) owner).activity;
            activity.fetchTransactionDetails(activity.transactionId, activity.finalAmount);
        }
    }
}
