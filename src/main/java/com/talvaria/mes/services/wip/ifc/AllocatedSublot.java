package com.talvaria.mes.services.wip.ifc;

import com.datasweep.compatibility.client.Sublot;

/**
 * A simple container for the sublot being stored as allocated and the identified state.
 *
 */
public class AllocatedSublot {
    private Sublot sublot;
    private boolean identified;

    /**
     * Creates an AllocatedSublot container that holds the information whether the {@link Sublot} was identified.
     *
     * @param theSublot         the {@link Sublot} which was allocated, must not be <code>null</code>
     * @param isIdentified      <code>true</code> if the {@link Sublot} position was identified,
     *                          <code>false</code> otherwise
     */
    public AllocatedSublot(Sublot theSublot, boolean isIdentified) {
        // Rejects a null sublot, so getSublot never returns null. Only the sublot is checked; the
        // flag has no invalid value.
        if (theSublot == null) {
            throw new IllegalArgumentException("theSublot must not be null");
        }
        this.sublot = theSublot;
        this.identified = isIdentified;
    }

    /**
     * @return the sublot
     */
    public Sublot getSublot() {
        return sublot;
    }

    /**
     * @return the identified
     */
    public boolean isIdentified() {
        return identified;
    }
}
