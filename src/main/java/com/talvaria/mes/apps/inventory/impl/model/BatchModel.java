/*
 * Wraps one Batch for editing in a GUI. setBatch copies the batch's expiry date, retest date,
 * release status, potency, production date, comment and treatment ID into local fields through the
 * same setters the GUI uses, then clears the change flags. Each setter fires a property change on
 * the inherited pcs and sets isChanged when the value differs. UDA values are cached lazily in
 * udaMap and tracked separately by isUDAChanged. Release-status choices come from the batch's
 * "BatchQuality" object state: the transitions and target states leaving the current state,
 * wrapped as BatchTransitionItem. refresh reloads the batch and runs setBatch again.
 */
package com.talvaria.mes.apps.inventory.impl.model;

import com.datasweep.compatibility.client.Batch;
import com.datasweep.compatibility.client.DatasweepException;
import com.datasweep.compatibility.client.Keyed;
import com.datasweep.compatibility.client.MeasuredValue;
import com.datasweep.compatibility.client.ObjectState;
import com.datasweep.compatibility.client.State;
import com.datasweep.compatibility.client.Transition;
import com.datasweep.compatibility.client.TransitionInstance;
import com.datasweep.compatibility.ui.Time;
import com.talvaria.mes.clientfw.pmc.ifc.model.BasicModelWithUDA;
import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.commons.base.ifc.i18n.I18nMessageUtility;
import com.talvaria.mes.commons.base.ifc.nameduda.MESNamedUDABatch;
import com.talvaria.mes.commons.base.ifc.objects.ITitledMESObject;
import com.talvaria.mes.commons.base.ifc.services.ServiceFactory;
import com.talvaria.mes.commons.base.ifc.utility.UDAUtility;
import com.talvaria.mes.services.inventory.ifc.IBatchService;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Vector;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * VP model for a batch to be used in GUIs, the concrete batch being given in the {@link #setBatch(Batch)} method.
 */
public class BatchModel extends BasicModelWithUDA implements ITitledMESObject {

    /** The logging facility. */
    private static final Log LOGGER = LogFactory.getLog(BatchModel.class);

    /**
     * Null until setBatch is called; several batch-dependent getters check it and return null in
     * that case.
     */
    private Batch myBatch = null;
    private Time expiryDate = null;
    private Time retestDate = null;
    private String releaseStatus = null;
    /**
     * Set by setBatch to a transition that loops from the current state back to itself, or to null
     * when the state model has no such loop.
     */
    private BatchTransitionItem transitionToPerform = null;
    /**
     * Localized name of the batch's current BatchQuality state as read in setBatch. Its setter
     * leaves isChanged alone, so the GUI can compare it with the editable releaseStatus without
     * the model counting as edited.
     */
    private String oldReleaseStatus = null;
    private MeasuredValue potency = null;
    private Time productionDate = null;
    private String comment = null;
    /**
     * Cache of UDA values keyed by UDA name, filled from the batch on first read or by setUDA. It
     * is only ever assigned a HashMap, which getUDAMap relies on when it clones.
     */
    private Map<String, Object> udaMap = new HashMap<>();
    /**
     * isChanged covers the plain fields and isUDAChanged covers the UDAs; markUnchanged clears
     * both and isChanged() reports either.
     */
    private boolean isChanged = false;
    private boolean isUDAChanged;
    private String treatmentID;

    static {
        // Runs once when the class loads, so the BatchModel-to-Batch UDA mapping is registered
        // before any instance is used.
        registerUDASupport();
    }

    /**
     * Registers BatchModel as supporting UDAs
     */
    public static void registerUDASupport() {
        UDAUtility.registerMappingForViewModelWithUDASupport(BatchModel.class, Batch.class);
    }

    @Override
    public void setUDA(final Object theValueNeedsToBeSet, final String theKeyOfUDA) throws DatasweepException {
        // Reading through getUDA first loads an uncached key from the batch, so the comparison is
        // against the batch's value rather than against a bare cache miss.
        final Object oldValue = getUDA(theKeyOfUDA);
        udaMap.put(theKeyOfUDA, theValueNeedsToBeSet);
        // The |= keeps the flag set once any UDA differs. Setting A to B and then back to A still
        // leaves the model marked changed until markUnchanged.
        isUDAChanged |= !Objects.equals(oldValue, theValueNeedsToBeSet);
        pcs.firePropertyChange(theKeyOfUDA, oldValue, theValueNeedsToBeSet);
    }

    @Override
    public Object getUDA(final String theKeyOfUDA) throws DatasweepException {
        if (!udaMap.containsKey(theKeyOfUDA) && myBatch != null) {
            // Only absent keys are fetched, so a cached null is not read again. With no batch, a
            // miss returns null and nothing is cached.
            udaMap.put(theKeyOfUDA, myBatch.getUDA(theKeyOfUDA));
        }
        return udaMap.get(theKeyOfUDA);
    }

    /**
     * Returns a copy of the UDA values held by this model if a UDA has been {@link #setUDA(Object, String) changed} since the last
     * call to {@link #markUnchanged()}. Otherwise {@link Collections#emptyMap()} is returned instead.
     *
     * @return A copy of the map of the UDAs.
     */
    @Override
    public Map<String, Object> getUDAMap() {
        // The clone is shallow, so callers cannot alter the cache's entries, though the values
        // themselves are shared. It holds every cached entry, including ones that were only read
        // and never edited.
        return (isUDAChanged ? (Map<String, Object>) ((HashMap<String, Object>) udaMap).clone() : Collections.emptyMap());
    }

    /**
     * Initializes/changes the batch reference inside this VP model.
     * 
     * Invalidates the {@link #isChanged()} flag to 'false'!
     * 
     * @param batch
     *            New batch to process.
     */
    public void setBatch(final Batch batch) {
        // The batch must not be null, because the next lines dereference it directly.
        myBatch = batch;
        final IBatchService ser = ServiceFactory.getService(IBatchService.class);
        // These setters may flag isChanged and fire events against the previous batch's values;
        // the markUnchanged at the end resets the flags.
        setExpiryDate(myBatch.getExpirationTime());
        setRetestDate(ser.getBatchRetestDate(myBatch));
        setReleaseStatus(ser.getBatchStatus(myBatch));
        // Replaces transitionToPerform directly, without the setter, so no transitionToPerform
        // property event fires here.
        initDefaultTransitionToPerform();
        setPotency(myBatch.getPotency());
        setProductionDate(ser.getBatchProductionDate(myBatch));
        setComment(myBatch.getDescription());
        setTreatmentID(MESNamedUDABatch.getTreatmentID(myBatch));

        // refresh all values of UDA-Map that are already in use as otherwise outdated values would remain
        if (!udaMap.isEmpty()) {
            final HashMap<String, Object> newMap = new HashMap<>();
            for (final Map.Entry<String, Object> entry : udaMap.entrySet()) {
                final String key = entry.getKey();
                Object udaValue;
                try {
                    udaValue = myBatch.getUDA(key);
                } catch (DatasweepException ex) {
                    throw new MESRuntimeException("Error when reading UDA value '" + key + "' from batch", ex);
                }
                newMap.put(key, udaValue);
            }
            // Builds a new map and swaps it in rather than updating the cache while it is being
            // iterated.
            udaMap = newMap;
        }

        // reset oldReleaseStatus to the current state of the new batch
        setOldReleaseStatus(myBatch.getCurrentState("BatchQuality").getState().getLocalizedName());
        // Fires a "changed" event and clears both flags, so a freshly loaded or refreshed batch
        // reads as unchanged.
        markUnchanged();
    }

    /**
     * Initialize with some transition that doesn't change the state, so that nothing happens, when 'transition' is called without choosing a transition.
     */
    private void initDefaultTransitionToPerform() {
        // With no batch, transitionToPerform keeps its previous value instead of being reset.
        if (myBatch == null) {
            return;
        }
        final ObjectState os = myBatch.getCurrentState("BatchQuality");
        final State currentState = os.getState();
        final Vector<TransitionInstance> transitionInstances = os.getFlexibleStateModel().getTransitionInstances();
        for (final TransitionInstance ti : transitionInstances) {
            // Picks the first transition instance whose start and end both equal the current
            // state. For current state S, an instance S→S is chosen; if only S→T exists, the loop
            // ends and the field becomes null.
            if (currentState.equals(ti.getCurrentState()) && currentState.equals(ti.getNextState())) {
                final Transition transition = ti.getCurrentTransition();
                transitionToPerform = new BatchTransitionItem(transition, myBatch);
                return;
            }
        }
        // if transitionToPerform cannot be initialized to a default Transition set it to null
        transitionToPerform = null;
    }

    /**
     * Returns the underlying batch of the VP model.
     * 
     * @return See above.
     */
    public Batch getBatch() {
        return myBatch;
    }

    public Time getExpiryDate() {
        return expiryDate;
    }

    public void setExpiryDate(final Time expiryDate) {
        final Time oldValue = this.expiryDate;
        this.expiryDate = expiryDate;
        isChanged |= !Objects.equals(oldValue, expiryDate);
        pcs.firePropertyChange("expiryDate", oldValue, expiryDate);
    }

    public Time getRetestDate() {
        return retestDate;
    }

    public void setRetestDate(final Time retestDate) {
        final Time oldValue = this.retestDate;
        this.retestDate = retestDate;
        isChanged |= !Objects.equals(oldValue, retestDate);
        pcs.firePropertyChange("retestDate", oldValue, retestDate);
    }

    public String getReleaseStatus() {
        return releaseStatus;
    }

    public void setReleaseStatus(final String localizedReleaseStatus) {
        final String oldValue = this.releaseStatus;
        this.releaseStatus = localizedReleaseStatus;
        isChanged |= !Objects.equals(oldValue, localizedReleaseStatus);
        pcs.firePropertyChange("releaseStatus", oldValue, localizedReleaseStatus);
    }

    public String getNonLocalizedTransitionName() {
        if (transitionToPerform == null) {
            // Reached when no transition was chosen and setBatch found no self-loop default.
            throw new MESRuntimeException("Transition to perform not set.");
        }
        return transitionToPerform.getTransition().getName();
    }

    public void setTransitionToPerform(final BatchTransitionItem theTransitionToPerform) {
        final BatchTransitionItem oldValue = this.transitionToPerform;
        this.transitionToPerform = theTransitionToPerform;
        // BatchTransitionItem equality depends only on the wrapped transition, so choosing the
        // same transition again does not flag a change.
        isChanged |= !Objects.equals(oldValue, this.transitionToPerform);
        pcs.firePropertyChange("transitionToPerform", oldValue, this.transitionToPerform);
    }

    public BatchTransitionItem getTransitionToPerform() {
        return transitionToPerform;
    }

    public MeasuredValue getPotency() {
        return potency;
    }

    public void setPotency(final MeasuredValue newPotency) {
        final MeasuredValue oldValue = this.potency;
        this.potency = newPotency;
        isChanged |= !Objects.equals(oldValue, potency);
        pcs.firePropertyChange("potency", oldValue, potency);
    }

    public String[] getTargetStatuses() {
        if (myBatch == null) {
            return null;
        }
        // Names follow transition-instance order and may repeat when several instances lead to the
        // same state.
        final List<State> states = getValidTargetStates();
        final String[] result = new String[states.size()];
        int i = 0;
        for (final State state : states) {
            result[i++] = state.getLocalizedName();
        }
        return result;
    }

    public BatchTransitionItem[] getValidTransitionItems() {
        if (myBatch == null) {
            return null;
        }
        // Built from the current State's valid transitions, not from the transition instances used
        // for target states. Each item computes its display label when it is constructed.
        final List<Transition> transitions = getValidTransitions();
        final BatchTransitionItem[] result = new BatchTransitionItem[transitions.size()];
        int i = 0;
        for (final Transition transition : transitions) {
            result[i++] = new BatchTransitionItem(transition, myBatch);
        }
        return result;
    }

    private List<Transition> getValidTransitions() {
        if (myBatch == null) {
            return null;
        }
        return myBatch.getCurrentState("BatchQuality").getState().getValidTransitions();
    }

    /**
     * Returns the name of the underlying Batch.
     * 
     * @return See above.
     * @see Batch#getName()
     */
    public String getName() {
        return (myBatch != null ? myBatch.getName() : null);
    }

    /**
     * Returns the pure batch identifier of the underlying batch as provided by the batch service.
     * 
     * @return Pure identifier.
     */
    public String getPureBatchIdentifier() {
        return ServiceFactory.getService(IBatchService.class).retrieveBatchIdentifier(myBatch);
    }

    public String getInternalReleaseStatus() {
        // Maps the localized status back to its internal name by searching the target states of
        // the current state. Returns null when no target matches, for example when releaseStatus
        // is still the current state and no self-loop instance exists.
        return getInternalFromLocalizedStateName(getReleaseStatus());
    }

    public Time getProductionDate() {
        return productionDate;
    }

    public void setProductionDate(final Time newProductionDate) {
        final Time oldValue = this.productionDate;
        this.productionDate = newProductionDate;
        isChanged |= !Objects.equals(oldValue, productionDate);
        pcs.firePropertyChange("productionDate", oldValue, productionDate);
    }

    public String getComment() {
        return comment;
    }

    public void setComment(final String newComment) {
        final String oldValue = this.comment;
        this.comment = newComment;
        isChanged |= !Objects.equals(oldValue, this.comment);
        pcs.firePropertyChange("comment", oldValue, this.comment);
    }

    public String getPartNumber() {
        if (myBatch == null) {
            return null;
        }
        return myBatch.getPart().getPartNumber();
    }

    public String getPartDescription() {
        if (myBatch == null) {
            return null;
        }
        return myBatch.getPart().getDescription();
    }

    public String getOldReleaseStatus() {
        return oldReleaseStatus;
    }

    public void setOldReleaseStatus(final String newOldReleaseStatus) {
        final String oldValue = this.oldReleaseStatus;
        this.oldReleaseStatus = newOldReleaseStatus;
        // Fires an event but never touches isChanged.
        pcs.firePropertyChange("oldReleaseStatus", oldValue, oldReleaseStatus);
    }

    private List<State> getValidTargetStates() {

        // Next states of all transition instances that start at the current state
        final ObjectState os = myBatch.getCurrentState("BatchQuality");
        // Collects the next state of every transition instance that starts at the current state,
        // without removing duplicates.
        final List<State> states = new Vector<>();
        final Vector<TransitionInstance> transitionInstances = os.getFlexibleStateModel().getTransitionInstances();
        for (final TransitionInstance ti : transitionInstances) {
            final State tiCurrent = ti.getCurrentState();
            if (os.getState().equals(tiCurrent)) {
                states.add(ti.getNextState());
            }
        }

        return states;
    }

    /**
     * @param localizedStateName
     *            the status in local format, it must match exactly the target status name
     * @return the status/state name internal representation (non localized), null if the passed status wasn't found in the states for the current batch
     */
    private String getInternalFromLocalizedStateName(final String localizedStateName) {
        final List<State> states = getValidTargetStates();
        final String rc = null;
        for (final State state : states) {
            // The first exact match wins; the comparison is case-sensitive and locale-dependent.
            if (state.getLocalizedName().equals(localizedStateName)) {
                return state.getName();
            }
        }
        return rc;
    }

    public String getTreatmentID() {
        return treatmentID;
    }

    public void setTreatmentID(final String newTreatmentID) {
        final String oldValue = this.treatmentID;
        this.treatmentID = newTreatmentID;
        isChanged |= !Objects.equals(oldValue, newTreatmentID);
        pcs.firePropertyChange("treatmentID", oldValue, newTreatmentID);
    }

    @Override
    public int hashCode() {
        // Identity depends on the batch alone, matching equals, so edits to the copied fields
        // never change hash or equality.
        return Objects.hash(myBatch);
    }

    @Override
    public boolean equals(final Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null) {
            return false;
        }
        if (getClass() != obj.getClass()) {
            return false;
        }
        final BatchModel other = (BatchModel) obj;
        return Objects.equals(myBatch, other.myBatch);
    }

    @Override
    public boolean isChanged() {
        // True when either the plain fields or the UDAs were edited since the last markUnchanged.
        return isChanged || isUDAChanged;
    }

    @Override
    public boolean isNew() {
        return false;
    }

    @Override
    public boolean refresh() {
        // On failure the error is logged and false is returned with the model untouched. On
        // success setBatch runs again, discarding unsaved edits and clearing both flags.
        if (myBatch != null) {
            try {
                myBatch.refresh();
            } catch (final DatasweepException ex) {
                final String errorMsg = MESRuntimeException.buildMessage("Error when refreshing batch", ex);
                LOGGER.error(errorMsg, ex);
                return false;
            }
            setBatch(myBatch);
        }
        return true;
    }

    @Override
    public String getTitle() {
        // An empty string is used for the title argument when no batch is set.
        final String content = Objects.toString(myBatch, "");
        return I18nMessageUtility.getLocalizedMessage("ui_Inventory", "batchModelHeader_Label", new Object[] {content});
    }

    @Override
    public String toString() {
        return getTitle();
    }

    @Override
    public Keyed getLockableKeyed() {
        return myBatch;
    }

    @Override
    public void markUnchanged() {
        isChanged = false;
        isUDAChanged = false;
        // The old value is always passed as true, whatever the flags were before.
        pcs.firePropertyChange("changed", true, isChanged);
    }
}
