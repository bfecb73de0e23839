/*
 * Lists the outcomes of a target weight check and maps each constant to an entry of the choice
 * list named by CLNAME, resolving the choice element, numeric value and display meaning through a
 * delegate.
 */
package com.talvaria.mes.phase.product.owweigh.enums;

import com.talvaria.mes.commons.base.ifc.choicelist.IMESChoiceElement;
import com.talvaria.mes.commons.base.ifc.choicelist.IMESChoiceListEnum;

/**
 * Enumeration of the values for the target weight check result
 */
public enum OWTargetWeightCheckResultEnum0610 implements IMESChoiceListEnum<OWTargetWeightCheckResultEnum0610> {

	Undefined,

	InTolerance,

	OutOfTolerance;

	static final String CLNAME = "OWTargetWeightCheckResult0610";

	/**
	 * The delegate is keyed by the list name and name(), so renaming a constant changes which
	 * choice element it resolves to; being transient, it is left out of serialization.
	 */
	private final transient IMESChoiceListEnum.ChoiceListEnumDelegate<OWTargetWeightCheckResultEnum0610> enumDelegate = new IMESChoiceListEnum.ChoiceListEnumDelegate<>(
			CLNAME, name());

	public IMESChoiceElement getChoiceElement() {
		return this.enumDelegate.getChoiceElement();
	}

	public long longValue() {
		return this.enumDelegate.longValue();
	}

	/**
	 * answers the translated DisplayMeaning for the enum.
	 */
	public String getMeaning() {
		return getChoiceElement().getMeaning();
	}

}
