package com.talvaria.mes.parameter.phaseidentificationmode;

import com.datasweep.compatibility.client.DatasweepException;
import com.datasweep.compatibility.client.Server;
import com.talvaria.mes.commons.base.ifc.objects.MESATObject;
import com.talvaria.mes.commons.base.ifc.objects.MESATObjectFilter;
import com.talvaria.mes.commons.base.ifc.services.PCContext;

import java.util.List;

/**
 * Builds queries over RS_ParamIdentMode0100 by default. The name must match the one the object
 * class reports.
 */
public abstract class MESGeneratedParamIdentMode0100Filter extends MESATObjectFilter
{
	private static final long serialVersionUID = 1L;
	private static final String ATDEFINITION_NAME = "RS_ParamIdentMode0100";

	public MESGeneratedParamIdentMode0100Filter(Server iServer)
	{
		super(iServer, ATDEFINITION_NAME);
	}

	public MESGeneratedParamIdentMode0100Filter()
	{
		super(PCContext.getServerImpl(), ATDEFINITION_NAME);
	}

	/**
	 * Lets subclasses query another AT definition that has the same RS_IdentificationMode column.
	 */
	protected MESGeneratedParamIdentMode0100Filter(Server iServer, String customATDefName)
	{
		super(iServer, customATDefName);
	}

	/**
	 * Rows are always wrapped as MESParamIdentMode0100, whichever AT definition name this filter
	 * was built with.
	 */
	public List<MESParamIdentMode0100> getFilteredObjects()
	{
		return MESATObject.getFilteredMESATObjectList(this, MESParamIdentMode0100.class);
	}

	/**
	 * The cast requires the returned filter to be a MESParamIdentMode0100Filter.
	 */
	public MESParamIdentMode0100Filter forIdentificationModeEqualTo(Long ident) throws DatasweepException
	{
		return (MESParamIdentMode0100Filter) this.forColumnNameEqualTo(
				MESGeneratedParamIdentMode0100.AT_FIELD_IDENTIFICATION_MODE, ident);
	}

	public MESParamIdentMode0100Filter forIdentificationModeNotEqualTo(Long ident) throws DatasweepException
	{
		return (MESParamIdentMode0100Filter) this.forColumnNameNotEqualTo(
				MESGeneratedParamIdentMode0100.AT_FIELD_IDENTIFICATION_MODE, ident);
	}

}
