package com.talvaria.mes.apps.wd.impl;

import com.datasweep.compatibility.client.DatasweepException;
import com.datasweep.compatibility.client.RuntimeActivitySetStep;
import com.datasweep.compatibility.ui.Form;
import com.talvaria.mes.apps.wd.ifc.IWDEquipmentService;
import com.talvaria.mes.commons.base.ifc.objects.IMESDevice;
import com.talvaria.mes.commons.base.ifc.objects.IMESDeviceService;
import com.talvaria.mes.commons.base.ifc.services.ServiceFactory;
import com.talvaria.mes.services.eqm.ifc.GxPContextItemClass;
import com.talvaria.mes.services.eqm.ifc.GxPContextMap;
import com.talvaria.mes.services.eqm.ifc.IMESEquipmentService;
import com.talvaria.mes.services.eqm.ifc.IMESScaleEquipment;
import com.talvaria.mes.services.eqm.ifc.exceptions.GxpContextSetVetoException;

/**
 * This class provides common methods for the WD apps and the new apps binding the scale within the main activity. All
 * new equipment related methods should go to {@link WDEquipmentService}.
 */
public abstract class WDLegacyEquipmentService extends WDBaseEquipmentService implements IWDEquipmentService
{

	/** Name of the messagepack . */
	protected static final String MSG_PACK_NAME = "srv_eqm.WDEquipmentService";

	/**
	 * Binds the scale to the current device.
	 * 
	 * @param scale
	 *            the scale to be bound
	 * @throws GxpContextSetVetoException
	 *             if activation was vetoed, e.g. because a different campaign was set before
	 */
	public void bindScaleToDevice(final IMESScaleEquipment scale) throws GxpContextSetVetoException
	{

		// The public variant always commits; checkBindScaleToDevice passes false.
		bindScaleToDevice(scale, true);
	}

	/**
	 * Binds a scale to the current device and registers it for the current runtime step of the active WD form.
	 * 
	 * @param activeDsForm
	 *            the active WD form
	 * @param scale
	 *            the scale to be bound
	 * @throws GxpContextSetVetoException
	 *             if activation was vetoed, e.g. because a different campaign was set before
	 */
	public void bindScaleToDevice(final Form activeDsForm, final IMESScaleEquipment scale)
			throws GxpContextSetVetoException
	{

		// Binding happens first. If it is vetoed, the exception propagates and the scale is never
		// registered for the form's runtime step.
		bindScaleToDevice(scale);
		RuntimeActivitySetStep runtimeActivitySetStep = (RuntimeActivitySetStep) activeDsForm
				.getProperty("CurrentRuntimeActivitySetStep");
		// The step comes from the form property "CurrentRuntimeActivitySetStep"; the unbind path
		// reads the same property to unregister.
		ScaleUnbindResource.getInstance().register(runtimeActivitySetStep, scale);
	}

	/**
	 * Binds the scale to the current device.
	 * 
	 * @param scale
	 *            the scale to be bound
	 * @param commit
	 *            the new state for the commit state
	 * 
	 * @throws GxpContextSetVetoException
	 *             if activation was vetoed, e.g. because a different campaign was set before
	 */
	private void bindScaleToDevice(final IMESScaleEquipment scale, final boolean commit)
			throws GxpContextSetVetoException
	{

		ServiceFactory.getService(IMESEquipmentService.class).setGxPContext(scale,
				GXP_CONTEXT_SERVICE.createGxPContextMapForDevice(), null, null, commit);
	}

	/**
	 * Checks if a scale can be bound to the current device (but does not really bind it). If the binding cannot be
	 * performed due to not fulfilled requirements, an exception is thrown.
	 * 
	 * @param scale
	 *            the scale for which the fit with the current device should be checked
	 * @throws GxpContextSetVetoException
	 *             if binding was vetoed, e.g. because a different campaign was set before
	 */
	public void checkBindScaleToDevice(final IMESScaleEquipment scale) throws GxpContextSetVetoException
	{

		// With commit false the device context is only checked, and a veto still throws.
		bindScaleToDevice(scale, false);
	}

	/**
	 * Unbinds the scale from the current device.
	 * 
	 * @param scale
	 *            the scale to be unbinded
	 * @throws GxpContextSetVetoException
	 *             if unbinding was vetoed, e.g. because the scale was bound for an activity execution before
	 */
	@Override
	public void unbindScaleFromDevice(final IMESScaleEquipment scale) throws GxpContextSetVetoException
	{

		ServiceFactory.getService(IMESEquipmentService.class).resetGxPContext(scale,
				GXP_CONTEXT_SERVICE.createGxPContextMapForDevice(), null, null);
	}

	/**
	 * Unbinds the scale from the current device and unregisters it from the current runtime step of the form.
	 * 
	 * @param activeDsForm
	 *            the DataSweep form displaying the activity the scale was bound for
	 * @param scale
	 *            the scale to be unbinded
	 * @throws GxpContextSetVetoException
	 *             if unbinding was vetoed, e.g. because the scale was bound for an activity execution before
	 */
	public void unbindScaleFromDevice(final Form activeDsForm, final IMESScaleEquipment scale)
			throws GxpContextSetVetoException
	{

		// Unbinding happens first, so a vetoed unbind leaves the registration for the runtime step
		// in place.
		unbindScaleFromDevice(scale);
		RuntimeActivitySetStep runtimeActivitySetStep = (RuntimeActivitySetStep) activeDsForm
				.getProperty("CurrentRuntimeActivitySetStep");
		ScaleUnbindResource.getInstance().unregister(runtimeActivitySetStep, scale);
	}

	public boolean isScaleBoundToCurrentDevice(final IMESScaleEquipment scale)
			throws DatasweepException
	{

		final GxPContextMap gxPContext = ServiceFactory.getService(IMESEquipmentService.class)
				.getGxPContext(scale);
		// Only a device key with no order step key counts as bound to a device. A scale bound for
		// an order step returns false even when its device key matches.
		if ((gxPContext.getKey(GxPContextItemClass.Device) != null)
				&& (gxPContext.getKey(GxPContextItemClass.OrderStep) == null))
		{
			final IMESDevice currentDevice = ServiceFactory.getService(IMESDeviceService.class)
					.getCurrentDevice();
			// Compares the stored device key with the key of the current device.
			return (gxPContext.getKey(GxPContextItemClass.Device)).equals(currentDevice.getKey());
		}
		return false;
	}
}
