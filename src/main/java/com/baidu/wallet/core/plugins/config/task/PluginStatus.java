/*
 * Numbers the plugin lifecycle states from 0 to 4 and maps ids back to constants.
 */
package com.baidu.wallet.core.plugins.config.task;

public enum PluginStatus
{
  ORIGINAL(0), INIT(1), DOWNLOADING(2), DOWNLOADCOMPLETE(3), LOAD(4);

  private int statusValue;

  private PluginStatus(int statusValue)
  {
    this.statusValue = statusValue;
  }

  /**
   * Scans all constants for a matching value and returns null when none matches; any constant can
   * call it.
   */
  public PluginStatus getStatusEnum(int value)
  {
    PluginStatus[] statuses = values();
    int count = statuses.length;
    int index = 0;
    while (true)
    {
      if (index >= count) {
        return null;
      }
      PluginStatus status = statuses[index];
      if (status.statusValue == value) {
        return status;
      }
      ++index;
    }
  }

  public int getValue()
  {
    return this.statusValue;
  }
}
