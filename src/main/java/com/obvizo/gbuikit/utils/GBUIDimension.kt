/*
 * Immutable pair of an integer width w and height h.
 */
package com.obvizo.gbuikit.utils

class GBUIDimension(val w : Int, val h : Int)
