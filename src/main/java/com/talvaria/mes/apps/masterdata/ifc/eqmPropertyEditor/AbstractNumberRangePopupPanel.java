/*
 * Provides the base Swing popup for editing numbers on an equipment property type, property or
 * property requirement. On a property type it edits only the engineering unit of measure;
 * otherwise it edits either a single value or a min/max range plus a range-check type. The
 * constructor reads the runtime usage flag and then builds a three-row grid. The edit framework
 * moves data through transferDataFromEditedObjectToUI and transferDataFromUIToEditedObject, which
 * branch on isEditingPropertyType. Document and item listeners keep the single value and the range
 * apart, and verification listeners set two flags that drive the OK button and an error dialog.
 * Subclasses supply parsing, the number format, the allowed limits and the titles.
 */
package com.talvaria.mes.apps.masterdata.ifc.eqmPropertyEditor;

import com.datasweep.compatibility.client.UnitOfMeasure;
import com.talvaria.mes.apps.masterdata.ifc.SingletonProviderMasterDataEditor;
import com.talvaria.mes.apps.masterdata.ifc.frame.editor.MDTEditorMessages;
import com.talvaria.mes.clientfw.commons.ifc.helper.ChoiceElementWrapper;
import com.talvaria.mes.commons.base.ifc.choicelist.IMESChoiceElement;
import com.talvaria.mes.commons.base.ifc.choicelist.MESChoiceListHelper;
import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.commons.base.ifc.functional.BigDecimalUtilities;
import com.talvaria.mes.commons.base.ifc.functional.UnitOfMeasureHelper;
import com.talvaria.mes.commons.base.ifc.utility.StringConstants;
import com.talvaria.mes.services.s88.ifc.recipe.equipment.IMESEquipmentPropertyReq;
import com.talvaria.mes.services.s88equipment.ifc.EnumEqmPropertyTypeUsage;
import com.talvaria.mes.services.s88equipment.ifc.IEquipmentPropertyCommons;
import com.talvaria.mes.services.s88equipment.ifc.IMESEquipmentProperty;
import com.talvaria.mes.services.s88equipment.ifc.IMESEquipmentPropertyType;
import com.talvaria.mes.services.s88equipment.ifc.IValueMinMaxBean;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.math.BigDecimal;
import java.text.NumberFormat;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JFormattedTextField;
import javax.swing.JLabel;
import javax.swing.JTextField;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.text.Document;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Generic over the edited object T and the boxed number type the subclass parses, formats and
 * range-checks.
 */
public abstract class AbstractNumberRangePopupPanel<T, NumberType extends Number> extends
        AbstractEquipmentPropertyTypeCellEditorPopupPanel<T> {

    private static final long serialVersionUID = 1L;

    private static final Log LOGGER = LogFactory.getLog(AbstractNumberEquipmentPropertyTypeCellEditor.class);

    /**
     * Name of the choice list that supplies the range-check types shown in the combo box; it is
     * also used when looking elements up by value or by name.
     */
    private static final String CHOICE_NAME_EQUIPMENT_RANGE_VALIDATION = "EquipmentRangeValidation";

    protected JLabel valueLabel;

    protected JLabel valueMinLabel;

    protected JLabel valueMaxLabel;

    protected JLabel unitOfMeasureLabel;

    protected JLabel rangeValidationLabel;

    protected JFormattedTextField valueField;

    protected JFormattedTextField valueMinField;

    protected JFormattedTextField valueMaxField;

    protected JComboBox unitOfMeasureField;

    protected JComboBox rangeValidationField;

    /** Number of columns in the desired layout grid */
    private static final int FOUR_COLUMN_WIDTH = 4;

    /** Spacing of the panel */
    private static final int PANEL_BORDER_TOP = 10;

    private static final int PANEL_BORDER_BOTTOM = 5;

    private static final int PANEL_BORDER_LEFT = 5;

    private static final int PANEL_BORDER_RIGHT = 5;

    /**
     * Maps each fetched choice element to the wrapper instance placed in the combo box, so a
     * stored element can be turned back into the exact item to select.
     */
    protected final Map<IMESChoiceElement, ChoiceElementWrapper> choiceElementWrapperByChoiceElement;

    /**
     * True when the property type's usage is RUNTIME; then min, max and range validation stay
     * non-editable and only the single value can be edited.
     */
    private boolean isRuntime = false;

    /**
     * Lazily cached property behind the edited property requirement; it stays null until a
     * default-value getter first looks it up.
     */
    private IMESEquipmentProperty eqProp = null;

    /**
     * Result of the last number parse and limit check; it is ANDed with the range-check flag to
     * enable OK.
     */
    private boolean numberRangeVerificationsSuccessful = true;

    /**
     * Result of the last check that a non-empty range has a range-check type selected.
     */
    private boolean rangeCheckTypeVerificationsSuccessful = true;

    /**
     * Localized error set only for the component the user just changed; it is shown once in a
     * dialog and then reset to null.
     */
    private String verificationErrorMsg = null;

    /**
     * Constructor.
     *
     * @param objectToEdit
     *            The object to edit.
     *
     */
    public AbstractNumberRangePopupPanel(T objectToEdit, String helpMsgId, boolean isCompletelyReadOnly) {
        // The parent constructor runs first; the wrapper map and isRuntime must be set before
        // createUI, which fills the map and reads the flag.
        super(objectToEdit, helpMsgId, isCompletelyReadOnly);
        setName(getMarathonName());
        this.choiceElementWrapperByChoiceElement = new HashMap<IMESChoiceElement, ChoiceElementWrapper>();
        // A property or requirement takes its usage from its own property type, and anything else
        // is cast to a property type directly.
        if (objectToEdit instanceof IEquipmentPropertyCommons) {
        	IMESChoiceElement usage = ((IEquipmentPropertyCommons)objectToEdit).getEquipmentPropertyType().getUsage();
            this.isRuntime = EnumEqmPropertyTypeUsage.RUNTIME.equals(usage);
        } else {
        	IMESChoiceElement usage = ((IMESEquipmentPropertyType)objectToEdit).getUsage();
            this.isRuntime = EnumEqmPropertyTypeUsage.RUNTIME.equals(usage);
        }
        // The title is set after the UI exists; getPopupTitle is abstract, so the subclass's
        // version runs here during construction.
        createUI();
        setTitle(getPopupTitle());
    }

    /**
     * Builds three grid rows: row 0 has the value, a spacer and the unit of measure; row 1 has min
     * and max; row 2 has the range-check combo. Each row builder returns its row index unchanged,
     * so the caller increments it.
     */
    private void createUI() {
        setBorder(BorderFactory.createEmptyBorder(PANEL_BORDER_TOP, PANEL_BORDER_LEFT,
                PANEL_BORDER_BOTTOM, PANEL_BORDER_RIGHT));

        setLayout(new GridBagLayout());

        int currentLine = 0;
        currentLine = createLineOfValue(currentLine);

        currentLine++;
        currentLine = createMinMaxLines(currentLine);

        currentLine++;
        createRangeValidationLine(currentLine);

        // Editability is set only after every field exists, because updateSensitivity touches all
        // of them.
        updateSensitivity();
    }

    private void updateSensitivity() {
        if (isEditingPropertyType()) {
            updateSensitivityForPropertyType();
        } else {
            updateSensitivityForEquipmentProperty();
        }
    }

    /**
     * On a property or requirement, the unit of measure is shown but never changeable here; it is
     * edited on the property type.
     */
    private void updateSensitivityForEquipmentProperty() {

        final boolean editable = !isCompletelyReadOnly();

        valueField.setEnabled(true);
        valueMinField.setEnabled(true);
        valueMaxField.setEnabled(true);
        unitOfMeasureField.setEnabled(false);

        // A runtime property keeps only the value editable, so its range cannot be changed in this
        // popup.
        if (isRuntime) {
            valueField.setEditable(editable);
            valueMinField.setEditable(false);
            valueMaxField.setEditable(false);
            rangeValidationField.setEnabled(false);
        } else {
            valueField.setEditable(editable);
            valueMinField.setEditable(editable);
            valueMaxField.setEditable(editable);
            // The range validation field should only be enabled if it doesn't belong to an entity,
            // and we are not in read only mode.
            if (!EquipmentPropertyEditorUtil.belongsToEntity((IEquipmentPropertyCommons) getEditedObject())) {
                rangeValidationField.setEnabled(editable);
            } else {
                rangeValidationField.setEnabled(false);
            }
        }
    }

    /**
     * A property type stores no numbers, so all three number fields are read-only and only the
     * unit combo follows the read-only flag.
     */
    private void updateSensitivityForPropertyType() {

        valueField.setEnabled(true);
        valueField.setEditable(false);

        valueMinField.setEnabled(true);
        valueMinField.setEditable(false);

        valueMaxField.setEnabled(true);
        valueMaxField.setEditable(false);

        rangeValidationField.setEnabled(false);
        unitOfMeasureField.setEnabled(!isCompletelyReadOnly());
    }

    /**
     * Fills row 0 as value label, value field, a spacer with weight 1.0 that takes extra width,
     * unit label and unit combo, in columns 0 to 4.
     */
    private int createLineOfValue(int currentLine) {
        int column = 0;

        this.valueLabel = createLabel("CellEditor_Value_Label", true);
        GridBagConstraints constraintsLabel = createUIConstraints(column++, currentLine, 0.0);
        add(valueLabel, constraintsLabel);

        GridBagConstraints constraintsField = createUIConstraints(column++, currentLine, 0.0);
        this.valueField = createFloatNumberTextField("InputField_" + getMarathonNameDatatype() + "Value");
        add(valueField, constraintsField);
        setDefaultFocusComponent(valueField);

        // In read-only mode no listeners are added, so field states stay as updateSensitivity set
        // them.
        if (!isCompletelyReadOnly()) {
            this.valueField.getDocument().addDocumentListener(new FieldStateControllerDocumentListener(valueField));
        }

        GridBagConstraints constraintsSpacePanel = createUIConstraints(column++, currentLine, 1.0);
        add(createSpacerPanel(), constraintsSpacePanel);

        this.unitOfMeasureLabel = createLabel("CellEditor_UoM_Label", true);
        GridBagConstraints constraintsUnitLabel = createUIConstraints(column++, currentLine, 0.0);
        add(unitOfMeasureLabel, constraintsUnitLabel);

        // The combo lists every unit of measure from the helper, so index 0 is simply the first
        // unit returned, used as a fallback when no unit is stored.
        this.unitOfMeasureField = createComboBox("Combobox_uom", UnitOfMeasureHelper.getAllUnitOfMeasures()
                .toArray());
        GridBagConstraints constraintsUnitField = createUIConstraints(column++, currentLine, 0.0);
        add(unitOfMeasureField, constraintsUnitField);

        return currentLine;
    }

    /**
     * Lays out row 1 so it matches row 0: min label and field go in columns 0 and 1, and max label
     * and field in columns 3 and 4.
     */
    private int createMinMaxLines(int currentLine) {

        int column = 0;

        this.valueMinLabel = createLabel("CellEditor_Min_Label", true);
        add(valueMinLabel, createUIConstraints(column++, currentLine));

        this.valueMinField = createFloatNumberTextField("InputField_" + getMarathonNameDatatype() + "ValueMin");
        add(valueMinField, createUIConstraints(column++, currentLine));

        // Skips column 2, the spacer column of row 0, so the max label lines up under the unit
        // label.
        column++;

        this.valueMaxLabel = createLabel("CellEditor_Max_Label", true);
        add(valueMaxLabel, createUIConstraints(column++, currentLine));

        this.valueMaxField = createFloatNumberTextField("InputField_" + getMarathonNameDatatype() + "ValueMax");
        add(valueMaxField, createUIConstraints(column++, currentLine));

        if (!isCompletelyReadOnly()) {
            this.valueMinField.getDocument().addDocumentListener(new FieldStateControllerDocumentListener(valueMinField));
        	this.valueMaxField.getDocument().addDocumentListener(new FieldStateControllerDocumentListener(valueMaxField));
        }
        
        return currentLine;
    }

    private int createRangeValidationLine(int currentLine) {

        int column = 0;

        this.rangeValidationLabel = createLabel("CellEditor_RangeValidation_Label");
        GridBagConstraints constraintsLabel = createUIConstraints(column++, currentLine);
        // The row gets all the vertical weight, so the rows above stay packed at the top of the
        // panel.
        constraintsLabel.weighty = 1; // squeeze the elements of one line to the top
        add(rangeValidationLabel, constraintsLabel);

        this.rangeValidationField = createComboBox("Combobox_" + "rangeValidation", this.getRangeValidationChoices()
                .toArray());
        // The empty wrapper at index 0 means "no range check", and the code tests for it by
        // identity or by selected index 0. Clearing the selection afterwards leaves the combo with
        // nothing selected at first.
        this.rangeValidationField.insertItemAt(ChoiceElementWrapper.EMPTY_WRAPPER, 0);
        this.rangeValidationField.setSelectedItem(null);

        // Listeners are added only after the items are filled, so building the combo does not
        // trigger a verification or a state change.
        final RangeCheckTypeVerifier rangeTypeValidationListener = new RangeCheckTypeVerifier();
        this.rangeValidationField.addItemListener(rangeTypeValidationListener);

        // The state controller, unlike the verifier, is added only when the panel is editable.
        if (!isCompletelyReadOnly()) {
            this.rangeValidationField.addItemListener(new FieldStateControllerItemListener(rangeValidationField));
        }

        GridBagConstraints constraintsField = createUIConstraints(column++, currentLine, FOUR_COLUMN_WIDTH);
        constraintsField.fill = GridBagConstraints.HORIZONTAL;
        add(rangeValidationField, constraintsField);

        return currentLine;
    }

    /**
     * Returns a list of range check type choices.
     */
    private List<ChoiceElementWrapper> getRangeValidationChoices() {

        final List<IMESChoiceElement> choiceElements = MESChoiceListHelper
                .fetchChoiceElements(CHOICE_NAME_EQUIPMENT_RANGE_VALIDATION);

        final List<ChoiceElementWrapper> wrappers = new ArrayList<ChoiceElementWrapper>();
        for (IMESChoiceElement choiceElement : choiceElements) {
            ChoiceElementWrapper wrapper = new ChoiceElementWrapper(choiceElement);
            wrappers.add(wrapper);
            choiceElementWrapperByChoiceElement.put(choiceElement, wrapper);
        }

        return wrappers;
    }

    protected abstract String getPopupTitle();

    /**
     * Builds the message key from the number type name, for example "Decimal" gives
     * "CellEditor_DecimalRange_Title", and formats it with the given parameters.
     */
    protected String getPopupTitle(String numberType, Object... parameter) {
        String messageKey = "CellEditor_" + numberType + "Range_Title";
        String message = MDTEditorMessages.getMessage(messageKey, parameter);
        return message;
    }

    protected abstract String getMarathonName();

    protected abstract String getMarathonNameDatatype();

    @Override
    protected void transferDataFromEditedObjectToUI() {
        if (isEditingPropertyType()) {
            transferDataFromEditedPropertyTypeToUI();
        } else {
            transferDataFromEditedPropertyToUI();
        }
    }

    @Override
    protected void transferDataFromUIToEditedObject() {
        if (isEditingPropertyType()) {
            transferDataFromUIToEditedPropertyType();
        } else {
            transferDataFromUIToEditedProperty();
        }
    }

    /**
     * A property type holds no numbers, so the three number fields are blanked and focus starts on
     * the unit combo, the only editable control.
     */
    protected void transferDataFromEditedPropertyTypeToUI() {
        final IMESEquipmentPropertyType propType = (IMESEquipmentPropertyType) getEditedObject();

        UnitOfMeasure engineeringUnit = null;
        engineeringUnit = propType.getEngineeringUnit();

        if (engineeringUnit != null) {
            unitOfMeasureField.setSelectedItem(engineeringUnit);
        } else {
            // With no engineering unit stored, the first unit in the list is preselected, and
            // saving then writes it to the type.
            unitOfMeasureField.setSelectedIndex(0);
        }

        valueField.setText("");
        valueMinField.setText("");
        valueMaxField.setText("");
        
        setInitialFocusComponent(unitOfMeasureField);
    }

    /**
     * Only the unit is written back; the number fields are never read for a property type.
     */
    protected void transferDataFromUIToEditedPropertyType() {
        final IMESEquipmentPropertyType propType = (IMESEquipmentPropertyType) getEditedObject();

        final UnitOfMeasure uom = (UnitOfMeasure) unitOfMeasureField.getSelectedItem();

        propType.setEngineeringUnit(uom);
    }

    protected abstract IMESChoiceElement getLiveDataType();

    /**
     * Loads the stored value, min and max into the fields, picks the unit and range-check type,
     * and chooses the initial focus. The getters throw if the edited object is a property type,
     * but this branch is only reached when it is not.
     */
    protected void transferDataFromEditedPropertyToUI() {

        final IEquipmentPropertyCommons equipmentProperty = (IEquipmentPropertyCommons) getEditedObject();
        NumberType modelValue = getNumberValue();
        NumberType modelValueMin = getNumberValueMin();
        NumberType modelValueMax = getNumberValueMax();

        UnitOfMeasure valueEngineeringUnit = equipmentProperty.getEquipmentPropertyType().getEngineeringUnit();
        Long rangeValidation = null;
        // Range validation is read only for properties not owned by an entity; otherwise it stays
        // null and the combo is reset to the empty wrapper.
        if (!EquipmentPropertyEditorUtil.belongsToEntity(equipmentProperty)) {
           rangeValidation = equipmentProperty.getRangeValidation();
        }

        // For a property requirement, the linked property is looked up and its defaults are read
        // through the cached getters and logged at info level. They are not written into the
        // fields.
        if (EquipmentPropertyEditorUtil.belongsToRequirement(equipmentProperty)) {

            IMESEquipmentProperty eqp = EquipmentPropertyEditorUtil
                    .getPropertyForPropertyRequirement((IMESEquipmentPropertyReq) equipmentProperty);
            if (eqp != null) {
                NumberType defaultValue = getDefaultValue();
                NumberType defaultValueMin = getDefaultValueMin();
                NumberType defaultValueMax = getDefaultValueMax();
                Long defaultRangeValidation = eqp.getRangeValidation();

                if (LOGGER.isInfoEnabled()) {
                    LOGGER.info("Property requirement '" + ((IMESEquipmentPropertyReq) equipmentProperty).getIdentifier()
                            + "' - Default values from property:" + StringConstants.LINE_BREAK + defaultValue + ", "
                            + defaultValueMin + ".." + defaultValueMax + "; " + defaultRangeValidation);
                }
            }
        }

        if (valueEngineeringUnit != null) {
            this.unitOfMeasureField.setSelectedItem(valueEngineeringUnit);
        } else {
            this.unitOfMeasureField.setSelectedIndex(0);
        }

        // A single value takes precedence, so any stored min/max is not shown next to it. The same
        // rule holds when saving.
        if (modelValue != null) {
            modelValueMin = null;
            modelValueMax = null;
        }

        // JFormattedTextField.setValue fires a "value" property change, so each call here can run
        // NumberRangeInputVerifier and, when editable, the document listeners.
        configureValueField(this.valueField, modelValue, null);
        configureValueField(this.valueMinField, modelValueMin, null);
        configureValueField(this.valueMaxField, modelValueMax, null);

        // Passing false means a missing stored type resets the combo to the empty wrapper instead
        // of showing the default.
        displayRangeCheckType(rangeValidation, false);

        // Focus goes to the min field if either bound is displayed; for example, min 0 and max 10
        // with no value focuses the min field.
        if (modelValueMin == null && modelValueMax == null) {
            setInitialFocusComponent(this.valueField);
        } else {
            setInitialFocusComponent(this.valueMinField);
        }
    }

    /**
     * A null enabled leaves editability as it is; every caller here passes null, so only the value
     * is set.
     */
    private void configureValueField(JFormattedTextField aValueField, NumberType numberValue, Boolean enabled) {
        if (enabled != null) {
            aValueField.setEditable(enabled);
        }
        aValueField.setValue(numberValue);
    }

    /**
     * Selects the range-check combo item. A stored type is shown only if nothing real is selected
     * yet, so a user's current choice is kept. With no stored type, displayDefault chooses between
     * the "include" default and the empty wrapper at index 0. An element missing from the map
     * gives a null wrapper, which clears the selection.
     */
    private void displayRangeCheckType(Long rangeCheckType, boolean displayDefault) {

        final Object currentRangeValidation = this.rangeValidationField.getSelectedItem();
        boolean rangeValidationNotYetSet = currentRangeValidation == null
                || ChoiceElementWrapper.EMPTY_WRAPPER == currentRangeValidation;

        if (rangeCheckType != null) {
            if (rangeValidationNotYetSet) {
                final IMESChoiceElement choiceElement = MESChoiceListHelper.getChoiceElement(
                        CHOICE_NAME_EQUIPMENT_RANGE_VALIDATION, rangeCheckType);
                final ChoiceElementWrapper wrapper = choiceElementWrapperByChoiceElement.get(choiceElement);
                this.rangeValidationField.setSelectedItem(wrapper);
            }
        } else {
            if (displayDefault) {
                if (rangeValidationNotYetSet) {
                    this.rangeValidationField.setSelectedItem(getWrapperOfDefaultRangeCheckType());
                }
            } else {
                this.rangeValidationField.setSelectedIndex(0);
            }
        }
    }

    /**
     * Parses the three fields and writes either the single value with min/max cleared, or min and
     * max with the value cleared; both bounds may be null. Then it saves the selected range-check
     * type.
     */
    protected void transferDataFromUIToEditedProperty() {
        final IEquipmentPropertyCommons equipmentProperty = (IEquipmentPropertyCommons) getEditedObject();

        // set property value
        final Number value = getNumberValueFromField(valueField);
        final Number valueMin = getNumberValueFromField(valueMinField);
        final Number valueMax = getNumberValueFromField(valueMaxField);

        if (value != null) {
            this.setNumberValueMin(null);
            this.setNumberValueMax(null);

            this.setNumberValue((NumberType) value);
        } else {
            this.setNumberValue(null);

            this.setNumberValueMin((NumberType) valueMin);
            this.setNumberValueMax((NumberType) valueMax);
        }

        // set range validation
        Long rangeValue = null;
        final ChoiceElementWrapper selectedRangeValidation = (ChoiceElementWrapper) rangeValidationField.getSelectedItem();
        // The empty wrapper or no selection leaves rangeValue null, which clears any stored range
        // validation.
        if (selectedRangeValidation != null) {
            final IMESChoiceElement choiceElement = selectedRangeValidation.getChoiceElement();
            if (choiceElement != null) {
                rangeValue = choiceElement.getValue();
            }
        }
        // Entity-owned properties never have their range validation written, which matches the
        // read side.
        if (!EquipmentPropertyEditorUtil.belongsToEntity(equipmentProperty)) {
            equipmentProperty.setRangeValidation(rangeValue);
        }

    }

    /**
     * Empty text gives null, so a blank field clears the stored number instead of failing.
     * Non-empty text is parsed by the subclass, and the result is cast to NumberType without a
     * check.
     */
    private NumberType getNumberValueFromField(JTextField numberField) {
        final String text = numberField.getText();
        Number value = null;
        if (!StringUtils.isEmpty(text)) {
            value = parseNumberValue(text);
        }
        return (NumberType) value;
    }

    protected abstract NumberType parseNumberValue(String text);

    /**
     * Guards every number getter and setter: a property type has no values, so reaching them while
     * editing a type throws, with numberName in the message.
     */
    protected final void checkPropertyType(String numberName) {
        if (isEditingPropertyType()) {
            throw new MESRuntimeException("Property type of type 'Numeric' does not have a " + numberName
                    + " - values can only be defined on property / property requirement level.");
        }
    }

    /**
     * Casts the edited object to a property requirement, so call this only for requirements. A
     * null lookup result is not cached, so the next call tries again.
     */
    private void loadPropertyForPropertyRequirement() {
        if (eqProp == null) {
            eqProp = EquipmentPropertyEditorUtil
                    .getPropertyForPropertyRequirement((IMESEquipmentPropertyReq) getEditedObject());
        }
    }

    /**
     * The edited object must implement IValueMinMaxBean; the stored value is cast to NumberType
     * without a check.
     */
    protected final NumberType getNumberValue() {
        checkPropertyType("value");
        return (NumberType) ((IValueMinMaxBean) getEditedObject()).getPropertyValue();
    }

    protected final NumberType getNumberValueMin() {
        checkPropertyType("min value");
        return (NumberType) ((IValueMinMaxBean) getEditedObject()).getMinPropertyValue();
    }

    protected final NumberType getNumberValueMax() {
        checkPropertyType("max value");
        return (NumberType) ((IValueMinMaxBean) getEditedObject()).getMaxPropertyValue();
    }

    /**
     * Returns the linked property's value, or null when no property backs the requirement. The min
     * and max variants below work the same way.
     */
    protected final NumberType getDefaultValue() {
        checkPropertyType("default value");
        loadPropertyForPropertyRequirement();
        if (eqProp == null) {
            return null;
        }
        return (NumberType) eqProp.getPropertyValue();
    }

    protected final NumberType getDefaultValueMin() {
        checkPropertyType("default min value");
        loadPropertyForPropertyRequirement();
        if (eqProp == null) {
            return null;
        }
        return (NumberType) eqProp.getMinPropertyValue();
    }

    protected final NumberType getDefaultValueMax() {
        checkPropertyType("default max value");
        loadPropertyForPropertyRequirement();
        if (eqProp == null) {
            return null;
        }
        return (NumberType) eqProp.getMaxPropertyValue();
    }

    /**
     * Writes through IValueMinMaxBean; a null argument clears the stored value.
     */
    protected final void setNumberValue(NumberType numberValue) {
        checkPropertyType("value");
        ((IValueMinMaxBean) getEditedObject()).setPropertyValue(numberValue);
    }

    protected final void setNumberValueMin(NumberType numberValueMin) {
        checkPropertyType("min value");
        ((IValueMinMaxBean) getEditedObject()).setMinPropertyValue(numberValueMin);
    }

    protected final void setNumberValueMax(NumberType numberValueMax) {
        checkPropertyType("max value");
        ((IValueMinMaxBean) getEditedObject()).setMaxPropertyValue(numberValueMax);
    }

    protected abstract NumberFormat getNumberFormat();

    /**
     * The listener reacts to the field's bound "value" property, which changes when a parsed value
     * is committed, not on each keystroke.
     */
    private JFormattedTextField createFloatNumberTextField(String fieldName) {
        final JFormattedTextField tmpValueField = createNumericField(fieldName, null, 24,
                getNumberFormat(), true);

        tmpValueField.addPropertyChangeListener("value", new NumberRangeInputVerifier());
        return tmpValueField;
    }

    /**
     * Recomputes the number flag for the changed field and always recomputes the range-check flag,
     * then updates OK. For a min or max change both bounds are rechecked, so fixing one field
     * clears an error left from the other. A change to the range combo leaves the number flag as
     * it was.
     */
    private void verifyFieldConsistency(JComponent input) {
        if (input.equals(valueMaxField) || input.equals(valueMinField)) {

            final boolean minNumberVerifySuccessful = verifyNumberRange(valueMinField, input);
            final boolean maxNumberVerifySuccessful = verifyNumberRange(valueMaxField, input);
            this.numberRangeVerificationsSuccessful = minNumberVerifySuccessful && maxNumberVerifySuccessful;

        } else if (input.equals(valueField)) {
            // The single value is checked on its own, since it has no partner field.
            this.numberRangeVerificationsSuccessful = verifyNumberRange(input, input);
        }

        this.rangeCheckTypeVerificationsSuccessful = verifyRangeCheckType(input);
        updateButtonStates();

        // The dialog appears only when a check failed and a message was set for this input, and
        // clearing it keeps the same message from showing twice.
        if ((!numberRangeVerificationsSuccessful || !rangeCheckTypeVerificationsSuccessful) && verificationErrorMsg != null) {
            SingletonProviderMasterDataEditor.getDialogSupport().errorDialogWithLocalizedMessage(input.getParent(),
                    verificationErrorMsg);
            verificationErrorMsg = null;
        }
    }

    // Verify that the current number is valid.
    private boolean verifyNumberRange(JComponent comp, JComponent input) {
        final String numberText = ((JFormattedTextField) comp).getText();
        if (!StringUtils.isEmpty(numberText)) {
            BigDecimal bigDecimal = null;
            try {
                bigDecimal = BigDecimalUtilities.fromString(numberText);
            } catch (ParseException pex) {
                final String propertyType = getLocalizedTechnicalPropertyType();
                if (input.equals(comp)) {
                    this.verificationErrorMsg = MDTEditorMessages.getMessage("CellEditor_InvalidNumber_ErrorMsg",
                            propertyType, numberText);
                }

                return false;
            }

            // Perform the number range check only if the user enter a number
            // (if the user enter "empty string" than the bigdecimal value is null)
            if (bigDecimal != null) {
                // For example, with limits 0 to 100, an entry of 150 fails. The message then shows
                // 150 together with the minimum and maximum as decimal strings.
                final boolean numberRangeSucceed = performRangeCheck(bigDecimal);
                if (!numberRangeSucceed) { // failed
                    final String currentEnteredValue = BigDecimalUtilities.toStringAsDecimal(bigDecimal);
                    final String maxValue = BigDecimalUtilities.toStringAsDecimal(this.getMaxRange());
                    final String minValue = BigDecimalUtilities.toStringAsDecimal(this.getMinRange());

                    final String propertyType = getLocalizedTechnicalPropertyType();

                    // Prefers the localized live data type for the message and falls back to the
                    // technical property type when there is none.
                    final String type = getLiveDataType() == null ? propertyType : getLiveDataType()
                            .getLocalizedMessage();

                    if (input.equals(comp)) {
                        this.verificationErrorMsg = MDTEditorMessages.getMessage("CellEditor_RangeViolation_ErrorMsg",
                                type, currentEnteredValue, minValue, maxValue);
                    }

                    return false;
                }
            }
        }
        return true;
    }
    
    /**
     * A range needs a range-check type, but entity-owned properties and cases with both bounds
     * empty are exempt. The error message is set only when the combo itself triggered the check.
     */
    private boolean verifyRangeCheckType(JComponent input) {
        if (EquipmentPropertyEditorUtil.belongsToEntity((IEquipmentPropertyCommons) getEditedObject())) {
            return true;
        }
        if (StringUtils.isEmpty(this.valueMinField.getText()) && StringUtils.isEmpty(this.valueMaxField.getText())) {
            return true;
        }

        // Since we have a min or a max value in the fields we require the user to select
        // one of the range check types. When the first item is selected (an empty
        // wrapper) inform the user.
        if (rangeValidationField.getSelectedItem() == ChoiceElementWrapper.EMPTY_WRAPPER) {
            if (input.equals(this.rangeValidationField)) {
                this.verificationErrorMsg = MDTEditorMessages.getMessage("CellEditor_InvalidRangeCheckType_ErrorMsg");
            }
            return false;
        }

        return true;
    }

    private String getLocalizedTechnicalPropertyType() {
        return ((IEquipmentPropertyCommons) getEditedObject()).getEquipmentPropertyType()
                .getTechnicalEquipmentPropertyType().getTechnicalType().getLocalizedMessage();
    }

    /**
     * OK is enabled only when both flags are true; if no button named "OK" is found, nothing is
     * changed.
     */
    public void updateButtonStates() {

        final boolean allVerificationsSucceeded = numberRangeVerificationsSuccessful && rangeCheckTypeVerificationsSuccessful;
        final JButton okButton = this.getButton("OK");

        if (okButton != null) {
            okButton.setEnabled(allVerificationsSucceeded);
        }
    }

    protected abstract BigDecimal getMaxRange();

    protected abstract BigDecimal getMinRange();

    /**
     * Both limits are inclusive, and a null limit leaves that side open. With a max of 100, 100
     * passes and 100.5 fails.
     */
    private boolean performRangeCheck(BigDecimal enteredBigDecimal) {

        final BigDecimal maxBigDecimal = this.getMaxRange();
        final BigDecimal minBigDecimal = this.getMinRange();

        if (maxBigDecimal != null && enteredBigDecimal.compareTo(maxBigDecimal) > 0) { // maximum range violated
            return false;
        }
        if (minBigDecimal != null && enteredBigDecimal.compareTo(minBigDecimal) < 0) {// minimum range violated
            return false;
        }

        return true;
    }

    /**
     * The value field stays enabled in both cases so it remains visible. When blocked it is made
     * read-only and unfocusable and its text is cleared, which also removes any stale value.
     */
    private void updateFieldStateValue(final boolean enableField) {

        if (enableField && !isEditingPropertyType()) {
            valueField.setEnabled(true);
            valueField.setEditable(true);
            valueField.setFocusable(true);
        } else {
            valueField.setEnabled(true);
            valueField.setEditable(false);
            valueField.setFocusable(false);
            valueField.setText("");
        }
    }

    /**
     * Enables min and max only when allowed and not editing a type, and range validation
     * additionally only when the property is not entity-owned. Disabling clears both bound fields.
     * A runtime property always has min, max and range validation disabled.
     */
    private void updateFieldStateMinMax(final boolean enableField) {
        final boolean enableEditing;
        final boolean enableRangeValidation;
        if (enableField && !isEditingPropertyType()) {
            enableEditing = true;
            final IEquipmentPropertyCommons equipmentProperty = (IEquipmentPropertyCommons) super.getEditedObject();
            enableRangeValidation = !EquipmentPropertyEditorUtil.belongsToEntity(equipmentProperty);
        } else {
            enableEditing = false;
            enableRangeValidation = false;

            valueMinField.setText("");
            valueMaxField.setText("");
        }

        if (!this.isRuntime) {
            valueMinField.setEnabled(true);
            valueMinField.setEditable(enableEditing);
            valueMinField.setFocusable(enableEditing);

            valueMaxField.setEnabled(true);
            valueMaxField.setEditable(enableEditing);
            valueMaxField.setFocusable(enableEditing);

            rangeValidationField.setEnabled(enableRangeValidation);
        } else {
            valueMinField.setEnabled(false);
            valueMaxField.setEnabled(false);

            rangeValidationField.setEnabled(false);
        }

    }

    /**
     * Has no effect for entity-owned properties. Passing true resets the combo to the empty
     * wrapper, and the identity check skips that when it is already selected, avoiding redundant
     * item events. Passing false shows the stored type, or the "include" default when none is
     * stored and nothing is chosen yet.
     */
    private void updateRangeValidationField(final boolean enableField) {
        final IEquipmentPropertyCommons equipmentProperty = (IEquipmentPropertyCommons) super.getEditedObject();
        if (EquipmentPropertyEditorUtil.belongsToEntity(equipmentProperty)) {
            return;
        }

        if (enableField) {
            if (ChoiceElementWrapper.EMPTY_WRAPPER != rangeValidationField.getSelectedItem()) {
                this.rangeValidationField.setSelectedIndex(0);
            }
        } else {
            displayRangeCheckType(equipmentProperty.getRangeValidation(), true);
        }
    }

    /**
     * Resolves the "include" element by name and returns its wrapper, or null if the map does not
     * hold that element.
     */
    private ChoiceElementWrapper getWrapperOfDefaultRangeCheckType() {
        final IMESChoiceElement choiceElement = MESChoiceListHelper.getChoiceElement(
                CHOICE_NAME_EQUIPMENT_RANGE_VALIDATION, "include");
        return choiceElementWrapperByChoiceElement.get(choiceElement);
    }

    /**
     * Keeps the value field usable only while both bounds are empty and the empty wrapper is
     * selected. It reacts to every item event, including deselection.
     */
    private final class FieldStateControllerItemListener implements ItemListener {

        private final JComponent parentComponent;

        public FieldStateControllerItemListener(JComponent parentComponent2) {
            this.parentComponent = parentComponent2;
        }

        @Override
        public void itemStateChanged(ItemEvent e) {
            if (parentComponent.equals(rangeValidationField)) {
                final boolean enableField = ((valueMinField.getDocument().getLength() <= 0)
                        && (valueMaxField.getDocument().getLength() <= 0) && (rangeValidationField.getSelectedIndex() == 0));

                updateFieldStateValue(enableField);
            }
        }

    }

    /**
     * Makes the single value and the min/max range mutually exclusive as the user types. Insert,
     * remove and attribute changes are all handled the same way.
     */
    private final class FieldStateControllerDocumentListener implements DocumentListener {

        private final JComponent parentComponent;

        public FieldStateControllerDocumentListener(JComponent parentComponent2) {
            this.parentComponent = parentComponent2;
        }

        @Override
        public void changedUpdate(DocumentEvent e) {
        	enableIfEmpty(e);
        }

        @Override
        public void insertUpdate(DocumentEvent e) {
        	enableIfEmpty(e);
        }

        @Override
        public void removeUpdate(DocumentEvent e) {
        	enableIfEmpty(e);
        }

        /**
         * Typing in the value field blocks min and max whenever it is non-empty, and always resets
         * the range-check combo. Typing in min or max blocks the value field and shows the stored
         * or default range-check type. For example, entering "5" in min with max empty clears and
         * locks the value field and preselects a range-check type.
         */
        public void enableIfEmpty(final DocumentEvent e) {
            boolean enableFieldMinMax = false;
            boolean enableRangeValidation = false;
            if (parentComponent.equals(valueField)) {
                final Document document = e.getDocument();
                enableFieldMinMax = (document.getLength() <= 0);

                updateFieldStateMinMax(enableFieldMinMax);
                updateRangeValidationField(true);
            } else if (parentComponent.equals(valueMinField) || parentComponent.equals(valueMaxField)) {
                enableFieldMinMax = ((valueMinField.getDocument().getLength() <= 0)
                        && (valueMaxField.getDocument().getLength() <= 0) && (rangeValidationField.getSelectedIndex() == 0));
                enableRangeValidation = enableFieldMinMax;

                updateFieldStateValue(enableFieldMinMax);
                updateRangeValidationField(enableRangeValidation);
            }
        }

    }

    /**
     * Handles only SELECTED events, so a change of selection, which also fires a DESELECTED event,
     * is verified once.
     */
    private class RangeCheckTypeVerifier implements ItemListener {

        @Override
        public void itemStateChanged(ItemEvent e) {
            if (e.getStateChange() == ItemEvent.SELECTED) {
                final JComponent jComponent = (JComponent) e.getSource();
                verifyFieldConsistency(jComponent);
            }
        }
    }

    /**
     * Skips changes where both the old and the new value are null; any other committed change to a
     * number field is verified.
     */
    private class NumberRangeInputVerifier implements PropertyChangeListener {

        @Override
        public void propertyChange(PropertyChangeEvent evt) {

            final JComponent source = (JComponent) evt.getSource();

            Object oldValue = evt.getOldValue();
            Object newValue = evt.getNewValue();

            if (oldValue != null || newValue != null) {
                // Check that we have a valid range on the field
                verifyFieldConsistency(source);

            }

        }
    }

}
