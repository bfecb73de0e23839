package com.talvaria.mes.services.archivepurge.ifc.archive.converter;

import com.datasweep.compatibility.client.Response;
import com.talvaria.mes.services.archivepurge.ifc.archive.info.ArchiveEventContext;
import com.talvaria.mes.services.batchrecord.ifc.converter.IDataConverterPNuts;

/**
 * A pnuts API for {@link IArchivePurgeEventConverter}.
 *
 */
public interface IArchivePurgeEventConverterPNuts extends IDataConverterPNuts
{
   /**
    * {@link IArchivePurgeEventConverter#convert(ArchiveEventContext)}
    */
   public Response convert(ArchiveEventContext theArchiveContext);
}
