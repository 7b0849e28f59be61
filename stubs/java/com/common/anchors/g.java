/*
 * Stand-in for the project class of the startup-task library that the code names com.common.anchors
 * (a renamed copy of Anchors, served by no registry). The obfuscated names are the ones the code
 * calls: g = Project, g.a = Project.Builder, g.c = Project.TaskFactory, b(h) = run a task after
 * the project.
 */
package com.common.anchors;

import java.util.HashMap;
import java.util.Map;

/**
 * A group of tasks that stands in a task graph as one task: what runs before it runs before all
 * of its tasks, and what runs after it waits for all of them.
 */
public class g extends h {

    /** Runs before every task of the project. */
    final h startTask;
    /** Runs after every task of the project. */
    final h endTask;

    g(String name) {
        super(name);
        startTask = new Milestone(name + "_start");
        endTask = new Milestone(name + "_end");
    }

    /**
     * Makes the given task run after all of this project's tasks.
     */
    @Override
    public void b(h task) {
        endTask.b(task);
    }

    /**
     * The project does no work of its own; its tasks do.
     */
    @Override
    protected void a(String name) {
    }

    /**
     * A task that only marks the start or end of a project.
     */
    private static final class Milestone extends h {
        Milestone(String id) {
            super(id);
        }

        @Override
        protected void a(String name) {
        }
    }

    /**
     * Builds a project from task names, with tasks made by a {@link c}.
     */
    public static class a {

        private final g project;
        private final c taskFactory;
        private boolean empty = true;

        public a(String projectName, c taskFactory) {
            this.project = new g(projectName);
            this.taskFactory = taskFactory;
        }

        /**
         * Adds the task of this name to the project.
         */
        public a a(String taskName) {
            h task = taskFactory.task(taskName);
            project.startTask.b(task);
            task.b(project.endTask);
            empty = false;
            return this;
        }

        /**
         * @return the project
         */
        public g a() {
            if (empty) {
                project.startTask.b(project.endTask);
            }
            return project;
        }
    }

    /**
     * Makes tasks by name through a creator, one task per name.
     */
    public static class c {

        private final f creator;
        private final Map<String, h> tasks = new HashMap<>();

        public c(f creator) {
            this.creator = creator;
        }

        /**
         * @throws IllegalArgumentException when the creator makes no task for the name
         */
        h task(String taskName) {
            h task = tasks.get(taskName);
            if (task == null) {
                task = creator.a(taskName);
                if (task == null) {
                    throw new IllegalArgumentException("No task for the name " + taskName);
                }
                tasks.put(taskName, task);
            }
            return task;
        }
    }
}
