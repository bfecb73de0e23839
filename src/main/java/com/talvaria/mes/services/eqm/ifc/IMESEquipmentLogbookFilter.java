package com.talvaria.mes.services.eqm.ifc;

import com.datasweep.compatibility.client.DatasweepException;
import com.talvaria.mes.commons.base.ifc.objects.IMESATObjectFilterWithCreationTimeSorting;
import com.talvaria.mes.services.eqm.ifc.generated.IMESGeneratedEquipmentLogbookFilter;
import com.talvaria.mes.services.s88equipment.ifc.IMESS88Equipment;

/**
 * Filter class for MESEquipmentLogbook
 */
public interface IMESEquipmentLogbookFilter extends IMESGeneratedEquipmentLogbookFilter, IMESATObjectFilterWithCreationTimeSorting {

	/**
	 * Sorts the logbook descending by timestamp.
	 * 
	 * @deprecated you may want to use the creation time sorting of {@link IMESATObjectFilterWithCreationTimeSorting} to sort on creation time
	 */
	@Deprecated
	void sortByTimestampDescending();

	/**
	 * Sorts the logbook descending by creation time.
	 * 
	 * @deprecated use the creation time sorting of {@link IMESATObjectFilterWithCreationTimeSorting}
	 */
	@Deprecated
	void sortByCreationtimeDescending();

	/**
	 * Sorts the logbook descending by key.
	 * 
	 * @deprecated use the creation time sorting of {@link IMESATObjectFilterWithCreationTimeSorting} instead
	 */
	@Deprecated
	void sortByKeyDescending();

	/**
	 * Applies the equipment equals filter on the Logbook.
	 * 
	 * @param equipment the equipment to filter
	 * @throws DatasweepException exception on equipment filter operation
	 */
	void forEquipmentEqualTo( IMESS88Equipment equipment ) throws DatasweepException;
}
