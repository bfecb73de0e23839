package com.talvaria.mes.services.s88.ifc.execution;

import com.datasweep.compatibility.ui.Time;
import com.talvaria.mes.commons.base.ifc.utility.MESDateUtility;

import java.text.DateFormat;
import java.util.Calendar;

/**
 * Specialized class for representing date/time attributes of phase data providers.
 * 
 * @see com.talvaria.mes.services.s88.ifc.execution.AbstractPhaseDataAttributeDescriptor
 */
public class DateTimePhaseDataAttributeDescriptor extends AbstractPhaseDataAttributeDescriptor
{
   private final DateFormat format;

   private final DateFormat fullFormat;

   /**
    * Constructor.
    * 
    * @param theLabel the label for display in UI elements
    * @param theIdentifier the identifier
    * @param dateFormat date and time format
    */
   public DateTimePhaseDataAttributeDescriptor( String theLabel, String theIdentifier, DateFormat dateFormat )
   {
      super( theLabel, theIdentifier, Time.class );
      format = dateFormat;
      // The persistent form always uses the full date time format, whatever display format was
      // passed in.
      fullFormat = MESDateUtility.getDateTimeFormatFull();
   }

   @Override
   public String getDisplayStringForValue( Object value )
   {
      Time t = (Time) value;
      // The zone is taken from the value on every call, so the text shows the time in the value's
      // own zone, not the default zone.
      format.setTimeZone( t.getTimeZone() );
      return format.format( t.getCalendar().getTime() );
   }

   @Override
   public String convertValueToPersistentString( Object value )
   {
      Time t = (Time) value;
      fullFormat.setTimeZone( t.getTimeZone() );
      return fullFormat.format( t.getCalendar().getTime() );
   }

   @Override
   public Object createValueFromPersistentString( String stringRep )
   {
      Calendar c = MESDateUtility.stringToCalendar( stringRep, fullFormat );
      // Text that cannot be parsed into a calendar yields null instead of a Time.
      return c == null ? null : new Time( c );
   }
}
