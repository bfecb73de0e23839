/*
 * Builds equipment change-history entries and attaches signature details to them. An optional
 * information text, set with setInformationColumnText and cleared with resetInformationColumnText,
 * is written onto each entry made by createNewEntryInstance while it is set. These two calls are
 * meant to be paired, and an error is logged when they are not. createAndAddEntry with a signature
 * first creates and adds the entry through the base class, then fills in the signature, the signer
 * identifier text with localized timestamps, and the signature comment.
 */
package com.talvaria.mes.services.s88equipment.impl.history;

import com.datasweep.compatibility.ui.Time;
import com.talvaria.mes.commons.base.ifc.objects.MESATObjectManager;
import com.talvaria.mes.commons.base.ifc.utility.IMESDateFormatConfig;
import com.talvaria.mes.commons.base.ifc.utility.MESDateUtility;
import com.talvaria.mes.commons.base.ifc.utility.StringConstants;
import com.talvaria.mes.commons.deviation.ifc.IMESSignature;
import com.talvaria.mes.commons.deviation.ifc.SignatureUtil;
import com.talvaria.mes.services.commons.ifc.changehistory.AbstractMESChangeHistoryCreator;
import com.talvaria.mes.services.commons.ifc.changehistory.IMESChangeHistoryChangeType;
import com.talvaria.mes.services.commons.ifc.changehistory.IMESChangeHistoryOwner;
import com.talvaria.mes.services.commons.ifc.changehistory.IMESChangeHistoryOwnerRefType;
import com.talvaria.mes.services.commons.ifc.changehistory.IPropertySupportForHistoryOwner;
import com.talvaria.mes.services.s88equipment.ifc.history.EnumEqmChangeType;
import com.talvaria.mes.services.s88equipment.ifc.history.IEqmChangeHistoryCreator;
import com.talvaria.mes.services.s88equipment.ifc.history.IMESS88EqmChangeHistory;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public abstract class AbstractEqmChangeHistoryCreator
        extends AbstractMESChangeHistoryCreator<IMESS88EqmChangeHistory>
        implements IEqmChangeHistoryCreator {
    private static final Log LOGGER = LogFactory.getLog(AbstractEqmChangeHistoryCreator.class);

    /**
     * Shared by every entry created while it is set; null means no text is set, and a blank value
     * is never copied onto an entry.
     */
    private String informationColumnText = null;

    /**
     * @param owner
     * @param propSupport
     * @param refType
     */
    public AbstractEqmChangeHistoryCreator(final IMESChangeHistoryOwner owner,
                                           final IPropertySupportForHistoryOwner propSupport,
                                           final IMESChangeHistoryOwnerRefType refType) {
        super(owner, propSupport, refType);
    }

    @Override
    public void createEntryForMassChangeOfHistoryOwnerEvent(final IMESSignature theSignature) {
        // A mass change becomes an EXECUTE_MASS_CHANGE entry; a null signature is allowed and
        // leaves the entry's three signature fields null.
        createAndAddEntry(EnumEqmChangeType.EXECUTE_MASS_CHANGE, theSignature);
    }

    @Override
    public IMESS88EqmChangeHistory createAndAddEntry(final IMESChangeHistoryChangeType changeType,
                                                     final IMESSignature theSignature) {
        // The entry is created and added before its signature context is set, so the returned
        // instance is the same one that was added.
        final IMESS88EqmChangeHistory historyEntry = createAndAddEntry(changeType);
        setSignatureContext(historyEntry, theSignature);
        return historyEntry;
    }

    @Override
    protected IMESS88EqmChangeHistory createNewEntryInstance() {
        final IMESS88EqmChangeHistory entry = MESATObjectManager.createInstance(IMESS88EqmChangeHistory.class);
        // A null, empty or whitespace-only text is skipped, so the entry keeps whatever
        // information value a new instance has.
        if (!StringUtils.isBlank(informationColumnText)) {
            entry.setInformation(informationColumnText);
        }
        return entry;
    }

    @Override
    public void setInformationColumnText(final String information) {
        // Setting a text twice without a reset in between is logged as an error but still replaces
        // the old text.
        if (informationColumnText != null) {
            LOGGER.error("Setting change history information column text to '" + information + "' although currently "
                    + "already set to '" + informationColumnText + "'!");
        }

        informationColumnText = information;
    }

    @Override
    public void resetInformationColumnText() {
        // Resetting when nothing is set is logged as an error; the field ends up null either way.
        if (informationColumnText == null) {
            LOGGER.error("Resetting change history information column text to although currently set to null!");
        }

        informationColumnText = null;
    }

    /**
     * @param historyEntry
     * @param sig
     */
    protected void setSignatureContext(final IMESS88EqmChangeHistory historyEntry, final IMESSignature sig) {
        // With a signature, all three signature fields are filled; without one, all three are
        // cleared to null.
        if (sig != null) {
            historyEntry.setSignature(sig);

            // The display pattern frames a %s placeholder with line breaks, and the signer text is
            // built from it.
            final String signerStringWithoutTimestamp = SignatureUtil.
                    getSignersDisplayString(sig, StringConstants.LINE_BREAK + "%s" + StringConstants.LINE_BREAK);

            final String timestampString = getLocalizedTimestamp(sig.getTimestamp());
            final String identifierString;
            // A null second user name is treated as a single signer, and the one localized
            // timestamp is appended on a new line.
            if (sig.getUsername2() == null) {
                identifierString = signerStringWithoutTimestamp + StringConstants.LINE_BREAK
                        + timestampString;
            } else {
                // For two signers the signer text becomes a format pattern with one extra %s on a
                // new line, and String.format receives the first and second timestamps in that
                // order.
                final String format = signerStringWithoutTimestamp + StringConstants.LINE_BREAK + "%s";
                final String timestampString2 = getLocalizedTimestamp(sig.getTimestamp2());
                identifierString = String.format(format, timestampString, timestampString2);
            }

            historyEntry.setSignatureIdentifier(identifierString);
            historyEntry.setSignatureComment(SignatureUtil.buildSignatureComment(sig));
        } else {
            historyEntry.setSignature(null);
            historyEntry.setSignatureIdentifier(null);
            historyEntry.setSignatureComment(null);
        }
    }

    /**
     * @param timestamp
     * @return the timestamp localized in signature date format
     */
    private String getLocalizedTimestamp(final Time timestamp) {
        // Both timestamps use the SIGNATURE_DATE format, so all signature times in an identifier
        // look the same.
        return MESDateUtility.getLocalizedDateTime(timestamp, IMESDateFormatConfig.SIGNATURE_DATE);
    }
}
