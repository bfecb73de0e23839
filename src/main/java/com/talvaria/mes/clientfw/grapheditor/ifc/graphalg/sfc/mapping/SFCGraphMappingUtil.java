package com.talvaria.mes.clientfw.grapheditor.ifc.graphalg.sfc.mapping;

import com.talvaria.mes.clientfw.grapheditor.ifc.graphalg.GraphUtil;
import com.talvaria.mes.clientfw.grapheditor.ifc.graphalg.mapping.GraphMappingUtil;
import com.talvaria.mes.clientfw.grapheditor.ifc.graphalg.sfc.SFCGraphUtil;
import com.talvaria.mes.clientfw.grapheditor.ifc.model.sfc.ISFCEdge;
import com.talvaria.mes.clientfw.grapheditor.ifc.model.sfc.ISFCGraphModel;
import com.talvaria.mes.clientfw.grapheditor.ifc.model.sfc.ISFCGroup;
import com.talvaria.mes.clientfw.grapheditor.ifc.model.sfc.ISFCReadableGraphModel;
import com.talvaria.mes.clientfw.grapheditor.ifc.model.sfc.ISFCStep;
import com.talvaria.mes.clientfw.grapheditor.ifc.model.sfc.ISFCTransition;
import com.talvaria.mes.clientfw.grapheditor.ifc.model.sfc.ISFCVertex;
import com.talvaria.mes.commons.base.ifc.utility.ObjectUtilsEx;
import com.talvaria.mes.commons.base.ifc.utility.StringUtilsEx;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * provisional SFC-specific utilities for mappings for SFC-graph models.
 */
public final class SFCGraphMappingUtil {

	/**
	 * @see #isSFCGraphIsomorphism(ISFCGraphModelToSFCGraphModelMapping,
	 *      boolean) with includePorts=false
	 */
	public static boolean isSFCGraphIsomorphism(
			ISFCGraphModelToSFCGraphModelMapping f) {
		final boolean includePorts = false;
		return isSFCGraphIsomorphism(f, includePorts);
	}

	/**
	 * check if specified mapping is an isomorphism for SFC graph models (between
	 * the graph models in source and target graph models).
	 * 
	 * @param f
	 *            mapping for which check should be performed
	 * @param includePorts
	 *            boolean whether ports should be included in the isomoprhism
	 *            check.
	 * @return boolean whether specified SFC graph model mapping is an
	 *         isomorphism for the SFC graph models in source and target graph
	 * @see GraphMappingUtil#isIsomorphism(IGraphModelToGraphModelMapping,
	 *      boolean) and according documentation for details on isomorphism
	 *      check by non-SFC-specific means. This method enhances those checks
	 *      to consider groups and group membership as well as layout, step
	 *      names and transition attributes of mapped elements.
	 */
	public static boolean isSFCGraphIsomorphism(
			ISFCGraphModelToSFCGraphModelMapping f, boolean includePorts) {

		// The SFC-specific checks below run only after the generic isomorphism check has passed,
		// because they look up the mapped cell of every source vertex and edge.
		if (!GraphMappingUtil.isIsomorphism(f, includePorts)) {
			return false;
		}

		// TODO if #isIsomorphism is updated to have stopAtFirstViolation, it
		// should be removed from both calls and here a general check about
		// earlier checks should be added to avoid duplication -->
		if (f.getSourceGraph() == null) {
			// With no source graph there is nothing more to compare, so the result of the generic
			// check stands.
			return true;
		}
		// <-- TODO

		if (!isGroupBijection(f)) {
			return false;
		}

		return checkAttributesOfMappedElements(f);
	}

	private static boolean isGroupBijection(
			ISFCGraphModelToSFCGraphModelMapping f) {

		return isBijection(f, SFCGraphUtil.getGroups(f.getSourceGraph()),
				SFCGraphUtil.getGroups(f.getTargetGraph()));
	}

	/**
	 * checks if the specified mapping generates a bijection from the specified
	 * SFC groups in source graph to the specified SFC groups in target graph
	 * and - if this is the case - whether isomorphisms between the collections
	 * of vertices in source graph and target graph are generated for each set
	 * of vertices within corresponding groups, interpreting the vertices as
	 * unstructured graphs (not necessarily including SFC structure, only the
	 * relationships implied by the specified mapping between the vertices).
	 * 
	 * @param f
	 *            mapping for which check should be performed
	 * @param groups1
	 *            list of SFC groups in the source graph
	 * @param groups2
	 *            list of SFC groups in the target graph
	 * @return boolean whether the mapping is a bijection between the groups
	 *         and between the vertices contained in each pair of mapped groups
	 */
	private static boolean isBijection(ISFCGraphModelToSFCGraphModelMapping f,
			List<ISFCGroup> groups1, List<ISFCGroup> groups2) {

		// A copy of the target groups is handed to the generic check, so groups2 itself is not
		// that list and stays available for the vertex lookup below.
		if (!GraphMappingUtil.isBijection(f, groups1, new ArrayList<ISFCGroup>(
				groups2))) {
			return false;
		}

		// map groups to contained vertices
		ISFCReadableGraphModel sourceGraph = f.getSourceGraph();
		// A group with no direct child vertex gets no entry in these maps, so get() returns null
		// for it in the loop below.
		Map<ISFCGroup, List<ISFCVertex>> sourceVerticesInGroups = new HashMap<ISFCGroup, List<ISFCVertex>>();
		mapVerticesToGroups(sourceGraph, groups1, sourceVerticesInGroups);
		ISFCReadableGraphModel targetGraph = f.getTargetGraph();
		Map<ISFCGroup, List<ISFCVertex>> targetVerticesInGroups = new HashMap<ISFCGroup, List<ISFCVertex>>();
		mapVerticesToGroups(targetGraph, groups2, targetVerticesInGroups);

		// check vertex sets
		for (ISFCGroup group : groups1) {
			// The group bijection has already passed at this point, so every source group has a
			// mapped group here.
			ISFCGroup mappedGroup = f.getMappedGroup(group);
			if (!GraphMappingUtil.isBijection(f,
					(Collection) sourceVerticesInGroups.get(group),
					(Collection) targetVerticesInGroups.get(mappedGroup))) {
				return false;
			}
		}

		return true;
	}

	/**
	 * Only a vertex's direct parent is considered. A vertex is filed under that parent only if the
	 * parent is in the given list, and vertices of other parents are skipped.
	 */
	private static void mapVerticesToGroups(ISFCReadableGraphModel model,
			List<ISFCGroup> groups,
			Map<ISFCGroup, List<ISFCVertex>> verticesInGroups) {
		for (ISFCVertex v : (List<ISFCVertex>) GraphUtil.getVertices(model)) {
			Object parent = model.getParent(v);
			if (parent != null && groups.contains(parent)) {
				verticesInGroups.computeIfAbsent((ISFCGroup) parent,
						s -> new ArrayList<>()).add(v);
			}
		}
	}

	private static boolean checkAttributesOfMappedElements(
			ISFCGraphModelToSFCGraphModelMapping f) {

		// The checks run in this order, and the first one that fails ends the comparison with
		// false.
		if (!checkLayout(f)) {
			return false;
		}

		if (!checkStepNames(f)) {
			return false;
		}

		if (!checkTransitionAttributes(f)) {
			return false;
		}

		return true;
	}

	private static boolean checkLayout(ISFCGraphModelToSFCGraphModelMapping f) {

		if (!checkVertexLayout(f)) {
			return false;
		}

		if (!checkEdgeLayout(f)) {
			return false;
		}

		return true;
	}

	private static boolean checkVertexLayout(
			ISFCGraphModelToSFCGraphModelMapping f) {

		ISFCReadableGraphModel model1 = f.getSourceGraph();
		ISFCReadableGraphModel model2 = f.getTargetGraph();
		for (ISFCVertex v : (List<ISFCVertex>) GraphUtil.getVertices(model1)) {
			ISFCVertex v2 = (ISFCVertex) f.getMappedCell(v);
			// Bounds must be equal, so the same graph with a moved vertex is not an isomorphism.
			if (!ObjectUtilsEx.areEqual(model1.getBounds(v),
					model2.getBounds(v2))) {
				return false;
			}
		}

		return true;
	}

	private static boolean checkEdgeLayout(
			ISFCGraphModelToSFCGraphModelMapping f) {

		ISFCReadableGraphModel model1 = f.getSourceGraph();
		ISFCReadableGraphModel model2 = f.getTargetGraph();
		for (ISFCEdge e : (List<ISFCEdge>) GraphUtil.getEdges(model1)) {
			ISFCEdge e2 = (ISFCEdge) f.getMappedCell(e);
			// The whole list of control points is compared, so a differing bend point fails the
			// check.
			if (!ObjectUtilsEx.areEqual(model1.getControlPointsOfEdge(e),
					model2.getControlPointsOfEdge(e2))) {
				return false;
			}
		}

		return true;
	}

	private static boolean checkStepNames(
			ISFCGraphModelToSFCGraphModelMapping f) {

		ISFCReadableGraphModel model1 = f.getSourceGraph();
		ISFCReadableGraphModel model2 = f.getTargetGraph();
		for (ISFCStep s : (List<ISFCStep>) (List) GraphUtil.getVertices(model1, ISFCStep.class)) {
			ISFCStep s2 = (ISFCStep) f.getMappedCell(s);
			// Step names are compared with StringUtilsEx.areEquivalent rather than plain equality.
			if (!StringUtilsEx.areEquivalent(model1.getName(s), model2.getName(s2))) {
				return false;
			}
		}

		return true;
	}

	private static boolean checkTransitionAttributes(
			ISFCGraphModelToSFCGraphModelMapping f) {

		ISFCReadableGraphModel model1 = f.getSourceGraph();
		ISFCReadableGraphModel model2 = f.getTargetGraph();
		for (ISFCTransition t : (List<ISFCTransition>) (List) GraphUtil.getVertices(model1,
				ISFCTransition.class)) {
			ISFCTransition t2 = (ISFCTransition) f.getMappedCell(t);
			// Name, condition and description must all match for each mapped transition.
			if (!StringUtilsEx.areEquivalent(model1.getName(t), model2.getName(t2))) {
				return false;
			}
			if (!StringUtilsEx.areEquivalent(model1.getTransitionCondition(t),
					model2.getTransitionCondition(t2))) {
				return false;
			}
			if (!StringUtilsEx.areEquivalent(model1.getDescription(t),
					model2.getDescription(t2))) {
				return false;
			}
		}

		return true;
	}

	/**
	 * create a homomorphism from given SFC graph models representing embeddings
	 * as defined by {@link GraphMappingUtil#createHomomorphismFromEmbedding}.
	 * 
	 * @param embeddingSubGraph
	 *            the SFC graph model representing a sub-graph that is embedded
	 *            in the larger graph model
	 * @param embeddingGraph
	 *            the SFC graph model representing a supergraph of the embedded
	 *            sub-graph
	 * @return the homomorphism from <code>embeddingSubGraph</code> to
	 *         <code>embeddingGraph</code>.
	 */
	public static ISFCGraphModelToSFCGraphModelMapping createHomomorphismFromEmbedding(
			ISFCGraphModel embeddingSubGraph, ISFCGraphModel embeddingGraph) {

		SFCGraphModelToSFCGraphModelMapping mapping = new SFCGraphModelToSFCGraphModelMapping(
				embeddingSubGraph, embeddingGraph);
		// Vertices and edges must be mapped first, because the group mapping is derived from the
		// mapped child vertices.
		GraphMappingUtil.createHomomorphismFromEmbedding(mapping);
		createGroupMapping(mapping);
		return mapping;
	}

	private static void createGroupMapping(
			SFCGraphModelToSFCGraphModelMapping f) {
		ISFCReadableGraphModel model1 = f.getSourceGraph();
		ISFCReadableGraphModel model2 = f.getTargetGraph();

		if (model1 == null || model2 == null) {
			return;
		}

		// Group entries are added only for the groups returned by getRootGroups, and
		// addGroupMapping does not descend into nested groups.
		for (ISFCGroup g : SFCGraphUtil.getRootGroups(model1)) {
			addGroupMapping(f, g);
		}
	}

	private static void addGroupMapping(
			SFCGraphModelToSFCGraphModelMapping f, ISFCGroup g) {
		ISFCReadableGraphModel model1 = f.getSourceGraph();
		ISFCReadableGraphModel model2 = f.getTargetGraph();

		// g maps to a target group only if every child is mapped, all mapped children share one
		// non-null parent, and that parent has as many child vertices. Example: 3 steps mapped
		// under a target group with 3 children gives an entry, but 4 children gives none. An empty
		// group leaves g_ null and gets no entry.
		Collection<ISFCVertex> allChildrenInGroup = (Collection<ISFCVertex>) (Collection) SFCGraphUtil
				.getChildVerticesInGroup(model1, g);
		ISFCGroup g_ = null;
		for (ISFCVertex c : allChildrenInGroup) {
			ISFCVertex c_ = f.getMappedVertex(c);
			if (c_ == null) {
				return;
			}
			Object g_uncast = model2.getParent(c_);
			if (g_uncast == null) {
				return;
			}
			if (g_ != null && !ObjectUtilsEx.areEqual(g_, g_uncast)) {
				return;
			}
			// The common parent is assumed to be a group.
			g_ = (ISFCGroup) g_uncast;
		}

		if (g_ != null
				&& allChildrenInGroup.size() == SFCGraphUtil
						.getChildVerticesInGroup(model2, g_).size()) {
			f.put(g, g_);
		}
	}

	private SFCGraphMappingUtil() {
	}

}
