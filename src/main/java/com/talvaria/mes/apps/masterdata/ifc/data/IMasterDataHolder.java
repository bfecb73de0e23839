package com.talvaria.mes.apps.masterdata.ifc.data;

import com.datasweep.compatibility.client.AccessPrivilege;
import com.datasweep.compatibility.client.DatasweepException;
import com.datasweep.compatibility.ui.Time;
import com.datasweep.manager.Cacheable;
import com.talvaria.mes.clientfw.docking.ifc.locking.IMESEditorLockable;
import com.talvaria.mes.commons.base.ifc.objects.IMESBasePropertyChangeSupport;
import com.talvaria.mes.commons.base.ifc.utility.IDestructible;
import com.talvaria.mes.commons.base.ifc.validation.IValidationMessage;
import com.talvaria.mes.commons.deviation.ifc.IESignatureExecutor;
import com.talvaria.mes.commons.deviation.ifc.ISaveWithSignatureResult;

import java.util.Collection;
import java.util.List;

/**
 * Holder for one object handled by the masterdata tool (MDT). It manages the interaction between the MDT editors and
 * the contained object.<br/>
 * <br/>
 * The holder is a normal JavaBean, it fires {@link PropertyChangeEvent}s.
 */
public interface IMasterDataHolder extends IMESBasePropertyChangeSupport, IMESEditorLockable, Cacheable, IDestructible {
	
	/**
	 * Returns object type of this holder.
	 * 
	 * @return the object type of this holder.
	 */
	IMasterDataObjectType getObjectType();
	
	/**
	 * Returns the DB key of the holded object. 0 if not stored in the DB.
	 * 
	 * @return the DB key of the holded object or 0 it is not a DB object.
	 */
	long getDBKey();
	
	/**
	 * Returns the wrapped master data object.
	 * 
	 * @return The wrapped master data object.
	 */
	Object getObject();
	
	/**
	 * Returns the identifier of the master data object.
	 * 
	 * @return The identifier of the master data object.
	 */
	String getIdentifier();
	
	/**
	 * Returns the description of the master data object.
	 * 
	 * @return The description of the master data object.
	 */
	String getDescription();
	
	/**
	 * Returns the short description of the master data object.
	 * 
	 * @return The short description of the master data object.
	 */
	String getShortDescription();
	
	/**
	 * Returns the localized label of the type.
	 * 
	 * @return The localized label of the type.
	 */
	String getLocalizedTypeLabel();
	
	/**
	 * Returns the localized short label of the type.
	 * 
	 * @return The localized short label of the type.
	 */
	String getLocalizedTypeShortLabel();
	
	/**
	 * Returns the localized title of the type.
	 * 
	 * @return The localized title of the type.
	 */
	String getLocalizedTypeTitle();
	
	/**
	 * Returns the localized term for the type single form, e.g. for messages
	 * 
	 * @return The localized term of the type single form.
	 */
	String getLocalizedTypeTerm();
	
	/**
	 * Returns the (non localized) name of the object's type (e. g. "BatchList")
	 * 
	 * @return The (non localized) name of the object's type.
	 */
	String getTypeName();
	
	/**
	 * <p>
	 * Checks if there are unsaved changes to the contained master data object.
	 * <p>
	 * Nested holders also carry their changes to their parent holder when they are saved. The implementation must also
	 * fire property change events to all listeners of the holder if a value changes within the holder or the nested
	 * holders. Nested listeners are forwarded automatically by the editor generation.
	 * 
	 * @return if there are unsaved changes to the contained master data object.
	 */
	boolean hasUnsavedChanges();
	
	/**
	 * Checks if there are unsaved changes to the contained master data object relevant for locking.
	 * 
	 * @return if there are unsaved changes to the contained master data object that might influence assigned object.
	 */
	boolean hasUnsavedChangesRelevantForLocking();
	
	/**
	 * Returns {@code true} if the object is currently refreshing.
	 * 
	 * @return {@code true} if the object is currently refreshing.
	 */
	boolean isRefreshing();
	
	/**
	 * Fires a value change event for the given key state.
	 * 
	 * @param keyState The state of the key.
	 */
	void fireKeyedStatusEvent(int keyState);
	
	/**
	 * Checks if all objects from other object types that currently reference the wrapped object are deleted.
	 * 
	 * @return {@code true} if there are no related objects.
	 */
	boolean isRemoveEnabled();
	
	/**
	 * Checks whether the holded object was already deleted in the DB.
	 * 
	 * @return {@code true} if the holded object was already deleted in the DB.
	 */
	boolean isDeleted();
	
	/**
	 * Stores the current object on the database. Note: This method was not deleted for backward compatibility, but
	 * should not be used anymore. {@link #save()} should be called instead.
	 * 
	 * @param createTime The time when the object is created on the database.
	 * @param identifier The identifier under which to save the object.
	 * @param oldAccessPrivilege The current status of the object. When a external status handling is needed the
	 *        {@link Transition#getOldAccessPrivilege()} and {@link Transition#getStatus()} should be acquired. The only
	 *        valid returns are tracker status, a null (which is used for no status) and the newStatus returned from a
	 *        {@link Transition}.<br/>
	 * @throws DatasweepException if the save fails.
	 */
	@Deprecated
	void Save(Time createTime, String identifier, AccessPrivilege oldAccessPrivilege) throws DatasweepException;
	
	/**
	 * Deletes the object's representative row from database. Note: This method was not deleted for backward
	 * compatibility, but should not be used anymore. {@link #delete()} should be called instead.
	 * 
	 * @param createTime The time when the object is created on the database.
	 * @param identifier The identifier of the object that should be deleted.
	 * @param oldAccessPrivilege The current status of the object. When an external status handling is needed the
	 *        {@link Transition#getOldAccessPrivilege()} and {@link Transition#getStatus()} should be acquired. The only
	 *        valid returns are tracker status, a null (which is used for no status) and the newStatus returned from a
	 *        {@link Transition}.<br/>
	 * @throws MasterDataHolderException if the object could not be deleted because it is referenced from other objects
	 *         or can't be deleted because of other business rules that have been violated.
	 * @throws DatasweepException if the deletion fails.
	 */
	@Deprecated
	boolean Delete(Time createTime, String identifier, AccessPrivilege oldAccessPrivilege) throws
			DatasweepException,
			MasterDataHolderException;
	
	/**
	 * Stores the current object on the database.
	 * 
	 * @throws DatasweepException if the save fails.
	 */
	void save() throws DatasweepException;
	
	/**
	 * Returns the AccessPrivilege that is to be used for a {@link MasterDataHolder} which can be saved while not in edit
	 * mode.
	 * 
	 * @return The AccessPrivilege which is necessary to save this type of {@link MasterDataHolder}.
	 */
	String getAccessPrivilegeForSaveInReadOnlyMode();
	
	/**
	 * Determines, if the holder needs a signature for storing the object data.
	 * 
	 * @return If the holder needs a signature for storing the object data.
	 */
	boolean needsSignatureForSave();
	
	/**
	 * Stores the current object on the database and allows to sign the object.
	 * 
	 * @param esigHandler The ESignatureExecutor to use for showing the signature dialog.
	 * @param sign States whether to perform a signature.
	 * @return The result of the {@link #saveWithSignature(IESignatureExecutor, boolean) saveWithSignature} method.
	 * @throws DatasweepException If an exception occurred during saving the data.
	 */
	ISaveWithSignatureResult saveWithSignature(IESignatureExecutor esigHandler, boolean sign) throws DatasweepException;
	
	/**
	 * Deletes the object's representative row from database.
	 * 
	 * @return {@code true} If the object could be deleted and {@code false} if the object was already deleted.
	 * @throws MasterDataHolderException if the object could not be deleted because it is referenced from other objects
	 *         or can't be deleted because of other business rules that have been violated.
	 * @throws DatasweepException if the deletion fails.
	 */
	boolean delete() throws DatasweepException, MasterDataHolderException;
	
	/**
	 * Checks if the {@link IMasterDataProxy} {@code holder} references this object.
	 * 
	 * @param object The {@link IMasterDataProxy} to be checked.
	 * @return {@code true} if this object should be represented by {@code holder} in the tile.
	 */
	boolean representsSameObjectAs(IMasterDataProxy object);
	
	/**
	 * Sets the read only flag for the object in the data holder.
	 * 
	 * @param readOnly A flag to show whether the holder is to be considered as not editable.
	 */
	void setReadOnly(boolean readOnly);
	
	/**
	 * Returns the flag that shows to the GUI whether it is allowed to modify the holder.
	 * 
	 * @return {@code true} if the holder shall be read only.
	 */
	boolean isReadOnly();
	
	/**
	 * Only if this is {@code true} the object may be locked when editing an object. Systems that should not use locking
	 * should always rturn {@code false}.<br/>
	 * <br/>
	 * This implementation should return false for any object that is not bound to the AP's scheduler area or that does
	 * not need to be locked per se.
	 * 
	 * @return {@code true} If this holder should be locked when editing.
	 */
	boolean mustBeLocked();
	
	/**
	 * Creates a proxy object for this holder. Just return a new proxy fetuched from the object type.
	 * 
	 * @return A proxy object representing the object in this holder that is bound to this holder and holds a reference
	 *         to this holder, but not to the ob jbect itself!
	 */
	IMasterDataProxy createProxy();
	
	/**
	 * Creates an {@link IObjectDescriptor} of this holder.
	 * 
	 * @return The object descriptor of this holder.
	 */
	IObjectDescriptor createObjectDescriptor();
	
	/**
	 * Validates the data inside the holder and returns a list of {@link IValidationMessage}s.<br/>
	 * <br/>
	 * This methus is called when the user wants to save the data and by the generic validation button.
	 * 
	 * @return The validation messages of this holder.
	 */
	List<IValidationMessage> validate();
	
	/**
	 * Starts the editing of the object, i.e. clears the validation results and all touched fields.
	 */
	void startEditing();
	
	/**
	 * Finishes the editing of the object, i.e. unlocks the object.
	 */
	void finishEditing();
	
	/**
	 * Marks if the holder is currently under edit (so if it is visible in a master data editor and not closed).<br/>
	 * <br/>
	 * <b>Note:</b> Do not call those methods directly. Use {@link #startEditing()} and {@link #finishEditing()}
	 * instead.
	 * 
	 * @see #startEditing()
	 * @see #finishEditing()
	 * @return {@code true} if the holder is currently under edit.
	 */
	boolean isCurrentlyEdited();
	
	/**
	 * Returns a live list of the holders that are referenced by one of the object's fields.<br/>
	 * <br/>
	 * These holders are usually the object data of the {@see NestedEditorFromFields} and the drop down lists (and drop
	 * down tables).
	 * 
	 * @return A live (and unmodifiable list) of all referenced objects or {@code null} if not supported.
	 */
	Collection<IMasterDataHolder> getCurrentlyReferencedDataHolders();
	
	/**
	 * Returns a list of related MDT objects that are displayed in a button on the editor. The user can add items to
	 * the returned list to configure the objects in the list.
	 * 
	 * @return The list of the related MDT objects to provide or null.
	 */
	List<IMasterDataHolder> getRelatedObjects();
	
	/**
	 * Determines, if a complex MDT property is visible in the dialog. Returning {@code false} results in the complex
	 * property being not visible on the dialog pane.<br/>
	 * <br/>
	 * Note: A complex property is for example a archive control list without identifier.
	 * 
	 * @param propertyName The identifier of the property in the data dictionary.
	 * @return {@code true} If this complex property is visible in the dialog.
	 */
	boolean isPropertyVisible(String propertyName);
	
	/**
	 * Is executed after the save action has been completed for this object data
	 * 
	 * @param saveSuccessful {@code true}, if the saving was successful, otherwise {@code false}
	 */
	void saveCompleted(boolean saveSuccessful);
	
	/**
	 * Redeclaring equals here does not force implementing classes to override it, since they still
	 * inherit Object's version. The declaration only puts holder equality into this contract. It
	 * is separate from representsSameObjectAs, which compares a holder with a proxy rather than
	 * with another holder. Holders travel through caches and through the collection returned by
	 * getCurrentlyReferencedDataHolders, where lookups and removals depend on equals. If equality
	 * is based on getDBKey, note that every holder not yet stored reports 0. Two unrelated new
	 * holders, for example one with identifier "A" and one with identifier "B", would then both
	 * have key 0 and compare equal. Such an implementation needs a further criterion for unsaved
	 * objects. Whatever fields decide equality must also stay stable while the holder is used as a
	 * key, or it can no longer be found after a change.
	 */
	@Override
	boolean equals(Object object);
	
	/**
	 * Must agree with equals: holders that compare equal have to return the same hash code, or
	 * hash-based collections and caches will miss them. When equals is overridden, this method
	 * needs to be overridden as well, using only fields that equals also compares. A hash built
	 * from the DB key alone puts all unsaved holders, which report 0, into the same bucket. That
	 * is legal but slower.
	 */
	@Override
	int hashCode();
	
}
