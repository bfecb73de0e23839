/*
 * Member-less marker implemented by EnumEquipmentRecordDocumentWrapper; types the wrapper
 * expression map's values.
 */
package com.talvaria.mes.services.s88eqmreport.impl;

public interface IEnumEquipmentRecordDocumentWrapper {

}
