package com.talvaria.mes.parameter.chartaxis;

import com.datasweep.compatibility.client.ATRow;
import com.datasweep.compatibility.client.AccessPrivilege;
import com.datasweep.compatibility.client.DatasweepException;
import com.datasweep.compatibility.client.Response;
import com.datasweep.compatibility.client.Server;
import com.datasweep.compatibility.ui.Time;
import com.talvaria.mes.commons.base.ifc.objects.BulkSaveableMESATObject;
import com.talvaria.mes.commons.base.ifc.objects.MESATObject;

import edu.umd.cs.findbugs.annotations.SuppressFBWarnings;

import java.math.BigDecimal;
import java.util.List;

/**
 * Object class for AT-Definition: RS_ParamChartAxis0100
 *
 */
public class MESGeneratedParamChartAxis0100 extends BulkSaveableMESATObject {

   /**
    * Name of the AT-Definition
    */
   protected static final String ATDEFINITION_NAME = "RS_ParamChartAxis0100";

   /**
    * Subclasses override this so the same column accessors work against another AT-Definition, as
    * MESRtParamChartAxis0100 does.
    */
   public String getATDefinitionName() {
      return ATDEFINITION_NAME;
   }

   /**
    * Constructor for a data accessor object.
    *
    * @param rowid of the object to be loaded
    */
   public MESGeneratedParamChartAxis0100(final long rowid) {
      super(rowid);
   }

   /**
    * Copy constructor
    *
    * @param other to be copied
    */
   public MESGeneratedParamChartAxis0100(final MESGeneratedParamChartAxis0100 other) {
      super(other);
   }

   /**
    * Internal constructor for internal use only.
    *
    * @param other wrapped data access row
    */
   public MESGeneratedParamChartAxis0100(final ATRow other) {
      super(other);
   }

   /**
    * Constructor for a new data accessor object.
    */
   public MESGeneratedParamChartAxis0100() {
      super();
   }


   /**
    * Creates the corresponding filter for complex queries
    */
   public static MESParamChartAxis0100Filter createFilter(final Server server) {
      return new MESParamChartAxis0100Filter(server);
   }


   /**
    * Creates a filter for simple queries (e.g. from a UI Controller).
    */
   public static MESParamChartAxis0100Filter createFilter() {
      return new MESParamChartAxis0100Filter();
   }



   /**
    * Gets a list of filtered MESParamChartAxis0100 objects.
    */
   public static List<MESParamChartAxis0100> getFilteredObjects(final MESParamChartAxis0100Filter filter) {
      // Java needs the cast to go through List<?> to turn one generic list type into another. The
      // element type is not checked here; it follows from the class argument.
      @SuppressWarnings("unchecked")
      final List<MESParamChartAxis0100> result = (List<MESParamChartAxis0100>) (List<?>) MESATObject.getFilteredMESATObjectList(filter, MESParamChartAxis0100.class);
      return result;
   }

   /**
    * Refreshes the underlying Datasweep row.
    *
    * @return TRUE, if the refresh succeeded - FALSE otherwise.
    */
   @Override
   public boolean refresh() {
      // Only super's result is passed on. Any reload work for this type belongs between the check
      // and the final return.
      if (super.refresh() == false)
         return false;

      return true;
   }

   // ==== Getter and Setter Methods for Datasweep Properties ====

   /**
    * Get the current property value for Datasweep property ATTR_ENABLED
    *
    * - "Enabled" - Axis is enabled in chart.
    *
    * @return the property of type Boolean
    */
   public Boolean getEnabled() {
      // Every accessor reads its column by its literal "RS_" name. These names must match the
      // AT-Definition and the strings repeated in the filter classes.
      Boolean result = (Boolean) dgtATRow.getValue("RS_Enabled");
      return result;
   }

   /**
    * Setter method for Datasweep property ATTR_ENABLED
    * See getter method for description.
    *
    * @param newValue to be set
    */
   public void setEnabled(final Boolean newValue) {
      // The old value is read before the write so the change event carries both values. The event
      // uses the bean name "enabled", not the column name.
      final Boolean oldValue = getEnabled();
      dgtATRow.setValue("RS_Enabled", newValue);
      pcs.firePropertyChange("enabled", oldValue, newValue);
   }
   /**
    * Get the current property value for Datasweep property ATTR_UNITOFMEASURE
    *
    * - "Unit Of Measure" - This identifies the unit of measure of the axis.
    *
    * @return the property of type String
    */
   public String getUnitOfMeasure() {
      String result = (String) dgtATRow.getValue("RS_UnitOfMeasure");
      return result;
   }

   /**
    * Setter method for Datasweep property ATTR_UNITOFMEASURE
    * See getter method for description.
    *
    * @param newValue to be set
    */
   public void setUnitOfMeasure(final String newValue) {
      final String oldValue = getUnitOfMeasure();
      dgtATRow.setValue("RS_UnitOfMeasure", newValue);
      pcs.firePropertyChange("unitOfMeasure", oldValue, newValue);
   }
   /**
    * Get the current property value for Datasweep property ATTR_MINIMUM
    *
    * - "Minimum" - Minimum of the axis.
    *
    * @return the property of type BigDecimal
    */
   public BigDecimal getMinimum() {
      // Minimum and maximum are stored separately. Nothing here requires minimum to be at most
      // maximum.
      BigDecimal result = (BigDecimal) dgtATRow.getValue("RS_Minimum");
      return result;
   }

   /**
    * Setter method for Datasweep property ATTR_MINIMUM
    * See getter method for description.
    *
    * @param newValue to be set
    */
   public void setMinimum(final BigDecimal newValue) {
      final BigDecimal oldValue = getMinimum();
      dgtATRow.setValue("RS_Minimum", newValue);
      pcs.firePropertyChange("minimum", oldValue, newValue);
   }
   /**
    * Get the current property value for Datasweep property ATTR_MAXIMUM
    *
    * - "Maximum" - Maximum of the axis.
    *
    * @return the property of type BigDecimal
    */
   public BigDecimal getMaximum() {
      BigDecimal result = (BigDecimal) dgtATRow.getValue("RS_Maximum");
      return result;
   }

   /**
    * Setter method for Datasweep property ATTR_MAXIMUM
    * See getter method for description.
    *
    * @param newValue to be set
    */
   public void setMaximum(final BigDecimal newValue) {
      final BigDecimal oldValue = getMaximum();
      dgtATRow.setValue("RS_Maximum", newValue);
      pcs.firePropertyChange("maximum", oldValue, newValue);
   }
   /**
    * Get the current property value for Datasweep property ATTR_AUTORANGE
    *
    * - "Autorange" - The axis range is automatically determined.
    *
    * @return the property of type Boolean
    */
   public Boolean getAutorange() {
      Boolean result = (Boolean) dgtATRow.getValue("RS_Autorange");
      return result;
   }

   /**
    * Setter method for Datasweep property ATTR_AUTORANGE
    * See getter method for description.
    *
    * @param newValue to be set
    */
   public void setAutorange(final Boolean newValue) {
      final Boolean oldValue = getAutorange();
      dgtATRow.setValue("RS_Autorange", newValue);
      pcs.firePropertyChange("autorange", oldValue, newValue);
   }
   /**
    * Get the current property value for Datasweep property ATTR_SCALING_MODE
    *
    * - "Scaling Mode" - Scaling of the axis, linear or logarithmic (see ChartScalingMode0100).
    *
    * @return the property of type Long
    */
   public Long getScalingMode() {
      // The scaling mode is stored as the choice element's Long value, not the enum. Convert it
      // with ChartScalingMode0100.valueOf(Long).
      Long result = (Long) dgtATRow.getValue("RS_ScalingMode");
      return result;
   }

   /**
    * Setter method for Datasweep property ATTR_SCALING_MODE
    * See getter method for description.
    *
    * @param newValue to be set
    */
   public void setScalingMode(final Long newValue) {
      // Any Long is accepted. ChartScalingMode0100.asLong gives a value that valueOf can map back.
      final Long oldValue = getScalingMode();
      dgtATRow.setValue("RS_ScalingMode", newValue);
      pcs.firePropertyChange("scalingMode", oldValue, newValue);
   }
   /**
    * Get the current property value for Datasweep property ATTR_NUMBERFORMAT
    *
    * - "Number Format" - This is the format of the number in the axis.
    *
    * @return the property of type String
    */
   public String getNumberFormat() {
      String result = (String) dgtATRow.getValue("RS_NumberFormat");
      return result;
   }

   /**
    * Setter method for Datasweep property ATTR_NUMBERFORMAT
    * See getter method for description.
    *
    * @param newValue to be set
    */
   public void setNumberFormat(final String newValue) {
      final String oldValue = getNumberFormat();
      dgtATRow.setValue("RS_NumberFormat", newValue);
      pcs.firePropertyChange("numberFormat", oldValue, newValue);
   }



   @Override
   public Response prepareATRowForSave(final boolean isBulkSave) {
      // Only delegates, so the base class decides what a bulk or single save writes.
      return super.prepareATRowForSave(isBulkSave);
   }

   /**
    * Save any changes made on the Object.
    *
    * @param timestamp The date and time of the save.
    * @param reason A user-specified description of the save.
    * @param privilege The privilege with which to make the save.
    * @throws DatasweepException if the save fails.
    */
   @SuppressFBWarnings(value = "NM_METHOD_NAMING_CONVENTION", justification = "super class")
   @Override
   public final void Save(final Time timestamp, final String reason, final AccessPrivilege privilege) throws DatasweepException {
      // This method is final, so subclasses, including the runtime variant, cannot change how
      // saving works. The capitalized name follows the superclass, hence the suppressed warning.
      super.Save(timestamp, reason, privilege);
   }
}
