/*
 * PNuts counterpart of the lock history filter; all of its members come from the generated
 * IMESGeneratedObjectLockHistoryFilterPNuts parent.
 */
package com.talvaria.mes.commons.base.ifc.objectlock;

import com.talvaria.mes.commons.base.ifc.objectlock.generated.IMESGeneratedObjectLockHistoryFilterPNuts;

public interface IMESObjectLockHistoryFilterPNuts extends IMESGeneratedObjectLockHistoryFilterPNuts
{
}
