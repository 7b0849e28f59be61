/*
 * Numbers the plugin state-machine events; getValue gives the id passed to
 * EventDispatcher.dispatchEvent.
 */
package com.baidu.wallet.core.plugins.config.task;

public enum PluginEvent
{
  EVENT_INIT(0), EVENT_SLIENTDOWNLOAD(1), EVENT_FORCEDOWNLOAD(2), EVENT_DOWNLOADCOMPLETE(3), EVENT_LOAD(4);

  private int mEventId;

  private PluginEvent(int eventId)
  {
    this.mEventId = eventId;
  }

  /**
   * Linear search by id that returns null for an unknown id. It is an instance method, so any
   * constant can call it.
   */
  public PluginEvent getStatusEnum(int value)
  {
    PluginEvent[] events = values();
    int count = events.length;
    int index = 0;
    while (true)
    {
      if (index >= count)
        return null;
      PluginEvent event = events[index];
      if (event.mEventId == value)
        return event;
      ++index;
    }
  }

  public int getValue()
  {
    return this.mEventId;
  }
}
