package com.talvaria.mes.services.s88.impl.execution.equipment.query;

import com.datasweep.compatibility.client.MeasuredValue;
import com.datasweep.compatibility.ui.Time;
import com.talvaria.mes.commons.base.ifc.EnumSortingOrder;
import com.talvaria.mes.commons.base.ifc.exceptions.MESIncompatibleUoMException;
import com.talvaria.mes.commons.base.ifc.functional.MeasuredValueUtilities;
import com.talvaria.mes.commons.base.ifc.utility.ObjectUtilsEx;
import com.talvaria.mes.services.s88.ifc.execution.equipment.query.EquipmentQueryColumnDefinition;

import java.util.Comparator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.stream.Collectors;

/**
 * Compares equipment query rows according to the sorting order of their column definitions.
 */
public enum EquipmentQueryRowComparator implements Comparator<Map.Entry<String, List<EquipmentQueryColumnValue>>> {
   
   
   /**
    * Singleton instance.
    */
   INSTANCE;
   
   
   /**
    * Nulls (none or involved in empty values) and concrete values are ordered in a semantically meaningful manner, namely that nulls never are considered "less" than concretely set values.
    */
   public static final boolean NULL_IS_THE_SMALLEST = false;
   
   
   /**
    * Nulls (none or involved in empty values) and concrete values are ordered in a semantically meaningful manner, namely that nulls never are considered "less" than concretely set values.
    */
   public static final boolean NULL_IS_ALWAYS_AT_THE_END = !NULL_IS_THE_SMALLEST;
   
   
   /**
    * For adaption - can be thought of as "Equipment Query Sorting Column Support Type".
    */
   @SuppressWarnings("rawtypes")
   private static final Map<Class<?>, Comparator<?>> COMPARATOR_FOR_TYPE = new ConcurrentHashMap();
   
   static {
      // A null Time sorts after a set Time because NULL_IS_THE_SMALLEST is false; two nulls go to
      // Time.compare.
      COMPARATOR_FOR_TYPE.put(Time.class, new Comparator<Time>() {
         
         @Override
         public int compare(Time o1, Time o2) {
            if ((o1 == null) && (o2 != null)) {
               return !NULL_IS_THE_SMALLEST ? 1 : -1;
            }
            if ((o1 != null) && (o2 == null)) {
               return !NULL_IS_THE_SMALLEST ? -1 : 1;
            }
            return Time.compare(o1, o2);
         }
      });
      COMPARATOR_FOR_TYPE.put(MeasuredValue.class, new Comparator<MeasuredValue>() {
         
         @Override
         public int compare(MeasuredValue o1, MeasuredValue o2) {
            try {
               // Values with incompatible units of measure count as equal, so the next sorting
               // column decides.
               return MeasuredValueUtilities.compareEx(o1, o2, NULL_IS_ALWAYS_AT_THE_END);
            } catch (MESIncompatibleUoMException e) {
               return 0;
            }
         }
      });
   }
   
   
   /**
    * A local auxiliary adapter which turns any {@link Comparable} into a {@link Comparator}.
    */
   private static final Comparator<Comparable> COMPARABLE_TO_COMPARATOR_ADAPTER = new Comparator<Comparable>() {
      
      @SuppressWarnings({
         "unchecked",
         "rawtypes"
      })
      @Override
      public int compare(Comparable o1, Comparable o2) {
         return ObjectUtilsEx.compare(o1, o2, false);
      }
   };
   
   
   /**
    * {@inheritDoc}
    */
   @Override
   public int compare(final Map.Entry<String, List<EquipmentQueryColumnValue>> equipmentQueryRowOne,
                      final Map.Entry<String, List<EquipmentQueryColumnValue>> equipmentQueryRowTwo) {
      
      // Columns present in either row take part, in ascending column definition number, so a lower
      // number has higher sorting priority.
      List<EquipmentQueryColumnDefinition> allColumnDefinitionsSorted =
            getAllColumnDefinitionsSorted(equipmentQueryRowOne, equipmentQueryRowTwo);
      
      List<EquipmentQueryColumnValue> rowOneValues = equipmentQueryRowOne.getValue();
      List<EquipmentQueryColumnValue> rowTwoValues = equipmentQueryRowTwo.getValue();
      
      for (EquipmentQueryColumnDefinition columnDefinition : allColumnDefinitionsSorted) {
         
         // skip if no sorting types defined as sorting order
         if ((!EnumSortingOrder.ASCENDING.equals(columnDefinition.getSortingOrder()))
               && (!EnumSortingOrder.DESCENDING.equals(columnDefinition.getSortingOrder()))) {
            continue;
         }
         
         // Multiplies only the value comparison; missing columns and null values below are
         // returned before it and stay at the end in both directions.
         int directionToPut = EnumSortingOrder.ASCENDING.equals(columnDefinition.getSortingOrder()) ? 1 : -1;
         
         EquipmentQueryColumnValue oneColumnValue =
               rowOneValues.stream()
                     .filter(rowColumnValue -> rowColumnValue.getColumnDefinition().equals(columnDefinition))
                     .findFirst().orElse(null);
         EquipmentQueryColumnValue twoColumnValue =
               rowTwoValues.stream()
                     .filter(rowColumnValue -> rowColumnValue.getColumnDefinition().equals(columnDefinition))
                     .findFirst().orElse(null);
         
         // If not found for both, skip
         if ((oneColumnValue == null) && (twoColumnValue == null)) {
            continue;
         }
         
         // A row lacking a column that the other row has sorts after it.
         if (oneColumnValue == null) {
            return 1;
         }
         
         if (twoColumnValue == null) {
            return -1;
         }
         
         Object oneValue = oneColumnValue.getColumnValue();
         Object twoValue = twoColumnValue.getColumnValue();
         
         // null values are always placed at the end, regardless of the sorting direction
         if ((oneValue == null) && (twoValue == null)) {
            continue;
         }
         
         if (oneValue == null) {
            return 1;
         }
         
         if (twoValue == null) {
            return -1;
         }
         
         Comparator comparator;
         // The comparator is chosen from the first row's value class; with none found the column
         // counts as equal.
         comparator = getComparator((Class<?>) oneValue.getClass());
         int result = comparator != null ? comparator.compare(oneValue, twoValue) : 0;
         if (result != 0) {
            return directionToPut * result;
         }
         
      }
      
      // By default, compare over the row keys
      return ObjectUtilsEx.compare(equipmentQueryRowOne.getKey(), equipmentQueryRowTwo.getKey());
   }
   
   
   /**
    * Collects the column definitions of both rows.
    * 
    * @return a list of column definitions sorted by column definition number
    */
   private List<EquipmentQueryColumnDefinition> getAllColumnDefinitionsSorted(final Map.Entry<String, List<EquipmentQueryColumnValue>> equipmentQueryRowOne,
                                                                              final Map.Entry<String, List<EquipmentQueryColumnValue>> equipmentQueryRowTwo) {
      
      Set<EquipmentQueryColumnDefinition> rowOneColumns =
            equipmentQueryRowOne.getValue().stream()
                  .map(value -> value.getColumnDefinition())
                  .collect(Collectors.toSet());
      Set<EquipmentQueryColumnDefinition> rowTwoColumns =
            equipmentQueryRowTwo.getValue().stream()
                  .map(value -> value.getColumnDefinition())
                  .collect(Collectors.toSet());
      Set<EquipmentQueryColumnDefinition> allColumns = new LinkedHashSet<>(rowOneColumns);
      allColumns.addAll(rowTwoColumns);
      
      return allColumns.stream()
            .sorted(Comparator.comparing(EquipmentQueryColumnDefinition::getColumnDefinitionNumber))
            .collect(Collectors.toList());
   }
   
   
   /**
    * Examines if the given type can be mapped to a registered {@link Comparator}. An adapter also exists, which adapts any type being a sub-type of {@link Comparable} to an actual Comparator.
    * 
    * @param type
    *           - a reference to a class
    * @return {@link Comparator} found, or null if not found
    */
   public static <T> Comparator<T> getComparator(Class<T> type) {
      // A type with no comparator and not Comparable gets null and is not cached, so it is looked
      // up again on every call.
      Comparator comparator = COMPARATOR_FOR_TYPE.get(type);
      if ((comparator == null) && Comparable.class.isAssignableFrom(type)) {
         comparator = COMPARABLE_TO_COMPARATOR_ADAPTER;
         // Caches the adapter per class; the concurrent map allows this from several sorting
         // threads.
         COMPARATOR_FOR_TYPE.put(type, comparator);
      }
      return comparator;
   }
   
}
