/*
 * Supplies date filtering on the actual start date of process order items. A static block builds
 * one SQL condition per filter mode, once per class, and getWhereConditionConstant hands callers
 * the condition for a requested mode.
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
 * Represents a {@link IFilterAttribute} which allows filtering on the start date of a {@link IProcessOrderItem}.
 */
public class OrderStartDateFilterAttribute extends AbstractDateFilterAttribute {

   /**
    * Holds the serialization UID
    */
   private static final long serialVersionUID = 3867311593551032274L;

   /**
    * Holds the name label for the filter
    */
   private static final String ORDER_START_DATE_FILTER_NAME_LABEL = PRCFilterMessages.getMessage("OrderStartDate_Label");

   /**
    * Holds the attribute used for storing the start date in SQL
    */
   private static final String SQL_DATE_ATTRIBUTE = "poiUDA.X_actualStartDate_u";

   /**
    * Holds the where conditions for the filter
    */
   private static final Map<SqlDateFilterMode, String> WHERE_CONDITIONS = new EnumMap<>(SqlDateFilterMode.class);
   static {
      // Only the dateAttribute placeholder gets a value in this map, while fromTimestamp and
      // toTimestamp have no entry here.
      final Map<String, String> placeHolderNameToValueMap = new HashMap<>();
      placeHolderNameToValueMap.put("dateAttribute", SQL_DATE_ATTRIBUTE);
      // SQL BETWEEN includes both ends, so FROM_TO_DATE keeps the same rows as the AFTER_DATE and
      // BEFORE_DATE conditions applied together.
      WHERE_CONDITIONS.put(SqlDateFilterMode.FROM_TO_DATE, DataBaseUtility.resolvePlaceHolders(
            "{dateAttribute} BETWEEN {fromTimestamp} AND {toTimestamp}", placeHolderNameToValueMap, true));
      WHERE_CONDITIONS.put(SqlDateFilterMode.AFTER_DATE, DataBaseUtility.resolvePlaceHolders(
            "{dateAttribute} >= {fromTimestamp}", placeHolderNameToValueMap, true));
      WHERE_CONDITIONS.put(SqlDateFilterMode.BEFORE_DATE, DataBaseUtility.resolvePlaceHolders(
            "{dateAttribute} <= {toTimestamp}", placeHolderNameToValueMap, true));
   }

   public OrderStartDateFilterAttribute(final DateFilterAttributeConfiguration theConfiguration) {
      super(theConfiguration);
   }

   /**
    * Delegates to the configuring constructor with the default configuration inherited from the
    * base class.
    */
   public OrderStartDateFilterAttribute() {
      this(getDefaultConfiguration());
   }

   /**
    * Returns null for any mode without an entry, as EnumMap.get does for absent keys; only the
    * three modes put in the static block have one.
    */
   public String getWhereConditionConstant(final SqlDateFilterMode theMode) {
      return WHERE_CONDITIONS.get(theMode);
   }

   @Override
   public FilterType getFilterType() {
      return FilterType.PROCESS_ORDER_ITEM;
   }

   @Override
   public String getDisplayName() {
      return ORDER_START_DATE_FILTER_NAME_LABEL;
   }

   /**
    * Creates a new instance of this same class from the given configuration, so the result keeps
    * the start-date column and its per-mode conditions.
    */
   @Override
   public AbstractDateFilterAttribute createFilterAttribute(final DateFilterAttributeConfiguration theConfiguration) {
      return new OrderStartDateFilterAttribute(theConfiguration);
   }
}
