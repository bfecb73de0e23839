/*
 * Maps one row of the AT_X_S88EquipmentLogbook table to a bean: each @Column getter names the
 * column the fast bean reader fills, and the setters receive the values. getLogbookEntries is the
 * read path. It selects the rows whose eqmKey matches one equipment, optionally limited to a date
 * window, sorts them by ORDER_BY and attaches that equipment to every row. Some getters compute
 * their result instead of returning a field: getTimestamp, getCategoryAsMeaning,
 * getSignatureComment and the lazily cached getFlexibleStateModel. Only setEquipment enforces a
 * rule between fields: the attached equipment must carry the stored eqmKey.
 */
package com.talvaria.mes.services.s88.ifc;

import com.datasweep.compatibility.client.FlexibleStateModel;
import com.talvaria.mes.commons.base.ifc.choicelist.MESChoiceListHelper;
import com.talvaria.mes.commons.base.ifc.fastbeanreader.FastBeanReaderOrderConstraint;
import com.talvaria.mes.commons.base.ifc.fastbeanreader.FastBeanReaderSingletonProvider;
import com.talvaria.mes.commons.base.ifc.fastbeanreader.IFastBeanReader;
import com.talvaria.mes.commons.base.ifc.fastbeanreader.annotations.Column;
import com.talvaria.mes.commons.base.ifc.fastbeanreader.annotations.Table;
import com.talvaria.mes.commons.base.ifc.fastbeanreader.model.ATRowFastBeanModel;
import com.talvaria.mes.commons.base.ifc.fsm.FSMConfigHelper;
import com.talvaria.mes.commons.base.ifc.functional.MESTimestamp;
import com.talvaria.mes.commons.base.ifc.services.ServiceFactory;
import com.talvaria.mes.commons.deviation.ifc.IESignatureService;
import com.talvaria.mes.commons.deviation.ifc.IMESSignature;
import com.talvaria.mes.commons.deviation.ifc.SignatureUtil;
import com.talvaria.mes.services.s88.ifc.utility.FastBeanHelper;
import com.talvaria.mes.services.s88equipment.ifc.IMESS88Equipment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

/**
 *
 * Data holder for a logbook entry
 */
@Table(name = "AT_X_S88EquipmentLogbook")
public class EqmLogbookEntry
extends ATRowFastBeanModel
implements IEqmLogbookEntry
{
    /**
     * Not persisted. Only setEquipment assigns it, and getLogbookEntries calls that for every
     * entry it returns. Entries obtained any other way keep null here.
     */
    private IMESS88Equipment  equipment;

    // data fields to be persisted

    private Long              category;
    /**
     * Plain identifier strings copied from the context of the logged event; only the getters and
     * setters below read or write them.
     */
    private String            workflowIdentifier;
    private String            poiIdentifier;
    private String            productBatchIdentifier;
    private String            productMaterialIdentifier;
    private String            materialIdentifier;
    private String            rtProcedureIdentifier;
    private String            rtUnitProcedureIdentifier;
    private String            rtOperationIdentifier;
    private String            rtPhaseIdentifier;

    private String            workcenterIdentifier;
    private String            stationIdentifier;
    private String            deviceIdentifier;
    private String            userIdentifier;

    /**
     * Three pairs of fields: oldState, newState and transitionIdentifier are bound to the
     * ...Localized_S columns, while their ...NotLocalized twins are bound to X_oldState_S,
     * X_newState_S and X_transition_S.
     */
    private String            oldState;
    private String            oldStateNotLocalized;
    private String            newState;
    private String            newStateNotLocalized;
    private String            transitionIdentifier;
    private String            transitionIdentifierNotLocalized;

    private String            propertyTypeIdentifier;

    private String            information;
    private String            signatureIdentifier;
    private String            signatureComment;
    /**
     * Database key of the linked signature. getSignature resolves it through IESignatureService,
     * and null means no signature is linked.
     */
    private Long              signatureKey;

    private String            osIdentifier;
    private String            osiIdentifier;
    private String            osoIdentifier;
    private String            locationIdentifier;
    private String            roomIdentifier;

    private String            statusGraphDisplayString;

    /**
     * Foreign key of the owning equipment. getLogbookEntries filters on it, and setEquipment
     * checks an attached equipment against it.
     */
    private Long              eqmKey;
    /**
     * Tie-breaker after creationTime, both in ORDER_BY and in the MESTimestamp built by
     * getTimestamp.
     */
    private Long              eqmCreationSeqIndex;

    /**
     * Persisted key of the state model; getFlexibleStateModel turns it into the flexibleStateModel
     * object below.
     */
    private Long              fsmKey;

    /**
     * Not bound to a column; this is the cache that getFlexibleStateModel fills on its first
     * successful lookup.
     */
    private FlexibleStateModel flexibleStateModel;
    /**
     * An empty or null value makes hasBeenCreatedBeforePS81 true, which switches
     * getSignatureComment to its fallback.
     */
    private String 			localeAsLanguageTag;
    
    /** field name to access eqm ref key                 */
    private static final String PROPERTY_EQM_ENTITY_KEY = "eqmKey";

    /** field name to access logbook entry creation seq. index  */
    private static final String PROPERTY_EQM_CREATION_SEQ_INDEX = "eqmCreationSeqIndex";


    private static String getDateAdditionalCondition(final Date aStartDate, final Date aEndDate)
    {
        return FastBeanHelper.getDateAdditionalCondition(aStartDate, aEndDate, "AT_X_S88EquipmentLogbook");
    }

    /**
     * Same as the three-argument form with both date bounds null.
     */
    public static List<IEqmLogbookEntry> getLogbookEntries(final IMESS88Equipment aEqm)
    {
        return getLogbookEntries(aEqm, null, null);
    }

    /**
     * aEqm must not be null, because its key is read before any query runs. Each returned entry
     * has setEquipment(aEqm) applied, so getEquipment on it returns aEqm.
     */
    public static List<IEqmLogbookEntry> getLogbookEntries(final IMESS88Equipment aEqm, final Date aStartDate, final Date aEndDate)
    {
        // A list with one column constraint will do the job
        final IFastBeanReader reader = FastBeanReaderSingletonProvider.getFastBeanReader();

        // The only column condition is on eqmKey, passed as a Long built from the equipment's key.
        // The date window goes in as the separate additional-condition string.
        final List columnConstraint = new ArrayList<>();
        columnConstraint.add(reader.createCondition(PROPERTY_EQM_ENTITY_KEY, (short) 1, Long.valueOf(aEqm.getKey())));

        // ORDER_BY is assigned in the static block further down. Static initialisation finishes
        // before any call reaches this method, so the constant is set here.
        final String queryStatement = reader.getQueryStatement(EqmLogbookEntry.class, null, columnConstraint, getDateAdditionalCondition(aStartDate, aEndDate), ORDER_BY);
        final List entries = reader.fetchData(EqmLogbookEntry.class, queryStatement);

        // setEquipment throws IllegalArgumentException for any row whose non-null eqmKey differs
        // from aEqm's key, and that aborts the whole call.
        for (final EqmLogbookEntry eqmLogbookEntry : (List<EqmLogbookEntry>) entries) {
            eqmLogbookEntry.setEquipment(aEqm);
        }

        // Returns the list the reader produced, holding the same objects the loop just updated.
        return entries;
    }



    @Override
	public Long getAtRowKey() {
        return getKey();
    }

    /**
     * Pairs the creation time with the sequence index, the same two values ORDER_BY sorts on.
     * Entries created at the same instant therefore still carry different timestamps when their
     * indices differ.
     */
    @Override
	public MESTimestamp getTimestamp()
    {
        return new MESTimestamp(getCreationTime(), getEqmCreationSeqIndex());
    }


    /**
     * Returns null when no category is stored. Otherwise it looks up the numeric value in the
     * "S88EquipmentLogbookCategory" choice list and returns that element's meaning; for example, a
     * category of 2 yields the meaning of element 2.
     */
    @Override
	public String getCategoryAsMeaning() {
        final Long theCategory = getCategory();

        if (null == theCategory) {
            return null;
        }

        return MESChoiceListHelper.getChoiceElement("S88EquipmentLogbookCategory", theCategory)
                .getMeaning();
    }

    @Override
    @Column(name = "X_category_I")
    public Long getCategory() {
        return category;
    }

    public void setCategory(final Long category) {
        this.category = category;
    }

    @Override
    @Column(name = "X_workflowIdentifier_S")
    public String getWorkflowIdentifier() {
        return workflowIdentifier;
    }

    public void setWorkflowIdentifier(final String workflowIdentifier) {
        this.workflowIdentifier = workflowIdentifier;
    }

    @Override
    @Column(name = "X_poiIdentifier_S")
    public String getPoiIdentifier() {
        return poiIdentifier;
    }

    public void setPoiIdentifier(final String poiIdentifier) {
        this.poiIdentifier = poiIdentifier;
    }

    @Override
    @Column(name = "X_productBatchIdentifier_S")
    public String getProductBatchIdentifier() {
        return productBatchIdentifier;
    }

    public void setProductBatchIdentifier(final String productBatchIdentifier) {
        this.productBatchIdentifier = productBatchIdentifier;
    }

    /**
     * The column name (X_productPartIdentifier_S) differs from the property name. The reader binds
     * by the annotation, so rename only the Java side if needed.
     */
    @Override
    @Column(name = "X_productPartIdentifier_S")
    public String getProductMaterialIdentifier() {
        return productMaterialIdentifier;
    }

    public void setProductMaterialIdentifier(final String productMaterialIdentifier) {
        this.productMaterialIdentifier = productMaterialIdentifier;
    }

    /**
     * Bound to X_materialPartIdentifier_S even though the property is called materialIdentifier.
     */
    @Override
    @Column(name = "X_materialPartIdentifier_S")
    public String getMaterialIdentifier() {
        return materialIdentifier;
    }

    public void setMaterialIdentifier(final String materialIdentifier) {
        this.materialIdentifier = materialIdentifier;
    }

    @Override
    @Column(name = "X_rtProcedureIdentifier_S")
    public String getRtProcedureIdentifier() {
        return rtProcedureIdentifier;
    }

    public void setRtProcedureIdentifier(final String rtProcedureIdentifier) {
        this.rtProcedureIdentifier = rtProcedureIdentifier;
    }

    /**
     * Bound to the short column name X_rtupIdentifier_S.
     */
    @Override
    @Column(name = "X_rtupIdentifier_S")
    public String getRtUnitProcedureIdentifier() {
        return rtUnitProcedureIdentifier;
    }

    public void setRtUnitProcedureIdentifier(final String rtUnitProcedureIdentifier) {
        this.rtUnitProcedureIdentifier = rtUnitProcedureIdentifier;
    }

    @Override
    @Column(name = "X_rtOperationIdentifier_S")
    public String getRtOperationIdentifier() {
        return rtOperationIdentifier;
    }

    public void setRtOperationIdentifier(final String rtOperationIdentifier) {
        this.rtOperationIdentifier = rtOperationIdentifier;
    }

    @Override
    @Column(name = "X_rtPhaseIdentifier_S")
    public String getRtPhaseIdentifier() {
        return rtPhaseIdentifier;
    }

    public void setRtPhaseIdentifier(final String rtPhaseIdentifier) {
        this.rtPhaseIdentifier = rtPhaseIdentifier;
    }

    @Override
    @Column(name = "X_workcenterIdentifier_S")
    public String getWorkcenterIdentifier() {
        return workcenterIdentifier;
    }

    public void setWorkcenterIdentifier(final String workcenterIdentifier) {
        this.workcenterIdentifier = workcenterIdentifier;
    }

    @Override
    @Column(name = "X_stationIdentifier_S")
    public String getStationIdentifier() {
        return stationIdentifier;
    }

    public void setStationIdentifier(final String stationIdentifier) {
        this.stationIdentifier = stationIdentifier;
    }

    @Override
    @Column(name = "X_deviceIdentifier_S")
    public String getDeviceIdentifier() {
        return deviceIdentifier;
    }

    public void setDeviceIdentifier(final String deviceIdentifier) {
        this.deviceIdentifier = deviceIdentifier;
    }

    @Override
    @Column(name = "X_userIdentifier_S")
    public String getUserIdentifier() {
        return userIdentifier;
    }

    public void setUserIdentifier(final String userIdentifier) {
        this.userIdentifier = userIdentifier;
    }

    /**
     * This getter returns the localized column. getOldStateNotLocalized returns the raw state.
     */
    @Override
	@Column(name = "X_oldStateLocalized_S")
    public String getOldState() {
        return oldState;
    }

    public void setOldState(final String oldState) {
        this.oldState = oldState;
    }


    @Override
	@Column(name = "X_newStateLocalized_S")
    public String getNewState() {
        return newState;
    }

    public void setNewState(final String newState) {
        this.newState = newState;
    }


    @Override
	@Column(name = "X_transitionLocalized_S")
    public String getTransitionIdentifier() {
        return transitionIdentifier;
    }

    public void setTransitionIdentifier(final String transitionIdentifier) {
        this.transitionIdentifier = transitionIdentifier;
    }

    @Override
    @Column(name = "X_propertyTypeIdentifier_S")
    public String getPropertyTypeIdentifier() {
        return propertyTypeIdentifier;
    }

    public void setPropertyTypeIdentifier(final String propertyTypeIdentifier) {
        this.propertyTypeIdentifier = propertyTypeIdentifier;
    }


    @Override
    @Column(name = "X_information_S")
    public String getInformation() {
        return information;
    }


    public void setInformation(final String information) {
        this.information = information;
    }

    @Override
    @Column(name = "X_signatureIdentifier_S")
    public String getSignatureIdentifier() {
        return signatureIdentifier;
    }

    public void setSignatureIdentifier(final String signatureIdentifier) {
        this.signatureIdentifier = signatureIdentifier;
    }

    /**
     * A stored non-empty comment always wins. If it is empty, the comment is rebuilt from the
     * signature only when the locale tag is empty and a signature identifier exists. For example,
     * comment null, locale tag null and identifier "S1" builds a comment, while the same row with
     * locale tag "en" returns the stored null.
     */
    @Override
    @Column(name = "X_signatureComment_S")
    public String getSignatureComment() {
    	if (StringUtils.isEmpty(signatureComment)) {
    		if (hasBeenCreatedBeforePS81() && !StringUtils.isEmpty(getSignatureIdentifier())) {
    			// Built on every call and never written back to signatureComment, so each call
    			// repeats the service lookup in getSignature.
    			String localizedSignatureComment = SignatureUtil.buildSignatureComment(getSignature()); 
    			return localizedSignatureComment;
    		} else {
    			return signatureComment;
    		}
    	} else {
    		return signatureComment; 
    	}
    }

    public void setSignatureComment(final String signatureComment) {
        this.signatureComment = signatureComment;
    }


    /**
     * @return reference to the associated signature's database key.
     */
    @Override
    @Column(name = "X_signature_64")
    public Long getSignatureKey() {
        return signatureKey;
    }


    /**
     * set reference to the associated signature.
     * @param theSignatureKey key
     */
    public void setSignatureKey(final Long theSignatureKey) {
        this.signatureKey = theSignatureKey;
    }

    /**
     * @return associated signature
     */
    protected final IMESSignature getSignature()
    {
        IMESSignature	theSignature;
        IESignatureService	eSignatureService;

        eSignatureService = ServiceFactory.getService(IESignatureService.class);
        theSignature = getSignatureKey() != null ? eSignatureService.getMESSignatureByKey(getSignatureKey().longValue()) : null;
        return theSignature;
    }

    /**
     * Get the Equipment database object's persistent key.
     * @return database key of equipment ESB object.
     */
    @Column(name = "X_s88equipment_64")
    public Long getEqmKey() {
        return eqmKey;
    }


    /**
     * Set the Equipment database object's persistent key.
     * @param eqmKey database key of equipment ESB object.
     */
    public void setEqmKey(final Long eqmKey) {
        this.eqmKey = eqmKey;
    }




    /**
     * @see com.talvaria.mes.services.s88.ifc.IEqmLogbookEntry#getEqmCreationSeqIndex()
     */
    @Override
	@Column(name = "X_creationSeqIndex_I")
    public Long getEqmCreationSeqIndex() {
        return eqmCreationSeqIndex;
    }


    public void setEqmCreationSeqIndex(final Long aSeqIndex) {
        this.eqmCreationSeqIndex = aSeqIndex;
    }


    // the equipment must match the stored equipment key
    private void setEquipment(final IMESS88Equipment eqm) {
        // A null equipment is accepted and simply clears the link. A null eqmKey accepts any
        // equipment. Only a non-null key that differs from eqm.getKey() is rejected.
        if ((null != eqm) && (null != eqmKey) && !eqmKey.equals(eqm.getKey())) {
            throw new IllegalArgumentException("Equipment is not the same as eqmKey.");
        }

        this.equipment = eqm;

    }

    @Override
	public IMESS88Equipment getEquipment() {
        return equipment;
    }


    /**
     * Bound to X_flexibleStateModel_128. getFlexibleStateModel reads this key when it loads the
     * model.
     */
    @Column(name = "X_flexibleStateModel_128")
    public Long getFSMKey() {
        return fsmKey;
    }


    public void setFSMKey(final Long aFSMKey) {
        fsmKey = aFSMKey;
    }


    /**
    	Loads the flexible state model lazily from the stored key and caches it.
    */
    @Override
	public FlexibleStateModel getFlexibleStateModel() {

        // Returns null when no key is stored, or the cached model once one has been loaded. A
        // model loaded earlier stays cached even if setFSMKey later changes the key.
        if ((null == fsmKey) || (null != flexibleStateModel)) {
            return flexibleStateModel;
        }

        // If the helper returns null, nothing is cached, so the next call tries the lookup again.
        flexibleStateModel = FSMConfigHelper.getFSMByKey(fsmKey);

        return flexibleStateModel;
    }



    /**
     * @see  com.talvaria.mes.services.s88.ifc.IEqmLogbookEntry#getOldStateNotLocalized()
     */
    @Override
	@Column(name = "X_oldState_S")
    public String getOldStateNotLocalized() {
        return oldStateNotLocalized;
    }


    public void setOldStateNotLocalized(final String aOldStateNotLocalized) {
        this.oldStateNotLocalized = aOldStateNotLocalized;
    }



    /**
     * @see  com.talvaria.mes.services.s88.ifc.IEqmLogbookEntry#getNewStateNotLocalized()
     */
    @Override
	@Column(name = "X_newState_S")
    public String getNewStateNotLocalized() {
        return newStateNotLocalized;
    }


    public void setNewStateNotLocalized(final String aNewStateNotLocalized) {
        this.newStateNotLocalized = aNewStateNotLocalized;
    }



    /**
     * @see  com.talvaria.mes.services.s88.ifc.IEqmLogbookEntry#getTransitionIdentifierNotLocalized()
     */
    @Override
	@Column(name = "X_transition_S")
    public String getTransitionIdentifierNotLocalized() {
        return transitionIdentifierNotLocalized;
    }


	public void setTransitionIdentifierNotLocalized(final String aTransitionIdentifierNotLocalized) {
        this.transitionIdentifierNotLocalized = aTransitionIdentifierNotLocalized;
    }


    /**
     * Package-visible sort order used by getLogbookEntries. It is wrapped as unmodifiable, so any
     * add or remove throws UnsupportedOperationException.
     */
    static final List<FastBeanReaderOrderConstraint> ORDER_BY;

    static
    {
        final List<FastBeanReaderOrderConstraint> orderConstraints = new ArrayList<FastBeanReaderOrderConstraint>();
        // Sorts first on creationTime and then on eqmCreationSeqIndex. Both constraints are built
        // with the same flag (false), so both keys sort in the same direction.
        orderConstraints.add(new FastBeanReaderOrderConstraint("creationTime", false));
        orderConstraints.add(new FastBeanReaderOrderConstraint(PROPERTY_EQM_CREATION_SEQ_INDEX, false));

        ORDER_BY = Collections.unmodifiableList(orderConstraints);
    }


    /**
     * @see  com.talvaria.mes.services.s88.ifc.IEqmLogbookEntry#getOsIdentifier()
     */
    @Override
	@Column(name = "X_osIdentifier_S")
    public String getOsIdentifier() {
        return osIdentifier;
    }


    public void setOsIdentifier(final String aOsIdentifier) {
        this.osIdentifier = aOsIdentifier;
    }


    /**
     * @see  com.talvaria.mes.services.s88.ifc.IEqmLogbookEntry#getOsiIdentifier()
     */
    @Override
	@Column(name = "X_osiIdentifier_S")
    public String getOsiIdentifier() {
        return osiIdentifier;
    }


    public void setOsiIdentifier(final String aOsiIdentifier) {
        this.osiIdentifier = aOsiIdentifier;
    }


    /**
     * @see  com.talvaria.mes.services.s88.ifc.IEqmLogbookEntry#getOsoIdentifier()
     */
    @Override
	@Column(name = "X_osoIdentifier_S")
    public String getOsoIdentifier() {
        return osoIdentifier;
    }


    public void setOsoIdentifier(final String aOsoIdentifier) {
        this.osoIdentifier = aOsoIdentifier;
    }


    /**
     * @see  com.talvaria.mes.services.s88.ifc.IEqmLogbookEntry#getLocationIdentifier()
     */
    @Override
	@Column(name = "X_locationIdentifier_S")
    public String getLocationIdentifier() {
        return locationIdentifier;
    }


    public void setLocationIdentifier(final String aLocationIdentifier) {
        this.locationIdentifier = aLocationIdentifier;
    }


    /**
     * @see  com.talvaria.mes.services.s88.ifc.IEqmLogbookEntry#getRoomIdentifier()
     */
    @Override
	@Column(name = "X_s88roomIdentifier_S")
    public String getRoomIdentifier() {
        return roomIdentifier;
    }


    public void setRoomIdentifier(final String aRoomIdentifier) {
        this.roomIdentifier = aRoomIdentifier;
    }


    /**
     * @see  com.talvaria.mes.services.s88.ifc.IEqmLogbookEntry#getStatusGraphDisplayString()
     */
    @Override
	@Column(name = "X_s88stGraphDisplayStr_S")
    public String getStatusGraphDisplayString() {
        return statusGraphDisplayString;
    }


    public void setStatusGraphDisplayString(final String aStatusGraphDisplayString) {
        this.statusGraphDisplayString = aStatusGraphDisplayString;
    }

    /**
     * Bound to X_localeAsLanguageTag_S. Whether it is empty decides the signature-comment
     * fallback.
     */
    @Column(name = "X_localeAsLanguageTag_S")
   	public String getLocaleAsLanguageTag() {
       	return localeAsLanguageTag;
   	}

   	public void setLocaleAsLanguageTag(String localeAsLanguageTag) {
       	this.localeAsLanguageTag = localeAsLanguageTag;
   	}

    
	
    /**
     * True for any row whose locale tag is null or "", and getSignatureComment uses only this test
     * to choose its fallback.
     */
    private boolean hasBeenCreatedBeforePS81() {
    	return StringUtils.isEmpty(getLocaleAsLanguageTag());
    }
 	
    @Override
    public String toString() {
       // Without an attached equipment (see getLogbookEntries) the stored equipment key is shown.
       // getCategoryAsMeaning also performs a choice-list lookup here.
       return getClass().getSimpleName() + "(" + getKey() + ")[" + (null != getEquipment() ? getEquipment().getIdentifier() : getEqmKey()) + " / " + getTransitionIdentifier() + "/" + getCategoryAsMeaning() + "]";
    }
}
