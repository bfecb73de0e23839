package com.talvaria.mes.parameter.chartaxis;

import com.datasweep.compatibility.client.ATRow;
import com.talvaria.mes.commons.base.ifc.functional.BigDecimalUtilities;
import com.talvaria.mes.commons.base.ifc.i18n.I18nMessageUtility;
import com.talvaria.mes.services.s88.ifc.recipe.IMESProcessParameterData;

/**
 * PMS Parameter object for AT-Definition: RS_ParamChartAxis0100
 */
public class MESParamChartAxis0100 extends MESGeneratedParamChartAxis0100 implements IMESProcessParameterData {

   /**
    * Constructor for a data accessor object.
    *
    * @param rowid of the object to be loaded
    */
   public MESParamChartAxis0100(final long rowid) {
      super(rowid);
      // Defaults are applied after the row is loaded or created. A stored null scaling mode or
      // autorange is therefore replaced in memory.
      setDefaultValues();
   }

   /**
    * Copy constructor
    *
    * @param other to be copied
    */
   public MESParamChartAxis0100(final MESParamChartAxis0100 other) {
      super(other);
      setDefaultValues();
   }


   /**
    * Internal constructor for internal use only.
    *
    * @param other wrapped data access row
    */
   public MESParamChartAxis0100(ATRow other) {
      super(other);
      setDefaultValues();
   }


   /**
    * Constructor for a new data accessor object.
    */
   public MESParamChartAxis0100() {
      super();
      setDefaultValues();
   }


   /**
    * Set the default data for this object.
    */
   private void setDefaultValues() {
      // Only null values are filled. Explicitly stored values, including false for autorange, are
      // kept.
      if (getScalingMode() == null) {
         // Goes through the setter, so listeners see a change event for the default.
         setScalingMode( ChartScalingMode0100.linear.getLong() );
      }

      if (getAutorange() == null) {
         setAutorange( Boolean.TRUE );
      }

   }


   /**
    * Retrieve all process param data as string, separated by "; "
    *
    * Enabled (localized Boolean_true / Boolean_false)
    * UnitOfMeasure (String)
    * Minimum (BigDecimal)
    * Maximum (BigDecimal)
    * Autorange (localized Boolean_true / Boolean_false)
    * ScalingMode (localized choice list entry)
    * NumberFormat (String)
    */
   public String getDataAsString() {

      final String SEPARATION_STRING = "; ";

      // A null enabled value is shown as the localized false text.
      String valueString = "Boolean_false";

      if( getEnabled() != null) {
        valueString = getEnabled() ? "Boolean_true" : "Boolean_false";
      }
      final String paramEnabled =  I18nMessageUtility.getLocalizedMessage("ui_Common", valueString );

      final String paramUnitOfMeasure = (getUnitOfMeasure() != null ) ? getUnitOfMeasure() : "";

      final String paramMinimum = (getMinimum() != null ) ? BigDecimalUtilities.toStringAsDecimal(getMinimum()) : "";

      final String paramMaximum = (getMaximum() != null ) ? BigDecimalUtilities.toStringAsDecimal(getMaximum()) : "";

      valueString = "Boolean_false";
      if( getAutorange() != null) {
         valueString = getAutorange() ? "Boolean_true" : "Boolean_false";
      }
      final String paramAutorange =  I18nMessageUtility.getLocalizedMessage("ui_Common", valueString );

      // A null scaling mode shows the "none" entry. A Long that matches no constant gives an empty
      // field through asLocalizedString(null).
      valueString = I18nMessageUtility.getLocalizedMessage("ui_Common", "choiceListNoneEntry");
      if( getScalingMode() != null) {
         ChartScalingMode0100 scalingMode = ChartScalingMode0100.valueOf( getScalingMode() );
         valueString = ChartScalingMode0100.asLocalizedString( scalingMode );
      }
      final String paramScalingMode = valueString;

      final String paramNumberFormat = (getNumberFormat() != null ) ? getNumberFormat() : "";

      // The field order is fixed and null fields stay empty. The result always has seven fields
      // and six "; " separators, for example "<true>; kg; 0; 100; <true>; <linear>; 0.00".
      final String returnValue = paramEnabled +
         SEPARATION_STRING +
         paramUnitOfMeasure +
         SEPARATION_STRING +
         paramMinimum +
         SEPARATION_STRING +
         paramMaximum +
         SEPARATION_STRING +
         paramAutorange +
         SEPARATION_STRING +
         paramScalingMode +
         SEPARATION_STRING +
         paramNumberFormat;


      return returnValue;
   }


}
