/*
 * Combines child validations with OR or AND and stores the result in resultProperty. A change in
 * any child notifies this object's own observers, revalidating first when autoValidate is set, so
 * composites can nest.
 */
package com.cyvino.athlete.logic.util.validations

import androidx.lifecycle.MutableLiveData

class LiveDataCompositeValidation(
    private val validations: Array<LiveDataValidation>,
    private val operator : Int = OPERATOR_OR,
    resultData : MutableLiveData<Boolean>? = null,
    autoValidate: Boolean = false
): LiveDataValidation() {
    /**
     * Passing resultData lets callers observe the result; setting value requires the main thread.
     */
    private val resultProperty = resultData ?: MutableLiveData()

    /**
     * Declared before init, so the observer already exists when it is registered with every child.
     */
    private val liveDataObserver = object : ILiveDataValidationObserver {
        override fun onChange() {
            if (autoValidate) validate()
            notifyObserver()
        }
    }

    companion object {
        const val OPERATOR_OR = 1
        const val OPERATOR_AND = 2
    }

    init {
        for (v in validations) {
            v.addObserverToLiveData(liveDataObserver)
        }
    }

    override fun validate() {
        // OR starts false and AND starts true. Every child is validated without a short cut, so
        // each child's result stays current; for example, OR over [false, true] gives false, then
        // true.
        var result: Boolean = operator != OPERATOR_OR

        for (v in validations) {
            v.validate()
            when(operator) {
                OPERATOR_OR -> result = result or v.isValid()
                OPERATOR_AND -> result = result and v.isValid()
            }
        }

        resultProperty.value = result
    }

    /**
     * False until validate has run.
     */
    override fun isValid(): Boolean {
        return resultProperty.value ?: false
    }
}
