/*
 * Models a checkout order parsed from a JSON object: amounts, addresses, items, shipping and
 * payment options, and a status mapped onto GBOrderStatusType. The JSON constructor builds the
 * nested models and copies the top-level phone into both addresses. It then resolves the selected
 * shipping method's display name, derives the list of shipping method ids and creates the stats
 * snapshot last. The query methods check whether a valid shipping method is selected or whether
 * payment methods exist. The Parcelable path carries only a subset of fields, so the rest are
 * null, zero or false after unparceling.
 */
package com.obvizo.v2.core.data.commerce.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.obvizo.v2.core.common.utils.Utils;
import com.obvizo.v2.core.data.stats.StatsManager;
import com.obvizo.v2.core.users.data.GBCustomerAddress;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class GBOrder extends AbsCommerceBaseModel implements Parcelable {

    public String orderNumber;
    public String status;
    public String createdAt;
    public List<GBVariantOrder> items;
    public String promoCode;
    public String bagId;
    public String userId;
    public String origin;
    public boolean acceptTerms;
    public boolean readyToPay;
    public double subtotal;
    public double taxRate;
    public double total;
    public double discount;
    public double taxAmount;
    public GBCustomerAddress shippingAddress;
    public GBCustomerAddress billingAddress;
    public String shippingAddressId;
    public String billingAddressId;
    public String email;
    public String vatNumber;
    public String phone;
    public String shippingMethodName;
    public String shippingMethod;
    public List<GBShippingMethod> availableShippingMethods;
    public GBOrderStatusType statusType;
    public ArrayList<String> listShippingMethodIDS;
    public GBPaymentServicesInfo availablePaymentMethods;
    public GBCheckoutPricingDetails pricingDetails;
    public String invoiceUrl;
    public String trackingUrl;
    public double shippingCost;
    /**
     * Built by setStatsOrder and not parceled, so it is null on an unparceled order.
     */
    private StatsManager.OrderStatsInfos statsOrder;
    private StatsManager.PaymentMethod statsPaymentMethod;
    /**
     * Starts as REGULAR and goes back to REGULAR on every setStatsOrder call.
     */
    private StatsManager.CheckoutPath statsCheckoutPath = StatsManager.CheckoutPath.REGULAR;
    public GBMercadoPagoOrderInfos mercadoPagoOrderInfos;
    public GBTransactionOrderInfo transactionOrderInfo;


    /**
     * Reads in exactly the order writeToParcel writes, so reordering either side corrupts every
     * later field. Fields not written, such as statusType, availablePaymentMethods, email, phone
     * and the address ids, keep their defaults.
     */
    protected GBOrder(Parcel in) {
        this.id = in.readString();
        this.orderNumber = in.readString();
        this.createdAt = in.readString();
        this.status = in.readString();
        this.total = in.readDouble();
        this.items = in.createTypedArrayList(GBVariantOrder.CREATOR);
        this.billingAddress = in.readParcelable(GBCustomerAddress.class.getClassLoader());
        this.shippingAddress = in.readParcelable(GBCustomerAddress.class.getClassLoader());
        this.shippingCost = in.readDouble();
        this.subtotal = in.readDouble();
        this.availableShippingMethods = in.createTypedArrayList(GBShippingMethod.CREATOR);
        this.shippingMethodName = in.readString();
        this.shippingMethod= in.readString();
        this.invoiceUrl= in.readString();
        this.pricingDetails = in.readParcelable(GBCheckoutPricingDetails.class.getClassLoader());
        this.trackingUrl = in.readString();
        this.discount= in.readDouble();
        this.mercadoPagoOrderInfos = in.readParcelable(GBMercadoPagoOrderInfos.class.getClassLoader());
        this.transactionOrderInfo = in.readParcelable(GBTransactionOrderInfo.class.getClassLoader());
    }


    public GBOrder(JSONObject order) {
        super(order);
        id = order.optString("id");
        // Keeps the text before the first dot and appends +00:00, which drops fractional seconds.
        // For example, 10:15:30.250 becomes 10:15:30+00:00. A value without a dot is kept whole,
        // and a missing key gives just +00:00.
        createdAt = order.optString("created_at").split("\\.")[0] + "+00:00";
        status = order.optString("status");
        // An empty or unmatched status maps to UNKNOWN.
        statusType = GBOrderStatusType.getTypeFromValue(status);
        acceptTerms = order.optBoolean("accept_terms");
        readyToPay = order.optBoolean("ready_to_pay");
        // optDouble returns NaN for a missing or non-numeric key, so these amounts can be NaN
        // rather than zero.
        subtotal = order.optDouble("subtotal");
        taxRate = order.optDouble("tax_rate");
        total = order.optDouble("total");
        promoCode = order.optString("promo_code");
        bagId = order.optString("bag_id");
        userId= order.optString("user_id");
        origin = order.optString("origin");
        discount = order.optDouble("discount");
        this.taxAmount = order.optDouble("tax_amount");
        // Each address stays null when its key is absent, while its *_address_id string is read
        // separately.
        JSONObject billing_address = order.optJSONObject("billing_address");
        if (billing_address != null) {
            billingAddress = new GBCustomerAddress(billing_address);
        }

        billingAddressId = order.optString("billing_address_id");
        JSONObject shipping_address = order.optJSONObject("shipping_address");
        if (shipping_address != null) {
            shippingAddress = new GBCustomerAddress(shipping_address);
        }

        shippingAddressId = order.optString("shipping_address_id");
        shippingMethod= order.optString("shipping_method");

        pricingDetails = new GBCheckoutPricingDetails(order.optJSONObject("pricing_details"));
        invoiceUrl = order.optString("invoice_url");
        orderNumber = order.optString("order_num");

        email = order.optString("email");
        trackingUrl = order.optString("shipping_tracking_url");

        phone = order.optString("phone");
        // Runs after both addresses are built. When Utils.isStringValid accepts the top-level
        // phone, that phone overwrites the phone number of whichever addresses exist.
        if (Utils.isStringValid(phone)) {
            if (billingAddress != null) billingAddress.phoneNumber = phone;
            if (shippingAddress != null) shippingAddress.phoneNumber = phone;
        }
        vatNumber = order.optString("vat_number");


        // Always a non-null list, empty when items is missing.
        items = new ArrayList<>();
        JSONArray order_items = order.optJSONArray("items");
        if (order_items != null) {
            for (int ind = 0; ind < order_items.length(); ind++) {
                items.add(new GBVariantOrder(order_items.optJSONObject(ind)));
            }
        }


        availableShippingMethods  = new ArrayList<>();
        JSONArray shippingMethods =order.optJSONArray("available_shipping_methods");
        if (shippingMethods != null) {
            for (int ind = 0; ind < shippingMethods.length(); ind++) {
                // The local shippingMethod shadows the field, so this.shippingMethod is the
                // selected id. When an entry's id matches it ignoring case, that entry's name
                // becomes shippingMethodName. If several entries match, the last one wins; if none
                // match, the name stays null.
                GBShippingMethod shippingMethod = new GBShippingMethod(shippingMethods.optJSONObject(ind));
                availableShippingMethods.add(shippingMethod);
                //Getting the hydrated name if the selected one is valid
                if (Utils.isStringValid(this.shippingMethod) && shippingMethod.id.equalsIgnoreCase(this.shippingMethod)) {
                    this.shippingMethodName = shippingMethod.name;
                }
            }
        }

        // Must come after the loop above, which fills availableShippingMethods; called earlier it
        // would return an empty list.
        listShippingMethodIDS = getListShippingMethodsIds();

        // Always constructed, so after JSON parsing availablePaymentMethods is non-null even
        // without the key.
        availablePaymentMethods = new GBPaymentServicesInfo(order.optJSONObject("available_payment_methods"));
        shippingCost = order.optDouble("shipping_cost");
        mercadoPagoOrderInfos = new GBMercadoPagoOrderInfos(order.optJSONObject("mercado_infos"));

        JSONArray jsonTrans = order.optJSONArray("transactions");
        // Only the first transaction is kept. A missing or empty array leaves transactionOrderInfo
        // null.
        if(jsonTrans != null && jsonTrans.length()>0){
            transactionOrderInfo = new GBTransactionOrderInfo(jsonTrans.optJSONObject(0));
        }
        // Runs last so the snapshot is built from the fully populated order. It also resets the
        // checkout path to REGULAR.
        setStatsOrder(this);
    }

    private  ArrayList<String> getListShippingMethodsIds()
    {
        ArrayList<String> list = new ArrayList<>();
        if (availableShippingMethods != null) {
            for (GBShippingMethod availableShippingMethod : availableShippingMethods) {
                list.add(availableShippingMethod.id);
            }
        }
        return list;
    }

    /**
     * Check if shippingMethodId exist in list availableShippingMethods
     * which shows if it is valid
     * @param shippingMethodId shippingMethodId
     * @return boolean
     */
    public  boolean isShippingMethodValid(String shippingMethodId)
    {
        // The match ignores case, so express and EXPRESS count as the same id. An empty method
        // list or a rejected id returns false without looping.
        if (hasShippingMethods() && Utils.isStringValid(shippingMethodId)) {
            for (GBShippingMethod availableShippingMethod : availableShippingMethods) {
                if (shippingMethodId.equalsIgnoreCase(availableShippingMethod.id)) return true;
            }
        }
        return false;
    }

    public boolean hasShippingMethods()
    {
        return availableShippingMethods != null && availableShippingMethods.size() > 0;
    }

    public boolean hasShippingMethodSelected()
    {
      return Utils.isStringValid(shippingMethod) && isShippingMethodValid(shippingMethod);
    }

    public boolean isSelectedShippingMethodValid()
    {
     return hasShippingMethods() && hasShippingMethodSelected();
    }

    /**
     * Returns false on an unparceled order, because availablePaymentMethods is not parceled.
     */
    public boolean hasPaymentMethods(){ return  availablePaymentMethods != null && availablePaymentMethods.getServices().size() > 0;  }

    public double getShippingCost()
    {
        // A positive shipping_cost wins. Otherwise, including NaN from a missing key (NaN > 0 is
        // false), the pricing details shipping total is used, and 0.0 is used when that is absent
        // too.
        if (shippingCost > 0) return shippingCost;
        else if (pricingDetails != null && pricingDetails.shipping != null) return  pricingDetails.shipping.total;
        return 0.0;
    }

    public List<GBVariantOrder> getItems() {
        return items;
    }

    public GBOrderStatusType getStatusType() {
        // Rebuilt lazily because the Parcel constructor does not restore statusType.
        if (statusType == null) statusType = GBOrderStatusType.getTypeFromValue(status);
        return statusType;
    }

    public boolean isAcceptTerms() {
        return acceptTerms;
    }

    public boolean isReadyToPay() {
        return readyToPay;
    }

    public double getSubtotal() {
        return subtotal;
    }

    public double getTaxRate() {
        return taxRate;
    }

    public double getTotal() {
        return total;
    }

    public String getPromoCode() {
        return promoCode;
    }

    public String getBagId() {
        return bagId;
    }

    public String getUserId() {
        return userId;
    }

    public String getOrigin() {
        return origin;
    }

    public double getDiscount() {
        return discount;
    }

    public double getTaxAmount() {
        return taxAmount;
    }

    public GBCustomerAddress getBillingAddress() {
        return billingAddress;
    }

    public GBCustomerAddress getShippingAddress() {
        return shippingAddress;
    }

    public String getShippingAddressId() {
        return shippingAddressId;
    }

    public String getBillingAddressId() {
        return billingAddressId;
    }


    public List<GBShippingMethod> getAvailableShippingMethods() {
        return availableShippingMethods;
    }

    public String getShippingMethod() {
        return shippingMethod;
    }

    public String getShippingMethodName() {
        return shippingMethodName;
    }

    public GBCheckoutPricingDetails getPricingDetails() {
        return pricingDetails;
    }

    public String getInvoiceUrl() {
        return invoiceUrl;
    }

    public String getOrderNumber() {
        return orderNumber;
    }

    public String getEmail() {
        return email;
    }

    public GBPaymentServicesInfo getAvailablePaymentMethods() {
        return availablePaymentMethods;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public ArrayList<String> getListShippingMethodIDS() {
        return listShippingMethodIDS;
    }

    public String getTrackingUrl() {
        return trackingUrl;
    }

    public StatsManager.OrderStatsInfos getStatsOrder() {
        return statsOrder;
    }

    /**
     * Every call resets statsCheckoutPath to REGULAR, so set any other path after this call, not
     * before.
     */
    public GBOrder setStatsOrder(GBOrder order) {
        this.statsOrder = new StatsManager.OrderStatsInfos(order);
        // Reset the stats checkout path to the regular one
        setStatsCheckoutPath(StatsManager.CheckoutPath.REGULAR);
        return this;
    }

    public StatsManager.PaymentMethod getStatsPaymentMethod() {
        return statsPaymentMethod;
    }

    public GBOrder setStatsPaymentMethod(StatsManager.PaymentMethod statsPaymentMethod) {
        this.statsPaymentMethod = statsPaymentMethod;
        return this;
    }

    public StatsManager.CheckoutPath getStatsCheckoutPath() {
        return statsCheckoutPath;
    }

    public GBOrder setStatsCheckoutPath(StatsManager.CheckoutPath statsCheckoutPath) {
        this.statsCheckoutPath = statsCheckoutPath;
        return this;
    }


    public GBMercadoPagoOrderInfos getMercadoPagoOrderInfos() {
        return mercadoPagoOrderInfos;
    }


    public GBTransactionOrderInfo getTransactionOrderInfo() {
        return transactionOrderInfo;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(orderNumber);
        dest.writeString(createdAt);
        dest.writeString(status);
        dest.writeDouble(total);
        dest.writeTypedList(items);
        dest.writeParcelable(billingAddress,flags);
        dest.writeParcelable(shippingAddress,flags);
        dest.writeDouble(shippingCost);
        dest.writeDouble(subtotal);
        dest.writeTypedList(availableShippingMethods);
        dest.writeString(shippingMethodName);
        dest.writeString(shippingMethod);
        dest.writeString(invoiceUrl);
        dest.writeParcelable(pricingDetails,flags);
        dest.writeString(trackingUrl);
        dest.writeDouble(discount);
        dest.writeParcelable(mercadoPagoOrderInfos,flags);
        dest.writeParcelable(transactionOrderInfo,flags);
    }

    @Override
    public int describeContents() {
        return 0;
    }


    public static final Creator<GBOrder> CREATOR = new Creator<GBOrder>() {
        @Override
        public GBOrder createFromParcel(Parcel in) {
            return new GBOrder(in);
        }

        @Override
        public GBOrder[] newArray(int size) {
            return new GBOrder[size];
        }
    };

    public enum  GBOrderStatusType  {

        CANCELLED("CANCELLED"),
        DELIVERED("DELIVERED"),
        EXPIRED("EXPIRED"),
        PAID("PAID"),
        RECOVERED("RECOVERED"),
        REFUND("REFUND"),
        FULFILLED("FULFILLED"),
        ONGOING("ONGOING"),
        PENDING("PENDING"),
        OFFLINEPAYMENT("OFFLINE_PAYMENT"),
        UNKNOWN("unknown");

        private String value;

        GBOrderStatusType(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }

        /**
         * Does a case-insensitive linear search over values(). For example, pending maps to
         * PENDING and offline_payment maps to OFFLINEPAYMENT. An invalid or unmatched string falls
         * back to UNKNOWN.
         */
        public static GBOrderStatusType getTypeFromValue(String value) {
            if (Utils.isStringValid(value)) {
                for (GBOrderStatusType orderStatusType : GBOrderStatusType.values()) {
                    if (orderStatusType.getValue().equalsIgnoreCase(value)) {
                        return orderStatusType;
                    }
                }
            }
            return UNKNOWN;
        }
    }
}
