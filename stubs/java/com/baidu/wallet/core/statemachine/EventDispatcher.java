// Stand-in for the Baidu wallet SDK's EventDispatcher, which is not served by any registry. The
// wallet's plugin state machine hands one to each of its tasks; a task reports what happened
// through it. Each task is a PluginLifecycle.
package com.baidu.wallet.core.statemachine;

/**
 * Takes the events of the plugin tasks (the values of PluginEvent).
 */
public interface EventDispatcher {

    void dispatchEvent(int event);

    /**
     * One step of the plugin state machine.
     */
    interface PluginLifecycle {
        void execute();
    }
}
