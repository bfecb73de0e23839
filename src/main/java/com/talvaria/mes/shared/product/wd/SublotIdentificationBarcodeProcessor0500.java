package com.talvaria.mes.shared.product.wd;

import com.datasweep.compatibility.client.Sublot;
import com.talvaria.mes.clientfw.commons.ifc.swing.IBarcodeScannedListener;
import com.talvaria.mes.clientfw.commons.ifc.view.BarcodeHelper;
import com.talvaria.mes.commons.base.ifc.exceptions.MESInvalidBarcodeException;
import com.talvaria.mes.commons.base.ifc.exceptions.MESMissingBarcodeDataException;
import com.talvaria.mes.commons.base.ifc.services.ServiceFactory;
import com.talvaria.mes.services.inventory.ifc.IMFCService;

import java.util.ArrayList;
import java.util.List;

/**
 * This class provides generic barcode recognition functionality for sublot identification by barcode.
 */
public class SublotIdentificationBarcodeProcessor0500
{
  private final IMFCService mfcService = ServiceFactory.getService(IMFCService.class);

  private final List<String> barcodes = new ArrayList<String>();

  private boolean quietMode;
  private boolean dialogWasDisplayed;

  private static final int MAX_NUMBER_OF_BARCODES = 2;

  /**
   * Processes a given barcode for sublot identification. Previously collected barcodes are discarded once two
   * barcodes have been collected. 2D barcodes do not cause an error dialog if they cannot be resolved.
   * 
   * @param barcodeBuffer The barcode buffer.
   * @param barcodeScannedListener Listener that is notified when new dialog after barcode scanning is shown.
   * @return the identified sublot, or null if none could be determined
   */
  public Sublot processBarcode(String barcodeBuffer, IBarcodeScannedListener barcodeScannedListener)
  {
    // Reset on every call, so wasDialogDisplayed() reports only on this scan.
    dialogWasDisplayed = false;

    // Once two barcodes are held, the next scan starts a new pair. This means the service is never
    // given more than two barcodes.
    if(barcodes.size() > 1)
    {
      barcodes.clear();
    }

    barcodes.add(barcodeBuffer);

    try
    {
      Sublot sublot = mfcService.getSublotFromSublotOrBatchBarcode(barcodes);
      // After a sublot is resolved, the next identification starts from an empty list.
      barcodes.clear();

      return sublot;
    }
    catch(MESInvalidBarcodeException e)
    {
      // A 2D barcode or quiet mode fails without a dialog, but the collected barcodes are still
      // discarded below.
      if(!is2DBarcode(barcodeBuffer) &&
         !isQuietMode())
      {
        MESInvalidBarcodeException.Reason reason = e.getReason();
        // Not-enough-information reasons show an info dialog instead of an error, because the next
        // scan is combined with this one.
        boolean infoDialog = reason.equals(MESInvalidBarcodeException.Reason.NOT_ENOUGH_INFORMATION_FOR_SUBLOT) ||
                             reason.equals(MESInvalidBarcodeException.Reason.NOT_ENOUGH_INFORMATION_FOR_BATCH);

        if(infoDialog)
        {
          WDHelper0500.showInfoDialogCloseOnNextScan(e.getLocalizedMessage(), barcodeScannedListener);
        }
        else
        {
          WDHelper0500.showErrorDialogCloseOnNextScan(e.getLocalizedMessage(), barcodeScannedListener);
        }

        dialogWasDisplayed = true;
      }

      barcodes.clear();
    }
    catch(MESMissingBarcodeDataException e)
    {
      // The collected barcodes are kept here, so the next scan is combined with them.
      // dialogWasDisplayed stays false on this path.
      WDHelper0500.showInfoDialogCloseOnNextScan(e.getLocalizedMessage(), barcodeScannedListener);
    }
    return null;
  }

  /**
   * Returns true if the barcode matches the 2D barcode pattern.
   */
  private boolean is2DBarcode(String barcodeBuffer)
  {
    return BarcodeHelper.match2DBarcodePattern(barcodeBuffer);
  }

  public boolean wasDialogDisplayed()
  {
    return dialogWasDisplayed;
  }

  public boolean isQuietMode()
  {
    return quietMode;
  }

  public void setQuietMode(boolean quietMode)
  {
    this.quietMode = quietMode;
  }
}
