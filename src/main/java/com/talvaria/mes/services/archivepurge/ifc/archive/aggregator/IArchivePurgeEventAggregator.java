/*
 * Declares an aggregator built on IDataAggregatorBase whose one added method returns a b2MML
 * ArchivePurgeEventDocument for an archive purge event.
 */
package com.talvaria.mes.services.archivepurge.ifc.archive.aggregator;

import com.talvaria.mes.services.batchrecord.ifc.aggregator.IDataAggregatorBase;

import org.mesa.xml.b2MMLV0600AllExtensions.ArchivePurgeEventDocument;

public interface IArchivePurgeEventAggregator extends IDataAggregatorBase
{
   /**
    * Get the ArchivePurgeEventDocument
    *
    * @return the ArchivePurgeEventDocument
    */
   public ArchivePurgeEventDocument getArchivePurgeEventDocument();
}
