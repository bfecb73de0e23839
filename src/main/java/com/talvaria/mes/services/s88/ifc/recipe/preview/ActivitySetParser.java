package com.talvaria.mes.services.s88.ifc.recipe.preview;

import com.datasweep.compatibility.client.ActivitySet;
import com.datasweep.compatibility.client.ActivitySetElement;
import com.datasweep.compatibility.client.ActivitySetStep;
import com.datasweep.compatibility.client.ActivitySetTransition;
import com.talvaria.mes.commons.base.ifc.nameduda.MESNamedUDAActivitySetStep;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.Vector;

import org.apache.commons.collections.map.LRUMap;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Parses an {@link ActivitySet} into an {@link ActivitySetStructure}.
 */
public class ActivitySetParser {

	private static final Log LOGGER = LogFactory.getLog(ActivitySetParser.class);
	private static final int MAX_ITEMS = 100; /* max 100 activity sets or step infos */
	private static Map<ActivitySet, ActivitySetStructure> cachedStructures = new LRUMap(MAX_ITEMS);
	private static Map<ActivitySet, StepInfo> cachedStepInfos = new LRUMap(MAX_ITEMS);

	/**
	 * Both caches hold derived data only. Call this after activity sets change, because a cached
	 * entry is never recomputed until it is cleared or evicted.
	 */
	public static final synchronized void clearCache() {
		cachedStructures.clear();
		cachedStepInfos.clear();
	}

	/**
	 * Parse the activity set.
	 *
	 * Important: If the parsing process fails the returned structure is empty and the flag <code>error</code> is set to <code>true</code>.
	 * The flag is also set if not all steps could be parsed.
	 *
	 * @param activitySet
	 *            The {@link ActivitySet} to be parsed.
	 * @return Parsing result
	 */
	public static final synchronized ActivitySetStructure parse(final ActivitySet activitySet) {
		if (activitySet == null) {
			throw new IllegalArgumentException("activitySet must not be null");
		}
		// Failed parses are cached as well, so an error structure is returned again until
		// clearCache runs or the entry is evicted.
		if (!cachedStructures.containsKey(activitySet)) {
			ActivitySetStructure structure;
			// Working copy of the steps that are not yet placed. The parse methods remove each
			// step as they consume it, and whatever is left afterwards marks steps the parser
			// could not place.
			final Set<ActivitySetStep> steps = new HashSet<ActivitySetStep>(activitySet.getSteps());
			try {
				final ActivitySetStep initialStep = activitySet.getInitialStep();
				StepInfo stepInfo = getStepInfo(initialStep);
				// A cyclic set is not parsed. The structure stays empty and no step is removed, so
				// the error flag below is set whenever the set has at least one step.
				if (stepInfo.isCyclic()) {
					LOGGER.error("ActivitySet: "+activitySet+" contains cycles.");
					structure = new ActivitySetStructure();
				} else {
					structure = parseSequence(steps, initialStep, false);
				}
				// The error flag is set whenever any step was not reached, even though the partial
				// structure is kept.
				structure.setError(!steps.isEmpty());
			} catch (final ActivitySetParserException ex) {
				if (ex.isLogStackTrace()) {
					LOGGER.error("Error when parsing activity set: "+activitySet, ex);
				} else {
					LOGGER.warn(String.format("ActivitySet: %s could not be parsed, ERROR: %s", activitySet, ex.getMessage()));
				}
				structure = createEmptyErrorStructure();
			} catch (final RuntimeException ex) {
				LOGGER.error("Error when parsing activity set: "+activitySet, ex);
				structure = createEmptyErrorStructure();
			}
			cachedStructures.put(activitySet, structure);
			return structure;
		}
		return cachedStructures.get(activitySet);
	}

	private static ActivitySetStructure createEmptyErrorStructure() {
		ActivitySetStructure emptyStructure = new ActivitySetStructure();
		emptyStructure.setError(true);
		return emptyStructure;
	}

	/**
	 * The parent of the element must be an ActivitySet, or the cast fails. This method takes no
	 * lock of its own; within this class it is only reached from parse, which holds the class
	 * lock.
	 */
	static StepInfo getStepInfo(final ActivitySetElement element) {
		ActivitySet activitySet = (ActivitySet) element.getParent();
		if (!cachedStepInfos.containsKey(activitySet)) {
			StepInfo stepInfo = new StepInfo(activitySet);
			cachedStepInfos.put(activitySet, stepInfo);
			return stepInfo;
		}
		return cachedStepInfos.get(activitySet);
	}

	/**
	 * Parse the steps following the last step of the passed structure.
	 * <p>
	 * Outgoing transitions with more than one target step are parsed as parallel structures, all others as linear sequences.
	 *
	 * @param steps the steps which are not yet processed by the parser.
	 * @param structure the sub-parsed structure which contains at least one step
	 * @param isParallel indicates if the sub-parsed structure belongs to a parallel structure block; if so, parsing stops at a join transition.
	 * @return the combined result of parsing next steps from the last parsed step of the passed structure.
	 * @throws ActivitySetParserException if the structure is unparsable
	 */
	private static ActivitySetStructure parseNext(final Set<ActivitySetStep> steps, final ActivitySetStructure structure, final boolean isParallel) throws ActivitySetParserException {
		ActivitySetStructure result = new ActivitySetStructure();
		if (structure.isEmpty()) {
			return result;
		}
		ActivitySetStep lastStep = structure.getLastStep();
		ActivitySet activitySet = lastStep.getParent();
		Vector<ActivitySetTransition> outgoingTransitions = activitySet.getOutgoingTransitions(lastStep);
		for (ActivitySetTransition outgoingTransition : outgoingTransitions) {
			// Inside a parallel branch, parsing stops at a join transition (more than one incoming
			// step). The enclosing AND consumes the join and the steps after it.
			if (isParallel && (activitySet.getIncomingSteps(outgoingTransition).size() > 1)) {
				break;
			}
			List<ActivitySetStep> outgoingSteps = activitySet.getOutgoingSteps(outgoingTransition);
			// More than one target step marks a fork, which is parsed as an AND block.
			if (outgoingSteps.size() > 1) {
				ActivitySetStructure andBranch = parseAnd(steps, outgoingTransition);
				result.add(andBranch);
				// Parsing continues past the AND only if every step feeding its join lies inside
				// the AND. Otherwise the join also waits on outside steps, and an outer level
				// continues from it.
				if (andBranch.contains(activitySet.getIncomingSteps(getOutgoingTransitionOfAND(andBranch)))) {
					result.append(parseNextAfterAnd(steps, andBranch, isParallel));
				}
			} else {
				// Several outgoing transitions of one step are parsed one after another and
				// appended to the same result as alternatives.
				for (ActivitySetStep childStep : outgoingSteps) {
					parseLinearSequence(steps, result, childStep, isParallel);
				}
			}
		}
		return result;
	}

	/**
	 * Parse next steps after a parallel structure.
	 * <p>
	 * The last step of the structure has to have a unique outgoing transition. Parsing only continues if all incoming steps of
	 * this transition are contained in the structure.
	 * A single outgoing step after the AND is parsed together with its successors.
	 * If we have multiple outgoing steps we have a nested AND; we parse the inner AND, and continue parsing the structure
	 * right after the inner AND and so on.
	 *
	 * @param steps the steps not yet fetched.
	 * @param root the structure where we have to begin
	 * @param isParallel indicates if we parse inside an and structure; if so we don't parse into a join transition.
	 * @return the new structure to be added to the parallel structure.
	 * @throws ActivitySetParserException in case of unparsable structure.
	 */
	private static ActivitySetStructure parseNextAfterAnd(final Set<ActivitySetStep> steps, final ActivitySetStructure root, final boolean isParallel) throws ActivitySetParserException {
		ActivitySetStructure result = new ActivitySetStructure();
		if (root.isEmpty()) {
			return result;
		}
		ActivitySetStep rootLastStep = root.getLastStep();
		ActivitySet parent = rootLastStep.getParent();
		ActivitySetTransition outgoingTransition = getOutgoingTransitionOfLastStructure(root);
		// Parsing continues only if the join is fed entirely from within root. Otherwise the
		// result stays empty.
		if (root.contains(parent.getIncomingSteps(outgoingTransition))) {
			List<ActivitySetStep> outgoingSteps = parent.getOutgoingSteps(outgoingTransition);
			if (outgoingSteps.size() == 1) {
				ActivitySetStep step = outgoingSteps.get(0);
				ActivitySetStructure structure;
				// The step may already have been consumed along another path. An empty placeholder
				// is added instead, and parseNext returns nothing for it.
				if (steps.contains(step)) {
					steps.remove(step);
					structure = new ActivitySetStructure(step);
				} else {
					structure = new ActivitySetStructure(); // step has already been parsed
				}
				result.add(structure);
				result.append(parseNext(steps, structure, isParallel));
			} else {
				ActivitySetStructure andBranch = parseAnd(steps, outgoingTransition);
				result.add(andBranch);
				result.append(parseNextAfterAnd(steps, andBranch, isParallel));
			}
		}
		return result;
	}

	/**
	 * Parse linear sequences which will not produce forks.
	 */
	private static void parseLinearSequence(final Set<ActivitySetStep> steps, final ActivitySetStructure result, final ActivitySetStep rootStep, final boolean isAndBranch) throws ActivitySetParserException {
		ActivitySetStep currentStep = rootStep;
		ActivitySet activitySet = currentStep.getParent();
		// The loop runs only while the current step is unconsumed, so a step reachable by several
		// paths is added once.
		while (steps.contains(currentStep)) {
			ActivitySetStructure structure = new ActivitySetStructure(currentStep);
			result.add(structure);
			steps.remove(currentStep);
			List<ActivitySetStep> outgoingSteps = activitySet.getOutgoingSteps(currentStep);
			// The parser stays in the loop only for a single successor whose transition has
			// exactly one incoming link, meaning the transition is not a join. Forks, alternatives
			// and joins are handed to parseNext.
			if (outgoingSteps.size() == 1) {
				Vector<ActivitySetTransition> outgoingTrans = activitySet.getOutgoingTransitions(currentStep);
				if (activitySet.getIncomingLinks(outgoingTrans.get(0)).size() == 1) {
					currentStep = outgoingSteps.get(0);
					continue;
				}
			}
			result.append(parseNext(steps, structure, isAndBranch));
			break;
		}
	}

	/**
	 * We've found a fork. Therefore we parse all branches til the first unique join transition.
	 */
	private static ActivitySetStructure parseAnd(final Set<ActivitySetStep> steps, final ActivitySetTransition transition) throws ActivitySetParserException {
		ActivitySetStructure andStructure = new ActivitySetStructure(ActivitySetStructure.StructureType.parallel);
		ActivitySet activitySet = transition.getParent();
		List<ActivitySetStep> firstSteps = activitySet.getOutgoingSteps(transition);
		for (ActivitySetStep firstStep : firstSteps) {
			// Branches whose first step was already consumed are left out of the AND.
			if (steps.contains(firstStep)) {
				ActivitySetStructure andBranch = parseANDBranch(steps, firstStep);
				andStructure.add(andBranch);
			}
		}

		List<ActivitySetTransition> outgoingTransitions = getOutgoingTransitionsOfAND(andStructure);
		ActivitySetStructure result = andStructure;
		// Branches can end at different join transitions when joins are nested. Each merge round
		// groups the branches that share a join, until a single outgoing transition remains.
		while (outgoingTransitions.size() > 1) {
			ActivitySetStructure mergedResult = mergeAndBranches(steps, result);
			// If a round leaves the flat step list unchanged, the next round would do the same and
			// loop forever. The exception is therefore raised without a stack trace and is logged
			// as a warning.
			if (Objects.equals(result.toFlatList(), mergedResult.toFlatList())) {
				throw new ActivitySetParserException("No unique outgoing transition for parallel structure. " + outgoingTransitions, false);
			}
			result = mergedResult;
			outgoingTransitions = getOutgoingTransitionsOfAND(result);
		}
		return result;
	}

	/**
	 * Parse an and-branch.
	 */
	private static ActivitySetStructure parseANDBranch(final Set<ActivitySetStep> steps, final ActivitySetStep root) throws ActivitySetParserException {
		// Branches are parsed with isParallel true, so each one stops at its join.
		return parseSequence(steps, root, true);
	}

	/**
	 * Parse linear sequence starting with <code>root</code>.
	 * <p>
	 * recursively parse the sequence til no more steps and transitions are present.
	 */
	private static ActivitySetStructure parseSequence(final Set<ActivitySetStep> steps, final ActivitySetStep root, final boolean isAndBranch)
		throws ActivitySetParserException {
		ActivitySetStructure result = new ActivitySetStructure(ActivitySetStructure.StructureType.sequence);
		ActivitySetStructure rootStructure = new ActivitySetStructure(root);
		result.add(rootStructure);
		// The root is removed even when it was already absent from steps.
		steps.remove(root);
		result.append(parseNext(steps, rootStructure, isAndBranch));
		return result;
	}

	/**
	 * @return the unique incoming transition of an AND block.
	 * @throws ActivitySetParserException
	 *             if AND has no unique incoming transition.
	 */
	private static ActivitySetTransition getIncomingTransitionOfAND(final ActivitySetStructure andBranch) throws ActivitySetParserException {
		ActivitySetStep step = andBranch.getFirstStep();
		ActivitySet activitySet = step.getParent();
		List<ActivitySetTransition> incomingTransitions = activitySet.getIncomingTransitions(step);
		// The first step of an AND must have exactly the fork as its only incoming transition.
		if (incomingTransitions.size() != 1) {
			throw new ActivitySetParserException("Fork of AND has >1 incoming transitions, step: " + MESNamedUDAActivitySetStep.getRecipeEntityName(step));
		}
		return incomingTransitions.get(0);
	}

	/**
	 * Search the join transition of the AND started by <code>firstTransition</code>: a join transition whose predecessors
	 * include steps of the closure of <code>firstTransition</code> and whose own closure, restricted to the steps reaching it,
	 * together with these predecessors equals the steps of the closure reaching it.
	 *
	 * @return the outgoing transition of the AND.
	 * @throws ActivitySetParserException if no such join transition is found.
	 */
	private static ActivitySetTransition getOutgoingTransitionOfAND(final ActivitySetTransition firstTransition) throws ActivitySetParserException {
		// Example: fork F leads to steps A and B, both feed join J, and J leads to C. The closure
		// of F is {A, B, C}, and the steps reaching J are {A, B}. The predecessors of J within the
		// closure are {A, B}. The closure of J, {C}, restricted to {A, B} is empty; adding the
		// predecessors gives {A, B}, which equals the reaching steps, so J is returned.
		StepInfo stepInfo = getStepInfo(firstTransition);
		List<ActivitySetTransition> joinTransitions = stepInfo.getJoinTransitions();
		Set<ActivitySetStep> firstTransitionClosure = getStepClosureOf(firstTransition);
		for (ActivitySetTransition transition : joinTransitions) {
			Set<ActivitySetStep> reachableSteps = removeStepsNotReachingTransition(firstTransitionClosure, transition);
			if (transition.equals(firstTransition)) {
				continue; // same transition
			}
			Set<ActivitySetStep> predecessors = stepInfo.getPredecessorsOf(transition);
			predecessors.retainAll(firstTransitionClosure);
			if (predecessors.isEmpty()) {
				continue;
			}
			Set<ActivitySetStep> joinTransClosure = getStepClosureOf(transition);
			joinTransClosure.retainAll(reachableSteps);
			joinTransClosure.addAll(predecessors);
			if (joinTransClosure.equals(reachableSteps)) {
				return transition;
			}
		}
		throw new ActivitySetParserException("No join transition found for AND transition: " + firstTransition);
	}

	/**
	 * @return The steps defined by the closure of the directly connected step(s) to the given transition.
	 */
	private static Set<ActivitySetStep> getStepClosureOf(final ActivitySetTransition transition) {
		StepInfo stepInfo = getStepInfo(transition);
		List<ActivitySetStep> firstSteps = stepInfo.getDirectSuccessorStepsOf(transition);
		Set<ActivitySetStep> closure = new HashSet<ActivitySetStep>(firstSteps);
		for (ActivitySetStep step : firstSteps) {
			closure.addAll(stepInfo.getTransitiveClosureOf(step));
		}
		return closure;
	}

	private static Set<ActivitySetStep> removeStepsNotReachingTransition(final Set<ActivitySetStep> steps, final ActivitySetTransition transition) {
		List<ActivitySetStep> directPredecessorsOfTransition = getStepInfo(transition).getDirectPredecessorStepsOf(transition);
		Set<ActivitySetStep> result = new HashSet<ActivitySetStep>(steps);
		for (ActivitySetStep step : steps) {
			if (!reachable(directPredecessorsOfTransition, step)) {
				result.remove(step);
			}
		}
		return result;
	}

	/**
	 * @return <code>true</code> if <code>candidateStep</code> is one of <code>stepsToBeReached</code> or precedes at least one of them.
	 */
	private static boolean reachable(final List<ActivitySetStep> stepsToBeReached, final ActivitySetStep candidateStep) {
		StepInfo stepInfo = getStepInfo(candidateStep);
		for (final ActivitySetStep stepToBeReached : stepsToBeReached) {
			if (stepToBeReached.equals(candidateStep) || stepInfo.compareBySuccessor(candidateStep, stepToBeReached) < 0) {
				return true;
			}
		}
		return false;
	}

	private static ActivitySetTransition getOutgoingTransitionOfAND(final ActivitySetStructure andStructure) throws ActivitySetParserException {
		return getOutgoingTransitionOfAND(getIncomingTransitionOfAND(andStructure));
	}

	/**
	 * Assume the last step of the structure to have a unique outgoing transition.
	 *
	 * @throws ActivitySetParserException if the last step has no unique outgoing transition.
	 */
	private static ActivitySetTransition getOutgoingTransitionOfLastStructure(final ActivitySetStructure structure) throws ActivitySetParserException {
		ActivitySetStep lastStep = structure.getLastStep();
		ActivitySet activitySet = lastStep.getParent();
		List<ActivitySetTransition> outgoingTransitions = activitySet.getOutgoingTransitions(lastStep);
		if (outgoingTransitions.size() != 1) {
			throw new ActivitySetParserException("Join of AND has >1 outgoing transitions, step: " + MESNamedUDAActivitySetStep.getRecipeEntityName(lastStep));
		}
		return outgoingTransitions.get(0);
	}

	/**
	 * Returns all {@link ActivitySetTransition} which are outgoing transitions of the AND structure.
	 */
	private static List<ActivitySetTransition> getOutgoingTransitionsOfAND(final ActivitySetStructure andStructure) throws ActivitySetParserException {
		// All steps share one activity set, so the StepInfo of the last step serves every branch.
		StepInfo stepInfo = getStepInfo(andStructure.getLastStep());
		List<ActivitySetTransition> outgoingTransitions = new ArrayList<ActivitySetTransition>();
		for (ActivitySetStructure structure : andStructure.getList()) {
			ActivitySetTransition outgoingTransition = getOutgoingTransitionOfStructure(stepInfo, structure);
			// Duplicates are dropped, so the list size counts distinct join transitions.
			if (!outgoingTransitions.contains(outgoingTransition)) {
				outgoingTransitions.add(outgoingTransition);
			}
		}
		return outgoingTransitions;
	}

	private static ActivitySetTransition getOutgoingTransitionOfStructure(final StepInfo stepInfo, final ActivitySetStructure structure)
		throws ActivitySetParserException {
		ActivitySet activitySet = stepInfo.getActivitySet();
		List<ActivitySetTransition> outgoingTransitionCandidates = new ArrayList<ActivitySetTransition>();
		List<ActivitySetStep> elements = structure.toFlatList();
		Iterator<ActivitySetStep> elementsOfStructure = elements.iterator();
		while (elementsOfStructure.hasNext()) {
			ActivitySetStep step = elementsOfStructure.next();
			Vector<ActivitySetTransition> outgoingTransitions = activitySet.getOutgoingTransitions(step);
			for (ActivitySetTransition currentOutgoingTransition : outgoingTransitions) {
				List<ActivitySetStep> targetsOfTransition = stepInfo.getDirectSuccessorStepsOf(currentOutgoingTransition);
				// Transitions whose targets all lie inside the structure are internal and ignored.
				// Exactly one transition may leave the structure.
				if (!elements.containsAll(targetsOfTransition) && !outgoingTransitionCandidates.contains(currentOutgoingTransition)) {
					outgoingTransitionCandidates.add(currentOutgoingTransition);
				}
			}
		}
		if (outgoingTransitionCandidates.size() != 1) {
			throw new ActivitySetParserException("Structure has no or >1 outgoing transitions, structure: " + structure);
		} else {
			return outgoingTransitionCandidates.get(0);
		}
	}

	private static ActivitySetStructure mergeAndBranches(final Set<ActivitySetStep> steps, final ActivitySetStructure andStructure) throws ActivitySetParserException {
		ActivitySetStructure result = new ActivitySetStructure(ActivitySetStructure.StructureType.parallel);
		List<ActivitySetStructure> structures = new ArrayList<ActivitySetStructure>(andStructure.getList());
		// The loop walks the original list, while membership in structures tracks which entries
		// are not yet grouped.
		for (ActivitySetStructure mergeCandidate : andStructure.getList()) {
			if (structures.contains(mergeCandidate)) {
				List<ActivitySetStructure> mergeStructures = new ArrayList<ActivitySetStructure>();
				mergeStructures.add(mergeCandidate);
				// get outgoing links of last element of mergeCandidate
				ActivitySetStep lastStep = mergeCandidate.getLastStep();
				ActivitySet activitySet = lastStep.getParent();
				Vector<ActivitySetTransition> outgoingTransitions = activitySet.getOutgoingTransitions(lastStep);
				// Only the first outgoing transition of each last step is compared as the grouping
				// key.
				ActivitySetTransition outgoingTransition = outgoingTransitions.get(0);
				structures.remove(mergeCandidate);
				for (Iterator<ActivitySetStructure> iterator = structures.iterator(); iterator.hasNext();) {
					ActivitySetStructure currentStructure = iterator.next();
					ActivitySetStep currentLastStep = currentStructure.getLastStep();
					Vector<ActivitySetTransition> currentOutgoingTransitions = activitySet.getOutgoingTransitions(currentLastStep);
					ActivitySetTransition currentOutTrans = currentOutgoingTransitions.get(0);
					if (outgoingTransition.equals(currentOutTrans)) {
						iterator.remove();
						mergeStructures.add(currentStructure);
					}
				}
				// A group of one is added unchanged. Larger groups become a nested parallel
				// structure.
				createNewANDandAddMergeCandidatesToResult(mergeStructures, result);
			}
		}
		List<ActivitySetTransition> outgoingTransitionsofAND = getOutgoingTransitionsOfAND(result);
		// If grouping still leaves several join transitions, each entry is extended past its end,
		// stopping at the next join. The loop in parseAnd then tries again.
		if (outgoingTransitionsofAND.size() > 1) {
			for (int i = 0; i < result.getList().size(); i++) {
				ActivitySetStructure structure = result.getList().get(i);
				ActivitySetStructure newStructure = new ActivitySetStructure();
				newStructure.add(structure);
				if (structure.isParallelStructure()) {
					// Parallel entries continue after their own join. Plain entries continue from
					// their last step.
					newStructure.append(parseNextAfterAnd(steps, structure, true));
				} else {
					newStructure.append(parseNext(steps, structure, true));
				}
				result.getList().set(i, newStructure);
			}
		}
		return result;
	}

	private static void createNewANDandAddMergeCandidatesToResult(final List<ActivitySetStructure> mergeStructures, final ActivitySetStructure result) {
		if (mergeStructures.size() > 1) {
			ActivitySetStructure mergedStructure = new ActivitySetStructure(ActivitySetStructure.StructureType.parallel);
			// add all merge candidates to this new created AND
			for (ActivitySetStructure mergeStruct : mergeStructures) {
				mergedStructure.add(mergeStruct);
			}
			// next add a new AND to merges
			result.add(mergedStructure);
		} else {
			result.add(mergeStructures.get(0));
		}
	}

}
