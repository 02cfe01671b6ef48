/*
 * Bundles several unrelated callbacks into one class: first, second and third hold a callback's
 * inputs, kind picks what execute and apply do, and attach, then and accept read the three fields
 * with fixed types. In execute, kind 1 stores an event by running a kind-5 instance in the store's
 * transaction and then schedules its context; other kinds add an attempt to listed events, drop
 * those reaching 16 attempts and run a clock-based transaction. In apply, kinds 5, 6 and 7 write
 * events, read them back and build a StoreSnapshot, kinds 2 and 3 handle FCM token sync and
 * notification build failures, and other kinds parse downstream messages.
 */
package app.billboard

import actions.FailureAction
import android.content.ContentValues
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.util.Base64
import android.util.Log
import app.bridge.NullChecks
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.firebase.messaging.a0_2
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import completion.TaskCompletionHolder
import kotlinx.coroutines.Job as JobHandle
import coroutines.Jobs
import coroutines.Scopes
import kotlinx.coroutines.CoroutineStart as StartMode
import com.google.android.datatransport.Encoding as EncodingName
import kotlin.coroutines.CoroutineContext as ExecutionContext
import trustedtime.DirectExecutor
import app.push.SyncStatus
import app.futures.FutureCompleter
import app.futures.FutureResolver
import holders.CancellationHolder
import ir.dorravo.notification.messages.downstream.NotificationMessage
import ir.dorravo.notification.messaging.MessageHandlingException
import ir.dorravo.notification.push.NotificationBuildException
import ir.dorravo.notification.tasks.FcmTokenRegistrationTask
import ir.dorravo.notification.tasks.NotificationBuildTask
import java.io.IOException
import java.nio.ByteBuffer
import java.util.Arrays
import java.util.Collections
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.jvm.internal.Lambda
import kotlin.jvm.internal.Ref
import app.lambda2.LambdaTypeN
import app.metrix.logging.Logger
import logs.LogHelper
import messaging.MessagingClient
import messaging.RawDownstreamMessage
import com.google.android.datatransport.runtime.firebase.transport.LogEventDropped.Reason as DropReason
import metrics.DroppedEventCount
import metrics.EventStoreLimits
import metrics.LogEventDropped
import metrics.StoreSnapshot
import metrics.StoreStats
import com.google.android.datatransport.runtime.firebase.transport.TimeWindow
import persistence.EventStoreConfig
import persistence.EventStoreHolder
import persistence.PersistedEvent
import persistence.StoreFunction
import com.google.android.datatransport.runtime.util.PriorityMapping
import reactive.ValueConsumer
import reactive.ValueFunction
import worker.AdManagerHolder as TaskResult
import scheduling.TaskTransportHolder
import sources.EmptyValue
import sources.JustValue
import streams.OptionalValue
import app.lambda2.LambdaTypeN as SuspendBody
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard.CriticalSection
import taskutil.ResultSink
import taskutil.TaskResults
import app.bridge.DispatchAdapter
import app.bridge.StringHelper
import time.Clock
import com.google.android.datatransport.runtime.EncodedPayload
import transport.EventBuilder
import transport.EventInternal
import com.google.android.datatransport.runtime.TransportContext
import uploader.EventStoreHolderHolder
import billboard.ProcessingCoroutine

/**
 * first, second and third are untyped so one class can serve every callback; each method or kind
 * casts them, e.g. kind 5 expects the event store, the event and the transport context, and kind 6
 * the store, an ArrayList<PersistedEvent> to fill and the context.
 */
class MessagingTask(
    @JvmField val first: Any?,
    @JvmField val kind: Int,
    @JvmField val second: Any?,
    @JvmField val third: Any?
) : Continuation<Any?, Any?>, CriticalSection<Any?>, ValueConsumer, StoreFunction, ValueFunction, FutureResolver {

    /**
     * Stores context, start mode and block in the positions attach casts them from; kind is set to
     * 9.
     */
    constructor(context: ExecutionContext, start: StartMode, block: LambdaTypeN) : this(context, 9, start, block as SuspendBody)

    /**
     * Stores the action, the optional error handler and the tags in the positions accept casts
     * them from; kind is set to 8.
     */
    constructor(function: Function1<*, *>, onError: Function1<*, *>?, tags: Array<String>) : this(function as Lambda<*>, 8, onError, tags)

    /**
     * Hooks cancellation of the completer's future to a listener built from the context's job,
     * then launches a ProcessingCoroutine carrying the block and the completer in a scope made
     * from the context; the launch result is returned.
     */
    override fun attach(completer: FutureCompleter): Any? {
        val context = first as ExecutionContext
        val start = second as StartMode
        val block = third as SuspendBody
        // The context must hold a job: a missing element makes this cast to a non-null type fail.
        val job = context.get(Jobs.key) as JobHandle
        val listener = androidx.core.app.a_2(job, 24)
        val executor = DirectExecutor.INSTANCE
        val future = completer.cancellationFuture
        // Without a cancellation future no listener is added, and the coroutine is launched
        // anyway.
        if (future != null) {
            future.addListener(listener, executor)
        }
        return Scopes.launch(Scopes.scope(context), null, start, ProcessingCoroutine(block as LambdaTypeN, completer, null), 1)
    }

    /**
     * Mirrors a finished task onto the TaskCompletionSource in first: a success copies the result
     * and a failure copies the exception. A task with neither a success nor an exception reaches
     * the flag branch, where getAndSet sets the flag and completes the holder's cancellation sink
     * with null only if the flag was already true, so the first such call only marks it.
     */
    override fun then(task: Task<Any?>): Any? {
        val source = first as TaskCompletionSource<Any?>
        val flag = second as AtomicBoolean
        val holder = third as TaskCompletionHolder
        if (task.isSuccessful) { // if task completes successfully, set the same result for taskCompletionSource
            source.setResult(task.result)
        } else if (task.exception != null) { // if task fails, set exception for taskCompletionSource
            source.setException(task.exception!!)
        } else if (flag.getAndSet(true)) {
            ((holder.cancellation as CancellationHolder).sink as ResultSink).complete(null)
        }
        return TaskResults.forResult(null)
    }

    /**
     * Both branches work by side effects on the event store and scheduler; null is the only return
     * value.
     */
    override fun execute(): Any? {
        when (this.kind) {
            1 -> {
                // Kind 1: first is the holder of the event store and scheduler, second the
                // destination context, third the event to store.
                val eventStoreHolderHolder = this.first as EventStoreHolderHolder
                val transportContext = second as TransportContext
                val eventInternal = third as EventInternal

                val eventStoreHolder = eventStoreHolderHolder.eventStore
                val priority = transportContext.priority

                val name = eventInternal.transportName
                val backendName = transportContext.backendName
                val tag = "TRuntime." + "SQLiteEventStore"
                // Level 3 is Log.DEBUG, so the message string is only built when debug logging is
                // enabled for this tag.
                if (Log.isLoggable(tag, 3)) {
                    Log.d(tag, "Storing event with priority=" + priority + ", name=" + name + " for destination " + backendName)
                }

                (eventStoreHolder.inTransaction(MessagingTask(eventStoreHolder, 5, eventInternal, transportContext)) as Long)

                // Runs after the insert transaction returns, whether it stored the event or gave
                // -1 because the store was full.
                eventStoreHolderHolder.scheduler.schedule(transportContext, 1, false)
            }

            else -> {
                // Any kind except 1: second holds the ids of events to charge one more attempt,
                // third the context used by the closing transaction.
                val taskTransportHolder = this.first as TaskTransportHolder
                val list = second as ArrayList<*>
                val transportContext = third as TransportContext

                val eventStoreHolder = taskTransportHolder.eventStore as EventStoreHolder

                // An empty list skips the attempt bookkeeping, but the clock-based transaction
                // below still runs.
                if (list.iterator().hasNext()) {
                    // Each listed row gains one attempt; e.g. a row at 15 attempts reaches 16 and
                    // is counted and deleted by the next two statements in this same transaction.
                    val sql = "UPDATE events SET num_attempts = num_attempts + 1 WHERE _id in " + EventStoreHolder.toIdList(list)
                    val database: SQLiteDatabase = eventStoreHolder.getDatabase()
                    // Update, count and delete share one transaction, so recorded drops match
                    // deleted rows; if any step throws, setTransactionSuccessful is skipped and
                    // endTransaction rolls all of them back.
                    database.beginTransaction()
                    try {
                        database.compileStatement(sql).execute()

                        // Counts every row at 16 or more attempts, not only the listed ones,
                        // grouped per transport; e.g. three such rows for one transport record one
                        // drop of 3 with MAX_RETRIES_REACHED.
                        val cursor: Cursor = database.rawQuery("SELECT COUNT(*), transport_name FROM events WHERE num_attempts >= 16 GROUP BY transport_name", null)
                        try {
                            while (cursor.moveToNext()) {
                                val count = cursor.getInt(0)
                                val transportName = cursor.getString(1)
                                eventStoreHolder.recordLogEventDropped(count.toLong(), DropReason.MAX_RETRIES_REACHED, transportName)
                            }
                        } finally {
                            cursor.close()
                        }

                        // Uses the same threshold as the count above, so the deleted rows are the
                        // ones just recorded.
                        database.compileStatement("DELETE FROM events WHERE num_attempts >= 16").execute()

                        database.setTransactionSuccessful()
                    } finally {
                        database.endTransaction()
                    }
                }
                // The time is read after the bookkeeping commits and handed, with the context, to
                // a second transaction.
                val now = (taskTransportHolder.clock as Clock).getTime()
                eventStoreHolder.inTransaction(androidx.media3.exoplayer.upstream.experimental.a_2(now, transportContext))
            }
        }
        return null
    }

    /**
     * Runs the stored action on the value; an Exception goes to onError when one was given,
     * otherwise it is logged as an error with the tags and the exception. Throwables that are not
     * Exceptions are not caught and reach the caller.
     */
    override fun accept(o: Any?) {
        val action = first as Lambda<*>
        val onError = second as Function1<Exception, Any?>?
        val tags = third as Array<String>
        try {
            (action as Function1<Any?, Any?>).invoke(o)
        } catch (exception: Exception) {
            if (onError != null) {
                onError.invoke(exception)
            } else {
                val item = Logger.instance.errorLog()
                item.tags.addAll(Arrays.copyOf(tags, tags.size))
                item.throwable = exception
                item.log()
            }
        }
    }

    /**
     * Dispatches on kind; o is the upstream value and its type depends on the kind: a SyncStatus
     * for 2, a Throwable for 3, an SQLiteDatabase for 5, a Cursor for 6 and 7, and a
     * RawDownstreamMessage for any other kind.
     */
    override fun apply(o: Any?): Any? {
        when (this.kind) {
            2 -> {
                // Kind 2: a SYNCED status ends the work as a success; any other status saves and
                // registers the token again and asks for a retry.
                val fcmTokenRegistrationTask = first as FcmTokenRegistrationTask
                val taskResult = second as TaskResult
                val token = third as String
                val syncStatus = o as SyncStatus
                // runCatching turns a throw from the token manager or the task result into a
                // failed Result, which is logged as a warning and returned instead of propagating.
                val result: Result<Unit> = runCatching {
                    if (syncStatus == SyncStatus.SYNCED) {
                        taskResult.success()
                    } else {
                        fcmTokenRegistrationTask.fcmTokenManager.saveToken(token)
                        fcmTokenRegistrationTask.fcmTokenManager.register()
                        taskResult.retry()
                    }
                }
                val throwable = result.exceptionOrNull()
                if (throwable != null) {
                    Logger.instance.warn("FCM", "The FCM token registration has been failed", throwable)
                }
                return result
            }

            // Kind 3: a NotificationBuildException counts as recoverable and leads to a retry; any
            // other throwable is logged as an unrecoverable NotificationTaskException and the
            // task's failure action runs.
            3 -> {
                val attempt = first as String
                // messageRef.element must be set before this runs, because both branches read its
                // messageId.
                val messageRef = second as Ref.ObjectRef<NotificationMessage>
                val taskResult = third as TaskResult
                val throwable = o as Throwable
                if (throwable is NotificationBuildException) {
                    // E.g. an attempt value of 2nd yields the text Building notification failed in
                    // the 2nd attempt.
                    val text = StringHelper.concatThree("Building notification failed in the ", attempt, " attempt")
                    Logger.instance.warn("Notification", text, throwable, Pair("Message Id", messageRef.element.messageId))
                    taskResult.retry()
                } else {
                    Logger.instance.error(
                        "Notification",
                        NotificationBuildTask.NotificationTaskException("Building notification failed with unrecoverable error", throwable),
                        Pair("Message Id", messageRef.element.messageId)
                    )
                    (taskResult.onFailure as FailureAction).invoke()
                }
                // Unit is returned in both branches; the outcome is carried by retry or by the
                // failure action.
                return Unit
            }

            // Kind 5 runs inside the store's transaction with o as its database and returns the
            // new events row id, or -1 when the store is full; it finds or creates the context
            // row, then inserts the event, any payload chunks and one row per metadata entry.
            5 -> {
                val eventStoreHolder = first as EventStoreHolder
                val eventInternal = second as EventInternal
                val eventPayload = eventInternal.encodedPayload
                val transportName = eventInternal.transportName
                val transportContext = third as TransportContext
                val database = o as SQLiteDatabase
                val zero: Int = 0
                // Used size is page_size times page_count; e.g. 2500 pages of 4096 bytes is
                // 10,240,000 bytes, which is then compared with maxStorageSizeInBytes.
                val pageCount = eventStoreHolder.getDatabase().compileStatement("PRAGMA page_count").simpleQueryForLong()
                val usedBytes = eventStoreHolder.getDatabase().compileStatement("PRAGMA page_size").simpleQueryForLong() * pageCount
                val config = eventStoreHolder.config
                val rowId: Long
                // At or above the limit the event is dropped: one CACHE_FULL drop is recorded for
                // its transport and nothing is inserted.
                if (usedBytes >= config.maxStorageSizeInBytes) {
                    eventStoreHolder.recordLogEventDropped(1L, DropReason.CACHE_FULL, transportName)
                    rowId = -1L
                } else {
                    // An existing context row is reused; otherwise a new one is inserted with
                    // next_request_ms 0 and, when present, the extras Base64-encoded.
                    val existingId = EventStoreHolder.getTransportContextId(database, transportContext)
                    val contextId: Long
                    if (existingId != null) {
                        contextId = existingId
                    } else {
                        val contextValues = ContentValues()
                        contextValues.put("backend_name", transportContext.backendName)
                        contextValues.put("priority", PriorityMapping.toInt(transportContext.priority))
                        contextValues.put("next_request_ms", zero)
                        val extras = transportContext.extras
                        if (extras != null) {
                            contextValues.put("extras", Base64.encodeToString(extras, 0))
                        }
                        contextId = database.insert("transport_contexts", null, contextValues)
                    }
                    val maxBlobSize = config.maxBlobByteSizePerRow
                    val bytes = eventPayload.bytes
                    // Payloads up to maxBlobByteSizePerRow stay inline in the events row; larger
                    // ones leave payload empty and are written to event_payloads after the insert.
                    val inline = bytes.size <= maxBlobSize
                    val values = ContentValues()
                    values.put("context_id", contextId)
                    values.put("transport_name", transportName)
                    values.put("timestamp_ms", eventInternal.eventMillis)
                    values.put("uptime_ms", eventInternal.uptimeMillis)
                    values.put("payload_encoding", eventPayload.encoding.name)
                    values.put("code", eventInternal.code)
                    // New events start at zero attempts; the retry path in execute deletes them
                    // once num_attempts reaches 16.
                    values.put("num_attempts", zero)
                    values.put("inline", inline)
                    values.put("payload", if (inline) bytes else ByteArray(0))
                    values.put("product_id", eventInternal.productId)
                    values.put("pseudonymous_id", eventInternal.pseudonymousId)
                    values.put("experiment_ids_clear_blob", eventInternal.experimentIdsClear)
                    values.put("experiment_ids_encrypted_blob", eventInternal.experimentIdsEncrypted)
                    val experimentIds = eventInternal.experimentIdsEncryptedList
                    val listBlob: ByteArray
                    // The list is packed as length-prefixed entries, each a 4-byte big-endian size
                    // followed by its bytes; e.g. entries of 3 and 5 bytes give 4+3+4+5 = 16
                    // bytes. A null list is stored as an empty blob, which kind 6 reads back as
                    // null.
                    if (experimentIds == null) {
                        listBlob = ByteArray(0)
                    } else {
                        val byteArrayList = experimentIds.toTypedArray()
                        val lengthsSize = byteArrayList.size * 4 // int at start of each element
                        var total = 0
                        for (byteArray in byteArrayList) {
                            total += byteArray.size
                        }
                        val byteBuffer = ByteBuffer.allocate(total + lengthsSize)
                        for (byteArray in byteArrayList) {
                            byteBuffer.putInt(byteArray.size)
                            byteBuffer.put(byteArray)
                        }
                        listBlob = byteBuffer.array()
                    }
                    values.put("experiment_ids_encrypted_list_blob", listBlob)
                    values.put("pseudonymous_id_update_receiver_class_name", eventInternal.receiverClassName)
                    // The new row id links the chunk and metadata rows below to this event.
                    val eventId = database.insert("events", null, values)
                    if (!inline) {
                        // payloads larger than one row are stored as numbered chunks
                        val chunkCount = Math.ceil(bytes.size.toDouble() / maxBlobSize).toInt()
                        for (num in 1..chunkCount) {
                            // Chunk num covers bytes from (num-1) times the limit up to num times
                            // the limit, clipped to the end; with the numbers above that is 0-999,
                            // 1000-1999 and 2000-2499, stored with sequence_num 1 to 3.
                            val chunk = Arrays.copyOfRange(bytes, (num - 1) * maxBlobSize, Math.min(num * maxBlobSize, bytes.size))
                            val chunkValues = ContentValues()
                            chunkValues.put("event_id", eventId)
                            chunkValues.put("sequence_num", num)
                            chunkValues.put("bytes", chunk)
                            database.insert("event_payloads", null, chunkValues)
                        }
                    }
                    // Each metadata entry becomes its own event_metadata row; keys and values are
                    // cast to String.
                    for (entry in Collections.unmodifiableMap(eventInternal.metadata).entries) {
                        val metadataValues = ContentValues()
                        metadataValues.put("event_id", eventId)
                        metadataValues.put("name", entry.key as String)
                        metadataValues.put("value", entry.value as String)
                        database.insert("event_metadata", null, metadataValues)
                    }
                    rowId = eventId
                }
                return rowId
            }

            // Kind 6 appends one PersistedEvent per cursor row for the given context. Columns are
            // read by fixed position: 0 id, 1 transport name, 2 event millis, 3 uptime, 4
            // encoding, 5 inline payload, 6 code, 7 inline flag, 8 product id, 9 pseudonymous id,
            // 10 and 11 experiment id blobs, 12 packed id list, 13 receiver class name.
            6 -> {
                val eventStoreHolder = this.first as EventStoreHolder
                val list = second as ArrayList<PersistedEvent>
                val transportContext = third as TransportContext
                val cursor = o as Cursor
                while (cursor.moveToNext()) {
                    val pseudoId = cursor.getLong(0)
                    // Column 7 is the inline flag kind 5 writes; zero means the payload must be
                    // rebuilt from event_payloads.
                    val containsPayload = cursor.getInt(7) != 0
                    val eventBuilder = EventBuilder(0)
                    eventBuilder.metadata = HashMap()
                    val transportName = cursor.getString(1)
                    // A null transport name is reported through DispatchAdapter.throwNullPointer.
                    if (transportName == null) {
                        DispatchAdapter.throwNullPointer("Null transportName")
                        break
                    }
                    eventBuilder.transportName = transportName
                    eventBuilder.eventMillis = cursor.getLong(2)
                    eventBuilder.uptimeMillis = cursor.getLong(3)
                    if (containsPayload) {
                        val encodingName = cursor.getString(4)
                        // A NULL encoding column falls back to EventStoreHolder.DEFAULT_ENCODING;
                        // the same rule applies to chunked payloads below.
                        val encoding = if (encodingName == null) EventStoreHolder.DEFAULT_ENCODING else EncodingName.of(encodingName)
                        val blob = cursor.getBlob(5)
                        eventBuilder.encodedPayload = EncodedPayload(encoding, blob)
                    } else {
                        val encodingName = cursor.getString(4)
                        val encoding = if (encodingName == null) EventStoreHolder.DEFAULT_ENCODING else EncodingName.of(encodingName)
                        // Chunks are ordered by sequence_num, so they join back in the order kind
                        // 5 split them.
                        val payloadCursor: Cursor = eventStoreHolder.getDatabase()
                            .query("event_payloads", arrayOf("bytes"), "event_id = ?", arrayOf(pseudoId.toString()), null, null, "sequence_num")
                        val bArr: ByteArray = try {
                            val chunks = ArrayList<ByteArray>()
                            var total = 0
                            while (payloadCursor.moveToNext()) {
                                val blob = payloadCursor.getBlob(0)
                                chunks.add(blob)
                                total += blob.size
                            }
                            // The second pass copies each chunk at a running offset; e.g. chunks
                            // of 1000, 1000 and 500 bytes land at 0, 1000 and 2000 of a 2500-byte
                            // array. No chunk rows give an empty payload.
                            val byteArray = ByteArray(total)
                            var offset = 0
                            for (i in 0 until chunks.size) {
                                val chunk = chunks[i]
                                System.arraycopy(chunk, 0, byteArray, offset, chunk.size)
                                offset += chunk.size
                            }
                            byteArray
                        } finally {
                            payloadCursor.close()
                        }
                        eventBuilder.encodedPayload = EncodedPayload(encoding, bArr)
                    }
                    // Optional columns are copied only when not NULL, so the builder keeps its
                    // defaults for them.
                    if (!cursor.isNull(6)) {
                        eventBuilder.code = cursor.getInt(6)
                    }
                    if (!cursor.isNull(8)) {
                        eventBuilder.productId = cursor.getInt(8)
                    }
                    if (!cursor.isNull(9)) {
                        eventBuilder.pseudonymousId = cursor.getString(9)
                    }
                    if (!cursor.isNull(10)) {
                        eventBuilder.experimentIdsClear = cursor.getBlob(10)
                    }
                    if (!cursor.isNull(11)) {
                        eventBuilder.experimentIdsEncrypted = cursor.getBlob(11)
                    }
                    if (!cursor.isNull(12)) {
                        val byteArray = cursor.getBlob(12)
                        val experimentIds: ArrayList<ByteArray>?
                        if (byteArray != null && byteArray.size != 0) {
                            // Reverses the kind-5 packing: read a size, then that many bytes,
                            // until nothing remains; a size larger than the remaining bytes ends
                            // the loop and keeps the entries read so far. An empty blob yields a
                            // null list.
                            val byteBuffer = ByteBuffer.wrap(byteArray)
                            experimentIds = ArrayList()
                            while (byteBuffer.hasRemaining()) {
                                val length = byteBuffer.getInt()
                                if (length > byteBuffer.remaining()) {
                                    break
                                }
                                val entryBytes = ByteArray(length)
                                byteBuffer.get(entryBytes)
                                experimentIds.add(entryBytes)
                            }
                        } else {
                            experimentIds = null
                        }
                        eventBuilder.experimentIdsEncryptedList = experimentIds
                    }
                    if (!cursor.isNull(13)) {
                        eventBuilder.receiverClassName = cursor.getString(13)
                    }
                    val eventInternal = eventBuilder.build()
                    // The row id from column 0 stays with the event, next to the context passed in
                    // as third.
                    list.add(PersistedEvent(pseudoId, transportContext, eventInternal))
                }
                return null
            }

            // Kind 7 groups dropped-event rows by the string in column 0, turning each into a
            // DroppedEventCount with its reason and the count from column 2, then fills the
            // builder fields assigned below and returns a StoreSnapshot built from them.
            7 -> {
                val eventStoreHolder = this.first as EventStoreHolder
                val map = second as HashMap<String, MutableList<DroppedEventCount>>
                val snapshotBuilder = this.third as a0_2
                val droppedList = snapshotBuilder.d as ArrayList<LogEventDropped>
                val cursor = o as Cursor
                while (cursor.moveToNext()) {
                    val string = cursor.getString(0)
                    // A reason number that matches none of the listed reasons is logged and kept
                    // as REASON_UNKNOWN.
                    val reasonNumber = cursor.getInt(1)
                    var droppedReason = DropReason.REASON_UNKNOWN
                    if (reasonNumber != droppedReason.number) {
                        if (reasonNumber == DropReason.MESSAGE_TOO_OLD.number) {
                            droppedReason = DropReason.MESSAGE_TOO_OLD
                        } else if (reasonNumber == DropReason.CACHE_FULL.number) {
                            droppedReason = DropReason.CACHE_FULL
                        } else if (reasonNumber == DropReason.PAYLOAD_TOO_BIG.number) {
                            droppedReason = DropReason.PAYLOAD_TOO_BIG
                        } else if (reasonNumber == DropReason.MAX_RETRIES_REACHED.number) {
                            droppedReason = DropReason.MAX_RETRIES_REACHED
                        } else if (reasonNumber == DropReason.INVALID_PAYLOD.number) {
                            droppedReason = DropReason.INVALID_PAYLOD
                        } else if (reasonNumber == DropReason.SERVER_ERROR.number) {
                            droppedReason = DropReason.SERVER_ERROR
                        } else {
                            LogHelper.warn("SQLiteEventStore", "%n is not valid. No matched LogEventDropped-Reason found. Treated it as REASON_UNKNOWN", reasonNumber)
                        }
                    }
                    val long = cursor.getLong(2)
                    // A key's list is created on first sight; e.g. rows (x, CACHE_FULL, 2) and (x,
                    // MESSAGE_TOO_OLD, 1) give key x two counts.
                    if (!map.containsKey(string)) {
                        map[string] = ArrayList()
                    }
                    map[string]!!.add(DroppedEventCount(long, droppedReason))
                }
                // Every map entry, including any already present in the map passed in, becomes one
                // LogEventDropped in the builder's dropped list.
                for (entry in map.entries) {
                    // value read and list created without further use
                    val fieldCount = LogEventDropped.fieldCount
                    ArrayList<Any>()
                    droppedList.add(LogEventDropped(entry.key, Collections.unmodifiableList(entry.value)))
                }
                val now = eventStoreHolder.wallClock.getTime()
                // The time window comes from a transaction given the current wall-clock time.
                snapshotBuilder.c = eventStoreHolder.inTransaction(androidx.media3.common.x_2(now)) as TimeWindow
                val pageCount = eventStoreHolder.getDatabase().compileStatement("PRAGMA page_count").simpleQueryForLong()
                val usedBytes = eventStoreHolder.getDatabase().compileStatement("PRAGMA page_size").simpleQueryForLong() * pageCount
                // The reported maximum is taken from EventStoreConfig.DEFAULT, while the used size
                // is measured as in kind 5.
                val maxBytes = EventStoreConfig.DEFAULT.maxStorageSizeInBytes
                val limits = EventStoreLimits(usedBytes, maxBytes)
                snapshotBuilder.e = StoreStats(limits)
                snapshotBuilder.b = eventStoreHolder.nameProvider.get() as String
                return StoreSnapshot(snapshotBuilder.c as TimeWindow, Collections.unmodifiableList(droppedList), snapshotBuilder.e as StoreStats, snapshotBuilder.b as String)
            }

            else -> {
                // Any other kind parses a raw downstream message: a function held by the parser
                // builds a Moshi JsonAdapter from the client's Moshi, the payload is converted
                // with fromJsonValue, and the result is wrapped in JustValue; any Exception yields
                // EmptyValue instead.
                val parser = first as androidx.datastore.preferences.protobuf.k_2
                val messagingClient = second as MessagingClient
                val onInvalid = third as Function1<Map<*, *>, Any?>?
                val messageEnvelope = o as RawDownstreamMessage
                val messageType = parser.a
                val moshiProvider = messagingClient.client
                val messagePayload = messageEnvelope.payload
                var result: OptionalValue
                try {
                    val downstreamMessageJsonAdapter = ((parser.b as Lambda<*>) as Function1<Any?, Any?>).invoke(moshiProvider.moshi) as JsonAdapter<Any?>
                    val parsed = downstreamMessageJsonAdapter.fromJsonValue(messagePayload)
                    NullChecks.requireNonNull(parsed, "item is null")
                    result = JustValue(parsed)
                } catch (exception: Exception) {
                    // JSON data and IO errors are logged as errors, any other exception through
                    // wtf; both include the message type and the payload turned back into JSON.
                    if (exception is JsonDataException || exception is IOException) {
                        Logger.instance.error(
                            "Messaging",
                            MessageHandlingException("Could not parse downstream message", exception),
                            Pair("Message Type", messageType),
                            Pair("Message", moshiProvider.moshi.adapter(Any::class.java).toJson(messagePayload))
                        )
                    } else {
                        Logger.instance.wtf(
                            "Messaging",
                            MessageHandlingException("Unexpected error occurred on downstream message parsing", exception),
                            Pair("Message Type", messageType),
                            Pair("Message", moshiProvider.moshi.adapter(Any::class.java).toJson(messagePayload))
                        )
                    }
                    // The payload is cast to a Map for onInvalid inside the try, so a failed cast
                    // or anything the callback throws is swallowed and the result stays
                    // EmptyValue.
                    if (onInvalid != null) {
                        try {
                            onInvalid.invoke(messagePayload as Map<*, *>)
                        } catch (exception2: Exception) {}
                    }
                    result = EmptyValue.instance
                }
                return result
            }
        }
    }
}
