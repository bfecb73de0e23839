package com.talvaria.mes.apps.masterdata.ifc.eqmPropertyEditor;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;

import javax.swing.BorderFactory;

/**
 * Abstract base class for editor popups of equipment property types used for historian tags.
 *
 * @param <T> Type of Entity which details are being edited (IMESEquipmentPropertyType or IMESEquipmentProperty)
 */
public abstract class AbstractEquipmentPropertyTypeForHistorianCellEditorPopupPanel<T> extends AbstractEquipmentPropertyTypeCellEditorPopupPanel<T> {

	/**
	 * Empty border insets in pixels; protected so subclasses can reuse them.
	 */
	protected static final int BORDER_TOP = 10;
	protected static final int BORDER_BOTTOM = 5;
	protected static final int BORDER_LEFT = 5;
	protected static final int BORDER_RIGHT = 5;

	protected static final long serialVersionUID = 1L;

	/** UI components for display of an historian tag path */
    protected TagPathField tagPathField;


	/**
	 * Constructor
	 *
	 * @param objectToEdit the object being edited
	 * @param helpMsgID the message ID used to find the base help and title messages.
	 * @param readOnly Is the popup read-only?
	 */
	public AbstractEquipmentPropertyTypeForHistorianCellEditorPopupPanel(final T objectToEdit, final String helpMsgID, final boolean readOnly) {
		super(objectToEdit, helpMsgID, readOnly);
	}

	/**
	 * initialize the GUI components and add them to the UI.
	 */
	protected void createUI() {
        //
		// perform layout (preferred/min/max/size) be before creating InputUpdateRate, etc.
		//
		setBorder(BorderFactory.createEmptyBorder(BORDER_TOP, BORDER_LEFT, BORDER_BOTTOM, BORDER_RIGHT));
		setLayout(new GridBagLayout());
        int indexY = 0;

		//
		// 1.a) add UI rows for the display of the PropertyType.
		//
		indexY = createEngineeringUoMLine(indexY);


		//
		// 1.b) add the tag path line followed by a spacer
		//
		indexY++;
		indexY = createTagPathLine(indexY);
        // createTagPathLine returns its own row, so the pre-increment places the spacer below it.
        // Example: if the unit-of-measure lines return 2, the tag path goes on 3, the spacer on 4
        // and verify on 5.
        add(createSpacerPanel(8), 0, ++indexY);

        //
        // add the Verify Path component
        //
        final GridBagConstraints gbc = createUIConstraints(2, ++indexY);
        // Aligns the verify control to the right edge of its cell.
        gbc.anchor = GridBagConstraints.EAST;
        createVerifyHistorianPathLine(indexY, 2, gbc, tagPathField);
	}

    /**
     * Create an UI lines realeted to property type values.
     *
     * @param indexY GridBagLayout row to used by component
     * @return next GridBagLayout row to be used for following components in {@link #createUI()}
     */
	protected abstract int createEngineeringUoMLine(int indexY);

	/**
	 * Create an UI line representing the assigned historian tag of this property.
	 * The property is directly editable.
	 *
	 * @param indexY GridBagLayout row to used by component
	 * @return the given row
	 */
	protected int createTagPathLine(int indexY) {
		tagPathField = createTagPathLine(indexY, "InputField_HistorianValue_TagPath", "CellEditor_HistorianTagPath_Label", 2); //$NON-NLS-1$ //$NON-NLS-2$
		setInitialFocusComponent(tagPathField);

        // Unlike the automation variant, this returns the same row, so callers must step past it
        // themselves.
        return indexY;
    }

	@Override
	protected void transferDataFromEditedObjectToUI() {
		// no need to transfer any data from object as it has no value
	}

	@Override
	protected void transferDataFromUIToEditedObject() {
		// no need to write any data back to object as it has no value

	}
}
