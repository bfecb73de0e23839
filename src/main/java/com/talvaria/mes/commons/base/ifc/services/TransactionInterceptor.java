/*
 * Wraps service calls and callable blocks in a per-thread user transaction that commits or rolls
 * back only when the outermost call finishes. The interceptor hooks and the static
 * callInTransactionImpl variants all go through one thread-local context. There, enter begins the
 * transaction on the first call and counts nested calls, markRollback flags failures, and leave
 * commits or rolls back when the count drops back to zero. It then runs the queued after-commit or
 * after-rollback tasks. Every enter must be paired with one leave on the same thread, and suspend
 * and resume are counted the same way. Throwables that caused a rollback are also kept in a shared
 * weak map for reporting.
 */
package com.talvaria.mes.commons.base.ifc.services;

import com.datasweep.compatibility.client.DatasweepException;
import com.datasweep.compatibility.client.Response;
import com.datasweep.compatibility.manager.ServerImpl;
import com.datasweep.compatibility.pnuts.Environment;
import com.talvaria.mes.commons.base.ifc.exceptions.AfterCommitRuntimeException;
import com.talvaria.mes.commons.base.ifc.exceptions.ICombinableRuntimeException;
import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.commons.base.ifc.utility.AnnotationUtility;
import com.talvaria.mes.commons.base.ifc.utility.ArraySet;
import com.talvaria.mes.commons.base.ifc.utility.StringConstants;
import com.talvaria.transactiongrouping.UserTransaction;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;
import java.util.concurrent.Callable;

import javax.transaction.Status;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

import pnuts.lang.Context;
import pnuts.lang.PnutsFunction;

public class TransactionInterceptor implements IAOPInterceptor {
	/**
	 * Raised for failures of the transaction machinery itself rather than of the wrapped business
	 * code; its constructor is private, so only the static helpers below create it.
	 */
	public static class TransactionHandlingRuntimeException extends MESRuntimeException {
		private static final long serialVersionUID = 1L;

		private TransactionHandlingRuntimeException(final String message, final Throwable cause) {
			super(message, cause);
		}

		private static void throwTHRException(final String transactionHandlingError, final Throwable backendException)
				throws TransactionHandlingRuntimeException {
			// Delegates with the cause's message as backend text, falling back to "N/A" when no
			// cause is given.
			throwTHRException(transactionHandlingError,
					backendException != null ? backendException.getMessage() : "N/A", backendException);
		}

		private static void throwTHRException(final String transactionHandlingError, final String backendError,
				final Throwable backendExc) throws TransactionHandlingRuntimeException {
			// Each helper logs the exception at error level before throwing it, which is why
			// callers that later swallow it log only at debug.
			final TransactionHandlingRuntimeException e = new TransactionHandlingRuntimeException(
					transactionHandlingError + " Backend error: " + backendError,
					backendExc);
			LOGGER.error(e.getMessage(), e);
			throw e;
		}

		private static void checkIfErrorThrowTHRException(final String transactionHandlingError,
				final Response responseToCheck) throws TransactionHandlingRuntimeException {
			// Throws only when the backend response reports an error; the cause is null because
			// the error exists only as response text.
			if (responseToCheck.isError()) {
				throwTHRException(transactionHandlingError,
						responseToCheck.getFirstErrorMessage(), null);
			}
		}
	}

	private static final Log LOGGER = LogFactory.getLog(TransactionInterceptor.class);
	/**
	 * Static, so every interceptor instance and every static entry point on one thread share the
	 * same context and its nesting count.
	 */
	protected static final transient TransactionCtxThreadLocal LOCAL_TRANSACTION_CTX = new TransactionCtxThreadLocal();
	protected Class targetClass = null;
	protected ServiceConfiguration serviceConfiguration = ServiceConfiguration.getInstance();
	/**
	 * Shared across all threads, hence the synchronized access; weak keys let entries disappear
	 * once a throwable is no longer referenced elsewhere.
	 */
	private static final Map<Throwable, Void> EXCEPTIONS_FROM_ROLLBACK = new WeakHashMap<>();

	@Override
	public void init(final Object target) {
		// Kept so transactional and deadlock-priority configuration is looked up per concrete
		// target class, not per interface.
		targetClass = target.getClass();
	}

	@Override
	public void before(final ServerImpl server, final Method method, final Object[] args) {
		if (!isTransactional(method)) {
			return;
		}

		// Non-transactional methods never touch the context, so they neither open nor count into a
		// transaction.
		LOCAL_TRANSACTION_CTX.enter(getDeadlockPriority(method));
	}

	@Override
	public void after(final ServerImpl server, final Method method, final Object[] args) {
	}

	@Override
	public void afterThrowing(final ServerImpl server, final Method method, final Object[] args,
			final Throwable throwable) {
		// Unlike the Callable variant, this path marks rollback for any throwable without checking
		// DoNotRollback.
		if (!isTransactional(method)) {
			return;
		}
		setRollback(throwable);
	}

	@Override
	public void afterFinally(final ServerImpl server, final Method method, final Object[] args, final Object result) {
		if (!isTransactional(method)) {
			return;
		}
		// Stored so after-commit tasks that throw expected exceptions can attach the method's
		// return value to them.
		LOCAL_TRANSACTION_CTX.getTxCtx().result = result;
		// Read before leave because the outermost leave replaces the thread's context with a fresh
		// one whose rollback flag is false.
		final boolean rollbackMarked = LOCAL_TRANSACTION_CTX.getTxCtx().rollback;
		try {
			LOCAL_TRANSACTION_CTX.leave();
		} catch (final TransactionHandlingRuntimeException e) {
			// without a marked rollback there is no original error, so rethrow
			if (!rollbackMarked) {
				throw e;
			}
			// otherwise simply log and swallow
			// if we have to throw it its gone forever
			// if we swallow it, the original error (in catch block) will be thrown
			LOGGER.debug("Caught transaction handling exception which was already logged at its creation. "
					+ e.getMessage(), e);
		}
	}

	protected static Environment getEnvironment(final Context context) {
		// Looks up the "environment" entry of the script's current package; anything other than an
		// Environment instance is rejected with a RuntimeException.
		final Object environment = context.getCurrentPackage().get("environment".intern(), context);
		if (environment instanceof Environment) {
			return (Environment) environment;
		}
		throw new RuntimeException("Environment not defined in package");
	}

	public static Response callInTransactionImpl(final PnutsFunction function, final Object[] params,
			final Context context) {
		// Always uses NORMAL deadlock priority, and every throwable here marks rollback with no
		// DoNotRollback check.
		LOCAL_TRANSACTION_CTX.enter();
		try {
			final Object result = function.call(params, context);
			final Response response = new Response();
			response.setResult(result);
			LOCAL_TRANSACTION_CTX.getTxCtx().result = result;
			return response;
		} catch (final Throwable e) { // NOSONAR // no Error or Throwable should be caught in general but here, we
										// logically need this for the correct exception handling
			setRollback(e);
			logThrowable(e);
			if (e instanceof Error) { // NOSONAR // Error should not be caught in general but transaction handling
										// should big worst case only roll back all changes
				throw (Error) e; // re-throw to maintain standard Java behavior for Errors (better to kill all than
									// handle it differently)
			}
			if (!(e instanceof Exception)) {
				throw new MESRuntimeException(e);
			}
			// Ordinary exceptions are not rethrown but returned as an error Response, so the
			// script caller sees a failed response while the transaction still rolls back in the
			// finally block.
			return new Response(new MESError(e, getEnvironment(context).getServer()));
		} finally {
			// Runs after the catch block has marked rollback, so the outermost leave sees the flag
			// and rolls back instead of committing.
			LOCAL_TRANSACTION_CTX.leave();
		}

	}

	private static void logThrowable(final Throwable throwable) {
		DynamicProxyInvocationHandler.logThrowable(throwable, LOGGER);
	}

	public static <R> R callInTransactionImpl(final Callable<R> callable) throws Exception {
		return callInTransactionImpl(callable, TransactionDeadlockPriority.NORMAL);
	}

	static <R> R callInTransactionImpl(final Callable<R> callable,
			final TransactionDeadlockPriority deadlockPriority)
			throws Exception {
		LOCAL_TRANSACTION_CTX.enter(deadlockPriority);
		try {
			final Object result = callable.call();
			// Recorded before the finally block so the outermost leave can hand it to expected
			// after-commit exceptions.
			LOCAL_TRANSACTION_CTX.getTxCtx().result = result;
			return (R) result;
		} catch (final Throwable e) { // NOSONAR // no Error or Throwable should be caught in general but here, we
										// logically need this for the correct exception handling
			if (AnnotationUtility.getAnnotation(e.getClass(), DoNotRollback.class) == null) {
				setRollback(e);
			}
			logThrowable(e);

			if (e instanceof Exception) {
				throw (Exception) e;
			}
			if (e instanceof Error) { // NOSONAR // Error should not be caught in general but transaction handling
										// should big worst case only roll back all changes
				throw (Error) e; // re-throw to maintain standard Java behavior for Errors (better to kill all than
									// handle it differently)
			}
			throw new MESRuntimeException(e);

		} finally {
			LOCAL_TRANSACTION_CTX.leave();
		}
	}

	public static <R> R invokeWithoutUserTransaction(final Callable<R> callable) throws Exception {
		// Outside any transaction both suspend and resume return at once, so the call simply runs
		// directly.
		LOCAL_TRANSACTION_CTX.suspend();
		try {
			return callable.call();
		} finally {
			LOCAL_TRANSACTION_CTX.resume();
		}
	}

	public static <R> R invokeWithoutUserTransaction(final RunnableEx<R> runnable) {
		LOCAL_TRANSACTION_CTX.suspend();
		try {
			return runnable.run();
		} finally {
			LOCAL_TRANSACTION_CTX.resume();
		}
	}

	public static Object invokePnutsWithoutUserTransaction(final PnutsFunction pnutsFunction, final Context context,
			final Object... args) {
		// The cast selects the RunnableEx overload, since a no-argument lambda returning a value
		// would also fit Callable and make the call ambiguous.
		return invokeWithoutUserTransaction((RunnableEx<Object>) () -> pnutsFunction.call(args, context));
	}

	@Deprecated
	public static void setRollback() {
		// Only flags the current context; no throwable is recorded, so the rollback log at leave
		// cannot name a cause.
		LOCAL_TRANSACTION_CTX.markRollback();
	}

	public static void setRollback(final Throwable throwable) {
		// Marks the flag first, so even if recording the throwable fails the transaction still
		// rolls back.
		LOCAL_TRANSACTION_CTX.markRollback();
		Throwable targetException;
		// unwrap, if necessary
		if (throwable instanceof InvocationTargetException) {
			// Reflective invocation wraps the real failure, so the target exception is stored to
			// make the rollback log show the actual cause.
			targetException = ((InvocationTargetException) throwable).getTargetException();
		} else {
			targetException = throwable;
		}
		synchronized (EXCEPTIONS_FROM_ROLLBACK) {
			EXCEPTIONS_FROM_ROLLBACK.put(targetException, null);
		}
	}

	/**
	 *
	 * @return true, when the user transaction is marked for rollback
	 */
	public static boolean wasRollback() {
		final TransactionCtx txCtx = LOCAL_TRANSACTION_CTX.getTxCtx();
		if (txCtx != null) {
			// After the outermost leave the context has been replaced, so this returns false once
			// the transaction has ended, even if it rolled back.
			return txCtx.rollback;
		}
		return false;
	}

	/**
	 * @return Collection of throwables which were registered as causing a rollback.
	 */
	public static Collection<Throwable> getExceptionsFromRollback() {
		synchronized (EXCEPTIONS_FROM_ROLLBACK) {
			// Returns a snapshot copy, so callers can iterate without holding the lock while other
			// threads add entries.
			return new ArraySet<>(EXCEPTIONS_FROM_ROLLBACK.keySet());
		}
	}

	public static void setTransactionTimeout(final int seconds) throws Exception {
		// The thread-local always yields a context, but userTransaction stays null until the first
		// enter, so before that this call does nothing.
		final TransactionCtx txCtx = LOCAL_TRANSACTION_CTX.getTxCtx();
		if (txCtx.userTransaction != null) {
			txCtx.userTransaction.setTransactionTimeout(seconds);
		}
	}

	public static int getStatus() throws Exception {
		final TransactionCtx txCtx = LOCAL_TRANSACTION_CTX.getTxCtx();
		if (txCtx.userTransaction != null) {
			return txCtx.userTransaction.getStatus();
		}
		return 6; // NOSONAR normalized return value when no UserTransaction has been created
	}

	/**
	 * Returns the deadlock priority of the current transaction.
	 */
	static TransactionDeadlockPriority getCurrentDeadlockPriority() {
		// Outside a transaction this reads a fresh context and therefore yields NORMAL.
		return LOCAL_TRANSACTION_CTX.getTxCtx().deadlockPriority;
	}

    /**
	 * Determines if method is transactional
	 *
	 * @param method
	 *            method currently running
	 * @return true if the method is configured as transactional, else false
	 */
	protected boolean isTransactional(final Method method) {
		return TransactionConfiguration.isTransactional(targetClass, method);
	}

	private TransactionDeadlockPriority getDeadlockPriority(final Method method) {
		return TransactionConfiguration.getDeadlockPriority(targetClass, method);
	}

	/**
	 * A {@link Runnable}-like interface which returns a result. Should
	 * only be used for Lambda Expressions.
	 *
	 * @param <ResultType>
	 *            The type of the return result.
	 */
	public static interface RunnableEx<ResultType> {
		/**
		 * Unlike Callable, run declares no checked exception, so the wrapper around it needs no
		 * throws clause.
		 */
		ResultType run();
	}

	static class TransactionCtxThreadLocal extends ThreadLocal<TransactionCtx> {
		public final TransactionCtx getTxCtx() {
			return get();
		}

		@Override
		public TransactionCtx initialValue() {
			return new TransactionCtx();
		}

		public void enter() {
			enter(TransactionDeadlockPriority.NORMAL);
		}

		public void enter(final TransactionDeadlockPriority deadlockPriority)
				throws TransactionHandlingRuntimeException {
			final TransactionCtx txCtx = getTxCtx();
			LOGGER.debug("Transaction enter callCount=" + txCtx.callCount);
			// Example: outer enter sees 0 and begins the transaction, a nested enter sees 1 and
			// only adjusts priority; the counter becomes 1 and then 2.
			if (txCtx.callCount == 0) {
				doFirstEnter(txCtx, deadlockPriority);
			} else {
				increaseDeadlockPriorityIfNecessary(txCtx, deadlockPriority);
			}
			txCtx.callCount++;
		}

		private static void doFirstEnter(final TransactionCtx txCtx, final TransactionDeadlockPriority deadlockPriority) {
			// Discards a rollback flag set by markRollback while no transaction was open, so it
			// cannot roll back the new transaction.
			txCtx.rollback = false;
			createUserTransactionAndCheckPreviousTransactionNotActive(txCtx);
			// The timeout is applied before begin is called, and only the outermost enter does
			// this.
			setTrxTimeout(txCtx, TransactionCtx.TRANSACTION_TIMEOUT_SECONDS);
			TransactionHandlingRuntimeException.checkIfErrorThrowTHRException("Failed to begin user transaction.",
					txCtx.userTransaction.begin());
			// The priority statement is run after begin so it executes on the session of the
			// transaction just started.
			setDeadlockPriorityAfterBegin(txCtx, deadlockPriority);
		}

		private static void createUserTransactionAndCheckPreviousTransactionNotActive(final TransactionCtx txCtx)
				throws TransactionHandlingRuntimeException {
			txCtx.userTransaction = getUserTransaction();
			// A freshly created UserTransaction reporting ACTIVE means a stale transaction is
			// still bound; it is rolled back before a new one is begun.
			if (getTrxStatus(txCtx) == Status.STATUS_ACTIVE) {
				final Response response = txCtx.userTransaction.rollback();
				// Throws only when the rollback response carries an error; if the status stays
				// active without an error, execution goes on to the log and a new UserTransaction.
				if (response.isError() || getTrxStatus(txCtx) == Status.STATUS_ACTIVE) {
					txCtx.userTransaction = null;
					TransactionHandlingRuntimeException.checkIfErrorThrowTHRException(
							"Bad state when entering a new transaction. Previous transaction was still active. Emergency rollback failed. ",
							response);
				}
				LOGGER.error(
						"Bad state when entering a new transaction. Previous transaction was still active. Performed emergency rollback.");

				txCtx.userTransaction = getUserTransaction();
			}
			final int trxStatus = getTrxStatus(txCtx);
			// Any other leftover status is only logged; begin is still attempted.
			if (trxStatus != Status.STATUS_NO_TRANSACTION) {
				LOGGER.error("Unexpected transation status when starting a new user transaction: " + trxStatus);
			}
		}

		private static UserTransaction getUserTransaction() {
			try {
				return new UserTransaction(PCContext.getServerImpl());

			} catch (final Throwable e) { // NOSONAR // no Error or Throwable should be caught in general but here, we
											// logically need this for the correct exception handling
				TransactionHandlingRuntimeException.throwTHRException("Failed to create user transaction.", e);
				// next line is unreachable because above throwTHRException will always throw
				throw new IllegalStateException("we should never reach this point");
			}
		}

		private static int getTrxStatus(final TransactionCtx txCtx) {
			try {
				return txCtx.userTransaction.getStatus();
			} catch (final Exception e) {
				TransactionHandlingRuntimeException.throwTHRException("Failed to retrieve the transaction status.", e);
				// next line is unreachable because above throwTHRException will always throw
				return -1;
			}
		}

		private static void setTrxTimeout(final TransactionCtx txCtx, final int timeoutSeconds) {
			try {
				txCtx.userTransaction.setTransactionTimeout(timeoutSeconds);

			} catch (final Exception e) {
				TransactionHandlingRuntimeException.throwTHRException("Failed to set the transaction timeout.", e);
			}
		}

		private static void setDeadlockPriorityAfterBegin(final TransactionCtx txCtx,
				final TransactionDeadlockPriority deadlockPriority) {
			// When priorities are disabled, no statement is sent and the context keeps NORMAL,
			// whatever was requested.
			if (TransactionConfiguration.areDeadlockPrioritiesEnabled()) {
				try {
					setDeadlockPriorityForDBSession(txCtx, deadlockPriority);
				} catch (final DatasweepException e) {
					TransactionHandlingRuntimeException.throwTHRException(
							"Could not set deadlock priority to " + deadlockPriority, e);
				}
			} else {
				if (deadlockPriority != TransactionDeadlockPriority.NORMAL) {
					LOGGER.error("Deadlock priorities not enabled, using normal priority!");
				}
			}
		}

		private static void setDeadlockPriorityForDBSession(final TransactionCtx txCtx,
				final TransactionDeadlockPriority deadlockPriority)
				throws DatasweepException {
			// The SQL text comes from the enum, so only its fixed priority values reach the
			// statement.
			final String s = "SET DEADLOCK_PRIORITY " + deadlockPriority.getSQLPriority();
			PCContext.getServerImpl().getUtilityManager().executeStatements(
					new String[] { s }, null);
			// Recorded only after the statement succeeded, so the context never claims a priority
			// the session does not have.
			txCtx.deadlockPriority = deadlockPriority;
			LOGGER.debug("Deadlock priority set to " + deadlockPriority);
		}

		/**
		 * If a subtransaction has a higher dead-lock priority than the outer
		 * transaction, we do what we can to elevate the priority to the one provided
		 * by the subtransaction.
		 *
		 *
		 * @param txCtx
		 * @param deadlockPriority
		 * @throws MESRuntimeException
		 *           if the priority could not be set.
		 */
		private void increaseDeadlockPriorityIfNecessary(final TransactionCtx txCtx,
				final TransactionDeadlockPriority deadlockPriority) {
			if (deadlockPriority != txCtx.deadlockPriority) {
				// Ordering follows the enum's declaration order. Example: outer NORMAL and nested
				// higher gives a positive compareTo, so the session is raised. A later nested
				// leave does not lower it again; only the outermost leave restores NORMAL.
				if (deadlockPriority.compareTo(txCtx.deadlockPriority) > 0) {
					LOGGER.warn(
							"Requested dead-lock priority " + deadlockPriority
									+ " of nested call is higher than current priority of " + txCtx.deadlockPriority
									+ ", using higher one.");

					setDeadlockPriorityAfterBegin(txCtx, deadlockPriority);
				} else {
					LOGGER.debug(
									"Requested dead-lock priority " + deadlockPriority
									+ " of nested call is lower than current priority of " + txCtx.deadlockPriority
									+ ", keeping higher one.");
				}
			}
		}

		public void leave() throws TransactionHandlingRuntimeException {
			final TransactionCtx txCtx = getTxCtx();
			LOGGER.debug("Transaction leave callCount=" + txCtx.callCount);
			// Guards against more leaves than enters; the helper throws, so the decrement below is
			// skipped.
			if (txCtx.callCount <= 0) {
				TransactionHandlingRuntimeException.throwTHRException(
						"Bad callCount when leaving the transaction. Must be >0, but was: " +
								txCtx.callCount,
						null);
			}

			txCtx.callCount--;
			if (txCtx.callCount == 0) {
				// Only the outermost leave commits or rolls back; inner leaves just decrement.
				doLastLeave(txCtx);
			}
		}

		private void doLastLeave(final TransactionCtx txCtx) {
			// Done while the transaction is still active, because restoring checks for ACTIVE
			// status and would be skipped after commit or rollback.
			restoreDeadlockPriorityToNormalIfNecessary(txCtx);
			boolean committed = false;
			try {
				if (txCtx.rollback) {
					final String unexpectedExceptionsFromRollbackAsString = getUnexpectedExceptionsFromRollbackAsString();
					// An empty string means every recorded throwable was suppressed from logging,
					// so the rollback is reported at info instead of warn.
					if (StringUtils.isEmpty(unexpectedExceptionsFromRollbackAsString)) {
						LOGGER.info("Transaction leave performing rollback for uncritical exceptions.");
					} else {
						final String s = String.format(
								"Transaction leave performing rollback.%nExceptions:%n%s",
								unexpectedExceptionsFromRollbackAsString);
						LOGGER.warn(s);
					}
					TransactionHandlingRuntimeException.checkIfErrorThrowTHRException("Transaction rollback failed.",
							txCtx.userTransaction.rollback());
				} else {
					LOGGER.debug("Transaction leave performing commit.");
					TransactionHandlingRuntimeException.checkIfErrorThrowTHRException("Transaction commit failed.",
							txCtx.userTransaction.commit());
					committed = true;
				}
			} finally {
				// A failed commit leaves committed false, so the after-rollback tasks run instead
				// of the after-commit ones.
				txCtx.rollback = !committed;
				// The thread gets a fresh context before the tasks run, so a task that opens a new
				// transaction starts clean; the old context is still used locally for the task
				// lists.
				super.set(initialValue());
				performAfterTransactionTasks(txCtx);
			}
		}

		private static String getUnexpectedExceptionsFromRollbackAsString() {
			// A set removes duplicate messages, so the same error recorded several times appears
			// once in the log.
			final Set<String> set = new HashSet<>();
			for (final Throwable throwable : getExceptionsFromRollback()) {
				if (DynamicProxyInvocationHandler.suppressExceptionLog(throwable)) {
					continue;
				}
				String message = throwable.getMessage();
				if (StringUtils.isEmpty(message)) {
					// Falls back to toString when the message is null or empty, so at least the
					// class name is shown.
					message = throwable.toString();
				}
				set.add(message);
			}
			return StringUtils.join(set, StringConstants.LINE_BREAK);
		}

		private static void restoreDeadlockPriorityToNormalIfNecessary(final TransactionCtx txCtx) {
			// Skipped when the status is not ACTIVE, since the statement would then run outside
			// the transaction's session.
			if (txCtx.deadlockPriority != TransactionDeadlockPriority.NORMAL &&
					getTrxStatus(txCtx) == Status.STATUS_ACTIVE) {
				// since this is not crucial, but simply nice-to-have, we don't throw an
				// exception if execution fails
				try {
					setDeadlockPriorityForDBSession(txCtx, TransactionDeadlockPriority.NORMAL);

				} catch (final DatasweepException e) {
					LOGGER.debug("Could not restore deadlock priority to normal!", e);
				}
			}
		}

		/**
		 * Executes all registered transaction tasks and purges them
		 */
		private static void performAfterTransactionTasks(final TransactionCtx txCtx) {
			try {
				executeAfterTransactionRunnables(txCtx);
			} finally {
				// Lists are cleared even when a task throws, so tasks never run twice for the same
				// transaction.
				txCtx.executeAfterCommit.clear();
				txCtx.executeAfterRollback.clear();
			}
		}

		/**
		 * Runs all registered {@link Runnable}
		 */
		private static void executeAfterTransactionRunnables(final TransactionCtx txCtx) {
			if (txCtx.rollback) {
				// Rollback tasks have no catch, so the first one that throws stops the rest and
				// its exception leaves doLastLeave.
				for (final Runnable runnable : txCtx.executeAfterRollback) {
					runnable.run();
				}
			} else {
				final List<MESRuntimeException> expectedRuntimeExceptions = new ArrayList<>();
				for (final Runnable runnable : txCtx.executeAfterCommit) {
					try {
						runnable.run();
					} catch (final MESRuntimeException e) {
						// Expected exceptions are collected and the remaining tasks still run. Any
						// other MESRuntimeException is thrown at once and skips the tasks that
						// follow.
						if (AnnotationUtility.getAnnotation(e.getClass(), ExpectedUncheckedException.class) != null) {
							expectedRuntimeExceptions.add(e);
						} else {
							throw e;
						}
					}
				}
				if (!expectedRuntimeExceptions.isEmpty()) {
					throwExpectedRuntimeException(txCtx, expectedRuntimeExceptions);
				}
			}

		}

		private static void throwExpectedRuntimeException(final TransactionCtx txCtx,
				final List<MESRuntimeException> expectedRuntimeExceptions) {
			// The first collected exception is the base for single rethrow or for combining.
			final MESRuntimeException mesRuntimeException = expectedRuntimeExceptions.get(0);
			final Object result = txCtx.result;
			final boolean hasResult = (result != null);
			if (expectedRuntimeExceptions.size() == 1) {
				// --- only one expected exception ---
				if (hasResult && mesRuntimeException instanceof ICombinableRuntimeException) {
					((ICombinableRuntimeException) mesRuntimeException).setResult(result);
				}
				throw mesRuntimeException; // just rethrow
			}

			// --- we have more up to this point ---
			ICombinableRuntimeException combined = null;
			boolean canCombineAll = true;
			if (mesRuntimeException instanceof ICombinableRuntimeException) {
				combined = (ICombinableRuntimeException) mesRuntimeException;
				for (final MESRuntimeException next : expectedRuntimeExceptions.subList(1, expectedRuntimeExceptions.size())) {
					// Example: with A, B and C collected, A combines with B into a new exception,
					// but if it cannot combine with C the loop stops and all three go into
					// AfterCommitRuntimeException.
					if (combined.canCombineWith(next)) {
						combined = combined.combineWith(next);
					} else {
						canCombineAll = false;
						break;
					}
				}
			} else {
				// Combining requires the first exception to be combinable; otherwise all are
				// reported together below.
				canCombineAll = false;
			}

			if (canCombineAll) {
				if (hasResult) {
					combined.setResult(result);
				}
				throw (MESRuntimeException) combined;
			}

			// --- we have non-combinable expected exceptions ---
			throw new AfterCommitRuntimeException(expectedRuntimeExceptions, result);
		}

		public void markRollback() {
			// Only sets the flag; the actual rollback happens at the outermost leave.
			getTxCtx().rollback = true;
		}

		public void suspend() throws TransactionHandlingRuntimeException {
			final TransactionCtx txCtx = getTxCtx();
			// suspend/resume only valid within transaction
			if (txCtx.callCount == 0) {
				return;
			}
			LOGGER.debug("Transaction suspend suspendedCount=" + txCtx.suspendedCount + " (callCount="
					+ txCtx.callCount + ")");
			// Only the outermost suspend lowers the timeout to the suspended value, checks the
			// status and suspends. Example: suspend counts 0 to 1 and suspends, while a nested
			// suspend goes 1 to 2 and only counts.
			if (txCtx.suspendedCount == 0) {
				setTrxTimeout(txCtx, TransactionCtx.SUSPENDED_TRANSACTION_TIMEOUT_SECONDS);
				final int trxStatus = getTrxStatus(txCtx);
				// Only an active transaction may be suspended.
				if (trxStatus != Status.STATUS_ACTIVE) {
					// Throws before the suspend count is raised, so a matching resume would then
					// fail its count check.
					TransactionHandlingRuntimeException.throwTHRException(
							"Transaction is not active before suspend. Status is: " + trxStatus, null);
				}
				TransactionHandlingRuntimeException.checkIfErrorThrowTHRException("Transaction suspend failed",
						txCtx.userTransaction.suspend());
			}
			// increment suspended count
			txCtx.suspendedCount++;
		}

		public void resume() throws TransactionHandlingRuntimeException {
			final TransactionCtx txCtx = getTxCtx();
			// suspend/resume only valid within transaction
			if (txCtx.callCount == 0) {
				return;
			}
			LOGGER.debug("Transaction resume suspendedCount=" + txCtx.suspendedCount + " (callCount="
					+ txCtx.callCount + ")");
			// An unbalanced resume throws before decrementing, keeping the count from going
			// negative.
			if (txCtx.suspendedCount <= 0) {
				TransactionHandlingRuntimeException.throwTHRException(
						"Bad suspendedCount when leaving the transaction. Must be >0, but was: " +
								txCtx.suspendedCount,
						null);
			}
			// decrement suspended count
			txCtx.suspendedCount--;
			if (txCtx.suspendedCount == 0) {
				// Only the resume that brings the count back to zero reattaches the transaction
				// and then checks that it is active again.
				TransactionHandlingRuntimeException.checkIfErrorThrowTHRException("Transaction resume failed.",
						txCtx.userTransaction.resume());
				final int trxStatus = getTrxStatus(txCtx);
				if (trxStatus != Status.STATUS_ACTIVE) {
					TransactionHandlingRuntimeException.throwTHRException(
							"Transaction is not active after resume. Status is: " + trxStatus, null);
				}
			}

		}
	}

	static class TransactionCtx {
		/**
		 * Both timeouts are read once, when the class is initialised, so configuration changes
		 * after that are not applied.
		 */
		public static final int TRANSACTION_TIMEOUT_SECONDS = TransactionConfiguration.getTransactionTimeoutInSeconds();
		public static final int SUSPENDED_TRANSACTION_TIMEOUT_SECONDS = TransactionConfiguration
				.getSuspendedTransactionTimeoutInSeconds();

		/**
		 * Number of unmatched enters on this thread; zero means no transaction is open.
		 */
		protected int callCount = 0;
		protected boolean rollback = false;
		/**
		 * Null until the first enter and again in each fresh context after the outermost leave.
		 */
		protected UserTransaction userTransaction = null;
		protected TransactionDeadlockPriority deadlockPriority = TransactionDeadlockPriority.NORMAL;
		/**
		 * Number of unmatched suspends; suspend and resume are no-ops while callCount is zero.
		 */
		protected int suspendedCount = 0;
		/**
		 * Runs after a successful commit at the outermost leave; the tasks run in list order.
		 */
		protected final List<Runnable> executeAfterCommit = new ArrayList<>();
		protected final List<Runnable> executeAfterRollback = new ArrayList<>();
		/**
		 * Return value of the last completed wrapped call, used when rethrowing expected
		 * after-commit exceptions.
		 */
		protected Object result = null;
	}
}
