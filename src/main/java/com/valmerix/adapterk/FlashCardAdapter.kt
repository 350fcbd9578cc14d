/*
 * Feeds a RecyclerView of flash-card slides and picks, for each slide, between an HTML card shown
 * in a WebView and a quiz question with up to five options and an answer field. onCreateViewHolder
 * inflates one of two layouts by view type. onBindViewHolder either hands the record to
 * ImageTextViewHolder.bind or fills the question holder in place: it resets what a recycled holder
 * still shows, then attaches new click listeners built with the adapter, the holder and the
 * record. Those listeners can reach the shared userAnswers list, the holder's marking methods and
 * the companion helpers, which wrap fragments in styled HTML pages, pick typefaces and hide option
 * rows after an answer.
 */
package com.valmerix.adapterk

import android.content.Context
import android.content.SharedPreferences
import android.graphics.Color
import android.graphics.Typeface
import android.os.Build
import android.os.Handler
import android.text.Html
import android.text.InputType
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextUtils
import android.text.method.DigitsKeyListener
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout

import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.preference.PreferenceManager
import androidx.recyclerview.widget.RecyclerView

import com.airbnb.lottie.LottieAnimationView
import com.valmerix.ColorRes
import com.valmerix.DrawableRes
import com.valmerix.LayoutIds
import com.valmerix.adapter.QuestionWebViewClient
import com.valmerix.UnlockClickListener
import com.valmerix.activity.DispatchClickListener
import com.valmerix.activity.ButtonClickListener
import com.valmerix.NavigationClickListener
import com.valmerix.callback.FlashCardClickCallback
import com.valmerix.databinding.PartnerCourseDialogBinding
import com.valmerix.databinding.HomeBinding
import com.valmerix.model.FlashCardSlidesRecord
import com.valmerix.util.CommonUtil
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.gson.GsonBuilder

import java.util.ArrayList
import java.util.regex.Matcher
import java.util.regex.Pattern

/**
 * Built with a context used for resources and a callback kept as flashCardClickCallback; a null
 * slides list shows as an empty list.
 */
class FlashCardAdapter(
    context: Context,
    title: String?,
    slides: List<FlashCardSlidesRecord>?,
    flashCardClick: FlashCardClickCallback
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Kept for the color, drawable and asset lookups made by both holders and by the companion's
     * HTML builders.
     */
    val context: Context = context
    var listener: OnItemSelectedListener? = null
    var isLoading = false
    /**
     * getItemCount and both bind paths read this list. When it is replaced, a RecyclerView notify
     * call is needed before the list shows the change.
     */
    var slides: List<FlashCardSlidesRecord>? = slides
    /**
     * Read in ImageTextViewHolder.bind: when true and a card has no theme name, each "color:
     * black" in the card markup becomes "color: white". Cards already bound keep their page until
     * they are bound again.
     */
    var isDarkTheme = false

    /**
     * Used to log the completion event each time the last card is bound, so scrolling away from
     * the last card and back logs it again.
     */
    val analytics = FirebaseAnalytics.getInstance(context)
    /**
     * Shared by every question holder: the option taps add and remove letters and a check clears
     * it. setMultipleOptionBackground marks the options selected on its own card.
     */
    val userAnswers = ArrayList<String>()
    /**
     * CSS placed in the head of every card page, and also searched for a theme's background color;
     * while it is empty, card pages get an empty head and no themed color is ever found.
     */
    var headStyles: String = ""
    /**
     * Each typeface is loaded once from the app's assets when the adapter is built;
     * Typeface.createFromAsset throws when a font file is missing, so construction fails in that
     * case.
     */
    private val typefaceLatoBold : Typeface = Typeface.createFromAsset(context.assets, "fonts/lato_bold.ttf")
    val typefaceLatoBlack : Typeface = Typeface.createFromAsset(context.assets, "fonts/lato_black.ttf")
    val typefaceLatoRegular : Typeface = Typeface.createFromAsset(context.assets, "fonts/lato_regular.ttf")
    private val typefaceRobotoBlack : Typeface = Typeface.createFromAsset(context.assets, "fonts/roboto_black.ttf")
    private val typefaceRobotoBold : Typeface = Typeface.createFromAsset(context.assets, "fonts/roboto_bold.ttf")
    val flashCardClickCallback : FlashCardClickCallback = flashCardClick
    private val preferences: SharedPreferences = context.getSharedPreferences("com.valmerix.satuser_data", 0)
    private val gson = GsonBuilder().setLenient().create()
    private val typefaceRobotoRegular : Typeface = Typeface.createFromAsset(context.assets, "fonts/roboto_regular.ttf")
    private val green = ContextCompat.getColor(context, ColorRes.green)
    private val red = ContextCompat.getColor(context, ColorRes.red)
    private val preferencesNew: SharedPreferences = PreferenceManager.getDefaultSharedPreferences(context)

    /**
     * Bound to the main looper, so anything posted through it runs on the UI thread whatever
     * thread posts it.
     */
    val mainHandler: Handler = Handler(android.os.Looper.getMainLooper())

    /** The option handlers call these on the adapter itself. */
    fun getOptionTypeface(type: String?): Typeface = getOptionTypeface(this, type)
    /**
     * Forwards to the companion helper with this adapter, so callers need no adapter argument.
     */
    fun getQuestionTypeface(type: String?): Typeface = getQuestionTypeface(this, type)
    fun wrapHtmlWithDarkText(body: String?): String = wrapHtmlWithDarkText(this, body)

    /**
     * Zero while slides is null, so nothing is bound until a list is set.
     */
    override fun getItemCount() = slides?.size ?: 0

    /**
     * Slide type 1 selects the HTML card layout; every other value, null included, selects the
     * question layout. Example: slide types [1, 3, null] give VIEWITEM, VIEWQUESTION,
     * VIEWQUESTION.
     */
    override fun getItemViewType(position: Int): Int {
        return if (slides?.get(position)?.getSlideType() == 1) VIEWITEM
        else VIEWQUESTION
    }

    /**
     * Dispatches on the holder's view type, which onCreateViewHolder tied to the inflated layout,
     * so each cast below matches the holder built for that type.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder.itemViewType) {
            VIEWITEM -> {
                // Returns without binding when slides is null; the same guard applies to the
                // question branch.
                val record = slides?.get(position) ?: return
                (holder as ImageTextViewHolder).bind(record, position)
            }

            VIEWQUESTION -> {
                val record = slides?.get(position) ?: return
                val viewHolder = holder as QuestionViewHolder
                val questionType = record.getQuestionType()
                val binding = viewHolder.binding

                binding.ivMarkFORreview.setOnClickListener(DispatchClickListener(this@FlashCardAdapter,6))

                // Only question type 2 hides the spacer; every other type, null included, shows
                // it.
                if (questionType != null && questionType == 2) {
                    binding.space.visibility = View.GONE
                } else {
                    binding.space.visibility = View.VISIBLE
                }

                val viewASlides = binding.llOneTimeButtonLayout as LinearLayout
                val fillInTheBlankSlides = binding.llOptionLayout as LinearLayout
                val tvMultipleMsg = binding.tvMultipleMsg
                val etAnswer = binding.etAnswer as EditText
                // A recycled holder may still show the answer of the question it showed before
                binding.llSolution.visibility = View.VISIBLE
                binding.llAnswer.visibility = View.GONE
                binding.llExplanation.visibility = View.GONE
                // The field's text, enabled state and background are restored too, since the card
                // this holder showed before may have disabled the field or recolored it after a
                // check.
                etAnswer.text = null
                etAnswer.isEnabled = true
                etAnswer.background = viewHolder.answerBackground

                // Types 1 to 5 choose the answer widgets: 1 and 2 show the option rows, 2 also
                // shows the multiple-answer message and the one-time buttons, 3 shows a text
                // field, and 4 and 5 show a numeric field. Any other type leaves these four views
                // as the holder last had them.
                if (questionType != null && questionType == 1) {
                    Log.d("TAG", "bind: ........1")
                    tvMultipleMsg.visibility = View.GONE
                    fillInTheBlankSlides.visibility = View.VISIBLE
                    etAnswer.visibility = View.GONE
                    viewASlides.visibility = View.GONE
                } else if (questionType != null && questionType == 2) {
                    Log.d("TAG", "bind: ........2")
                    tvMultipleMsg.visibility = View.VISIBLE
                    fillInTheBlankSlides.visibility = View.VISIBLE
                    etAnswer.visibility = View.GONE
                    viewASlides.visibility = View.VISIBLE
                    val correctAns = record.getSolution()
                    // Only an empty-string solution hides the solution block; the reset above
                    // showed it, so a null solution leaves it visible. Types 3 to 5 apply the same
                    // rule.
                    if (correctAns != null && correctAns.isEmpty()) {
                        binding.llSolution.visibility = View.GONE
                    }
                } else if (questionType != null && questionType == 3) {
                    Log.d("TAG", "bind: -------3")
                    tvMultipleMsg.visibility = View.GONE
                    fillInTheBlankSlides.visibility = View.GONE
                    etAnswer.visibility = View.VISIBLE
                    viewASlides.visibility = View.VISIBLE
                    // setInputType also installs a matching key listener, so a digits-only
                    // listener left on this holder by a type 4 or 5 card is replaced here.
                    etAnswer.inputType = InputType.TYPE_CLASS_TEXT
                    val correctAns = record.getSolution()
                    if (correctAns != null && correctAns.isEmpty()) {
                        binding.llSolution.visibility = View.GONE
                    }
                    // The reset above already hid the answer block; types 3 to 5 hide it again
                    // after setting up the field.
                    binding.llAnswer.visibility = View.GONE
                } else if (questionType != null && questionType == 4) {
                    Log.d("TAG", "bind: -------4")
                    tvMultipleMsg.visibility = View.GONE
                    fillInTheBlankSlides.visibility = View.GONE
                    etAnswer.visibility = View.VISIBLE
                    viewASlides.visibility = View.VISIBLE
                    val correctAns = record.getSolution()
                    if (correctAns != null && correctAns.isEmpty()) {
                        binding.llSolution.visibility = View.GONE
                    }
                    etAnswer.inputType = InputType.TYPE_CLASS_NUMBER
                    etAnswer.inputType = InputType.TYPE_NUMBER_FLAG_DECIMAL
                    // getInstance(true, true) accepts digits with a sign and a decimal point; set
                    // last, this listener decides which characters can be typed.
                    etAnswer.keyListener = DigitsKeyListener.getInstance(true, true)
                    binding.llAnswer.visibility = View.GONE
                } else if (questionType != null && questionType == 5) {
                    Log.d("TAG", "bind: -------5")
                    tvMultipleMsg.visibility = View.GONE
                    fillInTheBlankSlides.visibility = View.GONE
                    etAnswer.visibility = View.VISIBLE
                    viewASlides.visibility = View.VISIBLE
                    val correctAns = record.getSolution()
                    if (correctAns != null && correctAns.isEmpty()) {
                        binding.llSolution.visibility = View.GONE
                    }
                    etAnswer.inputType = InputType.TYPE_CLASS_NUMBER
                    etAnswer.inputType = InputType.TYPE_NUMBER_FLAG_DECIMAL
                    // Only the characters in this string can be typed, so "3,5" and "3.5" are
                    // accepted while "-3" is not.
                    etAnswer.keyListener = DigitsKeyListener.getInstance("0123456789.,")
                    binding.llAnswer.visibility = View.GONE
                }

                // Questions without "<img" or "<ol" go to the TextView; any question with one of
                // them goes as HTML to the WebView. An empty or null question changes neither
                // view, so both keep the visibility they had.
                if (!TextUtils.isEmpty(record.getQuestion())) {
                    if (!record.getQuestion()!!.contains("<img") && !record.getQuestion()!!.contains("<ol")) {
                        if (record.getQuestion()!!.contains("<sub>")) {
                            binding.tvQuestion.typeface = typefaceRobotoBlack
                        } else {
                            binding.tvQuestion.typeface = typefaceLatoBold
                        }
                        // The TextView and the WebView are switched as a pair, so only one
                        // question view is visible.
                        binding.tvQuestion.visibility = View.VISIBLE
                        binding.wvQuestion.visibility = View.GONE
                        try {
                            var question: String? = null
                            if (record.getQuestion() != null) {
                                // Each subscript and superscript body is wrapped in two small tags
                                // to shrink it further. Example: "H<sub>2</sub>O" becomes
                                // "H<sub><small><small>2</small></small></sub>O". Only the exact
                                // lowercase tags without attributes match.
                                val p = Pattern.compile("<sub>")
                                var m = p.matcher(record.getQuestion())
                                question = m.replaceAll("""<sub><small><small>""")
                                val p2 = Pattern.compile("</sub>")
                                m = p2.matcher(question)
                                question = m.replaceAll("""</small></small></sub>""")

                                val p3 = Pattern.compile("<sup>")
                                var m3 = p3.matcher(question)
                                question = m3.replaceAll("""<sup><small><small>""")
                                val p4 = Pattern.compile("</sup>")
                                m3 = p4.matcher(question)
                                question = m3.replaceAll("""</small></small></sup>""")
                            }
                            // CommonUtil builds the styled text, and the trimmed result is copied
                            // into a SpannableStringBuilder for the view.
                            val questionSpanned: Spanned = CommonUtil.fromHtml(question)
                            binding.tvQuestion.text = SpannableStringBuilder(
                                CommonUtil.trimSpanned(questionSpanned, questionSpanned.length)
                            )
                        } catch (e: Exception) {
                            // If any step above throws, the question is shown from its unmodified
                            // HTML, without the smaller sub and sup text.
                            binding.tvQuestion.text = CommonUtil.fromHtml(record.getQuestion())
                        }
                    } else {
                        binding.tvQuestion.visibility = View.GONE
                        binding.wvQuestion.visibility = View.VISIBLE
                        // Images are capped at the WebView's width and given a white background
                        // before the page is built.
                        var question = Pattern.compile("<img ").matcher(record.getQuestion()!!)
                            .replaceAll("<img style='max-width: 100%; background-color:#FFFFFF' ")
                        question = Pattern.compile("\"").matcher(question).replaceAll("\"")
                        // The page from wrapHtmlWithDarkText is wrapped in b tags; the base URL
                        // and the history URL are both empty strings.
                        val webData = "<b>" + wrapHtmlWithDarkText(this@FlashCardAdapter, question) + "</b>"
                        binding.wvQuestion.loadDataWithBaseURL("", webData, "text/html; charset=utf-8", "UTF-8", "")
                        binding.wvQuestion.webViewClient = QuestionWebViewClient(this@FlashCardAdapter)
                    }
                }

                // All five option rows follow one rule: an empty or null option hides its row; an
                // option containing "<img" loads into the row's WebView inside
                // wrapHtmlWithPureBlack's page; any other option is cleaned and shown in the row's
                // TextView.
                if (!TextUtils.isEmpty(record.getOptionA())) {
                    if (record.getOptionA()!!.contains("<img")) {
                        binding.llOptionALayout.visibility = View.VISIBLE
                        binding.tvOptionA.visibility = View.GONE
                        binding.wvOptionA.visibility = View.VISIBLE
                        val webData2 =
                            "<p>" + wrapHtmlWithPureBlack(
                                this@FlashCardAdapter,
                                record.getOptionA()!!
                            ) + "</p>"
                        binding.wvOptionA.loadDataWithBaseURL("", webData2, "text/html; charset=utf-8", "UTF-8", "")
                        binding.wvOptionA.setOnLongClickListener(OptionLongClickListener())
                    } else {
                        binding.llOptionALayout.visibility = View.VISIBLE
                        binding.tvOptionA.visibility = View.VISIBLE
                        binding.wvOptionA.visibility = View.GONE
                        // Newlines and every tag whose name starts with p or br are removed, and
                        // then sub and sup are shrunk as in the question. Example: "<p
                        // class='x'>CO<sub>2</sub></p>" becomes
                        // "CO<sub><small><small>2</small></small></sub>".
                        val optionA = record.getOptionA()
                            ?.replace(Regex("\n"), "")
                            ?.replace(Regex("</*p.*?>"), "")
                            ?.replace(Regex("</*br.*?>"), "")
                            ?.replace(Regex("<sub>"), "<sub><small><small>")
                            ?.replace(Regex("</sub>"), "</small></small></sub>")
                            ?.replace(Regex("<sup>"), "<sup><small><small>")
                            ?.replace(Regex("</sup>"), "</small></small></sup>")
                        if (optionA != null && optionA.contains("<sub>")) {
                            // The Roboto typeface is set when <sub> is present; otherwise Lato
                            // Regular is set.
                            binding.tvOptionA.typeface = typefaceRobotoRegular
                        } else {
                            binding.tvOptionA.typeface = typefaceLatoRegular
                        }
                        // CommonUtil.fromHtml turns the cleaned markup into styled text for the
                        // row.
                        binding.tvOptionA.text = CommonUtil.fromHtml(optionA)
                    }
                } else {
                    // Hiding the whole row means a question with only options A to C shows three
                    // rows.
                    binding.llOptionALayout.visibility = View.GONE
                }

                if (!TextUtils.isEmpty(record.getOptionB())) {
                    Log.d("TAG", "bind: opt2")
                    binding.llOptionBLayout.visibility = View.VISIBLE
                    if (record.getOptionB()!!.contains("<img")) {
                        binding.tvOptionB.visibility = View.GONE
                        binding.wvOptionB.visibility = View.VISIBLE
                        val webData3 =
                            "<p>" + wrapHtmlWithPureBlack(
                                this@FlashCardAdapter,
                                record.getOptionB()!!
                            ) + "</p>"
                        binding.wvOptionB.loadDataWithBaseURL("", webData3, "text/html; charset=utf-8", "UTF-8", "")
                        binding.wvOptionB.setOnLongClickListener(OptionLongClickListener())
                    } else {
                        Log.d("TAG", "bind: ...........opt2 else...")
                        // Cleaned the same way as option A, and the same typeface rule follows.
                        val optionB = record.getOptionB()
                            ?.replace(Regex("\n"), "")
                            ?.replace(Regex("</*p.*?>"), "")
                            ?.replace(Regex("</*br.*?>"), "")
                            ?.replace(Regex("<sub>"), "<sub><small><small>")
                            ?.replace(Regex("</sub>"), "</small></small></sub>")
                            ?.replace(Regex("<sup>"), "<sup><small><small>")
                            ?.replace(Regex("</sup>"), "</small></small></sup>")
                        if (optionB != null && optionB.contains("<sub>")) {
                            binding.tvOptionB.typeface = typefaceRobotoRegular
                        } else {
                            binding.tvOptionB.typeface = typefaceLatoRegular
                        }
                        binding.tvOptionB.text = CommonUtil.fromHtml(optionB)
                        binding.tvOptionB.visibility = View.VISIBLE
                        binding.wvOptionB.visibility = View.GONE
                    }
                } else {
                    binding.llOptionBLayout.visibility = View.GONE
                }

                if (!TextUtils.isEmpty(record.getOptionC())) {
                    binding.llOptionCLayout.visibility = View.VISIBLE
                    Log.d("TAG", "bind: opt3")
                    if (record.getOptionC()!!.contains("<img")) {
                        binding.tvOptionC.visibility = View.GONE
                        binding.wvOptionC.visibility = View.VISIBLE
                        val webData3 =
                            "<p>" + wrapHtmlWithPureBlack(
                                this@FlashCardAdapter,
                                record.getOptionC()!!
                            ) + "</p>"
                        binding.wvOptionC.loadDataWithBaseURL(
                            "",
                            webData3,
                            "text/html; charset=utf-8",
                            "UTF-8",
                            ""
                        )
                        binding.wvOptionC.setOnLongClickListener(OptionLongClickListener())
                    } else {
                        Log.d("TAG", "bind: opt3 else")
                        val optionC = record.getOptionC()
                            ?.replace(Regex("\n"), "")
                            ?.replace(Regex("</*p.*?>"), "")
                            ?.replace(Regex("</*br.*?>"), "")
                            ?.replace(Regex("<sub>"), "<sub><small><small>")
                            ?.replace(Regex("</sub>"), "</small></small></sub>")
                            ?.replace(Regex("<sup>"), "<sup><small><small>")
                            ?.replace(Regex("</sup>"), "</small></small></sup>")
                        if (optionC != null && optionC.contains("<sub>")) {
                            binding.tvOptionC.typeface = typefaceRobotoRegular
                        } else {
                            binding.tvOptionC.typeface = typefaceLatoRegular
                        }
                        binding.tvOptionC.visibility = View.VISIBLE
                        binding.tvOptionC.text = CommonUtil.fromHtml(optionC)
                        binding.wvOptionC.visibility = View.GONE
                    }
                } else {
                    Log.d("TAG", "bind: ...llOptionCLayout___ELSE........")
                    binding.llOptionCLayout.visibility = View.GONE
                }

                if (!TextUtils.isEmpty(record.getOptionD())) {
                    Log.d("TAG", "bind: .......opt4")
                    binding.llOptionDLayout.visibility = View.VISIBLE
                    if (record.getOptionD()!!.contains("<img")) {
                        binding.tvOptionD.visibility = View.GONE
                        binding.wvOptionD.visibility = View.VISIBLE
                        val webData3 =
                            "<p>" + wrapHtmlWithPureBlack(
                                this@FlashCardAdapter,
                                record.getOptionD()!!
                            ) + "</p>"
                        binding.wvOptionD.loadDataWithBaseURL("", webData3, "text/html; charset=utf-8", "UTF-8", "")
                        binding.wvOptionD.setOnLongClickListener(OptionLongClickListener())
                    } else {
                        Log.d("TAG", "bind: .....opt4 else")
                        binding.tvOptionD.visibility = View.VISIBLE
                        binding.wvOptionD.visibility = View.GONE
                        val optionD = record.getOptionD()
                            ?.replace(Regex("\n"), "")
                            ?.replace(Regex("</*p.*?>"), "")
                            ?.replace(Regex("</*br.*?>"), "")
                            ?.replace(Regex("<sub>"), "<sub><small><small>")
                            ?.replace(Regex("</sub>"), "</small></small></sub>")
                            ?.replace(Regex("<sup>"), "<sup><small><small>")
                            ?.replace(Regex("</sup>"), "</small></small></sup>")
                        if (optionD != null && optionD.contains("<sub>")) {
                            binding.tvOptionD.typeface = typefaceRobotoRegular
                        } else {
                            binding.tvOptionD.typeface = typefaceLatoRegular
                        }
                        binding.tvOptionD.text = CommonUtil.fromHtml(optionD)
                    }
                } else {
                    Log.d("TAG", "bind: ;...........llOptionDLayout__ELSE..")
                    binding.llOptionDLayout.visibility = View.GONE
                }

                if (!TextUtils.isEmpty(record.getOptionE())) {
                    Log.d("TAG", "bind: ....opt5")

                    binding.llOptionELayout.visibility = View.VISIBLE
                    if (record.getOptionE()!!.contains("<img")) {
                        binding.tvOptionE.visibility = View.GONE
                        binding.wvOptionE.visibility = View.VISIBLE
                        val webData5 =
                            "<p>" + wrapHtmlWithPureBlack(
                                this@FlashCardAdapter,
                                record.getOptionE()!!
                            ) + "</p>"
                        binding.wvOptionE.loadDataWithBaseURL("", webData5, "text/html; charset=utf-8", "UTF-8", "")
                        binding.wvOptionE.setOnLongClickListener(OptionLongClickListener())
                    } else {
                        Log.d("TAG", "bind: opt5__else")
                        binding.tvOptionE.visibility = View.VISIBLE
                        binding.wvOptionE.visibility = View.GONE
                        val optionE = record.getOptionE()
                            ?.replace(Regex("\n"), "")
                            ?.replace(Regex("</*p.*?>"), "")
                            ?.replace(Regex("</*br.*?>"), "")
                            ?.replace(Regex("<sub>"), "<sub><small><small>")
                            ?.replace(Regex("</sub>"), "</small></small></sub>")
                            ?.replace(Regex("<sup>"), "<sup><small><small>")
                            ?.replace(Regex("</sup>"), "</small></small></sup>")
                        if (optionE != null && optionE.contains("<sub>")) {
                            binding.tvOptionE.typeface = typefaceRobotoRegular
                        } else {
                            binding.tvOptionE.typeface = typefaceLatoRegular
                        }
                        binding.tvOptionE.text = CommonUtil.fromHtml(optionE)
                    }

                } else {
                    binding.llOptionELayout.visibility = View.GONE
                }

                // A recycled holder may still show the marks of the question it showed before
                listOf(binding.llOptionALayout, binding.llOptionBLayout, binding.llOptionCLayout, binding.llOptionDLayout, binding.llOptionELayout)
                    .forEach { it.background = context.resources.getDrawable(DrawableRes.blue_bg_selector, null); it.isSelected = false }
                // Clearing isSelected matters beyond looks: setMultipleOptionBackground treats the
                // selected rows as the user's picks, so a row left selected from another card
                // would be marked as one. Clearing the end drawables removes the tick and cross
                // icons that the marking methods set.
                listOf(binding.tvOptionA, binding.tvOptionB, binding.tvOptionC, binding.tvOptionD, binding.tvOptionE)
                    .forEach { it.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0) }

                // Listeners are attached again on every bind, so each one holds the record and
                // holder shown now; the listeners from this holder's earlier card are replaced.
                binding.llOptionALayout.setOnClickListener(
                    OptionClickListener(
                        this@FlashCardAdapter,
                        questionType,
                        viewHolder,
                        record
                    )
                )
                binding.llOptionBLayout.setOnClickListener(ButtonClickListener(this@FlashCardAdapter,questionType, viewHolder, record,1))
                binding.llOptionCLayout.setOnClickListener(FlashCardOptionClickListener(this@FlashCardAdapter,questionType, viewHolder, record,0))
                binding.llOptionDLayout.setOnClickListener(ActionClickListener2(this@FlashCardAdapter,questionType, viewHolder, record,0))
                binding.llOptionELayout.setOnClickListener(ExamDateSaveListener(this@FlashCardAdapter,questionType, viewHolder, record,0))
                // The check button's listener gets this holder and record, so it can call the
                // holder's marking methods for the card on screen.
                binding.btnCheck.setOnClickListener(NavigationClickListener(this@FlashCardAdapter,viewHolder, record, 1))

            }
        }
    }

    /**
     * VIEWITEM inflates the card layout and any other value inflates the question layout, which
     * matches getItemViewType returning only these two. Both inflate with attachToRoot false
     * because RecyclerView attaches item views itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType == VIEWITEM) {
            val binding = PartnerCourseDialogBinding.bind(
                LayoutInflater.from(parent.context).inflate(
                    LayoutIds.flash_card_image_text_item_layout,
                    parent, false
                )
            )
            ImageTextViewHolder(binding)
        } else {
            val binding = HomeBinding.bind(
                LayoutInflater.from(parent.context)
                    .inflate(LayoutIds.item_flash_questions, parent, false)
            )
            QuestionViewHolder(binding)
        }
    }


    interface OnItemSelectedListener {
        fun onItemSelected(position: Int)
    }

    /**
     * Holds one HTML card; bind rebuilds the card's page and its layout state on every call.
     */
    inner class ImageTextViewHolder(val binding: PartnerCourseDialogBinding) :
        RecyclerView.ViewHolder(binding.root) {

        /**
         * Steps run in order: show the loader or the content, size the text by its plain-text
         * length, swap colors for the dark theme, wrap the result in a page with headStyles, pick
         * the background from the theme, load the WebView, and switch the last-card layout.
         */
        fun bind(record: FlashCardSlidesRecord, position: Int) {
            binding.wvTextImageData.setScrollbarFadingEnabled(true)
            // The comparison is case-sensitive, so only a remark of exactly "Loader" shows the
            // loader layout, and a null remark gives false. The rest of bind still runs on the
            // remark.
            val bindLayoutProgress: Boolean = record.getRemarks().equals("Loader", false)

            val rlLoader = binding.RLloader as RelativeLayout
            val clMainLayout = binding.clCardWebViewClick as ConstraintLayout

            if (bindLayoutProgress) {
                clMainLayout.visibility = View.GONE
                rlLoader.visibility = View.VISIBLE
            } else {
                rlLoader.visibility = View.GONE
                clMainLayout.visibility = View.VISIBLE
            }

            val ivFlashLogo = binding.ivFlashLogo as ImageView

            // The logo shows only on the card at position 0.
            if (position == 0) {
                ivFlashLogo.visibility = View.VISIBLE
            } else {
                ivFlashLogo.visibility = View.GONE
            }

            // Both listeners keep the position from this bind; items that move without being bound
            // again still report their old position.
            val itemClickListener = ItemClickListener(this@FlashCardAdapter, position)

            val cardWebView = binding.cardView as CardView
            cardWebView.setOnClickListener(itemClickListener)

            val itemTouchListener = ItemTouchListener(this@FlashCardAdapter, position)

            val webView = binding.wvTextImageData as WebView
            webView.setOnTouchListener(itemTouchListener)

            // Remarks must be non-null from here on; the !! throws otherwise.
            val remark = record.getRemarks()!!

            // Html.fromHtml strips the tags, so the length counts visible text only; on API 24 and
            // up the two-argument form with legacy mode is used, on older versions the
            // one-argument form.
            val plainText: String = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                Html.fromHtml(remark, Html.FROM_HTML_MODE_LEGACY).toString()
            } else {
                Html.fromHtml(remark).toString()
            }

            val length = plainText.length

            // Images are capped at the card's width and given a white background, as in question
            // pages.
            var text = record.getRemarks()
                ?.replace(Regex("<img "), "<img style='max-width: 100%; background-color:#FFFFFF' ")
                ?.replace(Regex("\""), "\"")

            // Scale the card text by the length of its plain text
            text = when {
                // Branches are tried in order, so a length of exactly 150, which lies in both
                // 1..150 and 150..250, takes the first band. With an image the size is 26px up to
                // 150 and 20px from 151 to 250; without one it is 26px and 24px. A length of 0 or
                // above 250 leaves the text unchanged.
                length > 0 && text!!.contains("<img") && length in 1..150 -> {
                    // When each image tag was written as "<img " with a space, the replacement
                    // above already put "style" in the text, so image cards usually reach the else
                    // branch here.
                    val font = Regex("style", RegexOption.IGNORE_CASE)
                    // With no "style" anywhere, ignoring case, a centered span of the band's size
                    // opens right after the text paragraph tag and "</span>" goes before each
                    // "</p>". Example: "<p class='flashCardTheme_text'>Hello</p>" becomes "<p
                    // class='flashCardTheme_text'><span style=\"font-size: 26px; display: block;
                    // text-align: center\">Hello</span></p>".
                    if (!text.contains(font)) {
                        text.replace(
                            Regex("(?<=<p class='flashCardTheme_text'>)"),
                            "<span style=\"font-size: 26px; display: block; text-align: center\">"
                        ).replace(Regex("(?=</p>)"), "</span>")
                    } else {
                        // "style =" is first collapsed so the double-quoted attributes below are
                        // found; the image style added earlier uses single quotes and is left
                        // alone. If "18px" appears, every attribute gains center alignment and
                        // every 18px becomes the band size; otherwise every attribute gains center
                        // alignment and the band size. Example: style="color: red" becomes
                        // style="text-align: center; font-size: 26px; color: red".
                        val newText = text.replace("style =", "style=")
                        if (newText.contains("18px")) {

                            newText.replace("style=\"", "style=\"text-align: center; ")
                                .replace("18px", "26px")

                        } else {

                            newText.replace( "style=\"", "style=\"text-align: center; font-size: 26px; ")

                        }
                    }
                }

                // Image cards of 151 to 250 visible characters get the same treatment as above
                // with 20px.
                length > 0 && text!!.contains("<img") && length in 150..250 -> {
                    val font = Regex("style", RegexOption.IGNORE_CASE)
                    if (!text.contains(font)) {
                        text.replace(
                            Regex("(?<=<p class='flashCardTheme_text'>)"),
                            "<span style=\"font-size: 20px; display: block; text-align: center\">"
                        ).replace(Regex("(?=</p>)"), "</span>")
                    } else {
                        val newText = text.replace("style =", "style=")
                        if (newText.contains("18px")) {
                            newText.replace("style=\"", "style=\"text-align: center; ")
                                .replace("18px", "20px")
                        } else {
                            newText.replace("style=\"", "style=\"text-align: center; font-size: 20px; ")
                        }
                    }
                }

                // Cards without images reach these two bands; they use the same steps with 26px
                // and 24px.
                length > 0 && length in 1..150 -> {
                    val font = Regex("style", RegexOption.IGNORE_CASE)
                    if (!text!!.contains(font)) {
                        text.replace(
                            Regex("(?<=<p class='flashCardTheme_text'>)"),
                            "<span style=\"font-size: 26px; display: block; text-align: center\">"
                        ).replace(Regex("(?=</p>)"), "</span>")
                    } else {
                        val newText = text.replace("style =", "style=")
                        if (newText.contains("18px")) {
                            newText.replace("style=\"", "style=\"text-align: center; ")
                                .replace("18px", "26px")
                        } else {
                            newText.replace("style=\"","style=\"text-align: center; font-size: 26px; ")
                        }
                    }
                }

                length > 0 && length in 150..250 -> {
                    val font = Regex("style", RegexOption.IGNORE_CASE)
                    if (!text!!.contains(font)) {
                        text.replace(
                            Regex("(?<=<p class='flashCardTheme_text'>)"),
                            "<span style=\"font-size: 24px; display: block; text-align: center\">"
                        ).replace(Regex("(?=</p>)"), "</span>")
                    } else {
                        val newText = text.replace("style =", "style=")
                        if (newText.contains("18px")) {
                            newText.replace("style=\"", "style=\"text-align: center; ")
                                .replace("18px", "24px")
                        } else {
                            newText.replace(
                                "style=\"",
                                "style=\"text-align: center; font-size: 24px; "
                            )
                        }
                    }
                }
                else -> {
                    // Empty plain text, or more than 250 characters, keeps the markup as it was
                    // built.
                    text
                }
            }

            // Debug logs of the sized markup and then of the final markup.
            Log.d("tetttt", text.toString())

            // Only unthemed cards are recolored, and only where the exact text "color: black"
            // appears; any other spelling of black stays as it is.
            val finalText = if (isDarkTheme && record.getThemeName() == null) {
                Log.d("final is Dark","true")

                text!!.replace(
                    "color: black",
                    "color: white"
                )
            } else text!!

            Log.d("v2v2v",finalText.toString())

            // The card markup sits in a page whose head holds headStyles, so the theme classes
            // defined in that CSS can style it.
            val htmlVariable = "<Html>\n" +
                    " <Head>" +
                    headStyles+
                    "</Head>" +
                    "\n\n" +
                    "<body>"+
                    finalText +
                    "</body>\n"+
                    "    \n" +
                    "</Html>"

            var webData = htmlVariable

            // Unthemed cards get fixed light backgrounds, and the whole page is nested once more
            // inside wrapHtmlWithDarkText's page, which sets the body's text and background
            // colors.
            if (record.getThemeName() == null) {
                val color = ContextCompat.getColor(
                    context,
                    ColorRes.dialog_white
                )
                binding.clCardWebViewClick.setBackgroundColor(
                    color
                )
                binding.wvTextImageData.setBackgroundColor(
                    ContextCompat.getColor(context, ColorRes.white_only)
                )
                webData = wrapHtmlWithDarkText(
                    this@FlashCardAdapter,
                    webData
                )

            } else {
                // Themed cards take their background from the CSS rule for the class
                // "<theme>_parent". Spaces are removed from headStyles first, so a rule written as
                // "{ background-color: #112233" still matches. Example: theme "t1" with
                // ".t1_parent { background-color: #112233; }" gives "#112233".
                val parentString: String = record.getThemeName()+"_parent"
                val regex =
                    """\.$parentString\{background-color:(#[0-9A-Fa-f]{6})"""

                // Extracting the background color
                var backgroundColor: String? = ""
                val pattern = Pattern.compile(regex)

                val htmlWithoutSpace = headStyles.replace(" ", "")
                val matcher: Matcher = pattern.matcher(htmlWithoutSpace)
                if (matcher.find()) {
                    backgroundColor = matcher.group(1)?.trim()
                    println("Background color of flashcardTheme_3_parent: " + backgroundColor!!)
                } else {
                    println("Background color not found.")
                }
                // Only a captured six-digit hex value gets here, which Color.parseColor accepts;
                // when no rule matched, both backgrounds keep their current color.
                if (!TextUtils.isEmpty(backgroundColor)) {
                    binding.clCardWebViewClick.setBackgroundColor(
                        Color.parseColor(backgroundColor)
                    )
                    binding.wvTextImageData.setBackgroundColor(Color.parseColor(backgroundColor))
                }
            }

            // The page loads with empty base and history URLs, like the question pages.
            webView.loadDataWithBaseURL("", webData, "text/html; charset=utf-8", "UTF-8", "")

            val pos = bindingAdapterPosition
            // Holds the last index, or 0 with no list. Example: five slides give 4, so only the
            // fifth card shows the completion layout.
            val lastPosition = if (slides != null) slides!!.size - 1 else 0

            val rlCardShowsSkipLayout = binding.llLastPageBtn as ConstraintLayout

            val tvCompleted = binding.tvCompleted
            val tvKeep = binding.tvKeep
            val la_flash_card = binding.laFlashCard as LottieAnimationView

            // The last card swaps the WebView for the Lottie animation and the completion texts,
            // and lets the card wrap its content. The other branch restores every one of these
            // views, so a recycled holder shows the right state either way.
            if (pos == lastPosition) {
                analytics.logEvent("FlashCard_completed_scr_view", null)
                webView.visibility = View.GONE
                la_flash_card.visibility = View.VISIBLE

                tvKeep.visibility = View.VISIBLE
                tvCompleted.visibility = View.VISIBLE
                la_flash_card.animate()
                rlCardShowsSkipLayout.visibility = View.VISIBLE
                // The casts need the card to sit in a FrameLayout and the WebView in a
                // ConstraintLayout; a different parent layout would throw ClassCastException.
                val params1 = binding.clCardWebViewClick.layoutParams as FrameLayout.LayoutParams
                params1.height = FrameLayout.LayoutParams.WRAP_CONTENT
                binding.clCardWebViewClick.layoutParams = params1

                // Setting bottomToBottom to -1 removes the constraint, so the WebView is no longer
                // stretched to the bottom of a card that now wraps its content.
                val paramss = webView.layoutParams as ConstraintLayout.LayoutParams
                paramss.bottomToBottom = -1
                webView.layoutParams = paramss

            } else {
                webView.visibility = View.VISIBLE
                la_flash_card.visibility = View.GONE
                tvKeep.visibility = View.GONE
                tvCompleted.visibility = View.GONE
                rlCardShowsSkipLayout.visibility = View.GONE
                val params1 = binding.clCardWebViewClick.layoutParams as FrameLayout.LayoutParams
                params1.height = FrameLayout.LayoutParams.MATCH_PARENT
                binding.clCardWebViewClick.layoutParams = params1


                val paramss = webView.layoutParams as ConstraintLayout.LayoutParams
                // Pinned to the parent's bottom again, so the WebView fills the full-height card.
                paramss.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
                webView.layoutParams = paramss

            }

            binding.unlockFlashCardTv.setOnClickListener(
                UnlockClickListener(
                    this@FlashCardAdapter,
                    4
                )
            )
        }
    }

    /**
     * Holds one question card: onBindViewHolder fills its views directly, and its marking methods
     * color option rows by their letter.
     */
    inner class QuestionViewHolder (val binding: HomeBinding) :
        RecyclerView.ViewHolder(binding.root) {
        var viewType = 0
        /** The answer field's own background, which a check replaces with green or red. */
        val answerBackground: android.graphics.drawable.Drawable? = binding.etAnswer.background

        /**
         * Marks one letter's row green with a tick. Only lowercase "a" to "e" match; null,
         * uppercase or space-padded letters mark nothing.
         */
        fun selectCorrectAnswerBackground(correctQuestion: String?) {
            Log.d("TAG", "selectTheBackGroundColorOfCorrectAnswer: ........$correctQuestion")

            if (correctQuestion != null) {
                when(correctQuestion) {
                    "a" -> {
                        binding.llOptionALayout.background = context.resources.getDrawable(DrawableRes.green_border_new, null)
                        binding.tvOptionA.setCompoundDrawablesWithIntrinsicBounds(
                            0, 0, DrawableRes.ic_tickrightoption, 0
                        )
                    }
                    "b" -> {
                        binding.llOptionBLayout.background = context.resources.getDrawable(DrawableRes.green_border_new, null)
                        binding.tvOptionB.setCompoundDrawablesWithIntrinsicBounds(
                            0, 0, DrawableRes.ic_tickrightoption, 0
                        )
                    }
                    "c" -> {
                        binding.llOptionCLayout.background = context.resources.getDrawable(DrawableRes.green_border_new, null)
                        binding.tvOptionC.setCompoundDrawablesWithIntrinsicBounds(
                            0, 0, DrawableRes.ic_tickrightoption, 0
                        )
                    }
                    "d" -> {
                        binding.llOptionDLayout.background = context.resources.getDrawable(DrawableRes.green_border_new, null)
                        binding.tvOptionD.setCompoundDrawablesWithIntrinsicBounds(
                            0, 0, DrawableRes.ic_tickrightoption, 0
                        )
                    }
                    "e" -> {
                        binding.llOptionELayout.background = context.resources.getDrawable(DrawableRes.green_border_new, null)
                        binding.tvOptionE.setCompoundDrawablesWithIntrinsicBounds(
                            0, 0, DrawableRes.ic_tickrightoption, 0
                        )
                    }
                }
            }
        }

        /**
         * Correct answers arrive comma-separated and are not trimmed, so "a, b" yields " b", which
         * marks nothing. The user's picks are the options selected on this card (the adapter-wide
         * userAnswers may also hold picks left on other cards). Each correct letter is removed from
         * them and marked green whether or not the user picked it. Whatever is left is marked red.
         * Example: picks [a, c] with "a,b" give a and b green and c red.
         */
        fun setMultipleOptionBackground(correctAns: String?) {
            val rows = listOf(binding.llOptionALayout, binding.llOptionBLayout, binding.llOptionCLayout, binding.llOptionDLayout, binding.llOptionELayout)
            // Picks come from row selection, with indices 0 to 4 mapped through "abcde". Example:
            // rows B and D selected give ["b", "d"].
            val listOfUserAnswer = rows.indices.filter { rows[it].isSelected }.map { "abcde"[it].toString() }.toMutableList()
            // A null answer gives a null list, so no row turns green and every pick turns red.
            val listOfCorrectAnswer = correctAns?.split(",")?.toList()
            Log.d("TAG", "setMultipleOptionBackGround: $listOfUserAnswer..............$listOfCorrectAnswer....")

            // Correct letters are handled before wrong ones, so a correct pick is removed from the
            // list and ends green, never red.
            if (listOfCorrectAnswer != null) {
                Log.d("TAG", "setMultipleOptionBackGround: .correcAns != null...")
                for (s in listOfCorrectAnswer) {
                    listOfUserAnswer.remove(s)
                    selectCorrectAnswerBackground(s)
                }
            }

            Log.d("TAG", "setMultipleOptionBackGround:.listOfUserAnswer..$listOfUserAnswer")
            // Only picks that matched no correct letter remain; each one turns red with a cross.
            for (s in listOfUserAnswer) {
                Log.d("TAG", "selectTheBackGroundColorOfCorrectAnswer: ........$s")
                when (s) {
                    "a" -> {
                        binding.llOptionALayout.background = context.resources.getDrawable(DrawableRes.button_rounded_corner_red_new, null)
                        binding.tvOptionA.setCompoundDrawablesWithIntrinsicBounds(
                            0, 0, DrawableRes.ic_tickwrongoption, 0
                        )
                    }
                    "b" -> {
                        binding.llOptionBLayout.background = context.resources.getDrawable(DrawableRes.button_rounded_corner_red_new, null)
                        binding.tvOptionB.setCompoundDrawablesWithIntrinsicBounds(
                            0, 0, DrawableRes.ic_tickwrongoption, 0
                        )
                    }
                    "c" -> {
                        binding.llOptionCLayout.background = context.resources.getDrawable(DrawableRes.button_rounded_corner_red_new, null)
                        binding.tvOptionC.setCompoundDrawablesWithIntrinsicBounds(
                            0, 0, DrawableRes.ic_tickwrongoption, 0
                        )
                    }
                    "d" -> {
                        binding.llOptionDLayout.background = context.resources.getDrawable(DrawableRes.button_rounded_corner_red_new, null)
                        binding.tvOptionD.setCompoundDrawablesWithIntrinsicBounds(
                            0, 0, DrawableRes.ic_tickwrongoption, 0
                        )
                    }
                    "e" -> {
                        binding.llOptionELayout.background = context.resources.getDrawable(DrawableRes.button_rounded_corner_red_new, null)
                        binding.tvOptionE.setCompoundDrawablesWithIntrinsicBounds(
                            0, 0, DrawableRes.ic_tickwrongoption, 0
                        )
                    }
                }
            }
        }
    }

    /**
     * VIEWITEM is visible only inside this class, while VIEWQUESTION can also be read from
     * outside.
     */
    companion object {
        private const val VIEWITEM = 1
        const val VIEWQUESTION = 2

        fun wrapHtmlWithDarkText(adapter: FlashCardAdapter, body: String?): String {
            val color = ContextCompat.getColor(
                adapter.context,
                ColorRes.pure_black
            )
            val color2 = ContextCompat.getColor(
                adapter.context,
                ColorRes.dialog_white
            )

            var html: String = "<html><head>"
            html += "<style type=\"text/css\">"
            html += "@font-face {\n"
            html += "    font-family: MyFont;\n"
            html += "    src: url(\"file:///android_asset/fonts/lato_regular.ttf\")\n"
            html += "        } "

            html += "body {color: " + "#" + Integer.toHexString(
                color and 0xffffff
            ).toString() + "; background-color: " + "#" + Integer.toHexString(
                color2 and 0xffffff
            ).toString() + ";} "
            html += "</style></head>"
            html += "<body>$body</body></html>"
            // A color whose RGB bits are all zero prints as "0", so "#0;" is widened to "#000;", a
            // form CSS accepts.
            html = html.replace("#0;", "#000;", false)

            return html
        }

        /**
         * Builds the same page as wrapHtmlWithDarkText from the same two colors; the option
         * WebViews in onBindViewHolder use this one.
         */
        fun wrapHtmlWithPureBlack(adapter: FlashCardAdapter, body: String?): String {
            val color = ContextCompat.getColor(
                adapter.context,
                ColorRes.pure_black
            )
            val color2 = ContextCompat.getColor(
                adapter.context,
                ColorRes.dialog_white
            )

            var html: String = "<html><head>"
            html += "<style type=\"text/css\">"
            html += "@font-face {\n"
            html += "    font-family: MyFont;\n"
            html += "    src: url(\"file:///android_asset/fonts/lato_regular.ttf\")\n"
            html += "        } "

            html += "body {color: " + "#" + Integer.toHexString(
                color and 0xffffff
            ).toString() + "; background-color: " + "#" + Integer.toHexString(
                color2 and 0xffffff
            ).toString() + ";} "
            html += "</style></head>"
            html += "<body>$body</body></html>"
            html = html.replace("#0;", "#000;", false)

            return html
        }

        /**
         * Any "<sub>" in the text selects Roboto Bold, otherwise Lato Bold; null or empty text
         * gets Lato Bold.
         */
        fun getQuestionTypeface(adapter: FlashCardAdapter, type: String?): Typeface {
            return if (!TextUtils.isEmpty(type) && type != null && type.contains("<sub>")) {
                adapter.typefaceRobotoBold
            } else {
                adapter.typefaceLatoBold
            }
        }

        /**
         * The same rule as getQuestionTypeface, with the regular weights.
         */
        fun getOptionTypeface(adapter: FlashCardAdapter, type: String?): Typeface {
            return if (!TextUtils.isEmpty(type) && type != null && type.contains("<sub>")) {
                adapter.typefaceRobotoRegular
            } else {
                adapter.typefaceLatoRegular
            }
        }

        /**
         * Hides every option row except the correct one and the user's pick; when the two match,
         * only that row stays. Example: correct "c" with pick "a" hides B, D and E. Letters other
         * than lowercase "a" to "e" change nothing. This method never shows a row, so hidden rows
         * come back only when onBindViewHolder binds the holder again and the option is non-empty.
         */
        fun highlightOption(binding: HomeBinding, correctAnswer: String, userAnswer: String) {
            // The outer branch is chosen by the correct letter and the inner one by the user's
            // letter.
            when (correctAnswer){
                "a" -> {
                    when (userAnswer) {
                        "a" -> {
                            binding.llOptionBLayout.visibility = View.GONE
                            binding.llOptionCLayout.visibility = View.GONE
                            binding.llOptionDLayout.visibility = View.GONE
                            binding.llOptionELayout.visibility = View.GONE
                        }
                        "b" -> {
                            binding.llOptionCLayout.visibility = View.GONE
                            binding.llOptionDLayout.visibility = View.GONE
                            binding.llOptionELayout.visibility = View.GONE
                        }
                        "c" -> {
                            binding.llOptionBLayout.visibility = View.GONE
                            binding.llOptionDLayout.visibility = View.GONE
                            binding.llOptionELayout.visibility = View.GONE
                        }
                        "d" -> {
                            binding.llOptionCLayout.visibility = View.GONE
                            binding.llOptionBLayout.visibility = View.GONE
                            binding.llOptionELayout.visibility = View.GONE
                        }
                        "e" -> {
                            binding.llOptionCLayout.visibility = View.GONE
                            binding.llOptionBLayout.visibility = View.GONE
                            binding.llOptionDLayout.visibility = View.GONE
                        }
                    }
                }
                "b" -> {
                    when (userAnswer) {
                        "a" -> {
                            binding.llOptionCLayout.visibility = View.GONE
                            binding.llOptionDLayout.visibility = View.GONE
                            binding.llOptionELayout.visibility = View.GONE
                        }
                        "b" -> {
                            binding.llOptionALayout.visibility = View.GONE
                            binding.llOptionCLayout.visibility = View.GONE
                            binding.llOptionDLayout.visibility = View.GONE
                            binding.llOptionELayout.visibility = View.GONE
                        }
                        "c" -> {
                            binding.llOptionALayout.visibility = View.GONE
                            binding.llOptionDLayout.visibility = View.GONE
                            binding.llOptionELayout.visibility = View.GONE
                        }
                        "d" -> {
                            binding.llOptionCLayout.visibility = View.GONE
                            binding.llOptionALayout.visibility = View.GONE
                            binding.llOptionELayout.visibility = View.GONE
                        }
                        "e" -> {
                            binding.llOptionCLayout.visibility = View.GONE
                            binding.llOptionALayout.visibility = View.GONE
                            binding.llOptionDLayout.visibility = View.GONE
                        }
                    }
                }
                "c" -> {
                    when (userAnswer) {
                        "a" -> {
                            binding.llOptionBLayout.visibility = View.GONE
                            binding.llOptionDLayout.visibility = View.GONE
                            binding.llOptionELayout.visibility = View.GONE
                        }
                        "b" -> {
                            binding.llOptionALayout.visibility = View.GONE
                            binding.llOptionDLayout.visibility = View.GONE
                            binding.llOptionELayout.visibility = View.GONE
                        }
                        "c" -> {
                            binding.llOptionALayout.visibility = View.GONE
                            binding.llOptionBLayout.visibility = View.GONE
                            binding.llOptionDLayout.visibility = View.GONE
                            binding.llOptionELayout.visibility = View.GONE
                        }
                        "d" -> {
                            binding.llOptionALayout.visibility = View.GONE
                            binding.llOptionBLayout.visibility = View.GONE
                            binding.llOptionELayout.visibility = View.GONE
                        }
                        "e" -> {
                            binding.llOptionALayout.visibility = View.GONE
                            binding.llOptionBLayout.visibility = View.GONE
                            binding.llOptionDLayout.visibility = View.GONE
                        }
                    }
                }
                "d" -> {
                    when (userAnswer) {
                        "a" -> {
                            binding.llOptionCLayout.visibility = View.GONE
                            binding.llOptionBLayout.visibility = View.GONE
                            binding.llOptionELayout.visibility = View.GONE
                        }
                        "b" -> {
                            binding.llOptionALayout.visibility = View.GONE
                            binding.llOptionCLayout.visibility = View.GONE
                            binding.llOptionELayout.visibility = View.GONE
                        }
                        "c" -> {
                            binding.llOptionALayout.visibility = View.GONE
                            binding.llOptionBLayout.visibility = View.GONE
                            binding.llOptionELayout.visibility = View.GONE
                        }
                        "d" -> {
                            binding.llOptionALayout.visibility = View.GONE
                            binding.llOptionCLayout.visibility = View.GONE
                            binding.llOptionBLayout.visibility = View.GONE
                            binding.llOptionELayout.visibility = View.GONE
                        }
                        "e" -> {
                            binding.llOptionALayout.visibility = View.GONE
                            binding.llOptionCLayout.visibility = View.GONE
                            binding.llOptionBLayout.visibility = View.GONE
                        }
                    }
                }
                "e" -> {
                    when (userAnswer) {
                        "a" -> {
                            binding.llOptionBLayout.visibility = View.GONE
                            binding.llOptionCLayout.visibility = View.GONE
                            binding.llOptionDLayout.visibility = View.GONE
                        }
                        "b" -> {
                            binding.llOptionALayout.visibility = View.GONE
                            binding.llOptionCLayout.visibility = View.GONE
                            binding.llOptionDLayout.visibility = View.GONE
                        }
                        "c" -> {
                            binding.llOptionALayout.visibility = View.GONE
                            binding.llOptionBLayout.visibility = View.GONE
                            binding.llOptionDLayout.visibility = View.GONE
                        }
                        "d" -> {
                            binding.llOptionALayout.visibility = View.GONE
                            binding.llOptionBLayout.visibility = View.GONE
                            binding.llOptionCLayout.visibility = View.GONE
                        }
                        "e" -> {
                            binding.llOptionALayout.visibility = View.GONE
                            binding.llOptionBLayout.visibility = View.GONE
                            binding.llOptionCLayout.visibility = View.GONE
                            binding.llOptionDLayout.visibility = View.GONE
                        }
                    }
                }

            }
        }
    }
}
