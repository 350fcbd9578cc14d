package com.valmerix.datamodels;

import java.text.DecimalFormat;
import java.util.ArrayList;

/** The plans a bundle is sold in. */
public class ViewMorePlansModel {
    private ArrayList<PlanItem> plans = new ArrayList<>();
    private String currencyType;

    /** The currency the plans are priced in. */
    public String getCurrencyType() {
        return currencyType;
    }

    public ArrayList<PlanItem> getPlans() {
        return plans;
    }

    /** One plan: its duration (type: 1 a month, 2 a year, 3 two years), price and price a month. */
    public static class PlanItem {
        private String title;
        private int type;
        private String price;
        private String showingprice;
        private String perMonthAmount;
        private String message;
        private boolean selected;
        private boolean bestValue;
        private String shortMessage;

        public String getTitle() {
            return title;
        }

        public int getType() {
            return type;
        }

        public String getPrice() {
            return price;
        }

        /** The price before the offer, struck through where it is higher; null when there is none. */
        public String getShowingprice() {
            return showingprice;
        }

        public String getPerMonthAmount() {
            return perMonthAmount;
        }

        public String getMessage() {
            return message;
        }

        /** The price as shown, without a fraction when it is whole. */
        public String getPriceText() {
            return new DecimalFormat("#.##").format(Double.parseDouble(price));
        }

        // The plans popup's names (PlanPopupAdapter).
        public String name() {
            return title;
        }

        /** Whether this is the plan marked best value (its row shows the badge and message). */
        public boolean isBestValue() {
            return bestValue;
        }

        public Double getMonthlyPrice() {
            return perMonthAmount == null ? null : Double.parseDouble(perMonthAmount);
        }

        public String perMonthMessage() {
            return message;
        }

        public String getShortMessage() {
            return shortMessage;
        }

        /** The price before the offer; 0 when there is none. */
        public double getOriginalPrice() {
            return showingprice == null || showingprice.isEmpty() ? 0.0 : Double.parseDouble(showingprice);
        }

        public double getDiscountedPrice() {
            return Double.parseDouble(price);
        }

        /** The plan's duration as its row's tag: 1 (a month) shows no price a month. */
        public int getTagType() {
            return type;
        }

        public boolean isSelected() {
            return selected;
        }

        public void setSelected(boolean selected) {
            this.selected = selected;
        }

        public void clearSelection() {
            selected = false;
        }
    }

    /** A course bundle a plan includes, offered as a filter on the subscription screen. */
    public static class Filterforcourse {
        private Integer bundleId;
        private String name;

        public Integer getBundleId() {
            return bundleId;
        }

        public String getName() {
            return name;
        }
    }
}
