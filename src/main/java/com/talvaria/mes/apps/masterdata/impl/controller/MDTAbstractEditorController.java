package com.talvaria.mes.apps.masterdata.impl.controller;

import com.talvaria.datadictionary.ExtendedBeanInfo;
import com.talvaria.datadictionary.ExtendedPropertyDescriptor;
import com.talvaria.mes.apps.masterdata.ifc.SingletonProviderMasterDataEditor;
import com.talvaria.mes.apps.masterdata.ifc.controller.IEditorController;
import com.talvaria.mes.apps.masterdata.ifc.data.IMasterDataHolder;
import com.talvaria.mes.apps.masterdata.ifc.data.IMasterDataObjectType;
import com.talvaria.mes.apps.masterdata.ifc.data.IMasterDataProxy;
import com.talvaria.mes.apps.masterdata.ifc.data.IObjectDescriptor;
import com.talvaria.mes.apps.masterdata.ifc.data.IStatusControlledMasterDataHolder;
import com.talvaria.mes.apps.masterdata.ifc.frame.action.MDTActionResult;
import com.talvaria.mes.apps.masterdata.ifc.frame.dialog.IMDTDisplayableDialog;
import com.talvaria.mes.apps.masterdata.ifc.frame.dialog.IMDTEditorDialogs;
import com.talvaria.mes.apps.masterdata.ifc.frame.editor.MDTEditorMessages;
import com.talvaria.mes.apps.masterdata.ifc.ui.ITileable;
import com.talvaria.mes.apps.masterdata.impl.frame.action.IMDTObjectModifyingAction;
import com.talvaria.mes.apps.masterdata.impl.frame.editor.MDTEditorInstance;
import com.talvaria.mes.apps.masterdata.impl.frame.ui.IMDTEditMasterDataView;
import com.talvaria.mes.apps.masterdata.impl.frame.ui.MDTEditorUtility;
import com.talvaria.mes.clientfw.docking.ifc.action.MESActionFailedException;
import com.talvaria.mes.clientfw.docking.ifc.help.AbstractHelpProvidingStandardDialog;
import com.talvaria.mes.commons.base.ifc.objects.MESObjectDeletedCheckedException;
import com.talvaria.mes.commons.base.ifc.utility.ExtendedBeanUtility;
import com.talvaria.mes.commons.base.ifc.utility.ObjectFactory;

import java.awt.Frame;
import java.io.File;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JFrame;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Abstract base class for editor controller classes.<br>
 * Provides reaction methods for the search area actions and common helper
 * methods for subclasses.<br>
 * Most of the methods dealing with actions on current selected objects make
 * direct use of the protected member {@link #editor}.
 */
public abstract class MDTAbstractEditorController implements IEditorController
{
	private static final Log LOGGER = LogFactory.getLog(MDTAbstractEditorController.class);
	
    public static final String NAME_DUPLICATE = "duplicate";
	public static final String NAME_DUPLICATE_WITH_ASSIGNED_OBJECTS = "duplicateWithAssignedObjects";

	public static final String NAME_PRINT_BARCODE = "printBarcode";

	protected final MDTEditorInstance editor;

	protected final IMDTEditorDialogs dialogSupport;

	/**
	 * Default length of identifier, if max length for object type cannot be determined 
	 */
	private static final int MAX_NAME_LENGTH_IN_DB = 50;

	/**
	 * constructor
	 * 
	 * @param theEditor the <code>MDTEditorInstance</code> this controller is
	 *            responsible for <b>Must not be <code>null</code></b>
	 */
	public MDTAbstractEditorController(MDTEditorInstance theEditor)
	{
		editor = theEditor;
		// The dialog support is fetched once, so it stays fixed for the lifetime of this
		// controller.
		dialogSupport = SingletonProviderMasterDataEditor.getDialogSupport();
	}

	/**
	 * @return the <code>MDTEditorInstance</code> to which the controller
	 *         belongs
	 */
	public MDTEditorInstance getEditor()
	{
		return editor;
	}

	/**
	 * Opens the double-clicked tile for editing via the master controller.
	 */
	@Override
	public boolean tileableDoubleClicked(ITileable tileable)
	{
		return MDTEditorMasterController.getInstance().edit(tileable);
	}

	/**
	 * Only logs the selection; single clicks are not handled.
	 */
	@Override
	public boolean tileableSingleClicked(ITileable tileable)
	{
		LOGGER.debug("Selecting " + tileable + ", " + (tileable != null ? tileable.getClass().getSimpleName() : "N/A"));
		return false;
	}

	/**************************
	 * Search Area Actions
	 ***************************/
	@Override
	public boolean isSearchAreaActionAvailable(String actionName, IMasterDataProxy selectedObject)
	{
		// The assign actions are offered only in edit mode and only while there is a focused
		// object; every other action is always available.
		if ("assignTileable".equals(actionName)
		 || "assignTileableAsChild".equals(actionName))
		{
			if (!getEditor().isEditModeEnabled())
			{
				return false;
			}
			if (editor.getFocusedObject() == null)
			{
				return false;
			}
		}
		return true;
	}

	@Override
	public boolean isSearchAreaActionSensitive(String actionName, IMasterDataProxy selectedObject)
	{
		// A null selection makes every action insensitive, including unknown action names.
		if (selectedObject == null)
		{
			return false;
		}
		
		boolean isInEditMode = getEditor().isEditModeEnabled();
		boolean isInRestrictedMode = getEditor().isRestrictedModeEnabled();

		if ("editTileable".equals(actionName))
		{
			// Editing is also allowed in restricted mode, but new and save-as require full edit
			// mode.
			return isInEditMode || isInRestrictedMode;
		}
		else if ("newTileable".equals(actionName))
		{
			return isInEditMode;
		}
		else if ("saveAsTileable".equals(actionName))
		{
			return isInEditMode;
		}
		else if ("assignTileable".equals(actionName)
			  || "assignTileableAsChild".equals(actionName))
		{
			// Also requires a focused object, through the availability check.
			return isInEditMode && isSearchAreaActionAvailable(actionName, selectedObject);
		}
		else if ("restoreTileable".equals(actionName))
		{
			return (isInEditMode || isInRestrictedMode) && isRestorePossible(selectedObject);
		}
		else if ("refreshTileable".equals(actionName))
		{
			// Refresh does not depend on edit or restricted mode.
			return isRefreshPossible(selectedObject);
		}		
		else if ("changeStatusOfTileable".equals(actionName))
		{
			return statusChangePossible(selectedObject, isInEditMode || isInRestrictedMode);
		}
		else if ("removeTileable".equals(actionName))
		{
			return isRemovePossible(selectedObject, isInEditMode);
		}
		// Action names not listed above are sensitive by default.
		return true;
	}
	
	/**
	 * Test, if the object was changed;
	 * with entry in openObject model
	 */
	private boolean isRestorePossible(IMasterDataProxy selectedObject)
	{
		// Only objects in the open-object model can be restored; new objects are excluded even
		// when they are changed.
		IMasterDataHolder holder = editor.getModel().getOpenObject(selectedObject);
		if (holder == null)
		{
			return false;
		}
		return (!holder.isNew() && holder.isChanged());
	}

	/**
	 * Test, the object can be refreshed;
	 * with no unsaved changes
	 */
	private boolean isRefreshPossible(IMasterDataProxy selectedObject)
	{
	    // The open copy is checked first because it carries the unsaved edits; otherwise the
	    // holder is loaded from the proxy, and a deleted object cannot be refreshed.
	    IMasterDataHolder holder = editor.getModel().getOpenObject(selectedObject);
        if (holder == null)
        {
            try
            {
                holder = selectedObject.getDataHolder();
            }
            catch (MESObjectDeletedCheckedException e)
            {
                return false;
            }
        }
        return !holder.hasUnsavedChanges();
	}
	
	/**
	 * Test, if the status of the object can still be changed
	 */
	private boolean statusChangePossible(IMasterDataProxy selectedObject, boolean isInEditMode)
	{
		// The caller passes true for either edit or restricted mode; only status-controlled
		// holders without a final status qualify.
		if (!isInEditMode)
		{
			return false;
		}
		IMasterDataHolder holder;
		try
		{
			holder = selectedObject.getDataHolder();
		}
		catch (MESObjectDeletedCheckedException e)
		{
			return false;
		}
		if (!(holder instanceof IStatusControlledMasterDataHolder))
		{
			return false;
		}
		IStatusControlledMasterDataHolder statHolder = (IStatusControlledMasterDataHolder) holder;
		return !statHolder.hasFinalStatus();
	}
	

	/**
	 * Test, if the current object can be removed
	 */
	private boolean isRemovePossible(IMasterDataProxy selectedObject, boolean isInEditMode)
	{
		if (!isInEditMode)
		{
			return false;
		}
		IMasterDataHolder holder;
		try
		{
			// A deleted object cannot be removed; otherwise the holder decides.
			holder = selectedObject.getDataHolder();
		}
		catch (MESObjectDeletedCheckedException e)
		{
			return false;
		}
		return holder.isRemoveEnabled();
	}

	/**
	 * Parent of all popup menu actions<br>
	 * resulting in final reaction methods or in more specific handler methods
	 */
	@Override
	public MDTActionResult handleSearchAreaAction(String actionName, ITileable tileable)
	{
	    // Starts as Unhandled, so any action name not listed below is logged as a warning.
	    MDTActionResult handled = MDTActionResult.Unhandled;
		if ("saveAsTileable".equals(actionName))
        {
            handled = executedMainMenuAction(actionName, "saveAs", tileable);
        }
        else if ("duplicateTileable".equals(actionName))
        {
            handled = executedMainMenuAction(actionName, NAME_DUPLICATE, tileable);
        }
        else if ("duplicateWithAssignedObjectsTileable".equals(actionName))
        {
            handled = executedMainMenuAction(actionName, NAME_DUPLICATE_WITH_ASSIGNED_OBJECTS, tileable);
        }
        else if ("exportTileable".equals(actionName))
        {
            handled = executedMainMenuAction(actionName, "export", tileable);
        }
		// The kit is updated only on Handled; any other result neither updates the kit nor logs.
		if (handled == MDTActionResult.Handled)
		{
			editor.getKit().update();
		}
		else if (handled == MDTActionResult.Unhandled)
		{
            LOGGER.warn("Action '" + actionName + "' not handled");
        }
		return handled;
	}

    /**
     * This method handles an action and extracts the IMasterDataHolder object
     * from the <tt>object</tt> parameter.
     * 
     * @param nameOfSelectedAction the name of the selected action
     * @param nameOfActionToExecute the name of the action to be executed
     * @param object the object from which the object information will be
     *            retrieved
     * @return the result of the executed action, or <code>Handled</code> if
     *         no master data object was found
     */
	protected MDTActionResult executedMainMenuAction(String nameOfSelectedAction, String nameOfActionToExecute, ITileable object)
	{
		IMasterDataHolder dataObject = getMasterDataObject(object);
		// A tile without a master data object counts as Handled, so the kit is updated and no
		// warning is logged.
		if (dataObject == null)
		{
			return MDTActionResult.Handled;
		}
		// The action registered under this name must implement IMDTObjectModifyingAction,
		// otherwise the cast throws ClassCastException.
		IMDTObjectModifyingAction action = (IMDTObjectModifyingAction) editor.getKit().getAction(
				nameOfActionToExecute);
		return action.performAction(dataObject);
	}
	
	/**
	 * @param object a tileable
	 * @return the master data object belonging to the tileable
	 */
	protected IMasterDataHolder getMasterDataObject(ITileable object)
	{
		return MDTEditorMasterController.getInstance().getMasterDataObject(object);
	}
	
	@Override
	public List<String> getActionLabelContext(ITileable tileable, String actionName, List<String> def)
	{
		// Other actions get the given list itself back, not a copy.
		if (!"assignTileable".equals(actionName)
			 && !"assignTileableAsChild".equals(actionName))
		{
			return def;
		}
		//add focus info
		IMasterDataHolder focused = editor.getFocusedObject();
		String idFoc = "";
		String typeFoc = "";
		// Empty strings are used when nothing is focused, so the returned copy always has two more
		// entries than def.
		if (focused != null)
		{
			idFoc = focused.getIdentifier();
			typeFoc = focused.getLocalizedTypeShortLabel();
		}
		List<String> list = new ArrayList<String>(def);
		list.add(idFoc);
		list.add(typeFoc);
		return list;
	}
		
    protected IObjectDescriptor enterUniqueMasterDataIdentifier(IObjectDescriptor objectDescriptor, String msgIDPrefix)
    {
    	IMasterDataObjectType objectType = objectDescriptor.getType();
    	// The dialog limits the entered identifier to this length.
    	int maximumLength = getMaximumLength(objectType);
    	String titleMessageId = MDTEditorMessages.getTitleMessageId(msgIDPrefix, objectType.nameCamelCase());
    	return dialogSupport.enterUniqueEntityName(editor, objectDescriptor, titleMessageId, true, maximumLength);
    }
    
	/**
	 * Uses the length of the "identifier" property of the implementing class, falling back to 50
	 * when there is no implementation class, no bean info or no such property, or when its length
	 * is not positive (for example a length of 0 gives 50).
	 */
	public static int getMaximumLength(IMasterDataObjectType objectType)
	{
		Class dataDictClass = objectType.getFacadeOfDataDictClass();
		Class dataClass = ObjectFactory.getInstance().getImplementationClass(dataDictClass);
		if (dataClass == null)
		{
			return MAX_NAME_LENGTH_IN_DB;
		}
		ExtendedBeanInfo beanInfo = ExtendedBeanUtility.getExtendedBeanInfo(dataClass);
		if (beanInfo != null)
		{
			ExtendedPropertyDescriptor epd = beanInfo.getExtendedPropertyDescriptor("identifier");
			if (epd != null)
			{
				int len = epd.getLength();
				if (len > 0)
				{
					return len;
				}
			}
		}
		return MAX_NAME_LENGTH_IN_DB;
	}
    
    public IMasterDataHolder getDataHolderForProxy(IMasterDataProxy masterDataProxy, boolean silent)
    {
        return MDTEditorMasterController.getInstance().getDataHolderForProxy(masterDataProxy, silent);
    }

    /**
	 * examine the object to assign for unsaved changes and warn if there are any
	 * @param objectToAssign the data holder of the object to assign
	 * @return true, if a warning appears and handling can be stopped
	 */
	protected boolean hasObjectToAssignUnsavedChanges(IMasterDataHolder objectToAssign)
	{
		// Returns true after the warning dialog is shown, so the caller can stop the assignment.
		if (objectToAssign.hasUnsavedChanges())
		{
			String message = MDTEditorMessages.getMessage("objectToAssignIsChanged_WarnMsg",
					new Object[] { objectToAssign.getIdentifier(), objectToAssign.getLocalizedTypeTerm() });
			SingletonProviderMasterDataEditor.getDialogSupport().warningDialogWithLocalizedMessage(getEditor().getFrame(), message);
			return true;
		}
		return false;
	}
	
	/**
	 * Check, if objectToCheck is an instance of clazz.
	 * If not a MESActionFailedException is thrown with an 
	 * appropriate message. Else return objectToCheck cast
	 * to searched class
	 * 
	 * @param objectToCheck	the object to check as an IMasterDataHolder
	 * @return	the objectToCheck cast to the given clazz
	 * @throws 	MESActionFailedException, if the objectToCheck is not the searched class
	 */
	@SuppressWarnings("unchecked")
	protected <T> T checkClass(IMasterDataHolder objectToCheck, Class clazz)
	{
		if (!clazz.isInstance(objectToCheck))
		{
			throw new MESActionFailedException("The focused object '" + objectToCheck.getIdentifier() + "' is not an equipment class.");
		}
		// T is not checked against clazz; if the caller picks a type that does not match, the
		// ClassCastException surfaces at the caller's assignment instead.
		return (T)objectToCheck;
	}

	/**
	 * Check, if objectToCheck is an instance of clazz.
	 * If not a MESActionFailedException is thrown with an 
	 * appropriate message. Else return objectToCheck cast
	 * to searched class
	 * 
	 * (equivalent to method <code>checkClass(IMasterDataHolder, Class)</code>,
	 * but used for proxies, not master data objects)
	 * 
	 * @param objectToCheck	the object to check as an IMasterDataProxy
	 * @return	the objectToCheck cast to the given clazz
	 * @throws 	MESActionFailedException, if the objectToCheck is not the searched class
	 */
	@SuppressWarnings("unchecked")
	protected <T> T checkClass(IMasterDataProxy objectToCheck, Class clazz)
	{
		if (!clazz.isInstance(objectToCheck))
		{
			throw new MESActionFailedException("The selected object '" + objectToCheck.getIdentifier() + "' is not an equipment class.");
		}
		return (T)objectToCheck;
	}
	
	/**
	 * return the edit view of the main component of a master data object as
	 * instance of the generic parameter of this method.<br>
	 * 
	 * @param focusedObject
	 *            the master data object to get the main component for
	 * @param eqmEditViewClass
	 *            the expected class
	 * @return the main component as instance of the expected class
	 * @throws MESActionFailedException
	 *             if the main component is not an instance of
	 *             eqmEditViewClass
	 */
	@SuppressWarnings("unchecked")
	protected <T extends IMDTEditMasterDataView> T getMainComponent(IMasterDataHolder focusedObject,
			Class eqmEditViewClass)
	{
		IMDTEditMasterDataView view = MDTEditorUtility.getEditViewOfObject(focusedObject);
		if (eqmEditViewClass.isInstance(view))
		{
			// As in checkClass, T must match eqmEditViewClass or the caller fails with
			// ClassCastException.
			return (T) view;
		}
		throw new MESActionFailedException("edit view of " + focusedObject.getObjectType().getName() + "'"
				+ focusedObject + "' not an instance of '" + eqmEditViewClass.getSimpleName() + "'.");
	}
	
	/**
	 * return the <code>IMasterDataObjectType</code> of the currently focused
	 * object, if there is one<br>
	 * 
	 * @return the <code>IMasterDataObjectType</code> or null
	 */
	protected IMasterDataObjectType getObjectTypeOfFocusedObject()
	{
		IMasterDataHolder focusedObject = editor.getFocusedObject();
		if (focusedObject == null)
		{
			return null;
		}
		return focusedObject.getObjectType();
	}
	
	protected IMasterDataHolder createNewObject(IObjectDescriptor objectDescriptor)
	{
		IMasterDataObjectType type = objectDescriptor.getType();
		IMasterDataHolder newObject = type.getDataHandler().createNewObject(objectDescriptor.getIdentifier());
		// The new object is made writable so that it can be edited right away.
		newObject.setReadOnly(false);
		return newObject;
	}
	
	@Override
	public boolean exportObject(Object holder, File actionFile, File logFile)
	{
		// The base class always throws; controllers that support export, import or status change
		// must override these methods.
		throw new UnsupportedOperationException("Method 'exportObject' not yet supported by this controller");
	}

	@Override
	public IMDTDisplayableDialog createImportDialog(JFrame frame)
	{
		throw new UnsupportedOperationException("Method 'createImportDialog' not yet supported by this controller");
	}

	@Override
	public AbstractHelpProvidingStandardDialog createChangeStatusDialog(Frame frame, IStatusControlledMasterDataHolder dataHolder)
	{
		throw new UnsupportedOperationException("Method 'createChangeStatusDialog' not yet supported by this controller");
	}
}
