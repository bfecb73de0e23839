/*
 * Declares how process parameter instances are queried: one condition method per field and
 * operator, each returning IMESProcessParameterInstanceFilter so calls can be chained, and
 * getFilteredObjects to read the matching objects. The fields are the fifteen of
 * IMESGeneratedProcessParameterInstance, with the same argument types. The operators follow the
 * field type: Long fields get EqualTo, NotEqualTo, GreaterThanOrEqualTo and LessThan; String
 * fields get EqualTo, NotEqualTo, Containing and StartingWith; Boolean fields and parameterClass
 * get only EqualTo and NotEqualTo.
 */
package com.talvaria.mes.services.s88.ifc.recipe.generated;

import com.datasweep.compatibility.client.DatasweepException;
import com.talvaria.mes.commons.base.ifc.objects.IMESATObjectFilter;
import com.talvaria.mes.services.s88.ifc.library.IMESParameterClass;
import com.talvaria.mes.services.s88.ifc.recipe.IMESProcessParameterInstance;
import com.talvaria.mes.services.s88.ifc.recipe.IMESProcessParameterInstanceFilter;

import java.util.List;

/**
 * Condition methods return IMESProcessParameterInstanceFilter, not this generated type, so a chain
 * keeps access to whatever that interface declares beyond these methods.
 */
public interface IMESGeneratedProcessParameterInstanceFilter extends IMESATObjectFilter
{
    /**
     * Returns the results typed as IMESProcessParameterInstance and, unlike every condition
     * method, declares no DatasweepException.
     */
    public List<IMESProcessParameterInstance> getFilteredObjects();
    
    public IMESProcessParameterInstanceFilter forCriticalityEqualTo(Long criticality) throws DatasweepException;
    public IMESProcessParameterInstanceFilter forCriticalityGreaterThanOrEqualTo(Long criticality) throws DatasweepException;
    /**
     * No GreaterThan or LessThanOrEqualTo is declared. For whole numbers, LessThan(n + 1) asks for
     * values up to n and GreaterThanOrEqualTo(n + 1) asks for values above n; for example,
     * forCriticalityLessThan(4L) asks for 3 and below. At Long.MAX_VALUE, n + 1 wraps to
     * Long.MIN_VALUE, so that bound cannot be written this way.
     */
    public IMESProcessParameterInstanceFilter forCriticalityLessThan(Long criticality) throws DatasweepException;
    public IMESProcessParameterInstanceFilter forCriticalityNotEqualTo(Long criticality) throws DatasweepException;
    /**
     * String fields have no range operators. Going by the method names, Containing and
     * StartingWith differ in where the argument may occur: with the value "AB12" and the argument
     * "B1", Containing matches but StartingWith does not.
     */
    public IMESProcessParameterInstanceFilter forGroupingIdentifierContaining(String groupingIdentifier) throws DatasweepException;
    public IMESProcessParameterInstanceFilter forGroupingIdentifierEqualTo(String groupingIdentifier) throws DatasweepException;
    public IMESProcessParameterInstanceFilter forGroupingIdentifierNotEqualTo(String groupingIdentifier) throws DatasweepException;
    public IMESProcessParameterInstanceFilter forGroupingIdentifierStartingWith(String groupingIdentifier) throws DatasweepException;
    public IMESProcessParameterInstanceFilter forIdentifierContaining(String identifier) throws DatasweepException;
    public IMESProcessParameterInstanceFilter forIdentifierEqualTo(String identifier) throws DatasweepException;
    public IMESProcessParameterInstanceFilter forIdentifierNotEqualTo(String identifier) throws DatasweepException;
    public IMESProcessParameterInstanceFilter forIdentifierStartingWith(String identifier) throws DatasweepException;
    public IMESProcessParameterInstanceFilter forInternalBundleIdContaining(String internalBundleId) throws DatasweepException;
    public IMESProcessParameterInstanceFilter forInternalBundleIdEqualTo(String internalBundleId) throws DatasweepException;
    public IMESProcessParameterInstanceFilter forInternalBundleIdNotEqualTo(String internalBundleId) throws DatasweepException;
    public IMESProcessParameterInstanceFilter forInternalBundleIdStartingWith(String internalBundleId) throws DatasweepException;
    /**
     * Boolean conditions take a boxed Boolean, matching getIsDynamic and setIsDynamic, and offer
     * only equality tests.
     */
    public IMESProcessParameterInstanceFilter forIsDynamicEqualTo(Boolean isDynamic) throws DatasweepException;
    public IMESProcessParameterInstanceFilter forIsDynamicNotEqualTo(Boolean isDynamic) throws DatasweepException;
    public IMESProcessParameterInstanceFilter forLockFrozenEqualTo(Long lockFrozen) throws DatasweepException;
    public IMESProcessParameterInstanceFilter forLockFrozenGreaterThanOrEqualTo(Long lockFrozen) throws DatasweepException;
    /**
     * lockFrozen is numeric and so gets range conditions, while the locked flag below gets only
     * equality.
     */
    public IMESProcessParameterInstanceFilter forLockFrozenLessThan(Long lockFrozen) throws DatasweepException;
    public IMESProcessParameterInstanceFilter forLockFrozenNotEqualTo(Long lockFrozen) throws DatasweepException;
    public IMESProcessParameterInstanceFilter forLockedEqualTo(Boolean locked) throws DatasweepException;
    public IMESProcessParameterInstanceFilter forLockedNotEqualTo(Boolean locked) throws DatasweepException;
    /**
     * parameterClass is compared as an IMESParameterClass object, with equality tests only; there
     * is no condition on its name or key here.
     */
    public IMESProcessParameterInstanceFilter forParameterClassEqualTo(IMESParameterClass parameterClass) throws DatasweepException;
    public IMESProcessParameterInstanceFilter forParameterClassNotEqualTo(IMESParameterClass parameterClass) throws DatasweepException;
    /**
     * refDataKey, refKey and refParamKey offer the same four numeric operators as the other Long
     * fields, so these keys can be range-filtered as well as matched.
     */
    public IMESProcessParameterInstanceFilter forRefDataKeyEqualTo(Long refDataKey) throws DatasweepException;
    public IMESProcessParameterInstanceFilter forRefDataKeyGreaterThanOrEqualTo(Long refDataKey) throws DatasweepException;
    public IMESProcessParameterInstanceFilter forRefDataKeyLessThan(Long refDataKey) throws DatasweepException;
    public IMESProcessParameterInstanceFilter forRefDataKeyNotEqualTo(Long refDataKey) throws DatasweepException;
    public IMESProcessParameterInstanceFilter forRefKeyEqualTo(Long refKey) throws DatasweepException;
    public IMESProcessParameterInstanceFilter forRefKeyGreaterThanOrEqualTo(Long refKey) throws DatasweepException;
    public IMESProcessParameterInstanceFilter forRefKeyLessThan(Long refKey) throws DatasweepException;
    public IMESProcessParameterInstanceFilter forRefKeyNotEqualTo(Long refKey) throws DatasweepException;
    public IMESProcessParameterInstanceFilter forRefParamKeyEqualTo(Long refParamKey) throws DatasweepException;
    public IMESProcessParameterInstanceFilter forRefParamKeyGreaterThanOrEqualTo(Long refParamKey) throws DatasweepException;
    public IMESProcessParameterInstanceFilter forRefParamKeyLessThan(Long refParamKey) throws DatasweepException;
    public IMESProcessParameterInstanceFilter forRefParamKeyNotEqualTo(Long refParamKey) throws DatasweepException;
    public IMESProcessParameterInstanceFilter forRefTypeContaining(String refType) throws DatasweepException;
    public IMESProcessParameterInstanceFilter forRefTypeEqualTo(String refType) throws DatasweepException;
    public IMESProcessParameterInstanceFilter forRefTypeNotEqualTo(String refType) throws DatasweepException;
    public IMESProcessParameterInstanceFilter forRefTypeStartingWith(String refType) throws DatasweepException;
    public IMESProcessParameterInstanceFilter forShortDescriptionContaining(String shortDescription) throws DatasweepException;
    public IMESProcessParameterInstanceFilter forShortDescriptionEqualTo(String shortDescription) throws DatasweepException;
    public IMESProcessParameterInstanceFilter forShortDescriptionNotEqualTo(String shortDescription) throws DatasweepException;
    public IMESProcessParameterInstanceFilter forShortDescriptionStartingWith(String shortDescription) throws DatasweepException;
    public IMESProcessParameterInstanceFilter forSortIndexEqualTo(Long sortIndex) throws DatasweepException;
    /**
     * Going by the names, GreaterThanOrEqualTo includes its bound and LessThan excludes it; with
     * 10 and 20 as the two sortIndex bounds, 10 falls inside and 20 outside.
     */
    public IMESProcessParameterInstanceFilter forSortIndexGreaterThanOrEqualTo(Long sortIndex) throws DatasweepException;
    public IMESProcessParameterInstanceFilter forSortIndexLessThan(Long sortIndex) throws DatasweepException;
    public IMESProcessParameterInstanceFilter forSortIndexNotEqualTo(Long sortIndex) throws DatasweepException;
    public IMESProcessParameterInstanceFilter forValueStatusEqualTo(Long valueStatus) throws DatasweepException;
    public IMESProcessParameterInstanceFilter forValueStatusGreaterThanOrEqualTo(Long valueStatus) throws DatasweepException;
    public IMESProcessParameterInstanceFilter forValueStatusLessThan(Long valueStatus) throws DatasweepException;
    public IMESProcessParameterInstanceFilter forValueStatusNotEqualTo(Long valueStatus) throws DatasweepException;
}
