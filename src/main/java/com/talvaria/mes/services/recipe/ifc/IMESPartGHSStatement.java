/*
 * Adds no members to IMESGeneratedPartGHSStatement; it only gives it a hand-written name.
 */
package com.talvaria.mes.services.recipe.ifc;

import com.talvaria.mes.services.recipe.ifc.generated.IMESGeneratedPartGHSStatement;

public interface IMESPartGHSStatement
    extends
    IMESGeneratedPartGHSStatement {
}
