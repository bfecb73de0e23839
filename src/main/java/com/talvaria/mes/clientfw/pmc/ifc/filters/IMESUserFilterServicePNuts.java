/*
 * Each method of IMESUserFilterService has a counterpart here with the same name and parameters,
 * except that restoreConstraintValuesInFilter takes a raw List. None of these methods declares a
 * checked exception, while most of the service methods they mirror declare DatasweepException or
 * MESException.
 */
package com.talvaria.mes.clientfw.pmc.ifc.filters;

import com.datasweep.compatibility.client.Filter;
import com.datasweep.compatibility.client.NamedFilter;
import com.datasweep.compatibility.client.Response;
import com.talvaria.mes.commons.base.ifc.services.IMESServicePNuts;

import java.util.List;

/**
 * Script-facing counterpart of IMESUserFilterService; every call returns a Response, including the
 * void ones.
 */
public interface IMESUserFilterServicePNuts extends IMESServicePNuts {
    /**
     * Takes the same owner and name pair as getUserFilterByName, so a script can check for a
     * filter before fetching it.
     */
    public  Response existsUserFilter(String owner, String name);

    /**
     * The service version returns a primitive boolean; this one returns a Response instead.
     */
    public  Response getShowFixedCriteriaForNamedFilter(NamedFilter mesUFNamedFilter);

    public  Response createPCFilter(IMESUFUserFilter userFilter);

    public  Response copyUserFilter(IMESUFUserFilter userFilter, String newName, boolean temp);

    public  Response createTmpUserFilter(NamedFilter namedFilter);

    public  Response createUserFilter(NamedFilter namedFilter);

    public  Response createUserFilter(NamedFilter namedFilter, String filterName, boolean distinctOnly, long objectType, String objectIdentifier, boolean temp);

    public  Response getUserFilterByName(String owner, String name);

    public  Response deleteAllUserFiltersForNamedFilter(NamedFilter namedFilter);

    public  Response getBoundClassForNamedFilter(NamedFilter mesUFNamedFilter);

    public  Response getDataHandlerClassForNamedFilter(NamedFilter mesUFNamedFilter);

    public  Response getDefinedGridColumnsForNamedFilter(NamedFilter mesUFNamedFilter);

    public  Response getFsmRelationshipNamesForNamedFilter(NamedFilter mesUFNamedFilter);

    public  Response getMessageIDsForNamedFilter(NamedFilter mesUFNamedFilter);

    /**
     * The four overloads keep the service's argument order: the optional extra Filter comes first,
     * then the user filter, then the optional relationship names.
     */
    public  Response executeUserFilter(Filter additionalFilterCriterion, IMESUFUserFilter userFilter);

    public  Response executeUserFilter(Filter additionalFilterCriterion, IMESUFUserFilter userFilter, String[] relationships);

    public  Response executeUserFilter(IMESUFUserFilter userFilter);

    public  Response executeUserFilter(IMESUFUserFilter userFilter, String[] relationships);

    public  Response getPossiblePropertyNamesForNamedFilter(NamedFilter mesUFNamedFilter);

    public  Response loadUserFiltersForNamedFilter(NamedFilter namedFilter);

    public  Response resetCompareOperatorsInFilter(IMESUFUserFilter userFilter);

    /**
     * The service returns a primitive long here, so a script gets the count from the Response
     * rather than as a number.
     */
    public  Response getCountOfUserFilter(IMESUFUserFilter userFilter);

    public  Response clearCache();

    public  Response deleteUserFilter(IMESUFUserFilter userFilter);

    public  Response refreshUserFilter(IMESUFUserFilter userFilter);

    /**
     * The raw List should hold the Long values returned by resetCompareOperatorsInFilter for the
     * same filter.
     */
    public  Response restoreConstraintValuesInFilter(IMESUFUserFilter userFilter, List compareOperators);

    public  Response saveBoundClassForNamedFilter(NamedFilter mesUFNamedFilter, String newBoundClass);

    /**
     * Its service counterpart is the only save method that may throw MESException; this variant
     * declares no checked exception.
     */
    public  Response saveDataHandlerClassForNamedFilter(NamedFilter mesUFNamedFilter, String newDataHandlerClass);

    public  Response saveFsmRelationshipPropertiesForANamedFilter(NamedFilter mesUFNamedFilter, String[] stringArray);

    public  Response saveGridColumnPropertiesForANamedFilter(NamedFilter mesUFNamedFilter, String[] stringArray);

    public  Response saveMessageIDsForNamedFilter(NamedFilter mesUFNamedFilter, String[] stringArray);

    /**
     * Like the service method, this takes a boxed Boolean, so the parameter type allows null,
     * which a primitive would not.
     */
    public  Response saveShowFixedCriteriaForNamedFilter(NamedFilter mesUFNamedFilter, Boolean fixedCriteria);

    /**
     * Unlike the service's saveUserFilter, this declares no DatasweepException.
     */
    public  Response saveUserFilter(IMESUFUserFilter userFilter);
}
