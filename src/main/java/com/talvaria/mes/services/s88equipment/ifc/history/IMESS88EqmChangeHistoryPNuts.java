/*
 * Gives the generated script-facing change history interface a non-generated name, without adding
 * members.
 */
package com.talvaria.mes.services.s88equipment.ifc.history;

import com.talvaria.mes.services.s88equipment.ifc.history.generated.IMESGeneratedS88EqmChangeHistoryPNuts;

public interface IMESS88EqmChangeHistoryPNuts extends IMESGeneratedS88EqmChangeHistoryPNuts
{
}
