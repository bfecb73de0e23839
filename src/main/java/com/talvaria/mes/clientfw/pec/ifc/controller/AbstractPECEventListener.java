package com.talvaria.mes.clientfw.pec.ifc.controller;

/**
 * This class implements empty methods of the {@link IPECEventListener} so it is easier
 * to implement only the required ones. 
 *
 */
public abstract class AbstractPECEventListener implements IPECEventListener {

	/**
	 * Every callback is a no-op. Override only the events you need; all others are silently
	 * ignored.
	 */
	@Override
	public void onStarted(PECEvent event) {
	}

	@Override
	public void onTerminated(PECEvent event) {
	}

	@Override
	public void onSwitchTo(PECEvent event) {
	}

	@Override
	public void onResumingDetected(PECEvent event) {
	}

	@Override
	public void onStartup() {
	}

	@Override
	public void onStartupCompleted() {
	}
	
	@Override
	public void onLogout() {
	}
}
