package com.talvaria.mes.clientfw.pmc.ifc.manager;

import com.datasweep.compatibility.client.Dependent;
import com.datasweep.compatibility.client.DsList;
import com.datasweep.compatibility.client.IStatefulObject;
import com.datasweep.compatibility.client.ObjectState;
import com.datasweep.compatibility.client.SemanticProperty;
import com.datasweep.compatibility.client.State;
import com.l2fprod.common.propertysheet.Property;
import com.talvaria.compatibility.ui.objectbinderenhanced.ObjectBindingEnhanced;
import com.talvaria.mes.commons.base.ifc.fsm.FSMHelper;

import java.util.Vector;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * This manager checks whether the current states of a stateful object allow an operation or an attribute change, based
 * on the semantic properties of these states.
 * 
 * 
 */
public class ObjectStateDependencyManager {
  private static final Log LOGGER = LogFactory.getLog(ObjectStateDependencyManager.class);

  /**
   * These names must match the semantic property names defined on the FSM states, or the checks
   * below find nothing and allow the access.
   */
  private static final String MES_VERSIONING_EDITABLE_NAME = "mes.versioning.Editable";
  private static final String MES_WRITEABLE_ATTRIBUTES_LIST_SEMANTICPROPERTY_NAME = "mes.WriteableAttributes.List";
  private static final String MES_EXECUTABLE_ACTIONS_LIST_SEMANTICPROPERTY_NAME = "mes.ExecutableActions.List";

  private ObjectStateDependencyManager() {

  }

  /**
   * See {@link #checkIfStatusAllows(IStatefulObject, String, String)}
   * 
   * @param pStatefulObject
   * @param name
   * @return true if the operation is allowed
   */
  public static boolean checkIfStatusAllowsOperation(IStatefulObject pStatefulObject, String name) {
    return checkIfStatusAllows(pStatefulObject, name, MES_EXECUTABLE_ACTIONS_LIST_SEMANTICPROPERTY_NAME);
  }

  /**
   * See {@link #checkIfStatusAllows(IStatefulObject, String, String)}
   * 
   * @param pStatefulObject
   * @param pBinding
   * @return true if the attribute change is allowed
   */
  public static boolean checkIfStatusAllowsAttributeChange(IStatefulObject pStatefulObject, ObjectBindingEnhanced pBinding) {
    String propname = pBinding.getPropertyName();
    // A UDA binding has the bare property name "UDA", so its argument is appended. For example,
    // argument "Color" gives "UDA_Color", and the writeable attributes list must hold that
    // combined form.
    if ("UDA".equals(propname)) {
      propname = propname + "_" + pBinding.getPropertyArgument();
    }
    return checkIfStatusAllowsAttributeChange(pStatefulObject, propname);
  }

  /**
   * See {@link #checkIfStatusAllows(IStatefulObject, String, String)}
   * 
   * @param pStatefulObject
   * @param pProperty
   * @return true if the attribute change is allowed
   */
  public static boolean checkIfStatusAllowsAttributeChange(IStatefulObject pStatefulObject, Property pProperty) {
    return checkIfStatusAllowsAttributeChange(pStatefulObject, pProperty.getName());
  }

  /**
   * See {@link #checkIfStatusAllows(IStatefulObject, String, String)}
   * 
   * @param pStatefulObject
   * @param name
   * @return true if the attribute change is allowed
   */
  public static boolean checkIfStatusAllowsAttributeChange(IStatefulObject pStatefulObject, String name) {
    return checkIfStatusAllows(pStatefulObject, name, MES_WRITEABLE_ATTRIBUTES_LIST_SEMANTICPROPERTY_NAME);
  }

  /**
   * See {@link #checkIfStatusAllowsAttributeChange(IStatefulObject, String)}
   * 
   * @param pDependent
   * @return true if the attribute change is allowed
   */
  public static boolean checkIfStatusAllowsAttributeChange(Dependent pDependent, Property pProperty) {
    return checkIfStatusAllowsAttributeChange(pDependent, pProperty.getName());
  }

  /**
   * Partially similar to {@link #checkIfStatusAllowsAttributeChange(IStatefulObject, String)}, but it returns true when the
   * given @link {@link Dependent}'s parent isn't a {@link IStatefulObject}.
   * 
   * @param pDependent
   * @param name
   * @return true if the attribute change is allowed
   */
  public static boolean checkIfStatusAllowsAttributeChange(Dependent pDependent, String name) {
    // A dependent whose parent has no state is always allowed, whereas a null stateful object is
    // denied below.
    if (pDependent.getParent() instanceof IStatefulObject) {
      return checkIfStatusAllows((IStatefulObject) pDependent.getParent(), name, MES_WRITEABLE_ATTRIBUTES_LIST_SEMANTICPROPERTY_NAME);
    }
    else {
      return true;
    }
  }

  /**
   * Checks if the current states of the given {@link IStatefulObject} allow the access to the given identifier, i.e. if
   * the identifier is contained in the list of the given semantic property. A state that is not editable denies the
   * access. If no current state defines the semantic property, the access is allowed.
   *
   * @param pStatefulObject
   * @param identifier
   *          is the name of the attribute or action to check
   * @param semanticPropertyName
   * @return true if the access is allowed
   */
  private static boolean checkIfStatusAllows(IStatefulObject pStatefulObject, String identifier, String semanticPropertyName) {
    if (pStatefulObject == null) {
      return false;
    }
    boolean stateSemanticPropertyExists = false;
    // States are checked in order. A non-editable state denies at once, the first state whose list
    // holds the identifier allows at once, and states without the property are skipped. So a
    // non-editable state that comes after an allowing state is never reached.
    for (ObjectState currentState : (Vector<ObjectState>) pStatefulObject.getCurrentStates()) {
      State state = currentState.getState();
      Boolean isEditable = (Boolean) FSMHelper.getSemanticPropertyOptionalValue(state, MES_VERSIONING_EDITABLE_NAME);
      // A missing editable property gives null and counts as editable.
      if (Boolean.FALSE.equals(isEditable)) {
        return false;
      }
      SemanticProperty sp = state.getSemanticPropertyByName(semanticPropertyName);
      if (sp == null) {
        continue;
      }
      stateSemanticPropertyExists = true;
      boolean writeable = false;
      Object result = state.getValue(sp);
      // A property without a value is logged and then treated as allowing.
      if (result == null) {
        LOGGER.warn("Corrupt data for FSM received. No default value for semantic property '" + semanticPropertyName + "' defined (relationship = '"
            + currentState.getRelationshipName() + "'; state = '" + currentState.getName() + "').");
        writeable = true;
      }
      else if (((DsList) result).getItems().contains(identifier)) {
        writeable = true;
      }
      if (writeable) {
        return true;
      }
    }
    // With no current state defining the property, access is allowed. If at least one defines it
    // and no list holds the identifier, access is denied.
    return !stateSemanticPropertyExists;
  }
}
