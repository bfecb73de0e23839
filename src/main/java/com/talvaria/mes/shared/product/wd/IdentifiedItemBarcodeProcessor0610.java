/*
 * Turns a scanned barcode into an identified item, trying a container lookup by barcode first and
 * then delegating to a sublot barcode processor. The quiet-mode setting lives only in the
 * delegate, which also reports whether it already showed a dialog; a final error dialog appears
 * only when neither applies.
 */
package com.talvaria.mes.shared.product.wd;

import com.datasweep.compatibility.client.Sublot;
import com.talvaria.mes.clientfw.commons.ifc.swing.IBarcodeScannedListener;
import com.talvaria.mes.commons.base.ifc.i18n.I18nMessageUtility;
import com.talvaria.mes.commons.base.ifc.services.ServiceFactory;
import com.talvaria.mes.services.eqm.ifc.IMESContainerEquipment;
import com.talvaria.mes.services.eqm.ifc.IMESContainerEquipmentService;

public class IdentifiedItemBarcodeProcessor0610
{

  private final SublotIdentificationBarcodeProcessor0610 sublotBarcodeProcessor = new SublotIdentificationBarcodeProcessor0610();

  public IIdentifiedItem0610 processBarcode(final String barcode, final IBarcodeScannedListener delegateBarcodeScannedListener)
  {
    IMESContainerEquipment mesContainerEquipment = ServiceFactory.getService(IMESContainerEquipmentService.class).loadMESContainerEquipmentByBarcode(barcode);
    if(mesContainerEquipment != null)
    {
      return IdentifiedItem0610.createItem(mesContainerEquipment);
    }

    // The delegate receives the listener and may show its own dialog, which is why its dialog flag
    // is checked below.
    Sublot sublot = this.sublotBarcodeProcessor.processBarcode(barcode, delegateBarcodeScannedListener);
    if(sublot != null)
    {
      return IdentifiedItem0610.createItem(sublot);
    }

    // Prevents a second dialog after the delegate already reported the failure, and keeps quiet
    // mode silent.
    if(!this.sublotBarcodeProcessor.wasDialogDisplayed() && !this.sublotBarcodeProcessor.isQuietMode())
    {
      WDHelper0610.showErrorDialog(I18nMessageUtility.getLocalizedMessage("wd_UIMessage0610", "NoContainerOrSublotScanned_ErrorMsg")); //$NON-NLS-1$ //$NON-NLS-2$
    }
    return null;
  }

  /**
   * Quiet mode is stored only in the delegate, and the final error dialog in processBarcode reads
   * it from there as well.
   */
  public void setQuietMode(final boolean value)
  {
    this.sublotBarcodeProcessor.setQuietMode(value);
  }

}
