/*
 * Produces a smaller, EXIF-rotated copy of an image file in the app's external Pictures directory.
 * Callers set the path, size and quality through the chained setters, then call create. It decodes
 * the source with a sample size, rotates it by its orientation tag, draws it into a bitmap that
 * fits the requested box, and writes that bitmap with the given format and quality. The fields
 * keep their values after create, so a reused instance uses whatever was set last. If anything
 * throws, create returns a File for the source path instead.
 */
package com.cyvino.athlete.logic.util

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Rect
import android.os.Environment
import android.webkit.MimeTypeMap

import androidx.exifinterface.media.ExifInterface

import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.util.Locale
import java.util.UUID

import kotlin.math.roundToInt

class ImageCompressor(private val context: Context) {

    /**
     * Source file read by both decode passes and by the EXIF read; it is also the fallback result.
     */
    private var path: String = ""
    /**
     * Target box in pixels, already halved by the setters.
     */
    private var width: Int = 0
    private var height: Int = 0
    /**
     * Passed unchanged to Bitmap.compress, which expects 0 to 100.
     */
    private var quality: Int = 0

    /**
     * FIT keeps the whole image inside the box; CROP fills the box and trims the overflow evenly
     * from both sides.
     */
    private enum class ScalingLogic {
        CROP, FIT
    }

    fun setPath(path: String) = apply { this.path = path }
    /**
     * Stores half the requested size, rounded: setWidth(1001) stores 501, because 500.5 rounds up.
     */
    fun setWidth(width: Int) = apply { this.width = (width * DIMENSION_FACTOR).roundToInt() }
    fun setHeight(height: Int) = apply { this.height = (height * DIMENSION_FACTOR).roundToInt() }
    fun setQuality(quality: Int) = apply { this.quality = quality }

    /**
     * Decoding, scaling and encoding all run on the calling thread, so set the path and both
     * dimensions before calling this.
     */
    fun create(compressFormat: Bitmap.CompressFormat) : File = File(
        decodeFile(
            context = context,
            path = path,
            width = width,
            height = height,
            quality = quality,
            compressFormat = compressFormat
        )
    )

    private fun decodeFile(
        context: Context,
        path: String, width: Int,
        height: Int,
        quality: Int,
        compressFormat: Bitmap.CompressFormat
    ): String {
        // Falls back to the original path if the compressed file could not be created
        var result: String? = null
        try {
            // The first call lowers memory use with a whole-number sample size; createScaledBitmap
            // then draws the result at the exact fitted size.
            val bitmap = createScaledBitmap(
                unscaledBitmap = decodeFile(
                    path = path,
                    dstWidth = width, dstHeight = height,
                    scalingLogic = ScalingLogic.FIT
                ),
                dstWidth = width, dstHeight = height,
                scalingLogic = ScalingLogic.FIT
            )
            // getExternalFilesDir can return null when external storage is unavailable, and
            // createTempFile then uses the default temp directory.
            val storagePath = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES)

            // The suffix follows the source file's MIME subtype, not compressFormat.
            val destinationFile = File.createTempFile(
                UUID.randomUUID().toString(),
                ".${getMimeType(File(path))}",
                storagePath
            )
            // Set before writing so that a failed write can reset it to null and trigger the
            // fallback.
            result = destinationFile.absolutePath
            try {
                FileOutputStream(destinationFile).use { fileOutputStream ->
                    bitmap.compress(compressFormat, quality, fileOutputStream)
                    fileOutputStream.flush()
                }
            } catch (e: Exception) { e.printStackTrace(); result = null }
            // Skipped when decoding or createTempFile throws, because those jump to the outer
            // catch.
            bitmap.recycle()
        } catch (t: Throwable) {
        }
        return result ?: path
    }

    // Returns the subtype of the extension's MIME type (image/jpeg -> jpeg), or the fallback
    private fun getMimeType(file: File, fallback: String = "jpeg"): String {
        // For photo.PNG the extension PNG is lowercased to png and maps to image/png, which gives
        // png; a name with no known extension gives jpeg.
        return MimeTypeMap.getFileExtensionFromUrl(file.toString())
            ?.let { MimeTypeMap.getSingleton().getMimeTypeFromExtension(it.lowercase(Locale.ROOT))?.substringAfter('/') }
            .let { return it.orEmpty().ifEmpty { fallback } }
    }

    private fun decodeFile(
        path: String, dstWidth: Int, dstHeight: Int, scalingLogic: ScalingLogic
    ): Bitmap {
        // The first pass reads only the header into outWidth and outHeight and allocates no
        // pixels.
        val options = BitmapFactory.Options().apply { inJustDecodeBounds = true }
        BitmapFactory.decodeFile(path, options)
        options.inJustDecodeBounds = false
        // For a 4000x3000 source and a 1000x1000 box, the source is wider, so the sample size is
        // 4000/1000 = 4 and the decode gives 1000x750.
        options.inSampleSize = calculateSampleSize(
            srcWidth = options.outWidth, srcHeight = options.outHeight,
            dstWidth = dstWidth, dstHeight = dstHeight, scalingLogic = scalingLogic
        )
        // The second pass decodes at 1/inSampleSize of each side, and BitmapFactory rounds the
        // value down to a power of two.
        val decodeBitmap = BitmapFactory.decodeFile(path, options)
        return Matrix().run {
            try {
                // Only the three plain rotations change the matrix; every other orientation value
                // leaves it as the identity.
                when (ExifInterface(path).getAttributeInt(
                    ExifInterface.TAG_ORIENTATION,
                    ExifInterface.ORIENTATION_UNDEFINED
                )) {
                    ExifInterface.ORIENTATION_ROTATE_90 -> postRotate(90f)
                    ExifInterface.ORIENTATION_ROTATE_180 -> postRotate(180f)
                    ExifInterface.ORIENTATION_ROTATE_270 -> postRotate(270f)
                }
            } catch (e: IOException) {
                e.printStackTrace()
            }
            // A 90 or 270 degree matrix swaps width and height; filter=true smooths the rotated
            // pixels.
            Bitmap.createBitmap(
                decodeBitmap, ZERO, ZERO, decodeBitmap.width, decodeBitmap.height, this, true
            )
        }
    }

    /**
     * Uses an integer quotient along one side. FIT picks the side on which the source is
     * relatively larger, so that side still reaches the box; CROP picks the other side.
     */
    private fun calculateSampleSize(
        srcWidth: Int, srcHeight: Int, dstWidth: Int, dstHeight: Int, scalingLogic: ScalingLogic
    ): Int {
        val sampleSize: Int

        if (scalingLogic == ScalingLogic.FIT) {
            val srcAspect = srcWidth.toFloat() / srcHeight.toFloat()
            val dstAspect = dstWidth.toFloat() / dstHeight.toFloat()
            sampleSize = if (srcAspect > dstAspect) srcWidth / dstWidth else srcHeight / dstHeight
        } else {
            val srcAspect = srcWidth.toFloat() / srcHeight.toFloat()
            val dstAspect = dstWidth.toFloat() / dstHeight.toFloat()
            sampleSize = if (srcAspect > dstAspect) srcHeight / dstHeight else srcWidth / dstWidth
        }
        return sampleSize
    }

    private fun createScaledBitmap(
        unscaledBitmap: Bitmap, dstWidth: Int, dstHeight: Int, scalingLogic: ScalingLogic
    ): Bitmap {
        val srcRect = calculateSrcRect(
            srcWidth = unscaledBitmap.width, srcHeight = unscaledBitmap.height,
            dstWidth = dstWidth, dstHeight = dstHeight, scalingLogic = scalingLogic
        )
        val dstRect = calculateDstRect(
            srcWidth = unscaledBitmap.width, srcHeight = unscaledBitmap.height,
            dstWidth = dstWidth, dstHeight = dstHeight, scalingLogic = scalingLogic
        )

        // The output takes the size of dstRect, so under FIT it keeps the image's aspect and can
        // fall short of the box on one side; FILTER_BITMAP_FLAG gives bilinear sampling.
        return Bitmap.createBitmap(dstRect.width(), dstRect.height(), Bitmap.Config.ARGB_8888)
            .apply { Canvas(this).drawBitmap(unscaledBitmap, srcRect, dstRect, Paint(Paint.FILTER_BITMAP_FLAG)) }
    }

    private fun calculateSrcRect(
        srcWidth: Int, srcHeight: Int, dstWidth: Int, dstHeight: Int, scalingLogic: ScalingLogic
    ): Rect {
        if (scalingLogic == ScalingLogic.CROP) {
            val srcAspect = srcWidth.toFloat() / srcHeight.toFloat()
            val dstAspect = dstWidth.toFloat() / dstHeight.toFloat()
            // For a 1000x750 source and a 500x500 box, the crop is 750 wide with its left edge at
            // 125, giving Rect(125, 0, 875, 750).
            return if (srcAspect > dstAspect) {
                val srcRectWidth = (srcHeight * dstAspect).toInt()
                val srcRectLeft = (srcWidth - srcRectWidth) / 2
                Rect(srcRectLeft, 0, srcRectLeft + srcRectWidth, srcHeight)
            } else {
                val srcRectHeight = (srcWidth / dstAspect).toInt()
                val srcRectTop = (srcHeight - srcRectHeight) / 2
                Rect(0, srcRectTop, srcWidth, srcRectTop + srcRectHeight)
            }
        } else {
            return Rect(0, 0, srcWidth, srcHeight)
        }
    }

    private fun calculateDstRect(srcWidth: Int, srcHeight: Int, dstWidth: Int, dstHeight: Int, scalingLogic: ScalingLogic): Rect {
        if (scalingLogic == ScalingLogic.FIT) {
            val srcAspect = srcWidth.toFloat()/srcHeight.toFloat()
            val dstAspect = dstWidth.toFloat()/dstHeight.toFloat()

            // For a 1000x750 source in a 500x500 box, srcAspect is 1.333, so the height is
            // 500/1.333 = 375 and the rect is 500x375.
            return if (srcAspect>dstAspect) {
                val dstRectHeight = (dstWidth/srcAspect).toInt()
                Rect(0, 0, dstWidth, dstRectHeight)
            }
            else {
                val dstRectWidth = (dstHeight*srcAspect).toInt()
                Rect(0, 0, dstRectWidth, dstHeight)
            }
        }
        else {
            return Rect(0, 0, dstWidth, dstHeight)
        }
    }

    companion object {
        /**
         * Every requested width and height is multiplied by this in the setters.
         */
        private const val DIMENSION_FACTOR = 0.5
        private const val ZERO = 0
    }
}
