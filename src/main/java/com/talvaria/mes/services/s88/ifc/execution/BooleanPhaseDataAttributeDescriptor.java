package com.talvaria.mes.services.s88.ifc.execution;

import com.datasweep.plantops.common.utility.DataConverter;
import com.talvaria.mes.commons.base.ifc.utility.StringUtilsEx;

/**
 * Specialized class for representing Boolean attributes of phase data providers.
 *
 * @see com.talvaria.mes.services.s88.ifc.execution.AbstractPhaseDataAttributeDescriptor
 */
public class BooleanPhaseDataAttributeDescriptor extends AbstractPhaseDataAttributeDescriptor
{
   private String trueDisplayString;

   private String falseDisplayString;

   /**
    * Constructor.
    *
    * @param theLabel the attribute label
    * @param theIdentifier the attribute identifier
    * @param theTrueDisplayString the display string to be used instead of the default
    *           for the "true" case
    * @param theFalseDisplayString the display string to be used instead of the default
    *           for the "false" case
    */
   public BooleanPhaseDataAttributeDescriptor( String theLabel, String theIdentifier, String theTrueDisplayString, String theFalseDisplayString )
   {
      // Use type Boolean here, not boolean
      super( theLabel, theIdentifier, Boolean.class );

      // A null or empty display string falls back to "true" or "false", so neither display string
      // is ever empty.
      if( StringUtilsEx.isNotEmpty( theTrueDisplayString ) )
      {
         trueDisplayString = theTrueDisplayString;
      }
      else
      {
         trueDisplayString = Boolean.TRUE.toString();
      }

      if( StringUtilsEx.isNotEmpty( theFalseDisplayString ) )
      {
         falseDisplayString = theFalseDisplayString;
      }
      else
      {
         falseDisplayString = Boolean.FALSE.toString();
      }
   }

   @Override
   public String getDisplayStringForValue( Object value )
   {
      Boolean b = (Boolean) value;
      // Anything other than Boolean.TRUE, including null, shows the false text; a non-Boolean
      // value throws ClassCastException.
      return Boolean.TRUE.equals( b ) ? trueDisplayString : falseDisplayString;
   }

   @Override
   public String convertValueToPersistentString( Object value )
   {
      // Both directions go through DataConverter, so the persisted text always reads back to the
      // same value.
      return DataConverter.fromBoolean( (Boolean) value );
   }

   @Override
   public Object createValueFromPersistentString( String stringRep )
   {
      return DataConverter.toBoolean( stringRep );
   }
}
