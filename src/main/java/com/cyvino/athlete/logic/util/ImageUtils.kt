/*
 * Helpers that read image bounds from Uris, make a half-size JPEG copy through ImageCompressor,
 * and turn ImageData lists into multipart form parts. Each Uri helper reads uri.path as a file
 * path and force-unwraps it, so a Uri without a path throws.
 */
package com.cyvino.athlete.logic.util

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.webkit.MimeTypeMap

import java.io.File
import java.util.ArrayList
import java.util.Locale

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody

/**
 * Passes the source's own size, which ImageCompressor halves, so a 4000x3000 photo fits within
 * 2000x1500 at quality 70.
 */
fun Context.getCompressedImageFile(path: Uri) : File {
    getImageUriOptions(path).let {
        return ImageCompressor(this)
            .setWidth(it.outWidth)
            .setHeight(it.outHeight)
            .setQuality(70)
            .setPath(path.path!!).create(Bitmap.CompressFormat.JPEG)
    }
}

/**
 * The returned Options hold only header fields such as outWidth and outHeight, and no bitmap is
 * allocated.
 */
fun getImageUriOptions(uri: Uri) =
    BitmapFactory.Options().also {
        it.inJustDecodeBounds = true
        BitmapFactory.decodeFile(File(uri.path!!).absolutePath, it)
    }

/**
 * Same header-only read as getImageUriOptions, returning a single dimension.
 */
fun getImageUriWidth(uri: Uri) : Int {
    BitmapFactory.Options().apply {
        inJustDecodeBounds = true
        BitmapFactory.decodeFile(File(uri.path!!).absolutePath, this)
        return outWidth
    }
}

fun getImageUriHeight(uri: Uri) : Int {
    BitmapFactory.Options().apply {
        inJustDecodeBounds = true
        BitmapFactory.decodeFile(File(uri.path!!).absolutePath, this)
        return outHeight
    }
}

/**
 * A null list and an empty list both give an empty result.
 */
fun createMultiPartBodiesFromImages(images: List<ImageData>?): List<MultipartBody.Part> =
    if (!images.isNullOrEmpty())
        ArrayList<MultipartBody.Part>().also { list ->
            images.forEach { image ->
                File(image.path).let {
                    val mime = getMimeType(it).let { mime ->
                        if (!mime.contains("image")) "image/$mime" else mime
                    }
                    // Every part uses the field name images[] and sends the full file path as the
                    // filename.
                    list.add(
                        MultipartBody.Part.createFormData(
                            "images[]",
                            it.path,
                            it.asRequestBody(mime.toMediaTypeOrNull())
                        )
                    )
                }
            }
        }
    else
        ArrayList()

// Returns the MIME type of the file's extension, or the fallback
private fun getMimeType(file: File, fallback: String = "image/*"): String {
    // The fallback applies when the extension is missing or has no known MIME type.
    return MimeTypeMap.getFileExtensionFromUrl(file.toString())
        ?.let { MimeTypeMap.getSingleton().getMimeTypeFromExtension(it.lowercase(Locale.ROOT)) }
        ?: fallback
}
