/*
 * Supplies date filtering on the completion date of runtime unit procedures. Condition strings for
 * three filter modes are built once in a static block from a shared template map, and
 * getWhereConditionConstant returns the one matching a requested mode.
 */
package com.talvaria.mes.apps.exceptiondashboard.impl.filter.attribute;

import com.talvaria.mes.apps.exceptiondashboard.ifc.dialog.PRCFilterMessages;
import com.talvaria.mes.apps.exceptiondashboard.ifc.filter.FilterType;
import com.talvaria.mes.apps.exceptiondashboard.ifc.filter.attribute.AbstractDateFilterAttribute;
import com.talvaria.mes.commons.base.ifc.sql.DataBaseUtility;

import java.util.EnumMap;
import java.util.HashMap;
import java.util.Map;

/**
 * Represents a {@link IFilterAttribute} which allows filtering on the complete date of a unit procedure within a
 * {@link IProcessOrderItem}.
 */
public class RtUnitProcedureCompleteDateFilterAttribute extends AbstractDateFilterAttribute {

   /**
    * Holds the serialization UID
    */
   private static final long serialVersionUID = 8153747595205484008L;

   /**
    * Holds the name label for the filter
    */
   private static final String RTUP_COMPLETE_DATE_FILTER_NAME_LABEL = PRCFilterMessages.getMessage("RtUnitProcedureCompleteDate_Label");

   /**
    * Holds the attribute used for storing the complete date in SQL
    */
   private static final String SQL_DATE_ATTRIBUTE = "rtup.X_completed_u";

   /**
    * Holds the where conditions for the filter
    */
   private static final Map<SqlDateFilterMode, String> WHERE_CONDITIONS = new EnumMap<>(SqlDateFilterMode.class);

   static {
      // The map supplies only dateAttribute, pointing every template at the rtup completion
      // column, while the timestamp placeholders get no value here.
      final Map<String, String> placeHolderNameToValueMap = new HashMap<>();
      placeHolderNameToValueMap.put("dateAttribute", SQL_DATE_ATTRIBUTE);
      // For example, {dateAttribute} resolves to rtup.X_completed_u, giving a BETWEEN over both
      // timestamps with both ends included.
      WHERE_CONDITIONS.put(SqlDateFilterMode.FROM_TO_DATE, DataBaseUtility.resolvePlaceHolders(
            "{dateAttribute} BETWEEN {fromTimestamp} AND {toTimestamp}", placeHolderNameToValueMap, true));
      WHERE_CONDITIONS.put(SqlDateFilterMode.AFTER_DATE, DataBaseUtility.resolvePlaceHolders(
            "{dateAttribute} >= {fromTimestamp}", placeHolderNameToValueMap, true));
      // BEFORE_DATE uses <= so a completion exactly at the upper timestamp still matches, like the
      // inclusive end of BETWEEN.
      WHERE_CONDITIONS.put(SqlDateFilterMode.BEFORE_DATE, DataBaseUtility.resolvePlaceHolders(
            "{dateAttribute} <= {toTimestamp}", placeHolderNameToValueMap, true));
   }

   public RtUnitProcedureCompleteDateFilterAttribute(final DateFilterAttributeConfiguration theConfiguration) {
      super(theConfiguration);
   }

   public RtUnitProcedureCompleteDateFilterAttribute() {
      this(getDefaultConfiguration());
   }

   /**
    * Any mode without an entry in the EnumMap yields null rather than a condition.
    */
   public String getWhereConditionConstant(final SqlDateFilterMode theMode) {
      return WHERE_CONDITIONS.get(theMode);
   }

   @Override
   public FilterType getFilterType() {
      // Marks this filter as applying to runtime unit procedures, unlike the order-item date
      // filter, which reports PROCESS_ORDER_ITEM.
      return FilterType.RT_UNIT_PROCEDURE;
   }

   @Override
   public String getDisplayName() {
      return RTUP_COMPLETE_DATE_FILTER_NAME_LABEL;
   }

   @Override
   public AbstractDateFilterAttribute createFilterAttribute(final DateFilterAttributeConfiguration theConfiguration) {
      // Creates a new instance of this same class from the given configuration, keeping the
      // completion column and per-mode conditions.
      return new RtUnitProcedureCompleteDateFilterAttribute(theConfiguration);
   }
}
