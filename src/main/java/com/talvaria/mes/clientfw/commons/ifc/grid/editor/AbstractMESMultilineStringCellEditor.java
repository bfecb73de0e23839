/*
 * Provides a base multiline string cell editor for table cells. When editing starts it records the
 * row's bean, and it forgets that bean when editing is cancelled or a stop succeeds. Edited text
 * that StringUtilsEx.areEquivalent treats as unchanged comes back as the original String instance.
 * Validation runs in a fixed order: a length check against the property descriptor, then the
 * mandatory and custom checks in CellEditorValidatorHelper, and only if both pass, the superclass
 * validation. The nested combo box creates a popup support object for each popup and tears it down
 * when the popup hides.
 */
package com.talvaria.mes.clientfw.commons.ifc.grid.editor;

import com.jidesoft.combobox.MultilineStringExComboBox;
import com.jidesoft.combobox.PopupPanel;
import com.jidesoft.grid.MultilineStringCellEditor;
import com.jidesoft.validation.ValidationResult;
import com.talvaria.datadictionary.ExtendedPropertyDescriptor;
import com.talvaria.mes.clientfw.commons.ifc.grid.IMESExtendedPropertyDescriptor;
import com.talvaria.mes.clientfw.commons.ifc.grid.model.BasicTableModelEx;
import com.talvaria.mes.commons.base.ifc.i18n.I18nMessageUtility;
import com.talvaria.mes.commons.base.ifc.i18n.ILocalizedMessageProvider;
import com.talvaria.mes.commons.base.ifc.utility.StringUtilsEx;

import java.awt.Component;

import javax.swing.AbstractButton;
import javax.swing.ComboBoxEditor;
import javax.swing.JTable;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public abstract class AbstractMESMultilineStringCellEditor extends MultilineStringCellEditor
{
	private static final long serialVersionUID = 1L;

	private static final Log LOGGER = LogFactory.getLog(AbstractMESMultilineStringCellEditor.class);
	
	/**
	 * This holds the value given to setCellEditorValue. It must be a String or null, because the
	 * cast there throws ClassCastException for any other type.
	 */
	private String initValue;
	
	/**
	 * This holds the row object of the current edit, or null outside an edit. It is passed to
	 * custom validators as the bean being changed.
	 */
	private Object editedBean;
	
	/**
	 * Message IDs are looked up in the "ui_CellEditors" bundle through I18nMessageUtility.
	 */
	protected static final ILocalizedMessageProvider CELL_EDITOR_MESSAGE_PROVIDER = new ILocalizedMessageProvider()
	{

		@Override
		public String getLocalizedMessage(String messageID)
		{
			return I18nMessageUtility.getLocalizedMessage("ui_CellEditors", messageID);
		}
	};
	
	@Override
	public Component getTableCellEditorComponent(JTable table, Object value, boolean isSelected, int row, int column)
	{
		// The bean is stored before delegating, so getEditedBean() returns this row's object for
		// the rest of the edit, including during validation.
		editedBean = BasicTableModelEx.getObjectInTableRow(table, row);
		return super.getTableCellEditorComponent(table, value, isSelected, row, column);
	}

	@Override
	public boolean stopCellEditing()
	{
		final boolean stopCellEditing = super.stopCellEditing();
		// If the superclass refuses to stop, editing continues and the bean is kept for the next
		// attempt.
		if (stopCellEditing)
		{
			editingFinished();
		}
		return stopCellEditing;
	}

	@Override
	public void cancelCellEditing()
	{
		super.cancelCellEditing();
		// Cancelling always clears the bean, whatever the superclass did.
		editingFinished();
	}

	/**
	 * Subclass overrides should call super. Otherwise the previous row's bean stays in place after
	 * the edit ends.
	 */
	protected void editingFinished()
	{
		this.editedBean = null;
	}
	
	protected Object getEditedBean()
	{
		return this.editedBean;
	}
	
	@Override
	public void setCellEditorValue(Object value)
	{
		/*********************************************************************************
		 * Remember the initial value; getCellEditorValue() returns it for equivalent edits.
		 *********************************************************************************/
		this.initValue = (String) value;
		super.setCellEditorValue(value);
	}
	
	@Override
	public Object getCellEditorValue()
	{
		final String newValue = (String) super.getCellEditorValue();
		/*********************************************************************************
		 * Return the initial instance if the edited text is equivalent to it
		 *********************************************************************************/
		if (StringUtilsEx.areEquivalent(initValue, newValue))
		{
			return this.initValue;
		}
		
		return newValue;
	}
	
	/**
	 * The method is final, so subclasses customise validateValue instead. A null result there
	 * means "no problem" and hands over to the superclass check.
	 */
	@Override
	public final ValidationResult validate(Object oldValue, Object newValue)
	{
		MESEditValidationResult validationResult = validateValue(oldValue, newValue);
		if (validationResult != null)
		{
			return validationResult;
		}
		
		return super.validate(oldValue, newValue);
	}
	
	protected MESEditValidationResult validateValue(Object oldValue, Object newValue)
	{
		// For example, with a maximum of 10 and 12 characters entered, this returns an error
		// result with code 1 and skips the remaining checks.
		String errorMsg = checkLength(newValue, getMaximumLength());
		if (errorMsg != null)
		{
			return new MESEditValidationResult(1, errorMsg);
		}
		
		return CellEditorValidatorHelper.validateValue(oldValue, newValue, getBeanPropertyDescriptor(), getEditedBean());
	}

	protected int getMaximumLength()
	{
		IMESExtendedPropertyDescriptor propDescr = getBeanPropertyDescriptor();
		if (propDescr != null)
		{
			// A length of zero or less means none is configured. It is returned unchanged, so
			// checkLength skips the check; editable columns also log a warning.
			int length = propDescr.getLength();
			if (length <= 0 && isEditable())
			{
				// unknown field length in an editable column -> log warning
				String propertyName   = propDescr.getName();
				String beanClassName  = getBeanPropertyDescriptor().getBeanClass().getSimpleName();
				LOGGER.warn("No field length configured for property '" + propertyName + "' of class '" + beanClassName + "'.");
			}
			return length;
		}
		// Without a descriptor, -1 disables the length check.
		return -1;
	}
	
	protected ExtendedPropertyDescriptor getPropertyDescriptor()
	{
		IMESExtendedPropertyDescriptor descr = getBeanPropertyDescriptor();
		return descr != null ? descr.getPropertyDescriptor() : null;
	}

	private IMESExtendedPropertyDescriptor getBeanPropertyDescriptor()
	{
		// DefaultMESCellEditorFactory.createEditorContext stores the property descriptor as this
		// user object. Any other user object yields null.
		Object userObject = getEditorContext().getUserObject();
		if (userObject instanceof IMESExtendedPropertyDescriptor)
		{
			return (IMESExtendedPropertyDescriptor) userObject;
		}
		return null;
	}
	
	protected boolean isEditable()
	{
		// Only NORMAL and EDITABLE count as editable. SELECT_ONLY and READ_ONLY do not.
		int editorStyle = getEditorStyle();
		return editorStyle == IMESEditorStyleSupport.EDITOR_STYLE_NORMAL
			|| editorStyle == IMESEditorStyleSupport.EDITOR_STYLE_EDITABLE;
	}

	@Override
	public void setEditorStyle(int style)
	{
		if (style == IMESEditorStyleSupport.EDITOR_STYLE_READ_ONLY)
		{
			/*********************************************************************************
			 * Read-only is mapped to IMESEditorStyleSupport.EDITOR_STYLE_SELECT_ONLY.
			 *********************************************************************************/
			super.setEditorStyle(IMESEditorStyleSupport.EDITOR_STYLE_SELECT_ONLY);
		}
		else
		{
			super.setEditorStyle(style);
		}
	}

	/**
	 * A null value counts as length 0, and a non-String value throws ClassCastException. For
	 * example, a maxLength of 5 with "abcdefg" gives 7 > 5, so the message is built with the
	 * arguments 5 and 7, logged, and returned.
	 */
	public static String checkLength(Object newValueToCheck, int maxLength)
	{
		if (maxLength <= 0)
		{
			return null; // cannot check, length not defined
		}
		int currentLength = (newValueToCheck != null) ? ((String) newValueToCheck).length() : 0;
		
		if (currentLength > maxLength)
		{
			String errorMsg = I18nMessageUtility.getLocalizedMessage("ui_RecipeDesigner",
							"EnteredStringValueTooLong_Msg",
							new Object[] {Integer.valueOf(maxLength),
							Integer.valueOf(currentLength)});
			LOGGER.warn(errorMsg);
			return errorMsg;
		}
		
		return null; // validation is ok
	}
	
	protected static abstract class AbstractMESMultilineStringComboBox extends MultilineStringExComboBox implements OpenPopupKeyListener.IComponentWithPopup
	{
		
		private static final long serialVersionUID = 1L;
		
		/**
		 * This exists only while a popup is open. It is created in createPopupComponent and
		 * destroyed in firePopupMenuWillBecomeInvisible.
		 */
		private AbstractMESExComboBox.MESComboBoxPopupSupport popupPanelSupport; 
		
		public AbstractButton createButtonComponent()
		{
			return MESCellEditorUtils.createOpenDialogButton(this);
		}
		
		protected PopupPanel createCellEditorPopupPanel()
		{
			// This hook lets subclasses supply a different panel while still getting popup support
			// attached in createPopupComponent.
			return super.createPopupComponent();
		}
		
		@Override
		public PopupPanel createPopupComponent()
		{
			PopupPanel popupPanel = createCellEditorPopupPanel();
			createPopupPanelSupport(popupPanel);
			return popupPanel;
		}
		
		/**
		 * Create a new instance of {@link AbstractMESExComboBox.MESComboBoxPopupSupport}.
		 * 
		 * @param popupPanel 
		 */
		protected void createPopupPanelSupport(PopupPanel popupPanel)
		{
			this.popupPanelSupport = new AbstractMESExComboBox.MESComboBoxPopupSupport(popupPanel);
		}
		
		@Override
		public void firePopupMenuWillBecomeInvisible()
		{
			// The null check covers a hide event with no popup created, or a repeated hide.
			if (this.popupPanelSupport != null)
			{
				this.popupPanelSupport.destruct();
				this.popupPanelSupport = null;
			}
			super.firePopupMenuWillBecomeInvisible();
		}
	
		@Override
		public void openPopup()
		{
			// Opening is done by feeding a synthetic mouse press from OpenPopupKeyListener, so it
			// follows the same path as a click.
			processMouseEvent(OpenPopupKeyListener.createMousePressedEvent(this));
		}
		
		/**
		 *
		 * {@inheritDoc}
		 * @see com.jidesoft.combobox.AbstractExComboBox#setEditor(javax.swing.ComboBoxEditor)
		 */
		@Override
		public void setEditor(final ComboBoxEditor anEditor)
		{
			super.setEditor(anEditor);
			// The subclass hook runs after every editor change, so it must handle each new editor
			// component. anEditor must not be null.
			configureEditorComponent(anEditor.getEditorComponent());
		}
	
		protected abstract void configureEditorComponent(Component editorComponent);
	}
}
