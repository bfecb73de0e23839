/*
 * Abstract filter that queries rows of an AT definition by the loop configuration column and
 * returns matches as MESParamLoopConfig0100 objects. Its condition methods add to this filter and
 * return it, so calls can be chained before getFilteredObjects runs the query.
 */
package com.talvaria.mes.parameter.product.loopconfig;

import com.datasweep.compatibility.client.DatasweepException;
import com.datasweep.compatibility.client.Server;
import com.talvaria.mes.commons.base.ifc.objects.MESATObject;
import com.talvaria.mes.commons.base.ifc.objects.MESATObjectFilter;
import com.talvaria.mes.commons.base.ifc.services.PCContext;

import java.util.List;

@SuppressWarnings("javadoc")
public abstract class MESGeneratedParamLoopConfig0100Filter extends MESATObjectFilter
{
	private static final long serialVersionUID = 1L;
	private static final String ATDEFINITION_NAME = "RS_ParamLoopConfig0100"; //$NON-NLS-1$

	public MESGeneratedParamLoopConfig0100Filter(Server server)
	{
		super(server, ATDEFINITION_NAME);
	}

	public MESGeneratedParamLoopConfig0100Filter()
	{
		// Takes the server from PCContext, so it needs a live client context.
		super(PCContext.getServerImpl(), ATDEFINITION_NAME);
	}

	/**
	 * Lets a subclass query a different AT definition with the same column conditions.
	 */
	protected MESGeneratedParamLoopConfig0100Filter(Server server, final String atdefinitionName)
	{
		super(server, atdefinitionName);
	}

	public List<MESParamLoopConfig0100> getFilteredObjects()
	{
		// Each matched row becomes a MESParamLoopConfig0100.
		return MESATObject.getFilteredMESATObjectList(this, MESParamLoopConfig0100.class);
	}

	/**
	 * The result is this filter, returned as the generated base type so runtime filters can
	 * chain too.
	 */
	public MESGeneratedParamLoopConfig0100Filter forLoopConfigurationTypeEqualTo(Long value) throws DatasweepException
	{
		return (MESGeneratedParamLoopConfig0100Filter)this.forColumnNameEqualTo("RS_LoopConfigurationType", value); //$NON-NLS-1$
	}

	public MESGeneratedParamLoopConfig0100Filter forLoopConfigurationTypeNotEqualTo(Long value) throws DatasweepException
	{
		// Matches rows whose column differs from the given choice value.
		return (MESGeneratedParamLoopConfig0100Filter)this.forColumnNameNotEqualTo("RS_LoopConfigurationType", value); //$NON-NLS-1$
	}
}
