/*
 * Filter contract for lock history, taking all of its members from the generated
 * IMESGeneratedObjectLockHistoryFilter.
 */
package com.talvaria.mes.commons.base.ifc.objectlock;

import com.talvaria.mes.commons.base.ifc.objectlock.generated.IMESGeneratedObjectLockHistoryFilter;

public interface IMESObjectLockHistoryFilter extends IMESGeneratedObjectLockHistoryFilter
{
}
