package com.talvaria.mes.apps.masterdata.ifc.eqmPropertyEditor;

import com.datasweep.compatibility.client.UnitOfMeasure;
import com.datasweep.plantops.common.measuredvalue.IUnitOfMeasure;
import com.talvaria.mes.commons.base.ifc.choicelist.IMESChoiceElement;
import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.commons.base.ifc.functional.UnitOfMeasureHelper;
import com.talvaria.mes.services.s88equipment.ifc.IMESEquipmentPropertyType;
import com.talvaria.mes.services.s88equipment.ifc.TagDefinition;
import com.talvaria.mes.services.s88equipment.ifc.exceptions.S88EquEmptyTagIdentifierException;
import com.talvaria.mes.services.s88equipment.ifc.exceptions.S88NonUniqueIdentifierException;
import com.talvaria.mes.services.s88equipment.ifc.exceptions.S88UnsupportedLiveDataTypeException;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.ArrayList;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;

/**
 * This class is a base for popups editing the EqmPropertyType.
 */
public abstract class AbstractNumberPropertyTypeForAutomationPopupPanel<T, NumberType extends Number> extends AbstractEquipmentPropertyTypeCellEditorPopupPanel<T> {

	private static final long	serialVersionUID			= 1L;

	/**
	 * Label of the value component.
	 */
	protected JLabel			valueLabel;

	/**
	 * Label of the min value component.
	 */
	protected JLabel			valueMinLabel;

	/**
	 * Label of the max value component.
	 */
	protected JLabel			valueMaxLabel;

	/**
	 * Label of the UoM component.
	 */
	protected JLabel			unitOfMeasureLabel;

	/**
	 * The value component enabled/disabled check box.
	 */
	protected JCheckBox			cbValueEnabled;

	/**
	 * The min value component enabled/disabled check box.
	 */
	protected JCheckBox			cbMinValueEnabled;

	/**
	 * The max value component enabled/disabled check box.
	 */
	protected JCheckBox			cbMaxValueEnabled;

	/**
	 * The UoM component.
	 */
	protected JComboBox			unitOfMeasureField;

	/**
	 * Border (top) of the panel.
	 */
	private static final int	PANEL_BORDER_TOP			= 10;

	/**
	 * Border (bottom) of the panel.
	 */
	private static final int	PANEL_BORDER_BOTTOM			= 5;

	/**
	 * Border (left) of the panel.
	 */
	private static final int	PANEL_BORDER_LEFT			= 5;

	/**
	 * Border (right) of the panel.
	 */
	private static final int	PANEL_BORDER_RIGHT			= 5;

	/**
	 * Field initializers run after the super constructor returns, so getEditedObject() is
	 * available here and propertyType is set before the constructor body uses it. The edited
	 * object must be an IMESEquipmentPropertyType, or construction fails with ClassCastException.
	 */
	private IMESEquipmentPropertyType	propertyType = (IMESEquipmentPropertyType) getEditedObject();

	/**
	 * Constructor
	 * 
	 * @param objectToEdit
	 *            T, the object to be edited.
	 */
	public AbstractNumberPropertyTypeForAutomationPopupPanel(final T objectToEdit, final String helpMsgId, final boolean isCompletelyReadOnly, final String marathonName) {
		// invoke super class constructor,
		super(objectToEdit, helpMsgId, isCompletelyReadOnly);
		setName(marathonName);
		
		// sets its titel,
		final IMESEquipmentPropertyType equipmentPropertyType = propertyType;
		setTitle(AbstractDecimalEquipmentPropertyTypeCellEditor.getPopupTitle(equipmentPropertyType.getLiveDateType(), equipmentPropertyType.getIdentifier()));

		// and creates the UI for this panel
		createUI();
	}

	/**
	 * Creates the UI for this panel.
	 */
	private void createUI() {
		// fill out the panel
		int y = 0;

		// Each create step returns the next free row: header in row 0, value in row 1, min in row
		// 2, max in row 3.
		setLayout();

		// 1. the enabled label
		y = createEnabledLabel(y);

		// 2. the value group
		y = createValueAndUom(y);

		// 3. the min value group
		y = createMin(y);

		// 4. the max value group
		y = createMax(y);

		// Must run after all check boxes and labels exist. The boxes start unselected, so the
		// value labels start disabled until transferDataFromEditedObjectToUI selects boxes.
		updateSensitivity();
	}

	/**
	 * Sets the layout of the panel
	 */
	private void setLayout() {
		// sets a colorless border,
		setBorder(BorderFactory.createEmptyBorder(PANEL_BORDER_TOP, PANEL_BORDER_LEFT, PANEL_BORDER_BOTTOM, PANEL_BORDER_RIGHT));

		// creates a layout manager.
		setLayout(new GridBagLayout());
	}

	/**
	 * Creates the enabled/disabled label.
	 * 
	 * @param yPos
	 *            the zero-based row (y coordinate) in the GridBagLayout.
	 * 
	 * @return the last occupied row.
	 */
	private int createEnabledLabel(final int yPos) {
		int y = yPos;

		final JLabel enabledLabel = createLabel("CellEditor_ValuesEnabled_Label");
		enabledLabel.setEnabled(!isCompletelyReadOnly());

		// Column 1 holds the check boxes of the rows below, so the header is centered above them.
		add(enabledLabel, createCenterConstraint(1, y++));

		return y;
	}

	/**
	 * Creates the value group (label and formatted text field for number values and unit of measure label and field).
	 * 
	 * @param yPos
	 *            the zero-based row (y coordinate) in the GridBagLayout.
	 * 
	 * @return the last occupied row.
	 */
	private int createValueAndUom(final int yPos) {
		int y = yPos;
		int x = 0;
		// creates the value label
		valueLabel = createLabel("CellEditor_Value_Label", true);
		// Value row columns: 0 label, 1 check box, 2 UoM label, 3 UoM combo.
		GridBagConstraints constraint = createUIConstraints(x++, y, 0.0d);
		add(valueLabel, constraint);

		// creates the enabled check box
		cbValueEnabled = new JCheckBox();
		cbValueEnabled.setName("checkBoxValue");
		if (!isCompletelyReadOnly()) {
			// Listeners are only added when editable. In read-only mode the boxes are disabled and
			// the labels stay disabled.
			cbValueEnabled.addItemListener(new FieldStateControllerItemListener(cbValueEnabled, valueLabel));
		}
		// The spacer added next shares cell (1, y) with this check box and carries the only
		// non-zero weight, so column 1 takes any extra width.
		add(cbValueEnabled, createCenterConstraint(x, y, 0.0d));

		// horizontal spacer
		add(createLargeSpacerPanel(), createUIConstraints(x++, y, 1.0d));

		// the UoM label
		unitOfMeasureLabel = createLabel("CellEditor_UoM_Label", true);
		add(unitOfMeasureLabel, createUIConstraints(x++, y, 0.0d));

		// the uom field
		unitOfMeasureField = createComboBox("Combobox_uom", UnitOfMeasureHelper.getAllUnitOfMeasures().toArray());
		add(unitOfMeasureField, createUIConstraints(x++, y, 0.0d));
		y++;

		return y;
	}

	/**
	 * Creates the min group (label and formatted text field min number values.
	 * 
	 * @param yPos
	 *            the zero-based row (y coordinate) in the GridBagLayout.
	 * 
	 * @return the last occupied row.
	 */
	private int createMin(final int yPos) {
		int y = yPos;
		int x = 0;

		// creates the min value label
		valueMinLabel = createLabel("CellEditor_Min_Label", true);
		add(valueMinLabel, createUIConstraints(x++, y));

		// creates the enabled check box
		cbMinValueEnabled = new JCheckBox();
		cbMinValueEnabled.setName("checkBoxMinValue");
		if (!isCompletelyReadOnly()) {
			cbMinValueEnabled.addItemListener(new FieldStateControllerItemListener(cbMinValueEnabled, valueMinLabel));
		}
		add(cbMinValueEnabled, createCenterConstraint(x++, y));

		y++;

		return y;
	}

	/**
	 * Creates the max group (label and formatted text field for number values.
	 * 
	 * @param yPos
	 *            the zero-based row (y coordinate) in the GridBagLayout.
	 *            
	 * @return the last occupied row.
	 */
	private int createMax(final int yPos) {
		int y = yPos;
		int x = 0;

		// creates the max value label
		valueMaxLabel = createLabel("CellEditor_Max_Label", true);
		add(valueMaxLabel, createUIConstraints(x++, y));

		// creates the enabled check box
		cbMaxValueEnabled = new JCheckBox();
		cbMaxValueEnabled.setName("checkBoxMaxValue");
		if (!isCompletelyReadOnly()) {
			cbMaxValueEnabled.addItemListener(new FieldStateControllerItemListener(cbMaxValueEnabled, valueMaxLabel));
		}
		add(cbMaxValueEnabled, createCenterConstraint(x++, y));

		y++;
		// return the furthest y position
		return y;
	}

	/**
	 * A utility method that create a centered (vertically) constraint for the component positioned in the specified x and y position.
	 * 
	 * @param xPos
	 *            zero-based row (x coordinate) in the GridBagLayout.
	 * @param yPos
	 *            zero-based row (y coordinate) in the GridBagLayout.
	 * 
	 * @return The GridBagConstraints.
	 */
	private GridBagConstraints createCenterConstraint(final int xPos, final int yPos) {
		final GridBagConstraints constraint = createUIConstraints(xPos, yPos);

		constraint.anchor = GridBagConstraints.CENTER;

		return constraint;
	}

	/**
	 * A utility method that create a centered (vertically) constraint for the component positioned in the specified x and y position.
	 * 
	 * @param xPos
	 *            zero-based row (x coordinate) in the GridBagLayout.
	 * @param yPos
	 *            zero-based row (y coordinate) in the GridBagLayout.
	 * @param weightX
	 *            the weight of the column
	 *            
	 * @return The GridBagConstraints.     
	 */
	private GridBagConstraints createCenterConstraint(final int xPos, final int yPos, final double weightX) {
		final GridBagConstraints constraint = createUIConstraints(xPos, yPos, weightX);

		constraint.anchor = GridBagConstraints.CENTER;

		return constraint;
	}

	/**
	 * Updates the sensitivity of each (editable) UI component.
	 */
	private void updateSensitivity() {
		// Read-only disables every control; otherwise each value label follows its check box.
		cbValueEnabled.setEnabled(!isCompletelyReadOnly());
		cbMinValueEnabled.setEnabled(!isCompletelyReadOnly());
		cbMaxValueEnabled.setEnabled(!isCompletelyReadOnly());

		valueLabel.setEnabled(cbValueEnabled.isSelected() && !isCompletelyReadOnly());
		valueMinLabel.setEnabled(cbMinValueEnabled.isSelected() && !isCompletelyReadOnly());
		valueMaxLabel.setEnabled(cbMaxValueEnabled.isSelected() && !isCompletelyReadOnly());

		unitOfMeasureLabel.setEnabled(!isCompletelyReadOnly());
		unitOfMeasureField.setEnabled(!isCompletelyReadOnly());
	}

	/**
	 * Transfers the data from the edited object to the UI.
	 */
	@Override
	protected void transferDataFromEditedObjectToUI() {
		final IMESEquipmentPropertyType editedObject = (IMESEquipmentPropertyType) getEditedObject();

		UnitOfMeasure uom = null;
		if (editedObject.getEngineeringUnit() != null) {
			uom = editedObject.getEngineeringUnit();
		}
		// Without an engineering unit the first UoM entry is selected, which requires a non-empty
		// list.
		if (uom != null) {
			unitOfMeasureField.setSelectedItem(uom);
		} else {
			unitOfMeasureField.setSelectedIndex(0);
		}

		// adjust the selection in the enabled/disabled check box for each
		// fields.
		final List<TagDefinition> tagDefinitions = editedObject.getTagDefinitions();
		// Only the tag ids value, low and high select a box; other ids are ignored. Boxes are set
		// but never cleared, so this relies on them starting unselected. A null tag id throws
		// NullPointerException.
		for (final TagDefinition tagDefinition : tagDefinitions) {
			final String tagId = tagDefinition.getTagId();

			if (tagId.equals("value")) {
				cbValueEnabled.setSelected(true);
			} else if (tagId.equals("low")) {
				cbMinValueEnabled.setSelected(true);
			} else if (tagId.equals("high")) {
				cbMaxValueEnabled.setSelected(true);
			}
		}

		setInitialFocusComponent(unitOfMeasureField);
	}

	/**
	 * Transfers the data from the UI to the edited object.
	 */
	@Override
	protected void transferDataFromUIToEditedObject() {
		final IMESEquipmentPropertyType editedObject = (IMESEquipmentPropertyType) getEditedObject();

		// With nothing selected, the unit is set to null and the tags carry a null unit symbol.
		final IUnitOfMeasure sel = (IUnitOfMeasure) unitOfMeasureField.getSelectedItem();
		editedObject.setEngineeringUnit((UnitOfMeasure) sel);
		// The list is rebuilt from the check boxes alone, so an unchecked box drops its tag, and
		// tags with other ids are not in the list passed on.
		final List<TagDefinition> liveDataGroupDefinition = getLiveDataGroupDefinition(sel);

		try {
			// Each checked exception is wrapped in the unchecked MESRuntimeException.
			editedObject.setTagDefinitions(liveDataGroupDefinition);
		} catch (final S88NonUniqueIdentifierException e) {
			throw new MESRuntimeException(e);
		} catch (final S88UnsupportedLiveDataTypeException e) {
			throw new MESRuntimeException(e);
		} catch (final S88EquEmptyTagIdentifierException e) {
			throw new MESRuntimeException(e);
		}
	}

	/**
	 * Returns the default set of live data groups definition for numbers (value, min and max).
	 * 
	 * @return the list of tag definitions.
	 */
	private List<TagDefinition> getLiveDataGroupDefinition(final IUnitOfMeasure sel) {
		final List<TagDefinition> tagDefinitions = new ArrayList<TagDefinition>();

		final IMESChoiceElement liveDateType = propertyType.getLiveDateType();
		// 0 when the type has no live data type. The value is narrowed to short, so values outside
		// the short range wrap; for example, 70000 becomes 4464.
		final short nativeDataType = liveDateType == null ? 0 : liveDateType.getValue().shortValue();

		final String engineeringUnit = sel == null ? null : sel.getSymbol();

		// Tags are added in the order value, low, high, matching the ids read in
		// transferDataFromEditedObjectToUI.
		if (cbValueEnabled.isSelected()) {
			tagDefinitions.add(new TagDefinition("value", nativeDataType, engineeringUnit));
		}

		if (cbMinValueEnabled.isSelected()) {
			tagDefinitions.add(new TagDefinition("low", nativeDataType, engineeringUnit));
		}

		if (cbMaxValueEnabled.isSelected()) {
			tagDefinitions.add(new TagDefinition("high", nativeDataType, engineeringUnit));
		}

		return tagDefinitions;
	}

	/**
	 * This inner class controls the enable/disable state of a dependant component through a check box.
	 */
	private final class FieldStateControllerItemListener implements ItemListener {
		/**
		 * The check box that controls the enable/disable state of its dependant component.
		 */
		private final JCheckBox	parentComponent;

		/**
		 * The Dependant/dependent component of the parent.
		 */
		private final JComponent	dependantComponent;

		/**
		 * Constructor
		 * 
		 * @param parent
		 *            the parent component.
		 * @param dependant
		 *            the dependant component.
		 */
		public FieldStateControllerItemListener(final JCheckBox parent, final JComponent dependant) {
			parentComponent = parent;
			dependantComponent = dependant;
		}

		@Override
		public void itemStateChanged(final ItemEvent e) {
			// Reads the box's current state rather than the event, and keeps the component
			// disabled in read-only mode whatever the box shows.
			dependantComponent.setEnabled(parentComponent.isSelected() && !isCompletelyReadOnly());
		}
	}
}
