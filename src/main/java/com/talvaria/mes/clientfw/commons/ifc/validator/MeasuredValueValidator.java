/*
 * Accepts a measured value only when it has a unit and a value, matches an optional reference
 * unit, and lies within the minimum and maximum that the data dictionary gives for the validated
 * property. _validate returns 0 on success (including null) and 2 on failure, and records which
 * check failed in two flags. getValidationMessage reads those flags, so it describes the most
 * recent _validate call.
 */
package com.talvaria.mes.clientfw.commons.ifc.validator;

import com.datasweep.compatibility.manager.UnitOfMeasureManager;
import com.datasweep.plantops.common.measuredvalue.IMeasuredValue;
import com.talvaria.mes.commons.base.ifc.i18n.I18nMessageUtility;
import com.talvaria.mes.commons.base.ifc.services.PCContext;
import com.talvaria.mes.commons.base.ifc.utility.ExtendedBeanUtility;
import com.talvaria.mes.commons.base.ifc.validation.MinimumMaximumPropertyValidator;
import com.talvaria.validation.Validator;

import org.apache.commons.lang3.StringUtils;

public class MeasuredValueValidator extends Validator {
	protected final static String MSG_ID = "MeasuredValueInvalid_ErrorMessage";
	private Long allowedMinimum = null;
	private Long allowedMaximum = null;
	private boolean limitViolated = false;
	private String refUOM;
	private boolean uomDifferent = false;
	

	/**
	 * The property argument doubles as a unit symbol: refUOM is set only when the unit manager
	 * finds a unit for it. Any lookup exception leaves refUOM null, which turns off the unit
	 * comparison.
	 */
	public MeasuredValueValidator(Object bean, String property, String label,
			String uiTag) {
		super(bean, property, label, uiTag);
		// property might have the symbol of the uom that has to be checked
		// property might also be empty.
		if(!StringUtils.isEmpty(property)){
			UnitOfMeasureManager um = PCContext.getServerImpl().getUnitOfMeasureManager();
			try {
				if(um.getUnitOfMeasureBySymbol(property) != null) {
					refUOM = property;
				}
			} catch (Exception e) {
				// property is not a valid uom symbol -> ignore it.
			}
		}
	}

	protected int _validate(Object obj) {
		// Reset so that a message built after a passing or null value does not report an earlier
		// failure.
		limitViolated = false;
		uomDifferent = false;
		if(null == obj) {
			return 0;
		}
		if(obj instanceof IMeasuredValue == false){
			return 2;
		}
		IMeasuredValue mv = (IMeasuredValue)obj;
		if (mv.getUnitOfMeasure() == null)
		{
			return 2;
		}
		else if (mv.getValue() == null)
		{
			return 2;
		}
		else if (refUOM != null && !refUOM.equals(mv.getUnitOfMeasure().toString())) {
			uomDifferent = true;
			return 2;
		}
		// Limits are read from the data dictionary by the first value that reaches this point, and
		// are kept for later calls.
		if (allowedMinimum == null){
			Long[] minMax = MinimumMaximumPropertyValidator.getMinMaxFromDD(bean, getProperty());
			this.allowedMinimum = minMax[0];
			this.allowedMaximum = minMax[1];
		}
		// The floor and the ceiling of the value are both compared, so a fractional part is part of the check.
		double value = mv.getValue().doubleValue();
		// Example: with maximum 10, the value 10.5 passes for its floor 10 but fails for its
		// ceiling 11, so it is rejected.
		if(!MinimumMaximumPropertyValidator.validateLimits((long) Math.floor(value), this.allowedMinimum, this.allowedMaximum)
				|| !MinimumMaximumPropertyValidator.validateLimits((long) Math.ceil(value), this.allowedMinimum, this.allowedMaximum)){
			limitViolated = true;
			return 2;
		}
		return 0;
	}

	protected String getValidationMessage(String label) {
		// The unit mismatch is checked first, because limitViolated is only set once the unit has
		// matched.
		if(uomDifferent){
			return I18nMessageUtility.getLocalizedMessage("ui_Recipe", "BOMQuantity_ErrorMsg", new String[] { label });
		}else if(limitViolated){
			return MinimumMaximumValidator.getValidationMessage(label, allowedMinimum, allowedMaximum);
		} else {
			return ExtendedBeanUtility.getErrorMessage(MSG_ID, new Object[] { label });
		}
	}

}
