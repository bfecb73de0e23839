package com.talvaria.mes.apps.masterdata.ifc.frame.dialog;

import com.datasweep.compatibility.client.AccessPrivilege;
import com.datasweep.compatibility.client.DatasweepException;
import com.talvaria.mes.apps.masterdata.ifc.data.IMasterDataHolder;
import com.talvaria.mes.apps.masterdata.ifc.data.IObjectDescriptor;
import com.talvaria.mes.apps.masterdata.ifc.data.IStatusControlledMasterDataHolder;
import com.talvaria.mes.clientfw.docking.ifc.dialog.IMESEditorDialogs;
import com.talvaria.mes.clientfw.docking.ifc.editor.MESAbstractEditorInstance;
import com.talvaria.mes.commons.base.ifc.validation.IValidationMessage;
import com.talvaria.mes.commons.deviation.ifc.IESignatureExecutor;

import java.awt.Frame;
import java.util.List;

import javax.swing.JFrame;

/**
 * Holds methods returning new editor specific dialogs.
 * 
 * @see SingletonProviderMasterDataEditor#getDialogSupport()
 */

public interface IMDTEditorDialogs extends IMESEditorDialogs {

    /**
     * Displays a validation dialog.<br>
     * 
     * @param owningFrame
     *            the owning frame
     * @param errorMessage
     *            the main message if the messages contain an error
     * @param confirmationMessage
     *            the main message if the messages are at most warnings, which the user may confirm
     * @param messages
     *            additional message to be displayed in the body
     * @return <code>true</code> if the user pressed on button labeled "OK", <code>false</code> otherwise
     */
    boolean validationDialog(Frame owningFrame, String errorMessage, String confirmationMessage, List<IValidationMessage> messages);

    /**
     * Displays the change status dialog<br>
     * 
     * @param owningFrame
     *            the "owner" of this dialog
     * @param dataHolder
     *            the object whose status it refers to
     * @return <code>true</code> when status changed
     */
    boolean changeStatusDialog(Frame owningFrame, IStatusControlledMasterDataHolder dataHolder);

    /**
     * Displays a prompt for the identifier of a new master data object.<br>
     * The user is prompted to enter a unique identifier for the new object, but may also cancel the operation.
     * 
     * @param tabHandle
     *            the editor tab
     * @param objectDescriptor
     *            the utility class holding the data
     * @param titleKey
     *            the message key of the dialog title
     * @param forceCheck
     *            if <code>true</code>, the identifier is also checked when it was not changed
     * @param maxLen
     *            the maximum length for the new identifier
     * @return the object holder, <code>null</code> on cancel
     */
    IObjectDescriptor enterUniqueEntityName(MESAbstractEditorInstance tabHandle, IObjectDescriptor objectDescriptor,
            String titleKey, boolean forceCheck, int maxLen);

    /**
     * Handles the given {@link DatasweepException} for the given editor tab and data holder.
     *
     * @param tabHandle
     *            the tab handle
     * @param dataHolder
     *            the data holder
     * @param exc
     *            the exception
     */
    public void handleDatasweepException(MESAbstractEditorInstance tabHandle, IMasterDataHolder dataHolder,
            DatasweepException exc);

    /**
     * Called to obtain a signature
     *
     * @param privilege
     *            the privilege
     * @param ownerInfrastructure
     *            the owner window
     * @return the executer that was used for signing, or null if signing failed and operation should be aborted
     */
    IESignatureExecutor requestSignature(final AccessPrivilege privilege, final JFrame ownerInfrastructure);
}
