/*
 * Member-less marker implemented by EnumEquipmentLogbook; types the logbook expression map's
 * values.
 */
package com.talvaria.mes.services.s88eqmreport.impl;

public interface IEnumEquipmentLogbook {

}
