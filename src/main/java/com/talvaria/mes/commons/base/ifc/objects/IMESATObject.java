/*
 * Object backed by an ATRow of an ATDefinition that exposes its timestamps and inherits the
 * persistence, lock and property-change contracts.
 */
package com.talvaria.mes.commons.base.ifc.objects;

import com.datasweep.compatibility.client.ATDefinition;
import com.datasweep.compatibility.client.ATRow;
import com.datasweep.compatibility.ui.Time;

public interface IMESATObject extends IPersistentMESObject, IMESPropertyChangeSupport, IMESObject
{
	String SQL_TABLE_NAME_PREFIX = "AT_";
	String SQL_COL_NAME_ATROW_KEY = "atr_key";

	ATDefinition getATDefinition();

	ATRow getATRow();

	Time getCreationTime();

	Time getLastModifiedTime();

}
