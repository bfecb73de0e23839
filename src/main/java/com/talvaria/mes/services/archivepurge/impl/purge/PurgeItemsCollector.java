/*
 * Turns the purge graph of one data source into purge log records. collect asks the data source
 * for the graph, sorts it topologically, and creates one READY record per node in that order,
 * numbered by a sequence that starts at 0. It then checks the root object type, stamps every
 * record with the root identifier and type, and saves all records in a single bulk call.
 */
package com.talvaria.mes.services.archivepurge.impl.purge;

import com.datasweep.compatibility.client.DatasweepException;
import com.talvaria.mes.commons.base.ifc.choicelist.IMESChoiceElement;
import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.commons.base.ifc.objects.BulkSaveableMESATObject;
import com.talvaria.mes.commons.base.ifc.objects.MESATObjectManager;
import com.talvaria.mes.commons.base.ifc.utility.AutoTimeMeasurementUtility;
import com.talvaria.mes.services.archivepurge.ifc.processing.ArchivePurgeDisplayObjectType;
import com.talvaria.mes.services.archivepurge.ifc.purge.IMESPurgeLog;
import com.talvaria.mes.services.archivepurge.ifc.purge.IPurgeDataSource;
import com.talvaria.mes.services.archivepurge.ifc.purge.IPurgeItemsCollector;
import com.talvaria.mes.services.archivepurge.ifc.purge.PurgeStatus;
import com.talvaria.mes.services.archivepurge.ifc.purge.graph.PurgeGraph;
import com.talvaria.mes.services.archivepurge.ifc.purge.graph.PurgeNode;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.apache.log4j.Level;

/**
 * Implementation of {@link IPurgeItemsCollector} interface.
 *
 */
public class PurgeItemsCollector implements IPurgeItemsCollector {
	private static final Log LOGGER = LogFactory.getLog(PurgeItemsCollector.class);
	private final IPurgeDataSource dataSource;
	/**
	 * Holds only the graph from the most recent collect call; it is null until collect runs.
	 */
	private PurgeGraph graph;

	/**
	 * A null data source is rejected at once, so collect can call it without a check.
	 */
	public PurgeItemsCollector(final IPurgeDataSource theDataSource) {
        if (theDataSource == null) {
			throw new MESRuntimeException("Data source must not be null.");
		}

		dataSource = theDataSource;
	}

	public void collect() {
		// Each call asks the data source again and replaces the stored graph.
		graph = dataSource.collect();

		if (graph == null) {
            throw new MESRuntimeException("Data source must return a valid graph.");
		}

		// Records are created in the topological order, so that order becomes the sequence number
		// order.
		createPurgeItems(graph.topologicalSort());
	}

	private void createPurgeItems(final List<PurgeNode> orderedNodes) {
		final String rootObjectIdentifier = dataSource.getRootObjectIdentifier();
		final IMESChoiceElement rootObjectType = dataSource.getRootObjectType();

		// The root object type is checked before any record is created, so a failing check saves
		// nothing.
		checkRootObjectType(rootObjectType);

		try (AutoTimeMeasurementUtility ignored =
				     new AutoTimeMeasurementUtility("createPurgeItems: " + rootObjectIdentifier
						     + " nodes: " + orderedNodes.size(),
						     LOGGER,
						     Level.DEBUG,
						     TimeUnit.MILLISECONDS)) {
			// The sequence counts up from 0 in sort order; for three nodes the records get 0, 1
			// and 2.
			long sequence = 0;
			List<IMESPurgeLog> purgeLogItems = new ArrayList<>();

			for (final PurgeNode node : orderedNodes) {
				final IMESPurgeLog purgeLogItem = createPurgeItem();

				purgeLogItem.setRootObjectIdentifier(rootObjectIdentifier);
				purgeLogItem.setRootObjectType(rootObjectType);
				purgeLogItem.setTableName(node.getRelation());
				purgeLogItem.setKeyAttribute(node.getKeyAttribute());
				// The node's DB key is stored as a decimal string in the identifier field.
				purgeLogItem.setIdentifier(Long.toString(node.getKey().getDBKey()));
				purgeLogItem.setSequence(sequence);
				purgeLogItem.setStatement(node.getSQLStatement());
				// Every new record starts as READY.
				purgeLogItem.setStatusAsEnum(PurgeStatus.READY);

				purgeLogItems.add(purgeLogItem);
				sequence++;
			}

			// All records are saved together after the loop, so nothing is saved until every node
			// has its record.
			savePurgeItems(purgeLogItems);
		}
	}

	void checkRootObjectType(final IMESChoiceElement rootObjectType) {
		ArchivePurgeDisplayObjectType.checkBelongsChoiceList(rootObjectType);
	}

	/**
	 * A DatasweepException is logged and rethrown as MESRuntimeException, which ends collect.
	 */
	void savePurgeItems(final List<IMESPurgeLog> purgeLogItems) {
		try {
			BulkSaveableMESATObject.saveOptimized(purgeLogItems);
		} catch (DatasweepException e) {
			LOGGER.error("Purge Log Items could not be created.", e);
            throw new MESRuntimeException(e);
		}
	}

	/**
	 * Creates each record as a new instance through MESATObjectManager.
	 */
	IMESPurgeLog createPurgeItem() {
		return MESATObjectManager.createInstance(IMESPurgeLog.class);
	}
}
