/*
 * Range validator for choice list elements that orders values and bounds by the elements' own
 * compareTo, so range checks follow the choice list ordering.
 */
package com.talvaria.mes.services.s88equipment.ifc.validator;

import com.talvaria.mes.commons.base.ifc.choicelist.IMESChoiceElement;

/**
 * Implementation of choice list element range validator.
 */
public final class ChoiceListValidator extends AbstractRangeValidator<IMESChoiceElement> {

    @Override
    protected int compareToWithException(final IMESChoiceElement left, final IMESChoiceElement right) throws Exception {
        return left.compareTo(right);
    }

}
