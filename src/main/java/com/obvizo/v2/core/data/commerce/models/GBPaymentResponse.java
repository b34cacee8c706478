/*
 * Parses a payment reply into an order number, a PaymentStatus, an email and two candidate
 * redirect URLs. getFinalRedirectUrl then picks which URL to follow.
 */
package com.obvizo.v2.core.data.commerce.models;

import com.obvizo.v2.core.common.utils.Utils;

import org.json.JSONObject;

public class GBPaymentResponse extends AbsCommerceBaseModel {

    public String orderNum;
    public PaymentStatus status;
    public String email;
    private String redirectUrl;
    private String approvalUrl;


    public GBPaymentResponse(JSONObject json){

        super(json);
        // A null object leaves every field null, status included.
        if(json != null){
            orderNum = json.optString("order_num");
            status = PaymentStatus.getTypeByValue(json.optString("status"));
            email = json.optString("email");
            redirectUrl = json.optString("redirect_url");
            approvalUrl = json.optString("approval_url");
        }
    }

    /**
     * Prefers redirect_url, then approval_url, and returns null when Utils.isStringValid rejects
     * both.
     */
    public String getFinalRedirectUrl(){
        if(Utils.isStringValid(redirectUrl)){
            return redirectUrl;
        } else if (Utils.isStringValid(approvalUrl)){
            return approvalUrl;
        } else{
            return null;
        }
    }

    public enum PaymentStatus{

        SUCCESS("success"),
        PENDING("pending"),
        OFFLINEPAYMENT("offline_payment"),
        FAILED("failed"),
        UNKNOWN("unknown");

        public String value;

        private PaymentStatus(String stat) {
            value = stat;
        }

        /**
         * Matches the value strings ignoring case, and anything else gives UNKNOWN; for example,
         * FAILED maps to FAILED. val must be non-null, which holds for the constructor's call
         * because optString returns an empty string, not null, for a missing key.
         */
        public static PaymentStatus getTypeByValue(String val) {

            if (val.equalsIgnoreCase(PaymentStatus.SUCCESS.value)) {
                return PaymentStatus.SUCCESS;
            } else if (val.equalsIgnoreCase(PaymentStatus.PENDING.value)) {
                return PaymentStatus.PENDING;
            } else if (val.equalsIgnoreCase(PaymentStatus.OFFLINEPAYMENT.value)) {
                return PaymentStatus.OFFLINEPAYMENT;
            } else if (val.equalsIgnoreCase(PaymentStatus.FAILED.value)) {
                return PaymentStatus.FAILED;
            } else {
                return PaymentStatus.UNKNOWN;
            }
        }
    }
}
