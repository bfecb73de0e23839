package com.talvaria.mes.clientfw.commons.ifc.view;

import com.talvaria.mes.commons.base.ifc.i18n.I18nMessageUtility;

import java.util.concurrent.Callable;

import org.apache.commons.lang3.StringUtils;

/**
 * Entry in system info with caption and info attributes.
 */
public class SystemInfoEntry {

	/**
	 * Resolved once when the class loads.
	 */
	private static final String EMPTY_INFO = I18nMessageUtility.getLocalizedMessage("ui_AboutDialog", "NotAvailable_Text");
	/** Separator between caption and info */
	private static final String SEPARATOR = ": ";
	/** Caption for the info entry */
	private String caption;
	/** Info text for the entry */
	private String info;
	/** Flag to indicate, that an error occurred. Error entries may get highlighted.*/
	private boolean isError;
	/**
	 * Callable to retrieve info some later time.
	 * info is already set with initial value but this callable can be
	 * invoked later on to retrieve an updated info of this entry.
	 */
	private Callable<String> infoRetrieveCallable;

	/**
	 * Creating of entry with specific caption and info text and info refresher.
	 *
	 * @param argCaption caption of the entry
	 * @param argInfo info of the entry
	 * @param argInfoRetrieveCallable callable to invoke to update info text later on
	 */
	public SystemInfoEntry(String argCaption, String argInfo, Callable<String> argInfoRetrieveCallable) {
		this.caption = argCaption;
		this.infoRetrieveCallable = argInfoRetrieveCallable;

		// A null info makes toString show the caption alone (a separator line). An empty info
		// shows the localized not-available text instead.
		if (argInfo != null) {
			// Initialize info with provided value
			this.info = argInfo;
		} else {
			if (argInfoRetrieveCallable != null) {
				// Initialize info with value from the callable
				this.info = getInfoFromRefresher();
			} else {
				// Initialize info with null value
				this.info = null;
			}
		}
	}

	/**
	 * Creating of entry with specific caption and info retrieve callable.
	 * info is initialized with the value returned by the callable.
	 *
	 * @param argCaption caption of the entry
	 * @param argInfoRetrieveCallable callable to invoke to update info text later on
	 */
	public SystemInfoEntry(String argCaption, Callable<String> argInfoRetrieveCallable) {
		this(argCaption, null, argInfoRetrieveCallable);
	}

	/**
	 * Creating entry with specific caption and info texts.
	 *
	 * @param argCaption caption of the entry
	 * @param argInfo info of the entry
	 */
	public SystemInfoEntry(String argCaption, String argInfo) {
		// null becomes "", so this constructor never yields a caption-only entry and shows the
		// not-available text.
		this(argCaption, (argInfo != null ? argInfo : ""), null);
	}

	/**
	 * Creating entry with specific caption only.
	 * Use this create a kind of separator text.
	 *
	 * @param argCaption caption of the entry
	 */
	public SystemInfoEntry(String argCaption) {
		this(argCaption, null, null);
	}

	/**
	 * @return the caption
	 */
	public String getCaption() {
		return caption;
	}

	/**
	 * @return the info
	 */
	public String getInfo() {
		return info;
	}

	/**
	 * @return the isError
	 */
	public boolean isError() {
		return isError;
	}

	/**
	 * @return the infoRefresher callable
	 */
	public Callable<String> getInfoRefresher() {
		return infoRetrieveCallable;
	}

	/**
	 * Called to retrieve updated info text.
	 * If InfoRetrieveCallable is set then its value will be returned.
	 * Returned value is not set internally in entry.
	 *
	 * @return latest value of info text
	 */
	public final String getInfoFromRefresher() {
		String result;
		if (infoRetrieveCallable != null) {
			//CHECKSTYLE:OFF
			try {
				result = infoRetrieveCallable.call();
			} catch (Exception e) {
				// The exception message, which may be null, becomes the result. The error flag is
				// not set.
				result = e.getMessage();
			}
			//CHECKSTYLE:ON
		} else {
			result = null;
		}
		return result;
	}

	/**
	 * @param argIsError flag to indicate, if entry is an error entry
	 */
	public void setError(boolean argIsError) {
		this.isError = argIsError;
	}

	@Override
	public String toString() {
		String resultString = "";
		if (getInfo() == null) {
			resultString = getCaption();
		} else if (StringUtils.isEmpty(getInfo())) {
			resultString = getCaption() + SEPARATOR + EMPTY_INFO;
		} else {
			resultString = getCaption() + SEPARATOR + getInfo();
		}
		return resultString;
	}

}
