/*
 * Names the entries of a workflow record export container and builds each entry's relative path in
 * the same way as the batch record container. File constants fill a localized pattern from the
 * srv_archivepurge.archive pack with the caller's identifiers and add their own extension through
 * MESFileUtils.getFileNameString. The labels folder name is resolved once at class initialization
 * and prefixes the three label documents. Only the log, record and report names use
 * workflow-specific keys; the labels folder, sublot label and B2MML keys are the batch record
 * container's keys, so those names come out the same for both containers.
 */
package com.talvaria.mes.services.archivepurge.impl.archive.info;

import com.talvaria.mes.commons.base.ifc.i18n.I18nMessageUtility;
import com.talvaria.mes.commons.base.ifc.utility.MESFileUtils;
import com.talvaria.mes.services.archivepurge.ifc.archive.info.IRecordContainerItem;
import com.talvaria.mes.services.batchreport.ifc.MESTempFileUtil;

import org.apache.commons.lang3.StringUtils;

public enum WorkflowRecordContainerItem implements IRecordContainerItem {
    /**
     * Log file of all export actions.
     */
    LOG_FILE{
        // The identifiers are passed through as message parameters in order and must match the
        // placeholders of the localized log file pattern.
        public String getRelativePath(String...identifiers) {
            return MESFileUtils.getFileNameString(I18nMessageUtility.getLocalizedMessage("srv_archivepurge.archive",
                    WORKFLOW_RECORD_CONTAINER_LOG_FILE_NAME_MSG_ID, (Object[])identifiers), this.getFileExtension());
        }
        // Shares the .xml extension with WORKFLOW_RECORD_XML; only the message keys keep the two
        // names apart.
        public String getFileExtension() { return ".xml"; }
    },
    /**
     * Workflow report PDF file.
     */
    WORKFLOW_RECORD_PDF {
        // Same lookup as LOG_FILE, but with the workflow report key and a .pdf extension.
        public String getRelativePath(String...identifiers) {
            return MESFileUtils.getFileNameString(I18nMessageUtility.getLocalizedMessage("srv_archivepurge.archive",
                    WORKFLOW_RECORD_CONTAINER_WORKFLOW_REPORT_FILE_NAME_MSG_ID, (Object[])identifiers), this.getFileExtension());
        }
        public String getFileExtension() { return ".pdf"; }
    },
    /**
     * Workflow record XML file.
     */
    WORKFLOW_RECORD_XML {
        public String getRelativePath(String...identifiers) {
            return MESFileUtils.getFileNameString(I18nMessageUtility.getLocalizedMessage("srv_archivepurge.archive",
                    WORKFLOW_RECORD_CONTAINER_WORKFLOW_RECORD_FILE_NAME_MSG_ID, (Object[])identifiers), this.getFileExtension());
        }
        public String getFileExtension() { return ".xml"; }
    },
    /**
     * Labels folder.
     */
    LABELS_FOLDER {
        // The only other constant that overrides the default false is B2MML_FOLDER.
        public boolean isFolder() { return true; }
        // Ignores any identifiers and returns the cached folder name unchanged.
        public String getRelativePath(String...identifiers) {
            return WORKFLOW_RECORD_CONTAINER_LABELS_FOLDER_NAME;
        }
        // Folders have no extension.
        public String getFileExtension() { return StringUtils.EMPTY; }
    },
    /**
     * Sublot Label PDF document
     */
    SUBLOT_LABEL_PDF {
        public String getRelativePath(String... identifiers) {
            // Built like a top-level file name; the folder prefix is added afterwards.
            final String fileName = MESFileUtils.getFileNameString(I18nMessageUtility.getLocalizedMessage("srv_archivepurge.archive",
                    WORKFLOW_RECORD_CONTAINER_SUBLOT_LABEL_FILE_NAME_MSG_ID, (Object[])identifiers), this.getFileExtension());
            // For a folder name of Labels and a file name of Label_3.pdf, the path is Labels, then
            // FILE_SEPARATOR, then Label_3.pdf.
            return LABELS_FOLDER.getRelativePath() + MESTempFileUtil.FILE_SEPARATOR + fileName;
        }
        public String getFileExtension() { return ".pdf"; }
    },
    /**
     * Sublot Label Reprint History PDF document
     */
    SUBLOT_LABEL_REPRINT_HISTORY_PDF {
        public String getRelativePath(String... identifiers) {
            // Shares its message key with SUBLOT_LABEL_REPRINT_HISTORY_XML, so with the same
            // identifiers the two paths differ only by extension.
            final String fileName = MESFileUtils.getFileNameString(I18nMessageUtility.getLocalizedMessage("srv_archivepurge.archive",
                    WORKFLOW_RECORD_CONTAINER_SUBLOT_LABEL_REPRINT_HISTORY_FILE_NAME_MSG_ID, (Object[])identifiers), this.getFileExtension());
            return LABELS_FOLDER.getRelativePath() + MESTempFileUtil.FILE_SEPARATOR + fileName;
        }
        public String getFileExtension() { return ".pdf"; }
    },
    /**
     * Sublot Label Reprint History XML document
     */
    SUBLOT_LABEL_REPRINT_HISTORY_XML {
        public String getRelativePath(String... identifiers) {
            final String fileName = MESFileUtils.getFileNameString(I18nMessageUtility.getLocalizedMessage("srv_archivepurge.archive",
                    WORKFLOW_RECORD_CONTAINER_SUBLOT_LABEL_REPRINT_HISTORY_FILE_NAME_MSG_ID, (Object[])identifiers), this.getFileExtension());
            return LABELS_FOLDER.getRelativePath() + MESTempFileUtil.FILE_SEPARATOR + fileName;
        }
        public String getFileExtension() { return ".xml"; }
    },
    /**
     * B2MML folder.
     */
    B2MML_FOLDER {
        // Looked up on every call with the identifiers, not cached. Because it skips
        // getFileNameString and the labels prefix, the result has no extension and sits at the
        // container root.
        public String getRelativePath(String... identifiers) {
            return I18nMessageUtility.getLocalizedMessage("srv_archivepurge.archive",
                    WORKFLOW_RECORD_CONTAINER_B2MML_FOLDER_NAME_MSG_ID, (Object[])identifiers);
        }
        public boolean isFolder() {
            return true;
        }
        public String getFileExtension() { return StringUtils.EMPTY; }
    };


    /**
     * The first four keys are the batch record container's keys, so labels and B2MML naming
     * follows the batch record patterns.
     */
    private static final String WORKFLOW_RECORD_CONTAINER_B2MML_FOLDER_NAME_MSG_ID = "BatchRecordContainer_B2MMLFolderName";
    private static final String WORKFLOW_RECORD_CONTAINER_SUBLOT_LABEL_REPRINT_HISTORY_FILE_NAME_MSG_ID = "BatchRecordContainer_SublotLabelReprintHistoryFileName";
    private static final String WORKFLOW_RECORD_CONTAINER_SUBLOT_LABEL_FILE_NAME_MSG_ID = "BatchRecordContainer_SublotLabelFileName";
    private static final String WORKFLOW_RECORD_CONTAINER_LABELS_FOLDER_NAME_MSG_ID = "BatchRecordContainer_LabelsFolderName";
    private static final String WORKFLOW_RECORD_CONTAINER_WORKFLOW_RECORD_FILE_NAME_MSG_ID = "WorkflowRecordContainer_WorkflowRecordFileName";
    private static final String WORKFLOW_RECORD_CONTAINER_WORKFLOW_REPORT_FILE_NAME_MSG_ID = "WorkflowRecordContainer_WorkflowReportFileName";
    private static final String WORKFLOW_RECORD_CONTAINER_LOG_FILE_NAME_MSG_ID = "WorkflowRecordContainer_LogFileName";
    
    /**
     * Resolved once without parameters during class initialization, after the constants are built;
     * LABELS_FOLDER and the label items read it only when called.
     */
    private static final String WORKFLOW_RECORD_CONTAINER_LABELS_FOLDER_NAME = I18nMessageUtility.getLocalizedMessage(
            "srv_archivepurge.archive", WORKFLOW_RECORD_CONTAINER_LABELS_FOLDER_NAME_MSG_ID);

    /**
     * Progress message IDs for other code; the constants in this enum do not use them.
     */
    public static final String EXPORT_XSD_STARTED_MSG_ID = "ExportXSDs_Started";
    public static final String EXPORT_XSD_FINISHED_MSG_ID = "ExportXSDs_Finished";
    public static final String EXPORT_WORKFLOW_RECORD_MSG_PREFIX = "ExportWorkflowRecord";
    public static final String EXPORT_WORKFLOW_REPORT_MSG_PREFIX = "ExportWorkflowReport";
    public static final String EXPORT_STARTED_MSG_SUFFIX = "_Started";
    public static final String EXPORT_FINISHED_MSG_SUFFIX = "_Finished";
    public static final String EXPORT_RECORD_EVENT_STARTED_MSG_ID = "ExportRecordEvent_Started";
    public static final String EXPORT_RECORD_EVENT_FINISHED_MSG_ID = "ExportRecordEvent_Finished";

    /**
     * Default for all file constants; LABELS_FOLDER and B2MML_FOLDER return true instead.
     */
    public boolean isFolder() { return false; }
}
