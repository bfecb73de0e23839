/*
 * Declares a script-facing counterpart of IMESChangeHistoryEntryRecord, with the same getters and
 * setters, each returning a Response instead of the plain value or void.
 */
package com.talvaria.mes.services.commons.ifc.changehistory;

import com.datasweep.compatibility.client.Response;
import com.datasweep.compatibility.client.User;
import com.talvaria.mes.commons.base.ifc.objects.IMESATObjectPNuts;

/**
 * PNuts for using a class with PNuts.
 */
public interface IMESChangeHistoryEntryRecordPNuts extends IMESATObjectPNuts {


    /**
     * Wraps in a Response what the record interface returns directly as an IMESChoiceElement.
     */
    Response getChangeType();


    Response getDataType();

    Response getRefKey();

    Response getNewObjectValue();

    Response getOldObjectValue();

    /**
     * Mirrors the record's getLocalizedValue(Object), which yields null for values that need no
     * localization.
     */
    Response getLocalizedValue(Object value);

    Response getRefType();

    Response getLocale();

    Response setAffectedObject(String affectedObject);

    Response setChangeType(IMESChangeHistoryChangeType changeType);

    Response setDataType(Long dataType);

    Response setNewObjectValue(Object newValue);

    Response setOldObjectValue(Object oldValue);

    Response setOwner(IMESChangeHistoryOwner owner);

    Response setPropertyName(String propertyName);

    Response setRefType(String refType);

    Response setUser(User user);
}
