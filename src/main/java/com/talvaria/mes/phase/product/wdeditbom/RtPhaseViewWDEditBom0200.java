/*
 * Swing view of the BOM editing phase, stacking the instruction text, the BOM grid and a row of
 * add, edit and delete buttons from top to bottom. The grid is built from the row model class and
 * set up with seven columns of given widths and multi-line cells, with a separate alignment for
 * columns 4 to 6. In ACTIVE status the phase executor is attached as the action listener of all
 * three buttons, once only. setButtonMode enables the buttons from the phase status, whether the
 * order item exists and is exploded, and whether a grid row is selected; the model calls it on
 * every selection change.
 */
package com.talvaria.mes.phase.product.wdeditbom;

import com.talvaria.mes.apps.ebr.ifc.phase.IPhaseExecutor.Status;
import com.talvaria.mes.apps.ebr.ifc.phase.ui.UIConstants;
import com.talvaria.mes.apps.ebr.ifc.swing.PhaseButton;
import com.talvaria.mes.apps.ebr.ifc.swing.PhaseColumnLayout;
import com.talvaria.mes.apps.ebr.ifc.swing.PhaseColumnLayout.Layout;
import com.talvaria.mes.apps.ebr.ifc.swing.PhaseSwingHelper;
import com.talvaria.mes.clientfw.commons.ifc.swing.GraphicalButton.BarcodeType;
import com.talvaria.mes.clientfw.commons.ifc.swing.MESStandardGrid;
import com.talvaria.mes.clientfw.commons.ifc.view.activities.IGridColumnDescriptor;
import com.talvaria.mes.commons.base.ifc.i18n.I18nMessageUtility;
import com.talvaria.mes.commons.shared.phase.mvc.AbstractPhaseMainView0200;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.List;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JPanel;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class RtPhaseViewWDEditBom0200 extends AbstractPhaseMainView0200<RtPhaseModelWDEditBom0200> {
  /**
   * Columns from this index up to UPPER_TOL_COL_IDX, inclusive, get their own horizontal
   * alignment.
   */
  private static final int PLANNED_QTY_COL_IDX = 4;
  private static final int UPPER_TOL_COL_IDX = 6;
  @SuppressWarnings("unused")
  private static final long serialVersionUID = 1L;
  protected static final Log LOGGER = 
    LogFactory.getLog(RtPhaseViewWDEditBom0200.class);
  private MESStandardGrid bomItemsGrid;
  /**
   * Transient, so not serialized with the view; null means the executor is not yet attached, which
   * keeps configureActionButtons from attaching it twice.
   */
  private transient ActionListener executeButtonListener = null;
  private PhaseButton addButton = null;
  private PhaseButton editButton = null;
  private PhaseButton deleteButton = null;

  protected RtPhaseViewWDEditBom0200(
    RtPhaseModelWDEditBom0200 phaseModel) {
    super(phaseModel);
  }

  @Override
  protected String getNavigatorInfoColumn() {
    // The navigator shows the order identifier taken from the Order process parameter.
    return getModel().getOrderIdentifier();
  }
  
  @Override
  protected void createUI() {
    // Along the Y axis the three children appear top to bottom in the order added, so the grid
    // sits between the instructions and the buttons.
    setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));
    setOpaque(false);

    this.add(createInstructionPanel(getModel().getInstructionTextColumn1(), UIConstants.DEFAULT_PANEL_WIDTH));
    this.add(createBomItemGrid());
    this.add(createButtonPanel());
  }

  public MESStandardGrid createBomItemGrid() {
    List<IGridColumnDescriptor> gridColumns = 
      new ArrayList<IGridColumnDescriptor>();
    // The descriptor list starts empty and is passed to the helper together with the row model
    // class and the phase status; the grid is kept in a field for getBomItemsGrid and
    // setButtonMode.
    this.bomItemsGrid = 
      PhaseSwingHelper.createFilledMESStandardGrid(getModel().getStatus(), 
                                                   RtPhaseTableRowModelWDEditBom0200.class,
                                                   gridColumns);
    // Both strings cover column indices 0 through 6, with widths listed in the same order, so
    // column 2 gets 294; a column added or removed must be reflected in both.
    bomItemsGrid.setMultiLineCells("0,1,2,3,4,5,6");
    bomItemsGrid.setPreferredColumnWidth("70,150,294,120,120,120,120");
    // For indices 4, 5 and 6, each descriptor is read, given alignment value 5, and written back,
    // because the change takes effect through setGridColumnDescriptor.
    for (int idx=PLANNED_QTY_COL_IDX; idx<=UPPER_TOL_COL_IDX; idx++) {
      IGridColumnDescriptor desc = bomItemsGrid.getColumnDescriptor(idx);
      desc.setHorizontalAlignment(5);
      bomItemsGrid.setGridColumnDescriptor(idx, desc);
    }
    return bomItemsGrid;
  }
    
  protected Component createButtonPanel() {
    JPanel mainPanel = 
      PhaseSwingHelper.createPanel(Layout.LAYOUT_SINGLE_COLUMN, 
                                   getModel().getStatus());

    // The confirm button belongs to the panel's column layout and must be set before
    // configureConfirmButton works on it.
    setConfirmButton(((PhaseColumnLayout) mainPanel.getLayout()).getConfirmButton());
    configureConfirmButton();

    String str = 
      I18nMessageUtility.getLocalizedMessage("PhaseWDEditBom0200", 
                                             "Phase_AddButtonLabel");
    // Only in COMPLETED status is the add button built with NoBarcode; other statuses use the
    // helper's default, while edit and delete always get NoBarcode.
    if (Status.COMPLETED.equals(getModel().getStatus())) {
      addButton =
          PhaseSwingHelper.createPhaseButton(str, 
                                             getModel().getStatus(), 
                                             BarcodeType.NoBarcode);
    } else {
        addButton =
              PhaseSwingHelper.createPhaseButton(str, getModel().getStatus());
    }
    editButton = 
      PhaseSwingHelper.createPhaseButton(I18nMessageUtility.getLocalizedMessage("PhaseWDEditBom0200",
                                                                                "Phase_EditButtonLabel"),
                                         getModel().getStatus(), 
                                         BarcodeType.NoBarcode);
    deleteButton = 
      PhaseSwingHelper.createPhaseButton(I18nMessageUtility.getLocalizedMessage("PhaseWDEditBom0200",
                                                                                "Phase_DeleteButtonLabel"),
                                         getModel().getStatus(), 
                                         BarcodeType.NoBarcode);

    // Runs after all three buttons exist, since in ACTIVE status it adds a listener to each of
    // them.
    configureActionButtons();
        
    JPanel buttonPanel = PhaseSwingHelper.createPanel();
    buttonPanel.setLayout(new BoxLayout(buttonPanel, BoxLayout.X_AXIS));
    buttonPanel.setAlignmentX(Component.LEFT_ALIGNMENT);

    buttonPanel.add(this.addButton);
    // Fixed 9-pixel horizontal gaps between the buttons.
    buttonPanel.add(Box.createRigidArea(new Dimension(9,0))); // spacer
    buttonPanel.add(this.editButton);
    buttonPanel.add(Box.createRigidArea(new Dimension(9,0))); // spacer     
    buttonPanel.add(this.deleteButton);
    // The button row goes into the first column of the single-column layout, below the confirm
    // button setup.
    mainPanel.add(buttonPanel, PhaseColumnLayout.Column.FIRST_COLUMN);  

    return mainPanel;
  }
    
    
  public PhaseButton getAddButton() {
    return addButton;
  }

  public PhaseButton getEditButton() {
    return editButton;
  }

  public PhaseButton getDeleteButton() {
    return deleteButton;
  }

  public MESStandardGrid getBomItemsGrid() {
    return bomItemsGrid;
  }


  // action buttons
  protected void configureActionButtons() {
    // Outside ACTIVE status this method attaches no listener.
    if (Status.ACTIVE.equals(getModel().getStatus())) {
      if (executeButtonListener == null) {
        // The executor serves as the ActionListener, so all three buttons report their clicks to
        // the same object.
        executeButtonListener = getModel().getExecutor();
        addButton.addActionListener(executeButtonListener);
        editButton.addActionListener(executeButtonListener);
        deleteButton.addActionListener(executeButtonListener);
      }
    }
  }

  public void setButtonMode() {
    // In PREVIEW or COMPLETED status all three buttons are disabled, whatever the order state or
    // selection.
    if (getModel().getStatus() == Status.PREVIEW ||
        getModel().getStatus() == Status.COMPLETED) {
      addButton.setEnabled(false);
      editButton.setEnabled(false);
      deleteButton.setEnabled(false);
    } else if (getModel().getStatus() == Status.ACTIVE) {
      // In ACTIVE status, add is enabled only when the order item exists and is exploded, and edit
      // and delete also need a selected row; for example, an exploded order with no selection
      // leaves only add enabled. isOrderExploded resolves the order item again. In any other
      // status the buttons are left unchanged.
      if (getModel().getProcessOrderItem() != null && getModel().isOrderExploded()) {
        addButton.setEnabled(true);
        if (this.bomItemsGrid.isSomethingSelected()) {
          editButton.setEnabled(true);
          deleteButton.setEnabled(true);
          // Returning here keeps edit and delete enabled and skips the disabling below.
          return;
        }
        editButton.setEnabled(false);
        deleteButton.setEnabled(false);
      } else {
        addButton.setEnabled(false);
        editButton.setEnabled(false);
        deleteButton.setEnabled(false);			
      }

    }
  }
}
