/*
 * Exception built around one scale equipment object: the constructor passes two fixed keys to the
 * parent, plus the scale's name and short description as message arguments.
 */
package com.talvaria.mes.apps.wd.ifc.exceptions;

import com.talvaria.mes.commons.base.ifc.exceptions.MESException;
import com.talvaria.mes.services.eqm.ifc.IMESScaleEquipment;

import org.apache.commons.lang3.StringUtils;

public class MESScalesResourceNotAvailableException extends MESException {
	private static final long serialVersionUID = 1L;

	public MESScalesResourceNotAvailableException(IMESScaleEquipment scales) {
		super("pec_ExceptionMessage", "ScalesResourceNotAvailable_ErrorMsg",
				new Object[]{getScalesIdentifier(scales), getScalesShortDescription(scales)});
	}
	
	private static String getScalesIdentifier(IMESScaleEquipment scales) {
		return scales != null ? scales.getName() : StringUtils.EMPTY;
	}
	private static String getScalesShortDescription(IMESScaleEquipment scales) {
		// Falls back to the name when the short description is null or empty, so name "S1" with
		// description "" gives "S1"; a null scale gives an empty string.
		return scales != null ? (StringUtils.isNotEmpty(scales.getShortDescription()) ? scales.getShortDescription() : scales.getName()) : StringUtils.EMPTY;
	}
}
