/*
 * Builds one FileDownloader on the first call from the shared Context_Provider and
 * HttpUtils_Provider instances, then returns that same object on every later call.
 */
package ir.dorravo.notification.utils

import app.utils.FileDownloader

import ir.dorravo.notification.di.Context_Provider

object FileDownloader_Provider {
    private var instance: FileDownloader? = null
    fun get(): FileDownloader {
        if (instance == null)
            instance = FileDownloader(Context_Provider.get(), HttpUtils_Provider.get())
        return instance!!
    }
}
