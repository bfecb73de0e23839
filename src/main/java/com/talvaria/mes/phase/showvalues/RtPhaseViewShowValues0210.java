package com.talvaria.mes.phase.showvalues;

import com.datasweep.compatibility.client.MeasuredValue;
import com.datasweep.compatibility.ui.Time;
import com.talvaria.mes.apps.ebr.ifc.phase.IPhaseExecutor;
import com.talvaria.mes.apps.ebr.ifc.phase.ui.UIConstants;
import com.talvaria.mes.apps.ebr.ifc.swing.PhaseButton;
import com.talvaria.mes.apps.ebr.ifc.swing.PhaseColumnLayout;
import com.talvaria.mes.apps.ebr.ifc.swing.PhaseGridHelper;
import com.talvaria.mes.apps.ebr.ifc.swing.PhaseSwingHelper;
import com.talvaria.mes.apps.ebr.ifc.swing.PhaseToggleLockButton;
import com.talvaria.mes.clientfw.commons.ifc.swing.MESStandardGrid;
import com.talvaria.mes.clientfw.pec.ifc.helper.I18NHelper;
import com.talvaria.mes.commons.base.ifc.i18n.I18nMessageUtility;
import com.talvaria.mes.commons.base.ifc.utility.IMESDateFormatConfig;
import com.talvaria.mes.commons.base.ifc.utility.MESDateUtility;
import com.talvaria.mes.commons.base.ifc.utility.StyleSheetUtility;
import com.talvaria.mes.commons.shared.phase.mvc.AbstractPhaseMainView0200;
import com.talvaria.mes.phase.showvalues.RtPhaseModelShowValues0210.StatisticType;
import com.talvaria.mes.phase.showvalues.helper.StatisticsConfigParameterHelper0210;
import com.talvaria.mes.services.s88.ifc.execution.IPhaseDataAttributeDescriptor;
import com.talvaria.mes.services.s88.ifc.execution.PhaseDataRow;
import com.talvaria.mes.services.s88.ifc.recipe.IMESPrivilegeParameter;
import com.talvaria.mes.services.s88.ifc.recipe.IS88ProcessParameterBundle;
import com.talvaria.mes.services.s88.ifc.recipe.PrivilegeUsage;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Enumeration;
import java.util.List;
import java.util.stream.IntStream;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

import org.apache.commons.lang3.StringUtils;

/**
 * The View for the 'Show Values' runtime phase.<br>
 * It creates the instruction line, the phase scope, the values and statistics grids (at most 5 dynamic values per
 * grid) and the button panel.
 */
public class RtPhaseViewShowValues0210 extends AbstractPhaseMainView0200<RtPhaseModelShowValues0210> {

 private static final long serialVersionUID = 1L;

 /**
  * The label that will indicate the chosen process data in the phase.
  */
 private JLabel dataReferencePathLabel;

 private static final int MAX_DYNAMIC_VALUES_PER_GRID = 5;

 /**
  * The panel where the dynamic grids are added.
  */
 private JPanel dynamicGridsPanel;

 /**
  * The list of  Grids showing the resolved dynamic values .
  */
 private List<MESStandardGrid> valuesGrids;

 /**
  * The list of Grids showing the statistic values for the dynamic value grid above.
  */
 private List<StatisticsGrid0210> statisticsGrids;

/**
  * The button for manual UI refresh.
  */
 private PhaseButton refreshButton;

 /**
  * The listener catching button clicks and calling the model accordingly.
  */
 private transient RefreshButtonListener refreshButtonListener;

 /**
  * The 'lockButton' widget. The button to enable/disable the confirmation button.
  */
 private PhaseToggleLockButton lockButton;

 /**
  * The listener catching lockButton clicks and calling the model accordingly.
  */
 private transient LockButtonListener lockButtonListener;

 /** flag indicating, if a preview UI is currently displayed. */
 private boolean sampleUIIsDisplayed;

 /**
  * Constructor.
  *
  * @param theModel the runtime model
  */
 protected RtPhaseViewShowValues0210(final RtPhaseModelShowValues0210 theModel) {
  super(theModel);
  valuesGrids = new ArrayList<>();
  statisticsGrids = new ArrayList<>();
  refreshButton = null;
  refreshButtonListener = null;
  lockButton = null;
  lockButtonListener = null;
  sampleUIIsDisplayed = false;
 }

 /**
  * {@inheritDoc}
  */
 @Override
 protected String getNavigatorInfoColumn() {
  // An empty string is returned while the phase has not completed.
  Time completed = getModel().getRtPhase().getCompleted();
  String info = "";
  if (completed != null) {
   info = MESDateUtility.getLocalizedDateTime(completed, IMESDateFormatConfig.FULL_DATETIME_SECONDS);
  }
  return info;
 }

 /**
  * {@inheritDoc}
  * <li> create grids
  * <li> set artifact names
  */
 @Override
 protected void createUI() {
  // Lists start empty on every createUI, because grids are appended and later looked up by index.
  this.valuesGrids = new ArrayList<MESStandardGrid>();
  this.statisticsGrids = new ArrayList<StatisticsGrid0210>();
  // general layout for complete panel
  setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));
  setOpaque(false);

  // instruction line
  add(createInstructionPanel(getModel().getInstructionTextColumn1(), UIConstants.DEFAULT_PANEL_WIDTH));

  // scope panel
  add(createScopePanel(UIConstants.DEFAULT_PANEL_WIDTH));
  // Must run after createScopePanel, which creates the label this method writes to.
  setDataReferencePath();


  this.dynamicGridsPanel = PhaseSwingHelper.createPanel();
  this.dynamicGridsPanel.setLayout(new BoxLayout(this.dynamicGridsPanel, BoxLayout.Y_AXIS));
  createDynamicGrids();
  this.add(this.dynamicGridsPanel);
  add(createButtonPanel());

 }

 private void createDynamicGrids() {
  int nrOfValuesGridsToAdd = 0;
  // check if we can calculate the amount. If not create at least one sample grid
  if (!RtPhaseViewShowValues0210.this.getModel().getStatus().equals(IPhaseExecutor.Status.PREVIEW)
    && RtPhaseViewShowValues0210.this.getModel().getReferencedPhaseAttributeDescriptors() != null) {
   this.sampleUIIsDisplayed = false;
   // Number of grid pairs is the ceiling of descriptors / 5. For 12 descriptors this gives 2, plus
   // 1 for the remainder, so 3. For an empty list no grid is added.
   nrOfValuesGridsToAdd = RtPhaseViewShowValues0210.this.getModel().getPhaseAttributeDescriptorsForDynamicDataSets()
      .size()
    / MAX_DYNAMIC_VALUES_PER_GRID;
   if (RtPhaseViewShowValues0210.this.getModel().getPhaseAttributeDescriptorsForDynamicDataSets()
     .size()
     % MAX_DYNAMIC_VALUES_PER_GRID > 0) {
    nrOfValuesGridsToAdd++;
   }

  } else {
   // In preview, or while the data reference cannot be resolved, one sample grid pair is shown.
   // refreshView replaces it once descriptors become available.
   this.sampleUIIsDisplayed = true;
   nrOfValuesGridsToAdd = 1;
  }

  for (int i = 0; i < nrOfValuesGridsToAdd; i++) {
   // Each pass adds a values grid and its statistics grid, so both lists grow in lockstep and
   // share the same index. Both must exist before the header and layout step below reads them by
   // that index.
   this.dynamicGridsPanel.add(Box.createRigidArea(new Dimension(0, 9)));
   this.dynamicGridsPanel.add(createValuesGridPanel(i));
   this.dynamicGridsPanel.add(Box.createRigidArea(new Dimension(0, 9)));
   this.dynamicGridsPanel.add(createStatisticsGrid(i));

   // bound column headers
   setValuesGridHeaderAndValuesAndStatisticsGridLayout(i);
  }

  // Statistics are filled only after every grid pair exists, since the refresh iterates over all
  // statistics grids.
  refreshStatisticsGrids();
 }

 /**
  * Set the DataReference path label text.
  */
 protected void setDataReferencePath() {
  String path = getModel().buildDataReferencePath();
  if (path == null) {
   path = "";
  }
  String labelText = I18nMessageUtility.getLocalizedMessage("PhaseShowValues0210", "PhaseDataReference_Label",
    new String[] {path});
  dataReferencePathLabel.setText(labelText);
  // The height is recalculated from the current width so that multi-line path text is not clipped.
  dataReferencePathLabel.setPreferredSize(new Dimension(dataReferencePathLabel.getPreferredSize().width,
    PhaseSwingHelper.calculateLabelHeight(this.dataReferencePathLabel,
      this.dataReferencePathLabel.getPreferredSize().width)));
 }

 /**
  * Method that creates the scope panel.
  *
  * @param preferredWidth preferred width of the panel
  * @return scope panel instance.
  */
 protected Component createScopePanel(int preferredWidth) {
  // Panel
  JPanel panel = PhaseSwingHelper.createPanel();
  ((FlowLayout) panel.getLayout()).setHgap(9);
  ((FlowLayout) panel.getLayout()).setVgap(9);


  // DataReference labels
  dataReferencePathLabel = PhaseSwingHelper.createMultiLineLabel(null, preferredWidth - 18);
  dataReferencePathLabel.setName("DataReference_PhaseMultiLineLabel");
  panel.add(dataReferencePathLabel, PhaseColumnLayout.Column.FIRST_COLUMN);

  return panel;
 }

 /**
  * Method that creates the button panel.
  *
  * @return button panel
  */
 protected Component createButtonPanel() {
  JPanel panel = PhaseSwingHelper.createPanel(PhaseColumnLayout.Layout.LAYOUT_TWO_1ST_WIDER_COLUMN,
    getModel().getStatus());
  // Confirmation button
  setConfirmButton(((PhaseColumnLayout) panel.getLayout()).getConfirmButton());
  configureConfirmButton();

  // refresh button
  JPanel refreshButtonPanel = PhaseSwingHelper.createPanel();
  refreshButtonPanel.setLayout(new FlowLayout(FlowLayout.LEFT, 0, 0));
  refreshButton = PhaseSwingHelper.createPhaseButton(I18nMessageUtility.getLocalizedMessage("PhaseShowValues0210",
    "Phase_RefreshButton_Label"), getModel().getStatus());
  refreshButton.setName("Refresh_PhaseButton");
  configureRefreshButton();
  refreshButtonPanel.add(refreshButton);
  panel.add(refreshButtonPanel, PhaseColumnLayout.Column.FIRST_COLUMN);

  // lock button
  JPanel lockButtonPanel = PhaseSwingHelper.createPanel();
  lockButtonPanel.setLayout(new FlowLayout(FlowLayout.RIGHT, 0, 0));
  // add button only if no completion signature is needed
  if (!hasCompletionSignature()) {
   lockButton = new PhaseToggleLockButton(getModel().getStatus());
   lockButton.setName("Lock_PhaseToggleLockButton");
   configureLockButton();
   lockButtonPanel.add(lockButton);
  }
  panel.add(lockButtonPanel, PhaseColumnLayout.Column.SECOND_COLUMN);
  return panel;
 }

 /**
  * Creates the panel with the values grid for the given grid index.
  *
  * @param index the grid index
  * @return the panel with the values grid
  */
 protected JPanel createValuesGridPanel(final int index) {
  JPanel valuesGridPanel = PhaseSwingHelper.createPanel();
  valuesGridPanel.setLayout(new FlowLayout(FlowLayout.LEADING, 0, 0));

  // localized data grid
  List<RtPhaseValuesTableRowModelShowValues0210> localizedData = getLocalizedValuesGridData(index);
  final MESStandardGrid valuesGrid = PhaseSwingHelper.createFilledMESStandardGrid(getModel().getStatus(),
    RtPhaseValuesTableRowModelShowValues0210.class, localizedData);
  valuesGrid.setName("ValuesGrid_FilledMESStandardGrid");
  // All seven values grid columns may wrap onto multiple lines.
  valuesGrid.setMultiLineCells("0,1,2,3,4,5,6");
  valuesGrid.setAutoSelectFirstRow(false);
  valuesGrids.add(valuesGrid);
  valuesGridPanel.add(valuesGrid);
  return valuesGridPanel;
 }


 /**
  * Iterates through the list of values grids and sets the header and values and statistics grid layout for every grid
  */
 protected void setValuesGridHeaderAndValuesAndStatisticsGridLayout() {
  for (int i = 0; i < valuesGrids.size(); i++) {
   setValuesGridHeaderAndValuesAndStatisticsGridLayout(i);
  }
 }

 /**
  * Sets values and statistics grid headers and related UI layour
  * @param index the grid index
  */
 private void setValuesGridHeaderAndValuesAndStatisticsGridLayout(final int index) {
  // localized, predefined dynamic values headers
  MESStandardGrid valuesGrid = valuesGrids.get(index);
  StatisticsGrid0210 statisticsGrid = statisticsGrids.get(index);

  // make the column sizes synchronous between values and statisticsgrid by adding PropertyChangeListener to values grid
  if (RtPhaseViewShowValues0210.this.getModel().getStatus().equals(IPhaseExecutor.Status.PREVIEW)
    || RtPhaseViewShowValues0210.this.getModel().getReferencedPhaseAttributeDescriptors() == null) {
   // show instruction, when in studio or when data reference is not resolvable in runonce
   resetValuesGridColumnHeaders(valuesGrid);
  } else {
   // Each values grid column gets a listener bound to this grid index, so resizing it resizes the
   // column at the same position in the paired statistics grid.
   TableColumnModel gridColumnModel = valuesGrid.getGrid().getColumnModel();
   Enumeration<TableColumn> tableColumns = gridColumnModel.getColumns();
   ColumnListener columnListener = new ColumnListener(index);
   while (tableColumns.hasMoreElements()) {
    TableColumn element = tableColumns.nextElement();
    element.addPropertyChangeListener(columnListener);
   }
   List<IPhaseDataAttributeDescriptor> dynamicAttrDescriptors = getAttributeDescriptorsForDynamicDataSets(index);
   int columnCount = gridColumnModel.getColumnCount();
   // iterate here from the end to the column to remove different values based on dynamic attrib count
   List<Integer> columnsToRemove = new ArrayList<>();
   List<Integer> measuredValueColumns = new ArrayList<>();
   List<Integer> stringAndBooleanColumns = new ArrayList<>();

   // collect columns with no attribute set, in descending order
   IntStream.range(dynamicAttrDescriptors.size() + 1, columnCount - 1)
   		.forEach(i -> columnsToRemove.add(0, i));

   for (int i = 0; i < dynamicAttrDescriptors.size(); i++) {
    // +1 because first column in valuesGrid is not a bundle
    int columnIndex = i + 1;

    IPhaseDataAttributeDescriptor attrDescriptor = dynamicAttrDescriptors.get(i);
    gridColumnModel.getColumn(columnIndex).setHeaderValue(attrDescriptor.getLabel());

    if (MeasuredValue.class.equals(attrDescriptor.getDataType())) {
     measuredValueColumns.add(columnIndex);
    } else if (Boolean.class.equals(attrDescriptor.getDataType())
      || String.class.equals(attrDescriptor.getDataType())) {
     stringAndBooleanColumns.add(columnIndex);
    }
   }
   // remove columns with no attribute set
   removeValuesAndStatisticsGridColumns(columnsToRemove, valuesGrid, statisticsGrid);

   // Start and completion time columns are aligned in the values grid only. Measured value, string
   // and boolean columns are aligned in both grids. Other data types keep their default alignment.
   int valuesGridColumnAlignment = 0;
   // align Start Time Column
   alignValuesAndStatisticsGridColumns(Arrays.asList(0), valuesGridColumnAlignment, true, false, valuesGrid, statisticsGrid); 
   // align Complete Time Column
   alignValuesAndStatisticsGridColumns(Arrays.asList(dynamicAttrDescriptors.size() + 1), valuesGridColumnAlignment, true, false, valuesGrid, statisticsGrid); 
   // align right for Measured Value columns
   alignValuesAndStatisticsGridColumns(measuredValueColumns, SwingConstants.RIGHT, true, true, valuesGrid, statisticsGrid); 
   // align string and boolean columns
   alignValuesAndStatisticsGridColumns(stringAndBooleanColumns, 0, true, true, valuesGrid, statisticsGrid); 
  }
  setGridColumnWidth(valuesGrid, true);
  setGridColumnWidth(statisticsGrid, false);
 }


 /*
  * Sets the valuesGrid's columns  Horizontal Alignment and the statistics' grid's columns Horizontal Alignment
  * 
  * @param columnsToAlign, the columns that's horizontal alignment need to be set
  * @param horizontalAlignment, the Horizontal Alignment value
  * @param alignValuesGridColumns, true if values Grid column need to be aligned
  * @param alignStatisticsGridColumns, true if statiticsGrid Column need to be aligned
  * @param valuesGrid, the values grid which's column will be aligned
  * @param statisticsGrid, the statistics grid which's column will be aligned
  */
 private void alignValuesAndStatisticsGridColumns(List<Integer> columnsToAlign, int horizontalAlignment,
   boolean alignValuesGridColumns, boolean alignStatisticsGridColumns, MESStandardGrid valuesGrid,
   StatisticsGrid0210 statisticsGrid) {
  for (Integer columnIndex : columnsToAlign) {
   int index = columnIndex.intValue() + 1;
   if (alignValuesGridColumns) {
    // The descriptor receives the given alignment plus one, so 0 becomes 1.
    valuesGrid.getColumnDescriptor(index).setHorizontalAlignment(horizontalAlignment + 1);
   }
   if (alignStatisticsGridColumns) {
    statisticsGrid.getColumnDescriptor(index).setHorizontalAlignment(horizontalAlignment + 1);
   }
  }
  valuesGrid.configureTable();
  valuesGrid.repaint();
  statisticsGrid.configureTable();
  statisticsGrid.repaint();
 }

 /**
  * Removes the unwanted columns
  *
  * @param columnsToRemove the list of column indexes to be removed from values and statistics grid
  * @param valuesGrid the grid total columns that need to be adjusted
  * @param statisticsGrid the grid total columns that need to be adjusted
  */
 private void removeValuesAndStatisticsGridColumns(List<Integer> columnsToRemove, MESStandardGrid valuesGrid,
   StatisticsGrid0210 statisticsGrid) {
  TableColumnModel valuesGridColumnModel = valuesGrid.getGrid().getColumnModel();
  TableColumnModel statisticsGridColumnModel = statisticsGrid.getGrid().getColumnModel();
  for (int columnIndex : columnsToRemove) {
   // +1 because first column in valuesGrid is not a bundle
   int index = columnIndex + 1;
   valuesGrid.removeColumnDescriptor(valuesGrid.getColumnDescriptor(index));
   // Columns are removed in descending order so that removing one does not shift the indexes still
   // waiting in the list. The column descriptor is addressed one position above the column model
   // index.
   valuesGridColumnModel.removeColumn(valuesGridColumnModel.getColumn(columnIndex));
   statisticsGrid.removeColumnDescriptor(statisticsGrid.getColumnDescriptor(index));
   statisticsGridColumnModel.removeColumn(statisticsGridColumnModel.getColumn(columnIndex));
  }
 }

 /**
  * Reset the values grid column header when no data is available.
  *
  * @param valuesGrid the grid total columns that need to be adjusted
  */
 private void resetValuesGridColumnHeaders(MESStandardGrid valuesGrid) {
  // Columns 1 to 5 are the five bundle columns. Their headers are blanked while no descriptors are
  // available.
  for (int i = 1; i < 6; i++) {
   valuesGrid.getGrid().getTableHeader().getColumnModel().getColumn(i).setHeaderValue("");
  }
 }

 /**
  * update grid column width according to grid columns.
  *
  * @param grid the grid to adjust the columns of
  * @param adjust gives the grid has a "Last" column", the width of this column must be adjusted, too
  */
 private void setGridColumnWidth(final MESStandardGrid grid, boolean adjust) {
  int columnCount = grid.getGrid().getColumnModel().getColumnCount();
  // Widths are distributed over a 724-pixel area, after the fixed 80-pixel first column. With
  // adjust and 4 columns (start, 2 bundles, end), 2 variable columns get 362 each, giving
  // "80,362,362,190".
  int availableColumnWidth = 724;
  int bundleColumns = 1;
  int lastColumnWidth = 190;
  int singleColumnWidth = 0;
  if (adjust) {
   int variableColumns = columnCount - bundleColumns - 1;
   // The zero check guards the division. With no variable columns, the width stays 0 and nothing
   // is repeated.
   if (variableColumns != 0) {
    singleColumnWidth = availableColumnWidth / variableColumns;
   }
   // +2 because first Column (bundle) has width 80 and the last (Last) has the remaining space width
   grid.setPreferredColumnWidth("80," + StringUtils.repeat(Integer.toString(singleColumnWidth), ",", columnCount - 2)
     + "," + lastColumnWidth);
  } else {
   // The statistics grid has no last column to reserve. With 3 columns, 2 variable columns get 362
   // each, giving "80,362,362".
   int variableColumns = columnCount - bundleColumns;
   if (variableColumns != 0) {
    singleColumnWidth = availableColumnWidth / variableColumns;
   }
   // +1 because first Column (bundle) has width 80
   grid.setPreferredColumnWidth("80," + StringUtils.repeat(Integer.toString(singleColumnWidth), ",", columnCount - 1));
  }
  grid.configureTable();
 }

 /**
  * Create the grid for the statistic data.
  * @param index the grid index
  * @return The JPanel with statistics grid
  */
 protected JPanel createStatisticsGrid(final int index) {
  JPanel statisticsGridPanel = PhaseSwingHelper.createPanel();
  statisticsGridPanel.setLayout(new FlowLayout(FlowLayout.LEADING, 0, 0));
  // dynamically fill empty grid
  List<RtPhaseStatTableRowModelShowValues0210> localizedData = new ArrayList<RtPhaseStatTableRowModelShowValues0210>();
  final StatisticsGrid0210 statisticsGrid = createFilledStatisticsGrid(getModel().getStatus(),
    RtPhaseStatTableRowModelShowValues0210.class, localizedData);
  statisticsGrid.setName("StatisticsGrid_FilledStatisticsGrid0210");
  statisticsGrid.setMultiLineCells("0,1,2,3,4,5");
  statisticsGrid.setAutoSelectFirstRow(false);
  statisticsGrids.add(statisticsGrid);
  // Rows are added before column widths are applied, so the width pass configures a filled table.
  configureStatisticsGridRows(index, statisticsGrid);
  setGridColumnWidth(statisticsGrid, false);
  statisticsGridPanel.add(statisticsGrid);
  return statisticsGridPanel;
 }

 /**
  * Configure the rows in grid for different statictics types
  *
  * @param gridIndex index
  * @param statisticsGrid grid instance
  */
 private void configureStatisticsGridRows(final int gridIndex, StatisticsGrid0210 statisticsGrid) {
  Boolean showAvg = Boolean.FALSE;
  Boolean showMin = Boolean.FALSE;
  Boolean showMax = Boolean.FALSE;
  Boolean showSum = Boolean.FALSE;
  Boolean showStdDeviation = Boolean.FALSE;
  List<IPhaseDataAttributeDescriptor> attributeDescriptorsForDynamicDataSets = getAttributeDescriptorsForDynamicDataSets(
    gridIndex);
  for (IPhaseDataAttributeDescriptor attrDescriptor : attributeDescriptorsForDynamicDataSets) {
   // find the corresponding bundle:
   String dynamicDataIdentifier = attrDescriptor.getIdentifier();
   IS88ProcessParameterBundle bundle = getModel().getDynamicProcessParameterBundle(dynamicDataIdentifier);
   // Descriptors without a matching bundle add no statistic rows.
   if (bundle == null)
    continue;
   showAvg = Boolean.valueOf(showAvg.booleanValue()
     || StatisticsConfigParameterHelper0210.getShowAvg(getModel(), bundle));
   showMin = Boolean.valueOf(showMin.booleanValue()
     || StatisticsConfigParameterHelper0210.getShowMin(getModel(), bundle));
   showMax = Boolean.valueOf(showMax.booleanValue()
     || StatisticsConfigParameterHelper0210.getShowMax(getModel(), bundle));
   showSum = Boolean.valueOf(showSum.booleanValue()
     || StatisticsConfigParameterHelper0210.getShowSum(getModel(), bundle));
   showStdDeviation = Boolean.valueOf(showStdDeviation.booleanValue()
     || StatisticsConfigParameterHelper0210.getShowStdDeviation(getModel(), bundle));
  }
  // A statistic row is added when at least one bundle of the grid enables it. Rows always appear
  // in the order AVG, MIN, MAX, SUM, STD_DEV.
  if (Boolean.TRUE.equals(showAvg)) {
   statisticsGrid.addObject(new RtPhaseStatTableRowModelShowValues0210(StatisticType.AVG));
  }
  if (Boolean.TRUE.equals(showMin)) {
   statisticsGrid.addObject(new RtPhaseStatTableRowModelShowValues0210(StatisticType.MIN));
  }
  if (Boolean.TRUE.equals(showMax)) {
   statisticsGrid.addObject(new RtPhaseStatTableRowModelShowValues0210(StatisticType.MAX));
  }
  if (Boolean.TRUE.equals(showSum)) {
   statisticsGrid.addObject(new RtPhaseStatTableRowModelShowValues0210(StatisticType.SUM));
  }
  if (Boolean.TRUE.equals(showStdDeviation)) {
   statisticsGrid.addObject(new RtPhaseStatTableRowModelShowValues0210(StatisticType.STD_DEV));
  }
  statisticsGrid.configureTable();
 }

 /**
  * Refresh the statistic grids.
  */
 protected void refreshStatisticsGrids() {
  // (re)load the statistic values in the model
  getModel().refreshStatisticValues();
  for (int i = 0; i < this.statisticsGrids.size(); i++) {
   refreshStatisticsGrid(i);
  }
 }

 /**
  * Loops on rows and call fillStatisticsTableRow.
  *
  * @param index grid index
  */
 private void refreshStatisticsGrid(int index) {
  StatisticsGrid0210 statisticsGrid = statisticsGrids.get(index);
  List<?> gridObjs = statisticsGrid.getObjects();
  // Each row is refilled with values of its own statistic type. Rows of other classes are skipped.
  for (Object object : gridObjs) {
   if (object instanceof RtPhaseStatTableRowModelShowValues0210)
   {
    RtPhaseStatTableRowModelShowValues0210 statisticsTableRow = (RtPhaseStatTableRowModelShowValues0210)object;
    if (statisticsTableRow.getStatisticType().equals(StatisticType.AVG)) {
     fillStatisticsTableRow(index, StatisticType.AVG, statisticsTableRow);
    } else if (statisticsTableRow.getStatisticType().equals(StatisticType.MIN)) {
     fillStatisticsTableRow(index, StatisticType.MIN, statisticsTableRow);
    } else if (statisticsTableRow.getStatisticType().equals(StatisticType.MAX)) {
     fillStatisticsTableRow(index, StatisticType.MAX, statisticsTableRow);
    } else if (statisticsTableRow.getStatisticType().equals(StatisticType.SUM)) {
     fillStatisticsTableRow(index, StatisticType.SUM, statisticsTableRow);
    } else if (statisticsTableRow.getStatisticType().equals(StatisticType.STD_DEV)) {
     fillStatisticsTableRow(index, StatisticType.STD_DEV, statisticsTableRow);
    }
   }
  }
  statisticsGrid.repaint();
 }

 /**
  * Fills a row in the statistics table with the corresponding dynamic attribute values. On the basis of the statistic type(AVG, MIN, MAX etc),
  * and dynamic attribute (measured value, number) the display string for the values are calcualted and filled in the row object.
  *
  * @param index index which grid to update
  * @param statisticType the statistics type
  * @param statisticsTableRow the statistics row
  */
 private void fillStatisticsTableRow(int index, StatisticType statisticType, RtPhaseStatTableRowModelShowValues0210 statisticsTableRow) {
	  List<IPhaseDataAttributeDescriptor> attributeDescriptorsForDynamicDataSets = getAttributeDescriptorsForDynamicDataSets(index);
	  for (int i = 0; i < attributeDescriptorsForDynamicDataSets.size(); i++) {
	   IPhaseDataAttributeDescriptor attrDescriptor = attributeDescriptorsForDynamicDataSets.get(i);

	   // find the corresponding bundle:
	   String dynamicDataIdentifier = attrDescriptor.getIdentifier();
	   IS88ProcessParameterBundle bundle = getModel().getDynamicProcessParameterBundle(dynamicDataIdentifier);
	   // A missing bundle leaves this cell unset rather than filled with the not-applicable text.
	   if (bundle == null)
	    continue;
	   // get the value for the given calculation type
	   Object value = getStatisticsValue(statisticType, dynamicDataIdentifier, bundle);
 
	   String displayString = null;
	    // A null value also arises when the model holds no statistic for this identifier and type.
	    if (value != null) {
	      // convert into presentation format
	      displayString = attrDescriptor.getDisplayStringForValue(value);
	  	  } else {
	  	 // replace info
	  	 displayString = I18NHelper.getUIMessage("notApplicable_Message");
	    }

	    // Position i in the grid's sublist maps to bundle slot i + 1. The sublist never holds more
	    // than five entries, so no slot beyond 5 is needed.
	    if (i == 0) {
	     statisticsTableRow.setBundle1Value(displayString);
	    } else if (i == 1) {
	     statisticsTableRow.setBundle2Value(displayString);
	    } else if (i == 2) {
	     statisticsTableRow.setBundle3Value(displayString);
	    } else if (i == 3) {
	     statisticsTableRow.setBundle4Value(displayString);
	    } else if (i == 4) {
	     statisticsTableRow.setBundle5Value(displayString);
	    }
	   } 
  }

 /**
  * Method that returns statistics value based on the statistic type(AVG, MIN, MAX etc) and the dynamic attribute (measured value, number)
  *
  * @param statisticType - the statistics calculation type
  * @param dynamicDataIdentifier - dynamic attribute Identifier
  * @param bundle - the process parameter bundle for the dynamic attribute
  * @return Object - the vale of the statistcs
  */
 private Object getStatisticsValue(StatisticType statisticType, String dynamicDataIdentifier,
   IS88ProcessParameterBundle bundle) {
  // get the value for the given calculation type
  Object value = null;
  // A value is fetched only if this bundle itself enables the statistic. A row added because
  // another bundle in the grid enables it therefore shows the not-applicable text in this bundle's
  // cell.
  if (statisticType.equals(StatisticType.AVG) && StatisticsConfigParameterHelper0210.getShowAvg(getModel(), bundle)
    || statisticType.equals(StatisticType.MIN) && StatisticsConfigParameterHelper0210.getShowMin(getModel(), bundle)
    || statisticType.equals(StatisticType.MAX) && StatisticsConfigParameterHelper0210.getShowMax(getModel(), bundle)
    || statisticType.equals(StatisticType.SUM) && StatisticsConfigParameterHelper0210.getShowSum(getModel(), bundle)
    || statisticType.equals(StatisticType.STD_DEV)
      && StatisticsConfigParameterHelper0210.getShowStdDeviation(getModel(), bundle)) {
   value = this.getModel().getStatisticValues().get(dynamicDataIdentifier, statisticType);
  }
  return value;
 }

 private static StatisticsGrid0210 createFilledStatisticsGrid(IPhaseExecutor.Status status,
   Class<?> boundClass, List<?> list) {
  StatisticsGrid0210 result = createStatisticsGrid(status, boundClass);
  PhaseGridHelper.configureStandardGridWithIntroSpection(result, boundClass, null);
  result.startup();
  // Objects are set only after startup has run on the configured grid.
  result.setObjects(list);

  return result;
 }

 private static StatisticsGrid0210 createStatisticsGrid(IPhaseExecutor.Status status, Class<?> boundClass) {
  StatisticsGrid0210 result = new StatisticsGrid0210();
  result.setOpaque(false);
  // The statistics grid accepts interaction only in ACTIVE status.
  result.setEnabled(IPhaseExecutor.Status.ACTIVE.equals(status));
  result.setMinimalRowHeight(25);
  result.setSortable(true);
  result.setReorderingAllowed(false);
  result.setCreateScrollbar(false);
  result.setWithSelectColumn(false);
  result.setUseShortLabels(false);
  result.setBoundClassName(boundClass.getName());
  return result;
 }

 /**
  * Retrieves the Grid object with the dynamic values (where the header of the statistics rows are aligned to).
  *
  * @return The List of value grids.
  */
 public List<MESStandardGrid> getValuesGrids() {
  return valuesGrids;
 }

 /**
  * {@inheritDoc}
  */
 @Override
 protected void configureConfirmButton() {
  super.configureConfirmButton();
  // While active without a completion signature, confirmation starts disabled. It is enabled only
  // once the lock button is unlocked. With a signature, no lock button exists and the base
  // configuration stays.
  if (IPhaseExecutor.Status.ACTIVE.equals(getModel().getStatus()) && !hasCompletionSignature()) {
   getConfirmButton().setEnabled(false);
  }
 }

 protected void configureRefreshButton() {
  // enabled state
  this.refreshButton.setEnabled(IPhaseExecutor.Status.ACTIVE.equals(getModel().getStatus()));

  // listener on active only
  if (IPhaseExecutor.Status.ACTIVE.equals(getModel().getStatus()) && refreshButtonListener == null) {
   refreshButtonListener = new RefreshButtonListener();
   this.refreshButton.addActionListener(refreshButtonListener);
  }
 }

 protected void configureLockButton() {
  // enabled state
  this.lockButton.setEnabled(IPhaseExecutor.Status.ACTIVE.equals(getModel().getStatus()));

  // listener on active only
  if (IPhaseExecutor.Status.ACTIVE.equals(getModel().getStatus()) && lockButtonListener == null) {
   lockButtonListener = new LockButtonListener();
   this.lockButton.addToggleEventListener(lockButtonListener);
  }
 }




 /**
  * Checks if a privilege is defined for phase completion.
  *
  * @return true if at least one phase completion privilege parameter is defined
  */
 private boolean hasCompletionSignature() {
  List<IMESPrivilegeParameter> privilegeParameters = getPrivilegeParameters(PrivilegeUsage.PHASE_COMPLETION);
  return !privilegeParameters.isEmpty();
 }


 /**
  * Returns privilege parameters of the phase.
  *
  * @param privilegeUsage the privilege usage
  * @return a list of privilege parameters with the given usage
  */
 @SuppressWarnings({"unchecked", "rawtypes"})
 private List<IMESPrivilegeParameter> getPrivilegeParameters(final PrivilegeUsage privilegeUsage) {
  List<IMESPrivilegeParameter> result = new ArrayList<IMESPrivilegeParameter>();
  for (IMESPrivilegeParameter privilegeParameter : (List<IMESPrivilegeParameter>) (List) getModel().getExecutor()
    .getPhase().getPrivilegeParameters()) {
   // A null usage yields an empty list, which hasCompletionSignature treats as no signature.
   if (privilegeUsage != null && privilegeParameter.getPrivilegeUsage().equals(privilegeUsage)) {
    result.add(privilegeParameter);
   }
  }

  return result;
 }

 /**
  * {@inheritDoc}
  */
 protected void refreshView() {
  // remove grids if they will be recreated
  if (sampleUIIsDisplayed && getModel().getReferencedPhaseAttributeDescriptors() != null) {
   this.dynamicGridsPanel.removeAll();
   this.valuesGrids.clear();
   this.statisticsGrids.clear();
   createDynamicGrids();
   StyleSheetUtility.style(RtPhaseViewShowValues0210.this);
  } else {
   // Without a rebuild, data, statistics, headers and the path label are refreshed in place on the
   // existing grids.
   refreshGridData();
   refreshStatisticsGrids();
   setValuesGridHeaderAndValuesAndStatisticsGridLayout();
   setDataReferencePath();
  }

 }

 /**
  * Iterates through the list of values grids and reloads the localized data of each grid.
  */
 protected void refreshGridData() {
  for (int i = 0; i < valuesGrids.size(); i++) {
   MESStandardGrid grid = valuesGrids.get(i);
   if (grid != null) {
    grid.clear();
    grid.setObjects(getLocalizedValuesGridData(i));
   }
  }  
 }

 /**
  * Localizes the values of the row and creates grid entries with the localized values.
  * for the creation of the table also the maximum of five dynamic processparameter bundles are considered.
  *
  * @param index the grid index
  * @return The list of grid entries for a single row
  */
 List<RtPhaseValuesTableRowModelShowValues0210> getLocalizedValuesGridData(int index) {
  List<RtPhaseValuesTableRowModelShowValues0210> localizedGridData = new ArrayList<RtPhaseValuesTableRowModelShowValues0210>();
  List<IPhaseDataAttributeDescriptor> attributeDescriptors = getModel().getPhaseAttributeDescriptorsForDynamicDataSets();
  // Row layout of the referenced phase data: position 0 is the start time, positions 1 to N hold
  // all N dynamic values, and N + 1 is the end time. With N = 12 and grid index 2, the offset is
  // 10, this grid reads positions 11 and 12, and the end time is read at 13.
  int attributeOffset = index * MAX_DYNAMIC_VALUES_PER_GRID;
  int dynamicAttributesForGridSize = getAttributeDescriptorsForDynamicDataSets(index).size();
  List<PhaseDataRow> phaseData = getModel().getReferencedPhaseData();
  if (phaseData != null) {
   for (PhaseDataRow phaseDataRow : phaseData) {
    String startTime = phaseDataRow.getDisplayStringAt(0);
    // The end time index uses the total descriptor count, not the count for this grid, so every
    // grid reads the same end time.
    String endTime = phaseDataRow.getDisplayStringAt(attributeDescriptors.size() + 1);

    String[] bundleValues = new String[dynamicAttributesForGridSize];
    for (int i = 0; i < dynamicAttributesForGridSize; i++) {
     bundleValues[i] = phaseDataRow.getDisplayStringAt(i + 1 + attributeOffset);
    }
    localizedGridData.add(new RtPhaseValuesTableRowModelShowValues0210(startTime, endTime, bundleValues));

   }
  }
  return localizedGridData;
 }
 
 /**
  * Returns the attributes which's values are shown, in the table.
  *
  * @param gridIndex grid Index
  * @return The list of attributes for a grid
  */
 private List<IPhaseDataAttributeDescriptor> getAttributeDescriptorsForDynamicDataSets(final int gridIndex) {
  List<IPhaseDataAttributeDescriptor> attributeDescriptors = getModel().getPhaseAttributeDescriptorsForDynamicDataSets();
  int startIndex = gridIndex * MAX_DYNAMIC_VALUES_PER_GRID;
  // The last grid gets only the remainder. With 12 descriptors, grid 2 gets subList(10, 12), which
  // holds 2 entries. The result is a view of the model's list, not a copy.
  int endIndex = Math.min(attributeDescriptors.size(), startIndex + MAX_DYNAMIC_VALUES_PER_GRID);
  return attributeDescriptors.subList(startIndex, endIndex);
 }

 /**
  * Keeps the column widths of the statistics grid in sync with the values grid.
  */
 class ColumnListener implements PropertyChangeListener {

  private final int gridIndex;
  public ColumnListener(int gridIndex) {
   this.gridIndex = gridIndex;
  }
  @Override
  public void propertyChange(PropertyChangeEvent evt) {
   // Only width changes are mirrored into the statistics grid. Other column property changes are
   // ignored.
   if(evt.getPropertyName().equals("width")) {
    TableColumn tableColumn = (TableColumn)evt.getSource();
    // retrieve column index
    int viewColumnIndex = valuesGrids.get(gridIndex).getGrid().getColumnModel().getColumnIndex(tableColumn.getIdentifier());
    int colWidth = ((Integer)evt.getNewValue()).intValue();
    StatisticsGrid0210 statsGrid = statisticsGrids.get(gridIndex);

    // The statistics grid can have fewer columns than the values grid, so widths are copied only
    // for indexes it actually has.
    if(statsGrid != null && viewColumnIndex < statsGrid.getGrid().getColumnModel().getColumnCount()) {
     statsGrid.getGrid().getColumnModel().getColumn(viewColumnIndex).setPreferredWidth(colWidth);
    }
   }
  }
 }

 /**
  * Listener that refreshes the phase data when the refresh button is clicked.
  */
 class RefreshButtonListener implements ActionListener {
  /**
   * {@inheritDoc}
   */
  @Override
  public void actionPerformed(final ActionEvent e) {
   getModel().getExecutor().refreshPhaseData(true);
  }

 }

 /**
  * Listener that enables the confirm button when the lock button is unlocked.
  */
 class LockButtonListener implements PhaseToggleLockButton.ToggleEventListener {
  /**
   * {@inheritDoc}
   */
  @Override
  public void buttonToggled(final boolean isLocked) {
   // The confirm button is enabled only while the lock button reports unlocked.
   getConfirmButton().setEnabled(!lockButton.isLocked());
  }

 }
}
