package com.talvaria.mes.services.wd.ifc;

import com.datasweep.compatibility.client.MeasuredValue;
import com.datasweep.compatibility.client.OrderStepInput;
import com.talvaria.mes.commons.base.ifc.choicelist.IMESChoiceElement;
import com.talvaria.mes.commons.base.ifc.objects.IMESObject;

/** Helper interface to support replacing sublots.
 *
 */
public interface ISublotReplacementHelper extends IMESObject {

	/**
	 * Named value for the forReplaceOnly argument, so calls read as setOsiToReplace(osi,
	 * FOR_REPLACE_ONLY).
	 */
	public static final boolean FOR_REPLACE_ONLY = true;
	
	public void setOsiToReplace(OrderStepInput toReplace, boolean forReplaceOnly);

	public OrderStepInput getOsiToReplace();

	/**
	 * Parameterless forms of the IBasicOrderStepInputService methods; they work on the OSI given
	 * to setOsiToReplace.
	 */
	public MeasuredValue getRemainingQtyAfterReplace();

	public OrderStepInput replaceOSI();

	public IMESChoiceElement getCurrentWeighingType();

	public IBOMPosition getCurrentPosition();

	public boolean isAllowed();

	/**
	 * Method fully depending on Datasweep implementation
	 *
	 * @return list of OSOs, that are input to other OSIs, after replace of the current OSI.
	 *         If the OSI is just weighed (not yet taken), returns empty string.
	 *         If the OSI is weighed or taken, return the indices form all outputs, for whom the OSI is input.
	 *         If the OSI was taken and replaced, return the indices of the (old!) output for the OSI gained out of the split.
	 *
	 */
	String getOutputsToBeReplaced();

	/**
	 * Method fully depending on Datasweep implementation
	 *
	 * @return boolean if reactivation of a sublot is possible.
	 *         If OSO exists for OSI, reactivation shall not be possible.
	 *         If OSI is referenced by other OSI, reactivation shall not be
	 *         possible.
	 *
	 */
	boolean isAllowedReactivate();

	/**
	 * Companion to isAllowedReactivate, naming the inputs and outputs that block reactivation.
	 */
	String getInAndOutputPreventingReactivation();

}
