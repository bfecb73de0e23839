/*
 * Stands between a source of focused-recipe-structure events and its own listeners. While open,
 * each callback goes straight to every listener; while closed, it is folded into a summary that
 * open() replays. The summary keeps the first old and the last new focused structure, one flag per
 * child-event kind for the last new structure, and two counters that pair complex-change begins
 * with ends. Replay sends stray ends first, then one net focus change, then one batch of child
 * events with null payloads inside a begin/end bracket. clearEnqueuedEvents wipes the summary
 * after replay and on each switch to closed.
 */
package com.talvaria.mes.apps.recipeeditor.ifc.frame.util;

import com.talvaria.mes.apps.recipeeditor.ifc.frame.util.focus.IFocusedRecipeStructureModelListener;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IRecipeElement;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IRecipeElementContainer;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IRecipeStructureModel;
import com.talvaria.mes.commons.base.ifc.utility.ObjectUtilsEx;

import java.beans.PropertyChangeEvent;
import java.util.concurrent.CopyOnWriteArrayList;

public class FocusedRecipeStructureModelEventGate extends AbstractEventGate implements IFocusedRecipeStructureModelListener {

    /**
     * Copy-on-write, so each forward loop iterates a snapshot. Listeners added or removed during a
     * callback take effect from the next event, and addIfAbsent keeps each listener registered
     * once.
     */
    private final CopyOnWriteArrayList<IFocusedRecipeStructureModelListener> listeners = new CopyOnWriteArrayList<IFocusedRecipeStructureModelListener>();

    /**
     * Set by the first focus change after close and kept until the summary is cleared. Once it is
     * set, later child events are not recorded at all, though complex begins and ends still are.
     */
    private boolean hasFocusedRecipeStructureModelChangedAfterClose;
    /**
     * Old structure of the first focus change while closed. It is reset to null after an immediate
     * change to null is forwarded, so replay then starts from null.
     */
    private IRecipeStructureModel firstOldRecipeStructureModelAfterClose;
    /**
     * Newest focused structure seen while closed; replay aims the focus change, the begin/end
     * bracket and the child events at it.
     */
    private IRecipeStructureModel lastNewRecipeStructureModelAfterClose;
    /**
     * Each flag from here on records only that at least one event of its kind arrived. Replay
     * sends one event per set flag, never a count or a payload.
     */
    private boolean hasPropertyChangeEventOccurredForLastNewStructure;
    private boolean hasRecipeElementAddedEventOccurredForLastNewStructure;
    private boolean hasRecipeElementRemovedEventOccurredForLastNewStructure;
    private boolean hasPropertyChangeEventForRecipeElementOccurredForLastNewStructure;
    private boolean hasRecipeElementChangedEventOccurredForLastNewStructure;
    private boolean hasRecipeEntityOfRecipeElementChangedEventOccurredForLastNewStructure;
    /**
     * True after a begin until the next end arrives, and any end clears it. While it is true,
     * replay withholds the closing end.
     */
    private boolean hasComplexChangeBegunButNotEndedForLastNewStructure;
    /**
     * Begins seen while closed that have not yet been matched by an end.
     */
    private int openComplexChangeBeginsAfterClose;
    /**
     * Ends seen while closed whose begin was forwarded before the close.
     */
    private int unmatchedComplexChangeEndsAfterClose;


    public void addFocusedRecipeStructureModelListener(IFocusedRecipeStructureModelListener listener) {
        listeners.addIfAbsent(listener);
    }

    public void removeFocusedRecipeStructureModelListener(IFocusedRecipeStructureModelListener listener) {
        listeners.remove(listener);
    }

    @Override
    public void focusedRecipeStructureChanged(IRecipeStructureModel oldFocusedStructure, IRecipeStructureModel newFocusedStructure) {
        // Every listener callback below has this shape: forward now when open, otherwise fold into
        // the summary.
        if (isOpen()) {
            forwardFocusedRecipeStructureChanged(oldFocusedStructure, newFocusedStructure);

        } else {
            enqueueFocusedRecipeStructureChanged(oldFocusedStructure, newFocusedStructure);

        }
    }

    /**
     * Also called by replay and by the immediate change-to-null path while closed.
     */
    protected void forwardFocusedRecipeStructureChanged(
            IRecipeStructureModel oldFocusedStructure, IRecipeStructureModel newFocusedStructure) {

        for (IFocusedRecipeStructureModelListener listener : listeners) {
            listener.focusedRecipeStructureChanged(oldFocusedStructure, newFocusedStructure);
        }
    }

    @Override
    public void recipeStructurePropertyChanged(IRecipeStructureModel recipeStructureModel, PropertyChangeEvent e) {
        if (isOpen()) {
            forwardRecipeStructurePropertyChanged(recipeStructureModel, e);

        } else {
            // The structure and the event are dropped; only the fact that one occurred is kept.
            enqueueRecipeStructurePropertyChanged();

        }
    }

    /**
     * Replay calls this with a null event, so listeners must accept null here.
     */
    protected void forwardRecipeStructurePropertyChanged(IRecipeStructureModel recipeStructureModel, PropertyChangeEvent e) {
        for (IFocusedRecipeStructureModelListener listener : listeners) {
            listener.recipeStructurePropertyChanged(recipeStructureModel, e);
        }
    }

    @Override
    public void recipeElementAdded(IRecipeElement recipeElement, IRecipeElementContainer parentContainer, Iterable<IRecipeElement> addedElements) {
        if (isOpen()) {
            forwardRecipeElementAdded(recipeElement, parentContainer, addedElements);

        } else {
            enqueueRecipeElementAdded();

        }
    }

    /**
     * Replay passes null for all three arguments.
     */
    protected void forwardRecipeElementAdded(IRecipeElement recipeElement, IRecipeElementContainer parentContainer,
            Iterable<IRecipeElement> addedElements) {

        for (IFocusedRecipeStructureModelListener listener : listeners) {
            listener.recipeElementAdded(recipeElement, parentContainer, addedElements);
        }
    }

    @Override
    public void recipeElementRemoved(
            IRecipeElement recipeElement, IRecipeElementContainer parentContainer,
            Iterable<IRecipeElement> removedElements) {

        if (isOpen()) {
            forwardRecipeElementRemoved(recipeElement, parentContainer, removedElements);


        } else {
            enqueueRecipeElementRemoved();

        }
    }

    protected void forwardRecipeElementRemoved(
            IRecipeElement recipeElement, IRecipeElementContainer parentContainer,
            Iterable<IRecipeElement> removedElements) {

        for (IFocusedRecipeStructureModelListener listener : listeners) {
            listener.recipeElementRemoved(recipeElement, parentContainer, removedElements);
        }
    }

    @Override
    public void recipeElementPropertyChanged(IRecipeElement recipeElement, PropertyChangeEvent e) {
        if (isOpen()) {
            forwardRecipeElementPropertyChanged(recipeElement, e);

        } else {
            enqueueRecipeElementPropertyChanged();

        }
    }

    protected void forwardRecipeElementPropertyChanged(IRecipeElement recipeElement, PropertyChangeEvent e) {
        for (IFocusedRecipeStructureModelListener listener : listeners) {
            listener.recipeElementPropertyChanged(recipeElement, e);
        }
    }

    @Override
    public void recipeElementChanged(IRecipeElement recipeElement) {
        if (isOpen()) {
            forwardRecipeElementChanged(recipeElement);

        } else {
            enqueueRecipeElementChanged(recipeElement);

        }
    }

    protected void forwardRecipeElementChanged(IRecipeElement recipeElement) {
        for (IFocusedRecipeStructureModelListener listener : listeners) {
            listener.recipeElementChanged(recipeElement);
        }
    }

    @Override
    public void recipeEntityOfRecipeElementChanged(IRecipeElement recipeElement) {
        if (isOpen()) {
            forwardRecipeEntityOfRecipeElementChanged(recipeElement);

        } else {
            enqueueRecipeEntityOfRecipeElementChanged(recipeElement);

        }
    }

    protected void forwardRecipeEntityOfRecipeElementChanged(IRecipeElement recipeElement) {
        for (IFocusedRecipeStructureModelListener listener : listeners) {
            listener.recipeEntityOfRecipeElementChanged(recipeElement);
        }
    }

    @Override
    public void recipeStructureComplexChangeBegins(IRecipeStructureModel recipeStructureModel) {
        if (isOpen()) {
            forwardRecipeStructureComplexChangeBegins(recipeStructureModel);

        } else {
            enqueueRecipeStructureComplexChangeBegins();

        }
    }

    protected void forwardRecipeStructureComplexChangeBegins(IRecipeStructureModel recipeStructureModel) {
        for (IFocusedRecipeStructureModelListener listener : listeners) {
            listener.recipeStructureComplexChangeBegins(recipeStructureModel);
        }
    }

    @Override
    public void recipeStructureComplexChangeEnds(IRecipeStructureModel recipeStructureModel) {
        if (isOpen()) {
            fowardRecipeStructureComplexChangeEnds(recipeStructureModel);

        } else {
            enqueueRecipeStructureComplexChangeEnds();

        }
    }

    protected void fowardRecipeStructureComplexChangeEnds(IRecipeStructureModel recipeStructureModel) {
        for (IFocusedRecipeStructureModelListener listener : listeners) {
            listener.recipeStructureComplexChangeEnds(recipeStructureModel);
        }
    }

    @Override
    protected void clearEnqueuedEvents() {
        hasFocusedRecipeStructureModelChangedAfterClose = false;
        firstOldRecipeStructureModelAfterClose = null;
        lastNewRecipeStructureModelAfterClose = null;
        openComplexChangeBeginsAfterClose = 0;
        unmatchedComplexChangeEndsAfterClose = 0;
        clearEnqueuedChangeEventsForLastNewStructure();
    }

    /**
     * Called when the focused structure changes while closed, because flags for the previous
     * structure no longer fit the replay target.
     */
    private void clearEnqueuedChangeEventsForLastNewStructure() {
        hasPropertyChangeEventOccurredForLastNewStructure = false;
        hasRecipeElementAddedEventOccurredForLastNewStructure = false;
        hasRecipeElementRemovedEventOccurredForLastNewStructure = false;
        hasPropertyChangeEventForRecipeElementOccurredForLastNewStructure = false;
        hasRecipeElementChangedEventOccurredForLastNewStructure = false;
        hasRecipeEntityOfRecipeElementChangedEventOccurredForLastNewStructure = false;
        hasComplexChangeBegunButNotEndedForLastNewStructure = false;
    }

    /**
     * Any set flag, including an unfinished begin, means replay must send a begin for the last new
     * structure.
     */
    private boolean hasEnqueuedEventsForLastNewStructure() {
        return hasPropertyChangeEventOccurredForLastNewStructure
                || hasRecipeElementAddedEventOccurredForLastNewStructure
                || hasRecipeElementRemovedEventOccurredForLastNewStructure
                || hasPropertyChangeEventForRecipeElementOccurredForLastNewStructure
                || hasRecipeElementChangedEventOccurredForLastNewStructure
                || hasRecipeEntityOfRecipeElementChangedEventOccurredForLastNewStructure
                || hasComplexChangeBegunButNotEndedForLastNewStructure;
    }

    private void enqueueFocusedRecipeStructureChanged(
            IRecipeStructureModel oldFocusedStructure, IRecipeStructureModel newFocusedStructure) {

        // Only the first change fixes the old end of the net transition; later changes move just
        // the new end.
        if (!hasFocusedRecipeStructureModelChangedAfterClose) {
            hasFocusedRecipeStructureModelChangedAfterClose = true;
            firstOldRecipeStructureModelAfterClose = oldFocusedStructure;
        }
        // Example: closed while A is focused, then A→null, then null→B. The first call forwards
        // (A, null) at once and resets the old end to null. The second only stores B, and open()
        // then sends (null, B). Listeners thus see a change to null even while the gate is closed.
        boolean hasNewFocusedStructureChangedToNullBetween = newFocusedStructure == null
                && firstOldRecipeStructureModelAfterClose != null;
        if (hasNewFocusedStructureChangedToNullBetween) {
            forwardFocusedRecipeStructureChanged(firstOldRecipeStructureModelAfterClose, newFocusedStructure);
            firstOldRecipeStructureModelAfterClose = newFocusedStructure;
        }
        // When isSame reports a different new structure, the flags gathered so far belonged to
        // another structure and are discarded.
        boolean hasChangedStructureForChildEvents = !ObjectUtilsEx.isSame(lastNewRecipeStructureModelAfterClose, newFocusedStructure);
        if (hasChangedStructureForChildEvents) {
            lastNewRecipeStructureModelAfterClose = newFocusedStructure;
            clearEnqueuedChangeEventsForLastNewStructure();
        }
    }

    private void enqueueRecipeStructurePropertyChanged() {
        // The same guard appears in each child-event enqueue below. Only the flag is kept and the
        // event is dropped.
        if (!hasFocusedRecipeStructureModelChangedAfterClose) {
            hasPropertyChangeEventOccurredForLastNewStructure = true;
        }
    }

    private void enqueueRecipeElementAdded() {
        if (!hasFocusedRecipeStructureModelChangedAfterClose) {
            hasRecipeElementAddedEventOccurredForLastNewStructure = true;
        }
    }

    private void enqueueRecipeElementRemoved() {
        if (!hasFocusedRecipeStructureModelChangedAfterClose) {
            hasRecipeElementRemovedEventOccurredForLastNewStructure = true;
        }
    }

    private void enqueueRecipeElementPropertyChanged() {
        if (!hasFocusedRecipeStructureModelChangedAfterClose) {
            hasPropertyChangeEventForRecipeElementOccurredForLastNewStructure = true;
        }
    }

    /**
     * The element argument is not used.
     */
    private void enqueueRecipeElementChanged(IRecipeElement recipeElement) {
        if (!hasFocusedRecipeStructureModelChangedAfterClose) {
            hasRecipeElementChangedEventOccurredForLastNewStructure = true;
        }
    }

    private void enqueueRecipeEntityOfRecipeElementChanged(IRecipeElement recipeElement) {
        if (!hasFocusedRecipeStructureModelChangedAfterClose) {
            hasRecipeEntityOfRecipeElementChangedEventOccurredForLastNewStructure = true;

        }
    }

    private void enqueueRecipeStructureComplexChangeBegins() {
        // Incremented whatever the focus state, so a later end while closed is paired with this
        // begin instead of being treated as stray.
        openComplexChangeBeginsAfterClose++;
        hasComplexChangeBegunButNotEndedForLastNewStructure = true;
    }

    /**
     * An end cancels a held begin, so a begin/end pair seen while closed replays nothing by
     * itself. An end whose begin was forwarded before the close is kept and sent on open.
     */
    private void enqueueRecipeStructureComplexChangeEnds() {
        // Example: close, begin, end moves the counter 1 then 0, and these two replay nothing. If
        // the gate closes during a forwarded begin and the end then arrives, the counter is 0, so
        // the stray count becomes 1 and one end goes out on open.
        if (openComplexChangeBeginsAfterClose > 0) {
            openComplexChangeBeginsAfterClose--;
        } else {
            unmatchedComplexChangeEndsAfterClose++;
        }
        // Cleared by any end, even when another begin is still counted; after begin, begin, end
        // the counter is 1 but this flag is false.
        hasComplexChangeBegunButNotEndedForLastNewStructure = false;
    }

    @Override
    protected void dequeueEnqueuedEvents() {
        // Ends of complex changes begun before the close go out first. The net focus change
        // follows, so listeners switch structure before its child events arrive.
        for (int i = 0; i < unmatchedComplexChangeEndsAfterClose; i++) {
            // Sent with the first old structure. It is null if no focus change was seen while
            // closed, or after an immediate change to null.
            fowardRecipeStructureComplexChangeEnds(firstOldRecipeStructureModelAfterClose);
        }
        if (hasFocusedRecipeStructureModelChangedAfterClose) {
            forwardFocusedRecipeStructureChanged(firstOldRecipeStructureModelAfterClose, lastNewRecipeStructureModelAfterClose);
        }
        // Then one batch for the last new structure. The clearEnqueuedEvents call afterwards
        // leaves the gate empty for its next close.
        dequeueEventsForLastNewStructure();
        clearEnqueuedEvents();
    }

    private void dequeueEventsForLastNewStructure() {
        // Nothing recorded means no begin/end bracket is sent either.
        if (!hasEnqueuedEventsForLastNewStructure()) {
            return;
        }

        // The begin uses the last new structure, which is null if no focus change was seen while
        // closed.
        forwardRecipeStructureComplexChangeBegins(lastNewRecipeStructureModelAfterClose);
        if (hasPropertyChangeEventOccurredForLastNewStructure) {
            // Payload arguments are null here and below because only the fact of each event was
            // kept.
            forwardRecipeStructurePropertyChanged(lastNewRecipeStructureModelAfterClose, null);
        }
        if (hasRecipeElementAddedEventOccurredForLastNewStructure) {
            forwardRecipeElementAdded(null, null, null);
        }
        if (hasRecipeElementRemovedEventOccurredForLastNewStructure) {
            forwardRecipeElementRemoved(null, null, null);
        }
        if (hasPropertyChangeEventForRecipeElementOccurredForLastNewStructure) {
            forwardRecipeElementPropertyChanged(null, null);
        }
        if (hasRecipeElementChangedEventOccurredForLastNewStructure) {
            forwardRecipeElementChanged(null);
        }
        if(hasRecipeEntityOfRecipeElementChangedEventOccurredForLastNewStructure){
            forwardRecipeEntityOfRecipeElementChanged(null);
        }
        // While a begin recorded while closed is still unended, the closing end is withheld, so
        // the bracket stays open until a live end is forwarded.
        if(!hasComplexChangeBegunButNotEndedForLastNewStructure){
            fowardRecipeStructureComplexChangeEnds(lastNewRecipeStructureModelAfterClose);
        }
    }

}
