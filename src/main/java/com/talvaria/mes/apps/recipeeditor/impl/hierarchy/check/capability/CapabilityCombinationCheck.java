/*
 * Checks a recipe element's capability parameters against two static tables: pairs of capabilities
 * that may not appear together, and pairs where the first capability requires the second. The
 * element's capability parameters are indexed by capability, and each parameter's capability is
 * then looked up in both tables. One error is raised per conflicting or missing partner and
 * attached to that parameter. Only capability-typed parameter changes are relevant to this check,
 * never property changes. The tables are filled in the static initialiser through the recipe
 * service, which must be reachable when the class loads.
 */
package com.talvaria.mes.apps.recipeeditor.impl.hierarchy.check.capability;

import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.ICapabilityParameter;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IRecipeElement;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.check.AbstractRecipeStructureParameterCheck;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.check.fw.CheckMessageLevel;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.check.fw.ICheckMessage;
import com.talvaria.mes.commons.base.ifc.services.ServiceFactory;
import com.talvaria.mes.commons.base.ifc.utility.MultiMap;
import com.talvaria.mes.services.s88.ifc.HierarchyLevelHelper;
import com.talvaria.mes.services.s88.ifc.IS88RecipeService;
import com.talvaria.mes.services.s88.ifc.recipe.CapabilityID;
import com.talvaria.mes.services.s88.ifc.recipe.IRecipeEntityCapability;
import com.talvaria.mes.services.s88.ifc.recipe.ParameterType;

import java.beans.PropertyChangeEvent;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Reports capabilities of a recipe element that are incompatible with another capability of the same element or
 * that require a capability the element does not have.
 */
public class CapabilityCombinationCheck extends AbstractRecipeStructureParameterCheck {

  public static final String CAPABILITY_PARAMETER_INCOMPATIBLE_MSG_ID =
      "capabilityParameterIncompatibleToCapability_ErrorMsg";
  public static final String CAPABILITY_PARAMETER_MISSING_MSG_ID = "capabilityParameterWithMissingCapability_ErrorMsg";

  /**
   * Keyed by the capability being checked, with its incompatible partners as values. Entries run
   * one way: SERVER_RUN lists AUTO_STARTABLE but not the reverse, so this conflict is found while
   * checking the SERVER_RUN parameter.
   */
  private static final MultiMap<IRecipeEntityCapability, IRecipeEntityCapability> INCOMPATIBLE_COMBINATIONS =
      new MultiMap<>();
  /**
   * Keyed by a capability that needs its values present. For example, ESCALATABLE without
   * EVENT_TRIGGERED yields a 0047RS error on the ESCALATABLE parameter.
   */
  private static final MultiMap<IRecipeEntityCapability, IRecipeEntityCapability> NECESSARY_COMBINATIONS =
      new MultiMap<>();

  static {
    putIncompatibleCombination(CapabilityID.SERVER_RUN, CapabilityID.EVENT_TRIGGERED);
    putIncompatibleCombination(CapabilityID.SERVER_RUN, CapabilityID.DETACHABLE);
    putIncompatibleCombination(CapabilityID.SERVER_RUN, CapabilityID.ESCALATABLE);
    putIncompatibleCombination(CapabilityID.SERVER_RUN, CapabilityID.TRIGGERABLE);
    putIncompatibleCombination(CapabilityID.SERVER_RUN, CapabilityID.AUTO_STARTABLE);
    putIncompatibleCombination(CapabilityID.EVENT_TRIGGERED, CapabilityID.AUTO_STARTABLE);
    putIncompatibleCombination(CapabilityID.ESCALATABLE, CapabilityID.AUTO_STARTABLE);
    // ESCALATABLE and TRIGGERABLE both need EVENT_TRIGGERED, while SERVER_RUN rules out all three.
    // An element with SERVER_RUN and TRIGGERABLE therefore gets two errors: an incompatibility on
    // SERVER_RUN and a missing capability on TRIGGERABLE.
    putNecessaryCombination(CapabilityID.ESCALATABLE, CapabilityID.EVENT_TRIGGERED);
    putNecessaryCombination(CapabilityID.TRIGGERABLE, CapabilityID.EVENT_TRIGGERED);
  }

  protected static void putIncompatibleCombination(CapabilityID capabilityToCheck,
      CapabilityID incompatibleCapability) {
    IS88RecipeService s88Service = ServiceFactory.getService(IS88RecipeService.class);
    // The IDs are resolved to capability objects, because the checks match table keys against the
    // getCapability() values of the parameters.
    INCOMPATIBLE_COMBINATIONS.add(s88Service.getCapabilityByID(capabilityToCheck),
        s88Service.getCapabilityByID(incompatibleCapability));
  }

  protected static void putNecessaryCombination(CapabilityID capabilityToCheck, CapabilityID necessaryCapability) {
    IS88RecipeService s88Service = ServiceFactory.getService(IS88RecipeService.class);
    NECESSARY_COMBINATIONS.add(s88Service.getCapabilityByID(capabilityToCheck),
        s88Service.getCapabilityByID(necessaryCapability));
  }

  @Override
  protected boolean isRelevantParameterType(ParameterType parameterType) {
    return ParameterType.CAPABILITY.equals(parameterType);
  }

  @Override
  protected boolean isRelevantPropertyChange(PropertyChangeEvent evt) {
    // Returning false makes no property change relevant to this check.
    return false;
  }

  @Override
  protected void checkParametersOfRecipeElement(IRecipeElement recipeElement) {
    checkCapabilityCombinations(recipeElement);
  }

  protected void checkCapabilityCombinations(IRecipeElement recipeElement) {
    // The raw cast assumes every CAPABILITY parameter is an ICapabilityParameter.
    List<ICapabilityParameter> parameters = (List) recipeElement.getParameters(ParameterType.CAPABILITY);
    // Built once per element, so each per-parameter test is a map key lookup rather than a scan of
    // the list.
    Map<IRecipeEntityCapability, ICapabilityParameter> capabilitiesMap = getCapabilityParameterMap(parameters);
    for (ICapabilityParameter parameter : parameters) {
      checkCapabilityCombinationForOneParameter(parameter, capabilitiesMap);
    }
  }

  protected void checkCapabilityCombinationForOneParameter(ICapabilityParameter capabilityParameter,
      Map<IRecipeEntityCapability, ICapabilityParameter> capabilitiesOfSameElement) {
    IRecipeEntityCapability capability = capabilityParameter.getCapability();

    for (IRecipeEntityCapability incompatibleCapa : INCOMPATIBLE_COMBINATIONS.get(capability)) {
      // Only the presence of the partner's key matters, not which parameter holds it.
      if (capabilitiesOfSameElement.containsKey(incompatibleCapa)) {
        reportCapabilityWithIncompatibleCapability(capabilityParameter, capability, incompatibleCapa);
      }
    }

    for (IRecipeEntityCapability necessaryCapa : NECESSARY_COMBINATIONS.get(capability)) {
      if (!capabilitiesOfSameElement.containsKey(necessaryCapa)) {
        reportCapabilityWithMissingCapability(capabilityParameter, capability, necessaryCapa);
      }
    }
  }

  protected Map<IRecipeEntityCapability, ICapabilityParameter> getCapabilityParameterMap(
      List<ICapabilityParameter> parameters) {
    Map<IRecipeEntityCapability, ICapabilityParameter> result = new HashMap<>();
    for (ICapabilityParameter capa : parameters) {
      // When two parameters share a capability, the later one overwrites the earlier. Lookups only
      // test key presence, and the loop in checkCapabilityCombinations still checks both
      // parameters.
      result.put(capa.getCapability(), capa);
    }
    return result;
  }

  protected void reportCapabilityWithIncompatibleCapability(ICapabilityParameter capabilityParameter,
      IRecipeEntityCapability foundCapability, IRecipeEntityCapability incompatibleCapability) {
    addCapabilityParameterRelatedMessage(capabilityParameter, foundCapability, incompatibleCapability,
        CAPABILITY_PARAMETER_INCOMPATIBLE_MSG_ID, "0046RS");
  }

  protected void reportCapabilityWithMissingCapability(ICapabilityParameter capabilityParameter,
      IRecipeEntityCapability foundCapability, IRecipeEntityCapability missingCapability) {
    addCapabilityParameterRelatedMessage(capabilityParameter, foundCapability, missingCapability,
        CAPABILITY_PARAMETER_MISSING_MSG_ID, "0047RS");
  }

  protected void addCapabilityParameterRelatedMessage(ICapabilityParameter capabilityParameter,
      IRecipeEntityCapability foundCapa, IRecipeEntityCapability otherCapa, String msgID, String checkID) {
    IRecipeElement parent = capabilityParameter.getParent();
    String levelName =
        HierarchyLevelHelper.getLocalizedName(parent.getLevel(), HierarchyLevelHelper.LetterCase.LOWER_CASE, true);
    // Message arguments in order: element name, lower-case level name, found capability, other
    // capability, parameter identifier.
    String msgText = getLocalizedMessage(msgID, parent.getName(), levelName, foundCapa.getLocalizedIdentifier(),
        otherCapa.getLocalizedIdentifier(), capabilityParameter.getIdentifier());

    // Both kinds of violation are reported at ERROR level against the parameter itself.
    addParameterRelatedMessage(capabilityParameter, msgText, checkID, CheckMessageLevel.ERROR);
  }

  protected ICheckMessage addParameterRelatedMessage(ICapabilityParameter capabilityParameter, String msg,
      String checkID, CheckMessageLevel messageLevel) {
    // Registers the message with this check as its owner and returns whatever the messages model
    // creates.
    return getCheckMessagesModel().addParameterRelatedMessage(msg, checkID, messageLevel, capabilityParameter, null,
        this);
  }

}
