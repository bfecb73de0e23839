/*
 * Maps operation attachment modes to the long values used to persist them and back, treating null
 * as DEFAULT in both directions; nameCamelCase passes the constant name through
 * StringUtilsEx.toCamelCase.
 */
package com.talvaria.mes.services.s88.ifc.execution;

import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.commons.base.ifc.utility.StringUtilsEx;

public enum RtOperationAttachmentMode
{
  DEFAULT(0L), CAMPAIGN_WEIGHING(1L);

  private final long persistentValue;

  private RtOperationAttachmentMode(long persistentVal)
  {
    this.persistentValue = persistentVal;
  }

  public long getPersistentValue()
  {
    return this.persistentValue;
  }
  
  public String nameCamelCase()
  {
    return StringUtilsEx.toCamelCase(name());
  }

  public static RtOperationAttachmentMode fromPersistentValue(Long modeLong)
  {
    if (modeLong == null)
    {
      return DEFAULT;
    }

    // Linear search over the constants: for example, 1 returns CAMPAIGN_WEIGHING, while 2 matches
    // nothing and reaches the exception below.
    for (RtOperationAttachmentMode mode : RtOperationAttachmentMode.values())
    {
      if (modeLong.longValue() == mode.getPersistentValue())
      {
        return mode;
      }
    }

    throw new MESRuntimeException("unknown persistent value " + modeLong);
  }

  public static Long toPersistentValue(RtOperationAttachmentMode mode)
  {
    if (mode == null)
    {
      // A null mode is stored as DEFAULT's value 0, which fromPersistentValue reads back as
      // DEFAULT.
      return DEFAULT.getPersistentValue();
    }

    return mode.getPersistentValue();
  }
}
