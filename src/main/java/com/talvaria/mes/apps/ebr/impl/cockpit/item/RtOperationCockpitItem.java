/*
 * Wraps one runtime operation and its order step as a cockpit item that can be locked, checked and
 * run through a controller. createRtOperationController first runs assertProcessingPossible and
 * then keeps the controller in a field; getRuntimeActivitySet, isInErrorState,
 * terminateRASOfRtOperation and terminatedWorkflow all work through that field until
 * terminatedWorkflow clears it. Notification status, next status and next timestamp are set from
 * outside and read back by the status checks and by getNextNotificationInfo. isEnabled and
 * isDetachable combine the device, station and ongoing-detach flags. Identity rests on the runtime
 * operation alone.
 */
package com.talvaria.mes.apps.ebr.impl.cockpit.item;

import com.datasweep.compatibility.client.DatasweepException;
import com.datasweep.compatibility.client.OrderStep;
import com.datasweep.compatibility.client.RuntimeActivitySet;
import com.datasweep.compatibility.client.Station;
import com.datasweep.compatibility.ui.Time;
import com.talvaria.mes.apps.ebr.ifc.cockpit.IActivitySetCockpitItem;
import com.talvaria.mes.apps.ebr.ifc.cockpit.IRtOperationCockpitItem;
import com.talvaria.mes.apps.ebr.ifc.cockpit.IRtOperationCockpitItemException;
import com.talvaria.mes.apps.ebr.ifc.operation.IPECRtOperationController;
import com.talvaria.mes.apps.ebr.impl.cockpit.CockpitControllerHelper;
import com.talvaria.mes.apps.ebr.impl.cockpit.LockRtOperationManager;
import com.talvaria.mes.apps.ebr.impl.cockpit.UnInterruptableWorkflow;
import com.talvaria.mes.apps.ebr.impl.operation.PECRtOperationController;
import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.commons.base.ifc.i18n.I18nMessageUtility;
import com.talvaria.mes.commons.base.ifc.nameduda.MESNamedUDAOrderStep;
import com.talvaria.mes.commons.base.ifc.objectlock.IDeviceIdentificationService;
import com.talvaria.mes.commons.base.ifc.services.PCContext;
import com.talvaria.mes.commons.base.ifc.services.ServiceFactory;
import com.talvaria.mes.commons.base.ifc.utility.IMESDateFormatConfig;
import com.talvaria.mes.commons.base.ifc.utility.MESDateUtility;
import com.talvaria.mes.services.eto.ifc.ETONotificationStatusChoiceListEnum;
import com.talvaria.mes.services.order.ifc.AbstractOrderStepStatusTransitionEventListener;
import com.talvaria.mes.services.s88.ifc.execution.IMESOperationRtTemplate;
import com.talvaria.mes.services.s88.ifc.execution.IMESRtOperation;
import com.talvaria.mes.services.s88.ifc.execution.IMESRtUnitProcedure;
import com.talvaria.mes.services.s88.ifc.recipe.IMESOperation;

import org.apache.commons.lang3.StringUtils;

/**
 * Equality and hashCode use only rtOperation, so two items built for the same operation with
 * different groups or order steps count as equal.
 */
public final class RtOperationCockpitItem extends AbstractActivitySetCockpitItem implements IRtOperationCockpitItem {
	private final IMESRtOperation rtOperation;
	private final OrderStep orderStep;

	private boolean markedForUnattach;
	/**
	 * Current, next status and next timestamp are only stored here; the cockpit sets them and the
	 * has*Status checks and getNextNotificationInfo read them.
	 */
	private ETONotificationStatusChoiceListEnum currentNotificationStatus;
	private Time nextNotificationTimestamp;
	private ETONotificationStatusChoiceListEnum nextNotificationStatus;
	private IPECRtOperationController rtOperationController;
	/**
	 * Set by the caller through setIsTerminating and checked by terminateRASOfRtOperation, so a
	 * second terminate request during a running one is ignored.
	 */
	private boolean onTerminating = false;
	private boolean ongoingDetach = false;

	public RtOperationCockpitItem(final String inGroupName, final OrderStep inOrderStep,
			final IMESRtOperation inRtOperation) {
		super(inGroupName, true);
		rtOperation = inRtOperation;
		orderStep = inOrderStep;
		// The display name is read once here, so later changes to the operation's extended name do
		// not show until a new item is built.
		localizedName = rtOperation.getExtendedName();
		markedForUnattach = false;
	}

	@Override
	public OrderStep getOrderStep() {
		return orderStep;
	}

	@Override
	public IMESRtOperation getRtOperation() {
		return rtOperation;
	}

	@Override
	public IMESOperation getOperation() {
		return rtOperation.getOperation();
	}

	@Override
	public IMESRtUnitProcedure getRtUnitProcedure() {
		return rtOperation.getParent();
	}

	public String getDescription() {
		return getRtOperation().getDDFormattedCreationTime();
	}

	/**
	 * @return a String representing the next notification info, or an empty String if
	 *         no next notification info is available
	 */
	@Override
	public String getNextNotificationInfo() {
		// The text is the localized status label, two spaces, and the next timestamp formatted
		// with the ETO notification time format, or nothing after the spaces when no timestamp is
		// set.
		String nextStatusTextSymbol = getNextStatusTextSymbol();
		if (nextStatusTextSymbol == null) {
			return "";
		} else {
			Time nextNotificationTimeStamp = getNextNotificationTimeStamp();
			String s = nextNotificationTimeStamp != null
					? MESDateUtility.getLocalizedDateTime(nextNotificationTimeStamp,
							IMESDateFormatConfig.PEC_ETO_NOTIFICATION_TIME)
					: "";
			return nextStatusTextSymbol + "  " + s;
		}
	}

	private String getNextStatusTextSymbol() {
		ETONotificationStatusChoiceListEnum nextNotificationStatus = getNextNotificationStatus();
		// A missing status and DONE both yield an empty symbol, so no label lookup happens for
		// finished notifications.
		if (nextNotificationStatus == null || nextNotificationStatus.equals(ETONotificationStatusChoiceListEnum.DONE)) {
			return "";
		}
		// The message key is built from the status meaning: a status whose meaning is X is looked
		// up as "wf.X_Label" in the ebr_Cockpit bundle.
		final String nextStatusTextSymbol = I18nMessageUtility.getLocalizedMessage("ebr_Cockpit",
				"wf." + nextNotificationStatus.getChoiceElement().getMeaning() + "_Label");
		return nextStatusTextSymbol;
	}

	@Override
	public IPECRtOperationController createRtOperationController() throws IRtOperationCockpitItemException {
		// The check runs before the controller is built, so on an exception the previous
		// controller field stays unchanged and nothing new is created.
		assertProcessingPossible();
		rtOperationController = PECRtOperationController.createOperationExecutionPECClientHandler(rtOperation);
		return rtOperationController;
	}

	@Override
	public void assertProcessingPossible() throws IRtOperationCockpitItemException {
		// The order-step checks run only when the lock manager grants the lock; if it returns
		// false the method returns without throwing.
		if (LockRtOperationManager.INSTANCE.lockRtOperation(getRtOperation())) {
			if (orderStep != null) {

				try {
					// Refreshing first makes the status check below see the stored order-step
					// state rather than a cached copy; a refresh failure is rethrown unchecked.
					orderStep.refresh();
				} catch (DatasweepException e) {
					throw new MESRuntimeException("Error when refrehsing order step", e);
				}
				// Refused processing is reported as a checked exception carrying this item, which
				// callers such as createRtOperationController pass on.
				if (!AbstractOrderStepStatusTransitionEventListener.allowProcessingOfOperation(orderStep)) {
					throw new IRtOperationCockpitItemException(IRtOperationCockpitItemException.Reason.ProcessingNotPossible,
							this);
				}
			}
		}
	}

	@Override
	public IPECRtOperationController getRtOperationController() {
		return rtOperationController;
	}

	@Override
	public RuntimeActivitySet getRuntimeActivitySet() {
		// Without a controller (before createRtOperationController or after terminatedWorkflow)
		// there is no activity set and null is returned.
		if (rtOperationController != null) {
			return rtOperationController.getRuntimeActivitySet();
		}
		return null;
	}

	/**
	 * Used to determine if this rtopCI is the same as the other (param), i.e. whether both
	 * refer to the same rt operation.
	 */
	@Override
	public boolean isCorrespondingCockpitItem(final IActivitySetCockpitItem activitySetCockpitItem) {
		if (!(activitySetCockpitItem instanceof IRtOperationCockpitItem)) {
			return false;
		}
		// Compares the other item's runtime operation with this one by equals, matching any item
		// type that implements the operation-item interface, not only this class.
		return ((IRtOperationCockpitItem) activitySetCockpitItem).getRtOperation().equals(rtOperation);
	}

	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result + ((rtOperation == null) ? 0 : rtOperation.hashCode());
		return result;
	}

	@Override
	public boolean equals(final Object obj) {
		if (this == obj) {
			return true;
		}
		if (obj == null) {
			return false;
		}
		if (!(obj instanceof RtOperationCockpitItem)) {
			return false;
		}
		final RtOperationCockpitItem other = (RtOperationCockpitItem) obj;
		if (!rtOperation.equals(other.rtOperation)) {
			return false;
		}
		return true;
	}

	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder();
		sb.append(getClass().getSimpleName());
		sb.append("[");
		sb.append(" RtOperation=").append(getRtOperation() != null ? getRtOperation().getKey() : "null ");
		sb.append(" operation=").append(getRtOperation() != null ? getRtOperation().getExtendedName() : "");
		// getOperation is called without a check on rtOperation, unlike the two lines above.
		sb.append(" ETOInstance=").append(isEventTriggeredOperationInstance()).append(" ")
				.append(getOperation().getName());
		sb.append(" orderstep=").append(getOrderStep() != null ? MESNamedUDAOrderStep.getNumber(getOrderStep()) : "null ");
		sb.append(" isActive=").append(isActive());
		sb.append(" group=").append(groupName);
		sb.append("]");
		return sb.toString();
	}

	@Override
	public boolean isInterruptible() {
		return UnInterruptableWorkflow.INSTANCE.isInterruptible(getRtOperation());
	}

	@Override
	public String getOrderStepName() {
		final OrderStep orderStep = getOrderStep();
		if (orderStep == null) {
			return null;
		}
		return MESNamedUDAOrderStep.getNumber(orderStep);
	}

	@Override
	public boolean isEnabled() {
		// All three must hold: the item's device id is empty or this client's device, its station
		// is empty or the client's station, and no detach is running.
		return this.isEmptyOrCurrentDeviceId() && isEmptyOrCurrentStation() && !isDetachOngoing();
	}

	private boolean isEmptyOrCurrentDeviceId() {
		// isEmpty short-circuits, so FieldHolder, and with it the device service lookup, is first
		// loaded only when an item has a non-empty device id.
		return StringUtils.isEmpty(getDeviceId()) || FieldHolder.CURRENT_DEVICE_ID.equals(getDeviceId());
	}

	private boolean isEmptyOrCurrentStation() {
		final Station station = PCContext.getFunctions().getStation();
		// An item bound to a station is disabled when the client context reports no station at
		// all.
		return getStation() == null || (station != null && station.equals(getStation()));
	}

	@Override
	public void terminatedWorkflow() {
		// The order matters: base handling first, then the unattach mark is cleared, the
		// controller is told the operation ended, and only then is the field dropped so the item
		// needs a new createRtOperationController before it can run again.
		super.terminatedWorkflow();
		setMarkForUnattach(false);
		if (rtOperationController != null) {
			rtOperationController.onRtOperationTerminated();
		}
		rtOperationController = null;
	}

	@Override
	public boolean isMarkedForUnattach() {
		return markedForUnattach;
	}

	@Override
	public void setMarkForUnattach(final boolean value) {
		markedForUnattach = value;
	}

	/**
	 * An workflow is considered "detachable" if:
	 * <ul>
	 * <li>The cockpit item fits to the current device</li>
	 * <li>The operation of the workflow provides the
	 * "detach activity set" capability</li>
	 * <li>There is no ongoing detach action of the rt operation at the
	 * moment</li>
	 * </ul>
	 */
	@Override
	public boolean isDetachable() {
		// Without a runtime operation the item is never detachable and the helper is not
		// consulted.
		if(rtOperation == null) {
			return false;
		} 
		
		return CockpitControllerHelper.workflowFitsToCurrentDevice(this)
				&& rtOperation.getOperation().getDetachableCapability() != null && !isDetachOngoing();
	}

	@Override
	public IMESOperationRtTemplate getOperationRtTemplate() {
		return rtOperation.getOperationRtTemplate();
	}

	@Override
	public boolean isEventTriggeredOperationInstance() {
		return rtOperation.isETOInstance();
	}
	
	@Override
	public boolean hasBeenStartedAnytime() {
		// True if the base class reports it running now, or if the stored runtime operation has
		// been started at any earlier time.
		return isRunning() || getRtOperation().hasBeenStartedAnytime();
	}

	@Override
	public void setNotificationStatus(final ETONotificationStatusChoiceListEnum statusETO) {
		this.currentNotificationStatus = statusETO;
	}

	@Override
	public ETONotificationStatusChoiceListEnum getNotificationStatus() {
		return currentNotificationStatus;
	}

	@Override
	public void setNextEscalationTimeStamp(final Time aTimeStampForNextEscalation) {
		this.nextNotificationTimestamp = aTimeStampForNextEscalation;
	}

	public Time getNextNotificationTimeStamp() {
		return nextNotificationTimestamp;
	}

	@Override
	public boolean hasStartWarningStatus() {
		if (currentNotificationStatus == null) {
			return false;
		}
		return ETONotificationStatusChoiceListEnum.START_WARNING.equals(currentNotificationStatus);
	}

	@Override
	public boolean hasStartOverdueStatus() {
		if (currentNotificationStatus == null) {
			return false;
		}
		return ETONotificationStatusChoiceListEnum.START_OVERDUE.equals(currentNotificationStatus);
	}

	@Override
	public boolean hasFinishWarningStatus() {
		if (currentNotificationStatus == null) {
			return false;
		}
		return ETONotificationStatusChoiceListEnum.FINISH_WARNING.equals(currentNotificationStatus);
	}

	@Override
	public boolean hasFinishOverdueStatus() {
		if (currentNotificationStatus == null) {
			return false;
		}
		return ETONotificationStatusChoiceListEnum.FINISH_OVERDUE.equals(currentNotificationStatus);
	}

	@Override
	public void setNextNotificationStatus(final ETONotificationStatusChoiceListEnum anEvent) {
		this.nextNotificationStatus = anEvent;
	}

	public ETONotificationStatusChoiceListEnum getNextNotificationStatus() {
		return nextNotificationStatus;
	}

	@Override
	public boolean isInErrorState() {
		final RuntimeActivitySet runtimeActivitySet = getRuntimeActivitySet();
		// persistent state 10 marks an activity set in error
		return runtimeActivitySet != null ? runtimeActivitySet.getPersistentState() == 10 : false;
	}

	@Override
	public void terminateRASOfRtOperation(final int terminalASState) {
		if (isTerminating()) {
			// already terminating
			return;
		}
		// Needs a controller from createRtOperationController that terminatedWorkflow has not yet
		// cleared, because the field is used without a null check; this method does not set the
		// terminating flag itself.
		rtOperationController.terminateRASOfRtOperation(terminalASState);
	}

	@Override
	public void setIsTerminating(final boolean isOnTerminating) {
		this.onTerminating = isOnTerminating;
	}

	public boolean isTerminating() {
		return onTerminating;
	}

	/**
	 * this method should be set during an ongoing detach process of a work flow.
	 * If a work flow is currently detaching, the attach button is disabled/hidden
	 */
	@Override
	public void setDetachOngoing(final boolean value) {
		ongoingDetach = value;
	}

	public boolean isDetachOngoing() {
		return ongoingDetach;
	}

	@Override
	public boolean isContextButtonVisible() {
		// The context button is hidden for exactly as long as setDetachOngoing(true) is in effect.
		return !ongoingDetach;
	}

	/**
	 * Holder class so the device identifier is fetched from the service once, when
	 * CURRENT_DEVICE_ID is first read, and then kept for the JVM's life.
	 */
	private static final class FieldHolder {

		public static final String CURRENT_DEVICE_ID = ServiceFactory
				.getService(IDeviceIdentificationService.class).getDeviceIdentifier();

	}

}
