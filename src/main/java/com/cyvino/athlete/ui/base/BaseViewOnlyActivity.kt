/*
 * Inflates the subclass's view binding in onCreate, sets its root as the content view and only
 * then calls initView, with the screen held in portrait. binding throws until onCreate has
 * assigned it, so subclasses may read it from initView on. setupToolbar makes the layout's
 * R.id.toolbar the action bar and does nothing when the layout has none.
 */
package com.cyvino.athlete.ui.base

import android.content.pm.ActivityInfo
import android.os.Bundle
import android.view.LayoutInflater
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.viewbinding.ViewBinding
import com.cyvino.athlete.R

/**
 * BaseActivity's binding and toolbar part for screens without a ViewModel.
 */
abstract class BaseViewOnlyActivity<V : ViewBinding> : AppCompatActivity() {

    private var _binding: V? = null
    protected val binding: V
        get() = _binding!!

    abstract val bindingInflater: (LayoutInflater) -> V
    protected abstract fun initView()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        _binding = bindingInflater.invoke(layoutInflater)
        setContentView(binding.root)
        initView()
    }

    protected fun setupToolbar(title: String?, showBack: Boolean, backIcon: Int? = null) {
        val toolbar = findViewById<Toolbar>(R.id.toolbar) ?: return
        setSupportActionBar(toolbar)
        supportActionBar?.title = title ?: ""
        supportActionBar?.setDisplayHomeAsUpEnabled(showBack)
        backIcon?.let { supportActionBar?.setHomeAsUpIndicator(it) }
        // The navigation icon calls onBackPressed whether or not showBack made it visible.
        toolbar.setNavigationOnClickListener { onBackPressed() }
    }
}
