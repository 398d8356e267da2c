/*
 * Tests the app's compound views and grid decorations inside a ThemedActivity started for each
 * test instance. The progress layout and AddView are either inflated from app layouts or built by
 * declare with given attributes, and their child views are then checked for text and visibility.
 * grid builds a RecyclerView of 7 blank items in 3 columns, measured and laid out at exactly 300
 * by 300 px. Decorations are then checked through the layout manager's bottom insets and by
 * drawing onto a Canvas that records only vertical lines.
 */
package com.cyvino.athlete.ui.utils

import android.graphics.Canvas
import android.graphics.Paint
import android.view.View
import android.view.View.MeasureSpec
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.cyvino.athlete.R
import com.cyvino.athlete.databinding.FragmentStatsBinding
import com.cyvino.athlete.databinding.ItemAddActionBinding
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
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

        // An empty string counts as no text, so the label is hidden again rather than shown empty.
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

    @Test
    fun addViewDeclaredWithAnIconShowsIt() {
        // declare builds the view with only this attribute, as a layout would, and then calls
        // onFinishInflate, so an icon given only by attribute must reach the image view.
        val addView = activity.declare<AddView>(R.attr.icon to "@drawable/ic_close_24")
        assertEquals(View.VISIBLE, addView.binding.imageView.visibility)
        assertNotNull(addView.binding.imageView.drawable)
    }

    /** 7 items in 3 columns, 300px wide, laid out with the decoration. */
    private fun grid(decoration: RecyclerView.ItemDecoration) = RecyclerView(activity).apply {
        layoutManager = GridLayoutManager(activity, 3)
        adapter = object : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            override fun getItemCount() = 7
            override fun onCreateViewHolder(parent: ViewGroup, type: Int) = object : RecyclerView.ViewHolder(View(activity)) {}
            override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) = Unit
        }
        addItemDecoration(decoration)
        val exactly300 = MeasureSpec.makeMeasureSpec(300, MeasureSpec.EXACTLY)
        measure(exactly300, exactly300)
        layout(0, 0, 300, 300)
    }

    /**
     * One entry per laid-out child, giving the bottom inset the decoration set for it; the test
     * expects all 7 children to be laid out.
     */
    private val RecyclerView.bottomGaps get() = (0 until childCount).map { layoutManager!!.getBottomDecorationHeight(getChildAt(it)) }

    @Test
    fun gridDecorationsLeaveOnlyTheLastRowWithoutABottomGapAndDrawInTheGaps() {
        val multiColumn = GridItemDecoration.Orientation.MultiColumn()
        val gap = 12 // multiline_space at mdpi
        // With 7 items in 3 columns, the rows hold items 1-3, 4-6 and 7; only item 7 is in the
        // last row, so only it gets no bottom gap.
        val rows = listOf(gap, gap, gap, gap, gap, gap, 0)
        val space = R.dimen.multiline_space
        assertEquals(rows, grid(GridItemDecoration.Spaces.create(activity, multiColumn, space)).bottomGaps)

        val divider = grid(GridItemDecoration.Divider.create(activity, multiColumn, R.color.colorSecondary, space))
        assertEquals(rows, divider.bottomGaps)
        val verticalLines = mutableSetOf<Float>()
        divider.draw(object : Canvas() {
            override fun drawLine(startX: Float, startY: Float, stopX: Float, stopY: Float, paint: Paint) {
                if (startX == stopX) verticalLines += startX
            }
        })
        assertEquals("centred in the gaps at 100-112 and 200-212, left of columns 2 and 3", setOf(106f, 206f), verticalLines)
    }
}
