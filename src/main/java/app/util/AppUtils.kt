/*
 * Gathers static helpers reached through the companion object: Duration factories, SQLite schema
 * readers, key-event dispatch for API levels below 28, awaiting an HTTP call and building query
 * strings, billboard view animations, and small argument checks and loggers. Many helpers stand
 * alone, but some share companion state. The reflection lookups for menu and dialog key handling
 * are tried once and cached in their flag and field pairs. getInstance builds one NativeAdapter
 * and keeps it. getCachedConfig feeds getLogoUrl2 and checkSdkVersion, so both give empty or no
 * results once the stored config has expired.
 */
package app.util

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.app.Activity
import android.app.Dialog
import android.content.DialogInterface
import android.database.Cursor
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.util.Log
import android.util.SparseArray
import android.view.KeyEvent
import android.view.View
import android.view.Window
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.AccelerateInterpolator
import android.view.animation.AnticipateInterpolator
import android.view.animation.AnticipateOvershootInterpolator
import android.view.animation.BounceInterpolator
import android.view.animation.CycleInterpolator
import android.view.animation.DecelerateInterpolator
import android.view.animation.LinearInterpolator
import android.view.animation.OvershootInterpolator
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputConnection
import android.widget.TextView

import ir.tapsell.sdk.R
import androidx.core.view.r0_2
import androidx.core.view.s0_2
import androidx.lifecycle.a0_2

import billboard.AdController
import billboard.AnimatedProperty
import billboard.AdEventSource as BillboardComponent
import billboard.DispatchTask
import billboard.EasingType
import billboard.RepeatMode
import billboard.UnityService as UnityGatewayWrapper

import app.subtitle.TextStyle

import com.google.firebase.crashlytics.internal.common.b0_2
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonWriter

import app.dispatch.AdsContext
import app.dispatch.TaskRouter

import app.device.Duration

import ir.tapsell.mediation.core.moshi.MoshiHolder

import app.bridge.DispatchAdapter
import app.bridge.StringHelper

import app.mediation.adapter.AdAdapter
import app.ads.NativeAdapter
import androidx.work.BackoffPolicy
import androidx.work.Data
import app.tasks2.DataBuilder
import app.tasks2.NetworkType
import app.tasks2.Operation
import app.tasks2.OperationResult
import app.billboard.support.BillboardUtils
import app.inapp.NotificationParams
import app.logging.AppLogger
import app.device2.PermissionUtils
import app.util3.SdkHelper
import app.schema.ForeignKeyColumn
import app.schema.IndexInfo
import app.sqlite.SchemaDatabase
import app.card.CardContainer
import app.card.CardDrawable
import app.card.CardShadow
import app.compat.BundleCompat34
import app.keys.KeyListenerSupport
import app.io.Utf8Buffer
import app.futures.CompleterFuture
import app.futures.FutureCompleter
import app.futures.PendingFuture
import app.config.DefaultEntry
import app.concurrent.FutureHandle
import app.concurrent.FutureState
import app.concurrent.Listener
import app.concurrent.Waiter
import mediator.ComponentProvider
import ir.tapsell.mediation.billboard.ad.draw.animation.Animation.Fade
import ir.tapsell.mediation.billboard.ad.draw.animation.Animation.Rotation
import ir.tapsell.mediation.billboard.ad.draw.animation.Animation.Scale
import ir.tapsell.mediation.billboard.ad.draw.animation.Animation.Translation
import ir.tapsell.mediation.billboard.ad.draw.animation.AnimationConfig
import ir.tapsell.mediation.core.internal.TapsellException
import ir.tapsell.sdk.SdkDispatcher
import ir.tapsell.sdk.SdkDispatcher2
import ir.tapsell.sdk.q0_2
import ir.tapsell.sdk.models.responseModels.SdkConfigurationResponseModel

import java.io.Closeable
import java.io.IOException
import java.io.UnsupportedEncodingException
import java.lang.annotation.Annotation
import java.lang.ref.Reference
import java.lang.ref.WeakReference
import java.lang.reflect.Field
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Method
import java.net.URLEncoder
import java.util.Objects
import java.util.TreeMap
import java.util.concurrent.Executor
import java.util.concurrent.TimeUnit

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.createCoroutineUnintercepted
import kotlin.coroutines.intrinsics.intercepted
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.resume
import kotlin.Function0
import kotlin.reflect.KClass

import kotlinx.coroutines.suspendCancellableCoroutine

import okhttp3.Call
import okhttp3.ResponseBody

/**
 * Subclasses implement the abstract members. The three open getters default to -1 or null, so a
 * subclass overrides them only when it has a value to give.
 */
abstract class AppUtils {
	abstract fun getKClass(): KClass<*>
	abstract fun getName(): String
	abstract fun createBuilder(): NetworkType
	open fun getDefaultIndex(): Int = -1
	open fun getCachedDefault(): DefaultEntry? = null
	open fun getDefaultConfig(): BackoffPolicy? = null
	/**
	 * The waiter, listener and state hooks below are only declared here. compareValues and
	 * matchesCondition return a Boolean outcome for the caller to act on, and nothing in this file
	 * calls any of them.
	 */
	abstract fun resolveHandler(handle: FutureHandle): Waiter?
	abstract fun createHandler(handle: FutureHandle): Listener?
	abstract fun onEventOnThread(waiter: Waiter, thread: Thread?)
	abstract fun compareValues(state: FutureState, expected: Any?, update: Any?): Boolean
	abstract fun onStateChanged(waiter: Waiter, next: Waiter?)
	abstract fun matchesCondition(state: FutureState, expected: Waiter?, update: Waiter?): Boolean

	companion object {
		/**
		 * menuMethodChecked records that the lookup of onMenuKeyEvent was tried, even when it
		 * failed, so dispatchKeyEventCompat reflects at most once per process.
		 * onMenuKeyEventMethod stays null when the action bar class has no such method.
		 */
		@JvmField var menuMethodChecked: Boolean = false
		@JvmField var onMenuKeyEventMethod: Method? = null
		/**
		 * Uses the same once-only pattern for the Dialog field that holds its key listener. The
		 * flag is set after the first attempt whether or not the field was found.
		 */
		@JvmField var dialogListenerChecked: Boolean = false
		@JvmField var dialogOnKeyListenerField: Field? = null
		
		@JvmField var cachedComponent: BillboardComponent? = null
		@JvmField var cachedHelper: AdController? = null
		@JvmField var cachedRegistry: AdsContext? = null
		/**
		 * Holds the adapter built by getInstance. Once it is non-null, every later call returns it
		 * as is.
		 */
		@JvmField var instance: NativeAdapter? = null
		@JvmField var cachedSdk: SdkDispatcher? = null
		@JvmField var cachedConfig: TaskRouter? = null
		
		/**
		 * Goes through annotationType(), so the result is the declared annotation interface rather
		 * than the runtime proxy class of the instance.
		 */
		fun annotationToKClass(ann: Annotation): KClass<*> = ann.annotationType().kotlin

		/** The Java callers' names: annotationToKClass, its Java class, fromDays, String.toLongOrNull. */
		@JvmStatic
		fun annotationClass(ann: Annotation): KClass<*> = annotationToKClass(ann)

		@JvmStatic
		fun javaClass(kClass: KClass<*>): Class<*> = kClass.java

		/**
		 * Example: days(3) gives Duration(3, DAYS) through fromDays.
		 */
		@JvmStatic
		fun days(value: Long): Duration = fromDays(value)

		/**
		 * Returns null instead of throwing for text like 12a or for a number outside the Long
		 * range.
		 */
		@JvmStatic
		fun toLongOrNull(value: String): Long? = value.toLongOrNull()
		/**
		 * Reads wall-clock time, so the value jumps when the device clock is changed and does not
		 * measure intervals.
		 */
		@JvmStatic
		fun currentTime(): Duration = Duration(System.currentTimeMillis(), TimeUnit.MILLISECONDS)

		/** A length in milliseconds as a Duration. */
		fun millisToTime(millis: Long): Duration = Duration(millis, TimeUnit.MILLISECONDS)

		fun findViewParent(
			info: EditorInfo,
			ic: InputConnection?,
			textView: TextView,
		) {
			var view: View?
			if (ic != null && info.hintText == null) {
				val parent = textView.parent
				view = if (parent is View) parent else null
				while (view != null) {
					view = view.parent as? View
				}
			}
		}

		/**
		 * Reads every remaining row from the cursor's current position, looking columns up by
		 * name, and returns them in ForeignKeyColumn's natural order. The cursor is neither
		 * rewound nor closed here, so the caller owns it. A null in the from or to column makes
		 * requireNonNull throw a NullPointerException instead of yielding a partial list.
		 */
		fun readForeignKeys(cursor: Cursor): List<ForeignKeyColumn> {
			val idColumnIndex = cursor.getColumnIndex("id")
			val seqColumnIndex = cursor.getColumnIndex("seq")
			val tableColumnIndex = cursor.getColumnIndex("from")
			val toColumnIndex = cursor.getColumnIndex("to")
			val seq = buildList(10) {
				while (cursor.moveToNext()) {
					add(
						ForeignKeyColumn(
							cursor.getInt(idColumnIndex),
							cursor.getInt(seqColumnIndex),
							Objects.requireNonNull(cursor.getString(tableColumnIndex)),
							Objects.requireNonNull(cursor.getString(toColumnIndex))
						)
					)
				}
			}
			// sorted() relies on ForeignKeyColumn being Comparable, so the order in which the
			// database returned the rows does not matter.
			return seq.sorted()
		}

		/**
		 * Lazily builds the single NativeAdapter from two dependencies, each created on first need
		 * and kept in its holder's static field. PermissionUtils.mediatorComponent must already
		 * hold a ComponentProvider and coreComponent a DependencyContainer. A null or another type
		 * there makes the casts throw.
		 */
		fun getInstance(): NativeAdapter {
			if (instance == null) {
				// NotificationParams(26) is created only when the store is empty, so a store
				// already set elsewhere is reused.
				if (BillboardUtils.attributionStore == null) {
					BillboardUtils.attributionStore = NotificationParams(26)
				}
				val g1 = BillboardUtils.attributionStore
					?: throw UninitializedPropertyAccessException("lateinit property instance has not been initialized")
				if (SdkHelper.dataStore == null) {
					// The Unity gateway and the Moshi instance are wrapped together once, and
					// later calls reuse SdkHelper.dataStore.
					val unityGateway = (PermissionUtils.mediatorComponent as ComponentProvider).unityGateway()
					val moshiHolder = PermissionUtils.coreComponent as app.mediation.DependencyContainer
					val moshi = moshiHolder.moshi()
					SdkHelper.dataStore = UnityGatewayWrapper(unityGateway, moshi)
				}
				val j1 = SdkHelper.dataStore
					?: throw UninitializedPropertyAccessException("lateinit property instance has not been initialized")
				instance = NativeAdapter(g1, j1, (PermissionUtils.coreComponent as app.mediation.DependencyContainer).context)
			}
			return instance
				?: throw UninitializedPropertyAccessException("lateinit property instance has not been initialized")
		}

		@Throws(IOException::class)
		fun readIndexInfo(
			c: SchemaDatabase,
			idxName: String,
			partial: Boolean,
		): IndexInfo? {
			val baseSql = StringHelper.concatThree("PRAGMA index_xinfo(`", idxName, "`)")
			(c.query(b0_2(baseSql, 3)) as Closeable).use { closeable ->
				val cursor = closeable as Cursor
				val idxColumnIndex = cursor.getColumnIndex("seqno")
				val cidColumnIndex = cursor.getColumnIndex("cid")
				val nameColumnIndex = cursor.getColumnIndex("name")
				val descColumnIndex = cursor.getColumnIndex("desc")
				if (idxColumnIndex == -1 || cidColumnIndex == -1 || nameColumnIndex == -1 || descColumnIndex == -1) {
					return null
				}
				// Both maps are keyed by seqno despite their names, so TreeMap iteration yields
				// names and orders in the same index order and the two lists stay aligned.
				val cid2name = TreeMap<Int, String>()
				val cid2order = TreeMap<Int, String>()
				
				while (cursor.moveToNext()) {
					val cid = cursor.getInt(cidColumnIndex)
					// Rows with a negative cid are skipped, so only rows with a cid of 0 or above
					// reach the lists.
					if (cid < 0) continue
					val rank = cursor.getInt(idxColumnIndex)
					val name = cursor.getString(nameColumnIndex)
					// Any desc value above zero counts as descending. Example: rows (seqno 1, b,
					// desc 1) and (seqno 0, a, desc 0) give names [a, b] and orders [ASC, DESC].
					val order = if (cursor.getInt(descColumnIndex) > 0) "DESC" else "ASC"
					cid2name[rank] = name
					cid2order[rank] = order
				}

				val names = cid2name.values.toList()
				val orders = cid2order.values.toList()
				return IndexInfo(idxName, partial, names, orders)
			}
		}

		/**
		 * Resolves a style from an optional base plus style keys looked up in providedHandles.
		 * With no base, null keys or an empty array give null, one key returns the mapped style,
		 * and several keys chain their styles into a fresh TextStyle. With a base, each key's
		 * style is chained onto that base, which is returned.
		 */
		fun combineHandles(
			handles: TextStyle?,
			handleKeys: Array<String?>?,
			providedHandles: MutableMap<String?, TextStyle?>,
		): TextStyle? {
			var base = handles
			if (base == null) {
				if (handleKeys == null) {
					return null
				}
				if (handleKeys.size == 1) {
					// Returns the mapped object itself, not a new TextStyle, and null when the key
					// is absent from the map.
					return providedHandles.get(handleKeys[0])
				}
				if (handleKeys.size > 1) {
					base = TextStyle()
					for (key in handleKeys) {
						base.chain(providedHandles.get(key))
					}
					return base
				}
				// Reached only for an empty key array, where base is still null.
				return base
			}
			
			// With a base, the one-key and several-key branches act alike: each mapped style is
			// chained onto base in array order.
			if (handleKeys != null && handleKeys.size == 1) {
				base.chain(providedHandles.get(handleKeys[0]))
				return base
			}
			if (handleKeys != null && handleKeys.size > 1) {
				for (key in handleKeys) {
					base.chain(providedHandles.get(key))
				}
			}
			return base
		}

		/**
		 * Creates a coroutine from the block without starting it or applying any dispatcher. It
		 * runs only when the returned continuation is resumed with Unit, and its result goes to
		 * completion.
		 */
		fun createCoroutine(
			block: suspend Any?.() -> Any?,
			receiver: Any?,
			completion: Continuation<Any?>,
		): Continuation<Unit> = block.createCoroutineUnintercepted(receiver, completion)

		@JvmStatic
		fun fromDays(value: Long): Duration = Duration(value, TimeUnit.DAYS)

		/**
		 * Dispatches a key event for API levels below 28 by walking the window chain itself when
		 * the callback is an Activity or a Dialog. The action bar menu handler or the dialog's own
		 * key listener gets a first chance. On API 28 and above the event goes straight to
		 * dispatcher.superDispatchKeyEvent. A null dispatcher yields false with no dispatch.
		 */
		fun dispatchKeyEventCompat(
			dispatcher: androidx.core.view.m_2?,
			view: View?,
			cb: Window.Callback?,
			event: KeyEvent,
		): Boolean {
			var consumed = false
			if (dispatcher == null) return consumed
			if (Build.VERSION.SDK_INT >= 28) {
				return dispatcher.superDispatchKeyEvent(event)
			} else if (cb is Activity) {
				val activity = cb
				// onUserInteraction is called before any handler sees the event.
				activity.onUserInteraction()
				val win = activity.window
				
				// The action bar gets the event through its reflected onMenuKeyEvent method only
				// when the window has feature 8 and the key code is 82.
				if (win.hasFeature(8)) {
					val actionBar = activity.actionBar

					if (event.keyCode == 82 && actionBar != null) {
						if (!menuMethodChecked) {
							try {
								onMenuKeyEventMethod = actionBar.javaClass.getMethod(
									"onMenuKeyEvent", 
									KeyEvent::class.java
								)
							} catch (e: NoSuchMethodException) {}
							menuMethodChecked = true
						}
						val method = onMenuKeyEventMethod
						if (method != null) {
							try {
								// A null result or a failed invocation leaves consumed false, so
								// the event falls through to the window.
								val result = method.invoke(actionBar, event) as Boolean?
								if (result != null) consumed = result
							} catch (e: IllegalAccessException) {} 
							catch (e: InvocationTargetException) {}
						}
						if (consumed) return true
					}
				}
				
				// Fallback order: the window's own dispatch, then s0_2.b on the decor view, then
				// KeyEvent.dispatch with the activity as receiver. The first of these that returns
				// true ends the chain.
				consumed = if (win.superDispatchKeyEvent(event)) {
					true
				} else {
					val decorView = win.decorView
					if (s0_2.b(decorView, event)) {
						true
					} else {
						event.dispatch(activity, decorView?.keyDispatcherState, activity)
					}
				}
			} else if (cb is Dialog) {
				val dialog = cb
				if (!dialogListenerChecked) {
					try {
						// Reads Dialog's private mOnKeyListener field and makes it accessible
						// once. If the field is missing, the dialog path runs without a listener.
						dialogOnKeyListenerField = Dialog::class.java.getDeclaredField("mOnKeyListener")
						dialogOnKeyListenerField?.isAccessible = true
					} catch (e: NoSuchFieldException) {}
					dialogListenerChecked = true
				}
				val listenerField = dialogOnKeyListenerField
				val listener = listenerField?.let {
					try {
						it.get(dialog) as DialogInterface.OnKeyListener?
					} catch (e: IllegalAccessException) {
						null
					}
				}
				// The dialog's listener sees the event before the window does, so a true from it
				// returns at once.
				if (listener != null && listener.onKey(dialog, event.keyCode, event)) {
					return true
				}
				
				// Requires the dialog to have a window; !! throws otherwise.
				val win = dialog.window!!
				consumed = if (win.superDispatchKeyEvent(event)) {
					true
				} else {
					val decorView = win.decorView
					if (s0_2.b(decorView, event)) {
						true
					} else {
						event.dispatch(dialog, decorView?.keyDispatcherState, dialog)
					}
				}
			} else if (view == null || !s0_2.b(view, event)) {
				consumed = dispatcher.superDispatchKeyEvent(event)
			} else {
				consumed = true
			}
			return consumed
		}

		@JvmStatic
		fun fromSeconds(value: Long): Duration = Duration(value, TimeUnit.SECONDS)

		/**
		 * Wraps the continuation with the interceptor from its context, if one is present, so
		 * resuming it runs there.
		 */
		fun getInterceptedContinuation(continuation: Continuation<Any?>): Continuation<Any?> =
			continuation.intercepted()

		/**
		 * Passes errorMessage to DispatchAdapter.throwIllegalArgumentMessage only when value is
		 * false; a true value returns with no effect.
		 */
		fun checkTrue(value: Boolean, errorMessage: String) {
			if (!value) DispatchAdapter.throwIllegalArgumentMessage(errorMessage)
		}

		/** Rejects what the work scheduler does not support (a NetworkSpecifier), as checkTrue does. */
		fun fail(errorMessage: String) {
			DispatchAdapter.throwIllegalArgumentMessage(errorMessage)
		}

		/**
		 * Zero passes. Only negative values reach the helper, which takes no message.
		 */
		fun checkNonNegative(value: Int) {
			if (value < 0) DispatchAdapter.throwEmptyIllegalArgument()
		}

		fun checkNotNull(value: Any?, message: String) {
			if (value == null) DispatchAdapter.throwNullPointer(message)
		}

		/**
		 * Copies the radius and the container's two padding flags into the card drawable,
		 * rebuilding its bounds and redrawing only when one of the three differs. It then sets the
		 * touch bounds from the drawable's current padding: all zero without compat padding. With
		 * compat padding, the vertical inset is 1.5 times the padding, preventCornerOverlap adds
		 * (1 - CardShadow.cornerScale) times the corner radius to both insets, and each is rounded
		 * up.
		 */
		fun updateCardPadding(wrapper: TaskRouter, radius: Float) {
			val ref = wrapper.target as CardDrawable
			val delegate = wrapper.delegate as CardContainer
			val compat = delegate.useCompatPadding
			val prevent = delegate.preventCornerOverlap
			
			if (radius != ref.padding || ref.compatPadding != compat || ref.preventOverlap != prevent) {
				ref.padding = radius
				ref.compatPadding = compat
				ref.preventOverlap = prevent
				ref.updateBounds(null)
				ref.invalidateSelf()
			}
			if (!delegate.useCompatPadding) {
				wrapper.setTouchBounds(0, 0, 0, 0)
			} else {
				val stateHolder = wrapper.target as CardDrawable
				val radius1 = stateHolder.padding
				val overlap1 = stateHolder.cornerRadius
				val preventVal = delegate.preventCornerOverlap
				
				val horizontal = if (preventVal) {
					(radius1 + (1.0 - CardShadow.cornerScale) * overlap1).toFloat()
				} else {
					val overlap2 = CardShadow.shadowInset
					radius1
				}
				
				// Example without corner overlap prevention: padding 3 gives h = ceil(3) = 3 and v
				// = ceil(4.5) = 5, so the call is setTouchBounds(3, 5, 3, 5).
				val h = Math.ceil(horizontal.toDouble()).toInt()
				
				val vertical = if (delegate.preventCornerOverlap) {
					(radius1 * 1.5F + (1.0 - CardShadow.cornerScale) * overlap1).toFloat()
				} else {
					radius1 * 1.5F
				}
				
				val v = Math.ceil(vertical.toDouble()).toInt()
				wrapper.setTouchBounds(h, v, h, v)
			}
		}

		/**
		 * Builds a work Data object from the pairs. The first element of each pair must be a
		 * String, or the cast throws ClassCastException.
		 */
		fun buildHeaders(vararg pairs: Pair<*, *>): Data {
			val data = DataBuilder(0)
			for (pair in pairs) {
				data.put(pair.second, pair.first as String)
			}
			return data.build()
		}

		/**
		 * Exposed to Java as awaitResult. It runs call.execute() synchronously inside the
		 * suspension, so the calling thread blocks until a response or failure arrives, and
		 * cancelling the coroutine cancels the call. Errors come back as Result.failure instead of
		 * being thrown, including exceptions, a non-success code and a missing body.
		 */
		@JvmStatic @JvmName("awaitResult")
		suspend fun executeCall(call: Call): Result<ResponseBody> =
			suspendCancellableCoroutine { continuation ->
				continuation.invokeOnCancellation { call.cancel() }
				runCatching { call.execute() }.fold(
					onSuccess = { response ->
						val body = response.body
						if (!response.isSuccessful) {
							// This branch closes the response itself. On success, the caller owns
							// the returned body and must close it.
							response.close()
							continuation.resume(Result.failure(IOException("unsuccessful response code: " + response.code)))
						} else if (body == null) {
							continuation.resume(Result.failure(IOException("response body is null")))
						} else {
							// If the coroutine is already cancelled at resume time, this lambda
							// closes the response so the body is not left open.
							continuation.resume(Result.success(body)) { response.close() }
						}
					},
					onFailure = { error ->
						continuation.resume(Result.failure(error))
					}
				)
			}

		/**
		 * Starts with ? and joins URL-encoded key=value pairs with &, in the HashMap's iteration
		 * order rather than insertion order. Example: {a b: c&d} gives ?a+b=c%26d, and an empty
		 * map gives just ?.
		 */
		@Throws(UnsupportedEncodingException::class)
		fun buildQueryString(params: HashMap<String, String?>): String {
			val iterator = params.entries.iterator()
			val builder = StringBuilder("?")
			
			while (iterator.hasNext()) {
				val entry = iterator.next()
				builder.append(URLEncoder.encode(entry.key, "UTF-8"))
				builder.append("=")
				var encoded = entry.value
				// A null value skips encoding and is appended by StringBuilder as the text null.
				if (encoded != null) {
					encoded = URLEncoder.encode(encoded, "UTF-8")
				}
				builder.append(encoded)
				if (iterator.hasNext()) {
					builder.append("&")
				}
			}
			return builder.toString()
		}

		/**
		 * On API 34 and above uses the typed lookup through BundleCompat34; earlier levels use the
		 * untyped Bundle call.
		 */
		fun getParcelableArrayCompat(bundle: Bundle, key: String): Array<out Parcelable?>? {
			return if (Build.VERSION.SDK_INT >= 34) {
				BundleCompat34.getParcelableArray(bundle, key, Parcelable::class.java)
			} else bundle.getParcelableArray(key)
		}

		/**
		 * Below API 28, routes an unhandled key event to the view that captured its key code,
		 * using a manager stored as a view tag. From API 28 on it returns false at once. The
		 * manager is created on first use with empty fields. Its c field holds a weak reference to
		 * the last event seen, and b maps key codes to weak references.
		 */
		fun handleUnhandledKeyEvent(v: View, event: KeyEvent): Boolean {
			val viewProperties = s0_2.a
			if (Build.VERSION.SDK_INT < 28) {
				val keyListeners = r0_2.d
				var manager = v.getTag(R.id.tag_unhandled_key_event_manager) as r0_2?
				var reference: Reference<*>? = null
				if (manager == null) {
					manager = r0_2()
					manager.a = null
					manager.b = null
					manager.c = null
					v.setTag(R.id.tag_unhandled_key_event_manager, manager)
				}
				val lastEvent = manager.c
				// Each event is handled only once per view
				if (lastEvent == null || lastEvent.get() !== event) {
					manager.c = WeakReference(event)
					if (manager.b == null) {
						manager.b = SparseArray()
					}
					val capturedKeys = manager.b
					// For action 1 the captured entry is removed as it is read, so it serves that
					// action once. Other actions look the entry up and keep it.
					if (event.action == 1) {
						val index = capturedKeys.indexOfKey(event.keyCode)
						if (index >= 0) {
							reference = capturedKeys.valueAt(index) as WeakReference<*>
							capturedKeys.removeAt(index)
						}
					}
					if (reference == null) {
						reference = capturedKeys.get(event.keyCode) as WeakReference<*>?
					}
					// A found reference makes the method return true, except in the branch below
					// where the live target has a non-empty listener list.
					if (reference != null) {
						val target = reference.get() as View?
						if (target != null && androidx.core.view.e0_2.b(target)) {
							val listeners = target.getTag(R.id.tag_unhandled_key_listeners) as ArrayList<*>?
							if (listeners != null) {
								val last = listeners.size - 1
								if (last >= 0) {
									listeners[last]
									KeyListenerSupport.unsupported()
									return false
								}
							}
						}
						return true
					}
				}
			}
			return false
		}

		/**
		 * Returns the stored configuration only while the config-expire time lies in the future. A
		 * missing key defaults to now, and now > now is false, so an absent expiry also yields
		 * null. Example: an expiry 1000 ms ahead returns the config, while an expiry equal to now
		 * or earlier returns null.
		 */
		@JvmStatic
		fun getCachedConfig(): SdkConfigurationResponseModel? {
			val dispatcher = SdkDispatcher2.getInstance()
			val currentTime = System.currentTimeMillis()
			if (dispatcher.getPreferences().getLong("config-expire", currentTime)
				> currentTime) {
				return SdkDispatcher2.getInstance().getSdkConfiguration()
			}
			return null
		}

		// Alternates characters of both strings; the first may be at most one character longer
		fun interleave(first: String, second: String): String? {
			// Example: abc and de give adbec. abc with abc also passes, since the difference is 0,
			// and gives aabbcc, while ab with abc fails.
			if (first.length - second.length in 0..1) {
				val builder = StringBuilder(first.length + second.length)
				for (i in 0..<first.length) {
					builder.append(first.get(i))
					if (second.length > i) {
						builder.append(second.get(i))
					}
				}
				return builder.toString()
			}
			// null is returned only if this call comes back normally.
			DispatchAdapter.throwIllegalArgumentMessage("Invalid input received")
			return null
		}

		// Drops every code point outside printable ASCII
		fun stripNonPrintable(input: String): String {
			var text = input
			val length = text.length
			var index = 0
			// Fast path: scans without allocating and returns the same string when every code
			// point lies between 32 and 126.
			while (index < length) {
				val codePoint = text.codePointAt(index)
				if (codePoint > 31 && codePoint < 127) {
					index += Character.charCount(codePoint)
					continue
				}
				// At the first code point outside that range, the checked prefix is copied into a
				// buffer and the rest is filtered one code point at a time. Example: a, tab, b
				// yields ab. A supplementary character is dropped whole, because charCount
				// advances the index by 2.
				val buffer = Utf8Buffer()
				buffer.writeRange(0, index, text)
				while (index < length) {
					val next = text.codePointAt(index)
					if (next > 31 && next < 127) {
						buffer.writeCodePoint(next)
					}
					index += Character.charCount(next)
				}
				text = buffer.readText()
				break
			}
			return text
		}

		@JvmStatic
		fun fromMillis(value: Long): Duration = Duration(value, TimeUnit.MILLISECONDS)

		/**
		 * Gives an empty string, not null, when there is no unexpired config or the config has no
		 * sspAsset.
		 */
		@JvmStatic
		fun getLogoUrl2(): String {
			val config = getCachedConfig()
			if (config == null || config.sspAsset == null) {
				return ""
			}
			return config.sspAsset.logoUrl
		}

		fun getJavaClass(kClass: KClass<*>): Class<*> = kClass.java

		/**
		 * Maps a primitive class to its wrapper and returns non-primitive classes unchanged.
		 * Example: Int::class gives java.lang.Integer, String::class gives String, and void gives
		 * Void.
		 */
		fun getBoxedClass(kClass: KClass<*>): Class<*> {
			var clazz: Class<*> = kClass.java
			if (!clazz.isPrimitive) return clazz
			clazz = when (clazz.name) {
				"boolean" -> Boolean::class.javaObjectType
				"char" -> Char::class.javaObjectType
				"byte" -> Byte::class.javaObjectType
				"short" -> Short::class.javaObjectType
				"int" -> Int::class.javaObjectType
				"float" -> Float::class.javaObjectType
				"long" -> Long::class.javaObjectType
				"double" -> Double::class.javaObjectType
				"void" -> Void::class.java
				else -> clazz
			}
			return clazz
		}

		/**
		 * Reverses getBoxedClass: wrapper classes map to their primitive, primitives come back as
		 * is, and any other class gives null. Example: Integer gives int, String gives null.
		 */
		fun getPrimitiveClass(kClass: KClass<*>): Class<*>? {
			val clazz = kClass.java
			if (clazz.isPrimitive) return clazz
			return when (clazz.name) {
				"java.lang.Boolean" -> Boolean::class.java
				"java.lang.Character" -> Char::class.java
				"java.lang.Byte" -> Byte::class.java
				"java.lang.Short" -> Short::class.java
				"java.lang.Integer" -> Int::class.java
				"java.lang.Float" -> Float::class.java
				"java.lang.Long" -> Long::class.java
				"java.lang.Double" -> Double::class.java
				"java.lang.Void" -> Void.TYPE
				else -> null
			}
		}

		/**
		 * Copies duration, repeat count, repeat mode and easing from the config onto one animator.
		 * Both when expressions cover every enum value, so a new RepeatMode or EasingType value
		 * fails compilation until it is mapped here.
		 */
		fun applyAnimationConfig(animator: ObjectAnimator, config: AnimationConfig) {
			animator.duration = config.duration.toMillis()
			animator.repeatCount = config.repeatCount
			
			animator.repeatMode = when (config.repeatMode) {
				RepeatMode.RESTART -> 1
				RepeatMode.REVERSE -> 2
				RepeatMode.INFINITE -> -1
			}

			animator.interpolator = when (config.interpolator) {
				EasingType.LINEAR -> LinearInterpolator()
				EasingType.ACCELERATE -> AccelerateInterpolator()
				EasingType.DECELERATE -> DecelerateInterpolator()
				EasingType.ACCELERATE_DECELERATE -> AccelerateDecelerateInterpolator()
				EasingType.BOUNCE -> BounceInterpolator()
				EasingType.OVERSHOOT -> OvershootInterpolator()
				EasingType.ANTICIPATE -> AnticipateInterpolator()
				EasingType.ANTICIPATE_OVERSHOOT -> AnticipateOvershootInterpolator()
				// CycleInterpolator with 1 takes the value through one full cycle over the
				// duration.
				EasingType.CYCLE -> CycleInterpolator(1.0f)
			}
		}

		/**
		 * Turns each animation description into ObjectAnimators on the target view and starts them
		 * together in one AnimatorSet. Entries of other types and empty value lists add nothing.
		 * If nothing was added, no set is started and a log line is written instead.
		 */
		fun playAnimations(targetView: View, animations: List<*>) {
			val animators = ArrayList<ObjectAnimator>()
			
			for (anim in animations) {
				if (anim is Rotation) {
					// Pivots are fractions of the view's current size, so the view must already be
					// laid out: width 200 with pivotX 0.5 puts the pivot at 100, but before layout
					// both are 0. A pivot applies to the whole view, so a later Rotation or Scale
					// entry replaces the pivot set by an earlier one.
					targetView.pivotX = targetView.width.toFloat() * anim.pivotX
					targetView.pivotY = targetView.height.toFloat() * anim.pivotY
					val rotations = anim.values.takeIf { it.isNotEmpty() }
					if (rotations != null) {
						val animator = ObjectAnimator.ofFloat(
							targetView, 
							AnimatedProperty.ROTATION.value, 
							*rotations.toFloatArray()
						)
						applyAnimationConfig(animator, anim.config)
						animators.add(animator)
					}
				} else if (anim is Scale) {
					// Both axes share one config, so X and Y scaling run with the same timing and
					// easing.
					val config = anim.config
					targetView.pivotX = targetView.width.toFloat() * anim.pivotX
					targetView.pivotY = targetView.height.toFloat() * anim.pivotY
					
					val scaleX = anim.valuesOfX.takeIf { it.isNotEmpty() }
					if (scaleX != null) {
						val animator = ObjectAnimator.ofFloat(
							targetView, 
							AnimatedProperty.SCALE_X.value, 
							*scaleX.toFloatArray()
						)
						applyAnimationConfig(animator, config)
						animators.add(animator)
					}
					
					val scaleY = anim.valuesOfY.takeIf { it.isNotEmpty() }
					if (scaleY != null) {
						val animator = ObjectAnimator.ofFloat(
							targetView, 
							AnimatedProperty.SCALE_Y.value, 
							*scaleY.toFloatArray()
						)
						applyAnimationConfig(animator, config)
						animators.add(animator)
					}
				} else if (anim is Translation) {
					// Translation sets no pivot. Each axis becomes its own animator, and both use
					// the shared config.
					val config = anim.config
					val transX = anim.valuesOfX.takeIf { it.isNotEmpty() }
					if (transX != null) {
						val animator = ObjectAnimator.ofFloat(
							targetView, 
							AnimatedProperty.TRANSLATION_X.value, 
							*transX.toFloatArray()
						)
						applyAnimationConfig(animator, config)
						animators.add(animator)
					}
					
					val transY = anim.valuesOfY.takeIf { it.isNotEmpty() }
					if (transY != null) {
						val animator = ObjectAnimator.ofFloat(
							targetView, 
							AnimatedProperty.TRANSLATION_Y.value, 
							*transY.toFloatArray()
						)
						applyAnimationConfig(animator, config)
						animators.add(animator)
					}
				} else if (anim is Fade) {
					val alphaValues = anim.values.takeIf { it.isNotEmpty() }
					if (alphaValues != null) {
						val animator = ObjectAnimator.ofFloat(
							targetView, 
							AnimatedProperty.ALPHA.value, 
							*alphaValues.toFloatArray()
						)
						applyAnimationConfig(animator, anim.config)
						animators.add(animator)
					}
				}
			}
			
			if (animators.isEmpty()) {
				AppLogger.instance.log("Billboard", "Animator", "No valid animators found for the given animations.")
			} else {
				val animatorSet = AnimatorSet()
				// playTogether starts every animator at the same moment; each keeps its own
				// duration and repeat settings.
				animatorSet.playTogether(animators.toList())
				animatorSet.start()
			}
		}

		/**
		 * Always throws, and the message includes the adapter's type.
		 */
		fun rejectInvalidRequest(adAdapter: AdAdapter) {
			throw TapsellException("Invalid request type was received in ad network adapter with " + adAdapter.type + " type")
		}

		/**
		 * Casts the adapter to JsonAdapter<Any> so StringHelper accepts it. The cast is unchecked
		 * and does not verify the element type.
		 */
		fun reportJsonError(isFinal: Boolean, adapter: JsonAdapter<*>, writer: JsonWriter, key: String) {
			StringHelper.writeBooleanField(isFinal, adapter as JsonAdapter<Any>, writer, key)
		}

		/**
		 * Prefixes the tag with TRuntime. and formats the message with data only when that tag is
		 * loggable at DEBUG, so no formatting happens when it is disabled. Example: tag Db becomes
		 * TRuntime.Db.
		 */
		fun logDebug(tag: String, message: String, data: Any?) {
			val tagName = "TRuntime.".plus(tag)
			if (Log.isLoggable(tagName, Log.DEBUG)) {
				Log.d(tagName, String.format(message, data))
			}
		}

		/**
		 * Uses the same prefix and gate at ERROR level. The message is logged unformatted together
		 * with the exception, which may be null.
		 */
		fun logError(tag: String, message: String, error: Exception?) {
			val tagName = "TRuntime.".plus(tag)
			if (Log.isLoggable(tagName, Log.ERROR)) {
				Log.e(tagName, message, error)
			}
		}

		fun logWarning(tag: String, message: String, data: Any?) {
			val tagName = "TRuntime.".plus(tag)
			if (Log.isLoggable(tagName, Log.WARN)) {
				Log.w(tagName, String.format(message, data))
			}
		}

		/**
		 * Warns when the cached config names a latest SDK version different from 4.9.15. Any
		 * difference counts, including a lower number. A missing, empty or expired config produces
		 * no warning.
		 */
		@JvmStatic
		fun checkSdkVersion() {
			val config = getCachedConfig()
			if (config != null) {
				val latestVersion = config.tapsellLatestSdkVersion
				
				if (latestVersion != null && !latestVersion.isEmpty() && "4.9.15" != latestVersion) {
					val message = StringHelper.concatThree(
						"Tapsell SDK is outdated! Latest version is ", 
						latestVersion, 
						". Please update."
					)
					q0_2.B(false, Log.WARN, q0_2.E(""), message, null)
				}
			}
		}

		/**
		 * Starts the block at once on the current thread. It returns the block's result when the
		 * block finishes without suspending. Otherwise it returns the COROUTINE_SUSPENDED marker,
		 * and completion receives the result later.
		 */
		fun runSuspendBlock(
			block: suspend Any?.() -> Any?,
			receiver: Any?,
			completion: Continuation<Any?>,
		): Any? = block.startCoroutineUninterceptedOrReturn(receiver, completion)

		/**
		 * Submits a DispatchTask to the executor and returns an Operation that pairs
		 * listenerWrapper with a future, which the task completes through deferred. If execute
		 * throws, for example when the executor rejects the task, the exception is set on the
		 * future instead of propagating, so callers see it only through the Operation.
		 */
		fun runOnExecutor(
			owner: Operation, 
			id: String, 
			executor: Executor, 
			logger: Function0<*>,
		): Operation {
			val listenerWrapper = a0_2(0)
			val deferred = FutureCompleter()
			deferred.cancellationFuture = PendingFuture()
			val future = CompleterFuture(deferred)
			deferred.future = future
			// The tag holds OperationResult's class until execute returns and is then replaced by
			// Unit, so it keeps the class only when submission threw.
			deferred.tag = OperationResult::class.java
			
			try {
				executor.execute(DispatchTask(owner, id, logger, listenerWrapper, deferred, 2))
				deferred.tag = Unit
			} catch (e: Exception) {
				future.setException(e)
			}
			return Operation(listenerWrapper, future)
		}
	}
}
