/*
 * Converts two kinds of status history records into a B2MML IndividualApprovalType: a transition
 * history entry and a building block status history entry. Each conversion copies the approval
 * time, approver, database and server connection details, from/to status and versions into a new
 * XML object, then attaches a signature. The transition history variant also copies transition and
 * effectivity data and classifies the status-name pair as an initial, schedule or validate step.
 * For signatures, an assigned signature is converted by the building block header converter
 * service. Only the transition history variant, and only for the initial transition, falls back to
 * a "Creator" signature built from a user lookup.
 */
package com.talvaria.mes.services.batchrecord.impl.converter;

import com.datasweep.compatibility.client.User;
import com.datasweep.compatibility.ui.Time;
import com.talvaria.mes.commons.base.ifc.services.PCContext;
import com.talvaria.mes.commons.base.ifc.services.ServiceFactory;
import com.talvaria.mes.commons.deviation.ifc.IMESSignature;
import com.talvaria.mes.services.batchrecord.ifc.converter.IBuildingBlockHeaderConverter;
import com.talvaria.mes.services.batchrecord.ifc.converter.IDateTimeConverter;
import com.talvaria.mes.services.batchrecord.ifc.converter.IIndividualApprovalConverter;
import com.talvaria.mes.services.commons.ifc.transitionhistory.ITransitionHistoryEntry;
import com.talvaria.mes.services.s88.ifc.library.BuildingBlockStatusHistoryEntry;

import org.apache.commons.lang3.StringUtils;
import org.mesa.xml.b2MMLV0600.IndividualApprovalType;
import org.mesa.xml.b2MMLV0600AllExtensions.ASignatureType;
import org.mesa.xml.b2MMLV0600AllExtensions.ESignatureType;

public class IndividualApprovalConverter implements IIndividualApprovalConverter
{
    /**
     * State names are matched by exact, case-sensitive equals; the "Scheduled" and "Valid" names
     * are written inline in the checks below.
     */
    private static final String STATE_NAME_EDIT = "Edit";
    private static final String STATE_NAME_VERIFICATION = "Verification";

    @Override
    public IndividualApprovalType convert(ITransitionHistoryEntry hist)
    {
        // Services are fetched on each call and nothing is kept in fields, so the converter holds
        // no state between conversions.
        IDateTimeConverter dtConverter = ServiceFactory.getService(IDateTimeConverter.class);

        IndividualApprovalType b2mmlObj = IndividualApprovalType.Factory.newInstance();

        // The timestamp is dereferenced without a null check, so entries passed to this method
        // must carry one; the building block variant checks instead.
        dtConverter.populateDateTimeElement(b2mmlObj.addNewApprovalDate(), hist.getTimestamp().getTime());

        b2mmlObj.addNewApprovedBy().setStringValue(hist.getApprovedBy());

        b2mmlObj.setActiveDBDatabaseName(hist.getActiveDBDatabaseName());
        b2mmlObj.setActiveDBDatabaseURL(hist.getActiveDBDatabaseUrl());
        b2mmlObj.setActiveDBSiteId(hist.getActiveDBSiteId());
        b2mmlObj.setServerHttpUrl(hist.getHttpUrl());
        b2mmlObj.setServerIiopUrl(hist.getIiopUrl());

        String fromStatusName = hist.getFromStatusName();
        // A blank from-status name marks the first transition (see isInitialTransition), so the
        // from status id and name are left out of the XML together.
        if (StringUtils.isNotBlank(fromStatusName))
        {
            b2mmlObj.setFromStatus(hist.getFromStatus());
            b2mmlObj.setFromStatusName(fromStatusName);
        }

        String toStatusName = hist.getToStatusName();
        // The to status and its name are always written, with no blank check.
        b2mmlObj.setToStatus(hist.getToStatus());
        b2mmlObj.setToStatusName(toStatusName);

        String transitionName = hist.getTransitionName();
        // The transition id, name and instance are written as a group, so a blank transition name
        // also drops the transition instance.
        if (StringUtils.isNotBlank(transitionName))
        {
            b2mmlObj.setTransition(hist.getTransition());
            b2mmlObj.setTransitionName(transitionName);
            b2mmlObj.setTransitionInstance(hist.getTransitionInstance());
        }

        String fromVersion = hist.getFromVersion();
        if (StringUtils.isNotBlank(fromVersion))
        {
            b2mmlObj.setFromVersion(fromVersion);
        }

        String toVersion = hist.getToVersion();
        if (StringUtils.isNotBlank(toVersion))
        {
            b2mmlObj.setToVersion(toVersion);
        }

        Time effectivityStart = hist.getEffectivityStart();
        if (effectivityStart != null)
        {
            b2mmlObj.setEffectivityStart(dtConverter.convert(effectivityStart));
        }

        Time effectivityEnd = hist.getEffectivityEnd();
        if (effectivityEnd != null)
        {
            b2mmlObj.setEffectivityEnd(dtConverter.convert(effectivityEnd));
        }

        // The step is derived from status names, not ids; for example, a blank from name with
        // "Edit" as the to name yields the initial step, while a pair matching none of the three
        // patterns yields null and leaves the element unset.
        Integer transitionStepValue = getTransitionStepValue(b2mmlObj, fromStatusName, toStatusName);
        if (transitionStepValue != null)
        {
            b2mmlObj.setTransitionStepValue(transitionStepValue);
        }

        addSignature(b2mmlObj, hist);

        return b2mmlObj;
    }

    /**
     * Checks run in a fixed order (initial, schedule, validate) and the first match wins, e.g.
     * ("Verification", "Valid") fails the first two and gives the validate step; the result is
     * that enum constant's step value.
     */
    public Integer getTransitionStepValue(IndividualApprovalType b2mmlObj, String fromState, String toState)
    {
        StatusTransitionStep transitionStep;
        if (isInitialTransition(fromState, toState))
        {
            transitionStep = StatusTransitionStep.INITIAL_TRANSITION;
        }
        else if (isScheduleTransition(fromState, toState))
        {
            transitionStep = StatusTransitionStep.SCHEDULE_TRANSITION;
        }
        else if (isValidateTransition(fromState, toState))
        {
            transitionStep = StatusTransitionStep.VALIDATE_TRANSITION;
        }
        else
        {
            return null;
        }
        return transitionStep.getStepValue();
    }

    /**
     * An assigned signature takes priority; without one, a signature is added only for the initial
     * transition, and every other entry gets no SignatureApproved element.
     */
    protected void addSignature(IndividualApprovalType b2mmlObj, ITransitionHistoryEntry hist)
    {
        IMESSignature assignedSignature = hist.getAssignedSignature();
        if (assignedSignature != null)
        {
            ESignatureType sigType = b2mmlObj.addNewSignatureApproved();
            IBuildingBlockHeaderConverter bbHeaderConverter = ServiceFactory.getService(IBuildingBlockHeaderConverter.class);
            bbHeaderConverter.convertSignature(assignedSignature, sigType);
        }
        else
        {
            String fromState = hist.getFromStatusName();
            String toState = hist.getToStatusName();
            if (isInitialTransition(fromState, toState))
            {
                String creatorName = hist.getApprovedBy();
                addCreatorSignature(b2mmlObj, creatorName);
            }
        }
    }

    /**
     * The user is looked up by the approver name; if no user is found, nothing is added. Otherwise
     * one signature named "Creator" with type 0 and a single entry numbered 1 is added, with first
     * and last name included only when present and the full name always taken from the user's
     * name.
     */
    private void addCreatorSignature(IndividualApprovalType b2mmlObj, String creatorName)
    {
        User user = PCContext.getFunctions().getUser(creatorName);
        if (user == null)
        {
            return;
        }
        ESignatureType sigType = b2mmlObj.addNewSignatureApproved();
        sigType.setName("Creator");
        sigType.setType(0);

        ASignatureType signatureTypeEntry = sigType.addNewSignatures();
        signatureTypeEntry.setNr(1);
        String firstName = user.getFirstName();
        if (firstName != null)
        {
            signatureTypeEntry.addNewFirstName().setStringValue(firstName);
        }
        String lastName = user.getLastName();
        if (lastName != null)
        {
            signatureTypeEntry.addNewLastName().setStringValue(lastName);
        }
        String forename = user.getName();
        signatureTypeEntry.addNewFullName().setStringValue(forename);
    }

    /**
     * A null, empty or whitespace-only from-state counts as no prior state; the to-state must be
     * exactly "Edit".
     */
    protected boolean isInitialTransition(final String fromState, final String toState)
    {
        return StringUtils.isBlank(fromState) && STATE_NAME_EDIT.equals(toState);
    }

    /**
     * "Scheduled" counts as a schedule step when reached from "Verification" or as a
     * self-transition; past the first check toState is non-null, so calling equals on it cannot
     * throw.
     */
    protected boolean isScheduleTransition(String fromState, String toState)
    {
        if (!"Scheduled".equals(toState))
        {
            return false;
        }
        return STATE_NAME_VERIFICATION.equals(fromState) || toState.equals(fromState);
    }

    /**
     * "Valid" is accepted from "Verification", from "Scheduled", or as a self-transition from
     * "Valid".
     */
    protected boolean isValidateTransition(String fromState, String toState)
    {
        if (!"Valid".equals(toState))
        {
            return false;
        }
        return STATE_NAME_VERIFICATION.equals(fromState)
                || "Scheduled".equals(fromState)
                || toState.equals(fromState);
    }

    /**
     * Unlike the transition history variant, the timestamp and approver are added only when
     * non-null, and no transition id or name, effectivity or step value is produced.
     */
    @Override
    public IndividualApprovalType convert(BuildingBlockStatusHistoryEntry bbstatusHistoryEntry)
    {
        IDateTimeConverter dtConverter = ServiceFactory.getService(IDateTimeConverter.class);

        IndividualApprovalType xmlApproval = IndividualApprovalType.Factory.newInstance();

        if (bbstatusHistoryEntry.getTimeStamp() != null)
        {
            dtConverter.populateDateTimeElement(xmlApproval.addNewApprovalDate(), bbstatusHistoryEntry.getTimeStamp());
        }

        if (bbstatusHistoryEntry.getSignature1() != null)
        {
            xmlApproval.addNewApprovedBy().setStringValue(bbstatusHistoryEntry.getSignature1());
        }

        xmlApproval.setActiveDBDatabaseName(bbstatusHistoryEntry.getDatabaseName());
        xmlApproval.setActiveDBDatabaseURL(bbstatusHistoryEntry.getDatabaseURL());
        xmlApproval.setActiveDBSiteId(bbstatusHistoryEntry.getDatabaseSiteId());
        xmlApproval.setServerHttpUrl(bbstatusHistoryEntry.getHttpUrl());
        xmlApproval.setServerIiopUrl(bbstatusHistoryEntry.getIiopUrl());

        String statusFromName = bbstatusHistoryEntry.getStatusFromName();
        if (StringUtils.isNotBlank(statusFromName))
        {
            xmlApproval.setFromStatus(bbstatusHistoryEntry.getStatusFrom());
            xmlApproval.setFromStatusName(statusFromName);
        }

        // The transition instance is copied unconditionally here, while the other variant writes
        // it only with a non-blank transition name.
        xmlApproval.setTransitionInstance(bbstatusHistoryEntry.getTransitionInstance());

        String statusToName = bbstatusHistoryEntry.getStatusToName();
        xmlApproval.setToStatus(bbstatusHistoryEntry.getStatusTo());
        xmlApproval.setToStatusName(statusToName);

        String fromVersion = bbstatusHistoryEntry.getFromVersion();
        if (StringUtils.isNotBlank(fromVersion))
        {
            xmlApproval.setFromVersion(fromVersion);
        }

        String toVersion = bbstatusHistoryEntry.getToVersion();
        if (StringUtils.isNotBlank(toVersion))
        {
            xmlApproval.setToVersion(toVersion);
        }

        addSignature(xmlApproval, bbstatusHistoryEntry);

        return xmlApproval;
    }

    /**
     * Only an assigned signature is converted; this variant has no creator fallback, so entries
     * without one carry no signature element.
     */
    protected void addSignature(IndividualApprovalType b2mmlObj, BuildingBlockStatusHistoryEntry bbstatusHistoryEntry)
    {
        IMESSignature assignedSignature = bbstatusHistoryEntry.getAssignedSignature();
        if (assignedSignature != null)
        {
            ESignatureType sigType = b2mmlObj.addNewSignatureApproved();
            IBuildingBlockHeaderConverter bbHeaderConverter = ServiceFactory.getService(IBuildingBlockHeaderConverter.class);
            bbHeaderConverter.convertSignature(assignedSignature, sigType);
        }
    }
}
