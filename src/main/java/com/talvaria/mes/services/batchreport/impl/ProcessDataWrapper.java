package com.talvaria.mes.services.batchreport.impl;

import com.talvaria.mes.services.batchreport.ifc.IBatchProductionRecordDocumentWrapper;

import java.util.List;

import org.mesa.xml.b2MMLV0600AllExtensions.ProcessDataType;
import org.mesa.xml.b2MMLV0600AllExtensions.ProcessValueType;

/**
 * Wraps a ProcessData object for easier processing directly from JRXML.
 *
 */
public class ProcessDataWrapper implements IBatchProductionRecordDocumentWrapper.IProcessDataWrapper {

	private final ProcessDataType procData;

	/**
	 * Creates a new ProcessDataWrapper wrapping the given ProcessData.
	 *
	 * @param processData
	 */
	public ProcessDataWrapper(final ProcessDataType processData) {
		this.procData = processData;
	}

	/**
	 * Retrieves process value with the specified name.
	 *
	 * @param valueName
	 * @return the localized string value, or {@code null} if not found
	 */
	public String getProcessValue(final String valueName) {
		// Defaults to HTML-prepared output.
		return getProcessValue(valueName, true); // prepare result for HTML by default
	}

	/**
	 * Retrieves process value with the specified name.
	 *
	 * @param valueName
	 * @param toHTML
	 * @return the localized string value, or {@code null} if not found
	 */
	public String getProcessValue(final String valueName, final boolean toHTML) {
		final IBatchProductionRecordDocumentWrapper.IProcessValueWrapper processValueWrapper = getProcessValueWrapper(
				valueName);

		return (processValueWrapper != null) ? processValueWrapper.getLocalizedStringValue(toHTML) : null;
	}

	/**
	 * Retrieves process value with the specified name.
	 *
	 * @param valueName
	 * @return the wrapper of the process value, or {@code null} if not found
	 */
	public IBatchProductionRecordDocumentWrapper.IProcessValueWrapper getProcessValueWrapper(final String valueName) {
		// Linear scan where the first matching ID wins. A null valueName never matches and yields
		// null. An entry whose ID is null throws NullPointerException.
		final List<ProcessValueType> processValues = (List<ProcessValueType>) (List) procData.getProcessValueList();
		for (final ProcessValueType processValue : processValues) {
			if (processValue.getID().getStringValue().equals(valueName)) {
				return ProcessValueWrapper.getProcessValueWrapper(processValue);
			}
		}
		return null;
	}

	@Override
	public String toString() {
		return procData.toString();
	}
}
