/*
 * Turns one of two inflated layouts into a single binding object: the payment option screen, with
 * a RelativeLayout root, or the payment failure dialog, with a NestedScrollView root. Each
 * companion factory inflates its layout without attaching it, looks up every required id, and
 * stops with a NullPointerException naming the first missing resource. It then hands the typed
 * views to the matching secondary constructor. Both constructors feed one private primary
 * constructor that sets layoutVariant to 0 or 1, and getRoot() uses that number to cast rootView
 * back. In variant 1 the fields hold dialog views under option-screen names, so read each field
 * according to the variant.
 */
package com.valmerix.databinding

import android.content.res.Resources
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ListView
import android.widget.RelativeLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.core.widget.NestedScrollView
import androidx.viewbinding.ViewBinding
import com.valmerix.LayoutIds
import com.valmerix.ViewIds
import com.makeramen.roundedimageview.RoundedImageView
import androidx.viewbinding.ViewBindings

/**
 * Binding shared by the payment option screen (layout variant 0, RelativeLayout root)
 * and the payment failure dialog (layout variant 1, NestedScrollView root).
 */
class PaymentBinding private constructor(
  val rootView: ViewGroup,
  val cvPayLater: CardView,
  val cvPaypal: CardView,
  val cardRazorPay: Any,
  val iciciPayLater: LinearLayout,
  val international: Any,
  val lazyPayLater: LinearLayout,
  val paymentOptions2: LinearLayout,
  val simplPayLater: LinearLayout,
  val upiRazorPay: Any,
  val walletsTitle: LinearLayout,
  val paymentOptionsList: View,
  val paymentOptionsList2: View,
  val walletsList: ViewGroup,
  val scrollView: View,
  val netBankingOptionsList: View,
  val paymentWebView: View,
  val catName: TextView,
  val savingsText: TextView,
  val totalText: TextView,
  val walletsText: TextView,
  val secondaryLabel: TextView,
  val layoutVariant: Int,
) : ViewBinding {

  /**
   * Failure-dialog constructor, which sets layoutVariant to 1. Arguments go into the primary slots
   * by position, not by name: cvGpayFailure lands in cvPayLater, cvPayPal in cardRazorPay,
   * llHeaderSubscription in iciciPayLater, cvPayViaCard in international, tvTitle in scrollView,
   * tvContactUs in catName and tvPhonePe in secondaryLabel. Fields typed Any or View accept these
   * differently typed views, so code that reads a field must check layoutVariant before casting
   * it.
   */
  constructor(
    rootView: NestedScrollView,
    cvGpayFailure: CardView,
    cvOtherOptionFailure: CardView,
    cvPayPal: CardView,
    cvPayViaCard: CardView,
    cvPhonePeFailure: CardView,
    ivPaymentBundleImage: RoundedImageView,
    ivPhonePe: ImageView,
    llHeaderSubscription: LinearLayout,
    llIndian: LinearLayout,
    llInternational: LinearLayout,
    llPaymentMethods: LinearLayout,
    lrHeaderOther: LinearLayout,
    lrOtherHeading2: LinearLayout,
    tvContactUs: TextView,
    tvHomeHeader: TextView,
    tvPaymentBundleTitle: TextView,
    tvPaymentPrice: TextView,
    tvPhonePe: TextView,
    tvSubTitlePayment: TextView,
    tvTitle: TextView,
    tvViewMorePlans: TextView,
  ) : this(rootView, cvGpayFailure, cvOtherOptionFailure, cvPayPal, llHeaderSubscription, cvPayViaCard,
      llIndian, llInternational, llPaymentMethods, cvPhonePeFailure, lrHeaderOther, ivPaymentBundleImage,
      ivPhonePe, lrOtherHeading2, tvTitle, tvSubTitlePayment, tvViewMorePlans, tvContactUs, tvHomeHeader,
      tvPaymentBundleTitle, tvPaymentPrice, tvPhonePe, 1)

  /**
   * Option-screen constructor, which sets layoutVariant to 0 and passes each argument to the
   * primary slot of the same name, so in this variant every field name matches its view. The
   * primary widens sub-bindings and lists to Any, View or ViewGroup, so callers must cast them
   * back, for example cardRazorPay to PaymentCardBinding.
   */
  constructor(
    rootView: RelativeLayout,
    cvPayLater: CardView,
    cvPaypal: CardView,
    cardRazorPay: PaymentCardBinding,
    iciciPayLater: LinearLayout,
    international: EmptyStateLayoutBinding,
    lazyPayLater: LinearLayout,
    paymentOptions2: LinearLayout,
    simplPayLater: LinearLayout,
    upiRazorPay: DialogAskFilterBinding,
    walletsTitle: LinearLayout,
    paymentOptionsList: ListView,
    paymentOptionsList2: ListView,
    walletsList: ListView,
    scrollView: ScrollView,
    netBankingOptionsList: ListView,
    paymentWebView: WebView,
    catName: TextView,
    savingsText: TextView,
    totalText: TextView,
    walletsText: TextView,
    secondaryLabel: TextView,
  ) : this(rootView, cvPayLater, cvPaypal, cardRazorPay, iciciPayLater, international, lazyPayLater,
      paymentOptions2, simplPayLater, upiRazorPay, walletsTitle, paymentOptionsList, paymentOptionsList2,
      walletsList, scrollView, netBankingOptionsList, paymentWebView, catName, savingsText, totalText,
      walletsText, secondaryLabel, 0)

  /**
   * Casts rootView back according to layoutVariant: 0 expects a RelativeLayout and any other value
   * a NestedScrollView. The two public constructors fix this pairing, so the cast holds for
   * objects they build; a root of the other type would throw ClassCastException here. The returned
   * View is the one to attach to a window or dialog.
   */
  override fun getRoot(): View = when (layoutVariant) {
    0 -> rootView as RelativeLayout
    else -> rootView as NestedScrollView
  }

  companion object {
    /**
     * Inflates the option screen with no parent and attachToRoot false, so the caller must add
     * getRoot() to a hierarchy itself. Ids are checked first at the top level, then inside the
     * international section, then for the remaining screen views. The first absent id ends the
     * method with missingView's exception, and no binding is returned.
     */
    fun inflatePaymentOption(inflater: LayoutInflater): PaymentBinding {
      val viewRoot = inflater.inflate(LayoutIds.activity_payment_option, null, false)
      // Presence check only: cvEMI must exist, but its view is not kept in the binding. The same
      // applies to cvWallets, llPaylaterOptions, tvContinue and the other unassigned lookups
      // below.
      ViewBindings.findChildViewById<View>(viewRoot, ViewIds.cvEMI) ?: throw missingView(viewRoot.resources, ViewIds.cvEMI)
      // The nullable cast keeps a missing view on the elvis path, so a missing view raises the
      // NullPointerException from missingView. A view that exists but has a different class throws
      // ClassCastException instead.
      val cvPayLater = ViewBindings.findChildViewById<View>(viewRoot, ViewIds.cvPayLater) as CardView? ?: throw missingView(viewRoot.resources, ViewIds.cvPayLater)
      val cvPaypal = ViewBindings.findChildViewById<View>(viewRoot, ViewIds.cvPaypal) as CardView? ?: throw missingView(viewRoot.resources, ViewIds.cvPaypal)
      ViewBindings.findChildViewById<View>(viewRoot, ViewIds.cvWallets) ?: throw missingView(viewRoot.resources, ViewIds.cvWallets)
      // The found view is passed to PaymentCardBinding.bindPaymentCard and the result is stored as
      // cardRazorPay. When the lookup returns null, let is skipped and the elvis throws.
      val cardRazorPay = ViewBindings.findChildViewById<View>(viewRoot, ViewIds.llCardRazorPay)
        ?.let(PaymentCardBinding::bindPaymentCard) ?: throw missingView(viewRoot.resources, ViewIds.llCardRazorPay)
      val iciciPayLater = ViewBindings.findChildViewById<View>(viewRoot, ViewIds.llICICIBankPayLater) as LinearLayout? ?: throw missingView(viewRoot.resources, ViewIds.llICICIBankPayLater)

      // The international section is bound from its own root view.
      val internationalRoot = ViewBindings.findChildViewById<View>(viewRoot, ViewIds.llInternational) ?: throw missingView(viewRoot.resources, ViewIds.llInternational)
      // From here up to the EmptyStateLayoutBinding call, lookups search internationalRoot rather
      // than viewRoot. Ids that are reused elsewhere, such as cvPaypal and tvTotal, are therefore
      // resolved inside this section, and failure messages use its resources.
      ViewBindings.findChildViewById<View>(internationalRoot, ViewIds.GridLayout1) ?: throw missingView(internationalRoot.resources, ViewIds.GridLayout1)
      val cvCard = ViewBindings.findChildViewById<View>(internationalRoot, ViewIds.cvCard) as CardView? ?: throw missingView(internationalRoot.resources, ViewIds.cvCard)
      val cvNetBanking = ViewBindings.findChildViewById<View>(internationalRoot, ViewIds.cvNetBanking) as CardView? ?: throw missingView(internationalRoot.resources, ViewIds.cvNetBanking)
      val cvOtherPaymentOption = ViewBindings.findChildViewById<View>(internationalRoot, ViewIds.cvOtherPaymentOption) as CardView? ?: throw missingView(internationalRoot.resources, ViewIds.cvOtherPaymentOption)
      val cvInternationalPaypal = ViewBindings.findChildViewById<View>(internationalRoot, ViewIds.cvPaypal) as CardView? ?: throw missingView(internationalRoot.resources, ViewIds.cvPaypal)
      val cvStripe = ViewBindings.findChildViewById<View>(internationalRoot, ViewIds.cvStripe) as CardView? ?: throw missingView(internationalRoot.resources, ViewIds.cvStripe)
      val cvUPI = ViewBindings.findChildViewById<View>(internationalRoot, ViewIds.cvUPI) as CardView? ?: throw missingView(internationalRoot.resources, ViewIds.cvUPI)
      val llOtherOptions = ViewBindings.findChildViewById<View>(internationalRoot, ViewIds.llOtherOptions) as LinearLayout? ?: throw missingView(internationalRoot.resources, ViewIds.llOtherOptions)
      val tvAdditionalDiscount = ViewBindings.findChildViewById<View>(internationalRoot, ViewIds.tvAdditionalDiscount) as TextView? ?: throw missingView(internationalRoot.resources, ViewIds.tvAdditionalDiscount)
      val tvAdditionalDiscountLabel = ViewBindings.findChildViewById<View>(internationalRoot, ViewIds.tvAdditionalDiscountLabel) as TextView? ?: throw missingView(internationalRoot.resources, ViewIds.tvAdditionalDiscountLabel)
      ViewBindings.findChildViewById<View>(internationalRoot, ViewIds.tvCard) ?: throw missingView(internationalRoot.resources, ViewIds.tvCard)
      val tvCurrency = ViewBindings.findChildViewById<View>(internationalRoot, ViewIds.tvCurrency) as TextView? ?: throw missingView(internationalRoot.resources, ViewIds.tvCurrency)
      ViewBindings.findChildViewById<View>(internationalRoot, ViewIds.tvNetBanking) ?: throw missingView(internationalRoot.resources, ViewIds.tvNetBanking)
      val tvOfferDiscount = ViewBindings.findChildViewById<View>(internationalRoot, ViewIds.tvOfferDiscount) as TextView? ?: throw missingView(internationalRoot.resources, ViewIds.tvOfferDiscount)
      ViewBindings.findChildViewById<View>(internationalRoot, ViewIds.tvOfferDiscountLabel) ?: throw missingView(internationalRoot.resources, ViewIds.tvOfferDiscountLabel)
      val tvOtherOptions = ViewBindings.findChildViewById<View>(internationalRoot, ViewIds.tvOtherOptions) as TextView? ?: throw missingView(internationalRoot.resources, ViewIds.tvOtherOptions)
      ViewBindings.findChildViewById<View>(internationalRoot, ViewIds.tvOtherPaymentOption) ?: throw missingView(internationalRoot.resources, ViewIds.tvOtherPaymentOption)
      val tvPackagePrice = ViewBindings.findChildViewById<View>(internationalRoot, ViewIds.tvPackagePrice) as TextView? ?: throw missingView(internationalRoot.resources, ViewIds.tvPackagePrice)
      ViewBindings.findChildViewById<View>(internationalRoot, ViewIds.tvPackagePriceLabel) ?: throw missingView(internationalRoot.resources, ViewIds.tvPackagePriceLabel)
      ViewBindings.findChildViewById<View>(internationalRoot, ViewIds.tvPaypal) ?: throw missingView(internationalRoot.resources, ViewIds.tvPaypal)
      val tvTotal = ViewBindings.findChildViewById<View>(internationalRoot, ViewIds.tvTotal) as TextView? ?: throw missingView(internationalRoot.resources, ViewIds.tvTotal)
      ViewBindings.findChildViewById<View>(internationalRoot, ViewIds.tvUPI) ?: throw missingView(internationalRoot.resources, ViewIds.tvUPI)
      // The section root and fourteen of its views go into EmptyStateLayoutBinding; the unassigned
      // lookups above were only checked for presence. The cast requires the llInternational view
      // to be a NestedScrollView and throws ClassCastException otherwise.
      val international = EmptyStateLayoutBinding(internationalRoot as NestedScrollView, cvCard, cvNetBanking,
          cvOtherPaymentOption, cvInternationalPaypal, cvStripe, cvUPI, llOtherOptions, tvAdditionalDiscount,
          tvAdditionalDiscountLabel, tvCurrency, tvOfferDiscount, tvOtherOptions, tvPackagePrice, tvTotal)

      val lazyPayLater = ViewBindings.findChildViewById<View>(viewRoot, ViewIds.llLazyPayLater) as LinearLayout? ?: throw missingView(viewRoot.resources, ViewIds.llLazyPayLater)
      ViewBindings.findChildViewById<View>(viewRoot, ViewIds.llPaylaterOptions) ?: throw missingView(viewRoot.resources, ViewIds.llPaylaterOptions)
      val paymentOptions2 = ViewBindings.findChildViewById<View>(viewRoot, ViewIds.llPaymentOptions2) as LinearLayout? ?: throw missingView(viewRoot.resources, ViewIds.llPaymentOptions2)
      val simplPayLater = ViewBindings.findChildViewById<View>(viewRoot, ViewIds.llSimplPayLater) as LinearLayout? ?: throw missingView(viewRoot.resources, ViewIds.llSimplPayLater)
      // As with cardRazorPay, the llUPIRazorPay view is passed through
      // DialogAskFilterBinding.bind, and the returned object is kept.
      val upiRazorPay = ViewBindings.findChildViewById<View>(viewRoot, ViewIds.llUPIRazorPay)
        ?.let(DialogAskFilterBinding::bind) ?: throw missingView(viewRoot.resources, ViewIds.llUPIRazorPay)
      val walletsTitle = ViewBindings.findChildViewById<View>(viewRoot, ViewIds.llWalletsTtile) as LinearLayout? ?: throw missingView(viewRoot.resources, ViewIds.llWalletsTtile)
      val paymentOptionsList = ViewBindings.findChildViewById<View>(viewRoot, ViewIds.lvPaymentOptions) as ListView? ?: throw missingView(viewRoot.resources, ViewIds.lvPaymentOptions)
      val paymentOptionsList2 = ViewBindings.findChildViewById<View>(viewRoot, ViewIds.lvPaymentOptions2) as ListView? ?: throw missingView(viewRoot.resources, ViewIds.lvPaymentOptions2)
      val walletsList = ViewBindings.findChildViewById<View>(viewRoot, ViewIds.lvWallets) as ListView? ?: throw missingView(viewRoot.resources, ViewIds.lvWallets)
      val scrollView = ViewBindings.findChildViewById<View>(viewRoot, ViewIds.mScroll) as ScrollView? ?: throw missingView(viewRoot.resources, ViewIds.mScroll)
      val netBankingOptionsList = ViewBindings.findChildViewById<View>(viewRoot, ViewIds.netBanking_available_options_list) as ListView? ?: throw missingView(viewRoot.resources, ViewIds.netBanking_available_options_list)
      val paymentWebView = ViewBindings.findChildViewById<View>(viewRoot, ViewIds.payment_webview) as WebView? ?: throw missingView(viewRoot.resources, ViewIds.payment_webview)
      val catName = ViewBindings.findChildViewById<View>(viewRoot, ViewIds.tvCatName) as TextView? ?: throw missingView(viewRoot.resources, ViewIds.tvCatName)
      ViewBindings.findChildViewById<View>(viewRoot, ViewIds.tvContinue) ?: throw missingView(viewRoot.resources, ViewIds.tvContinue)
      ViewBindings.findChildViewById<View>(viewRoot, ViewIds.tvMoreOptionsLabel) ?: throw missingView(viewRoot.resources, ViewIds.tvMoreOptionsLabel)
      ViewBindings.findChildViewById<View>(viewRoot, ViewIds.tvPayLater) ?: throw missingView(viewRoot.resources, ViewIds.tvPayLater)
      ViewBindings.findChildViewById<View>(viewRoot, ViewIds.tvPreferredLabel) ?: throw missingView(viewRoot.resources, ViewIds.tvPreferredLabel)
      val savingsText = ViewBindings.findChildViewById<View>(viewRoot, ViewIds.tvSavings) as TextView? ?: throw missingView(viewRoot.resources, ViewIds.tvSavings)
      // totalText is looked up from viewRoot, while the international binding's tvTotal came from
      // internationalRoot. The two lookups are independent and each must succeed.
      val totalText = ViewBindings.findChildViewById<View>(viewRoot, ViewIds.tvTotal) as TextView? ?: throw missingView(viewRoot.resources, ViewIds.tvTotal)
      val walletsText = ViewBindings.findChildViewById<View>(viewRoot, ViewIds.tvWallets) as TextView? ?: throw missingView(viewRoot.resources, ViewIds.tvWallets)
      ViewBindings.findChildViewById<View>(viewRoot, ViewIds.v1) ?: throw missingView(viewRoot.resources, ViewIds.v1)
      val secondaryLabel = ViewBindings.findChildViewById<View>(viewRoot, ViewIds.v2) as TextView? ?: throw missingView(viewRoot.resources, ViewIds.v2)
      // Casting viewRoot to RelativeLayout selects the option-screen constructor through overload
      // resolution, which is what sets layoutVariant to 0. The cast throws ClassCastException if
      // the inflated root is of another type.
      return PaymentBinding(viewRoot as RelativeLayout, cvPayLater, cvPaypal, cardRazorPay, iciciPayLater,
          international, lazyPayLater, paymentOptions2, simplPayLater, upiRazorPay, walletsTitle,
          paymentOptionsList, paymentOptionsList2, walletsList, scrollView, netBankingOptionsList,
          paymentWebView, catName, savingsText, totalText, walletsText, secondaryLabel)
    }

    /**
     * Inflates the failure dialog without attaching it, checks its ids in one flat pass from
     * viewRoot, and throws missingView's exception at the first absent one. tvFailedMessage and
     * tvOtherPaymentOption must be present but are not stored.
     */
    fun inflateFailureDialog(inflater: LayoutInflater): PaymentBinding {
      val viewRoot = inflater.inflate(LayoutIds.layout_payment_failure_dialog, null, false)
      val cvGpayFailure = ViewBindings.findChildViewById<View>(viewRoot, ViewIds.cvGpayFailure) as CardView? ?: throw missingView(viewRoot.resources, ViewIds.cvGpayFailure)
      val cvOtherOptionFailure = ViewBindings.findChildViewById<View>(viewRoot, ViewIds.cvOtherOptionFailure) as CardView? ?: throw missingView(viewRoot.resources, ViewIds.cvOtherOptionFailure)
      val cvPayPal = ViewBindings.findChildViewById<View>(viewRoot, ViewIds.cvPayPal) as CardView? ?: throw missingView(viewRoot.resources, ViewIds.cvPayPal)
      val cvPayViaCard = ViewBindings.findChildViewById<View>(viewRoot, ViewIds.cvPayViaCard) as CardView? ?: throw missingView(viewRoot.resources, ViewIds.cvPayViaCard)
      val cvPhonePeFailure = ViewBindings.findChildViewById<View>(viewRoot, ViewIds.cvPhonePeFailure) as CardView? ?: throw missingView(viewRoot.resources, ViewIds.cvPhonePeFailure)
      val ivPaymentBundleImage = ViewBindings.findChildViewById<View>(viewRoot, ViewIds.ivPaymentBundleImage) as RoundedImageView? ?: throw missingView(viewRoot.resources, ViewIds.ivPaymentBundleImage)
      val ivPhonePe = ViewBindings.findChildViewById<View>(viewRoot, ViewIds.ivPhonePe) as ImageView? ?: throw missingView(viewRoot.resources, ViewIds.ivPhonePe)
      val llHeaderSubscription = ViewBindings.findChildViewById<View>(viewRoot, ViewIds.llHeaderSubscription) as LinearLayout? ?: throw missingView(viewRoot.resources, ViewIds.llHeaderSubscription)
      val llIndian = ViewBindings.findChildViewById<View>(viewRoot, ViewIds.llIndian) as LinearLayout? ?: throw missingView(viewRoot.resources, ViewIds.llIndian)
      val llInternational = ViewBindings.findChildViewById<View>(viewRoot, ViewIds.llInternational) as LinearLayout? ?: throw missingView(viewRoot.resources, ViewIds.llInternational)
      val llPaymentMethods = ViewBindings.findChildViewById<View>(viewRoot, ViewIds.llPaymentMethods) as LinearLayout? ?: throw missingView(viewRoot.resources, ViewIds.llPaymentMethods)
      val lrHeaderOther = ViewBindings.findChildViewById<View>(viewRoot, ViewIds.lrHeaderOther) as LinearLayout? ?: throw missingView(viewRoot.resources, ViewIds.lrHeaderOther)
      val lrOtherHeading2 = ViewBindings.findChildViewById<View>(viewRoot, ViewIds.lrOtherHeading2) as LinearLayout? ?: throw missingView(viewRoot.resources, ViewIds.lrOtherHeading2)
      val tvContactUs = ViewBindings.findChildViewById<View>(viewRoot, ViewIds.tvContactUs) as TextView? ?: throw missingView(viewRoot.resources, ViewIds.tvContactUs)
      ViewBindings.findChildViewById<View>(viewRoot, ViewIds.tvFailedMessage) ?: throw missingView(viewRoot.resources, ViewIds.tvFailedMessage)
      val tvHomeHeader = ViewBindings.findChildViewById<View>(viewRoot, ViewIds.tvHomeHeader) as TextView? ?: throw missingView(viewRoot.resources, ViewIds.tvHomeHeader)
      ViewBindings.findChildViewById<View>(viewRoot, ViewIds.tvOtherPaymentOption) ?: throw missingView(viewRoot.resources, ViewIds.tvOtherPaymentOption)
      val tvPaymentBundleTitle = ViewBindings.findChildViewById<View>(viewRoot, ViewIds.tvPaymentBundleTitle) as TextView? ?: throw missingView(viewRoot.resources, ViewIds.tvPaymentBundleTitle)
      val tvPaymentPrice = ViewBindings.findChildViewById<View>(viewRoot, ViewIds.tvPaymentPrice) as TextView? ?: throw missingView(viewRoot.resources, ViewIds.tvPaymentPrice)
      val tvPhonePe = ViewBindings.findChildViewById<View>(viewRoot, ViewIds.tvPhonePe) as TextView? ?: throw missingView(viewRoot.resources, ViewIds.tvPhonePe)
      val tvSubTitlePayment = ViewBindings.findChildViewById<View>(viewRoot, ViewIds.tvSubTitlePayment) as TextView? ?: throw missingView(viewRoot.resources, ViewIds.tvSubTitlePayment)
      val tvTitle = ViewBindings.findChildViewById<View>(viewRoot, ViewIds.tvTitle) as TextView? ?: throw missingView(viewRoot.resources, ViewIds.tvTitle)
      val tvViewMorePlans = ViewBindings.findChildViewById<View>(viewRoot, ViewIds.tvViewMorePlans) as TextView? ?: throw missingView(viewRoot.resources, ViewIds.tvViewMorePlans)
      // The NestedScrollView cast selects the failure-dialog constructor, which gives
      // layoutVariant 1. For example, the tvTitle found here ends up readable as scrollView, and
      // tvPaymentPrice as walletsText.
      return PaymentBinding(viewRoot as NestedScrollView, cvGpayFailure, cvOtherOptionFailure, cvPayPal,
          cvPayViaCard, cvPhonePeFailure, ivPaymentBundleImage, ivPhonePe, llHeaderSubscription, llIndian,
          llInternational, llPaymentMethods, lrHeaderOther, lrOtherHeading2, tvContactUs, tvHomeHeader,
          tvPaymentBundleTitle, tvPaymentPrice, tvPhonePe, tvSubTitlePayment, tvTitle, tvViewMorePlans)
    }

    /**
     * Builds the exception without throwing it, so each lookup can write throw missingView(...)
     * after its elvis. getResourceName turns the int id into its full package:type/entry name for
     * the message, and it throws Resources.NotFoundException itself if the id is unknown.
     */
    private fun missingView(resources: Resources, id: Int): NullPointerException =
      NullPointerException("Missing required view with ID: " + resources.getResourceName(id))
  }
}
