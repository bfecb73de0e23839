/*
 * Holds the sorted messages produced by comparing a master and a baseline recipe structure, and
 * serves them to Swing as a list model along with per-mode message counts. Every content change
 * runs through setMessagesInternal. It sets the state, swaps the list contents, fires Swing
 * interval events, recounts the modes and then notifies the model change listeners. Changing
 * either comparison partner descriptor, or calling setUninitialized or setOutdated, empties the
 * list. Only setMessages puts the model into UP_TO_DATE, and counts are reported only in that
 * state.
 */
package com.talvaria.mes.apps.recipeeditor.impl.hierarchy.comparison.messages;

import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.comparison.messages.ComparisonDifferenceMode;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.comparison.messages.ComparisonMessagesModelChangeEvent;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.comparison.messages.IComparisonMessage;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.comparison.messages.IComparisonMessagesCoreModel;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.comparison.messages.IComparisonMessagesModel;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.messages.IRDMessagesModelChangeListener;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.messages.ISFCNonBranchingPointInRecipeStructure;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.persistence.IRecipeStructureDescriptor;
import com.talvaria.mes.commons.base.ifc.utility.ObjectUtilsEx;

import java.util.ArrayList;
import java.util.Collections;
import java.util.EnumMap;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.swing.AbstractListModel;

/**
 * Model for sorted messages from SFC graph comparison. {@link IRDMessagesModelChangeListener}s
 * are notified when the model changes.
 * <p>
 * Model uses {@code enum} {@link State} to differ between {@code NOT_INITIALIZED}, {@code
 * UP_TO_DATE} and {@code OUTDATED}.
 * 
 */
public class ComparisonMessagesModel extends AbstractListModel<IComparisonMessage> implements IComparisonMessagesModel {

   private static final long serialVersionUID = 1L;

   /**
    * Kept in ComparisonMessageComparator order, and callers only ever see it through a read-only
    * view.
    */
   private final List<IComparisonMessage> messages = new ArrayList<>();

   /**
    * Starts as NOT_INITIALIZED, so getCount returns -1 until setMessages is first called.
    */
   private State state = State.NOT_INITIALIZED;
   /**
    * Holds one entry per enum constant, filled by clearCounts, so the unboxing in increaseCount
    * and getCount finds a key for each mode.
    */
   private final EnumMap<ComparisonDifferenceMode, Integer> messageCount = new EnumMap<>(ComparisonDifferenceMode.class);
   /**
    * Iteration in fireModelChangeEvent works on a snapshot, so a listener may add or remove
    * listeners while being notified.
    */
   private final CopyOnWriteArrayList<IRDMessagesModelChangeListener> modelChangeListeners = new CopyOnWriteArrayList<>();
   private IRecipeStructureDescriptor descriptorOfMaster;
   private IRecipeStructureDescriptor descriptorOfBaseline;
   /**
    * Only stored here; setting it fires no event and does not filter the messages.
    */
   private ISFCNonBranchingPointInRecipeStructure selectedVertexForMessages;

   private enum State {
      NOT_INITIALIZED, UP_TO_DATE, OUTDATED
   }

   public ComparisonMessagesModel() {
      // Seeds every difference mode with zero before any message arrives.
      clearCounts();
   }

   /**
    * Initializes counter for the {@link ComparisonDifferenceMode}s to zero.
    */
   private void clearCounts() {
      for (final ComparisonDifferenceMode mode : ComparisonDifferenceMode.values()) {
         messageCount.put(mode, 0);
      }
   }

   public IRecipeStructureDescriptor getDescriptorOfMasterComparisonPartner() {
      return descriptorOfMaster;
   }

   @Override
   public void setDescriptorOfMasterComparisonPartner(IRecipeStructureDescriptor descriptor) {
      // An equal descriptor changes nothing and fires nothing. A different one discards the
      // messages, since they belong to the previous partner pair.
      if (!ObjectUtilsEx.areEqual(descriptorOfMaster, descriptor)) {
         descriptorOfMaster = descriptor;
         setUninitializedAndFireEvent();
      }
   }

   public IRecipeStructureDescriptor getDescriptorOfBaselineComparisonPartner() {
      return descriptorOfBaseline;
   }

   @Override
   public void setDescriptorOfBaselineComparisonPartner(IRecipeStructureDescriptor descriptor) {
      if (!ObjectUtilsEx.areEqual(descriptorOfBaseline, descriptor)) {
         descriptorOfBaseline = descriptor;
         setUninitializedAndFireEvent();
      }
   }

   @Override
   public void setMessages(List<IComparisonMessage> sortedMessages) {
      setMessagesInternal(sortedMessages, State.UP_TO_DATE);
   }

   private void setMessagesInternal(List<IComparisonMessage> sortedMessages, State state) {
      // The state is set before any event fires, so listeners that query isOutdated or isUpToDate
      // already see the new state.
      this.state = state;
      final boolean hasMessagesBefore = !this.isEmpty();
      // The removal range is computed before clearing and fired only for a non-empty list. For
      // example, with 5 old messages the event covers indices 0 to 4.
      if (hasMessagesBefore) {
         final int lastIndexOfRemoval = getSize() - 1;
         messages.clear();
         this.fireIntervalRemoved(this, 0, lastIndexOfRemoval);
      }
      // The caller's messages are copied and then sorted in this model's own list. For 3 new
      // messages the added interval is 0 to 2, and no add event fires for an empty input.
      if (!sortedMessages.isEmpty()) {
         messages.addAll(sortedMessages);
         Collections.sort(messages, ComparisonMessageComparator.INSTANCE);
         final int lastIndexOfAddition = getSize() - 1;
         this.fireIntervalAdded(this, 0, lastIndexOfAddition);
      }

      // The model change event fires even when both the old and new lists were empty, and it
      // carries whether the model is now outdated.
      calculateCounts();
      fireModelChangeEvent(new ComparisonMessagesModelChangeEvent(this, isOutdated()));
   }

   /**
    * Re-calculates message count for all existing {@link IComparisonMessage}s in the model
    */
   private void calculateCounts() {
      clearCounts();
      for (final IComparisonMessage message : messages) {
         increaseCount(message);
      }
   }

   /**
    * Increments counter for an {@link IComparisonMessage}
    * 
    * @param message
    *           entry for which the comparison difference type counter shall be increased
    */
   private void increaseCount(IComparisonMessage message) {
      final ComparisonDifferenceMode mode = message.getDifferenceMode();
      // The count is read, incremented and stored back. A message of a mode already counted twice
      // raises that entry from 2 to 3.
      final int count = messageCount.get(mode);
      messageCount.put(mode, count + 1);
   }

   /**
    * Fires model change events for all listeners
    * 
    * @param messagesModelChangeEvent
    *           event for new messages or model invalidity.
    */
   private void fireModelChangeEvent(ComparisonMessagesModelChangeEvent messagesModelChangeEvent) {
      for (IRDMessagesModelChangeListener<ComparisonMessagesModelChangeEvent> listener : modelChangeListeners) {
         listener.modelChanged(messagesModelChangeEvent);
      }
   }

   public void setUninitialized() {
      // This guard avoids a redundant clearing and event when the model is already uninitialized.
      // The descriptor setters skip it and always fire.
      if (state != State.NOT_INITIALIZED) {
         setUninitializedAndFireEvent();
      }
   }

   private void setUninitializedAndFireEvent() {
      setMessagesInternal(Collections.<IComparisonMessage> emptyList(), State.NOT_INITIALIZED);
   }

   @Override
   public void setOutdated() {
      // A second call while already outdated does nothing, so listeners get one event per
      // transition.
      if (state != State.OUTDATED) {
         setMessagesInternal(Collections.<IComparisonMessage> emptyList(), State.OUTDATED);
      }
   }

   @Override
   public boolean isInitialized() {
      return state != State.NOT_INITIALIZED;
   }

   @Override
   public boolean isUpToDate() {
      return state == State.UP_TO_DATE;
   }

   @Override
   public boolean isOutdated() {
      return state == State.OUTDATED;
   }

   @Override
   public boolean isEmpty() {
      return messages.isEmpty();
   }

   @Override
   public int getSize() {
      return messages.size();
   }

   @Override
   public IComparisonMessage getElementAt(int index) {
      return messages.get(index);
   }

   @Override
   public List<IComparisonMessage> getMessages() {
      // This is a live read-only view, so it reflects later calls to setMessages.
      return Collections.unmodifiableList(messages);
   }

   @Override
   public Iterator<IComparisonMessage> iterator() {
      return getMessages().iterator();
   }

   @Override
   public int getCount(ComparisonDifferenceMode differenceMode) {
      // Returns -1 while not up to date, which keeps hasMessages(mode) false for every mode in
      // that case.
      return isUpToDate() ? messageCount.get(differenceMode) : -1;
   }

   @Override
   public boolean hasMessagesWithPrimaryReference(ISFCNonBranchingPointInRecipeStructure vertexInRecipeStructure) {
      return hasMessages(this, vertexInRecipeStructure);
   }

   /**
    * Scans the messages of any core model in iteration order and returns at the first message
    * whose primary reference matches. An empty model yields false.
    */
   public static boolean hasMessages(IComparisonMessagesCoreModel messagesModel, ISFCNonBranchingPointInRecipeStructure vertexInRecipeStructure) {
      for (IComparisonMessage message : messagesModel) {
         final ISFCNonBranchingPointInRecipeStructure primaryReference = message.getPrimaryReference();
         if (ObjectUtilsEx.areEqual(primaryReference, vertexInRecipeStructure)) {
            return true;
         }
      }
      return false;
   }

   public boolean hasMessages(ComparisonDifferenceMode differenceMode) {
      return getCount(differenceMode) > 0;
   }

   @Override
   public void addMessagesModelChangeListener(IRDMessagesModelChangeListener<ComparisonMessagesModelChangeEvent> listener) {
      // Registering the same listener twice keeps a single entry, so it is notified once per
      // change.
      modelChangeListeners.addIfAbsent(listener);
   }

   @Override
   public void removeMessagesModelChangeListener(IRDMessagesModelChangeListener<ComparisonMessagesModelChangeEvent> listener) {
      modelChangeListeners.remove(listener);
   }

   @Override
   public ISFCNonBranchingPointInRecipeStructure getSelectedPrimaryReference() {
      return selectedVertexForMessages;
   }

   @Override
   public void setSelectedPrimaryReference(ISFCNonBranchingPointInRecipeStructure selectedVertex) {
      selectedVertexForMessages = selectedVertex;
   }

   public boolean wasDestructed() {
      return false;
   }

   @Override
   public void destruct() {
      // Because wasDestructed returns false, every call clears the messages, counts, listeners and
      // selection. The descriptors and the state are kept.
      if (!wasDestructed()) {
         messages.clear();
         messageCount.clear();
         modelChangeListeners.clear();
         selectedVertexForMessages = null;
      }
   }
}
