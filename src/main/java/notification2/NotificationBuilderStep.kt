/*
 * Applies one numbered configuration step to an Android Notification.Builder, so a notification is
 * built from a downstream message by invoking one instance per step. Each instance holds a shared
 * argument bundle, the builder being filled in and a step number. invoke switches on that number,
 * takes the message, config, context, error statistics, JSON adapter or file downloader out of the
 * bundle by casting, and calls builder setters. A missing icon, a bad action or a malformed LED
 * color is counted in the error statistics, and the notification is still built. Several steps set
 * the same builder property, so the order in which the steps run decides which value wins.
 */
package notification2

import android.app.Notification
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.drawable.Icon
import android.media.AudioManager
import android.provider.Settings
import android.widget.RemoteViews
import billboard.NotificationArgs as WebBridge
import app.device2.PermissionUtils
import ir.dorravo.notification.R
import ir.dorravo.notification.actions.FallbackAction
import ir.dorravo.notification.messages.downstream.NotificationButton
import ir.dorravo.notification.messages.downstream.NotificationMessage
import ir.dorravo.notification.messages.downstream.NotificationMessageJsonAdapter
import ir.dorravo.notification.ui.TrampolineActivity
import app.metrix.logging.Logger
import app.utils.FileDownloader
import app.utils.RequestCodes
import validation.isValidUrl
import java.util.regex.Pattern

/**
 * Function object with no arguments. step selects the branch in invoke, and any value outside 0 to
 * 15, negative ones included, falls to the large-icon branch. Each branch casts the args members
 * it needs to concrete types, and a cast throws when a member holds another type or null.
 */
internal class NotificationBuilderStep(
    private val args: WebBridge,
    private val builder: Notification.Builder,
    private val step: Int,
) : () -> Unit? {

    /**
     * Always returns Unit and never null, despite the nullable return type. The branch values are
     * discarded.
     */
    override fun invoke(): Unit? {
        // Each call touches only the builder properties of its own branch, so one notification
        // needs several instances with different step numbers.
        when (step) {

            //Message: buttons
            0 -> args.apply {
                val stats = errorStats as NotificationErrorStats
                val context = context as Context
                val notifMessage = message as NotificationMessage

                notifMessage.buttons.takeIf { it.isNotEmpty() }?.run {
                    // Button keys fall back to "Button#" plus the list index when a button has no
                    // id, so a third button without an id gets "Button#2".
                    val buttonKeys = mapIndexed { index, notificationButton ->
                        notificationButton.id ?: "Button#$index"
                    }
                    forEachIndexed { index: Int, notificationButton: NotificationButton ->
                        // A missing or blank icon name falls back silently; an unresolvable one is reported
                        val iconResId = if (!notificationButton.icon.isNullOrBlank()) {
                            notificationButton
                                .icon
                                ?.takeIf(String::isNotEmpty)
                                ?.takeIf {
                                    !it.isBlank()
                                }?.let {
                                    // getIdentifier returns 0 when no drawable has that name. The
                                    // lookup then retries with "metrix_ic_" plus the name, with
                                    // every hyphen and space turned into an underscore, so
                                    // "arrow-left" becomes "metrix_ic_arrow_left".
                                    context.resources.getIdentifier(it, "drawable", context.packageName)
                                        .takeIf { i -> i > 0 } ?: run {
                                        val name = Pattern.compile("[- ]").matcher(it).replaceAll("_")
                                        context.resources.getIdentifier(
                                            "metrix_ic_$name", "drawable", context.packageName
                                        )
                                    }
                                }?.takeIf { it != 0 } ?: let {
                                // Both lookups returned 0, so the failure is counted and the empty
                                // placeholder drawable is used. The button is still added.
                                stats.countErrorType(
                                    notifMessage,
                                    NotificationErrorCode.BUTTON_ICON_NOT_EXIST
                                )
                                context.resources.getIdentifier("metrix_ic_empty", "drawable", context.packageName)
                            }
                        } else {
                            context.resources.getIdentifier("metrix_ic_empty", "drawable", context.packageName)
                        }

                        val action = notificationButton.action
                        // A FallbackAction is counted as a bad button action but is still passed
                        // to createActionIntent below.
                        if (action is FallbackAction) {
                            stats.countErrorType(notifMessage, NotificationErrorCode.BAD_BUTTON_ACTION)
                        }

                        // Each button gets its own activity PendingIntent that carries its key. A
                        // random request code makes it unlikely to match another PendingIntent
                        // whose intent differs only in extras, which FLAG_UPDATE_CURRENT would
                        // otherwise overwrite.
                        builder.addAction(
                            Notification.Action.Builder(
                                Icon.createWithResource(context, iconResId),
                                notificationButton.text,
                                PendingIntent.getActivity(
                                    context,
                                    RequestCodes.random.nextInt(),
                                    createActionIntent(
                                        notifMessage,
                                        action,
                                        buttonKeys[index]
                                    ),
                                    PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
                                )
                            ).build()
                        )
                    }
                }
            }
            //Message: ticker
            1 -> (args.message as NotificationMessage).ticker
                ?.takeIf { !it.isBlank() }?.run {
                    // Reached only for a non-null, non-blank ticker. Otherwise the branch yields
                    // null and the builder is untouched.
                    builder.setTicker(this)
                }
            //Message: permanent push, ongoing
            2 -> {
                // A permanent push becomes an ongoing notification, which the user cannot swipe
                // away. false clears the flag.
                builder.setOngoing((args.message as NotificationMessage).permanentPush)
            }
            //Message: notification channel
            3 -> args.apply {
                val ded = (config as NotificationConfig)
                val notifMessage = message as NotificationMessage
                // The ringer mode, a valid sound URL and the config's custom-sound switch together
                // decide both the channel chosen here and whether step 5 falls back to the default
                // sound.
                val audioMode =
                    ((context as Context).getSystemService(Context.AUDIO_SERVICE) as AudioManager).ringerMode

                val channelId: String? = notifMessage.notifChannelId
                val ledColor = notifMessage.ledColor
                // An explicit channel id from the message is used as is, and no channel is created
                // for it here.
                if (!channelId.isNullOrBlank()) {
                    builder.setChannelId(notifMessage.notifChannelId)
                } else {
                    // The four conditions are exhaustive and mutually exclusive. Either the custom
                    // sound applies (valid URL, enabled, normal ringer) or it doesn't, crossed
                    // with whether the LED color is numeric or not. A numeric color string is
                    // appended to the id, so "255" gives "__metrix_notif_channel_id255" with color
                    // 255, one channel per color.
                    when {
                        notifMessage.isLedColorNumeric() && notifMessage.isSoundUrlValid() && ded.isCustomSoundEnabled() && audioMode == AudioManager.RINGER_MODE_NORMAL -> {
                            // Custom-sound channels use the silent id prefix and pass true as the
                            // third createChannel argument. The default channels pass false.
                            val channelId = "__metrix_notif_silent_channel_id$ledColor"
                            builder.setChannelId(channelId)
                            createChannel(
                                channelId,
                                "Alternative Channel",
                                true,
                                ledColor?.toDouble()?.toInt())
                        }
                        // Without a numeric LED color, 0 is passed as the color and the id has no
                        // suffix.
                        notifMessage.isSoundUrlValid() && ded.isCustomSoundEnabled() && audioMode == AudioManager.RINGER_MODE_NORMAL && !notifMessage.isLedColorNumeric() -> {
                            val channelId = "__metrix_notif_silent_channel_id"
                            builder.setChannelId("__metrix_notif_silent_channel_id")
                            createChannel(
                                channelId,
                                "Alternative Channel",
                                true,
                                0
                            )
                            Unit
                        }
                        (!notifMessage.isSoundUrlValid() || !ded.isCustomSoundEnabled() || audioMode != AudioManager.RINGER_MODE_NORMAL) && notifMessage.isLedColorNumeric() -> {
                            val channelId = "__metrix_notif_channel_id$ledColor"
                            builder.setChannelId(channelId)
                            createChannel(
                                channelId,
                                "Default Channel",
                                false,
                                ledColor?.toDouble()?.toInt()
                            )
                        }
                        (!notifMessage.isSoundUrlValid() || !ded.isCustomSoundEnabled() || audioMode != AudioManager.RINGER_MODE_NORMAL) && !notifMessage.isLedColorNumeric() -> {
                            val channelId = "__metrix_notif_channel_id"
                            builder.setChannelId(channelId)
                            createChannel(
                                channelId,
                                "Default Channel",
                                false,
                                0
                            )
                        }
                    }

                }

            }
            //Message: LED
            4 -> args.apply {
                (message as NotificationMessage).let { it ->
                    if (it.isLedColorNumeric()) {
                        // Only reached when isLedColorNumeric() is true, which the !! relies on.
                        // The string is parsed as a double and truncated, so "16711680.0" gives
                        // 16711680. A non-numeric color is counted as LED_WRONG_FORMAT, and the
                        // lights stay unset.
                        builder.setLights(
                            it.ledColor!!.toDouble().toInt(),
                            it.ledOnTime,
                            it.ledOffTime
                        )
                    } else {
                        (errorStats as NotificationErrorStats).countErrorType(
                            it,
                            NotificationErrorCode.LED_WRONG_FORMAT
                        )
                    }
                }
            }
            //Message: sound
            5 -> ((args.context as Context).getSystemService(Context.AUDIO_SERVICE) as AudioManager).ringerMode.run {
                (args.message as NotificationMessage).apply {
                    // this@run is the ringer mode. The default sound is set only when the custom
                    // sound cannot be used: an invalid sound URL, custom sound disabled in config,
                    // or a ringer that is not in normal mode. Otherwise this step sets no sound.
                    if (!isValidUrl(soundUrl) || !(args.config as NotificationConfig).isCustomSoundEnabled() || (this@run != AudioManager.RINGER_MODE_NORMAL)) {
                        builder.setSound(Settings.System.DEFAULT_NOTIFICATION_URI)
                    }
                }
            }

            //Message: badge state
            6 -> {
                val m = (args.message as NotificationMessage)
                // A null badgeState skips the step. A value of 0 or below only logs a warning, so
                // 3 sets the number to 3 while 0 leaves it unset.
                val badgeNumber = m.badgeState?.toInt()

                if (badgeNumber != null) {
                   if (badgeNumber > 0) {
                       builder.setNumber(badgeNumber)
                   } else {
                       Logger.AnalyticsLogger.warn("Notification","Notification badge value should not be less than 1 otherwise it will be ignored")
                   }
                }
            }
            //Message: notification priority
            7 -> (args.message as NotificationMessage).apply {
                // Priorities -2 to 2 map one to one onto the builder constants. Any other value,
                // such as 5 or -3, gets PRIORITY_MAX.
                when (priority) {
                    -2 -> builder.setPriority(Notification.PRIORITY_MIN)
                    -1 -> builder.setPriority(Notification.PRIORITY_LOW)
                    0 -> builder.setPriority(Notification.PRIORITY_DEFAULT)
                    1 -> builder.setPriority(Notification.PRIORITY_HIGH)
                    2 -> builder.setPriority(Notification.PRIORITY_MAX)
                    else -> builder.setPriority(Notification.PRIORITY_MAX)
                }
            }

            //Message: action
            8 -> (args.message as NotificationMessage).run {
                // A FallbackAction is counted as BAD_ACTION but still becomes the tap intent. null
                // is passed where buttons pass their key.
                if (action is FallbackAction) {
                    (args.errorStats as NotificationErrorStats).countErrorType(
                        this,
                        NotificationErrorCode.BAD_ACTION
                    )
                }
                builder.setContentIntent(
                    PendingIntent.getActivity(
                        args.context as Context,
                        RequestCodes.random.nextInt(),
                        args.createActionIntent(
                            this,
                            action,
                            null
                        ),
                        PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
                    )
                )
            }
            // Message: delete intent
            9 -> args.apply {
                val context = context as Context
                // Dismissing the notification launches TrampolineActivity with the message
                // serialized to JSON under "notification" and "dismissed" as the response action.
                val intent = Intent(context, TrampolineActivity::class.java).apply {
                    putExtra(
                        "notification",
                        (jsonAdapter as NotificationMessageJsonAdapter).toJson(message as NotificationMessage)
                    )
                    putExtra("response_action", "dismissed")
                }
                builder.setDeleteIntent(
                    PendingIntent.getActivity(
                        context,
                        RequestCodes.random.nextInt(),
                        intent,
                        PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
                    )
                )
            }
            //Message: justImgUrl
            10 -> (args.message as NotificationMessage).apply {
                // A non-blank justImgUrl replaces the collapsed layout with a custom view that
                // holds only the downloaded bitmap. The step waits for loadBitmap's result before
                // setting the view.
                if (!justImgUrl.isNullOrBlank()) {
                    val customContent = RemoteViews(
                        (args.context as Context).packageName,
                        R.layout.metrix_custom_notification
                    ).apply {
                        setImageViewBitmap(
                            R.id.metrix_notif_backgrnd_image,
                            (args.fileDownloader as FileDownloader).loadBitmap(justImgUrl)
                        )
                    }
                    builder.setCustomContentView(customContent)
                }
            }
            //Message: title, content
            11 -> (args.message as NotificationMessage).apply {
                // Skipped when justImgUrl is set, so an image-only notification gets no title or
                // text here. Otherwise each blank short field falls back to its big counterpart: a
                // blank title with bigTitle "Sale" shows "Sale".
                if (justImgUrl.isNullOrBlank()) {
                    val contentTitle: String? = if (title.isNullOrBlank())
                        bigTitle
                    else title
                    val body: String? = if (content.isNullOrBlank())
                        bigContent
                    else content

                    builder.setContentTitle(contentTitle)
                    builder.setContentText(body)
                }
            }

            // BigTextStyle: title, text, summary text
            12 -> (args.message as NotificationMessage).run {
                val bTitle = bigTitle
                val bBody = bigContent
                // A text style is applied when either big field is non-blank. Each blank big field
                // falls back to the short one, and a blank summary is left unset.
                if (!bTitle.isNullOrBlank()
                    || !bBody.isNullOrBlank()
                ) {
                    Notification.BigTextStyle().apply {
                        setBigContentTitle(
                            if (bTitle.isNullOrBlank())
                                this@run.title
                            else bTitle
                        )
                        bigText(
                            if (bBody.isNullOrBlank())
                                this@run.content
                            else bBody
                        )

                        val sText = this@run.summary
                        if (!sText.isNullOrBlank()) setSummaryText(
                            sText
                        )
                    }.also {
                        // setStyle replaces any earlier style, so when step 13 also applies a
                        // picture style, whichever step runs later wins.
                        builder.setStyle(
                            it
                        )
                    }
                }
            }
            //BigPictureStyle
            13 -> (args.fileDownloader as FileDownloader).run {
                (args.message as NotificationMessage).apply message@{

                    // The picture style needs a non-blank imageUrl. Title, summary and the
                    // expanded large icon are each set only when non-blank. Every bitmap comes
                    // from the file downloader, which is the outer receiver.
                    imageUrl?.takeIf { !it.isBlank() }?.run {
                        Notification.BigPictureStyle().apply {

                            this@message.bigTitle
                                ?.takeIf { !it.isBlank() }?.run { setBigContentTitle(this) }

                            this@message.summary
                                ?.takeIf { !it.isBlank() }?.run { setSummaryText(this) }

                            this@message.bigIconUrl
                                ?.takeIf { !it.isBlank() }?.run {
                                    bigLargeIcon(loadBitmap(this))
                                }

                            bigPicture(loadBitmap(this@message.imageUrl))
                        }.also { builder.setStyle(it) }
                    }
                }
            }

            //App: small icon
            14 -> args.apply {
                // The placeholder drawable is used if the package has one, otherwise the
                // application icon, since getIdentifier gives 0 when it is absent.
                builder.setSmallIcon(
                    (context as Context).run {
                        resources.getIdentifier(
                            "metrix_ic_empty", "drawable", packageName
                        ).takeIf { it > 0 } ?: applicationInfo.icon
                    }
                )
            }
            //User: custom small icon
            15 -> args.apply {
                val message = args.message as NotificationMessage
                val context = args.context as Context
                // When useMetrixNotificationIcon is true, this step changes nothing and any icon
                // set by an earlier step stays. Otherwise a valid smallIconUrl wins, then a named
                // drawable, then ic_silhouette.
                if (!message.useMetrixNotificationIcon) {
                    if (message.smallIconUrl != null && isValidUrl(message.smallIconUrl)) {
                        // The downloaded bitmap becomes the small icon directly, without any
                        // resource lookup.
                        builder.setSmallIcon(
                            Icon.createWithBitmap((fileDownloader as FileDownloader).loadBitmap(message.smallIconUrl))
                        )
                    } else if (!message.smallIcon.isNullOrBlank()) {
                        val iconRes = message.run {
                            // The same two-stage lookup as button icons: the exact drawable name,
                            // then "metrix_ic_" with hyphens and spaces replaced by underscores. A
                            // result of 0 becomes null.
                            smallIcon?.takeIf { it.isNotEmpty() }?.takeIf {
                                !it.isBlank()
                            }?.let {
                                context.resources.getIdentifier(it, "drawable", context.packageName)
                                    .takeIf { iconId -> iconId > 0 } ?: run {
                                    val name = Pattern.compile("[- ]").matcher(it).replaceAll("_")
                                    context.resources.getIdentifier(
                                        "metrix_ic_$name", "drawable", context.packageName
                                    )
                                }
                            }.takeIf { iconId -> (iconId ?: 0) > 0 }
                        }
                        // An unresolved name is counted as ICON_NOT_EXIST and falls back to the
                        // placeholder drawable or the application icon.
                        iconRes?.let {
                            builder.setSmallIcon(it)
                        } ?: run {
                            (errorStats as NotificationErrorStats).countErrorType(
                                message,
                                NotificationErrorCode.ICON_NOT_EXIST
                            )
                            builder.setSmallIcon(
                                context.run {
                                    resources.getIdentifier(
                                        "metrix_ic_empty", "drawable", packageName
                                    ).takeIf { it > 0 } ?: applicationInfo.icon
                                }
                            )
                        }
                    } else {
                        // With neither a URL nor a name, ic_silhouette is used if the package has
                        // it, otherwise the application icon.
                        builder.setSmallIcon(
                            context.run {
                                resources.getIdentifier(
                                    "ic_silhouette",
                                    "drawable",
                                    packageName
                                ).takeIf { it > 0 } ?: applicationInfo.icon
                            }
                        )
                    }
                }
            }
            // Notification: large icon
            else -> (args.message as NotificationMessage).run {
                // A large icon is set only for a non-blank iconUrl. The URL passes through
                // PermissionUtils.resolveIconUrl before download, and the resulting bitmap goes to
                // the builder as returned.
                if (!iconUrl.isNullOrBlank()) {
                    builder.setLargeIcon(
                        (args.fileDownloader as FileDownloader).loadBitmap(
                            PermissionUtils.resolveIconUrl(
                                args.context as Context,
                                this.iconUrl
                            )
                        )
                    )
                }
            }
        }

        return Unit
    }
}
