/*
 * Builds query conditions on the "X_S88Equ2WorkCenter" definition and returns the matching link
 * rows as IMESS88Equ2WorkCenter objects. Equipment property conditions compare the stored key,
 * while work center conditions pass the WorkCenter object to the helper as it is. Each method
 * returns the filter cast to IMESS88Equ2WorkCenterFilter, so conditions can be chained before
 * getFilteredObjects runs the query.
 */
package com.talvaria.mes.services.s88equipment.impl.generated;

import com.datasweep.compatibility.client.DatasweepException;
import com.datasweep.compatibility.client.Server;
import com.datasweep.compatibility.client.WorkCenter;
import com.talvaria.mes.commons.base.ifc.objects.MESATObject;
import com.talvaria.mes.commons.base.ifc.objects.MESATObjectFilter;
import com.talvaria.mes.commons.base.ifc.services.PCContext;
import com.talvaria.mes.services.s88equipment.ifc.IMESEquipmentProperty;
import com.talvaria.mes.services.s88equipment.ifc.IMESS88Equ2WorkCenter;
import com.talvaria.mes.services.s88equipment.ifc.IMESS88Equ2WorkCenterFilter;
import com.talvaria.mes.services.s88equipment.ifc.generated.IMESGeneratedS88Equ2WorkCenterFilter;

import java.util.List;

/**
* Filter for the MESS88Equ2WorkCenter domain entity.
*/
public abstract class MESGeneratedS88Equ2WorkCenterFilter extends MESATObjectFilter implements IMESGeneratedS88Equ2WorkCenterFilter
{
	private static final long serialVersionUID = 1L;

	/**
	 * Same definition name that MESGeneratedS88Equ2WorkCenter returns, so filters and entities
	 * address one definition.
	 */
	protected static final String ATDEFINITION_NAME = "X_S88Equ2WorkCenter";

	public MESGeneratedS88Equ2WorkCenterFilter(Server server)
	{
		super(server, ATDEFINITION_NAME);
	}

	public MESGeneratedS88Equ2WorkCenterFilter()
	{
		this(PCContext.getServerImpl());
	}

	@Override
	public List<IMESS88Equ2WorkCenter> getFilteredObjects()
	{
		// The interface class types the returned list for callers.
		return MESATObject.getFilteredMESATObjectList(this, IMESS88Equ2WorkCenter.class);
	}

	@Override
	public IMESS88Equ2WorkCenterFilter forEquipmentPropertyEqualTo(IMESEquipmentProperty value) throws DatasweepException
	{
		// The column stores the property key, so getKey() is compared; a null argument becomes a
		// null condition value instead of an exception.
		return (IMESS88Equ2WorkCenterFilter) forColumnNameEqualTo("X_equipmentProperty", value == null ? null : value.getKey());
	}

	@Override
	public IMESS88Equ2WorkCenterFilter forEquipmentPropertyNotEqualTo(IMESEquipmentProperty value) throws DatasweepException
	{
		return (IMESS88Equ2WorkCenterFilter) forColumnNameNotEqualTo("X_equipmentProperty", value == null ? null : value.getKey());
	}

	@Override
	public IMESS88Equ2WorkCenterFilter forWorkCenterEqualTo(WorkCenter value) throws DatasweepException
	{
		// No key conversion happens here; the WorkCenter object itself is handed to the helper.
		return (IMESS88Equ2WorkCenterFilter) forColumnNameEqualTo("X_workCenter", value);
	}

	@Override
	public IMESS88Equ2WorkCenterFilter forWorkCenterNotEqualTo(WorkCenter value) throws DatasweepException
	{
		return (IMESS88Equ2WorkCenterFilter) forColumnNameNotEqualTo("X_workCenter", value);
	}

}
