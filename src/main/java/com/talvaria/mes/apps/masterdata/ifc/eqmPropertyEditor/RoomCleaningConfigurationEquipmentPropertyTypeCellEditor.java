/*
 * Provides a grid cell editor for a room cleaning equipment property type, whose popup lists
 * cleaning rules one per row, each with a check box marking the rule active. register() adds a
 * factory for the type to EquipmentPropertyEditorManager, and createPopupPanel builds the panel.
 * The panel's setup and its transferDataFromEditedObjectToUI both branch on the same test: a new
 * type with an empty stored value shows every rule known to RoomCleaningRulesEvaluator, unchecked,
 * while any other type shows the rules parsed from its stored string. Saving writes one
 * rule/active pair per row back into the type's string value.
 */
package com.talvaria.mes.apps.masterdata.ifc.eqmPropertyEditor;

import com.talvaria.mes.clientfw.commons.ifc.grid.editor.IMESCellEditorFactory;
import com.talvaria.mes.commons.base.ifc.i18n.I18nMessageUtility;
import com.talvaria.mes.services.eqm.ifc.cleaning.IRoomCleaningRule;
import com.talvaria.mes.services.eqm.ifc.cleaning.RoomCleaningRulesEvaluator;
import com.talvaria.mes.services.s88equipment.ifc.EnumEqmPropertyTechnicalType;
import com.talvaria.mes.services.s88equipment.ifc.EnumEqmPropertyTypeUsage;
import com.talvaria.mes.services.s88equipment.ifc.IMESEquipmentPropertyType;
import com.talvaria.mes.services.s88equipment.ifc.technical.RoomCleaningEquipmentPropertyType;

import edu.umd.cs.findbugs.annotations.SuppressFBWarnings;

import java.util.ArrayList;
import java.util.List;

import javax.swing.CellEditor;
import javax.swing.JLabel;
import javax.swing.JTextArea;

import org.apache.commons.lang3.StringUtils;

public class RoomCleaningConfigurationEquipmentPropertyTypeCellEditor
		extends AbstractEquipmentPropertyTypeCellEditorWithPopup<IMESEquipmentPropertyType<String>> {

	private static final long serialVersionUID = 1L;

	@Override
	protected AbstractEquipmentPropertyTypeCellEditorPopupPanel<IMESEquipmentPropertyType<String>> createPopupPanel(
			final IMESEquipmentPropertyType<String> propertyTypeToEdit) {
		return new RoomCleaningConfigurationEquipmentPropertyTypePopupPanel(propertyTypeToEdit, getHelpMsgID(),
				this.hasReadOnlyStyle());
	}

	@Override
	protected String getHelpNameDatatype() {
		return EnumEqmPropertyTechnicalType.CLEANING_RULES.getMeaning();
	}

	@Override
	protected String getHelpMsgID() {
		String valuePropertyTypeID = isEditingPropertyType() ? "PropertyType" : "Property";
		// Same key scheme as the property editor, e.g. editing a type gives "PropertyType_Editor_"
		// + meaning + "_PropertyType".
		return "PropertyType_Editor_" + getHelpNameDatatype() + "_" + valuePropertyTypeID;
	}

	@Override
	public boolean isEditorStyleSupported(int style) {
		return true;
	}

	public static void register() {
		// Registers for the property type rather than for a property, under SPECIFICATION usage;
		// each create() returns a new editor.
		EquipmentPropertyEditorManager.registerCellEditorFactoryForPropertyType(new IMESCellEditorFactory() {
			@Override
			public CellEditor create() {
				return new RoomCleaningConfigurationEquipmentPropertyTypeCellEditor();
			}
		}, RoomCleaningEquipmentPropertyType.class, EnumEqmPropertyTypeUsage.SPECIFICATION);
	}

	@SuppressFBWarnings(value = "SIC_INNER_SHOULD_BE_STATIC", justification = "Intentionally not static")
	protected class RoomCleaningConfigurationEquipmentPropertyTypePopupPanel
			extends AbstractRoomCleaningConfigurationPopupPanel<IMESEquipmentPropertyType<String>> {

		private static final long serialVersionUID = 1L;

		/**
		 * One check box per rule row, aligned by index with the inherited bean name and text area
		 * lists; its state is set and read as a Boolean through setSelectedWithNull and
		 * isSelectedWithNull.
		 */
		private List<CheckBoxWithKeepingNull> ruleCheckBox;
		private JLabel cleaningRuleCheckBoxTitle;

		private static final String TITLE_ACTIVE_MSG_ID = "CellEditor_RoomCleaningConfiguration_Active_Label";
		private static final String MARATHON_CLEANING_RULE_CHECKBOX = "cleaningRuleCheckBox";

		@SuppressFBWarnings(value = "SIC_INNER_SHOULD_BE_STATIC", justification = "Intentionally not static")
		public RoomCleaningConfigurationEquipmentPropertyTypePopupPanel(
				final IMESEquipmentPropertyType<String> propertyTypeToEdit, final String helpMsgId,
				final boolean isCompletelyReadOnly) {
			super(propertyTypeToEdit, helpMsgId, isCompletelyReadOnly);
			setupPanel();
		}

		private void setupPanel() {
			IMESEquipmentPropertyType<String> property = getEditedObject();
			setTitle(I18nMessageUtility.getLocalizedMessage("ui_MasterDataEditor",
					"CellEditor_RoomCleaningConfiguration_Title", new String[] { property.getIdentifier() }));
			int currentLine = 0;
			addTitleLineToPanel(currentLine++);
			// A type is treated as new only while its stored string is empty;
			// transferDataFromEditedObjectToUI repeats this test, so the rows and the way they are
			// filled come from the same source.
			if (property.isNew() && StringUtils.isEmpty(property.getStringValue())) {
				setupPanelForNewObject(currentLine);
			} else {
				setupPanelForChangingObject(currentLine);
			}
		}

		private void addTitleLineToPanel(final int indexLine) {
			this.cleaningRuleBeanNames = new ArrayList<>();
			this.cleaningRuleTextArea = new ArrayList<>();
			// The row lists are created here, so this must run before any rule row is added.
			this.ruleCheckBox = new ArrayList<>();
			this.cleaningRuleTextAreaTitle = new JLabel(I18nMessageUtility
					.getLocalizedMessage("ui_MasterDataEditor", "CellEditor_RoomCleaningConfiguration_Rule_Label"));
			this.cleaningRuleCheckBoxTitle = new JLabel(I18nMessageUtility
					.getLocalizedMessage("ui_MasterDataEditor", TITLE_ACTIVE_MSG_ID));
			addTwoComponentsInOneLine(cleaningRuleTextAreaTitle, cleaningRuleCheckBoxTitle, this, indexLine);
		}

		private void addRuleLineToPanel(final String cleaningRuleBeanName, final int indexRule, final int indexLine) {
			// Appends to the three parallel lists together, keeping index i aligned; indexLine is
			// one ahead of indexRule because row 0 holds the titles.
			this.cleaningRuleBeanNames.add(cleaningRuleBeanName);
			JTextArea ruleTextArea = createTextArea("cleaningRuleTextArea" + indexRule);
			this.cleaningRuleTextArea.add(ruleTextArea);
			CheckBoxWithKeepingNull ruleJCheckBox = createCheckBoxWithKeepingNull(
					MARATHON_CLEANING_RULE_CHECKBOX + indexRule);
			this.ruleCheckBox.add(ruleJCheckBox);
			addTwoComponentsInOneLine(ruleTextArea, ruleJCheckBox, this, indexLine);
		}

		private void setupPanelForNewObject(final int indexLine) {
			// Uses each rule's implementation class name as its bean name, in the evaluator's
			// order.
			List<IRoomCleaningRule> cleaningRules = RoomCleaningRulesEvaluator.getRoomCleaningRules();
			int maxRuleCount = cleaningRules.size();
			int indexLineActual = indexLine;
			for (int i = 0; i < maxRuleCount; i++) {
				addRuleLineToPanel(cleaningRules.get(i).getImplementationClassName(), i, indexLineActual++);
			}
		}

		private void setupPanelForChangingObject(final int indexLine) {
			IMESEquipmentPropertyType<String> property = getEditedObject();
			String value = property.getStringValue();
			RoomCleaningEquipmentPropertyType rules = (RoomCleaningEquipmentPropertyType) property
					.getTechnicalEquipmentPropertyType();
			List<RoomCleaningEquipmentPropertyType.RuleAndActive> rulesAndActive = rules
					.transformStringToRuleAndActive(value);
			int indexLineActual = indexLine;
			// One row per stored entry, whether active or not.
			for (int i = 0; i < rulesAndActive.size(); i++) {
				addRuleLineToPanel(rulesAndActive.get(i).getBeanName(), i, indexLineActual++);
			}
		}

		private CheckBoxWithKeepingNull createCheckBoxWithKeepingNull(String marathonname) {
			CheckBoxWithKeepingNull checkboxWithKeepingNull = new CheckBoxWithKeepingNull();
			checkboxWithKeepingNull.setName(marathonname);
			// The box is disabled in read-only mode.
			checkboxWithKeepingNull.setEnabled(isReadOnly ? false : true);
			return checkboxWithKeepingNull;
		}

		private void initFieldsForNewObject() {
			IMESEquipmentPropertyType<String> property = getEditedObject();
			RoomCleaningEquipmentPropertyType rules = (RoomCleaningEquipmentPropertyType) property
					.getTechnicalEquipmentPropertyType();

			// Fills rows from the type's default rule string and leaves every box unchecked; row i
			// is filled from default entry i, so the default list has to match the evaluator's
			// rule list in order and must not be longer.
			List<RoomCleaningEquipmentPropertyType.RuleAndActive> rulesAndActive = rules
					.transformStringToRuleAndActive(((RoomCleaningEquipmentPropertyType) property
							.getTechnicalEquipmentPropertyType()).getDefaultRuleAndActiveAsString());
			for (int i = 0; i < rulesAndActive.size(); i++) {
				RoomCleaningEquipmentPropertyType.RuleAndActive ruleAndActive = rulesAndActive.get(i);
				cleaningRuleTextArea.get(i).setText(rules.getLocalizedName(ruleAndActive.getBeanName()));

				ruleCheckBox.get(i).setSelectedWithNull(false);
			}
			alignAllTextAreaFields();
		}

		private void initFieldsForChangingObject() {
			IMESEquipmentPropertyType<String> property = getEditedObject();
			RoomCleaningEquipmentPropertyType rules = (RoomCleaningEquipmentPropertyType) property
					.getTechnicalEquipmentPropertyType();
			List<RoomCleaningEquipmentPropertyType.RuleAndActive> rulesAndActive = rules
					.transformStringToRuleAndActive(property.getStringValue());
			for (int i = 0; i < rulesAndActive.size(); i++) {
				RoomCleaningEquipmentPropertyType.RuleAndActive ruleAndActive = rulesAndActive.get(i);
				// Finds the row by bean name rather than by position; each stored name already has
				// a row because setup parsed the same string, whereas an unknown name would give
				// index -1 and get would throw.
				int indexRuleBeanNameToset = cleaningRuleBeanNames.indexOf(ruleAndActive.getBeanName());
				Boolean activeToSet = ruleAndActive.getActive();
				ruleCheckBox.get(indexRuleBeanNameToset).setSelectedWithNull(activeToSet);
				String ruleToEditString = rules.getLocalizedName(ruleAndActive.getBeanName());
				cleaningRuleTextArea.get(indexRuleBeanNameToset).setText(ruleToEditString);
			}
			alignAllTextAreaFields();
		}

		@Override
		protected void transferDataFromEditedObjectToUI() {
			IMESEquipmentPropertyType<String> property = getEditedObject();
			if (property.isNew() && StringUtils.isEmpty(property.getStringValue())) {
				initFieldsForNewObject();
			} else {
				initFieldsForChangingObject();
			}
		}

		@Override
		protected void transferDataFromUIToEditedObject() {
			IMESEquipmentPropertyType<String> property = getEditedObject();
			RoomCleaningEquipmentPropertyType rules = (RoomCleaningEquipmentPropertyType) property
					.getTechnicalEquipmentPropertyType();
			List<RoomCleaningEquipmentPropertyType.RuleAndActive> rulesAndActive = new ArrayList<>();
			// Builds one pair per row, in row order, from each box's Boolean state, then replaces
			// the type's string value with their serialized form.
			int maxCount = cleaningRuleBeanNames.size();
			for (int i = 0; i < maxCount; i++) {
				rulesAndActive.add(new RoomCleaningEquipmentPropertyType.RuleAndActive(cleaningRuleBeanNames.get(i),
						ruleCheckBox.get(i).isSelectedWithNull()));
			}
			property.setStringValue(rules.transformRuleAndActiveToString(rulesAndActive));
		}
	}
}
