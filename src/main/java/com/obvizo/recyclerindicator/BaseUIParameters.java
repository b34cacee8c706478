package com.obvizo.recyclerindicator;

/**
 * The base of the UI parameters an indicator computes for its cells: the adapter computes them once
 * per indicator parameter id and hands the same object to every initCell and refreshCell.
 */
public abstract class BaseUIParameters {
}
