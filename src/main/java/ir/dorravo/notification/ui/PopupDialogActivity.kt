/*
 * Shows a notification's dialog action as an AlertDialog: onCreate reads the DialogAction and the
 * message from the intent's JSON extras, adds one EditText per input hint, and gives each of the
 * first three buttons a listener. A tap reports the typed values keyed by hint, then runs the
 * button's action against the message; closing the dialog in any way finishes the activity.
 */
package ir.dorravo.notification.ui

import action.ActionContextFactory
import android.app.AlertDialog
import android.graphics.drawable.BitmapDrawable
import android.os.Bundle
import android.widget.EditText
import android.widget.LinearLayout
import app.logging.Logger2
import app.notification.NotificationComponentInjector
import app.notification.NotificationInjector
import app.utils.FileDownloader
import base.BaseActivity
import config.ComponentLocator
import config.MoshiHolder
import inapp.adapter.DeliveryPolicy
import ir.dorravo.notification.actions.DialogAction
import ir.dorravo.notification.messages.downstream.NotificationMessageJsonAdapter
import ir.dorravo.notification.messaging.TrackNotification
import messaging.SecondProviderHolder

/**
 * The dialog that a notification's dialog action opens: title, text, icon, input fields and
 * buttons. A button runs its action; what was typed in the fields is reported to the server first.
 */
class PopupDialogActivity : BaseActivity() {
    /**
     * Read with !! only after injector.c(this) has run, so one still null at that point throws.
     */
    @JvmField var a: MoshiHolder? = null
    @JvmField var b: ActionContextFactory? = null
    @JvmField var c: SecondProviderHolder? = null
    @JvmField var d: FileDownloader? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val injector = ComponentLocator.getComponent(NotificationInjector::class.java) as NotificationComponentInjector?
        if (injector == null) {
            finish()
            return
        }
        injector.c(this)
        val moshi = a!!.moshi
        val action = intent.getStringExtra("data_action")?.let { moshi.adapter(DialogAction::class.java).fromJson(it) }
        // Without a message extra the dialog still shows, but its buttons then only log the tap.
        val message = intent.getStringExtra("data_notification")?.let { NotificationMessageJsonAdapter(moshi).fromJson(it) }
        if (action == null) {
            finish()
            return
        }
        val fields = LinearLayout(this).apply { orientation = LinearLayout.VERTICAL }
        val inputs = action.inputs.map { hint -> EditText(this).apply { this.hint = hint }.also { fields.addView(it) } }
        val dialog = AlertDialog.Builder(this)
            .setTitle(action.title)
            .setMessage(action.content)
            .setView(fields)
            .setOnDismissListener { finish() }
        // Any exception from loading the bitmap leaves the dialog without an icon.
        action.iconUrl?.let { url ->
            runCatching { d!!.loadBitmap(url) }.getOrNull()?.let { dialog.setIcon(BitmapDrawable(resources, it)) }
        }
        // Buttons past the third are dropped; index 0 becomes the positive button, 1 the negative
        // and 2 the neutral, so four buttons show as only the first three.
        action.buttons.take(3).forEachIndexed { index, button ->
            val listener = android.content.DialogInterface.OnClickListener { _, _ ->
                if (message != null) {
                    if (inputs.isNotEmpty()) {
                        // Pairs each hint with its field's text in order; two inputs with the same
                        // hint keep only the last value, so hints [name, name] typed "a" and "b"
                        // give {name=b}.
                        val data = action.inputs.zip(inputs.map { it.text.toString() }).toMap()
                        c!!.source.insert(TrackNotification("UserInputData", message.messageId, data), DeliveryPolicy.WHENEVER, false)
                    }
                    button.action.createTask(b!!.create(message)).call()
                }
                Logger2.instance.debug("Notification", "Dialog button tapped", "Button" to (button.id ?: "Button#$index"))
            }
            when (index) {
                0 -> dialog.setPositiveButton(button.text, listener)
                1 -> dialog.setNegativeButton(button.text, listener)
                else -> dialog.setNeutralButton(button.text, listener)
            }
        }
        dialog.show()
    }
}
