/*
 * Cockpit entry for a runtime operation template, bound to the order step of the template's
 * runtime unit procedure and identified by that template and order step. It never runs, reports
 * itself not enabled, and leaves visibility to the cockpit model. It also keeps a synchronized,
 * ascending set of trigger times: addTriggerTime records them, getDurationToNextTrigger discards
 * past entries and measures up to the earliest remaining one, and clearTriggerTimes empties the
 * set.
 */
package com.talvaria.mes.apps.ebr.impl.cockpit.item;

import com.datasweep.compatibility.client.OrderStep;
import com.datasweep.compatibility.ui.Time;
import com.talvaria.mes.apps.ebr.ifc.cockpit.ICockpitModelForETO;
import com.talvaria.mes.apps.ebr.ifc.cockpit.IOperationRtTemplateCockpitItem;
import com.talvaria.mes.commons.base.ifc.functional.MESDuration;
import com.talvaria.mes.commons.base.ifc.nameduda.MESNamedUDAOrderStep;
import com.talvaria.mes.services.eto.ifc.ETONotificationStatusChoiceListEnum;
import com.talvaria.mes.services.s88.ifc.execution.IMESOperationRtTemplate;
import com.talvaria.mes.services.s88.ifc.execution.IMESRtUnitProcedure;
import com.talvaria.mes.services.s88.ifc.recipe.IMESOperation;

import java.util.Calendar;
import java.util.Collections;
import java.util.Set;
import java.util.TreeSet;

public class OperationRtTemplateCockpitItem extends CockpitItem implements IOperationRtTemplateCockpitItem {

	private final IMESOperationRtTemplate templateOperation;
	private final OrderStep orderStep;
	
	/**
	 * Not final because the copy constructor sets it only when the source is of this class.
	 */
	private ICockpitModelForETO cockpitModel;
	
	//maintains all dates and times for triggers, sorted ascending
	private final Set<Calendar> triggerTimes = Collections.synchronizedSet(new TreeSet<>());

	public OperationRtTemplateCockpitItem(IOperationRtTemplateCockpitItem opTemplate) {
		super(opTemplate);

		// Template, order step and localized name come from the source; trigger times are not
		// copied, so the copy starts with none.
		templateOperation = opTemplate.getOperationRtTemplate();
		orderStep = opTemplate.getOrderStep();
		localizedName = opTemplate.getLocalizedName();
		if (opTemplate instanceof OperationRtTemplateCockpitItem) {
			cockpitModel = ((OperationRtTemplateCockpitItem) opTemplate).cockpitModel;
		}
	}

	public OperationRtTemplateCockpitItem(final String inGroupName, final IMESOperationRtTemplate template, ICockpitModelForETO theCockpitModel) {
		super(inGroupName, true);

		this.templateOperation = template;
		// The order step is captured once from the template's unit procedure and not refreshed
		// later.
		this.orderStep = template.getRtUnitProcedure().getOrderStep();
		// The extended name seeds the display name, so the inherited getLocalizedName returns it
		// directly.
		this.localizedName = templateOperation.getExtendedName();
		this.cockpitModel = theCockpitModel;
	}

	@Override
	public boolean isRunning() {
		return false;
	}

	@Override
	public boolean isInterruptible() {
		return true;
	}

	@Override
	public boolean isEnabled() {
		return false;
	}

	public IMESOperation getOperation() {
		return templateOperation.getOperation();
	}

	@Override
	public IMESOperationRtTemplate getOperationRtTemplate() {
		return templateOperation;
	}

	public IMESRtUnitProcedure getRtUnitProcedure() {
		return templateOperation.getRtUnitProcedure();
	}

	public String getDescription() {
		return getOperation().getDescription();
	}

	@Override
	public OrderStep getOrderStep() {
		return orderStep;
	}

	public String getOrderStepName() {
		OrderStep orderStep = getOrderStep();
		// Null without an order step; otherwise the step's number read through its named UDA.
		if (orderStep == null) {
			return null;
		}
		return MESNamedUDAOrderStep.getNumber(orderStep);
	}

	@Override
	public String toString() {
		return getClass().getSimpleName() + "[ operation=" + (getOperation() != null ? getOperation().getName() : "null ")
				+ " orderstep=" + (getOrderStep() != null ? MESNamedUDAOrderStep.getNumber(getOrderStep()) : "null ")
				+ " group=" + groupName + "]";
	}

	@Override
	public boolean isVisible() {
		// Needs a cockpit model, which a copy only has when its source was of this class.
		return cockpitModel.isRtTemplateVisible(templateOperation);
	}

	@Override
	public ETONotificationStatusChoiceListEnum getNotificationStatus() {
		return null;
	}

	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		// Only template and order step count, matching equals, so group, flags and trigger times
		// never affect identity.
		result = prime * result + ((templateOperation == null) ? 0 : templateOperation.hashCode());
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
		if (!(obj instanceof OperationRtTemplateCockpitItem)) {
			return false;
		}
		OperationRtTemplateCockpitItem other = (OperationRtTemplateCockpitItem) obj;
		if (templateOperation == null) {
			if (other.templateOperation != null) {
				return false;
			}
		} else if (!templateOperation.equals(other.templateOperation)) {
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

	@Override
	public void addTriggerTime(Time timestamp) {
		if (timestamp != null) {
			// Kept as Calendar in a TreeSet, so an instant that compares equal to a stored one is
			// held only once; null timestamps are ignored.
			this.triggerTimes.add(timestamp.getCalendar());
		}
	}

	@Override
	public MESDuration getDurationToNextTrigger(final Time currentServerTime) {
		Calendar calendar;
		// Locking the synchronized set keeps removeIf and the stream together, since iterating a
		// synchronized set is not atomic on its own.
		synchronized (triggerTimes) {
			// remove all time/dates are already in the past (but keep the current time/date for later handling by sender!)
			triggerTimes.removeIf(t -> t.compareTo(currentServerTime.getCalendar()) < 0);
			// The first element in TreeSet order is the earliest remaining trigger. Example:
			// triggers at 10:00 and 10:05 with server time 10:02 drop 10:00 and yield 10:05.
			calendar = triggerTimes.stream().findFirst().orElse(null);
		}
		if (calendar != null) {
			// The Calendar is wrapped back into a Time so MESDuration can measure it against the
			// server time, outside the lock.
			return MESDuration.delta(new Time(calendar), currentServerTime);
		}
		else {
			// Null means no trigger is pending.
			return null;
		}
	}

	@Override
	public void clearTriggerTimes() {
		// The synchronized wrapper locks clear by itself, so no explicit block is needed here.
		this.triggerTimes.clear();
	}
}
