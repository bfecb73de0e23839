package com.talvaria.mes.apps.ebr.ifc.usernotification;

import java.io.Serializable;

/**
 * Display the path and text of a {@link UserNotificationTableRowModel} in two lines or in one, also used for sorting.
 */
public class PathAndText implements Serializable {
	private static final long serialVersionUID = 1L;
	private final String path;
	private final String text;
	/**
	 * Transient: only path and text are serialized, so after deserialization rowModel() returns
	 * null. Sorting needs the live object.
	 */
	private final transient UserNotificationTableRowModel rowModel;

	/**
	 * @param aPath
	 *            for display
	 * @param aText
	 *            for display
	 * @param aRowModel
	 *            because, if this display is sorted, then it is necessary to sort by the target row
	 */
	public PathAndText(final String aPath, final String aText, final UserNotificationTableRowModel aRowModel) {
		this.path = aPath;
		this.text = aText;
		this.rowModel = aRowModel;
	}

	public String getPath() {
		return path;
	}

	public String getText() {
		return text;
	}

	/**
	 * @return the correlated row from the gui table
	 */
	public UserNotificationTableRowModel rowModel() {
		return this.rowModel;
	}
}
