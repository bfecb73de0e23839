/*
 * Wraps one transition history record as a row of a status history table, reading status,
 * transition, times and database or server details from the wrapped entry on each call. The
 * constructor resolves the transition instance name once, replacing an empty one with a localized
 * system-triggered message. It builds signer and comment text from the entry's assigned signature
 * only when that signature's signame passes the optional allow-list. The signature strings are
 * kept in fields that stay null when no signature applies. Equality and hash code rest only on the
 * wrapped entry and the concrete class.
 */
package com.talvaria.mes.apps.recipeeditor.impl.versioning;

import com.datasweep.compatibility.ui.Time;
import com.talvaria.mes.commons.base.ifc.functional.MESTimestamp;
import com.talvaria.mes.commons.base.ifc.utility.IMESDateFormatConfig;
import com.talvaria.mes.commons.base.ifc.utility.MESDateUtility;
import com.talvaria.mes.commons.base.ifc.utility.StringUtilsEx;
import com.talvaria.mes.commons.deviation.ifc.IMESSignature;
import com.talvaria.mes.services.commons.ifc.transitionhistory.ITransitionHistoryEntry;

import java.util.List;
import java.util.Objects;

import org.apache.commons.lang3.StringUtils;

/**
 * Base class for representing table columns in status history table.
 *
 */
public abstract class BaseStatusHistoryEntry
{
    /**
     * Message ids passed to VersioningHelper.getVersioningMessage; the signature label gets four
     * arguments in order: first name, last name, login name and localized time.
     */
    private static final String MSG_ID_VERSION_HISTORY_SIGNATURE_INFO_LABEL = "VersionHistorySignatureInfo_Label";
    private static final String MSG_ID_VERSION_HISTORY_SYSTEM_TRIGGERED_MSG = "Action_SystemTriggered_Msg";
    private static final String MSG_ID_REMOTE_DATABASE_FORMAT_LABEL = "VersionHistoryRemoteDatabaseFormat_Label";

    /**
     * Most getters delegate to this record, and equals and hashCode compare only it.
     */
    private final ITransitionHistoryEntry transHistEntry;
    private String transitionInstance;
    /**
     * These four display strings are filled by determineSignatureRelatedInformation and stay null
     * when the entry has no signature or its signame is not allowed.
     */
    private String signature1;
    private String signature2;
    private String commentSignature1;
    private String commentSignature2;
    private final IMESSignature signature;

    /**
     * Initializing constructor.
     *
     * @param transitionHistoryEntry the transitionHistoryEntry.
     * @param allowedSignatureNames list of signame names which will be added to table view. If list == null all names accepted.
     */
    public BaseStatusHistoryEntry(
            final ITransitionHistoryEntry transitionHistoryEntry,
            final List<String> allowedSignatureNames)
    {
        this.transHistEntry = transitionHistoryEntry;
        // Resolved once here, so getTransitionInstance returns the fallback text rather than the
        // raw empty value.
        this.transitionInstance = getTransitionInstanceName(transitionHistoryEntry);
        //signature related
        this.signature = transitionHistoryEntry.getAssignedSignature();
        if(signature != null)
        {
            final String signame = this.signature.getSigname();
            // A null list accepts every signame, while an empty list rejects all, leaving the text
            // fields null even though getSignature still returns the signature.
            if(null == allowedSignatureNames || allowedSignatureNames.contains(signame))
            {
                determineSignatureRelatedInformation(this.signature);
            }
        }
    }

    private static String getTransitionInstanceName(final ITransitionHistoryEntry transitionHistoryEntry) {
        String transitionInstance = transitionHistoryEntry.getTransitionInstance();
        // isEmpty covers both null and "", so either one falls back to the system-triggered
        // message.
        if (StringUtils.isEmpty(transitionInstance))
        {
            transitionInstance = VersioningHelper.getVersioningMessage(MSG_ID_VERSION_HISTORY_SYSTEM_TRIGGERED_MSG);
        }
        return transitionInstance;
    }

    private String buildSignatureInfo(
            final String loginName,
            final Time sigTimeStamp,
            final String firstName,
            final String lastName)
    {
        // Without a login name the whole label for that signer slot is null; only the first and
        // last names go through stringOrDashes, never the login.
        if(loginName == null)
        {
            return null;
        }

        // Stays null when the signature has no timestamp and is still passed as the fourth message
        // argument.
        String timeStampLocalized = null;
        if(sigTimeStamp != null)
        {
            timeStampLocalized = MESDateUtility.getLocalizedDateTime(sigTimeStamp, IMESDateFormatConfig.VERSION_HISTORY_DATE);
        }

        return VersioningHelper.getVersioningMessage(MSG_ID_VERSION_HISTORY_SIGNATURE_INFO_LABEL,
                new Object[] { StringUtilsEx.stringOrDashes(firstName), StringUtilsEx.stringOrDashes(lastName), loginName, timeStampLocalized});
    }

    /**
     * Determines the values to be displayed to user.
     *
     * @param theSignature passed signature
     */
    protected final void determineSignatureRelatedInformation(final IMESSignature theSignature)
    {
        // The null check lets subclasses call this protected method directly without checking
        // first.
        if(theSignature == null)
        {
            return;
        }

        // Uses the first signer's login, timestamp and names; the second call uses the second
        // signer's counterparts, so one label can be null while the other is set.
        final String theSignature1 = buildSignatureInfo(
                theSignature.getLoggedInUser(),
                theSignature.getTimestamp(),
                theSignature.getLoggedInUserFirstName(),
                theSignature.getLoggedInUserLastName());

        final String theSignature2 = buildSignatureInfo(
                theSignature.getUsername2(),
                theSignature.getTimestamp2(),
                theSignature.getUser2FirstName(),
                theSignature.getUser2LastName());

        final String theCommentSignature1 = theSignature.getComment();
        final String theCommentSignature2 = theSignature.getComment2();

        // The fields are assigned only after both labels and comments have been read.
        this.signature1 = theSignature1;
        this.signature2 = theSignature2;
        this.commentSignature1 = theCommentSignature1;
        this.commentSignature2 = theCommentSignature2;
    }

    /**
     * Gets the database unique key related field.
     *
     * @return the unique database key.
     */
    protected final Long getKey()
    {
        return transHistEntry.getKey();
    }

    /**
     * Getter for property 'statusFrom'.
     *
     * @return Value for property 'statusFrom'.
     */
    public final String getStatusFrom() {
        return transHistEntry.getFromStatus();
    }

    /**
     * Getter for property 'statusTo'.
     *
     * @return Value for property 'statusTo'.
     */
    public final String getStatusTo() {
        return transHistEntry.getToStatus();
    }

    /**
     * Getter for property 'transition'.
     *
     * @return Value for property 'transition'.
     */
    public final String getTransition() {
        return transHistEntry.getTransition();
    }

    /**
     * Getter for property 'transitionInstance'.
     *
     * @return Value for property 'transitionInstance'.
     */
    public final String getTransitionInstance() { return transitionInstance; }

    /**
     * Gets the first signature value.
     *
     * @return signature1
     */
    public final String getSignature1()
    {
        return signature1;
    }

    /**
     * Gets the second signature value.
     *
     * @return signature2
     */
    public final String getSignature2()
    {
        return signature2;
    }

    /**
     * Gets the first comment added to signature.
     *
     * @return commentSignature1
     */
    public final String getCommentSignature1()
    {
        return commentSignature1;
    }

    /**
     * Gets the second comment added to signature.
     *
     * @return commentSignature2
     */
    public final String getCommentSignature2()
    {
        return commentSignature2;
    }

    /**
     * Getter for property 'timeStamp'.
     *
     * @return Value for property 'timeStamp'.
     */
    public final MESTimestamp getTimeStamp() 
    {
        return transHistEntry.getTimestamp();
    }

    /**
     * Unlike getTimeStamp, which reads getTimestamp, this returns the record's creation time.
     */
    public MESTimestamp getEntryTime()
    {
        return transHistEntry.getCreationTime();
    }
    
    public String getDatabaseName()
    {
        String dbName = transHistEntry.getActiveDBDatabaseName();
        
        // Local entries show the raw database name; remote ones wrap it in the localized
        // remote-database message, with the name as its only argument.
        if(!transHistEntry.isRemote())
        {
            return dbName;
        }
        
        return VersioningHelper.getVersioningMessage(MSG_ID_REMOTE_DATABASE_FORMAT_LABEL, new Object[] { dbName });
    }
    
    public String getDatabaseURL()
    {
        return transHistEntry.getActiveDBDatabaseUrl();
    }
    
    public String getDatabaseSiteID()
    {
        return transHistEntry.getActiveDBSiteId();
    }
    
    public String getAppServerHTTPURL()
    {
        return transHistEntry.getHttpUrl();
    }
    
    public String getAppServerIIOPURL()
    {
        return transHistEntry.getIiopUrl();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public String toString() 
    {
        return transHistEntry.toString();
    }

    /**
     * Getter for the signature attribute.
     *
     * @return Value for the signature attribute.
     */
    public IMESSignature getSignature() {
        return signature;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public int hashCode() {
        final int prime = 31;
        int result = 1;
        // Mirrors equals by hashing only transHistEntry; with a null entry the result is 31 * 1 +
        // 0 = 31.
        result = prime * result + ((transHistEntry == null) ? 0 : transHistEntry.hashCode());
        return result;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (obj == null)
            return false;
        // Exact class comparison means instances of different subclasses are never equal, even
        // when they wrap the same record.
        if (getClass() != obj.getClass())
            return false;
        BaseStatusHistoryEntry other = (BaseStatusHistoryEntry) obj;
        if (!Objects.equals(transHistEntry, other.transHistEntry))
            return false;
        return true;
    }
}
