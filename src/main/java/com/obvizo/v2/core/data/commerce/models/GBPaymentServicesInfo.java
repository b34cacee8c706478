/*
 * Turns the services array of a payment-methods object into PaymentType values sorted by a fixed
 * priority, and keeps a parallel list of their names. Unrecognised names become UNKNOWN, which
 * sorts last. So listServicesNames holds canonical names in priority order rather than the raw
 * input strings.
 */
package com.obvizo.v2.core.data.commerce.models;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

import org.json.JSONArray;
import org.json.JSONObject;

public class GBPaymentServicesInfo {

    /**
     * Non-null after construction even for a null object, so size() can be called directly.
     */
    private ArrayList<PaymentType> services;
    public ArrayList<String> listServicesNames;

    public GBPaymentServicesInfo(JSONObject jsonObject) {
        services = new ArrayList<>();
        listServicesNames = new ArrayList<>();
        if (jsonObject != null){
            if (jsonObject.has("services")) {
                JSONArray jsonServicesArray = jsonObject.optJSONArray("services");
                // Duplicates are kept, and unrecognised names become UNKNOWN entries.
                for (int i = 0; i < jsonServicesArray.length(); i++) {
                    services.add(PaymentType.getTypeByName(jsonServicesArray.optString(i)));
                }
            }
            // Collections.sort is stable, so entries of equal priority, such as SANDBOX and
            // CLASSIC or repeated types, keep their input order. For example, paypal, stripe, foo
            // sorts to STRIPE, PAYPAL, UNKNOWN and gives the names stripe, paypal, unknown.
            Collections.sort(services, new PaymentType.PaymentTypeComparator());
            for(PaymentType paymentType : services){
                listServicesNames.add(paymentType.serviceName);

            }

            String stripeCountry = jsonObject.optString("stripe_country", "");
            String stripePublicKey = jsonObject.optString("stripe_public_key", "");
            String stripeAccountID = jsonObject.optString("stripe_account_id", "");
            String mGooglePayGmerchantID = jsonObject.optString("gpay_merchant_id", "");
        }
    }

    /**
     * payment types we support
     */
    public enum PaymentType {
        STRIPE("stripe"),
        PAYPAL("paypal"),
        MERCADOPAGO("mercado"),
        APPLEPAY("apple_pay"),
        GPAY("google_pay"),
        OFFLINE("offline"),
        SANDBOX("sandbox"),
        CLASSIC("classic"),
        ONECLICK("one_click"),
        CB_ONECLICK("cb_one_click"),
        UNKNOWN("unknown");

        public String serviceName;

        PaymentType(String name) {
            serviceName = name;
        }

        /**
         * Gives the sort priority used by PaymentTypeComparator, where lower comes first. SANDBOX
         * and CLASSIC share 6, and any type without a case gets 9.
         */
        public int getIndexPosition() {
            switch (this) {
                case STRIPE:
                    return 0;
                case MERCADOPAGO:
                    return 1;
                case ONECLICK:
                    return 3;
                case PAYPAL:
                    return 2;
                case GPAY:
                    return 4;
                case OFFLINE:
                    return 5;
                case SANDBOX:
                case CLASSIC:
                    return 6;
                case APPLEPAY:
                    return 7;
                case CB_ONECLICK:
                    return 8;
                default:
                    return 9;
            }
        }

        public static class PaymentTypeComparator implements Comparator<PaymentType> {

            @Override
            public int compare(PaymentType paymentOne, PaymentType paymentTwo) {
                // Subtracting cannot overflow because priorities range from 0 to 9. A negative
                // result puts paymentOne first.
                return paymentOne.getIndexPosition() - paymentTwo.getIndexPosition();
            }

        }

        /**
         * Matches names ignoring case. Null or unmatched names give UNKNOWN, so the result is
         * never null.
         */
        public static PaymentType getTypeByName(String name) {
            if (name != null) {
                if (name.equalsIgnoreCase(PaymentType.STRIPE.serviceName)) {
                    return PaymentType.STRIPE;
                } else if (name.equalsIgnoreCase(PaymentType.MERCADOPAGO.serviceName)) {
                    return PaymentType.MERCADOPAGO;
                } else if (name.equalsIgnoreCase(PaymentType.PAYPAL.serviceName)) {
                    return PaymentType.PAYPAL;
                } else if (name.equalsIgnoreCase(PaymentType.GPAY.serviceName)) {
                    return PaymentType.GPAY;
                } else if (name.equalsIgnoreCase(PaymentType.OFFLINE.serviceName)) {
                    return PaymentType.OFFLINE;
                } else if (name.equalsIgnoreCase(PaymentType.SANDBOX.serviceName)) {
                    return PaymentType.SANDBOX;
                } else if (name.equalsIgnoreCase(PaymentType.CLASSIC.serviceName)) {
                    return PaymentType.CLASSIC;
                } else if (name.equalsIgnoreCase(PaymentType.ONECLICK.serviceName)) {
                    return PaymentType.ONECLICK;
                } else if (name.equalsIgnoreCase(PaymentType.CB_ONECLICK.serviceName)) {
                    return PaymentType.CB_ONECLICK;
                } else {
                    return PaymentType.UNKNOWN;
                }
            } else {
                return PaymentType.UNKNOWN;
            }
        }
    }

    /**
     * Returns the field itself, so changes a caller makes to the list affect this object.
     */
    public ArrayList<PaymentType> getServices() {
        return services;
    }

}
