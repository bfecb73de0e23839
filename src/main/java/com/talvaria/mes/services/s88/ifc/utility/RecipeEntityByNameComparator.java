/*
 * Orders recipe entities by their name, supplying getName as the value that
 * AbstractObjectComparator compares.
 */
package com.talvaria.mes.services.s88.ifc.utility;

import com.talvaria.mes.commons.base.ifc.comparators.AbstractObjectComparator;
import com.talvaria.mes.services.s88.ifc.IRecipeEntity;

import edu.umd.cs.findbugs.annotations.SuppressFBWarnings;

@SuppressFBWarnings(value = "SE_COMPARATOR_SHOULD_BE_SERIALIZABLE", justification = "serializablity not supported")
public class RecipeEntityByNameComparator extends AbstractObjectComparator<IRecipeEntity, String> {

    @Override
    protected String getValue(final IRecipeEntity object) {
        return object.getName();
    }
}
