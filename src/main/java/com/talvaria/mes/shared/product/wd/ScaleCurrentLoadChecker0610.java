package com.talvaria.mes.shared.product.wd;

import com.talvaria.mes.clientfw.commons.ifc.swing.IBarcodeScannedListener;
import com.talvaria.mes.commons.base.ifc.i18n.I18nMessageUtility;
import com.talvaria.mes.services.eqm.ifc.IMESScaleEquipment;

import org.apache.commons.lang3.StringUtils;

/**
 * Class to check the current load of the scales
 */
public class ScaleCurrentLoadChecker0610 implements IBarcodeScannedListener {

    /**
     * The scales to check
     */
    private final IMESScaleEquipment scalesEquipment;

    private boolean result;

    private String barcode;

    private final IdentifiedItemBarcodeProcessor0610 barcodeProcessor;


    public ScaleCurrentLoadChecker0610(final IMESScaleEquipment selectedScalesEquipment) {
        this(DEFAULT_MSG_PACK, selectedScalesEquipment);
    }

    public ScaleCurrentLoadChecker0610(String msgPack, final IMESScaleEquipment selectedScalesEquipment) {
        scalesEquipment = selectedScalesEquipment;
        barcodeProcessor = new IdentifiedItemBarcodeProcessor0610();
        barcodeProcessor.setQuietMode(true);
        messagePack = msgPack;
    }

    @Override
    public void barcodeScanned(final String barcode) {
        // The barcode is stored even when no item is identified, so checkCurrentLoad can tell a
        // mismatch from nothing scanned.
        final IIdentifiedItem0610 sw = barcodeProcessor.processBarcode(barcode, this);
        this.barcode = barcode;
        // Matches only when the identified item's identification string equals the scale's current
        // load string. A null item never matches.
        result = (sw != null && StringUtils.equals(sw.getIdentificationString(), scalesEquipment.getCurrentLoad()));
    }

    /**
     *
     * @return true of the scales are okay to use (no load or confirmed), else false.
     */
    public boolean checkCurrentLoad() {
        if (!scalesEquipment.isScalesLoaded()) {
            // == nothing on the scales, thats ok
            return true;
        }

        // Blocks until the dialog closes. A scan closes it and calls barcodeScanned on this
        // object, which sets result and barcode before the check below.
        WDHelper0610.showInfoDialogCloseOnNextScan(I18nMessageUtility.getLocalizedMessage(messagePack, "ConfirmScalesCurrentLoad"), this);

        // Placeholder order for the messages: scale name, current load, scanned barcode.
        Object[] arguments = {scalesEquipment.getName(), scalesEquipment.getCurrentLoad(), barcode};

        if (!result) {
            // output an error message, because there is something on the scales
            final String errorMessageKey;
            // An empty barcode is treated as a cancelled dialog.
            if (StringUtils.isNotEmpty(barcode)) {
                //item was scanned, but mismatch
                errorMessageKey = "CurrentLoadDoesNotMatch_ErrorMsg";

            } else {
                // nothing was scanned (canceled)
                errorMessageKey = "NothingScanned_ErrorMsg";
            }

            String msg;
            
            msg = I18nMessageUtility.getLocalizedMessage(messagePack, errorMessageKey, arguments);
            WDHelper0610.showErrorDialog(msg);

            // failure!
            return false;
        }

        return true;
    }

    private final String messagePack;

    private static final String DEFAULT_MSG_PACK = "ScaleCurrentLoadChecker0610";

}
