package com.talvaria.mes.apps.ebr.ifc.activities.jmx;

/**
 * Because the interface name ends in MXBean, JMX exposes these getters as read-only attributes,
 * each named without its get prefix.
 */
public interface EBRInfoWrapperMXBean {

	/**
	 * gets information about the size of the thread pool used for message handling
	 * this is not the loadLevel!
	 * 
	 * @return threadPoolSize
	 */
	int getThreadPoolSize();

	/**
	 * get the number of currently running RtSteps which run a EBR activity set.
	 * 
	 * @return number of running RTSteps.
	 */
	int getRunningOrders();

	/**
	 * get the number of currently running PhaseTask handlers that listen to
	 * InboxMessages or EVs
	 * 
	 * @return number of running PhaseTask handlers
	 */
	int getNumberOfRunningRtUnitProcedures();
}
