/*
 * Adds no members to IMESGeneratedASTablePartRSHintFilterPNuts; every operation it offers is
 * inherited from it.
 */
package com.talvaria.mes.services.recipe.ifc;

import com.talvaria.mes.services.recipe.ifc.generated.IMESGeneratedASTablePartRSHintFilterPNuts;

public interface IMESASTablePartRSHintFilterPNuts
    extends
    IMESGeneratedASTablePartRSHintFilterPNuts {
}
