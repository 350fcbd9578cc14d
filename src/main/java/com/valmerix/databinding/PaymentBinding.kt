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
   * Failure-dialog variant. Arguments are passed in a different order from the parameters, so the
   * property names describe variant 0 only. Here cvPayLater holds cvGpayFailure, cardRazorPay
   * holds cvPayPal, international holds cvPayViaCard, scrollView holds tvTitle and secondaryLabel
   * holds tvPhonePe. A reorder still compiles while each view fits its slot type, so a swap among
   * the Any, View or ViewGroup slots goes unnoticed. The final argument fixes layoutVariant to 1.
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
   * Payment-option variant, layoutVariant 0. cardRazorPay, international and upiRazorPay are
   * stored as Any, and the list, scroll and web views as View. Readers must cast back to the types
   * declared here, e.g. binding.international as EmptyStateLayoutBinding, and only when
   * layoutVariant is 0.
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
   * The primary constructor is private, so layoutVariant is set only by the two secondary
   * constructors. Each pairs its variant with its own root type, which keeps these casts from
   * throwing ClassCastException.
   */
  override fun getRoot(): View = when (layoutVariant) {
    0 -> rootView as RelativeLayout
    else -> rootView as NestedScrollView
  }

  companion object {
    /**
     * Inflates with no parent and attachToRoot false, so the caller must add the root to a
     * hierarchy. Views are checked in the order listed, and the first absent one raises a
     * NullPointerException naming its resource. A view of the wrong class raises
     * ClassCastException from the cast instead. Lookups whose result is not kept only require the
     * view to exist.
     */
    fun inflatePaymentOption(inflater: LayoutInflater): PaymentBinding {
      val viewRoot = inflater.inflate(LayoutIds.activity_payment_option, null, false)
      kotlin.jvm.internal.l.e(ViewIds.cvEMI, viewRoot) ?: throw missingView(viewRoot.resources, ViewIds.cvEMI)
      val cvPayLater = kotlin.jvm.internal.l.e(ViewIds.cvPayLater, viewRoot) as CardView? ?: throw missingView(viewRoot.resources, ViewIds.cvPayLater)
      val cvPaypal = kotlin.jvm.internal.l.e(ViewIds.cvPaypal, viewRoot) as CardView? ?: throw missingView(viewRoot.resources, ViewIds.cvPaypal)
      kotlin.jvm.internal.l.e(ViewIds.cvWallets, viewRoot) ?: throw missingView(viewRoot.resources, ViewIds.cvWallets)
      // The nested binding is built only when the lookup returns a view. Any failure inside
      // bindPaymentCard propagates from here.
      val cardRazorPay = kotlin.jvm.internal.l.e(ViewIds.llCardRazorPay, viewRoot)
        ?.let(PaymentCardBinding::bindPaymentCard) ?: throw missingView(viewRoot.resources, ViewIds.llCardRazorPay)
      val iciciPayLater = kotlin.jvm.internal.l.e(ViewIds.llICICIBankPayLater, viewRoot) as LinearLayout? ?: throw missingView(viewRoot.resources, ViewIds.llICICIBankPayLater)

      // The international section is bound from its own root view.
      val internationalRoot = kotlin.jvm.internal.l.e(ViewIds.llInternational, viewRoot) ?: throw missingView(viewRoot.resources, ViewIds.llInternational)
      // From here the lookups search only the international subtree. Missing-view errors therefore
      // use internationalRoot's resources, and IDs shared with the outer layout resolve inside
      // this section.
      kotlin.jvm.internal.l.e(ViewIds.GridLayout1, internationalRoot) ?: throw missingView(internationalRoot.resources, ViewIds.GridLayout1)
      val cvCard = kotlin.jvm.internal.l.e(ViewIds.cvCard, internationalRoot) as CardView? ?: throw missingView(internationalRoot.resources, ViewIds.cvCard)
      val cvNetBanking = kotlin.jvm.internal.l.e(ViewIds.cvNetBanking, internationalRoot) as CardView? ?: throw missingView(internationalRoot.resources, ViewIds.cvNetBanking)
      val cvOtherPaymentOption = kotlin.jvm.internal.l.e(ViewIds.cvOtherPaymentOption, internationalRoot) as CardView? ?: throw missingView(internationalRoot.resources, ViewIds.cvOtherPaymentOption)
      // Same ID as cvPaypal above, but searched only within the international section and kept as
      // a separate card.
      val cvInternationalPaypal = kotlin.jvm.internal.l.e(ViewIds.cvPaypal, internationalRoot) as CardView? ?: throw missingView(internationalRoot.resources, ViewIds.cvPaypal)
      val cvStripe = kotlin.jvm.internal.l.e(ViewIds.cvStripe, internationalRoot) as CardView? ?: throw missingView(internationalRoot.resources, ViewIds.cvStripe)
      val cvUPI = kotlin.jvm.internal.l.e(ViewIds.cvUPI, internationalRoot) as CardView? ?: throw missingView(internationalRoot.resources, ViewIds.cvUPI)
      val llOtherOptions = kotlin.jvm.internal.l.e(ViewIds.llOtherOptions, internationalRoot) as LinearLayout? ?: throw missingView(internationalRoot.resources, ViewIds.llOtherOptions)
      val tvAdditionalDiscount = kotlin.jvm.internal.l.e(ViewIds.tvAdditionalDiscount, internationalRoot) as TextView? ?: throw missingView(internationalRoot.resources, ViewIds.tvAdditionalDiscount)
      val tvAdditionalDiscountLabel = kotlin.jvm.internal.l.e(ViewIds.tvAdditionalDiscountLabel, internationalRoot) as TextView? ?: throw missingView(internationalRoot.resources, ViewIds.tvAdditionalDiscountLabel)
      kotlin.jvm.internal.l.e(ViewIds.tvCard, internationalRoot) ?: throw missingView(internationalRoot.resources, ViewIds.tvCard)
      val tvCurrency = kotlin.jvm.internal.l.e(ViewIds.tvCurrency, internationalRoot) as TextView? ?: throw missingView(internationalRoot.resources, ViewIds.tvCurrency)
      kotlin.jvm.internal.l.e(ViewIds.tvNetBanking, internationalRoot) ?: throw missingView(internationalRoot.resources, ViewIds.tvNetBanking)
      val tvOfferDiscount = kotlin.jvm.internal.l.e(ViewIds.tvOfferDiscount, internationalRoot) as TextView? ?: throw missingView(internationalRoot.resources, ViewIds.tvOfferDiscount)
      kotlin.jvm.internal.l.e(ViewIds.tvOfferDiscountLabel, internationalRoot) ?: throw missingView(internationalRoot.resources, ViewIds.tvOfferDiscountLabel)
      val tvOtherOptions = kotlin.jvm.internal.l.e(ViewIds.tvOtherOptions, internationalRoot) as TextView? ?: throw missingView(internationalRoot.resources, ViewIds.tvOtherOptions)
      kotlin.jvm.internal.l.e(ViewIds.tvOtherPaymentOption, internationalRoot) ?: throw missingView(internationalRoot.resources, ViewIds.tvOtherPaymentOption)
      val tvPackagePrice = kotlin.jvm.internal.l.e(ViewIds.tvPackagePrice, internationalRoot) as TextView? ?: throw missingView(internationalRoot.resources, ViewIds.tvPackagePrice)
      kotlin.jvm.internal.l.e(ViewIds.tvPackagePriceLabel, internationalRoot) ?: throw missingView(internationalRoot.resources, ViewIds.tvPackagePriceLabel)
      kotlin.jvm.internal.l.e(ViewIds.tvPaypal, internationalRoot) ?: throw missingView(internationalRoot.resources, ViewIds.tvPaypal)
      val tvTotal = kotlin.jvm.internal.l.e(ViewIds.tvTotal, internationalRoot) as TextView? ?: throw missingView(internationalRoot.resources, ViewIds.tvTotal)
      kotlin.jvm.internal.l.e(ViewIds.tvUPI, internationalRoot) ?: throw missingView(internationalRoot.resources, ViewIds.tvUPI)
      // Throws ClassCastException unless the llInternational view is a NestedScrollView.
      val international = EmptyStateLayoutBinding(internationalRoot as NestedScrollView, cvCard, cvNetBanking,
          cvOtherPaymentOption, cvInternationalPaypal, cvStripe, cvUPI, llOtherOptions, tvAdditionalDiscount,
          tvAdditionalDiscountLabel, tvCurrency, tvOfferDiscount, tvOtherOptions, tvPackagePrice, tvTotal)

      val lazyPayLater = kotlin.jvm.internal.l.e(ViewIds.llLazyPayLater, viewRoot) as LinearLayout? ?: throw missingView(viewRoot.resources, ViewIds.llLazyPayLater)
      kotlin.jvm.internal.l.e(ViewIds.llPaylaterOptions, viewRoot) ?: throw missingView(viewRoot.resources, ViewIds.llPaylaterOptions)
      val paymentOptions2 = kotlin.jvm.internal.l.e(ViewIds.llPaymentOptions2, viewRoot) as LinearLayout? ?: throw missingView(viewRoot.resources, ViewIds.llPaymentOptions2)
      val simplPayLater = kotlin.jvm.internal.l.e(ViewIds.llSimplPayLater, viewRoot) as LinearLayout? ?: throw missingView(viewRoot.resources, ViewIds.llSimplPayLater)
      // The nested binding is built only when the lookup returns a view. Any failure inside
      // DialogAskFilterBinding.bind propagates from here.
      val upiRazorPay = kotlin.jvm.internal.l.e(ViewIds.llUPIRazorPay, viewRoot)
        ?.let(DialogAskFilterBinding::bind) ?: throw missingView(viewRoot.resources, ViewIds.llUPIRazorPay)
      val walletsTitle = kotlin.jvm.internal.l.e(ViewIds.llWalletsTtile, viewRoot) as LinearLayout? ?: throw missingView(viewRoot.resources, ViewIds.llWalletsTtile)
      val paymentOptionsList = kotlin.jvm.internal.l.e(ViewIds.lvPaymentOptions, viewRoot) as ListView? ?: throw missingView(viewRoot.resources, ViewIds.lvPaymentOptions)
      val paymentOptionsList2 = kotlin.jvm.internal.l.e(ViewIds.lvPaymentOptions2, viewRoot) as ListView? ?: throw missingView(viewRoot.resources, ViewIds.lvPaymentOptions2)
      val walletsList = kotlin.jvm.internal.l.e(ViewIds.lvWallets, viewRoot) as ListView? ?: throw missingView(viewRoot.resources, ViewIds.lvWallets)
      val scrollView = kotlin.jvm.internal.l.e(ViewIds.mScroll, viewRoot) as ScrollView? ?: throw missingView(viewRoot.resources, ViewIds.mScroll)
      val netBankingOptionsList = kotlin.jvm.internal.l.e(ViewIds.netBanking_available_options_list, viewRoot) as ListView? ?: throw missingView(viewRoot.resources, ViewIds.netBanking_available_options_list)
      val paymentWebView = kotlin.jvm.internal.l.e(ViewIds.payment_webview, viewRoot) as WebView? ?: throw missingView(viewRoot.resources, ViewIds.payment_webview)
      val catName = kotlin.jvm.internal.l.e(ViewIds.tvCatName, viewRoot) as TextView? ?: throw missingView(viewRoot.resources, ViewIds.tvCatName)
      kotlin.jvm.internal.l.e(ViewIds.tvContinue, viewRoot) ?: throw missingView(viewRoot.resources, ViewIds.tvContinue)
      kotlin.jvm.internal.l.e(ViewIds.tvMoreOptionsLabel, viewRoot) ?: throw missingView(viewRoot.resources, ViewIds.tvMoreOptionsLabel)
      kotlin.jvm.internal.l.e(ViewIds.tvPayLater, viewRoot) ?: throw missingView(viewRoot.resources, ViewIds.tvPayLater)
      kotlin.jvm.internal.l.e(ViewIds.tvPreferredLabel, viewRoot) ?: throw missingView(viewRoot.resources, ViewIds.tvPreferredLabel)
      val savingsText = kotlin.jvm.internal.l.e(ViewIds.tvSavings, viewRoot) as TextView? ?: throw missingView(viewRoot.resources, ViewIds.tvSavings)
      // ViewIds.tvTotal is also looked up inside the international section, whereas this lookup
      // searches the whole inflated tree.
      val totalText = kotlin.jvm.internal.l.e(ViewIds.tvTotal, viewRoot) as TextView? ?: throw missingView(viewRoot.resources, ViewIds.tvTotal)
      val walletsText = kotlin.jvm.internal.l.e(ViewIds.tvWallets, viewRoot) as TextView? ?: throw missingView(viewRoot.resources, ViewIds.tvWallets)
      kotlin.jvm.internal.l.e(ViewIds.v1, viewRoot) ?: throw missingView(viewRoot.resources, ViewIds.v1)
      // Only v2 is kept and it must be a TextView, while v1 above may be any view.
      val secondaryLabel = kotlin.jvm.internal.l.e(ViewIds.v2, viewRoot) as TextView? ?: throw missingView(viewRoot.resources, ViewIds.v2)
      // The root must be a RelativeLayout; the constructor chosen by that type sets layoutVariant
      // to 0.
      return PaymentBinding(viewRoot as RelativeLayout, cvPayLater, cvPaypal, cardRazorPay, iciciPayLater,
          international, lazyPayLater, paymentOptions2, simplPayLater, upiRazorPay, walletsTitle,
          paymentOptionsList, paymentOptionsList2, walletsList, scrollView, netBankingOptionsList,
          paymentWebView, catName, savingsText, totalText, walletsText, secondaryLabel)
    }

    /**
     * Same contract as inflatePaymentOption: no parent, and the first absent view raises a
     * NullPointerException. The result reuses the variant-0 property names; the NestedScrollView
     * constructor shows which view each one holds.
     */
    fun inflateFailureDialog(inflater: LayoutInflater): PaymentBinding {
      val viewRoot = inflater.inflate(LayoutIds.layout_payment_failure_dialog, null, false)
      val cvGpayFailure = kotlin.jvm.internal.l.e(ViewIds.cvGpayFailure, viewRoot) as CardView? ?: throw missingView(viewRoot.resources, ViewIds.cvGpayFailure)
      val cvOtherOptionFailure = kotlin.jvm.internal.l.e(ViewIds.cvOtherOptionFailure, viewRoot) as CardView? ?: throw missingView(viewRoot.resources, ViewIds.cvOtherOptionFailure)
      val cvPayPal = kotlin.jvm.internal.l.e(ViewIds.cvPayPal, viewRoot) as CardView? ?: throw missingView(viewRoot.resources, ViewIds.cvPayPal)
      val cvPayViaCard = kotlin.jvm.internal.l.e(ViewIds.cvPayViaCard, viewRoot) as CardView? ?: throw missingView(viewRoot.resources, ViewIds.cvPayViaCard)
      val cvPhonePeFailure = kotlin.jvm.internal.l.e(ViewIds.cvPhonePeFailure, viewRoot) as CardView? ?: throw missingView(viewRoot.resources, ViewIds.cvPhonePeFailure)
      val ivPaymentBundleImage = kotlin.jvm.internal.l.e(ViewIds.ivPaymentBundleImage, viewRoot) as RoundedImageView? ?: throw missingView(viewRoot.resources, ViewIds.ivPaymentBundleImage)
      val ivPhonePe = kotlin.jvm.internal.l.e(ViewIds.ivPhonePe, viewRoot) as ImageView? ?: throw missingView(viewRoot.resources, ViewIds.ivPhonePe)
      val llHeaderSubscription = kotlin.jvm.internal.l.e(ViewIds.llHeaderSubscription, viewRoot) as LinearLayout? ?: throw missingView(viewRoot.resources, ViewIds.llHeaderSubscription)
      val llIndian = kotlin.jvm.internal.l.e(ViewIds.llIndian, viewRoot) as LinearLayout? ?: throw missingView(viewRoot.resources, ViewIds.llIndian)
      val llInternational = kotlin.jvm.internal.l.e(ViewIds.llInternational, viewRoot) as LinearLayout? ?: throw missingView(viewRoot.resources, ViewIds.llInternational)
      val llPaymentMethods = kotlin.jvm.internal.l.e(ViewIds.llPaymentMethods, viewRoot) as LinearLayout? ?: throw missingView(viewRoot.resources, ViewIds.llPaymentMethods)
      val lrHeaderOther = kotlin.jvm.internal.l.e(ViewIds.lrHeaderOther, viewRoot) as LinearLayout? ?: throw missingView(viewRoot.resources, ViewIds.lrHeaderOther)
      val lrOtherHeading2 = kotlin.jvm.internal.l.e(ViewIds.lrOtherHeading2, viewRoot) as LinearLayout? ?: throw missingView(viewRoot.resources, ViewIds.lrOtherHeading2)
      val tvContactUs = kotlin.jvm.internal.l.e(ViewIds.tvContactUs, viewRoot) as TextView? ?: throw missingView(viewRoot.resources, ViewIds.tvContactUs)
      // tvFailedMessage and tvOtherPaymentOption are only required to exist, and neither is
      // stored.
      kotlin.jvm.internal.l.e(ViewIds.tvFailedMessage, viewRoot) ?: throw missingView(viewRoot.resources, ViewIds.tvFailedMessage)
      val tvHomeHeader = kotlin.jvm.internal.l.e(ViewIds.tvHomeHeader, viewRoot) as TextView? ?: throw missingView(viewRoot.resources, ViewIds.tvHomeHeader)
      kotlin.jvm.internal.l.e(ViewIds.tvOtherPaymentOption, viewRoot) ?: throw missingView(viewRoot.resources, ViewIds.tvOtherPaymentOption)
      val tvPaymentBundleTitle = kotlin.jvm.internal.l.e(ViewIds.tvPaymentBundleTitle, viewRoot) as TextView? ?: throw missingView(viewRoot.resources, ViewIds.tvPaymentBundleTitle)
      val tvPaymentPrice = kotlin.jvm.internal.l.e(ViewIds.tvPaymentPrice, viewRoot) as TextView? ?: throw missingView(viewRoot.resources, ViewIds.tvPaymentPrice)
      val tvPhonePe = kotlin.jvm.internal.l.e(ViewIds.tvPhonePe, viewRoot) as TextView? ?: throw missingView(viewRoot.resources, ViewIds.tvPhonePe)
      val tvSubTitlePayment = kotlin.jvm.internal.l.e(ViewIds.tvSubTitlePayment, viewRoot) as TextView? ?: throw missingView(viewRoot.resources, ViewIds.tvSubTitlePayment)
      val tvTitle = kotlin.jvm.internal.l.e(ViewIds.tvTitle, viewRoot) as TextView? ?: throw missingView(viewRoot.resources, ViewIds.tvTitle)
      val tvViewMorePlans = kotlin.jvm.internal.l.e(ViewIds.tvViewMorePlans, viewRoot) as TextView? ?: throw missingView(viewRoot.resources, ViewIds.tvViewMorePlans)
      // The root must be a NestedScrollView; this constructor sets layoutVariant to 1.
      return PaymentBinding(viewRoot as NestedScrollView, cvGpayFailure, cvOtherOptionFailure, cvPayPal,
          cvPayViaCard, cvPhonePeFailure, ivPaymentBundleImage, ivPhonePe, llHeaderSubscription, llIndian,
          llInternational, llPaymentMethods, lrHeaderOther, lrOtherHeading2, tvContactUs, tvHomeHeader,
          tvPaymentBundleTitle, tvPaymentPrice, tvPhonePe, tvSubTitlePayment, tvTitle, tvViewMorePlans)
    }

    /**
     * Returned rather than thrown so callers can use it after ?:. getResourceName throws
     * Resources.NotFoundException for an ID unknown to these resources, and that exception
     * replaces this message.
     */
    private fun missingView(resources: Resources, id: Int): NullPointerException =
      NullPointerException("Missing required view with ID: " + resources.getResourceName(id))
  }
}
