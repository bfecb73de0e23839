/*
 * Models an object that has a finite state machine and keeps the current state's valid transitions
 * in a cache keyed by localized name. The cache is filled on first request and cleared by refresh.
 * Applying a transition hands off to the subclass's applyStatusTransitionExc and wraps the outcome
 * in a Response. response2Msg turns a transition result into localized messages, one per state
 * change of this object's relationship. The listener from
 * createPropertyChangeEventFiringTransitionListener records the old state and transition names
 * when it is built, then refreshes and fires property changes once the transition is done.
 */
package com.talvaria.mes.clientfw.pmc.ifc.model;

import com.datasweep.compatibility.client.ClassUtility;
import com.datasweep.compatibility.client.Keyed;
import com.datasweep.compatibility.client.ObjectState;
import com.datasweep.compatibility.client.ObjectStateHistory;
import com.datasweep.compatibility.client.Response;
import com.datasweep.compatibility.client.State;
import com.datasweep.compatibility.client.Transition;
import com.datasweep.compatibility.client.TransitionInfo;
import com.datasweep.compatibility.client.TransitionReturnData;
import com.datasweep.compatibility.event.ITransitionEventListener;
import com.datasweep.compatibility.event.PostTransitionEvent;
import com.datasweep.compatibility.event.PreTransitionEvent;
import com.talvaria.mes.commons.base.ifc.exceptions.MESTransitionFailedException;
import com.talvaria.mes.commons.base.ifc.exceptions.ResponseHelper;
import com.talvaria.mes.commons.base.ifc.i18n.I18nMessageUtility;
import com.talvaria.mes.commons.base.ifc.services.ServiceFactory;
import com.talvaria.mes.commons.base.ifc.utility.ExtendedBeanUtility;
import com.talvaria.mes.commons.deviation.ifc.IESignatureExecutor;
import com.talvaria.mes.commons.deviation.ifc.IESignatureService;
import com.talvaria.mes.commons.deviation.ifc.IMESSignature;

import java.beans.PropertyChangeSupport;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.Vector;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * The abstract form for a model which has a state model.
 *
 */
public abstract class AbstractIntermediateObjectWithState extends BasicModel implements IIntermediateObjectWithState {
  private final static Log LOGGER = LogFactory.getLog(AbstractIntermediateObjectWithState.class);

  private static final String TRANSITION_INFO_MSG_ID = "transitionInfo_Msg";
  /**
   * Null means not loaded yet. Keys are localized names, so two transitions with the same
   * localized name collapse into one entry, and the later one from the FSM wins.
   */
  private Map<String, Transition> transitions;


  public AbstractIntermediateObjectWithState() {
  }

  @Override
  public String getRelationShipName() {
    // Precondition: getCurrentState must return a non-null state here.
    return getCurrentState().getRelationshipName();
  }


  @Override
  public String getLocalizedCurrentStateName() {
    ObjectState currentState = getCurrentState();
    if (currentState == null) {
      return null;
    }
    return currentState.getState().getLocalizedName();
  }


  /**
   * Hook that filters the transitions offered for the object in view. This default accepts each
   * transition, and subclasses override it to hide some.
   */
  protected boolean isTransitionEnabled(Transition pTransition) {
    return true;
  }


  /**
   * Returns true when at least one transition is cached. If there is no current state it returns
   * false and leaves the cache untouched.
   */
  protected boolean getTransitionsFromFSM(boolean pIsActualObjectInView) {
    ObjectState objectState = getCurrentState();
    if (objectState == null) {
      return false;
    }
    // Once filled, the cache is reused whatever pIsActualObjectInView is, until
    // clearTransitionCache runs, so the first call decides which filter applies.
    if (transitions != null) {
      return transitions.size() > 0;
    }

    transitions = new HashMap<>();
    for (Object obj : objectState.getState().getValidTransitions()) {
      Transition trans = (Transition) obj;
      // Example: a state with three valid transitions, one of which isTransitionEnabled rejects,
      // gives a map of size 2 and a result of true. With the flag false, no filtering happens.
      if (!pIsActualObjectInView || isTransitionEnabled(trans)) {
        transitions.put(trans.getLocalizedName(), trans);
      }
    }
    return transitions.size() > 0;
  }


  @Override
  public Transition[] getTransitionObjects() {
    // Callers get an empty array, never null, when there is no current state or no transition.
    if (!getTransitionsFromFSM(true)) {
      return new Transition[0];
    }
    // Order follows HashMap iteration, not the order of the FSM.
    Collection<Transition> col = transitions.values();
    return col.toArray(new Transition[col.size()]);
  }


  @Override
  public String[] getLocalizedTransitionNames() {
    if (!getTransitionsFromFSM(true)) {
      return new String[0];
    }
    // Keys are the localized names that getTransitionsFromFSM stored.
    Set<String> set = transitions.keySet();
    return set.toArray(new String[set.size()]);
  }


  private void clearTransitionCache() {
    // The next getTransitionsFromFSM call rebuilds the cache from the then current state.
    transitions = null;
  }


  protected abstract Keyed getAffectedKeyed();


  @Override
  public Keyed getLockableKeyed() {
    // The object to lock is the same Keyed that the subclass reports as affected.
    return getAffectedKeyed();
  }


  @Override
  public final Response apply(Transition transition, boolean validityTest) {
    return apply(transition, validityTest, null);
  }


  @Override
  public final Response apply(Transition transition, boolean validityTest, IESignatureExecutor signatureExecutor) {
    // Only the transition's internal name is passed on, and the subclass resolves it again.
    return applyStatusTransition(transition.getName(), validityTest, signatureExecutor);
  }


  /**
   * Change the status and wrap the result or the failure into a response.
   */
  private Response applyStatusTransition(String pTransitionName, boolean pValidityTest, IESignatureExecutor pESigExecutorOrNull) {
    try {
      // A MESTransitionFailedException becomes its own error response, so callers get a Response.
      // Other exceptions still propagate.
      TransitionReturnData result = applyStatusTransitionExc(pTransitionName, pValidityTest, pESigExecutorOrNull);
      return ResponseHelper.createOkResponseWithResult(result);
    }
    catch (MESTransitionFailedException e) {
      return e.toResponse();
    }
  }


  /**
   * Change the status.
   */
  public abstract TransitionReturnData applyStatusTransitionExc(String pTransitionName, boolean pValidityTest, IESignatureExecutor pESigExecutorOrNull) throws MESTransitionFailedException;


  @Override
  public PropertyChangeSupport getPropertyChangeSupport() {
    // pcs is the support instance inherited from BasicModel.
    return pcs;
  }


  @Override
  public boolean refresh() {
    // Only the transition cache is cleared, and the result is always true.
    clearTransitionCache();
    return true;
  }


  @Override
  public Collection<ObjectHistoryStatusModel> fillObjectStatusHistory(Collection<ObjectStateHistory> aHistory) {

    // One model per history entry, in input order.
    Collection<ObjectHistoryStatusModel> result = new ArrayList<ObjectHistoryStatusModel>(aHistory.size());
    IESignatureService esigService = ServiceFactory.getService(IESignatureService.class);
    for (ObjectStateHistory history : aHistory) {
      List<IMESSignature> eSignatureList = (List<IMESSignature>) esigService.getESignatureListForContext(history, false);
      // With no e-signature the entry gets a plain model. With several, the first is used and an
      // error is logged.
      if (eSignatureList.isEmpty()) {
        result.add(new ObjectHistoryStatusModel(history));
      }
      else {
        result.add(new ObjectHistoryStatusModel(history, eSignatureList.get(0)));
        if (eSignatureList.size() > 1) {
          LOGGER.error("Found more than 1 signature for ObjectStateHistory entity:" + history + ". Using first one.");
        }
      }
    }
    return result;
  }


  @Override
  public String getUniqueDisplayName() {
    return getName();
  }


  @Override
  public String getType() {
    // The type label comes from the pmc_FSM bundle, using the subclass's message id.
    return I18nMessageUtility.getLocalizedMessage("pmc_FSM", getTypeMsgID());
  }


  protected void refreshPropagatedStates(TransitionReturnData aTransitionReturnData) {
    // to be overriden (optional)
  }


  @Override
  public Collection<String> response2Msg(Response aResponse) {
    // For a transition result, propagated states are refreshed first, then messages are built only
    // for this object's relationship.
    if (aResponse.getResult() instanceof TransitionReturnData) {
      refreshPropagatedStates((TransitionReturnData) aResponse.getResult());
      return response2Msg((TransitionReturnData) aResponse.getResult(), getRelationShipName());
    }
    else if (aResponse.isError()) {
      com.datasweep.compatibility.client.Error error = aResponse.getErrors()[0];
      // Only the first error is used. For message id "0050" its first argument is the text itself,
      // otherwise the formatted error message.
      if ("0050".equals(error.getMessageId())) {
        return Arrays.asList(error.getArguments()[0]);
      }
      else {
        return Arrays.asList(error.getFormatErrorMessage());
      }
    }
    // A response with neither transition data nor errors yields an empty list.
    return Collections.emptyList();
  }

  public static Collection<String> response2Msg(TransitionReturnData aTransitionReturnData, String aKeyedRelationShipName) {
    Collection<String> result = new ArrayList<String>();
    for (TransitionInfo info : (Vector<TransitionInfo>) aTransitionReturnData.getTransitionInfoItems()) {
      // The Integer object type is unboxed and narrowed to short, the form ClassUtility.toClass
      // takes.
      short objectType = (short) (int) info.getObjectType();

      Class objectClass = ClassUtility.toClass(objectType);
      String objectClassLabel = ExtendedBeanUtility.getExtendedBeanDescriptor(objectClass).getDisplayName();

      long objectKey = info.getObjectKey();
      for (ObjectState s : (Vector<ObjectState>) info.getObjectStates()) {
        ObjectStateHistory sh = s.getObjectStateHistory();
        // States of other relationships on the same object are skipped.
        if (!sh.getRelationshipName().equals(aKeyedRelationShipName)) {
          // only the states of the given relationship are reported
          continue;
        }

        State stateBefore = sh.getPreviousState();
        // With no previous state (for example the first state), the before-name stays an empty
        // string.
        String name = stateBefore == null ? null : stateBefore.getName();
        String localizedNameBefore = "";
        if (name != null) {
          // The previous state is looked up again by name in the flexible state model to get its
          // localized name.
          State stateBefore2 = s.getFlexibleStateModel().getStateByName(name);
          localizedNameBefore = stateBefore2.getLocalizedName();
        }
        State stateAfter = sh.getState();
        String localizedNameAfter = stateAfter.getLocalizedName();
        Transition transition = sh.getTransition();
        String transitionName = transition.getLocalizedName();

        String objectName = ExtendedBeanUtility.getDisplayName(Long.valueOf(objectKey), objectType);
        // Message arguments in order: class label, object display name, transition, state before,
        // state after.
        String text = I18nMessageUtility.getLocalizedMessage("pmc_FSM", TRANSITION_INFO_MSG_ID,
            new Object[] { objectClassLabel, objectName, transitionName, localizedNameBefore, localizedNameAfter });

        result.add(text);
      }
    }
    return result;
  }

  /**
   * This method creates the listener which fires the property change events as soon a transition was executed.
   * When the property change events is not desired then overwrite this method.
   */
  protected ITransitionEventListener createPropertyChangeEventFiringTransitionListener() {
    // Must be built before the transition runs, because the constructor records the state as it is
    // at that moment.
    return new PropertyChangeEventFiringTransitionListener(this);
  }


  /**
   * Listener which fires the property change events
   */
  private static class PropertyChangeEventFiringTransitionListener implements ITransitionEventListener {


    private final static String TRANSITIONS_NAMES = "transitions";
    private final static String CURRENT_STATE_NAME = "currentStateName";
    private final String[] oldTransitionNames;
    private final String oldStateName;
    private final IIntermediateObjectWithState intermediateObjectWithState;


    /**
     * The old state and transition names are captured now, so the listener has to exist before the
     * transition changes the object.
     */
    public PropertyChangeEventFiringTransitionListener(IIntermediateObjectWithState theIntermediateObjectWithState) {
      intermediateObjectWithState = theIntermediateObjectWithState;
      oldStateName = theIntermediateObjectWithState.getLocalizedCurrentStateName();
      oldTransitionNames = theIntermediateObjectWithState.getLocalizedTransitionNames();
    }


    @Override
    public void onPostTransitionEvent(PostTransitionEvent e) {
      // Refreshing first empties the transition cache, so the names read next come from the new
      // state.
      intermediateObjectWithState.refresh();
      PropertyChangeSupport propChangeSupport = intermediateObjectWithState.getPropertyChangeSupport();
      String newStateName = intermediateObjectWithState.getLocalizedCurrentStateName();
      // PropertyChangeSupport fires only when old and new values differ, so an unchanged state
      // name sends no event.
      propChangeSupport.firePropertyChange(CURRENT_STATE_NAME, oldStateName, newStateName);
      String[] newTransitionNames = intermediateObjectWithState.getLocalizedTransitionNames();
      // Arrays compare by reference, and this is a freshly built array, so this event fires even
      // when the names are unchanged.
      propChangeSupport.firePropertyChange(TRANSITIONS_NAMES, oldTransitionNames, newTransitionNames);
    }


    @Override
    public Response onPreTransitionEvent(PreTransitionEvent e) {
      // Returns a new empty Response before the transition and adds no errors.
      return new Response();
    }
  }
}
