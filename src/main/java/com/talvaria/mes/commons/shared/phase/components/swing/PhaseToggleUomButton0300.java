/*
 * Builds a toggle button that cycles only through the units of measure that can be converted from
 * a starting unit. Each constructor computes that list before calling the parent, which then
 * treats the starting unit as the current entry. The parent does all display and click handling.
 */
package com.talvaria.mes.commons.shared.phase.components.swing;

import com.datasweep.compatibility.client.DatasweepException;
import com.datasweep.compatibility.client.Part;
import com.datasweep.plantops.common.measuredvalue.IUnitOfMeasure;
import com.talvaria.mes.apps.ebr.ifc.phase.IPhaseExecutor;
import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.commons.base.ifc.functional.IMeasuredValueConverter;
import com.talvaria.mes.commons.base.ifc.nameduda.MESNamedUDAPart;
import com.talvaria.mes.commons.base.ifc.services.PCContext;
import com.talvaria.mes.services.commons.ifc.functional.PartRelatedMeasuredValueUtilities;

import java.util.ArrayList;
import java.util.List;

public class PhaseToggleUomButton0300 extends PhaseToggleObjectsButton0300 {

    public PhaseToggleUomButton0300(final String name, final IUnitOfMeasure uom, final IPhaseExecutor.Status status,
            final boolean showPredSuccItems) {
        super(name, initializeData(uom, null), uom, status, showPredSuccItems);
    }

    public PhaseToggleUomButton0300(final String name, final Part material, final IPhaseExecutor.Status status,
            final boolean showPredSuccItems) {
        super(name, initializeData(MESNamedUDAPart.getUnitOfMeasure(material), material),
                MESNamedUDAPart.getUnitOfMeasure(material), status, showPredSuccItems);
    }

    /**
     * This Method initializes toggle objects: displaying predecessor and successor units of measure
     * 
     * @param defaultUOM
     * @param material
     * @return List of valid units of measure
     */
    private synchronized static List<IUnitOfMeasure> initializeData(IUnitOfMeasure defaultUOM, Part material) {
        Object[] allUOMs = null;

        try {
            // A DatasweepException from the lookup is rethrown unchecked as MESRuntimeException,
            // so callers need no checked handling.
            allUOMs = PCContext.getFunctions().getAllUnitOfMeasures();
        } catch (DatasweepException e) {
            throw new MESRuntimeException(e);
        }

        List<IUnitOfMeasure> validUOMS = new ArrayList<>();
        IMeasuredValueConverter mvConverter = PartRelatedMeasuredValueUtilities.getMeasuredValueConverterForPart(material);

        for (Object uomObject : allUOMs) {
            IUnitOfMeasure iUnitOfMeasure = (IUnitOfMeasure) uomObject;
            // Each unit is kept only if the converter accepts a conversion from the starting unit
            // to it, so the list order follows the lookup order.
            if (mvConverter.canConvert(defaultUOM, iUnitOfMeasure)) {
                validUOMS.add(iUnitOfMeasure);
            }
        }
        return validUOMS;
    }

    public IUnitOfMeasure getUnitOfMeasure() {
        // This can be null when the parent inserted its none entry at index 0 because the starting
        // unit was null and the list was not empty.
        return (IUnitOfMeasure) getCurrentValue();
    }

    public void setUnitOfMeasure(IUnitOfMeasure unitOfMeasure) {
        // The index must be set before setTexts, which reads it for the hints. A unit not in the
        // list gives -1, so the button shows it without hints and clicks log an error instead of
        // advancing.
        currentIndex = toggleObjects.indexOf(unitOfMeasure);

        setTexts(unitOfMeasure);
    }

    @SuppressWarnings("unchecked") // Only UOM set is used for this class.
    public List<IUnitOfMeasure> getAllUnitOfMeasure() {
        // This is the same list the parent cycles through, so changing it changes the toggle
        // order.
        return (List<IUnitOfMeasure>) toggleObjects;
    }
}
