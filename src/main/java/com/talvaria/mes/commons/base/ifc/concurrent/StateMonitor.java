package com.talvaria.mes.commons.base.ifc.concurrent;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.apache.commons.lang3.ObjectUtils;

/**
 * A class to synchronize threads based on state monitors. This class follows the concept of waiting and countdown on latches. There can be arbitrarily many
 * latches.
 * 
 * 
 * @param <S>
 *        the type of the states to monitor
 */
public class StateMonitor<S>
{
	private S										currentState;

	/**
	 * There is one latch per state. The current state's latch is at zero, so waits for it return
	 * at once; any other state's latch is at one until that state is activated. HashMap accepts
	 * the null state as a key.
	 */
	private Map<S, CountDownLatch>	waiterLatchForState	= new HashMap<>();

	/**
	 * Instantiates a state monitor with the {@code null} state activated.
	 */
	public StateMonitor()
	{
		this(null);
	}

	/**
	 * Instantiates a state monitor with the given initial <i>state</i> activated.
	 * 
	 * @param state
	 *        the state to initially activate in this state monitor. May be {@code null}.
	 */
	public StateMonitor(S state)
	{
		makeCurrentState(state);
	}

	/**
	 * Releases every thread already waiting for this state. The zero latch stays in the map, so
	 * later waits for this state return immediately.
	 */
	private void makeCurrentState(S state)
	{
		currentState = state;
		getWaiterLatchForState(this.currentState).countDown();
	}

	/**
	 * @return the <i>current</i> state of this monitor
	 */
	public synchronized S getState()
	{
		return currentState;
	}

	/**
	 * Change the <i>current</i> state of this monitor.
	 * 
	 * @param newState
	 *        the new state to activate in this monitor
	 */
	public synchronized void setState(S newState)
	{
		// notEqual treats two nulls as equal, so setting the current state again does nothing and
		// keeps its latch.
		if (ObjectUtils.notEqual(currentState, newState)) {
			// Removing the old state's latch makes later waits for that state get a fresh latch at
			// one, so they block until it becomes current again. Threads released earlier are not
			// affected.
			deactivateCurrentState();
			makeCurrentState(newState);
		}
	}

	private void deactivateCurrentState()
	{
		waiterLatchForState.remove(currentState);
	}

	/**
	 * @return the latch that can be used to wait until the given target state has been activated
	 */
	private synchronized CountDownLatch getWaiterLatchForState(S state)
	{
		CountDownLatch latch = waiterLatchForState.get(state);
		if (latch == null) {
			latch = new CountDownLatch(1);
			waiterLatchForState.put(state, latch);
		}
		return latch;
	}

	/**
	 * Wait until given target <i>state</i> occurs in this monitor.
	 * 
	 * @param state
	 *        the state to wait for
	 * @throws InterruptedException
	 *         if the current thread is interrupted while waiting
	 */
	public void waitForState(S state) throws InterruptedException
	{
		// The latch is fetched under the lock but awaited outside it. Awaiting while holding the
		// monitor would block setState, so the latch could never be released.
		getWaiterLatchForState(state).await();
	}

	/**
	 * Wait for up to the given time span until given target <i>state</i> occurs in this monitor.
	 * 
	 * @param state
	 *        the state to wait for
	 * @param timeout
	 *        the maximum time to wait
	 * @param unit
	 *        the time unit of the timeout argument
	 * @return {@code false} if the waiting time elapsed before the <i>state</i> occurred and {@code true} otherwise
	 * @throws InterruptedException
	 *         if the current thread is interrupted while waiting
	 */
	public boolean waitForState(S state, long timeout, TimeUnit unit) throws InterruptedException
	{
		return getWaiterLatchForState(state).await(timeout, unit);
	}
}
