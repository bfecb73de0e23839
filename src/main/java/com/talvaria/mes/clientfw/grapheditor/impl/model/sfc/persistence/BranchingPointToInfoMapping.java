/*
 * Indexes branching points in two directions: from persistent id to branching point, and from
 * branching point to its BranchingPointInfo. While the mark flag is on, each id that put records
 * is also added to a set of incomplete ids. The flag affects only later puts, and ids are never
 * removed from that set.
 */
package com.talvaria.mes.clientfw.grapheditor.impl.model.sfc.persistence;

import com.talvaria.mes.clientfw.grapheditor.ifc.model.sfc.ISFCBranchingPoint;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class BranchingPointToInfoMapping {

	/**
	 * A later put with an existing id replaces the point stored for that id. The earlier point
	 * keeps its entry in mapBranchingPointToInfo.
	 */
	private Map<Integer, ISFCBranchingPoint> mapPersistentIdToBranchingPoint = new HashMap<>();
	private Map<ISFCBranchingPoint, BranchingPointInfo> mapBranchingPointToInfo = new HashMap<>();

	private boolean markNewEntriesAsIncompleteBranchingPoints = false;
	private Set<Integer> persistentIdsOfIncompleteBranchingPoints = new HashSet<>();

	/**
	 * Takes effect only for subsequent put calls. Entries added earlier are neither marked nor
	 * unmarked.
	 */
	public void setMarkNewEntriesAsIncompleteBranchingPoints(boolean markNewEntriesAsIncompleteBranchingPoints) {
		this.markNewEntriesAsIncompleteBranchingPoints = markNewEntriesAsIncompleteBranchingPoints;
	}

	public void put(ISFCBranchingPoint branchingPoint, BranchingPointInfo branchingPointInfo) {
		// A null info, such as the factory returns when an element has no branching point, leaves
		// all three collections untouched.
		if (branchingPointInfo != null) {

			int id = branchingPointInfo.getId();

			mapPersistentIdToBranchingPoint.put(id, branchingPoint);
			mapBranchingPointToInfo.put(branchingPoint, branchingPointInfo);

			if (markNewEntriesAsIncompleteBranchingPoints) {
				persistentIdsOfIncompleteBranchingPoints.add(id);
			}
		}
	}

	public BranchingPointInfo getInfo(ISFCBranchingPoint branchingPoint) {
		return mapBranchingPointToInfo.get(branchingPoint);
	}

	public boolean hasEntryForId(int persistentId) {
		return mapPersistentIdToBranchingPoint.containsKey(persistentId);
	}

	/**
	 * True only for ids that were put while the mark flag was on.
	 */
	public boolean isIdOfIncompleteBranchingPoint(int persistentId) {
		return persistentIdsOfIncompleteBranchingPoints.contains(persistentId);
	}

	public ISFCBranchingPoint getBranchingPointWithId(int persistentId) {
		return mapPersistentIdToBranchingPoint.get(persistentId);
	}

}
