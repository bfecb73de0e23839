package com.talvaria.mes.services.recipe.impl;

import com.datasweep.compatibility.client.Arc;
import com.datasweep.compatibility.client.Dependent;
import com.datasweep.compatibility.client.Operation;
import com.datasweep.compatibility.client.Queue;
import com.datasweep.compatibility.client.Route;
import com.datasweep.compatibility.client.Step;
import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.commons.base.ifc.services.PCContext;
import com.talvaria.mes.commons.base.ifc.sql.DataBaseUtility;
import com.talvaria.mes.services.recipe.ifc.exception.RecipeRuntimeException;
import com.talvaria.mes.services.recipe.ifc.exception.RouteCompositionException;

import java.util.List;
import java.util.Optional;
import java.util.Vector;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Provides functions for route operations.
 *
 */
public final class RouteFunctions {

	/**
	 * Logger
	 */
	private static final Log LOGGER = LogFactory.getLog(RouteFunctions.class);
				
	/**
	 * Name of the global step operation which is default for recipe steps.
	 */
	public static final String NAME_GLOBAL_OPERATION = "_MESDefaultOperation";
	
	/**
	 * Establishes a connection between two given Steps. After calling this method the two Steps are
	 * connected with a Queue between them.
	 *  
	 * @param from First step to connect
	 * @param to Second step to connect 
	 */
	public static void connect(Step from, Step to) {
		// Both steps must share one parent Route because the queue and arc are created in it;
		// steps from different routes are refused before anything is added.
		Route parentRoute = (Route)from.getParent();
		if (!parentRoute.equals((Route)to.getParent())) {
			throw new IllegalArgumentException("Given Steps to connect are not in the same Route.");
		}
		// The queue in front of the target step is added first, since the arc needs it as its end
		// point.
		Queue queue = parentRoute.addQueue(to);		
		if (queue == null) {
			throw new RecipeRuntimeException("Unkown Error from Production Centre during add a queue.");
		}
		// The queue is named "Q" plus the target step name, cut to 64 characters. The new queue is
		// already in getQueues(), so it is excluded from the clash check.
		queue.setName(generateUniqueName("Q", to.getName(), parentRoute.getQueues(), queue, 64));
		Arc arc = parentRoute.addArc(from, queue);		
		if (arc == null) {
			throw new RecipeRuntimeException("Unkown Error from Production Centre during add an arc.");
		} 
		// The arc is named the same way: "A" plus the source step name, excluding the new arc
		// itself.
		arc.setName(generateUniqueName("A", from.getName(), parentRoute.getArcs(), arc, 64)); 
	}
	
	/**
	 * Generates a new unique name. The new name consists of the name prefix plus the given parameter, e.g.
	 * "Q" + STEP_1. If that name is already used the prefix becomes a number: Q1-"..."
	 * With the name length the string is trimmed, if the length is greater than the maximum length.
	 * 
	 * @param namePrefix a prefix for the name
	 * @param objName a name that gets used for the generation
	 * @param objs a list of objects to differentiate against
     * @param objectToExclude an object to exclude from comparison.
	 * @param maxNameLength length of the result.
	 * @return a unique name
	 */
	private static <T extends Dependent> String generateUniqueName(String namePrefix, String objName, List<T> objs, T objectToExclude, int maxNameLength) {
		// The base name is the prefix plus the object name, fitted to maxNameLength, e.g. "Q" +
		// "STEP_1" gives "QSTEP_1".
		String name = DataBaseUtility.fitIntoDatabaseColumn(namePrefix + objName, maxNameLength);
	    // Excluding objectToExclude keeps a freshly added object from clashing with its own name.
	    Optional<T> obj = objs.stream().filter(o -> !o.equals(objectToExclude)).filter(o -> o.getName().equals(name)).findAny();
	    
		// if name is already used add a number to the prefix
        if (obj.isPresent()) {
            int maxQueue = 0;
            // Only names of the form prefix, digits, "-" count, e.g. "Q2-STEP_1" yields 2. The
            // prefix goes into the pattern as is, so it must hold no regex metacharacters.
            Pattern pattern = Pattern.compile("^" + namePrefix + "(\\d+)-");
            for (T o : objs) {
                if(o.equals(objectToExclude)) {
                    continue;
                }
                Matcher m = pattern.matcher(o.getName());
                if (m.find()) {
                    int temp = 0;
                    try {
                        // A digit run too long for an int throws here and counts as 0.
                        temp = Integer.parseInt(m.group(1));
                    } catch (NumberFormatException nfe) {
                        //No number present 
                    }
                    maxQueue = Math.max(maxQueue, temp);
                }
            }
            
            // The number is the highest found plus one. With "Q1-STEP_1" and "Q2-X" present, the
            // result is "Q3-STEP_1". Fitting to the length may shorten the object name part.
            return DataBaseUtility.fitIntoDatabaseColumn(namePrefix + String.valueOf(maxQueue + 1) + "-" + objName, maxNameLength);
        }
	    
	    return name;
	}

	/**
	 * Returns the predecessor Steps of the given Step. At most there should be one
	 * predecessor Step. Alternative routes are not considered here.
	 *
	 * @param step the Step for which to retrieve predecessors.
	 * @return List of predecessor Steps of the given Step.
	 */
	public static List<Step> getPredecessors(Step step) {
		List<Step> successors = null;
		List<Arc> incomingArcs = step.getIncomingArcs();
		// A step with no incoming arcs is a first step, so the result is empty.
		if(incomingArcs == null || incomingArcs.isEmpty()){
			return new Vector<Step>(); 
		}
		// The path back is step, then queue, then step, following only main-path arcs at each hop.
		Arc firstIncomingArcOnMainPath = determineMainPath(incomingArcs);
		if (firstIncomingArcOnMainPath == null) {
			return new Vector<Step>();
		} else if (!(firstIncomingArcOnMainPath.getFrom() instanceof Queue)) {
			String msg = "Step: " + step.getName() + " The ancestor on main path is not a valid Queue object. Object found: " + firstIncomingArcOnMainPath.getFrom();
			throw new RouteCompositionException(msg, (Route)firstIncomingArcOnMainPath.getParent());
		} else {
			Queue p = (Queue) firstIncomingArcOnMainPath.getFrom();
			List<Arc> predecessorIncomingArcOunMainPath = p.getIncomingArcs();
			if (predecessorIncomingArcOunMainPath == null || predecessorIncomingArcOunMainPath.size() == 0) {
				return new Vector<Step>();		
			}
			// Second hop, from the queue back to the step feeding it.
			Arc firstPredecessorIncomingArcOnMainPath = determineMainPath(predecessorIncomingArcOunMainPath); 
			if (firstPredecessorIncomingArcOnMainPath == null) {
				return new Vector<Step>();
			} else if (!(firstPredecessorIncomingArcOnMainPath.getFrom() instanceof Step)) {
				String msg = "Queue: " + firstPredecessorIncomingArcOnMainPath.getFrom() + " The ancestor on main path is not a valid Step object. Object found: " + firstPredecessorIncomingArcOnMainPath.getFrom();
				throw new RouteCompositionException(msg, (Route)firstIncomingArcOnMainPath.getParent());
			} else {
				Step predecessor = (Step) firstPredecessorIncomingArcOnMainPath.getFrom();
				// The result holds at most one step.
				successors = new Vector<>(1);
				if (predecessor != null) {
					successors.add(predecessor);
				}
			}
		}
		return successors;
	}

	/**
	 * Returns the successor Steps of the given Step. At most there should be one
	 * successor Step. Alternative routes are not considered here.
	 *
	 * @param step the Step for which to retrieve successors.
	 * @return A list of the successor Steps of the given Step.
	 */
	public static List getSuccessors(Step step) {
		if(step == null) {
			throw new IllegalArgumentException("A null value for step is not allowed.");
		}
		
		List successors = null;
		// The path forward mirrors getPredecessors: step, then queue, then step along main-path
		// arcs.
		Arc mainPath = step.getMainPath();
		if (mainPath == null) {
			return new Vector();
		}
		if(mainPath.getTo() == null) {
			return new Vector(); 
		}
		// The main path out of a step must end in a Queue, otherwise the route is malformed.
		if (!(mainPath.getTo() instanceof Queue)) {
			String msg = "Step: " + step.getName() + " The successor on main path is not a valid Queue object. Object found: " + mainPath.getTo();
			throw new RouteCompositionException(msg, (Route)step.getParent());
		}
		mainPath = ((Queue)mainPath.getTo()).getMainPath();
		if (mainPath == null) {
			return new Vector();
		}
		// This cast requires the queue's main path to lead to a Step; any other target throws
		// ClassCastException.
		Step successor = (Step)mainPath.getTo();
		successors = new Vector(1);
		if (successor != null) {
			successors.add(successor);
		}
		return successors;
	}

	/**
	 * Helper method, checks that the successor of a given step is unique.
	 * 
	 * @param step
	 * @return successor
	 */
	protected static Step getSuccessor(Step step) {
		List successors = getSuccessors(step);
		if(successors.size() > 1)
		{
			throw new MESRuntimeException("Successor of step " + step.getName() + " not unique");
		}
		// Returns null when the step has no successor.
		return successors.isEmpty() ? null : (Step)successors.get(0);
	}

	/**
	 * Returns the first main arc (there should be at most one in the list) from a list of incoming arcs, 
	 * so that the path from the last queue to the current step can be determined. Other main paths will be ignored 
	 * and a warning will be shown: "More than one main path found. Following first one."
	 *
	 * @param incomingArcs The ancestors arc list.
	 * @return The first ancestor main path
	 */
	private static Arc determineMainPath(List<Arc> incomingArcs) {
		// Only the first main-path arc in list order is used; later ones are ignored with a
		// warning. Returns null if no arc is on the main path.
		Arc firstArcOnMainPath = null;
		for (Arc incomingArc : incomingArcs) {
			if (incomingArc.isMainPath()) {
				if (firstArcOnMainPath == null) {
					//Use first entry as predecessor
					firstArcOnMainPath = incomingArc;
				} else {
					//Warn that more than one arc is in main path
					if(LOGGER.isWarnEnabled()) {
						LOGGER.warn("More than one main path found. Following first one.");
					}
				}
			}
		}
		return firstArcOnMainPath;
	}

	/**
	 * Returns the steps of the route ordered along the main path, starting with the first step.
	 * Be aware: Possible branchings and alternative paths are ignored!
	 *
	 * @param route the route for which to get the steps.
	 * @return the ordered steps of the route
	 */
	public static List<Step> getOrderedRouteSteps(Route route) {
		Vector steps = route.getSteps();
		// An empty route is returned at once as an empty list.
		if(steps.size() == 0) {
			return steps;
		}
		// Starts from any step, walks back to the first one, then forward along the main path.
		// Steps on branches are never reached, which checkRouteConsistency relies on.
		Step firstStep = determineFirstStep((Step)steps.get(0));
		Vector result = new Vector();
		result.add(firstStep);
		List successors = getSuccessors(firstStep);
		// The main path must be acyclic, otherwise this loop never ends.
		while (successors != null && successors.size() > 0 && successors.get(0) != null) {
			Step step = (Step) successors.get(0);
			result.add(step);
			successors = getSuccessors(step);
		}
		return result;
	}
	
	/**
	 * Returns the first Step of the given Route. At most there should be one
	 * first Step.
	 *
	 * @param route the route to check.
	 * @return first Step of given route.
	 */
	public static Step determineFirstStep(Route route) {
		Step firstStep = null; 
		Vector steps = route.getSteps();
		if (!steps.isEmpty()) {
			firstStep = determineFirstStep((Step)steps.get(0));
		}
		return firstStep;
	}
	
	/**
	 * Returns the last step of the given route. At most there should be one
	 * last step.
	 *
	 * @param route the route to check.
	 * @return last step of the given route.
	 */
	public static Step determineLastStep(Route route) {
		Step lastStep = null; 
		Vector steps = route.getSteps();
		if (!steps.isEmpty()) {
			lastStep = determineLastStep((Step)steps.get(0));
		}
		return lastStep;
	}
	
	/**
	 * Returns the first Step in a Route that is connected to the given Step. At most there should be one
	 * first Step.
	 *
	 * @param initialStep the Step to start with
	 * @return first step from given subroute.
	 */
	public static Step determineFirstStep(Step initialStep) {
		Step firstStep = null;
		Step currentStep = initialStep;
		// Walks back until a step has no predecessor; a cycle on the main path would keep this
		// loop running.
		while (currentStep != null) {
			List predecessors = getPredecessors(currentStep);
			if (predecessors == null || predecessors.size() == 0 || predecessors.get(0) == null) {
				firstStep = currentStep;
				currentStep = null;
			} else {
				currentStep = (Step)predecessors.get(0);
			}
		}
		return firstStep;
	}
	
	/**
	 * Returns the last Step in a Route connected to the given Step. At most there should be one
	 * last Step.
	 *
	 * @param initialStep the Step to start with
	 * @return the last Step of the given step's route
	 */
	public static Step determineLastStep(Step initialStep) {
		Step lastStep = null;
		Step currentStep = initialStep;
		// Walks forward until a step has no successor; the main path must be acyclic.
		while (currentStep != null) {
			List successors = getSuccessors(currentStep);
			if (successors == null || successors.size() == 0 || successors.get(0) == null) {
				lastStep = currentStep;
				currentStep = null;
			} else {
				currentStep = (Step)successors.get(0);
			}
		}
		return lastStep;
	}

	/**
	 * Swaps that step with its predecessor; the predecessor will be the successor of the predecessor's predecessor.
	 * 
	 * @param stepToSwap the step to swap with its predecessor
	 */
	public static void swapStepWithPredecessor(Step stepToSwap) {
		// For A-B-C-D, swapping C gives A-C-B-D. A null step or a first step leaves the route
		// unchanged.
		if (stepToSwap == null) { return; }
		Step successor = null;
		Step predecessor = null;
		Step predecessorOfPredecessor = null;
		//get predecessor
		List l = getPredecessors(stepToSwap);
		if (l != null && l.size() > 0 && l.get(0) != null) {
			predecessor = (Step) l.get(0);
		}		
		//get predecessor of predecessor
		if (predecessor != null) {
			l = getPredecessors(predecessor);
			if (l != null && l.size() > 0 && l.get(0) != null) {
				predecessorOfPredecessor = (Step) l.get(0);
			}
		}
		//get successor
		l = getSuccessors(stepToSwap);
		if (l != null && l.size() > 0 && l.get(0) != null) {
			successor = (Step) l.get(0);
		}
		//check requirements to swap
		if (predecessor == null) {
			return;
		}
		// The links A-B, B-C and C-D are all removed before relinking, so each step ends with
		// exactly one new outgoing queue.
		if (predecessorOfPredecessor != null) {
			deleteConnectionToSuccessor(predecessorOfPredecessor);
		}
		deleteConnectionToSuccessor(predecessor);
		deleteConnectionToSuccessor(stepToSwap);		
		if (predecessorOfPredecessor != null) {
			connect(predecessorOfPredecessor, stepToSwap);
		}
		connect(stepToSwap, predecessor);
		if (successor != null) {
			connect(predecessor, successor);
		}
	}

    /**
     * Deletes the connection from the given Step to its successor.
     * 
     * @param step the Step that connection to its successor gets deleted.
     */
    private static void deleteConnectionToSuccessor(Step step) {
    	List<Arc> outgoingArcs = step.getOutgoingArcs();
		Route route = (Route)step.getParent();
		// Only the queues are removed. The cast assumes every outgoing arc ends in a Queue.
		for (int i = 0; i < outgoingArcs.size(); ++i) {
			Queue queue = (Queue)outgoingArcs.get(i).getTo();
			route.removeObject(queue);
		}
    }

	/**
	 * Swaps that step with its successor; the successor will be the successor of the step's predecessor.
	 * 
	 * @param stepToSwap the step to swap with its successor.
	 */
	public static void swapStepWithSuccessor(Step stepToSwap) {
		// For A-B-C-D, swapping B gives A-C-B-D. A null step or a last step leaves the route
		// unchanged.
		if (stepToSwap == null) { return; }
		Step successor = null;
		Step predecessor = null;
		Step successorOfSuccessor = null;
		//get predecessor
		List l = getPredecessors(stepToSwap);
		if (l != null && l.size() > 0 && l.get(0) != null) {
			predecessor = (Step) l.get(0);
		}
		//get successor
		l = getSuccessors(stepToSwap);
		if (l != null && l.size() > 0 && l.get(0) != null) {
			successor = (Step) l.get(0);
		}
		//check requirements to swap
		if (successor == null) {
			return;
		}
		//get successor of successor
		l = getSuccessors(successor);
		if (l != null && l.size() > 0 && l.get(0) != null) {
			successorOfSuccessor = (Step) l.get(0);
		}
		//perform swap of steps
		if (predecessor != null) {
			deleteConnectionToSuccessor(predecessor);
		}
		deleteConnectionToSuccessor(stepToSwap);
		deleteConnectionToSuccessor(successor);		
		if (predecessor != null) {
			connect(predecessor, successor);
		}
		connect(successor, stepToSwap);
		if (successorOfSuccessor != null) {
			connect(stepToSwap, successorOfSuccessor);
		}
	}

	/**
	 * Adds a new {@link Step} with the {@link #NAME_GLOBAL_OPERATION generic operation} to the given {@link Route}
	 * and connects it after the last step of the route.
	 * 
	 * @param route The parent to which the {@link Step} should be added
	 * @param name The name of the new Step
	 * @return a new step containing the global operation
	 */
	public static Step createStep(Route route, String name) {
		// The new step uses the operation named NAME_GLOBAL_OPERATION and is linked only when the
		// route already had other steps.
		Step newStep = route.addStep(getDefaultOperation());
		newStep.setName(name);
		List steps = route.getSteps();
		if(steps != null && steps.size() > 1) {
			Step last = determineLastStep((Step) steps.get(0));
			// If the walk starts at the new, still unconnected step, it ends there; the equals
			// check keeps the step from being linked to itself.
			if(last != null && !last.equals(newStep)) {
				connect(last, newStep);
			}
		}
		return newStep;
	}
	
	/**
	 * Deletes the given step and connects its predecessor to its successor.
	 * 
	 * @param stepToDelete The {@link Step} which shall be deleted
	 */
	public static void deleteStep(Step stepToDelete) {
		Step pred = null;
		Step succ = null;
		// Neighbours are read before unlinking. A first or last step simply drops out, and its
		// neighbour becomes the new end.
		List ps = getPredecessors(stepToDelete);
		if (ps != null && ps.size() > 0 && ps.get(0) != null) {
			pred = (Step) ps.get(0);
		}
		List ss = getSuccessors(stepToDelete);
		if (ss != null && ss.size() > 0 && ss.get(0) != null) {
			succ = (Step) ss.get(0);
		}
		if (pred != null) {
			// delete old connection
			deleteConnectionToSuccessor(pred);
			if (succ != null) {
				// connect predecessor with successor
				connect(pred, succ);
			}
		}
		// The step's own outgoing queue is removed before the step, so no queue is left dangling
		// after it.
		deleteConnectionToSuccessor(stepToDelete);
		Route route = (Route) stepToDelete.getParent();
		route.removeObject(stepToDelete);
	}

	/**
	 * Checks the consistency of the given Route.
	 * 
	 * @return true if route is OK
	 */
	public static boolean checkRouteConsistency(Route routeToCheck) {
		// The route is consistent only if the entry queue has no outgoing arcs, the exit queue has
		// no incoming arcs, and every step lies on the one main path.
		boolean consistent = true;
		if (routeToCheck.getEntryQueue().getOutgoingArcs().size() > 0) {
			consistent = false;
		}
		if (routeToCheck.getExitQueue().getIncomingArcs().size() > 0) {
			consistent = false;
		}
		// check whether there are unconnected steps because of unlinked queues
		// or branches
		if (routeToCheck.getSteps().size() != getOrderedRouteSteps(routeToCheck).size()) {
			consistent = false;
		}
		return consistent;
	} 

	/**
	 * Returns the generic operation.
	 * @return The default operation.
	 */
	private static Operation getDefaultOperation() {
		return PCContext.getFunctions().getOperation(NAME_GLOBAL_OPERATION);
	}
}
