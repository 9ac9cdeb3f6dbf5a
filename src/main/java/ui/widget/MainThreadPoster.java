/*
 * Tracks each runnable posted through a Handler so a pending one can later be cancelled by the
 * same Runnable instance. wrap links a new Node right after the sentinel head queue and gives the
 * Handler that node's WeakRunnable rather than the caller's runnable. Every node shares the
 * poster's single lock. When the handler runs a handle, the handle unlinks its node and then runs
 * the runnable; removePending instead finds the node, unlinks it and removes its handle from the
 * Handler.
 */
package ui.widget;

import android.os.Handler;
import android.os.Message;

import java.lang.ref.WeakReference;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

/**
 * Posts runnables to a handler and maintains a list of the added tasks.
 * It provides a method to remove a pending task by the Runnable.
 */
public class MainThreadPoster {
    /**
     * While a node is linked, the chain from queue holds it and its runnable strongly, so both
     * weak references in its handle stay reachable.
     */
    public static class Node {
        public final WeakRunnable handle;
        public final Runnable runnable;
        public Node prev;
        public Node next;
        public Lock lock;

        public Node(Lock lock, Runnable runnable) {
            this.runnable = runnable;
            this.lock = lock;
            this.handle = new WeakRunnable(new WeakReference<>(runnable), new WeakReference<>(this));
        }

        /**
         * Inserts newNode directly after this node, so the newest task always sits first after the
         * head.
         */
        public void addFirst(Node newNode) {
            lock.lock();
            try {
                if (next != null) {
                    next.prev = newNode;
                }
                newNode.next = next;
                next = newNode;
                newNode.prev = this;
            } finally {
                lock.unlock();
            }
        }

        /**
         * A second call is harmless: after the first, prev and next are null, so it only returns
         * the handle.
         */
        public WeakRunnable unlink() {
            lock.lock();
            try {
                if (prev != null) {
                    prev.next = next;
                }
                if (next != null) {
                    next.prev = prev;
                }
                prev = next = null;
            } finally {
                lock.unlock();
            }
            return handle;
        }

        /**
         * Matches by identity and stops at the first hit, which is the most recently added entry,
         * so a Runnable posted twice needs two calls to remove both. Calling unlink while already
         * holding the lock works because the poster passes a ReentrantLock.
         */
        public WeakRunnable takeRunnable(Runnable runnable) {
            lock.lock();
            try {
                for (Node node = next; node != null; node=node.next) {
                    if (node.runnable == runnable) {
                        return node.unlink();
                    }
                }
                return null;
            } finally {
                lock.unlock();
            }
        }
    }

    public final Node queue;
    public final CallbackHandler handler;
    public final Handler.Callback callback;
    public Lock lock;

    /**
     * The head node holds no runnable and is never unlinked. The no-argument Handler binds to the
     * looper of the thread that builds the poster.
     */
    public MainThreadPoster() {
        this.lock = new ReentrantLock();
        this.queue = new Node(lock, null);
        this.callback = null;
        this.handler = new CallbackHandler();
    }

    /**
     * Post a runnable to the handler
     */
    public final boolean post(Runnable r)
    {
        return handler.post(wrap(r));
    }

    /**
     * Post a runnable to the handler with a delay
     */
    public final boolean postDelayed(Runnable r, long delayMillis)
    {
        return handler.postDelayed(wrap(r), delayMillis);
    }

    /**
     * Remove the Runnable from the pending list and from the handler's queue.
     */
    public final void removePending(Runnable runnable) {
        // Returns null when the runnable has already run or was never posted, and in that case
        // nothing is removed from the handler.
        WeakRunnable wrap = queue.takeRunnable(runnable);
        if (wrap != null) {
            handler.removeCallbacks(wrap);
        }
    }

    public final WeakRunnable wrap(Runnable r)
    {
        // Throws before any node is linked, so a null leaves the list unchanged.
        if (r == null) {
            throw new NullPointerException("Runnable can't be null");
        }
        Node node = new Node(lock, r);
        queue.addFirst(node);
        return node.handle;
    }

    public static class WeakRunnable implements Runnable {
        public final WeakReference<Runnable> runnableRef;
        public final WeakReference<Node> nodeRef;

        public WeakRunnable(WeakReference<Runnable> runnableReference, WeakReference<Node> nodeRef) {
            this.runnableRef = runnableReference;
            this.nodeRef = nodeRef;
        }

        @Override
        public void run() {
            // The node is unlinked before the runnable runs, so a removePending call made from
            // inside the runnable finds nothing to remove.
            Runnable runnable = runnableRef.get();
            Node node = nodeRef.get();
            if (node != null) {
                node.unlink();
            }
            if (runnable != null) {
                runnable.run();
            }
        }
    }

    public static class CallbackHandler extends Handler {

        public final WeakReference<Callback> callbackRef = null;

        @Override
        public void handleMessage(Message msg) {
            if (callbackRef == null) return;
            Callback callback = callbackRef.get();
            if (callback == null) return;
            callback.handleMessage(msg);
        }
    }
}
