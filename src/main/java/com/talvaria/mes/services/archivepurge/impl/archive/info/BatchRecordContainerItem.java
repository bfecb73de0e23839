/*
 * Names the entries of a batch record export container and builds each entry's path relative to
 * the container root. Each file constant looks up a localized name pattern in the
 * srv_archivepurge.archive pack, fills it with the caller's identifiers, and passes the result to
 * MESFileUtils.getFileNameString along with its own extension. The three label documents sit
 * inside the labels folder. That folder's name is resolved once, when the enum is initialized, and
 * reused on every call. Only the two folder constants report isFolder true and an empty extension.
 */
package com.talvaria.mes.services.archivepurge.impl.archive.info;

import com.talvaria.mes.commons.base.ifc.i18n.I18nMessageUtility;
import com.talvaria.mes.commons.base.ifc.utility.MESFileUtils;
import com.talvaria.mes.services.archivepurge.ifc.archive.info.IRecordContainerItem;
import com.talvaria.mes.services.batchreport.ifc.MESTempFileUtil;

import org.apache.commons.lang3.StringUtils;

public enum BatchRecordContainerItem implements IRecordContainerItem {
    /**
     * Log file of all export actions.
     */
    LOG_FILE{
        // The identifiers become the message parameters in the order given, so they must line up
        // with the placeholders in the localized pattern. The cast passes the String array as the
        // parameter array.
        public String getRelativePath(String...identifiers) {
            return MESFileUtils.getFileNameString(I18nMessageUtility.getLocalizedMessage("srv_archivepurge.archive",
                    BATCH_RECORD_CONTAINER_LOG_FILE_NAME_MSG_ID, (Object[])identifiers), this.getFileExtension());
        }
        // Shares the .xml extension with BATCH_RECORD_XML, so the two names differ only through
        // their message patterns.
        public String getFileExtension() { return ".xml"; }
    },
    /**
     * Batch report PDF file.
     */
    BATCH_RECORD_PDF {
        public String getRelativePath(String...identifiers) {
            return MESFileUtils.getFileNameString(I18nMessageUtility.getLocalizedMessage("srv_archivepurge.archive",
                    BATCH_RECORD_CONTAINER_BATCH_REPORT_FILE_NAME_MSG_ID, (Object[])identifiers), this.getFileExtension());
        }
        public String getFileExtension() { return ".pdf"; }
    },
    /**
     * Batch record XML file.
     */
    BATCH_RECORD_XML {
        public String getRelativePath(String...identifiers) {
            return MESFileUtils.getFileNameString(I18nMessageUtility.getLocalizedMessage("srv_archivepurge.archive",
                    BATCH_RECORD_CONTAINER_BATCH_RECORD_FILE_NAME_MSG_ID, (Object[])identifiers), this.getFileExtension());
        }
        public String getFileExtension() { return ".xml"; }
    },
    /**
     * Labels folder.
     */
    LABELS_FOLDER {
        // Overrides the enum-wide default of false declared at the end of the type.
        public boolean isFolder() { return true; }
        // The identifiers are ignored. The name comes from the field cached at class
        // initialization, so every call returns the same string.
        public String getRelativePath(String...identifiers) {
            return BATCH_RECORD_CONTAINER_LABELS_FOLDER_NAME;
        }
        // Folders carry no extension.
        public String getFileExtension() { return StringUtils.EMPTY; }
    },
    /**
     * Sublot Label PDF document
     */
    SUBLOT_LABEL_PDF {
        public String getRelativePath(String... identifiers) {
            // The file name is built exactly like a top-level file's name and only then prefixed
            // with the folder.
            final String fileName = MESFileUtils.getFileNameString(I18nMessageUtility.getLocalizedMessage("srv_archivepurge.archive",
                    BATCH_RECORD_CONTAINER_SUBLOT_LABEL_FILE_NAME_MSG_ID, (Object[])identifiers), this.getFileExtension());
            // The folder lookup takes no identifiers. If the folder name resolves to Labels and
            // the file name to Label_7.pdf, the result is Labels, then FILE_SEPARATOR, then
            // Label_7.pdf.
            return LABELS_FOLDER.getRelativePath() + MESTempFileUtil.FILE_SEPARATOR + fileName;
        }
        public String getFileExtension() { return ".pdf"; }
    },
    /**
     * Sublot Label Reprint History PDF document
     */
    SUBLOT_LABEL_REPRINT_HISTORY_PDF {
        public String getRelativePath(String... identifiers) {
            // Uses the same message key as SUBLOT_LABEL_REPRINT_HISTORY_XML, so for equal
            // identifiers the PDF and XML paths differ only in extension.
            final String fileName = MESFileUtils.getFileNameString(I18nMessageUtility.getLocalizedMessage("srv_archivepurge.archive",
                    BATCH_RECORD_CONTAINER_SUBLOT_LABEL_REPRINT_HISTORY_FILE_NAME_MSG_ID, (Object[])identifiers), this.getFileExtension());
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
                    BATCH_RECORD_CONTAINER_SUBLOT_LABEL_REPRINT_HISTORY_FILE_NAME_MSG_ID, (Object[])identifiers), this.getFileExtension());
            return LABELS_FOLDER.getRelativePath() + MESTempFileUtil.FILE_SEPARATOR + fileName;
        }
        public String getFileExtension() { return ".xml"; }
    },
    /**
     * B2MML folder.
     */
    B2MML_FOLDER {
        // Unlike LABELS_FOLDER, this name is looked up on every call with the identifiers as
        // parameters. It does not go through getFileNameString, so no extension is appended, and
        // it is not nested under another folder.
        public String getRelativePath(String... identifiers) {
            return I18nMessageUtility.getLocalizedMessage("srv_archivepurge.archive",
                    BATCH_RECORD_CONTAINER_B2MML_FOLDER_NAME_MSG_ID, (Object[])identifiers);
        }
        public boolean isFolder() {
            return true;
        }
        public String getFileExtension() { return StringUtils.EMPTY; }
    };


    /**
     * Keys looked up in the srv_archivepurge.archive message pack by the constants above.
     */
    private static final String BATCH_RECORD_CONTAINER_B2MML_FOLDER_NAME_MSG_ID = "BatchRecordContainer_B2MMLFolderName";
    private static final String BATCH_RECORD_CONTAINER_SUBLOT_LABEL_REPRINT_HISTORY_FILE_NAME_MSG_ID = "BatchRecordContainer_SublotLabelReprintHistoryFileName";
    private static final String BATCH_RECORD_CONTAINER_SUBLOT_LABEL_FILE_NAME_MSG_ID = "BatchRecordContainer_SublotLabelFileName";
    private static final String BATCH_RECORD_CONTAINER_LABELS_FOLDER_NAME_MSG_ID = "BatchRecordContainer_LabelsFolderName";
    private static final String BATCH_RECORD_CONTAINER_BATCH_RECORD_FILE_NAME_MSG_ID = "BatchRecordContainer_BatchRecordFileName";
    private static final String BATCH_RECORD_CONTAINER_BATCH_REPORT_FILE_NAME_MSG_ID = "BatchRecordContainer_BatchReportFileName";
    private static final String BATCH_RECORD_CONTAINER_LOG_FILE_NAME_MSG_ID = "BatchRecordContainer_LogFileName";
    
    /**
     * Resolved once, without parameters, during class initialization, which runs after all
     * constants exist; the methods read it only later, at call time.
     */
    private static final String BATCH_RECORD_CONTAINER_LABELS_FOLDER_NAME = I18nMessageUtility.getLocalizedMessage(
            "srv_archivepurge.archive", BATCH_RECORD_CONTAINER_LABELS_FOLDER_NAME_MSG_ID);

    /**
     * Progress message IDs for other code; none of the constants in this enum reads them.
     */
    public static final String EXPORT_XSD_STARTED_MSG_ID = "ExportXSDs_Started";
    public static final String EXPORT_XSD_FINISHED_MSG_ID = "ExportXSDs_Finished";
    public static final String EXPORT_BATCH_REPORT_MSG_PREFIX = "ExportBatchReport";
    public static final String EXPORT_BATCH_RECORD_MSG_PREFIX = "ExportBatchRecord";
    public static final String EXPORT_STARTED_MSG_SUFFIX = "_Started";
    public static final String EXPORT_FINISHED_MSG_SUFFIX = "_Finished";
    public static final String EXPORT_RECORD_EVENT_STARTED_MSG_ID = "ExportRecordEvent_Started";
    public static final String EXPORT_RECORD_EVENT_FINISHED_MSG_ID = "ExportRecordEvent_Finished";

    /**
     * Default for every file constant; only LABELS_FOLDER and B2MML_FOLDER override it.
     */
    public boolean isFolder() { return false; }
}
