package com.talvaria.mes.services.commons.ifc.statushistory;

import com.talvaria.mes.commons.base.ifc.utility.ObjectFactory;

import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * MES Object Status reading service, to get the MES Object status history relative changes information
 */
public interface IMESStatusHistoryReader<OwnerType extends IMESStatusHistoryOwner> extends ObjectFactory.ISingleton {

    /**
     * Status history entries of the given owner between fromDate and toDate.
     */
    List<IMESStatusHistoryEntryBean> getStatusHistoryEntries(OwnerType ownerType, Date fromDate, Date toDate);

    /**
     * Day of the latest status history entry of the given object.
     */
    Calendar getLatestDayOfStatusHistory(OwnerType mesObject);
}
