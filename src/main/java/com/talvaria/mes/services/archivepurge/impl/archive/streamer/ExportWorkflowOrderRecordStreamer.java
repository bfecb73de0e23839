/*
 * Builds the workflow order report for one process order item. When a record document is
 * available, the report is built from the order item, the workflow order aggregator and that
 * document; otherwise the report service builds it from the order item and design suffix alone.
 * Record, schema and label streaming are inherited unchanged from AbstractExportStreamer.
 */
package com.talvaria.mes.services.archivepurge.impl.archive.streamer;

import com.datasweep.compatibility.client.ProcessOrderItem;
import com.talvaria.mes.commons.base.ifc.services.ServiceFactory;
import com.talvaria.mes.services.batchrecord.ifc.aggregator.IWorkflowOrderRecordAggregator;
import com.talvaria.mes.services.batchreport.ifc.IBatchReportService;
import com.talvaria.mes.services.batchreport.ifc.IMESReport;

import org.mesa.xml.b2MMLV0600.BatchProductionRecordDocument;

public class ExportWorkflowOrderRecordStreamer extends AbstractExportStreamer<IWorkflowOrderRecordAggregator>
{
   /**
    * The order item every workflow order report of this streamer is built for.
    */
   private final ProcessOrderItem poi;

   public ExportWorkflowOrderRecordStreamer(ProcessOrderItem thePoi, IWorkflowOrderRecordAggregator theAggregator,
         BatchProductionRecordDocument theBatchProductionRecordDocument)
   {
      super(theAggregator, theBatchProductionRecordDocument);
      poi = thePoi;
   }

   @Override
   protected IMESReport createReport(String reportDesignSuffix, IWorkflowOrderRecordAggregator aggregator,
         BatchProductionRecordDocument batchProductionRecordDocument)
   {
      IBatchReportService service = ServiceFactory.getService(IBatchReportService.class);
      // With a null document the aggregator is not passed on, and the service builds the report
      // from the order item alone.
      if (batchProductionRecordDocument != null)
      {
         return service.createWorkflowOrderReport(poi, aggregator, batchProductionRecordDocument, reportDesignSuffix,
               true);
      }
      else
      {
         return service.createWorkflowOrderReport(poi, reportDesignSuffix, true);
      }
   }
}
