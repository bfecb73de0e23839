package com.talvaria.mes.commons.shared.phase.mvc;

import com.talvaria.mes.apps.ebr.ifc.phase.IPhaseExecutor;
import com.talvaria.mes.clientfw.pec.ifc.model.ListenableModel;
import com.talvaria.mes.commons.parameter.instruction.MESParamInstruction0300;
import com.talvaria.mes.commons.parameter.phasecompletionmode.MESParamCompletionMode0200;
import com.talvaria.mes.commons.parameter.phasecompletionmode.PhaseCompletionMode0200;
import com.talvaria.mes.services.s88.ifc.execution.IMESRtPhase;
import com.talvaria.mes.services.s88.ifc.processdata.IMESRtPhaseData;
import com.talvaria.mes.services.s88.ifc.processdata.IMESRtPhaseOutput;

import java.util.List;

import javax.swing.JComponent;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Abstract base class for all phase models.
 */
public abstract class AbstractPhaseModel0200<RtPhaseDataType extends IMESRtPhaseData, RtPhaseOutputType extends IMESRtPhaseOutput> extends ListenableModel {
	
	protected final static Log LOGGER = LogFactory.getLog(AbstractPhaseModel0200.class);
		
	public static final String PARAMETER_INSTRUCTION = "Instruction";
	
	/**
	 * All model data is delegated to this executor, so it must not be null.
	 */
	protected final AbstractPhaseExecutor0200 executor;

	/**
	 * Constructor.
	 */
	protected AbstractPhaseModel0200(AbstractPhaseExecutor0200 executor) {
		this.executor = executor;
	}

	/**
	 * Check the phase status if it is ACTIVE.
	 * 
	 * @param exceptionText message if exception must be thrown
	 */
	protected void checkStatusActive(String exceptionText) {
		// The constant is compared with equals, so a null status also counts as not ACTIVE. For
		// example, "Confirm" yields "Confirm is only available in status ACTIVE."
		if (!IPhaseExecutor.Status.ACTIVE.equals(getStatus())) {
			throw new IllegalStateException(exceptionText + " is only available in status ACTIVE.");
		}
	}

	/**
	 * Add a JComponent for completion.
	 * 
	 * @param jComponent the component to be added
	 */
	public void addComponentForCompletion(JComponent jComponent) {
		executor.addComponentForCompletion(jComponent);
	}

	/**
	 * @return list of all runtime phase data
	 */
	public final List<RtPhaseDataType> getAllRtPhaseData() {
		final IMESRtPhase rtPhase = getRtPhase();
		if (rtPhase != null) {
			return (List<RtPhaseDataType>) (List<?>) rtPhase.getAllRtPhaseData();
		}
		// Returns null rather than an empty list when there is no runtime phase.
		return null;
	}

	/**
	 * Return the phase completion mode.
	 * 
	 * It looks up phase completion mode types from parameter or the default type.
	 * 
	 * @return the phase completion mode
	 */
	public PhaseCompletionMode0200 getCompletionMode() {
		MESParamCompletionMode0200 paramCompletionMode = getParamCompletionMode();
		// Without a "Mode" parameter, the mode of a default-constructed parameter is used, so this
		// never returns the raw null.
		if (paramCompletionMode == null) {
			paramCompletionMode = new MESParamCompletionMode0200();
		}
		return paramCompletionMode.getPhaseCompletionMode();
	}

	/**
	 * Gets the parameter "Mode" cast into the special type {@link MESParamCompletionMode0200}
	 * 
	 * @see #getCompletionMode() for a utility method and default handling
	 * @return MESParamCompletionMode0200
	 */
	public MESParamCompletionMode0200 getParamCompletionMode() {
		return executor.getProcessParameterData(MESParamCompletionMode0200.class, "Mode");
	}

	/**
	 * Gets the column1 of the parameter "Instruction" cast into the special type {@link MESParamInstruction0300}
	 * 
	 * @return instruction column 1
	 */
	public String getInstructionTextColumn1() {
		MESParamInstruction0300 param = executor.getProcessParameterData(MESParamInstruction0300.class, PARAMETER_INSTRUCTION);
		// Returns a fixed placeholder instead of null when the parameter is missing, so views can
		// show the text unchanged.
		return param == null ? "<instruction text param is NULL>" : param.getColumn1();
	}

	/**
	 * Gets the column2 of the parameter "Instruction" cast into the special type {@link MESParamInstruction0300}
	 * 
	 * @return instruction column 2
	 */
	public String getInstructionTextColumn2() {
		MESParamInstruction0300 param = executor.getProcessParameterData(MESParamInstruction0300.class, PARAMETER_INSTRUCTION);
		return param == null ? "<instruction text param is NULL>" : param.getColumn2();
	}

	/**
	 * Gets the column3 of the parameter "Instruction" cast into the special type {@link MESParamInstruction0300}
	 * 
	 * @return instruction column 3
	 */
	public String getInstructionTextColumn3() {
		MESParamInstruction0300 param = executor.getProcessParameterData(MESParamInstruction0300.class, PARAMETER_INSTRUCTION);
		return param == null ? "<instruction text param is NULL>" : param.getColumn3();
	}

	/**
	 * @return runtime phase
	 */
	public final IMESRtPhase getRtPhase() {
		return executor.getRtPhase();
	}

	/**
	 * @return first runtime phase data (for simple "1 phase data per phase" scenarios)
	 */
	@SuppressWarnings("unchecked")
	public RtPhaseDataType getRtPhaseData() {
		final IMESRtPhase rtPhase = getRtPhase();
		if (rtPhase != null) {
			// This getter has a side effect: it adds a new phase data entry when none exists. Use
			// hasRtPhaseData to test without creating one.
			if (rtPhase.getRtPhaseData() != null) {
				return (RtPhaseDataType) rtPhase.getRtPhaseData();
			} else {
				return (RtPhaseDataType) rtPhase.addRtPhaseData();
			}
		} else {
			return null;
		}
	}

	/**
	 * 
	 * Hint: In most cases you will want to use {@link #getRtPhaseData()} instead!
	 * @return the current runtime phase output
	 */
	@SuppressWarnings("unchecked")
	public RtPhaseOutputType getRtPhaseOutput() {
		final IMESRtPhase rtPhase = getRtPhase();
		if (rtPhase != null) {
			return (RtPhaseOutputType) rtPhase.getRtPhaseOutput();
		}
		return null;
	}

	public final IPhaseExecutor.Status getStatus() {
		return executor.getStatus();
	}

	/**
	 * Check weather any runtime phase data is available (even invalid)
	 * 
	 * @see #getAllRtPhaseData()
	 * @see #getRtPhaseData()
	 * @return true if any rt phase data are available, otherwise false
	 */
	public boolean hasRtPhaseData() {

		final IMESRtPhase rtPhase = getRtPhase();

		if (rtPhase != null) {
			// Only checks for existing data and never adds any, unlike getRtPhaseData.
			return rtPhase.getRtPhaseData() != null;
		}

		return false;
	}

	/**
	 * Initialize the model.
	 * 
	 * @return <code>true</code> = success, <code>false</code> = error
	 * 
	 */
	public boolean init() {
		// The default always reports success; subclasses override it for real initialization.
		return true;
	}

	/**
	 * Returns true, if this phase is focused. Otherwise false.
	 */
	public boolean isFocused() {
		return executor.isFocused();
	}

	/**
	 * Remove a <code>JComponent</code> from the list of components for completion.
	 * 
	 * @param jComponent the component to be removed
	 */
	public void removeComponentForCompletion(JComponent jComponent) {
		executor.removeComponentForCompletion(jComponent);
	}
}
