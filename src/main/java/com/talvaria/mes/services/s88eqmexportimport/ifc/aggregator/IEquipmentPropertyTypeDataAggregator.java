/*
 * Declares how equipment property types are produced as a b2MML
 * PharmaSuiteEquipmentPropertyTypeDocument.
 */
package com.talvaria.mes.services.s88eqmexportimport.ifc.aggregator;

import com.talvaria.mes.services.batchrecord.ifc.aggregator.IDataAggregatorBase;

import org.mesa.xml.b2MMLV0600.PharmaSuiteEquipmentPropertyTypeDocument;

/**
 * Data aggregator interface for equipment property types
 * 
 */
public interface IEquipmentPropertyTypeDataAggregator extends IDataAggregatorBase
{

    /**
     * Unlike the class, entity and status graph aggregators, neither overload declares
     * EquipmentExportException.
     */
    PharmaSuiteEquipmentPropertyTypeDocument getEquipmentPropertyType();

    PharmaSuiteEquipmentPropertyTypeDocument getEquipmentPropertyType(boolean withProperties);

}
