/*
 * Rebuilds an editable SFC graph from a compact readable graph model and returns the
 * correspondence between new and compact elements. The target is cleared first. Vertices are
 * created first, then edges, then groups, because edges and groups find their SFC vertices through
 * the mapping filled in the vertex pass. Vertex and group extras are delegated to the two
 * attribute translators passed to the constructor. The source, builder and mapping are held in
 * fields for the duration of a call, so one instance serves one translation at a time.
 */
package com.talvaria.mes.clientfw.grapheditor.impl.model.sfc.persistence;

import com.talvaria.mes.clientfw.grapheditor.ifc.model.sfc.BranchingPointKind;
import com.talvaria.mes.clientfw.grapheditor.ifc.model.sfc.BranchingPointType;
import com.talvaria.mes.clientfw.grapheditor.ifc.model.sfc.ISFCBranchingPoint;
import com.talvaria.mes.clientfw.grapheditor.ifc.model.sfc.ISFCEdge;
import com.talvaria.mes.clientfw.grapheditor.ifc.model.sfc.ISFCGraphModel;
import com.talvaria.mes.clientfw.grapheditor.ifc.model.sfc.ISFCGroup;
import com.talvaria.mes.clientfw.grapheditor.ifc.model.sfc.ISFCStep;
import com.talvaria.mes.clientfw.grapheditor.ifc.model.sfc.ISFCTransition;
import com.talvaria.mes.clientfw.grapheditor.ifc.model.sfc.ISFCVertex;
import com.talvaria.mes.clientfw.grapheditor.ifc.model.sfc.StepType;
import com.talvaria.mes.clientfw.grapheditor.ifc.model.sfc.building.ISFCGraphBuilder;
import com.talvaria.mes.clientfw.grapheditor.ifc.model.sfc.persistence.ISFCGroupAdditionalAttributesTranslator;
import com.talvaria.mes.clientfw.grapheditor.ifc.model.sfc.persistence.ISFCVertexAdditionalAttributesTranslator;
import com.talvaria.mes.clientfw.grapheditor.ifc.model.sfc.persistence.SFCGraphToCompactGraphMapping;
import com.talvaria.mes.clientfw.grapheditor.impl.model.sfc.building.SFCGraphBuilder;
import com.talvaria.mes.commons.base.ifc.serialization.graph.CompactBranchingPointKind;
import com.talvaria.mes.commons.base.ifc.serialization.graph.CompactBranchingPointType;
import com.talvaria.mes.commons.base.ifc.serialization.graph.CompactStepType;
import com.talvaria.mes.commons.base.ifc.serialization.graph.ICompactSFCReadableGraphModel;

import java.awt.geom.Point2D;
import java.util.List;
import java.util.stream.Collectors;

public class CompactGraphModelToSFCGraphModelTranslator<V, E, G> {

	private final ISFCVertexAdditionalAttributesTranslator<V, E, G> additionalVertexAttributesTranslator;
	private final ISFCGroupAdditionalAttributesTranslator<V, E, G> additionalGroupAttributesTranslator;

	/**
	 * Per-call state, replaced at the start of every translate call and read by the private
	 * translate methods.
	 */
	private ICompactSFCReadableGraphModel<V, E, G> sourceModel;
	private ISFCGraphBuilder targetModelBuilder;
	private SFCGraphToCompactGraphMapping<V, E, G> mapping;

	public CompactGraphModelToSFCGraphModelTranslator(
			ISFCVertexAdditionalAttributesTranslator<V, E, G> additionalVertexAttributesTranslator,
			ISFCGroupAdditionalAttributesTranslator<V, E, G> additionalGroupAttributesTranslator) {

		this.additionalVertexAttributesTranslator = additionalVertexAttributesTranslator;
		this.additionalGroupAttributesTranslator = additionalGroupAttributesTranslator;
	}

	public SFCGraphToCompactGraphMapping<V, E, G> translate(ICompactSFCReadableGraphModel<V, E, G> source,
			ISFCGraphModel target) {

		// Wraps the target model in a new SFCGraphBuilder and delegates to the builder overload.
		return translate(source, new SFCGraphBuilder(target));
	}

	public SFCGraphToCompactGraphMapping<V, E, G> translate(ICompactSFCReadableGraphModel<V, E, G> source,
			ISFCGraphBuilder targetBuilder) {

		sourceModel = source;
		targetModelBuilder = targetBuilder;
		// A fresh mapping per call, so a returned mapping is not changed by later translations.
		mapping = new SFCGraphToCompactGraphMapping<>();

		targetModelBuilder.beginModification();
		try {
			// Runs inside the begin/end pair; the finally block ends the modification even if
			// clearing or translation throws.
			targetModelBuilder.clearModel();

			// With a null source, the target is still cleared and an empty mapping is returned.
			if (source != null) {
				translateVertices();
				translateEdges();
				translateGroups();
			}
		}
		finally {
			targetModelBuilder.endModification();
		}

		return mapping;
	}

	private void translateVertices() {

		for (V v: sourceModel.getVertices()) {

			ISFCVertex vertex = createSFCVertex(v);

			// Runs after the vertex exists in the target, so the attribute translator can modify
			// it through the builder.
			additionalVertexAttributesTranslator.translateAttributesOfCompactSFCVertexToSFCVertex(sourceModel, v,
					targetModelBuilder, vertex);

			// Must be recorded before translateEdges runs, because edge endpoints are resolved
			// through this mapping.
			mapping.put(vertex, v);
		}
	}

	private ISFCVertex createSFCVertex(V compactVertex) {

		// A vertex that is neither a step nor a transition is treated as a branching point, with
		// no further check.
		if (sourceModel.isStep(compactVertex)) {
			return createSFCStep(compactVertex);
		}
		if (sourceModel.isTransition(compactVertex)) {
			return createSFCTransition(compactVertex);
		}
		return createSFCBranchingPoint(compactVertex);
	}

	private ISFCStep createSFCStep(V compactStep) {

		Point2D location = sourceModel.getLocation(compactStep);
		StepType type = translateEnum(sourceModel.getStepType(compactStep));
		String name = sourceModel.getName(compactStep);

		return targetModelBuilder.createStep(type, name, location);
	}

	private ISFCTransition createSFCTransition(V compactTransition) {

		Point2D location = sourceModel.getLocation(compactTransition);
		String name = sourceModel.getName(compactTransition);
		String transitionCondition = sourceModel.getTransitionCondition(compactTransition);

		ISFCTransition transition = targetModelBuilder.createTransition(name, location, transitionCondition);

		// The description is not a createTransition argument, so it is applied to the created
		// transition afterwards.
		String description = sourceModel.getDescription(compactTransition);
		targetModelBuilder.setDescription(transition, description);

		return transition;
	}

	private ISFCBranchingPoint createSFCBranchingPoint(V compactBranchingPoint) {

		Point2D Location = sourceModel.getLocation(compactBranchingPoint);
		BranchingPointType type = translateEnum(sourceModel.getBranchingPointType(compactBranchingPoint));
		BranchingPointKind kind = translateEnum(sourceModel.getBranchingPointKind(compactBranchingPoint));

		return targetModelBuilder.createBranchingPoint(type, kind, Location);
	}

	private void translateEdges() {

		for (E e: sourceModel.getEdges()) {

			V source = sourceModel.getSource(e);
			V target = sourceModel.getTarget(e);

			// Both endpoints are looked up among the vertices mapped in translateVertices. This
			// relies on every edge endpoint being a vertex of the source model.
			ISFCVertex sourceVertex = mapping.getSFCVertexForCompactVertex(source);
			ISFCVertex targetVertex = mapping.getSFCVertexForCompactVertex(target);

			ISFCEdge edge = targetModelBuilder.createWorkflowEdge(sourceVertex, targetVertex);

			List<Point2D> points = sourceModel.getBends(e);
			// Bend points are stored under the "points" attribute only when the list is non-empty;
			// straight edges get no attribute.
			if (!points.isEmpty()) {
				targetModelBuilder.setAttribute(edge, "points", points);
			}

			mapping.put(edge, e);
		}
	}

	private void translateGroups() {

		for (G g: sourceModel.getGroups()) {

			// Converts the group's compact members to their SFC vertices via the mapping, so
			// groups must be translated after vertices.
			List<ISFCVertex> vertices = sourceModel.getVerticesInGroup(g).stream()
					.map(v -> mapping.getSFCVertexForCompactVertex(v))
					.collect(Collectors.toList());

			ISFCGroup group = targetModelBuilder.group(vertices, null);

			additionalGroupAttributesTranslator.translateCompactSFCGroupToSFCGroup(sourceModel, g, targetModelBuilder, group);

			mapping.put(group, g);
		}
	}

	/**
	 * The translateEnum overloads map constants by name. Any constant without a case throws a
	 * RuntimeException naming the value, and a null value makes the switch throw
	 * NullPointerException.
	 */
	private StepType translateEnum(CompactStepType stepType) {

		switch (stepType) {
		case REGULAR:
			return StepType.REGULAR;
		case START:
			return StepType.START;
		case END:
			return StepType.END;
		default:
			throw new RuntimeException("unknown value " + stepType);
		}
	}

	private BranchingPointType translateEnum(CompactBranchingPointType branchingPointType) {

		switch (branchingPointType) {
		case SELECTION:
			return BranchingPointType.SELECTION;
		case SIMULTANEOUS:
			return BranchingPointType.SIMULTANEOUS;
		default:
			throw new RuntimeException("unknown value " + branchingPointType);
		}
	}

	private BranchingPointKind translateEnum(CompactBranchingPointKind branchingPointKind) {

		switch (branchingPointKind) {
		case FORK:
			return BranchingPointKind.FORK;
		case JOIN:
			return BranchingPointKind.JOIN;
		default:
			throw new RuntimeException("unknown value " + branchingPointKind);
		}
	}
}
