package com.baidu.wallet.core.plugins.config.task;

public enum PluginEvent
{
  EVENT_INIT(0), EVENT_SLIENTDOWNLOAD(1), EVENT_FORCEDOWNLOAD(2), EVENT_DOWNLOADCOMPLETE(3), EVENT_LOAD(4);

  private int mEventId;

  private PluginEvent(int paramInt)
  {
    this.mEventId = paramInt;
  }

  public PluginEvent getStatusEnum(int paramInt)
  {
    PluginEvent[] arrayOfPluginEvent = values();
    int i = arrayOfPluginEvent.length;
    int j = 0;
    while (true)
    {
      if (j >= i)
        return null;
      PluginEvent localPluginEvent = arrayOfPluginEvent[j];
      if (localPluginEvent.mEventId == paramInt)
        return localPluginEvent;
      ++j;
    }
  }

  public int getValue()
  {
    return this.mEventId;
  }
}
