/*
 * Builds queries over the RS_ParamIdentMode0100 definition. A constructor fixes the server and the
 * definition name. The two criteria methods then add an equal or not-equal condition on the
 * identification mode column and return the filter, so calls can be chained. getFilteredObjects
 * hands the filter to MESATObject, which wraps the matching rows as MESParamIdentMode0100.
 */
package com.talvaria.mes.parameter.phaseidentificationmode;

import com.datasweep.compatibility.client.DatasweepException;
import com.datasweep.compatibility.client.Server;
import com.talvaria.mes.commons.base.ifc.objects.MESATObject;
import com.talvaria.mes.commons.base.ifc.objects.MESATObjectFilter;
import com.talvaria.mes.commons.base.ifc.services.PCContext;

import java.util.List;

public abstract class MESGeneratedParamIdentMode0100Filter extends MESATObjectFilter
{
	private static final long serialVersionUID = 1L;
	/**
	 * Same value as ATDEFINITION_NAME in MESGeneratedParamIdentMode0100, whose column constant the
	 * criteria methods use.
	 */
	private static final String ATDEFINITION_NAME = "RS_ParamIdentMode0100";

	public MESGeneratedParamIdentMode0100Filter(Server iServer)
	{
		super(iServer, ATDEFINITION_NAME);
	}

	public MESGeneratedParamIdentMode0100Filter()
	{
		// Takes the server from PCContext, so this form needs that context to be set up.
		super(PCContext.getServerImpl(), ATDEFINITION_NAME);
	}

	/**
	 * Lets subclasses point the same criteria methods at another definition name.
	 */
	protected MESGeneratedParamIdentMode0100Filter(Server iServer, String customATDefName)
	{
		super(iServer, customATDefName);
	}

	/**
	 * Rows are wrapped as MESParamIdentMode0100; the runtime filter overrides this to wrap them as
	 * MESRtParamIdentMode0100.
	 */
	public List<MESParamIdentMode0100> getFilteredObjects()
	{
		return MESATObject.getFilteredMESATObjectList(this, MESParamIdentMode0100.class);
	}

	/**
	 * The returned filter is this one, so the cast to the generated base type always holds.
	 */
	public MESGeneratedParamIdentMode0100Filter forIdentificationModeEqualTo(Long ident) throws DatasweepException
	{
		return (MESGeneratedParamIdentMode0100Filter) this.forColumnNameEqualTo(
				MESGeneratedParamIdentMode0100.AT_FIELD_IDENTIFICATION_MODE, ident);
	}

	public MESGeneratedParamIdentMode0100Filter forIdentificationModeNotEqualTo(Long ident) throws DatasweepException
	{
		return (MESGeneratedParamIdentMode0100Filter) this.forColumnNameNotEqualTo(
				MESGeneratedParamIdentMode0100.AT_FIELD_IDENTIFICATION_MODE, ident);
	}

}
