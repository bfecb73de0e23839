/*
 * Builds B2MML personnel identification manifest entries that record who signed something, from
 * two sources: signature fields on exception records, exception comments, signed actions and
 * recipe-element extensions, and e-signatures attached to object state history entries (status
 * transitions). Signature-field conversion runs through convertEsig, which gives one entry for the
 * first signer (or a system placeholder) and a second when a second username is set; the convert
 * overloads then add record and external references. Status-transition conversion reads signatures
 * through the e-signature service, falls back to a reviewed-order signature on the owning object,
 * and can emit an N/A entry when autoSignature is requested. Each convert overload finishes its
 * entries with an MD5 change-indication checksum, which must run after the name and record
 * reference are set. Collaborating converters are fetched from ServiceFactory on every call.
 */
package com.talvaria.mes.services.batchrecord.impl.converter;

import com.datasweep.compatibility.client.Keyed;
import com.datasweep.compatibility.client.ObjectStateHistory;
import com.datasweep.compatibility.ui.Time;
import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.commons.base.ifc.i18n.I18nMessageUtility;
import com.talvaria.mes.commons.base.ifc.services.ServiceFactory;
import com.talvaria.mes.commons.deviation.ifc.IESignatureService;
import com.talvaria.mes.commons.deviation.ifc.IMESSignature;
import com.talvaria.mes.commons.deviation.ifc.SignatureUtil;
import com.talvaria.mes.commons.deviation.ifc.exceptionrecording.IMESExceptionRecord;
import com.talvaria.mes.services.batchrecord.ifc.converter.IDateTimeConverter;
import com.talvaria.mes.services.batchrecord.ifc.converter.IIdentifierConverter;
import com.talvaria.mes.services.batchrecord.ifc.converter.IPersonnelIdentificationManifestConverter;
import com.talvaria.mes.services.batchrecord.ifc.converter.IRecipeElementTypeConverter;
import com.talvaria.mes.services.batchrecord.ifc.converter.IRecordObjectTypeConverter;
import com.talvaria.mes.services.batchrecord.ifc.converter.ITextTypeConverter;
import com.talvaria.mes.services.s88.ifc.execution.IRuntimeEntity;
import com.talvaria.mes.services.s88.ifc.execution.IS88ExceptionRecordContext;
import com.talvaria.mes.services.s88.ifc.model.ExceptionCommentFastBeanModel;
import com.talvaria.mes.services.s88.ifc.model.ExceptionRecordFastBeanModel;
import com.talvaria.mes.services.s88.ifc.model.IESignatureFastBeanModel;
import com.talvaria.mes.services.s88.ifc.model.IRuntimeRecipeElementExtensionForExceptions;
import com.talvaria.mes.services.s88.ifc.model.SignedActionFastBeanModel;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import org.apache.commons.codec.digest.DigestUtils;
import org.apache.commons.lang3.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.mesa.xml.b2MMLV0600.IdentifierType;
import org.mesa.xml.b2MMLV0600.NameType;
import org.mesa.xml.b2MMLV0600.PersonnelIdentificationManifestType;

public class PersonnelIdentificationManifestConverter implements IPersonnelIdentificationManifestConverter {

    private static final Log LOGGER = LogFactory.getLog(PersonnelIdentificationManifestConverter.class);

    /**
     * Signature name (signame) accepted as the signature of a "Reviewed" status transition when
     * the history entry has no signature of its own.
     */
    private static final String ORDER_REVIEWED_ACCESS_PRIVILEGE = "MES_ES_POI_Status_Trans_Reviewed";

    @Override
    public List<PersonnelIdentificationManifestType> convert(ExceptionRecordFastBeanModel exceptionRecord) {
        // The reference type's identifier becomes the external reference of every returned entry;
        // the exception comment and signed action overloads below work the same way.
        return convert(exceptionRecord, PersonnelIdentificationManifestReferenceType.EXCEPTION_RECORD);
    }

    @Override
    public List<PersonnelIdentificationManifestType> convert(ExceptionCommentFastBeanModel exceptionComment) {
        return convert(exceptionComment, PersonnelIdentificationManifestReferenceType.EXCEPTION_COMMENT);
    }

    @Override
    public List<PersonnelIdentificationManifestType> convert(SignedActionFastBeanModel signedAction) {
        return convert(signedAction, PersonnelIdentificationManifestReferenceType.SIGNED_ACTION);
    }

    @Override
    public List<PersonnelIdentificationManifestType> convert(
        IRuntimeRecipeElementExtensionForExceptions recipeElementExtension, IESignatureFastBeanModel sig) {
        final IIdentifierConverter identifierService = ServiceFactory.getService(IIdentifierConverter.class);
        // Unlike the overload taking a fixed reference type, the record reference comes from the
        // runtime recipe element instead of the signature bean, and the external reference is
        // looked up from that element's runtime type.
        List<PersonnelIdentificationManifestType> ret = convertEsig(sig);
        for (PersonnelIdentificationManifestType personnelIdentificationManifest : ret) {
            IS88ExceptionRecordContext rtRecipeElement = recipeElementExtension.getRtRecipeElement();
            personnelIdentificationManifest.setRecordReference(identifierService.convert(rtRecipeElement));
            String identifier =
                findPersonnelIdentificationManifestReferenceType((IRuntimeEntity) rtRecipeElement).getIdentifier();
            personnelIdentificationManifest.setExternalReference(identifierService.convert(identifier));
            // Must follow setRecordReference, because the checksum reads the record reference.
            generateChangeIndicationCheckSum(personnelIdentificationManifest);
        }
        return ret;
    }

    /**
     * Linear search over the enum values comparing each identifier with the runtime recipe-element
     * type string; an unmatched type raises MESRuntimeException instead of returning null.
     */
    private PersonnelIdentificationManifestReferenceType findPersonnelIdentificationManifestReferenceType(
        IRuntimeEntity rtRecipeElement) {
        String runtimeRecipeElementType = ServiceFactory.getService(IRecipeElementTypeConverter.class)
            .getRuntimeRecipeElementType(rtRecipeElement);
        for (PersonnelIdentificationManifestReferenceType personnelIdentificationManifestReferenceType : PersonnelIdentificationManifestReferenceType
            .values()) {
            if (personnelIdentificationManifestReferenceType.getIdentifier().equals(runtimeRecipeElementType)) {
                return personnelIdentificationManifestReferenceType;
            }
        }
        throw new MESRuntimeException("Unknown reference type: " +runtimeRecipeElementType);
    }

    @Deprecated
    public List<PersonnelIdentificationManifestType> convert(IESignatureFastBeanModel exceptionRecord) {
        // A null reference type leaves the external reference unset on every entry.
        return convert(exceptionRecord, null);
    }

    @Override
    public List<PersonnelIdentificationManifestType> convert(IESignatureFastBeanModel exceptionRecord,
        PersonnelIdentificationManifestReferenceType referenceType) {
        final IIdentifierConverter identifierService = ServiceFactory.getService(IIdentifierConverter.class);
        List<PersonnelIdentificationManifestType> ret = convertEsig(exceptionRecord);
        for (PersonnelIdentificationManifestType personnelIdentificationManifest : ret) {
            // The record reference is built from the signature bean itself, so both signer entries
            // of one bean share it.
            personnelIdentificationManifest.setRecordReference(identifierService.convert(exceptionRecord));
            if (referenceType != null) {
                personnelIdentificationManifest.setExternalReference(identifierService.convert(referenceType.getIdentifier()));
            }
            generateChangeIndicationCheckSum(personnelIdentificationManifest);
        }
        return ret;
    }

    /**
     * Converts an esignature to a list of b2mml types.
     * The list will contain only one entry when the 2nd user is not set.
     * @param mesSignature an IESignatureFastBeanModel.
     * @return the list of converted PersonnelIdentificationManifestTypes.
     */
    public List<PersonnelIdentificationManifestType> convertEsig(IESignatureFastBeanModel mesSignature) {
        List<PersonnelIdentificationManifestType> ret = new ArrayList<PersonnelIdentificationManifestType>();
        // Gives an empty list for a null bean, or when there is no first username and the bean is
        // not system-triggered; in that case a second signer is dropped as well, because the
        // second-signer check is only reached inside this block.
        if (mesSignature != null && (mesSignature.getEsigUsername1() != null || isSystemTriggered(mesSignature))) {
            IIdentifierConverter identifierService = ServiceFactory.getService(IIdentifierConverter.class);
            IDateTimeConverter dateTimeService = ServiceFactory.getService(IDateTimeConverter.class);
            ret.add(convertFirstSignature(mesSignature, identifierService, dateTimeService));
            // A second entry is added only when username2 is non-null, so the list has one or two
            // entries.
            if (mesSignature.getEsigUsername2() != null) {
                ret.add(convertSecondSignature(mesSignature, identifierService, dateTimeService));
            }
        }
        return ret;
    }

    private PersonnelIdentificationManifestType convertFirstSignature(IESignatureFastBeanModel mesSignature,
        IIdentifierConverter identifierConverter, IDateTimeConverter dateTimeConverter) {
        PersonnelIdentificationManifestType ret = PersonnelIdentificationManifestType.Factory.newInstance();
        ret.setEntryID(identifierConverter.convertESigFirstSigner(mesSignature));
        ret.setObjectType(IRecordObjectTypeConverter.Enum.PersonnelIdentificationManifest.asRecordObjectTypeType());
        // A system-triggered bean has no first-signature timestamp, so its creation time is used
        // instead.
        ret.setTimeStamp(dateTimeConverter.convert(getCreationTimeType(mesSignature)));
        // Two Name elements are added in this order, username then display name; the checksum
        // reads only the first.
        ret.addNewName().setStringValue(getFirstSignerUserName(mesSignature));
        ret.addNewName().setStringValue(getFirstSignerFullName(mesSignature));
        if (mesSignature.getEsigReason1() != null) {
            ret.addNewReason().setStringValue(mesSignature.getEsigReason1());
        }
        if (mesSignature.getEsigComment1() != null) {
            ret.addNewComment().setStringValue(mesSignature.getEsigComment1());
        }
        if (mesSignature.getEsigDescription1() != null) {
            ret.addNewDescription().setStringValue(mesSignature.getEsigDescription1());
        }
        return ret;
    }


    /**
     * Builds the second signer's entry from the *2 fields, with no system-triggered substitution
     * for name or timestamp.
     */
    private PersonnelIdentificationManifestType convertSecondSignature(IESignatureFastBeanModel mesSignature,
        IIdentifierConverter identifierConverter, IDateTimeConverter dateTimeConverter) {
        PersonnelIdentificationManifestType ret = PersonnelIdentificationManifestType.Factory.newInstance();
        ret.setEntryID(identifierConverter.convertESigSecondSigner(mesSignature));
        ret.setObjectType(IRecordObjectTypeConverter.Enum.PersonnelIdentificationManifest.asRecordObjectTypeType());
        ret.setTimeStamp(dateTimeConverter.convert(mesSignature.getEsigTimestamp2()));
        ret.addNewName().setStringValue(mesSignature.getEsigUsername2());
        ret.addNewName().setStringValue(getSecondSignerFullName(mesSignature));
        if (mesSignature.getEsigReason2() != null) {
            ret.addNewReason().setStringValue(mesSignature.getEsigReason2());
        }
        if (mesSignature.getEsigComment2() != null) {
            ret.addNewComment().setStringValue(mesSignature.getEsigComment2());
        }
        if (mesSignature.getEsigDescription2() != null) {
            ret.addNewDescription().setStringValue(mesSignature.getEsigDescription2());
        }
        return ret;
    }

    /**
     * True only when username1 is null and the bean is either an exception record whose category
     * equals the systemTriggered category, or any exception comment; signed actions and other
     * beans are never system-triggered.
     */
    private boolean isSystemTriggered(IESignatureFastBeanModel mesSignature) {
        if (mesSignature.getEsigUsername1() == null) {
            if (mesSignature instanceof ExceptionRecordFastBeanModel) {
                Long exceptionCategory = ((ExceptionRecordFastBeanModel) mesSignature).getExceptionCategory();
                // The null check comes first because comparing a primitive long with the Long
                // unboxes it and would throw on null.
                return exceptionCategory != null
                    && IMESExceptionRecord.ExceptionCategory.systemTriggered.longValue() == exceptionCategory;
            } else if (mesSignature instanceof ExceptionCommentFastBeanModel) {
                return true;
            }
        }
        return false;
    }

    private Time getCreationTimeType(IESignatureFastBeanModel mesSignature) {
        if (isSystemTriggered(mesSignature)) {
            if (mesSignature instanceof ExceptionRecordFastBeanModel) {
                return ((ExceptionRecordFastBeanModel) mesSignature).getCreationTime();
            } else {
                // Only an ExceptionCommentFastBeanModel reaches this branch, because
                // isSystemTriggered returns true for no other type besides
                // ExceptionRecordFastBeanModel.
                return ((ExceptionCommentFastBeanModel) mesSignature).getCreationTime();
            }
        }
        return mesSignature.getEsigTimestamp1();
    }

    private String getFirstSignerUserName(IESignatureFastBeanModel mesSignature) {
        if (isSystemTriggered(mesSignature)) {
            // A localized label stands in for the missing username of a system-triggered
            // signature.
            return I18nMessageUtility.getLocalizedMessage("ui_Signatures", "SystemLoggingSignature_DisplayUsername");
        }
        return mesSignature.getEsigUsername1();
    }

    private String getFirstSignerFullName(IESignatureFastBeanModel mesSignature) {
        if (isSystemTriggered(mesSignature)) {
            // "NOTSET" is passed as the username with no first or last name to build the display
            // name.
            return SignatureUtil.getPerformerDisplayString("NOTSET", null, null);
        }
        return SignatureUtil.getPerformerDisplayString(mesSignature.getEsigUsername1(), mesSignature.getEsigFirstName1(),
            mesSignature.getEsigLastName1());
    }

    private String getSecondSignerFullName(IESignatureFastBeanModel mesSignature) {
        return SignatureUtil.getPerformerDisplayString(mesSignature.getEsigUsername2(), mesSignature.getEsigFirstName2(),
            mesSignature.getEsigLastName2());
    }

    @Deprecated
    public List<PersonnelIdentificationManifestType> convert(IdentifierType referenceID, ObjectStateHistory objectStateHistoryEntry) {
        // Passes no reference type, so the external reference stays unset.
        return convert(referenceID, null, objectStateHistoryEntry);
    }

    public List<PersonnelIdentificationManifestType> convert(IdentifierType referenceID, PersonnelIdentificationManifestReferenceType referenceType, ObjectStateHistory objectStateHistoryEntry) {
        // autoSignature is false, so a transition without signatures yields an empty list.
        return convert(referenceID, referenceType, objectStateHistoryEntry, false);
    }

    @Override
    public List<PersonnelIdentificationManifestType> convert(IdentifierType referenceID,
        PersonnelIdentificationManifestReferenceType referenceType,
            ObjectStateHistory objectStateHistoryEntry, boolean autoSignature) {
        List<PersonnelIdentificationManifestType> ret = new ArrayList<PersonnelIdentificationManifestType>();

        Collection<IMESSignature> signatureList = getSignatureListOfStatusTransition(objectStateHistoryEntry);
        // No signatures: one N/A entry if autoSignature is set, otherwise an empty list.
        if (signatureList.isEmpty()) {
            if (autoSignature) {
                ret.add(createAutoPersonellIdentificationManifest(referenceID, referenceType, objectStateHistoryEntry));
            }
        } else {
            // Each signature yields up to two entries, one per non-empty username; for example, a
            // signature with username "user1" and a null username2 yields one entry.
            for (IMESSignature signature : signatureList) {
                {
                    String signerUserName = signature.getUsername();
                    // StringUtils.isEmpty treats null and "" alike, so either skips the signer.
                    if (!StringUtils.isEmpty(signerUserName)) {
                        ret.add(createPersonellIdentificationManifest(objectStateHistoryEntry, referenceID,
                            referenceType,
                            signerUserName, SignatureUtil.getPerformerDisplayString(signerUserName, signature.getUserFirstName(), signature.getUserLastName())));
                    }
                }
                {
                    String signer2UserName = signature.getUsername2();
                    if (!StringUtils.isEmpty(signer2UserName)) {
                        ret.add(createPersonellIdentificationManifest(objectStateHistoryEntry, referenceID,
                            referenceType,
                            signer2UserName, SignatureUtil.getPerformerDisplayString(signer2UserName, signature.getUser2FirstName(),
                            signature.getUser2LastName())));
                    }
                }
            }
        }
        return ret;
    }

    /**
     * Returns the history entry's own signature, throwing if there is more than one; only when
     * there is none does it try the reviewed-order fallback, giving an empty or single-element
     * list.
     */
    static Collection<IMESSignature> getSignatureListOfStatusTransition(ObjectStateHistory objectStateHistoryEntry) {
        final Collection<IMESSignature> signatureList = getESignaturesOfKeyedObject(objectStateHistoryEntry, true);
        if (!signatureList.isEmpty()) {
            return signatureList;
        } else {
            final IMESSignature reviewedSignatureOfMigratedOrdersBeforePS80 = getReviewedSignatureOfMigratedOrdersBeforePS80(objectStateHistoryEntry);
            if (reviewedSignatureOfMigratedOrdersBeforePS80 == null) {
                return Collections.emptyList();
            } else {
                return Collections.singletonList(reviewedSignatureOfMigratedOrdersBeforePS80);
            }
        }
    }

    private static IMESSignature getReviewedSignatureOfMigratedOrdersBeforePS80(ObjectStateHistory objectStateHistoryEntry) {
        // Exact, case-sensitive match on the state name; every other state returns null.
        final boolean isReviewedStatus = "Reviewed".equals(objectStateHistoryEntry.getState().getName());
        if (!isReviewedStatus) {
            return null;
        } else {
            // The owner's signatures are read with the single-signature check off, since the owner
            // may carry several.
            final Collection<IMESSignature> eSignaturesOfKeyedObject =
                getESignaturesOfKeyedObject(objectStateHistoryEntry.getOwner(), false);
            for (IMESSignature signature : eSignaturesOfKeyedObject) {
                // The first signature whose signame equals the privilege constant wins; each one
                // checked before it is logged at info level and skipped.
                if (ORDER_REVIEWED_ACCESS_PRIVILEGE.equals(signature.getSigname())) {
                    return signature;
                }
                LOGGER.info("Ignored signature " + signature);
            }
            return null;
        }
    }

    private static Collection<IMESSignature> getESignaturesOfKeyedObject(Keyed keyed, boolean onlyOneSignatureExpected) {
        final IESignatureService eSignatureService = ServiceFactory.getService(IESignatureService.class);
        final Collection<IMESSignature> eSignatureListForContext = eSignatureService.getESignatureListForContext(keyed, false);
        // More than one signature raises MESRuntimeException only when the caller asked for a
        // single signature.
        if (eSignatureListForContext.size() > 1 && onlyOneSignatureExpected) {
            throw new MESRuntimeException("Found more than 1 signature for ObjectStateHistory entity:" + keyed);
        }
        return eSignatureListForContext;
    }

    private PersonnelIdentificationManifestType createAutoPersonellIdentificationManifest(IdentifierType referenceID,
        PersonnelIdentificationManifestReferenceType referenceType, ObjectStateHistory objectStateHistoryEntry) {
        // The N/A label fills both name elements, so the checksum is built from it.
        final String naLabel = I18nMessageUtility.getNALabel();
        return createPersonellIdentificationManifest(objectStateHistoryEntry, referenceID, referenceType, naLabel, naLabel);
    }

    private PersonnelIdentificationManifestType createPersonellIdentificationManifest(
        ObjectStateHistory objectStateHistory, IdentifierType referenceID,
        PersonnelIdentificationManifestReferenceType referenceType, String userName,
        String userDisplayNameFirstLast) {
        final IDateTimeConverter dateTimeService = ServiceFactory.getService(IDateTimeConverter.class);
        final IIdentifierConverter identifierService = ServiceFactory.getService(IIdentifierConverter.class);
        final ITextTypeConverter textTypeService = ServiceFactory.getService(ITextTypeConverter.class);
        PersonnelIdentificationManifestType ret = PersonnelIdentificationManifestType.Factory.newInstance();
        // The entry ID is derived from the history entry, not from the signer.
        ret.setEntryID(identifierService.convert(objectStateHistory));
        ret.setObjectType(IRecordObjectTypeConverter.Enum.PersonnelIdentificationManifest.asRecordObjectTypeType());
        ret.setTimeStamp(dateTimeService.convert(objectStateHistory.getEntryTime()));
        // The reason text comes from the transition's target state.
        textTypeService.convert(objectStateHistory.getState(), ret.addNewReason(), false);
        ret.setRecordReference(referenceID);
        if (referenceType != null) {
            // External reference is set only for a non-null reference type, as in the
            // signature-bean path.
            ret.setExternalReference(identifierService.convert(referenceType.getIdentifier()));
        }
        ret.addNewName().setStringValue(userName);
        ret.addNewName().setStringValue(userDisplayNameFirstLast);
        // Runs last, after the names, record reference and reason are set, since it reads all
        // three.
        generateChangeIndicationCheckSum(ret);
        return ret;
    }

    /**
     * Sets the change indication to the MD5 hex of the first name, the record reference string and
     * the reason text (empty when no reason is set); for example, name "user1", reference "R1" and
     * no reason give md5Hex("user1R1"). Timestamp, comment, description and the second name are
     * not included, so changes to them do not alter the checksum. The entry needs at least one
     * name and a record reference before this call.
     */
    private void generateChangeIndicationCheckSum(PersonnelIdentificationManifestType personnelIdentificationManifest) {
        NameType name = personnelIdentificationManifest.getNameList().get(0);
        IdentifierType recordReference = personnelIdentificationManifest.getRecordReference();
        String reason = personnelIdentificationManifest.isSetReason() ? personnelIdentificationManifest.getReason().getStringValue() : "";
        personnelIdentificationManifest.setChangeIndication(
            DigestUtils.md5Hex(name.getStringValue() + recordReference.getStringValue() + reason));
    }
}
