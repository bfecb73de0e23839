package com.talvaria.mes.services.workcenter.ifc;

import com.talvaria.mes.services.commons.ifc.changehistory.IMESChangeHistoryOwner;

/**
 * 
 * This interface is implemented by objects in the scope of this
 * package that have an associated custom change history class.
 *
 */
public interface IWkcHistoryOwner extends IMESChangeHistoryOwner
{

}
