/*
 * Base ViewModel that gathers RxJava subscriptions in one CompositeDisposable and disposes all of
 * them when the ViewModel is cleared.
 */
package com.cyvino.athlete.ui.base

import androidx.lifecycle.ViewModel
import io.reactivex.disposables.CompositeDisposable

abstract class BaseViewModel : ViewModel() {

    protected val compositeDisposable = CompositeDisposable()

    protected  val TIMBER_TAG = this.javaClass.simpleName + ": %s"

    override fun onCleared() {
        super.onCleared()
        compositeDisposable.dispose()
    }

}
