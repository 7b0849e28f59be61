package com.baidu.wallet.core.plugins.config.task;

public enum PluginStatus
{
  ORIGINAL(0), INIT(1), DOWNLOADING(2), DOWNLOADCOMPLETE(3), LOAD(4);

  private int statusValue;

  private PluginStatus(int paramInt)
  {
    this.statusValue = paramInt;
  }

  public PluginStatus getStatusEnum(int paramInt)
  {
    PluginStatus[] arrayOfPluginStatus = values();
    int i = arrayOfPluginStatus.length;
    int j = 0;
    while (true)
    {
      if (j >= i) {
        return null;
      }
      PluginStatus localPluginStatus = arrayOfPluginStatus[j];
      if (localPluginStatus.statusValue == paramInt) {
        return localPluginStatus;
      }
      ++j;
    }
  }

  public int getValue()
  {
    return this.statusValue;
  }
}
