/*
 * Builds equipment property rows and tabular equipment query results from S88 equipment. The
 * property list path walks an equipment's group, pairs each member with every column definition
 * whose equipment class it belongs to, and sorts the produced rows. The query path gets candidate
 * identifiers from EquipmentQuerySQLHelper, loads each entity, keeps those the requirement
 * parameter accepts for the runtime phase, and emits one string row per kept entity. Header names
 * are first filled from the column definitions and then, per column, replaced once by the property
 * name that a produced row reports. In both paths the row models come from each column's property
 * kind.
 */
package com.talvaria.mes.services.s88.impl.execution.equipment.query;

import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.commons.base.ifc.services.ServiceFactory;
import com.talvaria.mes.commons.base.ifc.utility.AutoTimeMeasurementUtility;
import com.talvaria.mes.commons.base.ifc.utility.CollectionUtility;
import com.talvaria.mes.commons.base.ifc.utility.StringUtilsEx;
import com.talvaria.mes.services.s88.ifc.EquipmentPropertyListRowModel;
import com.talvaria.mes.services.s88.ifc.execution.IMESRtPhase;
import com.talvaria.mes.services.s88.ifc.execution.equipment.query.EquipmentQueryColumnDefinition;
import com.talvaria.mes.services.s88.ifc.execution.equipment.query.EquipmentQueryPropertyKind;
import com.talvaria.mes.services.s88.ifc.execution.equipment.query.EquipmentQueryResult;
import com.talvaria.mes.services.s88.ifc.execution.equipment.query.EquipmentQueryStatusGraphAttribute;
import com.talvaria.mes.services.s88.ifc.recipe.IMESEquipmentReqParameter;
import com.talvaria.mes.services.s88.ifc.recipe.equipment.IMESEquipmentPropertyReq;
import com.talvaria.mes.services.s88equipment.ifc.IMESS88Equipment;
import com.talvaria.mes.services.s88equipment.ifc.IMESS88EquipmentClass;
import com.talvaria.mes.services.s88equipment.ifc.IS88EquipmentService;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.apache.log4j.Level;

/**
 * Helper class which creates equipment property lists for equipment and equipment query result for
 * equipment requirement {@link IMESEquipmentReqParameter parameters}.
 */
public class EquipmentQueryHelper {
   
   
   /**
    * Logger handed to the timing scope around row collection in the query path.
    */
   private static final Log LOGGER = LogFactory.getLog(EquipmentQueryHelper.class);
   
   
   /**
    * This class cannot be instantiated.
    */
   private EquipmentQueryHelper() {
      // Throwing here also stops instantiation through reflection, since the class only offers
      // static methods.
      throw new UnsupportedOperationException();
   }
   
   
   /**
    * Generates all rows for an equipment property list.
    * 
    * @param equipment         - S88 equipment or allocation node with the column
    *           values
    * @param columnDefinitions - a list of column properties for all selected equipment
    *           property columns
    * @return a list of equipment property rows
    */
   public static List<EquipmentPropertyListRowModel> createEquipmentPropertyList(final IMESS88Equipment equipment,
                                                                                 final List<EquipmentQueryColumnDefinition> columnDefinitions) {
      // A null equipment, or one whose group is empty, yields an immutable empty list, so callers
      // must not add to the result.
      if (equipment == null) {
         return Collections.emptyList();
      }
      List<IMESS88Equipment> group = equipment.getGroup();
      if (CollectionUtility.isEmpty(group)) {
         return Collections.emptyList();
      }
      List<EquipmentPropertyListRowModel> propertyList = new ArrayList<EquipmentPropertyListRowModel>();
      // Rows are produced per group member and column, so three members and two matching columns
      // give up to six rows before sorting.
      for (IMESS88Equipment equipmentElement : group) {
         for (EquipmentQueryColumnDefinition columnDefinition : columnDefinitions) {
            // Columns bound to an equipment class this member does not belong to are skipped for
            // it.
            if (matchesClass(equipmentElement, columnDefinition)) {
               // Passing true asks the property kind to tolerate missing data, and a null result
               // is then dropped instead of added.
               EquipmentPropertyListRowModel propertyListRow = createEquipmentPropertyListRowModel(equipmentElement,
                                                                                                   columnDefinition,
                                                                                                   true);
               if (propertyListRow != null) {
                  propertyList.add(propertyListRow);
               }
            }
         }
      }
      // Sorting relies on the natural ordering of the row model, so group and column order do not
      // decide the final sequence.
      Collections.sort(propertyList);
      return propertyList;
   }
   
   
   /**
    * A column with no equipment class applies to every equipment; otherwise the equipment must be
    * a member of that class.
    */
   private static boolean matchesClass(final IMESS88Equipment equipmentEntity,
                                       final EquipmentQueryColumnDefinition columnDefinition) {
      IMESS88EquipmentClass eqmClazz = columnDefinition.getEquipmentClass();
      return (eqmClazz == null) || equipmentEntity.isMemberOf(eqmClazz);
   }
   
   
   /**
    * Executes an equipment property query against the DB and loads the matching equipment elements.
    * 
    * @param reqParameter
    *           - the parameter to be fulfilled
    * @param columnDefinitions
    *           - definitions of columns of the equipment property query result
    * @param rtPhase
    *           - the {@link IMESRtPhase} where the query is executed
    * @param maxNumberOfRows
    *           - the maximum number of rows being returned by this method
    * @return the generated {@link EquipmentQueryResult}
    */
   public static EquipmentQueryResult executeEquipmentQuery(final IMESEquipmentReqParameter reqParameter,
                                                            final List<EquipmentQueryColumnDefinition> columnDefinitions,
                                                            final IMESRtPhase rtPhase,
                                                            final int maxNumberOfRows) {
      
      // The SQL helper receives the class identifier, the requirement key, the columns and whether
      // any property-related requirement exists; only the keys of the returned map are used, and
      // their iteration order fixes the order of the rows.
      Map<String, ?> equipmentIdentifiers = EquipmentQuerySQLHelper
            .collectEquipmentEntities(reqParameter.getS88EquipmentClass().getIdentifier(), reqParameter.getKey(),
                                      columnDefinitions, hasParameterPropertyRequirements(reqParameter));
      
      // Columns are ordered by their definition number so that header and row cells line up; the
      // caller's list is left unchanged.
      List<EquipmentQueryColumnDefinition> columnDefinitionsSorted = columnDefinitions.stream()
            .sorted(Comparator.comparing(EquipmentQueryColumnDefinition::getColumnDefinitionNumber))
            .collect(Collectors.toList());
      
      // Slot zero of the header holds the localized equipment identifier label, matching the
      // identifier placed first in each row.
      List<String> headerList = new ArrayList<String>(columnDefinitionsSorted.size() + 1);
      headerList.add(EquipmentQueryResult.EquipmentQueryItem.EQM_IDENTIFIER.getI18nMessage((String[]) null));
      // Holds the columns whose header text is still the provisional one set by initColumnNames.
      Set<EquipmentQueryColumnDefinition> columnsWithTemporaryNames = new HashSet<EquipmentQueryColumnDefinition>();
      
      // Runs after the SQL lookup, so an unsupported column kind fails only after the candidate
      // identifiers were collected.
      initColumnNames(columnDefinitionsSorted, headerList, columnsWithTemporaryNames);
      
      List<List<String>> rowList = new ArrayList<List<String>>();
      // Generate rows
      try (AutoTimeMeasurementUtility timeMeasure =
            new AutoTimeMeasurementUtility("Collecting row data", LOGGER, Level.DEBUG)) {
         // The timing scope around this loop is closed even when loading an entity throws.
         for (String equipmentIdentifier : equipmentIdentifiers.keySet()) {
            // Throws for an identifier the equipment service cannot resolve, which aborts the
            // whole query.
            IMESS88Equipment equipmentEntity = loadEquipmentEntity(equipmentIdentifier);
            
            // Only entities for which the requirement check returns null get a row; the others are
            // passed over without counting toward the limit.
            if (reqParameter.isFulFilledByPropertyReqs(equipmentEntity, rtPhase) == null) {
               List<String> equipmentPropertyValueList = new ArrayList<String>(columnDefinitionsSorted.size() + 1);
               
               equipmentPropertyValueList.add(equipmentIdentifier);// equipment property list always starts
                                                                   // with the equipment id
               for (EquipmentQueryColumnDefinition columnDefinition : columnDefinitionsSorted) {
                  // False is passed here, and the returned row model is used directly for both the
                  // cell value and the header name.
                  EquipmentPropertyListRowModel propertyListRow =
                        createEquipmentPropertyListRowModel(equipmentEntity, columnDefinition, false);
                  equipmentPropertyValueList.add(propertyListRow.getEquipmentPropertyValue());
                  // Only the first produced row for a column changes its header; later rows find
                  // the column already removed from the set.
                  addColumnNameToHeader(headerList, columnDefinition, propertyListRow.getEquipmentProperty(),
                                        columnsWithTemporaryNames);
               }
               rowList.add(equipmentPropertyValueList);
               
               // The limit is checked only after a row is added, so a limit of zero or below still
               // returns one row when any entity qualifies; with a limit of 5 the loop stops right
               // after the fifth row.
               if (rowList.size() >= maxNumberOfRows) {
                  break;
               }
            }
         }
      }
      // Both leading strings of the result are passed empty.
      return new EquipmentQueryResult("", "", headerList, rowList);
   }
   
   
   /**
    * Delegates to the column's property kind; ignoreMissingDataSilent is true for property lists
    * and false for queries.
    */
   private static EquipmentPropertyListRowModel createEquipmentPropertyListRowModel(final IMESS88Equipment equipmentEntity,
                                                                                    final EquipmentQueryColumnDefinition propertyDefinition,
                                                                                    final boolean ignoreMissingDataSilent) {
      return propertyDefinition.getPropertyKind().createEquipmentPropertyListRowModel(equipmentEntity,
                                                                                      propertyDefinition,
                                                                                      ignoreMissingDataSilent);
   }
   
   
   /**
    * Returns true as soon as one requirement is property-related; an empty requirement list gives
    * false.
    */
   private static boolean hasParameterPropertyRequirements(final IMESEquipmentReqParameter reqParameter) {
      for (IMESEquipmentPropertyReq r : reqParameter.getPropertyRequirements()) {
         if (r.isPropertyRelated()) {
            return true;
         }
      }
      return false;
   }
   
   
   /**
    * Appends one provisional header name per sorted column and marks each column as provisional;
    * it throws MESRuntimeException for a property kind other than equipment property or status
    * graph, and for a status graph attribute other than status or expiry date.
    */
   private static void initColumnNames(final List<EquipmentQueryColumnDefinition> columnDefinitionsSorted,
                                       final List<String> headerData,
                                       final Set<EquipmentQueryColumnDefinition> columnsWithTemporaryNames) {
      for (int i = 0; i < columnDefinitionsSorted.size(); ++i) {
         EquipmentQueryColumnDefinition columnDefinition = columnDefinitionsSorted.get(i);
         String columnName = null;
         if (EquipmentQueryPropertyKind.EQUIPMENT_PROPERTY_TYPE.equals(columnDefinition.getPropertyKind())) {
            // Example: identifier "Temp" with attribute "Unit" is formatted through
            // PROPERTY_ATTRIBUTE_FORMAT with both values, while without an attribute the header is
            // just "Temp".
            if (StringUtilsEx.isNotEmpty(columnDefinition.getPropertyAttribute())) {
               columnName = EquipmentQueryResult.EquipmentQueryItem.PROPERTY_ATTRIBUTE_FORMAT
                     .getI18nMessage(new String[] {columnDefinition.getPropertyIdentifier(),
                                                   columnDefinition.getPropertyAttribute()});
            } else {
               columnName = columnDefinition.getPropertyIdentifier();
            }
         } else if (EquipmentQueryPropertyKind.STATUS_GRAPH.equals(columnDefinition.getPropertyKind())) {
            if (EquipmentQueryStatusGraphAttribute.STATUS_GRAPH_ATTRIBUTE_STATUS.getAttribute()
                  .equals(columnDefinition.getPropertyAttribute())) {
               columnName = EquipmentQueryResult.EquipmentQueryItem.GRAPH_STATUS_FORMAT
                     .getI18nMessage(new String[] {columnDefinition.getPropertyIdentifier()});
            } else if (EquipmentQueryStatusGraphAttribute.STATUS_GRAPH_ATTRIBUTE_EXPIRY_DATE.getAttribute()
                  .equals(columnDefinition.getPropertyAttribute())) {
               columnName = EquipmentQueryResult.EquipmentQueryItem.GRAPH_EXPIRY_DATE_FORMAT
                     .getI18nMessage(new String[] {columnDefinition.getPropertyIdentifier()});
            } else {
               throw new MESRuntimeException("Unsupported status graph attribute: "
                     + columnDefinition.getPropertyAttribute());
            }
         } else {
            throw new MESRuntimeException("Unsupported property kind: " + columnDefinition.getPropertyKind());
         }
         headerData.add(columnName);
         columnsWithTemporaryNames.add(columnDefinition);
      }
   }
   
   
   /**
    * Replaces a provisional header once per column at index column definition number minus one, so
    * a column numbered 3 writes headerData index 2; the column then leaves the set.
    */
   private static void addColumnNameToHeader(final List<String> headerData,
                                             final EquipmentQueryColumnDefinition columnDefinition,
                                             final String columnName,
                                             final Set<EquipmentQueryColumnDefinition> columnsWithTemporaryNames) {
      if (columnsWithTemporaryNames.contains(columnDefinition)) {
         headerData.set(columnDefinition.getColumnDefinitionNumber() - 1, columnName);
         columnsWithTemporaryNames.remove(columnDefinition);
      }
   }
   
   
   /**
    * Looks up the equipment service on each call and fails with MESRuntimeException naming the
    * identifier when nothing is found.
    */
   private static IMESS88Equipment loadEquipmentEntity(final String identifier) {
      IS88EquipmentService s88EquipmentService = ServiceFactory.getService(IS88EquipmentService.class);
      IMESS88Equipment equipmentEntity = s88EquipmentService.loadEquipmentByIdentifier(identifier);
      if (equipmentEntity == null) {
         throw new MESRuntimeException(String.format("Unknown entity identifier %s.", identifier));
      }
      return equipmentEntity;
   }
   
}
