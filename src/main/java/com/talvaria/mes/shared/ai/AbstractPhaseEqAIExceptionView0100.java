/*
 * Builds the stack of exception panels for an equipment-AI phase. It adds one override panel per
 * table row when the executor has an override parameter, then an input-at-equipment panel when
 * that parameter exists, each followed by a separator. Every confirm button is named with the
 * event property name it fires. Override names have the form override event, "@", row index, so
 * the view and the executor can parse the index back and find the matching panel.
 * fireViewPropertyChange passes an override event on only after that panel's own value check
 * succeeds.
 */
package com.talvaria.mes.shared.ai;

import com.talvaria.mes.apps.ebr.ifc.swing.ConfirmButton;
import com.talvaria.mes.apps.ebr.ifc.swing.PhaseSeparator;
import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.commons.base.ifc.i18n.I18nMessageUtility;
import com.talvaria.mes.shared.ai.tagdata.BooleanAITagData0100;
import com.talvaria.mes.shared.ai.tagdata.NumericAITagData0100;
import com.talvaria.mes.shared.ai.tagdata.StringAITagData0100;
import com.talvaria.mes.shared.ai.ui.AITableRowModel0100;
import com.talvaria.mes.shared.ai.ui.InputAtEquipmentPanel0100;
import com.talvaria.mes.shared.ai.ui.OverrideBooleanValuePanel0100;
import com.talvaria.mes.shared.ai.ui.OverrideNumericValuePanel0100;
import com.talvaria.mes.shared.ai.ui.OverrideStringValuePanel0100;
import com.talvaria.mes.shared.ai.ui.OverrideValuePanel0100;
import com.talvaria.mes.shared.phasemvc.AbstractPhaseExceptionView0100;

import java.util.ArrayList;
import java.util.List;

import javax.swing.BoxLayout;
import javax.swing.JPanel;

public abstract class AbstractPhaseEqAIExceptionView0100<ModelType extends AbstractPhaseEqAIModel0100> extends AbstractPhaseExceptionView0100<AbstractPhaseEqAIModel0100> {
	
	private static final String SEPARATOR_PANEL_INDEX = "@";
	private static final long serialVersionUID = -4075206527833574246L;
	
	/**
	 * Holds the panels in display order: the override panels in row order first, then the
	 * input-at-equipment panel.
	 */
	private final List<JPanel> exceptionPanels = new ArrayList<JPanel>();
	/**
	 * Position i holds the panel for table row i, which is the index encoded in the property name
	 * "overrideValuesEvent@i".
	 */
	private final List<OverrideValuePanel0100> exceptionOverridePanels = new ArrayList<OverrideValuePanel0100>();
	/**
	 * Stays null unless createUI finds the input-at-equipment parameter on the executor.
	 */
	private InputAtEquipmentPanel0100 exceptionInputAtEquipmentLevelPanel; 
	
	public AbstractPhaseEqAIExceptionView0100(AbstractPhaseEqAIModel0100 model) {
		super(model);
	}

	public List<JPanel> getExceptionPanels() {
		return exceptionPanels;
	}

	/**
	 * For example, "overrideValuesEvent@2" returns the third override panel; an index past the
	 * list size throws.
	 */
	public OverrideValuePanel0100 getExceptionOverrideValuePanel(String propertyName){
		int indexExceptionPanel = getIndexExceptionPanel(propertyName);
		return exceptionOverridePanels.get(indexExceptionPanel);
	}
	
	public InputAtEquipmentPanel0100 getInputAtEquipmentPanel(){
		return exceptionInputAtEquipmentLevelPanel;
	}
	
	/**
	 * The panel lists are never cleared, so this must run only once; a second call would add every
	 * panel again.
	 */
	protected void createUI() {
		setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));
		setOpaque(false);
		if (getModel().getExecutor().getParameterOverrideValue() != null) {
			createOverridePanels();
		}
		if(getModel().getExecutor().getParameterInputAtEquipmentLevel() != null) {
			createInputAtEquipmentLevelPanels();
		}
		// A separator is added after every panel, including the last one.
		for (JPanel panel : exceptionPanels) {
			add(panel);
			add(new PhaseSeparator());
		}
	}

	protected void createInputAtEquipmentLevelPanels() {
		String instruction = I18nMessageUtility.getLocalizedMessage(AbstractPhaseEqAIExecutor0100.MSGPACK,
				"InputAtEquipment_ExceptionInstruction_Label");
		exceptionInputAtEquipmentLevelPanel = new InputAtEquipmentPanel0100(instruction,
				getModel().getTagDataList(),
				getModel().getStatus());
		exceptionInputAtEquipmentLevelPanel.createUI();
		// The button fires the input event, and its component name is set to the same property
		// name.
		ConfirmButton confirmButton = exceptionInputAtEquipmentLevelPanel.getConfirmButton();
		configureConfirmButton(confirmButton, AbstractPhaseEqAIExecutor0100.INPUT_AT_EQUIPMENT_EVENT);
		confirmButton.setName(AbstractPhaseEqAIExecutor0100.INPUT_AT_EQUIPMENT_EVENT);
		exceptionPanels.add(exceptionInputAtEquipmentLevelPanel);
	}
	
	protected void createOverridePanels() {
		List<AITableRowModel0100> uiRowModels = getModel().getUIRowModels();
		// The loop index i is both the panel's row index and the suffix of its property name,
		// which keeps the panel list and the names in step.
		for (int i = 0 ; i < uiRowModels.size() ; i++) {
			AITableRowModel0100 tableRowModel = uiRowModels.get(i);

			OverrideValuePanel0100 overrideValuesPanel = createOverrideValuesPanel(i, tableRowModel);

			overrideValuesPanel.createUI();
			ConfirmButton confirmButton = overrideValuesPanel.getConfirmButton();
			String propertyName = getPropertyNameForOverrideValues(i);
			configureConfirmButton(confirmButton, propertyName);
			confirmButton.setName(propertyName);
			exceptionOverridePanels.add(overrideValuesPanel);
		}
		// Added after the loop so that exceptionPanels receives the override panels in row order.
		exceptionPanels.addAll(exceptionOverridePanels);
	}

	@Override
	// This method is called with the event source "Sign" button and relies on the property name set at "Sign" button creation
	public void fireViewPropertyChange(String propertyName, Object oldValue, Object newValue) {
		// Uses startsWith because override names carry an "@index" suffix. A failed value check
		// stops the event here. Any name other than the two event types is dropped.
		if (propertyName.startsWith(AbstractPhaseEqAIExecutor0100.OVERRIDE_VALUES_EVENT)) {
			// Check override properties
			int indexExceptionPanel = getIndexExceptionPanel(propertyName);
			if (exceptionOverridePanels.get(indexExceptionPanel)
					.checkOverrideValuesSetWithErrorDialog(getModel().getRtPhase())) {
				super.fireViewPropertyChange(propertyName, oldValue, newValue);
			}
		}else if(propertyName.equals(AbstractPhaseEqAIExecutor0100.INPUT_AT_EQUIPMENT_EVENT)){
			super.fireViewPropertyChange(propertyName, oldValue, newValue);
		}
		
	}

	
	/**
	 * Picks the panel class from the runtime type of the row's tag data: numeric, string or
	 * boolean. Any other type throws a MESRuntimeException.
	 */
	protected OverrideValuePanel0100 createOverrideValuesPanel(int index, AITableRowModel0100 tableRowModel) {
		OverrideValuePanel0100 overrideValuesPanel = null;

		if (tableRowModel.getTagData() instanceof NumericAITagData0100) {
			overrideValuesPanel = new OverrideNumericValuePanel0100(index, tableRowModel, getModel().getStatus());
		}
		else if (tableRowModel.getTagData() instanceof StringAITagData0100) {
			overrideValuesPanel = new OverrideStringValuePanel0100(index, tableRowModel, getModel().getStatus());
		}
		else if (tableRowModel.getTagData() instanceof BooleanAITagData0100) {
			overrideValuesPanel = new OverrideBooleanValuePanel0100(index, tableRowModel, getModel().getStatus());
		}
		else {
			throw new MESRuntimeException("Unsupported type");
		}
		return overrideValuesPanel;
	}

	/**
	 * For example, index 3 gives "overrideValuesEvent@3".
	 */
	protected static String getPropertyNameForOverrideValues(int indexTableRowModel) {
		return AbstractPhaseEqAIExecutor0100.OVERRIDE_VALUES_EVENT + SEPARATOR_PANEL_INDEX + indexTableRowModel;
	}
	
	// We expect the property name given as argument to look like this :
	// <xxxxxxxxxxxxxxxxx><SEPARATOR_PANEL_INDEX><i> where <i> is an integer
	protected static int getIndexExceptionPanel(String propertyName) {
		// Parses everything after the first "@". For "overrideValuesEvent@12" this returns 12. A
		// name without "@" makes indexOf return -1, so substring(0) keeps the whole name and
		// parseInt throws a NumberFormatException.
		return Integer.parseInt(propertyName.substring(propertyName.indexOf(SEPARATOR_PANEL_INDEX) + 1));
	}
	
}
