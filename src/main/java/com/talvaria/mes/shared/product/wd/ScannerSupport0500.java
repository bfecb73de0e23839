package com.talvaria.mes.shared.product.wd;

import com.talvaria.mes.commons.base.ifc.services.ServiceFactory;
import com.talvaria.mes.services.eqm.ifc.IMESScaleEquipmentService;

import org.apache.commons.lang3.StringUtils;

/**
 * Provides the functionality of the scales scanner, as far as it is related with e.g. product barcode scanners.
 * 
 */
public class ScannerSupport0500
{
    // Prefix of scale scans
    public static final String SCALES_SCAN_PREFIX = "!";

    // Barcode to scan the printer
    public static final String PRINTER_SCAN_BARCODE = SCALES_SCAN_PREFIX + "printer";

    // Barcode to scan to close a scan target
    public static final String CLOSE_TARGET_SCAN_BARCODE = SCALES_SCAN_PREFIX + "closetarget";

    /**
     * @param ean
     *            - the barcode
     * @return true, if the passed barcode corresponds to any of the special "barcodes" of the scanner
     *         (e.g., '!printer' or '!closetarget')
     */
    public static boolean isPrinterOrCloseTargetScanned(String ean)
    {
        if (StringUtils.isEmpty(ean))
        {
            return false;
        }

        // Leading and trailing blanks are ignored: " !printer " matches, but "!Printer" does not,
        // because the comparison is case-sensitive.
        return ((ean.trim().equals(PRINTER_SCAN_BARCODE)) || (ean.trim().equals(CLOSE_TARGET_SCAN_BARCODE)));
    }

    /**
     * @param ean
     *            - the barcode
     * @return true, if the passed barcode corresponds to a scale barcode
     */
    public static boolean isBarcodeScale(String ean)
    {
        // The special scanner barcodes are ruled out before the service lookup. Each remaining
        // call queries the scale equipment service.
        if (StringUtils.isEmpty(ean) || isPrinterOrCloseTargetScanned(ean))
        {
            return false;
        }

        IMESScaleEquipmentService scaleequipmentservice = ServiceFactory.getService(IMESScaleEquipmentService.class);

        return scaleequipmentservice.loadMESScaleEquipmentByBarcode(ean.trim()) != null;
    }

    /**
     * @param scanned
     *            - barcode scanned
     * @param scale
     *            EAN of scales
     * @return true if the passed barcode corresponds to the EAN associated to the specified scale
     */
    public static boolean isScaleScanned(String scanned, String scale)
    {
        if (!isBarcodeScale(scanned))
        {
            return false;
        }
        // Only scanned is trimmed; scale must already be given without surrounding blanks to
        // match.
        return scanned.trim().equals(scale);
    }

}
