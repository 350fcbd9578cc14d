package com.valmerix.datamodels;

import java.util.ArrayList;

/** The plans of a bundle on the older subscription screen, and the bundles it includes (its course filters). */
public class SubscriptionPlansResponse {
    private ArrayList<Plan> plans = new ArrayList<>();
    private ArrayList<ViewMorePlansModel.Filterforcourse> filterforcourse = new ArrayList<>();
    private long planMillisLeft;

    public ArrayList<Plan> getPlans() {
        return plans;
    }

    public ArrayList<ViewMorePlansModel.Filterforcourse> getFilterforcourse() {
        return filterforcourse;
    }

    /** How long the user's own plan still runs, in ms (0: none). */
    public long getPlanMillisLeft() {
        return planMillisLeft;
    }

    /** One plan: its title, purchase type and amount. */
    public static class Plan {
        public String title;
        public int type;
        public double amount;
    }
}
