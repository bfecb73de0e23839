package com.talvaria.mes.apps.masterdata.ifc.eqmPropertyEditor;

import com.jidesoft.combobox.ExComboBox;
import com.jidesoft.combobox.PopupPanel;
import com.jidesoft.converter.ConverterContext;
import com.jidesoft.grid.ExComboBoxCellEditor;
import com.jidesoft.popup.JidePopup;
import com.talvaria.mes.clientfw.commons.ifc.grid.editor.IMESEditorStyleSupport;
import com.talvaria.mes.clientfw.commons.ifc.grid.editor.MESCellEditorPopupPanel;
import com.talvaria.mes.clientfw.docking.ifc.celleditor.AbstractMESExComboBoxWithHelp;
import com.talvaria.mes.services.s88equipment.ifc.IEquipmentPropertyCommons;
import com.talvaria.mes.services.s88equipment.ifc.IMESEquipmentPropertyType;

import javax.swing.JDialog;

/**
 * Base Class for cell editors of equipment property types that have an editing popup.
 * <p>
 * Instance type parameter: 'T' are the types of objects edited in the {@link AbstractEquipmentPropertyTypeCellEditorPopupPanel}.
 *
 */
public abstract class AbstractEquipmentPropertyTypeCellEditorWithPopup<T> extends ExComboBoxCellEditor {

	private static final long serialVersionUID = 1L;

	/** prefix for help message IDs  */
	protected static final String HELP_MSG_ID_PREFIX = "PropertyType_Editor_";		//$NON-NLS-1$

	// the object being edited
	private T editedObject;

	/**
	 * {@inheritDoc}
	 * <p>Overridden to store the editedObject in a typesafe way.</p>
	 */
	@Override
	public void setCellEditorValue(Object value) {
		// Erasure makes this cast unchecked, so a value that is not a T is stored as is and fails
		// only where the edited object is used as T.
		this.editedObject = (T) value;
		super.setCellEditorValue(value);
	}

	/**
	 * {@inheritDoc}
	 * <p>Overridden to store the editedObject in a typesafe way.</p>
	 */
	@Override
	public T getCellEditorValue() {
		// Returns the object last passed to setCellEditorValue, not a value read back from the
		// combo box.
		return editedObject;
	}

	/**
	 * get the edited object
	 *
	 * @return edited object
	 */
	protected T getEditedObject() {
		return editedObject;
	}

	/**
	 * get the PROPERTY_TYPE
	 * @return the equipment property type
	 */
	protected IMESEquipmentPropertyType<?> getPropertyType() {
		// Anything that is not a property type must be an IEquipmentPropertyCommons, or the cast
		// in the else branch throws ClassCastException. A null edited object also takes the else
		// branch and throws NullPointerException.
		if(getEditedObject() instanceof IMESEquipmentPropertyType) {
			return (IMESEquipmentPropertyType<?>) getEditedObject();
		} else {
			return ((IEquipmentPropertyCommons) getEditedObject()).getEquipmentPropertyType();
		}
	}

	/**
	 * @return Returns the propertyType's identifier for the edited type.
	 */
	protected final String getPropertyTypeIdentifier() {
		return getPropertyType().getIdentifier();
	}

	/**
	 * Factory method for creating the popup panel for editing a value.
	 *
     * @param objectToEdit the object being edited
     * @return popup panel for editing a value
	 */
	protected abstract AbstractEquipmentPropertyTypeCellEditorPopupPanel<T> createPopupPanel(final T objectToEdit);

	/**
	 * @return true if the cell editor is used for a whole propertyType rather than a property
	 */
	protected boolean isEditingPropertyType() {
		return getEditedObject() instanceof IMESEquipmentPropertyType;
	}

	/**@return the name of data type for which this editor is used without any prefix or suffix */
	protected abstract String getHelpNameDatatype();

	/**@return the help message ID to use for the property of the object */
	protected String getHelpMsgID() {
		return getHelpMsgID(isEditingPropertyType(), getHelpNameDatatype());
	}

	/**
	 * @param isPropertyType true if the cell editor is used for a whole propertyType rather than a property
	 * @param datatypeName name of data type for which this editor is used without any prefix or suffix
	 * @return the help message ID to use for the property of the object */
	static String getHelpMsgID(final boolean isPropertyType, final String datatypeName) {
		// Example: (true, "Boolean") gives "PropertyType_Editor_Boolean_PropertyType", and (false,
		// "Boolean") gives "PropertyType_Editor_Boolean_Property".
		String typeName = isPropertyType ? "PropertyType" : "Property";	//$NON-NLS-1$ //$NON-NLS-2$
		return HELP_MSG_ID_PREFIX + datatypeName + "_" + typeName; //$NON-NLS-1$
	}

	/**
	 * Checks whether the given editor style is supported by this cell editor.
	 * Only the styles 0 and 3 are supported.
	 *
	 * @param editorStyle the editor style to check
	 * @return true if the style is supported by the cell editor
	 */
	public boolean isEditorStyleSupported(final int editorStyle) {
		return editorStyle == IMESEditorStyleSupport.EDITOR_STYLE_NORMAL || editorStyle == IMESEditorStyleSupport.EDITOR_STYLE_EDITABLE;
	}

	/**
	 * {@inheritDoc}
	 * <p>Overriding to translate the editor style 2 to the editor style 1.
	 *
	 * @see #isEditorStyleSupported(int)
	 * @see ExComboBoxCellEditor#getEditorStyle()
	 */
	@Override
	public void setEditorStyle(int style) {
		// Both read-only styles are stored as 1, so through this method getEditorStyle never
		// reports 2.
		if(style == IMESEditorStyleSupport.EDITOR_STYLE_READ_ONLY) {
			super.setEditorStyle(IMESEditorStyleSupport.EDITOR_STYLE_SELECT_ONLY);
		} else {
			super.setEditorStyle(style);
		}
	}

    /**
     * Check if the editor style is READONLY mode (READONLY=1 or NO_INPUT_READONLY=2)
     *
     * @return true if in readonly style
     */
	public boolean hasReadOnlyStyle() {
		final int editorStyle = getEditorStyle();
		return editorStyle == IMESEditorStyleSupport.EDITOR_STYLE_READ_ONLY || editorStyle == IMESEditorStyleSupport.EDITOR_STYLE_SELECT_ONLY;
	}

	/**
	 * {@inheritDoc}
	 * <p>Overridden to use our special {@link AbstractMESExComboBoxWithHelp} subclass instead of a standard {@link ExComboBox}</p>
	 */
	@Override
	public ExComboBox createExComboBox() {
		// Each call builds a new box, named from getHelpNameDatatype(), so subclasses must be able
		// to answer that method whenever this is called.
		return new DefaultExComboBox(getConverterContext());
	}

	/** override to customize the popup created for the combo (e.g. set size)  */
	protected void customizePopup(JidePopup popup) {
		// maybe implemented in the derived classes
	}

	/** override to customize the popup Dialog created for the combo (e.g. set size)  */
	protected void customizeDialog(JDialog dialog) {
		// maybe implemented in the derived classes
	}

	/**
	 * Custom implementation customizing the popup window
	 */
	protected class DefaultExComboBox extends AbstractMESExComboBoxWithHelp {

		private static final long serialVersionUID = 1L;

		public DefaultExComboBox(final ConverterContext converterContext) {
			super(converterContext);
			// Example: a datatype name "Boolean" gives the component name "ComboBox_Boolean".
			this.setName("ComboBox_"+AbstractEquipmentPropertyTypeCellEditorWithPopup.this.getHelpNameDatatype());
		}

		/**
		 * Creates the popup panel for editing the value
		 *
		 * @return AbstractMESPropertyEditorPopupPanel    The created popup panel
		 */
		public MESCellEditorPopupPanel createCellEditorPopupPanel() {
			// The panel is built around the object being edited at the moment the popup is
			// created, so each popup reflects the latest setCellEditorValue.
			return AbstractEquipmentPropertyTypeCellEditorWithPopup.this.createPopupPanel(AbstractEquipmentPropertyTypeCellEditorWithPopup.this.getEditedObject());
		}

		/**
		 * {@inheritDoc}
		 * <p>Overriding to be able to set properties on the popup</p>
		 *
		 * @param popup    The pop up
		 * @param panel    The panel
		 * @see com.jidesoft.combobox.ListExComboBox#customizePopup(com.jidesoft.popup.JidePopup, com.jidesoft.combobox.PopupPanel)
		 */
		@Override
		public void customizePopup(JidePopup popup, PopupPanel panel) {
			// Super runs first so the subclass hook can override the default popup settings rather
			// than be overwritten by them.
			super.customizePopup(popup, panel);

			// allows setting special popup configurations in the derived class (e.g. resizable size, resize corner..)
			AbstractEquipmentPropertyTypeCellEditorWithPopup.this.customizePopup(popup);
		}


		/**
		 * Customizes the dialog.
		 *
		 * @param dialog    The dialog
		 */
		@Override
		public void customizeDialog(JDialog dialog) {
			// Same order as for the popup: defaults first, then the subclass hook.
			super.customizeDialog(dialog);

			// allows setting special popup configurations in the derived class (e.g. resizable size, resize corner..)
			AbstractEquipmentPropertyTypeCellEditorWithPopup.this.customizeDialog(dialog);
		}
	}
}
