/*
 * Keeps a persistent message pool in step with edits to the recipe structure by reacting to
 * structure change events. When parameters are removed, messages that reference only one of them
 * are dropped for good. When elements leave the graph, messages on them are parked as dangling,
 * and when elements come back, those parked messages are restored. Both handlers do nothing while
 * the pool has neither active nor dangling messages.
 */
package com.talvaria.mes.apps.recipeeditor.impl.hierarchy;

import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.AbstractRecipeStructureChangeListener;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IElementContainerGraphModelChangedEvent;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IParameter;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IParameterListChange;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IPersistentMessage;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IPersistentMessagesPool;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IRecipeElement;
import com.talvaria.mes.services.s88.ifc.recipe.ParameterType;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class PersistentMessagesPoolSynchronizer extends AbstractRecipeStructureChangeListener {
  static {
    if (ParameterType.MATERIAL.isHierarchical())
      throw new IllegalStateException("material parameters should not be hierarchical");
  }
  private final IPersistentMessagesPool persistentMessagesPool;

  public PersistentMessagesPoolSynchronizer(IPersistentMessagesPool thePersistentMessagesPool) {
    persistentMessagesPool = thePersistentMessagesPool;
  }

  @Override
  public void parameterListChanged(IRecipeElement recipeElement, IParameterListChange parameterListChange) {
    if (isPersistedMessagesPoolEmpty() || parameterListChange.getRemovedParameters().isEmpty()){
      return;
    }

    Collection<IParameter> removedParameters = parameterListChange.getRemovedParameters();
    // Iterates a snapshot because removing a message changes the pool while the loop runs.
    List<IPersistentMessage> persistentMessages = new ArrayList<>(persistentMessagesPool.getCheckMessages());

    for (IPersistentMessage persistentMessage: persistentMessages) {
      Collection<IParameter> referencedParameters = persistentMessage.getReferencedParameters();
      boolean containsSingleReferencedParameter = referencedParameters != null && referencedParameters.size() == 1;

      // Only messages with exactly one referenced parameter are checked. A message on {P1} is
      // dropped when P1 is removed, while one on {P1, P3} or on null parameters stays.
      if (containsSingleReferencedParameter && removedParameters.contains(referencedParameters.iterator().next())) {
        persistentMessagesPool.removeCheckMessageWithoutUndo(persistentMessage);
      }
    }

  }

  private boolean isPersistedMessagesPoolEmpty(){
    return persistentMessagesPool.getCheckMessages().isEmpty() && persistentMessagesPool.getCheckMessagesWithDanglingReference().isEmpty();
  }

  @Override
  public void elementGraphModelChanged(IElementContainerGraphModelChangedEvent event) {

    if (isPersistedMessagesPoolEmpty()){
      return;
    }

    Collection<IRecipeElement> elementsIncludingTheirDescendants = event.getAddedElementsIncludingTheirDescendants();
    Collection<IRecipeElement> removedElementsIncludingTheirDescendants = event.getRemovedElementsIncludingTheirDescendants();

    // Removal runs before restoration, so an element reported as both removed and added in one
    // event, such as a move, first has its messages parked and then gets them back.
    if (!removedElementsIncludingTheirDescendants.isEmpty()){
      List<IPersistentMessage> messages = new ArrayList<>(persistentMessagesPool.getCheckMessages());
      for (IPersistentMessage message : messages) {
        if (removedElementsIncludingTheirDescendants.contains(message.getPrimaryReference())){
          persistentMessagesPool.removeCheckMessage(message);
        }
      }
    }

    if (!elementsIncludingTheirDescendants.isEmpty()) {
      List<IPersistentMessage> messages = new ArrayList<>(persistentMessagesPool.getCheckMessagesWithDanglingReference());

      for (IPersistentMessage message : messages) {
        if (elementsIncludingTheirDescendants.contains(message.getPrimaryReference())) {
          persistentMessagesPool.addCheckMessage(message);
        }
      }
    }
  }
}
