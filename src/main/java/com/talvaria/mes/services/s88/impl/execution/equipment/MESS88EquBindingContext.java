/*
 * Ties an S88 equipment entity to the runtime context it is bound in: the process order item,
 * runtime procedure, unit procedure, phase and work center. Persistence and most accessors come
 * from the generated base class. The key getters read the raw reference columns straight from the
 * ATRow, so no related object is loaded. The equipment association can be set only once and only
 * to an already saved entity. getProcessOrderItem falls back to the unit procedure's item, and
 * toString builds a readable summary from these references.
 */
package com.talvaria.mes.services.s88.impl.execution.equipment;

import com.datasweep.compatibility.client.ATRow;
import com.datasweep.compatibility.client.ProcessOrderItem;
import com.datasweep.compatibility.client.WorkCenter;
import com.talvaria.mes.commons.base.ifc.utility.StringConstants;
import com.talvaria.mes.services.s88.ifc.execution.IMESRtPhase;
import com.talvaria.mes.services.s88.ifc.execution.IMESRtProcedure;
import com.talvaria.mes.services.s88.ifc.execution.IMESRtUnitProcedure;
import com.talvaria.mes.services.s88.ifc.execution.equipment.IMESS88EquBindingContext;
import com.talvaria.mes.services.s88.impl.execution.equipment.generated.MESGeneratedS88EquBindingContext;
import com.talvaria.mes.services.s88equipment.ifc.IMESS88Equipment;

public class MESS88EquBindingContext extends MESGeneratedS88EquBindingContext implements IMESS88EquBindingContext
{

	public MESS88EquBindingContext(final long key)
	{
		super(key);
	}

	public MESS88EquBindingContext(final MESS88EquBindingContext source)
	{
		super(source);
	}

	public MESS88EquBindingContext(final ATRow baseATRow)
	{
		super(baseATRow);
	}

	public MESS88EquBindingContext()
	{
		// do nothing there
	}

	/**
	 * @see IMESS88EquBindingContext#setS88Equipment(IMESS88Equipment)
	 */
	@Override
	public void setS88Equipment(final IMESS88Equipment equipment)
	{
		// Null equipment is rejected first, before the association is checked.
		if (equipment == null)
		{
			throw new IllegalArgumentException("Equipment must not be null.");
		}

		// The association is write-once: once equipment is set, any further call throws, even with
		// the same equipment, and the message names the new equipment.
		if (getS88Equipment() != null)
		{
			throw new IllegalStateException(
					"Cannot change fix association between binding context and equipment entity: "
							+ equipment.getIdentifier());
		}
		else if (equipment.isNew())
		{
			// Equipment that is still new is refused, so the reference always points at an entity
			// that has already been saved.
			throw new IllegalArgumentException(
					"Equipment must be saved, before associating to binding context. Related equipment: "
							+ equipment.getIdentifier());
		}

		super.setS88Equipment(equipment);
	}

	/**
	 * @see IMESS88EquBindingContext#getS88EquipmentKey()
	 */
	@Override
	public Long getS88EquipmentKey()
	{
		// Returns the stored reference column as is, without loading the equipment object.
		return (Long) dgtATRow.getValue("X_s88Equipment");
	}

	/**
	 * @see IMESS88EquBindingContext#getProcessOrderItemKey()
	 */
	@Override
	public Long getProcessOrderItemKey()
	{
		return (Long) dgtATRow.getValue("X_processOrderItem");
	}

	/**
	 * Retrieve the related process order item. If the process order item is
	 * null, the item will be derived according the following rules: If
	 * getRtUnitProcedureKey equals 0 the item will be null, else it will be
	 * taken from the rtUnitProceure.
	 * 
	 */
	@Override
	public ProcessOrderItem getProcessOrderItem()
	{
		// A directly stored item takes precedence over any derivation.
		ProcessOrderItem processOrderItem = super.getProcessOrderItem();

		if (processOrderItem != null)
		{
			return processOrderItem;
		}

		Long processOrderItemKey = getProcessOrderItemKey();

		// Without a stored item key there is no fallback.
		if (processOrderItemKey == null)
		{
			return null;
		}

		Long longValue = getRtUnitProcedureKey();
		// The fallback needs both keys to be positive. For example, item key 5 and unit procedure
		// key 12 return the unit procedure's item. An item key of 0, or a unit procedure key that
		// is null or 0, returns null.
		if ((processOrderItemKey > 0L) && (longValue != null) && (longValue > 0L))
		{
			return getRtUnitProcedure().getProcessOrderItem();
		}

		return null;
	}

	/**
	 * @see IMESS88EquBindingContext#getRtProcedureKey()
	 */
	@Override
	public Long getRtProcedureKey()
	{
		return (Long) dgtATRow.getValue("X_rtProcedure");
	}

	/**
	 * @see IMESS88EquBindingContext#getRtUnitProcedureKey()
	 */
	@Override
	public Long getRtUnitProcedureKey()
	{
		return (Long) dgtATRow.getValue("X_rtUnitProcedure");
	}

	/**
	 * @see IMESS88EquBindingContext#getRuntimePhaseKey()
	 */
	public long getRtPhaseKey()
	{
		// Reads the same column as getRuntimePhaseKey but unboxes it to a primitive long.
		return (Long) dgtATRow.getValue("X_rtPhase");
	}

	@Override
	public Long getRuntimePhaseKey()
	{
		return (Long) dgtATRow.getValue("X_rtPhase");
	}

	/**
	 * prints out the relevant values of the context
	 */
	@Override
	public String toString()
	{
		final StringBuilder builder = new StringBuilder();
		// Every section except the last one ends with this separator.
		final String s = StringConstants.LINE_BREAK;

		// This uses the derived lookup, so printing a context may load its unit procedure.
		final ProcessOrderItem processOrderItem = getProcessOrderItem();
		if (processOrderItem != null)
		{
			builder.append("Process Order Item: ");
			builder.append(processOrderItem.getName());
			builder.append(s);
		}

		// Each section is added only when its reference is present, so an unbound context prints
		// as an empty string.
		final IMESRtProcedure rtProcedure = getRtProcedure();
		// Runtime Procedure is shown by its extended name, not the ID
		if (rtProcedure != null)
		{
			builder.append("Runtime Procedure: ");
			builder.append(rtProcedure.getExtendedName());
			builder.append(s);
		}

		final IMESRtUnitProcedure rtUnitProcedure = getRtUnitProcedure();
		// Runtime Unit Proc is shown by its extended name, not the key
		if (rtUnitProcedure != null)
		{
			builder.append("Runtime Unit Proc: ");
			builder.append(rtUnitProcedure.getExtendedName());
			builder.append(s);
		}

		final IMESRtPhase rtPhase = getRtPhase();
		if (rtPhase != null)
		{
			builder.append("Phase: ");
			builder.append(rtPhase.getPhaseName());
			builder.append(s);
		}

		final WorkCenter workCenter = getWorkCenter();
		if (workCenter != null)
		{
			builder.append("Workcenter: ");
			// The work center line is last and gets no trailing line break.
			builder.append(workCenter.getName());
		}

		return builder.toString();
	}
}
