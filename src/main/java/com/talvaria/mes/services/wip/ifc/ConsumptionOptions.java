package com.talvaria.mes.services.wip.ifc;

/**
 * POJO for setting options to be considered on the consumption of a {@link Sublot}.
 *
 */
public class ConsumptionOptions {
    /**
     * A fresh object releases nothing, deletes nothing and leaves the position as is, until a
     * setter changes it.
     */
    private boolean releaseIdentification = false;
    private boolean deleteSublot = false;
    /**
     * Null means the position is not completed. Any non-null value, including zero, both enables
     * completion and gives the status to set.
     */
    private Long completePositionStatus = null;

    /**
     * Sets whether the identification of the sublot is released.
     *
     * @param inReleaseIdent    if <code>true</code> the identification is released
     * @return                  this options object
     */
    public ConsumptionOptions setReleaseIdentification(boolean inReleaseIdent) {
        // Each setter returns this so options can be chained, e.g. new
        // ConsumptionOptions().setDeleteSublot(true).setCompletePosition(status).
        releaseIdentification = inReleaseIdent;
        return this;
    }

    /**
     * Allows for the deletion of the sublot after the consumption.
     *
     * @param inDeleteSublot    if <code>true</code> the sublot will be deleted
     * @return                  this options object
     */
    public ConsumptionOptions setDeleteSublot(boolean inDeleteSublot) {
        deleteSublot = inDeleteSublot;
        return this;
    }

    /**
     * Will complete the position attached to the {@link Sublot} that is being consumed.
     *
     * @param inCompletePositionStatus      the status or <code>null</code> if the position is not to be completed
     * @return                              this options object
     */
    public ConsumptionOptions setCompletePosition(Long inCompletePositionStatus) {
        completePositionStatus = inCompletePositionStatus;
        return this;
    }

    /**
     * @return the completePositionStatus
     */
    public Long getCompletePositionStatus() {
        return completePositionStatus;
    }

    /**
     * Indicates that the position can be completed.
     *
     * @return  <code>true</code> if it should be completed, <code>false</code> otherwise
     */
    public boolean isCompletePosition() {
        // Derived from the status rather than kept as a separate flag, so passing null to
        // setCompletePosition turns completion off again.
        return completePositionStatus != null;
    }

    /**
     * @return the releaseIdentification
     */
    public boolean isReleaseIdentification() {
        return releaseIdentification;
    }

    /**
     * @return the deleteSublot
     */
    public boolean isDeleteSublot() {
        return deleteSublot;
    }
}
