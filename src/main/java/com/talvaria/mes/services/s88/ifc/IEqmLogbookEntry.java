package com.talvaria.mes.services.s88.ifc;

import com.datasweep.compatibility.client.FlexibleStateModel;
import com.talvaria.mes.commons.base.ifc.functional.MESTimestamp;
import com.talvaria.mes.services.s88equipment.ifc.IMESS88Equipment;

/**
 * Read-only view of one equipment logbook entry. Several values exist in a localized and a
 * non-localized form.
 */
public interface IEqmLogbookEntry {
    // property names
    public static final String PROPERTY_TIMESTAMP = "timestamp";

    /**
     * Its property name is PROPERTY_TIMESTAMP.
     */
    MESTimestamp getTimestamp();

    /**
     ** @return the eqmCreationSeqIndex
     */
    Long getEqmCreationSeqIndex();

    /**
     * @return the category
     */
    String getCategoryAsMeaning();

    /**
     * Raw category value. getCategoryAsMeaning returns its text.
     */
    Long   getCategory();

    /**
     * @return the wfIdentifier
     */
    String  getWorkflowIdentifier();

    /**
     * @return the poiIdentifier
     */
    String  getPoiIdentifier();

    /**
     * @return the productBatchIdentifier
     */
    String  getProductBatchIdentifier();

    /**
     * @return the productMaterialIdentifier
     */
    String  getProductMaterialIdentifier();

    /**
     * @return the rtProcedureIdentifier
     */
    String  getRtProcedureIdentifier();

    /**
     * @return the rtUnitProcedureIdentifier
     */
    String  getRtUnitProcedureIdentifier();

    /**
     * @return the rtOperationIdentifier
     */
    String  getRtOperationIdentifier();

    /**
     * @return the rtPhaseIdentifier
     */
    String  getRtPhaseIdentifier();

    /**
     * @return name with path of resource 
     */
    String  getWorkcenterIdentifier();

    /**
     * @return name with path of station 
     */
    String getStationIdentifier();

    /**
     * @return the userIdentifier
     */
    String getUserIdentifier();

    /**
     * @return the oldState
     */
    String getOldState();

    /**
     * Untranslated form of getOldState, as are getNewStateNotLocalized and
     * getTransitionIdentifierNotLocalized for their counterparts.
     */
    String getOldStateNotLocalized();

    /**
     * @return the newState
     */
    String  getNewState();

    String  getNewStateNotLocalized();

    /**
     * @return the transition identifier
     */
    String getTransitionIdentifier();

    String getTransitionIdentifierNotLocalized();

    /**
     ** @return          the type, e. g. "process"
     */
    String  getPropertyTypeIdentifier();

    /**
     ** @return          the freetext information found a non-process- entry
     */
    String  getInformation();

    /**
     * @return the signature identifier
     */
    String  getSignatureIdentifier();
    /**
     * Comment given with the signature named by getSignatureIdentifier.
     */
    String  getSignatureComment();

    IMESS88Equipment getEquipment();

    /**
     * Further identifiers of the entry's context, each returned as a plain value.
     */
    FlexibleStateModel getFlexibleStateModel();
    Long getAtRowKey();
    String getOsIdentifier();
    String getOsiIdentifier();
    String getOsoIdentifier();
    String getLocationIdentifier();
    String getRoomIdentifier();
    String getStatusGraphDisplayString();
    String getMaterialIdentifier();

    String getDeviceIdentifier();


    /**
     * Key of the signature, beside its readable identifier.
     */
    Long getSignatureKey();
}
