/*
 * Builds a toggle button that cycles through every unit of measure the measured-value converter
 * can convert from a starting unit; the parent toggle button does the cycling, texts and events.
 * The part constructor reads the part's unit and passes the part so the converter is chosen for
 * it, while the unit constructor passes null for the part. setUnitOfMeasure moves the index and
 * redraws the texts without firing a value-changed event.
 */
package com.talvaria.mes.commons.shared.phase.components.swing;

import com.datasweep.compatibility.client.DatasweepException;
import com.datasweep.compatibility.client.Part;
import com.datasweep.plantops.common.measuredvalue.IUnitOfMeasure;
import com.talvaria.mes.apps.ebr.ifc.phase.IPhaseExecutor;
import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.commons.base.ifc.functional.IMeasuredValueConverter;
import com.talvaria.mes.commons.base.ifc.services.PCContext;
import com.talvaria.mes.commons.nameduda.ifc.MESNamedUDAPart;
import com.talvaria.mes.services.commons.ifc.functional.PartRelatedMeasuredValueUtilities;

import java.util.ArrayList;
import java.util.List;

/**
 * 0201 UI Concept: Specialized toggle button to allow toggling between
 * unit of measures.
 * Note: Unit of measures can be converted into each other.
 */
public class PhaseToggleUomButton0201 extends PhaseToggleObjectsButton0201 {

    public PhaseToggleUomButton0201(String name, IUnitOfMeasure unitOfMeasure, IPhaseExecutor.Status isStatus, boolean showPredecessorSuccessorItems){
        super(name, initializeData(unitOfMeasure, null), unitOfMeasure, isStatus, showPredecessorSuccessorItems);
    }

    public PhaseToggleUomButton0201(String name, Part part, IPhaseExecutor.Status isStatus, boolean showPredecessorSuccessorItems){
        super(name, initializeData(MESNamedUDAPart.getUnitOfMeasure(part),part)
            , MESNamedUDAPart.getUnitOfMeasure(part), isStatus, showPredecessorSuccessorItems);
    }

    /**
     * Keeps each unit from getAllUnitOfMeasures that converter.canConvert(uom, candidate) accepts,
     * in the order returned. If the starting unit is not accepted itself, it is missing from the
     * list, so the parent logs an error and leaves the index at -1.
     */
    private synchronized static List<IUnitOfMeasure> initializeData(IUnitOfMeasure uom, Part part){
        IMeasuredValueConverter converter = null;
        List<IUnitOfMeasure> uoms = new ArrayList<>();
        Object[] asList = null;

        try {
            asList = PCContext.getFunctions().getAllUnitOfMeasures();
        } catch (DatasweepException e) {
            // The checked exception is wrapped in an unchecked one, so both constructors can fail
            // with MESRuntimeException.
            throw new MESRuntimeException(e);
        }
        converter = PartRelatedMeasuredValueUtilities.getMeasuredValueConverterForPart(part);
        for (Object unitOfMeasure : asList) {
            if(converter.canConvert(uom, (IUnitOfMeasure) unitOfMeasure)) {
                uoms.add((IUnitOfMeasure) unitOfMeasure);
            }
        }
        return uoms;
    }

    public IUnitOfMeasure getUnitOfMeasure() {
        return (IUnitOfMeasure)this.getCurrentValue();
    }

    public void setUnitOfMeasure(IUnitOfMeasure unitOfMeasure) {
        // indexOf gives -1 for a unit not in the list. getCurrentValue then returns the unit
        // stored by setTexts, and a click only logs an error instead of cycling.
        this.currentIndex = this.toggleObjects.indexOf(unitOfMeasure);
        setTexts(unitOfMeasure);
    }

    public List<IUnitOfMeasure> getAllUnitOfMeasure() {
        // Unchecked cast of the list built by initializeData; it may hold a leading null if the
        // button was created with a null unit.
        return (List<IUnitOfMeasure>)this.toggleObjects;
    }
}
