package com.cyvino.athlete.ui.utils

import android.view.View
import com.cyvino.athlete.databinding.FragmentStatsBinding
import com.cyvino.athlete.databinding.ItemAddActionBinding
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class CompoundViewsTest {

    private val activity = ThemedActivity.start()

    @Test
    fun progressLayoutShowsItsTextOnlyWhenThereIsOne() {
        val loader = FragmentStatsBinding.inflate(activity.layoutInflater).loader
        assertEquals("overlay alpha from the layout", 0.7f, loader.binding.backgroundHolder.alpha, 0.001f)
        assertEquals(View.GONE, loader.binding.text.visibility)

        loader.setText("Uploading")
        assertEquals(View.VISIBLE, loader.binding.text.visibility)
        assertEquals("Uploading", loader.binding.text.text.toString())

        loader.setText("")
        assertEquals(View.GONE, loader.binding.text.visibility)
    }

    @Test
    fun addViewShowsItsLabelAndHidesAMissingIcon() {
        val addView = ItemAddActionBinding.inflate(activity.layoutInflater).root
        addView.setup(null, "Training note")
        assertEquals("Training note", addView.binding.textView.text.toString())
        assertEquals(View.GONE, addView.binding.imageView.visibility)
    }
}
