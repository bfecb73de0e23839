/*
 * Reads the change history of equipment entities by filtering history rows with the "Entity"
 * reference type.
 */
package com.talvaria.mes.services.s88equipment.impl.history;

import com.talvaria.mes.services.s88equipment.ifc.IMESS88Equipment;
import com.talvaria.mes.services.s88equipment.ifc.history.IEqmEntityChangeHistoryReader;

public class EqmEntityChangeHistoryReader extends AbstractEqmChangeHistoryReader<IMESS88Equipment> implements
        IEqmEntityChangeHistoryReader {
    public EqmEntityChangeHistoryReader() {
        super(EqmChangeHistoryOwnerRefType.REF_TYPE_ENTITY);
    }
}
