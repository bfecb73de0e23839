/*
 * Adds no members to IMESGeneratedPartGHSStatementFilter; the whole filter contract comes from it.
 */
package com.talvaria.mes.services.recipe.ifc;

import com.talvaria.mes.services.recipe.ifc.generated.IMESGeneratedPartGHSStatementFilter;

public interface IMESPartGHSStatementFilter
    extends
    IMESGeneratedPartGHSStatementFilter {
}
