package ir.dorravo.notification.push

import android.app.DownloadManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import app.install.NotificationJob
import billboard.MultiCaseLambda
import executor.CpuExecutor

/** The app installer's parts that Android calls: the download-complete receiver. */
object NotificationAppInstaller {
    /**
     * Receives the download manager's "download complete" broadcast for an app that a push asked
     * to download, and hands the download's id and local file to the install job.
     */
    class DownloadCompleteReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            CpuExecutor.execute(MultiCaseLambda(this, 10, context, intent))
        }

        companion object {
            @JvmStatic
            fun a(receiver: DownloadCompleteReceiver, context: Context, intent: Intent) {
                if (intent.action != DownloadManager.ACTION_DOWNLOAD_COMPLETE) return
                val downloadId = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1L)
                if (downloadId == -1L) return
                val manager = context.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
                var localUri: String? = null
                manager.query(DownloadManager.Query().setFilterById(downloadId))?.use { cursor ->
                    if (cursor.moveToFirst()) {
                        val column = cursor.getColumnIndex(DownloadManager.COLUMN_LOCAL_URI)
                        if (column >= 0) localUri = cursor.getString(column)
                    }
                }
                val job = Intent(intent).putExtra("download_id", downloadId).putExtra("file_local_uri", localUri)
                NotificationJob(job).invoke()
            }
        }
    }
}
