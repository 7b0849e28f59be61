/*
 * Stand-in for the task class of the startup-task library that the code names com.common.anchors
 * (a renamed copy of Anchors, served by no registry). The obfuscated class and member names are
 * the ones the code calls: h = Task, a(int) = set priority, b(h) = run that task after this one,
 * a(String) = the work.
 */
package com.common.anchors;

import java.util.LinkedHashSet;
import java.util.Set;

/**
 * One startup task. Tasks are joined into a graph with {@link #b(h)}; {@link a#a(h)} runs them.
 */
public abstract class h {

    private final String id;
    private final boolean async;
    private int priority;
    /** Tasks that must run before this one. */
    final Set<h> dependTasks = new LinkedHashSet<>();
    /** Tasks that run after this one. */
    final Set<h> behindTasks = new LinkedHashSet<>();

    public h(String id) {
        this(id, false);
    }

    /**
     * @param async whether the task may run off the main thread; this stand-in runs every task
     *              in turn on the calling thread
     */
    public h(String id, boolean async) {
        this.id = id;
        this.async = async;
    }

    /**
     * Sets the priority: of the tasks that are ready at the same time, higher runs first.
     */
    public void a(int priority) {
        this.priority = priority;
    }

    /**
     * Makes the given task run after this one.
     */
    public void b(h task) {
        task.dependTasks.add(this);
        behindTasks.add(task);
    }

    /**
     * The task's work.
     *
     * @param name this task's id
     */
    protected abstract void a(String name);

    String id() {
        return id;
    }

    boolean isAsync() {
        return async;
    }

    int priority() {
        return priority;
    }

    void run() {
        a(id);
    }
}
