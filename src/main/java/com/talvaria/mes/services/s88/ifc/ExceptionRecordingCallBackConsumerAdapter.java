/*
 * Implements every callback of IExceptionRecordingCallbackConsumer as a no-op, so a subclass
 * overrides only the methods it needs. Getters return null or an empty set, and notification
 * methods ignore their arguments.
 */
package com.talvaria.mes.services.s88.ifc;

import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.commons.deviation.ifc.IESignatureExecutor;
import com.talvaria.mes.commons.deviation.ifc.exceptionrecording.IMESExceptionRecord;

import java.util.Collections;
import java.util.List;
import java.util.Set;

/**
 * Adapter class for {@link IExceptionRecordingCallbackConsumer}.<br>
 * All Methods are empty implementations.
 */
public class ExceptionRecordingCallBackConsumerAdapter implements IExceptionRecordingCallbackConsumer {

	@Override
	public String getLastCheckKey() {
		// No last check key exists here, so callers must handle null.
		return null;
	}

	@Override
	public void setLastCheckKey(final String lastCheckKey) {

	}

	@Override
	public Set<String> getAllCheckKeys() {
		// Collections.emptySet is immutable. Adding to the returned set throws
		// UnsupportedOperationException, and the same holds for the two other set getters.
		return Collections.emptySet();
	}

	@Override
	public Set<String> getCheckKeysSigned() {
		return Collections.emptySet();
	}

	@Override
	public Set<String> getCheckKeysNotSigned() {
		return Collections.emptySet();
	}

	/**
	 * Both exceptionSigned overloads ignore their arguments, including any afterCommitException.
	 */
	@Override
	public void exceptionSigned(final String checkKey) {

	}

	@Override
	public void exceptionSigned(final String checkKey, final MESRuntimeException afterCommitException) {

	}

	@Override
	public void exceptionCanceled(final String checkKey) {

	}

	/**
	 * Neither exceptionCallbackInSaveTransaction overload touches the records or the signature
	 * executor it receives.
	 */
	@Override
	public void exceptionCallbackInSaveTransaction(final String checkKey, final IMESExceptionRecord exceptionRecord,
			final IESignatureExecutor sigExecutor) {

	}

	@Override
	public void exceptionCallbackInSaveTransaction(final String aLastCheckKey,
			final List<IMESExceptionRecord> exceptionRecordList) {

	}
}
