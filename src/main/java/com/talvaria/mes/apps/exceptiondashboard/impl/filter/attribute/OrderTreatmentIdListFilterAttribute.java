package com.talvaria.mes.apps.exceptiondashboard.impl.filter.attribute;

import com.talvaria.mes.apps.exceptiondashboard.ifc.filter.FilterType;
import com.talvaria.mes.apps.exceptiondashboard.ifc.filter.attribute.AbstractOptionListFilterAttribute;
import com.talvaria.mes.apps.exceptiondashboard.ifc.filter.attribute.AbstractStringListFilterAttribute;
import com.talvaria.mes.apps.exceptiondashboard.ifc.filter.attribute.ConfigurationDependentFilterAttribute;
import com.talvaria.mes.apps.exceptiondashboard.impl.filter.ProcessOrderItemFilter;
import com.talvaria.mes.commons.base.ifc.sql.DataBaseUtility;
import com.talvaria.mes.commons.base.ifc.sql.ISqlStatement;
import com.talvaria.mes.commons.base.ifc.sql.SqlStatementFactory;
import com.talvaria.mes.commons.base.ifc.utility.StringUtilsEx;

import java.util.List;
import java.util.stream.Collectors;

import org.apache.commons.lang3.StringUtils;

/**
 * Represents a {@link IFilterAttribute} which allows filtering either a particular X_Treatment ID or a combination of
 * TreatmentIDs that are present in the database for the display of a {@link IProcessOrderItem}.
 */
@ConfigurationDependentFilterAttribute(configurationKey = "Form/enableTreatmentIDUIExtensions", dataType = Boolean.class, description = "Specifies if the Treatment ID shall be displayed in the UI of applications (e.g. PEC and PRC).", defaultValue = "false", acceptedValues = "true")
public class OrderTreatmentIdListFilterAttribute extends AbstractStringListFilterAttribute {

   /**
    * Holds the generated serial version UID
    */
   private static final long serialVersionUID = -5380337092792794488L;

   /**
    * Holds the filter name label for the filter
    */
   private static final String TREATMENT_ID_FILTER_NAME_LABEL = getLocalizedMsg("TreatmentId_Label");

   /**
    * Holds the where condition ({@link #getWhereCondition()}) for this filter
    */
   private static final String WHERE_CONDITION = "poiUDA.X_treatmentID_S IN ( {inClauseContent} )";

   /**
    * Standard constructor
    * 
    * @param theConfiguration
    *           The filter attribute configuration, see {@link IFilterAttributeConfiguration}
    */
   public OrderTreatmentIdListFilterAttribute(final OptionListFilterAttributeConfiguration<String> theConfiguration) {
      super(theConfiguration);
   }

   /**
    * Creates an instance with the default configuration
    */
   public OrderTreatmentIdListFilterAttribute() {
      this(getDefaultConfiguration());
   }

   /**
    * Returns the where condition constant ( {@link #WHERE_CONDITION}) for this filter
    * 
    * @return {@link #WHERE_CONDITION}
    */
   public String getWhereConditionConstant() {
      return WHERE_CONDITION;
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
   public List<String> getAllLocalizedOptions() {
      // The query runs on every call and nothing is cached. The Treatment IDs are offered exactly
      // as stored, with no localization.
      return getAllTreatmentIds();
   }

   /**
    * Searches all non-blank Treatment IDs of process order items that are not in an excluded state and returns them
    * in a List
    * 
    * @return a sorted list of all Treatment IDs
    */
   private static List<String> getAllTreatmentIds() {
      final ISqlStatement sqlStatement = SqlStatementFactory.createSqlStatement("PROCESS_ORDER_ITEM", "poi",
            "Get Treatment IDs for POIs");
      // distinct returns each Treatment ID once, even when many order items share it.
      final int lotNumberColumnIndex = sqlStatement.addColumn("X_treatmentID_S", "udaPOI", "distinct");
      sqlStatement.addInnerJoin("PROCESS_ORDER_ITEM", "UDA_ProcessOrderItem", "udaPOI",
            "udaPOI.object_key = poi.order_item_key");
      sqlStatement.addWhereClause("udaPOI.X_treatmentID_S", "is not", "null");

      // The same object type 112 is used by OrderStatusFilterAttribute to read the order states.
      sqlStatement.addInnerJoin("PROCESS_ORDER_ITEM", "OBJECT_STATE", "objectState",
            "objectState.object_key = poi.order_item_key and objectState.object_type = 112");
      sqlStatement.addInnerJoin("PROCESS_ORDER_ITEM", "STATE", "state",
            "state.state_key = objectState.state_key");
      // Items in an excluded state are skipped, matching the states left out of
      // OrderStatusFilterAttribute's options.
      sqlStatement.addWhereClause("state.state_name", "not in",
            DataBaseUtility.getElementListForInClause(ProcessOrderItemFilter.EXCLUDED_ORDER_STATES_INTERNAL_NAMES,
                  true));
      sqlStatement.addOrderByColumn(lotNumberColumnIndex);
      // The SQL null check still lets empty and whitespace-only IDs through, so they are dropped
      // here.
      final List<String> result = sqlStatement.execute().stream()
            .map(lotNumber -> lotNumber[lotNumberColumnIndex])
            .filter(treatmentId -> !StringUtils.isBlank(treatmentId))
            .collect(Collectors.toList());
      // The list is sorted again in Java, so the final order comes from this sort and not from the
      // database collation behind the ORDER BY.
      StringUtilsEx.sortAlphabetical(result);
      return result;
   }

   @Override
   public AbstractOptionListFilterAttribute createFilterAttribute(
         final OptionListFilterAttributeConfiguration<String> theConfiguration) {
      return new OrderTreatmentIdListFilterAttribute(theConfiguration);
   }
}
