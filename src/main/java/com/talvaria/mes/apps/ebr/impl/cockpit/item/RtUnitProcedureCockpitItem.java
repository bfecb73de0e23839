/*
 * Presents one runtime unit procedure and its order step as a cockpit item that is shown but never
 * runs or is enabled. Display texts come from a RtUnitProcedureCockpitItemTextHolder shared by
 * every item built for the same unit procedure, so the texts are computed once and reused. Pause,
 * detach and cancel-owner flags are plain state that callers set, and the detach flag also drives
 * isDetachable and the context button. Equality rests on both the unit procedure and the order
 * step.
 */
package com.talvaria.mes.apps.ebr.impl.cockpit.item;

import com.datasweep.compatibility.client.OrderStep;
import com.talvaria.mes.apps.ebr.ifc.cockpit.IRtUnitProcedureCockpitItem;
import com.talvaria.mes.apps.ebr.impl.cockpit.CockpitModelHelper;
import com.talvaria.mes.commons.base.ifc.nameduda.MESNamedUDAOrderStep;
import com.talvaria.mes.services.s88.ifc.execution.IMESRtUnitProcedure;

public class RtUnitProcedureCockpitItem extends CockpitItem implements IRtUnitProcedureCockpitItem {
	private final IMESRtUnitProcedure rtUnitProcedure;
	private boolean isPaused;
	private boolean ongoingDetach;
	private final OrderStep orderStep;
	private boolean isCancelWorkflowOwner;
	private final RtUnitProcedureCockpitItemTextHolder textHolder;

	@Override
	public void setIsCancelWorkflowOwner(boolean isCancelWorkflowOwner) {
		this.isCancelWorkflowOwner = isCancelWorkflowOwner;
	}

	@Override
	public boolean isCancelWorkflowOwner() {
		return isCancelWorkflowOwner;
	}

	public RtUnitProcedureCockpitItem(final String groupName, final IMESRtUnitProcedure rtUP) {
		super(groupName, false);
		this.isPaused = false;
		this.ongoingDetach = false;
		this.rtUnitProcedure = rtUP;
		// The order step is taken from the unit procedure once, so it must be set on the procedure
		// before the item is built.
		this.orderStep = rtUnitProcedure.getOrderStep();
		this.isCancelWorkflowOwner = false;
		// Items for the same unit procedure get the same holder, so texts cached by one item are
		// seen by the others.
		this.textHolder = RtUnitProcedureCockpitItemTextHolder.getOrCreate(rtUP);
	}

	@Override
	public IMESRtUnitProcedure getRtUnitProcedure() {
		return rtUnitProcedure;
	}

	/**
	 * Returns always <code>false</code>, as RtUnitProcedure cockpit items are
	 * never running.
	 */
	@Override
	public boolean isRunning() {
		return false;
	}

	/**
	 * Returns always <code>true</code>, as RtUnitProcedure cockpit items are
	 * always interruptible.
	 */
	@Override
	public boolean isInterruptible() {
		return true;
	}

	@Override
	public boolean isEnabled() {
		// Always false, whatever the device, station or detach state.
		return false;
	}

	@Override
	public boolean isPaused() {
		return isPaused;
	}

	@Override
	public void setPaused(final boolean valueIsPaused) {
		this.isPaused = valueIsPaused;
	}

	@Override
	public OrderStep getOrderStep() {
		return orderStep;
	}

	@Override
	public String getOrderStepName() {
		return textHolder.getOrderStepName();
	}

	@Override
	public String getMainText() {
		return textHolder.getMainText();
	}
	
	@Override
	public String getSubText() {
		return textHolder.getSubText();
	}

	public String getTreatmentID() {
		return textHolder.getTreatmentID();
	}
	
	/**
	 * @return String containing third text line, or <code>null</code> if no value is configured
	 */
	@Override
	public String getThirdTextLine() {
		// The item itself is passed so the configured property path is resolved starting at this
		// object, for example through getOrderStep.
		return textHolder.getThirdTextLine(this);
	}

	

	@Override
	public String toString() {
		return getClass().getSimpleName() + "[ RtUnitProcedure="
				+ (rtUnitProcedure != null ? rtUnitProcedure.getKey() : "null ") + " orderstep="
				+ (getOrderStep() != null ? MESNamedUDAOrderStep.getNumber(getOrderStep()) : "null ") + " isPaused="
				+ isPaused() + " group=" + groupName + "]";
	}

	public String getProcessingName() {
		// Unlike the holder's processing name, this value is computed on every call and is not
		// cached.
		return CockpitModelHelper.getWorkflowCockpitName(rtUnitProcedure.getUnitProcedure().getParent());
	}


	public boolean isWorkflowOrder() {
		return rtUnitProcedure.getUnitProcedure().getParent().belongsToWorkflow();
	}

	@Override
	public boolean isDetachable() {
		// Detachable when the recipe unit procedure declares a detach capability and no detach is
		// running; there is no device check here.
		return rtUnitProcedure.getUnitProcedure().getDetachableCapability() != null && !isDetachOngoing();
	}

	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result + ((rtUnitProcedure == null) ? 0 : rtUnitProcedure.hashCode());
		// Both fields take part and null counts as 0, matching the null-safe comparisons in
		// equals.
		result = prime * result + ((orderStep == null) ? 0 : orderStep.hashCode());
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
		if (!(obj instanceof RtUnitProcedureCockpitItem)) {
			return false;
		}
		final RtUnitProcedureCockpitItem other = (RtUnitProcedureCockpitItem) obj;
		if (rtUnitProcedure == null) {
			if (other.rtUnitProcedure != null) {
				return false;
			}
		} else if (!rtUnitProcedure.equals(other.rtUnitProcedure)) {
			return false;
		}
		if (orderStep == null) {
			if (other.orderStep != null) {
				return false;
			}
		} else if (!orderStep.equals(other.orderStep)) {
			return false;
		}
		return true;
	}

	/**
	 * this method should be set during an ongoing detach process of a work
	 * flow. If a work flow is currently detaching, the attach button is
	 * disabled/hidden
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
		return !ongoingDetach;
	}

	@Override
	public boolean matchSearchCriteria() {
		// Whether the item matches the current search is decided entirely by CockpitModelHelper.
		return CockpitModelHelper.matchesSearch(this);
	}
}
