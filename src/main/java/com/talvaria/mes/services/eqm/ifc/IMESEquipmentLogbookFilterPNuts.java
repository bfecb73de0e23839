package com.talvaria.mes.services.eqm.ifc;

import com.datasweep.compatibility.client.Response;
import com.talvaria.mes.services.eqm.ifc.generated.IMESGeneratedEquipmentLogbookFilterPNuts;
import com.talvaria.mes.services.s88equipment.ifc.IMESS88Equipment;

/**
 * 'Business' interface for the MESEquipmentLogbook - Filter communication via PNuts.
 */
public interface IMESEquipmentLogbookFilterPNuts extends IMESGeneratedEquipmentLogbookFilterPNuts {

	/**
	 * Sorts the logbook descending by timestamp.
	 */
	Response sortByTimestampDescending();

	/**
	 * Sorts the logbook descending by creation time.
	 */
	Response sortByCreationtimeDescending();
	
	/**
	 * Sorts the logbook descending by key.
	 */
	Response sortByKeyDescending();

	/**
	 * Applies the equipment equals filter on the Logbook.
	 * 
	 * @param equipment the S88 equipment to filter
	 */
	Response forEquipmentEqualTo( IMESS88Equipment equipment );
}
