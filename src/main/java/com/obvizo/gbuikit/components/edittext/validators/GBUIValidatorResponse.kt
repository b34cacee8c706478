package com.obvizo.gbuikit.components.edittext.validators

/**
 * Small class holding the state of a validator
 */
internal class GBUIValidatorResponse(val isError: Boolean, val message: String)
