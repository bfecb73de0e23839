package com.talvaria.mes.clientfw.pmc.ifc.filters;

import com.datasweep.compatibility.client.DatasweepException;
import com.talvaria.mes.clientfw.pmc.ifc.filters.generated.IMESGeneratedUFUserFilter;

import java.util.List;

public interface IMESUFUserFilter extends IMESGeneratedUFUserFilter {

    List<IMESUFSearchConstraints> getSearchConstraints();

    void setSearchConstraints(List<IMESUFSearchConstraints> list);

    List<IMESUFSortConstraints> getSortConstraints();

    void setSortConstraints(List<IMESUFSortConstraints> list);

    /**
     * Unlike the stored record counters below, this may hit the datastore and can throw
     * DatasweepException.
     */
    long getCount() throws DatasweepException;

    /**
     * Plain stored value with a matching setter; it is not recomputed here.
     */
    long getNrAllRecords();

    void setNrAllRecords(long nrAllRecords);

    long getNrFoundRecords();

    void setNrFoundRecords(long nrFoundRecords);

    /**
     * Uses a get prefix rather than is, matching setTemp and the script interface.
     */
    boolean getTemp();

    void setTemp(boolean temp);

    /***
     * This method will return local filter name only on root locale, without taking into account current locale
     */
    String getNamedFilterName();

    /***
     * This method will return local filter name in current locale
     */
    String getLocalizedNamedFilterName();

    /**
     * This method will return the local name of the object as it is defined in the LanguageSpecificDatastore object.
     * @return The localized name of the user filter.
     */
    String getLocalizedUserFilterName();

    /**
     * Takes no argument; it only marks the criteria as changed.
     */
    void setCriterionHasChanged();
}
