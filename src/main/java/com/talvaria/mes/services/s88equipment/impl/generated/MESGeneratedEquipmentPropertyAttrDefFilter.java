/*
 * Builds queries over "X_EquipmentPropertyAttrDef" records. Each for… method adds one condition on
 * a column, using the column-name constants of MESGeneratedEquipmentPropertyAttrDef, and returns
 * the filter so that calls can be chained. getFilteredObjects then runs the query and returns the
 * matches as IMESEquipmentPropertyAttrDef objects. The data type and the sort index are compared
 * as raw Long values, the identifier as text, and the equipment property type by its key. Data
 * type and sort index offer equal, not equal, at-least and less-than tests; the identifier offers
 * equal, not equal, containing and starting-with tests.
 */
package com.talvaria.mes.services.s88equipment.impl.generated;

import com.datasweep.compatibility.client.DatasweepException;
import com.datasweep.compatibility.client.Server;
import com.talvaria.mes.commons.base.ifc.objects.MESATObject;
import com.talvaria.mes.commons.base.ifc.objects.MESATObjectFilter;
import com.talvaria.mes.commons.base.ifc.services.PCContext;
import com.talvaria.mes.services.s88equipment.ifc.IMESEquipmentPropertyAttrDef;
import com.talvaria.mes.services.s88equipment.ifc.IMESEquipmentPropertyAttrDefFilter;
import com.talvaria.mes.services.s88equipment.ifc.IMESEquipmentPropertyType;
import com.talvaria.mes.services.s88equipment.ifc.generated.IMESGeneratedEquipmentPropertyAttrDefFilter;

import java.util.List;

/**
 * Generated class of {@link IMESGeneratedEquipmentPropertyAttrDefFilter}.
 */
public class MESGeneratedEquipmentPropertyAttrDefFilter extends MESATObjectFilter
		implements IMESGeneratedEquipmentPropertyAttrDefFilter {

	private static final long serialVersionUID = 1L;
	/**
	 * This must equal the name returned by getATDefinitionName in
	 * MESGeneratedEquipmentPropertyAttrDef, or the filter would query a different record type.
	 */
	protected static final String ATDEFINITION_NAME = "X_EquipmentPropertyAttrDef";

	public MESGeneratedEquipmentPropertyAttrDefFilter(final Server server) {
		super(server, ATDEFINITION_NAME);
	}

	/**
	 * Without an explicit server, the filter takes the server from PCContext.
	 */
	public MESGeneratedEquipmentPropertyAttrDefFilter() {
		this(PCContext.getServerImpl());
	}

	@Override
	public List<IMESEquipmentPropertyAttrDef> getFilteredObjects() {
		// Runs the conditions gathered so far and returns the matching records typed as
		// IMESEquipmentPropertyAttrDef.
		return MESATObject.getFilteredMESATObjectList(this, IMESEquipmentPropertyAttrDef.class);
	}

	@Override
	public IMESEquipmentPropertyAttrDefFilter forDataTypeEqualTo(final Long dataType) throws DatasweepException {
		// The data type is matched on the stored Long, not on a choice element, so a caller with
		// an element passes its getValue(). The base helper's result is cast to the specific
		// filter interface so that the next condition can be chained on it.
		return (IMESEquipmentPropertyAttrDefFilter) forColumnNameEqualTo(MESGeneratedEquipmentPropertyAttrDef.COL_NAME_DATATYPE, dataType);
	}
	@Override
	public IMESEquipmentPropertyAttrDefFilter forDataTypeGreaterThanOrEqualTo(final Long dataType) throws DatasweepException {
		// The bound is inclusive: a value of 2 matches rows whose data type is 2 or greater.
		// forDataTypeLessThan is exclusive, so 5 there matches 4 but not 5.
		return (IMESEquipmentPropertyAttrDefFilter) forColumnNameGreaterThanOrEqualTo(MESGeneratedEquipmentPropertyAttrDef.COL_NAME_DATATYPE, dataType);
	}
	@Override
	public IMESEquipmentPropertyAttrDefFilter forDataTypeLessThan(final Long dataType) throws DatasweepException {
		return (IMESEquipmentPropertyAttrDefFilter) forColumnNameLessThan(MESGeneratedEquipmentPropertyAttrDef.COL_NAME_DATATYPE, dataType);
	}
	@Override
	public IMESEquipmentPropertyAttrDefFilter forDataTypeNotEqualTo(final Long dataType) throws DatasweepException {
		return (IMESEquipmentPropertyAttrDefFilter) forColumnNameNotEqualTo(MESGeneratedEquipmentPropertyAttrDef.COL_NAME_DATATYPE, dataType);
	}
	@Override
	public IMESEquipmentPropertyAttrDefFilter forEquipmentPropertyTypeEqualTo(final IMESEquipmentPropertyType equipmentPropertyType) throws DatasweepException {
		// The reference column holds the key of the type, so the key is compared; a null type
		// passes null as the compared value.
		return (IMESEquipmentPropertyAttrDefFilter) forColumnNameEqualTo(MESGeneratedEquipmentPropertyAttrDef.COL_NAME_EQUIPMENTPROPERTYTYPE, equipmentPropertyType == null ? null : equipmentPropertyType.getKey());
	}
	@Override
	public IMESEquipmentPropertyAttrDefFilter forEquipmentPropertyTypeNotEqualTo(final IMESEquipmentPropertyType equipmentPropertyType) throws DatasweepException {
		return (IMESEquipmentPropertyAttrDefFilter) forColumnNameNotEqualTo(MESGeneratedEquipmentPropertyAttrDef.COL_NAME_EQUIPMENTPROPERTYTYPE, equipmentPropertyType == null ? null : equipmentPropertyType.getKey());
	}
	@Override
	public IMESEquipmentPropertyAttrDefFilter forIdentifierContaining(final String identifier) throws DatasweepException {
		// Passes the text unchanged to the base containing-match helper; forIdentifierStartingWith
		// below uses the prefix helper instead.
		return (IMESEquipmentPropertyAttrDefFilter) forColumnNameContaining(MESGeneratedEquipmentPropertyAttrDef.COL_NAME_IDENTIFIER, identifier);
	}
	@Override
	public IMESEquipmentPropertyAttrDefFilter forIdentifierEqualTo(final String identifier) throws DatasweepException {
		return (IMESEquipmentPropertyAttrDefFilter) forColumnNameEqualTo(MESGeneratedEquipmentPropertyAttrDef.COL_NAME_IDENTIFIER, identifier);
	}
	@Override
	public IMESEquipmentPropertyAttrDefFilter forIdentifierNotEqualTo(final String identifier) throws DatasweepException {
		return (IMESEquipmentPropertyAttrDefFilter) forColumnNameNotEqualTo(MESGeneratedEquipmentPropertyAttrDef.COL_NAME_IDENTIFIER, identifier);
	}
	@Override
	public IMESEquipmentPropertyAttrDefFilter forIdentifierStartingWith(final String identifier) throws DatasweepException {
		return (IMESEquipmentPropertyAttrDefFilter) forColumnNameStartingWith(MESGeneratedEquipmentPropertyAttrDef.COL_NAME_IDENTIFIER, identifier);
	}
	@Override
	public IMESEquipmentPropertyAttrDefFilter forSortIndexEqualTo(final Long sortIndex) throws DatasweepException {
		// The sort index follows the same pattern as the data type: a raw Long, with inclusive
		// at-least and exclusive less-than bounds.
		return (IMESEquipmentPropertyAttrDefFilter) forColumnNameEqualTo(MESGeneratedEquipmentPropertyAttrDef.COL_NAME_SORTINDEX, sortIndex);
	}
	@Override
	public IMESEquipmentPropertyAttrDefFilter forSortIndexGreaterThanOrEqualTo(final Long sortIndex) throws DatasweepException {
		return (IMESEquipmentPropertyAttrDefFilter) forColumnNameGreaterThanOrEqualTo(MESGeneratedEquipmentPropertyAttrDef.COL_NAME_SORTINDEX, sortIndex);
	}
	@Override
	public IMESEquipmentPropertyAttrDefFilter forSortIndexLessThan(final Long sortIndex) throws DatasweepException {
		return (IMESEquipmentPropertyAttrDefFilter) forColumnNameLessThan(MESGeneratedEquipmentPropertyAttrDef.COL_NAME_SORTINDEX, sortIndex);
	}
	@Override
	public IMESEquipmentPropertyAttrDefFilter forSortIndexNotEqualTo(final Long sortIndex) throws DatasweepException {
		return (IMESEquipmentPropertyAttrDefFilter) forColumnNameNotEqualTo(MESGeneratedEquipmentPropertyAttrDef.COL_NAME_SORTINDEX, sortIndex);
	}
}
