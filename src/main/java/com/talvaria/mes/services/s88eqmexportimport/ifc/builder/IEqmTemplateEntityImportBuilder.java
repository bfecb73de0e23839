package com.talvaria.mes.services.s88eqmexportimport.ifc.builder;

import com.talvaria.mes.services.s88equipment.ifc.IS88TemplateEntity;

import org.mesa.xml.b2MMLV0600.EquipmentType;

/**
 * S88EquipmentImport
 */
public interface IEqmTemplateEntityImportBuilder extends
		IEqmTopLevelObjectBuilder<IS88TemplateEntity, EquipmentType> {
}
