/*
 * Scale driver that needs no hardware. It builds on the offline driver: load, unload and dynamic
 * always succeed with fixed messages. Static weighing is passed to the offline base, while dynamic
 * weighing returns a fixed 100.00 g value after a short pause.
 */
package com.talvaria.mes.services.eqm.ifc.scales;

import com.datasweep.compatibility.client.MeasuredValue;
import com.talvaria.mes.commons.base.ifc.functional.MeasuredValueUtilities;
import com.talvaria.mes.commons.base.ifc.services.PCContext;
import com.talvaria.scales.AbstractScalesDescriptor;
import com.talvaria.scales.DefaultOfflineControl;
import com.talvaria.scales.IOfflineScalesControl;
import com.talvaria.scales.driver.ScalesDriverException;
import com.talvaria.scales.driver.ScalesDriverResult;
import com.talvaria.scales.driver.ScalesOfflineDriver;

public class ManualInputDriver extends ScalesOfflineDriver {

	private AbstractScalesDescriptor descriptor;
	private static final int DELAY_MS = 10;

	public ManualInputDriver(AbstractScalesDescriptor aDescriptor) {
		// Builds the default offline control from the active form reported by PCContext and the
		// same descriptor.
		this(aDescriptor, new DefaultOfflineControl(
				PCContext.getFunctions().getActiveDsForm(), aDescriptor));
	}

	/**
	 * @param aDescriptor
	 * @param offlineScalesControl
	 */
	public ManualInputDriver(AbstractScalesDescriptor aDescriptor, 
			IOfflineScalesControl offlineScalesControl) {
		super(aDescriptor, offlineScalesControl);
		// Kept so weigh can format its fixed result with the descriptor's formatter.
		descriptor = aDescriptor;
	}

	/**
	 * @see com.talvaria.scales.driver.ScalesOfflineDriver#load()
	 */
	public ScalesDriverResult load() throws ScalesDriverException {
		return new ScalesDriverResult("<load ok>"); //$NON-NLS-1$
	}

	public ScalesDriverResult unload() throws ScalesDriverException {
		return new ScalesDriverResult("<unload ok>"); //$NON-NLS-1$
	}

	/**
	 * @see com.talvaria.scales.driver.ScalesOfflineDriver#weigh(boolean)
	 */
	public ScalesDriverResult weigh(boolean aDynamic)
			throws ScalesDriverException {
		// Static weighing keeps the offline base behaviour.
		if (!aDynamic) {
			return super.weigh(aDynamic);
		}
		try {
			Thread.sleep(DELAY_MS);
		} catch (InterruptedException e) {
			// The interrupt flag is restored and the fixed value is still returned.
			Thread.currentThread().interrupt();
		}

		// Constant reading, unaffected by any input.
		MeasuredValue mv = MeasuredValueUtilities.createMV("100.00 g"); //$NON-NLS-1$

		return new ScalesDriverResult(mv, descriptor.getMvFormatter());
	}

	/**
	 * @see com.talvaria.scales.driver.ScalesOfflineDriver#dynamic(boolean)
	 */
	public ScalesDriverResult dynamic(boolean aOnOff)
			throws ScalesDriverException {
		// Returned for both true and false.
		return new ScalesDriverResult("<dynamic on ok>"); //$NON-NLS-1$
	}


}
