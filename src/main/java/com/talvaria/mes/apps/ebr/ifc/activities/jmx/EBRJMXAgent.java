package com.talvaria.mes.apps.ebr.ifc.activities.jmx;

import com.talvaria.mes.commons.base.ifc.jmx.BasicJMXAgent;
import com.talvaria.mes.commons.base.ifc.jmx.ServerInfoMXBean;

import java.util.Collections;

import javax.management.ObjectName;

/**
 * This is the entry point for JMX beans give the platform beans an easy way to accomplish that in MES.
 * 
 */
public enum EBRJMXAgent {
	/**
	 * Single enum constant, so there is one agent per class loader. Registration and shutdown are
	 * synchronized on it.
	 */
	INSTANCE;

	/**
	 * Base an JMX agent that handles the common case.
	 * All JMX beans for specific platform components have their on isntance specific bean name.
	 */
	private static final BasicJMXAgent JMX_AGENT = new BasicJMXAgent(
			ServerInfoMXBean.INSTANCE.getEventSheetName());
	/**
	 * Null until registerBeans runs. Each later call replaces it with the newest registered name.
	 */
	private ObjectName specificBeanName;

	/**
	 * Delegate to registered a platform instance specific bean.
	 * 
	 * @param serverInstance
	 *            for which the bean should be registered.
	 * @see BasicJMXAgent#registerBean(Object, List, String)
	 */
	public synchronized void registerBeans(EBRForJMXProvider serverInstance) {
		// The wrapper, not the provider, is registered, so JMX sees only the MXBean getters.
		EBRInfoWrapper ebrInfoWrapper = new EBRInfoWrapper(serverInstance);
		// Registered under the ServerInformation group with the ServerSpecific suffix. The
		// returned name is kept for getSpecificInfoBeanName.
		specificBeanName = JMX_AGENT
				.registerBean(ebrInfoWrapper, Collections.singletonList("ServerInformation"), "ServerSpecific");
	}

	/**
	 * Delegate to shutdown the handler.
	 * 
	 * @see BasicJMXAgent#shutdown()
	 */
	public synchronized void shutdown() {
		JMX_AGENT.shutdown();
	}

	/**
	 * @return the objectName for out specific JMX bean or <code>null</code> if none is registered.
	 */
	public ObjectName getSpecificInfoBeanName() {
		return specificBeanName;
	}

}
