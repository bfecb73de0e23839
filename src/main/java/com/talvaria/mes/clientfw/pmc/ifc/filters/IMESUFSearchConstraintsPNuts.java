/*
 * Extends the generated search-constraints interface with accessors for a search constraint's
 * fixed and FSM-status flags, compare value and operator, data dictionary element, sub-filter,
 * message ID, object type and originating FilterSearchConstraint, plus a refresh. Every method
 * answers with a Response instead of a direct value, and that includes the setters.
 */
package com.talvaria.mes.clientfw.pmc.ifc.filters;

import com.datasweep.compatibility.client.DataDictionaryElement;
import com.datasweep.compatibility.client.FilterSearchConstraint;
import com.datasweep.compatibility.client.Response;
import com.talvaria.mes.clientfw.pmc.ifc.filters.generated.IMESGeneratedUFSearchConstraintsPNuts;

public interface IMESUFSearchConstraintsPNuts extends IMESGeneratedUFSearchConstraintsPNuts {
    public  Response isFixed();

    public  Response isFsmStatus();

    public  Response refresh();

    public  Response getDataDictionaryElement();

    public  Response getOriginalSearchConstraint();

    public  Response getSubFilter();

    public  Response getCompareValue();

    /**
     * The column name depends on the short type argument, so the same constraint can give
     * different names.
     */
    public  Response getColumnName(short type);

    public  Response getCompareOperator();

    public  Response getMessageID();

    public  Response getObjectType();

    public  Response setCompareValue(Object compareValue);

    public  Response setDataDictionaryElement(DataDictionaryElement dataDictionaryElement);

    public  Response setFixed(boolean fixed);

    public  Response setFsmStatus(boolean fsmStatus);

    public  Response setMessageID(String messageID);

    public  Response setObjectType(short objectType);

    public  Response setOriginalSearchConstraint(FilterSearchConstraint searchConstraint);

    /**
     * Takes the typed IMESUFUserFilter, so a sub-filter is set as a full user filter and not as a
     * raw Filter.
     */
    public  Response setSubFilter(IMESUFUserFilter subFilter);
}
