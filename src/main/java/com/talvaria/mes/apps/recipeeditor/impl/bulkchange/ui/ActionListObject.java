package com.talvaria.mes.apps.recipeeditor.impl.bulkchange.ui;

import com.talvaria.mes.apps.recipeeditor.ifc.bulkchange.service.IBulkChangeExecutionProgressForStructure;
import com.talvaria.mes.apps.recipeeditor.ifc.frame.dialog.SFCEditorMessages;
import com.talvaria.mes.apps.recipeeditor.impl.frame.action.SFCEditorResources;
import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.commons.base.ifc.utility.ObjectUtilsEx;
import com.talvaria.mes.services.s88.ifc.bulkchange.BulkChangeExecutionError;
import com.talvaria.mes.services.s88.ifc.bulkchange.BulkChangeExecutionProgressForTarget;
import com.talvaria.mes.services.s88.ifc.bulkchange.IMESBulkChangeTarget;
import com.talvaria.mes.services.s88.ifc.bulkchange.IS88StructureHeader;
import com.talvaria.mes.services.s88.ifc.bulkchange.ReplacementStatus;

import javax.swing.ImageIcon;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Data object for a single row in the action list.
 * 
 */
public class ActionListObject
{
    /** Logger */
    private static final Log LOGGER = LogFactory.getLog(ActionListObject.class);

    /** Old version of the target */
    private IS88StructureHeader oldHeaderOfTarget;
    /** In case of an instance the updated header belonging to the old or changed masterrecipe*/
    private IS88StructureHeader updatedHeaderOfOriginalTarget;
    /** Localized type name of the objects in the row */
    private String localizedObjectType;
    /** Status of the replacement */
    private ReplacementStatus replacementStatus;
    /** Progress information - message and value */
    private BulkChangeExecutionProgressForTarget bcrExecutionProgress = null;
    /** New version of the object */
    private IS88StructureHeader newHeaderOfTarget;
    /** Icon indicating replacement progress */
    private ImageIcon statusIcon;
    /** Message id if there was an error or warning */
    private String executionErrorMsgID;
    /** Error/Warning from simulation */
    private BulkChangeExecutionError executionError;

    /** Icon to use for successful replacement */
    private static final ImageIcon BULK_CHANGE_RESULT_OK_ICON = SFCEditorResources.getImage("BulkChangeResultOK_Icon");
    /** Icon to use for failed replacement */
    private static final ImageIcon BULK_CHANGE_RESULT_ERROR_ICON = SFCEditorResources.getImage("BulkChangeResultError_Icon");
    /** Icon to use for warning from simulation */
    private static final ImageIcon BULK_CHANGE_RESULT_WARNING_ICON = SFCEditorResources
            .getImage("BulkChangeResultWarning_Icon");
    /** Icon to use for canceled replacement */
    private static final ImageIcon BULK_CHANGE_RESULT_CANCELED_ICON = SFCEditorResources
            .getImage("BulkChangeResultCanceled_Icon");

    /** icon size */
    static final int ICON_SIZE = BULK_CHANGE_RESULT_OK_ICON.getIconWidth(); /* identical for all these icons */

    /** Text Id for the status and version info */
    private static final String STATUSANDVERSION_INFO_MESSAGE_ID = "BulkChange_ActionList_StatusAndVersion_Label";
    /** Text Id for the status and version info if predecessor and successor are both present*/
    private static final String STATUSANDVERSION_PREDECESSORANDSUCCESSOR_MESSAGE_ID = "BulkChange_ActionList_StatusAndVersion_OldAndUpdated_Label";
    /** Name of bean property that returns the icon */
    public static final String PROPERTY_NAME_STATUSOFREPLACEMENTICON = "statusOfReplacementIcon";
    /** Name of bean property that returns the localized progress information */
    public static final String PROPERTY_NAME_LOCALIZED_PROGRESSINFORMATION = "localizedProgressInformation";
    /** Name of bean property that returns the progress information for the replacement of a usage */
    public static final String PROPERTY_NAME_PROGRESSINFORMATION = "executionProgress";

    /** Name of the bean property for the localized error message for failed and warning targets */
    public static final String PROPERTY_NAME_LOCALIZEDERRORMSG = "localizedExecutionErrorMsg";
    /** Name of the title property */
    public static final String PROPERTY_NAME_IDENTIFIER = "identifier";

    /**
     * @param structureHeaderOfTarget
     *            the header of the object the action list object is related to.
     */
    public ActionListObject(final IS88StructureHeader structureHeaderOfTarget)
    {
        // The old header is the row's identity for equals and hashCode. The object type is derived
        // from it only here; setStructureHeader and copyValuesFromTarget never recompute it.
        oldHeaderOfTarget = structureHeaderOfTarget;

        localizedObjectType = UsageListUsingObject.determineLocalizedObjectType(oldHeaderOfTarget);
    }

    /**
     * @return the old version of the object
     */
    public IS88StructureHeader getStructureHeader()
    {
        return oldHeaderOfTarget;
    }

    /**
     * @param structureHeader
     *            the structureHeader
     */
    public void setStructureHeader(final IS88StructureHeader structureHeader)
    {
        // Replacing the header changes equals and hashCode, so remove the row from any hash-based
        // collection before calling this and add it back afterwards.
        oldHeaderOfTarget = structureHeader;
    }

    /**
     * returns information for the progress of the replacement
     * 
     * @return the bcrExecutionProgress
     */
    public BulkChangeExecutionProgressForTarget getExecutionProgress()
    {
        return bcrExecutionProgress;
    }

    /**
     * sets information for the progress of the replacement
     * 
     * @param executionProgress
     *            the bcrExecutionProgress to set
     */
    public void setExecutionProgress(final BulkChangeExecutionProgressForTarget executionProgress)
    {
        bcrExecutionProgress = executionProgress;
    }

    /**
     * returns the status of the replacement
     * 
     * @return the replacement status
     */
    public ReplacementStatus getStatusOfReplacement()
    {
        return replacementStatus;
    }

    /**
     * sets the status of the replacement
     * 
     * @param theReplacementStatus
     *            the replacement status
     */
    public void setStatusOfReplacement(final ReplacementStatus theReplacementStatus)
    {
        replacementStatus = theReplacementStatus;
    }

    /**
     * returns the ImageIcon for the current status of the replacement
     * 
     * @return image icon, might be <code>null</code>
     */
    public ImageIcon getStatusOfReplacementIcon()
    {
        // A custom icon from setStatusOfReplacementIcon takes precedence over the status icon and
        // is always described as in progress. A status other than IN_PROGRESS only logs a warning
        // and does not change the result.
        ImageIcon icon = null;
        String description = null;
        if (statusIcon != null)
        {
            icon = statusIcon;
            description = ReplacementStatus.IN_PROGRESS.getLocalizedText();
            if (replacementStatus != ReplacementStatus.IN_PROGRESS)
            {
                LOGGER.warn("Custom (in inifinite progress) icon set although status is not " + ReplacementStatus.IN_PROGRESS + " but " + replacementStatus);
            }
        }
        else if (replacementStatus != null)
        {
            // This is null for TO_BE_DONE, and the description then stays null.
            icon = getStatusOfReplacementIcon(replacementStatus, bcrExecutionProgress);
            if (icon != null)
            {
                description = getStatusOfReplacementDescription(replacementStatus, bcrExecutionProgress);
            }
        }
        if (icon != null)
        {
            // The standard icons are shared static instances, so this overwrites the description
            // for every row that shows the same icon. It is set again on each call.
            icon.setDescription(description);
        }
        return icon;

    }

    /**
     * Returns the standard icons that indicates the given status and progress of the replacement.
     * 
     * @param replacementStatus
     *            the status of the replacement, may be <code>null</code>
     * @param executionProgress
     *            information on the progress of the replacement, may be <code>null</code>
     * @return the icon for the status or <code>null</code> if there is none
     */
    public static ImageIcon getStatusOfReplacementIcon(final ReplacementStatus replacementStatus, final BulkChangeExecutionProgressForTarget executionProgress)
    {
        ImageIcon icon = null;
        if (replacementStatus != null)
        {
            switch (replacementStatus)
            {
            case FAILED:
                icon = BULK_CHANGE_RESULT_ERROR_ICON;
                break;
            case SUCCESSFUL:
                icon = BULK_CHANGE_RESULT_OK_ICON;
                break;
            case WARNING:
                icon = BULK_CHANGE_RESULT_WARNING_ICON;
                break;
            case CANCELED:
                icon = BULK_CHANGE_RESULT_CANCELED_ICON;
                break;
            case IN_PROGRESS:
                // A row still IN_PROGRESS is shown by its outcome: DONE progress counts as
                // success.
                if (executionProgress != null && BulkChangeExecutionProgressForTarget.DONE.equals(executionProgress))
                {
                    icon = BULK_CHANGE_RESULT_OK_ICON;
                }
                else
                {// if status is "in progress" and the progress is not done the replacement has been aborted
                    icon = BULK_CHANGE_RESULT_ERROR_ICON;
                }
                break;
            case TO_BE_DONE:
                // no icon
                break;
            default:
                // Every ReplacementStatus constant must be listed here and in
                // getStatusOfReplacementDescription, or rendering the row throws.
                throw new MESRuntimeException("Icon for replacement status " + replacementStatus + " not handled!");
            }
        }
        return icon;
    }

    /**
     * Returns the description that is to be set for 'accessible description' of the icon that indicates the given status and progress of the replacement.
     * @param replacementStatus status of the replacement, may be <code>null</code>
     * @param executionProgress information on the progress of the replacement, may be <code>null</code>
     * 
     * @return status of replacement
     */
    public static String getStatusOfReplacementDescription(final ReplacementStatus replacementStatus, final BulkChangeExecutionProgressForTarget executionProgress)
    {
        // This starts empty rather than null, so a null status and TO_BE_DONE both give "".
        String description = "";

        if (replacementStatus != null)
        {
            switch (replacementStatus)
            {
            case FAILED: // NOPMD fall through intended
            case SUCCESSFUL:
            case WARNING:
            case CANCELED:
                description = replacementStatus.getLocalizedText();
                break;
            case IN_PROGRESS:
                if (executionProgress != null && BulkChangeExecutionProgressForTarget.DONE.equals(executionProgress))
                {
                    description = ReplacementStatus.SUCCESSFUL.getLocalizedText();
                }
                else
                {// if status is "in progress" and the progress is not done the replacement has been aborted
                    // "Aborted" has no ReplacementStatus constant; its text is looked up by name.
                    description = ReplacementStatus.getLocalizedText("Aborted");
                }
                break;
            case TO_BE_DONE:
                // no icon
                break;
            default:
                throw new MESRuntimeException("Description for replacement status " + replacementStatus + " not handled!");
            }
        }
        return description;
    }

    /**
     * sets the Icon to be used for the status of the replacement
     * 
     * @param theStatusIcon
     *            the statusIcon to set
     */
    public void setStatusOfReplacementIcon(final ImageIcon theStatusIcon)
    {
        // This overrides the status-derived icon until it is set back to null, which
        // copyValuesFromTarget does.
        statusIcon = theStatusIcon;
    }

    /**
     * returns the localized, human readable description of the replacement status.
     *
     * @return description of status
     */
    public String getLocalizedProgressInformation()
    {
        if (bcrExecutionProgress != null)
        {
            return bcrExecutionProgress.getLocalizedText();
        }
        return "";
    }

    /**
     * returns the message id if there was an error or warning on start replacement
     * 
     * @return the message id or <code>null</code>
     */
    public String getExecutionErrorMsgID()
    {
        return executionErrorMsgID;
    }

    /**
     * get error/warning message
     * 
     * @return the error message or <code>null</code>
     */
    public String getLocalizedExecutionErrorMsg()
    {
        // The message is looked up on every call and is not cached.
        return executionErrorMsgID != null ? SFCEditorMessages.getMessage(executionErrorMsgID) : null;
    }

    /**
     * set error/warning from simulation. It updates the message-id!
     * 
     * @param theError
     *            the error to set
     */
    public void setExecutionError(final BulkChangeExecutionError theError)
    {
        // The message id always follows the error. A null error clears it, so
        // getLocalizedExecutionErrorMsg then returns null.
        executionError = theError;
        if (executionError != null)
        {
            executionErrorMsgID = theError.getMessageId();
        }
        else
        {
            // remove message id accordingly
            executionErrorMsgID = null;
        }
    }

    /**
     * get error/warning from simulation
     * 
     * @return the error.
     */
    public BulkChangeExecutionError getExecutionError()
    {
        return executionError;
    }

    /**
     * returns a localized object type for the current object that can be used for
     * presentation to the user.
     * 
     * @return the localized type of the object
     */
    public String getObjectType()
    {
        return localizedObjectType;
    }

    /**
     * @see com.talvaria.mes.services.s88.ifc.bulkchange.IS88StructureHeader#getName()
     * @return the name of the old version of the object
     */
    public String getIdentifier()
    {
        // Unlike hashCode and equals, these getters dereference the old header and fail if it is
        // null.
        return oldHeaderOfTarget.getName();
    }

    /**
     * @return old version
     */
    public String getOldVersion()
    {
        return oldHeaderOfTarget.getVersion();
    }

    /**
     * @return old status
     */
    public String getLocalizedOldStatus()
    {
        return oldHeaderOfTarget.getLocalizedStatus();
    }

    /**
     * @return old verison. Returns <code>Null</code> if mastrecipe is not arrived yet.
     */
    public String getUpdatedOldVersion()
    {
        // The updated header is set only by copyValuesFromTarget or updateProgress and is null
        // before either runs.
        return updatedHeaderOfOriginalTarget != null ? updatedHeaderOfOriginalTarget.getVersion() : null;
    }

    /**
     * @return status as localized string. Returns <code>Null</code> if mastrecipe is not arrived yet.
     */
    public String getLocalizedUpdatedOldStatus()
    {
        return updatedHeaderOfOriginalTarget != null ? updatedHeaderOfOriginalTarget.getLocalizedStatus() : null;
    }

    /**
     * Creates a string for old and updated version and status. Should only be used, when the target is an ISA95Instance, because the predecessor and successor
     * can differ from version.
     * 
     * @return a string containing old and predecessor version, if no new version exist
     */
    public String getOldAndUpdatedVersionAndLocalizedStatus()
    {
        // A missing version or status becomes an empty string, so the message never shows "null".
        final String oldVersion = getOldVersion() != null ? getOldVersion() : "";
        final String oldStatus = getLocalizedOldStatus() != null ? getLocalizedOldStatus() : "";
        final String oldVersionStatusMsString = SFCEditorResources.getInstance().getLocalizedMessage(STATUSANDVERSION_INFO_MESSAGE_ID, new Object[] { oldVersion, oldStatus });

        // checks fpr updated version
        if (getUpdatedOldVersion() != null)
        {
            final String updatedVersion = getUpdatedOldVersion() != null ? getUpdatedOldVersion() : "";
            final String updatedStatus = getLocalizedUpdatedOldStatus() != null ? getLocalizedUpdatedOldStatus() : "";
            final String updatedVersionStatusMsString = SFCEditorResources.getInstance().getLocalizedMessage(STATUSANDVERSION_INFO_MESSAGE_ID, new Object[] { updatedVersion, updatedStatus });

            // both are the same
            if (oldVersionStatusMsString != null && oldVersionStatusMsString.equals(updatedVersionStatusMsString))
            {
                // If old and updated render to the same text, for example when neither version nor
                // status changed, one pair is shown instead of two identical ones.
                return oldVersionStatusMsString;
            }

            // The combined message gets the two already formatted strings, old first.
            return SFCEditorResources.getInstance().getLocalizedMessage(STATUSANDVERSION_PREDECESSORANDSUCCESSOR_MESSAGE_ID,
                    new Object[] { oldVersionStatusMsString, updatedVersionStatusMsString });

        }

        return oldVersionStatusMsString;
    }

    /**
     * @return new version
     */
    public String getNewVersion()
    {
        return newHeaderOfTarget != null ? newHeaderOfTarget.getVersion() : null;
    }

    /**
     * @return new status
     */
    public String getNewStatus()
    {
        return newHeaderOfTarget != null ? newHeaderOfTarget.getStatus() : null;
    }

    /**
     * @return new loclized status
     */
    public String getLocalizedNewStatus()
    {
        return newHeaderOfTarget != null ? newHeaderOfTarget.getLocalizedStatus() : null;
    }

    /**
     * @return a string containing new version and status, otherwise <code>null</code> or empty sttring if empty.
     */
    public String getNewVersionAndLocalizedStatus()
    {
        // This returns "" rather than null when there is no new header or it has no version, so
        // the cell stays blank.
        String newVersionStatusMsString = "";
        if (getNewVersion() != null)
        {
            final String newVersion = getNewVersion() != null ? getNewVersion() : "";
            final String newStatus = getLocalizedNewStatus() != null ? getLocalizedNewStatus() : "";

            newVersionStatusMsString = SFCEditorResources.getInstance().getLocalizedMessage(STATUSANDVERSION_INFO_MESSAGE_ID, new Object[] { newVersion, newStatus });
        }
        return newVersionStatusMsString;
    }

    /**
     * Copies all relevant values from the target object for the bulk change into the action list object.
     * 
     * @param target
     *            the {@link IMESBulkChangeTarget} to copy information from
     */
    public void copyValuesFromTarget(final IMESBulkChangeTarget target)
    {
        // This replaces the identity header, so equals and hashCode change. The localized object
        // type keeps its value from construction.
        setStructureHeader(target.getOldHeaderOfOriginalStructure());
        updatedHeaderOfOriginalTarget =  target.getUpdatedHeaderOfOriginalStructure();
        setExecutionProgress(target.getProgressOfExecution());
        setStatusOfReplacement(target.getReplacementStatus());

        // reset the icon value in order to show the one of the status for the replacement. The value could have been changed by a progress event
        setStatusOfReplacementIcon(null);

        newHeaderOfTarget = target.getHeaderOfNewStructure();
        // A null error here also clears any message id left by an earlier simulation.
        setExecutionError(target.getError());

    }

    /**
     * updates the passed object with the progress on the replacement.
     * 
     * @param progressOfTargetHeader
     *            the progress information. Must not be <code>null</code>
     */
    public void updateProgress(final IBulkChangeExecutionProgressForStructure progressOfTargetHeader)
    {
        // A progress event always forces IN_PROGRESS, even on a row that had finished. The final
        // status comes only from copyValuesFromTarget. The argument must not be null, and the
        // error and custom icon are left unchanged.
        final BulkChangeExecutionProgressForTarget progressInformation = progressOfTargetHeader.getProgressInformation();
        setStatusOfReplacement(ReplacementStatus.IN_PROGRESS);
        setExecutionProgress(progressInformation);
        newHeaderOfTarget = progressOfTargetHeader.getNewVersionOfS88StructureBeingProcessed();
        updatedHeaderOfOriginalTarget =  progressOfTargetHeader.getUpdatedHeaderOfS88StructureBeingProcessed();

    }

    @Override
    public int hashCode()
    {
        final int prime = 31;
        int result = 1;
        // Only the old header counts, so two rows for the same header are equal whatever their
        // progress. ActionListTableModel.getObject(ActionListObject) relies on this.
        result = prime * result + ((oldHeaderOfTarget == null) ? 0 : oldHeaderOfTarget.hashCode());
        return result;
    }

    @Override
    public boolean equals(final Object obj)
    {
        if (this == obj)
        {
            return true;
        }
        // getClass rather than instanceof, so an instance of a subclass is never equal to an
        // instance of this class.
        if (obj == null || getClass() != obj.getClass())
        {
            return false;
        }
        final ActionListObject other = (ActionListObject) obj;
        return ObjectUtilsEx.areEqual(oldHeaderOfTarget, other.oldHeaderOfTarget);
    }

    @Override
    public String toString()
    {
        return this.getClass().getSimpleName() + ": " + this.getStructureHeader() + " / " + this.getNewVersion() + " / " + this.getNewStatus();
    }

}
