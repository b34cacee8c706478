/*
 * Empty type that GBCustomer stores and returns as its payment data.
 */
package com.obvizo.v2.core.users.data;

public class GBCustomerStripeData {
}
