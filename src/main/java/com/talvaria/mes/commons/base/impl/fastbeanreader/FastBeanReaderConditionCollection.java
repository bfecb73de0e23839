package com.talvaria.mes.commons.base.impl.fastbeanreader;

import com.talvaria.mes.commons.base.ifc.fastbeanreader.IFastBeanReaderBasicCondition;
import com.talvaria.mes.commons.base.ifc.fastbeanreader.IFastBeanReaderConditionCollection;

import java.util.Collection;

/**
 * Groups conditions under one logical operator. The collection is stored as passed, not copied, so
 * later changes to it are seen.
 */
public class FastBeanReaderConditionCollection implements IFastBeanReaderConditionCollection {

    private Collection<? extends IFastBeanReaderBasicCondition> conditions;
    private String operator;
    
    public FastBeanReaderConditionCollection(String op, Collection<? extends IFastBeanReaderBasicCondition> conds) {
        this.conditions = conds;
        this.operator = op;
    }
    
    @Override
    public Collection<? extends IFastBeanReaderBasicCondition> getConditions() {
        return conditions;
    }

    /**
     * Logical operator of the given conditions. All supported in the WHERE clause are allowed.
     * @return Logical operator of the given conditions. All supported in the WHERE clause are allowed.
     */
    @Override
    public String getOperator() {
        return operator;
    }

}
