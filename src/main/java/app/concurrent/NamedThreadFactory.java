/*
 * Thread factory that lets a delegate create each thread and then renames it from a format string
 * and a shared counter.
 */
package app.concurrent;

import java.util.Locale;
import java.util.Objects;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicLong;

public final class NamedThreadFactory implements ThreadFactory {
    public final ThreadFactory delegate;
    public final AtomicLong nameCounter;
    public final String nameFormat;

    public NamedThreadFactory(ThreadFactory threadFactory, String str, AtomicLong atomicLong) {
        this.delegate = threadFactory;
        this.nameFormat = str;
        this.nameCounter = atomicLong;
    }

    @Override // java.util.concurrent.ThreadFactory
    public Thread newThread(Runnable runnable) {
        // The ThreadFactory contract allows null when creation is refused; requireNonNull turns
        // that into an immediate NullPointerException.
        Thread newThread = this.delegate.newThread(runnable);
        Objects.requireNonNull(newThread);
        // With format "worker-%d" and counter 3 the name is "worker-3" and the counter moves to 4;
        // Locale.ROOT keeps the digits ASCII in any default locale.
        newThread.setName(String.format(Locale.ROOT, this.nameFormat, Long.valueOf(this.nameCounter.getAndIncrement())));
        return newThread;
    }
}
