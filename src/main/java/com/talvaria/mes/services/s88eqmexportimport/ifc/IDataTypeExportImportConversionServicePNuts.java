package com.talvaria.mes.services.s88eqmexportimport.ifc;

import com.datasweep.compatibility.client.Response;
import com.talvaria.mes.commons.base.ifc.services.IMESServicePNuts;

/**
 * A variant for PNuts callers. It offers the same two conversions but returns a Response instead
 * of declaring the checked export or import exceptions.
 */
public interface IDataTypeExportImportConversionServicePNuts extends IMESServicePNuts {

	/**
	 * Converts the String representation into a data type value
	 *
	 * @param value
	 *            to convert
	 * @param dataType
	 *            the data type to convert to
	 * @return the data type value
	 */
	public Response toObject(final String value, final @SuppressWarnings("rawtypes") Class dataType);

	/**
	 * Converts the data type value into a String for use as export value
	 *
	 * @param value
	 *            to convert
	 * @return the String representation which is used for export
	 */
	public Response fromObject(final Object value);
}
