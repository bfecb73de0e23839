/*
 * A status history reader typed to the common status history owner; it declares no extra members.
 */
package com.talvaria.mes.services.s88equipment.ifc.history;

import com.talvaria.mes.services.commons.ifc.statushistory.IMESStatusHistoryOwner;
import com.talvaria.mes.services.commons.ifc.statushistory.IMESStatusHistoryReader;

public interface IEqmStatusHistoryReader extends IMESStatusHistoryReader<IMESStatusHistoryOwner>
{
}
