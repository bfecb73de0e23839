package com.talvaria.mes.phase.counttrigger;

import com.talvaria.mes.services.s88equipment.ifc.exceptions.AutomationException;

import java.math.BigDecimal;

/**
 * The Interface ICounter0100 retrieves the current counter value as a {@link BigDecimal}.<br>
 * 
 * 
 */
public interface ICounter0100
{

	/**
	 * Startup.
	 * 
	 * @throws AutomationException
	 *             the automation exception
	 */
	void startup() throws AutomationException;

	/**
	 * Shutdown.
	 */
	void shutdown();

	/**
	 * Gets the counter value.
	 * 
	 * @return the counter value
	 * @throws AutomationException
	 *             the automation exception if the question for the counter failed.
	 */
	BigDecimal getCounterValue() throws AutomationException;

	/**
	 * Gets the last good counter value.
	 * 
	 * @return the last good counter value
	 */
	BigDecimal getLastGoodCounterValue();

}
