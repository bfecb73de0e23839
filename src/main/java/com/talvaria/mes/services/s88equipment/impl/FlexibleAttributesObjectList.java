/*
 * A list of flexible property attributes in which an element counts as modified when it is new or
 * changed.
 */
package com.talvaria.mes.services.s88equipment.impl;

import com.talvaria.mes.commons.base.ifc.objects.dependent.ATObjectList;
import com.talvaria.mes.services.s88equipment.ifc.IMESEquipmentPropertyAttr;

public class FlexibleAttributesObjectList extends ATObjectList<IMESEquipmentPropertyAttr>
{

	@Override
	protected boolean isModified(final IMESEquipmentPropertyAttr element)
	{
		boolean result = false;
		result |= element.isNew();
		result |= element.isChanged();
		return result;
	}
	
}
