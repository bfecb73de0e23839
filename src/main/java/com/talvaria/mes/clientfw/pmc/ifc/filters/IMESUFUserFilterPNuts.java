/*
 * Extends the generated user-filter interface with Response-returning counterparts of
 * IMESUFUserFilter's temp flag, root and localized names, constraint lists, record counts, count
 * query and change marker. Callers get each result inside a Response.
 */
package com.talvaria.mes.clientfw.pmc.ifc.filters;

import com.datasweep.compatibility.client.Response;
import com.talvaria.mes.clientfw.pmc.ifc.filters.generated.IMESGeneratedUFUserFilterPNuts;

import java.util.List;

public interface IMESUFUserFilterPNuts extends IMESGeneratedUFUserFilterPNuts {
    public  Response getTemp();

    public  Response getLocalizedNamedFilterName();

    public  Response getLocalizedUserFilterName();

    public  Response getNamedFilterName();

    public  Response getSearchConstraints();

    public  Response getSortConstraints();

    public  Response getCount();

    public  Response getNrAllRecords();

    public  Response getNrFoundRecords();

    public  Response setCriterionHasChanged();

    public  Response setNrAllRecords(long nrAllRecords);

    public  Response setNrFoundRecords(long nrFoundRecords);

    /**
     * Takes a raw List, where IMESUFUserFilter uses List<IMESUFSearchConstraints>.
     */
    public  Response setSearchConstraints(List list);

    public  Response setSortConstraints(List list);

    public  Response setTemp(boolean temp);
}
