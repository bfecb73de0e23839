package com.talvaria.mes.services.commons.ifc.changehistory;

import com.talvaria.mes.commons.base.ifc.objects.IMESATObjectPNuts;

/**
 * PNuts interface for {@link IMESChangeHistoryOwnerATObject}, based on {@link IMESATObjectPNuts}.
 */
public interface IMESChangeHistoryOwnerATObjectPNuts extends IMESATObjectPNuts {


}
