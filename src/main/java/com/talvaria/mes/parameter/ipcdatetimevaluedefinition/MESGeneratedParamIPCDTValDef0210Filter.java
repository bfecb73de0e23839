/*
 * Builds queries over RS_ParamIPCDTValDef0210 rows by chaining conditions on the two parameter
 * columns, then turns matches into parameter objects through getFilteredObjects. The AT definition
 * name is fixed at construction; the protected constructor lets a subclass query another
 * definition while keeping the same conditions.
 */
package com.talvaria.mes.parameter.ipcdatetimevaluedefinition;

import com.datasweep.compatibility.client.DatasweepException;
import com.datasweep.compatibility.client.Server;
import com.talvaria.mes.commons.base.ifc.objects.MESATObject;
import com.talvaria.mes.commons.base.ifc.objects.MESATObjectFilter;
import com.talvaria.mes.commons.base.ifc.services.PCContext;

import java.util.List;

public abstract class MESGeneratedParamIPCDTValDef0210Filter extends MESATObjectFilter {

	private static final long serialVersionUID = 1L;

	/** The atDefinition name of the object. */
	private static final String ATDEFINITION_NAME = "RS_ParamIPCDTValDef0210";

	public MESGeneratedParamIPCDTValDef0210Filter(Server server) {
		super(server, ATDEFINITION_NAME);
	}

	/**
	 * Without an explicit server, the one from PCContext is used.
	 */
	public MESGeneratedParamIPCDTValDef0210Filter() {
		super(PCContext.getServerImpl(), ATDEFINITION_NAME);
	}

	/**
	 * Used by the runtime filter to aim the same conditions at its own AT definition.
	 */
	protected MESGeneratedParamIPCDTValDef0210Filter(Server server, String atdefinitionName) {
		super(server, atdefinitionName);
	}
	
	/**
	 * Builds MESParamIPCDTValDef0210 instances; the runtime filter overrides this to build
	 * MESRtParamIPCDTValDef0210.
	 */
	public List<MESParamIPCDTValDef0210> getFilteredObjects() {
		return MESATObject.getFilteredMESATObjectList(this, MESParamIPCDTValDef0210.class);
	}

	/**
	 * Each condition is added to this filter and the result is cast back to this type so further
	 * conditions can be chained, for example
	 * forDateTimeFormatEqualTo(f).forValueEditableEqualTo(true).
	 */
	public MESGeneratedParamIPCDTValDef0210Filter forDateTimeFormatEqualTo(Long dateTimeFormat) throws DatasweepException {
		return (MESGeneratedParamIPCDTValDef0210Filter) this.forColumnNameEqualTo("RS_DateTimeFormat", dateTimeFormat);
	}
	
	public MESGeneratedParamIPCDTValDef0210Filter forDateTimeFormatNotEqualTo(Long dateTimeFormat) throws DatasweepException {
		return (MESGeneratedParamIPCDTValDef0210Filter) this.forColumnNameNotEqualTo("RS_DateTimeFormat", dateTimeFormat);
	}
	
	public MESGeneratedParamIPCDTValDef0210Filter forValueEditableEqualTo(Boolean valueEditable) throws DatasweepException {
		return (MESGeneratedParamIPCDTValDef0210Filter) this.forColumnNameEqualTo("RS_ValueEditable", valueEditable);
	}
	
	public MESGeneratedParamIPCDTValDef0210Filter forValueEditableNotEqualTo(Boolean valueEditable) throws DatasweepException {
		return (MESGeneratedParamIPCDTValDef0210Filter) this.forColumnNameNotEqualTo("RS_ValueEditable", valueEditable);
	}
}
