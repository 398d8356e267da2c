package com.cyvino.athlete.ui.utils

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.view.View
import androidx.annotation.ColorRes
import androidx.annotation.DimenRes
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * An ItemDecoration allows the application to add a special drawing and layout offset
 * to specific item views from the adapter's data set. This can be useful for drawing dividers
 * between items, highlights, visual grouping boundaries and more.
 *
 * All ItemDecorations are drawn in the order they were added, before the item
 * views (in [ItemDecoration.onDraw] and after the items (in [ItemDecoration.onDrawOver]).
 */
sealed class GridItemDecoration private constructor(protected val orientation: Orientation) : RecyclerView.ItemDecoration() {

    /**
     * Implementation of GridItemDecoration drawing dividers between items
     */
    class Divider private constructor(
        context: Context,
        orientation: Orientation,
        @ColorRes val colorResId: Int,
        @DimenRes thicknessResId: Int,
        @DimenRes marginStart: Int? = null,
        @DimenRes marginEnd: Int? = null
    ) : GridItemDecoration(orientation) {

        /**
         * A null resource id means no margin on that end; otherwise the id is read once here as
         * whole pixels.
         */
        private val marginStart: Int = marginStart?.let { context.resources.getDimensionPixelSize(it) } ?: 0
        private val marginEnd: Int = marginEnd?.let { context.resources.getDimensionPixelSize(it) } ?: 0

        /**
         * The stroke width is also the gap that getItemOffsets reserves, so the line and its gap
         * share one thickness.
         */
        private val paint: Paint = Paint().apply {
            color = ContextCompat.getColor(context, colorResId)
            strokeWidth = context.resources.getDimension(thicknessResId)
        }

        override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
            // Both values are Doubles so the span checks below can use % and compare against 0.0
            // directly.
            val position = parent.getChildAdapterPosition(view).toDouble()
            val itemCount = state.itemCount.toDouble()

            with(outRect) {
                when (orientation) {
                    is Orientation.Vertical -> {
                        // the last item don't have a divider
                        if (position == itemCount - 1) {
                            bottom = 0
                            top = 0
                        } else {
                            // The float stroke width is truncated for the offset, e.g. 2.7px
                            // reserves 2px.
                            bottom = paint.strokeWidth.toInt()
                            top = 0
                        }
                    }
                    is Orientation.MultiColumn -> {
                        // MultiColumn requires a GridLayoutManager; any other layout manager makes
                        // this cast throw.
                        val spanCount = (parent.layoutManager as GridLayoutManager).spanCount.toDouble()

                        // Items before this threshold, the item count less the size of the last
                        // row, get a bottom gap. Example: 7 items in 3 spans give 7 - (6 % 3 + 1)
                        // = 6, so positions 0–5 get the gap and the last row, 6, does not.
                        if (position < itemCount - ((itemCount - 1) % spanCount + 1)) {
                            bottom = paint.strokeWidth.toInt()
                            top = 0
                        } else {
                            bottom = 0
                            top = 0
                        }

                        // calculation for vertical dividers
                        if (position % spanCount == 0.0) {
                            // Positions that are a multiple of the span count (0, 3, 6 with 3
                            // spans) are the first column and get no left gap.
                            left = 0
                        } else {
                            left = paint.strokeWidth.toInt()
                        }
                    }
                    is Orientation.Horizontal -> {
                        // the last item don't have a divider
                        if (position == itemCount - 1) {
                            right = 0
                            left = 0
                        } else {
                            right = paint.strokeWidth.toInt()
                            left = 0
                        }
                    }
                }
            }
        }

        override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
            // Lines are stroked centred on their coordinate, so shifting by half the thickness
            // keeps the stroke below the view. A 4px stroke drawn at bottom + 2 covers bottom to
            // bottom + 4.
            val halfPadding = (paint.strokeWidth / 2).toInt()
            val itemCount = state.itemCount.toDouble()

            // Only attached children are visited; the last-item checks use the adapter position,
            // not the child index.
            for (i in 0 until parent.childCount) {
                val child = parent.getChildAt(i)
                val position = parent.getChildAdapterPosition(child).toDouble()

                when (orientation) {
                    is Orientation.Vertical -> {
                        // the last item don't have a divider
                        if (position != itemCount - 1) {
                            drawHorizontalDivider(c, child, halfPadding)
                        }
                    }
                    is Orientation.Horizontal -> {
                        // the last item don't have a divider
                        if (position != itemCount - 1) {
                            drawVerticalDivider(c, child, halfPadding)
                        }
                    }
                    is Orientation.MultiColumn -> {
                        // Uses the same GridLayoutManager cast and the same row and column
                        // conditions as getItemOffsets.
                        val spanCount = (parent.layoutManager as GridLayoutManager).spanCount.toDouble()

                        // the item don't have a bottom divider if it is in last row
                        if (position < itemCount - ((itemCount - 1) % spanCount + 1)) {
                            drawHorizontalDivider(c, child, halfPadding)
                        }

                        // the item don't have a vertical divider if it is in first column; the gap
                        // is on the item's left, so the line goes there: right - width - half
                        if (position % spanCount != 0.0) {
                            drawVerticalDivider(c, child, -child.width - halfPadding)
                        }
                    }
                }
            }
        }

        /**
         * Draws a line under the view. marginStart shortens it from the left and marginEnd from
         * the right.
         */
        private fun drawHorizontalDivider(c: Canvas, view: View, offset: Int) {
            c.drawLine(
                view.left.toFloat() + marginStart,
                (view.bottom + offset).toFloat(),
                view.right.toFloat() - marginEnd,
                (view.bottom + offset).toFloat(),
                paint
            )
        }

        /**
         * Draws a line offset px right of the view's right edge; a negative offset moves it left.
         * marginStart shortens it from the top and marginEnd from the bottom.
         */
        private fun drawVerticalDivider(c: Canvas, view: View, offset: Int) {
            c.drawLine(
                view.right.toFloat() + offset,
                view.top.toFloat() + marginStart,
                view.right.toFloat() + offset,
                view.bottom.toFloat() - marginEnd,
                paint
            )
        }

        companion object {
            /**
             * Colour, thickness and margins are resolved once, when the decoration is created.
             */
            fun create(
                context: Context,
                orientation: Orientation,
                @ColorRes colorResId: Int,
                @DimenRes thicknessResId: Int,
                @DimenRes marginStart: Int? = null,
                @DimenRes marginEnd: Int? = null
            ): Divider {
                return Divider(
                    context,
                    orientation,
                    colorResId,
                    thicknessResId,
                    marginStart,
                    marginEnd
                )
            }
        }
    }

    /**
     * Implementation of GridItemDecoration adding spaces between all sides of all items
     */
    class Spaces private constructor(
        context: Context,
        orientation: Orientation,
        @DimenRes
        verticalSpaceDimenResId: Int?,
        @DimenRes
        horizontalSpaceDimensionResId: Int?
    ) : GridItemDecoration(orientation) {

        /**
         * A null id gives 0px, so that axis gets no space.
         */
        private val spaceVertical: Int = verticalSpaceDimenResId?.let { context.resources.getDimensionPixelSize(it) } ?: 0
        private val spaceHorizontal: Int = horizontalSpaceDimensionResId?.let { context.resources.getDimensionPixelSize(it) } ?: 0

        override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
            val position = parent.getChildAdapterPosition(view).toDouble()
            val itemCount = state.itemCount.toDouble()

            with(outRect) {
                when (orientation) {
                    is Orientation.Vertical -> {
                        // the last item don't have offset
                        if (position == itemCount - 1) {
                            bottom = 0
                            top = 0
                        } else {
                            // Only the bottom is set and the next item's top stays 0, so two
                            // neighbours are one space apart, not two.
                            bottom = spaceVertical
                            top = 0
                        }
                    }
                    is Orientation.MultiColumn -> {
                        val spanCount = (parent.layoutManager as GridLayoutManager).spanCount.toDouble()

                        if (position < itemCount - ((itemCount - 1) % spanCount + 1)) {
                            bottom = spaceVertical
                            top = 0
                        } else {
                            bottom = 0
                            top = 0
                        }

                        // calculation for horizontal spaces
                        if (position % spanCount == 0.0) {
                            left = 0
                        } else {
                            left = spaceHorizontal
                        }
                    }
                    is Orientation.Horizontal -> {
                        // the last item don't have a space
                        if (position == itemCount - 1) {
                            right = 0
                            left = 0
                        } else {
                            right = spaceHorizontal
                            left = 0
                        }
                    }
                }
            }
        }

        companion object {
            fun create(
                context: Context,
                orientation: Orientation,
                @DimenRes
                spaceDimenResId: Int
            ): Spaces {
                // One dimension feeds the axes that the orientation uses: vertical only,
                // horizontal only, or both for MultiColumn.
                return when (orientation) {
                    is Orientation.Vertical -> Spaces(
                        context,
                        orientation,
                        verticalSpaceDimenResId = spaceDimenResId,
                        horizontalSpaceDimensionResId = null
                    )
                    is Orientation.Horizontal -> Spaces(
                        context,
                        orientation,
                        verticalSpaceDimenResId = null,
                        horizontalSpaceDimensionResId = spaceDimenResId
                    )
                    is Orientation.MultiColumn -> Spaces(
                        context,
                        orientation,
                        verticalSpaceDimenResId = spaceDimenResId,
                        horizontalSpaceDimensionResId = spaceDimenResId
                    )
                }
            }
        }
    }

    /**
     * Orientations of GridItemDecoration
     */
    sealed class Orientation(val key: Int) {
        /**
         * Vertical orientation
         */
        class Vertical : Orientation(key = 0)

        /**
         * Horizontal orientation
         */
        class Horizontal : Orientation(key = 1)

        /**
         * 2D orientation (vertical and horizontal)
         */
        class MultiColumn : Orientation(key = 2)
    }
}
