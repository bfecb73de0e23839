package com.talvaria.mes.commons.base.ifc;

import com.talvaria.mes.commons.base.ifc.objects.IMESPropertyChangeSupport;

/**
 * This interface specifies the functionality of a barcode listener. <br/>
 * <br/>
 * The barcode sequence is characterized as follows:
 * <ul>
 * <li>The scan start is characterized by key = {@link #getStartKey()}. Starts a barcode scan sequence but should not be
 * filtered into a text control.
 * </ul>
 * <ul>
 * <li>The end of the scan sequence is characterized by keys = {@link #getEndKey()} or through time out after the last
 * key
 * {@link #getTimeout()}.
 * </ul>
 * <ul>
 * <li>The end of the scan sequence should not be filtered into a text field.
 * </ul>
 * <br/>
 * <b>Important:</b> If the start key is not used for more than {@link #getTimeout()} and we still have some scanner
 * input which have not stored yet, those needs to be published automatically.
 *
 *
 */
public interface IBarcodeListener extends IMESPropertyChangeSupport {
	/**
	 * Registers this listener and starts listening for barcode inputs.
	 */
	void initialize();

	/**
	 * Unregisters this listener and stops listening for barcode inputs.
	 */
	void destroy();

	/**
	 * Gets the current start key associated with this listener.
	 *
	 * @return the start key
	 */
	@Deprecated
	int getStartKey();

	/**
	 * Specifies the key to be used for starting the listening for barcode inputs.
	 *
	 * @param newStartKey
	 *            the new start key
	 */
	@Deprecated
	void setStartKey(int newStartKey);

	/**
	 * Gets the current end key associated with this listener.
	 *
	 * @return the end key
	 */
	@Deprecated
	int getEndKey();

	/**
	 * Specifies the key to be used for ending the listening for barcode inputs and publishing the last barcode input.
	 *
	 * @param newEndKey
	 *            the new end key
	 */
	@Deprecated
	void setEndKey(int newEndKey);

	/**
	 * Gets the timeout after which the listening should automatically stop and the last barcode input should be
	 * published.
	 *
	 * @return timeout value in milliseconds
	 */
	@Deprecated
	long getTimeout();

	/**
	 * Specifies the timeout after which the listening should automatically stop and the last barcode input should be
	 * published.
	 *
	 * @param newTimeout
	 *            timeout value in milliseconds
	 */
	@Deprecated
	void setTimeout(long newTimeout);

	/**
	 * Gets the current scan input registered by this listener. Make sure to call clearScanInput after reading it, if
	 * the current value has been copied and stored outside this listener.
	 *
	 * @return the input read from barcode scanner
	 */
	String getScanInput();

	/**
	 * Clears the scan result. This should always be called if getScanInput was called in order to avoid receiving the
	 * stored scan input as input of the next scanner read.
	 */
	void clearScanInput();

	/**
	 * Checks if this listener is active and listening for barcode reads.
	 *
	 * @return true if active
	 */
	boolean isEnabled();
}
