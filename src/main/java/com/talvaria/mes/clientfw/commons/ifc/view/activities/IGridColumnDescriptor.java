package com.talvaria.mes.clientfw.commons.ifc.view.activities;

import com.talvaria.mes.clientfw.commons.ifc.view.activities.grid.BeanPropertyEditor;
import com.talvaria.mes.clientfw.commons.ifc.view.activities.grid.DataDictionaryElementHolder;

import java.io.Serializable;

/**
 * Implementations are Serializable, so any field they add must also be serializable, or
 * serializing the descriptor fails.
 */
public interface IGridColumnDescriptor extends Serializable, BeanPropertyEditor.ICloneable {

	/**
	 * Gets the identifier.
	 */
	public String getIdentifier();

	/**
	 * Sets the identifier.
	 */
	public void setIdentifier(String p_sIdentifier);

	/**
	 * Gets the column index.
	 */
	public int getColumnIndex();

	/**
	 * Sets the column index.
	 *
	 * @param p_iColumnIndex the index
	 */
	public void setColumnIndex(int p_iColumnIndex);

	/**
	 * Gets whether the column index is explicitly defined.
	 *
	 * @return whether the column index is explicitly defined
	 */
	public boolean isColumnIndexDefined();

	/**
	 * Gets the dictionary class.
	 *
	 * @return the class
	 */
	public String getDataDictClass();

	/**
	 * Sets the data dictionary class.
	 */
	public void setDataDictClass(String p_sDataDictClass);

	/**
	 * Gets the dictionary element.
	 */
	public String getDataDictElement();

	/**
	 * Sets the data dictionary element.
	 */
	public void setDataDictElement(String p_sDataDictElement);

	/**
	 * Data dictionary holder accessors, alongside the separate class and element name strings.
	 */
	public DataDictionaryElementHolder getDataDictionaryElementHolder();

	public void setDataDictionaryElementHolder(DataDictionaryElementHolder p_dataDictionaryElement);

	/**
	 * Gets the horizontal alignment
	 */
	public int getHorizontalAlignment();

	/**
	 * Sets the horizontal alignment
	 *
	 * @param p_iAlignment the horizontal alignment
	 */
	public void setHorizontalAlignment(int p_iAlignment);

	/**
	 * Gets the horizontal header alignment
	 */
	public int getHorizontalHeaderAlignment();

	/**
	 * Sets the horizontal header alignment
	 *
	 * @param p_iHeaderAlignment the horizontal alignment
	 */
	public void setHorizontalHeaderAlignment(int p_iHeaderAlignment);
}
