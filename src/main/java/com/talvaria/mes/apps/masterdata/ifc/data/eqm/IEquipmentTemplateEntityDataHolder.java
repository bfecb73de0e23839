/*
 * Declares the template entity holder, whose object is an IS88TemplateEntity.
 */
package com.talvaria.mes.apps.masterdata.ifc.data.eqm;

import com.talvaria.mes.services.s88equipment.ifc.IS88TemplateEntity;

public interface IEquipmentTemplateEntityDataHolder extends IEquipmentEntityBaseDataHolder {
	@Override
	IS88TemplateEntity getObject();
}
