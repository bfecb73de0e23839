/*
 * Re-exposes the two step type elements of EnumStepType under recipe weighing names, next to the
 * StepType list name.
 */
package com.talvaria.mes.services.recipe.ifc.weighing;

import com.talvaria.mes.commons.base.ifc.choicelist.IMESChoiceElement;
import com.talvaria.mes.commons.base.ifc.nameduda.EnumStepType;

public final class EnumRouteStepTypes {

	public final static String CHOICE_LIST_NAME = "StepType";

	public final static IMESChoiceElement NONWEIGHING = EnumStepType.NON_WEIGHING;
	
	public final static IMESChoiceElement WEIGHING = EnumStepType.WEIGHING;
}
