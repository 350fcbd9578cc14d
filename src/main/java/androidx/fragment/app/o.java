package androidx.fragment.app;

import com.valmerix.activity.RazorpayCompleteResolver;
import com.valmerix.activity.SubscriptionPaymentBaseClass;

/**
 * App code the shrinker parked in a library package: a delayed step of the older subscription
 * screen. Kind 5 asks, after a completed Razorpay payment, for the transaction's details.
 */
public final class o implements Runnable {
    private final Object target;
    private final int kind;

    public o(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 5) {
            SubscriptionPaymentBaseClass activity = ((RazorpayCompleteResolver) target).paymentActivity;
            activity.fetchTransactionDetails(activity.transactionId, String.valueOf(activity.selectedPlan.amount), false);
        }
    }
}
