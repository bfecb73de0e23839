/*
 * Builds queries over the rows of the same AT definition as the output record. Each for method
 * adds one condition on a named column and returns this filter cast to
 * MESRtPhaseOutputOWWeigh0610Filter, so conditions can be chained. These casts hold only when the
 * runtime object is that concrete subclass. getFilteredObjects runs the collected conditions and
 * returns each matching row as a MESRtPhaseOutputOWWeigh0610 object. Equality tests exist for
 * every column; containing and starting-with tests exist only for the two string columns.
 */
package com.talvaria.mes.phase.product.owweigh;

import com.datasweep.compatibility.client.DatasweepException;
import com.datasweep.compatibility.client.Server;
import com.talvaria.mes.commons.base.ifc.objects.MESATObject;
import com.talvaria.mes.commons.base.ifc.objects.MESATObjectFilter;
import com.talvaria.mes.commons.base.ifc.services.PCContext;
import com.talvaria.mes.services.s88.ifc.execution.IMESRtPhase;
import com.talvaria.mes.services.s88equipment.ifc.IMESS88Equipment;

import java.util.List;

public abstract class MESGeneratedRtPhaseOutputOWWeigh0610Filter extends MESATObjectFilter
{
	/**
	 * The serial version stays fixed at 1 because the filter extends a serializable base class.
	 */
	private static final long serialVersionUID = 1L;

	/*
	 * static data
	 */
	private static final String ATDEFINITION_NAME = "RS_PhOutOWWeigh0610";

	/*
	 * constructors
	 */
	public MESGeneratedRtPhaseOutputOWWeigh0610Filter(Server server)
	{
		super(server, ATDEFINITION_NAME);
	}

	/**
	 * Takes the server from PCContext, so a server context must already be set up.
	 */
	public MESGeneratedRtPhaseOutputOWWeigh0610Filter()
	{
		super(PCContext.getServerImpl(), ATDEFINITION_NAME);
	}
	
	/**
	 * Returns the list of filtered objects according to the set filter criterias.
	 * @return list, each entry one filter result
	 */
	public List<MESRtPhaseOutputOWWeigh0610> getFilteredObjects()
	{
		// The base helper runs the query and returns results typed as the concrete output class,
		// not as this generated class.
		List<MESRtPhaseOutputOWWeigh0610> retVal =
						MESATObject.getFilteredMESATObjectList(this,MESRtPhaseOutputOWWeigh0610.class);
		return retVal;
	}

	//methods for all filter columns

	public MESRtPhaseOutputOWWeigh0610Filter forParentEqualTo(IMESRtPhase parent) throws DatasweepException
	{
		// The parent phase is matched by its key in column X_parent, so parent must not be null; a
		// null parent fails in getKey before any condition is added.
		return (MESRtPhaseOutputOWWeigh0610Filter) forColumnNameEqualTo("X_parent", parent.getKey());
	}

	public MESRtPhaseOutputOWWeigh0610Filter forParentNotEqualTo(IMESRtPhase parent) throws DatasweepException
	{
		return (MESRtPhaseOutputOWWeigh0610Filter) forColumnNameNotEqualTo("X_parent", parent.getKey());
	}

	public MESRtPhaseOutputOWWeigh0610Filter forUsedScaleEqualTo(IMESS88Equipment value) throws DatasweepException
	{
		// The equipment object itself is handed to the base filter, which decides how a reference
		// column is compared.
		return (MESRtPhaseOutputOWWeigh0610Filter) forColumnNameEqualTo("RS_usedScale", value);
	}
	
	public MESRtPhaseOutputOWWeigh0610Filter forUsedScaleNotEqualTo(IMESS88Equipment value) throws DatasweepException
	{
		return (MESRtPhaseOutputOWWeigh0610Filter) forColumnNameNotEqualTo("RS_usedScale", value);
	}
	
	public MESRtPhaseOutputOWWeigh0610Filter forTargetContainerEqualTo(IMESS88Equipment value) throws DatasweepException
	{
		return (MESRtPhaseOutputOWWeigh0610Filter) forColumnNameEqualTo("RS_targetContainer", value);
	}
	
	public MESRtPhaseOutputOWWeigh0610Filter forTargetContainerNotEqualTo(IMESS88Equipment value) throws DatasweepException
	{
		return (MESRtPhaseOutputOWWeigh0610Filter) forColumnNameNotEqualTo("RS_targetContainer", value);
	}
	
	public MESRtPhaseOutputOWWeigh0610Filter forTargetContainerIdEqualTo(String value) throws DatasweepException
	{
		return (MESRtPhaseOutputOWWeigh0610Filter) forColumnNameEqualTo("RS_targetContainerId", value);
	}
	
	public MESRtPhaseOutputOWWeigh0610Filter forTargetContainerIdNotEqualTo(String value) throws DatasweepException
	{
		return (MESRtPhaseOutputOWWeigh0610Filter) forColumnNameNotEqualTo("RS_targetContainerId", value);
	}
	
	/**
	 * Matches rows whose target container ID contains value anywhere, unlike the StartingWith
	 * variant below, which matches only a prefix.
	 */
	public MESRtPhaseOutputOWWeigh0610Filter forTargetContainerIdContaining(String value) throws DatasweepException
	{
		return (MESRtPhaseOutputOWWeigh0610Filter) forColumnNameContaining("RS_targetContainerId", value);
	}
	
	public MESRtPhaseOutputOWWeigh0610Filter forTargetContainerIdStartingWith(String value) throws DatasweepException
	{
		return (MESRtPhaseOutputOWWeigh0610Filter) forColumnNameStartingWith("RS_targetContainerId", value);
	}
	
	public MESRtPhaseOutputOWWeigh0610Filter forSublotIdentifiersEqualTo(String value) throws DatasweepException
	{
		return (MESRtPhaseOutputOWWeigh0610Filter) forColumnNameEqualTo("RS_sublotIdentifiers", value);
	}
	
	public MESRtPhaseOutputOWWeigh0610Filter forSublotIdentifiersNotEqualTo(String value) throws DatasweepException
	{
		return (MESRtPhaseOutputOWWeigh0610Filter) forColumnNameNotEqualTo("RS_sublotIdentifiers", value);
	}
	
	/**
	 * Sublot identifiers are one string column, so this is a plain substring match on the whole
	 * stored text.
	 */
	public MESRtPhaseOutputOWWeigh0610Filter forSublotIdentifiersContaining(String value) throws DatasweepException
	{
		return (MESRtPhaseOutputOWWeigh0610Filter) forColumnNameContaining("RS_sublotIdentifiers", value);
	}
	
	public MESRtPhaseOutputOWWeigh0610Filter forSublotIdentifiersStartingWith(String value) throws DatasweepException
	{
		return (MESRtPhaseOutputOWWeigh0610Filter) forColumnNameStartingWith("RS_sublotIdentifiers", value);
	}

}
