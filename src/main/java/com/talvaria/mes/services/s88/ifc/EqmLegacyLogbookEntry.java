/*
 * Maps rows of the AT_X_EquipmentLogbook table onto bean objects through the fast bean reader, one
 * object per row, with each column bound by the @Column annotation on its getter.
 * getLogbookEntries builds a query limited to one equipment's key and an optional date range,
 * sorts it by creation time and then creation sequence index, fetches the rows and attaches the
 * Equipment object to each result. Derived getters turn stored state and client-context numbers
 * into localized choice-list texts and format the signing users. Which user is reported as the
 * first user depends on whether a first-signature user name was stored.
 */
package com.talvaria.mes.services.s88.ifc;

import com.datasweep.compatibility.client.Equipment;
import com.datasweep.compatibility.ui.Time;
import com.talvaria.mes.commons.base.ifc.choicelist.MESChoiceListHelper;
import com.talvaria.mes.commons.base.ifc.fastbeanreader.FastBeanReaderOrderConstraint;
import com.talvaria.mes.commons.base.ifc.fastbeanreader.FastBeanReaderSingletonProvider;
import com.talvaria.mes.commons.base.ifc.fastbeanreader.IFastBeanReader;
import com.talvaria.mes.commons.base.ifc.fastbeanreader.annotations.Column;
import com.talvaria.mes.commons.base.ifc.fastbeanreader.annotations.Table;
import com.talvaria.mes.commons.base.ifc.fastbeanreader.model.ATRowFastBeanModel;
import com.talvaria.mes.commons.base.ifc.functional.MESTimestamp;
import com.talvaria.mes.commons.deviation.ifc.SignatureUtil;
import com.talvaria.mes.services.s88.ifc.utility.FastBeanHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

/**
 * The table name is repeated as a literal in getDateAdditionalCondition, so both places must
 * change together.
 */
@Table(name = "AT_X_EquipmentLogbook")
public class EqmLegacyLogbookEntry extends ATRowFastBeanModel implements
        IEqmLegacyLogbookEntry {

    public static final String PROPERTY_TIMESTAMP = "timestamp";

    /**
     * Not bound to any column; getLogbookEntries fills it after the fetch by calling setEquipment.
     */
    private Equipment equipment;
    private Long clientContext;
    private String poiIdentifier;
    private String productBatchIdentifier;
    private String productMaterialIdentifier;
    private String user1Name;
    private String user1FirstName;
    private String user1LastName;
    private String user2Name;
    private String user2FirstName;
    private String user2LastName;
    private Long oldState;
    private Long newState;
    private String osIdentifier;
    private String osiIdentifier;
    private String osoIdentifier;
    /**
     * Equipment key read from the row; setEquipment compares it against the Equipment being
     * attached.
     */
    private Long eqmKey;
    /**
     * Breaks ties in ORDER_BY between entries with the same creation time and is paired with time
     * in getTimestamp.
     */
    private Long eqmCreationSeqIndex;
    private String fsmName;
    private String fsmRelName;
    private Long secondSignatureKey;
    private String loggedInUserName;
    private String loggedInUserFirstName;
    private String loggedInUserLastName;
    private Time time;

    /**
     * These strings name bean properties, matching getEqmKey and getEqmCreationSeqIndex, so
     * renaming those getters means updating these constants.
     */
    private static final String PROPERTY_EQM_ENTITY_KEY = "eqmKey";
    private static final String PROPERTY_EQM_CREATION_SEQ_INDEX = "eqmCreationSeqIndex";

    /**
     * Sort order shared by every query of this class: creation time first, then the creation
     * sequence index for entries created at the same time. The list is wrapped unmodifiable
     * because it is a shared static that other classes in the package can reach.
     */
    static final List<FastBeanReaderOrderConstraint> ORDER_BY = Collections
            .unmodifiableList(new ArrayList<FastBeanReaderOrderConstraint>() {
                // Needed because the double-brace initializer makes an anonymous subclass of
                // ArrayList, which is Serializable.
                private static final long serialVersionUID = 1L;
                {
                    // creationTime is not declared in this class, so the reader must know it as a
                    // property of the row model.
                    add(new FastBeanReaderOrderConstraint("creationTime", false));
                    add(new FastBeanReaderOrderConstraint(PROPERTY_EQM_CREATION_SEQ_INDEX, false));
                }
            });

    /**
     *
     * @param startTime greater than
     * @param endTime less than
     * @return the condition for selecting the records in the given date range
     */
    private static String getDateAdditionalCondition(final Date startTime, final Date endTime) {
        // Delegates the date filter to FastBeanHelper and passes the table name so the condition
        // refers to this table's columns.
        return FastBeanHelper.getDateAdditionalCondition(startTime, endTime, "AT_X_EquipmentLogbook");
    }

    /**
     * returns all logbook entries for the equipment
     * @param theEqm the equipment
     * @return list of logbook entries
     */
    static public List<IEqmLegacyLogbookEntry> getLogbookEntries(final Equipment theEqm) {
        // Passes null for both bounds, which the three-argument overload documents as allowed.
        return getLogbookEntries(theEqm, null, null);
    }

    /**
     * fetch the logbook entries for an equipment in a certain date range
     * @param theEqm the equipment
     * @param startDate start of the date range, may be null
     * @param endDate end of the date range, may be null
     * @return list of logbook entries sorted by creation date and creation sequence index
     */
    @SuppressWarnings({ "rawtypes", "unchecked" })
    static public List<IEqmLegacyLogbookEntry> getLogbookEntries(final Equipment theEqm, final Date startDate, final Date endDate) {
        IFastBeanReader fastBeanReader = FastBeanReaderSingletonProvider.getFastBeanReader();
        // restrict to the entries of the given equipment
        List conditionList = new ArrayList();
        // theEqm must not be null: its key is read here, before any query is built.
        conditionList.add(fastBeanReader.createCondition(PROPERTY_EQM_ENTITY_KEY, (short) 1, theEqm.getKey()));

        String query = fastBeanReader.getQueryStatement(EqmLegacyLogbookEntry.class, null, conditionList,
                getDateAdditionalCondition(startDate, endDate), ORDER_BY);
        // The rows are already limited to this equipment and sorted by ORDER_BY when they come
        // back.
        List<EqmLegacyLogbookEntry> l = fastBeanReader.fetchData(EqmLegacyLogbookEntry.class, query);
        // Every fetched entry gets the caller's Equipment. setEquipment throws
        // IllegalArgumentException if a row's stored eqmKey differs from theEqm's key, which would
        // abort the whole call.
        for (EqmLegacyLogbookEntry entry : l) {
            entry.setEquipment(theEqm);
        }
        // The double cast is needed because List<EqmLegacyLogbookEntry> is not assignable to
        // List<IEqmLegacyLogbookEntry>. The same list object is returned, not a copy.
        return (List<IEqmLegacyLogbookEntry>) (List<?>) l;
    }

    /**
     * @return the logbook entry technical key
     */
    @Override
    public Long getAtRowKey() {
        return this.getKey();
    }

    @Override
    public MESTimestamp getTimestamp() {
        // Combines the stored time with the creation sequence index, so two entries with the same
        // time still carry distinct order information.
        return new MESTimestamp(getTime(), getEqmCreationSeqIndex());
    }

    @Override
    @Column(name="X_timestamp")
    public Time getTime() {
        return time;
    }

    public void setTime(Time time) {
        this.time = time;
    }

    @Override
    public String getClientContextLocalized() {
        // A missing client context yields null here, while the state localizers below yield an
        // empty string.
        Long theClientContext = getClientContext();
        if (null == theClientContext) {
            return null;
        }
        // Looks the number up in the EqmLogbookClientContext choice list and returns that
        // element's localized text.
        return MESChoiceListHelper.getChoiceElement("EqmLogbookClientContext", theClientContext)
                .getLocalizedMessage();
    }

    @Override
    @Column(name="X_clientContext_I")
    public Long getClientContext() {
        return clientContext;
    }

    public void setClientContext(Long clientContextArg) {
        this.clientContext = clientContextArg;
    }

    @Override
    @Column(name="X_currPoiIdentifier_S")
    public String getPoiIdentifier() {
        return poiIdentifier;
    }

    public void setPoiIdentifier(String poiIdentifier) {
        this.poiIdentifier = poiIdentifier;
    }

    @Override
    @Column(name="X_currBatchIdentifier_S")
    public String getProductBatchIdentifier() {
        return productBatchIdentifier;
    }

    public void setProductBatchIdentifier(String productBatchIdentifier) {
        this.productBatchIdentifier = productBatchIdentifier;
    }

    @Override
    @Column(name="X_currPartIdentifier_S")
    public String getProductMaterialIdentifier() {
        return productMaterialIdentifier;
    }

    public void setProductMaterialIdentifier(String productMaterialIdentifier) {
        this.productMaterialIdentifier = productMaterialIdentifier;
    }

    @Override
    public String getUser1Identifier() {
        // With no first-signature user name stored, the logged-in user is formatted and the flag
        // passed is true. Otherwise the stored first-signature user is formatted with the flag
        // false. For example, with user1Name null and loggedInUserName set, the result comes from
        // the logged-in user's three name fields.
        final boolean isSwitchLoggedInUser = !hasAttachedSignature();
        if (isSwitchLoggedInUser) {
            return SignatureUtil.formatSignatureUser(getLoggedInUserName(), getLoggedInUserFirstName(), getLoggedInUserLastName(),
                    isSwitchLoggedInUser);
        } else {
            return SignatureUtil.formatSignatureUser(getUser1Name(), getUser1FirstName(), getUser1LastName(),
                    isSwitchLoggedInUser);
        }
    }

    @Override
    @Column(name="X_firstSigUserName_S")
    public String getUser1Name() {
        return user1Name;
    }

    public void setUser1Name(String user1NameArg) {
        this.user1Name = user1NameArg;
    }

    @Override
    @Column(name="X_firstSigUserFirstName_S")
    public String getUser1FirstName() {
        return user1FirstName;
    }

    public void setUser1FirstName(String user1FirstNameArg) {
        this.user1FirstName = user1FirstNameArg;
    }

    @Override
    @Column(name="X_firstSigUserLastName_S")
    public String getUser1LastName() {
        return user1LastName;
    }

    public void setUser1LastName(String user1LastNameArg) {
        this.user1LastName = user1LastNameArg;
    }

    @Override
    public String getUser2Identifier() {
        // Unlike the first user, there is no fallback: the second-signature fields are formatted
        // directly with the flag false, even when they are null.
        return SignatureUtil.formatSignatureUser(getUser2Name(), getUser2FirstName(), getUser2LastName(), false);
    }

    @Override
    @Column(name="X_secondSigUserName_S")
    public String getUser2Name() {
        return user2Name;
    }

    public void setUser2Name(String user2NameArg) {
        this.user2Name = user2NameArg;
    }

    @Override
    @Column(name="X_secondSigUserFirstName_S")
    public String getUser2FirstName() {
        return user2FirstName;
    }

    public void setUser2FirstName(String user2FirstNameArg) {
        this.user2FirstName = user2FirstNameArg;
    }

    @Override
    @Column(name="X_secondSigUserLastName_S")
    public String getUser2LastName() {
        return user2LastName;
    }

    public void setUser2LastName(String user2LastNameArg) {
        this.user2LastName = user2LastNameArg;
    }

    @Override
    @Column(name="X_previousState_I")
    public Long getOldState() {
        return oldState;
    }

    @Override
    public String getOldStateLocalized() {
        // Returns an empty string rather than null when no previous state was stored, so callers
        // can display it directly.
        Long theOldState = getOldState();
        if (null == theOldState) {
            return "";
        }
        // The number is resolved in the EqmState choice list, the same list used for the new
        // state.
        return MESChoiceListHelper.getChoiceElement(
                "EqmState",
                theOldState).getLocalizedMessage();
    }

    public void setOldState(Long oldState) {
        this.oldState = oldState;
    }

    @Override
    @Column(name ="X_currentState_I")
    public Long getNewState() {
        return newState;
    }

    @Override
    public String getNewStateLocalized() {
        // Same null handling and choice list as getOldStateLocalized, applied to the current-state
        // column.
        Long theNewState = getNewState();
        if (null == theNewState) {
            return "";
        }
        return MESChoiceListHelper.getChoiceElement("EqmState", theNewState)
                .getLocalizedMessage();
    }

    public void setNewState(Long newState) {
        this.newState = newState;
    }

    /**
     * Not an interface method, but the query condition in getLogbookEntries refers to this
     * property by name through PROPERTY_EQM_ENTITY_KEY.
     */
    @Column(name ="X_equipment_12")
    public Long getEqmKey() {
        return eqmKey;
    }

    public void setEqmKey(Long eqmKey) {
        this.eqmKey = eqmKey;
    }

    @Override
    @Column(name="X_creationSeqIndex_I")
    public Long getEqmCreationSeqIndex() {
        return eqmCreationSeqIndex;
    }

    public void setEqmCreationSeqIndex(Long seqIndex) {
        this.eqmCreationSeqIndex = seqIndex;
    }

    /**
     * Private and only called from getLogbookEntries. The key check runs only when both the
     * equipment and eqmKey are non-null, so a null on either side skips it. On a mismatch the
     * exception is thrown before assignment, leaving the field unchanged.
     */
    private void setEquipment(Equipment theEqm) {
        if ((theEqm != null) && (eqmKey != null)) {
            // Compares with equals on Long values, so keys with the same value match even when
            // they are different Long objects.
            if (!eqmKey.equals(theEqm.getKey())) {
                throw new IllegalArgumentException("Equipment is not the same as eqmKey.");
            }
        }
        equipment = theEqm;
    }

    @Override
    public Equipment getEquipment() {
        return equipment;
    }

    @Override
    @Column(name="X_fsmStateModelName_S")
    public String getFsmName() {
        return fsmName;
    }

    public void setFsmName(String theFsmName) {
        fsmName = theFsmName;
    }

    @Override
    @Column(name="X_fsmRelationshipName_S")
    public String getFsmRelName() {
        return fsmRelName;
    }

    public void setFsmRelName(String theFsmRelName) {
        fsmRelName = theFsmRelName;
    }

    @Override
    @Column(name="X_currOSIdentifier_S")
    public String getOsIdentifier() {
        return osIdentifier;
    }

    public void setOsIdentifier(String osIdentifierArg) {
        this.osIdentifier = osIdentifierArg;
    }

    @Override
    @Column(name="X_currOSIIdentifier_S")
    public String getOsiIdentifier() {
        return osiIdentifier;
    }

    public void setOsiIdentifier(String osiIdentifierArg) {
        this.osiIdentifier = osiIdentifierArg;
    }

    @Override
    @Column(name="X_currOSOIdentifier_S")
    public String getOsoIdentifier() {
        return osoIdentifier;
    }

    public void setOsoIdentifier(String osoIdentifierArg) {
        this.osoIdentifier = osoIdentifierArg;
    }

    @Override
    @Column(name ="X_secondSignature_48")
    public Long getSecondSignatureKey() {
        return secondSignatureKey;
    }

    public void setSecondSignatureKey(Long secondSignatureKeyArg) {
        this.secondSignatureKey = secondSignatureKeyArg;
    }

    @Override
    public boolean hasAttachedSignature() {
        // Presence of the first-signature user name alone decides this; the second-signature
        // fields and secondSignatureKey are not consulted. getUser1Identifier relies on this
        // result to choose between the signer and the logged-in user.
        return getUser1Name() != null;
    }

    @Override
    @Column(name="X_loggedInUserName_S")
    public String getLoggedInUserName() {
        return loggedInUserName;
    }

    public void setLoggedInUserName(String loggedInUserNameArg) {
        this.loggedInUserName = loggedInUserNameArg;
    }

    @Override
    @Column(name="X_loggedInUserFirstName_S")
    public String getLoggedInUserFirstName() {
        return loggedInUserFirstName;
    }

    public void setLoggedInUserFirstName(String loggedInUserFirstNameArg) {
        this.loggedInUserFirstName = loggedInUserFirstNameArg;
    }

    @Override
    @Column(name="X_loggedInUserLastName_S")
    public String getLoggedInUserLastName() {
        return loggedInUserLastName;
    }

    public void setLoggedInUserLastName(String loggedInUserLastNameArg) {
        this.loggedInUserLastName = loggedInUserLastNameArg;
    }
}
