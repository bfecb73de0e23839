/*
 * Adds no members to IMESGeneratedASTablePartRSHint; it only gives it a hand-written name.
 */
package com.talvaria.mes.services.recipe.ifc;

import com.talvaria.mes.services.recipe.ifc.generated.IMESGeneratedASTablePartRSHint;

public interface IMESASTablePartRSHint
    extends
    IMESGeneratedASTablePartRSHint {
}
