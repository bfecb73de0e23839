/*
 * Adds nothing to IMESGeneratedPartGHSStatementPNuts; all its operations are inherited unchanged.
 */
package com.talvaria.mes.services.recipe.ifc;

import com.talvaria.mes.services.recipe.ifc.generated.IMESGeneratedPartGHSStatementPNuts;

public interface IMESPartGHSStatementPNuts
    extends
    IMESGeneratedPartGHSStatementPNuts {
}
