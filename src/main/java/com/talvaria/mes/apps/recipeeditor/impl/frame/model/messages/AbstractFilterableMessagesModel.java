package com.talvaria.mes.apps.recipeeditor.impl.frame.model.messages;

import com.jidesoft.filter.Filter;
import com.jidesoft.list.FilterableListModel;
import com.jidesoft.list.ListFilter;
import com.jidesoft.swing.JideSwingUtilities;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.messages.IFilterableRDMessagesModel;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.messages.IRDMessage;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.messages.IRDMessagesCoreModel;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.messages.IRDMessagesModelChangeEvent;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.messages.IRDMessagesModelChangeListener;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.messages.ISFCNonBranchingPointInRecipeStructure;
import com.talvaria.mes.clientfw.commons.ifc.swing.ListModelIterator;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Wraps a core messages model in a JIDE filterable list. Events from the core model are passed on
 * to this model's listeners, with their added and removed lists narrowed to the messages that pass
 * the current filters.
 */
public abstract class AbstractFilterableMessagesModel<VertexType extends ISFCNonBranchingPointInRecipeStructure, MessageType extends IRDMessage<VertexType>, EventType extends IRDMessagesModelChangeEvent<MessageType>> 
  extends FilterableListModel<MessageType>
  implements IFilterableRDMessagesModel<VertexType, MessageType, EventType> {

  private static final long serialVersionUID = 1L;

  /** 
   * Special index value to indicate that there is actually no valid index but particularly that the concrete filter type as given by {@link ListFilter} 
   * doesn't specify any index to apply. 
   */
  private static final int NO_IDX = -1;

  /**
   * Listener to the underlying original messages model. Each event of the original model is filtered and forwarded to the listeners of this model.
   */
  private final transient IRDMessagesModelChangeListener modelChangeListenerForOriginalModel;

  /** The registered listeners to this messages actual model */
  private final transient CopyOnWriteArrayList<IRDMessagesModelChangeListener> modelChangeListeners = new CopyOnWriteArrayList<>();

  /**
   * Invoked to create this messages model.
   * 
   * @param messagesModel The underlying messages model which will represent the basis for this filterable model.
   */
  public AbstractFilterableMessagesModel(IRDMessagesCoreModel<VertexType, MessageType, EventType> messagesModel) {
    super(messagesModel);
    this.modelChangeListenerForOriginalModel = new IRDMessagesModelChangeListener<EventType>() {
      @Override
      public void modelChanged(EventType e) {
        observeModelChangeEventForOriginalModel(e);
      }
    };
    // Forwarding starts here. Every event of the core model reaches
    // observeModelChangeEventForOriginalModel from then on.
    messagesModel.addMessagesModelChangeListener(this.modelChangeListenerForOriginalModel);
  }

  @Override
  public boolean isEmpty() {
    // Counts the filtered rows, so this is true when every message is filtered out, even if the
    // core model holds messages.
    return getSize() == 0;
  }

  @SuppressWarnings("unchecked")
  @Override
  public MessageType getElementAt(int rowIndex) {
    MessageType elementAt = super.getElementAt(rowIndex);
    // A null element is reported as an out-of-range row. So this method never returns null, and a
    // null entry in the list would throw here too.
    if (null == elementAt) {
      throw new IndexOutOfBoundsException("rowIndex=" + rowIndex + ", size=" + this.getSize());
    }
    return elementAt;
  }

  @SuppressWarnings("unchecked")
  public List<MessageType> getMessages() {
    // A snapshot of the visible rows in view order. Later filter or model changes do not alter the
    // returned list.
    List<MessageType> result = new ArrayList<MessageType>(getSize());
    for (int i = 0; i < this.getSize(); i++) {
      result.add(getElementAt(i));
    }
    return Collections.unmodifiableList(result);
  }

  @Override
  public Iterator<MessageType> iterator() {
    return new ListModelIterator<MessageType>(this);
  }

  @Override
  public void addMessagesModelChangeListener(IRDMessagesModelChangeListener<EventType> l) {
    // Registering the same listener twice still gives one call per event.
    this.modelChangeListeners.addIfAbsent(l);
  }

  @Override
  public void removeMessagesModelChangeListener(IRDMessagesModelChangeListener<EventType> l) {
    this.modelChangeListeners.remove(l);
  }

  /**
   * Invoked whenever the original messages model 'messagesModel' fires an event to listeners.
   * 
   * @param originalChangeEvent The event that has been fired by the original model. Must not be <code>null</code> (null is not checked).
   */
  protected void observeModelChangeEventForOriginalModel(EventType originalChangeEvent) {
    // The event must not be null. The added and removed lists are filtered separately against the
    // filters as they are now.
    fireModelChangedEvent(createMessagesModelChangeEvent(originalChangeEvent, filterListOfMessages(originalChangeEvent.getAddedMessages()),
      filterListOfMessages(originalChangeEvent.getRemovedMessages())));
  }

  /**
   * This method filters a given list of messages on basis of this filterable messages model and its configured filters.
   * 
   * @param originalMessages Given list of messages that shall be filtered.
   * 
   * @return The list of messages that is result from the filter operation. That will be 'originalMessages' if no filters are configured or filters aren't
   *         applied.
   */
  private List<MessageType> filterListOfMessages(List<MessageType> originalMessages) {
    // With no filter in effect, the same list instance, or null, is handed on unchanged. Otherwise
    // a new list is built.
    if (null == originalMessages || !isFiltersApplied() || !hasFilter()) {
      return originalMessages;
    }
    List<MessageType> resultList = new ArrayList<>();
    for (MessageType messageType : originalMessages) {
      if (!shouldBeFilteredOut(messageType)) {
        resultList.add(messageType);
      }
    }
    return resultList;
  }

  /**
   * Determines whether a given message must be filtered out or not. It uses {@link Filter#isValueFiltered(Object)} to determine the result for each
   * enabled filter in the order of the configured filters.
   * 
   * @param message The message that shall be filtered.
   * 
   * @return <code>true</code> if provided message should be filtered out otherwise <code>false</code>.
   */
  private boolean shouldBeFilteredOut(MessageType message) {
    // Only enabled filters count. With no enabled filter, AND mode keeps the message but OR mode
    // drops it.
    boolean shouldBeFilteredOut = false;
    if (!isFiltersApplied() || !hasFilter()) {
      return shouldBeFilteredOut;
    }
    if (isAndMode()) {
      // keep the message only if all enabled filters let it pass
      shouldBeFilteredOut = false;
      for (Filter filter : _filters) {
        if (!filter.isEnabled()) {
          continue;
        }
        // The message is not read through a row of this list. Setting the row index to NO_IDX
        // keeps the ListFilter from using the row index left over from the last filter pass.
        if (filter instanceof ListFilter) {
          ((ListFilter) filter).setRowIndex(NO_IDX); // note, this is important because the current filter has the wrong row index
        }
        // if at least one filter says to filter this message out we can stop and filter this message out
        if(filter.isValueFiltered(message)) {
          shouldBeFilteredOut = true;
          break;
        }
      }
    } else {
      // keep the message if at least one enabled filter lets it pass
      boolean isValueUnfiltered = false;
      for (Filter filter : _filters) {
        if (!filter.isEnabled()) {
          continue;
        }
        if (filter instanceof ListFilter) {
          ((ListFilter) filter).setRowIndex(NO_IDX); // note, this is important because the current filter maybe has the wrong row index
        }
        // if at least one filter's evaluation is 'NOT' filtered out we can stop and do not filter this message out because we use logical OR
        if(!filter.isValueFiltered(message)) {
          isValueUnfiltered = true;
          break;
        }
      }
      if(!isValueUnfiltered) {
        // this message shall be filtered out!
        shouldBeFilteredOut = true;
      }
    }
    return shouldBeFilteredOut;  
  }

  /**
   * Fires a model-changed-event for each registered listener.
   * 
   * @param e event to pass to each registered listener.
   */
  private void fireModelChangedEvent(IRDMessagesModelChangeEvent e) {
    // Iterates a snapshot of the listeners, so a listener added or removed while firing does not
    // change who gets this event.
    for (IRDMessagesModelChangeListener l : this.modelChangeListeners) {
      l.modelChanged(e);
    }
  }

  /**
   * Given the correct event data/parameters it is implemented by the sub class to create the corresponding correlated change event, which is then
   * broadcast to the listeners by this class. This change event particularly reflects the change in the filterable in contrast to the change in the
   * original messages model.
   * <p>
   * This method's implementation doesn't need to worry about providing filtered lists as this is done by the general impl in this abstract super class.
   * However this impl doesn't take any concerns about a resulting change of the <code>null</code> parameters! Such checks must be done by the sub class,
   * whenever it considers it to be necessary.
   * 
   * @param originalEvent The original event that has been received from the original model. Is <code>null</code> if the fire-event operation is triggered
   *          from this filterable model without any corresponding reason on behalf of the original messages model.
   * @param addedMessages These messages are added to the model by the corresponding event, however they are further filtered by this filterable model. Can be
   *          <code>null</code> if 'originalEvent' is <code>null</code>.
   * @param removedMessages These messages are removed from the model by the corresponding event, however they are further filtered by this filterable model.
   *          Can be <code>null</code> if 'originalEvent' is <code>null</code>.
   * 
   * @return The correlated messages model change event that reflects the change that is by this filterable model.
   */
  protected abstract IRDMessagesModelChangeEvent createMessagesModelChangeEvent(EventType originalEvent, List<MessageType> addedMessages,
    List<MessageType> removedMessages);

  @Override
  protected void filter() {
    // The indexes are captured before super.filter() recomputes them. An event with null arguments
    // is fired only if the visible rows actually changed.
    int[] originalIndexes = getIndexes();
    super.filter();
    /*
     * Goal is to fire an internal event if the filtered result has been changed! Otherwise don't fire any event as no change took place. Hence we synthesize
     * the event from the factory.
     */
    if (!JideSwingUtilities.equals(originalIndexes, getIndexes(), true)) {
      fireModelChangedEvent(createMessagesModelChangeEvent(null, null, null));
    }
  }

  @SuppressWarnings("unchecked")
  @Override
  public IRDMessagesCoreModel<VertexType, MessageType, EventType> getActualModel() {
    // The constructor passes an IRDMessagesCoreModel, so the cast holds for that model.
    return (IRDMessagesCoreModel<VertexType, MessageType, EventType>) super.getActualModel();
  }

  @Override
  public VertexType getSelectedPrimaryReference() {
    // Selection is kept by the core model and is not affected by filtering.
    return getActualModel().getSelectedPrimaryReference();
  }

  @Override
  public void setSelectedPrimaryReference(VertexType selectedVertex) {
    getActualModel().setSelectedPrimaryReference(selectedVertex);
  }

}
