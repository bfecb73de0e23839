package com.talvaria.mes.services.s88equipment.impl;

import com.talvaria.mes.commons.base.ifc.exceptions.MESInvalidBarcodeException;
import com.talvaria.mes.services.commons.ifc.barcode.BaseBarcodeParser;
import com.talvaria.mes.services.s88equipment.ifc.IEquipmentEntityBarcodeParser;
import com.talvaria.mes.services.s88equipment.ifc.IMESS88Equipment;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Generates equipment entity barcodes, using the prefix configured under KEY_BARCODE_PREFIX only
 * when it is not stored in the database.
 */
public class EquipmentEntityBarcodeParser extends BaseBarcodeParser implements
        IEquipmentEntityBarcodeParser
{
    private static final Log LOGGER = LogFactory.getLog(EquipmentEntityBarcodeParser.class);

    static final String KEY_BARCODE_PREFIX = "Equipment/equipmentEntityBarcode.prefix";

    /**
     * Default value for barcode prefix of equipment entity is an empty string
     */
    static final String DEFAULT_BARCODE_PREFIX = "";

    public EquipmentEntityBarcodeParser()
    {
        // Defaults to the prefix being stored in the database, so generated barcodes are the
        // stored barcode unchanged.
        this(true);
    }

    /**
     * Attention:
     * 
     * Since PS 8.3 the prefix of equipment entity barcode is stored in database and will not be
     * concatenated on the fly anymore like in previous versions.
     *
     * @param prefixInDatabase whether the prefix is stored in the database
     */
    public EquipmentEntityBarcodeParser(boolean prefixInDatabase)
    {
        super(KEY_BARCODE_PREFIX, DEFAULT_BARCODE_PREFIX, prefixInDatabase,
                MESInvalidBarcodeException.Reason.NO_EQUIPMENT_ENTITY_PREFIX);
    }

    @Override
    public String generateBarcodeString(IMESS88Equipment eqmEntity)
    {
        // A null entity yields an empty string, never null.
        String generatedBarcodeString = "";
        if (eqmEntity != null)
        {
            final String barcodeWithoutPrefix = eqmEntity.getBarcode();
            // Only when prefixInDatabase is false does the base parser build the string. Otherwise
            // the stored barcode already carries the prefix, and adding it again would duplicate
            // it.
            if (!storePrefixInDatabase())
            {
                generatedBarcodeString = super.generateBarcodeString(barcodeWithoutPrefix);
            }
            else
            {
                LOGGER.debug("Attention: Since PS 8.3 the prefix of equipment entity barcode is stored in database "
                        + " and no more added as in previous releases");
                generatedBarcodeString = barcodeWithoutPrefix;
            }
        }

        return generatedBarcodeString;
    }
}
