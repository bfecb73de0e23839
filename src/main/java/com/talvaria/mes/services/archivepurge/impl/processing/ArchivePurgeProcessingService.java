/*
 * Archives or purges a single process order. Each call wraps the order in an order-specific
 * processor and hands it, with the processing context, to the core service, whose returned event
 * reports the outcome. Archiving also gives the processor the export paths and the context;
 * purging gives it only the order and the UI listener.
 */
package com.talvaria.mes.services.archivepurge.impl.processing;

import com.datasweep.compatibility.client.ProcessOrderItem;
import com.talvaria.mes.commons.base.ifc.services.ServiceFactory;
import com.talvaria.mes.services.archivepurge.ifc.processing.ArchivePurgeProcessingContext;
import com.talvaria.mes.services.archivepurge.ifc.processing.IArchivePurgeProcessingCoreService;
import com.talvaria.mes.services.archivepurge.ifc.processing.IArchivePurgeProcessingService;
import com.talvaria.mes.services.archivepurge.ifc.processing.IArchivePurgeUIListener;
import com.talvaria.mes.services.archivepurge.ifc.processing.event.IMESArchivePurgeEvent;
import com.talvaria.mes.services.archivepurge.impl.processing.order.OrderArchiveProcessor;
import com.talvaria.mes.services.archivepurge.impl.processing.order.OrderPurgeProcessor;

/**
 * Implementation of {@link IArchivePurgeProcessingService}.
 */
public class ArchivePurgeProcessingService implements IArchivePurgeProcessingService {

	/**
	 * The core service is looked up once, when the class is initialized, and is shared by every
	 * instance.
	 */
	private static final IArchivePurgeProcessingCoreService ARCHIVE_PURGE_PROCESSING_CORE_SVC = ServiceFactory.getService(IArchivePurgeProcessingCoreService.class);

	@Override
	public IMESArchivePurgeEvent archiveOrder(ProcessOrderItem poi, ArchivePurgeProcessingContext processingContext,
			IArchivePurgeUIListener uiListener, String exportPath, String exportPathAppendedWorkflows) {
		OrderArchiveProcessor processor = new OrderArchiveProcessor(poi, uiListener, exportPath, exportPathAppendedWorkflows, processingContext);
		return ARCHIVE_PURGE_PROCESSING_CORE_SVC.processSingleObject(processor, processingContext);
	}

	public IMESArchivePurgeEvent purgeOrder(ProcessOrderItem poi, ArchivePurgeProcessingContext processingContext,
			IArchivePurgeUIListener uiListener) {
		OrderPurgeProcessor processor = new OrderPurgeProcessor(poi, uiListener);
		// The purge processor gets no context of its own, but the core service still attaches the
		// context to the event.
		return ARCHIVE_PURGE_PROCESSING_CORE_SVC.processSingleObject(processor, processingContext);
	}
}
