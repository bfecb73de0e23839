package com.talvaria.mes.apps.masterdata.ifc.eqmPropertyEditor;

import com.talvaria.mes.services.s88equipment.ifc.IEquipmentPropertyCommons;
import com.talvaria.mes.services.s88equipment.ifc.IMESEquipmentProperty;

import java.awt.GridBagLayout;

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.JFormattedTextField;
import javax.swing.JLabel;

/**
 * Abstract base class for editor popups of equipment property types for automation.
 *
 * @param <T> Type of Entity which details are being edited (IMESEquipmentPropertyType or IMESEquipmentProperty)
 * @param <VF_TYPE> Type of the value field
 */
public abstract class AbstractEquipmentPropertyTypeForAutomationCellEditorPopupPanel<T extends IEquipmentPropertyCommons, VF_TYPE extends JComponent> extends AbstractEquipmentPropertyTypeCellEditorPopupPanel<T> {

	/**
	 * Empty border insets, in pixels, around the whole popup panel.
	 */
	private static final int BORDER_TOP = 10;
	private static final int BORDER_BOTTOM = 5;
	private static final int BORDER_LEFT = 5;
	private static final int BORDER_RIGHT = 5;

	private static final long serialVersionUID = 1L;

	/** UI components for display of a property type values:
	 * <li/> label based componenets (general)
	 */
	protected JLabel valueLabel;
	/** <li/> specific components */
	protected VF_TYPE valueField;
	protected TagPathField tagPathValueField;
	protected JLabel tagPathValueLabel;
    protected JFormattedTextField inputUpdateRateField;

    /**
     * Filled by setTagFieldDescription and read by both transfer methods and the verify line, so
     * every tag field must be registered here to be loaded and saved.
     */
    private final EquipmentPropertyTypeAutomationHelper.TagFieldDescriptions tagFieldDescriptions = new EquipmentPropertyTypeAutomationHelper.TagFieldDescriptions();
    private EquipmentPropertyTagVerificationSupport tagVerificationSupport;

	/** GridBag specification for editing a single property type value */
	protected static final int FOUR_COLUMN_WIDTH = 4;


    /**
     * Factory method creating a value field
     * @return Returns the value field (not initialized, no listeners attached)
     */
    protected abstract VF_TYPE createValueField();

	/** Constructor
	 *
	 * @param objectToEdit the object being edited
	 * @param helpMsgID the message ID used to find the base help and title messages.
	 * @param isCompletelyReadOnly Is the popup completely read-only?
	 */
	public AbstractEquipmentPropertyTypeForAutomationCellEditorPopupPanel(final T objectToEdit, final String helpMsgID, boolean isCompletelyReadOnly) {
		super(objectToEdit, helpMsgID, isCompletelyReadOnly);
	}

	/**
	 * Creates all UI components.
	 * Derived classes must not override but implement the <code>abstract</code> methods
	 * {@link #setTagFieldDescriptionsAndUI()} and
	 * {@link #createUIMiddleSection(int)}.
	 *
	 * @return the row after the created components
	 */
	protected final int createUI() {
		// during creation of the dialog
		setTitle(getPopupTitle());

        // perform layout (preferred/min/max/size) be before creating InputUpdateRate, etc.

		int indexY = 0;
		// The GridBagLayout must be in place before any section adds components with GridBag
		// constraints.
		setLayout();

        // 1.b) add UI rows for the display of the PropertyType.
		indexY = createUITopSection(indexY);

        // 1.c) derived classes must add the GUI elements specific to the data type of the instance
        indexY = createUIMiddleSection(indexY);

        // 1.d) add read-only InputUpdateRateField to the UI
        indexY = createUIBottomSection(indexY);

    	// Runs after all sections, so tagPathValueField and any middle-section fields already
    	// exist when they are registered.
    	setTagFieldDescriptionsAndUI();

    	// valueField is created in the top section, so focus can only be set once that section
    	// exists.
    	setInitialFocusComponent();

    	return indexY;
	}

    protected void setInitialFocusComponent() {
    	setInitialFocusComponent(valueField);
    }

    /**
	 * Set the all tag field descriptions using {@link #setTagFieldDescription(String, TagPathField)}
	 * and invoke the tag field verification UI creation
	 */
	protected abstract void setTagFieldDescriptionsAndUI();

	/** Get the popup title */
    protected abstract String getPopupTitle();

    private void setLayout() {
        setBorder(BorderFactory.createEmptyBorder(BORDER_TOP, BORDER_LEFT, BORDER_BOTTOM, BORDER_RIGHT));
        setLayout(new GridBagLayout());
    }

	/**
	 * initialize the GUI components and add them to the UI.
	 *
     * @param indexY row of the component that should be added on the very top
     * @return the index (row) of the next GUI components that shall still be added, i.e. the row after the components
     * that are added by this method
     */
	protected int createUITopSection(final int indexY) {
        // The value line comes first and its returned row feeds the tag path line.
        return createTagPathLine(createValueLine(indexY));
	}

	/** Creates all UI components for the middle section */
    protected abstract int createUIMiddleSection(int indexY);

	/**
	 * initialize the GUI components and add them to the UI.
	 *
	 * <p>Clients must override this method additional elements after/above
	 * <code>Input Update Rate</code> field</p>
     *
     * @param indexY row of the component that should be added on the very top
     * @return the index (row) of the next GUI components that shall still be added, i.e. the row after the components
     * that are added by this method
     */
	protected int createUIBottomSection(int indexY) {
		// Leaves one empty row between the middle section and the update rate line.
		indexY++;

        //
        // add the Update Rate to the exchange zone
        //
        indexY = createDefaultUpdateRateLine(indexY);
        indexY++;
        // Column 0 is the first column of the grid.
        inputUpdateRateField = createInputUpdateRateLine(indexY, 0);

        //
        // add the Verify components
        //
        return createVerifyTagsLine(indexY, FOUR_COLUMN_WIDTH, tagFieldDescriptions, getVerificationDataProvider());
	}

	/** @return the verification data provider, or null if no tag verification support was added */
	protected final CurrentVerificationDataProvider getVerificationDataProvider() {
		// Stays null until addTagVerificationSupport has run, so callers must allow for null.
		return this.tagVerificationSupport != null ? this.tagVerificationSupport.getVerificationDataProvider() : null;
	}

	/**
	 * override to add an UI line with tag verification
	 *
     * @param indexY row of the component that should be added on the very top
     * @return next GridBagLayout row to used by following components in {@link #createUIBottomSection(int)}
     */
	protected int addTagVerificationSupport(int indexY) {
		//
        // add the Verify components
        //
        tagVerificationSupport = new EquipmentPropertyTagVerificationSupport(this, tagPathValueField, FOUR_COLUMN_WIDTH);
        // Verification UI starts one row below the given row.
        indexY = tagVerificationSupport.addAllVerificationUI(indexY + 1);

        return indexY;
	}

	/** configure the tag field descriptor */
	protected final void setTagFieldDescription(final String automationPropertyKey, TagPathField tagDataPathController) {
		// The edited object is cast to IMESEquipmentProperty, so calling this while editing a
		// property type throws ClassCastException. The descriptor is also stored on the field
		// under "TagDataDescriptorProperty".
		tagDataPathController.putClientProperty(
				"TagDataDescriptorProperty", //$NON-NLS-1$
				tagFieldDescriptions.addTagData(
						automationPropertyKey,
						tagDataPathController,
						(IMESEquipmentProperty) getEditedObject()));
	}

	/**
	 * Create an UI line representing the value of class evaluated tag.
	 * The value is read-only.
	 *
	 * @param indexY GridBagLayout row to used by component
	 * @return next GridBagLayout row to be used for following components
	 */
	protected int createValueLine(int indexY) {
		valueLabel = createLabel("CellEditor_Value_Label"); //$NON-NLS-1$
		add(valueLabel, createUIConstraints(0, indexY));

		valueField = createValueField();
		add(valueField, createUIConstraints(1, indexY, FOUR_COLUMN_WIDTH));

		// Pre-increment returns the row after the value line.
		return ++indexY;
	}

	/**
	 * Create an UI line representing the assigned tag of the property.
	 * The value is directly editable.
	 *
	 * @param indexYFirstLine GridBagLayout row to used by component
	 * @return next GridBagLayout row to be used for following components
	 */
	protected int createTagPathLine(int indexYFirstLine) {
		int indexY = indexYFirstLine;

		tagPathValueLabel = createLabel("CellEditor_TagPath_Label"); //$NON-NLS-1$
        // The tag path row is one below the given row, leaving that row empty. Example: a first
        // line of 1 puts the field on row 2 and returns 3.
        tagPathValueField = createTagPathLine(++indexY, "InputField_Value_TagPath", FOUR_COLUMN_WIDTH, false, tagPathValueLabel); //$NON-NLS-1$
        indexY++;

        return indexY;
    }

	@Override
	protected void transferDataFromEditedObjectToUI() {
		IEquipmentPropertyCommons object = getEditedObject();
		// Only equipment properties carry tag values; property types and null return without
		// touching the UI.
		if(!(object instanceof IMESEquipmentProperty)) {
			return;
		}

		final IMESEquipmentProperty property = (IMESEquipmentProperty) object;

		EquipmentPropertyTypeAutomationHelper.transferDataFromEditedObjectToUI(property, inputUpdateRateField, tagFieldDescriptions);
		// Tag verification is optional, so it is only loaded when a subclass added it.
		if(this.tagVerificationSupport != null) {
			this.tagVerificationSupport.transferDataFromEditedObjectToUI(property);
		}
	}

	@Override
	protected void transferDataFromUIToEditedObject() {
		IEquipmentPropertyCommons object = getEditedObject();
		if(!(object instanceof IMESEquipmentProperty)) {
			return;
		}

		final IMESEquipmentProperty property = (IMESEquipmentProperty) object;

		EquipmentPropertyTypeAutomationHelper.transferDataFromUIToEditedObject(property, inputUpdateRateField, tagFieldDescriptions);
		// Same optional support as on load, so it is only written back when present.
		if(this.tagVerificationSupport != null) {
			this.tagVerificationSupport.transferDataFromUIToEditedObject(property);
		}
	}
}
