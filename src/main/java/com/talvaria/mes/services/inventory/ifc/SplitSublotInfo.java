/*
 * Holds builder-style settings for splitting one sublot: the sublot to split, how many sublots to
 * split off and an optional split quantity. The setters return this so calls can be chained, and
 * the superclass AbstractSublotInfo holds further attributes that copyAttributes also carries
 * over.
 */
package com.talvaria.mes.services.inventory.ifc;

import com.datasweep.compatibility.client.MeasuredValue;
import com.datasweep.compatibility.client.Sublot;

/**
 * Contains information to be used when splitting sublot(s).
 *
 */
public class SplitSublotInfo extends AbstractSublotInfo<SplitSublotInfo> {

    private Sublot originalSublot; // to split
    private int numberOfSublots; // to split off
    /**
     * Stays null unless splitQuantity is called, because the constructor does not set it.
     */
    private MeasuredValue splitQuantity = null; // to split off - optional

    public SplitSublotInfo(final Sublot origSublot, final int numOfSublots) {
    	originalSublot = origSublot;
        numberOfSublots = numOfSublots;
        useDefaultSublotQualityStatusFromMaterial(false); // Sublot should keep their respective qualityStatus
    }

    public SplitSublotInfo originalSublot(Sublot origSublot) {
    	originalSublot = origSublot;
        return this;
    }

    public Sublot getOriginalSublot() {
        return this.originalSublot;
    }

    public SplitSublotInfo numberOfSublots(int numberOfSublotsToSplitOff) {
        numberOfSublots = numberOfSublotsToSplitOff;
        return this;
    }

    public int getNumberOfSublots() {
        return this.numberOfSublots;
    }

    public SplitSublotInfo splitQuantity(MeasuredValue splitQty) {
        this.splitQuantity = splitQty;
        return this;
    }

    public MeasuredValue getSplitQuantity() {
        return this.splitQuantity;
    }

    /**
     * @param template
     */
    @SuppressWarnings("unchecked")
	@Override
    public void copyAttributes(SplitSublotInfo template) {
        // Copies this class's three fields, including a null split quantity, then lets the
        // superclass copy its own attributes. The Sublot and MeasuredValue references are
        // assigned, not duplicated.
        originalSublot(template.getOriginalSublot()).numberOfSublots(template.getNumberOfSublots())
                .splitQuantity(template.getSplitQuantity());
        super.copyAttributes(template);
    }



}
