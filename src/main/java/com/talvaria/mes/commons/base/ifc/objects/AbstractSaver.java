package com.talvaria.mes.commons.base.ifc.objects;

import com.datasweep.compatibility.client.AccessPrivilege;
import com.datasweep.compatibility.ui.Time;

/**
 * Abstract implementation for operations that modify
 * database objects.
 * 
 * @deprecated
 */
@Deprecated
public abstract class AbstractSaver extends AbstractDatabaseOperation {

	
	/**
	 * Passes all arguments unchanged to the parent operation.
	 */
	public AbstractSaver (Time trxTime, String objComment, AccessPrivilege accessPrivilege){
		super (trxTime, objComment, accessPrivilege);
	}
	
}
