/*
 * Models a commerce customer filled from a JSON object by refreshCustomerFromJson. That method
 * copies the contact fields and rebuilds an id-keyed map of GBCustomerAddress entries from
 * shipping_address. The address helpers and getAllAddresses read that map, so
 * refreshCustomerFromJson must have run before getAllAddresses or getShippingAddress is used. The
 * id field comes from AbsCommerceBaseModel, and the stripe data is attached separately through
 * setPaymentData.
 */
package com.obvizo.v2.core.users.data;

import com.obvizo.v2.core.common.utils.GBLog;
import com.obvizo.v2.core.common.utils.Utils;
import com.obvizo.v2.core.data.commerce.models.AbsCommerceBaseModel;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class GBCustomer extends AbsCommerceBaseModel {

    private static final String TAG = GBCustomer.class.getSimpleName();
    private String firstName;
    private String lastName;
    private String email;
    private String phone;

    private String bday;

    //address of customer
    private Map<String, GBCustomerAddress> addressesMap;
    private String defaultAddress;

    private GBCustomerStripeData stripeData;

    public void refreshCustomerFromJson(JSONObject jObj) {
        // Scalar fields are overwritten only when their key is present, so a repeat call with
        // fewer keys keeps the earlier values.
        if (jObj.has("id")) {
            id = jObj.optString("id");
        }

        if (jObj.has("first_name")) {
            firstName = jObj.optString("first_name", "");
        }
        if (jObj.has("last_name")) {
            lastName = jObj.optString("last_name", "");
        }
        if (jObj.has("email")) {
            email = jObj.optString("email", "");
        }
        if (jObj.has("phone")) {
            phone = jObj.optString("phone", "");
        }
        if (jObj.has("bday")) {
            bday = jObj.optString("bday", "");
        }

        // Unlike the scalars, the address map is replaced on every call. LinkedHashMap keeps the
        // array order, and a repeated id replaces the earlier address while keeping its first
        // position.
        addressesMap = new LinkedHashMap<>();
        if (jObj.has("shipping_address")) {
            final JSONArray addressesArray = jObj.optJSONArray("shipping_address");
            if (addressesArray != null && addressesArray.length() > 0) {
                for (int i = 0; i < addressesArray.length(); i++) {
                    final GBCustomerAddress address = new GBCustomerAddress(addressesArray.optJSONObject(i));
                    addressesMap.put(address.getId(), address);
                }
            }
        }

        if (jObj.has("default_shipping_address")) {
            defaultAddress = jObj.optString("default_shipping_address", "");
        }
    }

    @Override
    public String getId() {
        return id;
    }

    public String getFirstName() {
        return firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public String getEmail() {
        return email;
    }

    public String getPhone() {
        return phone;
    }

    public String getBday() {
        return bday;
    }

    public boolean hasAddress() {
        return (addressesMap != null && !addressesMap.isEmpty());
    }

    public List<GBCustomerAddress> getAllAddresses() {
        return new ArrayList<>(addressesMap.values());
    }

    public GBCustomerAddress getShippingAddress(String addressId) {
        return addressesMap.get(addressId);
    }

    public String getDefaultAddress() {
        return defaultAddress;
    }

    public boolean isAddressValid(String id) {
        // True only when id passes Utils.isStringValid and is a key of the address map.
        return Utils.isStringValid(id) && addressesMap != null && addressesMap.keySet().contains(id);
    }

    public String getFullName() {
        // Joined with one space, e.g. "Ann" and "Lee" give "Ann Lee".
        return firstName + " " + lastName;
    }

    public String getFormattedBday(String outputFormat) {
        if (Utils.isStringNonNull(bday)) {
            final Calendar outputcal = Calendar.getInstance();
            // Expects yyyy-MM-dd; for example bday "1990-04-12" with outputFormat "dd/MM/yyyy"
            // gives "12/04/1990". A parse failure is logged and, like a missing bday, yields an
            // empty string.
            final SimpleDateFormat inputDate = new SimpleDateFormat("yyyy'-'MM'-'dd", Locale.getDefault());
            try {
                outputcal.setTime(inputDate.parse(bday));
                return new SimpleDateFormat(outputFormat, Locale.getDefault()).format(outputcal.getTime());
            } catch (Exception e) {
                GBLog.e(TAG, "Impossible to parse displayed birthday", e);
            }
        }
        return "";
    }

    //stripe
    public GBCustomerStripeData getStripeData() {
        return stripeData;
    }

    public void setPaymentData(GBCustomerStripeData stripeData) {
        this.stripeData = stripeData;
    }

}
