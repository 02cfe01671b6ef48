package androidx.media3.common;

import com.google.android.gms.tasks.OnSuccessListener;

import kotlin.jvm.functions.Function1;

/**
 * One obfuscated name that several callbacks share; kind picks the role. Kind 14: the success
 * listener of a task (the clock's trusted-time client), which hands the result to its callback.
 * Kind 7: the player message target of a video's position trigger, which runs the trigger's
 * callback when playback reaches its position.
 */
public final class j_2 implements OnSuccessListener<@org.checkerframework.checker.nullness.qual.Nullable Object>,
        androidx.media3.exoplayer.PlayerMessage.Target {
    public final Object target;
    public final int kind;

    public j_2(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onSuccess(@org.checkerframework.checker.nullness.qual.Nullable Object result) {
        ((Function1) target).invoke(result);
    }

    @Override
    public void handleMessage(int messageType, @org.checkerframework.checker.nullness.qual.Nullable Object message) {
        ((billboard.PositionTrigger) target).callback.invoke();
    }
}
