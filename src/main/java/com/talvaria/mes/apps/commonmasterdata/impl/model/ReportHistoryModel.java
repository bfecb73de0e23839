package com.talvaria.mes.apps.commonmasterdata.impl.model;

import com.datasweep.compatibility.client.DatasweepException;
import com.datasweep.compatibility.client.Keyed;
import com.datasweep.compatibility.client.Report;
import com.datasweep.compatibility.client.User;
import com.datasweep.compatibility.ui.Time;
import com.talvaria.mes.clientfw.pmc.ifc.usecaseconfig.IDataForNode;
import com.talvaria.mes.commons.base.ifc.IImmutableObject;
import com.talvaria.mes.commons.base.ifc.functional.MESTimestamp;
import com.talvaria.mes.commons.base.ifc.i18n.I18nMessageUtility;
import com.talvaria.mes.commons.base.ifc.nameduda.MESNamedUDAReport;
import com.talvaria.mes.commons.base.ifc.services.PCContext;
import com.talvaria.mes.commons.base.ifc.services.ServiceFactory;
import com.talvaria.mes.commons.base.ifc.utility.Pair;
import com.talvaria.mes.commons.deviation.ifc.IESignatureService;
import com.talvaria.mes.commons.deviation.ifc.IMESSignature;

import edu.umd.cs.findbugs.annotations.SuppressFBWarnings;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Immutable model access class to a Report History Entry.
 * 
 */
public class ReportHistoryModel implements IDataForNode, IImmutableObject {

    /**
     * The comparator holds no state, so one shared instance serves all sorts.
     */
    private static final ReportHistoryModelComparator REPORT_HISTORY_COMPARATOR = new ReportHistoryModelComparator();

    /** the adapted Report History Entry */
    private final Report reportHistory;
    
    /** The eSignature corresponding to the History Entry */
    private final IMESSignature signature;
    


    /**
     * Private constructor, only accessible from the static factory method in this class.
     * 
     * @param    reportHistory
     *               The DS ReportHistory Object to adapt - not null
     * @param eSignature
     *               The eSig corresponding to the ReportHistory entry - can be null
     */
    private ReportHistoryModel(Report reportHistory, IMESSignature eSignature) {
        this.reportHistory = reportHistory;
        this.signature = eSignature;
    }




    /**
     * @return the Print/Preview date for the History Entry
     */
    public Time getReprintDate() {
        // The reprint date is the last-modified time, while signature matching uses the creation
        // time. Sorting and signature assignment therefore use different times for the same entry.
        return this.reportHistory.getLastModifiedTime();
    }


    /**
     * @return the Print/Preview user's login name for the History Entry
     */
    public String getPrintedByUserLoginName() {
        return this.reportHistory.getPrintedByUser();
    }
    
    /**
     * @return the Print/Preview user's full name for the History Entry
     */
    public String getPrintedByUserFullName() {
        // Stays empty when the login name resolves to no user; otherwise first and last name
        // joined by one space.
        String fullname = "";
        User user = PCContext.getFunctions().getUser(this.reportHistory.getPrintedByUser());
        if (user !=null) {
            fullname = user.getFirstName() +" " +user.getLastName();
        }
        return fullname;
    }


    /**
     * @return a descriptive kind of The History Entry
     */
    public String getHistoryKind() {
        // Kind codes 0 to 4 map to localized labels, and any other code gives an empty string. The
        // factory drops kind 1 before building models, so the copy label is never shown for its
        // results.
        switch (this.reportHistory.getReportKind()) {
            case 0: {
                return (I18nMessageUtility.getLocalizedMessage(
                            "ui_Report", "reportHistoryEntryOriginal_CLMsg"));
            }
            case 1: {
                return (I18nMessageUtility.getLocalizedMessage(
                            "ui_Report", "reportHistoryEntryCopy_CLMsg"));
            }
            case 2: {
                return (I18nMessageUtility.getLocalizedMessage(
                            "ui_Report", "reportHistoryEntryPrintout_CLMsg"));
            }
            case 3: {
                return (I18nMessageUtility.getLocalizedMessage(
                            "ui_Report", "reportHistoryEntryPreview_CLMsg"));
            }
            case 4: {
                return (I18nMessageUtility.getLocalizedMessage(
                            "ui_Report", "reportHistoryEntryExport_CLMsg"));
            }
            default: {
                return "";
            }
        }
    }
    
  
    /**
     * @return the First Signatory's login name for the History Entry - may be empty if signature is not present
     */
    public String getFirstSignatureUserName() {
        // All signature getters return an empty string, or null for timestamps, when no signature
        // was assigned to this entry.
        return this.signature != null ? this.signature.getUsername() : "";
    }
    
    /**
     * @return the Second Signatory's login name for the History Entry - may be empty if signature is not present
     */
    public String getSecondSignatureUserName() {
        return this.signature != null ? this.signature.getUsername2() : "";
    }
    
    /**
     * @return the First Signatory's first name for the History Entry - may be empty if signature is not present
     */
    public String getFirstSignatureUserFirstName() {
        return this.signature != null ? this.signature.getUserFirstName() : "";
    }
    
    /**
     * @return the Second Signatory's first name for the History Entry - may be empty if signature is not present
     */
    public String getSecondSignatureUserFirstName() {
        return this.signature != null ? this.signature.getUser2FirstName() : "";
    }
    
    /**
     * @return the First Signatory's last name for the History Entry - may be empty if signature is not present
     */
    public String getFirstSignatureUserLastName() {
        return this.signature != null ? this.signature.getUserLastName() : "";
    }
    
    /**
     * @return the Second Signatory's last name for the History Entry - may be empty if signature is not present
     */
    public String getSecondSignatureUserLastName() {
        return this.signature != null ? this.signature.getUser2LastName() : "";
    }
    
    /**
     * @return the signatory reason for the History Entry first signatory - may be empty if signature is not present
     */
    public String getFirstSignatureReason() {
        return this.signature != null ? this.signature.getReason() : "";
    }

    /**
     * @return the signatory reason for the History Entry second signatory - may be empty if signature is not present
     */
    public String getSecondSignatureReason() {
        return this.signature != null ? this.signature.getReason2() : "";
    }
    
    /**
     * @return the signatory comment for the History Entry first signatory - may be empty if signature is not present
     */
    public String getFirstSignatureComment() {
        return this.signature != null ? this.signature.getComment() : "";
    }

    /**
     * @return the signatory comment for the History Entry second signatory - may be empty if signature is not present
     */
    public String getSecondSignatureComment() {
        return this.signature != null ? this.signature.getComment2() : "";
    }

    /**
     * @return the signing timestamp of the First Signatory of the History Entry - may be null if signature is not present
     */
    public Time getFirstSignatureTimestamp() {
        return this.signature != null ? this.signature.getTimestamp() : null;
    }
    
    /**
     * @return the signing timestamp of the Second Signatory of the History Entry - may be null if signature is not present
     */
    public Time getSecondSignatureTimestamp() {
        return this.signature != null ? this.signature.getTimestamp2() : null;
    }


    /** {@inheritDoc} */
    @Override
    public String toString() {
        // Kind label plus key, e.g. the preview label followed by " [42]" for key 42; an unknown
        // kind gives just " [42]".
        return this.getHistoryKind() + " [" + this.reportHistory.getKey() + "]";
    }

    /**
     * Sorts a list of ReportHistoryModels by date (descending).
     * @param historyList - not null.
     */
    private static void sortByDateDesc(List<ReportHistoryModel> historyList) {
        // Sorts in place, so the list must be mutable. The order comes from MESTimestamp built
        // from the reprint date and the key.
        Collections.sort(historyList,REPORT_HISTORY_COMPARATOR);
     }

    

    // /////////////////////////////////////////////////////////////////////////// //
    //                             Factory Methods                                 //
    // /////////////////////////////////////////////////////////////////////////// //
    
    
    /**
     * Factory method creating ReportHistoryModels from the reportHistoryEntries of a reportobject.
     * <p>
     * The reportHistories of a report are an ordered set of prints/previews of a report.
     * Each reportHistory has a date and may be related with an eSignature.
     * Each signature is assigned to the first report history following it. Signatures without history are dropped
     * <p>
     * Please note: in principle there could be
     * ReportHistoryEntries without a signature and other entries with multiple signatures attached.
     * <pre>
     *     |------------------|----|-----------------|--------|
     *       RH with Sig[n]   Sig1   RH without Sig  RH with Sig[n+1] 
     * </pre>
     * DRC copies are not contained in the result.
     * 
     * @param    reportInstance
     *               The DS Report instance to read the Report History entries from
     * @return    A list of ReportHistoryModels assigned with Signatures
     */

    public static List<ReportHistoryModel> getReportHistoryModels(Report reportInstance) {

        // get all report histories and pick only a filtered subset
        @SuppressWarnings("unchecked")
        List<Report> allReportHist = reportInstance.getReportHistories();
        // Kind 1 entries are left out before matching, so they neither receive a signature nor
        // take one away from another entry.
        List<Report> reportHists = new ArrayList<Report>();
        for (Report rpH : allReportHist) {
            // skip DRC copies
            if (rpH.getReportKind() != 1) {
                reportHists.add(rpH);
            }
        }
        
        // create a record, which report history entry is assigned which signature
        ReportSignatureAssignments rptSigAssigns = new ReportSignatureAssignments(reportInstance, reportHists);
        
        // Now we can create and fill our result list with the ReportHistories and their signatures, if any
        List<ReportHistoryModel> oReportHist = new ArrayList<ReportHistoryModel>();
        for (Report rh : reportHists) {
            // Null when no signature survived assignment for this entry.
            IMESSignature sig = rptSigAssigns.get(rh);
            oReportHist.add(new ReportHistoryModel(rh,sig));
        }
        
        // Sorting happens after pairing; the assignments are looked up by Report, so list order
        // does not affect matching.
        sortByDateDesc(oReportHist);

        return oReportHist;
    }
    
    
    /**
     * Helper class holding the assignment of signatures to report history entries.
     * 
     */
    private static class ReportSignatureAssignments {
        
        // The structure: ReportHistory -> Pair(signature, preceding timestamp)
        private final Map<Report, Pair<IMESSignature, Long>> signatureAssignments;

        
        
        /**
         * <p>
         * Given the list of REPORT_HISTORY records with the same parent REPORTS record that represent
         * prints or previews of the REPORTS record, determine exactly ONE eSignatures record that can be assigned to each
         * of them or null if no ESIGNATURES record can be determined.
         * </p>
         * <p>
         * The following rules determine the assignment of an eSignature record to a REPORT_HISTORY record:
         * <ul>
         *     <li>If no report histories are present, the collection result will be empty.</li>
         *     <li>All the ESIGNATURES records that are associated with the namedUdaReports parent are checked.</li>
         *     <li>The REPORT_HISTORY record with the smallest time difference to an eSignature record is selected, if at least
         *     one history entry exists.</li>

         *     <li>No signature is assigned to DRC copies.</li>
         * </ul>
         * </p>
         * 
         * @param    reportInstance
         *               The Report object to get signature assignments for
         * @param    rptHists
         *               The list of Report history entries to assign signatures to
         */
        private ReportSignatureAssignments(Report reportInstance, List<Report> rptHists) {
            // All matching is done once here; get() only looks up the result.
            this.signatureAssignments = ReportSignatureAssignments.buildAssignmentMap(reportInstance, rptHists);
        }

        
        /**
         * Two phases. First, each entry gets the closest signature at or before its creation time.
         * Second, each signature is kept only on its closest entry. Example: signature A at 10:00,
         * B at 09:00, entries H1 at 10:05 and H2 at 10:20. Phase one gives H1 A (5 min) and H2 A
         * (20 min). Phase two keeps A on H1 and leaves H2 without a signature. H2 does not fall
         * back to B, so B is dropped.
         */
        private static Map<Report, Pair<IMESSignature, Long>> buildAssignmentMap(Report reportInstance, List<Report> rptHists) {
            // for each ESignature record (present with the same parent object as the report history records) determine
            // the time passed to each REPORT_HISTORY record. This involves computing the smallest difference in time in universal
            // time between each ESIGNATURE records and each REPORT_HISTORY record.
            Map<Report, Pair<IMESSignature, Long>> tsAssignments = ReportSignatureAssignments.assignLastPrecedingSignatureToEachReportHistory(rptHists, ReportSignatureAssignments.getAllReportSignatures(reportInstance));

            // make sure a signature is only assigned to one history entry - the other entries
            // with that signature are removed, only the one closest after it is kept.
            for (Report rpH : ReportSignatureAssignments.getDuplicateReportHistories(tsAssignments)) {
                // Removal happens after the scan over the entry set has finished; removing while
                // iterating it would throw ConcurrentModificationException.
                tsAssignments.remove(rpH);
            }
            return tsAssignments;
        }
        
        
        /**
         * Get all signatures associated with the report in its own context and in the label or
         * dispensing report context.
         * 
         * @param    parentReport
         *               The parent Report to get all signatures for
         * @return    A collection of all signatures to be assigned later to Rpt Histories - may be empty; not null
         */
        private static Collection<IMESSignature> getAllReportSignatures(Report parentReport) {

            
            IESignatureService eSignService = ServiceFactory.getService(IESignatureService.class);
            
            Collection<IMESSignature> allESigs = new ArrayList<IMESSignature>();
            
            // The same parent key is used for the report context and for the UDA context.
            long parentKey = parentReport.getKey();
            
            // From ESIG with the same CONTEXT as all other
            String rptContext = eSignService.getContextName(parentReport);
            Collection<IMESSignature> sigs = eSignService.getESignatureListForContext(rptContext, parentKey);
            allESigs.addAll(sigs);
            
            // From ESIG in an uda-specific context - sublot label or dispensing report context
            String udaContext;
            // Only one UDA context is queried: "Sublot Label" when the report has a label type,
            // otherwise "Dispensing report".
            if (MESNamedUDAReport.getLabelType(parentReport) != null) {
                udaContext = "Sublot Label";  
            } 
            else {
                udaContext = "Dispensing report";
            }
            sigs = eSignService.getESignatureListForContext(udaContext, parentKey);
            allESigs.addAll(sigs);
                   
            return allESigs;
        }


        /**
         * For a given list of report history records and all ESIGNATURE records that are related to the REPORTS record
         * as parent, determine the smallest time difference between each ESIGNATURE records/report history record pair.
         * 
         * @param allHistoryEntries
         *            {@link Report} - not null.
         * @param allESignatures
         *            Collection of {@link IMESSignature} - not null.
         * @return Map<Report,Pair<IMESSignature,Long>> containing history records mapped to the
         *         {@link IMESSignature} records and the time difference between the history entry creation time and the
         *         {@link IMESSignature} in UTC. History entries without a preceding {@link IMESSignature} have no mapping.
         */
        private static Map<Report, Pair<IMESSignature, Long>> assignLastPrecedingSignatureToEachReportHistory(List<Report> allHistoryEntries, Collection<IMESSignature> allESignatures) {

            Map<Report, Pair<IMESSignature, Long>> result = new HashMap<Report, Pair<IMESSignature, Long>>();
            Time signatureUniversalTS;
            
            // for each signature find the History Entries which is the first after a signature
            for (IMESSignature eSignature : allESignatures) {
                // Every signature must carry a timestamp. It is converted to universal time so it
                // compares with the universal creation times of the entries.
                signatureUniversalTS = eSignature.getTimestamp().toUniversalTime();
                for (Report historyEntry : allHistoryEntries) {
                    // Every signature is checked against every entry, so the work is signatures
                    // times entries.
                    ReportSignatureAssignments.addAssignment(result, historyEntry, signatureUniversalTS, eSignature);
                }
            }

            return result;
        }


        /**
         * The provided Map allAssignments will contain the assignment of the eSignature to the provided historyEntry record if
         * the signature precedes the historyEntry's creation time and either a) there is not yet a signature assigned or
         * b) the provided signature is closer before the creation time than the assigned one.
         * 
         * @param allAssignments
         *            The result Map (Report -> time) which is extended by this method - not null
         * @param historyEntry
         *            {@link Report} - not null.
         * @param signatureUniversalTS
         *            {@link Time} in UTC - not null.
         * @param eSig
         *            {@link IMESSignature} - not null.
         */
        private static void addAssignment(Map<Report, Pair<IMESSignature, Long>> allAssignments, Report historyEntry, Time signatureUniversalTS, IMESSignature eSig) {

            // Ignore DRC copies
            if (historyEntry.getReportKind() == 1) {
                // Kind 1 entries never get an assignment, even if they are passed in.
                return;
            }
    

            // Positive when the signature precedes creation. Example: signature at 1000 and
            // creation at 1300 give a delta of 300.
            long delta = historyEntry.getCreationTime().toUniversalTime().toLong() - signatureUniversalTS.toLong();
            
            // A delta of 0, meaning the same instant, is accepted as preceding.
            if (delta < 0) {
                // the signature is later than the report history
                return;
            }

            Pair<IMESSignature, Long> existing = allAssignments.get(historyEntry);
            // The comparison is strict, so on an equal delta the signature seen first keeps the
            // entry. Report-context signatures come before UDA-context ones.
            if (existing == null || existing.getSecond() > delta) {
                allAssignments.put(historyEntry, new Pair<IMESSignature, Long>(eSig, delta));
            }
        }


        /**
         * Find all {@link Report} records that are associated in the provided Map with the same eSignature.
         * 
         * @param signaturesOfReportHistory
         *             Map {@link Report } -> (ESIGNATURE, signature age) to check for duplicates; may not be null
         * @return The list of all Report Histories which are considered duplicate.
         */
        private static List<Report> getDuplicateReportHistories(final Map<Report, Pair<IMESSignature, Long>> signaturesOfReportHistory) {

            // 1. Find out all duplicated Entries, we only can keep the closest one for each eSig
            Map<IMESSignature, Pair<Report, Long>> reportHistoryOfSignatures = new HashMap<IMESSignature, Pair<Report, Long>>();
            // Each entry is added at most once: either when it loses at once, or when a closer
            // entry later displaces it.
            List<Report> duplicateRptHist = new ArrayList<Report>();
            for (Map.Entry<Report, Pair<IMESSignature, Long>> e : signaturesOfReportHistory.entrySet()) {
                addDuplicateReportHistory(reportHistoryOfSignatures, duplicateRptHist, e.getKey(), e.getValue());
            }

            return duplicateRptHist;
        }
        

        /**
         * The provided <code>reportHistoryOfSignatures</code> will determine if the signature of the provided
         * <code>thisRptHistory</code> record is already associated with another report history record which is closer in time to it.
         * 
         * @param reportHistoryOfSignatures  A Map of eSignatures to the closest report history found so far, used as working field - not null
         * @param reportsToRemove            A list of report histories for which a closer report history was found for their signature, they must be removed later - not null
         * @param thisRptHistory             {@link Report} The current report history record that is also in the current {@link #signatureAssignments} being considered- not null
         * @param sigData                    The signature/age pair to check for duplicates
         */
        private static void addDuplicateReportHistory( Map<IMESSignature, Pair<Report, Long>> reportHistoryOfSignatures,
                                                       List<Report> reportsToRemove,
                                                       Report thisRptHistory,
                                                       Pair<IMESSignature, Long> sigData) {
            
            // check if an assignment was found
            if (sigData == null) {
                return;
            }
    
            IMESSignature signature = sigData.getFirst();
            Long signatureTime = sigData.getSecond();
    
            // The first entry seen for a signature becomes its provisional holder.
            if (!reportHistoryOfSignatures.containsKey(signature)) {
                // no duplicate found yet
                reportHistoryOfSignatures.put(signature, new Pair<Report, Long>(thisRptHistory, signatureTime));
            }
            else {
                // duplicate found => decide which one is correct
                Pair<Report, Long> historyRecordData = reportHistoryOfSignatures.get(signature);
                Report reportHist = historyRecordData.getFirst();
                Long storedSigTime = historyRecordData.getSecond();
    
                // The comparison is strict, so on an equal delta the holder found first stays.
                // HashMap iteration order is unspecified, so which of two equally close entries
                // keeps the signature is not fixed.
                if (signatureTime < storedSigTime) {
                    // remove reportHist => replace it with thisRptHistory
                    reportsToRemove.add(reportHist);
                    reportHistoryOfSignatures.put(signature, new Pair<Report, Long>(thisRptHistory, signatureTime));
                }
                else {
                    // remove thisRptHistory
                    reportsToRemove.add(thisRptHistory);
                }
            }
        }

        
        /**
         * Get the ESIGNATURE record that was timestamped preceding the provided {@link Report} record.
         * 
         * @param    reportHistory
         *               The history record to get the eSig for - not null
         * @return    The assigned ESignature - may be null if no signature matches the report history entry
         */
        public IMESSignature get(Report reportHistory) {
            // Entries without an assignment, including removed duplicates, yield null.
            Pair<IMESSignature, Long> assignment = this.signatureAssignments.get(reportHistory);
            if (assignment == null) {
                return null;
            }
            return assignment.getFirst();
        }
    }
    
    
    @Override
    public Keyed getLockableKeyed() {
        return this.reportHistory;
    }

    @Override
    public boolean refresh() {
        try {
            this.reportHistory.refresh();
        } catch (DatasweepException e) {
            // A failed refresh is reported as false; the exception itself is not passed on.
            return false;
        }

        return true;
    }

    @Override
    public boolean isNew() {
            // The model is immutable: never new, changed or editable.
            return false;
    }

    @Override
    public boolean isChanged() {
        return false;
    }

    @Override
    public boolean isEditable() {
        return false;
    }
 
    
    
    // /////////////////////////////////////////////////////////////////////////// //
    //                             Nested Classes                                  //
    // /////////////////////////////////////////////////////////////////////////// //

    
    @SuppressFBWarnings(value = "SE_COMPARATOR_SHOULD_BE_SERIALIZABLE", justification = "serializablity not supported")
    private static final class ReportHistoryModelComparator implements Comparator<ReportHistoryModel> {

        @Override
        public int compare(ReportHistoryModel arg0, ReportHistoryModel arg1) {
            // A new MESTimestamp is built from reprint date and key for each comparison, so
            // sorting n entries creates about 2·n·log n of them.
            MESTimestamp t0 = new MESTimestamp(arg0.getReprintDate(), arg0.reportHistory.getKey());
            MESTimestamp t1 = new MESTimestamp(arg1.getReprintDate(), arg1.reportHistory.getKey());
            return t1.compareTo(t0);
        }
    }

    
}
