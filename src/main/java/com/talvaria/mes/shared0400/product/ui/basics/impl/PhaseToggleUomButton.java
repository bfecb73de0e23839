/*
 * Specialises the toggle button to cycle through units of measure. initializeData loads every unit
 * known to PCContext and keeps those the measured-value converter can convert from the default
 * unit, using a converter for the given material, or for a null material. The default unit becomes
 * the starting value, and getUnitOfMeasure returns the unit currently selected.
 */
package com.talvaria.mes.shared0400.product.ui.basics.impl;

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

public class PhaseToggleUomButton extends PhaseToggleObjectsButton {

    public PhaseToggleUomButton(final String name, final IUnitOfMeasure defaultUom, final IPhaseExecutor.Status status, final boolean showPredSuccItems) {
        super(name, initializeData(defaultUom, null), defaultUom,  status, showPredSuccItems);
    }

    public PhaseToggleUomButton(final String name, final Part material, final IPhaseExecutor.Status status, final boolean showPredSuccItems) {
        // The material's unit serves both as the filter reference and as the default. A null unit
        // makes the parent insert an empty entry when the list is non-empty.
        super(name, initializeData(MESNamedUDAPart.getUnitOfMeasure(material), material), MESNamedUDAPart.getUnitOfMeasure(material),  status, showPredSuccItems);
    }

    /**
     * Static and synchronized on the class, so concurrent constructions load the units one at a
     * time. Being static, it can run as a super constructor argument.
     */
    private synchronized static List<IUnitOfMeasure> initializeData(final IUnitOfMeasure defaultUom, final Part material) {
        List<IUnitOfMeasure> result = null;
        List<IUnitOfMeasure> list = new ArrayList<IUnitOfMeasure>();
        Object[] adapters = null;

        try {
            adapters = PCContext.getFunctions().getAllUnitOfMeasures();
        } catch (DatasweepException e) {
            // A lookup failure aborts construction as an unchecked MESRuntimeException.
            throw new MESRuntimeException(e);
        }

        IMeasuredValueConverter converter = PartRelatedMeasuredValueUtilities.getMeasuredValueConverterForPart(material);
        for (final Object adapter : adapters) {
            // The default is selected only if an equal unit passes this filter; otherwise the
            // parent finds index -1.
            if (converter.canConvert(defaultUom, (IUnitOfMeasure) adapter)) {
                list.add((IUnitOfMeasure) adapter);
            }
        }
        result = list;

        return result;
    }

    public IUnitOfMeasure getUnitOfMeasure() {
        // The cast holds because the list contains only units, plus possibly the inserted null.
        return (IUnitOfMeasure) getCurrentValue();
    }
}
