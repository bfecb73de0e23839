package com.talvaria.mes.apps.recipeeditor.impl.celleditors;

import com.talvaria.mes.dcs.impl.ui.SpringUtilities;
import com.jidesoft.combobox.PopupPanel;
import com.talvaria.mes.clientfw.commons.ifc.helper.ChoiceElementWrapper;
import com.talvaria.mes.clientfw.commons.ifc.layout.ComponentOrientationAwareSpringLayout;
import com.talvaria.mes.clientfw.docking.ifc.celleditor.CellEditorComponentCreator;
import com.talvaria.mes.commons.base.ifc.choicelist.IMESChoiceElement;
import com.talvaria.mes.commons.base.ifc.choicelist.MESChoiceListHelper;
import com.talvaria.mes.commons.base.ifc.i18n.I18nMessageUtility;
import com.talvaria.mes.commons.base.ifc.services.ServiceFactory;
import com.talvaria.mes.commons.base.ifc.utility.ExtendedBeanUtility;
import com.talvaria.mes.commons.base.ifc.utility.StringUtilsEx;
import com.talvaria.mes.services.commons.ifc.packaginglevels.IPackagingLevelBean;
import com.talvaria.mes.services.commons.ifc.packaginglevels.IPackagingLevelService;
import com.talvaria.mes.services.commons.ifc.packaginglevels.InventoryLevelEnum;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.text.NumberFormat;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.swing.BorderFactory;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JFormattedTextField;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Panel for entering packaging level/material data.
 */
@SuppressWarnings("PMD.TooManyFields")
class PackagingLevelDataPanel extends JPanel {
	
	private static final long serialVersionUID = 1L;
	
	private static final Log LOGGER = LogFactory.getLog(PackagingLevelDataPanel.class);

	private CellEditorComponentCreator componentCreator;
	
	private static final String PACKAGING_LEVEL_NA_CHOICE = "NotApplicable";
	
	protected JLabel meaningLabel, containedNumberLabel, inventoryLevelLabel, hideDuringExecutionLabel;
	
	protected JFormattedTextField containedNumberField;
	
	protected JComboBox meaningField;
	
	protected JComboBox inventoryLevelField;
	
	protected JCheckBox hideDuringExecutionCheckBox;
	
	private IPackagingLevelBean value;
	
	private final ItemListener meaningSelectionListener = new PackagingLevelMeaningSelectionListener();
	
	/**
	 * Keyed by choice element, and filled once during construction.
	 */
	protected final Map<IMESChoiceElement, ChoiceElementWrapper> packagingLevelChoiceElementToWrapper = new HashMap<>();
	
	protected final Map<IMESChoiceElement, ChoiceElementWrapper> inventoryLevelChoiceElementToWrapper = new HashMap<>();
	
	private PopupPanel packagingLevelPopupPanel;
	
	// --------------------------------------------------------------------------------------------
	// construction
	// --------------------------------------------------------------------------------------------

	/**
	 * Constructor
	 *
	 * @param parentPopupPanel - Popup where this panel is put into.
	 */
	public PackagingLevelDataPanel(PopupPanel parentPopupPanel) {
		componentCreator = new CellEditorComponentCreator(null);
		packagingLevelPopupPanel = parentPopupPanel;
		createContent();
	}

	private void createContent() {
		setLayout(new ComponentOrientationAwareSpringLayout());
		
		meaningLabel = createLabel("PackagingLevelDataPanel_Meaning_Label"); //$NON-NLS-1$
		add(meaningLabel);
		meaningField = createComboBox("ComboBox_packagingLevelMeaning", getPackagingLevelChoices().toArray()); //$NON-NLS-1$
		// Nothing is selected until a bean is transferred into the UI.
		meaningField.setSelectedItem(null);
		add(meaningField);
		
		containedNumberLabel = createLabel("PackagingLevelDataPanel_Content_Label"); //$NON-NLS-1$
		add(containedNumberLabel);
		containedNumberField = createNumericField("TextField_containedNumber", getContainedNumberMaxLength()); //$NON-NLS-1$
		add(containedNumberField);
		
		inventoryLevelLabel = createLabel("PackagingLevelDataPanel_InventoryLevel_Label"); //$NON-NLS-1$
		add(inventoryLevelLabel);
		inventoryLevelField = createComboBox("ComboBox_inventoryLevel", getInventoryLevelChoices().toArray()); //$NON-NLS-1$
		inventoryLevelField.setSelectedItem(null);
		add(inventoryLevelField);
		
		hideDuringExecutionLabel = createLabel("PackagingLevelDataPanel_IsHidden_Label"); //$NON-NLS-1$
		add(hideDuringExecutionLabel);
		hideDuringExecutionCheckBox = createCheckBox("CheckBox_hideDuringExecution"); //$NON-NLS-1$
		hideDuringExecutionCheckBox.setBorder(BorderFactory.createEmptyBorder());
		add(hideDuringExecutionCheckBox); 
		
		// Four label/field rows in two columns, in the order added above. Adding a row requires
		// raising the row count, or the grid layout no longer matches the children.
		SpringUtilities.makeCompactGrid(this, 4, 2, 1, 1, 25, 8);
	}

	
	
	/**
	 * Fills the element-to-wrapper map as a side effect. This must run before any bean is shown,
	 * since transferDataFromEditedObjectToUI selects through that map.
	 */
	private List<ChoiceElementWrapper> getPackagingLevelChoices() {
		List<IMESChoiceElement> choiceElements = MESChoiceListHelper.fetchChoiceElements("PackagingLevel"); //$NON-NLS-1$
		List<ChoiceElementWrapper> wrappers = new ArrayList<>();
		for (IMESChoiceElement element : choiceElements) {
			ChoiceElementWrapper wrapper = new ChoiceElementWrapper(element);
			wrappers.add(wrapper);
			packagingLevelChoiceElementToWrapper.put(element, wrapper);
		}
		return wrappers;
	}
	
	private List<ChoiceElementWrapper> getInventoryLevelChoices() {
		List<ChoiceElementWrapper> list = new ArrayList<>();
		// The combo lists the constants in enum declaration order.
		for (InventoryLevelEnum ile : InventoryLevelEnum.values()) {
			ChoiceElementWrapper wrapper = new ChoiceElementWrapper(ile.getChoiceElement());
			list.add(wrapper);
			inventoryLevelChoiceElementToWrapper.put(ile.getChoiceElement(), wrapper);
		}
		return list;
	}
	
	// --------------------------------------------------------------------------------------------
	// data exchange
	// --------------------------------------------------------------------------------------------

	void setPackagingLevel(IPackagingLevelBean packagingLevel) {
		this.value = packagingLevel;
		transferDataFromEditedObjectToUI();
	}

	/**
	 * Transfers the data from the currently edited Object to the UI.
	 * This method is called from {@link #setPackagingLevel(IPackagingLevelBean)}.
	 */
	protected void transferDataFromEditedObjectToUI() {
		// setPackagingLevel must have supplied a non-null bean before this runs.
		meaningField.removeItemListener(meaningSelectionListener);
		int packagingLevelNumber = value.getPackagingLevelNumber();
		IMESChoiceElement packagingLevel = value.getPackagingLevel();
		IMESChoiceElement inventoryLevel = value.getInventoryLevel();
		Long packagingLevelContent = value.getPackagingLevelContent();
		boolean hiddenDuringExecution = value.isHiddenDuringExecution();
		// for the unit level we do not want to set an amount of contained elements
		if (packagingLevelNumber == 0) {
			containedNumberField.setEditable(false);
			containedNumberField.setEnabled(false);
			containedNumberField.setFocusable(false);
			containedNumberField.setText(""); //$NON-NLS-1$
		} else { 
			containedNumberField.setValue(packagingLevelContent);
		}
		// "Level 2"...
		String localizedMessage = I18nMessageUtility.getLocalizedMessage("ui_CellEditors", //$NON-NLS-1$
				"PackagingLevelDataPanel_Level_Title", new Object[] {Integer.valueOf(packagingLevelNumber)}); //$NON-NLS-1$
		packagingLevelPopupPanel.setTitle(localizedMessage);
		// show selected packaging level meaning
		if (packagingLevel != null) {
			// Lookup is by choice element equality. An element not among the fetched choices gives
			// null, and the combo then shows no selection.
			ChoiceElementWrapper wrapper = packagingLevelChoiceElementToWrapper.get(packagingLevel);
			meaningField.setSelectedItem(wrapper);
		}
		else {
			// Requires the PackagingLevel choice list to be non-empty; with no entries, index 0 is
			// out of range for the combo.
			meaningField.setSelectedIndex(0);
		}
		// show selected inventory level
		if (inventoryLevel != null) {
			ChoiceElementWrapper wrapper = inventoryLevelChoiceElementToWrapper.get(inventoryLevel);
			inventoryLevelField.setSelectedItem(wrapper);
		}
		else {
			// Defaults to the first InventoryLevelEnum constant, so the enum's order decides this
			// default.
			inventoryLevelField.setSelectedIndex(0);
		}
		// show 'hide during Execution'
		hideDuringExecutionCheckBox.setSelected(hiddenDuringExecution);
		
		// Registered after the selections above are made, so on each load, restoring a stored
		// "NotApplicable" meaning does not trigger clearContents and wipe the loaded values.
		meaningField.addItemListener(meaningSelectionListener);
	}
	
	
	protected void clearContents() {
		// reset inventory level combobox to 'None'
		ChoiceElementWrapper wrapper = inventoryLevelChoiceElementToWrapper.get(InventoryLevelEnum.None.getChoiceElement());
		inventoryLevelField.setSelectedItem(wrapper);

		// Only the unit level makes the field non-editable, so every other level is reset to 0.
		if (containedNumberField.isEditable()) {//for the fixed unit level leave it as it is
			containedNumberField.setValue(0L);
		}
		hideDuringExecutionCheckBox.setSelected(false);
	}


	final IPackagingLevelBean getPackagingLevel() {
		// Replaces the held bean, so later calls evaluate against the result of this one.
		value = evaluateResult();
		return value;
	}

	// --------------------------------------------------------------------------------------------
	// utility methods
	// --------------------------------------------------------------------------------------------

	private IPackagingLevelBean evaluateResult() {
		int packagingLevelNumber = value.getPackagingLevelNumber();
		// Empty or unparsable text yields a null content rather than 0.
		Long contentNumber = getNumberValueFromField(containedNumberField) != null ? getNumberValueFromField(containedNumberField).longValue() : null;
		IMESChoiceElement element = null;
		ChoiceElementWrapper selectedItem = (ChoiceElementWrapper) meaningField.getSelectedItem();
		if (selectedItem != null) {
			element = selectedItem.getChoiceElement();
		}
		IMESChoiceElement inventoryLevelElement = null;
		ChoiceElementWrapper selectedInventoryItem = (ChoiceElementWrapper) inventoryLevelField.getSelectedItem();
		if (selectedInventoryItem != null) {
			inventoryLevelElement = selectedInventoryItem.getChoiceElement();
		}
		boolean selected = hideDuringExecutionCheckBox.isSelected();
		// The final flag marks the unit level (number 0). The level number is taken from the
		// previously held bean, because the UI never edits it.
		IPackagingLevelBean packagingLevel = ServiceFactory.getService(IPackagingLevelService.class).createPackagingLevel(value.getPackagingLevelNumber(),
				contentNumber, element, inventoryLevelElement, selected, packagingLevelNumber == 0);
		return packagingLevel;
	}
	

	/**
	 * Extracts a value from a text filed, that should contain a number.<br>
	 * <ul>
	 * <li>An empty string or <code>null</code> will lead to a <code>null</code> return.
	 * <li>The text is attempted to be parsed using the integer number format of the active locale.
	 * <li>If the text cannot be parsed to a valid number, then <code>null</code> is returned.
	 * </ul>
	 *
	 * @param numberField - JTextField that should contain a number
	 * @return Number the text within the given textField could be parsed to, or <code>null</code>
	 */
	private Number getNumberValueFromField(JTextField numberField) {
		String text = numberField.getText();

		Long l = null;
		// Empty text skips parsing and yields null.
		if (!StringUtilsEx.isEmpty(text)) {
			l = parseNumberValue(text);
		}

		return l;
	}
	
	/**
	 * Parse the given String, that is expected to represent a numerical value,
	 * to a Number.<br>
	 * If the String cannot be interpreted as a numerical value (with the active locale),
	 * <code>null</code> is returned.
	 * <p>
	 * This implementation parses a value with the number format returned by {@link #getNumberFormat()}.
	 *
	 * @param numberString - String to be parsed
	 * @return Number - with parsed value, or <code>null</code>
	 */
	protected Long parseNumberValue(String numberString) {
		if (numberString == null) {
			return null;
		}

		NumberFormat numberFormat = getNumberFormat();

		// ##### parse
		try {
			// The integer format parses only the leading numeric part. "12abc" gives 12 and "3.7"
			// gives 3; "1,000" gives 1000 in a locale that groups with commas.
			return numberFormat.parse(numberString).longValue();
		}
		catch (ParseException e) {
			// Only the message is logged; the caller receives null.
			LOGGER.warn(e.getMessage());
			return null;
		}
	}
	
	/**
	 * Get preconfigured {@link NumberFormat} for the parsing/formatting of numeric values.
	 * <p>
	 * This default implementation returns {@link NumberFormat#getIntegerInstance(java.util.Locale)} with the active locale.
	 * Subclasses may override this implementation if other rules are needed.
	 *
	 * @return {@link NumberFormat} to parse numeric values
	 */
	protected NumberFormat getNumberFormat() {
		// parseNumberValue uses this format for parsing.
		NumberFormat numberFormat = NumberFormat.getIntegerInstance(I18nMessageUtility.getCurrentLocale());
		return numberFormat;
	}

	// --------------------------------------------------------------------------------------------
	// sub component creation
	// --------------------------------------------------------------------------------------------

	
	/**
	 * Create a Combobox, using {@link CellEditorComponentCreator#createComboBox(String, Object[])}
	 * 
	 * @param name - unique component name
	 * @param choiceElementArray - value range of the Combobox
	 * @return new combobox
	 */
	protected JComboBox createComboBox(String name, Object[] choiceElementArray) {
		return componentCreator.createComboBox(name, choiceElementArray);
	}
	
	
	/**
	 * Create {@link JLabel} showing the localized text of the given message id.
	 *
	 * @param labelMsgId - message id in the "ui_CellEditors" message pack
	 * @return new {@link JLabel}
	 */
	protected JLabel createLabel(String labelMsgId) {
		String localizedMessage = I18nMessageUtility.getLocalizedMessage("ui_CellEditors", labelMsgId); //$NON-NLS-1$
		return componentCreator.createLabelWithLocalizedText(localizedMessage, false);
	}
	
	

	
	/**
	 * Create an editable numeric field, using {@link CellEditorComponentCreator#createNumericField(String, NumberFormat, int, String, boolean, String)}
	 * 
	 * @param name - unique component name
	 * @param maxLength - maximum input length
	 * @return new editable numeric field
	 */
	protected JFormattedTextField createNumericField(String name, int maxLength) {
		// No format is given here; parsing goes through getNumberFormat instead.
		JFormattedTextField numericField = componentCreator.createNumericField(name, null, maxLength, null, false, null);
		return numericField;
	}

	// --------------------------------------------------------------------------------------------
	// custom style extraction
	// --------------------------------------------------------------------------------------------
	
	private int getContainedNumberMaxLength() {
		// Every level uses the length of the level-1 content property as its input limit.
		return ExtendedBeanUtility.getExtendedBeanInfo("com.talvaria.mes.services.s88.impl.recipe.MESMaterialParameter") //$NON-NLS-1$
				.getExtendedPropertyDescriptor("packagingLevelContent1") //$NON-NLS-1$
				.getDataDictionaryElement().getLength(); // always Level 1
	}



	// --------------------------------------------------------------------------------------------
	// custom component creation
	// --------------------------------------------------------------------------------------------

	/**
	 * Create an editable checkbox, using {@link CellEditorComponentCreator#createCheckBox(String)}
	 * 
	 * @param name - unique component name
	 * @return new editable checkbox field
	 */
	protected JCheckBox createCheckBox(String name) {
		return componentCreator.createCheckBox(name);
	}



	// --------------------------------------------------------------------------------------------
	// inner classes
	// --------------------------------------------------------------------------------------------

	private class PackagingLevelMeaningSelectionListener implements ItemListener {

		@Override
		public void itemStateChanged(ItemEvent e) {
			// A combo change also fires DESELECTED for the previous item; only the new selection
			// matters here.
			if (e.getStateChange() == ItemEvent.SELECTED &&
					((JComponent)e.getSource()).equals(meaningField)) {
				IMESChoiceElement choiceElement = MESChoiceListHelper.getChoiceElement("PackagingLevel", PACKAGING_LEVEL_NA_CHOICE); //$NON-NLS-1$
				ChoiceElementWrapper selectedItem = (ChoiceElementWrapper) meaningField.getSelectedItem();
				IMESChoiceElement element = null;
				if (selectedItem != null) {
					element = selectedItem.getChoiceElement();
				}
				// Choosing "NotApplicable" resets the other fields but keeps the meaning itself
				// selected.
				if (element != null && element.equals(choiceElement)) {
					clearContents();
				}
			}
		}

	}
}
