package com.talvaria.mes.services.s88.ifc;

import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.commons.deviation.ifc.IESignatureExecutor;
import com.talvaria.mes.commons.deviation.ifc.exceptionrecording.IMESExceptionRecord;

import java.util.List;
import java.util.Set;

/**
 ** Helper interface to get informed when an exception has been signed or canceled.
 * 
 */
public interface IExceptionRecordingCallbackConsumer {

	/**
	 ** Get the last checked key, regardless of whether has already been signed
	 ** or not.
	 ** 
	  ** @return  the last checked key
	 */
	public abstract String getLastCheckKey();

	/**
	 ** Remember last checked key even if this check does not go through signing
	 ** 
	 ** @param checkKey
	 */
	public void setLastCheckKey(String checkKey);

	/**
	 ** Get all known check keys for which one or more exceptions have been
	 ** detected and not yet signed or canceled.
	 ** 
	 ** @return list of all not yet signed / canceled checkKeys
	 */
	public Set<String> getAllCheckKeys();

	/**
	 ** Return the checks keys for which one or multiple exceptions have been
	 ** signed so far.
	 ** 
	 ** @return set with signed checkKeys
	 */
	public Set<String> getCheckKeysSigned();

	/**
	 ** For exceptions only cancel action has been chosen so far for this
	 ** checkKey
	 ** 
	 ** @return set with checkKeys that have been only canceled so far
	 */
	public Set<String> getCheckKeysNotSigned();

	/**
	 ** Check a checkKey as signed in the lists, e.g. remove it from the one
	 ** containing the other keys which have been checked.
	 ** 
	 ** NOTE: check is removed from all known keys regardless if it were
	 ** processed or not before, thus always last valid check is canceled
	 **
	 ** @param checkKey
	 */
	public void exceptionSigned(String checkKey);

	/**
	 ** Check exception with optional runtimeException as signed through the
	 ** dialog
	 ** 
	 ** @param checkKey
	 * @param thrownEx
	 */
	public void exceptionSigned(String checkKey, MESRuntimeException thrownEx);

	/**
	 ** Remove checkKey from all known list since checks have been canceled
	 ** 
	 ** @param checkKey
	 */
	public void exceptionCanceled(String checkKey);

	/**
	 ** Re-persist or update specified check data
	 **
	 ** @param checkKey
	 * @param persistedCheckData
	 * @param signatureExecutor
	 */
	public void exceptionCallbackInSaveTransaction(String checkKey, IMESExceptionRecord persistedCheckData, final IESignatureExecutor signatureExecutor);
	
	/**
	 * Variant for several records of one check key at once. Unlike the single-record variant, it
	 * takes no signature executor.
	 */
	public void exceptionCallbackInSaveTransaction(String checkKey, List<IMESExceptionRecord> persistedChecksData);

}
