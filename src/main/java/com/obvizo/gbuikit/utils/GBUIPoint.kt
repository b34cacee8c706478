/*
 * An immutable pair of integer x and y coordinates.
 */
package com.obvizo.gbuikit.utils

class GBUIPoint(val x: Int, val y: Int)
