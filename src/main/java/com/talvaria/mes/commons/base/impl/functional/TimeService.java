package com.talvaria.mes.commons.base.impl.functional;

import com.datasweep.compatibility.ui.Time;
import com.talvaria.mes.commons.base.ifc.functional.ITimeService;
import com.talvaria.mes.commons.base.ifc.services.PCContext;

import java.util.Calendar;

public class TimeService implements ITimeService
{
  /** (non-Javadoc)
   * @see com.talvaria.mes.commons.base.ifc.functional.ITimeService#isExpired(Time theTime, int rule, boolean useServerTime)
   */
  @Override
  public boolean isExpired (final Time theTime, final int rule, boolean useServerTime)
  {
    // Get current time. Is it client or server time?
    Time currentTime;
    // Server and client clocks may differ, so the caller chooses which one decides expiry.
    if(useServerTime)
    {
      currentTime = PCContext.getCurrentServerTime();
    }
    else
    {
      currentTime = PCContext.getCurrentClientTime();
    }

    // Check if current time is later (or equal) than the given time (including the defined rounding)
    return compareTo(currentTime, theTime, rule) >= 0;
  }

  /**
   * Rule 1 compares the times with the hour field set to 0, rule 2 compares them as given, and any
   * other rule throws.
   */
  @Override
  public int compareTo(final Time t1, final Time t2, final int rule)
  {
    Time firstTime = t1;
    Time secondTime = t2;

    // Determine whether both times must be modified due to an applied rule
    switch (rule)
    {
      // Fall through
      case 1:
        // Calendar object is only returned by reference, there we have this little clumsy construct to clear the hour
        Calendar cal1 = t1.getDate().getCalendar();
        // Only HOUR_OF_DAY is reset; minutes, seconds and milliseconds stay as they are.
        cal1.set(Calendar.HOUR_OF_DAY, 0);
        firstTime = new Time(cal1);
        Calendar cal2 = t2.getDate().getCalendar();
        cal2.set(Calendar.HOUR_OF_DAY, 0);
        secondTime = new Time(cal2);

      // Case 1 falls through to here only to reach the break.
      case 2:
        // nothing to do
        break;

      default:
        throw new IllegalArgumentException ("Invalid rule for date comparison"); //$NON-NLS-1$
    }

    // Compare dates and return result
    return firstTime.compareTo(secondTime);
  }

  @Override
  public boolean isBatchExpired(Time theTime)
  {
    // Batches and sublots both use server time and rule 1.
    return isExpired(theTime, 1, true);
  }

  @Override
  public boolean isSublotExpired(Time theTime)
  {
    return isExpired(theTime, 1, true);
  }
}
