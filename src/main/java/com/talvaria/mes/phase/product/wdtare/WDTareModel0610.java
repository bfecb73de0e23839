/*
 * Holds the state of the tare weighing phase. Tare value and tare type are read and written on the
 * selected order step input. Pallet values go into the runtime phase data, and plain fields keep
 * the displayed tare, the scale load and the candidate tare under reference check. For removal
 * weighing the tare lives in the initial source weight removal net instead of the tare UDA. Once
 * the phase is completed, getTare, getTareTypeI18nString and getWeighingMethod read the runtime
 * phase data instead. saveTareAndType persists what the setters wrote. checkReferenceTareViolation
 * skips some weighing methods and otherwise checks the candidate against the tolerance parameters.
 */
package com.talvaria.mes.phase.product.wdtare;

import com.datasweep.compatibility.client.DatasweepException;
import com.datasweep.compatibility.client.MeasuredValue;
import com.datasweep.plantops.common.measuredvalue.IMeasuredValue;
import com.talvaria.mes.apps.ebr.ifc.phase.IPhaseExecutor;
import com.talvaria.mes.commons.base.ifc.choicelist.IMESChoiceElement;
import com.talvaria.mes.commons.base.ifc.configuration.MESConfiguration;
import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.commons.base.ifc.nameduda.MESNamedUDAOrderStepInput;
import com.talvaria.mes.commons.base.ifc.services.PCContext;
import com.talvaria.mes.parameter.product.tctolerancedefinition.MESParamTcTolDef0100;
import com.talvaria.mes.parameter.product.wdcheckconfig.MESParamWDCheckConfig0100;
import com.talvaria.mes.services.eqm.ifc.IMESContainerEquipment;
import com.talvaria.mes.services.eqm.ifc.IMESScaleEquipment;
import com.talvaria.mes.services.recipe.ifc.weighing.EnumWeighingMethods;
import com.talvaria.mes.shared.product.wd.OperationContext0610;
import com.talvaria.mes.shared.product.wd.WDAbstractWeighModel0610;
import com.talvaria.mes.shared.product.wd.WDReferenceTareCheckHelper0610;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Model for the weighing phase "WD_Tare".
 */
public class WDTareModel0610 extends WDAbstractWeighModel0610<MESRtPhaseDataWDTare0610> implements IWDTareModel0610 {

	protected static final Log LOGGER = LogFactory
			.getLog(WDTareModel0610.class);

	/**
	 * Only stored and returned here; nothing in this class derives it.
	 */
	private String currentDisplayedTare;

	// Scales load has been read to find tare value
	private IMeasuredValue scalesLoad = null;

	// transient tare type
	private IMESChoiceElement transientTareType;
	// transient tare value
	private IMeasuredValue transientTare;
	// enable override of reference tare
	private boolean allowOverrideReferenceTare;

	/**
	 * Constructor.
	 *
	 * @param theExecutor
	 *            the {@link RtPhaseExecutorWDTare0610}
	 */
	WDTareModel0610(final RtPhaseExecutorWDTare0610 theExecutor) {
		super(theExecutor);
		// Read once per instance, so a later configuration change is not seen by an existing
		// model.
		this.setAllowOverrideReferenceTare();
	}

	@Override
	public IMeasuredValue getTare() {
		// After completion the stored phase data wins, and the order step input and removal fields
		// are no longer consulted.
		if (getStatus() == IPhaseExecutor.Status.COMPLETED) {
			return getRtPhaseData().getTareValue();
		}

		// The same removal weighing test in setTare sends writes to the matching store, so get and
		// set stay paired.
		if (isRemovalWeighing(getSelectedOSI())) {
			// in case of removal weighing the tare is stored at the fields:
			// NamedUdaWD_Removal Net
			// and
			// (in case of non-bulk orders)
			// <item id="SourceWeightNet" datatype="MEASUREDVALUE"
			// uiName="Removal Net" readOnly="true">
			return getInitialSourceWeightRemovalNet();
		} else {
			return MESNamedUDAOrderStepInput.getTare(getSelectedOSI());
		}
	}

	@Override
	public void setTare(final IMeasuredValue tare) {
		// No status check here, unlike getTareType.
		if (isRemovalWeighing(getSelectedOSI())) {
			// do not store the tare at the standard UDA field but at the ad hoc
			// transitory field
			setInitialSourceWeightRemovalNet(tare);
		} else {
			// The cast means a tare that is not a MeasuredValue fails with a ClassCastException.
			MESNamedUDAOrderStepInput.setTare(getSelectedOSI(), (MeasuredValue) tare);
		}
	}

	@Override
	public IMESChoiceElement getTareType() {
		// Callers outside the active status should use getTareTypeI18nString, which branches on
		// status instead of throwing.
		if (!isPhaseActive()) {
			throw new IllegalStateException("getTareType is only supported in status ACTIVE.");
		}

		return MESNamedUDAOrderStepInput.getTareType(getSelectedOSI());
	}

	@Override
	public String getTareTypeI18nString() {
		// A completed phase returns the stored string. An active phase localizes the current
		// choice element. Any other status throws.
		if (isPhaseCompleted()) {
			return getRtPhaseData().getTareType();
		} else if (isPhaseActive()) {
			return getTareType().getLocalizedMessage();
		} else {
			throw new IllegalStateException("getTareTypeString is only supported in status ACTIVE or COMPLETED.");
		}
	}

	@Override
	public void setTareType(IMESChoiceElement tareType) {
		MESNamedUDAOrderStepInput.setTareType(getSelectedOSI(), tareType);
	}

	@Override
	public void saveTareAndType() {

		// Save OSI...
		if (isRemovalWeighing(getSelectedOSI())) {
			// For removal weighing the tare was written through setInitialSourceWeightRemovalNet,
			// so the operation context is saved before the order step. The order step is saved in
			// every case.
			OperationContext0610.save(executor);
		}
		try {
			getSelectedOSI().getOrderStep().Save(null, null, PCContext.getDefaultAccessPrivilege());
		} catch (DatasweepException e) {
			// The checked DatasweepException is wrapped in an unchecked exception, so callers need
			// no catch.
			throw new MESRuntimeException(e);
		}
	}

	@Override
	public IMESChoiceElement getWeighingMethod() {
		// The completed case uses the value recorded in the phase data; otherwise the superclass
		// decides.
		if (isPhaseCompleted()) {
			return getRtPhaseData().getWeighingMethod();
		} else {
			return super.getWeighingMethod();
		}
	}

	@Override
	public String getCurrentDisplayedTare() {
		return currentDisplayedTare;
	}

	@Override
	public void setCurrentDisplayedTare(final String theCurrentTareValue) {
		this.currentDisplayedTare = theCurrentTareValue;
	}

	@Override
	public MeasuredValue getPalletTare() {
		return getRtPhaseData().getPalletTare();
	}

	@Override
	public void setPalletTare(final MeasuredValue value) {
		getRtPhaseData().setPalletTare(value);
	}

	@Override
	public MeasuredValue getContainerOnPalletTare() {
		return getRtPhaseData().getContainerOnPalletTare();
	}

	@Override
	public void setContainerOnPalletTare(final IMeasuredValue containerOnPalletTare) {
		// The value is kept both in the superclass and in the runtime phase data; the cast fails
		// for non-MeasuredValue input.
		super.setContainerOnPalletTare(containerOnPalletTare);
		getRtPhaseData().setContainerOnPalletTare((MeasuredValue) containerOnPalletTare);
	}

	@Override
	public Long getNumberOfContainersOnPallet() {
		return getRtPhaseData().getContainerOnPalletNo();
	}

	@Override
	public void setNumberOfContainersOnPallet(final Long numberOfContainersOnPallet) {
		super.setNumberOfContainersOnPallet(numberOfContainersOnPallet);
		// As with the container tare, the superclass and the phase data both receive the count.
		getRtPhaseData().setContainerOnPalletNo(numberOfContainersOnPallet);
	}

	@Override
	public IMeasuredValue getScalesLoad() {
		return scalesLoad;
	}

	@Override
	public void setScalesLoad(IMeasuredValue value) {
		scalesLoad = value;
	}

	@Override
	public MESParamWDCheckConfig0100 getParameterReferenceTareCheckConfiguration() {
		// Parameters are looked up by name and may be null; checkReferenceTareViolation turns a
		// null into an exception.
		return executor.getProcessParameterData(MESParamWDCheckConfig0100.class,
				"Tare check configuration");
	}

	@Override
	public MESParamTcTolDef0100 getParameterReferenceTareCheckDefinition() {
		return executor.getProcessParameterData(MESParamTcTolDef0100.class,
				"Tare check tolerance definition");
	}

	@Override
	public IMESChoiceElement getTransientTareType() {
		return transientTareType;
	}

	@Override
	public void setTransientTareType(IMESChoiceElement transientTareType) {
		this.transientTareType = transientTareType;
	}

	@Override
	public IMeasuredValue getTransientTare() {
		return transientTare;
	}

	@Override
	public void setTransientTare(IMeasuredValue transientTare) {
		this.transientTare = transientTare;
	}

	@Override
	public boolean allowOverrideReferenceTare() {
		return allowOverrideReferenceTare;
	}

	private void setAllowOverrideReferenceTare() {
		// Defaults to false when the key is not configured.
		allowOverrideReferenceTare = MESConfiguration
				.getMESConfiguration()
				.getBoolean("Phase/WDTare/allowOverrideReferenceTare", false, "true if the reference tare may be adapted by the phase, else false");
	}

	@Override
	public boolean checkReferenceTareViolation(IMeasuredValue tare, IMESChoiceElement tareType) {
		// check pre-conditions
		IMESChoiceElement weighingMethod = getWeighingMethod();
		// Removal, gross and pallet weighing, or a missing method, return true without any check
		// or change to the transient fields.
		if ((weighingMethod == null)
				|| weighingMethod.equals(EnumWeighingMethods.REMOVAL_WEIGHING)
				|| weighingMethod.equals(EnumWeighingMethods.GROSS_WEIGHING)
				|| weighingMethod.equals(EnumWeighingMethods.PALLET_WEIGHING)) {
			LOGGER.debug(String.format("No Reference Tare Check, if weighing method = %s",
					(weighingMethod != null) ? weighingMethod.getLocalizedMessage() : "null"));
			return true;
		}

		// The transient values are set before the parameter lookups, so they stay set even when a
		// missing parameter throws below.
		setTransientTare(tare);
		setTransientTareType(tareType);
		MESParamWDCheckConfig0100 parameterReferenceTareCheckConfiguration = getParameterReferenceTareCheckConfiguration();
		if (parameterReferenceTareCheckConfiguration == null) {
			throw new MESRuntimeException(
					String.format("Expected Phase parameter '%s' does not exist",
							"Tare check configuration"));
		}
		Boolean enabled = parameterReferenceTareCheckConfiguration.getEnabled();
		// A null enabled flag is treated as disabled, giving true without consulting the tolerance
		// definition.
		if ((enabled != null) && enabled) {
			// Get parameter TareCheck tolerance definition
			MESParamTcTolDef0100 parameterReferenceTareCheckDefinition = getParameterReferenceTareCheckDefinition();
			if (parameterReferenceTareCheckDefinition == null) {
				throw new MESRuntimeException(
						String.format("Expected Phase parameter '%s' does not exist",
								"Tare check tolerance definition"));
			}
			MeasuredValue lowTolerance = parameterReferenceTareCheckDefinition.getLowTolerance();
			MeasuredValue highTolerance = parameterReferenceTareCheckDefinition.getHighTolerance();

			IMESContainerEquipment currentTargetContainer = getCurrentTargetContainer();
			IMESScaleEquipment selectedScalesEquipment = getSelectedScalesEquipment();

			// The result is whatever the helper returns, given both tolerances, the override flag
			// read at construction, the current target container and the selected scale.
			return WDReferenceTareCheckHelper0610.checkReferenceTare(tare, tareType, lowTolerance, highTolerance,
					allowOverrideReferenceTare, currentTargetContainer, selectedScalesEquipment, executor);
		}
		return true;
	}
}
