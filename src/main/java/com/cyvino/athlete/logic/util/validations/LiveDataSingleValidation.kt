package com.cyvino.athlete.logic.util.validations

import androidx.lifecycle.MutableLiveData

abstract class LiveDataSingleValidation<T>(protected val validationProperty : MutableLiveData<T>,
                                           resultData : MutableLiveData<Boolean>? = null,
                                           autoValidate: Boolean = false): LiveDataValidation() {
    private val resultProperty = resultData ?: MutableLiveData()

    init {
        // observeForever delivers an existing value immediately and is never removed here, so
        // validation() can run during construction.
        validationProperty.observeForever {
            if (autoValidate) validate()
            notifyObserver()
        }
    }

    override fun validate() {
        resultProperty.value = validation(validationProperty.value)
    }

    override fun isValid(): Boolean {
        // False until validate() has run.
        return resultProperty.value ?: false
    }

    protected abstract fun validation(data: T?): Boolean
}
