/*
 * Declares Response-returning counterparts of the record's getters and setters, including the
 * three change-type forms and the User reference. Getters are grouped by value kind. Every setter
 * returns a Response where the record interface's setter returns void.
 */
package com.talvaria.mes.services.workcenter.ifc.history.generated;

import com.datasweep.compatibility.client.Response;
import com.datasweep.compatibility.client.User;
import com.talvaria.mes.commons.base.ifc.choicelist.IMESChoiceElement;
import com.talvaria.mes.commons.base.ifc.objects.IMESATObjectPNuts;

public interface IMESGeneratedWkcChangeHistoryPNuts
    extends IMESATObjectPNuts
{
    /**
     * Unlike the record interface, every getter here returns a Response whatever the property's
     * type, so callers read the User, the Long values and the Strings alike through a Response.
     */
    Response getUser(); // DS_TABLE
    Response getChangeType(); // CHOICE LIST 
    Response getChangeTypeAsValue(); // CHOICE LIST (VALUE)
    Response getDataType();
    Response getNewObjectKey();
    Response getOldObjectKey();
    Response getRefKey();

    Response getAffectedObject(); // STRING
    Response getAttributeName(); 
    Response getAttributeNameLocalized(); 
    Response getChangeTypeAsMeaning();
    Response getNewObjectDisplayName(); 
    Response getNewValueLocalized(); 
    Response getNewValueNotLocalized(); 
    Response getOldObjectDisplayName(); 
    Response getOldValueLocalized(); 
    Response getOldValueNotLocalized(); 
    Response getPropertyName(); 
    Response getRefType(); 
    Response getUserIdentifier();

    Response setAffectedObject(String value);
    Response setAttributeName(String value);
    Response setAttributeNameLocalized(String value);
    /**
     * All three change-type setters are kept: by choice element, by meaning string and by Long
     * value.
     */
    Response setChangeType(IMESChoiceElement value);
    Response setChangeTypeAsMeaning(String value);
    Response setChangeTypeAsValue(Long value);
    Response setDataType(Long value);
    Response setNewObjectDisplayName(String value);
    Response setNewObjectKey(Long value);
    Response setNewValueLocalized(String value);
    Response setNewValueNotLocalized(String value);
    Response setOldObjectDisplayName(String value);
    Response setOldObjectKey(Long value);
    Response setOldValueLocalized(String value);
    Response setOldValueNotLocalized(String value);
    Response setPropertyName(String value);
    Response setRefKey(Long value);
    Response setRefType(String value);
    /**
     * The User reference and the userIdentifier string are set through separate calls.
     */
    Response setUser(User user);
    Response setUserIdentifier(String value);
}
