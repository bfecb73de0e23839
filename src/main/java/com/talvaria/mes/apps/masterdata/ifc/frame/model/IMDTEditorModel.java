package com.talvaria.mes.apps.masterdata.ifc.frame.model;

import com.talvaria.mes.apps.masterdata.ifc.data.IMasterDataHolder;
import com.talvaria.mes.apps.masterdata.ifc.data.IMasterDataProxy;
import com.talvaria.mes.commons.base.ifc.utility.IDestructible;

/**
 *
 * API for the model which stores all data needed to run the Master Data Table Editor.
 *
 */
public interface IMDTEditorModel extends IDestructible
{
	/**
	 * If undo/redo is implemented, the implementation must take care about not unlocking the master data objects
	 * by this method alone. It must be possible to reopen a closed object again in a given session and it must
	 * be also possible to undo a removement within the current session.
	 * @param masterDataObject
	 *   The master data object which is added. If a master data object is already added under the same identifier to
	 *   the model and there is a difference between the two object instances an exception is thrown.
	 * @return
	 *   True if this object was added at all during the current session (if undo/redo is implemented even then)
	 * @throws IllegalArgumentException
	 *   If newly added instance is different from the one already added.
	*/
	boolean addMasterDataObject(IMasterDataHolder masterDataObject);

	/**
	 * If undo/redo is implemented, the implementation must take care about not unlocking the master data objects
	 * by this method alone. It must be possible to reopen a closed object again in a given session and it must
	 * be also possible to undo a removement within the current session.
	 * @param masterDataObject
	 *   The master data object which is added. If a master data object is already added under the same identifier to
	 *   the model and there is a difference between the two object instances an exception is thrown.
	 * @param isNewObject if true, it is accepted that object is added twice.
	 * @return
	 *   True if this object was added at all during the current session (if undo/redo is implemented even then)
	 * @throws IllegalArgumentException
	 *   If newly added instance is different from the one already added.
	*/
	boolean addMasterDataObject(IMasterDataHolder masterDataObject, boolean isNewObject);

	/**
	 * Removes a master data object from the model. If undo/redo is implemented, it is not unlocked
	 * implicitly.
	 *
	 * @param masterDataObject
	 *    The master data object which is removed.
	 */
	void removeMasterDataObject(IMasterDataHolder masterDataObject);

	/**
	 * Is holder open in the model.
	 *
	 * @param masterDataObject
	 *           Object to check
	 * @return True if this exact instance was opened in a non-closed state or false
	 *         otherwise
	 */
	boolean isOpen(IMasterDataHolder masterDataObject);

	/**
	 * Is object open in the model.
	 *
	 * @param masterDataObject
	 *           Object to check
	 * @return True if this object was opened in a non-closed state or false
	 *         otherwise
	 */
	boolean isOpen(IMasterDataProxy masterDataObject);

	/**
	 * @param masterDataObject The proxy to check
	 * @return Null if this object is not open, the holder otherwise
	 */
	IMasterDataHolder getOpenObject(IMasterDataProxy masterDataObject);

	/**
	 * @param listener The listener to be added
	 */
	void addListener(IMDTEditorModelListener listener);

	/**
	 * @param listener The listener to be removed
	 */
	void removeListener(IMDTEditorModelListener listener);
}
