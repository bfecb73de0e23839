/*
 * Marks an object whose status history can be read: persistent, reporting property changes,
 * status-controlled, and exposing a string identifier.
 */
package com.talvaria.mes.services.commons.ifc.statushistory;

import com.talvaria.mes.commons.base.ifc.objects.IMESBasePropertyChangeSupport;
import com.talvaria.mes.commons.base.ifc.objects.IPersistentMESObject;
import com.talvaria.mes.commons.versioning.ifc.fsm.IStatusControlled;

public interface IMESStatusHistoryOwner extends IPersistentMESObject, IMESBasePropertyChangeSupport, IStatusControlled {
	
	String getIdentifier();

}
