package com.talvaria.mes.clientfw.grapheditor.impl.model.sfc.persistence;

import com.talvaria.mes.clientfw.grapheditor.ifc.geometry.Rectangle2DImmutable;
import com.talvaria.mes.clientfw.grapheditor.ifc.graphalg.GraphSortUtil;
import com.talvaria.mes.clientfw.grapheditor.ifc.graphalg.GraphUtil;
import com.talvaria.mes.clientfw.grapheditor.ifc.graphalg.sfc.SFCGraphUtil;
import com.talvaria.mes.clientfw.grapheditor.ifc.model.IExplorableEmbeddedGraphModel;
import com.talvaria.mes.clientfw.grapheditor.ifc.model.sfc.BranchingPointKind;
import com.talvaria.mes.clientfw.grapheditor.ifc.model.sfc.BranchingPointType;
import com.talvaria.mes.clientfw.grapheditor.ifc.model.sfc.ISFCBranchingPoint;
import com.talvaria.mes.clientfw.grapheditor.ifc.model.sfc.ISFCEdge;
import com.talvaria.mes.clientfw.grapheditor.ifc.model.sfc.ISFCGroup;
import com.talvaria.mes.clientfw.grapheditor.ifc.model.sfc.ISFCReadableGraphModel;
import com.talvaria.mes.clientfw.grapheditor.ifc.model.sfc.ISFCStep;
import com.talvaria.mes.clientfw.grapheditor.ifc.model.sfc.ISFCTransition;
import com.talvaria.mes.clientfw.grapheditor.ifc.model.sfc.ISFCVertex;
import com.talvaria.mes.clientfw.grapheditor.ifc.model.sfc.StepType;
import com.talvaria.mes.clientfw.grapheditor.ifc.model.sfc.persistence.ISFCGroupAdditionalAttributesTranslator;
import com.talvaria.mes.clientfw.grapheditor.ifc.model.sfc.persistence.ISFCVertexAdditionalAttributesTranslator;
import com.talvaria.mes.clientfw.grapheditor.ifc.model.sfc.persistence.SFCGraphToCompactGraphMapping;
import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.commons.base.ifc.serialization.graph.CompactBranchingPointKind;
import com.talvaria.mes.commons.base.ifc.serialization.graph.CompactBranchingPointType;
import com.talvaria.mes.commons.base.ifc.serialization.graph.CompactStepType;
import com.talvaria.mes.commons.base.ifc.serialization.graph.ICompactSFCEditableGraphModel;

import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;
import java.util.Collections;
import java.util.List;
import java.util.stream.Collectors;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Main class for translation of
 * {@link com.talvaria.mes.clientfw.grapheditor.ifc.model.sfc} to
 * {@link com.talvaria.mes.commons.base.ifc.serialization.graph}.
 *
 * @param <V>
 *            type of vertices in
 *            {@link com.talvaria.mes.commons.base.ifc.serialization.graph}
 * @param <E>
 *            type of edges in
 *            {@link com.talvaria.mes.commons.base.ifc.serialization.graph}
 * @param <G>
 *            type of groups in
 *            {@link com.talvaria.mes.commons.base.ifc.serialization.graph}
 */
public class SFCGraphModelToCompactGraphModelTranslator<V, E, G> {

	private static final Log LOGGER = LogFactory.getLog(SFCGraphModelToCompactGraphModelTranslator.class);

	// translates additional vertex attributes
	private final ISFCVertexAdditionalAttributesTranslator<V, E, G> additionalVertexAttributesTranslator;

	// translates additional group attributes
	private final ISFCGroupAdditionalAttributesTranslator<V, E, G> additionalGroupAttributesTranslator;

	// input SFC graph model
	private ISFCReadableGraphModel sourceModel;

	// output model which gets the translation result
	private ICompactSFCEditableGraphModel<V, E, G> targetModel;

	// helper which memorizes the translation mapping between source SFC graph
	// model and compact graph model
	private SFCGraphToCompactGraphMapping<V, E, G> mapping;

	/**
	 * Constructor which takes two different translation adapters as method
	 * arguments.
	 *
	 * @param attributesTranslator
	 *            translation adapter for additional vertex attributes
	 * @param groupAttributesTranslator
	 *            translation adapter for additional group attributes
	 */
	public SFCGraphModelToCompactGraphModelTranslator(ISFCVertexAdditionalAttributesTranslator<V, E, G> attributesTranslator,
													  ISFCGroupAdditionalAttributesTranslator<V, E, G> groupAttributesTranslator) {
		additionalVertexAttributesTranslator = attributesTranslator;
		additionalGroupAttributesTranslator = groupAttributesTranslator;
	}

	/**
	 * Translates the SFC editor model into a compact SFC editor model.
	 *
	 * @param sfcReadableGraphModel
	 *            input model
	 * @param newCompactSFCEditableModel
	 *            output model (compact SFC editor model which gets cleared and
	 *            filled by this method)
	 * @return mapping between the vertices, edges and groups of the input
	 *         model and their compact counterparts in the output model
	 */
	public SFCGraphToCompactGraphMapping<V, E, G> translate(final ISFCReadableGraphModel sfcReadableGraphModel,
															final ICompactSFCEditableGraphModel<V, E, G> newCompactSFCEditableModel) {
		// The inputs and the mapping are kept in fields for the length of one call. One instance
		// must therefore not run two translations at the same time.
		sourceModel = sfcReadableGraphModel;
		targetModel = newCompactSFCEditableModel;
		mapping = new SFCGraphToCompactGraphMapping<V, E, G>();

		// The target is cleared even when the source is null. A null source therefore yields an
		// empty target model and an empty mapping.
		targetModel.clear();
		if (sourceModel != null) {
			// The order is required. Edges look up their compact end vertices in the mapping, and
			// groups look up both vertices and edges. So vertices must be translated first, then
			// edges, then groups.
			translateVertices();
			translateEdges();
			translateGroups();
		}
		return mapping;
	}

	/**
	 * Translates all vertices of the SFC source graph model, skipping
	 * duplicates. Each vertex of the SFC graph model is translated to some
	 * compact vertex in the compact graph model.
	 *
	 * The created vertices in the compact graph model cannot have been added to
	 * a group yet, because we still have to create these groups in the compact
	 * model by translating the SFC graph model groups.
	 */
	@SuppressWarnings("unchecked")
	private void translateVertices() {
		final List<ISFCVertex> sfcVertices = GraphUtil.getVertices(sourceModel);
		// The list is sorted in place, so compact vertices are created in layout order rather than
		// in the order the source model returns them.
		GraphSortUtil.sortTopDownLeftToRight(sfcVertices, sourceModel);
		for (final ISFCVertex sfcVertex : sfcVertices) {
			// The first occurrence wins. Later copies of the same vertex are logged and left out
			// of the target.
			if (mapping.containsSFCVertex(sfcVertex)) {
				LOGGER.warn("duplicate SFC vertex: " + sfcVertex);
				continue;
			}
			final V compactVertex = createCompactVertex(sfcVertex);
			// Additional attributes are written right after creation, before the vertex enters the
			// mapping.
			additionalVertexAttributesTranslator.translateAttributesOfSFCVertexToCompactSFCVertex(sourceModel,
					sfcVertex, targetModel, compactVertex);
			mapping.put(sfcVertex, compactVertex);
		}
	}

	private V createCompactVertex(final ISFCVertex sfcVertex) {
		// Any vertex that is neither a step nor a transition is cast to a branching point. Another
		// vertex type fails here with a ClassCastException.
		if (SFCGraphUtil.isStep(sfcVertex)) {
			return createCompactStep((ISFCStep) sfcVertex);
		} else if (SFCGraphUtil.isTransition(sfcVertex)) {
			return createCompactTransition((ISFCTransition) sfcVertex);
		} else {
			return createCompactBranchingPoint((ISFCBranchingPoint) sfcVertex);
		}
	}

	private V createCompactStep(final ISFCStep sfcStep) {
		final StepType sfcStepType = sfcStep.getType();
		final Rectangle2D sfcStepBounds = sourceModel.getBounds(sfcStep);
		// Only the top-left corner of the bounds is carried over. Width and height are not passed
		// to the compact model.
		final Point2D sfcStepLocation = Rectangle2DImmutable.getLocation(sfcStepBounds);
		final String sfcStepName = sourceModel.getName(sfcStep);
		return targetModel.createStep(translateEnum(sfcStepType), sfcStepLocation, sfcStepName);
	}

	private V createCompactTransition(final ISFCTransition sfcTransition) {
		final Rectangle2D sfcTransitionBounds = sourceModel.getBounds(sfcTransition);
		final Point2D sfcTransitionLocation = Rectangle2DImmutable.getLocation(sfcTransitionBounds);
		final String sfcTransitionName = sourceModel.getName(sfcTransition);
		final String sfcTransitionCondition = sourceModel.getTransitionCondition(sfcTransition);
		final String sfcTransitionDescription = sourceModel.getDescription(sfcTransition);
		return targetModel.createTransition(sfcTransitionLocation, sfcTransitionName, sfcTransitionCondition,
				sfcTransitionDescription);
	}

	private V createCompactBranchingPoint(final ISFCBranchingPoint sfcBranchingPoint) {
		final Rectangle2D sfcBranchingPointBounds = sourceModel.getBounds(sfcBranchingPoint);
		final Point2D sfcStepLocation = Rectangle2DImmutable.getLocation(sfcBranchingPointBounds);
		final BranchingPointType sfcBranchingPointType = sfcBranchingPoint.getType();
		final BranchingPointKind sfcBranchingPointKind = sfcBranchingPoint.getKind();
		return targetModel.createBranchingPoint(sfcStepLocation, translateEnum(sfcBranchingPointType),
				translateEnum(sfcBranchingPointKind));
	}

	/**
	 * Translates all edges of the SFC source graph model, skipping duplicates.
	 * Each edge of the SFC graph model is translated to some compact edge in
	 * the compact graph model.
	 *
	 * The created edges in the compact graph model cannot have been added to a
	 * group yet, because we still have to create these groups in the compact
	 * model by translating the SFC graph model groups.
	 */
	private void translateEdges() {
		final List<ISFCEdge> sfcEdges = GraphUtil.getEdges(sourceModel);
		// The source model must also implement IExplorableEmbeddedGraphModel, or this cast throws
		// a ClassCastException.
		GraphSortUtil.sortEdgesByComparingVerticesTopDownLeftToRight(sfcEdges,
				(IExplorableEmbeddedGraphModel) sourceModel);
		for (final ISFCEdge sfcEdge : sfcEdges) {
			if (mapping.containsSFCEdge(sfcEdge)) {
				LOGGER.warn("duplicate SFC edge: " + sfcEdge);
				continue;
			}
			final ISFCVertex sfcSourceVertex = (ISFCVertex) GraphUtil.getSourceVertex(sourceModel, sfcEdge);
			final ISFCVertex sfcTargetVertex = (ISFCVertex) GraphUtil.getTargetVertex(sourceModel, sfcEdge);
			List<Point2D> pathControlPoints = sourceModel.getControlPointsOfEdge(sfcEdge);
			// A null list of control points is replaced by an empty list, so createEdge always
			// receives a list.
			if (pathControlPoints == null) {
				pathControlPoints = Collections.emptyList();
			}
			// These lookups depend on translateVertices having already put every edge endpoint
			// into the mapping.
			final V compactSourceVertex = mapping.getCompactVertexForSFCVertex(sfcSourceVertex);
			final V compactTargetVertex = mapping.getCompactVertexForSFCVertex(sfcTargetVertex);
			final E compactEdge = targetModel.createEdge(compactSourceVertex, compactTargetVertex, pathControlPoints);
			mapping.put(sfcEdge, compactEdge);
		}
	}

	/**
	 * Translates all root groups of the source SFC model (done by
	 * {@link SFCGraphUtil#getRootGroups(ISFCReadableGraphModel)}) to compact
	 * groups. Temporary groups cannot be translated and cause an exception.
	 */
	private void translateGroups() {
		final List<ISFCGroup> sortedRootGroups = SFCGraphUtil.getRootGroups(sourceModel);
		if (sortedRootGroups.isEmpty()) {
			return;
		}
		GraphSortUtil.sortTopDownLeftToRight(sortedRootGroups, sourceModel);
		for (final ISFCGroup rootGroup : sortedRootGroups) {
			// A temporary group aborts the whole translation. By then all vertices, all edges and
			// any earlier root groups already exist in the cleared target model.
			if (rootGroup.isTemporary()) {
				throw new MESRuntimeException("Temporary groups cannot be translated. Group name = "
						+ SFCGraphUtil.getGroupName(sourceModel, rootGroup));
			} else {
				final String groupName = SFCGraphUtil.getGroupName(sourceModel, rootGroup);
				// Only root groups become compact groups. Their child vertices and edges are
				// looked up through the mapping, in the sorted order given by SFCGraphUtil.
				final List<V> compactVertices = getCompactVerticesInGroup(rootGroup);
				final List<E> compactEdges = getCompactEdgesInGroup(rootGroup);
				final G compactGroup = targetModel.createGroup(groupName, compactVertices, compactEdges);
				additionalGroupAttributesTranslator.translateSFCGroupToCompactSFCGroup(sourceModel, rootGroup,
						targetModel, compactGroup);
				mapping.put(rootGroup, compactGroup);
			}
		}
	}

	private List<V> getCompactVerticesInGroup(final ISFCGroup sfcGroup) {
		return SFCGraphUtil.getChildVerticesInGroupSorted(sourceModel, sfcGroup, ISFCVertex.class).stream()
				.map(mapping::getCompactVertexForSFCVertex).collect(Collectors.toList());
	}

	private List<E> getCompactEdgesInGroup(final ISFCGroup sfcGroup) {
		return SFCGraphUtil.getChildEdgesInGroupSorted(sourceModel, sfcGroup).stream()
				.map(mapping::getCompactEdgeForSFCEdge).collect(Collectors.toList());
	}

	private CompactStepType translateEnum(final StepType stepType) {
		// Switching on a null value throws a NullPointerException. The default branch catches enum
		// constants that have no compact counterpart.
		switch (stepType) {
		case REGULAR:
			return CompactStepType.REGULAR;
		case START:
			return CompactStepType.START;
		case END:
			return CompactStepType.END;
		default:
			throw new MESRuntimeException("unknown step type " + stepType);
		}
	}

	private CompactBranchingPointType translateEnum(final BranchingPointType branchingPointType) {
		switch (branchingPointType) {
		case SELECTION:
			return CompactBranchingPointType.SELECTION;
		case SIMULTANEOUS:
			return CompactBranchingPointType.SIMULTANEOUS;
		default:
			throw new MESRuntimeException("unknown branching point type " + branchingPointType);
		}
	}

	private CompactBranchingPointKind translateEnum(final BranchingPointKind branchingPointKind) {
		switch (branchingPointKind) {
		case FORK:
			return CompactBranchingPointKind.FORK;
		case JOIN:
			return CompactBranchingPointKind.JOIN;
		default:
			throw new MESRuntimeException("unknown branching point kind " + branchingPointKind);
		}
	}
}
