/*
 * Stand-in for the task-creator interface of the startup-task library that the code names
 * com.common.anchors (a renamed copy of Anchors, served by no registry). The code only passes a
 * lambda for it and never writes its name; f is this stand-in's choice.
 */
package com.common.anchors;

/**
 * Makes the task for a task name.
 */
public interface f {

    /**
     * @return the task, or null when the name is unknown
     */
    h a(String taskName);
}
