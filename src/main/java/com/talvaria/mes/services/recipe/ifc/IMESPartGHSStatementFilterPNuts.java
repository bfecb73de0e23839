/*
 * Adds no members to IMESGeneratedPartGHSStatementFilterPNuts; all its operations are inherited
 * from it.
 */
package com.talvaria.mes.services.recipe.ifc;

import com.talvaria.mes.services.recipe.ifc.generated.IMESGeneratedPartGHSStatementFilterPNuts;

public interface IMESPartGHSStatementFilterPNuts
    extends
    IMESGeneratedPartGHSStatementFilterPNuts {
}
