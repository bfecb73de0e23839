/*
 * Builds queries over "X_EquipmentPropertyAttr" records, the value rows that
 * MESGeneratedEquipmentPropertyAttr reads and writes. Each for… method adds one condition on a
 * single column and returns the filter cast to IMESEquipmentPropertyAttrFilter, so calls can be
 * chained before getFilteredObjects runs the query. Column names are written here as literals and
 * must match the ones used in MESGeneratedEquipmentPropertyAttr. The available tests depend on the
 * column type. Boolean and measured values have only equal and not equal. Long and date-time
 * columns add inclusive at-least and exclusive less-than bounds. Strings add containing and
 * starting-with matches. The equipment property is compared by its key. The class is abstract, so
 * a subclass supplies the concrete filter.
 */
package com.talvaria.mes.services.s88equipment.impl.generated;

import com.datasweep.compatibility.client.DatasweepException;
import com.datasweep.compatibility.client.MeasuredValue;
import com.datasweep.compatibility.client.Server;
import com.datasweep.compatibility.ui.Time;
import com.talvaria.mes.commons.base.ifc.objects.MESATObject;
import com.talvaria.mes.commons.base.ifc.objects.MESATObjectFilter;
import com.talvaria.mes.commons.base.ifc.services.PCContext;
import com.talvaria.mes.services.s88equipment.ifc.IMESEquipmentProperty;
import com.talvaria.mes.services.s88equipment.ifc.IMESEquipmentPropertyAttr;
import com.talvaria.mes.services.s88equipment.ifc.IMESEquipmentPropertyAttrFilter;
import com.talvaria.mes.services.s88equipment.ifc.generated.IMESGeneratedEquipmentPropertyAttrFilter;

import java.util.List;

/**
 * Generated class of {@link IMESGeneratedEquipmentPropertyAttrFilter}.
 */
public abstract class MESGeneratedEquipmentPropertyAttrFilter extends MESATObjectFilter
		implements IMESGeneratedEquipmentPropertyAttrFilter {

	private static final long serialVersionUID = 1L;
	/**
	 * This must equal the name returned by getATDefinitionName in
	 * MESGeneratedEquipmentPropertyAttr; both are "X_EquipmentPropertyAttr".
	 */
	protected static final String ATDEFINITION_NAME = "X_EquipmentPropertyAttr";


	public MESGeneratedEquipmentPropertyAttrFilter(final Server server) {
		super(server, ATDEFINITION_NAME);
	}

	public MESGeneratedEquipmentPropertyAttrFilter() {
		// Without an explicit server, the filter takes the server from PCContext.
		this(PCContext.getServerImpl());
	}

	@Override
	public List<IMESEquipmentPropertyAttr> getFilteredObjects() {
		// Runs the conditions gathered so far and returns the matches typed as
		// IMESEquipmentPropertyAttr.
		return MESATObject.getFilteredMESATObjectList(this, IMESEquipmentPropertyAttr.class);
	}

	@Override
	public IMESEquipmentPropertyAttrFilter forBooleanValueEqualTo(final Boolean booleanValue) throws DatasweepException {
		// Boolean columns support only equality tests; there is no ordering condition for them.
		return (IMESEquipmentPropertyAttrFilter) forColumnNameEqualTo("X_booleanValue", booleanValue);
	}
	@Override
	public IMESEquipmentPropertyAttrFilter forBooleanValueNotEqualTo(final Boolean booleanValue) throws DatasweepException {
		return (IMESEquipmentPropertyAttrFilter) forColumnNameNotEqualTo("X_booleanValue", booleanValue);
	}
	@Override
	public IMESEquipmentPropertyAttrFilter forDataTypeEqualTo(final Long dataType) throws DatasweepException {
		// The data type here is the raw Long stored in "X_dataType", the same column name used by
		// the attribute class.
		return (IMESEquipmentPropertyAttrFilter) forColumnNameEqualTo("X_dataType", dataType);
	}
	@Override
	public IMESEquipmentPropertyAttrFilter forDataTypeGreaterThanOrEqualTo(final Long dataType) throws DatasweepException {
		// The bound is inclusive: 3 matches rows whose data type is 3 or greater, whereas
		// forDataTypeLessThan(3) stops at 2.
		return (IMESEquipmentPropertyAttrFilter) forColumnNameGreaterThanOrEqualTo("X_dataType", dataType);
	}
	@Override
	public IMESEquipmentPropertyAttrFilter forDataTypeLessThan(final Long dataType) throws DatasweepException {
		return (IMESEquipmentPropertyAttrFilter) forColumnNameLessThan("X_dataType", dataType);
	}
	@Override
	public IMESEquipmentPropertyAttrFilter forDataTypeNotEqualTo(final Long dataType) throws DatasweepException {
		return (IMESEquipmentPropertyAttrFilter) forColumnNameNotEqualTo("X_dataType", dataType);
	}
	@Override
	public IMESEquipmentPropertyAttrFilter forDateTimeValueEqualTo(final Time dateTimeValue) throws DatasweepException {
		// The Time value is passed unchanged to the base helper; the range methods below use the
		// same column, with an inclusive lower bound and an exclusive upper bound.
		return (IMESEquipmentPropertyAttrFilter) forColumnNameEqualTo("X_dateTimeValue", dateTimeValue);
	}
	@Override
	public IMESEquipmentPropertyAttrFilter forDateTimeValueGreaterThanOrEqualTo(final Time dateTimeValue) throws DatasweepException {
		return (IMESEquipmentPropertyAttrFilter) forColumnNameGreaterThanOrEqualTo("X_dateTimeValue", dateTimeValue);
	}
	@Override
	public IMESEquipmentPropertyAttrFilter forDateTimeValueLessThan(final Time dateTimeValue) throws DatasweepException {
		return (IMESEquipmentPropertyAttrFilter) forColumnNameLessThan("X_dateTimeValue", dateTimeValue);
	}
	@Override
	public IMESEquipmentPropertyAttrFilter forDateTimeValueNotEqualTo(final Time dateTimeValue) throws DatasweepException {
		return (IMESEquipmentPropertyAttrFilter) forColumnNameNotEqualTo("X_dateTimeValue", dateTimeValue);
	}
	@Override
	public IMESEquipmentPropertyAttrFilter forEquipmentPropertyEqualTo(final IMESEquipmentProperty equipmentProperty) throws DatasweepException {
		// The "X_equipmentProperty" column holds the referenced property's key, so the key is
		// compared; passing null compares against null.
		return (IMESEquipmentPropertyAttrFilter) forColumnNameEqualTo("X_equipmentProperty", equipmentProperty == null ? null : equipmentProperty.getKey());
	}
	@Override
	public IMESEquipmentPropertyAttrFilter forEquipmentPropertyNotEqualTo(final IMESEquipmentProperty equipmentProperty) throws DatasweepException {
		return (IMESEquipmentPropertyAttrFilter) forColumnNameNotEqualTo("X_equipmentProperty", equipmentProperty == null ? null : equipmentProperty.getKey());
	}
	@Override
	public IMESEquipmentPropertyAttrFilter forIdentifierContaining(final String identifier) throws DatasweepException {
		// The text is passed to the containing-match helper, while forIdentifierStartingWith uses
		// the prefix helper on the same column.
		return (IMESEquipmentPropertyAttrFilter) forColumnNameContaining("X_identifier", identifier);
	}
	@Override
	public IMESEquipmentPropertyAttrFilter forIdentifierEqualTo(final String identifier) throws DatasweepException {
		return (IMESEquipmentPropertyAttrFilter) forColumnNameEqualTo("X_identifier", identifier);
	}
	@Override
	public IMESEquipmentPropertyAttrFilter forIdentifierNotEqualTo(final String identifier) throws DatasweepException {
		return (IMESEquipmentPropertyAttrFilter) forColumnNameNotEqualTo("X_identifier", identifier);
	}
	@Override
	public IMESEquipmentPropertyAttrFilter forIdentifierStartingWith(final String identifier) throws DatasweepException {
		return (IMESEquipmentPropertyAttrFilter) forColumnNameStartingWith("X_identifier", identifier);
	}
	@Override
	public IMESEquipmentPropertyAttrFilter forLongValueEqualTo(final Long longValue) throws DatasweepException {
		// The long value column offers the same four tests as the data type; for example, at-least
		// 10 combined with less-than 20 describes the values 10 through 19.
		return (IMESEquipmentPropertyAttrFilter) forColumnNameEqualTo("X_longValue", longValue);
	}
	@Override
	public IMESEquipmentPropertyAttrFilter forLongValueGreaterThanOrEqualTo(final Long longValue) throws DatasweepException {
		return (IMESEquipmentPropertyAttrFilter) forColumnNameGreaterThanOrEqualTo("X_longValue", longValue);
	}
	@Override
	public IMESEquipmentPropertyAttrFilter forLongValueLessThan(final Long longValue) throws DatasweepException {
		return (IMESEquipmentPropertyAttrFilter) forColumnNameLessThan("X_longValue", longValue);
	}
	@Override
	public IMESEquipmentPropertyAttrFilter forLongValueNotEqualTo(final Long longValue) throws DatasweepException {
		return (IMESEquipmentPropertyAttrFilter) forColumnNameNotEqualTo("X_longValue", longValue);
	}
	@Override
	public IMESEquipmentPropertyAttrFilter forMeasuredValueValueEqualTo(final MeasuredValue measuredValueValue) throws DatasweepException {
		// Measured values have no ordering methods here, only equal and not equal.
		return (IMESEquipmentPropertyAttrFilter) forColumnNameEqualTo("X_measuredValueValue", measuredValueValue);
	}
	@Override
	public IMESEquipmentPropertyAttrFilter forMeasuredValueValueNotEqualTo(final MeasuredValue measuredValueValue) throws DatasweepException {
		return (IMESEquipmentPropertyAttrFilter) forColumnNameNotEqualTo("X_measuredValueValue", measuredValueValue);
	}
	@Override
	public IMESEquipmentPropertyAttrFilter forStringValueContaining(final String stringValue) throws DatasweepException {
		// The string value column offers the same text tests as the identifier: containing, equal,
		// not equal and starting-with.
		return (IMESEquipmentPropertyAttrFilter) forColumnNameContaining("X_stringValue", stringValue);
	}
	@Override
	public IMESEquipmentPropertyAttrFilter forStringValueEqualTo(final String stringValue) throws DatasweepException {
		return (IMESEquipmentPropertyAttrFilter) forColumnNameEqualTo("X_stringValue", stringValue);
	}
	@Override
	public IMESEquipmentPropertyAttrFilter forStringValueNotEqualTo(final String stringValue) throws DatasweepException {
		return (IMESEquipmentPropertyAttrFilter) forColumnNameNotEqualTo("X_stringValue", stringValue);
	}
	@Override
	public IMESEquipmentPropertyAttrFilter forStringValueStartingWith(final String stringValue) throws DatasweepException {
		// The prefix is passed unchanged to the base helper.
		return (IMESEquipmentPropertyAttrFilter) forColumnNameStartingWith("X_stringValue", stringValue);
	}
}
