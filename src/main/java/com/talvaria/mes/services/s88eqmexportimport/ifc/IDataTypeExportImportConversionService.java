package com.talvaria.mes.services.s88eqmexportimport.ifc;

import com.talvaria.mes.commons.base.ifc.services.IMESService;

/**
 * A two-way conversion between data type values and their export text. Each direction reports
 * failure through its own exception, EquipmentExportException or EquipmentImportException.
 */
public interface IDataTypeExportImportConversionService extends IMESService {

	/**
	 * Converts the data type value into a String for use as export value
	 *
	 * @param value
	 *            to convert
	 * @return the String representation which is used for export
	 * @throws EquipmentExportException
	 *             if the conversion fails
	 */
	public String fromObject(final Object value) throws EquipmentExportException;

	/**
	 * Converts the String representation into a data type value
	 *
	 * @param value
	 *            to convert
	 * @param dataType
	 *            the data type to convert to
	 * @return the data type value
	 * @throws EquipmentImportException
	 *             if the conversion fails
	 */
	public Object toObject(final String value, final @SuppressWarnings("rawtypes") Class dataType)
			throws EquipmentImportException;
}
