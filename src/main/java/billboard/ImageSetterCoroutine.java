/*
 * One coroutine lambda class with three behaviours chosen by mode. Mode 0 sets a drawable on an
 * ImageView, mode 1 sets a Bitmap, and mode 2 stores an Item with a Long time in a Repository.
 * create builds a fresh copy with the same mode and a new continuation. invoke calls create and
 * then runs invokeSuspend on that copy. invokeSuspend does the work in one pass and returns Unit
 * without suspending.
 */
package billboard;

import android.graphics.Bitmap;
import android.widget.ImageView;

import java.io.Serializable;

import app.billboard.support.BillboardUtils;
import kotlin.coroutines.Continuation;
import app.lambda2.LambdaTypeN;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.Unit;
import kotlinx.coroutines.CoroutineScope;
import storage.Item;
import storage.Repository;
import app.support.SdkHelpers;
import app.webad.LazyInvoker;

public final class ImageSetterCoroutine extends je.i_2 implements LambdaTypeN {
	/**
	 * Not final: in modes 0 and 1 it is the ImageView, and in mode 2 create sets it to the
	 * Repository receiver.
	 */
	public Object target;
	public final Object value;
	public final Serializable extra;
	public final int mode;

	public ImageSetterCoroutine(Item item,
								Long time,
								Continuation continuation) {
		super(2, continuation);
		this.value = item;
		this.extra = time;
		this.mode = 2;
	}

	public ImageSetterCoroutine(ImageView imageTarget,
								Object value,
								LazyInvoker owner,
								Continuation continuation,
								int mode) {
		super(2, continuation);
		this.mode = mode;
		this.target = imageTarget;
		this.value = value;
		this.extra = owner;
	}

	@Override
	public final Continuation create(Object obj,
									 Continuation continuation) {
		switch (mode) {
			case 0:
				return new ImageSetterCoroutine(
						(ImageView) target,
						(pl.droidsonroids.gif.c_2) value,
						(LazyInvoker) extra,
						continuation,
						0);
			case 1:
				return new ImageSetterCoroutine(
						(ImageView) target,
						(Bitmap) value,
						(LazyInvoker) extra,
						continuation,
						1);
			default:
				// In mode 2 the receiver obj becomes target, so the Repository is known only after
				// create; the Item and the time are carried over from this instance.
				ImageSetterCoroutine coroutine = new ImageSetterCoroutine(
						(Item) value,
						(Long) extra,
						continuation);
				coroutine.target = obj;
				return coroutine;
		}
	}

	@Override
	public final Object invoke(Object scope,
							   Object continuation) {
		switch (mode) {
			case 0:
				ImageSetterCoroutine gifCoroutine = (ImageSetterCoroutine) create(
						(CoroutineScope) scope,
						(Continuation) continuation);
				Unit gifResult = Unit.INSTANCE;
				// The fresh copy runs, not this instance, so this instance serves as a template
				// across calls.
				gifCoroutine.invokeSuspend(gifResult);
				return gifResult;
			case 1:
				ImageSetterCoroutine bitmapCoroutine = (ImageSetterCoroutine) create(
						(CoroutineScope) scope,
						(Continuation) continuation);
				Unit bitmapResult = Unit.INSTANCE;
				bitmapCoroutine.invokeSuspend(bitmapResult);
				return bitmapResult;
			default:
				// scope is cast to Repository, so mode 2 must be invoked with a Repository
				// receiver or a ClassCastException is thrown.
				ImageSetterCoroutine itemCoroutine = (ImageSetterCoroutine) create(
						(Repository) scope,
						(Continuation) continuation);
				Unit itemResult = Unit.INSTANCE;
				itemCoroutine.invokeSuspend(itemResult);
				return itemResult;
		}
	}

	@Override
	public final Object invokeSuspend(Object result) {
		int currentMode = mode;
		Unit unit = Unit.INSTANCE;
		Serializable currentExtra = extra;
		Object currentValue = value;
		switch (currentMode) {
			case 0:
				CoroutineSingletons suspendFlag = CoroutineSingletons.COROUTINE_SUSPENDED;
				// Checked before the view is touched; each branch finishes its work and returns
				// Unit in this one call.
				BillboardUtils.throwOnFailure(result);
				((ImageView) target).setImageDrawable(((pl.droidsonroids.gif.c_2) currentValue));
				// extra is the LazyInvoker owner; its own target is cast to ImageView, and that
				// view has its placeholder cleared.
				SdkHelpers.clearPlaceholder(((ImageView) ((LazyInvoker) currentExtra).target));
				return unit;
			case 1:
				CoroutineSingletons suspendFlag2 = CoroutineSingletons.COROUTINE_SUSPENDED;
				BillboardUtils.throwOnFailure(result);
				((ImageView) target).setImageBitmap((Bitmap) currentValue);
				SdkHelpers.clearPlaceholder(((ImageView) ((LazyInvoker) currentExtra).target));
				return unit;
			default:
				CoroutineSingletons suspendFlag3 = CoroutineSingletons.COROUTINE_SUSPENDED;
				BillboardUtils.throwOnFailure(result);
				((Repository) target).store((Item) currentValue, (Long) currentExtra);
				return unit;
		}
	}
}
