/*
 * Keeps two lookup tables from activity-set elements to branching points of an SFC graph: forks on
 * an element's outgoing side and joins on its incoming side. When an element has no branching
 * point registered, it falls back to a shared non-branching-point mapping. Callers fill the tables
 * with the put methods and then resolve edge ends. An outgoing link starts at the element's fork,
 * or else at its non-branching point. An incoming link ends at its join, or else at that same
 * point.
 */
package com.talvaria.mes.clientfw.grapheditor.impl.model.sfc.persistence;

import com.datasweep.compatibility.client.ActivitySetElement;
import com.talvaria.mes.clientfw.grapheditor.ifc.model.sfc.ISFCBranchingPoint;
import com.talvaria.mes.clientfw.grapheditor.ifc.model.sfc.ISFCNonBranchingPoint;
import com.talvaria.mes.clientfw.grapheditor.ifc.model.sfc.ISFCVertex;
import com.talvaria.mes.clientfw.grapheditor.ifc.model.sfc.persistence.SFCGraphToActivitySetMapping;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

public class ASElementToBranchingPointMapping {

	private final SFCGraphToActivitySetMapping nonBranchingPointMapping;

	/**
	 * Both maps are keyed by ActivitySetElement equals/hashCode, so a second put for the same
	 * element replaces the earlier branching point.
	 */
	private final Map<ActivitySetElement, ISFCBranchingPoint> mapElementToForkForOutgoingEdges;
	private final Map<ActivitySetElement, ISFCBranchingPoint> mapElementToJoinForIncomingEdges;

	public ASElementToBranchingPointMapping(SFCGraphToActivitySetMapping nonBranchingPointMapping){
		this.mapElementToForkForOutgoingEdges = new HashMap<ActivitySetElement, ISFCBranchingPoint>();
		this.mapElementToJoinForIncomingEdges = new HashMap<ActivitySetElement, ISFCBranchingPoint>();
		this.nonBranchingPointMapping = nonBranchingPointMapping;
	}

	public void putForkForOutgoingEdges(ActivitySetElement as, ISFCBranchingPoint vertex) {
		mapElementToForkForOutgoingEdges.put(as, vertex);
	}

	public ISFCBranchingPoint getForkForOutEdges(ActivitySetElement as) {
		return mapElementToForkForOutgoingEdges.get(as);
	}

	/**
	 * Returns the HashMap's live key view, so later puts appear in it and removing a key from it
	 * drops that fork entry.
	 */
	public Collection<ActivitySetElement> getASElementsWithForkForOutEdges() {
		return mapElementToForkForOutgoingEdges.keySet();
	}

	/**
	 * The fork takes precedence, and only a null from the fork table triggers the fallback to the
	 * plain vertex.
	 */
	public ISFCVertex getSourceForEdgeCorrespToOutgoingLink(ActivitySetElement as) {
		ISFCVertex sourceVertex = getForkForOutEdges(as);
		if (sourceVertex == null) {
			sourceVertex = nonBranchingPointMapping.getNonBranchingPointForASElement(as);
		}
		return sourceVertex;
	}

	public void putJoinForIncomingEdges(ActivitySetElement as, ISFCBranchingPoint vertex) {
		mapElementToJoinForIncomingEdges.put(as, vertex);
	}

	public ISFCBranchingPoint getJoinForInEdges(ActivitySetElement as) {
		return mapElementToJoinForIncomingEdges.get(as);
	}

	public Collection<ActivitySetElement> getASElementsWithJoinForInEdges() {
		return mapElementToJoinForIncomingEdges.keySet();
	}

	public ISFCVertex getTargetForEdgeCorrespToIncomingLink(ActivitySetElement as) {
		ISFCVertex targetVertex = getJoinForInEdges(as);
		if (targetVertex == null) {
			targetVertex = nonBranchingPointMapping.getNonBranchingPointForASElement(as);
		}
		return targetVertex;
	}

	/**
	 * Reads only the non-branching mapping, never the fork or join tables, so it yields the same
	 * vertex the edge lookups fall back to.
	 */
	public ISFCNonBranchingPoint getHandleOfBranchingPoint(ActivitySetElement as) {
		return nonBranchingPointMapping.getNonBranchingPointForASElement(as);
	}

}
