/*
 * Tracks the recipe structure model behind the focused component and relays that model's change
 * events to registered focused-structure listeners. A caller first invokes
 * observeChangeOfFocusedComponentInFile, which resolves the model through SFCEditorUtility. When
 * ObjectUtilsEx.isNotSame reports a different model, it moves the one internal structure-change
 * listener from the old model to the new one; the caller then invokes fireEventsForLastFocusChange
 * to report the switch. Between those calls, model events reach the anonymous adapter, and the
 * fire methods fan them out over a copy-on-write listener list. Added and removed elements carry
 * their descendants as a lazily computed iterable.
 */
package com.talvaria.mes.apps.recipeeditor.impl.frame.util.focus;

import com.talvaria.mes.apps.recipeeditor.ifc.frame.util.focus.IFocusedRecipeStructureModelListener;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.AbstractRecipeStructureChangeListener;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IElementContainerGraphModelChangedEvent;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IRecipeElement;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IRecipeElementContainer;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IRecipeStructureChangeListener;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IRecipeStructureModel;
import com.talvaria.mes.apps.recipeeditor.impl.frame.util.SFCEditorUtility;
import com.talvaria.mes.commons.base.ifc.utility.ObjectUtilsEx;

import java.awt.Component;
import java.beans.PropertyChangeEvent;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * This utility class handles all listeners and events for the focused recipe
 * structures.
 * 
 */
class FocusedRecipeStructureModelChangeHandler {

  /**
   * May be null; the install step and the getter both allow for that.
   */
  private IRecipeStructureModel focusedRecipeStructureModel;

  /**
   * Holds the model from before the latest observe call, so fireEventsForLastFocusChange can
   * report the old/new pair and the listener can be detached from it.
   */
  private IRecipeStructureModel oldFocusedRecipeStructureModel;

  /**
   * The copy-on-write list gives each fire loop a snapshot. A listener that registers or
   * unregisters during a dispatch changes only later dispatches.
   */
  private final CopyOnWriteArrayList<IFocusedRecipeStructureModelListener> focusedStructureListeners =
      new CopyOnWriteArrayList<>();

  /**
   * Created once in the constructor, so the exact instance added to one model is the one removed
   * from it when focus moves on.
   */
  private IRecipeStructureChangeListener structureChangeListenerForFocusedStructure;

  public FocusedRecipeStructureModelChangeHandler() {
    initRecipeStructureModelListener();
  }

  private void initRecipeStructureModelListener() {
    structureChangeListenerForFocusedStructure =
        new AbstractRecipeStructureChangeListener() {

          @Override
          public void elementGraphModelChanged(
              IElementContainerGraphModelChangedEvent event) {
            // The event source serves as the parent container for every added and removed element
            // of this event.
            final IRecipeElementContainer container = event.getSource();

            // Each element gets its own notification, and all additions of one event are reported
            // before any of its removals.
            for (final IRecipeElement newElement : (Collection<IRecipeElement>) (Collection) event
                .getAddedElements()) {
              // Each element gets a fresh lazy iterable, so descendants are computed only if some
              // listener actually iterates them.
              fireRecipeElementAdded(newElement, container,
                  new LazyDescendantsIterable(newElement));
            }

            for (final IRecipeElement removedElement : (Collection<IRecipeElement>) (Collection) event
                .getRemovedElements()) {
              fireRecipeElementRemoved(removedElement, container,
                  new LazyDescendantsIterable(removedElement));
            }
          }

          @Override
          public void structurePropertyChanged(
              IRecipeStructureModel recipeStructureModel, PropertyChangeEvent e) {
            fireRecipeStructurePropertyChanged(recipeStructureModel, e);
          }

          @Override
          public void elementPropertyChanged(IRecipeElement recipeElement,
              PropertyChangeEvent e) {
            fireRecipeElementPropertyChanged(recipeElement, e);
          }

          // Containers that are not IRecipeElement instances are dropped, so listeners'
          // recipeElementChanged only ever receives elements.
          protected void somethingChanged(
              IRecipeElementContainer recipeElementContainer) {
            if (recipeElementContainer instanceof IRecipeElement) {
              fireSomeRecipeElementChanged(
                  (IRecipeElement) recipeElementContainer);
            }
          }

          @Override
          public void recipeEntityChanged(IRecipeElement recipeElement) {
            fireRecipeEntityOfRecipeElementChanged(recipeElement);
          }

          @Override
          public void complexChangeBegins(
              IRecipeStructureModel recipeStructureModel) {
            fireComplexChangeBegins(recipeStructureModel);
          }

          @Override
          public void complexChangeEnds(
              IRecipeStructureModel recipeStructureModel) {
            fireComplexChangeEnds(recipeStructureModel);
          }

        };
  }

  private void fireRecipeStructurePropertyChanged(
      IRecipeStructureModel recipeStructureModel, PropertyChangeEvent e) {
    for (final IFocusedRecipeStructureModelListener l : focusedStructureListeners) {
      l.recipeStructurePropertyChanged(recipeStructureModel, e);
    }
  }

  private void fireRecipeElementAdded(IRecipeElement recipeElement,
      IRecipeElementContainer parentContainer,
      Iterable<IRecipeElement> addedElements) {
    for (final IFocusedRecipeStructureModelListener l : focusedStructureListeners) {
      l.recipeElementAdded(recipeElement, parentContainer, addedElements);
    }
  }

  private void fireRecipeElementRemoved(IRecipeElement recipeElement,
      IRecipeElementContainer parentContainer,
      Iterable<IRecipeElement> removedElements) {
    for (final IFocusedRecipeStructureModelListener l : focusedStructureListeners) {
      l.recipeElementRemoved(recipeElement, parentContainer, removedElements);
    }
  }

  private void fireRecipeElementPropertyChanged(
      IRecipeElement recipeElement, PropertyChangeEvent e) {
    for (final IFocusedRecipeStructureModelListener l : focusedStructureListeners) {
      l.recipeElementPropertyChanged(recipeElement, e);
    }
  }

  private void fireSomeRecipeElementChanged(IRecipeElement recipeElement) {
    if (recipeElement != null) {
      for (final IFocusedRecipeStructureModelListener l : focusedStructureListeners) {
        l.recipeElementChanged(recipeElement);
      }
    }
  }

  private void fireRecipeEntityOfRecipeElementChanged(
      IRecipeElement recipeElement) {
    for (final IFocusedRecipeStructureModelListener l : focusedStructureListeners) {
      l.recipeEntityOfRecipeElementChanged(recipeElement);
    }
  }

  private void fireComplexChangeBegins(
      IRecipeStructureModel recipeStructureModel) {
    for (final IFocusedRecipeStructureModelListener l : focusedStructureListeners) {
      l.recipeStructureComplexChangeBegins(recipeStructureModel);
    }
  }

  private void fireComplexChangeEnds(
      IRecipeStructureModel recipeStructureModel) {
    for (final IFocusedRecipeStructureModelListener l : focusedStructureListeners) {
      l.recipeStructureComplexChangeEnds(recipeStructureModel);
    }
  }

  /**
   * Returns the currently focused recipe structure model.
   * 
   * @return the focused recipe structure model or <b>null</b> if there is none.
   */
  public IRecipeStructureModel getFocusedRecipeStructureModel() {
    return focusedRecipeStructureModel;
  }

  /**
   * Invoke this method to observe a change of focus. The changed focus is
   * detected by the <i>newFocusOwner</i> and all listeners are changed in case
   * the focused recipe structure model changes during the operation. So it is
   * required to invoke {@link #fireEventsForLastFocusChange()} to notify all
   * {@link IFocusedRecipeStructureModelListener}s in case the focus has
   * changed.
   * 
   * @param newFocusOwner
   *            the component that now owns the focus.
   * 
   */
  public void observeChangeOfFocusedComponentInFile(
      Component newFocusOwner) {
    // The old value is captured before it is overwritten. Two observe calls without a fire in
    // between lose the first step: with focus A, then B, then B, the later fire compares B with B
    // and reports nothing.
    oldFocusedRecipeStructureModel = focusedRecipeStructureModel;
    focusedRecipeStructureModel =
        SFCEditorUtility.getRecipeStructureModel(newFocusOwner);

    // When the model is unchanged, nothing is touched, so the adapter is never added twice to the
    // same model. Otherwise it leaves the old model before joining the new one.
    if (ObjectUtilsEx.isNotSame(oldFocusedRecipeStructureModel,
        focusedRecipeStructureModel)) {
      uninstallListenersFromOldFocusedRecipeStructureModel();
      installListenersToFocusedRecipeStructureModel();
    }
  }

  private void installListenersToFocusedRecipeStructureModel() {
    if (focusedRecipeStructureModel != null) {
      focusedRecipeStructureModel.addRecipeStructureChangeListener(
          structureChangeListenerForFocusedStructure);
    }
  }

  private void uninstallListenersFromOldFocusedRecipeStructureModel() {
    if (oldFocusedRecipeStructureModel != null) {
      oldFocusedRecipeStructureModel
          .removeRecipeStructureChangeListener(
              structureChangeListenerForFocusedStructure);
    }
  }

  /**
   * This method generates an event if a focus change has occurred. Therefore
   * the first parameter is always the previous and the second is always the
   * current focused recipe structure model. This method does nothing if no
   * focus change occurred. The fired method is:
   * {@link IFocusedRecipeStructureModelListener#focusedRecipeStructureChanged(IRecipeStructureModel, IRecipeStructureModel)}
   */
  public void fireEventsForLastFocusChange() {
    // Neither field changes here, so calling this twice after one observe call notifies listeners
    // twice with the same pair.
    if (ObjectUtilsEx.isNotSame(oldFocusedRecipeStructureModel,
        focusedRecipeStructureModel)) {
      for (final IFocusedRecipeStructureModelListener l : focusedStructureListeners) {
        l.focusedRecipeStructureChanged(oldFocusedRecipeStructureModel,
            focusedRecipeStructureModel);
      }
    }
  }

  public void addFocusedRecipeStructureModelListener(
      IFocusedRecipeStructureModelListener listener) {
    // A listener that is already registered is ignored, so each listener receives each event at
    // most once.
    focusedStructureListeners.addIfAbsent(listener);
  }

  public void removeFocusedRecipeStructureModelListener(
      IFocusedRecipeStructureModelListener listener) {
    focusedStructureListeners.remove(listener);
  }

  /**
   * Resets all internal states and removes all registered listeners.
   */
  public void clear() {
    // After this reset, the next observe call sees null as the previous model, and the following
    // fire reports null as the old focused structure.
    focusedRecipeStructureModel = null;
    oldFocusedRecipeStructureModel = null;
    focusedStructureListeners.clear();
  }

  /**
   * Defers the getDescendants(true) call until the first iterator() request and caches the result.
   * Later iterations return the same list, even if the element changed after that first request.
   */
  private static class LazyDescendantsIterable
      implements Iterable<IRecipeElement> {
    private final IRecipeElement recipeElement;
    private List<IRecipeElement> descendantsOfElement;

    public LazyDescendantsIterable(IRecipeElement theRecipeElement) {
      this.recipeElement = theRecipeElement;
    }

    @Override
    public Iterator<IRecipeElement> iterator() {
      // Stays null until a listener first iterates. The unmodifiable wrapper makes iterator
      // removal throw UnsupportedOperationException, so one listener cannot shrink the cached list
      // that the others see.
      if (descendantsOfElement == null) {
        descendantsOfElement = Collections.unmodifiableList(
            recipeElement.getDescendants(true));
      }
      return descendantsOfElement.iterator();
    }

  }
}
