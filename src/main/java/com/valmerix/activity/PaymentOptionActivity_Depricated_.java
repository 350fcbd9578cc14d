/*
 * Payment-method picker for a subscription purchase. onCreate reads the plan, prices, currency,
 * gift details and default gateways from the launching intent, then fills two option lists and an
 * expandable wallets list. Each choice goes to Razorpay, PayU, a PhonePe order, PayPal or a Paytm
 * SDK call, depending on the defaultGateway values. Gateway outcomes come back through
 * onActivityResult, the Razorpay callbacks and the PayU callbacks, and most of these paths set a
 * result intent carrying the chosen option label, gift fields and subscriptionViewModel.sessionId,
 * then finish. Users found to be international instead see a currency-conversion card, driven by
 * fetchConvertionAmount and updatePriceDisplay.
 */
package com.valmerix.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Point;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.StrikethroughSpan;
import android.util.Log;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.view.MenuProvider;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.preference.PreferenceManager;
import androidx.recyclerview.widget.RecyclerView;

import com.valmerix.DimenRes;
import com.valmerix.DrawableRes;
import com.valmerix.LayoutIds;
import com.valmerix.StringRes;
import com.valmerix.ViewIds;
import com.valmerix.customViews.ProgressDialogHelper;
import com.valmerix.databinding.ItemViewCurrencyBinding;
import com.valmerix.databinding.PaymentBinding;
import com.valmerix.datamodels.ConvertionData;
import com.valmerix.datamodels.SubscriptionPaymentData;
import com.valmerix.datamodels.UserData;
import com.valmerix.payment.SubscriptionViewModel;
import com.valmerix.payment.ui.CardActivity;
import com.valmerix.remote.repository.MainRepository;
import com.valmerix.retrofit2.APIError;
import com.valmerix.retrofit2.CommonParams;
import com.valmerix.retrofit2.ResponseResolver;
import com.valmerix.retrofit2.RestClient;
import com.valmerix.sdkSingletonClasses.TruecallerSdkHolder;
import com.valmerix.util.CommonUtil;
import com.valmerix.util.DimensionUtil;
import com.valmerix.util.PayUtilUseCases;
import com.valmerix.util.UserCacheManager;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.payu.india.Interfaces.PaymentRelatedDetailsListener;
import com.payu.india.Model.MerchantWebService;
import com.payu.india.Model.PaymentDetails;
import com.payu.india.Model.PayuConfig;
import com.payu.india.Model.PayuHashes;
import com.payu.india.Model.PayuResponse;
import com.payu.paymentparamhelper.PaymentParams;
import com.payu.paymentparamhelper.PostData;
import com.payu.payuui.Activity.PaymentsActivity;
import com.razorpay.PaymentResultListener;
import com.razorpay.Razorpay;
import com.truecaller.android.sdk.oAuth.TcSdk;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.Locale;
import java.util.TimeZone;

import org.json.JSONObject;

/**
 * Receives three kinds of callbacks: PayU payment-related details in
 * onPaymentRelatedDetailsResponse, the PayU intent continuation in l, and Razorpay's success and
 * error callbacks. All of them read state that the click handlers set beforehand, such as
 * selectedPaymentMethod and selectedListPosition.
 */
public class PaymentOptionActivity_Depricated_ extends PaymentBaseActivity2 implements PaymentRelatedDetailsListener, com.payu.india.Interfaces.c, PaymentResultListener {

    /**
     * Labels for the main list. The item click listener switches on these exact strings, and
     * PaymentOptionAdapter chooses icons by matching them, so renaming one entry means updating
     * both places.
     */
    public final String[] paymentOptionNames = {"Google Pay", "PhonePe", "UPI", "Debit/Credit Card", "Paytm", "Wallets & More"};
    /**
     * Labels for the second list, whose click listener switches on row index rather than text.
     * Position 0 starts Google Pay, 1 starts PhonePe and 2 starts NetBanking, so reordering this
     * array changes which gateway each row launches.
     */
    public final String[] netBankingOptionNames = {"Google Pay", "PhonePe", "NetBanking"};

    /**
     * selectedPaymentMethod holds the code last passed to a start method (l checks 4 for PhonePe
     * and 3 for Google Pay), and updateBackendForPayment maps it to a label. selectedListPosition
     * is the tapped row of the second list, and -1 means no row is active.
     */
    public int bundleId, purchaseType, selectedPaymentMethod = -1, selectedListPosition = -1;

    public String courseId, razorPayKey = "";
    public String catId;
    public String catName;
    /**
     * selectedCurrency starts equal to currencyCode, both uppercased from the intent; an empty
     * selectedCurrency makes CurrencyAdapter fall back to currencyCode. The three gift fields are
     * passed on to every backend payment request and to every result intent.
     */
    public String giftName, giftEmail, giftPhone = "", validDate, currencyCode, selectedCurrency = "", currencySymbol, planName = "";
    /**
     * Amounts are in currency units, not minor units: actualAmount is the struck-through list
     * price and finalAmount is the amount charged. savedAmount is read from the intent as an int
     * and is only used for the savings label.
     */
    public double savedAmount, actualAmount, finalAmount;
    /**
     * Per-method gateway selector read from the intent. Wherever a getter returns 8, that method
     * is started through startRazorPayPayment; a null object or any other value takes the PayU,
     * PhonePe or Paytm path.
     */
    public SubscriptionPaymentData.DefaultPaymentGateway defaultGateway;
    public boolean isRazorPaySupported;
    /**
     * Decided once in onCreate from isIndianIp and the cached user's country code. It controls
     * whether the conversion card replaces the option lists, and whether backend requests send the
     * country code US or IN.
     */
    public boolean isInternational = false;
    public boolean isPhonePeAvailable = false, isGPayAvailable = false;
    public AlertDialog dialog;

    public ListView paymentOptionsListView, paymentOptionsListView2;
    public ArrayAdapter paymentOptionsArrayAdapter, paymentOptionsArrayAdapter2;
    public PaymentOptionAdapter paymentOptionAdapter, paymentOptionAdapter2;
    public ListView walletsListView;
    public boolean isIndianIp = true;

    public ArrayAdapter walletsArrayAdapter;
    public String totalPriceText = "";
    public String additionalDiscount = "";
    public String catName2 = "";
    public String planName2 = "";

    /**
     * "#.##" rounds to at most two decimals and drops trailing zeros: 499.456 prints as 499.46,
     * 499.5 as 499.5, and 500.0 as 500.
     */
    public final DecimalFormat priceFormat = new DecimalFormat("#.##");
    public final DecimalFormat totalPriceFormat = new DecimalFormat("#.##");

    public PaymentBinding binding;

    public UserCacheManager userCacheManager;
    public SubscriptionViewModel subscriptionViewModel;
    public MainRepository mainRepository;
    public UserData userData;
    public SharedPreferences preferences;

    public final ArrayList<String> walletsArrayNames = new ArrayList<>();
    public final ArrayList<String> paymentOptionsArrayNames = new ArrayList<>();
    public final ArrayList<String> walletsArrayNames3 = new ArrayList<>();
    public final ArrayList<String> walletsArrayNames2 = new ArrayList<>();
    public final ArrayList<String> walletsArrayNames4 = new ArrayList<>();
    public WalletOptionsAdapter walletOptionsAdapter;
    /**
     * Backing list shared with WalletOptionsAdapter. It is filled only while empty, in
     * onPaymentRelatedDetailsResponse, and its emptiness is what makes llMoreOptions request the
     * PayU wallet options.
     */
    public ArrayList<PaymentDetails> paymentDetailsList;
    /**
     * sessionId receives the Stripe-pay key from stripeIntentResponse. payuWidgetCode is passed as
     * the order id when a Razorpay payment is reported to the backend.
     */
    public String sessionId, payuWidgetCode = "";

    /**
     * The body is empty, so any menu provider registered through this three-argument overload is
     * ignored.
     */
    @Override
    public final void addMenuProvider(MenuProvider provider, LifecycleOwner lifecycleOwner, Lifecycle.State state) {

    }

    /**
     * Static row adapter for both option lists. It draws a label, an icon chosen from the label
     * text, and a trailing arrow; for the "More" row it reads the static isMoreExpanded to pick
     * between the up and down arrows.
     */
    public static final class PaymentOptionAdapter extends BaseAdapter {

        public final Activity activity;
        public final ArrayList<String> optionNames;

        public PaymentOptionAdapter(Activity activity, ArrayList<String> optionNames) {
            this.activity = activity;
            this.optionNames = optionNames;
        }

        @Override
        public final int getCount() {
            // A null list counts as zero rows instead of throwing.
            return optionNames == null ? 0 : optionNames.size();
        }

        @Override
        public final Object getItem(int position) {
            return optionNames.get(position);
        }

        @Override
        public final long getItemId(int position) {
            return position;
        }

        @Override
        public final View getView(int position, View convertView, ViewGroup parent) {
            // Reuses the recycled row when one is passed in and only inflates a new row otherwise.
            if (convertView == null) {
                convertView = LayoutInflater.from(activity).inflate(LayoutIds.item_view_payment_option, parent, false);
            }
            TextView tvOption = convertView.findViewById(ViewIds.tvOption);
            ImageView ivOption = convertView.findViewById(ViewIds.ivOptions);
            String option;
            // An index outside the list yields an empty label, so no icon matches and the text is
            // blank. onBackPressed depends on this when it builds row 3 of the three-row second
            // list.
            try {
                option = optionNames.get(position);
            } catch (Exception e) {
                option = "";
            }

            // The first four checks compare the whole label, ignoring case. The rest use
            // case-sensitive contains, so their order matters: a label such as "Google Pay UPI"
            // gets the Google Pay icon because that check runs before the UPI check. An unmatched
            // label leaves icon at 0.
            int icon = 0;
            if (option.equalsIgnoreCase("Debit/Credit Card")) {
                icon = DrawableRes.ic_debit_card;
            } else if (option.equalsIgnoreCase("NetBanking") || option.equalsIgnoreCase("Other Payment Methods")) {
                icon = DrawableRes.ic_netbanking;
            } else if (option.equalsIgnoreCase("Paytm")) {
                icon = DrawableRes.ic_paytm;
            } else if (option.equalsIgnoreCase("PhonePe")) {
                icon = DrawableRes.ic_phonepe;
            } else if (option.contains("Google Pay")) {
                icon = DrawableRes.ic_gpay_new_small;
            } else if (option.contains("UPI")) {
                icon = DrawableRes.ic_upi;
            } else if (option.contains("Wallets")) {
                icon = DrawableRes.ic_wallet;
            } else if (option.contains("EMI")) {
                icon = DrawableRes.ic_emi;
            } else if (option.contains("Pay Later")) {
                icon = DrawableRes.ic_pay_later;
            }

            // Only an exact, case-sensitive "More" gets the expand arrow with the icon hidden;
            // every other row shows its icon and a forward arrow.
            if (option.equals("More")) {
                if (!isMoreExpanded) {
                    ivOption.setVisibility(View.GONE);
                    tvOption.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, DrawableRes.ic_arrow_down_grey, 0);
                } else {
                    ivOption.setVisibility(View.GONE);
                    tvOption.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, DrawableRes.ic_arrow_up_2, 0);
                }
            } else {
                ivOption.setVisibility(View.VISIBLE);
                ivOption.setImageResource(icon);
                tvOption.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, DrawableRes.ic_arrow_next_grey2, 0);
            }

            tvOption.setText(option);

            return convertView;
        }
    }

    /**
     * Inner adapter that uses the enclosing activity as its inflater context. It renders PayU
     * payment details, using each item's field d as both the row text and the key for its icon.
     */
    public final class WalletOptionsAdapter extends BaseAdapter {
        public final ArrayList<PaymentDetails> walletDetails;

        public WalletOptionsAdapter(ArrayList<PaymentDetails> walletDetails) {
            this.walletDetails = walletDetails;
        }

        @Override
        public final int getCount() {
            // A null list counts as zero rows.
            return walletDetails == null ? 0 : walletDetails.size();
        }

        @Override
        public final Object getItem(int position) {
            return walletDetails.get(position);
        }

        @Override
        public final long getItemId(int position) {
            return position;
        }

        @Override
        public final View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = LayoutInflater.from(PaymentOptionActivity_Depricated_.this).inflate(LayoutIds.item_view_wallet_option, parent, false);
            }
            TextView tvOption = convertView.findViewById(ViewIds.tvOption);
            ImageView ivOption = convertView.findViewById(ViewIds.ivOptions);
            // The text read from field d is compared with the exact wallet labels below, ignoring
            // case. Any label not listed leaves icon at 0.
            String option = walletDetails.get(position).d;
            tvOption.setText(option);
            Log.e("name_option", "getView: " + option);
            int icon = 0;
            if (option.equalsIgnoreCase("Airtel Payments Bank")) {
                icon = DrawableRes.ic_airtel;
            } else if (option.equalsIgnoreCase("Amazon Pay")) {
                icon = DrawableRes.ic_amazon_pay;
            } else if (option.equalsIgnoreCase("HDFC Bank - PayZapp")) {
                icon = DrawableRes.ic_pay_zapp;
            } else if (option.equalsIgnoreCase("Mobikwik wallet")) {
                icon = DrawableRes.ic_mobikwik;
            } else if (option.equalsIgnoreCase("OlaMoney(Postpaid+Wallet)")) {
                icon = DrawableRes.ic_olamoney;
            } else if (option.equalsIgnoreCase("Pay with Rewards")) {
                icon = DrawableRes.ic_paywith_rewards;
            } else if (option.equalsIgnoreCase("Paytm")) {
                icon = DrawableRes.ic_paytm;
            } else if (option.equalsIgnoreCase("Freecharge PayLater | UPI | Wallet")) {
                icon = DrawableRes.ic_freecharge;
            } else if (option.equalsIgnoreCase("Jio Money")) {
                icon = DrawableRes.ic_jio_money;
            } else if (option.equalsIgnoreCase("YES PAY Wallet")) {
                icon = DrawableRes.ic_wallet;
            } else if (option.equalsIgnoreCase("Bajaj Pay")) {
                icon = DrawableRes.ic_bajaj_pay;
            }

            ivOption.setImageResource(icon);

            return convertView;
        }
    }

    /**
     * RecyclerView adapter for the conversion plans. c returns the row count, m creates a holder
     * around an ItemViewCurrencyBinding, and l binds one plan row and attaches a
     * CurrencyItemClickListener to it.
     */
    public final class CurrencyAdapter extends RecyclerView.f {
        public final ArrayList<ConvertionData.ConvertionPlan> plans;

        public CurrencyAdapter(ArrayList<ConvertionData.ConvertionPlan> plans) {
            this.plans = plans;
        }

        @Override
        public final int c() {
            // A null plan list counts as zero rows.
            return plans == null ? 0 : plans.size();
        }

        @Override
        public final void l(RecyclerView.B holder, int position) {
            CurrencyViewHolder viewHolder = (CurrencyViewHolder) holder;
            PaymentOptionActivity_Depricated_ activity = PaymentOptionActivity_Depricated_.this;
            // Both Lato typefaces are loaded from assets again on every bind; they decide whether
            // the row's text is bold or regular.
            Typeface boldTypeface = Typeface.createFromAsset(activity.getAssets(), "fonts/lato_black.ttf");
            Typeface regularTypeface = Typeface.createFromAsset(activity.getAssets(), "fonts/lato_regular.ttf");
            // activity.selectedPlan is overwritten with the row being bound, so after scrolling it
            // holds the most recently bound plan. updatePriceDisplay later reads whatever value is
            // left there.
            activity.selectedPlan = plans.get(position);
            // Marks the plan matching the current currency as selected
            if (activity.selectedCurrency.isEmpty()) {
                // Sets the selected flag on every plan whose code matches currencyCode, ignoring
                // case (for example "usd" matches "USD"). It never clears flags, so a plan marked
                // earlier stays selected.
                for (int i = 0; i < plans.size(); i++) {
                    if (plans.get(i).getCurrencyCode().equalsIgnoreCase(activity.currencyCode)) {
                        plans.get(i).setSelected(true);
                    }
                }
            } else {
                // Same marking as above, but against the currency the user picked, which takes
                // precedence once selectedCurrency is non-empty.
                for (int i = 0; i < plans.size(); i++) {
                    if (plans.get(i).getCurrencyCode().equalsIgnoreCase(activity.selectedCurrency)) {
                        plans.get(i).setSelected(true);
                    }
                }
            }
            // The radio button and the font weight follow this row's own flag, not the row that
            // was matched above.
            if (activity.selectedPlan.isSelected()) {
                viewHolder.itemBinding.rbCurrency.setChecked(true);
                viewHolder.itemBinding.tvCurrency.setTypeface(boldTypeface);
            } else {
                viewHolder.itemBinding.rbCurrency.setChecked(false);
                viewHolder.itemBinding.tvCurrency.setTypeface(regularTypeface);
            }
            TextView tvCurrency = viewHolder.itemBinding.tvCurrency;
            String currency = activity.selectedPlan.getCurrency();
            String currencyName = activity.selectedPlan.getCurrencyName();
            String symbol = activity.selectedPlan.getCurrencySymbol();
            String amount = activity.selectedPlan.getAmount();
            // The row label reads, for example, " USD - US Dollar ($12.99)": code, name, then
            // symbol and amount in parentheses.
            tvCurrency.setText(new StringBuilder(" ").append(currency).append(" - ").append(currencyName).append(" (")
                    .append(symbol).append(amount).append(")").toString());
            // Each bind installs a fresh listener that holds this adapter and the holder, so a
            // click can work out which row was tapped.
            viewHolder.itemBinding.llCurrency.setOnClickListener(new CurrencyItemClickListener(this, viewHolder));
        }

        @Override
        public final RecyclerView.B m(int viewType, RecyclerView parent) {
            ItemViewCurrencyBinding itemBinding = ItemViewCurrencyBinding.inflate(LayoutInflater.from(PaymentOptionActivity_Depricated_.this), parent);
            CurrencyViewHolder holder = new CurrencyViewHolder(itemBinding.rootLayout);
            // The binding is attached after construction, so itemBinding stays null until m sets
            // it.
            holder.itemBinding = itemBinding;
            return holder;
        }

        public final class CurrencyViewHolder extends RecyclerView.B {
            public ItemViewCurrencyBinding itemBinding;

            public CurrencyViewHolder(View view) {
                super(view);
            }
        }
    }

    /**
     * Fetched in onStart, used only for request code 100 in onActivityResult, and released by
     * TcSdk.clear() in onDestroy.
     */
    public TcSdk tcSdk;

    /**
     * PayU request state read by l, by the wallet click handler and by
     * onPaymentRelatedDetailsResponse. paymentParams and payuHashes must be non-null before those
     * run, because their fields are dereferenced directly.
     */
    public PaymentParams paymentParams;
    public PayuConfig payuConfig;
    public PayuHashes payuHashes;
    public PayuResponse payuResponse;

    /**
     * Launches CardActivity from the stripeIntentResponse observer. It is registered in onCreate,
     * before the activity starts.
     */
    public ActivityResultLauncher<Intent> paymentResultLauncher;
    public FirebaseAnalytics analytics;
    public String selectedCurrency2 = "";

    public WebView webView;

    public PayUtilUseCases payUtilUseCases;
    public ConvertionData convertionData;
    public com.google.android.material.bottomsheet.i bottomSheet;
    public com.payu.payuui.Widget.a payuWidget = null;

    /**
     * Writes month + "/" + day into the card footer. The day % 100 leaves any calendar day from 1
     * to 31 unchanged.
     */
    public final DatePickerDialog.OnDateSetListener dateSetListener = (view, year, month, day) -> {
        int shortDay = day % 100;
        binding.cardMore.footerLayout.setText(month + "/" + shortDay);
    };
    /**
     * The plan whose currency, symbol and amount updatePriceDisplay copies into currencyCode,
     * currencySymbol and finalAmount whenever it is non-null.
     */
    public ConvertionData.ConvertionPlan selectedPlan;
    public ArrayList<ConvertionData.ConvertionPlan> currencyPlans;
    public boolean isPayPalSupported;

    public Razorpay razorpay;
    public com.facebook.appevents.l facebookLogger;
    /**
     * Static, so the expanded state is shared by every instance of this screen and by the static
     * PaymentOptionAdapter. It persists for as long as the class stays loaded.
     */
    public static boolean isMoreExpanded;

    /**
     * Cached by updatePriceDisplay on the first call where discountAmount is still 0, and reused
     * on later calls.
     */
    public double discountAmount = 0.0;
    public double discountPercent = 0.0;

    /**
     * Records the method code and asks the backend for a Razorpay subscription payment, passing
     * the resolver the activity, the request string and the code. Callers here pass 0 for card, 1
     * for net banking, 2 for UPI, 3 for Google Pay, 4 for PhonePe and 6 for Paytm, plus -1, -2 and
     * -3 for the Razorpay, Pay Later and EMI buttons.
     */
    public static void startRazorPayPayment(PaymentOptionActivity_Depricated_ activity, int payment) {
        activity.selectedPaymentMethod = payment;

        // Turns the numeric method code into the PaymentThrough label the backend expects.
        String payType = CommonUtil.Companion.getPaymentThrough(payment);

        CommonParams.Builder builder = new CommonParams.Builder();
        androidx.activity.result.d.r(activity.userCacheManager, builder, "token", "apiKey", "YOUR_API_KEY");
        builder.put(activity.courseId, "CourseId");
        builder.put("", "contentType");
        builder.put("", "ContentId");
        builder.put(activity.catId, "CatId");
        builder.put(activity.catName, "CatName");
        builder.put(activity.purchaseType, "PurchasedType");
        builder.put(activity.currencyCode, "currencyType");
        // The country code comes from isInternational rather than the user's stored code, so a
        // user with an IP outside India is sent as US.
        builder.put(activity.isInternational ? "US" : "IN", "counteryCode");
        builder.put(activity.giftName, "GiftName");
        builder.put(activity.giftEmail, "GiftEmail");
        builder.put(activity.giftPhone, "GiftPhn");
        builder.put(activity.bundleId, "bundleid");
        builder.put(payType, "PaymentThrough");
        CommonParams commonParams = new CommonParams(builder);
        android.support.v4.media.a.f(commonParams).paySubscriptionWithRazorPay(commonParams.getMap()).enqueue(new RazorpayPaymentResolver(activity, activity, commonParams.toString(), payment));
    }

    /**
     * At every call site currency1 is selectedCurrency and currency2 is currencyCode. The card
     * layout shows when currency1 is INR, or when currency1 is empty and currency2 is INR. For
     * example, ("USD", "INR") shows the proceed button, while ("", "inr") shows the card layout.
     */
    public static void updatePriceDisplay(PaymentOptionActivity_Depricated_ activity, String currency1, String currency2) {
        if (!TextUtils.isEmpty(currency1) && currency1.equalsIgnoreCase("inr")) {
            activity.binding.include2.cardLayout.setVisibility(View.VISIBLE);
            activity.binding.include2.clRealtimePay.setVisibility(View.GONE);
            activity.binding.include2.cardProceedBtn.setVisibility(View.GONE);
        } else if (TextUtils.isEmpty(currency1) && !TextUtils.isEmpty(currency2) && currency2.equalsIgnoreCase("inr")) {
            activity.binding.include2.cardLayout.setVisibility(View.VISIBLE);
            activity.binding.include2.clRealtimePay.setVisibility(View.GONE);
            activity.binding.include2.cardProceedBtn.setVisibility(View.GONE);
        } else {
            activity.binding.include2.cardProceedBtn.setVisibility(View.VISIBLE);
            activity.binding.include2.cardLayout.setVisibility(View.GONE);
            activity.binding.include2.clRealtimePay.setVisibility(View.GONE);
        }

        // A non-null selectedPlan overrides the currency and the charged amount.
        // Double.parseDouble throws NumberFormatException if the plan amount is not numeric.
        if (activity.selectedPlan != null) {
            activity.currencyCode = activity.selectedPlan.getCurrency();
            activity.finalAmount = Double.parseDouble(activity.selectedPlan.getAmount());
            activity.currencySymbol = activity.selectedPlan.getCurrencySymbol();
        }

        // After the HTML is rendered, characters 0 to 5 are the bold word "Total", so only that
        // word gets the custom pixel size.
        final int size = activity.getResources().getDimensionPixelSize(DimenRes.font_custom);
        String total = "<b>Total &nbsp;&nbsp; </b> <font color='#C0C1C3'><u>" + activity.currencyCode + "</u></font>";
        Spanned finalTxt = CommonUtil.Companion.fromHtml(total);
        SpannableString spannableString = new SpannableString(finalTxt);
        spannableString.setSpan(new AbsoluteSizeSpan(size), 0, 5, 0);
        activity.binding.include2.cardCurrencyBox.setText(spannableString);

        // Conversion results replace the list price and the promo amount with the converted
        // values.
        if (activity.convertionData != null) {
            activity.actualAmount = Double.parseDouble(activity.convertionData.getShowingAmount());
            activity.additionalDiscount = activity.convertionData.getAdditionalDiscount();
        }

        // For any purchase type other than 1, the discount shown is the drop from list price to
        // charged price. For example, actualAmount 1000 and finalAmount 750 give (250 / 1000) ×
        // 100 = 25, shown as "25%".
        if (activity.purchaseType != 1) {
            String actualAmt = activity.currencySymbol + activity.priceFormat.format(activity.actualAmount);
            SpannableStringBuilder sp1 = new SpannableStringBuilder(actualAmt);
            sp1.setSpan(new StrikethroughSpan(), 0, actualAmt.length(), 0);
            activity.binding.include2.cardActualPrice.setText(sp1);

            double discount = (((activity.actualAmount - activity.finalAmount) / activity.actualAmount) * 100d);

            // The promo label is the symbol followed by the raw additionalDiscount string, with no
            // number formatting applied.
            if (!TextUtils.isEmpty(activity.additionalDiscount)) {
                activity.binding.include2.ivPromo.setVisibility(View.VISIBLE);
                activity.binding.include2.tvPromoDiscount.setVisibility(View.VISIBLE);
                activity.binding.include2.tvPromoDiscount.setText(activity.currencySymbol + activity.additionalDiscount);
            } else {
                activity.binding.include2.ivPromo.setVisibility(View.GONE);
                activity.binding.include2.tvPromoDiscount.setVisibility(View.GONE);
            }
            activity.binding.include2.cardDiscount.setText(activity.priceFormat.format(discount) + "%");
        } else {
            double diff;
            // With no list price, the charged amount is shown as the plain price and the discount
            // label is hidden.
            if (activity.actualAmount == 0.0d) {
                activity.binding.include2.ivPromo.setVisibility(View.GONE);
                activity.binding.include2.tvPromoDiscount.setVisibility(View.GONE);
                activity.binding.include2.cardActualPrice.setText(activity.currencySymbol + activity.priceFormat.format(activity.finalAmount));
                activity.binding.include2.cardDiscount.setText("0%");
                activity.binding.include2.cardDiscount.setVisibility(View.GONE);
            } else {
                String actualAmt = activity.currencySymbol + activity.priceFormat.format(activity.actualAmount);
                SpannableStringBuilder sp1 = new SpannableStringBuilder(actualAmt);
                sp1.setSpan(new StrikethroughSpan(), 0, actualAmt.length(), 0);
                activity.binding.include2.cardActualPrice.setText(sp1);
                double finalAmt;
                activity.binding.include2.ivPromo.setVisibility(View.GONE);
                activity.binding.include2.tvPromoDiscount.setVisibility(View.GONE);
                double promoAmount = 0.0d;
                // The promo is added back so that the discount excludes it. Double.valueOf and
                // Double.parseDouble throw on a non-numeric promo string. For example, finalAmount
                // 700 with promo 100 gives finalAmt 800.
                if (!TextUtils.isEmpty(activity.additionalDiscount)) {
                    promoAmount = Double.valueOf(activity.additionalDiscount);
                    finalAmt = activity.finalAmount + Double.parseDouble(activity.additionalDiscount);
                } else {
                    finalAmt = activity.finalAmount;
                }

                // If adding the promo back would reach or exceed the list price, finalAmt falls
                // back to the charged amount alone.
                if (activity.actualAmount <= finalAmt) {
                    finalAmt = activity.finalAmount;
                }

                // Computed only the first time through. Continuing the example with actualAmount
                // 1000: diff is 200, discountAmount becomes 200 and discountPercent becomes 20. A
                // later call keeps these values even if the amounts change.
                if (activity.discountAmount == 0.0d) {
                    diff = activity.actualAmount - finalAmt;
                    activity.discountAmount = diff;
                    diff = (diff / activity.actualAmount) * 100d;
                    activity.discountPercent = diff;
                }

                // The label uses a fresh value that always subtracts the promo, truncated by the
                // int cast. For example, (1000 − (100 + 700)) / 1000 × 100 = 20, and a result of
                // 19.9 would show as 19. discountPercent only decides whether the label is shown.
                int discount = (int) (((activity.actualAmount - (promoAmount + activity.finalAmount)) / activity.actualAmount) * 100d);
                if (activity.discountPercent != 0.0d) {
                    activity.binding.include2.cardDiscount.setText(discount + "%");
                } else {
                    activity.binding.include2.cardDiscount.setVisibility(View.GONE);
                }
            }
        }
        // The charged price is written on every path, using the same two-decimal format.
        activity.binding.include2.cardPrice.setText(activity.currencySymbol + activity.priceFormat.format(activity.finalAmount));
    }

    /**
     * Records the method code and requests a PayU Biz transaction id for the current amount,
     * bundle, purchase type and category. PayUBizTransactionObserver receives the method code,
     * payment type, email and phone. The email and phone are read from the cached user before the
     * request starts.
     */
    public static void startPayUPayment(PaymentOptionActivity_Depricated_ activity, int payment) {
        activity.selectedPaymentMethod = payment;

        String paymentType = CommonUtil.Companion.getPaymentType(activity);
        String phoneNumber = activity.userCacheManager.getUserData().getPhoneNumber();
        String email = activity.userCacheManager.getUserData().getEmail();

        // Only the amount, bundle, purchase type and category are sent here. Currency and gift
        // fields are not included in this request.
        CommonParams.Builder b = new CommonParams.Builder();
        androidx.activity.result.d.r(activity.userCacheManager, b, "token", "apiKey", "YOUR_API_KEY");
        b.put(activity.finalAmount, "amount");
        b.put(activity.bundleId, "bundleid");
        b.put(activity.purchaseType, "PurchasedType");
        b.put(activity.catId, "CatId");
        CommonParams p = new CommonParams(b);
        p.getMap().toString();

        RestClient.getRxService().getPayUBizTransactionID(p.getMap())
                .subscribeOn(io.reactivex.rxjava3.schedulers.a.c_3).
                observeOn(io.reactivex.rxjava3.android.schedulers.b.a()).subscribe(new PayUBizTransactionObserver(activity, payment, paymentType, email, phoneNumber));
    }

    /**
     * Code 4 is the value l checks to continue the PhonePe intent flow. The progress dialog is
     * shown before the verification check, so an unverified user is left with it open until
     * onResume dismisses it.
     */
    public static void startPhonePePayment(PaymentOptionActivity_Depricated_ activity) {
        activity.selectedPaymentMethod = 4;

        ProgressDialogHelper.show(activity);
        activity.analytics.logEvent("PayScr_PhonePe", null);
        activity.userCacheManager.getUserData();
        if (CommonUtil.Companion.isUserVerified(activity.preferences, activity.userCacheManager, activity)) {
            CommonParams.Builder b = new CommonParams.Builder();
            androidx.activity.result.d.r(activity.userCacheManager, b, "token", "apiKey", "YOUR_API_KEY");
            b.put(activity.userCacheManager.getUserData().getPhoneNumber(), "phonenumber");
            // The amount is cast to int, which drops the fractional part: 499.99 is sent as 499.
            b.put((int) activity.finalAmount, "amount");
            CommonParams p = new CommonParams(b);
            p.getMap().toString();

            activity.payUtilUseCases.createPhonePeOrder(p.getMap(), new androidx.compose.runtime.external.kotlinx.collections.immutable.implementations.immutableList.d(activity));
        }
    }

    /**
     * Sends the same fields as startRazorPayPayment except PaymentThrough. It does not set
     * selectedPaymentMethod, so updateBackendForPayment would still see the previously chosen
     * code.
     */
    public static void startPayPalPayment(PaymentOptionActivity_Depricated_ activity) {
        CommonParams.Builder builder = new CommonParams.Builder();
        androidx.activity.result.d.r(activity.userCacheManager, builder, "token", "apiKey", "YOUR_API_KEY");
        builder.put(activity.courseId, "CourseId");
        builder.put("", "contentType");
        builder.put("", "ContentId");
        builder.put(activity.catId, "CatId");
        builder.put(activity.catName, "CatName");
        builder.put(activity.purchaseType, "PurchasedType");
        builder.put(activity.currencyCode, "currencyType");
        builder.put(activity.isInternational ? "US" : "IN", "counteryCode");
        builder.put(activity.giftName, "GiftName");
        builder.put(activity.giftEmail, "GiftEmail");
        builder.put(activity.giftPhone, "GiftPhn");
        builder.put(activity.bundleId, "bundleid");
        CommonParams commonParams = new CommonParams(builder);
        android.support.v4.media.a.f(commonParams).paySubscriptionWithPayPal(commonParams.getMap()).enqueue(new PayPalPaymentResolver(activity, activity, commonParams.toString()));
    }

    /**
     * Copies 14 fixed Paytm response keys into the backend request. A missing key becomes an empty
     * string, so the request always carries every key.
     */
    public static void submitPaytmResponse(PaymentOptionActivity_Depricated_ activity, Bundle response) {
        CommonParams.Builder b = new CommonParams.Builder();
        androidx.activity.result.d.r(activity.userCacheManager, b, "token", "apiKey", "YOUR_API_KEY");
        b.put(response.get("BANKNAME") == null ? "" : response.get("BANKNAME"), "BANKNAME");
        b.put(response.get("BANKTXNID") == null ? "" : response.get("BANKTXNID"), "BANKTXNID");
        b.put(response.get("CHECKSUMHASH") == null ? "" : response.get("CHECKSUMHASH"), "CHECKSUMHASH");
        b.put(response.get("CURRENCY") == null ? "" : response.get("CURRENCY"), "CURRENCY");
        b.put(response.get("GATEWAYNAME") == null ? "" : response.get("GATEWAYNAME"), "GATEWAYNAME");
        b.put(response.get("MID") == null ? "" : response.get("MID"), "MID");
        b.put(response.get("ORDERID") == null ? "" : response.get("ORDERID"), "ORDERID");
        b.put(response.get("PAYMENTMODE") == null ? "" : response.get("PAYMENTMODE"), "PAYMENTMODE");
        b.put(response.get("RESPCODE") == null ? "" : response.get("RESPCODE"), "RESPCODE");
        b.put(response.get("RESPMSG") == null ? "" : response.get("RESPMSG"), "RESPMSG");
        b.put(response.get("STATUS") == null ? "" : response.get("STATUS"), "STATUS");
        b.put(response.get("TXNAMOUNT") == null ? "" : response.get("TXNAMOUNT"), "TXNAMOUNT");
        b.put(response.get("TXNDATE") == null ? "" : response.get("TXNDATE"), "TXNDATE");
        b.put(response.get("TXNID") == null ? "" : response.get("TXNID"), "TXNID");

        CommonParams p = new CommonParams(b);
        RestClient.getService().subscriptionResponseFromPayTmSDK(p.getMap()).enqueue(new PaytmResponseObserver(activity, activity, p.toString()));
    }

    /**
     * Builds the Razorpay Pay Later payload and hands it to validatePayLaterFields. Any exception,
     * including a JSONException, is only printed, so the user sees nothing.
     */
    public static void startPayLater(PaymentOptionActivity_Depricated_ activity, String phone, String email, String provider, String orderId) {
        try {
            JSONObject paymentObject = new JSONObject();
            paymentObject.put("currency", activity.currencyCode);
            // The amount is sent in minor units, and Math.round corrects floating-point error:
            // 0.29 × 100 is 28.999999999999996 in double, which rounds to 29, and 499.5 becomes
            // 49950.
            paymentObject.put("amount", Math.round(activity.finalAmount * 100));
            paymentObject.put("contact", phone);
            paymentObject.put("email", email);
            paymentObject.put("display_logo", true);
            paymentObject.put("order_id", orderId);
            paymentObject.put("key_id", activity.razorPayKey);
            paymentObject.put("method", "paylater");
            paymentObject.put("provider", provider);

            activity.validatePayLaterFields(paymentObject);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reports the current payment attempt to the backend, keyed by subscriptionViewModel.sessionId
     * and the PaymentThrough label for selectedPaymentMethod. The analytics bundle's txnId carries
     * a "__" prefix; the request's txnid does not.
     */
    public static void updateBackendForPayment(PaymentOptionActivity_Depricated_ activity) {
        Bundle bundle = new Bundle();
        bundle.putString("txnId", "__" + activity.subscriptionViewModel.sessionId);
        bundle.putString("bundleId", "" + activity.bundleId);
        bundle.putString("purchaseTYpe", "" + activity.purchaseType);
        bundle.putString("CourseId", activity.courseId);
        bundle.putString("screen", "paymentOption");
        String paymentThrough = CommonUtil.Companion.getPaymentThrough(activity.selectedPaymentMethod);
        CommonParams.Builder builder = new CommonParams.Builder();
        androidx.activity.result.d.r(activity.userCacheManager, builder, "token", "apiKey", "YOUR_API_KEY");
        builder.put(activity.subscriptionViewModel.sessionId, "txnid");
        builder.put(activity.courseId, "CourseId");
        builder.put("", "contentType");
        builder.put("", "ContentId");
        builder.put(activity.catId, "CatId");
        builder.put(activity.catName, "CatName");
        builder.put(activity.purchaseType, "PurchasedType");
        builder.put(paymentThrough, "PaymentThrough");
        builder.put(activity.giftName, "GiftName");
        builder.put(activity.giftEmail, "GiftEmail");
        builder.put(activity.giftPhone, "GiftPhn");
        builder.put(activity.bundleId, "bundleid");
        CommonParams params = new CommonParams(builder);
        params.getMap().toString();
        // An error is first passed to UpdateBackendErrorConsumer and then handled by
        // onErrorResumeNext. The same analytics bundle is given to both the resume function and
        // UpdateBackendConsumer.
        RestClient.getPaymentRxService().updateBackendForPaymentDetails(params.getMap()).doOnError(new UpdateBackendErrorConsumer())
                .onErrorResumeNext(new androidx.compose.ui.graphics.colorspace.r(bundle, 2))
                .subscribeOn(io.reactivex.rxjava3.schedulers.a.c_3)
                .observeOn(io.reactivex.rxjava3.android.schedulers.b.a()).subscribe(new UpdateBackendConsumer(bundle, 0));
    }

    /**
     * Asks the backend to convert the price from currencyCode to selectedCurrency. The final
     * amount comes from the argument, while the list price and promo come from the fields.
     */
    public final void fetchConvertionAmount(double finalAmount) {
        CommonParams.Builder b = new CommonParams.Builder();
        androidx.activity.result.d.r(userCacheManager, b, "token", "apiKey", "YOUR_API_KEY");
        b.put(currencyCode, "oldcurrencyType");
        b.put(selectedCurrency, "newcurrencyType");
        b.put(String.valueOf(finalAmount), "finalAmount");
        b.put(String.valueOf(actualAmount), "showingAmount");
        b.put(additionalDiscount, "additionalDiscount");

        CommonParams p = new CommonParams(b);
        android.support.v4.media.a.f(p).getConvertionAmount(p.getMap()).enqueue(new ResponseResolver<ConvertionData>(this, true, true, "GetConvertionAmountv1", p.toString()) {
            // Failures are ignored, so the screen keeps whatever plans and prices it already
            // shows.
            @Override
            public final void failure(APIError error) {

            }

            @Override
            public void success(ConvertionData data) {
                data.getShowingAmount();
                convertionData = data;
                // An empty plan list leaves the previous plans in place. A non-empty one replaces
                // them in the list object that CurrencyAdapter instances are expected to share.
                if (data.getPlans().size() != 0) {
                    currencyPlans.clear();
                    currencyPlans.addAll(convertionData.getPlans());
                }
                // Prices are refreshed only when the response carries a showing amount;
                // updatePriceDisplay then also reads convertionData.
                if (data.getShowingAmount() != null) {
                    updatePriceDisplay(PaymentOptionActivity_Depricated_.this, selectedCurrency, currencyCode);
                }
            }
        });
    }

    /**
     * The currency is always sent as "INR", whatever currencyCode holds; only the content type and
     * amount vary between calls.
     */
    public final void logAddToCartEvent(String content_type, double amount) {
        Bundle params = new Bundle();
        params.putString("fb_content", "Studyhub Plus");
        params.putString("fb_content_id", "");
        params.putString("fb_content_type", content_type);
        params.putString("fb_currency", "INR");
        facebookLogger.a_4.d("fb_mobile_add_to_cart", amount, params);
    }

    /**
     * Same fixed content name and INR currency as the add-to-cart event, with one item and no
     * payment info marked as available.
     */
    public final void logInitiatedCheckoutEvent(String content_type, double amount) {
        Bundle params = new Bundle();
        params.putString("fb_content", "StudyHub Plus");
        params.putString("fb_content_id", "");
        params.putString("fb_content_type", content_type);
        params.putInt("fb_num_items", 1);
        params.putString("fb_payment_info_available", "0");
        params.putString("fb_currency", "INR");
        facebookLogger.a_4.d("fb_mobile_initiated_checkout", amount, params);
    }

    // Continues the PayU intent flow for PhonePe or Google Pay
    @Override
    public final void l(PayuResponse value) {
        // Does nothing until a PayU response has been stored. The branch is chosen by the
        // second-list row or by the method code, and PhonePe is checked first, so row 1 together
        // with code 3 still takes the PhonePe branch.
        if (payuResponse != null) {
            if (selectedListPosition == 1 || selectedPaymentMethod == 4) {
                ProgressDialogHelper.dismiss();

                // The hash is copied into paymentParams before the post data is built, so the
                // built data includes it.
                if (payuHashes != null) {
                    paymentParams.setHash(payuHashes.a);
                }
                isPhonePeAvailable = true;
                PostData postData = null;
                try {
                    // "PPINTENT" selects the PhonePe intent payment type. If building fails,
                    // postData stays null and payuConfig keeps its previous data, yet
                    // PaymentsActivity is still launched.
                    postData = new com.payu.india.PostParams.b(paymentParams, "PPINTENT").getPaymentPostParams();
                } catch (Exception e) {
                    e.printStackTrace();
                }

                if (postData != null && postData.getCode() == 0) {
                    payuConfig.a(postData.getResult());
                }

                Intent intent = new Intent(this, PaymentsActivity.class);
                intent.putExtra("payuConfig", payuConfig);
                intent.putExtra("isStandAlonePhonePeAvailable", isPhonePeAvailable);
                intent.putExtra("isPaymentByPhonePe", true);
                // Request code 101 brings the outcome back to onActivityResult, which finishes
                // this screen with the gateway's result code.
                startActivityForResult(intent, 101);
            } else if (selectedListPosition == 0 || selectedPaymentMethod == 3) {
                ProgressDialogHelper.dismiss();

                if (payuHashes != null) {
                    paymentParams.setHash(payuHashes.a);
                }
                isPhonePeAvailable = true;
                PostData postData = null;
                try {
                    // "TEZ" is the payment type passed for the Google Pay branch. As in the
                    // PhonePe branch, a failed build still launches PaymentsActivity.
                    postData = new com.payu.india.PostParams.b(paymentParams, "TEZ").getPaymentPostParams();
                } catch (Exception e) {
                    e.printStackTrace();
                }

                if (postData != null && postData.getCode() == 0) {
                    payuConfig.a(postData.getResult());
                }

                Intent intent = new Intent(this, PaymentsActivity.class);
                intent.putExtra("payuConfig", payuConfig);
                intent.putExtra("isStandAloneGpayAvailable", isGPayAvailable);
                intent.putExtra("isPaymentByGPay", true);
                startActivityForResult(intent, 101);
            }

        }
    }

    /**
     * Blocks repeated taps by disabling the view, or the whole AdapterView for list clicks, and
     * re-enabling it through EnableViewRunnable after 3000 ms. A Handler created without arguments
     * posts to the current thread's looper, here the main thread.
     */
    public final void disableButtonClick(View v1) {
        v1.setEnabled(false);
        v1.setClickable(false);

        try {
            Handler handler = new Handler();
            Runnable runnable = new EnableViewRunnable(v1);
            handler.postDelayed(runnable, 3000L);
        } catch (Exception e) {
        }
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 777 always finishes the screen, passing on the caller's result code with the
        // option label, the non-empty gift fields and the transaction id.
        if (requestCode == 777) {
            if (data == null)
                data = new Intent();
            if (!TextUtils.isEmpty(selectedCurrency2)) {
                data.putExtra("paymentOptionInString", selectedCurrency2);
            }
            if (!TextUtils.isEmpty(giftEmail)) {
                data.putExtra("GiftEmail", giftEmail);
            }
            if (!TextUtils.isEmpty(giftName)) {
                data.putExtra("GiftName", giftName);
            }
            if (!TextUtils.isEmpty(giftPhone)) {
                data.putExtra("GiftPhn", giftPhone);
            }
            data.putExtra("txnId_Edu", subscriptionViewModel.sessionId);
            setResult(resultCode, data);
            finish();
        } else if (!(requestCode == 101 || requestCode == 100) && razorpay != null) {
            razorpay.onActivityResult(requestCode, resultCode, data);
        } else {
            if (requestCode == 101) {
                // Result code 0 (RESULT_CANCELED) returns the option label and gift fields without
                // txnId_Edu; every other result code also attaches the transaction id. Both cases
                // finish the screen with the gateway's code.
                if (resultCode == 0) {
                    if (data == null) {
                        data = new Intent();
                    }
                    if (!TextUtils.isEmpty(selectedCurrency2)) {
                        data.putExtra("paymentOptionInString", selectedCurrency2);
                    }
                    if (!TextUtils.isEmpty(giftEmail)) {
                        data.putExtra("GiftEmail", giftEmail);
                    }
                    if (!TextUtils.isEmpty(giftName)) {
                        data.putExtra("GiftName", giftName);
                    }
                    if (!TextUtils.isEmpty(giftPhone)) {
                        data.putExtra("GiftPhn", giftPhone);
                    }
                } else {
                    if (data == null)
                        data = new Intent();
                    if (!TextUtils.isEmpty(selectedCurrency2)) {
                        data.putExtra("paymentOptionInString", selectedCurrency2);
                    }
                    if (!TextUtils.isEmpty(giftEmail)) {
                        data.putExtra("GiftEmail", giftEmail);
                    }
                    if (!TextUtils.isEmpty(giftName)) {
                        data.putExtra("GiftName", giftName);
                    }
                    if (!TextUtils.isEmpty(giftPhone)) {
                        data.putExtra("GiftPhn", giftPhone);
                    }
                    data.putExtra("txnId_Edu", subscriptionViewModel.sessionId);
                }
                setResult(resultCode, data);
                finish();
            } else if (requestCode == 102) {
                // Returns bundleId and the non-empty gift fields, but no option label or
                // transaction id.
                if (data == null)
                    data = new Intent();
                data.putExtra("bundleId", bundleId);
                if (!TextUtils.isEmpty(giftEmail)) {
                    data.putExtra("GiftEmail", giftEmail);
                }
                if (!TextUtils.isEmpty(giftName)) {
                    data.putExtra("GiftName", giftName);
                }
                if (!TextUtils.isEmpty(giftPhone)) {
                    data.putExtra("GiftPhn", giftPhone);
                }
                setResult(resultCode, data);
                finish();
            } else {
                try {
                    // Request 100 goes to the Truecaller SDK only when its OAuth flow is usable.
                    // Exceptions are printed and the screen stays open.
                    if (requestCode == 100) {
                        if (tcSdk.isOAuthFlowUsable()) {
                            tcSdk.onActivityResultObtained(this, requestCode, resultCode, data);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    public final void onBackPressed() {
        // Back closes overlays one at a time: the promo box first, then the card panel, then the
        // wallet view. Only when none of them is visible does it return result 500 and finish.
        if (binding.promoApplied.promoAppliedBox.getVisibility() == View.VISIBLE) {
            binding.promoApplied.promoAppliedBox.setVisibility(View.GONE);
        } else if (binding.cardMore.rrCard.getVisibility() == View.VISIBLE) {
            binding.cardMore.rrCard.setVisibility(View.GONE);
        } else if (walletsListView.getVisibility() == View.VISIBLE || binding.llWalletOption.getVisibility() == View.VISIBLE) {
            // Simulating a click at position 3 runs the second list's "More" branch, which toggles
            // isMoreExpanded and the wallet list. The row view passed in comes from getView(3, …),
            // which yields an empty label because this list has only three rows.
            paymentOptionsListView2.performItemClick(paymentOptionAdapter2.getView(3, null, null), 3, 3);
            walletOptionsAdapter.notifyDataSetChanged();
            paymentOptionsListView.setVisibility(View.VISIBLE);
            binding.llWalletOption.setVisibility(View.GONE);
            // Clears the second-list row so that l no longer treats row 0 or row 1 as active.
            selectedListPosition = -1;
            paymentOptionAdapter2.notifyDataSetChanged();
        } else {
            setResult(500);
            finish();
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView, which is why this runs before
        // the layout is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        try {
            // A WebView created up front gives onResume an instance whose timers it can resume. A
            // failure to create it is swallowed, leaving webView null, and onResume checks for
            // that.
            webView = new WebView(PaymentOptionActivity_Depricated_.this);
        } catch (Exception e) {
        }

        binding = PaymentBinding.inflatePaymentOption(getLayoutInflater());

        LocalBroadcastManager.getInstance(this);

        payuWidget = new com.payu.payuui.Widget.a();
        payuWidget.x1 = dateSetListener;

        setContentView(binding.rootLayout);
        // The view model has to exist before PayUtilUseCases and the three observers below are
        // wired to it.
        subscriptionViewModel = new SubscriptionViewModel(mainRepository);
        payUtilUseCases = new PayUtilUseCases(this, subscriptionViewModel, this);

        com.payu.india.Payu.a.f(this);

        analytics = FirebaseAnalytics.getInstance(this);
        analytics.logEvent("PayScr_view", null);

        facebookLogger = new com.facebook.appevents.l(this);

        paymentDetailsList = new ArrayList<>();
        currencyPlans = new ArrayList<>();

        userCacheManager = new UserCacheManager(this);
        userData = userCacheManager.getUserData();

        paymentOptionsArrayAdapter = new ArrayAdapter<>(this, LayoutIds.text_view_list_banks_wallet, paymentOptionsArrayNames);
        paymentOptionsArrayAdapter2 = new ArrayAdapter<>(this, LayoutIds.text_view_list_banks_wallet, walletsArrayNames3);
        walletsArrayAdapter = new ArrayAdapter<>(this, LayoutIds.text_view_list_banks_wallet, walletsArrayNames4);

        preferences = PreferenceManager.getDefaultSharedPreferences(this);

        // Registered here because registerForActivityResult has to be called before the activity
        // is started.
        paymentResultLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
            ProgressDialogHelper.show(PaymentOptionActivity_Depricated_.this);
            if (result.getResultCode() == Activity.RESULT_OK) {
                CommonParams.Builder b = new CommonParams.Builder();
                b.put(userData.getToken(), "token");
                b.put("YOUR_API_KEY", "apiKey");
                b.put(subscriptionViewModel.sessionId, "transactionId");
                b.put(sessionId, "sessionId");
            }
        });

        // A successful response with IsPaymentDone returns RESULT_OK and the transaction id. A
        // successful response without it only dismisses the progress dialog and leaves the screen
        // open. An unsuccessful response returns RESULT_CANCELED.
        subscriptionViewModel.paymentStatusResponse.observe(this, response -> {
            ProgressDialogHelper.dismiss();
            if (response.isSuccessful()) {
                if (response.body().IsPaymentDone) {

                    Intent in = new Intent();
                    in.putExtra("txnId_Edu", subscriptionViewModel.sessionId);
                    setResult(RESULT_OK, in);
                    finish();
                }
            } else {
                setResult(RESULT_CANCELED);
                finish();
            }
        });

        // On success, stores the Stripe-pay key in sessionId and opens CardActivity through
        // paymentResultLauncher, passing the response's session id as "stripeIntent".
        subscriptionViewModel.stripeIntentResponse.observe(this, stripeIntentStateResponse -> {
            if (stripeIntentStateResponse.isSuccessful()) {
                sessionId = stripeIntentStateResponse.body().getStripepayKey();
                Intent intent = new Intent(PaymentOptionActivity_Depricated_.this, CardActivity.class);
                intent.putExtra("stripeIntent", stripeIntentStateResponse.body().getSessionId());
                paymentResultLauncher.launch(intent);
            }
        });

        // Only responses with a code other than 200 are logged, as Pmnt_updateBcknd with the
        // message, the code and the transaction id. Exceptions are swallowed.
        subscriptionViewModel.updateBackendResponse.observe(this, response -> {
            try {
                if (response != null) {
                    if (response.code() != 200) {
                        Bundle b = new Bundle();
                        b.putString("status", "" + response.message());
                        b.putString("code", "" + response.code());
                        b.putString("txnId", subscriptionViewModel.sessionId);
                        analytics.logEvent("Pmnt_updateBcknd", b);
                    }
                }
            } catch (Exception e) {
            }
        });

        Bundle bundleExtra = getIntent().getExtras();
        String countryCode = "";
        if (bundleExtra != null) {
            bundleId = bundleExtra.getInt("bundleId", 0);
            // Most reads fall back to the field's current value when an extra is missing; planName
            // falls back to the catName that was read just before it.
            purchaseType = bundleExtra.getInt("purchaseType", purchaseType);
            courseId = bundleExtra.getString("courseId", courseId);
            catId = bundleExtra.getString("catId", catId);
            catName = bundleExtra.getString("catName", catName);
            String inviteCode = bundleExtra.getString("inviteCode", "");
            actualAmount = bundleExtra.getDouble("actualAmount", actualAmount);
            finalAmount = bundleExtra.getDouble("finalAmount", finalAmount);
            planName = bundleExtra.getString("plan_name", catName);
            isIndianIp = bundleExtra.getBoolean("isIndianIP", true);

            // The currency is uppercased with Locale.ROOT, so "inr" becomes "INR" on any device
            // locale, and both currency fields start out equal.
            currencyCode = selectedCurrency = bundleExtra.getString("currencyType", "inr").toUpperCase(Locale.ROOT);
            currencySymbol = bundleExtra.getString("currencySymbol", "\u20b9");
            validDate = bundleExtra.getString("subscriptionValidDate", "");

            giftName = bundleExtra.getString("GiftName");
            giftEmail = bundleExtra.getString("GiftEmail");
            giftPhone = bundleExtra.getString("GiftPhn");

            String bundleTitle = bundleExtra.getString("bundleTitle", "");
            String bundleImage = bundleExtra.getString("bundleImage", "");

            defaultGateway = bundleExtra.getParcelable("defaultPaymentGateway");

            isRazorPaySupported = bundleExtra.getBoolean("isRazorPaySupport", true);
            isPayPalSupported = bundleExtra.getBoolean("isPaypalSupport", true);
            additionalDiscount = bundleExtra.getString("additionalDiscount", "");
            razorPayKey = bundleExtra.getString("razorPayKey", "");

            // Read as an int and widened to double, so the value keeps no fractional part.
            savedAmount = bundleExtra.getInt("savedAmount", 0);

        }
        if (!TextUtils.isEmpty(planName)) {
            // replace removes every "For", not just the leading one, and keeps the space after it:
            // "For 12 Months" becomes " 12 Months".
            if (planName.startsWith("For")) {
                planName = planName.replace("For", "");
            }
        }

        binding.tvPlanName.setText("" + planName);
        try {
            // Zero is swapped for a plain scale-0 zero so that it prints as 0. Other values drop
            // trailing zeros, and "#.##" formats the numeric value: 1500.0 prints as 1500, and
            // 499.50 as 499.5.
            BigDecimal bigDecimal = BigDecimal.valueOf(finalAmount);
            if (bigDecimal.signum() == 0) {
                bigDecimal = new BigDecimal(BigInteger.ZERO, 0);
            } else {
                bigDecimal = bigDecimal.stripTrailingZeros();
            }
            totalPriceText = currencySymbol + totalPriceFormat.format(bigDecimal);
            binding.tvTotal.setText(getString(StringRes.total) + ":" + "  " + totalPriceText);
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (!TextUtils.isEmpty(giftEmail))
            analytics.logEvent("Popup_gift_payment_view", null);

        // Savings are shown only for plan names shorter than 30 characters with a positive saving,
        // and the amount is truncated to an int.
        if (planName.length() < 30) {
            if (savedAmount > 0) {
                binding.savingsLayout.setVisibility(View.VISIBLE);
                binding.tvSavings.setVisibility(View.VISIBLE);
                binding.tvSavings.setText(getString(StringRes.savings) + ": " + currencySymbol + (int) savedAmount);
            }
        }


        if (!TextUtils.isEmpty(catName)) {
            // Maps the lowercased category name to a Facebook event name; any category not listed
            // logs PayScr_View.
            switch (catName.toLowerCase()) {
                case "computer science engineering (cse)":
                    facebookLogger.a("PayScr_GATE_CSE");
                    break;
                case "electronics and communication engineering (ece)":
                    facebookLogger.a("PayScr_GATE_Elec");
                    break;
                case "commerce":
                    facebookLogger.a("PayScr_Commerce");
                    break;
                case "physics":
                    facebookLogger.a("PayScr_JAM_Phy");
                    break;
                case "mathematics":
                    facebookLogger.a("PayScr_JAM_Maths");
                    break;
                case "electrical engineering (ee)":
                    facebookLogger.a("PayScr_GATE_EEE");
                    break;
                case "cat":
                    facebookLogger.a("PayScr_CAT");
                    break;
                case "jee":
                    facebookLogger.a("PayScr_JEE");
                    break;
                case "clat":
                    facebookLogger.a("PayScr_CLAT");
                    break;
                case "gmat":
                    facebookLogger.a("PayScr_GMAT");
                    break;
                case "neet":
                    facebookLogger.a("PayScr_NEET");
                    break;
                case "upsc":
                    facebookLogger.a("PayScr_UPSC");
                    break;
                case "humanities":
                    facebookLogger.a("PayScr_Humanities");
                    break;
                case "civil engineering (ce)":
                    facebookLogger.a("PayScr_GATE_Civil");
                    break;
                case "chemistry":
                    facebookLogger.a("PayScr_JAM_Chem");
                    break;
                case "class 10":
                    facebookLogger.a("PayScr_C10");
                    break;
                case "class 1":
                    facebookLogger.a("PayScr_C1");
                    break;
                case "class 2":
                    facebookLogger.a("PayScr_C2");
                    break;
                case "class 3":
                    facebookLogger.a("PayScr_C3");
                    break;
                case "class 4":
                    facebookLogger.a("PayScr_C4");
                    break;
                case "class 5":
                    facebookLogger.a("PayScr_C5");
                    break;
                case "class 6":
                    facebookLogger.a("PayScr_C6");
                    break;
                case "class 7":
                    facebookLogger.a("PayScr_C7");
                    break;
                case "class 8":
                    facebookLogger.a("PayScr_C8");
                    break;
                case "class 9":
                    facebookLogger.a("PayScr_C9");
                    break;

                case "mechanical engineering":
                    facebookLogger.a("PayScr_GATE_Mech");
                    break;
                default:
                    facebookLogger.a("PayScr_View");
                    break;
            }
        }
        if (!TextUtils.isEmpty(catId)) {
            // Category id "31" logs PayScr_Humanities in addition to the event above, so a
            // "humanities" category with that id logs it twice.
            if (catId.equalsIgnoreCase("31")) {
                facebookLogger.a("PayScr_Humanities");
            }
        }

        walletsListView = findViewById(ViewIds.lvWallets);

        walletOptionsAdapter = new WalletOptionsAdapter(paymentDetailsList);
        walletsListView.setAdapter(walletOptionsAdapter);
        // The list height is set from its rows and recomputed once the wallet details arrive in
        // onPaymentRelatedDetailsResponse.
        DimensionUtil.setListViewHeightBasedOnChildren(walletsListView);

        // Starts a PayU "CASH" payment using the bank code of the tapped wallet. The position
        // indexes payuResponse.g, which the first details response filters and copies into
        // paymentDetailsList in the same order, so rows and codes line up.
        walletsListView.setOnItemClickListener((parent, view, position, id) -> {
            walletOptionsAdapter.notifyDataSetChanged();
            if (payuHashes != null) {
                paymentParams.setHash(payuHashes.a);
            }

            if (position != -1) {
                ArrayList<PaymentDetails> paymentDetailsList = null;
                if (payuResponse != null) {
                    paymentDetailsList = payuResponse.g;
                }

                String bankCode = "";
                // If no PayU response has arrived yet, the bank code is sent as an empty string.
                if (paymentDetailsList != null && paymentDetailsList.get(position) != null) {
                    bankCode = paymentDetailsList.get(position).e;
                }
                paymentParams.setBankCode(bankCode);

                PostData postData = null;
                try {
                    postData = new com.payu.india.PostParams.b(paymentParams, "CASH").getPaymentPostParams();
                } catch (Exception e) {
                    e.printStackTrace();
                }

                if (postData != null && postData.getCode() == 0) {
                    payuConfig.a(postData.getResult());
                }

                Intent intent = new Intent(PaymentOptionActivity_Depricated_.this, PaymentsActivity.class);
                intent.putExtra("payuConfig", payuConfig);
                intent.putExtra("isStandAlonePhonePeAvailable", isPhonePeAvailable);
                intent.putExtra("isPaymentByPhonePe", false);
                startActivityForResult(intent, 101);
            }
        });

        // Purchase types 1, 2, 4, 7, 8 and 9 get an add-to-cart event; any other type logs
        // nothing.
        switch (purchaseType) {
            case 1:
                logAddToCartEvent("Monthly", finalAmount);
                break;
            case 2:
                logAddToCartEvent("Annual", finalAmount);
                break;
            case 4:
                logAddToCartEvent("Biennial", finalAmount);
                break;
            case 7:
                logAddToCartEvent("Year3 ", finalAmount);
                break;
            case 8:
                logAddToCartEvent("Year4 ", finalAmount);
                break;
            case 9:
                logAddToCartEvent("Year5 ", finalAmount);
                break;
        }

        TimeZone tz = TimeZone.getDefault();
        int TIME_STYLE = TimeZone.SHORT;
        // The short display name of the device time zone is used below to decide whether PayPal is
        // removed.
        String tzName = tz.getDisplayName(false, TIME_STYLE);

        paymentOptionsListView = findViewById(ViewIds.lvPaymentOptions);
        ArrayList<String> list = new ArrayList<>(Arrays.asList(paymentOptionNames));

        // A non-Indian IP marks the user international straight away. Otherwise the cached user's
        // country code decides: any code other than "91" or "+91" marks them international, and a
        // missing user or empty code leaves the flag false.
        if (!isIndianIp) {
            isInternational = true;
        } else if (userCacheManager.getUserData() != null && !TextUtils.isEmpty(userCacheManager.getUserData().getCountryCode())) {
            countryCode = userCacheManager.getUserData().getCountryCode();
            if ((!countryCode.equalsIgnoreCase("91") && !countryCode.equalsIgnoreCase("+91"))) {
                isInternational = true;
            }
        }

        // countryCode is only filled in the else-if branch above, so this removal can apply only
        // to users on an Indian IP in a GMT+05:30 time zone.
        if (tzName.equalsIgnoreCase("GMT+05:30")) {
            if (countryCode.equals("91") || countryCode.equals("+91")) {
                list.remove("PayPal/International Cards");
            }
        }

        paymentOptionAdapter = new PaymentOptionAdapter(this, list);
        paymentOptionsListView.setAdapter(paymentOptionAdapter);
        DimensionUtil.setListViewHeightBasedOnChildren(paymentOptionsListView);

        // Each tap disables the list for three seconds, refreshes the cached user, and stores the
        // label in selectedCurrency2, which becomes paymentOptionInString in result intents.
        paymentOptionsListView.setOnItemClickListener((parent, view, position, id) -> {
            disableButtonClick(parent);

            userData = userCacheManager.getUserData();
            paymentOptionAdapter.notifyDataSetChanged();
            String payment = list.get(position);
            selectedCurrency2 = payment;
            switch (payment) {
                case "PayPal/International Cards":
                    analytics.logEvent("PayScr_paypal", null);
                    updatePriceDisplay(this, selectedCurrency, currencyCode);
                    break;

                case "UPI":
                    if (!TextUtils.isEmpty(giftEmail)) {
                        analytics.logEvent("Popup_gift_payment_upi_click", null);
                    } else {
                        analytics.logEvent("PayScr_UPI", null);
                    }
                    // UPI requires a verified user, then goes to Razorpay when the UPI selector is
                    // 8 and to PayU otherwise, with code 2 either way.
                    if (CommonUtil.Companion.isUserVerified(preferences, userCacheManager, this)) {
                        if (defaultGateway != null && defaultGateway.getUpi() == 8) {
                            startRazorPayPayment(PaymentOptionActivity_Depricated_.this, 2);
                        } else {
                            startPayUPayment(PaymentOptionActivity_Depricated_.this, 2);
                        }
                    }
                    break;

                case "PhonePe":
                    if (!TextUtils.isEmpty(giftEmail)) {
                        analytics.logEvent("Popup_gift_payment_phonepe_click", null);
                    } else {
                        analytics.logEvent("PayScr_PhonePe", null);
                    }

                    if (CommonUtil.Companion.isUserVerified(preferences, userCacheManager, this)) {
                        // Without the PhonePe app the UPI flow is used instead. The break leaves
                        // only the switch, so the checkout event below still runs.
                        if (!CommonUtil.Companion.isAppInstalled(this, "com.phonepe.app")) {
                            analytics.logEvent("PayScr_UPI", null);
                            if (defaultGateway != null && defaultGateway.getUpi() == 8) {
                                startRazorPayPayment(PaymentOptionActivity_Depricated_.this, 2);
                            } else {
                                startPayUPayment(PaymentOptionActivity_Depricated_.this, 2);
                            }
                            break;
                        }

                        try {
                            if (defaultGateway != null && defaultGateway.getPhonePe() == 8) {
                                startRazorPayPayment(PaymentOptionActivity_Depricated_.this, 4);
                            } else {
                                startPhonePePayment(PaymentOptionActivity_Depricated_.this);
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    break;
                case "Google Pay":
                    if (!TextUtils.isEmpty(giftEmail)) {
                        analytics.logEvent("Popup_gift_payment_gpay_click", null);
                    } else {
                        analytics.logEvent("PayScr_Gpay", null);
                    }
                    if (CommonUtil.Companion.isUserVerified(preferences, userCacheManager, this)) {
                        // Google Pay runs as code 3 only when its app is installed; otherwise it
                        // falls back to the UPI flow with code 2.
                        if (CommonUtil.Companion.isAppInstalled(this, "com.google.android.apps.nbu.paisa.user")) {
                            if (defaultGateway != null && defaultGateway.getGooglePay() == 8) {
                                startRazorPayPayment(PaymentOptionActivity_Depricated_.this, 3);
                            } else {
                                startPayUPayment(PaymentOptionActivity_Depricated_.this, 3);
                            }
                        } else {
                            analytics.logEvent("PayScr_UPI", null);
                            if (defaultGateway != null && defaultGateway.getUpi() == 8) {
                                startRazorPayPayment(PaymentOptionActivity_Depricated_.this, 2);
                            } else {
                                startPayUPayment(PaymentOptionActivity_Depricated_.this, 2);
                            }
                        }
                    }
                    break;

                case "Debit/Credit Card":
                    if (!TextUtils.isEmpty(giftEmail)) {
                        analytics.logEvent("Popup_gift_payment_card_click", null);
                    } else {
                        analytics.logEvent("PayScr_DebitCredit", null);
                    }

                    // Card is the only method here that starts without the user-verification
                    // check.
                    if (defaultGateway != null && defaultGateway.getCard() == 8) {
                        startRazorPayPayment(PaymentOptionActivity_Depricated_.this, 0);
                    } else {
                        startPayUPayment(PaymentOptionActivity_Depricated_.this, 0);
                    }
                    break;

                case "Paytm":
                    if (!TextUtils.isEmpty(giftEmail)) {
                        analytics.logEvent("Popup_gift_payment_paytm_click", null);
                    } else {
                        analytics.logEvent("PayScr_Paytm", null);
                    }

                    if (CommonUtil.Companion.isUserVerified(preferences, userCacheManager, this)) {
                        // A Paytm selector of 8 uses Razorpay with code 6. Otherwise the backend
                        // Paytm SDK request is sent, and PaytmPaymentObserver handles the response
                        // on the observing scheduler.
                        if (defaultGateway != null && defaultGateway.getPaytm() == 8) {
                            startRazorPayPayment(PaymentOptionActivity_Depricated_.this, 6);

                        } else {
                            ProgressDialogHelper.show(PaymentOptionActivity_Depricated_.this);
                            CommonParams.Builder b = new CommonParams.Builder();
                            androidx.activity.result.d.r(userCacheManager, b, "token", "apiKey", "YOUR_API_KEY");
                            b.put(courseId, "CourseId");
                            b.put("", "contentType");
                            b.put("", "ContentId");
                            b.put(catId, "CatId");
                            b.put(catName, "CatName");
                            b.put(purchaseType, "PurchasedType");
                            b.put(giftName, "GiftName");
                            b.put(giftEmail, "GiftEmail");
                            b.put(giftPhone, "GiftPhn");
                            b.put(bundleId, "bundleid");

                            CommonParams p = new CommonParams(b);
                            p.getMap().toString();

                            RestClient.getRxService().paytmSdkPayment(p.getMap()).
                                    subscribeOn(io.reactivex.rxjava3.schedulers.a.c_3)
                                    .observeOn(io.reactivex.rxjava3.android.schedulers.b.a())
                                    .subscribe(new PaytmPaymentObserver(PaymentOptionActivity_Depricated_.this));

                        }
                    }
                    break;

                case "Wallets & More":
                    if (!TextUtils.isEmpty(giftEmail)) {
                        analytics.logEvent("Popup_gift_payment_wallets_more_click", null);
                    } else {
                        analytics.logEvent("PayScr_Others", null);
                    }

                    // The progress dialog is shown and WalletsMoreRunnable runs after 200 ms,
                    // whether or not the user turns out to be verified.
                    ProgressDialogHelper.show(PaymentOptionActivity_Depricated_.this);
                    new Handler().postDelayed(new WalletsMoreRunnable(), 200L);

                    if (CommonUtil.Companion.isUserVerified(preferences, userCacheManager, this)) {
                        paymentOptionsListView.setVisibility(View.GONE);
                        binding.llWalletOption.setVisibility(View.VISIBLE);
                        // Triggering llMoreOptions toggles isMoreExpanded, so if wallets were
                        // already expanded this tap collapses them.
                        binding.llMoreOptions.callOnClick();
                    }
                    break;
            }
            // The checkout event is logged for purchase types 1, 2 and 4 only, after whichever
            // option branch ran.
            switch (purchaseType) {
                case 1:
                    logInitiatedCheckoutEvent("Monthly", finalAmount);
                    break;
                case 2:
                    logInitiatedCheckoutEvent("Annual", finalAmount);
                    break;
                case 4:
                    logInitiatedCheckoutEvent("Biennial", finalAmount);
                    break;
            }
        });

        //listview 2
        paymentOptionsListView2 = findViewById(ViewIds.lvPaymentOptions2);
        ArrayList<String> list2 = new ArrayList<>(Arrays.asList(netBankingOptionNames));

        paymentOptionAdapter2 = new PaymentOptionAdapter(this, list2);
        paymentOptionsListView2.setAdapter(paymentOptionAdapter2);
        DimensionUtil.setListViewHeightBasedOnChildren(paymentOptionsListView2);

        // When PayPal is supported, the price display is refreshed and PayPal starts. Otherwise a
        // verified user is sent to Razorpay with the card code 0.
        binding.btnPaypal.setOnClickListener(view -> {
            disableButtonClick(view);

            selectedCurrency2 = "PayPal";

            if (isPayPalSupported) {
                analytics.logEvent("PayScr_Others_paypal", null);
                updatePriceDisplay(this, selectedCurrency, currencyCode);
                startPayPalPayment(PaymentOptionActivity_Depricated_.this);
            } else {
                if (CommonUtil.Companion.isUserVerified(preferences, userCacheManager, this)) {
                    ProgressDialogHelper.show(this);
                    startRazorPayPayment(PaymentOptionActivity_Depricated_.this, 0);
                }
            }
        });

        // Expanding shows the wallet list and fetches PayU options with code 5 only while no
        // wallet details have been loaded yet, so the first fetch is reused on later expansions.
        binding.llMoreOptions.setOnClickListener(view -> {
            walletsListView.getVisibility();
            if (!isMoreExpanded) {
                binding.tvMoreOptions.setCompoundDrawablesWithIntrinsicBounds(0, 0, DrawableRes.ic_arrow_up_2, 0);
                isMoreExpanded = true;
                walletsListView.setVisibility(View.VISIBLE);
                if (paymentDetailsList.size() == 0) {
                    startPayUPayment(PaymentOptionActivity_Depricated_.this, 5);
                }
            } else {
                binding.tvMoreOptions.setCompoundDrawablesWithIntrinsicBounds(0, 0, DrawableRes.ic_arrow_down_grey, 0);
                isMoreExpanded = false;
                walletsListView.setVisibility(View.GONE);
            }
        });

        binding.ivBack.setOnClickListener(new BackClickListener());
        // Codes -1, -2 and -3 are passed straight to Razorpay, and none of these three buttons
        // checks user verification.
        binding.tvRazorPay.setOnClickListener(view -> {
            disableButtonClick(view);
            startRazorPayPayment(PaymentOptionActivity_Depricated_.this, -1);
        });
        binding.tvPayLater.setOnClickListener(view -> {
            disableButtonClick(view);
            startRazorPayPayment(PaymentOptionActivity_Depricated_.this, -2);
        });
        binding.tvEmi.setOnClickListener(view -> {
            disableButtonClick(view);
            startRazorPayPayment(PaymentOptionActivity_Depricated_.this, -3);
        });

        paymentOptionsListView2.setOnItemClickListener((parent, view, position, id) -> {
            userCacheManager.getUserData();

            paymentOptionAdapter2.notifyDataSetChanged();

            // Stored before routing so that l can pick the PhonePe or Google Pay intent branch
            // from the row alone.
            selectedListPosition = position;
            switch (position) {
                case 0:
                    analytics.logEvent("PayScr_Others_Gpay", null);
                    if (CommonUtil.Companion.isUserVerified(preferences, userCacheManager, this)) {
                        if (defaultGateway != null && defaultGateway.getGooglePay() == 8) {
                            startRazorPayPayment(PaymentOptionActivity_Depricated_.this, 3);
                        } else {
                            startPayUPayment(PaymentOptionActivity_Depricated_.this, 3);
                        }
                    }
                    break;
                case 1:
                    analytics.logEvent("PayScr_Others_PhonePe", null);
                    if (CommonUtil.Companion.isUserVerified(preferences, userCacheManager, this)) {
                        // If the PhonePe start throws, the handler falls back to a Razorpay
                        // payment with the same code 4.
                        try {
                            if (defaultGateway != null && defaultGateway.getPhonePe() == 8) {
                                startRazorPayPayment(PaymentOptionActivity_Depricated_.this, 4);
                            } else {
                                startPhonePePayment(PaymentOptionActivity_Depricated_.this);
                            }

                        } catch (Exception e) {
                            startRazorPayPayment(PaymentOptionActivity_Depricated_.this, 4);
                        }
                    }
                    break;
                case 2:
                    analytics.logEvent("PayScr_NetBanking", null);
                    // Net banking checks verification only on the Razorpay path; the PayU path
                    // starts directly with code 1.
                    if (defaultGateway != null && defaultGateway.getNetBanking() == 8) {
                        if (CommonUtil.Companion.isUserVerified(preferences, userCacheManager, this)) {
                            startRazorPayPayment(PaymentOptionActivity_Depricated_.this, 1);
                        }
                    } else {
                        startPayUPayment(PaymentOptionActivity_Depricated_.this, 1);
                    }
                    break;

                // This list has three rows, so position 3 is reached only through onBackPressed's
                // simulated click. Expanding re-fetches PayU options whenever the wallet list was
                // hidden.
                case 3:
                    analytics.logEvent("PayScr_Others_more", null);
                    if (!isMoreExpanded) {
                        isMoreExpanded = true;
                        if (walletsListView.getVisibility() != View.VISIBLE) {
                            walletsListView.setVisibility(View.VISIBLE);
                            startPayUPayment(PaymentOptionActivity_Depricated_.this, 5);
                        }
                    } else {
                        isMoreExpanded = false;
                        if (walletsListView.getVisibility() == View.VISIBLE) {
                            walletsListView.setVisibility(View.GONE);
                        }
                    }
                    break;

            }
        });

        // International users get a conversion request for finalAmount, click handlers on the
        // conversion card, and the card view in place of the normal payment container.
        if (isInternational) {
            fetchConvertionAmount(finalAmount);
            binding.include2.cardProceedBtn.setOnClickListener(new OptionClickListener1(this));
            binding.include2.cardCurrencyBox.setOnClickListener(new OptionClickListener2(this));
            binding.include2.clRealtimePay.setOnClickListener(new OptionClickListener3(this));
            binding.include2.ivRightPaypalUsable.setOnClickListener(new OptionClickListener4(this));
            binding.include2.ivLeftPaypalUsable.setOnClickListener(new OptionClickListener5(this));
            binding.include2.cardPaypalHelp.setOnClickListener(new OptionClickListener6(this));
            binding.include2.ivOptionPhonepePayBtn.setOnClickListener(new OptionClickListener7(this));
            binding.include2.ivOptionGoogleBtn.setOnClickListener(new OptionClickListener8(this));

            Display display = getWindowManager().getDefaultDisplay();
            Point size = new Point();
            display.getSize(size);
            int height = size.y;

            int deviceHeight = height - DimensionUtil.dpToPx(this, 48);
            int topMargin = (int) (deviceHeight * 0.2);

            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            int margin = DimensionUtil.dpToPx(this, 8);
            layoutParams.setMargins(margin, topMargin, margin, margin);

            binding.include2.cardScrollview.setVisibility(View.VISIBLE);
            analytics.logEvent("Sub_intnational_scr_view", null);
            binding.llPaymentContainer.setVisibility(View.GONE);
        }
    }

    @Override
    public final void onDestroy() {
        // Releases the Truecaller SDK and dismisses any open dialogs so that no window outlives
        // the activity.
        super.onDestroy();
        TcSdk.clear();
        if (dialog != null) {
            dialog.dismiss();
        }
        ProgressDialogHelper.dismiss();
    }

    @Override
    public void onPaymentError(int errorCode, String errorDescription) {
        // A Razorpay failure is still reported to the backend, with isPaymentDone false and
        // payuWidgetCode as the order id. The screen then finishes with result code 3, the option
        // label and the transaction id. An exception aborts this silently and leaves the screen
        // open.
        binding.webView.setVisibility(View.GONE);
        try {
            if (!isFinishing() && !isDestroyed() && ProgressDialogHelper.isShowing()) {
                ProgressDialogHelper.dismiss();
            }
            completeRazorPayPayment("", payuWidgetCode, false);

            String.valueOf(errorCode);
            binding.webView.setVisibility(View.GONE);

            Intent in = new Intent();
            if (!TextUtils.isEmpty(selectedCurrency2)) {
                in.putExtra("paymentOptionInString", selectedCurrency2);
            }
            in.putExtra("txnId_Edu", subscriptionViewModel.sessionId);
            setResult(3, in);
            finish();

        } catch (Exception e) {
            e.toString();
        }
    }

    @Override
    public void onPaymentRelatedDetailsResponse(PayuResponse response) {
        // Stores the PayU response on every call, but fills the wallet list only the first time,
        // while it is still empty.
        ProgressDialogHelper.dismiss();
        payuResponse = response;
        if (paymentDetailsList.size() == 0) {
            ArrayList<PaymentDetails> walletDetails = payuResponse.g;
            if (walletDetails != null) {
                // PhonePe entries are offered separately, so they are left out of the wallet list
                Iterator<PaymentDetails> iterator = walletDetails.iterator();
                while (iterator.hasNext()) {
                    PaymentDetails details = iterator.next();
                    // The two PhonePe entries are removed from the response's own list before it
                    // is copied, so payuResponse.g and paymentDetailsList keep matching positions
                    // for the wallet click handler.
                    if (details.d.equalsIgnoreCase("PhonePe Intent")) {
                        iterator.remove();
                        continue;
                    }
                    if (details.d.equalsIgnoreCase("PhonePe/BHIM UPI")) {
                        iterator.remove();
                    }
                }
                paymentDetailsList.addAll(walletDetails);
                walletOptionsAdapter.notifyDataSetChanged();
                DimensionUtil.setListViewHeightBasedOnChildren(walletsListView);
            }
        }
        // Then issues a follow-up PayU web-service request, "vas_for_mobile_sdk", built from the
        // merchant key and a value taken from payuHashes, so payuHashes must be non-null here. A
        // build result code of 0 runs the request; any other code shows the builder's message in a
        // toast.
        MerchantWebService service = new MerchantWebService();
        service.b = paymentParams.getKey();
        service.a = "vas_for_mobile_sdk";
        service.c = payuHashes.x;
        service.d = "default";
        service.e = "default";
        service.f = "default";
        PostData postData = new com.payu.india.PostParams.a(service).l();
        if (postData.getCode() == 0) {
            payuConfig.a(postData.getResult());
            new com.payu.india.Tasks.d(this).execute(payuConfig);
        } else {
            Toast.makeText(this, postData.getResult(), Toast.LENGTH_LONG).show();
        }
    }

    /**
     * razorpay must already exist; the payload and this activity are handed to the validation
     * callback.
     */
    public final void validatePayLaterFields(JSONObject object) {
        razorpay.validateFields(object, new androidx.compose.runtime.c1(this, object, 1));
    }

    @Override
    public void onPaymentSuccess(String razorpayId) {
        // The progress dialog is dismissed only while the activity is alive, which avoids touching
        // a window that is being torn down.
        if (!isFinishing() && !isDestroyed() && ProgressDialogHelper.isShowing()) {
            ProgressDialogHelper.dismiss();
        }

        binding.lvOptions.setVisibility(View.GONE);
        // Reports a successful payment with the Razorpay id. Finishing the screen is left to the
        // completion request's observer.
        completeRazorPayPayment(razorpayId, payuWidgetCode, true);
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Permission results are forwarded to the Razorpay checkout only once it has been created.
        if (razorpay != null) {
            razorpay.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }


    @Override
    public final void onResume() {
        super.onResume();

        binding.webView.setVisibility(View.GONE);
        // Clears any progress dialog left open by a flow that launched another screen, then
        // reloads the cached user in case it changed while the screen was in the background.
        if (!isFinishing() && !isDestroyed() && ProgressDialogHelper.isShowing()) {
            ProgressDialogHelper.dismiss();
        }
        if (userCacheManager != null) {
            userData = userCacheManager.getUserData();
        }

        if (webView != null) {
            // resumeTimers affects every WebView in the process. WebView's onResume is then
            // invoked through reflection, and failures are only printed.
            webView.resumeTimers();
            try {
                Class.forName("android.webkit.WebView").getMethod("onResume", (Class[]) null).invoke(webView, (Object[]) null);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }


    }

    @Override
    public final void onStart() {
        super.onStart();
        // Obtained again on every start and released in onDestroy, so onActivityResult can use it
        // for request 100.
        tcSdk = TruecallerSdkHolder.getInstance(this);
    }

    /**
     * Shows progress and sends the Razorpay payment id, the order id, an empty signature and the
     * transaction id. RazorPayCompleteObserver receives isPaymentDone and handles the outcome.
     */
    public final void completeRazorPayPayment(String razorPaymentId, String razorOrderId, boolean isPaymentDone) {

        ProgressDialogHelper.show(this);
        CommonParams.Builder builder = new CommonParams.Builder();
        androidx.activity.result.d.r(userCacheManager, builder, "token", "apiKey", "YOUR_API_KEY");
        builder.put(razorPaymentId, "paymentId");
        builder.put(razorOrderId, "orderId");
        builder.put("", "signature");
        builder.put(subscriptionViewModel.sessionId, "transactionId");
        CommonParams commonParams = new CommonParams(builder);
        RestClient.getService().razorPayCompletePaymentApi(commonParams.getMap()).enqueue(new RazorPayCompleteObserver(this, this, isPaymentDone, commonParams.toString()));
    }

}
