package com.talvaria.mes.clientfw.pmc.ifc.model;

import com.datasweep.compatibility.client.FlexibleStateModel;
import com.datasweep.compatibility.client.Keyed;
import com.datasweep.compatibility.client.ObjectStateHistory;
import com.datasweep.compatibility.client.State;
import com.datasweep.compatibility.client.Transition;
import com.datasweep.compatibility.ui.Time;
import com.talvaria.mes.commons.base.ifc.utility.IMESDateFormatConfig;
import com.talvaria.mes.commons.base.ifc.utility.MESDateUtility;
import com.talvaria.mes.commons.base.ifc.utility.StringConstants;
import com.talvaria.mes.commons.deviation.ifc.IMESSignature;
import com.talvaria.mes.commons.deviation.ifc.SignatureUtil;

import java.util.Objects;

import org.apache.commons.lang3.StringUtils;

/**
 * A model class which represents a history entry of an object changing its state. It is usable directly with
 * tables/wrappers.
 */
public class ObjectHistoryStatusModel extends BasicModel {

    private final ObjectStateHistory objectStateHistory;

    /**
     * This may be null; the signature getters then return null.
     */
    private final IMESSignature signature;

    /**
     * Constructor.
     *
     * @param pObjectStateHistory the {@link ObjectStateHistory} from the status history of the {@link IMESATObject}.
     */
    public ObjectHistoryStatusModel(final ObjectStateHistory pObjectStateHistory) {
        this(pObjectStateHistory, null);
    }

    /**
     * Constructor.
     *
     * @param pObjectStateHistory the {@link ObjectStateHistory} from the status history of the {@link IMESATObject}
     * @param pSignature          optional signature(s) to be displayed
     */
    public ObjectHistoryStatusModel(final ObjectStateHistory pObjectStateHistory, final IMESSignature pSignature) {
        objectStateHistory = pObjectStateHistory;
        signature = pSignature;
    }

    @Override
    public int hashCode() {
        final int prime = 31;
        // The hash is seeded with 1, so with both fields null the result is 31*31 = 961.
        int result = 1;
        result = prime * result + ((objectStateHistory == null) ? 0 : objectStateHistory.hashCode());
        result = prime * result + ((signature == null) ? 0 : signature.hashCode());
        return result;
    }

    @Override
    public boolean equals(final Object pObj) {
        if (this == pObj) {
            return true;
        }
        if (pObj == null) {
            return false;
        }
        if (getClass() != pObj.getClass()) {
            return false;
        }
        final ObjectHistoryStatusModel other = (ObjectHistoryStatusModel) pObj;
        return Objects.equals(objectStateHistory, other.objectStateHistory) && Objects.equals(signature, other.signature);
    }

    @Override
    public boolean refresh() {
        // A history entry is not reloaded; this always reports that nothing was refreshed.
        return false;
    }

    @Override
    public String toString() {
        return objectStateHistory.toString();
    }

    @Override
    public Keyed getLockableKeyed() {
        // The history entry itself serves as the lockable keyed object.
        return objectStateHistory;
    }

    /**
     * Gives the transition entry time of this history entry.
     *
     * @return the transition entry time of this history entry.
     */
    public Time getEntryTime() {
        return objectStateHistory.getEntryTime();

    }

    /**
     * Gives the transition username of this history entry.
     *
     * @return the transition username of this history entry.
     */
    public String getEntryUserName() {
        return objectStateHistory.getEntryUserName();

    }

    /**
     * Gives the transition exit time of this history entry.
     *
     * @return the transition exit time of this history entry.
     */
    public Time getExitTime() {
        return objectStateHistory.getExitTime();

    }

    /**
     * Gives the transition username of this history entry.
     *
     * @return the transition username of this history entry.
     */
    public String getExitUserName() {
        return objectStateHistory.getExitUserName();

    }

    /**
     * Give the flexible state model that this state belongs.
     *
     * @return the flexible state model that this state belongs
     */
    public FlexibleStateModel getFlexibleStateModel() {
        return objectStateHistory.getFlexibleStateModel();
    }

    /**
     * Gives the owning state the displayed state.
     *
     * @return the owning state the displayed state, or an empty String
     */
    public String getPreviousStateName() {
        String result = null;

        final State lPreviousState = objectStateHistory.getPreviousState();
        if (null != lPreviousState) {
            result = lPreviousState.getName();

        }
        // Returns an empty string when there is no previous state or its name is empty. A name the
        // state model does not know is shown wrapped in exclamation marks, so "X" becomes "!X!".
        if (StringUtils.isEmpty(result)) {
            return "";
        } else {
            final State lState = getFlexibleStateModel().getStateByName(result);
            return (lState == null) ? "!" + result + "!" : lState.getLocalizedName();
        }
    }

    /**
     * Gives the state model relationship name.
     *
     * @return the state model relationship name.
     */
    public String getRelationshipName() {
        return objectStateHistory.getRelationshipName();
    }

    /**
     * Gives the localized owning state the displayed state, or an empty String
     *
     * @return a localized String of the owning state the displayed state
     */
    public String getStateName() {
        State lState = objectStateHistory.getState();
        // Returns an empty string rather than null when the entry has no state.
        return (lState == null) ? "" : lState.getLocalizedName();
    }

    /**
     * Gives the localized relationship name to the transition used to place the {@link ObjectHistoryStatusModel} in
     * this history entry state.
     *
     * @return the localized relationship name to the owning transitions used to place the {@link ObjectHistoryStatusModel} in this history entry
     *         state.
     */
    public String getTransitionName() {
        Transition lTrans = objectStateHistory.getTransition();
        // Returns an empty string rather than null when the entry has no transition.
        return (lTrans == null) ? "" : lTrans.getLocalizedName();
    }

    /**
     * Gives the signature identifier.
     *
     * @return Identifies the signature source, or <code>null</code> if no signatures are present
     */
    public String getSignatureIdentifier() {
        if (signature == null) {
            return null;
        } else {
            // The signers text is built with "%s" between line breaks as its pattern argument. Its
            // result is reused below as a format pattern.
            final String lUser1Identifier =
                SignatureUtil.getSignersDisplayString(signature, StringConstants.LINE_BREAK + "%s" + StringConstants.LINE_BREAK);
            final String lDate1Identifier = getLocalizedTimestamp(signature.getTimestamp());
            // With one signer the text is used as is, not formatted, and the first timestamp
            // follows on its own line.
            if (signature.getUsername2() == null) {
                return lUser1Identifier + StringConstants.LINE_BREAK + lDate1Identifier;
            } else {
                // With two signers "%s" is appended and the whole text is formatted. The first %s
                // receives the first timestamp and the appended one the second.
                final String lUser2Identifier = lUser1Identifier + StringConstants.LINE_BREAK + "%s";
                final String lDate2Identifier = getLocalizedTimestamp(signature.getTimestamp2());
                return String.format(lUser2Identifier, lDate1Identifier, lDate2Identifier);
            }
        }
    }

    private String getLocalizedTimestamp(final Time pTimestamp) {
        return MESDateUtility.getLocalizedDateTime(pTimestamp, IMESDateFormatConfig.SIGNATURE_DATE);
    }

    /**
     * Gives the comment associated with the signatures.
     *
     * @return Contains comments given by user1 and user2 at signing time, or <code>null</code> if no signatures are present
     */
    public String getSignatureComment() {
        if (signature == null) {
            return null;
        } else {
            // The result is an empty string, not null, when a signature has no comments. The
            // second comment always starts with a line break, so a lone second comment "ok" gives
            // a break followed by "(2) ok".
            String lRetVal = "";
            if (StringUtils.isNotEmpty(signature.getComment())) {
                lRetVal += "(1) " + signature.getComment();
            }
            if (StringUtils.isNotEmpty(signature.getComment2())) {
                lRetVal += StringConstants.LINE_BREAK + "(2) " + signature.getComment2();
            }
            return lRetVal;
        }
    }

    @Override
    public String getName() {
        // The name is the history entry's own string form.
        return toString();
    }

}
