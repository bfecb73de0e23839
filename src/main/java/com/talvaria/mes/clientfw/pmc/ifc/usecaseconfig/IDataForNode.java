package com.talvaria.mes.clientfw.pmc.ifc.usecaseconfig;

import com.talvaria.mes.commons.base.ifc.objects.IMESLockable;

/**
 * Bundles all the objects which need a check if NOT 
 * #1  + all attached data nodes are editable and NOT 
 * #2 + exists a change or
 * #3 + a new record
 */
public interface IDataForNode extends IMESLockable {
	/**
	 * Read together with isChanged and isEditable, following the rules in the type comment.
	 */
	boolean isNew();
	boolean isChanged();
	
	boolean isEditable();
}
