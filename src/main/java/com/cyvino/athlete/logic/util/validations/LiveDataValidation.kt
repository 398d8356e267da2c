/*
 * Base for validations that tell registered observers when their data changes. Observers are
 * called in the order they were added, and an observer added twice is called twice.
 */
package com.cyvino.athlete.logic.util.validations

abstract class LiveDataValidation : DataValidationLogic {
    private val dataChangeObservers = ArrayList<ILiveDataValidationObserver>()

    fun addObserverToLiveData(observer: ILiveDataValidationObserver) {
        dataChangeObservers.add(observer)
    }

    protected fun notifyObserver() {
        for (observer in dataChangeObservers) {
            observer.onChange()
        }
    }

    interface ILiveDataValidationObserver {
        fun onChange()
    }
}
