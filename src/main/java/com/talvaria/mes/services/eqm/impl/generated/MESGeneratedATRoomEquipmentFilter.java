/*
 * Builds queries over X_ATRoomEquipment rows using the inherited ATRowFilter comparisons. Each
 * for... method returns the filter typed as IMESATRoomEquipmentFilter so calls can be chained.
 * getFilteredObjects wraps the matches as MESATRoomEquipment objects.
 */
package com.talvaria.mes.services.eqm.impl.generated;

import com.datasweep.compatibility.client.ATRowFilter;
import com.datasweep.compatibility.client.DatasweepException;
import com.datasweep.compatibility.client.Equipment;
import com.datasweep.compatibility.client.Server;
import com.talvaria.mes.commons.base.ifc.objects.MESATObject;
import com.talvaria.mes.commons.base.ifc.services.PCContext;
import com.talvaria.mes.services.eqm.ifc.IMESATRoomEquipment;
import com.talvaria.mes.services.eqm.ifc.IMESATRoomEquipmentFilter;
import com.talvaria.mes.services.eqm.ifc.generated.IMESGeneratedATRoomEquipmentFilter;
import com.talvaria.mes.services.eqm.impl.MESATRoomEquipment;

import java.util.List;

/**
 * Generated ATRowFilter for ATRoomEquipment.
 */

public class MESGeneratedATRoomEquipmentFilter extends ATRowFilter implements IMESGeneratedATRoomEquipmentFilter {

	private static final long serialVersionUID = 1L;
	/**
	 * Has to agree with MESGeneratedATRoomEquipment.getATDefinitionName so queries and wrapped
	 * objects refer to the same table.
	 */
	protected static final String ATDEFINITION_NAME = "X_ATRoomEquipment";

	/**
	 * The text column also supports substring and prefix matches. For example, "ab" is contained
	 * in "xaby", but only values such as "abc" start with it.
	 */
	public IMESATRoomEquipmentFilter forCleaningConfigurationContaining(final String value) throws DatasweepException {
		// As with the other methods, the cast requires the object returned by the inherited call
		// to implement IMESATRoomEquipmentFilter.
		return (IMESATRoomEquipmentFilter) this.forColumnNameContaining(MESGeneratedATRoomEquipment.COL_NAME_CLEANINGCONFIGURATION, value);
	}

	public IMESATRoomEquipmentFilter forCleaningConfigurationEqualTo(final String value) throws DatasweepException {
		return (IMESATRoomEquipmentFilter) this.forColumnNameEqualTo(MESGeneratedATRoomEquipment.COL_NAME_CLEANINGCONFIGURATION, value);
	}

	public IMESATRoomEquipmentFilter forCleaningConfigurationNotEqualTo(final String value) throws DatasweepException {
		return (IMESATRoomEquipmentFilter) this.forColumnNameNotEqualTo(MESGeneratedATRoomEquipment.COL_NAME_CLEANINGCONFIGURATION, value);
	}

	public IMESATRoomEquipmentFilter forCleaningConfigurationStartingWith(final String value) throws DatasweepException {
		return (IMESATRoomEquipmentFilter) this.forColumnNameStartingWith(MESGeneratedATRoomEquipment.COL_NAME_CLEANINGCONFIGURATION, value);
	}

	/**
	 * The equipment reference supports only equality and inequality.
	 */
	public IMESATRoomEquipmentFilter forEquipmentEqualTo(final Equipment value) throws DatasweepException {
		return (IMESATRoomEquipmentFilter) this.forColumnNameEqualTo(MESGeneratedATRoomEquipment.COL_NAME_EQUIPMENT, value);
	}

	public IMESATRoomEquipmentFilter forEquipmentNotEqualTo(final Equipment value) throws DatasweepException {
		return (IMESATRoomEquipmentFilter) this.forColumnNameNotEqualTo(MESGeneratedATRoomEquipment.COL_NAME_EQUIPMENT, value);
	}

	/* Constructors */
	public MESGeneratedATRoomEquipmentFilter(final Server server) {
		super(server, MESGeneratedATRoomEquipmentFilter.ATDEFINITION_NAME);
	}

	public MESGeneratedATRoomEquipmentFilter() {
		// Uses whatever server PCContext returns as the default.
		this(PCContext.getServerImpl());
	}

	@Override
	public List<IMESATRoomEquipment> getFilteredObjects() {
		// Each matching row is wrapped as a MESATRoomEquipment and exposed through
		// IMESATRoomEquipment.
		return MESATObject.getFilteredMESATObjectList(this, MESATRoomEquipment.class);
	}

}
