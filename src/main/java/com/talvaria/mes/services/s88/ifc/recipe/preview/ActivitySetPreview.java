/*
 * Computes the steps that follow a given step, reading the tree that ActivitySetParser.parse
 * builds for the step's activity set. getPreviewSteps walks later siblings of the step's node,
 * while getPreviewStepsOfStructure flattens the enclosing structure and continues past it. Results
 * are held in static LRU caches, guarded by the class lock and emptied by clearCache.
 */
package com.talvaria.mes.services.s88.ifc.recipe.preview;

import com.datasweep.compatibility.client.ActivitySet;
import com.datasweep.compatibility.client.ActivitySetStep;
import com.datasweep.compatibility.client.ActivitySetTransition;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;

import org.apache.commons.collections.map.LRUMap;

public class ActivitySetPreview {
	
	private static final int NOT_FOUND = -1;
	private static final int MAX_ITEMS = 100;
	/**
	 * Cached per activity set, then per step in a WeakHashMap; the LRUMap drops whole activity
	 * sets beyond 100 entries.
	 */
	private static final Map<ActivitySet, Map<ActivitySetStep, List<ActivitySetStep>>> CACHED_PREVIEW_MAPS = new LRUMap(MAX_ITEMS);
	private static final Map<ActivitySetStep, Set<ActivitySetStep>> CACHED_INCOMING_STEPS = new LRUMap(MAX_ITEMS);
	
	/**
	 * Inner collections are cleared first, so a set already returned by getIncomingSteps is
	 * emptied too.
	 */
	public static synchronized void clearCache() {
		for (Map<ActivitySetStep, List<ActivitySetStep>> previewMap : CACHED_PREVIEW_MAPS.values()) {
			previewMap.clear();
		}
		CACHED_PREVIEW_MAPS.clear();
		for (Set<ActivitySetStep> incomingSteps : CACHED_INCOMING_STEPS.values()) {
			incomingSteps.clear();
		}
		CACHED_INCOMING_STEPS.clear();
	}
	
	/**
	 * Unions the source steps of every transition entering the step. The cached set itself is
	 * returned, so every caller shares one instance.
	 */
	public static synchronized Set<ActivitySetStep> getIncomingSteps(final ActivitySetStep activitySetStep) {
		ActivitySet activitySet = activitySetStep.getParent();
		if (!CACHED_INCOMING_STEPS.containsKey(activitySetStep)) {
			List<ActivitySetTransition> incomingTransitions = activitySet.getIncomingTransitions(activitySetStep);
			Set<ActivitySetStep> result = new HashSet<ActivitySetStep>();
			for (ActivitySetTransition incomingTransition : incomingTransitions) {
				List<ActivitySetStep> incomingSteps = activitySet.getIncomingSteps(incomingTransition);
				for (ActivitySetStep incomingStep : incomingSteps) {
					result.add(incomingStep);
				}
			}
			CACHED_INCOMING_STEPS.put(activitySetStep, result);
		}
		return CACHED_INCOMING_STEPS.get(activitySetStep);
	}
	
	public static synchronized List<ActivitySetStep> getPreviewSteps(final ActivitySetStep activitySetStep) {
		final ActivitySet activitySet = activitySetStep.getParent();
		if (!CACHED_PREVIEW_MAPS.containsKey(activitySet)) {
			CACHED_PREVIEW_MAPS.put(activitySet, new WeakHashMap<ActivitySetStep, List<ActivitySetStep>>());
		}
		Map<ActivitySetStep, List<ActivitySetStep>> previewMap = CACHED_PREVIEW_MAPS.get(activitySet);
		if (!previewMap.containsKey(activitySetStep)) {
			List<ActivitySetStep> result = new ArrayList<ActivitySetStep>();
			ActivitySetStructure root = parse(activitySetStep);
			ActivitySetStructure structure = root.find(activitySetStep);
			ActivitySetStructure parent = structure.getParent();
			List<ActivitySetStructure> list = parent.getList();
			int indexOf = list.indexOf(structure);
			// indexOf is -1 when the node is not found in its parent's list. A step that opens an
			// XOR branch gets an empty preview.
			if (indexOf > NOT_FOUND && !structure.causesXORBranch()) {
				ActivitySetStructure predecessor = structure;
				for (int i = indexOf + 1; i < list.size(); i++) {
					ActivitySetStructure successor = list.get(i);
					// A later sibling is kept only if its first step directly follows the last
					// kept structure. For a parent list [A, B, C] previewed from A, C is skipped
					// unless it directly follows B.
					if (isConnected(predecessor, successor)) {
						result.addAll(getPreviewStepsIntern(successor));
						// Nothing after a successor that opens an XOR branch is added.
						if (successor.causesXORBranch()) {
							break;
						}
						predecessor = successor;
					}
				}
			}
			// Empty results are cached as well.
			previewMap.put(activitySetStep, result);
			return result;
		} else {
			return previewMap.get(activitySetStep);
		}
	}

	/**
	 * Not cached. If the step's parent lies directly inside a parallel structure, that parallel
	 * block is used instead, so all its branches are included.
	 */
	public static synchronized List<ActivitySetStep> getPreviewStepsOfStructure(final ActivitySetStep activitySetStep) {
		ActivitySetStructure root = parse(activitySetStep);
		ActivitySetStructure structure = root.find(activitySetStep);
		ActivitySetStructure parent = structure.getParent();
		ActivitySetStructure parentOfParent = parent.getParent();
		if (parentOfParent != null && parentOfParent.isParallelStructure()) {
			parent = parentOfParent;
		}	
		List<ActivitySetStep> result = getPreviewStepsIntern(parent);
		// Past a parallel block that does not open an XOR branch, a fork recurses on its first
		// outgoing step, and a single step is added along with its own preview.
		if (!parent.causesXORBranch() && parent.isParallelStructure()) {
			ActivitySetStep lastStep = parent.getLastStep();
			ActivitySet activitySet = lastStep.getParent();
			List<ActivitySetStep> outgoingSteps = activitySet.getOutgoingSteps(lastStep);
			if (outgoingSteps.size() > 0) {
				ActivitySetStep nextStep = outgoingSteps.get(0);
				if (outgoingSteps.size() > 1) {
					result.addAll(getPreviewStepsOfStructure(nextStep));
				} else {
					result.add(nextStep);
					result.addAll(getPreviewSteps(nextStep));
				}				
			}
		}
		return result;
	}
	
	/**
	 * In a non-parallel structure, flattening stops after the first child that opens an XOR
	 * branch. A parallel structure keeps all its children.
	 */
	private static List<ActivitySetStep> getPreviewStepsIntern(ActivitySetStructure structure) {
		List<ActivitySetStep> result = new ArrayList<ActivitySetStep>();
		if (structure.isStep()) {
			result.add(structure.getStep());
		} else {
			for (ActivitySetStructure child : structure.getList()) {
				if (child.isStep()) {
					result.add(child.getStep());
				} else {
					result.addAll(getPreviewStepsIntern(child));
				}
				if (!structure.isParallelStructure() && child.causesXORBranch()) {
					break;
				}
			}
		}
		return result;
	}

	private static ActivitySetStructure parse(ActivitySetStep activitySetStep) {
		ActivitySet activitySet = activitySetStep.getParent();
		ActivitySetStructure structure = ActivitySetParser.parse(activitySet);
		return structure;
	}

	/**
	 * The two structures are connected when one transition leads from the predecessor's last step
	 * to the successor's first.
	 */
	private static boolean isConnected(final ActivitySetStructure predecessor, final ActivitySetStructure successor) {
		ActivitySetStep stepOfPredecessor = predecessor.getLastStep();
		ActivitySetStep stepOfSuccessor = successor.getFirstStep();
		ActivitySet activitySet = stepOfPredecessor.getParent();
		List<ActivitySetStep> outgoingSteps = activitySet.getOutgoingSteps(stepOfPredecessor);
		return outgoingSteps.contains(stepOfSuccessor);
	}

}
