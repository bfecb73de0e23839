package com.talvaria.mes.commons.deviation.impl;

import com.datasweep.compatibility.client.ATRow;
import com.datasweep.compatibility.client.AccessPrivilege;
import com.datasweep.compatibility.client.Categorical;
import com.datasweep.compatibility.client.DatasweepException;
import com.datasweep.compatibility.client.Dependent;
import com.datasweep.compatibility.client.ESignatureDefinition;
import com.datasweep.compatibility.client.Keyed;
import com.datasweep.compatibility.client.PerformerESigDefinition;
import com.datasweep.compatibility.client.PerformerESignature;
import com.datasweep.compatibility.client.Response;
import com.datasweep.compatibility.client.User;
import com.datasweep.compatibility.client.VerifierESignature;
import com.datasweep.compatibility.ui.Time;
import com.talvaria.mes.commons.base.ifc.IExceptionHandler;
import com.talvaria.mes.commons.base.ifc.TransactionInfo;
import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.commons.base.ifc.i18n.I18nMessageUtility;
import com.talvaria.mes.commons.base.ifc.services.PCContext;
import com.talvaria.mes.commons.base.ifc.services.ServiceFactory;
import com.talvaria.mes.commons.base.ifc.services.TransactionInterceptor;
import com.talvaria.mes.commons.base.ifc.services.Transactional;
import com.talvaria.mes.commons.base.ifc.utility.StringConstants;
import com.talvaria.mes.commons.deviation.ifc.IESignatureExecutor;
import com.talvaria.mes.commons.deviation.ifc.IMESESignatureContext;
import com.talvaria.mes.commons.deviation.ifc.IMESESignatureInfo;
import com.talvaria.mes.commons.deviation.ifc.IMESSignature;
import com.talvaria.mes.commons.deviation.ifc.PredefinedTextUtility;
import com.talvaria.mes.commons.deviation.ifc.SignatureDialogWorkaround;
import com.talvaria.mes.commons.deviation.ifc.SignatureUtil;
import com.talvaria.mes.commons.security.ifc.FreezePeriodSupport;

import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.Vector;

import javax.swing.JFrame;
import javax.swing.JOptionPane;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * <p>This class is used to perform signatures in MES projects.</p>
 * <p>Signature execution is performed in three steps:<br>
 * (1) <tt>execute</tt> : retrieve client-side user input<br>
 * (2) <tt>save()</tt> : store signatures and signature context<br>
 * (3) <tt>clear()</tt> : reset this object<br>
 * The actual store operation is separated from the user validation.
 * Call {@link #clear()} before re-using an existing instance of this class.</p>
 * <p>Information and context of a signature can be provided using {@link #addInfo(String)} and
 * {@link #addContext(Keyed)}.<br>
 * While the signature is still in memory (see {@link #save()}), it is possible to access {@link #getFirstUserName()},
 * {@link #getFirstUserFirstName()} and {@link #getFirstUserLastName()}.
 * </p>
 *
 */
public class ESignatureExecutor implements IESignatureExecutor {
    /** Error message used when the transaction ID of an object cannot be retrieved. */
    private static final String FAILED_TO_RETRIEVE_TRX_ID_OF_OBJECT = "Failed to retrieve trx_id of object: ";
    /** Log to write messages as debug messages */
    private static final Log LOGGER = LogFactory.getLog(ESignatureExecutor.class);
    /** Hold signature's AccessPrivilege */
    protected AccessPrivilege accessPriv = null;
    /** Holds the signature type. */
    protected int signatureType = 0;
    /** Holds signature's context information */
    protected Set<IMESESignatureContext> contextList = null;
    /** Holds signature's additional information */
    protected List<IMESESignatureInfo> infoList = null;
    /** Signature data entered by the user */
    protected MESSignature sigdata = null;
    /** Response from signature dialog */
    protected Response sigResponse = null;
    /** Name of the Package PEC_ExceptionMessage */
    private static final String PEC_EXCEPTION_MESSAGE_PACK = "pec_ExceptionMessage";
    /** Message Key of no Access Right Error for first signature entry */
    protected static final String VALIDATE_SIGNATURE1_ERROR = "validateSignature1Error_Msg";
    /** Message Key of no Access Right Error for second signature entry */
    protected static final String VALIDATE_SIGNATURE2_ERROR = "validateSignature2Error_Msg";
    /** Message Key of Double Signature Error */
    protected static final String VALIDATE_DOUBLE_SIGNATURE_SAME_USER_ERROR = "validateDoubleSignatureError_Msg";
    /** Signature Dialog Type: Platform standard is used*/
    public static final int ESIGDIALOG_PLATFORMSTANDARD = 0;
    /** Signature Dialog Type: use customized signature dialog*/
    public static final int ESIGDIALOG_PLATFORMCUSTOM = 1;
    /** Type of signature dialog to be used*/
    private static int eSigDialogType = ESIGDIALOG_PLATFORMCUSTOM;

    /**
     * Set the type of the dialog. Must be set before any Signature Dialog instance has been generated.
     * 
     * @param type
     *        The type of signature used.
     */
    public static void setESigDialogType(int type)
    {
        // Static and shared by all executors, so a change affects every dialog shown afterwards.
        eSigDialogType = type;
    }

    /**
     * Flag indicating if the timestamp of the e-signature is the date of the signature itself (true)
     * or the transaction time (false). <b>Default is false.</b>
     */
    protected boolean useESignatureTime = false;

    /** Login name of the user who was validated recently (used to prevent multiple validations). */
    private String lastValidatedPerformer = "";
    /**
     * Password of the user who was validated recently (used to prevent multiple validations).
     */
    private String lastValidatedPerformerPassword = "";

    /** Login name of the user who was validated recently (used to prevent multiple validations). */
    private String lastValidatedVerifier = "";
    /**
     * Password of the user who was validated recently (used to prevent multiple validations).
     */
    private String lastValidatedVerifierPassword = "";

    /** The parent frame for signature dialogs */
    private JFrame parentFrame = null;

    /** True if last sig was saved */
    private boolean saved = false;

    /** A callback interface to handle validation errors */
    private IValidationErrorCallback errorCallback;

    /** Default comment applied to the signature instead of the one given by the user */
    private String defaultComment = null;
    /** The Reason for the signature entered in the business transaction */
    private String externalPerformerReason;
    /** The Reason for the signature entered in the business transaction */
    private String externalVerifierReason;

    /**
     *  This constructor generates a new ESignatureExecutor.
     */
    public ESignatureExecutor() {
        super();
        // The LinkedHashSet keeps contexts in the order they were added, and that is the order in
        // which they are saved.
        this.contextList = new LinkedHashSet<IMESESignatureContext>();
        this.infoList = new Vector<IMESESignatureInfo>();
    }

    /**
     * Sets the AccessPrivilege used for showing the signature dialog.
     * This method must be called before {@link #execute()} is called.
     * 
     * @param sigdef
     *        the signature access privilege
     */
    @Override
    public void setSignatureDefinition(AccessPrivilege sigdef) {
        // The definition can be set only once per instance; clear() does not reset it. The
        // signature type derived from it selects the branch in execute(), save() and isEnabled().
        if (this.accessPriv != null) {
            throw new MESRuntimeException("Signature definition's AccessPrivilege has already been set.");
        } else if (sigdef == null) {
            throw new MESRuntimeException("Signature definition's AccessPrivilege must not be null.");
        }

        this.accessPriv = sigdef;
        this.signatureType = SignatureUtil.getSignatureType(this.accessPriv);
    }

    /**
     * Get the SignatureDefinition.
     * @return the set signature definition, null if not set yet.
     */
    public AccessPrivilege getSignatureDefinition() {
        return this.accessPriv;
    }

    /**
     * Gets the external (from business transaction) performer/first signatory reason, if set.
     * 
     * @return the reason
     */
    public String getExternalPerformerReason() {
        return externalPerformerReason;
    }

    /**
     * Sets the external (from business transaction) performer/first signatory reason.
     * 
     * @param performerReason
     *        the performerReason to set
     */
    public void setExternalPerformerReason(String performerReason) {
        this.externalPerformerReason = performerReason;
    }

    /**
     * Gets the external (from business transaction) verifier/second signatory reason, if set.
     * 
     * @return the reason
     */
    public String getExternalVerifierReason() {
        return externalVerifierReason;
    }

    /**
     * Sets the external (from business transaction) verifier/second signatory reason.
     * 
     * @param verifierReason
     *        the verifierReason to set
     */
    public void setExternalVerifierReason(String verifierReason) {
        this.externalVerifierReason = verifierReason;
    }

    /**
     * Set the parent frame for this signature dialog.
     * 
     * @param parent
     *        The parent frame
     */
    @Override
    public void setParentFrame(JFrame parent) {
        this.parentFrame = parent;
    }

    /**
     * Sets a default comment to apply to signatures.
     * @param dfltComment the default comment
     */
    public void setDefaultComment(String dfltComment)
    {
        this.defaultComment = dfltComment;
    }

    /**
     * Gets the signature's description message.
     * 
     * @param sigdef
     *        The signature definition
     * @return The description message.
     */
    @SuppressWarnings("deprecation")
    private String getDescriptionMessage(ESignatureDefinition sigdef) {
        // Falls back to "NOTSET" when the definition has no description.
        String retval = SignatureUtil.getDescriptionMessage(sigdef);
        if (retval == null) {
            retval = "NOTSET";
        }
        return retval;
    }

    /**
     * Gets the signature's reason message.
     * 
     * @param sigdef
     *        the signature definition
     * @return The reason message.
     */
    @SuppressWarnings("deprecation")
    private String getReasonMessage(ESignatureDefinition sigdef) {
        // Falls back to "NOTSET" when the definition has no reason.
        String retval = SignatureUtil.getReasonMessage(sigdef);
        if (retval == null) {
            retval = "NOTSET";
        }
        return retval;
    }

    /**
     * Sets the common signature data.
     * 
     * @param sigdata
     *        the signature data
     * @param sigtype
     *        the signature type
     */
    protected void setCommonSigData(MESSignature sigdata, long sigtype) {
        sigdata.setSigType(sigtype);
        sigdata.setSigname(this.accessPriv.getName());
        // The logged-in user is recorded separately from the signatory, and the server time is
        // used instead of the client time.
        User loggedInUser = PCContext.getFunctions().getCurrentUser();
        sigdata.setLoggedInUser(loggedInUser.getName());
        sigdata.setLoggedInUserFirstName(loggedInUser.getFirstName());
        sigdata.setLoggedInUserLastName(loggedInUser.getLastName());
        // server time, not client time
        sigdata.setTimestamp(PCContext.getCurrentServerTime());
        sigdata.setUsername("NOTSET");
        sigdata.setStation(PCContext.getFunctions().getStation());
    }

    /**
     * Transfers all signature data into the signature object.
     * 
     * @param sigdata
     *        the signature data.
     * @param sigtype
     *        the signature type.
     * @param sig
     *        the signature.
     */
    private void setSignatureData(MESSignature sigdata, long sigtype, List sig) {
        if (sigdata == null) {
            throw new MESRuntimeException("Cannot set signature data: Signature must not be null.");
        }
        // Common data goes first: the "NOTSET" user name and the server timestamp it sets are
        // overwritten when a performer signature is present.
        setCommonSigData(sigdata, sigtype);
        // A missing or empty list takes the definition's description and reason. One entry is the
        // performer only. With two or more, element 0 must be a PerformerESignature and element 1
        // a VerifierESignature, otherwise the casts fail. Further entries are ignored.
        if (sig == null || sig.isEmpty()) {
            setSignatureData(sigdata);
        } else {
            PerformerESignature performedBySig = (PerformerESignature)sig.get(0);
            if (sig.size() == 1) {
                setSignatureData(sigdata, performedBySig);
            } else {
                setSignatureData(sigdata, performedBySig, (VerifierESignature)sig.get(1));
            }
        }
    }

    /**
     * Sets signature data for a signature that is not entered.
     * 
     * @param sigdata
     *        the signature data.
     */
    private void setSignatureData(MESSignature sigdata) {
        PerformerESigDefinition def = accessPriv.getPerformedBySignature();
        sigdata.setDescription(this.getDescriptionMessage(def));
        sigdata.setReason(this.getReasonMessage(def));
        sigdata.setComment(this.defaultComment);
    }

    /**
     * Sets the signature data for a signature that contains only performer data.
     * @param sigdata the signature data
     * @param performedBySig the performer signature
     */
    private void setSignatureData(MESSignature sigdata, PerformerESignature performedBySig) {
        User user = performedBySig.getUser();
        sigdata.setUsername(user.getName());
        sigdata.setUserFirstName(user.getFirstName());
        sigdata.setUserLastName(user.getLastName());
        String currentComment;
        // The default comment replaces the comment the user typed, but the predefined comment is
        // still combined with it. Only the first signatory is affected; the verifier's own comment
        // is kept.
        if (this.defaultComment != null)
        {
            currentComment = this.defaultComment;
        }
        else
        {
            currentComment = performedBySig.getComment();
        }
        sigdata.setComment(PredefinedTextUtility.createCombinedText(currentComment, performedBySig.getPredefinedComment()));
        // Overrides the server timestamp from setCommonSigData with the signature date or the time
        // of the signature's transaction.
        if (this.useESignatureTime) {
            sigdata.setTimestamp(performedBySig.getDate());
        } else {
            // use transaction time as default
            sigdata.setTimestamp(new TransactionInfo(performedBySig.getTrxKey()).getTime());
        }
        String description = performedBySig.getDescription();
        sigdata.setDescription(description != null ? description : "NOTSET");
        // The external reason wins only when it is non-empty. null and "" both fall back to the
        // reason from the signature, and "NOTSET" is used if that is null too.
        String reason = StringUtils.isNotEmpty(this.externalPerformerReason) ? this.externalPerformerReason : performedBySig
                .getReason();
        sigdata.setReason(reason != null ? reason : "NOTSET");
    }

    /**
     * Sets signature data for a signature that contains performer and verifier data.
     * 
     * @param sigdata
     *        the signature data.
     * @param performedBySig
     *        the performer signature.
     * @param verifiedBySig
     *        the verifier signature.
     */
    private void setSignatureData(MESSignature sigdata, PerformerESignature performedBySig, VerifierESignature verifiedBySig) {
        // The performer part is filled first; the verifier fields are then added to the same
        // object.
        setSignatureData(sigdata, performedBySig);
        User user = verifiedBySig.getUser();
        sigdata.setUsername2(user.getName());
        sigdata.setUser2FirstName(user.getFirstName());
        sigdata.setUser2LastName(user.getLastName());
        sigdata.setComment2(PredefinedTextUtility.createCombinedText(verifiedBySig.getComment(), verifiedBySig
                .getPredefinedComment()));
        String description = verifiedBySig.getDescription();
        sigdata.setDescription2(description != null ? description : "NOTSET");
        // Same rule as for the performer: a non-empty external reason wins, and "NOTSET" is used
        // if nothing is available.
        String reason = StringUtils.isNotEmpty(this.externalVerifierReason) ? this.externalVerifierReason : verifiedBySig
                .getReason();
        sigdata.setReason2(reason != null ? reason : "NOTSET");
        Time timestamp = null;
        if (this.useESignatureTime) {
            timestamp = verifiedBySig.getDate();
        } else {
            timestamp = new TransactionInfo(verifiedBySig.getTrxKey()).getTime();
        }
        sigdata.setTimestamp2(timestamp);
    }

    /** @see IESignatureExecutor#addInfo(String) */
    public void addInfo(String info) {
        IMESESignatureInfo sinfo = new MESESignatureInfo();
        sinfo.setInfo(info);
        this.infoList.add(sinfo);
    }

    /** @see IESignatureExecutor#addInfo(List) */
    @Override
    public void addInfo(List<String> infolist) {
        // Each string becomes its own info record, in list order; the list itself must not be
        // null.
        Iterator<String> infoiter = infolist.iterator();
        while (infoiter.hasNext()) {
            String info = infoiter.next();
            addInfo(info);
        }
    }

    /**
     * Adds a context entry identified by class name, key and transaction ID.
     * 
     * @param cname the class name
     * @param ckey the key
     * @param cid the transaction ID
     */
    public void addContext(String cname, long ckey, String cid) {
        IMESESignatureContext scontext = new MESESignatureContext();
        scontext.setCname(cname);
        scontext.setCkey(ckey);
        scontext.setCtrxid(cid);
        this.contextList.add(scontext);
    }

    /**
     * Adds a saved MES Object as context information. The MES object is identified by class name, primary key, and the
     * transaction ID determined by {@link TransactionInfo#getTransactionId(Keyed)}. Dependents and generic objects are
     * delegated to the respective methods; <code>null</code> is ignored.
     * @see IESignatureExecutor#addContext(Keyed)
     */
    @Override
    public void addContext(Keyed obj) {
        if (obj == null) {
            return;
        }
        // The cast through Object lets this instanceof check compile however Keyed and Dependent
        // are related. Dependents are tested first because they take their parent's transaction ID
        // and skip the saved-state check done below.
        if ((Object) obj instanceof Dependent) {
            addContext((Dependent) (Object) obj);
        } else if (obj instanceof ATRow) {
            addContext((ATRow)obj);
        } else if (obj.isNew() || obj.isChanged()) {
            throw new MESRuntimeException("Can only add saved objects to signature context, but keyed object has not been saved yet: " + obj
                    + " (" + obj.getClass().getSimpleName() + ").");
        } else {
            String trxId = TransactionInfo.getTransactionId(obj);
            if (trxId == null) {
                throw new MESRuntimeException(FAILED_TO_RETRIEVE_TRX_ID_OF_OBJECT + obj + ".");
            } else {
                this.addContext(obj, trxId);
            }
        }
    }

    /**
     * Extended method: see {@link #addContext(Keyed)}. This method allow to set a custom trx ID.
     * @param obj
     *        the keyed object
     * @param trxId
     *        the trx id
     */
    public void addContext(Keyed obj, String trxId) {
        this.addContext(obj.getClassType(), obj.getKey(), trxId);
    }

    /**
     * Adds a dependent object and its parent as signature context. The dependent is stored with the transaction ID of
     * its parent.
     * @see IESignatureExecutor#addContext(Keyed)
     */
    @Override
    public void addContext(Dependent obj) {
        if (obj == null) {
            throw new IllegalArgumentException("Context object must not be null,");
        }
        // The parent is added as context first, which also throws if the parent is unsaved. The
        // dependent itself is stored under the parent's transaction ID.
        Categorical parent = obj.getParent();
        this.addContext(parent);
        String parentTrxId = TransactionInfo.getTransactionId(parent);
        if (parentTrxId == null) {
            // this should have been covered by the call to addContext(parent)
            throw new MESRuntimeException(FAILED_TO_RETRIEVE_TRX_ID_OF_OBJECT + parent + ".");
        } else {
            this.addContext(obj.getClassType(), obj.getKey(), parentTrxId);
        }
    }

    /**
     * Adds a generic object as signature context information. The MES object is identified by class name,
     * primary key, and transaction ID as determined by {@link TransactionInfo#getTransactionId(Keyed)}.
     * Note that the class name of a generic object is built from its class type and the AT name.
     * @see IESignatureExecutor#addContext(Keyed)
     */
    @Override
    public void addContext(ATRow obj) {
        if (obj == null) {
            throw new IllegalArgumentException("Context object must not be null.");
        }
        if (obj.isNew() || obj.isChanged()) {
            throw new MESRuntimeException("Object must be saved before adding it to context: " + obj.getATDefinition().getName()
                    + " / " + obj.getKey());
        } else {
            String trxId = TransactionInfo.getTransactionId(obj);
            if (trxId == null) {
                throw new MESRuntimeException(FAILED_TO_RETRIEVE_TRX_ID_OF_OBJECT + obj.getATDefinition().getName() + " / "
                        + obj.getKey());
            } else {
                // generic objects are added with the AT name as part of the class name
                String genTypeName = obj.getClassType() + '#' + obj.getATDefinition().getName();
                this.addContext(genTypeName, obj.getKey(), trxId);
            }
        }
    }

    /**
     * Saves the object with check-out/check-in if it is new or changed and then
     * adds the object as signature context information.
     * 
     * @param obj the object to save and add
     */
    @Transactional
    public void addContextWithSaveObject(Categorical obj) {
        if (obj == null) {
            throw new IllegalArgumentException("Context object must not be null.");
        }
        // Unsaved or changed objects are saved with check-out/check-in first, so the addContext
        // call below sees a saved object and does not throw.
        if (obj.isNew() || obj.isChanged()) {
            PCContext
                    .getFunctions()
                    .saveWithCheckOutCheckIn(obj, null, "saved by ESignatureService",
                            PCContext.getDefaultAccessPrivilege());
        }
        this.addContext(obj);
    }

    /**
     * Displays the signature dialog.
     * 
     * @param sigDefinition
     *        the signature definition.
     * @return the signature response.
     */
    protected Response showSignatureDialog(final AccessPrivilege sigDefinition) {
        // The dialog is shown through invokeWithoutUserTransaction, so waiting for user input
        // happens outside the user transaction.
        return TransactionInterceptor.invokeWithoutUserTransaction(new TransactionInterceptor.RunnableEx<Response>() {
            @Override
            public Response run() {
                return showSignatureDialog(sigDefinition, ESignatureExecutor.eSigDialogType);
            }

            /**
             * Displays the signature dialog
             * @param sigdef  the signature definition
             * @param type the type of eSig dialog
             * @return the signature response
             */
            private Response showSignatureDialog(AccessPrivilege sigdef, int type) {
                Response response = null;
                // eSigDialogType is static, so the choice applies to every executor. Any value
                // other than the two known types falls back to the platform dialog.
                switch (type) {
                    case ESIGDIALOG_PLATFORMSTANDARD:
                        response = PCContext.getFunctions().showSignatureDialog(sigDefinition);
                        break;
                    case ESIGDIALOG_PLATFORMCUSTOM:
                        response = SignatureDialogWorkaround.showSignatureDialog(sigDefinition, parentFrame);
                        break;
                    default:
                        // fall back: use platform standard
                        response = PCContext.getFunctions().showSignatureDialog(sigDefinition);
                }
                return response;
            }
        });
    }

    /**
     * Shows the message box representing the signature.
     * @param sigdef
     *        the signature definition
     * @param sigtype
     *        the signature type
     * @return the selected option
     */
    protected int showMessageBox(AccessPrivilege sigdef, int sigtype) {
        String key = null;
        // Only types 5 and 6 have a message box; any other type throws before any message is
        // built.
        switch (sigtype) {
            case IMESSignature.WARNING:
                key = "Signature_WarningMessage";
                break;
            case IMESSignature.ERROR:
                key = "Signature_ErrorMessage";
                break;
            default:
                throw new MESRuntimeException("Invalid signature / message type for message box.");

        }

        // add user-provided info and warnings
        String moreInfoMsg = null;
        // Each info entry is followed by two line breaks. With no entries moreInfoMsg stays null.
        if (!this.infoList.isEmpty()) {
            StringBuilder info = new StringBuilder();
            for (IMESESignatureInfo inf : this.infoList) {
                info.append(inf.getInfo()).append(StringConstants.LINE_BREAK);
                info.append(StringConstants.LINE_BREAK);
            }

            moreInfoMsg = info.toString();
        }

        // Missing description or reason texts appear as "NOTSET" in the message.
        String message = I18nMessageUtility.getLocalizedMessage("ui_Signatures", 
                key, 
                new String[] {getDescriptionMessage(accessPriv.getPerformedBySignature()),
                getReasonMessage(accessPriv.getPerformedBySignature())});
        int rc = -1;
        switch (sigtype) {
            case IMESSignature.WARNING:
                rc = getExceptionHandler().handleWarning(message, null, null, moreInfoMsg, 2);
                break;
            case IMESSignature.ERROR:
                rc = getExceptionHandler().handleError(message, null, null, moreInfoMsg, -1);
                break;
            default:
                throw new MESRuntimeException("Invalid signature / message type for message box.");
        }
        return rc;
    }

    /**
     * Gets the global exception handler.
     * 
     * @return the exception handler
     */
    private IExceptionHandler getExceptionHandler() {
        return ServiceFactory.getService(IExceptionHandler.class);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public boolean execute() {
        // Any earlier execute() leaves sigdata or sigResponse set, and only clear() or a
        // successful save() resets them.
        if (this.sigdata != null || this.sigResponse != null) {
            throw new MESRuntimeException("Signature execute has already been called - call clear() before re-using signature "
                    + "executor and calling execute() again.");
        }
        this.saved = false;
        boolean returnValue = false;
        switch (this.signatureType) {
            case IMESSignature.DISABLED:
                returnValue = handleSignatureTypeDisabled();

                break;
            case IMESSignature.LOGGING:
                returnValue = handleSignatureTypeLogging();

                break;
            case IMESSignature.SIGNATURE:
            case IMESSignature.EXCEPTION:
                // handle Signature
                returnValue = handleSignatureTypeSignatureException();

                break;
            case IMESSignature.WARNING:
                // show message box and other signature dialogs
                returnValue = handleSignatureTypeWarning();
                break;
            case IMESSignature.ERROR:
                // show message box and end business transaction, return no signature data
                returnValue = handleSignatureTypeError();
                break;
            default:
                throw new MESRuntimeException("Cannot execute signature: invalid signature type " + this.signatureType + ".");
        }
        return returnValue;
    }

    /**
     * Handles signature type error.
     * @return <tt>true</tt> if and only if the signature succeeded.
     */
    private boolean handleSignatureTypeError() {
        // show message box
        showMessageBox(this.accessPriv, this.signatureType);

        // create response that will always fail a Signature
        this.sigResponse = new Response();
        com.datasweep.compatibility.client.Error error = new com.datasweep.compatibility.client.Error(
                new MESRuntimeException("Dummy error message: Signature failed, it is configured to return an error"), PCContext
                .getServerImpl());
        this.sigResponse.addError(error);
        return this.sigResponse.isOk();
    }

    /**
     * Handles signature type disabled.
     * @return <tt>true</tt> if and only if the signature is disabled.
     */
    private boolean handleSignatureTypeDisabled() {
        // The disabled type still builds a dummy record from the definition's texts. save() checks
        // that it exists but never persists it.
        this.sigdata = new MESDisabledSignature();
        setSignatureData(this.sigdata, this.signatureType, null);
        this.sigResponse = new Response();
        return this.sigResponse.isOk();
    }

    /**
     * Handle signature type logging.
     * @return <tt>true</tt> if and only if the signature is "executed", i.e. marked as ready for logging.
     */
    private boolean handleSignatureTypeLogging() {
        this.sigdata = new MESSignature();
        setSignatureData(this.sigdata, this.signatureType, null);
        this.sigResponse = new Response();
        return this.sigResponse.isOk();
    }

    /**
     * Handles signature type warning.
     * @return <tt>true</tt> if and only if the user has accepted the warning.
     */
    private boolean handleSignatureTypeWarning() {
        int selection = showMessageBox(this.accessPriv, this.signatureType);
        // Only YES_OPTION accepts the warning. No, cancel or closing the box all produce an error
        // response, so save() will reject it.
        if (selection == JOptionPane.YES_OPTION) {
            this.sigdata = new MESSignature();
            setSignatureData(this.sigdata, this.signatureType, null);
            this.sigResponse = new Response();
        } else {
            this.sigResponse = new Response();
            com.datasweep.compatibility.client.Error error = new com.datasweep.compatibility.client.Error(
                    new MESRuntimeException("Dummy message: Signature configured to return warning which has not "
                    + "been accepted by user"), PCContext.getServerImpl());
            this.sigResponse.addError(error);
        }
        return this.sigResponse.isOk();
    }


    /**
     * Handles signature type "Signature"
     * @return <tt>true</tt> if and only if the user logged in successfully using the e-signature dialog.
     */
    private boolean handleSignatureTypeSignatureException() {
        LOGGER.debug(String.format("<signature> %s", this.accessPriv.getName()));
        if (!FreezePeriodSupport.isEnabledAccessRight(this.accessPriv)) {
            LOGGER.debug(String.format("<signature> blocked %s", this.accessPriv.getName()));
            return false;
        }
        // The freeze-period branch above returns before sigResponse is set. save() then rejects
        // the executor as not executed, and execute() can be called again without clear().
        this.sigResponse = showSignatureDialog(this.accessPriv);
        if (this.sigResponse.isOk()) {
            this.sigdata = new MESSignature();
            setSignatureData(this.sigdata, this.signatureType, (List)this.sigResponse.getResult());
        }
        return this.sigResponse.isOk();
    }

    /**
     * Executes the signature without using the signature dialog. This requires to have the credentials of signing users already
     * at hand.
     * 
     * @param performerName
     *        the login name of the signing user (first signatory)
     * @param performerPassword
     *        the password of the signing user (first signatory)
     * @param performerTimeStamp
     *        the time at which the first signature was entered
     * @param verifierName
     *        the login name of the signing user (second signatory)
     * @param verifierPassword
     *        the password of the second signatory
     * @param verifierTimeStamp
     *        the time at which the verifier signature was entered
     * @return TRUE if signature executed
     */
    public boolean execute(String performerName, String performerPassword, Time performerTimeStamp, String verifierName,
            String verifierPassword, Time verifierTimeStamp) {
        if (this.sigdata != null || this.sigResponse != null) {
            throw new MESRuntimeException("Signature execute has already been called - call clear() before re-using signature "
                    + "executor and calling execute() again.");
        }
        // Credentials can only be checked for the signature and exception types. Disabled,
        // logging, warning and error types have no signatory.
        if (this.signatureType != IMESSignature.SIGNATURE && this.signatureType != IMESSignature.EXCEPTION) {
            throw new IllegalArgumentException("Type of Signature (" + this.signatureType + ") not supported. Use execute method "
                    + "w/o parameters.");
        }
        this.saved = false;
        // This stays set for the instance and clear() does not reset it. Timestamps then come from
        // the given times instead of the transaction time, here and in any later execute() on this
        // instance.
        this.useESignatureTime = true;

        List sig = new Vector();

        User performer = PCContext.getFunctions().getUser(performerName);
        // A failed check reports its message through handleError and returns false with sigdata
        // and sigResponse left null. The executor can then be run again without clear().
        if (validateUser(performer, performerPassword, true)) {
            PerformerESignature performedBySig = new PerformerESignature();
            performedBySig.setUser(performer);
            performedBySig.setDate(performerTimeStamp);
            performedBySig.setReason(SignatureUtil.getPerformerSignatureReasonMessage(this.accessPriv));
            performedBySig.setDescription(this.accessPriv.getPerformedBySignature().getDescription());
            sig.add(performedBySig);

            if (isDoubleSignature()) {
                // perform second signature
                User verifier = PCContext.getFunctions().getUser(verifierName);
                // checkDifferentUser runs only if the verifier passed validation, so at most one
                // error message is reported per attempt.
                if (validateUser(verifier, verifierPassword, false) && checkDifferentUser(performerName, verifierName)) {
                    VerifierESignature verifiedBySig = new VerifierESignature();
                    verifiedBySig.setUser(verifier);
                    verifiedBySig.setDate(verifierTimeStamp);
                    verifiedBySig.setReason(SignatureUtil.getVerifierSignatureReasonMessage(this.accessPriv));
                    verifiedBySig.setDescription(this.accessPriv.getVerifiedBySignature().getDescription());
                    sig.add(verifiedBySig);
                } else {
                    return false;
                }
            }

            // sigResponse is set to an empty response so that save() accepts this result.
            this.sigdata = new MESSignature();
            setSignatureData(this.sigdata, this.signatureType, sig);
            this.sigResponse = new Response();
            return true;
        }
        return false;
    }

    /**
     * Executes the signature without using the signature dialog. This requires to have the credentials of signing users already
     * at hand.
     * 
     * @param performerName
     *        the login name of the signing user (first signatory)
     * @param performerPassword
     *        the password of the signing user (first signatory)
     * @param verifierName
     *        the login name of the signing user (second signatory)
     * @param verifierPassword
     *        the password of the second signatory
     * @return TRUE if signature executed
     */
    public boolean execute(String performerName, String performerPassword, String verifierName, String verifierPassword) {
        // using current time
        Time currentTime = PCContext.getCurrentServerTime();
        // Both signatories get the same server time.
        return execute(performerName, performerPassword, currentTime, verifierName, verifierPassword, currentTime);
    }

    /** @see com.talvaria.mes.commons.deviation.ifc.IESignatureExecutor#save() */
    @Override
    @Transactional
    public IMESSignature save() {
        if (this.sigResponse == null) {
            throw new MESRuntimeException("Signature cannot be saved if execute has not been called.");
        }
        // check if last invocation of execute() was successful. Exception if not
        if (this.sigResponse.isError()) {
            throw new MESRuntimeException("Signature cannot be saved if execute has not been successfull: "
                    + this.sigResponse.getFirstErrorMessage() + ".");
        }
        switch (this.signatureType) {
            case IMESSignature.DISABLED:
                if (this.sigdata == null) {
                    throw new MESRuntimeException("Disabled dummy signature does not exist.");
                } else if (!(this.sigdata instanceof MESDisabledSignature)) {
                    throw new MESRuntimeException("Disabled signature can only exist as dummy signature.");
                }
                break;
            case IMESSignature.LOGGING:
            case IMESSignature.SIGNATURE:
            case IMESSignature.EXCEPTION:
            case IMESSignature.WARNING:
                // Types 2 to 5 all persist the signature with its contexts and infos. For type 5
                // this is reached only after the user accepted the warning, because otherwise
                // execute() left an error in sigResponse.
                saveSignatureWithContext();
                break;
            case IMESSignature.ERROR:
                // error signatures must not be saved since execute always fails (dummy signature to stop business transaction)
                throw new MESRuntimeException("Error 'signatures' will never succeed and must not be saved.");
            default:
                throw new MESRuntimeException("Cannot save signature: invalid signature type " + this.signatureType + ".");
        }
        IMESSignature sig = sigdata;
        // The result is taken before clear() nulls sigdata. saved is set after clear() and is not
        // touched by it, so isSaved() reports true until the next execute().
        this.clear();
        this.saved = true;
        return sig;
    }

    /**
     * Persists signature and context.
     */
    private void saveSignatureWithContext() {
        String comment = "Saved by ESignatureExecutor";
        if (this.sigdata == null) {
            throw new MESRuntimeException("Signature does not exist.");
        }
        try {
            // The signature is saved before the contexts and infos because each of them is linked
            // to it. Only a new signature is saved. One that is already saved and unchanged is
            // accepted as is, so a second save does not write it again.
            if (this.sigdata.isNew()) {
                this.sigdata.Save(null, comment, PCContext.getDefaultAccessPrivilege());
            } else if (this.sigdata.isChanged() || this.sigdata.isDeleted()) {
                throw new MESRuntimeException("Signature data has invalid state (not new, but changed or deleted): "
                        + this.sigdata.isNew() + ", " + this.sigdata.isChanged() + ", " + this.sigdata.isDeleted() + ".");
            }
        } catch (DatasweepException e) {
            throw new MESRuntimeException("Failed to save signature.", e);
        }
        // add signature to contexts
        for (IMESESignatureContext context : this.contextList) {
            // Only new entries are linked and saved. Entries that are already saved and unchanged
            // are skipped, and changed or deleted ones abort the save.
            if (context.isNew()) {
                // the signature is set via the implementation class
                ((MESESignatureContext)context).setSig(this.sigdata);
                try {
                    context.Save(null, comment, PCContext.getDefaultAccessPrivilege());
                } catch (DatasweepException e) {
                    throw new MESRuntimeException("Failed to save signature context.", e);
                }
            } else if (context.isChanged() || context.isDeleted()) {
                throw new MESRuntimeException("Signature context has invalid state (not new, but changed or deleted): "
                        + context.isNew() + ", " + context.isChanged() + ", " + context.isDeleted() + ".");
            }
        }
        // add signature to infos
        for (IMESESignatureInfo sinfo : this.infoList) {
            if (sinfo.isNew()) {
                sinfo.setSig(this.sigdata);
                try {
                    sinfo.Save(null, comment, PCContext.getDefaultAccessPrivilege());
                } catch (DatasweepException e) {
                    throw new MESRuntimeException("Failed to save signature info.", e);
                }
            } else if (sinfo.isChanged() || sinfo.isDeleted()) {
                throw new MESRuntimeException("Signature context has invalid state (not new, but changed or deleted): "
                        + sinfo.isNew() + ", " + sinfo.isChanged() + ", " + sinfo.isDeleted() + ".");
            }
        }
        // Runs only after every record was saved. It drops the logged-on user's signature and the
        // current user's approver.
        PCContext.getFunctions().clearLoggedOnUserSignature();
        User user = PCContext.getFunctions().getCurrentUser();
        user.clearApprover();
    }


    /**
     * Clears all internal data (context, infos, signature, response).
     *
     */
    public void clear() {
        this.contextList.clear();
        this.infoList.clear();
        this.sigdata = null;
        this.sigResponse = null;
    }

    /**
     * Returns whether the signature is enabled, i.e. its type is not "disabled".
     * 
     * @return TRUE if signature feature is enabled
     */
    public boolean isEnabled() {
        // Only types 1 to 5 are accepted here. Any other type, including 6, raises an exception.
        switch (this.signatureType) {
            case IMESSignature.DISABLED:
                return false;
            case IMESSignature.LOGGING:
            case IMESSignature.SIGNATURE:
            case IMESSignature.EXCEPTION:
            case IMESSignature.WARNING:
                return true;
            default:
                throw new MESRuntimeException("Invalid signature type " + this.signatureType + ".");
        }
    }

    /** @see IESignatureExecutor#isSaved() */
    public boolean isSaved() {
        return this.saved;
    }

    /**
     * Gets the first signatory's user name.
     * 
     * @return The user name
     */
    public String getFirstUserName() {
        // save() clears sigdata, so these getters return null once the signature has been saved or
        // cleared.
        return this.sigdata != null ? this.sigdata.getUsername() : null;
    }

    /**
     * Gets the first signatory's first name.
     * 
     * @return The first name
     */
    public String getFirstUserFirstName() {
        return this.sigdata != null ? this.sigdata.getUserFirstName() : null;
    }

    /**
     * Gets the first signatory's last name.
     * 
     * @return The last name
     */
    public String getFirstUserLastName() {
        return this.sigdata != null ? this.sigdata.getUserLastName() : null;
    }

    /**
     * Gets the first signature's comment.
     * 
     * @return The comment
     */
    public String getFirstComment() {
        return this.sigdata != null ? this.sigdata.getComment() : null;
    }

    /**
     * Gets the second signatory's user name.
     * 
     * @return The user name
     */
    public String getSecondUserName() {
        return this.sigdata != null ? this.sigdata.getUsername2() : null;
    }

    /**
     * Gets the second signatory's first name.
     * 
     * @return The first name
     */
    public String getSecondUserFirstName() {
        return this.sigdata != null ? this.sigdata.getUser2FirstName() : null;
    }

    /**
     * Gets the second signatory's last name.
     * 
     * @return The last name
     */
    public String getSecondUserLastName() {
        return this.sigdata != null ? this.sigdata.getUser2LastName() : null;
    }

    /**
     * Gets the second signatory's comment.
     * 
     * @return The comment
     */
    public String getSecondComment() {
        return this.sigdata != null ? this.sigdata.getComment2() : null;
    }

    /** @see IESignatureExecutor#validatePerformerSignature */
    public boolean validatePerformerSignature(String performerLoginName, String performerPassword, String verifierLoginName,
            String verifierPassword) {
        // validity of performer
        if (validateUser(PCContext.getFunctions().getUser(performerLoginName), performerPassword, true)) {
            // if there is no verifier, the check is completed here, otherwise the users must differ
            return StringUtils.isEmpty(verifierLoginName) ? true : checkDifferentUser(performerLoginName, verifierLoginName);
        } else {
            return false;
        }
    }

    /** @see IESignatureExecutor#validateVerifierSignature */
    public boolean validateVerifierSignature(String performerLoginName, String performerPassword, String verifierLoginName,
            String verifierPassword) {
        // validity of verifier
        if (validateUser(PCContext.getFunctions().getUser(verifierLoginName), verifierPassword, false)) {
            // if there is no performer, the check is completed here, otherwise the users must differ
            return StringUtils.isEmpty(performerLoginName) ? true : checkDifferentUser(performerLoginName, verifierLoginName);
        } else {
            return false;
        }
    }

    /**
     * Checks that, if this is a double signature, the users are not the same.
     * 
     * @param performerLoginName
     *        The name of the performer
     * @param verifierLoginName
     *        The name of the verifier
     * @return <tt>true</tt> if this is no double signature, or the users are different; otherwise <tt>false</tt>
     */
    protected boolean checkDifferentUser(String performerLoginName, String verifierLoginName) {
        // For a single signature this check always passes.
        if (this.isDoubleSignature() && areUsersIdentical(performerLoginName, verifierLoginName)) {
            // double signature error, same user
            String errorMessage = I18nMessageUtility.getLocalizedMessage(PEC_EXCEPTION_MESSAGE_PACK, VALIDATE_DOUBLE_SIGNATURE_SAME_USER_ERROR);
            handleError(errorMessage);

            return false;
        }
        return true;
    }

    /**
     * Checks if the user is null (<tt>false</tt> in this case) he has the role of 'performer' (in case of <tt>true</tt>) or of
     * 'verifier' (in case of <tt>false</tt>), and that the password is correct.
     * 
     * @param user
     *        the user signature to validate.
     * @param password
     *        the password the user typed.
     * @param isPerformer
     *        TRUE check performer rights, FALSE check verifier rights
     * @return <tt>true</tt> if the user is valid; otherwise <tt>false</tt>
     */
    protected boolean validateUser(User user, String password, boolean isPerformer) {
        // The cached-credential check comes first and returns false for a null user or password,
        // so the full check below still runs for those. A match skips the access-right and
        // password checks entirely. The remembered credentials are kept across clear().
        if (isAlreadyValidated(user, password, isPerformer)) {
            // user is already validated at least once
            return true;
        } else if (user == null || isPerformer && !accessPriv.isPerformer(user) || !isPerformer && !accessPriv.isVerifier(user)
                || !user.validateUser(password)) {
            String errorMessage = I18nMessageUtility.getLocalizedMessage(PEC_EXCEPTION_MESSAGE_PACK,
                    isPerformer ? VALIDATE_SIGNATURE1_ERROR : VALIDATE_SIGNATURE2_ERROR);
            handleError(errorMessage);
            return false;
        }
        this.rememberLastValidatedUser(user.getName(), password, isPerformer);
        return true;
    }

    /**
     * Handles errors by calling the error callback or, if none is set, the exception handler.
     * @param msg the error message
     * */
    protected void handleError(String msg)
    {
        // A set callback replaces the exception handler completely.
        if (this.errorCallback == null) {
            getExceptionHandler().handleError(msg, null, null, -1, null);
        } else {
            this.errorCallback.handleError(msg);
        }
    }

    /**
     * Gets true if an user already validated with performer and password. In that case signature dialog input can be ignored
     * since performer cannot be changed.
     * 
     * @param user
     *        the user to check
     * @param password
     *        the password to check
     * @param isPerformer
     *        TRUE check validated performer
     * @return the boolean value to get the status
     */
    private boolean isAlreadyValidated(User user, String password, boolean isPerformer) {
        if (user == null || password == null) {
            return false;
        }

        if (isPerformer) {
            // Names are compared with the provider rule of areUsersIdentical, while passwords must
            // match exactly.
            return areUsersIdentical(user.getName(), this.lastValidatedPerformer)
                    && password.equals(this.lastValidatedPerformerPassword);
        }

        return areUsersIdentical(user.getName(), this.lastValidatedVerifier)
                && password.equals(this.lastValidatedVerifierPassword);
    }

    /**
     * Remembers the user.
     * 
     * @param userName
     *        the user name
     * @param password
     *        the password of the user
     * @param isPerformer
     *        TRUE for the performer, FALSE for the verifier
     */
    private void rememberLastValidatedUser(String userName, String password, boolean isPerformer) {
        // Performer and verifier are cached separately, so validating one does not replace the
        // other.
        if (isPerformer) {
            this.lastValidatedPerformer = userName;
            this.lastValidatedPerformerPassword = password;
        } else {
            this.lastValidatedVerifier = userName;
            this.lastValidatedVerifierPassword = password;
        }

    }

    /** @see IESignatureExecutor#isDoubleSignature */
    public boolean isDoubleSignature() {
        return SignatureUtil.isDoubleSignature(this.accessPriv);
    }

    /** @see IESignatureExecutor#isGlobalSignature */
    public boolean isGlobalSignature() {
        return SignatureUtil.isGlobalSignature(this.accessPriv);
    }

    /** @see IESignatureExecutor#setErrorCallback(IESignatureExecutor.IValidationErrorCallback) */
    public void setErrorCallback(IValidationErrorCallback callback) {
        this.errorCallback = callback;
    }

    /**
     * Get the set error call back for custom error handling
     * @return the set call back, null if not set yet.
     */
    public IValidationErrorCallback getErrorCallback() {
        return this.errorCallback;
    }

    /**
     * Compare two users according to the security provider being used.
     * 
     * @param user1
     *        the first user
     * @param user2
     *        the second user
     * @return boolean indicating whether the users are identical
     */
    public boolean areUsersIdentical(String user1, String user2) {
        // Names match exactly when the platform's own security provider is used or authentication
        // is case-sensitive. Otherwise case is ignored, so "Op1" and "op1" count as the same user.
        // user1 must not be null.
        if (PCContext.getServerImpl().getDBInfo().isSecurityProviderIsDatasweep()
                || PCContext.getServerImpl().getDBInfo().isCaseSensitiveAuthentication()) {
            return user1.equals(user2);
        } else {
            return user1.equalsIgnoreCase(user2);
        }
    }
}
