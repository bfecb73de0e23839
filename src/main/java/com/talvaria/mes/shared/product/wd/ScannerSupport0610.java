package com.talvaria.mes.shared.product.wd;

import com.talvaria.mes.commons.base.ifc.services.ServiceFactory;
import com.talvaria.mes.services.eqm.ifc.IMESScaleEquipment;
import com.talvaria.mes.services.eqm.ifc.IMESScaleEquipmentService;

import org.apache.commons.lang3.StringUtils;

public class ScannerSupport0610 {

    public static final  String SCALES_SCAN_PREFIX                     = "!";
    public static final  String PRINTER_SCAN_BARCODE                   = "!printer";
    public static final  String CLOSE_TARGET_SCAN_BARCODE              = "!closetarget";

    /**
     * Returns <code>true</code> if the specified barcode is the one to select printer or to close the target scale.
     * @param barcode The barcode string to check
     * @return <code>true</code> if the specified barcode is the one to select printer or  to close the target scale, <code>false</code> otherwise
     */
    public static boolean isPrinterOrCloseTargetScanned(final String barcode) {
        // The comparison is done after trimming and is case-sensitive, so " !printer " matches but
        // "!Printer" does not.
        if (StringUtils.isEmpty(barcode)) {
            return false;
        }
        // Valid values for the barcode are:
        // !printer
        // !closetarget
        // !<BARCODE>
  
        // check for the printer or close target barcode
        return (barcode.trim().equals(PRINTER_SCAN_BARCODE) || barcode.trim().equals(CLOSE_TARGET_SCAN_BARCODE));
    }

    /**
     * Checks if the given barcode of the scanned scale is defined in the MES.
     * @param barcode The barcode string to check
     * @return <code>true</code> if the scanned scale is defined in the MES, <code>false</code> otherwise
     */
    public static boolean isBarcodeScale(final String barcode) {
        // Calls the scale equipment service, so each call involves a lookup.
        if (StringUtils.isEmpty(barcode)) {
            return false;
        }

        // Valid values for the barcode are:
        // !printer
        // !closetarget
        // !<BARCODE>

        // check for the printer or close target barcode
        if (isPrinterOrCloseTargetScanned(barcode)) {
            // but this is not a scale
            return false;
        }
        
        //check if barcode is defined in the MES
        final IMESScaleEquipmentService mesScaleEquipmentService = ServiceFactory.getService(IMESScaleEquipmentService.class);
        // The trimmed barcode is used for the lookup; a null result means no scale is defined for
        // it.
        final IMESScaleEquipment scalesEquipment = mesScaleEquipmentService.loadMESScaleEquipmentByBarcode(barcode.trim());
        return scalesEquipment != null;
    }

    /**
     * True only when the barcode is a known scale and its trimmed form equals requestedScale
     * exactly. requestedScale itself is not trimmed.
     */
    public static boolean isScaleScanned(final String barcode, final String requestedScale) {

        // The barcode does not represent a scale.
        if (!isBarcodeScale(barcode)) {
            return false;
        }

        return barcode.trim().equals(requestedScale);
    }
}
