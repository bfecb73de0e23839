/*
 * Builds the Swing view of a phase that collects parameter values, stacking an instruction panel,
 * the value section and a confirm panel vertically. While the phase is not completed, it adds one
 * panel per dynamic parameter bundle and registers each input panel by the bundle's user-defined
 * identifier, so refreshBundlePanel, enableInput and disableInput can reach it later. Once the
 * phase is completed, it splits the bundles into chunks of at most five and shows each chunk as a
 * grid with one row of formatted values. The grids and their chunks are kept in two parallel
 * lists, which refreshGrid walks by index to refill every grid.
 */
package com.talvaria.mes.phase.getvalues;

import com.datasweep.compatibility.client.MeasuredValue;
import com.datasweep.compatibility.ui.Time;
import com.talvaria.mes.apps.ebr.ifc.phase.IPhaseExecutor;
import com.talvaria.mes.apps.ebr.ifc.phase.ui.UIConstants;
import com.talvaria.mes.apps.ebr.ifc.swing.PhaseColumnLayout;
import com.talvaria.mes.apps.ebr.ifc.swing.PhaseSwingHelper;
import com.talvaria.mes.clientfw.commons.ifc.swing.MESStandardGrid;
import com.talvaria.mes.commons.base.ifc.sql.DataBaseUtility;
import com.talvaria.mes.commons.base.ifc.utility.IMESDateFormatConfig;
import com.talvaria.mes.commons.base.ifc.utility.MESDateUtility;
import com.talvaria.mes.commons.base.ifc.utility.StringUtilsEx;
import com.talvaria.mes.commons.shared.phase.mvc.AbstractPhaseMainView0200;
import com.talvaria.mes.phase.getvalues.helper.BooleanValueParameterHelper0210;
import com.talvaria.mes.phase.getvalues.helper.DateTimeValueParameterHelper0210;
import com.talvaria.mes.phase.getvalues.helper.OptionValueParameterHelper0210;
import com.talvaria.mes.phase.getvalues.helper.ProcessValueParameterHelper0210;
import com.talvaria.mes.phase.getvalues.ui.AbstractBaseBundlePanel0210;
import com.talvaria.mes.phase.getvalues.ui.BundlePanelFactory0210;
import com.talvaria.mes.services.s88.ifc.recipe.IS88ProcessParameterBundle;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JPanel;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

public class RtPhaseViewGetValues0210 extends AbstractPhaseMainView0200<RtPhaseModelGetValues0210> {

  private static final long serialVersionUID = 1L;

  /**
   * Chunks of bundles, one per grid, in the same index order as bundleValuesGrids; filled only on
   * the completed branch of createUI.
   */
  private List<List<IS88ProcessParameterBundle>> gridBundleDataLists = new ArrayList<>();
  /**
   * Grids in creation order; entry i shows chunk i of gridBundleDataLists.
   */
  private List<MESStandardGrid> bundleValuesGrids = new ArrayList<>();
  /**
   * Input panels keyed by bundle user-defined identifier, filled only in PREVIEW or ACTIVE status;
   * a repeated identifier replaces the earlier panel in the map.
   */
  private Map<String, AbstractBaseBundlePanel0210> bundlePanelMap = new LinkedHashMap<>();
  /**
   * Upper bound on columns per grid, used as the chunk size when splitting bundles.
   */
  private static final int MAX_NUMBER_COLUMNS = 5;

  protected RtPhaseViewGetValues0210(final RtPhaseModelGetValues0210 theModel) {
    super(theModel);
  }

  /**
   * Returns column text for navigator.
   *
   * @return Text to be displayed in navigator field.
   */
  @Override
  protected String getNavigatorInfoColumn() {
    // Stays empty while the phase has no completion time.
    String navigatorInfo = "";

    final Time completed = getModel().getRtPhase().getCompleted();

    if (completed != null) {
      navigatorInfo = MESDateUtility.getLocalizedDateTime(completed, IMESDateFormatConfig.FULL_DATETIME_SECONDS);
    }

    return navigatorInfo;
  }

  /**
   * Builds ui
   */
  @Override
  protected void createUI() {
    // Components appear top to bottom in the order of the add calls below.
    setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));
    setOpaque(false);

    // add instruction
    final JPanel instData = (JPanel) createInstructionPanel(getModel().getInstructionTextColumn1(), UIConstants.DEFAULT_PANEL_WIDTH);
    add(instData);

    // Any status other than COMPLETED takes the input-panel path, but createParameterBundlePanel
    // only fills a panel in PREVIEW or ACTIVE.
    if (getModel().getStatus() != IPhaseExecutor.Status.COMPLETED) {
      // add view-components for dynamic parameters
      if (getModel().hasDynamicProcessParameterBundles()) {
        for (final IS88ProcessParameterBundle bundle : getModel().getDynamicProcessParameterBundleList()) {
          final Component pPanel = createParameterBundlePanel(bundle);
          add(pPanel);
        }
      }
    } else {
      //add grid-components for parameters if phase is already completed
      add(Box.createRigidArea(new Dimension(0, 9)));
      // Stored in the field so refreshGrid can later pair each grid with its bundle chunk.
      gridBundleDataLists = getDynamicProcessParameterBundleListsForGrids();
      final int columnWidth = 198;
      int gridIndex = 1;
      for (final List list : gridBundleDataLists) {
        final MESStandardGrid grid = createBundleValuesGrid(list);
        // The first grid is added directly; each later grid is wrapped in a gapless flow panel and
        // given one preferred width of 198 per bundle, comma-separated, before configureTable
        // applies the setting.
        if (gridIndex > 1) {
          final JPanel paddingPanel = PhaseSwingHelper.createPanel();
          paddingPanel.setLayout(new FlowLayout(FlowLayout.LEADING, 0, 0));
          grid.setPreferredColumnWidth(StringUtilsEx.repeat(Integer.toString(columnWidth), ",", list.size()));
          grid.configureTable();
          paddingPanel.add(grid);
          add(paddingPanel);
        } else {
          add(grid);
        }
        // Registering the grid here keeps its index equal to its chunk's index in
        // gridBundleDataLists.
        bundleValuesGrids.add(grid);
        setGridData(grid, list);

        // Same 9-pixel spacer as above the first grid, so every grid is followed by a gap.
        add(Box.createRigidArea(new Dimension(0, 9)));
        gridIndex++;
      }
    }

    final JPanel confirmButtonPanel = (JPanel) createConfirmPanel();
    add(confirmButtonPanel);
  }

  // helper method for ui building
  private Component createParameterBundlePanel(final IS88ProcessParameterBundle parameterBundle) {
    // The wrapper is returned even when nothing is added to it, for example in other statuses or
    // when the bundle type is null.
    final JPanel pPanel = PhaseSwingHelper.createPanel();
    pPanel.setLayout(new FlowLayout(FlowLayout.LEADING, 0, UIConstants.DEFAULT_GAP));

    if (getModel().getStatus() == IPhaseExecutor.Status.PREVIEW || getModel().getStatus() == IPhaseExecutor.Status.ACTIVE) {
      // get dynamic parameter type
      final RtPhaseModelGetValues0210.ParameterBundleType0210 bundleType = getModel().getDynamicProcessParameterBundleType(parameterBundle);

      if (bundleType != null) {
        final AbstractBaseBundlePanel0210 parameterPnl = BundlePanelFactory0210.createViewPanel(bundleType, getModel(), parameterBundle);
        pPanel.add(parameterPnl, PhaseColumnLayout.Column.FIRST_COLUMN);

        // register panel
        bundlePanelMap.put(parameterBundle.getUserDefinedIdentifier(), parameterPnl);
      }
    }

    return pPanel;
  }

  /**
   * Create table for config values
   *
   * @param processParameterBundleList
   *          bundles shown as columns of the table
   * @return the created grid
   */
  public MESStandardGrid createBundleValuesGrid(final List<IS88ProcessParameterBundle> processParameterBundleList) {
    // The grid starts with no rows; setGridData adds the single value row.
    final List<String> initialColumnValueContainer = new ArrayList<>();

    final MESStandardGrid bundleValuesGrid = PhaseSwingHelper.createFilledMESStandardGrid(getModel().getStatus(),
        RtPhaseTableRowModelGetValues0210.class, initialColumnValueContainer);

    // Makes cells 0 to 4 multi-line, covering the most columns a grid can hold.
    bundleValuesGrid.setMultiLineCells("0,1,2,3,4");

    // disable auto selection of first row
    bundleValuesGrid.setAutoSelectFirstRow(false);

    // i is 1-based: the column model is indexed with i - 1, the column descriptors with i. The
    // column count is re-read on every pass because removal shrinks it. For example, with 5
    // columns and 2 bundles, i = 1 and 2 get headers, then i = 3 is removed three times until the
    // count is 2 and the loop ends.
    for (int i = 1; i <= bundleValuesGrid.getGrid().getTableHeader().getColumnModel().getColumnCount(); i++) {

      // Retrieve a reference to the model
      final TableColumnModel tm = bundleValuesGrid.getGrid().getTableHeader().getColumnModel();
      // Retrieve the column at this position
      final TableColumn column = tm.getColumn(i - 1);

      if (i <= processParameterBundleList.size()) {
        // Set descriptive column header
        final IS88ProcessParameterBundle bundle = processParameterBundleList.get(i - 1);

        // The header shows the bundle's short description label instead of a generic column name.
        column.setHeaderValue(getModel().getProcessParameterBundleShortDescriptionLabel(bundle));

        // Alignment is chosen by bundle type, and the type is looked up again in each branch; a
        // type not listed here keeps the grid's default alignment.
        if (getModel().getDynamicProcessParameterBundleType(bundle).equals(RtPhaseModelGetValues0210.ParameterBundleType0210.PROCESS_VALUE_TYPE)) {
          // right align values
          bundleValuesGrid.getColumnDescriptor(i).setHorizontalAlignment(5);
        }
        else if (getModel().getDynamicProcessParameterBundleType(bundle).equals(RtPhaseModelGetValues0210.ParameterBundleType0210.BOOLEAN_TYPE)) {
          // center align values
          bundleValuesGrid.getColumnDescriptor(i).setHorizontalAlignment(1);
        }
        else if (getModel().getDynamicProcessParameterBundleType(bundle).equals(RtPhaseModelGetValues0210.ParameterBundleType0210.OPTION_TYPE)) {
          // center align values
          bundleValuesGrid.getColumnDescriptor(i).setHorizontalAlignment(1);
        }
        else if (getModel().getDynamicProcessParameterBundleType(bundle).equals(RtPhaseModelGetValues0210.ParameterBundleType0210.STRING_TYPE)) {
          // LEFT align values
          bundleValuesGrid.getColumnDescriptor(i).setHorizontalAlignment(3);
        }
        else if (getModel().getDynamicProcessParameterBundleType(bundle).equals(RtPhaseModelGetValues0210.ParameterBundleType0210.DATETIME_VALUE_TYPE)) {
          // LEFT align values
          bundleValuesGrid.getColumnDescriptor(i).setHorizontalAlignment(3);
        }
      } else {
        //remove column
        bundleValuesGrid.removeColumnDescriptor(bundleValuesGrid.getColumnDescriptor(i));
        tm.removeColumn(column);
        // Undoes the loop increment so the column that moves into this position is checked next.
        i--;
      }
    }

    return bundleValuesGrid;
  }

  /**
   * Fill table with process parameter bundle values/config values
   *
   * @param bundleValuesGrid
   *          grid to fill
   * @param processParameterBundleList
   *          List with config values
   */
  public void setGridData(final MESStandardGrid bundleValuesGrid, final List<IS88ProcessParameterBundle> processParameterBundleList) {
    // Maps column position to display text; together the entries form one table row.
    final Map<Integer, String> valueMap = new LinkedHashMap<>();
    for (final IS88ProcessParameterBundle bundle : processParameterBundleList) {
      // Stays null when the bundle type is null or falls to the default case.
      String valueString = null;
      final RtPhaseModelGetValues0210.ParameterBundleType0210 type = getModel().getDynamicProcessParameterBundleType(bundle);
      if (type != null) {
        switch (type) {
          case DATETIME_VALUE_TYPE:
            // The model value is cast to Time and formatted with the bundle-specific date format.
            valueString = DateTimeValueParameterHelper0210.getLocalizedDateTime((Time)getModel().getValue(bundle),
                DateTimeValueParameterHelper0210.getDateFormat(getModel(), bundle));
            break;
          case PROCESS_VALUE_TYPE:
            valueString = ProcessValueParameterHelper0210.convertMV2String((MeasuredValue)getModel().getValue(bundle), getModel(), bundle, false);
            break;
          case BOOLEAN_TYPE:
            final Boolean isTrue = (Boolean)getModel().getValue(bundle);
            // An unset boolean shows as an empty cell instead of the false text.
            if (isTrue == null) {
              valueString = "";
            } else {
              valueString = (isTrue == true) ? BooleanValueParameterHelper0210.getDisplayStringTrue(getModel(), bundle)
                  : BooleanValueParameterHelper0210.getDisplayStringFalse(getModel(), bundle);
            }
            break;
          case STRING_TYPE:
            valueString = (String)getModel().getValue(bundle);
            break;
          case OPTION_TYPE:
            // The stored value is an option key, turned into its display string by the helper.
            final String optionKey = (String)getModel().getValue(bundle);
            valueString = OptionValueParameterHelper0210.getChoiceValueString(getModel(), bundle, optionKey);
            break;
          default:
            break;
        }
      }
      // The bundle's position in the chunk becomes its column key, so for a chunk [a, b] the keys
      // are 0 and 1.
      valueMap.put(processParameterBundleList.indexOf(bundle), valueString);
    }
    // Each call appends a new row, which is why refreshGrid clears the table model first.
    final RtPhaseTableRowModelGetValues0210 tableRowModel = new RtPhaseTableRowModelGetValues0210(valueMap);
    bundleValuesGrid.addObject(tableRowModel);
  }

  /**
   * Refreshes grids with actual values
   */
  public void refreshGrid() {
    // Assumes both lists have the same length and order, as createUI builds them.
    for (int i = 0; i < bundleValuesGrids.size(); i++) {
      // Without clearing, each refresh would add one more value row.
      bundleValuesGrids.get(i).clearTableModel();
      setGridData(bundleValuesGrids.get(i), gridBundleDataLists.get(i));
    }
  }

  /**
   * Refresh specific bundle panel.
   *
   * @param bundleUserIdentifier
   *          User identifier of bundle.
   *
   */
  public void refreshBundlePanel(final String bundleUserIdentifier) {
    // Reads the bundle again from the model by identifier and pushes its current data into the
    // registered panel.
    final IS88ProcessParameterBundle bundle = getModel().getDynamicProcessParameterBundle(bundleUserIdentifier);
    final AbstractBaseBundlePanel0210 basePanel = bundlePanelMap.get(bundleUserIdentifier);
    basePanel.setData(getModel(), bundle);
  }

  /**
   * Disable input fields in specific panel.
   *
   * @param bundleUserIdentifier
   *          User identifier of bundle.
   *
   */
  public void disableInput(final String bundleUserIdentifier) {
    // The identifier must be one registered while building the input panels, because the looked-up
    // panel is used without a null check.
    final AbstractBaseBundlePanel0210 basePanel = bundlePanelMap.get(bundleUserIdentifier);
    basePanel.enableInput(false);
  }

  /**
   * Enable input fields in specific panel.
   *
   * @param bundleUserIdentifier
   *          User identifier of bundle.
   *
   */
  public void enableInput(final String bundleUserIdentifier) {
    // Same lookup rule as disableInput; this turns the panel's input back on.
    final AbstractBaseBundlePanel0210 basePanel = bundlePanelMap.get(bundleUserIdentifier);
    basePanel.enableInput(true);
  }

  /**
   * Chunks are taken from the model's bundle list once, while createUI runs; refreshGrid reuses
   * them without splitting again.
   */
  private List<List<IS88ProcessParameterBundle>> getDynamicProcessParameterBundleListsForGrids() {
    // For example, 12 bundles give grids of 5, 5 and 2 columns, and 3 bundles give a single grid
    // of 3. No empty list is produced.
    return DataBaseUtility.splitUpElementList(getModel().getDynamicProcessParameterBundleList(), MAX_NUMBER_COLUMNS);
  }
}
