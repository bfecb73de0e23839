/*
 * A toggle button that cycles through the units of measure of a scale's ranges. The constructor
 * builds the list with one unit per range and starts on the unit of range 0. The accessors read
 * the selection from the inherited current value and change it through the inherited index and the
 * toggle list.
 */
package com.talvaria.mes.shared.product.wd.buttons;

import com.datasweep.plantops.common.measuredvalue.IUnitOfMeasure;
import com.talvaria.mes.apps.ebr.ifc.phase.IPhaseExecutor;
import com.talvaria.mes.apps.ebr.ifc.swing.PhaseToggleObjectsButton;
import com.talvaria.mes.services.eqm.ifc.IMESScaleEquipment;
import com.talvaria.scales.Range;

import java.util.ArrayList;
import java.util.List;

public class PhaseToggleUomOfScalesButton0500 extends PhaseToggleObjectsButton {

    private static final long serialVersionUID = -6275355450693408159L;
    /**
     *
     * @param inpMESScaleEq
     *            the scale equipment for which the button is created
     * @param inpExecutorStatus
     *            current status of the phase executor
     */
    public PhaseToggleUomOfScalesButton0500(final IMESScaleEquipment inpMESScaleEq,
            final IPhaseExecutor.Status inpExecutorStatus) {
        // The list and default are built by static helpers because they are needed as arguments to
        // super, before any instance code can run.
        super(initializeData(inpMESScaleEq), initializeDefaultUom(inpMESScaleEq), inpExecutorStatus, true);

    }

    private static synchronized List<IUnitOfMeasure> initializeData(final IMESScaleEquipment inpMESScaleEq) {
        List<IUnitOfMeasure> uomList = new ArrayList<IUnitOfMeasure>();
        // Units are kept in range order, and a unit shared by several ranges appears once per
        // range.
        Range[] ranges = inpMESScaleEq.getRanges();

        for (Range range : ranges) {
            uomList.add(range.getUnitOfMeasure());
        }

        return uomList;

    }

    private static synchronized IUnitOfMeasure initializeDefaultUom(final IMESScaleEquipment inpMESScaleEq) {
        // Requires the scale to have at least one range, because the default comes from range 0.
        return inpMESScaleEq.getRange(0).getUnitOfMeasure();
    }

    public IUnitOfMeasure getUnitOfMeasure() {
        return (IUnitOfMeasure) getCurrentValue();
    }

    public void setUnitOfMeasure(final IUnitOfMeasure inpUnitOfMeasure) {
        // indexOf selects the first matching entry, so with repeated units the earlier range's
        // position is chosen, and the button texts are refreshed to the given unit.
        currentIndex = toggleObjects.indexOf(inpUnitOfMeasure);
        setTexts(inpUnitOfMeasure);
    }

    public List<IUnitOfMeasure> getAllUnitOfMeasure() {
        // Returns the inherited toggle list itself, cast, so changes to it affect the button.
        return (List<IUnitOfMeasure>) toggleObjects;
    }

}
