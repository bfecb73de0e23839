/*
 * Lists the preset look-back windows for filtering by start date. Each constant is tied to one
 * element of a named choice list and computes its cut-off as the current server time minus a fixed
 * number of hours or days. Callers map a selected choice element back to a constant and then ask
 * that constant for the cut-off Time, and LAST_8_HOURS is the default.
 */
package com.talvaria.mes.apps.ebr.ifc.cockpit.view.embedded;

import com.datasweep.compatibility.ui.Time;
import com.talvaria.mes.commons.base.ifc.choicelist.IMESChoiceElement;
import com.talvaria.mes.commons.base.ifc.choicelist.MESChoiceListHelper;
import com.talvaria.mes.commons.base.ifc.services.PCContext;

public enum EnumAppendOrderStartedDateFilterCriteria
{
  /**
   * Each constant resolves its choice element once, during enum class initialization, through the
   * static helper. CHOICE_LIST_NAME can be used this early only because it is a compile-time
   * constant that gets inlined; a non-constant static field would still be null while the
   * constants are being built.
   */
  LAST_HOUR(getChoiceElement("LastHour"))
  {
    @Override
    public Time getStartedDateTimeValue()
    {
      return PCContext.getCurrentServerTime().addHours(-1);
    }
  },
  LAST_4_HOURS(getChoiceElement("Last4Hours"))
  {
    @Override
    public Time getStartedDateTimeValue()
    {
      // With a server time of 10:00, this yields 06:00 of the same day.
      return PCContext.getCurrentServerTime().addHours(-FOUR);
    }
  },
  LAST_8_HOURS(getChoiceElement("Last8Hours"))
  {
    @Override
    public Time getStartedDateTimeValue()
    {
      return PCContext.getCurrentServerTime().addHours(-EIGHT);
    }
  },
  LAST_24_HOURS(getChoiceElement("Last24Hours"))
  {
    @Override
    public Time getStartedDateTimeValue()
    {
      return PCContext.getCurrentServerTime().addHours(-TWENTY_FOUR);
    }
  },
  LAST_3_DAYS(getChoiceElement("Last3Days"))
  {
    @Override
    public Time getStartedDateTimeValue()
    {
      // Steps back by whole days rather than hours, so with a server time of 10:00 the cut-off is
      // 10:00 three days earlier.
      return PCContext.getCurrentServerTime().addDays(-THREE);
    }
  },
  LAST_5_DAYS(getChoiceElement("Last5Days"))
  {
    @Override
    public Time getStartedDateTimeValue()
    {
      return PCContext.getCurrentServerTime().addDays(-FIVE);
    }
  },
  LAST_8_DAYS(getChoiceElement("Last8Days"))
  {
    @Override
    public Time getStartedDateTimeValue()
    {
      return PCContext.getCurrentServerTime().addDays(-EIGHT);
    }
  },
  LAST_30_DAYS(getChoiceElement("Last30Days"))
  {
    @Override
    public Time getStartedDateTimeValue()
    {
      return PCContext.getCurrentServerTime().addDays(-THIRTY);
    }
  };

  private static final int THREE = 3;
  private static final int FOUR = 4;
  private static final int FIVE = 5;
  private static final int EIGHT = 8;
  private static final int TWENTY_FOUR = 24;
  private static final int THIRTY = 30;

  public static final String CHOICE_LIST_NAME = "AppendOrderStartedDateFilterCriteria";
  private IMESChoiceElement startedDateElement;

  EnumAppendOrderStartedDateFilterCriteria(IMESChoiceElement startedDateElement)
  {
    this.startedDateElement = startedDateElement;
  }

  public IMESChoiceElement getStartedDateElement()
  {
    return startedDateElement;
  }

  public abstract Time getStartedDateTimeValue();

  private static IMESChoiceElement getChoiceElement(String meaning)
  {
    return MESChoiceListHelper.getChoiceElement(CHOICE_LIST_NAME, meaning);
  }

  /**
   * Scans the constants in declaration order and returns the first one whose element equals the
   * given one. When nothing matches, including for a null argument, it returns null, so callers
   * must handle null.
   */
  public static EnumAppendOrderStartedDateFilterCriteria getEnumFilterCriteriaFromChoiceElement(
      IMESChoiceElement choiceElement)
  {
    for (EnumAppendOrderStartedDateFilterCriteria startedDateFilter : values())
    {
      if (startedDateFilter.getStartedDateElement().equals(choiceElement))
      {
        return startedDateFilter;
      }
    }

    return null;
  }

  public static Object[] getChoiceElementArray()
  {
    return MESChoiceListHelper.getChoiceElementArray(CHOICE_LIST_NAME);
  }

  /**
   * LAST_8_HOURS is the window used when no choice has been made.
   */
  public static EnumAppendOrderStartedDateFilterCriteria getDefaultEnumFilterCriteria()
  {
    return EnumAppendOrderStartedDateFilterCriteria.LAST_8_HOURS;
  }
}
