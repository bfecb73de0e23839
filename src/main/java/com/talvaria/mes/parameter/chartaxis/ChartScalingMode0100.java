/*
 * Binds the two constants of the "ChartScalingMode0100" choice list to enum values. Each constant
 * looks up its choice element once and caches it with its numeric value. Static helpers convert in
 * both directions and accept null. The reverse lookups scan values() in order and return null when
 * nothing matches.
 */
package com.talvaria.mes.parameter.chartaxis;

import com.talvaria.mes.commons.base.ifc.choicelist.IMESChoiceElement;
import com.talvaria.mes.commons.base.ifc.choicelist.MESChoiceListHelper;

/**
 * Enum for the values of the choice list "ChartScalingMode0100", used by ATTR_SCALING_MODE.
 * 
 * Values: -) linear -) logarithmic
 */
public enum ChartScalingMode0100 {

  linear, 
  logarithmic, 
  ;

  private final Long longValue;
  private final IMESChoiceElement choiceElement;

  private ChartScalingMode0100() {
     // Runs once per constant during class initialization, keyed by the constant's name, so
     // renaming a constant changes which choice item it binds to.
     choiceElement = MESChoiceListHelper.getChoiceItem("ChartScalingMode0100", name() );
     longValue = choiceElement.getValue();
  }

  public Long getLong() {
     return longValue;
  }

  public IMESChoiceElement getChoiceElement() {
     return choiceElement;
  }

  /**
   * Conversion to Long
   */
  public static Long asLong(final ChartScalingMode0100 enumValue ) {
     if( enumValue == null ) {
        return null;
     }
     return enumValue.getLong();
  }

  /**
   * Conversion to IMESChoiceElement
   */
  public static IMESChoiceElement asChoiceElement(final ChartScalingMode0100 enumValue ) {
     if( enumValue == null ) {
        return null;
     }
     return enumValue.getChoiceElement();
  }

  /**
   * Conversion to localized String
   */
  public static String asLocalizedString(final ChartScalingMode0100 enumValue ) {
     if( enumValue == null ) {
        // Null gives an empty string rather than null, so callers can concatenate the result
        // directly.
        return "";
     }
     return enumValue.getChoiceElement().getLocalizedMessage();
  }

  /**
   * Conversion from Long
   */
  public static ChartScalingMode0100 valueOf( final Long theLongValue ) {
     ChartScalingMode0100 result = null;

     for( ChartScalingMode0100 nextValue : values() ) {
         // Compares by value, not identity, so another Long holding the same number still matches.
         if( nextValue.getLong().equals( theLongValue ) ) {
            result = nextValue;
            break;
         }
     }
     return result;
  }

  /**
   * Conversion from IMESChoiceElement
   */
  public static ChartScalingMode0100 valueOf( final IMESChoiceElement theChoiceElement ) {
     ChartScalingMode0100 result = null;

     for( ChartScalingMode0100 nextValue : values() ) {
         // Matching relies on how the choice element defines equals.
         if( nextValue.getChoiceElement().equals( theChoiceElement ) ) {
            result = nextValue;
            break;
         }
     }
     return result;
  }

  public boolean isLogarithmic() {
     // Identity comparison is enough because each enum constant is a single instance.
     return this == logarithmic;
  }

}
