/*
 * Status helpers for process order items on the exception dashboard. They read the item's current
 * state in its "orderStatus" state model and compare the state name with fixed names. They also
 * ask whether the productionReview or review transition may be applied, and turn state and
 * transition names into localized labels. Transition privileges are looked up through a semantic
 * property whose key depends on whether the order is a workflow order.
 */
package com.talvaria.mes.apps.exceptiondashboard.impl;

import com.datasweep.compatibility.client.AccessPrivilege;
import com.datasweep.compatibility.client.IStatefulObject;
import com.datasweep.compatibility.client.ObjectState;
import com.datasweep.compatibility.client.ProcessOrderItem;
import com.datasweep.compatibility.client.State;
import com.datasweep.compatibility.client.Transition;
import com.datasweep.compatibility.client.TransitionInstance;
import com.talvaria.mes.apps.exceptiondashboard.ifc.view.controls.IProcessOrderItemModel;
import com.talvaria.mes.commons.base.ifc.fsm.FSMHelper;
import com.talvaria.mes.commons.base.ifc.services.ServiceFactory;
import com.talvaria.mes.services.order.ifc.IMESOrderService;
import com.talvaria.mes.services.order.ifc.OrderUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

public class EDBStatusUtils
{
   /**
    * Relationship name of the order status state model, used by every state lookup and transition
    * check here.
    */
   private static final String POI_FSM_REL_SHIP = "orderStatus";

   /**
    * States after which an item counts as finished; filled once in the static block and matched by
    * exact, case-sensitive name.
    */
   private static final List<String> POI_TERMINAL_STATES;

   public static final String SEMANTIC_PROPERTY_NAME = "mes.value.StatusTransitionSignature";

   public static final String SEMANTIC_PROPERTY_NAME_WF = "mes.value.StatusTransitionSignatureWF";

   private EDBStatusUtils()
   {
   }

   static
   {
      POI_TERMINAL_STATES = new ArrayList<String>();
      POI_TERMINAL_STATES.add("Reviewed");
      POI_TERMINAL_STATES.add("Annulled");
      POI_TERMINAL_STATES.add("Cancelled");
   }

   private static void checkNotNull(final IStatefulObject statefulObject)
   {
      if (statefulObject == null)
         throw new IllegalArgumentException("Passed stateful object is null.");
   }

   public static ObjectState getCurrentState(final IStatefulObject statefulObject)
   {
      ObjectState currentState;

      // Only process order items are handled; any other type, and null as well, fails with
      // IllegalArgumentException instead of returning a state.
      if (statefulObject instanceof ProcessOrderItem)
         currentState = statefulObject.getCurrentState(POI_FSM_REL_SHIP);
      else
         throw new IllegalArgumentException("Stateful object type not supported.");
      return currentState;
   }

   public static boolean isProductionReviewed(final IProcessOrderItemModel poi)
   {
      return "ProductionReviewed".equals(poi.getState());
   }

   public static boolean isReviewed(final IProcessOrderItemModel poi)
   {
      return isReviewed(poi.getState());
   }

   public static boolean isReviewed(final String orderStatus)
   {
      return "Reviewed".equals(orderStatus);
   }

   public static boolean canBeProductionReviewed(final IProcessOrderItemModel poi)
   {
      return FSMHelper.canApplyTransition(poi.getProcessOrderItem(), POI_FSM_REL_SHIP,
              "productionReview");
   }

   public static boolean canBeReviewed(final IProcessOrderItemModel poi)
   {
      // Both the order service rule and the state model must allow the review; the service is
      // asked first, and a false answer skips the transition check.
      return ServiceFactory.getService(IMESOrderService.class)
              .isManualOrderReviewAllowed(poi.getProcessOrderItem())
              && FSMHelper.canApplyTransition(poi.getProcessOrderItem(), POI_FSM_REL_SHIP,
              "review");
   }

   public static boolean hasTerminalStatus(final IProcessOrderItemModel poi)
   {
      String state = poi.getState();
      // A null or unknown state yields false, since the list holds only the three fixed names.
      return POI_TERMINAL_STATES.contains(state);

   }

   public static String getLocalizedCurrentStatusLabel(final IStatefulObject statefulObject)
   {

      checkNotNull(statefulObject);
      // The label comes from the State definition behind the current ObjectState, so it follows
      // the state model's localization.
      String statusLabel = getCurrentState(statefulObject).getState().getLocalizedName();
      return statusLabel;

   }

   public static String getLocalizedStatusLabel(final IStatefulObject statefulObject, final String statusName)
   {

      checkNotNull(statefulObject);
      return getLocalizedStatusLabel(getCurrentState(statefulObject), statusName);

   }

   public static String getLocalizedStatusLabel(final ObjectState currentState, final String name)
   {

      // The double cast through a raw Vector lets the untyped state list be iterated as State
      // elements.
      for (State state : (Vector<State>) (Vector) currentState.getFlexibleStateModel().getStates())
      {
         if (state.getName().equals(name))
         {
            return state.getLocalizedName();
         }
      }
      // Falls back to the given name when no state matches, so an unknown name such as "Foo" comes
      // back as "Foo".
      return name;

   }

   public static String getLocalizedTransitionName(final ProcessOrderItem poi, final String name)
   {
      checkNotNull(poi);
      // Only transitions valid from the item's current state are searched, so a transition defined
      // elsewhere in the model is not found.
      for (Transition transition : (Vector<Transition>) (Vector) poi.getCurrentState(POI_FSM_REL_SHIP).getState()
              .getValidTransitions())
      {
         if (transition.getName().equals(name))
         {
            return transition.getLocalizedName();
         }
      }
      // Unlike the state label lookup, an unknown or currently invalid transition yields null, so
      // callers must check the result.
      return null;
   }

   public static AccessPrivilege getTransitionPrivilege(final ProcessOrderItem statefulObject,
           final String localizedTransitionName)
   {

      checkNotNull(statefulObject);
      TransitionInstance tr = FSMHelper.getTransitionInstanceByName(statefulObject, POI_FSM_REL_SHIP, localizedTransitionName);
      // Workflow orders use the WF signature property key, and all other orders use the plain key.
      AccessPrivilege privilege = FSMHelper.getTransitionPrivilegeBySemanticPropertyName(tr,
              OrderUtils.isWorkflowOrder(statefulObject) ? SEMANTIC_PROPERTY_NAME_WF
                      : SEMANTIC_PROPERTY_NAME);
      return privilege;

   }

}
