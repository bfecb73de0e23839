package com.talvaria.mes.services.archivepurge.ifc.archive.converter;

import com.talvaria.mes.services.archivepurge.ifc.archive.info.ArchiveEventContext;
import com.talvaria.mes.services.batchrecord.ifc.converter.IDataConverter;

import org.mesa.xml.b2MMLV0600AllExtensions.ArchivePurgeEventType;

/**
 * Converter class to convert ArchivePurge data to xml.
 *
 */
public interface IArchivePurgeEventConverter extends IDataConverter
{
   /**
    * Convert the data source for the object related to the input {@link ArchiveEventContext} to an xml type
    * @param theArchiveContext The context for the archive event.
    * @return xml type
    */
   public ArchivePurgeEventType convert(ArchiveEventContext theArchiveContext);

}
