/*
 * Builds queries over records of the RS_ParamLong0100 definition and returns the matches as
 * MESParamLong0100 objects. The constructors fix the server and the definition. The value methods
 * add conditions on the RS_Value column and cast the result back to this type so calls can be
 * chained, and getFilteredObjects runs the query.
 */
package com.talvaria.mes.commons.parameter.longvalue;

import com.datasweep.compatibility.client.DatasweepException;
import com.datasweep.compatibility.client.Server;
import com.talvaria.mes.commons.base.ifc.objects.MESATObject;
import com.talvaria.mes.commons.base.ifc.objects.MESATObjectFilter;
import com.talvaria.mes.commons.base.ifc.services.PCContext;

import java.util.List;

public abstract class MESGeneratedParamLong0100Filter extends MESATObjectFilter {

	private static final long serialVersionUID = 1L;
	private static final String ATDEFINITION_NAME = "RS_ParamLong0100";

	public MESGeneratedParamLong0100Filter(Server server) {
		super(server, ATDEFINITION_NAME);
	}

	/**
	 * Without an argument, the server comes from PCContext.
	 */
	public MESGeneratedParamLong0100Filter(){
		super(PCContext.getServerImpl(), ATDEFINITION_NAME);
	}

	/**
	 * Lets subclasses query another definition while keeping the RS_Value conditions.
	 */
	protected MESGeneratedParamLong0100Filter(Server server, String atDefinitionName) {
		super(server, atDefinitionName);
	}

	public List<MESParamLong0100> getFilteredObjects() {
		return MESATObject.getFilteredMESATObjectList(this, MESParamLong0100.class);
	}

	public MESGeneratedParamLong0100Filter forValueEqualTo(Long value) throws DatasweepException {
		return (MESGeneratedParamLong0100Filter) forColumnNameEqualTo("RS_Value", value);
	}

	public MESGeneratedParamLong0100Filter forValueNotEqualTo(Long value) throws DatasweepException {
		return (MESGeneratedParamLong0100Filter) forColumnNameNotEqualTo("RS_Value", value);
	}

}
