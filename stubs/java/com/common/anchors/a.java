/*
 * Stand-in for the manager class of the startup-task library that the code names
 * com.common.anchors (a renamed copy of Anchors, served by no registry). The obfuscated names are
 * the ones the code calls: a = AnchorsManager, static a() = the instance, a(boolean) = debuggable,
 * a(h) = start.
 */
package com.common.anchors;

import android.os.SystemClock;
import android.util.Log;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.PriorityQueue;
import java.util.Set;

/**
 * Runs a task graph: every task joined to the given one, each after all tasks it depends on, in
 * turn on the calling thread.
 */
public class a {

    private static final String TAG = "Anchors";
    private static final a INSTANCE = new a();

    private boolean debuggable;

    private a() {
    }

    public static a a() {
        return INSTANCE;
    }

    /**
     * Whether each task's run time is logged.
     */
    public a a(boolean debuggable) {
        this.debuggable = debuggable;
        return this;
    }

    /**
     * Runs every task of the graph that the given task belongs to, in dependency order; of the
     * tasks ready at the same time, the one with the higher priority (then the one reached first
     * from the given task) runs first.
     *
     * @throws IllegalStateException when the tasks depend on each other in a cycle
     */
    public void a(h task) {
        List<h> tasks = collectGraph(task);
        final Map<h, Integer> order = new HashMap<>();
        Map<h, Integer> waiting = new HashMap<>();
        for (h t : tasks) {
            order.put(t, order.size());
            waiting.put(t, t.dependTasks.size());
        }
        PriorityQueue<h> ready = new PriorityQueue<>(Math.max(1, tasks.size()), (x, y) -> {
            if (x.priority() != y.priority()) {
                return Integer.compare(y.priority(), x.priority());
            }
            return Integer.compare(order.get(x), order.get(y));
        });
        for (h t : tasks) {
            if (waiting.get(t) == 0) {
                ready.add(t);
            }
        }
        int done = 0;
        while (!ready.isEmpty()) {
            h next = ready.poll();
            long start = SystemClock.uptimeMillis();
            next.run();
            if (debuggable) {
                Log.d(TAG, next.id() + (next.isAsync() ? " (async)" : "") + " ran in "
                        + (SystemClock.uptimeMillis() - start) + " ms");
            }
            done++;
            for (h behind : next.behindTasks) {
                int left = waiting.get(behind) - 1;
                waiting.put(behind, left);
                if (left == 0) {
                    ready.add(behind);
                }
            }
        }
        if (done < tasks.size()) {
            throw new IllegalStateException("The startup tasks depend on each other in a cycle");
        }
    }

    /**
     * @return every task joined to the given one through dependencies either way
     */
    private static List<h> collectGraph(h task) {
        Set<h> seen = new LinkedHashSet<>();
        Deque<h> queue = new ArrayDeque<>();
        queue.add(task);
        seen.add(task);
        while (!queue.isEmpty()) {
            h t = queue.poll();
            for (h other : concat(t.dependTasks, t.behindTasks)) {
                if (seen.add(other)) {
                    queue.add(other);
                }
            }
        }
        return new ArrayList<>(seen);
    }

    private static List<h> concat(Set<h> first, Set<h> second) {
        List<h> all = new ArrayList<>(first);
        all.addAll(second);
        return all;
    }
}
