/*
 * Provides a grid cell editor for a room cleaning equipment property, whose popup panel lists
 * cleaning rules one per row, each with a combo box for choosing a cleaning demand. register()
 * adds a factory to EquipmentPropertyEditorManager so that each create() yields a fresh editor,
 * and createPopupPanel builds the panel for the edited property. The panel's constructor lays out
 * a title row and then the rule rows, taken from the property type's active rules for a new
 * property or from the property's own stored value otherwise. The transfer methods copy the stored
 * rule/demand string into the widgets and back, using the same localized demand labels in the
 * combo boxes and in a label-to-meaning map.
 */
package com.talvaria.mes.apps.masterdata.ifc.eqmPropertyEditor;

import com.talvaria.mes.clientfw.commons.ifc.grid.editor.IMESCellEditorFactory;
import com.talvaria.mes.commons.base.ifc.choicelist.IMESChoiceElement;
import com.talvaria.mes.commons.base.ifc.choicelist.MESChoiceListLabels;
import com.talvaria.mes.commons.base.ifc.i18n.I18nMessageUtility;
import com.talvaria.mes.services.eqm.ifc.cleaning.CleaningDemand;
import com.talvaria.mes.services.s88equipment.ifc.EnumEqmPropertyTechnicalType;
import com.talvaria.mes.services.s88equipment.ifc.EnumEqmPropertyTypeUsage;
import com.talvaria.mes.services.s88equipment.ifc.IMESEquipmentProperty;
import com.talvaria.mes.services.s88equipment.ifc.IMESEquipmentPropertyType;
import com.talvaria.mes.services.s88equipment.ifc.technical.RoomCleaningEquipmentPropertyType;

import edu.umd.cs.findbugs.annotations.SuppressFBWarnings;

import java.awt.Dimension;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.swing.CellEditor;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JTextArea;

public class RoomCleaningConfigurationEquipmentPropertyCellEditor
		extends AbstractEquipmentPropertyTypeCellEditorWithPopup<IMESEquipmentProperty> {

	private static final long serialVersionUID = 1L;

	/**
	 * Null stands for an unset demand; the paired string is the localized no-choice label from
	 * MESChoiceListLabels, computed once when the class loads.
	 */
	public static final IMESChoiceElement UNDEFINED_CLEANING_DEMAND = null;
	public static final String UNDEFINED_CLEANING_DEMAND_LOCALIZED = MESChoiceListLabels.getLocalizedNoChoiceEntry();

	/**
	 * Accepts every editor style, including read-only, which createPopupPanel passes on to the
	 * panel through hasReadOnlyStyle().
	 */
	@Override
	public boolean isEditorStyleSupported(int style) {
		return true;
	}

	@Override
	protected String getHelpMsgID() {
		// Builds the help key from the datatype meaning and the edit mode, e.g. editing a property
		// gives "PropertyType_Editor_" + meaning + "_Property", while editing a type ends in
		// "_PropertyType".
		String valuePropertyTypeID = isEditingPropertyType() ? "PropertyType" : "Property";
		return "PropertyType_Editor_" + getHelpNameDatatype() + "_" + valuePropertyTypeID;
	}

	@Override
	protected String getHelpNameDatatype() {
		return EnumEqmPropertyTechnicalType.CLEANING_RULES.getMeaning();
	}

	@Override
	protected AbstractEquipmentPropertyTypeCellEditorPopupPanel<IMESEquipmentProperty> createPopupPanel(
			final IMESEquipmentProperty eqmPropertyToEdit) {
		return new RoomCleaningConfigurationEquipmentPropertyPopupPanel(eqmPropertyToEdit, getHelpMsgID(),
				this.hasReadOnlyStyle());
	}

	/**
	 * Registers for RoomCleaningEquipmentPropertyType properties under SPECIFICATION usage; each
	 * create() call returns a new editor instance, so no editor state is shared between cells.
	 */
	public static void register() {
		EquipmentPropertyEditorManager.registerCellEditorFactoryForProperty(new IMESCellEditorFactory() {
			@Override
			public CellEditor create() {
				return new RoomCleaningConfigurationEquipmentPropertyCellEditor();
			}
		}, RoomCleaningEquipmentPropertyType.class, EnumEqmPropertyTypeUsage.SPECIFICATION);
	}

	@SuppressFBWarnings(value = "SIC_INNER_SHOULD_BE_STATIC", justification = "Intentionally not static")
	protected class RoomCleaningConfigurationEquipmentPropertyPopupPanel
			extends AbstractRoomCleaningConfigurationPopupPanel<IMESEquipmentProperty> {

		private static final long serialVersionUID = 1L;

		private static final String TITLE_DEMAND_MSG_ID = "CellEditor_RoomCleaningConfiguration_Demand_Label";

		/**
		 * One combo box per rule row, in the same order as the inherited cleaningRuleBeanNames and
		 * cleaningRuleTextArea lists, so index i in each list describes the same rule.
		 */
		private List<JComboBox> cleaningRuleComboBox;
		/**
		 * Prefix for combo box component names; the rule index is appended, giving names such as
		 * cleaningRuleComboBox0.
		 */
		private static final String MARATHON_CLEANING_RULE_COMBOBOX = "cleaningRuleComboBox";

		/**
		 * Maps each localized demand label shown in the combo boxes to that demand's meaning, so a
		 * selection can be turned back into a choice element; the missing-value label maps to
		 * null.
		 */
		private Map<String, String> cleaningDemandMap;
		private JLabel cleaningRuleComboBoxTitle;

		public RoomCleaningConfigurationEquipmentPropertyPopupPanel(final IMESEquipmentProperty eqmPropertyToEdit,
				final String helpMsgId, final boolean isCompletelyReadOnly) {
			super(eqmPropertyToEdit, helpMsgId, isCompletelyReadOnly);
			// Layout runs after the superclass constructor has stored the edited object, which
			// setupPanel reads.
			setupPanel();
		}

		/**
		 * Built from the same sources and under the same parent-class condition as
		 * initializeDemandComboBoxWithDefaults, so every combo item has a key here; if two demands
		 * share a localized label, the later one overwrites the earlier mapping.
		 */
		private void initializeCleaningDemandMap(final IMESEquipmentProperty eqmPropertyToEdit) {
			this.cleaningDemandMap = new HashMap<>();
			List<IMESChoiceElement> cleaningDemands = CleaningDemand.getAllCleaningDemands();
			// only a child equipment class gets the entry for a missing value, mapped to no demand
			if (eqmPropertyToEdit.getParentEquipmentClass() != null) {
				String emptyCleaningDemandLocalized = I18nMessageUtility.getLocalizedMessage("ui_Common",
						"MissingExpectedValue_Label");
				cleaningDemandMap.put(emptyCleaningDemandLocalized, null);
			}
			Iterator<IMESChoiceElement> cleaningDemandIterator = cleaningDemands.iterator();
			while (cleaningDemandIterator.hasNext()) {
				IMESChoiceElement cleaningDemand = cleaningDemandIterator.next();
				String nameOfDemand = cleaningDemand.getLocalizedMessage();
				String valueOfDemand = cleaningDemand.getMeaning();
				cleaningDemandMap.put(nameOfDemand, valueOfDemand);
			}
		}

		@Override
		protected void transferDataFromEditedObjectToUI() {
			// Parses the property's own stored string into rule/demand pairs and fills row i from
			// pair i; for a new property the rule names come from the panel's bean names instead.
			IMESEquipmentProperty property = getEditedObject();
			String value = property.getStringValue();
			RoomCleaningEquipmentPropertyType rules = (RoomCleaningEquipmentPropertyType) property
					.getEquipmentPropertyType().getTechnicalEquipmentPropertyType();
			List<RoomCleaningEquipmentPropertyType.RuleAndDemand> rulesAndActive = rules.transformStringToRuleAndDemand(value );
			// a new object shows all rules added to the panel, otherwise only the stored rules are shown
			int maxCount = property.isNew() ? cleaningRuleBeanNames.size() : rulesAndActive.size();
			for (int i = 0; i < maxCount; i++) {
				String ruleToEditString = cleaningRuleBeanNames.get(i);
				String localizedName = property.isNew() ? rules.getLocalizedName(ruleToEditString)
						: rules.getLocalizedName(rulesAndActive.get(i).getBeanName());
				cleaningRuleTextArea.get(i).setText(localizedName);
				// Rows past the end of the stored list get a null demand, so a new property with
				// three rows and one stored pair shows that pair's demand in row 0 and the none
				// demand in rows 1 and 2.
				IMESChoiceElement ruleDemand = i < rulesAndActive.size() ? rulesAndActive.get(i).getDemand() : null;
				// A new property with no demand shows the none demand, an existing property with
				// no demand shows the undefined label, and otherwise the demand's own localized
				// text is selected.
				String localizedDemand = property.isNew() && ruleDemand == null
						? CleaningDemand.NONE_CLEANING_DEMAND.getLocalizedMessage()
						: ruleDemand == null ? RoomCleaningEquipmentPropertyType.UNDEFINED_CLEANING_DEMAND_LOCALIZED
								: ruleDemand.getLocalizedMessage();
				cleaningRuleComboBox.get(i).setSelectedItem(localizedDemand);
			}
			alignAllTextAreaFields();
		}

		@Override
		protected void transferDataFromUIToEditedObject() {
			IMESEquipmentProperty property = getEditedObject();
			RoomCleaningEquipmentPropertyType rules = (RoomCleaningEquipmentPropertyType) property
					.getEquipmentPropertyType().getTechnicalEquipmentPropertyType();
			List<RoomCleaningEquipmentPropertyType.RuleAndDemand> rulesAndActive = new ArrayList<>();
			// Writes one pair per panel row, in row order, so the stored value has exactly as many
			// entries as the panel has rows.
			int maxCount = cleaningRuleBeanNames.size();
			for (int i = 0; i < maxCount; i++) {
				String beanName = cleaningRuleBeanNames.get(i);
				String selectedBox = (String) cleaningRuleComboBox.get(i).getSelectedItem();
				// the selected box contains the full localized text so we have to map back to the demand meaning
				String selectedMeaning = cleaningDemandMap.get(selectedBox);
				// and now we transfer from meaning back to the Choice element
				IMESChoiceElement demand = selectedMeaning == null ? null : CleaningDemand.getChoiceElement(selectedMeaning);
				rulesAndActive.add(new RoomCleaningEquipmentPropertyType.RuleAndDemand(beanName, demand));
			}
			// Replaces the property's stored value with the serialized pairs.
			property.setStringValue(rules.transformRuleAndDemandToString(rulesAndActive));
		}

		private void addRuleLineToPanel(final String cleaningRuleBeanName, final int indexRule, final int indexLine) {

			Dimension dim = new Dimension(350, 32);
			// Appends to all three parallel lists together so index i stays aligned; indexRule
			// names the components, and indexLine is the grid row, one ahead because row 0 holds
			// the titles.
			this.cleaningRuleBeanNames.add(cleaningRuleBeanName);
			JTextArea ruleTextArea = createTextArea("cleaningRuleTextArea" + indexRule);
			this.cleaningRuleTextArea.add(ruleTextArea);
			ruleTextArea.setPreferredSize(dim);
			JComboBox demandComboBox = createComboBox(MARATHON_CLEANING_RULE_COMBOBOX + indexRule);
			this.cleaningRuleComboBox.add(demandComboBox);
			// Items are added here, before transferDataFromEditedObjectToUI selects a label in the
			// box.
			initializeDemandComboBoxWithDefaults(demandComboBox);
			addTwoComponentsInOneLine(ruleTextArea, demandComboBox, this, indexLine);
		}

		private void setupPanelForNewObject(final int indexLine) {
			IMESEquipmentPropertyType propertyType = getEditedObject().getEquipmentPropertyType();
			// Reads the rule list of the property type rather than of the property, since the rows
			// for a new property come from the type's rules.
			String ruleAsString = propertyType.getStringValue();
			RoomCleaningEquipmentPropertyType rules = (RoomCleaningEquipmentPropertyType) propertyType
					.getTechnicalEquipmentPropertyType();
			List<RoomCleaningEquipmentPropertyType.RuleAndActive> rulesAndActive = rules
					.transformStringToRuleAndActive(ruleAsString);
			int indexLineActual = indexLine;
			int indexRuleActual = 0;
			// on setting demands only the active are interesting
			for (RoomCleaningEquipmentPropertyType.RuleAndActive rule : rulesAndActive) {
				// Both counters advance only for active rules, so rows and component names stay
				// contiguous: with A active, B inactive and C active, A goes to row 1 with index 0
				// and C to row 2 with index 1.
				if (rule.getActive()) {
					addRuleLineToPanel(rule.getBeanName(), indexRuleActual++, indexLineActual++);
				}
			}
		}

		private void setupPanelForChangingObject(final int indexLine) {
			IMESEquipmentProperty property = getEditedObject();
			String value = property.getStringValue();
			RoomCleaningEquipmentPropertyType rules = (RoomCleaningEquipmentPropertyType) property
					.getEquipmentPropertyType().getTechnicalEquipmentPropertyType();
			List<RoomCleaningEquipmentPropertyType.RuleAndDemand> rulesAndDemands = rules
					.transformStringToRuleAndDemand(value);
			int indexLineActual = indexLine;
			int indexRuleActual = 0;
			// Every stored rule gets a row, whatever its demand.
			for (RoomCleaningEquipmentPropertyType.RuleAndDemand rule : rulesAndDemands) {
				addRuleLineToPanel(rule.getBeanName(), indexRuleActual++, indexLineActual++);
			}
		}

		private void setupPanel() {
			IMESEquipmentProperty property = getEditedObject();
			setTitle(I18nMessageUtility.getLocalizedMessage("ui_MasterDataEditor",
					"CellEditor_RoomCleaningConfiguration_Title", new String[] { property.getIdentifier() }));
			int currentLine = 0;
			addTitleLineToPanel(currentLine++);
			initializeCleaningDemandMap(property);
			// New properties take their rows from the type's active rules and existing ones from
			// their stored value; transferDataFromEditedObjectToUI uses the same isNew split when
			// it picks the row count.
			if (property.isNew()) {
				setupPanelForNewObject(currentLine);
			} else {
				setupPanelForChangingObject(currentLine);
			}
		}

		private void addTitleLineToPanel(final int indexLine) {
			this.cleaningRuleBeanNames = new ArrayList<>();
			this.cleaningRuleTextArea = new ArrayList<>();
			this.cleaningRuleComboBox = new ArrayList<>();
			this.cleaningRuleTextAreaTitle = new JLabel(I18nMessageUtility
					.getLocalizedMessage("ui_MasterDataEditor", "CellEditor_RoomCleaningConfiguration_Rule_Label"));
			this.cleaningRuleComboBoxTitle = new JLabel(I18nMessageUtility
					.getLocalizedMessage("ui_MasterDataEditor", TITLE_DEMAND_MSG_ID));
			addTwoComponentsInOneLine(cleaningRuleTextAreaTitle, cleaningRuleComboBoxTitle, this, indexLine);
		}

		private void initializeDemandComboBoxWithDefaults(final JComboBox jComboBox) {
			List<IMESChoiceElement> cleaningDemands = CleaningDemand.getAllCleaningDemands();
			// only a child equipment class gets the entry for a missing value
			if (getEditedObject().getParentEquipmentClass() != null) {
				String emptyCleaningDemandLocalized = I18nMessageUtility.getLocalizedMessage("ui_Common",
						"MissingExpectedValue_Label");
				jComboBox.addItem(emptyCleaningDemandLocalized);
			}
			Iterator<IMESChoiceElement> cleaningDemandIterator = cleaningDemands.iterator();
			while (cleaningDemandIterator.hasNext()) {
				IMESChoiceElement cleaningDemand = cleaningDemandIterator.next();
				jComboBox.addItem(cleaningDemand.getLocalizedMessage());
			}

		}

		private JComboBox createComboBox(final String name) {

			JComboBox combobox = new JComboBox();
			combobox.setName(name);
			// The box is disabled in read-only mode, so its selection cannot be changed there.
			combobox.setEnabled(isReadOnly ? false : true);
			return combobox;
		}

	}

}
