package com.talvaria.mes.apps.exceptiondashboard.impl.filter.attribute;

import com.talvaria.mes.apps.exceptiondashboard.ifc.filter.FilterType;
import com.talvaria.mes.apps.exceptiondashboard.ifc.filter.attribute.AbstractTextBasedFilterAttribute;
import com.talvaria.mes.apps.exceptiondashboard.ifc.filter.attribute.ConfigurationDependentFilterAttribute;

/**
 * Represents a {@link IFilterAttribute} which allows filtering on X_treatmentID_S of a {@link IProcessOrderItem}.
 */
@ConfigurationDependentFilterAttribute(configurationKey = "Form/enableTreatmentIDUIExtensions", dataType = Boolean.class, description = "Specifies if the Treatment ID shall be displayed in the UI of applications (e.g. PEC and PRC).", defaultValue = "false", acceptedValues = "true")
public class OrderTreatmentIdFilterAttribute extends AbstractTextBasedFilterAttribute {

   /**
    * Holds the generated serial version UID
    */
   private static final long serialVersionUID = -813036084177233117L;

   /**
    * Holds the filter name label for the filter
    */
   private static final String TREATMENT_ID_FILTER_NAME_LABEL = getLocalizedMsg("TreatmentId_Label");

   /**
    * Holds the attribute used to store the Treatment ID in SQL
    */
   private static final String[] COLUMN_NAMES = { "poiUDA.X_treatmentID_S" };

   /**
    * Standard constructor
    * 
    * @param theConfiguration
    *           The filter attribute configuration, see {@link IFilterAttributeConfiguration}
    */
   public OrderTreatmentIdFilterAttribute(final TextBasedFilterAttributeConfiguration theConfiguration) {
      super(theConfiguration);
   }

   /**
    * Creates an instance with the default configuration
    */
   public OrderTreatmentIdFilterAttribute() {
      this(getDefaultConfiguration());
   }

   /**
    * Returns the shared static array, so a caller that changes it changes the column for every
    * instance. poiUDA is the same alias the start date, Treatment ID list and workflow filters
    * use.
    */
   protected String[] getColumnNames() {
      return COLUMN_NAMES;
   }

   @Override
   public FilterType getFilterType() {
      return FilterType.PROCESS_ORDER_ITEM;
   }

   @Override
   public String getDisplayName() {
      return TREATMENT_ID_FILTER_NAME_LABEL;
   }

   @Override
   public AbstractTextBasedFilterAttribute createFilterAttribute(
         final TextBasedFilterAttributeConfiguration theConfiguration) {
      // Builds this same class, so a copy made with a new configuration still filters on the
      // Treatment ID column.
      return new OrderTreatmentIdFilterAttribute(theConfiguration);
   }
}
