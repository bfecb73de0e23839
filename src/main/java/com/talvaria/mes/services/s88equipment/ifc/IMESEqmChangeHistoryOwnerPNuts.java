/*
 * Mirrors the equipment change-history owner operations, but each method returns a Response
 * instead of a plain value or void. They cover copy and mass-change history entries, the change
 * history column text, and the begin and end mass change pair.
 */
package com.talvaria.mes.services.s88equipment.ifc;

import com.datasweep.compatibility.client.Response;
import com.talvaria.mes.commons.deviation.ifc.IMESSignature;
import com.talvaria.mes.services.commons.ifc.changehistory.IMESChangeHistoryOwnerATObjectPNuts;

public interface IMESEqmChangeHistoryOwnerPNuts extends IMESChangeHistoryOwnerATObjectPNuts {
	
	Response createEntriesForCopyOfHistoryOwnerEvent(boolean withHistoryId);

	Response createEntriesForCopyOfPropertyValuesEvent();

	Response createEntryForMassChangeOfHistoryOwnerEvent(IMESSignature paramIMESSignature);
	
   Response setChangeHistoryInformationColumnText(final String columnText);

   Response resetChangeHistoryInformationColumnText();

	Response  beginMassChange(IEquipmentClassEntityCommons executor);
	
	Response createEntryForCopyOfPropertyValueEvent(IMESEquipmentProperty property);
	
	Response endMassChange();
}
