/*
 * Wraps an Android Handler so that queued work does not keep its owner alive. Messages go to a
 * Handler.Callback reached only through a WeakReference. Posted Runnables are wrapped in
 * TaskRunnables that reach the task weakly, while a TaskNode linked into a chain anchored at head
 * keeps the task strongly reachable while it is queued. When a wrapped task runs, it first unlinks
 * its node and then runs the task.
 */
package com.fendaria.model.user;

import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.VisibleForTesting;

import java.lang.ref.WeakReference;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

public class SafeHandler {

    @Nullable
    private final Handler.Callback callback;
    /**
     * Built with the no-argument Handler constructor, so it uses the Looper of the thread that
     * creates this SafeHandler, and that thread must have one.
     */
    private final WeakCallbackHandler handler;
    private Lock lock;
    @VisibleForTesting
    final TaskNode head;

    public SafeHandler() {
        this.lock = new ReentrantLock();
        this.head = new TaskNode(this.lock, null);
        this.callback = null;
        this.handler = new WeakCallbackHandler();
    }

    public SafeHandler(@Nullable Handler.Callback callback) {
        this.lock = new ReentrantLock();
        this.head = new TaskNode(this.lock, null);
        // Also held strongly here, so the callback stays reachable as long as this SafeHandler is.
        this.callback = callback;
        this.handler = new WeakCallbackHandler(new WeakReference<Handler.Callback>(callback));
    }

    public final boolean postTask(Runnable task, long delayInMillis) {
        return this.handler.postDelayed(this.wrapTask(task), delayInMillis);
    }

    public final boolean sendMessage(Message msg) {
        return this.handler.sendMessage(msg);
    }

    public final boolean sendEmpty(int what) {
        return this.handler.sendEmptyMessage(what);
    }

    public final boolean sendEmptyDelayed(int what, long delayInMillis) {
        return this.handler.sendEmptyMessageDelayed(what, delayInMillis);
    }

    /**
     * Removes only messages with this what code; tasks posted through postTask are not affected.
     */
    public final void cancelMessages(int what) {
        this.handler.removeMessages(what);
    }

    private TaskRunnable wrapTask(@NonNull Runnable task) {
        if (task == null) {
            throw new NullPointerException("Runnable can't be null");
        } else {
            TaskNode node = new TaskNode(this.lock, task);
            // Linking the node into head's chain gives the task a strong path from this object,
            // whereas the returned TaskRunnable holds it only weakly.
            this.head.insertAfter(node);
            return node.runner;
        }
    }

    private static class WeakCallbackHandler extends Handler {
        private final WeakReference<Handler.Callback> callbackRef;

        WeakCallbackHandler() {
            this.callbackRef = null;
        }

        WeakCallbackHandler(WeakReference<Handler.Callback> ref) {
            this.callbackRef = ref;
        }

        @Override
        public void handleMessage(@NonNull Message msg) {
            // The default constructor leaves callbackRef null, so messages are dropped; a
            // collected callback drops them the same way.
            if (this.callbackRef != null) {
                Handler.Callback callback = this.callbackRef.get();
                if (callback != null) {
                    callback.handleMessage(msg);
                }
            }
        }
    }

    /**
     * Nodes form a doubly linked chain through previous and next, all guarded by the one lock
     * shared from SafeHandler.
     */
    static class TaskNode {
        @NonNull
        final Runnable task;
        @NonNull
        final TaskRunnable runner;
        @NonNull
        Lock lock;
        @Nullable
        TaskNode next;
        @Nullable
        TaskNode previous;

        public TaskNode(@NonNull Lock lock, @NonNull Runnable task) {
            this.task = task;
            this.lock = lock;
            this.runner = new TaskRunnable(new WeakReference<>(task), new WeakReference<>(this));
        }

        /**
         * Unlinks this node by joining its neighbours to each other, then clears its own links. A
         * second call on an unlinked node changes nothing.
         */
        public TaskRunnable remove() {
            this.lock.lock();

            try {
                if (this.next != null) {
                    this.next.previous = this.previous;
                }

                if (this.previous != null) {
                    this.previous.next = this.next;
                }

                this.previous = this.next = null;
            } finally {
                this.lock.unlock();
            }

            return this.runner;
        }

        /**
         * Places node directly in front of this node: node becomes this.previous, and the old
         * previous now points forward to node, so each insert on head grows the chain backwards
         * from head.
         */
        public void insertAfter(@NonNull TaskNode node) {
            this.lock.lock();

            try {
                if (this.previous != null) {
                    this.previous.next = node;
                }

                node.previous = this.previous;
                this.previous = node;
                node.next = this;
            } finally {
                this.lock.unlock();
            }

        }
    }

    static class TaskRunnable implements Runnable {
        private final WeakReference<Runnable> taskRef;
        private final WeakReference<TaskNode> nodeRef;

        TaskRunnable(WeakReference<Runnable> taskRef, WeakReference<TaskNode> nodeRef) {
            this.taskRef = taskRef;
            this.nodeRef = nodeRef;
        }

        @Override
        public void run() {
            Runnable runnable = taskRef.get();
            TaskNode node = nodeRef.get();
            // The node is unlinked before the task runs, so an exception thrown by the task still
            // leaves the chain without it.
            if (node != null) {
                node.remove();
            }

            if (runnable != null) {
                runnable.run();
            }

        }
    }

}
