/*
 * Builds DownloadManager requests that send authorization and origin headers, save into the public
 * Downloads folder under the given name, and set a MIME type when one is found. The type comes
 * from the URL's extension, falling back to the file name's extension.
 */
package com.cyvino.athlete.ui.utils

import android.app.DownloadManager.Request
import android.net.Uri
import android.os.Environment
import android.webkit.MimeTypeMap
import timber.log.Timber

object DownloadManagerRequestBuilder {

    fun createRequest(url: String, authToken: String, originUrl: String, name: String): Request {
        return Request(Uri.parse(url)).apply {

            addRequestHeader("Authorization", authToken)
            addRequestHeader("Origin", originUrl)
            setAllowedOverMetered(true)

            setTitle(name)
            setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, name)
            setNotificationVisibility(Request.VISIBILITY_VISIBLE)

            // The MIME type is left unset when the lookup returns null.
            getMimeType(name, url)?.let { setMimeType(it) }
        }
    }

    /**
     * Takes the text after the last dot, so "a.b.pdf" gives "pdf"; a name with no dot gives an
     * empty string.
     */
    private fun getExtension(fileName: String?): String? {
        if (fileName == null)
            return null

        val dotIndex = fileName.lastIndexOf(".")

        // MimeTypeMap expects the extension without the leading dot
        return if (dotIndex >= 0) {
            fileName.substring(dotIndex + 1)
        } else {
            ""
        }
    }

    fun getMimeType(fileName: String, uri: String): String? {

        // The stripped URL is used only for the extension lookup and the log, not for the download
        // itself.
        val stringWithoutSpace = deleteSpaces(uri)

        var extension: String? = MimeTypeMap.getFileExtensionFromUrl(stringWithoutSpace)

        // An empty extension from the URL is treated as none, so the file name is tried next.
        if (extension!!.isEmpty()) {
            extension = null
        }

        if (extension == null) {
            extension = getExtension(fileName)
            if (extension == null)
                extension = ""
        }

        val mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension)

        Timber.d("getMimeType: url = $stringWithoutSpace\next = $extension, mime = $mimeType")
        return mimeType
    }

    private fun deleteSpaces(value: String): String {
        return value.replace(" ", "")
    }
}
