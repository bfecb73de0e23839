/*
 * Builds the Swing user interface of the equipment unbind phase and the text for its navigator
 * column, taking every value from the model. createUI stacks panels top to bottom: the instruction
 * text, the equipment identifier with its short description, a grid of child entities when the
 * "Show children" parameter is enabled, and the confirm panel. The child grid panel is created
 * only in that case, and later updates and visibility changes do nothing while it is absent.
 */
package com.talvaria.mes.phase.equnbind;

import com.talvaria.mes.apps.ebr.ifc.phase.IPhaseExecutor;
import com.talvaria.mes.apps.ebr.ifc.phase.ui.UIConstants;
import com.talvaria.mes.apps.ebr.ifc.swing.PhaseColumnLayout;
import com.talvaria.mes.apps.ebr.ifc.swing.PhaseSwingHelper;
import com.talvaria.mes.commons.base.ifc.i18n.I18nMessageUtility;
import com.talvaria.mes.commons.shared.phase.mvc.AbstractPhaseMainView0200;
import com.talvaria.mes.commons.shared.phase.mvc.PhaseViewHelper0200;
import com.talvaria.mes.services.s88equipment.ifc.IMESS88Equipment;
import com.talvaria.mes.shared.childgrid.EqChildGridHelper0100;
import com.talvaria.mes.shared.childgrid.EqChildGridPanel0100;
import com.talvaria.mes.shared.childgrid.RtPhaseTableRowModelChildGrid0100;

import java.awt.Component;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.BoxLayout;
import javax.swing.JPanel;

/**
 * User interface for the phase
 */
public class RtPhaseViewEqUnbind0200 extends AbstractPhaseMainView0200<RtPhaseModelEqUnbind0200> {

	// --------------------------------------------------------------------------
	// member variables
	// --------------------------------------------------------------------------
	//
	private static final long serialVersionUID = 1L;

	/**
	 * Stays null unless createUI builds the child grid, so every use of it checks for null first.
	 */
	private EqChildGridPanel0100 childEntitiesPanel = null;

	/**
	 * Constructor
	 * 
	 * @param model
	 *            RtPhaseModelEqUnbind0200 model
	 */
	protected RtPhaseViewEqUnbind0200(RtPhaseModelEqUnbind0200 model) {
		super(model);
	}

	/**
	 * Method is used to update the Navigator information column, which display dedicated information inside the
	 * Navigator on the left.
	 * 
	 * @return formatted string to inject in the column
	 */
	protected String getNavigatorInfoColumn() {
		IMESS88Equipment equipment = getModel().getPhaseInputEquipment();
		// Stays empty when the model has no input equipment, so the message still gets an
		// argument.
		String identifier = "";
		// A null child list counts as zero children; each call to getChildEntities makes the model
		// rebuild or deserialize the list.
		int numberOfChildren = getModel().getChildEntities() != null ? getModel().getChildEntities().size() : 0;
		if (equipment != null){
		  identifier = equipment.getIdentifier();
		}
		// With zero children the message gets only the identifier; with, say, 3 children it gets
		// the identifier and "3".
		return (numberOfChildren == 0 ? I18nMessageUtility.getLocalizedMessage("PhaseEqmEqUnbind0200",
				"navigatorDisplayWithoutChildren_Label",
				new String[] {identifier}) : I18nMessageUtility.getLocalizedMessage("PhaseEqmEqUnbind0200",
				"navigatorDisplayWithChildren_Label",
				new String[] {identifier, Integer.toString(numberOfChildren)}));
	}

	/**
	 * Create view: Overrides super class implementation to really create the UI.
	 */
	public void createUI() {
	  setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));
	  this.setOpaque(false);
	  
	  // [1] --> Show message of the instruction step (MESParamPlainInstr0100) ------------------
	  String message = getModel().getParameterInstruction().getText();
	  int width = UIConstants.DEFAULT_PANEL_WIDTH;
	  add(createInstructionPanel(message, width));
	  
	  // [2] --> Show EquipmentEntity identifier (PhaseEqmAI0200.equipmentEntity_Label) -----------------------
	  add(createEqInfoPanel(width));
	  
	  // [3] --> Show child entities (MESParamBooleanTrue0100) -------------------------------
	  if (getModel().getParamShowChildren()) {
	    // createChildEntitiesPanel assigns the field before the refresh below runs, so the refresh
	    // can reach the new panel.
	    add(createChildEntitiesPanel(width));
	    refreshChildEntitiesPanelVisibility();
	  }

	  // [4] --> Show confirm button -----------------------------------
	  add(createConfirmPanel());

	}
	
	private void refreshChildEntitiesPanelVisibility() {
		// The grid is shown when there is at least one child row, or in preview status even when
		// there are none.
		boolean visible = (getModel().getChildEntities() != null &&
        getModel().getChildEntities().size() > 0) || getModel().getStatus().equals(IPhaseExecutor.Status.PREVIEW);

		if (childEntitiesPanel != null) {
			childEntitiesPanel.setVisible(visible);
		}
	}
	
	/**
	 * @return Panel with Equipment information
	 */
	protected Component createEqInfoPanel(final int width) {
	    // The model returns persisted values once phase data exists, otherwise the input
	    // equipment's values; the short description falls back to "" there, which decides between
	    // the two message keys.
	    final String equipmentIdentifierInfo = PhaseViewHelper0200.formatIdentifierAndShortDescription(
	    		"PhaseEqmAI0200",
          "equipmentEntityNoShortDescription_Content",
	        "equipmentEntityWithShortDescription_Content",
	        getModel().getEquipmentIdentifier(),
	        getModel().getEquipmentShortDescription());
	    
	    JPanel basePanel = PhaseSwingHelper.createPanel(PhaseColumnLayout.Layout.LAYOUT_TWO_2ND_WIDER_COLUMN, getModel().getStatus());
	    basePanel.setName("eqInfoPanel");
	    PhaseColumnLayout layout = (PhaseColumnLayout) basePanel.getLayout();
	    // Takes the layout's own confirm panel out of this info panel, since createUI adds a
	    // confirm panel of its own at the end.
	    layout.removeLayoutComponent(layout.getConfirmPanel());
	    
	    basePanel.add(PhaseSwingHelper.createMultiLineLabel(
	      I18nMessageUtility.getLocalizedMessage("PhaseEqmAI0200", "equipmentEntity_Label"),
	      basePanel, 
	      191),
	    PhaseColumnLayout.Column.FIRST_COLUMN);
	    // The second label spans the middle and right column widths less 18.
	    basePanel.add(PhaseSwingHelper.createMultiLineLabel(equipmentIdentifierInfo,
	      basePanel, PhaseColumnLayout.MIDDLE_COLUMN_WIDTH + PhaseColumnLayout.RIGHT_COLUMN_WIDTH - 15 - 3),
	    PhaseColumnLayout.Column.SECOND_COLUMN);

    return basePanel;
	  }
	
	/**
	 * Creates the panel showing the child entities of the input equipment.
	 * @return The generated child grid panel
	 */
	protected JPanel createChildEntitiesPanel(int width) {
		List <String> propertiesToBeShown = new ArrayList<String>(Arrays.asList("identifiedPropertyValues"));
		// The grid is built with the current phase status and shows only the
		// "identifiedPropertyValues" property.
		childEntitiesPanel = new EqChildGridPanel0100(getModel().getStatus(), propertiesToBeShown, width);
		updateChildGridValues(getModel().getPhaseInputEquipment());
		return childEntitiesPanel;
	}
	
	/**
	 * Loads the model's current child rows and the given equipment into the grid, then recomputes
	 * visibility from the same model data.
	 */
	protected void updateChildGridValues(IMESS88Equipment equipment) {
		if (childEntitiesPanel != null ) {
			List<RtPhaseTableRowModelChildGrid0100> rowModels = getModel().getChildEntities();
			EqChildGridHelper0100.setChildGridData(childEntitiesPanel, rowModels, equipment);
		}
		refreshChildEntitiesPanelVisibility();
	}
	
}
