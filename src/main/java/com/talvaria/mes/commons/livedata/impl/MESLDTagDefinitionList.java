/*
 * List of tag definitions that counts an element as modified exactly when that element reports it
 * requires a save.
 */
package com.talvaria.mes.commons.livedata.impl;

import com.talvaria.mes.commons.base.ifc.objects.dependent.ATObjectList;
import com.talvaria.mes.commons.livedata.ifc.IMESLDTagDefinition;

public class MESLDTagDefinitionList  extends ATObjectList<IMESLDTagDefinition> {
	@Override
	protected boolean isModified(IMESLDTagDefinition element) {
		return element.requiresSave();
	}
}
