package com.talvaria.mes.clientfw.pec.ifc.helper;

import com.datasweep.compatibility.client.ActivitySet;
import com.datasweep.compatibility.client.ActivitySetLink;
import com.datasweep.compatibility.client.ActivitySetStep;
import com.datasweep.compatibility.client.ActivitySetTransition;
import com.datasweep.compatibility.client.Keyed;
import com.datasweep.compatibility.client.Response;
import com.datasweep.compatibility.client.RuntimeActivitySet;
import com.datasweep.compatibility.client.RuntimeActivitySetStep;
import com.datasweep.compatibility.ui.ActivityControl;
import com.datasweep.plantops.common.dataobjects.DRuntimeActivitySet;
import com.talvaria.activity.IActivity;
import com.talvaria.activityset.ActivitySetContainer;
import com.talvaria.activityset.ActivitySetContainerWithThreadPool;
import com.talvaria.mes.clientfw.pec.ifc.controller.IProductionExecutionClient;
import com.talvaria.mes.clientfw.pec.ifc.view.ControlBarFormActivity;
import com.talvaria.mes.commons.base.ifc.exceptions.MESException;
import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.commons.base.ifc.nameduda.MESNamedUDAActivitySetStep;
import com.talvaria.mes.commons.base.ifc.nameduda.MESNamedUDARuntimeActivitySet;
import com.talvaria.mes.commons.base.ifc.services.PCContext;
import com.talvaria.mes.commons.base.ifc.services.ServiceFactory;
import com.talvaria.mes.commons.base.ifc.utility.ReflectionUtility;

import java.awt.Image;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Objects;
import java.util.StringTokenizer;
import java.util.Vector;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import javax.swing.ImageIcon;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

@SuppressWarnings("rawtypes")
public class ActivitySetHelper {

	private static final Log LOGGER = LogFactory.getLog(ActivitySetHelper.class);
	public static final String BACK = "BACK";
	/**
	 * This is a single static value shared by every caller and thread, and only
	 * findBackActivitySetContainer() writes it.
	 */
	private static ActivitySetTransition backTrans;
	
	private ActivitySetHelper() {

		// All public static methods
	}
	public static long getCount() {
		// Takes the first column of the first row of the query result as a decimal string and
		// parses it. A value that is not a number throws NumberFormatException.
		return Long.parseLong(((String[]) PCContext.getFunctions().getArrayDataFromActive("SELECT COUNT(*) FROM ACTIVITY_SET").get(0))[0]);
	}
	
	
	
	@SuppressWarnings("unchecked")
	/**
	 * Simulates the planned sequence of steps of an Activity Manager Activity Set.<br>
	 * @param List activeActivitySteps : list of steps that will be running at the beginning of simulation
	 * @param ActivitySetStep varCurrentStep : preferred step at the beginning of simulation
	 * @return
	 */
	public static List getPlannedSequence(final List activeActivitySteps, final ActivitySetStep varCurrentStep) {
		
		List res = new ArrayList();
		ActivitySetStep nextStep;
		ActivitySetStep currentStep = varCurrentStep;
		int loopControl = 0;
		
		// This loop changes activeActivitySteps. Target steps are added, and each simulated step
		// is removed. varCurrentStep must not be null. An empty list gives an empty result.
		while (!activeActivitySteps.isEmpty()) {
			loopControl++;
			nextStep = simulateNextStep(currentStep, activeActivitySteps);
			// The loop stops at three points: when no step is left, after 50 steps, or when a step
			// repeats. The repeat check ends cycles in the model, such as loops back to earlier
			// steps.
			if ((nextStep == null) || (loopControl > 50) || res.contains(nextStep)) {
				break;
			} else {
				// update
				res.add(nextStep);
				currentStep = nextStep; // keep it preferred for simulation
			}
		}
		return res;
	}
	
	/**
	 * Only the preferred non-BACK transition of the current step is followed. Its targets become
	 * active, except the terminal step of the set, and without duplicates.
	 */
	private static ActivitySetStep simulateNextStep(final ActivitySetStep currentStep, final List activeSteps) {
	
		ActivitySet thisAS = currentStep.getParent();
		ActivitySetStep futureStep;
		ActivitySetTransition preferredTransition = getPreferredTransitionFromLinks(thisAS.getOutgoingLinks(currentStep));
		Iterator it = thisAS.getOutgoingLinks(preferredTransition).iterator();
		while (it.hasNext()) {
			ActivitySetLink link = (ActivitySetLink) it.next();
			futureStep = (ActivitySetStep) link.getTo();
			if (!(thisAS.getTerminalStep().equals(futureStep))) {
				if (!(activeSteps.contains(futureStep))) {
					activeSteps.add(futureStep);
				}
			}
		}
		activeSteps.remove(currentStep);
		// get & return the preferred step
		return getPreferredASS(activeSteps, thisAS);
	}
	
	/**
	 * preferred is the 'leaf' in current AS model.
	 * Rank 1 : the activity set lowest in hierarchy
	 * Rank 2 : the first step in sequence number in AS model
	 * @param activeSteps
	 * @return
	 */
	private static ActivitySetStep getPreferredASS(final List activeSteps, final ActivitySet currentAS) {

		// Rank 1 folds over all active steps by nesting distance. Rank 2 takes the lowest sequence
		// number. It looks among the steps sharing the Rank 1 winner's parent, or among all active
		// steps when Rank 1 found none. An empty list gives null.
		ActivitySetStep res = null;	
		
		// Rank 1 - preferred
		Iterator it = activeSteps.iterator();
		while (it.hasNext()) {
			ActivitySetStep luStep = (ActivitySetStep) it.next();
			res = getPreferredASSByParentSteps(res, luStep, currentAS);
		}
		
		// Rank 2 - preferred
		List preferredList = new ArrayList();
		if (res == null) {
			preferredList = activeSteps;
		} else {
			it = activeSteps.iterator();
			while (it.hasNext()) {
				ActivitySetStep luStep = (ActivitySetStep) it.next();
				if (luStep.getParent().equals(res.getParent())) {
					preferredList.add(luStep);
				}
			}
		}			
		
		it = preferredList.iterator();
		while (it.hasNext()) {
			ActivitySetStep luStep = (ActivitySetStep) it.next();
			res = getPreferredASSBySequenceNumber(res, luStep);
		}

		return res;
	}
	
	/**
	 * A smaller distance wins, and a step without a path loses against one with a path. Equal
	 * distances return null. Within a fold, the candidate is then reset, so the next step is
	 * judged on its own.
	 */
	private static ActivitySetStep getPreferredASSByParentSteps(final ActivitySetStep prevStep, final ActivitySetStep nextStep, final ActivitySet currentAS) {
		
		// no parent at all ?
		int prefD = getDistance(prevStep, currentAS);
		int nextD = getDistance(nextStep, currentAS);
		if (((prefD < 0) && (nextD < 0)) || (prefD == nextD)) {			
			return null;				
		}
		if (prefD < 0) {
			return nextStep;
		}
		if (nextD < 0) {
			return prevStep;
		}
		
		return (prefD > nextD ? nextStep : prevStep);
		
	}
	
	/**
	 * Returns how many nesting levels separate the step's set from currentAS. A null step or no
	 * path gives -1, and the step's own parent being currentAS gives 0. The first candidate goes
	 * down through the set the step references; the second goes from currentAS down to the step's
	 * parent.
	 */
	private static int getDistance(final ActivitySetStep prevStep, final ActivitySet currentAS) {
		
		if (prevStep == null ){			
			return -1;
		}
		ActivitySet prefParent = prevStep.getParent();
		if (currentAS.equals(prefParent)) {
			return 0;
		}
		// The value 99999 marks "not reachable". For example, 1 + 99999 = 100000 is still at least
		// 99999, so it is also mapped to -1.
		int alt = 99999;
		// down, parent of prev, too ? - once !
		if (prevStep.getRefActivity() instanceof ActivitySetContainer) {
			alt = 1 + getDistanceOneWay(((ActivitySetContainer) prevStep.getRefActivity()).getActivitySet(), currentAS);
		}
		// up
		alt = Math.min(alt, getDistanceOneWay(currentAS, prefParent));
		// no path found
		return (alt >= 99999? -1 : alt);
	}
	
	/**
	 * This searches depth-first through steps that reference nested activity sets, and returns the
	 * fewest levels from parent down to prefParent. No visited set is kept, so the nesting must
	 * not contain cycles.
	 */
	private static int getDistanceOneWay(final ActivitySet parent, final ActivitySet prefParent) {
		
		if (parent.equals(prefParent)) {
			return 0;
		}
		int alt = 99999;
		Iterator it = parent.getSteps().iterator();
		while (it.hasNext()) {
			ActivitySetStep luStep = (ActivitySetStep) it.next();
			if (luStep.getRefActivity() instanceof ActivitySetContainer) {
				alt = Math.min(alt, 1 + getDistanceOneWay(((ActivitySetContainer) luStep.getRefActivity()).getActivitySet(), prefParent));
			}
		}
		return alt;
	}
	
	/**
	 * For each non-BACK transition, its target with the lowest sequence number is found. The
	 * transition whose best target is lowest overall is kept. On equal numbers the later
	 * transition wins, because the sequence-number check returns its first argument on a tie. If
	 * all transitions are BACK, or there are none, null is returned.
	 */
	private static ActivitySetTransition getPreferredTransitionFromLinks(final List<ActivitySetLink> list) {
		ActivitySetStep nextStep = null;
		ActivitySetTransition res = null;
		Iterator<ActivitySetLink> it = list.iterator();		
		while (it.hasNext()) {
			ActivitySetLink luLink = it.next();
			ActivitySetTransition luTrans = (ActivitySetTransition) luLink.getTo();
			// skip back transition
			if (!isBackTransition(luTrans)) {
				ActivitySetStep alt = null;
				Iterator<ActivitySetStep> it2 = luTrans.getParent().getOutgoingSteps(luTrans).iterator(); 
				while (it2.hasNext()) {
					alt = getPreferredASSBySequenceNumber(alt, it2.next());
				}
				nextStep = getPreferredASSBySequenceNumber(alt, nextStep);
				if (Objects.equals(nextStep, alt)) {
					res = luTrans;
				}	
				
			}
		}
		return res;		
	}
	
	@SuppressWarnings("unused")
	public static ActivitySetStep getPreferredASSBySequenceNumber(final ActivitySetStep firstStep, final ActivitySetStep secondStep) {
		
		// Null steps and steps without a sequence number lose. On equal numbers the first step is
		// returned. For example, sequence 10 against 5 returns the second step.
		if (firstStep == null) {
			return secondStep;
		}
		if (secondStep == null) {
			return firstStep;
		}
		
		ActivitySetStep chosenStep = null;
		Long firstSeq = null;
		Long secondSeq = null;
		
		firstSeq = MESNamedUDAActivitySetStep.getSequenceNumber(firstStep);
		secondSeq = MESNamedUDAActivitySetStep.getSequenceNumber(secondStep);
		if (firstSeq == null) {
			chosenStep = secondStep;
		} else if (secondSeq == null) {
			chosenStep = firstStep;
		} else { 	
			chosenStep = (firstSeq.compareTo(secondSeq) > 0 ?  secondStep : firstStep);			
		}

		return chosenStep;
	}
		
	
	/**
	 * The condition is trimmed and compared by case: " BACK " matches and "back" does not. A null
	 * condition is never a back transition.
	 */
	public static boolean isBackTransition(final ActivitySetTransition trans) {
		String back = trans.getCondition();
		return BACK.equals(back ==  null? null : back.trim());
	}
	
	/**
	 * Method to get an ImageIcon of the Image in the ActivitySetStep
	 * 
	 * @param activitySetStep the Step to get the image from
	 * @param resize2height the height of the scaled image in pixel
	 * @return The Image as ImageIcon
	 */
	public static ImageIcon getImageIcon(final ActivitySetStep activitySetStep, final int resize2height) {
		ImageIcon imageIcon = null;
		// Any exception along the image chain is taken to mean "no image". It is logged at trace,
		// and null is returned.
		try {
			Image displayedImage = activitySetStep.getImage().getImage().getImage();
			imageIcon = getScaledImageIcon(displayedImage, resize2height);
		} catch (Exception e) {

			LOGGER.trace("step has no image: " + activitySetStep); // $NON-NLS-1$
		}
		return imageIcon;
	}

	/**
	 * @param activitySetStep Step with picture reference
	 * @return Image within Step as, ImageIcon
	 */
	public static ImageIcon getImageIcon(final ActivitySetStep activitySetStep) {
		ImageIcon imageIcon = null;
		try {
			Image displayedImage = activitySetStep.getImage().getImage().getImage();
			imageIcon = new ImageIcon(displayedImage);
		} catch (Exception e) {
			LOGGER.trace("step has no image: " + activitySetStep); // $NON-NLS-1$
		}
		return imageIcon;
	}

	/**
	 * Method to get a scaled ImageIcon from a Java Image
	 * 
	 * @param image the Image to get scaled
	 * @param resize2height in pixel
	 * @return The scaled image
	 */
	public static ImageIcon getScaledImageIcon(final Image image, final int resize2height) {
		// The width keeps the aspect ratio. Multiplying before dividing truncates only once: an
		// 800x600 image at height 48 gives 48*800/600 = 64. A height of 0 throws
		// ArithmeticException.
		int resizedWidth = resize2height * image.getWidth(null) / image.getHeight(null);
		Image scaledImage = image.getScaledInstance(resizedWidth, resize2height, Image.SCALE_SMOOTH);
		return new ImageIcon(scaledImage);
	}

	/**
	 * Check if {@link RuntimeActivitySetStep} is interruptable
	 * <br><br>
	 * This method checks if the {@link RuntimeActivitySetStep} is interruptable
	 * (see MESUdsProposals). As default all {@link RuntimeActivitySetStep} which
	 * have not set the Interruptable-UDA are assumed as interruptable. Only the
	 * explicit setting of Interruptable-UDA (value not equal 1) to
	 * RuntimeActivitySetStep} will cause its not interruptable.
	 * 
	 * @param step The {@link RuntimeActivitySetStep}
	 * @return True if {@link RuntimeActivitySetStep} interruptable otherwise false
	 */
	public static boolean isInterruptable(final RuntimeActivitySetStep step) {
		boolean interruptableStep = true;
		if (step != null) {
			Long interruptable = MESNamedUDAActivitySetStep.getIsInteruptable(step.getActivitySetStep());
			if ((interruptable != null) && (interruptable.intValue() != 1)) {
				interruptableStep = false;
			}
		}
		return interruptableStep;
	}

	/**
	 * Check if {@link RuntimeActivitySetStep} is cancelable
	 * <br><br>
	 * This method checks if the {@link RuntimeActivitySetStep} is cancelable
	 * (see MESUdsProposals). As default all {@link RuntimeActivitySetStep} which
	 * have not set the CancelPossible-UDA are assumed as cancelable. Only the
	 * explicit setting of CancelPossible-UDA (value not equal 1) to
	 * RuntimeActivitySetStep} will cause its not cancelable.
	 * 
	 * @param step The {@link RuntimeActivitySetStep}
	 * @return True if {@link RuntimeActivitySetStep} cancelable otherwise false
	 */
	public static boolean isCancelPossible(final RuntimeActivitySetStep step) {
		boolean cancelableStep = true;
		if (step != null) {
			Long cancelPossible = MESNamedUDAActivitySetStep.getIsCancelPossible(step.getActivitySetStep());
			if ((cancelPossible != null) && (cancelPossible.intValue() != 1)) {
				cancelableStep = false;
			}
		}
		return cancelableStep;
	}
	
	/**
	 * Tests, whether a list of Keyed elemtents contains an element with the same key as another element.
	 * @param list A list of keyed elements
	 * @param testElement Another keyed element
	 * @return True, if the list contains any element with the same key as the second element.
	 */
	public static boolean listContainsElementWithSameKey(final List<? extends Keyed> list, final Keyed testElement) {
		for (Keyed element : list) {
			if (element.getKey() == testElement.getKey()) {
				return true;
			}
		}
		return false;
	}
	
	/**
	 * Tests, whether a list of Keyed elemtents contains an element with the given key.
	 * @param list A list of keyed elements
	 * @param key The key to look for
	 * @return True, if the list contains any element with the given key.
	 */
	public static boolean listContainsElementKey(final List<? extends Keyed> list, final Long key) {
		for (Keyed element : list) {
			if (element.getKey() == key) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Tests, whether a list of activity sets contains an AS with the given name.
	 * @param list A list of ActivitySet elements
	 * @param activitySetName The name of the AS to check for
	 * @return True, if the list contains any element with the same name as the parameter.
	 */
	public static boolean activitySetListContainsActivitySet(final List<ActivitySet> list, final String activitySetName) {
		for (ActivitySet element : list) {
			if (element.getName().equals(activitySetName)) {
				return true;
			}
		}
		return false;
	}
	
	/**
	 * Returns the root activity set container of the runtime activity set of the given runtime activity set step
	 * @param rStep the runtime activity set step whose root container is returned
	 * @return
	 */
	public static ActivitySetContainer getRootContainer(final RuntimeActivitySetStep rStep) {
		return getRootContainer(rStep.getRuntimeActivitySet().getParentContainer());
	}
	
	/**
	 * Returns the root runtime activity set of a runtime activity set step
	 * 
	 * @param runtimeActivitySetStep The runtime activity set step
	 */
	public static RuntimeActivitySet getRootRuntimeActivitySet(final RuntimeActivitySetStep runtimeActivitySetStep) {
		
		if (runtimeActivitySetStep == null) {
			return null;
		}
		RuntimeActivitySet actActivitySet = runtimeActivitySetStep.getRuntimeActivitySet();
		// The parent container of every set in the chain must not be null. A null parent runtime
		// step marks the root.
		RuntimeActivitySetStep parentStep = actActivitySet.getParentContainer().getParentRuntimeStep();
		if (parentStep == null) {
			return actActivitySet;
		}
		return getRootRuntimeActivitySet(parentStep);
	}
	
	/**
	 * Retrieves the current running root activity in the production execution client
	 * @return A runtime activity set.
	 */
	public static RuntimeActivitySet getCurrentRootRuntimeActivitySet() {		
		return ServiceFactory.getService(IProductionExecutionClient.class).getCurrentRootRuntimeActivitySet();	
	}
	
	/** 
	 * Retrieves the current running root activity in the production execution client
	 * @return A runtime activity set step.
	 */
	public static RuntimeActivitySetStep getCurrentRootRuntimeActivitySetStep() {
		RuntimeActivitySet actualRuntimeActivitySet = getCurrentRootRuntimeActivitySet();
		if (actualRuntimeActivitySet == null) {
			return null;
		}
		List steps = actualRuntimeActivitySet.getActiveSteps();
		if (steps.isEmpty()) {
			return null;
		}
		// When several steps are active, only the first is returned.
		return (RuntimeActivitySetStep) steps.get(0);
	}
	
	/**
	 * Retrieves the root activity set of a given {@link ActivitySetContainer} instance.
	 * @param container
	 * @return
	 */
	public static ActivitySetContainer getRootContainer(final ActivitySetContainer container) {
		if (container == null) {
			return null;
		}
		ActivitySetContainer rootContainer = container;
		// Each parent step's runtime set must have a parent container. getParentContainer()
		// returns null otherwise, and isRootContainer(null) is false.
		while (!isRootContainer(rootContainer)) {
			rootContainer = getParentContainer(rootContainer);
		}
		return rootContainer;
	}
	
	/**
	 * Returns the parent activity set container of the runtime activity set of the given runtime activity set step
	 * @param rStep the runtime activity set step which's runtime activity set's parent container is returned
	 * @return
	 */
	public static ActivitySetContainer getParentContainer(final RuntimeActivitySetStep rStep) {
		return rStep.getRuntimeActivitySet().getParentContainer();
	}
	
	/**
	 * Retrieves the parent activity set container of a {@link ActivitySetContainer} instance.
	 * @param container
	 * @return
	 */
	public static ActivitySetContainer getParentContainer(final ActivitySetContainer container) {
		if ((container == null) || isRootContainer(container)) {
			return null;
		}
		RuntimeActivitySetStep parentRuntimeActivitySetStep = container.getParentRuntimeStep();
		ActivitySetContainer parentContainer = parentRuntimeActivitySetStep.getRuntimeActivitySet().getParentContainer();
		return parentContainer;
	}
	
	/**
	 * Returns true, when an {@link ActivitySetContainer} instance is a root container.
	 * @param container
	 * @return
	 */
	public static boolean isRootContainer(final ActivitySetContainer container) {
		return ((container != null) && (container.getParentRuntimeStep() == null) ? true : false);
	}
	
	/**
	 * Returns the namespace path
	 * @param container
	 * @return
	 */
	public static List<ActivitySetContainer> getNamespacePath(final ActivitySetContainer container) {
		// The result starts at the root container and ends with the given container. A null
		// container gives an empty list.
		LinkedList<ActivitySetContainer> namespacePath = new LinkedList<>();
		ActivitySetContainer runningContainer = container; 
		while (runningContainer != null) {
			namespacePath.addFirst(runningContainer);
			runningContainer = ActivitySetHelper.getParentContainer(runningContainer);
		}
		return namespacePath;
	}
	

	public static boolean hasBack(final RuntimeActivitySetStep rStep) {
		return (findBackActivitySetContainer(rStep) != null);
	}
	
	/**
	 * Returns the parent activity set container of the runtime activity set of the
	 * runtime activity set step if the runtime activity set step has an outgoing back transition,
	 * otherwise null
	 * @param rStep The step to retrieve a suitable back transition
	 * @return
	 */
	public static ActivitySetContainer findBackActivitySetContainer(final RuntimeActivitySetStep rStep) {
		// This method has a side effect: it sets the static field backTrans. fireBackTransition()
		// reads that field right after calling it, and hasBack() also overwrites it.
		if (null == rStep) {
			return null;
		}
		ActivitySetStep step = rStep.getActivitySetStep();
		ActivitySet as = step.getParent();
		Vector<ActivitySetTransition> transitions = as.getOutgoingTransitions(step);
		Iterator<ActivitySetTransition> it = transitions.iterator();
		while (it.hasNext()) {
			ActivitySetTransition luTran = it.next();
			if (isBackTransition(luTran)) {
				List<?> outgoingSteps = as.getOutgoingSteps(luTran);
				
				// When the BACK transition leads only to this set's terminal step, the back leaves
				// the nested set. The search then continues from the step in the enclosing set
				// that runs this set. The terminal step is compared by identity.
				if ((outgoingSteps.size() == 1) && (as.getTerminalStep() == outgoingSteps.get(0))) {
					// if this is a back from a nested activity set to a step in an outer activity set,
					// take the outer activity set step again and check it:
					ActivitySetContainer parent = getParentContainer(rStep);
					if (null == parent) {
						return null;
					}
					return findBackActivitySetContainer(parent.getParentRuntimeStep());
				}
				backTrans = luTran;
				return getParentContainer(rStep);
			}
		}
		backTrans = null;
		return null;
	}
	
	public static ActivitySetTransition getRememberedBackTransition() {
		return backTrans;
	}
	
	
	/**
	 * Retrieve a back transition if it exists, null otherwise
	 * @param step
	 * @return the back transition of a step
	 */
	public static ActivitySetTransition getBackTransition(final ActivitySetStep step) {
		if (null == step) {
			return null;
		}
		ActivitySet as = step.getParent();
		Vector<ActivitySetTransition> transitions = as.getOutgoingTransitions(step);
		Iterator<ActivitySetTransition> it = transitions.iterator();
		while (it.hasNext()) {
			ActivitySetTransition luTran = it.next();
			if (isBackTransition(luTran)) {
				return luTran;				
			}
		}
		return null;
	}
	
	/**
	 * Checks for allowed transitions on a runtime activity set step to be send back to the PEC Controller 
	 * via the stateChanged() method.
	 * 
	 * @param runtimeActivitySetStep The runtime activity set step to check the allowed transitions for
	 * @return The transitions or empty list.
	 */
	public static List<String> checkBackTransitions(final RuntimeActivitySetStep runtimeActivitySetStep) {
		// The UDA holds transition GUIDs separated by ';'. A transition is kept when its target
		// steps include this step's definition, and it is returned with a ';' in front. For
		// example, "g1;g2" with only g2 pointing at the step gives [";g2"]. The step must have a
		// parent container.
		List<String> transitions = new ArrayList<>();
		// Note: For hierarchical activity sets we have to get the transitions from the parent
		ActivitySetContainer container = getParentContainer(runtimeActivitySetStep);
		ActivitySet actualActivitySet = container.getActivitySet();
		String transitionList = MESNamedUDARuntimeActivitySet.getBackTransitionList(container.getRuntimeActivitySet());
		if (transitionList != null) {
			StringTokenizer st = new StringTokenizer(transitionList, ";");
			while (st.hasMoreElements()) {
				String transitionName = (String) st.nextElement();
				ActivitySetTransition transition = actualActivitySet.getTransitionByGuid(transitionName);
				List outgoingSteps = actualActivitySet.getOutgoingSteps(transition);
				if (outgoingSteps.contains(runtimeActivitySetStep.getActivitySetStep())) {
					transitions.add(";" + transitionName);
				}
			}
		}
		return transitions;
	}
	
	/**
	 * Fires a back transition if it exists, otherwise nothing happens
	 * @param currentStep the step that has a back transition to some earlier point in the model
	 */
	public static void fireBackTransition(final RuntimeActivitySetStep currentStep) {
		// A back transition is only fired for steps whose activity container is an
		// ActivityControl. The transition used is the one remembered by
		// findBackActivitySetContainer() just above.
		if (getActivityControl(currentStep) != null) {
			ActivitySetContainer backContainer = findBackActivitySetContainer(currentStep);
			if ((null != backContainer) && (null != backTrans)) {
				backContainer.forcePreparation(backTrans);
			}
		}
	}
	
	public static ActivityControl getActivityControl(final RuntimeActivitySetStep rStep) {
		if (rStep == null) {
			return null;
		}
		IActivity controlBarForm = rStep.getActivityContainer();
		if (controlBarForm instanceof ActivityControl) {
			return (ActivityControl) controlBarForm;
		}
		return null;
	}
	
	/**
	 * Only completed (2) steps are left out. Aborted (9) steps are still returned, so callers
	 * filter them themselves.
	 */
	public static List<RuntimeActivitySetStep> getRunningSteps(RuntimeActivitySet runtimeActivitySet) {
		List<RuntimeActivitySetStep> res = new ArrayList<>();
		
		for (RuntimeActivitySetStep step : runtimeActivitySet.getActiveSteps()){
			if (step.getState() != 2) { // not completed
				res.add(step);
			}
		}
		
		return res;
	}
	
	
	public static void startActivitySetSynchronous(final ActivitySetContainer asContainer) throws MESException {
		
		int persistentState = asContainer.getRuntimeActivitySet().getPersistentState();
		
		// State 1 (running) goes through recovery as well, like held, holding and restarting. Any
		// other state, such as completed, is rejected.
		switch (persistentState) {
			case 0: // initial call - activity set was never started before
				startActivitySet(asContainer);
				break;
			case 4: // held - recovery
			case 3: // holding - recovery
			case 1: // running - activity set was started by a different thread, and just wait that is was started
			case 5: // restarting - recovery
				recoverAndRestartActivitySet(asContainer, persistentState);
				break;
			default: 
				throw new IllegalStateException("Activity set could not be started or recovered because it was in an unexpected state: " + persistentState);
		}
	}
	
	/**
	 * The child listeners are built before activityRestart() is called, so that no state change of
	 * a child is missed. Only non-aborted running steps whose activity container is an
	 * ActivitySetContainer are awaited. The parent is awaited first and then each child
	 * in turn, and each wait can take up to one minute.
	 */
	public static void restartActivitySetAndChildrenSynchronous(final ActivitySetContainer asContainer) throws MESException {
		
		WaitStateListener waitStartStateListener = new WaitStateListener(asContainer, 1);

		List<WaitStateListener> waitStartStateListeners = new ArrayList<>();

		for (RuntimeActivitySetStep runtimeActivitySetStep : ActivitySetHelper.getRunningSteps(asContainer.getRuntimeActivitySet())) {
			if (runtimeActivitySetStep.getState() == 9){ // can not restart an aborted set
				continue;
			}
			if (runtimeActivitySetStep.getActivityContainer() instanceof ActivitySetContainer) {
				ActivitySetContainer runningActivitySetContainer = (ActivitySetContainer) runtimeActivitySetStep.getActivityContainer();
				waitStartStateListeners.add(new WaitStateListener(runningActivitySetContainer, 1));
			}
		}

		boolean restarted = asContainer.activityRestart();

		if (!restarted) {
			reportError("Activity set restart failed. Activity set: " + asContainer.getActivitySet());
		}

		waitForRunningState(waitStartStateListener, asContainer);
		
		for (WaitStateListener waitStartStateListenerLu : waitStartStateListeners) {
			waitForRunningState(waitStartStateListenerLu, waitStartStateListenerLu.asContainer);
		}

	}

	private static void waitForRunningState(final WaitStateListener waitStartStateListener, final ActivitySetContainer asContainer) throws MESException {
		if (!waitStartStateListener.await()) {
			reportError("Activity set did not go to running state after restart. Activity set: "
					+ asContainer.getActivitySet());
		}
	}

	private static void startActivitySet(final ActivitySetContainer asContainer) throws MESException {
		WaitStateListener waitStartStateListener = new WaitStateListener(asContainer, 1);

		boolean started = asContainer.activityStart();

		if (!started) {
			reportError("Activity set start failed. Activity set: " + asContainer.getActivitySet());
		}
		if (!waitStartStateListener.await()) {
			reportError("Activity set did not go to running state after start. Activity set: "
					+ asContainer.getActivitySet());
		}
	}

	/**
	 * Set the terminal state synchronous for a activity set container. Like stopped, completed, aborted, held.
	 * 
	 * @param asContainer Activity set container
	 * @param terminalASState Terminal state to set
	 * @throws MESException Exception
	 */
	public static void terminateActivitySetSynchronous(final ActivitySetContainer asContainer, final int terminalASState)
			throws MESException {
		switch (terminalASState) {
			case 4: // held
				activityHoldAndTerminateThreads(asContainer);
				break;
			case 2: // completed
				completeActivitySetSynchronous(asContainer);
				break;
			case 9: // aborted
				abortActivitySetSynchronous(asContainer);
				break;
			case 7: // stopped
				stopActivitySetAndChildrenSynchronous(asContainer);
				break;
			default:
				throw new MESRuntimeException("Unsupported terminal state " + terminalASState);
		}
	}

	/**
	 * Holding does not end the set's threads by itself. Without thread pooling, the set and its
	 * child sets are stopped after the held state is reached, with persistence type 1.
	 */
	private static void activityHoldAndTerminateThreads(final ActivitySetContainer holdingASContainer) throws MESException {
		WaitStateListener waitHeldStateListener = new WaitStateListener(holdingASContainer, 4);
		holdingASContainer.activityHold();
		
		if (!waitHeldStateListener.await()) {
			reportError("Activity set did not go to held state or did not change the state persistently after stopping. Activity set: "
					+ holdingASContainer.getActivitySet());
		}
		
		if (ActivitySetContainerWithThreadPool.useThreadPooling()) {
			LOGGER.debug("Thread pooling enabled. We do not need to free the threads");
			return;
		}

		RuntimeActivitySet runtimeActivitySet = holdingASContainer.getRuntimeActivitySet();
		int originalPersistenceType = runtimeActivitySet.getPersistenceType();
		//We change the persistent type of the activity to volatile to stop the activity set.
		DRuntimeActivitySet dRuntimeActivitySet = (DRuntimeActivitySet) ReflectionUtility.getFieldValue(
				runtimeActivitySet, "dRuntimeActivitySet");
		// The finally block restores the original persistence type even when stopping throws.
		try {
			dRuntimeActivitySet.setPersistenceType(1);
			stopActivitySetAndChildrenSynchronous(holdingASContainer);
		} finally {
			dRuntimeActivitySet.setPersistenceType(originalPersistenceType);
		}
	}
	
	/**
	 * Convenience method for <code>activityAbort</code> & wait for the aborted state
	 * 
	 * @throws MESException
	 */
	public static void abortActivitySetSynchronous(final ActivitySetContainer asContainer) throws MESException {
		WaitStateListener waitAbortStateListener = new WaitStateListener(asContainer, 9);

		boolean abortStarted = asContainer.activityAbort();	
		if (!abortStarted) {
			reportError("Activity set abort() failed. Activity set: " + asContainer.getActivitySet());
		}

		if (!waitAbortStateListener.await()) {
			reportError("Activity set did not go to aborted state after aborting. Activity set: "
					+ asContainer.getActivitySet());
		}
		LOGGER.debug("Activity set has state aborted");
	}
	/**
	 * Convenience method for <code>activityReset</code>
	 * 
	 * @throws MESException
	 */
	public static void resetActivitySet(final ActivitySetContainer asContainer) throws MESException {
		 
		// Reset is not awaited. Success only means the reset call returned true.
		boolean resetStarted = asContainer.activityReset();
		if (resetStarted) {
		LOGGER.debug("Activity set has state Idle");
		}else{
		reportError("Activity set reset() failed. Activity set: " + asContainer.getActivitySet());
		}
	}
	/**
	 * Convenience method for <code>activityStop</code> & wait for the stopped state
	 * 
	 * @throws MESException
	 */
	public static void stopActivitySetSynchronous(final ActivitySetContainer asContainer) throws MESException {
		 
		WaitStateListener waitStopStateListener = new WaitStateListener(asContainer, 7);

		boolean stopStarted = asContainer.activityStop();
		if (!stopStarted) {
			reportError("Activity set stop() failed. Activity set: " + asContainer.getActivitySet());
		}

		if (!waitStopStateListener.await()) {
			reportError("Activity set did not go to stopped state after stopping. Activity set: "
					+ asContainer.getActivitySet());
		}

		LOGGER.debug("Activity set has state stopped");
	}

	/**
	 * Stops the activity set together with the activity sets of its running steps synchronously.
	 * Convenience method for <code>activityStop</code> & wait for the stopped state
	 */
	public static void stopActivitySetAndChildrenSynchronous(final ActivitySetContainer asContainer) throws MESException {
		// Only child steps whose container is an ActivitySetContainer get a listener. Aborted (9)
		// children are skipped, and completed (2) ones are already left out by getRunningSteps().
		WaitStateListener waitStopStateListener = new WaitStateListener(asContainer, 7);
		List<WaitStateListener> waitStopStateListeners = new ArrayList<>();

		for (RuntimeActivitySetStep runtimeActivitySetStep : ActivitySetHelper.getRunningSteps(asContainer.getRuntimeActivitySet())) {
			if (runtimeActivitySetStep.getState() == 9) { // do not stop if aborted
				continue;
			}
			if (runtimeActivitySetStep.getActivityContainer() instanceof ActivitySetContainer) {
				ActivitySetContainer runningActivitySetContainer = (ActivitySetContainer) runtimeActivitySetStep
						.getActivityContainer();
				waitStopStateListeners.add(new WaitStateListener(runningActivitySetContainer, 7));				
			}
		}
		
		boolean stopStarted = asContainer.activityStop();
		if (!stopStarted) {
			reportError("Activity set stop() failed. Activity set: " + asContainer.getActivitySet());
		}

		if (!waitStopStateListener.await()) {
			reportError("Activity set did not go to stopped state after stopping. Activity set: "
					+ asContainer.getActivitySet());
		}

		for (WaitStateListener waitStopStateListenerLu : waitStopStateListeners) {
			if (!waitStopStateListenerLu.await()) {
				reportError("Activity set did not go to stopped state after stopping. Activity set: "
						+ waitStopStateListenerLu.asContainer.getActivitySet());
			}
		}

		LOGGER.debug("Activity set has state stopped");
	}

	/**
	 * This only signals completed (2) through stateChanged(). Unlike the other terminal states, it
	 * does not wait for the persistent state.
	 */
	public static void completeActivitySetSynchronous(final ActivitySetContainer asContainer) throws MESException {

		asContainer.stateChanged(2, new Response());

		LOGGER.debug("Activity set has state complete");
	}

	/**
	 * Recovery is expected to leave the set in held (4). The set is then restarted and must reach
	 * running (1). If any step fails or times out, reportError() throws.
	 */
	private static void recoverAndRestartActivitySet(final ActivitySetContainer asContainer, final int currentState) throws MESException {

		if ((currentState == 3) || (currentState == 5)) {
			LOGGER.info("Recovering activity set from a transient state: " + currentState + ". Activity set: "
					+ asContainer.getActivitySet());
		}

		WaitStateListener waitHeldStateListener = new WaitStateListener(asContainer, 4);

		boolean recovered = asContainer.activityRecover(PCContext.getEnvironment(), currentState);
		if (!recovered) {
			reportError("Activity set recover failed. Activity set: " + asContainer.getActivitySet());
		}

		if (!waitHeldStateListener.await()) {
			reportError("Activity set did not go to held state after recover. Activity set: "
					+ asContainer.getActivitySet());
		}

		RuntimeActivitySet runtimeActivitySet = asContainer.getRuntimeActivitySet();
		int originalPersistenceType = runtimeActivitySet.getPersistenceType();	
		//We change the persistent type of the activity to volatile before we restart the set
		DRuntimeActivitySet dRuntimeActivitySet = (DRuntimeActivitySet) ReflectionUtility.getFieldValue(
				runtimeActivitySet, "dRuntimeActivitySet");
		// From here until the first persistentState change, the set runs with persistence type 1.
		// The change goes through the field named "dRuntimeActivitySet" by reflection, so renaming
		// that field breaks this method and activityHoldAndTerminateThreads().
		dRuntimeActivitySet.setPersistenceType(1);

		// This is a one-shot listener. On the first persistentState change after the switch, it
		// removes itself and restores the original persistence type.
		runtimeActivitySet.addPropertyChangeListener(new PropertyChangeListener() {				
			@Override
			public void propertyChange(final PropertyChangeEvent evt) {
				if ("persistentState".equals(evt.getPropertyName())) {				
					asContainer.getRuntimeActivitySet().removePropertyChangeListener(this);
					dRuntimeActivitySet.setPersistenceType(originalPersistenceType);				
				}
			}
		});
				
		WaitStateListener waitStartStateListener = new WaitStateListener(asContainer, 1);

		// The finally block restores the original persistence type when the listener above has not
		// already done so. It also reports an error in that case, because that means no
		// persistentState change was seen.
		try {
			boolean restarted = asContainer.activityRestart();
			if (!restarted) {
				reportError("Activity set restart failed. Activity set: " + asContainer.getActivitySet());

			}
			waitForRunningState(waitStartStateListener, asContainer);
		} finally { // make sure the persistence type is reset to the type it had before

			if (dRuntimeActivitySet.getPersistenceType() != originalPersistenceType) {
				dRuntimeActivitySet.setPersistenceType(originalPersistenceType);
				reportError("The persistence type of the runtime activity set was not set back to "
						+ originalPersistenceType + ", but remained " + dRuntimeActivitySet.getPersistenceType() + ". Activity set: "
						+ asContainer.getActivitySet());
			}

		}
	}
	
	/**
	 * This always throws, so nothing after it in a failing branch runs.
	 */
	private static void reportError(final String errorMessage) throws MESException {
		LOGGER.error(errorMessage);
		throw new MESException(errorMessage);
	}

	public static boolean isLegacy(final RuntimeActivitySetStep rass) {
		// Any container that is not a ControlBarFormActivity counts as legacy, and that includes a
		// null container.
		return !(rass.getActivityContainer() instanceof ControlBarFormActivity);
	}

	
	public static ActivitySetContainer createActivitySetContainer(final ActivitySet activitySet) {
		// The thread-pooling flag picks the container subclass, so both overloads create the same
		// kind of container as the rest of the client.
		if (ActivitySetContainerWithThreadPool.useThreadPooling()) {
			LOGGER.debug("Created ActivitySetContainerWithThreadPool for ActivitySet " + activitySet);
			return new ActivitySetContainerWithThreadPool(activitySet);
		}
		LOGGER.debug("Created ActivitySetContainer for ActivitySet " + activitySet);
		return new ActivitySetContainer(activitySet);			
	}
	
	public static ActivitySetContainer createActivitySetContainer(final RuntimeActivitySet runtimeActivitySet) {
		if (ActivitySetContainerWithThreadPool.useThreadPooling()) {		
			LOGGER.debug("Created ActivitySetContainerWithThreadPool for RuntimeActivitySet " + runtimeActivitySet);
			return new ActivitySetContainerWithThreadPool(runtimeActivitySet);
		}
		LOGGER.debug("Created ActivitySetContainer for RuntimeActivitySet " + runtimeActivitySet);
		return new ActivitySetContainer(runtimeActivitySet);			
	}
	
	/**
	 * Blocks a caller until the runtime activity set of one container reports a given persistent
	 * state, or until one minute has passed. Each instance is used for a single wait. The listener
	 * is removed after a match, after a timeout and after an interrupt.
	 */
	private static class WaitStateListener  implements PropertyChangeListener {
		
		private final ActivitySetContainer asContainer;
		private final int desiredAsState;
		private final CountDownLatch waitForState;
		
		/**
		 * The listener is registered here in the constructor, so callers create it before they
		 * trigger the state change. A change that fires during activityStart(), activityStop() and
		 * similar calls is then still caught.
		 */
		public WaitStateListener(final ActivitySetContainer activitySetContainer, final int desiredState) {
			this.asContainer = activitySetContainer;
			this.desiredAsState = desiredState;
			this.waitForState = new CountDownLatch(1);
			this.asContainer.getRuntimeActivitySet().addPropertyChangeListener(this);
		}

		/**
		 * The state is checked directly before waiting. This covers a set that already had the
		 * desired state before any change event was fired. Calling countDown() on a latch that is
		 * already at zero does nothing, so a match here and in propertyChange() together is
		 * harmless.
		 */
		public boolean await() {	
			// check if state has been changed in the meantime, so we do not need to wait
			if (asContainer.getRuntimeActivitySet().getPersistentState() == desiredAsState) {
				removePropertyChangeListener();
				waitForState.countDown();
			}
			return waitForLatch(waitForState);
		}

		/**
		 * Returns true only if the latch reached zero within one minute. A timeout returns false.
		 * An interrupt also returns false, and the thread's interrupt flag is restored so callers
		 * further up can still see it.
		 */
		private boolean waitForLatch(final CountDownLatch theLatch) {
			try {
				return theLatch.await(1, TimeUnit.MINUTES);
			} catch (InterruptedException e) {
				LOGGER.error(getInterruptedExceptionLoggerString(), e);
				Thread.currentThread().interrupt();
				return false;
			} finally {
				removePropertyChangeListener();
			}
		}

		private void removePropertyChangeListener() {
			RuntimeActivitySet runtimeActivitySet = asContainer.getRuntimeActivitySet();
			if (runtimeActivitySet != null) {
				runtimeActivitySet.removePropertyChangeListener(this);
			}
		}

		private String getInterruptedExceptionLoggerString() {
			return "Interrupted while waiting for the runtime activity set changes the state persistent to desired state: "
					+ desiredAsState + ". Current state was: " + asContainer.getRuntimeActivitySet().getPersistentState();
		}

		@Override
		public void propertyChange(final PropertyChangeEvent evt) {
			// The desired state is boxed to an Integer for equals(). The event only counts when
			// its new value is an Integer with the same number; any other property name is
			// ignored.
			if (("persistentState".equals(evt.getPropertyName()))
					&& ((evt.getNewValue().equals(desiredAsState)))) { // get sure we get called
				// only for correct state
				removePropertyChangeListener();
				waitForState.countDown();
			}
		}
	}

}
