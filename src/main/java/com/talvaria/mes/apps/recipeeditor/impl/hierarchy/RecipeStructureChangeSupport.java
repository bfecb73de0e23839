/*
 * Relays change notifications from a recipe structure model, its element hierarchy, its MFC graph
 * and its persistent messages pool to registered IRecipeStructureChangeListener observers. The
 * constructor only builds the listener objects; attachToRecipeStructureModel then hooks them to
 * the model and registers up to four synchronizers as ordinary observers, while
 * attachToRecipeElement and attachToRecipeElementAndDescendants wire one
 * RecipeElementChangeListener per element. Incoming events are sorted into renames, root
 * properties mapped to structure properties, recipe entity changes, parameter changes and graph
 * edits, then dispatched to every observer. Graph edits and process parameter list changes are
 * bracketed by complex-change notifications whose nesting counter lets observers see only the
 * outermost begin/end pair. destruct detaches everything and nulls the model reference, which is
 * what marks the instance as destructed.
 */
package com.talvaria.mes.apps.recipeeditor.impl.hierarchy;

import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IParameter;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IParameterChild;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IParameterChildrenListChange;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IParameterListChange;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IParametersOfRecipeElementChangeListener;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IPersistentMessagesPoolChangeListener;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IRecipeElement;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IRecipeElementContainer;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IRecipeElementOutputsListChange;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IRecipeStructureChangeListener;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IRecipeStructureModel;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.mfc.IMFCStructure;
import com.talvaria.mes.apps.recipeeditor.impl.hierarchy.helper.WeighAndDispenseFlagUpdater;
import com.talvaria.mes.apps.recipeeditor.impl.hierarchy.mfc.MFCStructureChangeEvent;
import com.talvaria.mes.apps.recipeeditor.impl.hierarchy.mfc.MFCStructureSynchronizer;
import com.talvaria.mes.apps.recipeeditor.impl.hierarchy.parameter.ProcessParameterBundleSynchronizer;
import com.talvaria.mes.apps.recipeeditor.impl.hierarchy.reference.RecipeStructureReferenceTable;
import com.talvaria.mes.apps.recipeeditor.impl.hierarchy.reference.RecipeStructureReferenceTableSynchronizer;
import com.talvaria.mes.apps.recipeeditor.impl.hierarchy.reference.RecipeStructureReferenceUpdater;
import com.talvaria.mes.clientfw.grapheditor.ifc.util.GraphModelChangeUtil;
import com.talvaria.mes.commons.base.ifc.utility.ArrayMap;
import com.talvaria.mes.commons.base.ifc.utility.IDestructible;
import com.talvaria.mes.commons.base.ifc.utility.ObjectUtilsEx;
import com.talvaria.mes.services.s88.ifc.recipe.ParameterType;

import java.beans.IndexedPropertyChangeEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import org.jgraph.event.GraphModelEvent;
import org.jgraph.event.GraphModelListener;
import org.jgraph.graph.DefaultGraphModel;

/**
 * Owned by one recipe structure model; callers must attach it to the model and to each recipe
 * element before events flow, and detach or destruct it to unhook the listeners again.
 */
public class RecipeStructureChangeSupport
    implements IDestructible
{
  /**
   * Set to null only by destruct, so its nullness doubles as the destructed flag read by
   * wasDestructed.
   */
  private IRecipeStructureModelImpl recipeStructureModel_;
  /**
   * Forwards edits of the model's top-level graph view to the shared graph-change handling, with
   * the model itself as the container.
   */
  private final GraphModelListener componentViewChangeListener;
  /**
   * Registered on the MFC structure's complete graph model, and only when the model has an MFC
   * structure.
   */
  private final GraphModelListener mfcGraphModelChangeListener;
  /**
   * One listener per attached element; the map both prevents registering an element twice and
   * supplies the exact listener instance needed to unregister it later.
   */
  private Map<IRecipeElement, RecipeElementChangeListener> recipeElementListeners;
  // synchronizer to propagate the changes in structure between the recipe structure model and the MFC Structure
  private MFCStructureSynchronizer mfcStructureSynchronizer;
  /**
   * Forwards pool changes as parameterless persistentMessagesPoolChanged notifications.
   */
  private final IPersistentMessagesPoolChangeListener persistentMessagesPoolChangeListener;
  /**
   * Created by attachToRecipeStructureModel and nulled by detachFromRecipeStructureModel; while
   * set, it receives events like any other observer.
   */
  private PersistentMessagesPoolSynchronizer persistentMessagesPoolSynchronizer;
  private RecipeStructureReferenceTableSynchronizer referenceTableSynchronizer;
  private ProcessParameterBundleSynchronizer processParameterBundleSynchronizer;
  // maps properties of the root element to the corresponding properties of the recipe structure
  private static final Map<String, String> STRUCTURE_PROPERTY_FOR_ELEMENT_PROPERTY;
  // nesting level of complex changes; listeners are notified only at the outermost level
  private int complexChangeNestingLevel;

  /**
   * Only root-element properties are looked up here; a key with no entry yields null, so that
   * property is handled as a normal element property instead.
   */
  static
  {
    STRUCTURE_PROPERTY_FOR_ELEMENT_PROPERTY = new ArrayMap();
    STRUCTURE_PROPERTY_FOR_ELEMENT_PROPERTY.put("revision", "revision");
    STRUCTURE_PROPERTY_FOR_ELEMENT_PROPERTY.put("valid", "valid");
    STRUCTURE_PROPERTY_FOR_ELEMENT_PROPERTY.put("baseline", "baseline");
    // Two element properties feed the same structure property: both bbStatus and status arrive as
    // a structure status change, which also refreshes the edit modes.
    STRUCTURE_PROPERTY_FOR_ELEMENT_PROPERTY.put("bbStatus", "status");
    STRUCTURE_PROPERTY_FOR_ELEMENT_PROPERTY.put("allowedUsageTypes", "allowedUsageTypes");
    STRUCTURE_PROPERTY_FOR_ELEMENT_PROPERTY.put("status", "status");
    STRUCTURE_PROPERTY_FOR_ELEMENT_PROPERTY.put("nameduda_X_plannedQuantity", "plannedQuantity");
    STRUCTURE_PROPERTY_FOR_ELEMENT_PROPERTY.put("nameduda_X_minimumQuantity", "minimumQuantity");
    STRUCTURE_PROPERTY_FOR_ELEMENT_PROPERTY.put("nameduda_X_maximumQuantity", "maximumQuantity");
    STRUCTURE_PROPERTY_FOR_ELEMENT_PROPERTY.put("nameduda_X_usageType", "usageType");
    STRUCTURE_PROPERTY_FOR_ELEMENT_PROPERTY.put("reviewMode", "reviewMode");
    STRUCTURE_PROPERTY_FOR_ELEMENT_PROPERTY.put("partProduced", "producedMaterial");
    STRUCTURE_PROPERTY_FOR_ELEMENT_PROPERTY.put("nameduda_X_erpBomHeader", "erpBOM");
    STRUCTURE_PROPERTY_FOR_ELEMENT_PROPERTY.put("packagingLevel", "packagingLevel");
    STRUCTURE_PROPERTY_FOR_ELEMENT_PROPERTY.put("status", "status");
    STRUCTURE_PROPERTY_FOR_ELEMENT_PROPERTY.put("nameduda_X_workflowCockpitName", "cockpitName");
    STRUCTURE_PROPERTY_FOR_ELEMENT_PROPERTY.put("nameduda_X_workflowType", "workflowType");
    STRUCTURE_PROPERTY_FOR_ELEMENT_PROPERTY.put("isWorkflowProductionRelevant", "isWorkflowProductionRelevant");
    STRUCTURE_PROPERTY_FOR_ELEMENT_PROPERTY.put("isWorkflowAppendableDuringProcessing",
        "isWorkflowAppendableDuringProcessing");
    STRUCTURE_PROPERTY_FOR_ELEMENT_PROPERTY.put("reviewMode", "reviewMode");
  }

  /**
   * Copy-on-write means every dispatch loop iterates a snapshot, so observers added or removed
   * while an event is being delivered do not disturb the loop in progress.
   */
  private final List<IRecipeStructureChangeListener> myObservers = new CopyOnWriteArrayList();
  /**
   * Only builds the listeners; nothing is registered on the model until
   * attachToRecipeStructureModel is called.
   */
  public RecipeStructureChangeSupport(IRecipeStructureModelImpl theRecipeStructureModel)
  {
    recipeElementListeners = new HashMap();
    recipeStructureModel_ = theRecipeStructureModel;

    componentViewChangeListener = new GraphModelListener()
    {
      public void graphChanged(GraphModelEvent e)
      {
        observeGraphModelChange(recipeStructureModel_, e);
      }
    };
    mfcGraphModelChangeListener = new GraphModelListener()
    {
      public void graphChanged(GraphModelEvent e)
      {
        observeMFCGraphModelChange(e);
      }
    };
    persistentMessagesPoolChangeListener = this::observePersistentMessagesPoolChange;
  }
  public IRecipeStructureModel getRecipeStructureModel()
  {
    return recipeStructureModel_;
  }
  /**
   * Wraps the values in an event whose source is the structure model and delivers it through
   * structurePropertyChanged to every observer.
   */
  public void fireStructurePropertyChanged(final String propertyName, final Object oldValue, final Object newValue)
  {
    // Suppresses no-op notifications: if ObjectUtilsEx.areEqual reports the old and new values
    // equal, no observer is called.
    if (ObjectUtilsEx.areEqual(oldValue, newValue))
    {
      return;
    }
    final PropertyChangeEvent eventForStructure = new PropertyChangeEvent(recipeStructureModel_, propertyName, oldValue, newValue);
    fireStructurePropertyChanged(eventForStructure);
  }
  /**
   * Shared dispatch for plain and indexed structure events; it does not compare values itself, so
   * both callers compare before building the event.
   */
  private void fireStructurePropertyChanged(final PropertyChangeEvent eventForStructure)
  {
    List<IRecipeStructureChangeListener> changeListeners = getRecipeStructureChangeListeners();
    for (IRecipeStructureChangeListener listener : changeListeners)
    {
      listener.structurePropertyChanged(recipeStructureModel_, eventForStructure);
    }
  }
  /**
   * Safe to call twice: after the first call the model is null, so wasDestructed returns true and
   * the body is skipped.
   */
  public void destruct()
  {
    if (!wasDestructed())
    {
      // Clearing the observers first means the synchronizer removals inside
      // detachFromRecipeStructureModel find nothing left to remove, which is harmless.
      myObservers.clear();
      // Must run before the model reference is nulled, because detaching reads the graph view, MFC
      // structure and message pool from the model.
      detachFromRecipeStructureModel();
      recipeStructureModel_ = null;
      // dispose the recipe element change listeners
      List<IRecipeElement> recipeElements = new ArrayList<IRecipeElement>(recipeElementListeners.keySet());
      for (IRecipeElement recipeElement : recipeElements)
      {
        detachFromRecipeElement(recipeElement);
      }
    }
  }
  public boolean wasDestructed()
  {
    return (recipeStructureModel_ == null);
  }
  public void addRecipeStructureChangeListener(IRecipeStructureChangeListener listener)
  {
    myObservers.add(listener);
  }
  public void removeRecipeStructureChangeListener(IRecipeStructureChangeListener listener)
  {
    myObservers.remove(listener);
  }
  private List<IRecipeStructureChangeListener> getRecipeStructureChangeListeners()
  {
    return myObservers;
  }
  /**
   * Attaches the listeners and synchronizers to the recipe structure model.
   */
  public void attachToRecipeStructureModel()
  {
    // Every edit of the model's own graph view becomes an elementGraphModelChanged event with the
    // model as the container.
    recipeStructureModel_.getGraphView()
      .getModel()
      .addGraphModelListener(componentViewChangeListener);
    // MFC wiring is optional; without an MFC structure neither the MFC graph listener nor its
    // synchronizer is created.
    IMFCStructure mfcStructure = recipeStructureModel_.getMFCStructure();
    if (mfcStructure != null)
    {
      mfcStructure.getCompleteGraphModel()
        .addGraphModelListener(mfcGraphModelChangeListener);
      // Registered as an observer, the synchronizer gets every structure change event after any
      // observers already in the list.
      mfcStructureSynchronizer = new MFCStructureSynchronizer(mfcStructure);
      addRecipeStructureChangeListener(mfcStructureSynchronizer);
    }
    // The pool listener reports pool changes to observers, while the synchronizer below receives
    // structure events in order to update the pool.
    recipeStructureModel_.getPersistentMessagesPool().addListener(persistentMessagesPoolChangeListener);
    persistentMessagesPoolSynchronizer =
        new PersistentMessagesPoolSynchronizer(recipeStructureModel_.getPersistentMessagesPool());
    addRecipeStructureChangeListener(persistentMessagesPoolSynchronizer);
    // The reference table synchronizer keeps the model's reference table in step with structure
    // events.
    RecipeStructureReferenceTable referenceTable = recipeStructureModel_.getReferenceTable();
    referenceTableSynchronizer =
        new RecipeStructureReferenceTableSynchronizer(referenceTable);
    addRecipeStructureChangeListener(referenceTableSynchronizer);
    // Unlike the other synchronizers, this one takes no model object at construction.
    processParameterBundleSynchronizer = new ProcessParameterBundleSynchronizer();
    addRecipeStructureChangeListener(processParameterBundleSynchronizer);
  }
  /**
   * Detaches the listeners and synchronizers from the recipe structure model.
   */
  public void detachFromRecipeStructureModel()
  {
    // Mirrors attachToRecipeStructureModel step by step; the MFC check repeats so that removal
    // happens only where registration did.
    recipeStructureModel_.getGraphView()
      .getModel()
      .removeGraphModelListener(componentViewChangeListener);
    IMFCStructure mfcStructure = recipeStructureModel_.getMFCStructure();
    if (mfcStructure != null)
    {
      mfcStructure.getCompleteGraphModel()
        .removeGraphModelListener(mfcGraphModelChangeListener);
      removeRecipeStructureChangeListener(mfcStructureSynchronizer);
      mfcStructureSynchronizer = null;
    }
    recipeStructureModel_.getPersistentMessagesPool().removeListener(persistentMessagesPoolChangeListener);
    removeRecipeStructureChangeListener(persistentMessagesPoolSynchronizer);
    persistentMessagesPoolSynchronizer = null;
    removeRecipeStructureChangeListener(referenceTableSynchronizer);
    referenceTableSynchronizer = null;
    removeRecipeStructureChangeListener(processParameterBundleSynchronizer);
    processParameterBundleSynchronizer = null;
  }
  /**
   * Depth-first and parent first: for a root with children A and B, where A has child C, the order
   * is root, A, C, B.
   */
  public void attachToRecipeElementAndDescendants(IRecipeElement recipeElement)
  {
    attachToRecipeElement(recipeElement);
    for (IRecipeElement childElement : (List<IRecipeElement>) (List) recipeElement.getChildren())
    {
      attachToRecipeElementAndDescendants(childElement);
    }
  }
  public void attachToRecipeElement(IRecipeElement recipeElement)
  {
    ((IRecipeElementImpl) recipeElement).synchronizeOutputs();
    // An element that is already attached still has its outputs synchronized above, but gets no
    // second listener, so repeated attach calls never duplicate notifications.
    if (!recipeElementListeners.containsKey(recipeElement))
    {
      RecipeElementChangeListener listener = new RecipeElementChangeListener(recipeElement);
      recipeElementListeners.put(recipeElement, listener);
      recipeElement.addPropertyChangeListener(listener);
      recipeElement.addParameterChangeListener(listener.getParameterChangeListener());
      // Black-box elements get no graph model listener, so they produce no graph-change events of
      // their own.
      if (!recipeElement.isBlackBox())
      {
        recipeElement.getGraphModel()
          .addGraphModelListener(listener);
      }
    }
  }
  /**
   * Does nothing for an element that was never attached; otherwise it undoes each registration
   * made by attachToRecipeElement and destructs the listener.
   */
  public void detachFromRecipeElement(IRecipeElement recipeElement)
  {
    RecipeElementChangeListener listener =
        recipeElementListeners.get(recipeElement);
    if (listener != null)
    {
      // Removing the map entry first means a later attach of the same element creates a fresh
      // listener.
      recipeElementListeners.remove(recipeElement);
      recipeElement.removePropertyChangeListener(listener);
      recipeElement.removeParameterChangeListener(listener.getParameterChangeListener());
      if (!recipeElement.isBlackBox())
      {
        recipeElement.getGraphModel()
          .removeGraphModelListener(listener);
      }
      // Destructing drops the listener's element reference, so wasDestructed on it then returns
      // true.
      listener.destruct();
    }
  }
  /**
   * Shared entry for graph edits of the structure model itself and of any non-black-box element.
   */
  private void observeGraphModelChange(
                                       IRecipeElementContainer recipeElementContainer, GraphModelEvent e)
  {
    examineGraphModelChangeAndFireEvents(recipeElementContainer, e);
  }
  /**
   * Observers see the edit and the post-processing that follows as one complex change, so any
   * reference or flag updates made inside it fall within the same begin/end pair.
   */
  private void examineGraphModelChangeAndFireEvents(
                                                    IRecipeElementContainer parentRecipeElement,
                                                    GraphModelEvent e)
  {
    final ElementContainerGraphModelChangedEvent changeEvent =
        new ElementContainerGraphModelChangedEvent(parentRecipeElement, e);
    // Paired with the end call in finally, so the nesting counter returns to its previous value
    // even when an observer or the post-processing throws.
    notifyListenersOfComplexChangeBegin();
    try
    {
      for (IRecipeStructureChangeListener listener : getRecipeStructureChangeListeners())
      {
        listener.elementGraphModelChanged(changeEvent);
      }
      // Runs after all observers have seen the edit, so the synchronizers have already processed
      // it before references and the weigh and dispense flag are updated.
      postprocessGraphModelChange(changeEvent);
    }
    finally
    {
      notifyListenersOfComplexChangeEnd();
    }
  }

  private void postprocessGraphModelChange(ElementContainerGraphModelChangedEvent changeEvent)
  {
    // update references from another recipe elements that point at the renamed ones
    RecipeStructureReferenceUpdater.updateReferencesAfterRenamesInGraphModel(changeEvent, recipeStructureModel_);
    // re-evaluate the flag for weigh&dispense capability
    WeighAndDispenseFlagUpdater.updateWaDFlagAfterGraphModelChange(changeEvent);
  }
  /**
   * Notifies all listeners that a complex change begins, unless one is already in progress.
   */
  public void notifyListenersOfComplexChangeBegin()
  {
    // inform the listener at the first nesting level
    if (complexChangeNestingLevel == 0)
    {
      // Example: begin at level 0 notifies and raises the level to 1; a nested begin only raises
      // it to 2; the matching ends lower it to 1 silently and then to 0, which notifies.
      for (IRecipeStructureChangeListener listener : getRecipeStructureChangeListeners())
      {
        listener.complexChangeBegins(recipeStructureModel_);
      }
    }
    // Incremented after the notification, so the check above sees the level the change started
    // from.
    complexChangeNestingLevel++;
  }
  /**
   * Each call must match an earlier notifyListenersOfComplexChangeBegin; only the call that brings
   * the level back to zero notifies observers.
   */
  public void notifyListenersOfComplexChangeEnd()
  {
    complexChangeNestingLevel--;
    // inform the listener at the last nesting level
    if (complexChangeNestingLevel == 0)
    {
      for (IRecipeStructureChangeListener listener : getRecipeStructureChangeListeners())
      {
        listener.complexChangeEnds(recipeStructureModel_);
      }
    }
  }
  /**
   * Order of checks matters: name wins over everything, the root mapping wins over recipeEntity,
   * and only the remaining properties count as normal changes that also update the weigh and
   * dispense flag.
   */
  private void observeRecipeElementPropertyChange(
                                                  IRecipeElement recipeElement, PropertyChangeEvent e)
  {
    String propertyName = e.getPropertyName();
    if ("name".equals(propertyName))
    {
      // the change in name of a recipe element is handled specially
      observeRename(recipeElement, e);
      return;
    }
    // for the root element, mapped properties are fired as changes of structure properties
    if (recipeElement.isRootElement())
    {
      // Example: bbStatus on the root maps to status, so edit modes are refreshed and a structure
      // status event is fired; the same property on a non-root element has no mapping here and
      // becomes a normal element property change.
      String structurePropertyName = STRUCTURE_PROPERTY_FOR_ELEMENT_PROPERTY.get(propertyName);
      if (structurePropertyName != null)
      {
        observeStructurePropertyChange(structurePropertyName, e);
        return;
      }
    }
    // A recipe entity change is reported through recipeEntityChanged rather than as a property
    // change, and does not touch the weigh and dispense flag.
    if ("recipeEntity".equals(propertyName))
    {
      observeRecipeEntityChange(recipeElement);
      return;
    }
    // <- a change of normal property is assumed
    observeChangeOfNormalProperty(recipeElement, e);
    // re-evaluate the flag for weigh&dispense capability
    WeighAndDispenseFlagUpdater.updateWaDFlagAfterPropertyChange(recipeElement, e);
  }
  /**
   * A rename is always reported as an element property change; for the root element it is also
   * reported as a change of the structure's name.
   */
  private void observeRename(
                             IRecipeElement recipeElement, PropertyChangeEvent e)
  {
    // a property change notification is always fired
    observeChangeOfNormalProperty(recipeElement, e);
    // if the element is the root element of the recipe, fire the property change for the name of the structure
    if (recipeElement.isRootElement())
    {
      changePropertyNameAndFireStructurePropertyChanged("name", e);
    }
  }

  /**
   * Re-sources an element event onto the structure under a possibly different property name,
   * keeping the old and new values and, for indexed events, the index.
   */
  private void changePropertyNameAndFireStructurePropertyChanged(
                                                                 String propertyName, PropertyChangeEvent eventForElement)
  {
    Object oldValue = eventForElement.getOldValue();
    Object newValue = eventForElement.getNewValue();
    // Indexed events keep their index so that observers can tell which entry of an indexed
    // property changed.
    if (eventForElement instanceof IndexedPropertyChangeEvent)
    {
      int index = ((IndexedPropertyChangeEvent) eventForElement).getIndex();
      fireIndexedStructurePropertyChanged(propertyName, index, oldValue, newValue);
    }
    else
    {
      fireStructurePropertyChanged(propertyName, oldValue, newValue);
    }
  }

  /**
   * Indexed counterpart of fireStructurePropertyChanged, with the same rule that equal old and new
   * values produce no event.
   */
  private void fireIndexedStructurePropertyChanged(
                                                  final String propertyName, final int index, final Object oldValue,
                                                  final Object newValue)
  {
    if (ObjectUtilsEx.areEqual(oldValue, newValue))
    {
      return;
    }
    final IndexedPropertyChangeEvent eventForStructure =
        new IndexedPropertyChangeEvent(recipeStructureModel_, propertyName, oldValue, newValue, index);
    fireStructurePropertyChanged(eventForStructure);
  }
  /**
   * Receives the already mapped structure property name, for example status for an element
   * property named bbStatus.
   */
  private void observeStructurePropertyChange(String structurePropertyName, PropertyChangeEvent e)
  {
    if (structurePropertyName.equals("valid"))
    {
      // the valid flag of the root element is not propagated to the structure
      return;
    }
    if (structurePropertyName.equals("status"))
    {
      // Edit modes are refreshed before observers are notified, so observers already see the
      // refreshed modes.
      recipeStructureModel_.refreshEditModes();
    }
    // <- proceed with a change of normal structure property
    changePropertyNameAndFireStructurePropertyChanged(structurePropertyName, e);
  }
  private void observeRecipeEntityChange(IRecipeElement recipeElement)
  {
    for (IRecipeStructureChangeListener listener : getRecipeStructureChangeListeners())
    {
      listener.recipeEntityChanged(recipeElement);
    }
  }
  /**
   * Dispatches the element event unchanged, with the element it came from, to every observer.
   */
  private void observeChangeOfNormalProperty(
                                             IRecipeElement recipeElement, PropertyChangeEvent e)
  {
    for (IRecipeStructureChangeListener listener : getRecipeStructureChangeListeners())
    {
      listener.elementPropertyChanged(recipeElement, e);
    }
  }
  /**
   * Only the event is passed on; the parameter object delivered by the element is not forwarded.
   */
  private void observeParameterPropertyChanged(IRecipeElement recipeElement, PropertyChangeEvent evt)
  {
    for (IRecipeStructureChangeListener listener : getRecipeStructureChangeListeners())
    {
      listener.parameterPropertyChanged(recipeElement, evt);
    }
  }
  /**
   * Only process parameter list changes trigger output synchronization; other parameter types are
   * forwarded without it.
   */
  private void observeParameterListChanged(
                                           IRecipeElement recipeElement, IParameterListChange parameterListChange)
  {
    // Example: adding a process parameter notifies observers of the list change and then, if
    // synchronizeOutputs reports a change, of the outputs change, all inside one complex change.
    if (parameterListChange.getParameterType() == ParameterType.PROCESS)
    {
      // a change of the process parameters and the resulting output synchronization form one complex change
      notifyListenersOfComplexChangeBegin();
      try
      {
        notifyListenersOfParameterListChange(recipeElement, parameterListChange);
        // synchronize the element outputs with the underlying entity
        synchronizeOutputsOfRecipeElementWithUnderlyingEntity(recipeElement);
      }
      finally
      {
        notifyListenersOfComplexChangeEnd();
      }
    }
    else
    {
      notifyListenersOfParameterListChange(recipeElement, parameterListChange);
    }
  }
  private void notifyListenersOfParameterListChange(
                                                    IRecipeElement recipeElement, IParameterListChange parameterListChange)
  {
    for (IRecipeStructureChangeListener listener : getRecipeStructureChangeListeners())
    {
      listener.parameterListChanged(recipeElement, parameterListChange);
    }
  }
  /**
   * synchronizeOutputs returns null when there is nothing to report, and then no observer is
   * notified.
   */
  private void synchronizeOutputsOfRecipeElementWithUnderlyingEntity(IRecipeElement recipeElement)
  {
    IRecipeElementOutputsListChange change = ((IRecipeElementImpl) recipeElement).synchronizeOutputs();
    if (change != null)
    {
      for (IRecipeStructureChangeListener listener : getRecipeStructureChangeListeners())
      {
        listener.elementOutputsListChanged(change);
      }
    }
  }
  /**
   * Parameter child events carry no recipe element, so observers receive only the change itself.
   */
  private void observeParameterChildrenListChanged(IParameterChildrenListChange parameterChildrenListChange)
  {
    for (IRecipeStructureChangeListener listener : getRecipeStructureChangeListeners())
    {
      listener.parameterChildrenListChanged(parameterChildrenListChange);
    }
  }
  private void observeParameterChildPropertyChanged(IParameterChild parameterChild, PropertyChangeEvent evt)
  {
    for (IRecipeStructureChangeListener listener : getRecipeStructureChangeListeners())
    {
      listener.parameterChildPropertyChanged(parameterChild, evt);
    }
  }
  /**
   * Example: a change whose edit is a layer edit, or that GraphModelChangeUtil reports as empty,
   * reaches no observer; any other edit is wrapped with the current MFC structure and sent to all
   * of them.
   */
  private void observeMFCGraphModelChange(GraphModelEvent e)
  {
    GraphModelEvent.GraphModelChange edit = e.getChange();
    // layer edits and empty changes are not propagated
    if (edit instanceof DefaultGraphModel.GraphModelLayerEdit
        || GraphModelChangeUtil.isEmptyChange(edit))
    {
      return;
    }
    // The MFC structure is read from the model at dispatch time rather than stored when the
    // listener was attached.
    MFCStructureChangeEvent event = new MFCStructureChangeEvent(recipeStructureModel_.getMFCStructure(), edit);
    for (IRecipeStructureChangeListener listener : getRecipeStructureChangeListeners())
    {
      listener.mfcStructureChanged(event);
    }
  }
  /**
   * Target of the pool listener method reference; pool changes carry no details to forward.
   */
  private void observePersistentMessagesPoolChange()
  {
    for (IRecipeStructureChangeListener listener : getRecipeStructureChangeListeners())
    {
      listener.persistentMessagesPoolChanged();
    }
  }
  /**
   * Binds one recipe element to the outer class's handlers, so that element, parameter and graph
   * events arrive tagged with the element they came from.
   */
  private class RecipeElementChangeListener
    implements GraphModelListener, PropertyChangeListener, IDestructible
  {
    /**
     * Cleared by destruct, which is also the destructed flag read by wasDestructed.
     */
    private IRecipeElement recipeElement;
    /**
     * Created once per listener, so the same instance is available for both registration and
     * removal on the element.
     */
    private final IParametersOfRecipeElementChangeListener parameterChangeListener;
    public RecipeElementChangeListener(IRecipeElement element)
    {
      super();
      recipeElement = element;
      // change listener for the parameters of the element
      parameterChangeListener = new IParametersOfRecipeElementChangeListener()
      {
        public void parameterPropertyChanged(IParameter parameter, PropertyChangeEvent e)
        {
          observeParameterPropertyChanged(recipeElement, e);
        }
        public void parameterListChanged(IParameterListChange parameterListChange)
        {
          observeParameterListChanged(recipeElement, parameterListChange);
        }
        public void parameterChildPropertyChanged(IParameterChild parameterChild, PropertyChangeEvent evt)
        {
          RecipeStructureChangeSupport.this.observeParameterChildPropertyChanged(parameterChild, evt);
        }
        public void parameterChildrenListChanged(IParameterChildrenListChange parameterChildrenListChange)
        {
          RecipeStructureChangeSupport.this.observeParameterChildrenListChanged(parameterChildrenListChange);
        }
      };
    }
    public IParametersOfRecipeElementChangeListener getParameterChangeListener()
    {
      return parameterChangeListener;
    }
    /**
     * A graph edit inside this element is handled like a structure edit, with the element as the
     * container.
     */
    public void graphChanged(GraphModelEvent e)
    {
      observeGraphModelChange(recipeElement, e);
    }
    /**
     * Every property event of the element goes through the outer classification by property name.
     */
    public void propertyChange(PropertyChangeEvent e)
    {
      observeRecipeElementPropertyChange(recipeElement, e);
    }
    /**
     * Only drops the element reference; unregistering from the element is done by
     * detachFromRecipeElement before it calls this.
     */
    public void destruct()
    {
      if (!wasDestructed())
      {
        recipeElement = null;
      }
    }
    public boolean wasDestructed()
    {
      return (recipeElement == null);
    }
  }
}
