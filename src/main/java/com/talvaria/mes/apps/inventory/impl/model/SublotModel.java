package com.talvaria.mes.apps.inventory.impl.model;

import com.datasweep.compatibility.client.DatasweepException;
import com.datasweep.compatibility.client.Keyed;
import com.datasweep.compatibility.client.Sublot;
import com.talvaria.mes.clientfw.pmc.ifc.model.BasicModelWithUDA;
import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.commons.base.ifc.utility.UDAUtility;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * VP model for a {@link Sublot} to be used in GUIs, the concrete sublot being given in the {@link #setSublot(Sublot)} method.
 */
public class SublotModel extends BasicModelWithUDA {

    /** The logging facility. */
    private static final Log LOGGER = LogFactory.getLog(SublotModel.class);

    private Sublot mySublot = null;
    /**
     * The only change flag of this model. setUDA sets it, while setSublot, refresh and
     * markUnchanged clear it.
     */
    private boolean isChanged = false;

    static {
        registerUDASupport();
    }

    /**
     * Registers SublotModel as supporting UDAs
     */
    public static void registerUDASupport() {
        UDAUtility.registerMappingForViewModelWithUDASupport(SublotModel.class, Sublot.class);
    }

    @Override
    public void setUDA(final Object theValueNeedsToBeSet, final String theKeyOfUDA) throws DatasweepException {
        // Set before delegating and without comparing values, so any setUDA call marks the model
        // changed, even one storing the current value or one that throws.
        isChanged = true;
        super.setUDA(theValueNeedsToBeSet, theKeyOfUDA);
    }

    /**
     * Initializes/changes the underlying sublot reference inside this VP model.
     * 
     * Invalidates the {@link #isChanged()} flag to 'false'!
     * 
     * @param newSublot
     *            New sublot to process.
     */
    public void setSublot(final Sublot newSublot) {
        // Accepts null. Only the reference and the flag change; no property change is fired.
        mySublot = newSublot;
        isChanged = false;
    }

    /**
     * Returns the underlying sublot of the VP model.
     * 
     * @return See above.
     */
    public Sublot getSublot() {
        return mySublot;
    }

    /**
     * See {@link Sublot#getName()}.
     */
    @Override
    public String getName() {
        return mySublot != null ? mySublot.getName() : null;
    }

    @Override
    public String getUniqueDisplayName() {
        return getName();
    }

    /**
     * Returns the name of the batch of this sublot.
     * 
     * @return See above.
     */
    public String getBatchNumber() {
        if (mySublot == null) {
            return null;
        }
        // Requires the sublot to have a batch; the value is that batch's name.
        return mySublot.getBatch().getName();
    }

    /**
     * Returns the name of the part of this sublot.
     * 
     * @return See above.
     */
    public String getPartNumber() {
        if (mySublot == null) {
            return null;
        }
        // The value comes from the part's name.
        return mySublot.getPart().getName();
    }

    @Override
    public int hashCode() {
        final int prime = 29;
        int result = 1;
        // Identity is the sublot alone, matching equals. Without a sublot the hash is 29 * 1 + 0 =
        // 29.
        result = prime * result + (mySublot == null ? 0 : mySublot.hashCode());
        return result;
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
        final SublotModel other = (SublotModel) obj;
        if (mySublot == null) {
            if (other.mySublot != null) {
                return false;
            }
        } else if (!mySublot.equals(other.mySublot)) {
            return false;
        }
        return true;
    }

    @Override
    public boolean isChanged() {
        return isChanged;
    }

    @Override
    public boolean isNew() {
        return false;
    }

    @Override
    public boolean refresh() {
        // Cleared before the refresh, so even a failed refresh, which returns false, leaves the
        // model reported as unchanged.
        isChanged = false;
        if (mySublot != null) {
            try {
                mySublot.refresh();
            } catch (final DatasweepException ex) {
                final String errorMsg = MESRuntimeException.buildMessage("Error when refreshing sublot", ex);
                LOGGER.error(errorMsg, ex);
                return false;
            }
            // Reassigns the same sublot, which clears isChanged again.
            setSublot(mySublot);
        }
        return true;
    }

    @Override
    public String toString() {
        // Reads "SublotModel of Sublot <>" when no sublot is set.
        return "SublotModel of Sublot <" + (mySublot != null ? mySublot.getName() : "") + ">";
    }

    @Override
    public Keyed getLockableKeyed() {
        return mySublot;
    }

    /**
     * {@inheritDoc}. Method invalidates the isChanged state.
     */
    @Override
    public void markUnchanged() {
        isChanged = false;
    }
}
