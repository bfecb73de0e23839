/*
 * Holds the runtime state for a phase that lists equipment in a table, and it gets its
 * configuration from the owning executor. init reads the dynamic "Column definition" parameter
 * bundles and turns them into sorted, renumbered equipment query column definitions created by the
 * S88 equipment execution service. It also works out the row limit. initColumnNames then derives
 * one header label per column, with the equipment identifier label first. createDynamicTable turns
 * those names and the caller's string rows into a table definition whose layout depends on the
 * column count. The refresh timestamp and the built table are kept here between calls.
 */
package com.talvaria.mes.phase.eqshowequipmentlist;

import com.datasweep.compatibility.ui.Time;
import com.talvaria.mes.apps.ebr.ifc.phase.IPhaseExecutor;
import com.talvaria.mes.clientfw.pec.ifc.model.ListenableModel;
import com.talvaria.mes.commons.base.ifc.EnumSortingOrder;
import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.commons.base.ifc.i18n.I18nMessageUtility;
import com.talvaria.mes.commons.base.ifc.services.ServiceFactory;
import com.talvaria.mes.commons.base.ifc.utility.IMESDateFormatConfig;
import com.talvaria.mes.commons.base.ifc.utility.MESDateUtility;
import com.talvaria.mes.commons.base.ifc.utility.StringUtilsEx;
import com.talvaria.mes.commons.parameter.longvalue.MESParamLong0100;
import com.talvaria.mes.commons.parameter.phasecompletionmode.MESParamCompletionMode0200;
import com.talvaria.mes.commons.parameter.phasecompletionmode.PhaseCompletionMode0200;
import com.talvaria.mes.commons.parameter.plaininstruction.MESParamPlainInstr0100;
import com.talvaria.mes.parameter.eqmcolumndef.EquipmentRuntimePropertyTypeDescriptor0100;
import com.talvaria.mes.parameter.eqmcolumndef.MESParamEqColumnDef0100;
import com.talvaria.mes.phase.eqshowequipmentlist.tablemodel.ifc.DynamicTableLayoutType0100;
import com.talvaria.mes.phase.eqshowequipmentlist.tablemodel.ifc.IDynamicTableDefinition0100;
import com.talvaria.mes.phase.eqshowequipmentlist.tablemodel.ifc.IDynamicTableHeader0100;
import com.talvaria.mes.phase.eqshowequipmentlist.tablemodel.ifc.IDynamicTableRow0100;
import com.talvaria.mes.phase.eqshowequipmentlist.tablemodel.impl.DynamicTableDefinition0100;
import com.talvaria.mes.phase.eqshowequipmentlist.tablemodel.impl.DynamicTableHeader0100;
import com.talvaria.mes.phase.eqshowequipmentlist.tablemodel.impl.DynamicTableRow0100;
import com.talvaria.mes.services.s88.ifc.IS88EquipmentExecutionService;
import com.talvaria.mes.services.s88.ifc.execution.IMESRtPhase;
import com.talvaria.mes.services.s88.ifc.execution.equipment.query.EquipmentQueryColumnDefinition;
import com.talvaria.mes.services.s88.ifc.execution.equipment.query.EquipmentQueryPropertyKind;
import com.talvaria.mes.services.s88.ifc.execution.equipment.query.EquipmentQueryResult;
import com.talvaria.mes.services.s88.ifc.execution.equipment.query.EquipmentQueryStatusGraphAttribute;
import com.talvaria.mes.services.s88.ifc.recipe.IS88ProcessParameterBundle;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.stream.Collectors;

import javax.swing.JComponent;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class RtPhaseModelEqShowEqList0100 extends ListenableModel {
   protected static final Log LOGGER = LogFactory.getLog(RtPhaseModelEqShowEqList0100.class);
   /**
    * The service is looked up once, when the model is constructed, and is reused for every column
    * definition created in initFromParameters.
    */
   private final IS88EquipmentExecutionService eqmS88ExecutionService = ServiceFactory.getService(IS88EquipmentExecutionService.class);
   public static final String PARAMETER_INSTRUCTION = "Instruction";
   public static final String COLUMN_DEFINITION_BUNDLE_PARAMETER_IDENTIFIER = "Column definition";
   /**
    * Stays null until a refresh time is set, and getLastRefreshTimestamp then shows a localized
    * "no data" label instead of a date.
    */
   private Time lastRefreshTimestamp = null;
   private IDynamicTableDefinition0100 dynamicTable = null;
   private static final int TEN = 10;
   private static final int NINE = 9;
   private static final int EIGHT = 8;
   private static final int SEVEN = 7;
   private static final int SIX = 6;
   private static final int FIVE = 5;
   private static final int FOUR = 4;
   private static final int THREE = 3;
   private static final int MAX_NUMBER_OF_ROWS = 50;
   private static final int DEFAULT_NUMBER_OF_ROWS = 10;
   /**
    * Has the int default of zero until init has run initFromParameters, so createDynamicTable
    * should only be called after init.
    */
   private int maxNumberOfRowsByDefinition;
   protected final RtPhaseExecutorEqShowEqList0100 executor;
   /**
    * Cleared and rebuilt on each initFromParameters call, and then replaced by a sorted copy in
    * normalizeColumnPositions.
    */
   private List<EquipmentQueryColumnDefinition> columnDefinitions = new ArrayList<>();

   protected RtPhaseModelEqShowEqList0100(RtPhaseExecutorEqShowEqList0100 executor) {
      this.executor = executor;
   }

   public RtPhaseExecutorEqShowEqList0100 getExecutor() {
      return this.executor;
   }

   public MESParamPlainInstr0100 getParameterInstruction() {
      // The literal matches PARAMETER_INSTRUCTION, but the constant is not referenced here, so
      // renaming one does not change the other.
      return this.executor.getProcessParameterData(MESParamPlainInstr0100.class, "Instruction");
   }

   private void initFromParameters() {
      this.columnDefinitions.clear();
      Iterator bundleIterator = this.getDynamicProcessParameterBundles().iterator();

      // The loop ends only through the return when the bundles run out. The inner do-while skips
      // bundles that are not column definitions, and the outer one skips parameters with no
      // property type descriptor.
      while(true) {
         IS88ProcessParameterBundle bundle;
         MESParamEqColumnDef0100 processParameterData;
         do {
            do {
               if (!bundleIterator.hasNext()) {
                  this.normalizeColumnPositions();
                  Long value = this.getParamMaxNumberOfRows().getValue();
                  // Out-of-range or missing values fall back to ten rather than being clamped: 25
                  // stays 25, while 0, 60 or null all become 10.
                  this.maxNumberOfRowsByDefinition = value != null && value.intValue() >= 1 && value.intValue() <= MAX_NUMBER_OF_ROWS ? value.intValue() : DEFAULT_NUMBER_OF_ROWS;
                  return;
               }

               bundle = (IS88ProcessParameterBundle)bundleIterator.next();
            } while(!"Column definition".equals(bundle.getInternalIdentifier()));

            // The parameter is looked up through the bundle's own internal identifier for "Column
            // definition", so each bundle gives its own column.
            processParameterData = this.executor.getProcessParameterData(MESParamEqColumnDef0100.class, bundle.getInternalIdentifierOfProcessParameter("Column definition"));
         } while(processParameterData.getPropertyTypeDescriptor() == null);

         // A column with no property identifier or no position is dropped without any error, while
         // an unsupported kind below throws.
         if (null != processParameterData.getPropertyIdentifier() && null != processParameterData.getPosition()) {
            EquipmentQueryPropertyKind queryKind;
            switch (processParameterData.getPropertyTypeDescriptor().getKind()) {
            case EQUIPMENT_PROPERTY_TYPE:
               queryKind = EquipmentQueryPropertyKind.EQUIPMENT_PROPERTY_TYPE;
               break;
            case EQUIPMENT_STATUS_GRAPH:
               queryKind = EquipmentQueryPropertyKind.STATUS_GRAPH;
               break;
            default:
               throw new IllegalArgumentException("Unsupported property kind: " + processParameterData.getPropertyTypeDescriptor().getKind());
            }

            // The sorting order string is converted with Enum.valueOf, which throws
            // IllegalArgumentException if it does not match a constant name exactly.
            EquipmentQueryColumnDefinition definition = this.eqmS88ExecutionService.createEquipmentQueryColumnDefinition(processParameterData.getPosition().intValue(), processParameterData.getPropertyIdentifier(), processParameterData.getPropertyAttribute(), queryKind, EnumSortingOrder.valueOf(processParameterData.getSortingOrder()));
            this.columnDefinitions.add(definition);
         }
      }
   }

   private void normalizeColumnPositions() {
      // Stream.sorted is stable for this ordered list, so columns with the same number keep their
      // bundle order. For example, positions 5, 1, 9 sort to 1, 5, 9 and are then renumbered 2, 3,
      // 4.
      this.columnDefinitions = (List)this.columnDefinitions.stream().sorted(Comparator.comparing(EquipmentQueryColumnDefinition::getColumnDefinitionNumber)).collect(Collectors.toList());
      // renumber the sorted columns consecutively, starting at 2
      int counter = 2;

      for(int i = 0; i < this.columnDefinitions.size(); ++i) {
         this.columnDefinitions.get(i).setColumnDefinitionNumber(i + counter);
      }

   }

   public IDynamicTableDefinition0100 createDynamicTable(List<String> columnNames, List<List<String>> rows) {
      // The layout is chosen from the header count, and the row limit comes from init. Data rows
      // are added after the header, in the caller's order.
      IDynamicTableDefinition0100 definition = new DynamicTableDefinition0100(this.getLayout(columnNames.size()), this.getMaxNumberOfRows());
      definition.add(this.createDynamicTableHeader(columnNames));
      int rowNumber = 0;

      // The increment runs in the loop body before the update clause adds the row, so rows are
      // numbered from 1. An empty row list gives a table with only the header.
      for(Iterator rowIterator = rows.iterator(); rowIterator.hasNext(); definition.add(this.createDynamicTableRow(rowNumber, (List)rowIterator.next()))) {
         ++rowNumber;
      }

      return definition;
   }

   private IDynamicTableHeader0100 createDynamicTableHeader(List<String> columnNames) {
      // The first name becomes the header's leading column and the rest are appended. An empty
      // list throws IndexOutOfBoundsException from get(0).
      IDynamicTableHeader0100 header = new DynamicTableHeader0100(columnNames.get(0));

      for(int i = 1; i < columnNames.size(); ++i) {
         header.addColumn(columnNames.get(i));
      }

      return header;
   }

   private IDynamicTableRow0100 createDynamicTableRow(int rowNumber, List<String> cells) {
      // The first cell becomes the row's leading value and the rest are appended. As with the
      // header, an empty cell list throws IndexOutOfBoundsException.
      IDynamicTableRow0100 row = new DynamicTableRow0100(rowNumber, cells.get(0));

      for(int i = 1; i < cells.size(); ++i) {
         row.addColumn(cells.get(i));
      }

      return row;
   }

   /**
    * Counts from 1 to 10 map to their matching layout, and any other count, such as 0 or 11, falls
    * back to the one-column layout. Since initColumnNames adds the identifier column, ten column
    * definitions give eleven names and a one-column layout.
    */
   private DynamicTableLayoutType0100 getLayout(int columnCount) {
      switch(columnCount) {
      case 1:
         return DynamicTableLayoutType0100.LAYOUT_ONE_COLUMN;
      case 2:
         return DynamicTableLayoutType0100.LAYOUT_TWO_COLUMNS;
      case 3:
         return DynamicTableLayoutType0100.LAYOUT_THREE_COLUMNS;
      case 4:
         return DynamicTableLayoutType0100.LAYOUT_FOUR_COLUMNS;
      case 5:
         return DynamicTableLayoutType0100.LAYOUT_FIVE_COLUMNS;
      case 6:
         return DynamicTableLayoutType0100.LAYOUT_SIX_COLUMNS;
      case 7:
         return DynamicTableLayoutType0100.LAYOUT_SEVEN_COLUMNS;
      case 8:
         return DynamicTableLayoutType0100.LAYOUT_EIGHT_COLUMNS;
      case 9:
         return DynamicTableLayoutType0100.LAYOUT_NINE_COLUMNS;
      case 10:
         return DynamicTableLayoutType0100.LAYOUT_TEN_COLUMNS;
      default:
         return DynamicTableLayoutType0100.LAYOUT_ONE_COLUMN;
      }
   }

   public IDynamicTableDefinition0100 getDynamicTable() {
      return this.dynamicTable;
   }

   public void setDynamicTable(IDynamicTableDefinition0100 dynamicTable) {
      // A null argument is ignored, so once a table has been set it can be replaced but never
      // cleared through this setter.
      if (null == dynamicTable) {
         return;
      }

      this.dynamicTable = dynamicTable;
   }

   public String getLastRefreshTimestamp() {
      if (this.lastRefreshTimestamp == null) {
         // With no refresh yet, preview status shows a preview-specific label and every other
         // status shows the active label.
         return this.getStatus().equals(IPhaseExecutor.Status.PREVIEW) ? I18nMessageUtility.getLocalizedMessage("PhaseEqmEqShowEqList0100", "NoDataPreview_Label") : I18nMessageUtility.getLocalizedMessage("PhaseEqmEqShowEqList0100", "NoDataActive_Label");
      } else {
         return MESDateUtility.getDateTimeFormat(IMESDateFormatConfig.FULL_DATETIME_SECONDS).format(this.lastRefreshTimestamp.getCalendar().getTime());
      }
   }

   public void setLastRefreshTimestamp(Time lastRefreshTimestamp) {
      this.lastRefreshTimestamp = lastRefreshTimestamp;
   }

   public final IMESRtPhase getRtPhase() {
      return this.executor.getRtPhase();
   }

   public final IPhaseExecutor.Status getStatus() {
      return this.executor.getStatus();
   }

   public boolean hasRtPhaseData() {
      // Returns false when there is no runtime phase, instead of reading data from a null phase.
      return this.getRtPhase() != null ? this.getRtPhase().getRtPhaseData() != null : false;
   }

   /**
    * Always returns true. Any failure in reading the parameters shows up as an exception from
    * initFromParameters.
    */
   public boolean init() {
      this.initFromParameters();
      return true;
   }

   public boolean isFocused() {
      return this.executor.isFocused();
   }

   public void addComponentForCompletion(JComponent component) {
      this.executor.addComponentForCompletion(component);
   }

   public void removeComponentForCompletion(JComponent component) {
      this.executor.removeComponentForCompletion(component);
   }

   public PhaseCompletionMode0200 getCompletionMode() {
      MESParamCompletionMode0200 paramCompletionMode = this.getParamCompletionMode();
      // A missing "Mode" parameter is replaced by a default-constructed one, so the completion
      // mode comes from that default.
      if (paramCompletionMode == null) {
         paramCompletionMode = new MESParamCompletionMode0200();
      }

      return paramCompletionMode.getPhaseCompletionMode();
   }

   public MESParamCompletionMode0200 getParamCompletionMode() {
      return this.executor.getProcessParameterData(MESParamCompletionMode0200.class, "Mode");
   }

   private List<IS88ProcessParameterBundle> getDynamicProcessParameterBundles() {
      return this.executor.getDynamicProcessParameterBundlesList();
   }

   public MESParamLong0100 getParamMaxNumberOfRows() {
      return this.executor.getProcessParameterData(MESParamLong0100.class, "Maximum number of rows");
   }

   public List<EquipmentQueryColumnDefinition> getColumnDefinitions() {
      // Returns the field itself rather than a copy, and after init it is the list that
      // normalizeColumnPositions sorted.
      return this.columnDefinitions;
   }

   public List<String> checkParameterConfiguration() {
      // Returns the shared immutable empty list, so callers must not add to it.
      return Collections.emptyList();
   }

   protected int getMaxNumberOfRows() {
      return this.maxNumberOfRowsByDefinition;
   }

   List<String> initColumnNames() {
      // The list has one name per column definition plus the leading equipment identifier, so two
      // definitions give three names and a three-column layout.
      List<String> result = new ArrayList(this.columnDefinitions.size() + 1);
      result.add(EquipmentQueryResult.EquipmentQueryItem.EQM_IDENTIFIER.getI18nMessage((String[])null));

      for(int i = 0; i < this.columnDefinitions.size(); ++i) {
         EquipmentQueryColumnDefinition columnDefinition = this.columnDefinitions.get(i);
         String name = null;
         // Property-type columns show the identifier alone, or identifier and attribute through
         // the combined format when an attribute is set.
         if (EquipmentQueryPropertyKind.EQUIPMENT_PROPERTY_TYPE.equals(columnDefinition.getPropertyKind())) {
            if (StringUtilsEx.isNotEmpty(columnDefinition.getPropertyAttribute())) {
               name = EquipmentQueryResult.EquipmentQueryItem.PROPERTY_ATTRIBUTE_FORMAT.getI18nMessage(new String[]{columnDefinition.getPropertyIdentifier(), columnDefinition.getPropertyAttribute()});
            } else {
               name = columnDefinition.getPropertyIdentifier();
            }
         } else {
            // Any kind other than property type or status graph throws here, so column definitions
            // created elsewhere with other kinds make header creation fail.
            if (!EquipmentQueryPropertyKind.STATUS_GRAPH.equals(columnDefinition.getPropertyKind())) {
               throw new MESRuntimeException("Unsupported property kind: " + columnDefinition.getPropertyKind());
            }

            // Status graph columns use a dedicated format for the status and expiry-date
            // attributes, and any other attribute falls through to the combined
            // identifier-and-attribute format.
            if (EquipmentQueryStatusGraphAttribute.STATUS_GRAPH_ATTRIBUTE_STATUS.getAttribute().equals(columnDefinition.getPropertyAttribute())) {
               name = EquipmentQueryResult.EquipmentQueryItem.GRAPH_STATUS_FORMAT.getI18nMessage(new String[]{columnDefinition.getPropertyIdentifier()});
            } else {
               if (!EquipmentQueryStatusGraphAttribute.STATUS_GRAPH_ATTRIBUTE_EXPIRY_DATE.getAttribute().equals(columnDefinition.getPropertyAttribute())) {
                  // any other status graph attribute, use generic column name format
                  name = EquipmentQueryResult.EquipmentQueryItem.PROPERTY_ATTRIBUTE_FORMAT.getI18nMessage(new String[]{columnDefinition.getPropertyIdentifier(), columnDefinition.getPropertyAttribute()});
               } else {
                  name = EquipmentQueryResult.EquipmentQueryItem.GRAPH_EXPIRY_DATE_FORMAT.getI18nMessage(new String[]{columnDefinition.getPropertyIdentifier()});
               }
            }
         }

         result.add(name);
      }

      return result;
   }
}
