/*
 * Builds queries over X_ATContainerEquipment rows. Each for... method passes a column name from
 * MESGeneratedATContainerEquipment and a value to the matching inherited ATRowFilter comparison.
 * It then returns the filter typed as IMESATContainerEquipmentFilter, so calls can be chained
 * before getFilteredObjects runs. The results are wrapped as MESATContainerEquipment objects.
 */
package com.talvaria.mes.services.eqm.impl.generated;

import com.datasweep.compatibility.client.ATRowFilter;
import com.datasweep.compatibility.client.DatasweepException;
import com.datasweep.compatibility.client.Equipment;
import com.datasweep.compatibility.client.Server;
import com.talvaria.mes.commons.base.ifc.objects.MESATObject;
import com.talvaria.mes.commons.base.ifc.services.PCContext;
import com.talvaria.mes.services.eqm.ifc.IMESATContainerEquipment;
import com.talvaria.mes.services.eqm.ifc.IMESATContainerEquipmentFilter;
import com.talvaria.mes.services.eqm.ifc.generated.IMESGeneratedATContainerEquipmentFilter;
import com.talvaria.mes.services.eqm.impl.MESATContainerEquipment;

import java.util.List;

/**
 * Generated ATRowFilter for ATContainerEquipment.
 */

public class MESGeneratedATContainerEquipmentFilter extends ATRowFilter implements IMESGeneratedATContainerEquipmentFilter {

	private static final long serialVersionUID = 1L;
	/**
	 * Must equal the name returned by MESGeneratedATContainerEquipment.getATDefinitionName so the
	 * filter reads the same table the wrapped objects describe.
	 */
	protected static final String ATDEFINITION_NAME = "X_ATContainerEquipment";

	/**
	 * The result of the inherited call is cast, so the object it returns must implement
	 * IMESATContainerEquipmentFilter or a ClassCastException is thrown.
	 */
	public IMESATContainerEquipmentFilter forContainerTypeEqualTo(final Long value) throws DatasweepException {
		return (IMESATContainerEquipmentFilter) this.forColumnNameEqualTo(MESGeneratedATContainerEquipment.COL_NAME_CONTAINERTYPE, value);
	}

	/**
	 * Numeric columns offer greater-than-or-equal and less-than, but no strict greater-than or
	 * less-than-or-equal. For example, a lower bound of 2 includes 2, while
	 * forContainerTypeLessThan(2) excludes it.
	 */
	public IMESATContainerEquipmentFilter forContainerTypeGreaterThanOrEqualTo(final Long value) throws DatasweepException {
		return (IMESATContainerEquipmentFilter) this.forColumnNameGreaterThanOrEqualTo(MESGeneratedATContainerEquipment.COL_NAME_CONTAINERTYPE,
			value);
	}

	public IMESATContainerEquipmentFilter forContainerTypeLessThan(final Long value) throws DatasweepException {
		return (IMESATContainerEquipmentFilter) this.forColumnNameLessThan(MESGeneratedATContainerEquipment.COL_NAME_CONTAINERTYPE, value);
	}

	public IMESATContainerEquipmentFilter forContainerTypeNotEqualTo(final Long value) throws DatasweepException {
		return (IMESATContainerEquipmentFilter) this.forColumnNameNotEqualTo(MESGeneratedATContainerEquipment.COL_NAME_CONTAINERTYPE, value);
	}

	/**
	 * Use counts are plain Long values, and the argument is handed to ATRowFilter unchanged.
	 */
	public IMESATContainerEquipmentFilter forCurrentUseCountEqualTo(final Long value) throws DatasweepException {
		return (IMESATContainerEquipmentFilter) this.forColumnNameEqualTo(MESGeneratedATContainerEquipment.COL_NAME_CURRENTUSECOUNT, value);
	}

	public IMESATContainerEquipmentFilter forCurrentUseCountGreaterThanOrEqualTo(final Long value) throws DatasweepException {
		return (IMESATContainerEquipmentFilter) this.forColumnNameGreaterThanOrEqualTo(MESGeneratedATContainerEquipment.COL_NAME_CURRENTUSECOUNT,
			value);
	}

	public IMESATContainerEquipmentFilter forCurrentUseCountLessThan(final Long value) throws DatasweepException {
		return (IMESATContainerEquipmentFilter) this.forColumnNameLessThan(MESGeneratedATContainerEquipment.COL_NAME_CURRENTUSECOUNT, value);
	}

	public IMESATContainerEquipmentFilter forCurrentUseCountNotEqualTo(final Long value) throws DatasweepException {
		return (IMESATContainerEquipmentFilter) this.forColumnNameNotEqualTo(MESGeneratedATContainerEquipment.COL_NAME_CURRENTUSECOUNT, value);
	}

	/**
	 * Equipment references support only equality and inequality against the Equipment object
	 * given.
	 */
	public IMESATContainerEquipmentFilter forEquipmentEqualTo(final Equipment value) throws DatasweepException {
		return (IMESATContainerEquipmentFilter) this.forColumnNameEqualTo(MESGeneratedATContainerEquipment.COL_NAME_EQUIPMENT, value);
	}

	public IMESATContainerEquipmentFilter forEquipmentNotEqualTo(final Equipment value) throws DatasweepException {
		return (IMESATContainerEquipmentFilter) this.forColumnNameNotEqualTo(MESGeneratedATContainerEquipment.COL_NAME_EQUIPMENT, value);
	}

	/**
	 * Max use count filters mirror the current use count ones. For example,
	 * forMaxUseCountEqualTo(3) matches only rows whose max use count is 3.
	 */
	public IMESATContainerEquipmentFilter forMaxUseCountEqualTo(final Long value) throws DatasweepException {
		return (IMESATContainerEquipmentFilter) this.forColumnNameEqualTo(MESGeneratedATContainerEquipment.COL_NAME_MAXUSECOUNT, value);
	}

	public IMESATContainerEquipmentFilter forMaxUseCountGreaterThanOrEqualTo(final Long value) throws DatasweepException {
		return (IMESATContainerEquipmentFilter) this.forColumnNameGreaterThanOrEqualTo(MESGeneratedATContainerEquipment.COL_NAME_MAXUSECOUNT,
			value);
	}

	public IMESATContainerEquipmentFilter forMaxUseCountLessThan(final Long value) throws DatasweepException {
		return (IMESATContainerEquipmentFilter) this.forColumnNameLessThan(MESGeneratedATContainerEquipment.COL_NAME_MAXUSECOUNT, value);
	}

	public IMESATContainerEquipmentFilter forMaxUseCountNotEqualTo(final Long value) throws DatasweepException {
		return (IMESATContainerEquipmentFilter) this.forColumnNameNotEqualTo(MESGeneratedATContainerEquipment.COL_NAME_MAXUSECOUNT, value);
	}

	/**
	 * The Boolean column likewise supports only equality and inequality.
	 */
	public IMESATContainerEquipmentFilter forMultipleUseAllowedEqualTo(final Boolean value) throws DatasweepException {
		return (IMESATContainerEquipmentFilter) this.forColumnNameEqualTo(MESGeneratedATContainerEquipment.COL_NAME_MULTIPLEUSEALLOWED, value);
	}

	public IMESATContainerEquipmentFilter forMultipleUseAllowedNotEqualTo(final Boolean value) throws DatasweepException {
		return (IMESATContainerEquipmentFilter) this.forColumnNameNotEqualTo(MESGeneratedATContainerEquipment.COL_NAME_MULTIPLEUSEALLOWED, value);
	}

	/* Constructors */
	public MESGeneratedATContainerEquipmentFilter(final Server server) {
		// Binds the filter to the given server and to the X_ATContainerEquipment definition.
		super(server, MESGeneratedATContainerEquipmentFilter.ATDEFINITION_NAME);
	}

	public MESGeneratedATContainerEquipmentFilter() {
		// Uses whatever server PCContext currently returns.
		this(PCContext.getServerImpl());
	}

	@Override
	public List<IMESATContainerEquipment> getFilteredObjects() {
		// Runs the query through MESATObject and wraps each matching row as a
		// MESATContainerEquipment, returned through the IMESATContainerEquipment interface.
		return MESATObject.getFilteredMESATObjectList(this, MESATContainerEquipment.class);
	}

}
