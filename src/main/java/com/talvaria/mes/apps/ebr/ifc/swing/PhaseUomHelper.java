/*
 * Builds the list of units of measure that a toggle button cycles through. With neither a display
 * unit nor a material, it returns every known unit. Otherwise it keeps only units that the
 * material's converter can convert the display unit into. Each call returns a new list.
 */
package com.talvaria.mes.apps.ebr.ifc.swing;

import com.datasweep.compatibility.client.Part;
import com.datasweep.plantops.common.measuredvalue.IUnitOfMeasure;
import com.talvaria.mes.commons.base.ifc.functional.IMeasuredValueConverter;
import com.talvaria.mes.commons.base.ifc.functional.UnitOfMeasureHelper;
import com.talvaria.mes.services.commons.ifc.functional.PartRelatedMeasuredValueUtilities;

import java.util.ArrayList;
import java.util.List;

public class PhaseUomHelper {

	public synchronized static List<IUnitOfMeasure> getSupportedUnitOfMeasures(IUnitOfMeasure valueDisplayUOM, Part material) {
		final List<IUnitOfMeasure> allUOMs = UnitOfMeasureHelper.getAllUnitOfMeasures();
		final List<IUnitOfMeasure> supportedUoms = new ArrayList<IUnitOfMeasure>();

		// If only one argument is null, the converter is still used, and the null is passed on to
		// it.
		if (valueDisplayUOM == null && material == null) {
			supportedUoms.addAll(allUOMs);
		} else {
			IMeasuredValueConverter converter = PartRelatedMeasuredValueUtilities.getMeasuredValueConverterForPart(material);
			for (IUnitOfMeasure uom : allUOMs) {
				if (converter.canConvert(valueDisplayUOM, uom)) {
					supportedUoms.add(uom);
				}
			}
		}
		return supportedUoms;
	}

}
