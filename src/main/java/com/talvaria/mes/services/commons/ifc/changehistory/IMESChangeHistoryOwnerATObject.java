package com.talvaria.mes.services.commons.ifc.changehistory;

import com.talvaria.mes.commons.base.ifc.objects.IMESATObject;

/**
 * {@link IMESChangeHistoryOwner} + {@link IMESATObject}.
 */
public interface IMESChangeHistoryOwnerATObject extends IMESChangeHistoryOwner, IMESATObject {



}
