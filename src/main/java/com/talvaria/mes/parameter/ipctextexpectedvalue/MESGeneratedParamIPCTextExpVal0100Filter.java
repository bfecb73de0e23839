package com.talvaria.mes.parameter.ipctextexpectedvalue;

import com.datasweep.compatibility.client.DatasweepException;
import com.datasweep.compatibility.client.Server;
import com.talvaria.mes.commons.base.ifc.objects.MESATObject;
import com.talvaria.mes.commons.base.ifc.objects.MESATObjectFilter;
import com.talvaria.mes.commons.base.ifc.services.PCContext;

import java.util.List;

/**
 * Query conditions for parameter rows. The definition name comes from the constructor, so
 * subclasses can run the same conditions against another definition.
 */
public abstract class MESGeneratedParamIPCTextExpVal0100Filter
		extends MESATObjectFilter {

	private static final long serialVersionUID = 1L;

	/**
	 * This must match the definition name of the entity class, or the filter finds no rows of that
	 * type.
	 */
	private static final String ATDEFINITION_NAME = "RS_ParamIPCTextExpVal0100";

	public MESGeneratedParamIPCTextExpVal0100Filter(final Server server) {
		super(server, ATDEFINITION_NAME);
	}

	public MESGeneratedParamIPCTextExpVal0100Filter() {
		// Without an explicit server, the one from PCContext is used.
		super(PCContext.getServerImpl(), ATDEFINITION_NAME);
	}

	/**
	 * This lets subclasses point the inherited conditions at a different definition name.
	 */
	protected MESGeneratedParamIPCTextExpVal0100Filter(final Server server, final String atdefinitionName) {
		super(server, atdefinitionName);
	}

	/**
	 * Returns the filtered MESParamIPCTextExpVal0100 objects
	 * 
	 * @return filtered list of MESParamIPCTextExpVal0100
	 */
	public List<MESParamIPCTextExpVal0100> getFilteredObjects() {
		// Matching rows are built as MESParamIPCTextExpVal0100; the runtime filter overrides this to
		// build MESRtParamIPCTextExpVal0100.
		return MESATObject.getFilteredMESATObjectList(this, MESParamIPCTextExpVal0100.class);
	}

	/**
	 * Filter by "RS_ReferenceValue" attribute
	 * 
	 * @param referenceValue search string
	 * @return filter object
	 * @throws DatasweepException in case of errors
	 */
	public MESGeneratedParamIPCTextExpVal0100Filter forReferenceValueEqualTo(final String referenceValue)
			throws DatasweepException {

		// The return type lets conditions be chained. The entity stores null as "", so a match on
		// "" also finds values that were set to null through it.
		return (MESGeneratedParamIPCTextExpVal0100Filter) forColumnNameEqualTo("RS_ReferenceValue",
				referenceValue);
	}

	/**
	 * Filter by "RS_ReferenceValue" attribute
	 * 
	 * @param referenceValue search string
	 * @return filter object
	 * @throws DatasweepException in case of errors
	 */
	public MESGeneratedParamIPCTextExpVal0100Filter forReferenceValueNotEqualTo(final String referenceValue)
			throws DatasweepException {

		return (MESGeneratedParamIPCTextExpVal0100Filter) forColumnNameNotEqualTo("RS_ReferenceValue",
				referenceValue);
	}
	
	/**
	 * Filter by "RS_ReferenceValue" attribute
	 * 
	 * @param referenceValue search string
	 * @return filter object
	 * @throws DatasweepException in case of errors
	 */
	public MESGeneratedParamIPCTextExpVal0100Filter forReferenceValueContaining(final String referenceValue)
			throws DatasweepException {

		// Containing and starting-with conditions exist only for the text attributes.
		return (MESGeneratedParamIPCTextExpVal0100Filter) forColumnNameContaining("RS_ReferenceValue",
				referenceValue);
	}
	
	/**
	 * Filter by "RS_ReferenceValue" attribute
	 * 
	 * @param referenceValue search string
	 * @return filter object
	 * @throws DatasweepException in case of errors
	 */
	public MESGeneratedParamIPCTextExpVal0100Filter forReferenceValueStartingWith(final String referenceValue)
			throws DatasweepException {

		return (MESGeneratedParamIPCTextExpVal0100Filter) forColumnNameStartingWith("RS_ReferenceValue",
				referenceValue);
	}
	
	/**
	 * Filter by "RS_DefaultValue" attribute
	 * 
	 * @param defaultValue search string
	 * @return filter object
	 * @throws DatasweepException in case of errors
	 */
	public MESGeneratedParamIPCTextExpVal0100Filter forDefaultValueEqualTo(final String defaultValue)
			throws DatasweepException {
		return (MESGeneratedParamIPCTextExpVal0100Filter) forColumnNameEqualTo("RS_DefaultValue",
				defaultValue);
	}

	/**
	 * Filter by "RS_DefaultValue" attribute
	 * 
	 * @param defaultValue search string
	 * @return filter object
	 * @throws DatasweepException in case of errors
	 */
	public MESGeneratedParamIPCTextExpVal0100Filter forDefaultValueNotEqualTo(final String defaultValue)
			throws DatasweepException {
		return (MESGeneratedParamIPCTextExpVal0100Filter) forColumnNameNotEqualTo("RS_DefaultValue",
				defaultValue);
	}
	
	/**
	 * Filter by "RS_DefaultValue" attribute
	 * 
	 * @param defaultValue search string
	 * @return filter object
	 * @throws DatasweepException in case of errors
	 */
	public MESGeneratedParamIPCTextExpVal0100Filter forDefaultValueContaining(final String defaultValue)
			throws DatasweepException {
		return (MESGeneratedParamIPCTextExpVal0100Filter) forColumnNameContaining("RS_DefaultValue",
				defaultValue);
	}
	
	/**
	 * Filter by "RS_DefaultValue" attribute
	 * 
	 * @param defaultValue search string
	 * @return filter object
	 * @throws DatasweepException in case of errors
	 */
	public MESGeneratedParamIPCTextExpVal0100Filter forDefaultValueStartingWith(final String defaultValue)
			throws DatasweepException {
		return (MESGeneratedParamIPCTextExpVal0100Filter) forColumnNameStartingWith("RS_DefaultValue",
				defaultValue);
	}

	/**
	 * Filter by "RS_ValueEditable" attribute
	 * 
	 * @param valueEditable search value
	 * @return filter object
	 * @throws DatasweepException in case of errors
	 */
	public MESGeneratedParamIPCTextExpVal0100Filter forValueEditableEqualTo(final Boolean valueEditable)
			throws DatasweepException {
		// The Boolean attribute supports only equal and not-equal conditions. The entity reads an
		// unset flag as true, but such a row still holds no stored value to compare against.
		return (MESGeneratedParamIPCTextExpVal0100Filter) forColumnNameEqualTo("RS_ValueEditable",
				valueEditable);
	}

	/**
	 * Filter by "RS_ValueEditable" attribute
	 * 
	 * @param valueEditable search value
	 * @return filter object
	 * @throws DatasweepException in case of errors
	 */
	public MESGeneratedParamIPCTextExpVal0100Filter forValueEditableNotEqualTo(final Boolean valueEditable)
			throws DatasweepException {
		return (MESGeneratedParamIPCTextExpVal0100Filter) forColumnNameNotEqualTo("RS_ValueEditable",
				valueEditable);
	}

}
