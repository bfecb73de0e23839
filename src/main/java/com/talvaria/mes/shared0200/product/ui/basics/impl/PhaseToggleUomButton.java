package com.talvaria.mes.shared0200.product.ui.basics.impl;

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

/**
 * Special button for UoM selection by clicking.
 */
public class PhaseToggleUomButton extends PhaseToggleObjectsButton {

	public PhaseToggleUomButton(String name, IUnitOfMeasure defaultValue, IPhaseExecutor.Status status,
			boolean showPredecessorSuccessorItems) {
		// initializeData is static because it runs as an argument to super(), before this object
		// exists. It returns a fresh ArrayList, so the parent can insert its null entry.
		super(name, initializeData(defaultValue, null), defaultValue, status, showPredecessorSuccessorItems);
	}

	public PhaseToggleUomButton(String name, Part part, IPhaseExecutor.Status status, boolean showPredecessorSuccessorItems) {
		// The part's unit of measure is both the conversion source and the initial selection.
		super(name, initializeData(MESNamedUDAPart.getUnitOfMeasure(part), part), MESNamedUDAPart.getUnitOfMeasure(part), status, showPredecessorSuccessorItems);
	}

	/**
	 * Initialize all available UoMs for the button.
	 *
	 * @param defaultValue
	 *            the default value.
	 * @param part
	 *            the part used for the conversion check, may be null.
	 * @return list of all UoMs the default value can be converted to.
	 */
	private synchronized static List<IUnitOfMeasure> initializeData(IUnitOfMeasure defaultValue, Part part) {
		Object[] uoms = null;
		List<IUnitOfMeasure> list = new ArrayList<IUnitOfMeasure>();

		try {
			uoms = PCContext.getFunctions().getAllUnitOfMeasures();

		} catch (DatasweepException ex) {
			// The checked exception is wrapped so the constructors need not declare it.
			throw new MESRuntimeException(ex);
		}
		IMeasuredValueConverter converter = PartRelatedMeasuredValueUtilities.getMeasuredValueConverterForPart(part);
		// Keeps the order returned by getAllUnitOfMeasures. The default itself is listed only if
		// the converter accepts converting it to itself.
		for (Object uom : uoms) {
			if (converter.canConvert(defaultValue, (IUnitOfMeasure) uom)) {
				list.add((IUnitOfMeasure) uom);
			}
		}
		return list;
	}

	/**
	 * Gets current UoM of the button.
	 *
	 * @return the current value.
	 */
	public IUnitOfMeasure getUnitOfMeasure() {
		// Null when the "no selection" entry is current.
		return (IUnitOfMeasure) getCurrentValue();
	}

}
