/*
 * Adapts a phase executor to the delegate interface that views and command handlers use, without
 * holding any state beyond the executor itself. Model getters and listener registration go to the
 * executor's current model, fetched again on each call, so nothing here caches model state. Button
 * configurations come from the executor's phase mode handler, also fetched on each call. Listeners
 * registered through this delegate therefore live on the model, and removing them must go through
 * the same model.
 */
package com.talvaria.mes.phase.product.getweight;

import com.datasweep.plantops.common.measuredvalue.IMeasuredValue;
import com.talvaria.mes.commons.base.ifc.choicelist.IMESChoiceElement;
import com.talvaria.mes.phase.product.getweight.enums.ZeroStatusEnum0610;
import com.talvaria.mes.phase.product.getweight.mainviews.ButtonConfiguration0610;
import com.talvaria.mes.services.eqm.ifc.IMESScaleEquipment;

import java.beans.PropertyChangeListener;
import java.util.List;

/**
 * {@link IDelegateGetWeight0610}
 *
 */
public class DelegateGetWeight0610 implements IDelegateGetWeight0610 {

	private final RtPhaseExecutorGetWeight0610 executor;

	/**
	 * Package-private, so only this package creates delegates; the executor must be non-null
	 * because the forwarding methods dereference it.
	 */
	DelegateGetWeight0610(final RtPhaseExecutorGetWeight0610 theExecutor) {
		executor = theExecutor;
	}

	@Override
	public IGetWeightModel0610 getModel() {
		return executor.getModel();
	}

	@Override
	public RtPhaseExecutorGetWeight0610 getExecutor() {
		return executor;
	}

	@Override
	public List<ButtonConfiguration0610> getButtonConfigurationList() {
		// Asks the executor for its mode handler on every call, so the list reflects whichever
		// handler the executor currently holds.
		return getPhaseModeHandler().getButtonConfigurationList();
	}

	@Override
	public void addPropertyChangeListener(final String propertyName, final PropertyChangeListener listener) {
		getModel().addPropertyChangeListener(propertyName, listener);
	}

	public PropertyChangeListener[] getPropertyChangeListeners() {
		throw new UnsupportedOperationException();
	}

	public PropertyChangeListener[] getPropertyChangeListeners(final String propertyName) {
		throw new UnsupportedOperationException();
	}

	public void removePropertyChangeListener(final String propertyName, final PropertyChangeListener listener) {
		getModel().removePropertyChangeListener(propertyName, listener);
	}

	@Override
	public void addPropertyChangeListener(final PropertyChangeListener listener) {
		getModel().addPropertyChangeListener(listener);
	}

	@Override
	public void removePropertyChangeListener(final PropertyChangeListener listener) {
		getModel().removePropertyChangeListener(listener);
	}

	@Override
	public IPhaseModeHandler0610 getPhaseModeHandler() {
		return getExecutor().getPhaseModeHandler();
	}

	@Override
	public String getUserTriggeredExceptionInputText() {
		return getModel().getUserTriggeredExceptionInputText();
	}

	@Override
	public boolean isOperationModeNetWeighing() {
		return getModel().isOperationModeNetWeighing();
	}

	@Override
	public boolean isWeighingMethodGrossWeighing() {
		return getModel().isWeighingMethodGrossWeighing();
	}

	@Override
	public boolean isWeighingMethodQuantityEntry() {
		// Forwards to the model's isQuantityEntry, whose name differs from this method's.
		return getModel().isQuantityEntry();
	}

	@Override
	public IMESScaleEquipment getSelectedScalesEquipmentPlain() {
		// Returns the model's selected scales unchanged.
		return getModel().getSelectedScalesEquipment();
	}

	@Override
	public ZeroStatusEnum0610 getZeroStatusEnum() {
		return getModel().getZeroStatusEnum();
	}

	@Override
	public boolean isDefaultTareEditable() {
		return getModel().isDefaultTareEditable();
	}

	@Override
	public IMESChoiceElement getTransientTareType() {
		return getModel().getTransientTareType();
	}

	@Override
	public IMeasuredValue getTransientTare() {
		return getModel().getTransientTare();
	}

	@Override
	public IMeasuredValue getTransientWeight() {
		return getModel().getTransientWeight();
	}

}
