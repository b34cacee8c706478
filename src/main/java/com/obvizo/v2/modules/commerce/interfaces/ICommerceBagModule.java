package com.obvizo.v2.modules.commerce.interfaces;

import androidx.lifecycle.LiveData;

import com.obvizo.v2.core.data.commerce.models.GBBagVariant;

import java.util.List;

/**
 * The commerce module's bag: its variants, as they change, and how many there are.
 */
public interface ICommerceBagModule {

    /**
     * Observers are told each time the bag's variants change.
     */
    LiveData<List<GBBagVariant>> getLiveBagListVariants();

    /**
     * The current count, read without observing.
     */
    int getBagVariantsCount();
}
