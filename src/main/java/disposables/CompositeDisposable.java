/*
 * Groups disposables so they can be disposed together. It uses one of two storage modes, chosen by
 * the type given at construction: type 0 uses a slot array probed by hash, and any other type uses
 * a LinkedList. add stores an item unless the group is already disposed, in which case it disposes
 * the item at once. delete takes an item out, and remove takes it out and then disposes it. Every
 * operation first checks the volatile disposed flag without locking, then checks it again inside
 * synchronized(this). dispose detaches the storage under the lock and disposes the members outside
 * it.
 */
package disposables;

import androidx.datastore.preferences.protobuf.m_2;

import errors.ExceptionWrapper;

import exceptions.CompositeException;

import ir.tapsell.sdk.DelegateAccessor;

import tasks.DisposableTask;

import app.checks.Checks;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public final class CompositeDisposable implements Disposable {
    /**
     * Volatile, so the unlocked fast-path checks see a dispose done on another thread. Only
     * dispose sets it, and nothing resets it to false.
     */
    public volatile boolean disposed;
    /**
     * Holds the m_2 holder for type 0 or a LinkedList for other types. It is created lazily on the
     * first add and set to null by dispose.
     */
    public Object resources;
    // 0: resources are kept in an open-addressing hash set, otherwise in a linked list
    public final int type;

    public CompositeDisposable(int type) {
        this.type = type;
    }

    /**
     * Returns true when the item is stored. On a disposed group the item is disposed immediately
     * and false is returned, so nothing added late stays undisposed.
     */
    public final boolean add(Disposable disposable) {
        switch (type) {
            case 0:
                if (!this.disposed) {
                    synchronized (this) {
                        // The check is repeated under the lock because dispose may have run
                        // between the outer check and acquiring the monitor.
                        if (!this.disposed) {
                            m_2 m_22 = (m_2) this.resources;
                            if (m_22 == null) {
                                m_22 = new m_2();
                                // numberOfLeadingZeros(15) is 28, so the capacity is 1 << 4 = 16.
                                // That sets a to 15, which delete uses as the probe mask, sets c
                                // to (int)(16*0.75) = 12, and gives d 16 slots.
                                int capacity = 1 << (32 - Integer.numberOfLeadingZeros(15));
                                m_22.a = capacity - 1;
                                m_22.c = (int) (capacity * 0.75f);
                                m_22.d = new Object[capacity];
                                this.resources = m_22;
                            }
                            m_22.b(disposable);
                            return true;
                        }
                    }
                }
                disposable.dispose();
                return false;
            default:
                if (!this.disposed) {
                    synchronized (this) {
                        if (!this.disposed) {
                            // The list is created on first use. Duplicates are allowed, since
                            // LinkedList.add does not check membership.
                            List linkedList = (LinkedList) this.resources;
                            if (linkedList == null) {
                                linkedList = new LinkedList();
                                this.resources = linkedList;
                            }
                            linkedList.add(disposable);
                            return true;
                        }
                    }
                }
                disposable.dispose();
                return false;
        }
    }

    // Removes the disposable without disposing it
    public final boolean delete(Disposable disposable) {
        // Returns true only when a matching entry was found and taken out. A disposed group, or
        // one where add was never called, gives false.
        switch (type) {
            case 0:
                // Only the type 0 path passes the argument through Checks.requireNonNull before
                // locking.
                Checks.requireNonNull(disposable, "disposables is null");
                boolean z = false;
                if (!this.disposed) {
                    synchronized (this) {
                        if (!this.disposed) {
                            m_2 m_22 = (m_2) this.resources;
                            if (m_22 != null) {
                                Object[] keys = (Object[]) m_22.d;
                                int mask = m_22.a;
                                // spread the hash code before probing
                                int hash = disposable.hashCode() * -1640531527;
                                // XOR-ing the upper 16 bits into the lower ones lets the small
                                // mask see high-bit differences. The masked result is the first
                                // slot to probe.
                                int index = (hash ^ hash >>> 16) & mask;
                                Object current = keys[index];
                                // An empty first slot ends the search, so the item is reported as
                                // absent.
                                if (current != null) {
                                    if (current.equals(disposable)) {
                                        m_22.z(keys, index, mask);
                                        z = true;
                                    } else {
                                        while (true) {
                                            // Linear probing steps to the next slot; the mask
                                            // wraps the last slot back to 0. An empty slot means
                                            // the item is not present.
                                            index = index + 1 & mask;
                                            current = keys[index];
                                            if (current == null) {
                                                break;
                                            }
                                            if (current.equals(disposable)) {
                                                m_22.z(keys, index, mask);
                                                z = true;
                                                break;
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                return z;
            default:
                boolean z2 = false;
                if (!this.disposed) {
                    synchronized (this) {
                        if (!this.disposed) {
                            LinkedList linkedList = (LinkedList) this.resources;
                            // LinkedList.remove matches with equals and takes out only the first
                            // match.
                            if (linkedList != null && linkedList.remove(disposable)) {
                                z2 = true;
                            }
                        }
                    }
                }
                return z2;
        }
    }

    // Removes the disposable and disposes it
    public final boolean remove(Disposable disposable) {
        // An item is disposed only when delete actually found it, so an item outside the group is
        // left untouched.
        switch (type) {
            case 0:
                if (delete(disposable)) {
                    disposable.dispose();
                    return true;
                }
                return false;
            default:
                // In list mode the item must be a DisposableTask, and the cast happens after the
                // item has already been taken out of the group.
                if (delete(disposable)) {
                    ((DisposableTask) disposable).dispose();
                    return true;
                }
                return false;
        }
    }

    @Override
    public final void dispose() {
        // Only the first call, decided under the lock, detaches the storage. Every later call
        // returns without doing anything.
        switch (type) {
            case 0:
                if (!this.disposed) {
                    m_2 m_22;
                    synchronized (this) {
                        if (this.disposed) {
                            return;
                        }
                        this.disposed = true;
                        m_22 = (m_2) this.resources;
                        // Nulling resources under the lock means later delete calls find nothing.
                        // Members are disposed outside the lock, so their dispose code never runs
                        // while holding this monitor.
                        this.resources = null;
                    }
                    if (m_22 != null) {
                        List list = null;
                        // Every slot of the array is visited. Empty slots fail the instanceof test
                        // and are skipped.
                        for (Object obj : (Object[]) m_22.d) {
                            if (obj instanceof Disposable) {
                                try {
                                    ((Disposable) obj).dispose();
                                } catch (Throwable th) {
                                    // Each failure is first handed to
                                    // DelegateAccessor.rethrowFatalError and then collected, so
                                    // the remaining members are still disposed.
                                    DelegateAccessor.rethrowFatalError(th);
                                    if (list == null) {
                                        list = new ArrayList();
                                    }
                                    list.add(th);
                                }
                            }
                        }
                        // Failures surface only after every member has been tried. A single
                        // failure is thrown through ExceptionWrapper.wrap, and two or more are
                        // thrown together as a CompositeException.
                        if (list != null) {
                            if (list.size() == 1) {
                                throw ExceptionWrapper.wrap((Throwable) list.get(0));
                            }
                            throw new CompositeException(list);
                        }
                        return;
                    }
                    return;
                }
                return;
            default:
                if (!this.disposed) {
                    List list2;
                    synchronized (this) {
                        if (this.disposed) {
                            return;
                        }
                        this.disposed = true;
                        list2 = (LinkedList) this.resources;
                        this.resources = null;
                    }
                    List<Throwable> list3 = null;
                    if (list2 != null) {
                        // Members are disposed in the order they were added, because
                        // LinkedList.add appends.
                        for (Disposable disposable : (List<Disposable>) list2) {
                            try {
                                disposable.dispose();
                            } catch (Throwable th2) {
                                DelegateAccessor.rethrowFatalError(th2);
                                if (list3 == null) {
                                    list3 = new ArrayList<>();
                                }
                                list3.add(th2);
                            }
                        }
                        // Failures are reported the same way as in the type 0 path. With no
                        // failures the method returns normally.
                        if (list3 != null) {
                            if (list3.size() == 1) {
                                throw ExceptionWrapper.wrap((Throwable) list3.get(0));
                            }
                            throw new CompositeException((List) list3);
                        }
                    }
                }
                return;
        }
    }
}
