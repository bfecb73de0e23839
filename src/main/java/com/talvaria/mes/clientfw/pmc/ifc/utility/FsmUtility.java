/*
 * Static helpers that resolve a named state transition on a stateful bean and the access privilege
 * attached to it. Each name-based lookup first goes through getStatefulObject, which turns an
 * empty name, a null bean or a bean without a stateful object into null. It then asks FSMHelper,
 * passing the bean's relationship name. Overloads without an isLocalized flag treat the name as
 * localized.
 */
package com.talvaria.mes.clientfw.pmc.ifc.utility;

import com.datasweep.compatibility.client.AccessPrivilege;
import com.datasweep.compatibility.client.IStatefulObject;
import com.datasweep.compatibility.client.Transition;
import com.datasweep.compatibility.client.TransitionInstance;
import com.talvaria.mes.clientfw.pmc.ifc.model.IIntermediateObjectWithState;
import com.talvaria.mes.clientfw.pmc.ifc.model.IIntermediateStatefulObject;
import com.talvaria.mes.commons.base.ifc.fsm.FSMHelper;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class FsmUtility {
  
  private static final Log LOGGER = LogFactory.getLog(FsmUtility.class);
  
  private FsmUtility(){
    //empty
  }
  
  /**
   * @param statefulBean
   * @param localizedTransitionName
   * @return
   */
  public static TransitionInstance getTransitionInstanceByName(IIntermediateStatefulObject statefulBean, String localizedTransitionName) {
    // Passes true, so the name is matched as a localized name.
    return getTransitionInstanceByName(statefulBean, localizedTransitionName, true);
  }

  /**
   * @param statefulBean
   * @param transitionName
   * @param isLocalized
   * @return
   */
  public static TransitionInstance getTransitionInstanceByName(IIntermediateStatefulObject statefulBean, String transitionName, boolean isLocalized) {
    IStatefulObject statefulObject = getStatefulObject(statefulBean, transitionName);
    // This covers an empty name, a null bean, and a bean whose getStatefulObject returned null.
    if (null == statefulObject){
      return null;
    }
    // The relationship name, the transition name and the flag all go to FSMHelper, which performs
    // the match.
    return FSMHelper.getTransitionInstanceByName(statefulObject, statefulBean.getRelationShipName(), transitionName, isLocalized);
  }

  /**
   * @param statefulBean
   * @param transitionName
   * @return
   */
  private static IStatefulObject getStatefulObject(IIntermediateStatefulObject statefulBean, String transitionName) {
    // The name is checked first, so an empty name with a null bean logs only this warning;
    // StringUtils.isEmpty treats both null and "" as empty.
    if (StringUtils.isEmpty(transitionName)){
      LOGGER.warn("transition name is emtpy");
      return null;
    }
    
    if (null == statefulBean){
      LOGGER.warn("statefulBean is null!");
      return null;
    }
    return statefulBean.getStatefulObject();
  }

  /**
   * 
   * @param statefulBean
   * @param transitionName
   * @param isLocalized
   * @return
   */
  public static Transition getTransitionByName(IIntermediateStatefulObject statefulBean, String transitionName, boolean isLocalized) {
    Transition transition = null;
    IStatefulObject statefulObject = getStatefulObject(statefulBean, transitionName);
    if (null != statefulObject){
      // Resolves the same way as getTransitionInstanceByName but returns the Transition rather
      // than its instance; the result stays null when the checks fail.
      transition = FSMHelper.getTransitionByName(statefulObject, statefulBean.getRelationShipName(), transitionName, isLocalized);
    }
    return transition;
  }

  /**
   * @param statefulBean
   * @param localizedTransitionName
   * @param semanticPropertyName
   * @return
   */
  public static AccessPrivilege getTransitionPrivilege(IIntermediateStatefulObject statefulBean,
      String localizedTransitionName, String semanticPropertyName) {
    // Passes true, so the transition name is treated as localized.
    return getTransitionPrivilege(statefulBean, localizedTransitionName, true, semanticPropertyName);
  }

  /**
   * @param statefulBean
   * @param transitionName
   * @param isLocalized
   * @param semanticPropertyName
   * @return
   */
  public static AccessPrivilege getTransitionPrivilege(IIntermediateStatefulObject statefulBean,
      String transitionName, boolean isLocalized, String semanticPropertyName) {
    TransitionInstance transition = getTransitionInstanceByName(statefulBean, transitionName, isLocalized);
    // The instance is null whenever the lookup failed, and it is passed to FSMHelper as is.
    return FSMHelper.getTransitionPrivilegeBySemanticPropertyName(transition, semanticPropertyName);
  }

  /**
   * @param intermediateObjectWithState
   * @param transition
   * @param semanticPropertyName
   * @return
   */
  public static AccessPrivilege getTransitionPrivilege(IIntermediateObjectWithState intermediateObjectWithState,
      Transition transition, final String semanticPropertyName) {
    // The instance is found from the object's current state and the given transition rather than
    // by name; the object is dereferenced directly, so it must not be null.
    return FSMHelper.getTransitionPrivilegeBySemanticPropertyName(FSMHelper.getTransitionInstance(intermediateObjectWithState.getCurrentState(), transition), semanticPropertyName);
  }

}
