/*
 * Routes several unrelated callbacks through one class, with each method casting the single field
 * a_4 to the object it needs: a course activity, a quiz fragment, a course sub-fragment, an
 * Activity, an x session, or a filter holder. If a method is called while a_4 holds some other
 * type, its cast throws ClassCastException. The secondary constructor picks the starting value of
 * a_4. getValue and setValue expose a_4 as a delegated property, so assigning through the delegate
 * changes what every other method acts on. For the network callbacks, onResponse turns a token
 * response into a profile fetch, and onFailure shows any JSON error description as a toast.
 */
package androidx.compose.ui.text.input

import android.app.Activity
import android.util.Log
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.BaseInputConnection
import android.widget.RelativeLayout
import android.widget.Toast
import ch.qos.logback.core.spi.FilterReply
import com.valmerix.Course.CourseActivity
import com.valmerix.Course.callbacks.UpgradeClickListener
import com.valmerix.customViews.ProgressDialogHelper
import com.valmerix.databinding.PaymentCardBinding
import com.valmerix.fragment.CourseSubFragment
import com.valmerix.fragment.QuizScoreFragment
import com.valmerix.model.OAuthAccessTokenResponse
import com.valmerix.retrofit2.RestClient
import com.valmerix.sdkSingletonClasses.ProfileCallback
import com.valmerix.util.AnalyticsUtil
import com.github.mikephil.charting.data.Entry
import com.razorpay.ValidationListener
import org.json.JSONException
import org.json.JSONObject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import java.lang.ref.WeakReference
import java.util.WeakHashMap
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/**
 * Shared implementation of several callback types. [a_4] holds the object each callback works on.
 */
class u(@JvmField var a_4: Any?) :
    UpgradeClickListener,
    ValidationListener,
    com.github.mikephil.charting.listener.d,
    Callback<Any?>,
    com.google.android.play.core.appupdate.internal.c<Any>,
    ReadWriteProperty<Any, Any?> {

  /**
   * Kind 2 wraps an empty filter array, kind 8 stores 0L, and any other kind stores an empty
   * WeakHashMap.
   */
  constructor(kind: Int) : this(
      when (kind) {
        2 -> ch.qos.logback.core.util.b(emptyArray<ch.qos.logback.core.filter.b<*>>())
        8 -> 0L
        else -> WeakHashMap<Any, Any>()
      })

  override fun onUpgradeClick() {
    val activity = a_4 as CourseActivity
    activity.getViewModel().getFirebaseAnalytics().logEvent("CourseScr_EarnCertDialog_UpgrdClick", null)
    val hostActivity = activity.getHostActivity()
    val courseId = activity.getViewModel().courseId
    // A missing category or subcategory id is sent as "0", and an unset eligibility value is sent
    // as true.
    val categoryId = activity.getViewModel().categoryId ?: "0"
    val subCategoryId = activity.getViewModel().subCategoryId ?: "0"
    val courseType = activity.courseType
    val eligible = activity.getViewModel().upgradeEligible.value
    AnalyticsUtil.openUpgradeScreen(hostActivity, courseId, categoryId, subCategoryId, courseType, eligible ?: true)
  }

  /** Returns the first DENY or ACCEPT reply of the attached filters, else NEUTRAL. */
  @Suppress("UNCHECKED_CAST")
  fun b(event: ch.qos.logback.classic.spi.g): FilterReply {
    val filters = a_4 as ch.qos.logback.core.util.b<*>
    // The holder's c() is called before its c array is read.
    filters.c()
    val array = filters.c as Array<ch.qos.logback.core.filter.b<ch.qos.logback.classic.spi.g>>
    for (filter in array) {
      val reply = filter.m(event)
      // Only DENY or ACCEPT stops the loop, so replies NEUTRAL, DENY, ACCEPT return DENY. If every
      // reply is neutral, or the array is empty, the result is NEUTRAL.
      if (reply == FilterReply.DENY || reply == FilterReply.ACCEPT) {
        return reply
      }
    }
    return FilterReply.NEUTRAL
  }

  fun c(ic: o) {
    val session = a_4 as x
    val size = session.g.size
    for (i in 0 until size) {
      // A cleared reference yields null and never matches. Returning right after removeAt removes
      // only the first match and keeps the cached size from going past the shrunk list.
      if ((session.g[i] as WeakReference<*>).get() == ic) {
        session.g.removeAt(i)
        return
      }
    }
  }

  override fun d(entry: Entry) {
    val fragment = a_4 as QuizScoreFragment
    fragment.firebaseAnalytics.logEvent("TestResultScr_barChart_click",null)
  }

  /**
   * In x, field c is the object v, whose invoke ignores the list.
   */
  fun e(editCommands: ArrayList<*>) {
    (a_4 as x).c.invoke(editCommands)
  }

  fun f() {
    val session = a_4 as x
    session.d.javaClass
  }

  /**
   * Forwards [event] to the input connection.
   */
  fun g(event: KeyEvent) {
    // Reading h_3.value runs its initializer on first use, and later calls reuse that same object.
    val session = a_4 as x
    (session.h_3.value as BaseInputConnection).sendKeyEvent(event)
  }

  /**
   * thisRef and property are ignored, so every property delegated to one u instance shares a_4.
   */
  override fun getValue(thisRef: Any, property: KProperty<*>): Any? {
    return a_4
  }

  override fun setValue(thisRef: Any, property: KProperty<*>, value: Any?) {
    a_4 = value
  }

  override fun onFailure(call: Call<Any?>?, t: Throwable) {
    // Only a message that parses as a JSON object produces a toast. A null or non-JSON message is
    // dropped, and optString gives an empty string when the key is absent.
    if(t.message!=null)
    {
      try {
        val obj = JSONObject(t.message)
        val err_str=obj.optString("error_description")
        Toast.makeText(a_4 as Activity, err_str, Toast.LENGTH_SHORT).show()
      } catch (e: JSONException) {
      }
    }
  }

  override fun onResponse(call: Call<Any?>?, response: Response<Any?>) {
    // A null body does nothing, so no profile request is made.
    if (response.body() != null) {
      val getroken: OAuthAccessTokenResponse = response.body() as OAuthAccessTokenResponse
      val token = getroken.getAccessToken()
      val activity = a_4 as Activity
      val getProfile = RestClient.getApiInterface().fetchProfile("Bearer $token")
      getProfile.enqueue(
        ProfileCallback(
          activity,
          activity
        )
      )
    }
  }

  override fun onValidationError(error: Map<*, *>) {
      val fragment = this@u.a_4 as CourseSubFragment
      ((fragment.binding.paymentCardLayout as PaymentCardBinding).rootLayout as RelativeLayout).visibility = View.GONE
      fragment.binding.paymentContainer.visibility = View.GONE
      // The dialog is dismissed only while the host activity is alive and the dialog is showing.
      // activity!! throws if the fragment is detached.
      if (!fragment.activity!!.isFinishing && !fragment.activity!!.isDestroyed && ProgressDialogHelper.isShowing()) {
        ProgressDialogHelper.dismiss()
      }
      // A missing key is cast to null and appears as the text "null".
      Log.d(
        "com.example",
        "Validation failed: " + error["field"] as String? + " " + error["description"] as String?
      )
      Toast.makeText(
        fragment.activity,
        "Validation: " + error["field"] as String? + " " + error["description"] as String?,
        Toast.LENGTH_SHORT
      ).show()

  }

  override fun onValidationSuccess() {
    val fragment = this@u.a_4 as CourseSubFragment
    try
    {
      // The container is shown and the progress dialog started, and if any step throws, both views
      // are hidden and the exception is logged.
      fragment.binding.paymentContainer.visibility = View.VISIBLE
      ProgressDialogHelper.show(fragment.activity)
      ((fragment.binding.paymentCardLayout as PaymentCardBinding).rootLayout as RelativeLayout).visibility = View.GONE
    }
    catch (e:Exception)
    {
      ((fragment.binding.paymentCardLayout as PaymentCardBinding).rootLayout as RelativeLayout).visibility = View.GONE
      fragment.binding.paymentContainer.visibility = View.GONE
      Log.e("com.example", "Exception: ", e)
    }
  }

  override fun zza(): Any {
    // The result comes from the c held in a_4. A null result throws NullPointerException with this
    // message.
    return (a_4 as com.google.android.play.core.appupdate.internal.c<*>).zza() as com.google.android.play.core.appupdate.f?
        ?: throw NullPointerException("Cannot return null from a non-@Nullable @Provides method")
  }
}
