/*
 * Names the two get-weight operation modes as constants of the choice list CLNAME. Each constant
 * maps to and from the list's stored long value through its own delegate, which is built from the
 * list name and the constant's name.
 */
package com.talvaria.mes.parameter.product.gwoperationmode;

import com.talvaria.mes.commons.base.ifc.choicelist.IMESChoiceElement;
import com.talvaria.mes.commons.base.ifc.choicelist.IMESChoiceListEnum;

public enum GetWeightOperationModeChoicelistEnum0500 implements IMESChoiceListEnum<GetWeightOperationModeChoicelistEnum0500> {
    GET_NET_WEIGHT,
    GET_GROSS_WEIGHT;

    final static String CLNAME = "GWOperationMode0500";
    
    private final IMESChoiceListEnum.ChoiceListEnumDelegate<GetWeightOperationModeChoicelistEnum0500> enumDelegate = new IMESChoiceListEnum.ChoiceListEnumDelegate<GetWeightOperationModeChoicelistEnum0500>(CLNAME, name());
    
	@Override
	public IMESChoiceElement getChoiceElement() {
		return enumDelegate.getChoiceElement();
	}

	@Override
	public long longValue() {
		return enumDelegate.longValue();
	}
	
	/**
	 * Returns null for a null value. Otherwise it hands values() and the value to the delegate,
	 * which picks the matching constant.
	 */
	public static GetWeightOperationModeChoicelistEnum0500 valueOf(Long value) {
	    if(value==null) return null;
	    return IMESChoiceListEnum.ChoiceListEnumDelegate.valueOf(GetWeightOperationModeChoicelistEnum0500.values(), value);
	}
	
	public String getLocalizedString() {
	    return getChoiceElement().getLocalizedMessage();
	}
}
