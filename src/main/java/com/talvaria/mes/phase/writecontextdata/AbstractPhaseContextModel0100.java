/*
 * Base phase model that supplies instruction text to views and passes change events on to
 * registered listeners. Only the first instruction column is supported: it reads the executor's
 * "Instruction" plain-instruction process parameter, and the second and third column getters
 * throw. Subclasses call notifyListeners after they change state.
 */
package com.talvaria.mes.phase.writecontextdata;

import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.commons.parameter.plaininstruction.MESParamPlainInstr0100;
import com.talvaria.mes.commons.shared.phase.mvc.AbstractPhaseExecutor0200;
import com.talvaria.mes.commons.shared.phase.mvc.AbstractPhaseModel0200;
import com.talvaria.mes.services.s88.ifc.processdata.IMESRtPhaseData;
import com.talvaria.mes.services.s88.ifc.processdata.IMESRtPhaseOutput;

import java.util.ArrayList;
import java.util.List;

public class AbstractPhaseContextModel0100<RtPhaseDataType extends IMESRtPhaseData, RtPhaseOutputType extends IMESRtPhaseOutput> extends AbstractPhaseModel0200 {

	/**
	 * Keeps registration order and does not check for duplicates, so a listener added twice is
	 * notified twice.
	 */
	protected List<IContextDataModelChangedListener0100> listeners = new ArrayList<IContextDataModelChangedListener0100>();

	/**
	 * Constructor.
	 * 
	 * @param theExecutor
	 *            The phase executor.
	 */
	protected AbstractPhaseContextModel0100(AbstractPhaseExecutor0200 theExecutor) {
		super(theExecutor);
	}

	public String getInstructionTextColumn1() {
		return executor.getProcessParameterData(MESParamPlainInstr0100.class, "Instruction").getText();
	}

	public String getInstructionTextColumn2() {
		throw new MESRuntimeException("Multi-column instruction not supported");
	}

	public String getInstructionTextColumn3() {
		throw new MESRuntimeException("Multi-column instruction not supported");
	}

	public void addListener(IContextDataModelChangedListener0100 argListener) {

		listeners.add(argListener);
	}

	protected void notifyListeners() {

		for (IContextDataModelChangedListener0100 oneListener : listeners) {
			oneListener.onModelChanged();
		}
	}

}
