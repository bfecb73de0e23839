/*
 * Reads the change history of equipment classes by filtering history rows with the "Class"
 * reference type.
 */
package com.talvaria.mes.services.s88equipment.impl.history;

import com.talvaria.mes.services.s88equipment.ifc.IMESS88EquipmentClass;
import com.talvaria.mes.services.s88equipment.ifc.history.IEqmClassChangeHistoryReader;

public class EqmClassChangeHistoryReader extends AbstractEqmChangeHistoryReader<IMESS88EquipmentClass> implements
        IEqmClassChangeHistoryReader {
    public EqmClassChangeHistoryReader() {
        super(EqmChangeHistoryOwnerRefType.REF_TYPE_CLASS);
    }
}
