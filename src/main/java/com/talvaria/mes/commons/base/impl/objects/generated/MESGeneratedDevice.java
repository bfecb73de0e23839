/*
 * Exposes the columns of an "X_Device" AT row as typed bean properties. Each getter reads a named
 * column from the wrapped row and casts it; each setter reads the old value first, writes the new
 * one, then fires a property-change event carrying both. The task-bar setting is stored as a Long
 * code and translated to and from an element of choice list "TaskBarConfigurationType". Its
 * meaning and value setters both route through setTaskBarConfiguration, so every change of that
 * setting raises the same three events. The refresh and save hooks only defer to the superclass.
 */
package com.talvaria.mes.commons.base.impl.objects.generated;

import com.datasweep.compatibility.client.ATRow;
import com.datasweep.compatibility.client.Response;
import com.talvaria.mes.commons.base.ifc.choicelist.IMESChoiceElement;
import com.talvaria.mes.commons.base.ifc.choicelist.MESChoiceListHelper;
import com.talvaria.mes.commons.base.ifc.objects.MESATObject;
import com.talvaria.mes.commons.base.ifc.objects.generated.IMESGeneratedDevice;

public abstract class MESGeneratedDevice extends MESATObject implements IMESGeneratedDevice
{

	/**
	 * Names the AT definition whose rows this class wraps; the filter class queries the same name,
	 * so the two must stay equal.
	 */
	@Override
	public String getATDefinitionName()
	{
		return "X_Device";
	}

	/**
	 * Constructs a MESGeneratedDevice from the specified primary key
	 * 
	 * @param primaryKey
	 *            The primary key
	 */
	public MESGeneratedDevice(final long primaryKey)
	{
		super(primaryKey);
	}

	/**
	 * Constructs a MESGeneratedDevice from another instance.
	 * 
	 * @param source
	 *            Another instance of the same class
	 */
	public MESGeneratedDevice(final MESGeneratedDevice source)
	{
		super(source);
	}

	/**
	 * Constructs a MESGeneratedDevice from a desktop API AT Row.
	 * 
	 * @param baseATRow
	 *            Desktop API AT row to wrap in this instance
	 */
	public MESGeneratedDevice(final ATRow baseATRow)
	{
		super(baseATRow);
	}

	/**
	 * Default constructor.
	 */
	public MESGeneratedDevice()
	{
		super();
	}

	/**
	 * Only delegates, so a subclass override that skips the super call would skip the base refresh
	 * behaviour.
	 */
	@Override
	protected void synchronizeAfterATRowRefresh()
	{
		super.synchronizeAfterATRowRefresh();
		// Please implement domain-specific logic in class
		// MESDevice!
	}


	@Override
	public String getDeviceIdentifier()
	{
		// The column value is cast to String; a non-string stored value would raise
		// ClassCastException here and in the setter, which calls this getter first.
		return (String) dgtATRow.getValue("X_deviceIdentifier");
	}

	@Override
	public void setDeviceIdentifier(final String value)
	{
		// Reading the old value before the write lets the event carry the previous value; swapping
		// the two lines would report the new value as the old one.
		final String oldValue = getDeviceIdentifier();
		dgtATRow.setValue("X_deviceIdentifier", value);
		firePropertyChange("deviceIdentifier", oldValue, value);
	}

	@Override
	public Long getMonitorNumber()
	{
		// A null column value passes through as null rather than zero; the same holds for each
		// Long getter below.
		return (Long) dgtATRow.getValue("X_monitorNumber");
	}

	@Override
	public void setMonitorNumber(final Long value)
	{
		final Long oldValue = getMonitorNumber();
		dgtATRow.setValue("X_monitorNumber", value);
		firePropertyChange("monitorNumber", oldValue, value);
	}

	@Override
	public Long getScalingHorizontal()
	{
		return (Long) dgtATRow.getValue("X_scalingHorizontal");
	}

	@Override
	public void setScalingHorizontal(final Long value)
	{
		final Long oldValue = getScalingHorizontal();
		dgtATRow.setValue("X_scalingHorizontal", value);
		firePropertyChange("scalingHorizontal", oldValue, value);
	}

	@Override
	public Long getScalingVertical()
	{
		return (Long) dgtATRow.getValue("X_scalingVertical");
	}

	@Override
	public void setScalingVertical(final Long value)
	{
		final Long oldValue = getScalingVertical();
		dgtATRow.setValue("X_scalingVertical", value);
		firePropertyChange("scalingVertical", oldValue, value);
	}

	@Override
	public Long getScreenHeight()
	{
		return (Long) dgtATRow.getValue("X_screenHeight");
	}

	@Override
	public void setScreenHeight(final Long value)
	{
		final Long oldValue = getScreenHeight();
		dgtATRow.setValue("X_screenHeight", value);
		firePropertyChange("screenHeight", oldValue, value);
	}

	@Override
	public Long getScreenWidth()
	{
		return (Long) dgtATRow.getValue("X_screenWidth");
	}

	@Override
	public void setScreenWidth(final Long value)
	{
		final Long oldValue = getScreenWidth();
		dgtATRow.setValue("X_screenWidth", value);
		firePropertyChange("screenWidth", oldValue, value);
	}

	@Override
	public IMESChoiceElement getTaskBarConfiguration()
	{
		// The row keeps only the numeric code, which is resolved against choice list
		// "TaskBarConfigurationType" on every call.
		return MESChoiceListHelper.getChoiceElement("TaskBarConfigurationType",
				(Long) dgtATRow.getValue("X_taskBarConfiguration"));
	}

	@Override
	public final String getTaskBarConfigurationAsMeaning()
	{
		// The element is looked up twice, once for the null check and once for the meaning, and
		// both lookups read the same column.
		return (null == this.getTaskBarConfiguration()) ? null :
			this.getTaskBarConfiguration().getMeaning();
	}

	@Override
	public final Long getTaskBarConfigurationAsValue()
	{
		return (null == this.getTaskBarConfiguration()) ? null :
			this.getTaskBarConfiguration().getValue();
	}

	@Override
	public void setTaskBarConfiguration(final IMESChoiceElement newElement)
	{
		// Captured before the write so the three events below can report the previous element,
		// meaning and code.
		final IMESChoiceElement oldElement = getTaskBarConfiguration();

		final String oldMeaning = null != oldElement ? oldElement.getMeaning() : null;
		final String newMeaning = null != newElement ? newElement.getMeaning() : null;
		final Long oldValue = null != oldElement ? oldElement.getValue() : null;
		final Long newValue = null != newElement ? newElement.getValue() : null;

		// Only the numeric code is persisted; a null element writes null to the column.
		dgtATRow.setValue("X_taskBarConfiguration", newValue);
		// Listeners may watch the element, its meaning or its code as separate properties, so each
		// gets its own event; firing only one would leave the others stale.
		firePropertyChange("taskBarConfiguration", oldElement, newElement);
		firePropertyChange("taskBarConfigurationAsMeaning", oldMeaning, newMeaning);
		firePropertyChange("taskBarConfigurationAsValue", oldValue, newValue);
	}

	@Override
	public final void setTaskBarConfigurationAsMeaning(final String meaning)
	{
		// A null meaning clears the setting without a lookup; otherwise the meaning is resolved to
		// an element and stored through the common setter, so all three events fire.
		setTaskBarConfiguration(null == meaning ? null :
			MESChoiceListHelper.getChoiceElement("TaskBarConfigurationType", meaning));
	}

	@Override
	public final void setTaskBarConfigurationAsValue(final Long value)
	{
		// Same path as the meaning variant but resolved by code, e.g. value 2 is looked up in
		// "TaskBarConfigurationType" and the found element is stored.
		setTaskBarConfiguration(null == value ? null :
			MESChoiceListHelper.getChoiceElement("TaskBarConfigurationType", value));
	}

	@Override
	protected Response prepareATRowForSave()
	{
		// Returns the superclass response unchanged; no device-specific checks run before saving.
		Response response = super.prepareATRowForSave();
		// Please implement domain-specific logic in class
		// MESDevice!
		return response;
	}
}
