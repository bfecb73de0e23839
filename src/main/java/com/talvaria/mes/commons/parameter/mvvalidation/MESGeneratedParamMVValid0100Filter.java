package com.talvaria.mes.commons.parameter.mvvalidation;

import com.datasweep.compatibility.client.DatasweepException;
import com.datasweep.compatibility.client.MeasuredValue;
import com.datasweep.compatibility.client.Server;
import com.talvaria.mes.commons.base.ifc.objects.MESATObject;
import com.talvaria.mes.commons.base.ifc.objects.MESATObjectFilter;
import com.talvaria.mes.commons.base.ifc.services.PCContext;

import java.util.List;

/**
 * Generated filter base. The public constructors fix the AT definition to RS_ParamMVValid0100. The
 * protected one lets subclasses query another definition with the same columns.
 */
public abstract class MESGeneratedParamMVValid0100Filter extends MESATObjectFilter {

    /** The serial version UID. */
    private static final long serialVersionUID = 1L;

	/* The name of the AT definition for this object. */
	private static final String ATDEFINITION_NAME = "RS_ParamMVValid0100";
		
	/**
	 * Constructor
	 * @param server specify the server connection to use
	 */
	public MESGeneratedParamMVValid0100Filter(Server server) {
		super(server, ATDEFINITION_NAME);
	}


	/**
	 * Constructor
	 */
	public MESGeneratedParamMVValid0100Filter() {
		// Uses the server from PCContext instead of an explicit connection.
		super(PCContext.getServerImpl(), ATDEFINITION_NAME);
	}


	/**
	 * Constructor for type specific filters
	 * @param server specify the server connection to use
	 * @param atDefinitionName the AT definition name
	 */
	protected MESGeneratedParamMVValid0100Filter(Server server, String atDefinitionName) {
		// Lets the runtime filter reuse every column filter below against RS_RtParMVValid0100.
		super(server, atDefinitionName);
	}


	/**
	 * Returns a list of MESParamMVValid0100 objects matching this filter.
	 * @return a list of MESParamMVValid0100 objects
	 */
	@SuppressWarnings("unchecked") // fix type of list is ok	
	public List<MESParamMVValid0100> getFilteredObjects() {
		// Rows are wrapped as MESParamMVValid0100; the runtime filter overrides this method to
		// build MESRtParamMVValid0100.
		return MESATObject.getFilteredMESATObjectList(this, MESParamMVValid0100.class);
	}


	/**
	 * Filters for the value of the lower limit for the accepted MV.
	 * @return this filter instance
	 */
	public MESGeneratedParamMVValid0100Filter forLowerLimitEqualTo(MeasuredValue lowerLimit) throws DatasweepException {
		// The cast relies on forColumnNameEqualTo returning this instance, so it always holds, on
		// runtime filters too. Every for... method below follows the same rule.
		return (MESGeneratedParamMVValid0100Filter) forColumnNameEqualTo("RS_LowerLimit", lowerLimit);
	}

	
	/**
	 * Filters for the value of the lower limit for the accepted MV.
	 * @return this filter instance
	 */
	public MESGeneratedParamMVValid0100Filter forLowerLimitNotEqualTo(MeasuredValue lowerLimit) throws DatasweepException {
		return (MESGeneratedParamMVValid0100Filter) forColumnNameNotEqualTo("RS_LowerLimit", lowerLimit);
	}

	
	/**
	 * Filters for the value of the upper limit for the accepted MV.
	 * @return this filter instance
	 */
	public MESGeneratedParamMVValid0100Filter forUpperLimitEqualTo(MeasuredValue upperLimit) throws DatasweepException {
		return (MESGeneratedParamMVValid0100Filter) forColumnNameEqualTo("RS_UpperLimit", upperLimit);
	}

	
	/**
	 * Filters for the value of the upper limit for the accepted MV.
	 * @return this filter instance
	 */
	public MESGeneratedParamMVValid0100Filter forUpperLimitNotEqualTo(MeasuredValue upperLimit) throws DatasweepException {
		return (MESGeneratedParamMVValid0100Filter) forColumnNameNotEqualTo("RS_UpperLimit", upperLimit);
	}

	
	/**
	 * Filters for the value of the default value for the MV.
	 * @return this filter instance
	 */
	public MESGeneratedParamMVValid0100Filter forDefaultValueEqualTo(MeasuredValue defaultValue) throws DatasweepException {
		return (MESGeneratedParamMVValid0100Filter) forColumnNameEqualTo("RS_DefaultValue", defaultValue);
	}

	
	/**
	 * Filters for the value of the default value for the MV.
	 * @return this filter instance
	 */
	public MESGeneratedParamMVValid0100Filter forDefaultValueNotEqualTo(MeasuredValue defaultValue) throws DatasweepException {
		return (MESGeneratedParamMVValid0100Filter) forColumnNameNotEqualTo("RS_DefaultValue", defaultValue);
	}

	
	/**
	 * Filters for the value of the editable flag.
	 * If the value is set to true, the default value is be shown in the UI and can be edited.
	 * If the value is set to false, the MV field isn't editable.
	 * @return this filter instance
	 */
	public MESGeneratedParamMVValid0100Filter forValueEditableEqualTo(Boolean valueEditable) throws DatasweepException {
		// Matches on the stored Boolean. Rows holding null are not matched by TRUE or FALSE
		// values.
		return (MESGeneratedParamMVValid0100Filter) forColumnNameEqualTo("RS_ValueEditable", valueEditable);
	}

	
	/**
	 * Filters for the value of the editable flag.
	 * If the value is set to true, the default value is be shown in the UI and can be edited.
	 * If the value is set to false, the MV field isn't editable.
	 * @return this filter instance
	 */
	public MESGeneratedParamMVValid0100Filter forValueEditableNotEqualTo(Boolean valueEditable) throws DatasweepException {
		return (MESGeneratedParamMVValid0100Filter) forColumnNameNotEqualTo("RS_ValueEditable", valueEditable);
	}

	
}
