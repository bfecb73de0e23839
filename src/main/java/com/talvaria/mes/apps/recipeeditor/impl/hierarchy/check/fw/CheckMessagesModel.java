/*
 * Keeps a list of recipe check messages in comparator order and publishes it like a Swing list
 * model, with a count of messages per level. Callers add and remove messages through
 * beginUpdate/endUpdate brackets. Those changes are queued in two pending lists, and the outermost
 * endUpdate applies them in one pass. That pass fires one ListDataEvent per contiguous index range
 * and then a single model change event. Once registered on a recipe structure model, it also
 * reacts to graph changes right away, outside any update. It drops messages whose primary
 * reference was removed and re-sorts messages whose order a layout or step-name change may have
 * shifted.
 */
package com.talvaria.mes.apps.recipeeditor.impl.hierarchy.check.fw;

import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.AbstractRecipeStructureChangeListener;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IElementContainerGraphModelChangedEvent;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IParameter;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IParameterChild;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IRecipeElement;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IRecipeElementContainer;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IRecipeStructureChangeListener;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IRecipeStructureModel;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.check.IRecipeStructureCheck;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.check.fw.CheckMessageLevel;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.check.fw.CheckMessageReferenceKind;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.check.fw.CheckMessagesModelChangeEvent;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.check.fw.ICheckMessage;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.check.fw.ICheckMessageQuickFix;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.check.fw.ICheckMessageReference;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.check.fw.ICheckMessagesCoreModel;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.check.fw.ICheckMessagesModel;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.check.fw.StepInRecipeStructure;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.messages.IRDMessagesModelChangeListener;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.mfc.IMFCElement;
import com.talvaria.mes.apps.recipeeditor.impl.hierarchy.helper.RecipeElementComparator;
import com.talvaria.mes.clientfw.grapheditor.ifc.model.sfc.ISFCElement;
import com.talvaria.mes.clientfw.grapheditor.ifc.model.sfc.ISFCStep;
import com.talvaria.mes.clientfw.grapheditor.ifc.model.sfc.ISFCTransition;
import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.commons.base.ifc.utility.ArrayListEx;
import com.talvaria.mes.commons.base.ifc.utility.CollectionUtility;
import com.talvaria.mes.commons.base.ifc.utility.ObjectUtilsEx;
import com.talvaria.mes.services.s88.ifc.recipe.ParameterType;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.EnumMap;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.swing.event.ListDataEvent;
import javax.swing.event.ListDataListener;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * The binary searches in indexOf, findIndexForAddition and locateMessage are only correct while
 * messages stays in MESSAGE_COMPARATOR order. Every path that changes the list either inserts at a
 * located position, removes a range, or sorts a block, so that order is kept.
 */
public class CheckMessagesModel implements ICheckMessagesModel {

    /**
     * Used to log each fired list and model event at info level.
     */
    private static final Log LOGGER = LogFactory.getLog(CheckMessagesModel.class);

    /**
     * Defines the order of messages, which every binary search and the pending-list sorts in
     * performUpdate rely on.
     */
    private static final Comparator<ICheckMessage> MESSAGE_COMPARATOR = CheckMessageComparator.INSTANCE;

    /**
     * ArrayListEx is used for removeRange and for SubList views whose getOffset gives the absolute
     * index needed for ListDataEvents.
     */
    private final ArrayListEx<ICheckMessage> messages = new ArrayListEx<ICheckMessage>();

    /**
     * Running number of messages per level, adjusted by updateCounts whenever messages enter or
     * leave the list.
     */
    private final EnumMap<CheckMessageLevel, Integer> messageCount = new EnumMap<CheckMessageLevel, Integer>(
            CheckMessageLevel.class);

    /**
     * May be null, in which case no structure listener is installed.
     */
    private IRecipeStructureModel recipeStructureModel;

    /**
     * Held as one instance so the same object can be unregistered when the model is exchanged.
     */
    private final IRecipeStructureChangeListener recipeStructureChangeListener;

    /**
     * Depth of nested beginUpdate calls; pending changes are applied only when it drops back to
     * zero.
     */
    private int updateNestingLevel;

    /**
     * True only while performUpdate is applying pending changes; setRecipeStructureModel refuses
     * to run while it is set.
     */
    private boolean isAdjusting;

    /**
     * Messages queued for insertion. add() and remove() keep this list and the removal list
     * disjoint, so a message is never queued both ways.
     */
    private final List<ICheckMessage> messagesToAddWhenUpdateFinished = new ArrayList<ICheckMessage>();

    /**
     * Messages queued for deletion, each of which was present in messages when it was queued.
     */
    private final List<ICheckMessage> messagesToRemoveWhenUpdateFinished = new ArrayList<ICheckMessage>();

    /**
     * A copy-on-write list lets listeners add or remove themselves while an event is being
     * dispatched, because iteration runs over a snapshot.
     */
    private final CopyOnWriteArrayList<IRDMessagesModelChangeListener<CheckMessagesModelChangeEvent>> modelChangeListeners = new CopyOnWriteArrayList<IRDMessagesModelChangeListener<CheckMessagesModelChangeEvent>>();

    private final CopyOnWriteArrayList<ListDataListener> listDataListeners = new CopyOnWriteArrayList<ListDataListener>();

    /**
     * Stored for callers only; nothing in this class reads it to filter or order messages.
     */
    private StepInRecipeStructure selectedStepForMessages = null;

    public CheckMessagesModel() {

        // Only graph-model changes are handled; every other structure notification falls back to
        // the behaviour of the abstract adapter.
        recipeStructureChangeListener = new AbstractRecipeStructureChangeListener() {
            @Override
            public void elementGraphModelChanged(IElementContainerGraphModelChangedEvent event) {
                observeElementContainerGraphModelEvent(event);
            }
        };

        // Every level starts at zero so getCount never unboxes a missing entry.
        for (CheckMessageLevel messageLevel : CheckMessageLevel.values()) {
            messageCount.put(messageLevel, 0);
        }

    }

    @Override
    public void setRecipeStructureModel(IRecipeStructureModel recipeStructureModelToCheck) {
        // Exchanging the model mid-update would leave queued messages referring to a structure
        // that is no longer observed.
        if (isUpdateInProgress() || isAdjusting) {
            throw new MESRuntimeException("cannot ex-change recipe structure model while update is in progress or model is adjusting");
        }
        // The listener is moved from the old model to the new one, so at most one model notifies
        // this instance at a time. A null argument simply leaves it unregistered.
        uninstallListenersFromRecipeStructureModel();
        this.recipeStructureModel = recipeStructureModelToCheck;
        installListenersToRecipeStructureModel();
    }

    private void installListenersToRecipeStructureModel() {
        if (recipeStructureModel != null) {
            recipeStructureModel.addRecipeStructureChangeListener(recipeStructureChangeListener);
        }
    }

    private void uninstallListenersFromRecipeStructureModel() {
        if (recipeStructureModel != null) {
            recipeStructureModel.removeRecipeStructureChangeListener(recipeStructureChangeListener);
        }
    }

    /**
     * These removals and the reordering run at once and fire their own events; they are not
     * deferred to an open update. Any queued additions or removals matching the same filter are
     * discarded first.
     */
    private void observeElementContainerGraphModelEvent(IElementContainerGraphModelChangedEvent event) {

        // Drops, for each removed element, the first block of messages whose primary reference
        // lies at or below it (isDescendantOf with false).
        for (IRecipeElement removedElement : event.getRemovedElements()) {
            removeMessagesReferencingElementOrDescendants(removedElement);
        }

        IRecipeElementContainer source = event.getSource();

        // Steps removed from this container's graph are matched exactly, as a
        // StepInRecipeStructure built from the step and the event source.
        for (ISFCStep movedStep : event.getRemovedRegularSFCSteps()) {
            removeMessagesReferencing(new StepInRecipeStructure(movedStep, source));
        }

        // Layout and step-name changes can change where messages sort, so the affected block is
        // re-sorted to keep the binary searches valid.
        if (event.containsLayoutChange() || event.containsNameChange(ISFCStep.class)) {
            reorderMessagesReferencingDescendants(source);
        }
    }

    /**
     * Matches messages whose primary reference equals the given step; ObjectUtilsEx.areEqual is
     * used rather than identity.
     */
    private void removeMessagesReferencing(final StepInRecipeStructure stepInRecipeStructure) {

        CollectionUtility.IFilter<ICheckMessage> singleBlockMessagesFilter = new CollectionUtility.IFilter<ICheckMessage>() {
            @Override
            public boolean filter(ICheckMessage message) {
                StepInRecipeStructure primaryReference = message.getPrimaryReference();
                return ObjectUtilsEx.areEqual(stepInRecipeStructure, primaryReference);
            }
        };

        removeSingleBlockOfFilteredMessages(singleBlockMessagesFilter);
    }

    private void removeMessagesReferencingElementOrDescendants(final IRecipeElement recipeElement) {

        CollectionUtility.IFilter<ICheckMessage> singleBlockMessagesFilter = new CollectionUtility.IFilter<ICheckMessage>() {
            @Override
            public boolean filter(ICheckMessage message) {
                return message.getPrimaryReference().isDescendantOf(recipeElement, false);
            }
        };

        removeSingleBlockOfFilteredMessages(singleBlockMessagesFilter);
    }

    /**
     * Purges both pending lists of every match so a later performUpdate cannot insert or look for
     * a message that was already dropped here. It then removes only the first contiguous run of
     * matches from the live list.
     */
    private void removeSingleBlockOfFilteredMessages(CollectionUtility.IFilter<ICheckMessage> singleBlockMessagesFilter) {

        CollectionUtility.removeFilteredElements(messagesToAddWhenUpdateFinished, singleBlockMessagesFilter);
        CollectionUtility.removeFilteredElements(messagesToRemoveWhenUpdateFinished, singleBlockMessagesFilter);

        removeSubListAndFireCorrespondingEvents(getFirstBlockOfFilteredMessages(singleBlockMessagesFilter));
    }

    /**
     * Returns a view of the first contiguous run of messages accepted by the filter. For example,
     * with matches at indexes 2, 3 and 5, the view covers [2, 4) and index 5 is not included. The
     * view is backed by messages, so changing it changes the list.
     */
    private ArrayListEx.SubList<ICheckMessage> getFirstBlockOfFilteredMessages(CollectionUtility.IFilter<ICheckMessage> filter) {

        // Linear scan to the first match.
        int blockStart = 0;
        while (blockStart < messages.size()) {
            if (filter.filter(messages.get(blockStart))) {
                break;
            }
            ++blockStart;
        }
        // An empty view at the end makes the caller's isEmpty check return without firing events.
        if (blockStart == messages.size()) {
            // filter applied to no message at all
            return messages.subList(blockStart, blockStart);
        }
        // The run starts at the match and grows until the first message the filter rejects.
        int blockEnd = blockStart + 1;
        while (blockEnd < messages.size()) {
            if (!filter.filter(messages.get(blockEnd))) {
                break;
            }
            ++blockEnd;
        }
        return messages.subList(blockStart, blockEnd);
    }

    /**
     * Removes the view's elements from messages immediately, outside the pending batch, and
     * reports them as one interval.
     */
    private void removeSubListAndFireCorrespondingEvents(ArrayListEx.SubList<ICheckMessage> messagesToRemove) {

        if (messagesToRemove.isEmpty()) {
            // nothing to do
            return;
        }

        // ListDataEvent indexes are inclusive, so a three-element view at offset 4 is reported as
        // [4, 6].
        int firstIndex = messagesToRemove.getOffset();
        int lastIndex = firstIndex + messagesToRemove.size() - 1;

        List<ICheckMessage> emptyList = Collections.emptyList();
        // The removed messages are copied before clear() empties the view, since the model event
        // must still list them.
        ArrayList<ICheckMessage> removedMessages = new ArrayList<ICheckMessage>(messagesToRemove);

        // Counts are adjusted from the copy before the view is cleared.
        updateCounts(removedMessages, -1);
        messagesToRemove.clear();

        fireMessagesRemoved(firstIndex, lastIndex);
        fireModelChangeEvent(new CheckMessagesModelChangeEvent(this, emptyList, removedMessages));
    }

    /**
     * Adds fac, +1 or -1, to the count of each message's level. For example, two messages of one
     * level with fac -1 lower that level's count by 2.
     */
    private void updateCounts(List<ICheckMessage> affectedMessages, int fac) {

        for (ICheckMessage checkMessage : affectedMessages) {
            CheckMessageLevel level = checkMessage.getLevel();
            Integer prevCount = messageCount.get(level);
            messageCount.put(level, prevCount + fac);
        }
    }

    /**
     * Re-sorts in place the first block of messages whose primary reference is a descendant of the
     * container (isDescendantOf with true).
     */
    private void reorderMessagesReferencingDescendants(
            final IRecipeElementContainer parentRecipeElementContainer) {

        if (parentRecipeElementContainer.getGraphViewType() == IRecipeElementContainer.GraphViewType.TOP_COMPONENT_VIEW) {
            // nothing to reorder in the top component view
            return;
        }

        // Every container outside the top component view is treated as a recipe element; any other
        // type would fail this cast with a ClassCastException.
        final IRecipeElement parentRecipeElement = (IRecipeElement) parentRecipeElementContainer;

        CollectionUtility.IFilter<ICheckMessage> singleBlockMessagesFilter = new CollectionUtility.IFilter<ICheckMessage>() {
            @Override
            public boolean filter(ICheckMessage message) {
                StepInRecipeStructure primaryReference = message.getPrimaryReference();
                return primaryReference.isDescendantOf(parentRecipeElement, true);
            }
        };

        ArrayListEx.SubList<ICheckMessage> messagesToReorder = getFirstBlockOfFilteredMessages(singleBlockMessagesFilter);
        // Nothing is fired when the block is already in comparator order.
        boolean ordered = CollectionUtility.isSorted(messagesToReorder, MESSAGE_COMPARATOR);
        if (ordered) {
            return;
        }

        // Sorting the SubList view writes the new order straight back into messages over the same
        // index range.
        Collections.sort(messagesToReorder, MESSAGE_COMPARATOR);

        int firstIndex = messagesToReorder.getOffset();
        // The block keeps its size and position, so a contents-changed event over its inclusive
        // range plus a model event with no added or removed messages is enough.
        fireContentsChanged(firstIndex, firstIndex + messagesToReorder.size() - 1);
        fireModelChangeEvent(new CheckMessagesModelChangeEvent(this));
    }

    public IRecipeStructureModel getRecipeStructureModel() {
        return recipeStructureModel;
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
    public List<ICheckMessage> getMessages() {
        // A read-only view of the live list: later changes show through it, and callers cannot
        // modify it.
        return Collections.unmodifiableList(messages);
    }

    @Override
    public Iterator<ICheckMessage> iterator() {
        // The iterator comes from the unmodifiable view, so its remove() throws
        // UnsupportedOperationException.
        return getMessages().iterator();
    }

    @Override
    public int getCount(CheckMessageLevel messageLevel) {
        // Relies on the constructor having put a value for every level.
        return messageCount.get(messageLevel);
    }

    @Override
    public boolean hasMessages(CheckMessageLevel messageLevel) {
        return getCount(messageLevel) > 0;
    }

    @Override
    public ICheckMessage getElementAt(int index) {
        return messages.get(index);
    }

    public int indexOf(ICheckMessage message) {

        // While an update is open, an equals-based linear search over the current list is used.
        if (isUpdateInProgress()) {
            // while update in progress use standard indexOf
            return messages.indexOf(message);
        }

        // Otherwise the sorted order allows a binary search. Deleted references are answered
        // before it is done.
        StepInRecipeStructure primaryReference = message.getPrimaryReference();
        if (primaryReference.isDeleted()) {
            // messages associated with deleted elements return always -1
            return -1;
        }

        // Several messages may compare equal under the comparator without being equal. The loop
        // walks that run from the located position and returns the first index holding an equal
        // message, or -1.
        int index = CollectionUtility.binaryLocate(messages, message, MESSAGE_COMPARATOR);
        while (index < messages.size() && MESSAGE_COMPARATOR.compare(message, messages.get(index)) == 0) {
            if (ObjectUtilsEx.areEqual(message, messages.get(index))) {
                return index;
            }
            ++index;
        }
        return -1;
    }

    /**
     * Only messages already in the list count; queued additions are not considered.
     */
    public boolean contains(ICheckMessage message) {
        return indexOf(message) >= 0;
    }

    @Override
    public boolean hasMessagesWithPrimaryReference(StepInRecipeStructure stepInRecipeStructure) {
        // Uses the static binary search, so it depends on the same sort order.
        return hasMessages(this, stepInRecipeStructure);
    }

    /**
     * Gets if the specified check messages model contains messages with specified primary reference.
     *
     * @param checkMessagesModel
     *        check messages to check.
     * @param stepInRecipeStructure
     *        primary reference (for messages) to check for.
     *
     * @return {@code true} if at least one message is found in the specified check messages model with the specified primary
     *          reference, otherwise {@code false}.
     */
    public static boolean hasMessages(ICheckMessagesCoreModel checkMessagesModel, StepInRecipeStructure stepInRecipeStructure) {
        // locateMessage may return getSize(), which has to be rejected before calling
        // getElementAt.
        int firstMessageIndex = locateMessage(checkMessagesModel, stepInRecipeStructure);
        if (firstMessageIndex >= checkMessagesModel.getSize()) {
            return false;
        }

        // The located index is the first position not ordered before the reference. Therefore it
        // holds a matching message exactly when one exists.
        return ObjectUtilsEx.areEqual(stepInRecipeStructure,
                checkMessagesModel.getElementAt(firstMessageIndex).getPrimaryReference());
    }

    /**
     * Locates the index of the first message of the specified model with the specified primary reference if any, otherwise locates
     * the index of the first message with the next primary reference (or {@code model.getSize()} when no such message exists).
     * The returned index may equal the number of messages in the model and must be range-checked therefore.
     *
     * @param checkMessagesModel
     *        check messages to locate message in.
     * @param key
     *        primary reference to locate the first message for (or the next message when no such message exists).
     *
     * @return index of first message for specified primary reference or index of the first message with next primary reference.
     *          The index may equal {@code model.getSize()} therefore.
     */
    public static int locateMessage(ICheckMessagesCoreModel checkMessagesModel, StepInRecipeStructure key) {

        // Deleted keys sort after everything else, so their lower bound is the size.
        if (key.isDeleted()) {
            // deleted steps are located at the end
            return checkMessagesModel.getSize();
        }

        // Lower-bound binary search on primary references, using
        // RecipeElementComparator.compareStepsInRecipe. For example, with references [s1, s1, s2,
        // s4], the key s2 yields 2, s3 yields 3 and s5 yields 4.
        int low = 0;
        int high = checkMessagesModel.getSize() - 1;

        while (low <= high) {
            int mid = (low + high) >>> 1;
            ICheckMessage midMessage = checkMessagesModel.getElementAt(mid);

            int cmp = RecipeElementComparator.compareStepsInRecipe(midMessage.getPrimaryReference(), key);
            // On equality the search keeps moving left, so the first of several equal references
            // is found rather than an arbitrary one.
            if (cmp < 0) {
                low = mid + 1;
            } else {
                high = mid - 1;
            }
        }
        return low;
    }

    @Override
    public void beginUpdate() {
        // Each beginUpdate must be paired with an endUpdate; only the outermost endUpdate applies
        // the queued changes.
        ++updateNestingLevel;
    }

    @Override
    public void endUpdate() {
        // The counter is decremented before performUpdate runs. Therefore isUpdateInProgress is
        // false during the apply pass, and indexOf takes its binary-search branch.
        if (--updateNestingLevel == 0) {
            performUpdate();
        }
    }

    @Override
    public boolean isUpdateInProgress() {
        return updateNestingLevel != 0;
    }

    /**
     * Applies all queued removals and then all queued additions, followed by one model change
     * event carrying both lists. If nothing is queued, nothing is fired.
     */
    private void performUpdate() {

        if (messagesToAddWhenUpdateFinished.isEmpty() && messagesToRemoveWhenUpdateFinished.isEmpty()) {
            return;
        }

        // Blocks setRecipeStructureModel for the duration; the finally block resets the flag even
        // if a listener throws.
        isAdjusting = true;

        try {
            // Both pending lists must be in comparator order. Removals rely on this to merge
            // neighbours into ranges, and additions rely on it to insert runs at their located
            // positions.
            Collections.sort(messagesToAddWhenUpdateFinished, MESSAGE_COMPARATOR);
            Collections.sort(messagesToRemoveWhenUpdateFinished, MESSAGE_COMPARATOR);

            performRemovals();
            performAdditions();

            // The event is built from the pending lists and fired before they are cleared.
            fireModelChangeEvent(new CheckMessagesModelChangeEvent(this, messagesToAddWhenUpdateFinished, messagesToRemoveWhenUpdateFinished));

            messagesToAddWhenUpdateFinished.clear();
            messagesToRemoveWhenUpdateFinished.clear();

        } finally {
            isAdjusting = false;
        }
    }

    /**
     * Walks the sorted removals from last to first. Removing later indexes first keeps the indexes
     * of earlier messages valid, and each fired interval matches the list at that moment.
     * Consecutive removals that are also adjacent in messages are merged into one removeRange.
     */
    private void performRemovals() {

        ListIterator<ICheckMessage> messagesToRemoveIter = messagesToRemoveWhenUpdateFinished.listIterator(messagesToRemoveWhenUpdateFinished.size());

        while (messagesToRemoveIter.hasPrevious()) {
            ICheckMessage message = messagesToRemoveIter.previous();
            int indexOfMessage = indexOf(message);

            int rangeStart = indexOfMessage;
            // Extends the range backwards while the previous pending message equals the element
            // just before it. For example, with messages [A,B,C,D,E] and removals [B,C,E]: E gives
            // [4,4] alone because D differs from C; then C pulls in B and gives [1,2].
            while (rangeStart > 0 && messagesToRemoveIter.hasPrevious()) {
                ICheckMessage prevMessage = messages.get(--rangeStart);
                message = messagesToRemoveIter.previous();
                if (!ObjectUtilsEx.areEqual(message, prevMessage)) {
                    // On a mismatch the iterator steps forward again, so the outer loop visits
                    // that message next, and rangeStart moves back to the last merged position.
                    messagesToRemoveIter.next();
                    rangeStart++;
                    break;
                }
            }

            int rangeEnd = indexOfMessage + 1;

            // Counts are lowered from the range before it leaves the list.
            updateCounts(messages.subList(rangeStart, rangeEnd), -1);
            messages.removeRange(rangeStart, rangeEnd); // removes (rangeEnd - rangeStart) number of elements beginning from rangeStart

            // The inclusive interval ends at the message the range was built from.
            fireMessagesRemoved(rangeStart, indexOfMessage);
        }
    }

    /**
     * Inserts the sorted pending additions as runs. Each run is the longest stretch of pending
     * messages that all belong before the model element at the located insertion point. Each run
     * is inserted with one addAll and reported as one interval.
     */
    private void performAdditions() {

        // ensure sufficient capacity for the following insertions
        messages.ensureCapacity(messages.size() + messagesToAddWhenUpdateFinished.size());

        // Example: messages [A,C,E] and additions [B,D,F] give three runs: B at 1 (stops because D
        // sorts after C), D at 3 (stops because F sorts after E), and F at 5 with no model element
        // after it.
        int indexOfFirstNotAddedMessage = 0;
        while (indexOfFirstNotAddedMessage < messagesToAddWhenUpdateFinished.size()) {
            ICheckMessage firstMessageToAdd = this.messagesToAddWhenUpdateFinished.get(indexOfFirstNotAddedMessage);
            int indexInModel = findIndexForAddition(firstMessageToAdd);

            ICheckMessage firstMessageInModelForSamePrimaryReference = null;
            // With the insertion point at the end there is no bounding element, so all remaining
            // additions form one run.
            if (indexInModel < messages.size()) {
                firstMessageInModelForSamePrimaryReference = messages.get(indexInModel);
            }

            int indexOfLastMessageToAdd = indexOfFirstNotAddedMessage + 1;

            while (indexOfLastMessageToAdd < this.messagesToAddWhenUpdateFinished.size()) {
                ICheckMessage messageToAdd = this.messagesToAddWhenUpdateFinished.get(indexOfLastMessageToAdd);
                if (firstMessageInModelForSamePrimaryReference != null
                        && MESSAGE_COMPARATOR.compare(messageToAdd, firstMessageInModelForSamePrimaryReference) > 0) {
                    // remaining messages to add belong behind the message found in the model
                    break;
                }
                indexOfLastMessageToAdd++;
            }

            // A view of the pending list; it is consumed by addAll before the pending list is
            // cleared in performUpdate.
            List<ICheckMessage> messagesToAdd = messagesToAddWhenUpdateFinished.subList(indexOfFirstNotAddedMessage, indexOfLastMessageToAdd);
            updateCounts(messagesToAdd, 1);
            // Inserting a run shifts later indexes, but the next run's position is located afresh
            // against the updated list.
            messages.addAll(indexInModel, messagesToAdd);

            fireMessagesAdded(indexInModel, indexInModel + messagesToAdd.size() - 1);

            indexOfFirstNotAddedMessage = indexOfLastMessageToAdd;
        }

    }

    /**
     * Returns the first position after all messages that compare equal to the given one. If an
     * equal message is already among them, it returns -index-1 instead. add() does not queue
     * messages already contained.
     */
    private int findIndexForAddition(ICheckMessage message) {
        int index = CollectionUtility.binaryLocate(messages, message, MESSAGE_COMPARATOR);
        while (index < messages.size() && MESSAGE_COMPARATOR.compare(message, messages.get(index)) == 0) {
            if (ObjectUtilsEx.areEqual(message, messages.get(index))) {
                return -index-1;
            }
            ++index;
        }
        return index;
    }

    @Override
    public ICheckMessage addMessage(
            String localizedText, String type, CheckMessageLevel level, ICheckMessageReference reference,
            IRecipeStructureCheck check) {
        // Each addMessage variant builds the message through a CheckMessage factory and routes it
        // through add(). The returned message therefore may not be in the list yet while an update
        // is open.
        ICheckMessage message = CheckMessage.create(localizedText, type, level, reference, check);
        add(message);
        return message;
    }

    @Override
    public ICheckMessage addMessage(
            String localizedText, String type, CheckMessageLevel level, CheckMessageReferenceKind primaryReferenceType,
            StepInRecipeStructure primaryReference, IRecipeStructureCheck check) {
        CheckMessage message = CheckMessage.create(localizedText, type, level, primaryReferenceType, primaryReference, check);
        add(message);
        return message;
    }

    @Override
    public ICheckMessage addMessage(
            String localizedText, String type, CheckMessageLevel level, CheckMessageReferenceKind referenceKind,
            IRecipeElement primaryReference, IRecipeStructureCheck check) {
        CheckMessage message = CheckMessage.create(localizedText, type, level, referenceKind, primaryReference, check);
        add(message);
        return message;
    }

    @Override
    public ICheckMessage addSFCElementRelatedMessage(
            String localizedText, String type, CheckMessageLevel level, IRecipeElement primaryReference,
            Collection<? extends ISFCElement> sfcElements, IRecipeStructureCheck check) {
        CheckMessage message =
                CheckMessage.createForSFCElements(localizedText, type, level, primaryReference, sfcElements, check);
        add(message);
        return message;
    }

    @Override
    public ICheckMessage addTransitionConditionRelatedMessage(
            String localizedText, String type, CheckMessageLevel level, IRecipeElement primaryReference,
            ISFCTransition transition, IRecipeStructureCheck check) {
        CheckMessage message =
                CheckMessage.createForTransitionCondition(localizedText, type, level, primaryReference, transition, check);
        add(message);
        return message;
    }

    @Override
    public ICheckMessage addElementRelatedMessage(
            String localizedText, String type, CheckMessageLevel level, IRecipeElement primaryReference,
            String primaryReferenceAttributeName, IRecipeStructureCheck check) {
        ICheckMessage message =
                CheckMessage.createForElement(localizedText, type, level, primaryReference, primaryReferenceAttributeName, check);
        add(message);
        return message;
    }

    @Override
    public ICheckMessage addParameterRelatedMessage(
            String localizedText, String type, CheckMessageLevel level, IRecipeElement primaryReference,
            ParameterType parameterType, Collection<? extends IParameter> parameters, String parameterAttributeName,
            IRecipeStructureCheck check) {
        CheckMessage message = CheckMessage.createForParameters(localizedText, type, level, primaryReference, parameterType,
                parameters, parameterAttributeName, check);
        add(message);
        return message;
    }

    @Override
    public ICheckMessage addParameterRelatedMessage(
            String localizedText, String type, CheckMessageLevel level, StepInRecipeStructure primaryReference,
            ParameterType parameterType, Collection<? extends IParameter> parameters, String parameterAttributeName,
            IRecipeStructureCheck check) {
        CheckMessage message = CheckMessage.createForParameters(
                localizedText, type, level, primaryReference, parameterType, parameters, parameterAttributeName, check);
        add(message);
        return message;
    }

    @Override
    public ICheckMessage addParameterRelatedMessage(
            String localizedText, String type, CheckMessageLevel level, IParameter parameter, String attributeName,
            IRecipeStructureCheck check) {

        // A single parameter is widened to a one-element set under its parent, reusing the
        // StepInRecipeStructure-free overload that takes an IRecipeElement.
        return addParameterRelatedMessage(
                localizedText, type, level, parameter.getParent(), parameter.getType(), Collections.singleton(parameter),
                attributeName, check);
    }

    @Override
    public ICheckMessage addParameterChildRelatedMessage(
            String localizedText, String type, CheckMessageLevel level, IParameterChild parameterChild,
            String parameterChildAttributeName, IRecipeStructureCheck check) {

        CheckMessage message = CheckMessage.createForParameterChildren(
                localizedText, type, level, Collections.singleton(parameterChild), parameterChildAttributeName, check);
        add(message);
        return message;
    }

    @Override
    public ICheckMessage addParameterChildrenRelatedMessage(
            String localizedText, String type, CheckMessageLevel level, Collection<? extends IParameterChild> parameterChildren,
            IRecipeStructureCheck check) {

        // A null attribute name is passed on; here the message refers to the children as a whole.
        CheckMessage message = CheckMessage.createForParameterChildren(
                localizedText, type, level, parameterChildren, null, check);
        add(message);
        return message;
    }

    public ICheckMessage addMFCElementRelatedMessage(String localizedText, String type, CheckMessageLevel level,
            IRecipeElement refRecipeElement, Collection<? extends IMFCElement> mfcNodes, IRecipeStructureCheck check) {

        CheckMessage message = CheckMessage.createForMFCElements(localizedText, type, level, refRecipeElement, mfcNodes, check);
        add(message);
        return message;
    }

    /**
     * Wrapped in its own begin/end pair, so outside a batch the message is inserted and announced
     * immediately.
     */
    public void add(ICheckMessage message) {
        beginUpdate();
        // If the message is queued for removal, that removal is cancelled and nothing is queued,
        // leaving the existing message in place. Messages already in the list or already queued
        // for insertion are ignored.
        if (!messagesToRemoveWhenUpdateFinished.remove(message) && !contains(message) && !messagesToAddWhenUpdateFinished.contains(message)) {
            messagesToAddWhenUpdateFinished.add(message);
        }
        endUpdate();
    }

    public void addAll(List<ICheckMessage> msgs) {
        // The outer bracket defers every nested add until the final endUpdate, so the whole list
        // is sorted and inserted in a single pass.
        beginUpdate();
        for (ICheckMessage msg : msgs) {
            add(msg);
        }
        endUpdate();
    }

    /**
     * Returns true if a pending addition was cancelled or a present message was queued for
     * removal. It returns false for messages that are absent or already queued.
     */
    public boolean remove(ICheckMessage messageToRemove) {
        beginUpdate();
        boolean removedFlag = messagesToAddWhenUpdateFinished.remove(messageToRemove);
        if (!removedFlag && contains(messageToRemove) && !messagesToRemoveWhenUpdateFinished.contains(messageToRemove)) {
            messagesToRemoveWhenUpdateFinished.add(messageToRemove);
            removedFlag = true;
        }
        endUpdate();
        return removedFlag;
    }

    public boolean removeAll(List<ICheckMessage> msgs) {
        boolean removedFlag = false;
        beginUpdate();
        for (ICheckMessage msg : msgs) {
            // remove is called first, so the || never skips it once a previous message returned
            // true.
            removedFlag = remove(msg) || removedFlag;
        }
        endUpdate();
        return removedFlag;
    }

    @Override
    public boolean removeAll(final IRecipeStructureCheck check) {
        CollectionUtility.IFilter<ICheckMessage> messagesFilter = new CollectionUtility.IFilter<ICheckMessage>() {
            @Override
            public boolean filter(ICheckMessage message) {
                return ObjectUtilsEx.isSame(message.getCheck(), check);
            }
        };

        return removeFilteredMessages(messagesFilter);
    }

    public boolean removeAll(final IRecipeStructureCheck check, final StepInRecipeStructure stepInRecipeStructure) {

        // For a null step only messages whose primary reference equals that step are removed; any
        // other step delegates with the step's recipe element.
        if (stepInRecipeStructure.isNullStep()) {

            CollectionUtility.IFilter<ICheckMessage> messagesFilter = new CollectionUtility.IFilter<ICheckMessage>() {
                @Override
                public boolean filter(ICheckMessage message) {
                    return ObjectUtilsEx.isSame(message.getCheck(), check)
                            && ObjectUtilsEx.areEqual(message.getPrimaryReference(), stepInRecipeStructure);
                }
            };

            return removeFilteredMessages(messagesFilter);
        }

        return removeAll(check, stepInRecipeStructure.getRecipeElementOfStep());
    }

    @Override
    public boolean removeAll(final IRecipeStructureCheck check, final IRecipeElementContainer recipeElementContainer) {

        CollectionUtility.IFilter<ICheckMessage> messagesFilter = new CollectionUtility.IFilter<ICheckMessage>() {
            @Override
            public boolean filter(ICheckMessage message) {
                if (ObjectUtilsEx.isSame(message.getCheck(), check)) {
                    StepInRecipeStructure primaryReference = message.getPrimaryReference();
                    // Matches messages of the check that belong to this container's element or
                    // that point at the null step of its graph.
                    if (ObjectUtilsEx.isSame(primaryReference.getRecipeElementOfStep(), recipeElementContainer)
                            || primaryReference.isNullStepInGraphOf(recipeElementContainer)) {
                        return true;
                    }
                }
                return false;
            }
        };

        return removeFilteredMessages(messagesFilter);
    }

    @Override
    public boolean removeAll(
            final IRecipeStructureCheck check, final IRecipeElement recipeElement, final ISFCElement containedSFCElement) {

        CollectionUtility.IFilter<ICheckMessage> messagesFilter = new CollectionUtility.IFilter<ICheckMessage>() {
            @Override
            public boolean filter(ICheckMessage message) {
                // A message matches when its check and recipe element are the same instances and
                // isSingleton holds for its referenced SFC elements and the given element.
                return ObjectUtilsEx.isSame(message.getCheck(), check)
                        && ObjectUtilsEx.isSame(
                                message.getPrimaryReference().getRecipeElementOfStep(), recipeElement)
                        && CollectionUtility.isSingleton(
                                message.getReference().getReferencedSFCElements(), containedSFCElement);
            }
        };

        return removeFilteredMessages(messagesFilter);
    }

    @Override
    public boolean removeAll(final IRecipeStructureCheck check, final IParameter parameter) {

        CollectionUtility.IFilter<ICheckMessage> messagesFilter = new CollectionUtility.IFilter<ICheckMessage>() {
            @Override
            public boolean filter(ICheckMessage message) {
                return ObjectUtilsEx.isSame(message.getCheck(), check)
                        && CollectionUtility.isSingleton(message.getReference().getReferencedParameters(), parameter);
            }
        };

        return removeFilteredMessages(messagesFilter);
    }

    @Override
    public boolean removeAll(final IRecipeStructureCheck check, final IParameter parameter, final String attributeName) {

        CollectionUtility.IFilter<ICheckMessage> messagesFilter = new CollectionUtility.IFilter<ICheckMessage>() {
            @Override
            public boolean filter(ICheckMessage message) {
                // Unlike the parameter-only variant, the referenced attribute name must also be
                // equal, so messages on other attributes of the same parameter are kept.
                return ObjectUtilsEx.isSame(message.getCheck(), check)
                        && CollectionUtility.isSingleton(message.getReference().getReferencedParameters(), parameter)
                        && ObjectUtilsEx.areEqual(message.getReference().getReferencedAttributeName(), attributeName);
            }
        };

        return removeFilteredMessages(messagesFilter);
    }

    @Override
    public boolean removeAll(final IRecipeStructureCheck check, final IParameterChild parameterChild) {

        CollectionUtility.IFilter<ICheckMessage> messagesFilter = new CollectionUtility.IFilter<ICheckMessage>() {
            @Override
            public boolean filter(ICheckMessage message) {
                return ObjectUtilsEx.isSame(message.getCheck(), check)
                        && CollectionUtility.isSingleton(message.getReference().getReferencedParameterChildren(), parameterChild);
            }
        };

        return removeFilteredMessages(messagesFilter);
    }

    /**
     * @see ICheckMessagesModel#removeAll(IRecipeStructureCheck, IMFCElement)
     */
    @Override
    public boolean removeAll(final IRecipeStructureCheck check, final IMFCElement mfcElement) {
        CollectionUtility.IFilter<ICheckMessage> messagesFilter = new CollectionUtility.IFilter<ICheckMessage>() {
            @Override
            public boolean filter(ICheckMessage message) {
                return ObjectUtilsEx.isSame(message.getCheck(), check)
                        && CollectionUtility.isSingleton(message.getReference().getReferencedMFCElements(), mfcElement);
            }
        };

        return removeFilteredMessages(messagesFilter);
    }

    @Override
    public boolean removeAllWithType(IRecipeStructureCheck check, final String checkMessageType) {
        CollectionUtility.IFilter<ICheckMessage> messagesFilter = new CollectionUtility.IFilter<ICheckMessage>() {
            @Override
            public boolean filter(ICheckMessage message) {
                // The check is compared by identity and the type by equals on the message's type.
                return ObjectUtilsEx.isSame(message.getCheck(), check)
                        && message.getType().equals(checkMessageType);
            }
        };
        return removeFilteredMessages(messagesFilter);
    }

    /**
     * Removes messages of this model for which the specified filter filters and afterwards removes messages added with add(..) and
     * not yet filtered for which the specified filter also filters.
     *
     * @param filter filter to apply to messages
     *
     * @return {@code true} if some messages removed, otherwise {@code false}.
     */
    @Override
    public boolean removeFilteredMessages(CollectionUtility.IFilter<ICheckMessage> filter) {

        // Iterating messages directly is possible because nothing below changes it: matches only
        // go to the pending removal list until the closing endUpdate.
        boolean removedFlag = false;

        beginUpdate();

        for (ICheckMessage message : messages) {
            if (filter.filter(message) && !messagesToRemoveWhenUpdateFinished.contains(message)) {
                messagesToRemoveWhenUpdateFinished.add(message);
                removedFlag = true;
            }
        }
        // The non-short-circuit order keeps the purge of pending additions running even after a
        // model message was already queued.
        removedFlag = CollectionUtility.removeFilteredElements(messagesToAddWhenUpdateFinished, filter) || removedFlag;

        endUpdate();

        return removedFlag;
    }

    @Override
    public void clear() {
        // Queued additions are discarded and every current message is queued for removal. The
        // closing endUpdate then removes them from the end back towards index 0, in ranges of
        // adjacent messages.
        beginUpdate();
        messagesToAddWhenUpdateFinished.clear();
        messagesToRemoveWhenUpdateFinished.clear();
        messagesToRemoveWhenUpdateFinished.addAll(messages);
        endUpdate();
    }

    @Override
    public void addMessagesModelChangeListener(IRDMessagesModelChangeListener<CheckMessagesModelChangeEvent> listener) {
        // addIfAbsent ignores a listener that is already registered, so a listener is notified at
        // most once per event.
        modelChangeListeners.addIfAbsent(listener);
    }

    @Override
    public void removeMessagesModelChangeListener(IRDMessagesModelChangeListener<CheckMessagesModelChangeEvent> listener) {
        modelChangeListeners.remove(listener);
    }

    /**
     * Listeners run synchronously on the calling thread, in registration order.
     */
    private void fireModelChangeEvent(CheckMessagesModelChangeEvent event) {
        if (LOGGER.isInfoEnabled()) {
            LOGGER.info("model changed");
        }
        for (IRDMessagesModelChangeListener<CheckMessagesModelChangeEvent> listener : modelChangeListeners) {
            listener.modelChanged(event);
        }
    }

    @Override
    public void addListDataListener(ListDataListener listener) {
        listDataListeners.addIfAbsent(listener);
    }

    @Override
    public void removeListDataListener(ListDataListener listener) {
        listDataListeners.remove(listener);
    }

    /**
     * Both indexes are inclusive, as ListDataEvent intervals are.
     */
    private void fireMessagesAdded(int index0, int index1) {
        if (LOGGER.isInfoEnabled()) {
            LOGGER.info("messages added [" + index0 + ", " + index1 + "]");
        }
        ListDataEvent event = new ListDataEvent(this, ListDataEvent.INTERVAL_ADDED, index0, index1);
        for (ListDataListener listener : listDataListeners) {
            listener.intervalAdded(event);
        }
    }

    private void fireMessagesRemoved(int index0, int index1) {
        if (LOGGER.isInfoEnabled()) {
            LOGGER.info("messages removed [" + index0 + ", " + index1 + "]");
        }
        ListDataEvent event = new ListDataEvent(this, ListDataEvent.INTERVAL_REMOVED, index0, index1);
        for (ListDataListener listener : listDataListeners) {
            listener.intervalRemoved(event);
        }
    }

    /**
     * Fired only by the reordering path, where the block keeps its position and size.
     */
    private void fireContentsChanged(int index0, int index1) {
        if (LOGGER.isInfoEnabled()) {
            LOGGER.info("messages contents changed [" + index0 + ", " + index1 + "]");
        }
        ListDataEvent event = new ListDataEvent(this, ListDataEvent.CONTENTS_CHANGED, index0, index1);
        for (ListDataListener listener : listDataListeners) {
            listener.contentsChanged(event);
        }
    }

    /**
     * @see ICheckMessagesModel#getSelectedPrimaryReference()
     */
    @Override
    public StepInRecipeStructure getSelectedPrimaryReference() {
        return selectedStepForMessages;
    }

    @Override
    public void setSelectedPrimaryReference(StepInRecipeStructure selectedStep) {
        // Only stored here; the list and its events are unaffected.
        selectedStepForMessages = selectedStep;
    }

    @Override
    public List<ICheckMessageQuickFix> getQuickFixes(ICheckMessage issue) {
        // Quick fixes are looked up by the message type alone, not by the message instance.
        return CheckMessageQuickFixRegistry.getRegisteredQuickFixes(issue.getType());
    }

    @Override
    public String toString() {
        // Prints only the live list; pending additions and removals do not appear.
        return messages.toString();
    }
}
