package com.obvizo.v2.core.data.commerce.models;

/**
 * A variant in the commerce module's bag.
 */
public class GBBagVariant extends AbsCommerceBaseModel {
}
