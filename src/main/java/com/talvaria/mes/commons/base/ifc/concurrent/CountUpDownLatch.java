package com.talvaria.mes.commons.base.ifc.concurrent;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.AbstractQueuedSynchronizer;

/**
 * <p>
 * A synchronization aid that allows one or more threads to wait until a set of operations being performed 
 * in other threads completes.
 * </p>
 * <p>
 * A CountUpDownLatch is initialized with a given count. The {@link #await() await} 
 * and overloaded {@code #await(long, java.util.concurrent.TimeUnit) await} 
 * methods block until the current count reaches zero due to invocations of the 
 * {@link #countDown()} method, after which all waiting threads are released and any 
 * subsequent invocations of {@link #await() await} or 
 * {@linkplain #await(long, java.util.concurrent.TimeUnit) await with timeunits} return immediately 
 * as long as the count stays zero. If you need a version that counts up you 
 * should use the {@link #countUp() countUp} method. If you need a version that 
 * counts up and down use the {@link #countDown()} and {@link #countUp()} 
 * methods.
 * </p>
 * <p>
 * A {@link #getCount()} method is provided to obtain the current count. 
 * The standard usage for this count differs slightly from the one documented in 
 * the {@link java.util.concurrent.CountDownLatch} as the count can change 
 * over time.
 * </p>
 * <h2>Sample Usage</h2>
 * <pre> {@code
 * class Driver {
 *   // ...
 *   final int N = 10;
 *   CountUpDownLatch endGate = new CountUpDownLatch();
 *   for (int i = 0; i < N; ++i) {
 *     endGate.countUp();
 *     new Thread(new Worker(endGate)).start();
 *   }
 *   endGate.await();
 *   // ...
 * }
 *
 * class Worker implements Runnable {
 *   private final CountUpDownLatch endGate;
 *   public Worker(CountUpDownLatch endGate) {
 *     this.endGate = endGate;
 *   }
 *   public void run() {
 *     try {
 *       // ...
 *     } finally {
 *       this.endGate.countDown();
 *     }
 *   }
 * }}</pre>
 * 
 * <p>
 * Memory consistency effects: Actions in a thread prior to calling 
 * {@code countDown()} <a
 * href="{@docRoot}/java/util/concurrent/package-summary.html#MemoryVisibility"><i>happen-before</i></a> actions following 
 * a successful return from a corresponding {@code await()} in another thread.
 * </p>
 * 
 * @see java.util.concurrent.CountDownLatch
 *
 */
public class CountUpDownLatch
{
	/** Uses AbstractQueuedSynchronizer state to represent count. */
	private final CountSynchronizer countSynchronizer;

	/**
	 * Constructs a {@code CountUpDownLatch} initialized with the given count.
	 * 
	 * @param count
	 *        the number of times {@code countDown} must be invoked before 
	 *        threads can pass through {@code await}
	 */
	public CountUpDownLatch(int count)
	{
		// Any int is accepted, including a negative count; nothing checks or clamps the starting
		// value.
		this.countSynchronizer = new CountSynchronizer(count);
	}

	/**
	 * Constructs a {@code CountUpDownLatch} initialized with a 0 count.
	 */
	public CountUpDownLatch()
	{
		this(0);
	}

	/**
	 * Causes the current thread to wait until the latch has counted down to zero, unless the thread is {@linkplain Thread#interrupt interrupted}.
	 * </p>
	 * <p>
	 * If the current count is zero then this method returns immediately.
	 * </p>
	 * <p>
	 * If the current count is not zero then the current thread becomes disabled for thread scheduling purposes and lies dormant until one of two 
	 * things happen:
	 * <ul>
	 * <li>The count reaches zero due to invocations of the {@link #countDown} or {@link #countUp} method.
	 * <li>Some other thread {@linkplain Thread#interrupt interrupts} the current thread.
	 * </ul>
	 * <p>
	 * If the current thread:
	 * <ul>
	 * <li>has its interrupted status set on entry to this method; or
	 * <li>is {@linkplain Thread#interrupt interrupted} while waiting,
	 * </ul>
	 * then {@link InterruptedException} is thrown and the current thread's interrupted status is cleared.
	 * 
	 * @throws InterruptedException
	 *         if the current thread is interrupted while waiting
	 */
	public void await() throws InterruptedException
	{
		// Same as waitFor(0): it passes only while the count is exactly zero. A count pushed below
		// zero by extra countDown calls keeps waiters blocked.
		waitFor(0);
	}

	/**
	 * Same as {@link #await} except that it might return if a timeout expires.
	 * 
	 * @param timeout
	 *        the maximum time to wait
	 * @param unit
	 *        the time unit of the timeout argument
	 * @return {@code true} if the count reached zero and {@code false} if the waiting time elapsed before the count reached zero
	 * @throws InterruptedException
	 *         if the current thread is interrupted while waiting
	 */
	public boolean await(long timeout, TimeUnit unit) throws InterruptedException
	{
		return waitFor(0, timeout, unit);
	}

	/**
	 * Causes the current thread to wait until the latch has counted down to a given count, unless the thread is {@linkplain Thread#interrupt interrupted}.
	 * </p>
	 * <p>
	 * If the current count is equal to the given count then this method returns immediately.
	 * </p>
	 * <p>
	 * If the current count is not equal to the given count then the current thread becomes disabled for thread scheduling purposes and lies dormant until one of 
	 * two things happen:
	 * <ul>
	 * <li>The count reaches given count due to invocations of the {@link #countDown} or {@link #countUp} method.
	 * <li>Some other thread {@linkplain Thread#interrupt interrupts} the current thread.
	 * </ul>
	 * <p>
	 * If the current thread:
	 * <ul>
	 * <li>has its interrupted status set on entry to this method; or
	 * <li>is {@linkplain Thread#interrupt interrupted} while waiting,
	 * </ul>
	 * then {@link InterruptedException} is thrown and the current thread's interrupted status is cleared.
	 * 
	 * @param expectedCount
	 *        the count that should be reached
	 * @throws InterruptedException
	 *         if the current thread is interrupted while waiting
	 */
	public void waitFor(int expectedCount) throws InterruptedException
	{
		// The expected count is passed as the AQS acquire argument and compared for equality in
		// tryAcquireShared. A waiter for 3 passes only while the count is 3, not when it has
		// dropped to 2.
		this.countSynchronizer.acquireSharedInterruptibly(expectedCount);
	}

	/**
	 * Same as {@link #waitFor(int)} except that it might return if a timeout expires.
	 * 
	 * @param expectedCount
	 *        the count that should be reached
	 * @param timeout
	 *        the maximum time to wait
	 * @param unit
	 *        the time unit of the timeout argument
	 * @return {@code true} if the count reached the expected count and {@code false} if the waiting time elapsed before this happened
	 * @throws InterruptedException
	 *         if the current thread is interrupted while waiting
	 */
	public boolean waitFor(int expectedCount, long timeout, TimeUnit unit) throws InterruptedException
	{
		// TimeUnit.toNanos saturates at Long.MAX_VALUE instead of overflowing, so a very large
		// timeout behaves as an almost unbounded wait. A zero or negative timeout checks the count
		// once and returns.
		return this.countSynchronizer.tryAcquireSharedNanos(expectedCount, unit.toNanos(timeout));
	}

	/**
	 * Decrements the count.
	 * 
	 * @see #countUp()
	 */
	public void countDown()
	{
		// This is passed as a signed delta. There is no floor, so counting down at zero gives -1.
		this.countSynchronizer.releaseShared(-1);
	}

	/**
	 * Increments the count.
	 * @see #countDown()
	 */
	public void countUp()
	{
		// Every increment also wakes waiters, because a waitFor caller may be waiting for a count
		// higher than the current one.
		this.countSynchronizer.releaseShared(1);
	}

	/**
	 * Returns the current count.
	 * </p>
	 * <p>
	 * This method is typically used for debugging and testing purposes.
	 * 
	 * @return the current count
	 */
	public int getCount()
	{
		// This is a volatile read of the AQS state. The value may already be out of date when the
		// caller uses it.
		return this.countSynchronizer.getCount();
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public String toString()
	{
		return super.toString() + "[Count = " + this.countSynchronizer.getCount() + "]";
	}

	/**
	 * Synchronization control for CountUpDownLatch. Uses AQS state to represent count.
	 */
	private static final class CountSynchronizer extends AbstractQueuedSynchronizer
	{
		private static final long serialVersionUID = 1L;

		public CountSynchronizer(int count)
		{
			setState(count);
		}

		private int getCount()
		{
			return getState();
		}

		@Override
		protected int tryAcquireShared(int acquires)
		{
			// Returning 1 rather than 0 lets AQS pass the wake-up on to further queued waiters,
			// and -1 parks the thread. Waiters for different counts share one queue, and each
			// re-checks its own expected value.
			return (getCount() == acquires) ? 1 : -1;
		}

		/**
		 * The releases argument is the signed delta: +1 from countUp and -1 from countDown.
		 */
		@Override
		protected boolean tryReleaseShared(int releases)
		{
			// Adjust count; always signal so that waiters re-check their expected count
			for (;;) {
				int c = getCount();
				// CAS retry loop. If a concurrent countUp or countDown lands between the read and
				// the swap, the swap fails and the delta is applied again to the fresh value. The
				// addition wraps at Integer.MAX_VALUE like any int.
				if (compareAndSetState(c, c + releases))
					return true;
			}
		}
	}
}
