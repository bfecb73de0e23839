package com.talvaria.mes.parameter.chartaxis;

import com.datasweep.compatibility.client.ATRowFilter;
import com.datasweep.compatibility.client.DatasweepException;
import com.datasweep.compatibility.client.Server;
import com.talvaria.mes.commons.base.ifc.objects.MESATObject;
import com.talvaria.mes.commons.base.ifc.services.PCContext;

import java.math.BigDecimal;
import java.util.List;

/**
 * Filter class for Object MESParamChartAxis0100.
 */
public class MESGeneratedParamChartAxis0100Filter extends ATRowFilter {

   private static final long serialVersionUID = 1L;

   /**
    * Name of the underlying Datasweep Object ("AT-Definition")
    */
   private static final String ATDEFINITION_NAME = "RS_ParamChartAxis0100";

   /**
    * Constructor for a Filter object.
    *
    * @param server to find the object on
    */
   public MESGeneratedParamChartAxis0100Filter(final Server server) {
      // Binds the filter to RS_ParamChartAxis0100.
      super(server, ATDEFINITION_NAME);
   }

   /**
    * Constructor for a Filter object.
    */
   public MESGeneratedParamChartAxis0100Filter() {
      // The server is taken from PCContext when the filter is constructed, not when the query
      // runs.
      super(PCContext.getServerImpl(), ATDEFINITION_NAME);
   }

   /**
    * Protected constructor for inheriting filters.
    *
    * @param server to find the object on
    * @param atDefinitionName name of the correct underlying Datasweep Object ("AT-Definition")
    */
   protected MESGeneratedParamChartAxis0100Filter(final Server server, final String atDefinitionName) {
      // Subclasses use this to run the same column conditions against another AT-Definition with
      // identical RS_ column names.
      super(server, atDefinitionName);
   }


   /**
    * Fetch Filter MESParamChartAxis0100 objects containing the data from the database
    */
   public List<MESParamChartAxis0100> getFilteredObjects() {
      @SuppressWarnings("unchecked")
      final List<MESParamChartAxis0100> result = (List<MESParamChartAxis0100>) (List<?>) MESATObject.getFilteredMESATObjectList(this, MESParamChartAxis0100.class);
      return result;
   }

   /**
    * Filter for ATTR_ENABLED - equal
    *
    * @param valueToFilter the value of the property ATTR_ENABLED to be filtered
    */
   public MESGeneratedParamChartAxis0100Filter forEnabledEqualTo(final Boolean valueToFilter) throws DatasweepException {
      // The cast always holds: the filter returns itself, typed as the generated base, which the
      // runtime filter classes extend too. The same applies to every for... method below.
      return (MESGeneratedParamChartAxis0100Filter) forColumnNameEqualTo("RS_Enabled", valueToFilter);
   }

   /**
    * Filter for ATTR_ENABLED - not equal
    *
    * @param valueToFilter the value of the property ATTR_ENABLED to be filtered
    */
   public MESGeneratedParamChartAxis0100Filter forEnabledNotEqualTo(final Boolean valueToFilter) throws DatasweepException {
      return (MESGeneratedParamChartAxis0100Filter) forColumnNameNotEqualTo("RS_Enabled", valueToFilter);
   }

   /**
    * Filter for ATTR_UNITOFMEASURE - equal
    *
    * @param valueToFilter the value of the property ATTR_UNITOFMEASURE to be filtered
    */
   public MESGeneratedParamChartAxis0100Filter forUnitOfMeasureEqualTo(final String valueToFilter) throws DatasweepException {
      // Column names here must match those used by the accessors in
      // MESGeneratedParamChartAxis0100.
      return (MESGeneratedParamChartAxis0100Filter) forColumnNameEqualTo("RS_UnitOfMeasure", valueToFilter);
   }

   /**
    * Filter for ATTR_UNITOFMEASURE - not equal
    *
    * @param valueToFilter the value of the property ATTR_UNITOFMEASURE to be filtered
    */
   public MESGeneratedParamChartAxis0100Filter forUnitOfMeasureNotEqualTo(final String valueToFilter) throws DatasweepException {
      return (MESGeneratedParamChartAxis0100Filter) forColumnNameNotEqualTo("RS_UnitOfMeasure", valueToFilter);
   }

   /**
    * Filter for ATTR_UNITOFMEASURE - wildcard search String containing
    *
    * @param valueToFilter the value of the property ATTR_UNITOFMEASURE to be filtered
    */
   public MESGeneratedParamChartAxis0100Filter forUnitOfMeasureContaining(final String valueToFilter) throws DatasweepException {
      // Wildcard matching is only offered for the String columns, RS_UnitOfMeasure and
      // RS_NumberFormat.
      return (MESGeneratedParamChartAxis0100Filter) forColumnNameContaining("RS_UnitOfMeasure", valueToFilter);
   }

   /**
    * Filter for ATTR_UNITOFMEASURE - wildcard search String starting with
    *
    * @param valueToFilter the value of the property ATTR_UNITOFMEASURE to be filtered
    */
   public MESGeneratedParamChartAxis0100Filter forUnitOfMeasureStartingWith(final String valueToFilter) throws DatasweepException {
      return (MESGeneratedParamChartAxis0100Filter) forColumnNameStartingWith("RS_UnitOfMeasure", valueToFilter);
   }

   /**
    * Filter for ATTR_MINIMUM - equal
    *
    * @param valueToFilter the value of the property ATTR_MINIMUM to be filtered
    */
   public MESGeneratedParamChartAxis0100Filter forMinimumEqualTo(final BigDecimal valueToFilter) throws DatasweepException {
      // BigDecimal equality is decided by the underlying filter and database, not by
      // BigDecimal.equals.
      return (MESGeneratedParamChartAxis0100Filter) forColumnNameEqualTo("RS_Minimum", valueToFilter);
   }

   /**
    * Filter for ATTR_MINIMUM - not equal
    *
    * @param valueToFilter the value of the property ATTR_MINIMUM to be filtered
    */
   public MESGeneratedParamChartAxis0100Filter forMinimumNotEqualTo(final BigDecimal valueToFilter) throws DatasweepException {
      return (MESGeneratedParamChartAxis0100Filter) forColumnNameNotEqualTo("RS_Minimum", valueToFilter);
   }

   /**
    * Filter for ATTR_MAXIMUM - equal
    *
    * @param valueToFilter the value of the property ATTR_MAXIMUM to be filtered
    */
   public MESGeneratedParamChartAxis0100Filter forMaximumEqualTo(final BigDecimal valueToFilter) throws DatasweepException {
      return (MESGeneratedParamChartAxis0100Filter) forColumnNameEqualTo("RS_Maximum", valueToFilter);
   }

   /**
    * Filter for ATTR_MAXIMUM - not equal
    *
    * @param valueToFilter the value of the property ATTR_MAXIMUM to be filtered
    */
   public MESGeneratedParamChartAxis0100Filter forMaximumNotEqualTo(final BigDecimal valueToFilter) throws DatasweepException {
      return (MESGeneratedParamChartAxis0100Filter) forColumnNameNotEqualTo("RS_Maximum", valueToFilter);
   }

   /**
    * Filter for ATTR_AUTORANGE - equal
    *
    * @param valueToFilter the value of the property ATTR_AUTORANGE to be filtered
    */
   public MESGeneratedParamChartAxis0100Filter forAutorangeEqualTo(final Boolean valueToFilter) throws DatasweepException {
      // Autorange is Boolean. Equal-to and not-equal-to are the only conditions offered.
      return (MESGeneratedParamChartAxis0100Filter) forColumnNameEqualTo("RS_Autorange", valueToFilter);
   }

   /**
    * Filter for ATTR_AUTORANGE - not equal
    *
    * @param valueToFilter the value of the property ATTR_AUTORANGE to be filtered
    */
   public MESGeneratedParamChartAxis0100Filter forAutorangeNotEqualTo(final Boolean valueToFilter) throws DatasweepException {
      return (MESGeneratedParamChartAxis0100Filter) forColumnNameNotEqualTo("RS_Autorange", valueToFilter);
   }

   /**
    * Filter for ATTR_SCALING_MODE - equal
    *
    * Reference to Choicelist: "ChartScalingMode0100"
    *
    * @param valueToFilter the value of the property ATTR_SCALING_MODE to be filtered
    */
   public MESGeneratedParamChartAxis0100Filter forScalingModeEqualTo(final Long valueToFilter) throws DatasweepException {
      // Pass the stored choice Long, for example from ChartScalingMode0100.asLong, not the enum
      // constant.
      return (MESGeneratedParamChartAxis0100Filter) forColumnNameEqualTo("RS_ScalingMode", valueToFilter);
   }

   /**
    * Filter for ATTR_SCALING_MODE - not equal
    *
    * @param valueToFilter the value of the property ATTR_SCALING_MODE to be filtered
    */
   public MESGeneratedParamChartAxis0100Filter forScalingModeNotEqualTo(final Long valueToFilter) throws DatasweepException {
      // The same Long encoding as forScalingModeEqualTo applies.
      return (MESGeneratedParamChartAxis0100Filter) forColumnNameNotEqualTo("RS_ScalingMode", valueToFilter);
   }

   /**
    * Filter for ATTR_NUMBERFORMAT - equal
    *
    * @param valueToFilter the value of the property ATTR_NUMBERFORMAT to be filtered
    */
   public MESGeneratedParamChartAxis0100Filter forNumberFormatEqualTo(final String valueToFilter) throws DatasweepException {
      return (MESGeneratedParamChartAxis0100Filter) forColumnNameEqualTo("RS_NumberFormat", valueToFilter);
   }

   /**
    * Filter for ATTR_NUMBERFORMAT - not equal
    *
    * @param valueToFilter the value of the property ATTR_NUMBERFORMAT to be filtered
    */
   public MESGeneratedParamChartAxis0100Filter forNumberFormatNotEqualTo(final String valueToFilter) throws DatasweepException {
      return (MESGeneratedParamChartAxis0100Filter) forColumnNameNotEqualTo("RS_NumberFormat", valueToFilter);
   }

   /**
    * Filter for ATTR_NUMBERFORMAT - wildcard search String containing
    *
    * @param valueToFilter the value of the property ATTR_NUMBERFORMAT to be filtered
    */
   public MESGeneratedParamChartAxis0100Filter forNumberFormatContaining(final String valueToFilter) throws DatasweepException {
      return (MESGeneratedParamChartAxis0100Filter) forColumnNameContaining("RS_NumberFormat", valueToFilter);
   }

   /**
    * Filter for ATTR_NUMBERFORMAT - wildcard search String starting with
    *
    * @param valueToFilter the value of the property ATTR_NUMBERFORMAT to be filtered
    */
   public MESGeneratedParamChartAxis0100Filter forNumberFormatStartingWith(final String valueToFilter) throws DatasweepException {
      return (MESGeneratedParamChartAxis0100Filter) forColumnNameStartingWith("RS_NumberFormat", valueToFilter);
   }

}
