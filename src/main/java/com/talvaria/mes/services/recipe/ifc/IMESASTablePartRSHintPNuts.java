/*
 * Adds nothing to IMESGeneratedASTablePartRSHintPNuts; all its operations are inherited unchanged.
 */
package com.talvaria.mes.services.recipe.ifc;

import com.talvaria.mes.services.recipe.ifc.generated.IMESGeneratedASTablePartRSHintPNuts;

public interface IMESASTablePartRSHintPNuts
    extends
    IMESGeneratedASTablePartRSHintPNuts {
}
