package com.talvaria.mes.services.s88.ifc;

import com.datasweep.compatibility.client.Equipment;
import com.datasweep.compatibility.ui.Time;
import com.talvaria.mes.commons.base.ifc.functional.MESTimestamp;

/**
 * Read-only view of one legacy equipment logbook entry. Most values come both as raw keys and as
 * readable text.
 */
public interface IEqmLegacyLogbookEntry {
	
    MESTimestamp getTimestamp();

    /**
     * @return the eqmCreationSeqIndex
     */
    Long getEqmCreationSeqIndex();

    /**
     * @return the clientContextName
     */
    String getClientContextLocalized();
    
    /**
     * Raw client context value. getClientContextLocalized gives its text.
     */
    Long getClientContext();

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
     * @return the user1Identifier
     */

    String getUser1Identifier();

    /**
     * Each of the two users, and the logged-in user, is exposed as identifier, name, first name
     * and last name.
     */
    String getUser1Name();

    String getUser1FirstName();

    String getUser1LastName();
    /**
     * @return the user2Identifier
     */

    String getUser2Identifier();

    String getUser2Name();

    String getUser2FirstName();

    String getUser2LastName();

    /**
     * @return the oldState
     */
    Long getOldState();

    /**
     * Localized text of getOldState. getNewStateLocalized is the counterpart for getNewState.
     */
    String getOldStateLocalized();

    /**
     * @return the newState
     */
    Long getNewState();

    String getNewStateLocalized();

    /**
     * @return the equipment
     */
    Equipment getEquipment();

    public String getFsmName();

    public String getFsmRelName();

    /**
     * @return the atRowKey
     */
    Long getAtRowKey();

    /**
     * @return the osIdentifier
     */
    String getOsIdentifier();

    /**
     * @return the osiIdentifier
     */
    String getOsiIdentifier();

    /**
     * @return the osoIdentifier
     */
    String getOsoIdentifier();

    /**
     * @return the secondSignatureKey
     */
    Long getSecondSignatureKey();

    /**
     * @return the hasAttachedSignature
     */
    boolean hasAttachedSignature();

    String getLoggedInUserName();

    String getLoggedInUserFirstName();

    String getLoggedInUserLastName();

    /**
     * Separate from getTimestamp, which returns an MESTimestamp.
     */
    Time getTime();
}
