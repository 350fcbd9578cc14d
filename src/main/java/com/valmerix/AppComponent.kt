/*
 * Hands Hilt one object for every component it asks for: each builder and entry-point method
 * returns this same instance, so building a retained, activity or fragment component never makes a
 * new object, and the Activity, Fragment or SavedStateHandleHolder passed in is ignored. Any state
 * held here is therefore shared by every screen that reaches it. Of the inject methods, only the
 * one for PaymentCardsActivity sets anything on its target.
 */
package com.valmerix

import android.app.Activity
import androidx.fragment.app.Fragment
import com.valmerix.activity.TestResultActivityInjector
import com.valmerix.payment.ui.PaymentBaseActivity
import com.valmerix.payment.ui.PaymentBaseActivityComponent
import com.valmerix.payment.ui.PaymentOtherOptionActivity
import com.valmerix.payment.ui.PaymentOtherOptionActivityInjector
import com.valmerix.payment.ui.PlansPurchaseFragment
import com.valmerix.payment.ui.PlansPurchaseFragmentInjector
import com.valmerix.remote.repository.MainRepository
import com.valmerix.ui.AnalysisFragNewKot_GeneratedInjector
import dagger.hilt.android.ActivityRetainedLifecycle
import dagger.hilt.android.components.ActivityComponent
import dagger.hilt.android.components.ActivityRetainedComponent
import dagger.hilt.android.components.FragmentComponent
import dagger.hilt.android.flags.FragmentGetContextFix
import dagger.hilt.android.internal.builders.ActivityComponentBuilder
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder
import dagger.hilt.android.internal.builders.FragmentComponentBuilder
import dagger.hilt.android.internal.lifecycle.RetainedLifecycleImpl
import dagger.hilt.android.internal.managers.ActivityComponentManager
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint
import dagger.hilt.android.internal.managers.FragmentComponentManager
import dagger.hilt.android.internal.managers.SavedStateHandleHolder
import dagger.hilt.internal.GeneratedComponent

/**
 * The app's one Hilt component, what Hilt's code generator would write for the Application
 * (ValmerixApplication hands it out): it serves as the application, retained-activity, activity
 * and fragment component at once, since nothing it injects holds state, and implements the
 * injector interfaces of the generated bases (TestResultActivity, AnalysisFragNewKot, the payment
 * screens: PaymentCardsActivity gets its MainRepository).
 */
class AppComponent : GeneratedComponent,
    HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint, ActivityRetainedComponentBuilder,
    ActivityRetainedComponent, HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint,
    ActivityComponentManager.ActivityComponentBuilderEntryPoint, ActivityComponentBuilder, ActivityComponent,
    FragmentComponentManager.FragmentComponentBuilderEntryPoint, FragmentComponentBuilder, FragmentComponent,
    FragmentGetContextFix.FragmentGetContextFixEntryPoint,
    TestResultActivityInjector, AnalysisFragNewKot_GeneratedInjector,
    PaymentCardsActivityInjector, PaymentBaseActivityComponent, PlansPurchaseFragmentInjector,
    PaymentOtherOptionActivityInjector {
    /**
     * One lifecycle for the whole object, so every activity that asks for its retained lifecycle
     * gets this same instance rather than one of its own.
     */
    private val retainedLifecycle = RetainedLifecycleImpl()

    override fun retainedComponentBuilder(): ActivityRetainedComponentBuilder = this
    /**
     * The holder is neither kept nor read, so the component does not depend on any saved state it
     * carries.
     */
    override fun savedStateHandleHolder(holder: SavedStateHandleHolder): ActivityRetainedComponentBuilder = this
    override fun build(): AppComponent = this
    override fun getActivityRetainedLifecycle(): ActivityRetainedLifecycle = retainedLifecycle
    override fun activityComponentBuilder(): ActivityComponentBuilder = this
    override fun activity(activity: Activity): ActivityComponentBuilder = this
    override fun fragmentComponentBuilder(): FragmentComponentBuilder = this
    override fun fragment(fragment: Fragment): FragmentComponentBuilder = this
    /**
     * An empty set gives no value for this flag, so Hilt's default applies.
     */
    override fun getDisableFragmentGetContextFix(): Set<Boolean> = emptySet()
    /**
     * Each call makes a new MainRepository, so two PaymentCardsActivity instances get separate
     * repositories, unlike the single shared lifecycle above.
     */
    override fun inject(activity: PaymentCardsActivity) {
        activity.repository = MainRepository()
    }
    /**
     * This and the next two inject methods assign nothing, so their targets get no fields from
     * this component.
     */
    override fun inject(activity: PaymentBaseActivity) {}
    override fun inject(fragment: PlansPurchaseFragment) {}
    override fun inject(activity: PaymentOtherOptionActivity) {}
}
