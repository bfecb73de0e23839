/*
 * Flags each simultaneous fork in a unit procedure graph that has more than one direct successor
 * operation with the auto-startable capability, and raises one error per offending fork on those
 * operations. A full run clears all of this check's messages and then walks the forks of every
 * unit procedure. The incremental handlers react to capability edits on operations and to graph
 * changes. They first remove only the messages tied to the affected fork or unit procedure, then
 * check that fork or the whole graph again. Every path compares against the same capability
 * object, which is looked up from the recipe service once when the class loads.
 */
package com.talvaria.mes.apps.recipeeditor.impl.hierarchy.check.capability;

import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IElementContainerGraphModelChangedEvent;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IParameterListChange;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IRecipeElement;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IRecipeElementContainer;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IRecipeStructureModel;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.check.AbstractRecipeStructureCheck;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.check.AbstractRecipeStructureParameterCheck;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.check.fw.CheckMessageLevel;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.check.fw.ICheckMessage;
import com.talvaria.mes.clientfw.grapheditor.ifc.graphalg.GraphSortUtil;
import com.talvaria.mes.clientfw.grapheditor.ifc.graphalg.GraphUtil;
import com.talvaria.mes.clientfw.grapheditor.ifc.graphalg.sfc.SFCGraphUtil;
import com.talvaria.mes.clientfw.grapheditor.ifc.model.sfc.ISFCElement;
import com.talvaria.mes.clientfw.grapheditor.ifc.model.sfc.ISFCGraphModel;
import com.talvaria.mes.clientfw.grapheditor.ifc.model.sfc.ISFCReadableGraphModel;
import com.talvaria.mes.clientfw.grapheditor.ifc.model.sfc.ISFCSimultaneousBranchingPoint;
import com.talvaria.mes.clientfw.grapheditor.ifc.model.sfc.ISFCStep;
import com.talvaria.mes.commons.base.ifc.services.ServiceFactory;
import com.talvaria.mes.commons.base.ifc.utility.ArraySet;
import com.talvaria.mes.commons.base.ifc.utility.CollectionUtility;
import com.talvaria.mes.commons.base.ifc.utility.IterationUtility;
import com.talvaria.mes.commons.base.ifc.utility.ObjectUtilsEx;
import com.talvaria.mes.commons.base.ifc.utility.StringUtilsEx;
import com.talvaria.mes.services.s88.ifc.HierarchyLevel;
import com.talvaria.mes.services.s88.ifc.IS88RecipeService;
import com.talvaria.mes.services.s88.ifc.recipe.CapabilityID;
import com.talvaria.mes.services.s88.ifc.recipe.IRecipeEntityCapability;
import com.talvaria.mes.services.s88.ifc.recipe.ParameterType;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;

/**
 * Reports simultaneous forks in unit procedure graphs that are directly followed by more than one auto-startable
 * operation.
 */
public class AtMostOneAutostartableOperationUnderSimultaneousForkCheck extends AbstractRecipeStructureCheck {

  /**
   * Resolved during class initialisation, so the recipe service must be available by then; both
   * the successor filter and the parameter-change filter compare against this one instance.
   */
  private static final IRecipeEntityCapability AUTO_STARTABLE_CAPABILITY =
      ServiceFactory.getService(IS88RecipeService.class).getCapabilityByID(CapabilityID.AUTO_STARTABLE);


  @Override
  public boolean isApplicableForRecipeStructureModel(IRecipeStructureModel recipeStructureModel) {
    // Only models rooted at unit procedure level or above can hold unit procedure graphs, so
    // models with lower roots skip the check.
    return recipeStructureModel.getRootLevel().isAboveOrEqual(HierarchyLevel.UNIT_PROCEDURE);
  }

  @Override
  public void checkRecipeStructureModelCompletely() {
    // Clearing first keeps a full run repeatable: without it, every rerun would add another copy
    // of the error for each fork that still breaks the rule.
    getCheckMessagesModel().removeAll(this);

    for (IRecipeElement unitProcedure : getRecipeStructureModel().getAllElements(HierarchyLevel.UNIT_PROCEDURE)) {
      checkGraphOfUnitProcedure(unitProcedure);
    }
  }

  private void checkGraphOfUnitProcedure(IRecipeElement unitProcedure) {
    for (ISFCSimultaneousBranchingPoint simultaneousFork : getSimultaneousForks(unitProcedure.getGraphModel())) {
      checkSimultaneousForkInUnitProcedureGraph(simultaneousFork, unitProcedure);
    }
  }

  private static List<ISFCSimultaneousBranchingPoint> getSimultaneousForks(ISFCReadableGraphModel graphModel) {
    // Keeps vertices that are simultaneous branching points and also forks by SFCGraphUtil.isFork,
    // which leaves out simultaneous joins.
    return IterationUtility.getAllMatching(graphModel.vertices(), ISFCSimultaneousBranchingPoint.class,
        vertex -> SFCGraphUtil.isFork(vertex));
  }

  private void checkSimultaneousForkInUnitProcedureGraph(ISFCSimultaneousBranchingPoint simultaneousFork,
      IRecipeElement unitProcedure) {
    // The fork's successors are cast to steps; a step with no attached recipe element yields null,
    // which isMarkedAutoStartable counts as not auto-startable.
    List<ISFCStep> autoStartableOperationsUnderFork =
        ((List<ISFCStep>) GraphUtil.getOutAdjacentVertices(unitProcedure.getGraphModel(), simultaneousFork))
          .stream()
          .filter(step -> isMarkedAutoStartable(unitProcedure.getAttachedRecipeElement(step)))
          .collect(Collectors.toList());
    // A single auto-startable operation under a fork is allowed. For example, three successors of
    // which two carry the capability produce one error naming those two.
    if (autoStartableOperationsUnderFork.size() > 1) {
      reportMoreThanOneAutoStartableOperationUnderFork(unitProcedure, autoStartableOperationsUnderFork);
    }
  }

  private static boolean isMarkedAutoStartable(IRecipeElement recipeElement) {
    return recipeElement != null
        && AbstractRecipeStructureParameterCheck.hasCapability(recipeElement, AUTO_STARTABLE_CAPABILITY);
  }

  private void reportMoreThanOneAutoStartableOperationUnderFork(IRecipeElement unitProcedure,
      List<ISFCStep> autoStartableOperationsUnderFork) {

    ISFCGraphModel gm = unitProcedure.getGraphModel();
    // Sorting the list in place puts the names in the message in top-down, left-to-right graph
    // order.
    GraphSortUtil.sortTopDownLeftToRight(autoStartableOperationsUnderFork, gm);

    String operationNamesListForUI = StringUtilsEx.buildCommaSeparatedListForUI(autoStartableOperationsUnderFork,
        gm::getName, 3);
    String msg = getLocalizedMessage("moreThanOneAutostartableOperationUnderSimFork_ErrorMsg",
        operationNamesListForUI, AUTO_STARTABLE_CAPABILITY.getLocalizedIdentifier());
    // The unit procedure is the primary reference and the offending steps are the referenced SFC
    // elements; the incremental removal filters match on exactly these.
    getCheckMessagesModel().addSFCElementRelatedMessage(msg, "0106RS", CheckMessageLevel.ERROR, unitProcedure,
        autoStartableOperationsUnderFork, this);
  }


  @Override
  public void parameterListChanged(IRecipeElement recipeElem, IParameterListChange parameterListChange) {
    // Only adding or removing the auto-startable capability on an operation can change the
    // outcome, so all other parameter edits are ignored.
    if (recipeElem.getLevel() == HierarchyLevel.OPERATION
        && parameterListChange.getParameterType() == ParameterType.CAPABILITY
        && parameterListChange.hasCapabilityBeenAddedOrRemoved(AUTO_STARTABLE_CAPABILITY)) {
      IRecipeElement unitProcedure = recipeElem.getParent();
      // Only the direct predecessor of the operation's step is inspected; if it is not a
      // simultaneous fork, the operation cannot take part in a violation and nothing is rechecked.
      ISFCSimultaneousBranchingPoint simultaneousFork = getPredecessorFork(recipeElem);
      if (simultaneousFork != null) {
        checkSimultaneousForkInUnitProcedureGraphAgain(simultaneousFork, unitProcedure);
      }
    }
  }

  private static ISFCSimultaneousBranchingPoint getPredecessorFork(IRecipeElement elem) {
    Object predecessor = GraphUtil.getPredecessor(elem.getParent().getGraphModel(), elem.getStepInParent());
    return SFCGraphUtil.isSimultaneousFork(predecessor) ? (ISFCSimultaneousBranchingPoint) predecessor : null;
  }

  private void checkSimultaneousForkInUnitProcedureGraphAgain(ISFCSimultaneousBranchingPoint simultaneousFork,
      IRecipeElement unitProcedure) {
    List<ISFCStep> successorsOfAffectedFork = GraphUtil.getOutAdjacentVertices(unitProcedure.getGraphModel(),
        simultaneousFork);
    // Removes only this check's messages for this unit procedure that reference one of the fork's
    // successors, so errors on other forks in the same graph survive; the follow-up check re-adds
    // the error if the fork still breaks the rule.
    getCheckMessagesModel().removeFilteredMessages(
        msg -> hasBeenGeneratedByThisCheck(msg) && referencesUnitProcedure(msg, unitProcedure)
            && referencesAnySFCElement(msg, successorsOfAffectedFork));
    checkSimultaneousForkInUnitProcedureGraph(simultaneousFork, unitProcedure);
  }

  private boolean hasBeenGeneratedByThisCheck(ICheckMessage msg) {
    return ObjectUtilsEx.isSame(msg.getCheck(), this);
  }

  private static boolean referencesUnitProcedure(ICheckMessage msg, IRecipeElementContainer unitProcedure) {
    return ObjectUtilsEx.isSame(msg.getPrimaryReference().getRecipeElementOfStep(), unitProcedure);
  }

  private static boolean referencesAnySFCElement(ICheckMessage msg, List<? extends ISFCElement> elemSet) {
    // Returns on the first referenced element found in the list, so a message with no referenced
    // SFC elements never matches.
    for (ISFCElement nextSFCElem : msg.getReference().getReferencedSFCElements()) {
      if (elemSet.contains(nextSFCElem)) {
        return true;
      }
    }
    return false;
  }


  @SuppressWarnings("boxing")
  @Override
  public void elementGraphModelChanged(IElementContainerGraphModelChangedEvent event) {
    HierarchyLevel levelOfChangedElements = event.getLevelOfAddedOrRemovedElements();
    // An addition at unit procedure level or above brings in whole unit procedure graphs, and each
    // one is checked without touching messages of other graphs.
    if (levelOfChangedElements.isAboveOrEqual(HierarchyLevel.UNIT_PROCEDURE)
        && event.containsRecipeElementAddition()) {
      for (IRecipeElement unitProcedure : event.getDescendantsOfAddedElementsOnLevel(HierarchyLevel.UNIT_PROCEDURE)) {
        checkGraphOfUnitProcedure(unitProcedure);
      }
    } else if (levelOfChangedElements == HierarchyLevel.OPERATION) {
      unitProcedureGraphModelChanged(event);
    }
  }

  private void unitProcedureGraphModelChanged(IElementContainerGraphModelChangedEvent event) {
    IRecipeElement unitProcedure = (IRecipeElement) event.getSource();
    // For a combinatorial change, all of this check's messages for the unit procedure are dropped
    // and its whole graph is checked again.
    if (event.containsCombinatorialChange()) {
      checkGraphOfUnitProcedureAgain(unitProcedure);
    } else if (event.containsRecipeElementAdditionOrRemoval()) {
      Set<ISFCSimultaneousBranchingPoint> predecessorForksOfAddedAndRemovedOperations
          = getPredecessorForksOfAddedAndRemovedOperations(event);
      // One affected fork is rechecked on its own. Two or more fall back to rechecking the whole
      // graph. Zero means no added or removed operation sat directly under a simultaneous fork, so
      // nothing is done.
      if (predecessorForksOfAddedAndRemovedOperations.size() == 1) {
        checkSimultaneousForkInUnitProcedureGraphAgain(
            CollectionUtility.getFirstElement(predecessorForksOfAddedAndRemovedOperations), unitProcedure);
      } else if (predecessorForksOfAddedAndRemovedOperations.size() > 1) {
        checkGraphOfUnitProcedureAgain(unitProcedure);
      }
    }
  }

  private void checkGraphOfUnitProcedureAgain(IRecipeElement unitProcedure) {
    // Drops every message of this check for this unit procedure, so checking the graph again
    // cannot duplicate an error.
    getCheckMessagesModel().removeFilteredMessages(
        msg -> hasBeenGeneratedByThisCheck(msg) && referencesUnitProcedure(msg, unitProcedure));
    checkGraphOfUnitProcedure(unitProcedure);
  }

  private Set<ISFCSimultaneousBranchingPoint> getPredecessorForksOfAddedAndRemovedOperations(
      IElementContainerGraphModelChangedEvent event) {
    Iterable<IRecipeElement> affectedOperations = IterationUtility.concatenate(event.getAddedElements(),
        event.getRemovedElements());
    // Being a set, it counts several operations under the same fork only once.
    Set<ISFCSimultaneousBranchingPoint> result = new ArraySet<>();
    for (IRecipeElement nextOp : affectedOperations) {
      ISFCSimultaneousBranchingPoint nextPredecessorFork = getPredecessorFork(nextOp);
      if (nextPredecessorFork == null) {
        continue;
      } else {
        result.add(nextPredecessorFork);
        // The caller only needs to tell one fork from more than one, so the loop stops at the
        // second distinct fork. For example, with A and B under F1 and C under F2, the set is {F1}
        // after A and B, becomes {F1, F2} at C, and the loop breaks.
        if (result.size() > 1) {
          break;
        }
      }
    }
    return result;
  }
}
