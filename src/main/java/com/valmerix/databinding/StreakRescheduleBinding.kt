/*
 * Wraps two different layouts behind one binding type: the course planner reschedule layout, built
 * by inflate, and the streak card, bound by bind to an existing view. Each factory checks its
 * required children in order and throws on the first missing one, naming its resource. The shared
 * fields have combined names, each holding one view from the reschedule layout or another from the
 * streak layout. Callers must therefore read variant before deciding how to use or cast a field.
 */
package com.valmerix.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import com.airbnb.lottie.LottieAnimationView
import com.valmerix.LayoutIds
import com.valmerix.ViewIds
import androidx.viewbinding.ViewBindings

/**
 * Binding shared by several layouts; [variant] tells which layout the fields belong to
 * (0: course planner reschedule, 2: streak card).
 */
class StreakRescheduleBinding : ViewBinding {
  /**
   * Set by each constructor and read by getRoot; inflate produces 0 and bind produces 2.
   */
  @JvmField val variant: Int
  @JvmField val rootView: ViewGroup
  /**
   * Holds the group rules icon for variant 0 and the flames background for variant 2.
   */
  @JvmField val iconView: ImageView
  /**
   * Holds the continue RadioButton for variant 0 and the streak CardView for variant 2.
   */
  @JvmField val continueOptionOrCard: View
  /**
   * Holds the extend RadioButton for variant 0 and the fire LottieAnimationView for variant 2.
   */
  @JvmField val extendOptionOrAnimation: View
  /**
   * Holds the new-plan RadioButton for variant 0. For variant 2 it is the root LinearLayout
   * itself, the same object as rootView.
   */
  @JvmField val newPlanOptionOrRoot: View
  /**
   * Holds the RadioGroup of options for variant 0 and the streak ProgressBar for variant 2. It is
   * declared as View, so either one needs a cast before its own API can be used.
   */
  @JvmField val optionGroupOrProgress: View
  /**
   * Holds the tv2 text for variant 0 and the streak days text for variant 2.
   */
  @JvmField val messageOrStreakDays: TextView
  /**
   * Holds the tvCanecl text for variant 0 and the study minutes text for variant 2.
   */
  @JvmField val cancelOrStudyMinutes: TextView
  /**
   * Holds tvDone for variant 0 and the time left text for variant 2. It is typed View, although
   * both factories pass a TextView.
   */
  @JvmField val doneOrTimeLeft: View

  /**
   * General constructor in which the caller supplies variant. getRoot casts rootView according to
   * that variant, so a root whose type does not match it fails only when getRoot is called.
   */
  constructor(
    rootView: ViewGroup,
    iconView: ImageView,
    continueOptionOrCard: View,
    extendOptionOrAnimation: View,
    newPlanOptionOrRoot: View,
    optionGroupOrProgress: ViewGroup,
    messageOrStreakDays: TextView,
    cancelOrStudyMinutes: TextView,
    doneOrTimeLeft: View,
    variant: Int,
  ) {
    this.variant = variant
    this.rootView = rootView
    this.iconView = iconView
    this.continueOptionOrCard = continueOptionOrCard
    this.extendOptionOrAnimation = extendOptionOrAnimation
    this.newPlanOptionOrRoot = newPlanOptionOrRoot
    this.optionGroupOrProgress = optionGroupOrProgress
    this.messageOrStreakDays = messageOrStreakDays
    this.cancelOrStudyMinutes = cancelOrStudyMinutes
    this.doneOrTimeLeft = doneOrTimeLeft
  }

  // The progress layout is looked up but not kept.
  constructor(
    rootView: LinearLayout,
    streakCard: CardView,
    fireAnimation: LottieAnimationView,
    flamesBackground: ImageView,
    progressLayout: LinearLayout,
    rootLayout: LinearLayout,
    streakProgress: ProgressBar,
    streakDays: TextView,
    studyMinutes: TextView,
    timeLeft: TextView,
  ) {
    // Fixed to 2, which getRoot handles in its else branch as a LinearLayout, matching the
    // LinearLayout root this constructor takes.
    variant = 2
    this.rootView = rootView
    continueOptionOrCard = streakCard
    extendOptionOrAnimation = fireAnimation
    iconView = flamesBackground
    newPlanOptionOrRoot = rootLayout
    optionGroupOrProgress = streakProgress
    messageOrStreakDays = streakDays
    cancelOrStudyMinutes = studyMinutes
    doneOrTimeLeft = timeLeft
  }

  /**
   * The cast throws ClassCastException if rootView does not match the variant. For example,
   * variant 0 requires a ConstraintLayout, which inflate supplies.
   */
  override fun getRoot(): View = when (variant) {
    0 -> rootView as ConstraintLayout
    1 -> rootView as LinearLayout
    else -> rootView as LinearLayout
  }

  companion object {
    @JvmStatic
    fun bind(view: View): StreakRescheduleBinding {
      // The id variable tracks the lookup in progress, so the final exception names the first
      // missing child.
      var id = ViewIds.cvStreak
      val streakCard = ViewBindings.findChildViewById<View>(view, id) as CardView?
      if (streakCard != null) {
        id = ViewIds.fire_animation
        val fireAnimation = ViewBindings.findChildViewById<View>(view, id) as LottieAnimationView?
        if (fireAnimation != null) {
          id = ViewIds.ivBgFlames
          val flamesBackground = ViewBindings.findChildViewById<View>(view, id) as ImageView?
          if (flamesBackground != null) {
            id = ViewIds.llProgressLayout
            val progressLayout = ViewBindings.findChildViewById<View>(view, id) as LinearLayout?
            if (progressLayout != null) {
              // The root is cast to LinearLayout before the remaining lookups, so a root of
              // another type throws ClassCastException at this point.
              val rootLayout = view as LinearLayout
              id = ViewIds.pbStreakProgress
              val streakProgress = ViewBindings.findChildViewById<View>(view, id) as ProgressBar?
              if (streakProgress != null) {
                id = ViewIds.rlProgressAndText
                // rlProgressAndText, rl_timeText and tvProgress must be present but are not kept
                // in any field.
                if ((ViewBindings.findChildViewById<View>(view, id) as RelativeLayout?) != null) {
                  id = ViewIds.rl_timeText
                  if ((ViewBindings.findChildViewById<View>(view, id) as RelativeLayout?) != null) {
                    id = ViewIds.tvProgress
                    if ((ViewBindings.findChildViewById<View>(view, id) as TextView?) != null) {
                      id = ViewIds.tvStreakDays
                      val streakDays = ViewBindings.findChildViewById<View>(view, id) as TextView?
                      if (streakDays != null) {
                        id = ViewIds.tvStudyMinutes
                        val studyMinutes = ViewBindings.findChildViewById<View>(view, id) as TextView?
                        if (studyMinutes != null) {
                          id = ViewIds.tvTimeLeft
                          val timeLeft = ViewBindings.findChildViewById<View>(view, id) as TextView?
                          if (timeLeft != null) {
                            // Calls the second constructor. rootLayout is passed twice, becoming
                            // both rootView and newPlanOptionOrRoot.
                            return StreakRescheduleBinding(
                              rootLayout,
                              streakCard,
                              fireAnimation,
                              flamesBackground,
                              progressLayout,
                              rootLayout,
                              streakProgress,
                              streakDays,
                              studyMinutes,
                              timeLeft
                            )
                          }
                        }
                      }
                    }
                  }
                }
              }
            }
          }
        }
      }
      throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(id)}")
    }

    @JvmStatic
    fun inflate(inflater: LayoutInflater): StreakRescheduleBinding {
      // Inflated without a parent and not attached, so the root's own layout_ attributes produce
      // no LayoutParams and the view belongs to no ViewGroup until a caller adds it.
      val view = inflater.inflate(LayoutIds.course_planner_reschedule, null, false)
      var id = ViewIds.ivGroupRules
      val groupRulesIcon = ViewBindings.findChildViewById<View>(view, id) as ImageView?
      if (groupRulesIcon != null) {
        id = ViewIds.llAsk
        if ((ViewBindings.findChildViewById<View>(view, id) as LinearLayout?) != null) {
          id = ViewIds.rbContinue
          val continueOption = ViewBindings.findChildViewById<View>(view, id) as RadioButton?
          if (continueOption != null) {
            id = ViewIds.rbExtend
            val extendOption = ViewBindings.findChildViewById<View>(view, id) as RadioButton?
            if (extendOption != null) {
              id = ViewIds.rbNewPlan
              val newPlanOption = ViewBindings.findChildViewById<View>(view, id) as RadioButton?
              if (newPlanOption != null) {
                id = ViewIds.rgDesignation
                val optionGroup = ViewBindings.findChildViewById<View>(view, id) as RadioGroup?
                if (optionGroup != null) {
                  id = ViewIds.tv1
                  // tv1, llAsk and tvInCorrect are required but not stored, while tv2 becomes
                  // messageOrStreakDays.
                  if ((ViewBindings.findChildViewById<View>(view, id) as TextView?) != null) {
                    id = ViewIds.tv2
                    val message = ViewBindings.findChildViewById<View>(view, id) as TextView?
                    if (message != null) {
                      id = ViewIds.tvCanecl
                      val cancel = ViewBindings.findChildViewById<View>(view, id) as TextView?
                      if (cancel != null) {
                        id = ViewIds.tvDone
                        val done = ViewBindings.findChildViewById<View>(view, id) as TextView?
                        if (done != null) {
                          id = ViewIds.tvInCorrect
                          if ((ViewBindings.findChildViewById<View>(view, id) as TextView?) != null) {
                            // The root cast to ConstraintLayout matches getRoot's branch for
                            // variant 0, the value passed last.
                            return StreakRescheduleBinding(
                              view as ConstraintLayout,
                              groupRulesIcon,
                              continueOption,
                              extendOption,
                              newPlanOption,
                              optionGroup,
                              message,
                              cancel,
                              done,
                              0
                            )
                          }
                        }
                      }
                    }
                  }
                }
              }
            }
          }
        }
      }
      // Shared by every failed check in inflate; id holds the ID of the lookup that returned null.
      throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(id)}")
    }
  }
}
