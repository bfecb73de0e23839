/*
 * Toggle button that cycles through the units of measure of a scale's ranges, one entry per range
 * in range order, starting at the unit of range 0; the accessors cast the base class's current
 * value and toggle list back to units.
 */
package com.talvaria.mes.shared.product.wd.buttons;

import com.datasweep.plantops.common.measuredvalue.IUnitOfMeasure;
import com.talvaria.mes.apps.ebr.ifc.phase.IPhaseExecutor;
import com.talvaria.mes.apps.ebr.ifc.swing.PhaseToggleObjectsButton;
import com.talvaria.mes.services.eqm.ifc.IMESScaleEquipment;
import com.talvaria.scales.Range;

import java.util.ArrayList;
import java.util.List;

public class PhaseToggleUomOfScalesButton0610 extends PhaseToggleObjectsButton {

    private static final long serialVersionUID = -6275355450693408159L;

    public PhaseToggleUomOfScalesButton0610(final IMESScaleEquipment scale, final IPhaseExecutor.Status phaseStatus) {
        super(initializeData(scale), initializeDefaultUom(scale), phaseStatus, true);
    }

    private static synchronized List<IUnitOfMeasure> initializeData(final IMESScaleEquipment scale) {

        List<IUnitOfMeasure> uoms = new ArrayList<>();
        // Duplicates are kept, so two ranges that share a unit give two entries.
        for (Range range : scale.getRanges()) {
            uoms.add(range.getUnitOfMeasure());
        }
        return uoms;
    }

    private static synchronized IUnitOfMeasure initializeDefaultUom(final IMESScaleEquipment scale) {
        IUnitOfMeasure uom = scale.getRange(0).getUnitOfMeasure();
        return uom;
    }

    public IUnitOfMeasure getUnitOfMeasure() {
        return (IUnitOfMeasure)getCurrentValue();
    }

    public void setUnitOfMeasure(IUnitOfMeasure uom) {
        // indexOf picks the first matching entry; a unit not in the list makes currentIndex -1
        // while the texts still show that unit.
        currentIndex = this.toggleObjects.indexOf(uom);
        setTexts(uom);
    }

    public List<IUnitOfMeasure> getAllUnitOfMeasure() {
        return (List<IUnitOfMeasure>) this.toggleObjects;
    }

}
