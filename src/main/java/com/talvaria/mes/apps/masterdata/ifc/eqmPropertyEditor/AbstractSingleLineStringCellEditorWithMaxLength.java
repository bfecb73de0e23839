package com.talvaria.mes.apps.masterdata.ifc.eqmPropertyEditor;

import com.talvaria.mes.clientfw.commons.ifc.grid.editor.MESSingleLineStringCellEditor;
import com.talvaria.mes.commons.base.ifc.converter.PSConverterContext;
import com.talvaria.mes.commons.base.ifc.converter.PSObjectConverterManager;
import com.talvaria.mes.commons.base.ifc.utility.StringUtilsEx;

/**
 * Cell editor for single line string with an arbitrary default max length. Use {@link #getMaximumLength()} to change the length limit.
 * This class extends the class of <code>MESSingleLineStringCellEditor</code>.
 */
public abstract class AbstractSingleLineStringCellEditorWithMaxLength<T> extends MESSingleLineStringCellEditor
{
	/**
	 * Default limit returned by getMaximumLength; subclasses override that method to change it.
	 */
	static final int MAX_LENGTH = 2000;

	/**
	 * A reference to edited object.
	 */
	protected transient T objectEditing;

	/**
	 * Constructor.
	 */
	public AbstractSingleLineStringCellEditorWithMaxLength()
	{
		// setType must come first, because the converter is looked up by getType().
		setType(String.class);
		setConverter(PSObjectConverterManager.getConverter(getType()));
		setConverterContext(PSConverterContext.MES_DEFAULT_CONTEXT);
	}

	@Override
	public void setCellEditorValue(final Object value)
	{
		// Unchecked cast. It is assigned before the super call because getStringValue reads
		// objectEditing.
		objectEditing = (T) value;
		super.setCellEditorValue(getStringValue());
	}

	@Override
	public Object getCellEditorValue()
	{
		// write the edited string back to the object only if it changed
		final String stringValue = (String) super.getCellEditorValue();
		// Writes back only when the texts are not equivalent, so unchanged text never calls
		// setStringValue. The edited object, not the string, is returned.
		if (StringUtilsEx.areNotEquivalent(stringValue, getStringValue()))
		{
			setStringValue(stringValue);
		}
		return objectEditing;
	}

	/**
	 * Returns the String representation of the edited object.
	 * 
	 * @return a String representation.
	 */
	protected abstract String getStringValue();

	/**
	 * Set String representation of the object to the edited object.
	 * 
	 * @param value
	 *            - String representation of the object.
	 */
	protected abstract void setStringValue(String value);

	/**
	 * This method returns the maximum length of the input text.
	 * 
	 * @return the input text max length.
	 */
	protected int getMaximumLength()
	{
		return MAX_LENGTH;
	}

}
