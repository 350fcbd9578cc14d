package com.valmerix.datamodels;

import android.os.Parcel;
import android.os.Parcelable;

/** Payment details of a plan. */
public class SubscriptionPaymentData {

    private String bundleId;
    private String bundleTitle;
    private int price;
    private String currencyType;
    private String currencySymbol;
    private String offerTitle;
    private long offerMillisLeft;
    private long planMillisLeft;
    private DefaultPaymentGateway defaultPaymentGateway;
    private String whatsAppNumber;

    /** The support number the plans' WhatsApp help opens; null when the backend names none. */
    public String getWhatsAppNumber() {
        return whatsAppNumber;
    }

    public String getBundleId() {
        return bundleId;
    }

    public String getBundleTitle() {
        return bundleTitle;
    }

    /** The price to pay, after the offer. */
    public int getPrice() {
        return price;
    }

    public String getCurrencyType() {
        return currencyType;
    }

    public String getCurrency() {
        return currencyType;
    }

    public String getCurrencySymbol() {
        return currencySymbol;
    }

    public String getOfferTitle() {
        return offerTitle;
    }

    /** How long the offer still runs, 0 when there is none. */
    public long getOfferMillisLeft() {
        return offerMillisLeft;
    }

    /** How long the user's current plan still runs, 0 when the user has none. */
    public long getPlanMillisLeft() {
        return planMillisLeft;
    }

    public DefaultPaymentGateway getDefaultPaymentGateway() {
        return defaultPaymentGateway;
    }

    /**
     * Which payment gateway serves each way of paying (by the gateway's number), as the backend
     * sets it; the app keeps it as JSON in its preferences and hands it to the payment screen.
     */
    public static class DefaultPaymentGateway implements Parcelable {
        private int upi;
        private int phonePe;
        private int googlePay;
        private int card;
        private int paytm;
        private int netBanking;

        public int getUpi() {
            return upi;
        }

        public int getPhonePe() {
            return phonePe;
        }

        public int getGooglePay() {
            return googlePay;
        }

        public int getCard() {
            return card;
        }

        /** The failed payment's retry names the Paytm and card gateways so. */
        public int getPaytmGateway() {
            return paytm;
        }

        public int getCardGateway() {
            return card;
        }

        public int getPaytm() {
            return paytm;
        }

        public int getNetBanking() {
            return netBanking;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel out, int flags) {
            out.writeInt(upi);
            out.writeInt(phonePe);
            out.writeInt(googlePay);
            out.writeInt(card);
            out.writeInt(paytm);
            out.writeInt(netBanking);
        }

        public static final Creator<DefaultPaymentGateway> CREATOR = new Creator<DefaultPaymentGateway>() {
            @Override
            public DefaultPaymentGateway createFromParcel(Parcel in) {
                DefaultPaymentGateway gateway = new DefaultPaymentGateway();
                gateway.upi = in.readInt();
                gateway.phonePe = in.readInt();
                gateway.googlePay = in.readInt();
                gateway.card = in.readInt();
                gateway.paytm = in.readInt();
                gateway.netBanking = in.readInt();
                return gateway;
            }

            @Override
            public DefaultPaymentGateway[] newArray(int size) {
                return new DefaultPaymentGateway[size];
            }
        };
    }
}
