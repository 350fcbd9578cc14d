/*
 * RxJava observer that replaces the subscription activity's planList with the plans from each
 * emitted response and asks the activity to display them. Completion, errors and the subscription
 * handle are ignored, so a failed load leaves the current plans on screen.
 */
package com.valmerix.activity;

import com.valmerix.datamodels.SubscriptionPlansResponse;

import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;

public final class SubscriptionPaymentObserver implements Observer<SubscriptionPlansResponse> {
    public final SubscriptionPaymentActivity_Depricated activity;

    public SubscriptionPaymentObserver(SubscriptionPaymentActivity_Depricated subscriptionActivity) {
        this.activity = subscriptionActivity;
    }

    @Override
    public final void onComplete() {
    }

    @Override
    public final void onError(Throwable th) {
    }

    @Override
    public final void onNext(SubscriptionPlansResponse plansResponse) {
        // Clearing before addAll makes each emission replace the list rather than add to it.
        this.activity.planList.clear();
        this.activity.planList.addAll(plansResponse.getPlans());
        this.activity.showPlans(this.activity.planList);
    }

    @Override
    public final void onSubscribe(Disposable disposable) {
    }
}
