package com.obvizo.gbuikit.components.edittext.validators

/**
 * Helper class to manage input validation.
 */
internal class GBUIInputValidatorHandler {

    /**
     * e.g. List<01_notEmpty, 02_haveValidEmail,...>
     */
    private val inputValidators: MutableList<GBUIInputValidator> = ArrayList()

    /**
     * @return true if the inputValidators list is empty
     */
    fun isEmpty() : Boolean {
        return inputValidators.isEmpty()
    }

    /**
     * Updates a validator error state.
     * @return A ValidatorResponse instance.
     */
    fun requestError(text: String, successText: String, forceUpdate: Boolean): GBUIValidatorResponse {
        // Validators are checked in list order, and the first failing one decides the message.
        for( validator in inputValidators ) {
            // A validator runs only when forced or after it has failed once.
            val isUpdateAuthorized = forceUpdate || validator.alwaysUpdated

            if( isUpdateAuthorized && !validator.isInputValid(text) )
            {
                // Once set, this is never cleared here, so the validator keeps running on every
                // later call.
                validator.alwaysUpdated = true
                return GBUIValidatorResponse(true, validator.errorMessage)
            }
        }
        // Also returned when the list is empty.
        return GBUIValidatorResponse(false, successText);
    }
}
