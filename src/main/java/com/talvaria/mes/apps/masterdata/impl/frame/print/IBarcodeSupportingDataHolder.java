package com.talvaria.mes.apps.masterdata.impl.frame.print;

import com.talvaria.mes.apps.masterdata.ifc.data.IMasterDataHolder;

/**
 * Interface for {@link IMasterDataHolder}s which support barcode printing
 */
public interface IBarcodeSupportingDataHolder extends IMasterDataHolder
{
   /**
    * Returns the barcode string to print
    * 
    * @return String
    */
   public String getBarcode();

   /**
    * Returns the {@link IPrintBarcodeExecutor} to use for printing
    * 
    * @return {@link IPrintBarcodeExecutor}
    */
   public IPrintBarcodeExecutor getPrintBarcodeExecutor();
}
