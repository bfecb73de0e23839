package com.talvaria.mes.shared.product.wd;

import com.talvaria.mes.clientfw.commons.ifc.swing.IBarcodeScannedListener;
import com.talvaria.mes.commons.base.ifc.i18n.I18nMessageUtility;
import com.talvaria.mes.services.eqm.ifc.IMESScaleEquipment;

import org.apache.commons.lang3.StringUtils;

/**
 * Helper class which is used by weigh phases to check the current load of scales.
 * 
 */
public class ScaleCurrentLoadChecker0500 implements IBarcodeScannedListener
{
    /**
     * Checks that a scanned identified item matches the load recorded on the scales before
     * weighing continues.
     */
    private final IMESScaleEquipment scalesEquipment;
    private boolean result;
    private String barcode;
    private final IdentifiedItemBarcodeProcessor0500 barcodeProcessor;

    private static final String DEFAULT_MSG_PACK = "ScaleCurrentLoadChecker0500";
    private final String messagePack;

    /**
     * @param scalesEquipment
     */
    public ScaleCurrentLoadChecker0500(IMESScaleEquipment scalesEquipment)
    {
        this(DEFAULT_MSG_PACK, scalesEquipment);
    }

    /**
     * @param messagePack
     * @param scalesEquipment
     */
    public ScaleCurrentLoadChecker0500(String messagePack, IMESScaleEquipment scalesEquipment)
    {
        this.scalesEquipment = scalesEquipment;
        this.barcodeProcessor = new IdentifiedItemBarcodeProcessor0500();
        this.barcodeProcessor.setQuietMode(true);
        this.messagePack = messagePack;
    }

    /**
     * Records the scanned barcode and whether its identified item matches the current load of the scales.
     *
     * @param barcode
     */
    @Override
    public void barcodeScanned(String barcode)
    {
        // barcode and current load check
        IIdentifiedItem0500 checkScale = barcodeProcessor.processBarcode(barcode, this);

        // barcode and result are set only here. checkCurrentLoad reads whatever the most recent
        // scan left behind.
        this.barcode = barcode;
        // StringUtils.equals is null-safe. An item with a null identification string matches
        // scales whose current load is also null.
        result = (checkScale != null)
            && StringUtils.equals(checkScale.getIdentificationString(), scalesEquipment.getCurrentLoad());
    }

    /**
     * @return true, if recently scanned barcode equals the current load of scales
     */
    public boolean checkCurrentLoad()
    {
        // check current load
        if (!scalesEquipment.isScalesLoaded())
        {
            return true;
        }

        // This instance is passed as the scan listener, so barcodeScanned updates result and
        // barcode before the checks below read them.
        WDHelper0500.showInfoDialogCloseOnNextScan(I18nMessageUtility.getLocalizedMessage(messagePack, "ConfirmScalesCurrentLoad"), this);

        Object[] messageArguments =
        {
            scalesEquipment.getName(), scalesEquipment.getCurrentLoad(), barcode
        };

        // barcode check
        if (!result)
        {
            String errorMessage;

            // An empty barcode means no scan was recorded, which gets a different message from a
            // scan that did not match.
            if (StringUtils.isNotEmpty(barcode))
            {
                errorMessage = I18nMessageUtility.getLocalizedMessage(messagePack, "CurrentLoadDoesNotMatch_ErrorMsg", messageArguments);
            }
            else
            {
                errorMessage = I18nMessageUtility.getLocalizedMessage(messagePack, "NothingScanned_ErrorMsg", messageArguments);
            }

            WDHelper0500.showErrorDialog(errorMessage);

            return false;
        }

        return true;
    }
}
