package com.talvaria.mes.shared0200.product.validation.impl;

import com.talvaria.mes.commons.base.ifc.i18n.I18nMessageUtility;

import java.util.Observable;
import java.util.Observer;

/**
 * Base class for concrete validation controllers.
 * 
 */
public abstract class AbstractValidationController implements Observer {

	/**
	 * Null when built with the no-argument constructor, so subclasses must allow for a missing
	 * executor.
	 */
	private AbstractValidatedPhaseExecutor<?, ?, ?> phaseExecutor;

	public AbstractValidationController() {
		super();
		this.phaseExecutor = null;
	}

	public AbstractValidationController(AbstractValidatedPhaseExecutor<?, ?, ?> phaseExecutor) {
		this.phaseExecutor = phaseExecutor;
	}

	protected AbstractValidatedPhaseExecutor<?, ?, ?> getPhaseExecutor() {
		return phaseExecutor;
	}

	/**
	 * Is called when the state of a violation has changed and dispatches the event to the matching handler method.
	 * Events of other observables are passed to {@link #handleOther(Observable, Object)}.
	 */
	@Override
	public void update(Observable observable, Object event) {
		// Only ViolationObservable events are dispatched. Their argument must be a
		// ViolationObservable.Event, otherwise the cast throws ClassCastException, and a null
		// event throws NullPointerException at the switch.
		if (observable instanceof ViolationObservable) {
			ViolationObservable violationObservable = (ViolationObservable) observable;
			ViolationObservable.Event violationEvent = (ViolationObservable.Event) event;
			switch (violationEvent) {
			case ADDED:
				violationAdded(violationObservable);
				break;
			case REMOVED:
				violationRemoved(violationObservable);
				break;
			case CANCELED:
				violationCanceled(violationObservable);
				break;
			case HANDLED:
				violationHandled(violationObservable);
				break;
			case EXCEPTION_TRANSACTION_CALLBACK:
				violationTransactionCallback(violationObservable);
				break;
			case VALIDATION_OK:
				validationOk();
				break;
			case EXCEPTION_TRANSACTION_CALLBACK_UNMANAGED:
				exceptionTransactionCallback(violationObservable);
				break;
			case CANCELED_UNMANAGED:
				exceptionCanceled(violationObservable);
				break;
			case HANDLED_UNMANAGED:
				exceptionHandled(violationObservable);
				break;
			// Unknown event kinds are ignored.
			default:
				break;
			}
		}
		// observers of other observables can override handleOther to handle those events
		else {
			// Events of other observables go to handleOther, which does nothing unless overridden.
			handleOther(observable, event);
		}
	}

	/**
	 * Is called when a value has been validated successfully.
	 */
	protected abstract void validationOk();

	/**
	 * Is called for events that are not of type {@link ViolationObservable}. You can implement subclass specific handling of
	 * event by using this method.
	 * 
	 * @param observable
	 * @param arg
	 */
	protected void handleOther(Observable observable, Object arg) {
	}

	/**
	 * Is called when a new violation has been added.
	 * 
	 * @param violationObservable
	 *            Observable of the calling phase executor.
	 */
	protected abstract void violationAdded(ViolationObservable violationObservable);

	/**
	 * Is called when a violation has been removed.
	 */
	protected abstract void violationRemoved(ViolationObservable violationObservable);

	/**
	 * Is called when the exception of a violation has been canceled.
	 */
	protected abstract void violationCanceled(ViolationObservable violationObservable);

	/**
	 * Is called when the exception of a violation has been signed.
	 */
	protected abstract void violationHandled(ViolationObservable violationObservable);

	/**
	 * Is called in the save transaction of the exception of a violation.
	 */
	protected abstract void violationTransactionCallback(ViolationObservable violationObservable);

	/**
	 * Is called when an exception that is not managed by a violation has been canceled.
	 */
	protected abstract void exceptionCanceled(ViolationObservable violationObservable);

	/**
	 * Is called when an exception that is not managed by a violation has been signed.
	 */
	protected abstract void exceptionHandled(ViolationObservable violationObservable);

	/**
	 * Is called in the save transaction of an exception that is not managed by a violation.
	 */
	protected abstract void exceptionTransactionCallback(ViolationObservable violationObservable);

	protected String getNullValueMsg() {
		return I18nMessageUtility.getLocalizedMessage("PhaseProductCorrectValue", "Value_null");
	}

	/**
	 * Null becomes the localized Value_null message, so the result can be shown as text.
	 */
	protected String replaceNullValueWithNullValueMsg(String value) {
		return value != null ? value : getNullValueMsg();
	}
}
