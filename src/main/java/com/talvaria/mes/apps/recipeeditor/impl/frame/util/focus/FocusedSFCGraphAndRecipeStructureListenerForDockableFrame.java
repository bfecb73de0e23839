/*
 * Extends the graph-focused dockable-frame listener so that the frame's gate switch also controls
 * recipe structure events. The constructor adds a FocusedRecipeStructureModelEventGate to the
 * inherited switch. It then registers an anonymous listener on that gate, which forwards each of
 * its nine callbacks to a protected, empty observe method for subclasses to override. The attach
 * and detach methods extend the superclass versions so the gate is also registered with, or
 * removed from, the WorkAreaFocusManager.
 */
package com.talvaria.mes.apps.recipeeditor.impl.frame.util.focus;

import com.talvaria.mes.apps.recipeeditor.ifc.frame.util.FocusedRecipeStructureModelEventGate;
import com.talvaria.mes.apps.recipeeditor.ifc.frame.util.focus.IFocusedRecipeStructureModelListener;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IRecipeElement;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IRecipeElementContainer;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IRecipeStructureModel;

import java.beans.PropertyChangeEvent;

/**
 * Special {@link FocusedSFCGraphListenerForDockableFrame} that additionally
 * forwards the events of the focused recipe structure model through a
 * {@link FocusedRecipeStructureModelEventGate}, which is registered at the
 * {@link WorkAreaFocusManager}.
 */
public class FocusedSFCGraphAndRecipeStructureListenerForDockableFrame
    extends FocusedSFCGraphListenerForDockableFrame {

  /**
   * Java runs this initializer after the superclass constructor and before this constructor's
   * body. The superclass's graph gate therefore joins the switch first, and this gate exists by
   * the time addGate runs.
   */
  private final FocusedRecipeStructureModelEventGate focusedStructureEventGate =
      new FocusedRecipeStructureModelEventGate();

  public FocusedSFCGraphAndRecipeStructureListenerForDockableFrame() {
    // Joining the inherited switch means the superclass's openGates and closeGates calls, driven
    // by frame visibility and by attachToFocusManager, apply to this gate as well.
    addGate(focusedStructureEventGate);

    // The forwarding listener sits on the gate, not on the focus manager, so every structure event
    // passes through the gate before any observe method runs.
    focusedStructureEventGate
        .addFocusedRecipeStructureModelListener(
            new IFocusedRecipeStructureModelListener() {

              @Override
              public void focusedRecipeStructureChanged(
                  IRecipeStructureModel oldFocusedStructure,
                  IRecipeStructureModel newFocusedStructure) {
                observeFocusedRecipeStructureChanged(
                    oldFocusedStructure, newFocusedStructure);
              }

              @Override
              public void recipeStructurePropertyChanged(
                  IRecipeStructureModel recipeStructureModel,
                  PropertyChangeEvent e) {
                observeRecipeStructurePropertyChanged(
                    recipeStructureModel, e);
              }

              @Override
              public void recipeElementAdded(IRecipeElement recipeElement,
                  IRecipeElementContainer parentContainer,
                  Iterable<IRecipeElement> addedElements) {
                observeRecipeElementAdded(recipeElement,
                    parentContainer, addedElements);
              }

              @Override
              public void recipeElementRemoved(IRecipeElement recipeElement,
                  IRecipeElementContainer parentContainer,
                  Iterable<IRecipeElement> removedElements) {
                observeRecipeElementRemoved(recipeElement,
                    parentContainer, removedElements);
              }

              @Override
              public void recipeElementPropertyChanged(
                  IRecipeElement recipeElement, PropertyChangeEvent e) {
                observeRecipeElementPropertyChanged(recipeElement, e);
              }

              @Override
              public void recipeElementChanged(IRecipeElement recipeElement) {
                observeRecipeElementChanged(recipeElement);
              }

              @Override
              public void recipeEntityOfRecipeElementChanged(
                  IRecipeElement recipeElement) {
                observeRecipeEntityOfRecipeElementChanged(recipeElement);
              }

              @Override
              public void recipeStructureComplexChangeBegins(
                  IRecipeStructureModel recipeStructureModel) {
                observeRecipeStructureComplexChangeBegins(recipeStructureModel);
              }

              @Override
              public void recipeStructureComplexChangeEnds(
                  IRecipeStructureModel recipeStructureModel) {
                observeRecipeStructureComplexChangeEnds(recipeStructureModel);
              }
            });
  }

  @Override
  public void attachToFocusManager() {
    // The superclass runs first. It opens the gates when no frame is attached and registers the
    // graph gate, and its initial focused-graph event is sent before the structure one below.
    super.attachToFocusManager();
    WorkAreaFocusManager workAreaFocusManager = WorkAreaFocusManager
        .getInstance();
    workAreaFocusManager
        .addFocusedRecipeStructureModelListener(focusedStructureEventGate);
    // This synthetic event with a null old model lets a subclass see the currently focused model
    // right after attaching, without waiting for a real focus change. With nothing focused, it
    // passes null twice.
    focusedStructureEventGate.focusedRecipeStructureChanged(null,
        workAreaFocusManager.getFocusedRecipeStructureModel());
  }

  @Override
  public void detachFromFocusManager() {
    // No closing event is sent on detach, so subclasses keep whatever structure state they last
    // observed.
    super.detachFromFocusManager();
    WorkAreaFocusManager.getInstance()
        .removeFocusedRecipeStructureModelListener(focusedStructureEventGate);
  }

  /**
   * Also receives the synthetic pair with a null old model that attachToFocusManager sends.
   */
  protected void observeFocusedRecipeStructureChanged(
      IRecipeStructureModel oldFocusedStructure,
      IRecipeStructureModel newFocusedStructure) {
    // for overriding
  }

  protected void observeRecipeStructurePropertyChanged(
      IRecipeStructureModel recipeStructureModel, PropertyChangeEvent e) {
    // for overriding
  }

  /**
   * addedElements is an Iterable rather than a collection, so an override should iterate it only
   * when it needs the elements.
   */
  protected void observeRecipeElementAdded(IRecipeElement recipeElement,
      IRecipeElementContainer parentContainer,
      Iterable<IRecipeElement> addedElements) {
    // for overriding
  }

  protected void observeRecipeElementRemoved(IRecipeElement recipeElement,
      IRecipeElementContainer parentContainer,
      Iterable<IRecipeElement> removedElements) {
    // for overriding
  }

  protected void observeRecipeElementPropertyChanged(
      IRecipeElement recipeElement, PropertyChangeEvent e) {
    // for overriding
  }

  protected void observeRecipeElementChanged(IRecipeElement recipeElement) {
    // for overriding
  }

  protected void observeRecipeEntityOfRecipeElementChanged(
      IRecipeElement recipeElement) {
    // for overriding
  }

  /**
   * Begins and ends are delivered as separate callbacks, so an override that defers work during a
   * complex change must track that state itself.
   */
  protected void observeRecipeStructureComplexChangeBegins(
      IRecipeStructureModel recipeStructureModel) {
    // for overriding
  }

  protected void observeRecipeStructureComplexChangeEnds(
      IRecipeStructureModel recipeStructureModel) {
    // for overriding
  }

}
