package com.cyvino.athlete.logic.util.validations

import androidx.lifecycle.MutableLiveData

abstract class LiveDataSingleValidation<T>(protected val validationProperty : MutableLiveData<T>,
                                           resultData : MutableLiveData<Boolean>? = null,
                                           autoValidate: Boolean = false): LiveDataValidation() {
    private val resultProperty = resultData ?: MutableLiveData()

    private var constructed = false

    init {
        // observeForever delivers an existing value immediately and is never removed here. That
        // first delivery does not validate: a subclass's own fields are not set yet.
        validationProperty.observeForever {
            if (autoValidate && constructed) validate()
            notifyObserver()
        }
        constructed = true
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
