package com.talvaria.mes.apps.masterdata.ifc.frame.model;

import com.talvaria.mes.apps.masterdata.ifc.data.IMasterDataHolder;

/**
 * Listener for receiving events regarding {@link IMDTEditorModel}
 */
public interface IMDTEditorModelListener
{
	/**
	 * Callback which is called when a new object is opened in the editor
	 * @param masterDataHolder The object which was opened
	 * @param isCopy Was this object created as a copy of another one?
	 */
	void masterDataHolderOpened(final IMasterDataHolder masterDataHolder, final boolean isCopy);

	/**
	 * Callback which is called when a previously closed MDT object is reopened in the editor.
	 * @param masterDataHolder The object which was opened
	 */
	void masterDataHolderReopened(final IMasterDataHolder masterDataHolder);

	/**
	 * Callback which is called when an object is closing. During the execution of the callback, the object
	 * can still be accessed as closed objects are reopenable.
	 * @param masterDataHolder The object which was closed
	 */
	void masterDataHolderClosing(final IMasterDataHolder masterDataHolder);

	/**
	 * Callback which is called when an object gets deleted
	 * @param masterDataHolder The object which was deleted
	 */
	void masterDataHolderDeleted(final IMasterDataHolder masterDataHolder);
}
