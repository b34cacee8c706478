/*
 * Marker interface with no methods, usable only as a type tag.
 */
package com.obvizo.v2.core.data.content;

public interface GBJsonable {
}
