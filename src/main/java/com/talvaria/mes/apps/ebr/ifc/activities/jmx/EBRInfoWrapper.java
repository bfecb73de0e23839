/*
 * Publishes the server's thread pool size, running order count and running unit procedure count as
 * an MXBean by forwarding each getter to the wrapped provider on every read.
 */
package com.talvaria.mes.apps.ebr.ifc.activities.jmx;

public class EBRInfoWrapper implements EBRInfoWrapperMXBean {

	private EBRForJMXProvider ebrServerInstance;

	public EBRInfoWrapper(EBRForJMXProvider ebrServerInstance) {
		this.ebrServerInstance = ebrServerInstance;
	}

	@Override
	public int getThreadPoolSize() {
		return ebrServerInstance.getThreadPoolSize();
	}

	@Override
	public int getRunningOrders() {
		return ebrServerInstance.getRunningOrders();
	}

	@Override
	public int getNumberOfRunningRtUnitProcedures() {
		return ebrServerInstance.getNumberOfRunningRtUnitProcedures();
	}
}
