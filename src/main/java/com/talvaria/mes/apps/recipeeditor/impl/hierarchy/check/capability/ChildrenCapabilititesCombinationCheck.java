/*
 * Checks each unit procedure for a capability that must not be combined with certain capabilities
 * on its direct child elements, and reports one error per offending child capability parameter. A
 * static table, filled once when the class loads, maps each such parent capability to the child
 * capabilities that clash with it. When checkParametersOfRecipeElement receives a unit procedure,
 * or an operation whose parent is then used, it walks the unit procedure's capability parameters.
 * Only when one of them has an entry in the table does it collect all child capabilities, then
 * match them against that entry. Each match goes through the overridable report method, which
 * builds a localized message attached to the parent's capability parameter.
 */
package com.talvaria.mes.apps.recipeeditor.impl.hierarchy.check.capability;

import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.ICapabilityParameter;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IRecipeElement;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IRecipeStructureModel;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.check.AbstractRecipeStructureParameterCheck;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.check.fw.CheckMessageLevel;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.check.fw.ICheckMessage;
import com.talvaria.mes.commons.base.ifc.services.ServiceFactory;
import com.talvaria.mes.commons.base.ifc.utility.MultiMap;
import com.talvaria.mes.services.s88.ifc.HierarchyLevel;
import com.talvaria.mes.services.s88.ifc.HierarchyLevelHelper;
import com.talvaria.mes.services.s88.ifc.IS88RecipeService;
import com.talvaria.mes.services.s88.ifc.recipe.CapabilityID;
import com.talvaria.mes.services.s88.ifc.recipe.IRecipeEntityCapability;
import com.talvaria.mes.services.s88.ifc.recipe.ParameterType;

import java.beans.PropertyChangeEvent;
import java.util.List;

/**
 * This check checks whether a capability assigned to a unit procedure
 * has a child capability which is incompatible.
 *
 * <ul>
 * <li>If the unit-procedure with {@link CapabilityID#DETACHABLE} contains operations
 * with {@link CapabilityID#SERVER_RUN} or {@link CapabilityID#EVENT_TRIGGERED} an error is
 * shown.
 * </ul>
 *
 */

public class ChildrenCapabilititesCombinationCheck extends AbstractRecipeStructureParameterCheck {
  /**
   * Resource-ID: "capabilityParameterIncompatibleToChildCapability_ErrorMsg"
   */
  public static final String CAPABILITY_PARAMETER_INCOMPATIBLE_CHILDREN_MSG_ID = "capabilityParameterIncompatibleToChildCapability_ErrorMsg";
  /**
   * Shared by every instance; keys are parent capabilities and values are the child capabilities
   * that clash with them. One key can hold several values: DETACHABLE holds both EVENT_TRIGGERED
   * and SERVER_RUN after the static block runs.
   */
  private static final MultiMap<IRecipeEntityCapability, IRecipeEntityCapability> INCOMPATIBLE_COMBINATIONS = new MultiMap<IRecipeEntityCapability, IRecipeEntityCapability>();

  static {
    // Runs once at class load, so the recipe service must already be obtainable from
    // ServiceFactory when this class is first touched.
    putIncompatibleCombination(CapabilityID.DETACHABLE, CapabilityID.EVENT_TRIGGERED);
    putIncompatibleCombination(CapabilityID.DETACHABLE, CapabilityID.SERVER_RUN);
  }

  /**
   * Registers an incompatible capability. For each object of
   * {@link IRecipeEntityCapability} which is not compatible, another entry needs
   * to be created.
   *
   * @param capabilityToCheck
   * @param incompatibleCapability
   */
  protected static void putIncompatibleCombination(final CapabilityID capabilityToCheck,
                                                   final CapabilityID incompatibleCapability) {
    // Resolves both IDs to capability objects through the recipe service, because the table and
    // the recipe parameters are compared as IRecipeEntityCapability objects, not as CapabilityID
    // values.
    IS88RecipeService recipeService = ServiceFactory.getService(IS88RecipeService.class);
    IRecipeEntityCapability capability = recipeService.getCapabilityByID(capabilityToCheck);
    IRecipeEntityCapability incompatibleCap = recipeService.getCapabilityByID(incompatibleCapability);
    INCOMPATIBLE_COMBINATIONS.add(capability, incompatibleCap);
  }

  @Override
  public boolean isApplicableForRecipeStructureModel(final IRecipeStructureModel recipeStructureModel) {
    // The check is used only for models whose root level passes isAboveOrEqual for UNIT_PROCEDURE.
    return recipeStructureModel.getRootLevel().isAboveOrEqual(HierarchyLevel.UNIT_PROCEDURE);
  }

  @Override
  protected boolean isRelevantParameterType(final ParameterType parameterType) {
    // Only capability parameters are routed to this check; every other parameter type is ignored.
    return ParameterType.CAPABILITY.equals(parameterType);
  }

  @Override
  protected boolean isRelevantPropertyChange(final PropertyChangeEvent event) {
    // Returns false for every event, so no property change is ever treated as relevant by this
    // check.
    return false;
  }

  /**
   * UnitProcedures and Operations are supported.
   * For UnitProcedures the check is performed (one Error on unit-procedure level)
   * For Operations a check is done on the parent (unit-procedure)
   */
  @Override
  protected void checkParametersOfRecipeElement(IRecipeElement recipeElement) {
    // Every report is made on unit-procedure level, so the element to inspect is resolved first
    // and any other level leaves without work.
    IRecipeElement unitProcedure = null;
    switch (recipeElement.getLevel()) {
      case UNIT_PROCEDURE:
        unitProcedure = recipeElement;
        break;
      case OPERATION:
        // A change on an operation is checked through its parent. The parent's messages from this
        // check are cleared first, so that the full re-run over all siblings below does not leave
        // stale errors next to fresh ones.
        unitProcedure = recipeElement.getParent();
        // remove messages
        getCheckMessagesModel().removeAll(this, unitProcedure);
        break;
      default:
        return;
    }
    // Built lazily: the children are scanned at most once per call, and only if some parent
    // capability appears in the table.
    MultiMap<IRecipeEntityCapability, ICapabilityParameter> allChildrenCapabilities = null;
    // The double cast through the raw List views the generic parameter list as capability
    // parameters. It relies on getParameters(ParameterType.CAPABILITY) returning only
    // ICapabilityParameter objects.
    List<ICapabilityParameter> parentCapabilityParameters = (List<ICapabilityParameter>) (List) unitProcedure.getParameters(ParameterType.CAPABILITY);
    for (ICapabilityParameter capabilityParameterParent : parentCapabilityParameters) {
      final IRecipeEntityCapability capabilityParent = capabilityParameterParent.getCapability();
      // entry found?
      if (INCOMPATIBLE_COMBINATIONS.containsKey(capabilityParent)) {
        // at the first time when a capability with a potential incompatible is found
        // lets get all capabilities of all children
        if (allChildrenCapabilities == null) {
          allChildrenCapabilities = initializeChildrenCapabilitiesMap(unitProcedure);
        }
        // Trace: a unit procedure has DETACHABLE. Child A has SERVER_RUN; child B has SERVER_RUN
        // and EVENT_TRIGGERED. The children map is then SERVER_RUN→[A, B] and EVENT_TRIGGERED→[B].
        // Looking up DETACHABLE yields both capabilities, so three reports are made, each naming
        // the parent's DETACHABLE parameter and one child parameter.
        for (final IRecipeEntityCapability incompatiblecapability : INCOMPATIBLE_COMBINATIONS.get(capabilityParent)) {
          if (allChildrenCapabilities.containsKey(incompatiblecapability)) {
            for (ICapabilityParameter capabilityParameterChild : allChildrenCapabilities.get(incompatiblecapability)) {
              reportCapabilityWithIncompatibleChildCapability(capabilityParameterParent, capabilityParent, capabilityParameterChild, incompatiblecapability);
            }
          }
        }
      }
    }
  }

  /**
   * Groups the capability parameters of all direct children by their capability. A capability used
   * by several children keeps one entry per child parameter, so each child can be reported
   * separately.
   */
  private MultiMap<IRecipeEntityCapability, ICapabilityParameter> initializeChildrenCapabilitiesMap(IRecipeElement parentElement) {
    MultiMap<IRecipeEntityCapability, ICapabilityParameter> allCapabilities = new MultiMap<IRecipeEntityCapability, ICapabilityParameter>();
    for (final IRecipeElement operation : parentElement.getChildren()) {
      for (final ICapabilityParameter capability : (List<ICapabilityParameter>) (List) operation.getParameters(ParameterType.CAPABILITY)) {
        allCapabilities.add(capability.getCapability(), capability);
      }
    }
    return allCapabilities;
  }

  /**
   * A check Message is added to the list. Override this method if you don't want to add any message.
   * @param capabilityParameterParent
   * @param capabilityParent
   * @param capabilityParameterChild
   * @param incompatibleCapabilityChild
   */
  protected void reportCapabilityWithIncompatibleChildCapability(final ICapabilityParameter capabilityParameterParent,
                                                                 IRecipeEntityCapability capabilityParent,
                                                                 ICapabilityParameter capabilityParameterChild,
                                                                 IRecipeEntityCapability incompatibleCapabilityChild) {
    // Passes the fixed resource ID and the criterion type code; subclasses can override this to
    // suppress or change the report.
    addCapabilityParameterRelatedMessage(capabilityParameterParent, capabilityParent,
            capabilityParameterChild, incompatibleCapabilityChild,
            CAPABILITY_PARAMETER_INCOMPATIBLE_CHILDREN_MSG_ID, "0105RS");
  }

  protected void addCapabilityParameterRelatedMessage(final ICapabilityParameter capabilityParameterParent,
                                                      IRecipeEntityCapability capabilityParent,
                                                      ICapabilityParameter capabilityParameterChild,
                                                      IRecipeEntityCapability incompatibleCapabilityChild,
                                                      String msgID, String type) {
    // The parameter's parent is the unit procedure, and the child parameter's parent is the
    // operation. Both level names are localized in lower case for the message text.
    final IRecipeElement parentUnitProcedure = capabilityParameterParent.getParent();
    String localizedHierarchyTypeParent = HierarchyLevelHelper.getLocalizedName(parentUnitProcedure.getLevel(), HierarchyLevelHelper.LetterCase.LOWER_CASE, true);
    final IRecipeElement childElement = capabilityParameterChild.getParent();
    String localizedHierarchyTypeChild = HierarchyLevelHelper .getLocalizedName(childElement.getLevel(), HierarchyLevelHelper.LetterCase.LOWER_CASE, true);
    // Placeholder order in the resource: parent name, parent level, parent capability, child name,
    // child level, child capability.
    String msgText = getLocalizedMessage(msgID,
            new Object[]{parentUnitProcedure.getName(), localizedHierarchyTypeParent,
                    capabilityParent.getLocalizedIdentifier(), childElement.getName(), localizedHierarchyTypeChild,
                    incompatibleCapabilityChild.getLocalizedIdentifier()});

    // The error is attached to the parent's capability parameter, not to the child, so it appears
    // on the unit procedure.
    addParameterRelatedMessage(capabilityParameterParent,msgText, type, CheckMessageLevel.ERROR);
  }

  protected ICheckMessage addParameterRelatedMessage(final ICapabilityParameter capabilityParameter,
                                                     final String msgText,
                                                     final String criterionType,
                                                     final CheckMessageLevel level) {
    // Registers this check as the message owner and returns the created message.
    return getCheckMessagesModel().addParameterRelatedMessage(msgText, criterionType, level, capabilityParameter, null, this);
  }
}
