package com.talvaria.mes.apps.ebr.ifc.phase.ui.eqpropertylist;

import com.talvaria.mes.apps.ebr.ifc.phase.IPhaseExecutor;
import com.talvaria.mes.apps.ebr.ifc.phase.ui.UIConstants;
import com.talvaria.mes.apps.ebr.ifc.swing.PhaseColumnLayout;
import com.talvaria.mes.apps.ebr.ifc.swing.PhaseSwingHelper;
import com.talvaria.mes.clientfw.commons.ifc.grid.MESExtendedBeanIntrospectionSupport;
import com.talvaria.mes.clientfw.commons.ifc.swing.MESStandardGrid;
import com.talvaria.mes.commons.base.ifc.i18n.I18nMessageUtility;
import com.talvaria.mes.services.s88.ifc.EquipmentPropertyListRowModel;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.Arrays;
import java.util.List;

import javax.swing.BoxLayout;
import javax.swing.JLabel;
import javax.swing.JPanel;

public class EquipmentPropertyListView extends JPanel implements PropertyChangeListener {

  private static final long serialVersionUID = 1L;

  /**
   * The grid name used for styling and tests.
   */
  private static final String DEFAULT_GRID_NAME_MARATHON = "EqmPropertyList";

  /**
   * The grid containing the properties of the property list.
   */
  private MESStandardGrid propertyListGrid;

  /**
   * The associated model.
   */
  private final transient EquipmentPropertyListModel model;

  
  private final String msgPack;

  public EquipmentPropertyListView(final EquipmentPropertyListModel theModel, final String theMsgPack) {
    model = theModel;
    // The view registers as a listener but ignores all events.
    model.addPropertyChangeListener(this);
    msgPack = theMsgPack;
  }

  @Override
  public void propertyChange(final PropertyChangeEvent evt) {
    // no event handling needed
  }

  public void createUI() {
    // When not viewable, the grid is never created; refresh relies on the same check and skips the
    // grid.
    if (model.isViewable()) {
      setOpaque(false);
      setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));
      add(createInstructionPanel());
      add(createPropertyListPanel());
    } else {
      setVisible(false);
    }
  }

  /**
   * Creates a panel with the intro sentence.
   * 
   * @return panel with the intro sentence.
   */
  private JPanel createInstructionPanel() {
    JPanel panelInstruction = PhaseSwingHelper.createPanel();
    ((FlowLayout) panelInstruction.getLayout()).setHgap(UIConstants.DEFAULT_GAP);
    ((FlowLayout) panelInstruction.getLayout()).setVgap(UIConstants.DEFAULT_GAP);

    // The label spans the panel minus a gap on each side: 994 − 2 × 9 = 976.
    JLabel instructionLabel = PhaseSwingHelper.createMultiLineLabel(
      I18nMessageUtility.getLocalizedMessage(msgPack, "propertyList_InstructionLabel"), UIConstants.DEFAULT_PANEL_WIDTH
      - (2 * UIConstants.DEFAULT_GAP));
    instructionLabel.setName("propertyList_InstructionLabel");
    panelInstruction.add(instructionLabel, PhaseColumnLayout.Column.FIRST_COLUMN);
    panelInstruction.setName("propertyList_InstructionPanel");

    return panelInstruction;
  }

  /**
   * Creates a MESStandardGrid with the set of properties from the model.
   * 
   * @return panel with the grid.
   */
  private JPanel createPropertyListPanel() {
    final JPanel panelGrid = PhaseSwingHelper.createPanel();
    panelGrid.setLayout(new BorderLayout());
    panelGrid.add(createEqPropertyListGrid(), BorderLayout.CENTER);
    panelGrid.setName("propertyList_GridPanel");

    return panelGrid;
  }

  private MESStandardGrid createEqPropertyListGrid() {
    // Grid columns come from the row model's bean properties, not from the model's column names.
    final List<String> propertyNames = Arrays.asList(MESExtendedBeanIntrospectionSupport.initIntrospection(
      EquipmentPropertyListRowModel.class).getPropertyNames());
    propertyListGrid = PhaseSwingHelper.createFilledPhaseStandardGrid(
      model.getStatus(), EquipmentPropertyListRowModel.class, null, propertyNames);
    propertyListGrid.getGrid().setName(DEFAULT_GRID_NAME_MARATHON);
    propertyListGrid.startup();
    propertyListGrid.setMultiLineCells(multiLineCells(propertyNames));
    propertyListGrid.setAllowUserSelection(false); // no activeXX colored selection line
    propertyListGrid.setAutoSelectFirstRow(false); // no activeXX colored selection line
    return propertyListGrid;
  }

  /**
   * columns with multiple lines.
   * 
   * @param propertyNamesToDisplay a set of properties from the model.
   * @return string like comma separated list of chosen columns.
   */
  private String multiLineCells(final List<String> propertyNamesToDisplay) {
    // Lists every column index: three names give "0,1,2", and none gives an empty string.
    final StringBuilder sb = new StringBuilder();
    for (int i = 0; i < propertyNamesToDisplay.size(); i++) {
      if (sb.length() > 0) {
        sb.append(',');
      }
      sb.append(i);
    }
    return sb.toString();
  }

  /**
   * Reloads the grid with a list of equipment property values changed.
   */
  public void refreshActiveGrid() {
    final IPhaseExecutor.Status status = model.getStatus();
    // In preview the grid is left as is. Active and completed reload from stored phase data,
    // replacing any list not yet written back with fillPhaseData. Any other status throws.
    switch (status) {
    case PREVIEW:
      break;
    case ACTIVE:
    case COMPLETED:
      model.setPropertyList(model.fromPhaseData());
      refresh();
      break;
    default:
      throw new UnsupportedOperationException("Unknown status: " + status);
    }
  }

  /**
   * Reloads the grid with a list of equipment property values changed.
   */
  public void refresh() {
    if(model.isViewable()) {
      propertyListGrid.setObjects(model.getPropertyList());  
    }
  }
  
  public EquipmentPropertyListModel getModel() {
    return model;
  }

}
