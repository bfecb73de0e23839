package com.talvaria.mes.services.archivepurge.ifc.archive.manager;

import com.datasweep.compatibility.client.ProcessOrderItem;
import com.talvaria.mes.commons.base.ifc.exceptions.MESException;
import com.talvaria.mes.services.archivepurge.ifc.archive.exporter.IExportRecordExporter;
import com.talvaria.mes.services.archivepurge.ifc.processing.IArchivePurgeUIListener;

/**
 * Exports the process orders it claims. Callers check isManagerFor before calling export, which
 * writes through the given exporter. T is not used by these methods.
 */
public interface IExportManager<T>
{
   /**
    * Validates if the given manager is valid for the given order
    * @param aProcessOrder
    * @return Whether or not the given order matches the manager
    */
   public boolean isManagerFor(ProcessOrderItem aProcessOrder);

   /**
    * Performs the actual export of the record
    * @param aProcessOrder
    * @param anArchivePurgeUIListener
    * @param aRecordExporter
    * @throws MESException
    */
   public void export(ProcessOrderItem aProcessOrder, IArchivePurgeUIListener anArchivePurgeUIListener, IExportRecordExporter aRecordExporter) throws MESException;
}
