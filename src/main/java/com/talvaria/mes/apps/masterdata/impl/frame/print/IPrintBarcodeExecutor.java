package com.talvaria.mes.apps.masterdata.impl.frame.print;

import com.datasweep.compatibility.client.Report;
import com.datasweep.compatibility.client.ReportDesign;
import com.talvaria.mes.clientfw.docking.ifc.editor.IMESEditorSettings;

import java.awt.Component;

/**
 * Implementations of this interface handle the printing of barcode labels for
 * {@link IBarcodeSupportingDataHolder}s.
 */
public interface IPrintBarcodeExecutor
{

   /**
    * To overwrite the configuration defined report design from the dataHolder.
    * 
    * @param reportDesign
    *           the report design to use for the label print.
    */
   void setReportDesign(ReportDesign reportDesign);

   /**
    * Prints a label of the given data holder.
    * 
    * @param dataHolder
    *           the data holder to print
    * @param parentComponent
    *           the parent component for the printer dialog. Can be
    *           <code>null</code>, then the printer dialog is never shown.
    * @param settings
    *           the editor settings
    * @return the {@link Report} response from the procedure
    */
   public Report printBarcodeLabel(IBarcodeSupportingDataHolder dataHolder, Component parentComponent,
         IMESEditorSettings settings);

}
