/*
 * Exposes a property attribute as an MES object whose value is read and written as an untyped
 * Object, with a refresh that returns a boolean.
 */
package com.talvaria.mes.services.s88equipment.ifc;

import com.talvaria.mes.commons.base.ifc.objects.IMESObject;
import com.talvaria.mes.services.s88equipment.ifc.generated.IMESGeneratedEquipmentPropertyAttr;

public interface IMESEquipmentPropertyAttr extends IMESGeneratedEquipmentPropertyAttr, IMESObject {

	Object getValue();

	void setValue(Object value);

	public boolean refresh();

}
