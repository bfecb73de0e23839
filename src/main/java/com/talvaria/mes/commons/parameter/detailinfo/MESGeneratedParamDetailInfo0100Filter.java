/*
 * Query builder for rows of the RS_ParamDetailInfo0100 definition, with conditions on the RS_Value
 * column. A filter is bound to a server and a definition name at construction; the no-argument
 * form takes the server from PCContext. Conditions are added by the forValue methods, each
 * delegating to a generic column condition in MESATObjectFilter, and getFilteredObjects then runs
 * the query and wraps the matching rows.
 */
package com.talvaria.mes.commons.parameter.detailinfo;

import com.datasweep.compatibility.client.DatasweepException;
import com.datasweep.compatibility.client.Server;
import com.talvaria.mes.commons.base.ifc.objects.MESATObject;
import com.talvaria.mes.commons.base.ifc.objects.MESATObjectFilter;
import com.talvaria.mes.commons.base.ifc.services.PCContext;

import java.util.List;

@SuppressWarnings("serial")
public abstract class MESGeneratedParamDetailInfo0100Filter extends MESATObjectFilter {

	/**
	 * Shared by all four value conditions and by the runtime subclass, which queries a different
	 * definition with the same column name.
	 */
	private static final String RS_VALUE = "RS_Value";

	private static final long serialVersionUID = 1L;

	private static final String ATDEFINITION_NAME = "RS_ParamDetailInfo0100";

	public MESGeneratedParamDetailInfo0100Filter(Server server) {
		super(server, ATDEFINITION_NAME);
	}

	public MESGeneratedParamDetailInfo0100Filter() {
		super(PCContext.getServerImpl(), ATDEFINITION_NAME);
	}
	
	/**
	 * Lets subclasses reuse the RS_Value conditions against another definition; the runtime filter
	 * passes RS_RtParDetailInfo0100 here.
	 */
	protected MESGeneratedParamDetailInfo0100Filter(Server server, String atDefinitionName) {
		super(server, atDefinitionName);
	}
	
	/**
	 * Each matching row is wrapped as a MESParamDetailInfo0100; the runtime filter overrides this.
	 */
	public List<MESParamDetailInfo0100> getFilteredObjects() {
		return MESATObject.getFilteredMESATObjectList(this, MESParamDetailInfo0100.class);
	}

	/**
	 * Each method returns this filter as MESGeneratedParamDetailInfo0100Filter, so runtime
	 * filters can chain too.
	 */
	public MESGeneratedParamDetailInfo0100Filter forValueEqualTo(String RS_Value) throws DatasweepException {
		return (MESGeneratedParamDetailInfo0100Filter) forColumnNameEqualTo(RS_VALUE, RS_Value);
	}

	public MESGeneratedParamDetailInfo0100Filter forValueNotEqualTo(String RS_Value) throws DatasweepException {
		return (MESGeneratedParamDetailInfo0100Filter) forColumnNameNotEqualTo(RS_VALUE, RS_Value);
	}

	public MESGeneratedParamDetailInfo0100Filter forValueContaining(String RS_Value) throws DatasweepException {
		return (MESGeneratedParamDetailInfo0100Filter) forColumnNameContaining(RS_VALUE, RS_Value);
	}

	public MESGeneratedParamDetailInfo0100Filter forValueStartingWith(String RS_Value) throws DatasweepException {
		return (MESGeneratedParamDetailInfo0100Filter) forColumnNameStartingWith(RS_VALUE, RS_Value);
	}
}
