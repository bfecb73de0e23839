/*
 * Adds no members to IMESGeneratedASTablePartRSHintFilter; the whole filter contract comes from
 * it.
 */
package com.talvaria.mes.services.recipe.ifc;

import com.talvaria.mes.services.recipe.ifc.generated.IMESGeneratedASTablePartRSHintFilter;

public interface IMESASTablePartRSHintFilter
    extends
    IMESGeneratedASTablePartRSHintFilter {
}
