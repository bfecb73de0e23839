/*
 * Builds query conditions on the columns of the "X_PartS88EquipmentTemplate" definition and
 * returns the matching rows as IMESPartS88EquipmentTemplate objects. Each for... method adds one
 * condition through an inherited forColumnName... helper and returns the filter, so conditions can
 * be chained before getFilteredObjects runs the query. Part values go to the column as they are,
 * while S88 equipment values are matched by their key.
 */
package com.talvaria.mes.services.s88equipment.impl.generated;

import com.datasweep.compatibility.client.DatasweepException;
import com.datasweep.compatibility.client.Part;
import com.datasweep.compatibility.client.Server;
import com.talvaria.mes.commons.base.ifc.objects.MESATObject;
import com.talvaria.mes.commons.base.ifc.objects.MESATObjectFilter;
import com.talvaria.mes.commons.base.ifc.services.PCContext;
import com.talvaria.mes.services.s88equipment.ifc.IMESPartS88EquipmentTemplate;
import com.talvaria.mes.services.s88equipment.ifc.IMESPartS88EquipmentTemplateFilter;
import com.talvaria.mes.services.s88equipment.ifc.IMESS88Equipment;
import com.talvaria.mes.services.s88equipment.ifc.generated.IMESGeneratedPartS88EquipmentTemplateFilter;

import java.util.List;

/**
* Filter for the MESPartS88EquipmentTemplate domain entity.
*/
public abstract class MESGeneratedPartS88EquipmentTemplateFilter extends MESATObjectFilter implements IMESGeneratedPartS88EquipmentTemplateFilter
{
	private static final long serialVersionUID = 1L;

	/**
	 * Definition name handed to the superclass; every column name used below must belong to this
	 * definition.
	 */
	protected static final String ATDEFINITION_NAME = "X_PartS88EquipmentTemplate";

	public MESGeneratedPartS88EquipmentTemplateFilter(Server server)
	{
		super(server, ATDEFINITION_NAME);
	}

	public MESGeneratedPartS88EquipmentTemplateFilter()
	{
		// Falls back to the server held by PCContext, so this constructor needs that context to be
		// set up first.
		this(PCContext.getServerImpl());
	}

	@Override
	public List<IMESPartS88EquipmentTemplate> getFilteredObjects()
	{
		// Passing the interface class lets the shared helper return a list typed as
		// IMESPartS88EquipmentTemplate instead of raw objects.
		return MESATObject.getFilteredMESATObjectList(this, IMESPartS88EquipmentTemplate.class);
	}

	@Override
	public IMESPartS88EquipmentTemplateFilter forPartEqualTo(Part value) throws DatasweepException
	{
		// The cast succeeds only if the object returned by the helper implements
		// IMESPartS88EquipmentTemplateFilter; otherwise a ClassCastException is thrown at this
		// line.
		return (IMESPartS88EquipmentTemplateFilter) forColumnNameEqualTo("X_part", value);
	}

	@Override
	public IMESPartS88EquipmentTemplateFilter forPartNotEqualTo(Part value) throws DatasweepException
	{
		return (IMESPartS88EquipmentTemplateFilter) forColumnNameNotEqualTo("X_part", value);
	}

	@Override
	public IMESPartS88EquipmentTemplateFilter forS88EQMTemplateIdentContaining(String text) throws DatasweepException
	{
		// Matches the text anywhere in the ident, whereas forS88EQMTemplateIdentStartingWith
		// matches only a leading prefix.
		return (IMESPartS88EquipmentTemplateFilter) forColumnNameContaining("X_s88EQMTemplateIdent", text);
	}

	@Override
	public IMESPartS88EquipmentTemplateFilter forS88EQMTemplateIdentEqualTo(String value) throws DatasweepException
	{
		return (IMESPartS88EquipmentTemplateFilter) forColumnNameEqualTo("X_s88EQMTemplateIdent", value);
	}

	@Override
	public IMESPartS88EquipmentTemplateFilter forS88EQMTemplateIdentNotEqualTo(String value) throws DatasweepException
	{
		return (IMESPartS88EquipmentTemplateFilter) forColumnNameNotEqualTo("X_s88EQMTemplateIdent", value);
	}

	@Override
	public IMESPartS88EquipmentTemplateFilter forS88EQMTemplateIdentStartingWith(String value) throws DatasweepException
	{
		return (IMESPartS88EquipmentTemplateFilter) forColumnNameStartingWith("X_s88EQMTemplateIdent", value);
	}

	@Override
	public IMESPartS88EquipmentTemplateFilter forS88EquipmentTemplateEqualTo(IMESS88Equipment value) throws DatasweepException
	{
		// The column stores the equipment key, so the object is reduced to getKey(); a null
		// argument is passed on as null instead of throwing.
		return (IMESPartS88EquipmentTemplateFilter) forColumnNameEqualTo("X_s88EquipmentTemplate", value == null ? null : value.getKey());
	}

	@Override
	public IMESPartS88EquipmentTemplateFilter forS88EquipmentTemplateNotEqualTo(IMESS88Equipment value) throws DatasweepException
	{
		// Same key reduction as the equal-to case, including passing null through unchanged.
		return (IMESPartS88EquipmentTemplateFilter) forColumnNameNotEqualTo("X_s88EquipmentTemplate", value == null ? null : value.getKey());
	}

}
