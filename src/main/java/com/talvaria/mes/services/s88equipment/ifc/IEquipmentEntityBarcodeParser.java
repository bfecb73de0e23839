/*
 * Barcode parser for equipment entities that can also build a barcode string from an entity. Both
 * string constants are deprecated.
 */
package com.talvaria.mes.services.s88equipment.ifc;

import com.talvaria.mes.services.commons.ifc.barcode.IBaseBarcodeParser;

public interface IEquipmentEntityBarcodeParser extends IBaseBarcodeParser {
    @Deprecated
    public static String EQUIPMENT_CONFIG_PATH = "Equipment/";
    @Deprecated
    public static String UNIQUE_CONSTRAINT_NAME = "UQ_Barcode";

    String generateBarcodeString(IMESS88Equipment eqmEntity);
}
