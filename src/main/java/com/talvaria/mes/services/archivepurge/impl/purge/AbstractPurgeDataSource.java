/*
 * Builds the dependency graph of purge nodes for one root object, which subclasses fill by calling
 * the protected helpers; every helper writes into the one shared graph. Each node added through
 * addNode also gets an edge from its audit trail node whenever the factory returns one. addEdges
 * additionally attaches UDA nodes to both ends, and addEdgesWithATObjects also links the blob keys
 * found in the AT rows. The signature helpers attach signature, signature context and signature
 * info nodes. The object state helpers attach current states and their state history chain, where
 * predecessor edges order the history entries.
 */
package com.talvaria.mes.services.archivepurge.impl.purge;

import com.datasweep.compatibility.client.ClientUtility;
import com.datasweep.compatibility.client.DatasweepException;
import com.datasweep.compatibility.client.IStatefulObject;
import com.datasweep.compatibility.client.Keyed;
import com.datasweep.compatibility.client.ObjectState;
import com.datasweep.compatibility.client.ObjectStateHistory;
import com.datasweep.compatibility.client.ObjectStateHistoryFilter;
import com.datasweep.plantops.common.dataobjects.DATCell;
import com.datasweep.plantops.common.dataobjects.DATRow;
import com.datasweep.plantops.common.utility.DataConverter;
import com.talvaria.mes.commons.base.ifc.choicelist.IMESChoiceElement;
import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.commons.base.ifc.objects.IMESATObject;
import com.talvaria.mes.commons.base.ifc.services.PCContext;
import com.talvaria.mes.commons.base.ifc.services.ServiceFactory;
import com.talvaria.mes.commons.deviation.ifc.IESignatureService;
import com.talvaria.mes.commons.deviation.ifc.IMESESignatureContext;
import com.talvaria.mes.commons.deviation.ifc.IMESESignatureInfo;
import com.talvaria.mes.commons.deviation.ifc.IMESSignature;
import com.talvaria.mes.services.archivepurge.ifc.purge.IPurgeDataSource;
import com.talvaria.mes.services.archivepurge.ifc.purge.graph.PurgeGraph;
import com.talvaria.mes.services.archivepurge.ifc.purge.graph.PurgeNode;
import com.talvaria.mes.services.archivepurge.ifc.purge.graph.PurgeNodeFactory;
import com.talvaria.mes.services.archivepurge.ifc.purge.graph.PurgeNodeKey;
import com.talvaria.mes.services.s88.ifc.model.ESignatureAssocFastBeanModel;

import java.util.Collection;
import java.util.List;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Abstract base class for the {@link IPurgeDataSource}.<br>
 *
 * Provides base functionality like e.g. generating nodes without duplicates
 * (graph.hasNodeForKey()).
 */
public abstract class AbstractPurgeDataSource implements IPurgeDataSource {
	/**
	 * Returned unchanged by getRootObjectIdentifier; the constructor stores it without any null
	 * check.
	 */
	private final String rootObjectIdentifier;
	private final IMESChoiceElement rootObjectType;
	/**
	 * Created once per instance in the constructor; every protected helper adds to this same
	 * instance, so the result depends on the order of the helper calls.
	 */
	protected final PurgeGraph graph;
	protected static final Log LOGGER = LogFactory.getLog(AbstractPurgeDataSource.class);

	public AbstractPurgeDataSource(final String identifier, final IMESChoiceElement rootObjectTypeChoice) {
		rootObjectIdentifier = identifier;
		rootObjectType = rootObjectTypeChoice;
		graph = new PurgeGraph();
	}

	@Override
	public String getRootObjectIdentifier() {
		return rootObjectIdentifier;
	}

	@Override
	public IMESChoiceElement getRootObjectType() {
		return rootObjectType;
	}

	/**
	 * Guarded by hasNodeForKey, so a second node with an already known key skips both the node and
	 * its UDA node; the other helpers have no such guard.
	 */
	protected void addNodeWithAssociatedUDANode(final PurgeNode node) {
		if (!graph.hasNodeForKey(node.getKey())) {
			addNode(node);
			addAssociatedUDANode(node);
		}
	}

	/**
	 * Both ends go through addEdge, and therefore through addNode, so each end gets its audit
	 * trail edge before the UDA nodes of both ends are attached.
	 */
	protected void addEdges(final PurgeNode fromNode, final PurgeNode toNode) {
		addEdge(fromNode, toNode);
		addAssociatedUDANode(fromNode);
		addAssociatedUDANode(toNode);
	}

	/**
	 * A null or empty UDA relation adds nothing. Otherwise the UDA node is built from the relation
	 * and the node's DB key, goes through addNode (which may give it an audit trail node), and
	 * points to the node it belongs to.
	 */
	protected void addAssociatedUDANode(final PurgeNode node) {
		final String udaRelation = node.getUDARelation();
		if (StringUtils.isNotEmpty(udaRelation)) {
			final long dbKey = node.getKey().getDBKey();
			PurgeNode udaNode = PurgeNodeFactory.INSTANCE.createUDANode(udaRelation, dbKey);
			addNode(udaNode);
			graph.addEdge(udaNode, node);
		}
	}

	/**
	 * The audit trail node goes straight to graph.addEdge rather than through addNode, so it never
	 * gets an audit trail or UDA node of its own.
	 */
	protected void addNode(final PurgeNode node) {
		graph.addNode(node);
		final PurgeNode auditTrailNode = PurgeNodeFactory.INSTANCE.createAuditTrailNode(node);
		if (auditTrailNode != null) {
			graph.addEdge(auditTrailNode, node);
		}
	}

	/**
	 * Both ends are added, each with its audit trail edge, before the edge itself.
	 */
	protected void addEdge(final PurgeNode fromNode, final PurgeNode toNode) {
		addNode(fromNode);
		addNode(toNode);
		graph.addEdge(fromNode, toNode);
	}

	/**
	 * Either AT object may be null, as in the signature context calls; then only the blob scan for
	 * that side is skipped, and the edge and UDA nodes are still added.
	 */
	protected void addEdgesWithATObjects(final IMESATObject mesATObjectFrom,
	                                     final PurgeNode fromNode,
	                                     final IMESATObject mesATObjectTo,
	                                     final PurgeNode toNode) {
		addEdges(fromNode, toNode);
		addBlobReferences(mesATObjectFrom, fromNode);
		addBlobReferences(mesATObjectTo, toNode);
	}

	/**
	 * Scans every cell of the object's AT row; each matching cell becomes an edge from the
	 * object's node to a blob node keyed by the cell value. A null object adds nothing.
	 */
	private void addBlobReferences(final IMESATObject mesATObject, final PurgeNode mesATObjectNode) {
		if (mesATObject != null) {
			final DATRow datRow = (DATRow) ClientUtility.getInnerData(mesATObject.getATRow());
			for (DATCell datCell : datRow.getDataCells()) {
				final short dataType = datCell.getDataType();
				final String value = datCell.getValue();
				// data type 7 holds the key of a referenced blob
				if (dataType == 7 && value != null) {
					final long referencedBlobKey = DataConverter.toLong(value);

					PurgeNode appTableBlobNode = PurgeNodeFactory.INSTANCE.createAppTableBlobNode(referencedBlobKey);
					addEdges(mesATObjectNode, appTableBlobNode);
				}
			}
		}
	}

	/**
	 * True only when the object is neither new nor deleted; a null argument fails with a
	 * NullPointerException.
	 */
	protected boolean isPersistent(final IMESATObject mesATObject) {
		return !mesATObject.isNew() && !mesATObject.isDeleted();

	}

	/**
	 * For the given fast bean model of an signature (esig assoc), the signature nodes
	 * for the store inbound signatures (i.e. signatures that belong to this model instance)
	 * is added to the graph.
	 *
	 * @param signatureFastBeanModel the fast bean model of the signature
	 */
	protected void addSignature(final ESignatureAssocFastBeanModel signatureFastBeanModel) {
		// A null signature key ends the method before any node is added.
		final Long esigKey = signatureFastBeanModel.getEsigKey();

		if (esigKey == null) {
			return; // no signature for model instance
		}

		// getCtxKey and getKey are unboxed with longValue, so a model that has a signature key but
		// a null context key or null key throws a NullPointerException.
		PurgeNode node = PurgeNodeFactory.INSTANCE.createSignatureNode(esigKey.longValue());
		addNode(node);

		// The model's own key is used as the key of the signature context node.
		final Long signatureKey = signatureFastBeanModel.getKey();
		// add the signature context of the inbound signature
		addSingleSignatureContext(
				signatureFastBeanModel.getCtxName(),
				signatureFastBeanModel.getCtxKey().longValue(),
				signatureKey.longValue(),
				node
		);
	}

	/**
	 * Fetches the signature list for the keyed object from IESignatureService and adds each
	 * signature with its contexts and infos.
	 */
	protected void addAllSignaturesForKeyed(final Keyed keyed) {
		final Collection<IMESSignature> signatures = ServiceFactory.getService(IESignatureService.class)
				.getESignatureListForContext(keyed, false);

		addAllSignatures(signatures);
	}

	/**
	 * The collection is iterated directly, so it must not be null; null elements are skipped by
	 * addSingleSignature.
	 */
	protected void addAllSignatures(final Collection<IMESSignature> signatures) {
		for (final IMESSignature signature : signatures) {
			addSingleSignature(signature);
		}
	}

	/**
	 * A null signature is ignored; otherwise the signature node is added first, and then its
	 * context and info nodes are linked to it.
	 */
	protected void addSingleSignature(final IMESSignature signature) {
		if (signature == null) {
			return;
		}

		final PurgeNode node = PurgeNodeFactory.INSTANCE.createSignatureNode(signature);

		addNode(node);

		addAllSignatureContext(signature.getContext(), node);
		addAllSignatureInfo(signature.getSignatureInfos(), node);
	}

	private void addAllSignatureContext(final List<IMESESignatureContext> esignatureContexts,
	                                    final PurgeNode signatureNode) {
		for (final IMESESignatureContext context : esignatureContexts) {
			addSingleSignatureContext(context, signatureNode);
		}
	}

	/**
	 * The context node always points to the signature node. It points to the context's target
	 * object only if that object's node is already in the graph, so the target must be added
	 * before its signatures or that edge is lost.
	 */
	private void addSingleSignatureContext(final String signatureContextCtxName,
	                                       final long signatureContextCtxKey,
	                                       final long esignatureContextKey,
	                                       final PurgeNode signatureNode) {
		final PurgeNode signatureContextNode = PurgeNodeFactory.INSTANCE.createSignatureContextNode
				(esignatureContextKey);
		addEdgesWithATObjects(null, signatureContextNode, null, signatureNode);

		// This is only a lookup; a missing target node is not created here.
		final PurgeNode purgeNode = graph.getNode(new PurgeNodeKey(signatureContextCtxName, signatureContextCtxKey));
		if (purgeNode != null) {
			addEdgesWithATObjects(null, signatureContextNode, null, purgeNode);
		}
	}


	/**
	 * Same linking as the key-based overload, but the context is passed as an AT object, so blob
	 * keys in its row are linked as well.
	 */
	private void addSingleSignatureContext(final IMESESignatureContext signatureContext,
	                                       final PurgeNode signatureNode) {
		final PurgeNode signatureContextNode = PurgeNodeFactory.INSTANCE.createSignatureContextNode(signatureContext);
		addEdgesWithATObjects(signatureContext, signatureContextNode, null, signatureNode);

		final PurgeNode purgeNode = graph.getNode(new PurgeNodeKey(signatureContext.getCname(),
		                                                           signatureContext
				                                                           .getCkey().longValue()));
		if (purgeNode != null) {
			addEdgesWithATObjects(signatureContext, signatureContextNode, null, purgeNode);
		}
	}

	private void addAllSignatureInfo(final List<IMESESignatureInfo> signatureInfos, final PurgeNode signatureNode) {
		for (final IMESESignatureInfo info : signatureInfos) {
			addSingleSignatureInfo(info, signatureNode);
		}
	}

	/**
	 * The info node points to the signature node, and blob keys in the info's row are linked to
	 * the info node.
	 */
	private void addSingleSignatureInfo(final IMESESignatureInfo signatureInfo, final PurgeNode signatureNode) {
		PurgeNode signatureInfoNode = PurgeNodeFactory.INSTANCE.createSignatureInfoNode(signatureInfo);
		addEdgesWithATObjects(signatureInfo, signatureInfoNode, null, signatureNode);
	}

	/**
	 * getCurrentStates yields untyped elements, and each one is cast to ObjectState.
	 */
	protected void addObjectStates(final IStatefulObject statefulObject, final PurgeNode statefulObjectNode) {
		for (final Object objectState : statefulObject.getCurrentStates()) {
			addObjectState((ObjectState) objectState, statefulObjectNode);
		}
	}

	/**
	 * The state node points to the stateful object. If the state has a history, every history
	 * entry with the same owner key and owner type is loaded and made to point to the stateful
	 * object. Predecessor entries then point to their successors, and the state's own history
	 * entry points to the state node.
	 */
	private void addObjectState(final ObjectState objectState, final PurgeNode statefulObjectNode) {
		final PurgeNode node = PurgeNodeFactory.INSTANCE.createObjectStateNode(objectState);
		addEdges(node, statefulObjectNode);

		final ObjectStateHistory objectStateHistory = objectState.getObjectStateHistory();
		if (objectStateHistory != null) {
			final ObjectStateHistoryFilter objectStateHistoryFilter =
					PCContext.getFunctions().createObjectStateHistoryFilter();
			objectStateHistoryFilter.forObjectKeyEqualTo(objectStateHistory.getOwnerKey());
			objectStateHistoryFilter.forObjectTypeEqualTo(objectStateHistory.getOwnerType());

			final List<ObjectStateHistory> objectStateHistories;

			try {
				// The checked DatasweepException is rethrown unchecked as MESRuntimeException, so
				// a failing query ends the whole collection.
				objectStateHistories = objectStateHistoryFilter.exec();
			} catch (DatasweepException e) {
				throw new MESRuntimeException(e);
			}

			for (final ObjectStateHistory history : objectStateHistories) {
				addObjectStateHistory(history, statefulObjectNode);
			}

			// adding edges to sort by (predecessor)
			for (final ObjectStateHistory history : objectStateHistories) {
				// The nodes are looked up after all history nodes from the query have been added,
				// so the lookup order does not depend on the order of the list.
				final ObjectStateHistory predecessor = history.getPredecessor();
				if (predecessor != null) {
					addEdges(graph.getNode(new PurgeNodeKey(predecessor)), graph.getNode(new PurgeNodeKey(history)));
				}
			}

			addEdges(graph.getNode(new PurgeNodeKey(objectStateHistory)), node);
		}
	}

	/**
	 * Each history node points to the stateful object, in the same way as the state node does.
	 */
	private void addObjectStateHistory(final ObjectStateHistory objectStateHistory, final PurgeNode statefulObjectNode) {
		final PurgeNode purgeNode = PurgeNodeFactory.INSTANCE.createObjectStateHistoryNode(objectStateHistory);

		addEdges(purgeNode, statefulObjectNode);
	}
}
