package com.obvizo.v2.core.data.links;

/**
 * What a link being opened carries along while its target item loads (IDataManager.getItemById, getItemByUrl, getUser).
 */
public class GBLinkContextBundle {
}
