/*
 * Repeats the process parameter instance filter conditions for callers that take a Response back:
 * the same 54 condition methods, with the same names and argument types as
 * IMESGeneratedProcessParameterInstanceFilter, plus getFilteredObjects. No method here declares a
 * checked exception, and none returns a filter. Calls therefore cannot be chained by their return
 * value as they can in the filter interface.
 */
package com.talvaria.mes.services.s88.ifc.recipe.generated;

import com.datasweep.compatibility.client.Response;
import com.talvaria.mes.commons.base.ifc.objects.IMESATObjectFilterPNuts;
import com.talvaria.mes.services.s88.ifc.library.IMESParameterClass;

/**
 * Extends IMESATObjectFilterPNuts, not IMESATObjectFilter, so an object of this type cannot stand
 * where the generated filter interface is expected unless it also implements that interface.
 */
public interface IMESGeneratedProcessParameterInstanceFilterPNuts extends IMESATObjectFilterPNuts
{
    /**
     * Each condition keeps the argument type of its filter counterpart, so Long, String, Boolean
     * and IMESParameterClass values pass unchanged between the two interfaces; only the return
     * type differs.
     */
    Response forCriticalityEqualTo(Long criticality);
    Response forCriticalityGreaterThanOrEqualTo(Long criticality);
    Response forCriticalityLessThan(Long criticality);
    Response forCriticalityNotEqualTo(Long criticality);
    Response forGroupingIdentifierContaining(String groupingIdentifier);
    Response forGroupingIdentifierEqualTo(String groupingIdentifier);
    Response forGroupingIdentifierNotEqualTo(String groupingIdentifier);
    Response forGroupingIdentifierStartingWith(String groupingIdentifier);
    Response forIdentifierContaining(String identifier);
    Response forIdentifierEqualTo(String identifier);
    Response forIdentifierNotEqualTo(String identifier);
    Response forIdentifierStartingWith(String identifier);
    Response forInternalBundleIdContaining(String internalBundleId);
    Response forInternalBundleIdEqualTo(String internalBundleId);
    Response forInternalBundleIdNotEqualTo(String internalBundleId);
    Response forInternalBundleIdStartingWith(String internalBundleId);
    Response forIsDynamicEqualTo(Boolean isDynamic);
    Response forIsDynamicNotEqualTo(Boolean isDynamic);
    Response forLockFrozenEqualTo(Long lockFrozen);
    Response forLockFrozenGreaterThanOrEqualTo(Long lockFrozen);
    Response forLockFrozenLessThan(Long lockFrozen);
    Response forLockFrozenNotEqualTo(Long lockFrozen);
    Response forLockedEqualTo(Boolean locked);
    Response forLockedNotEqualTo(Boolean locked);
    /**
     * parameterClass again takes the IMESParameterClass object itself and has only equality
     * conditions.
     */
    Response forParameterClassEqualTo(IMESParameterClass parameterClass);
    Response forParameterClassNotEqualTo(IMESParameterClass parameterClass);
    Response forRefDataKeyEqualTo(Long refDataKey);
    Response forRefDataKeyGreaterThanOrEqualTo(Long refDataKey);
    Response forRefDataKeyLessThan(Long refDataKey);
    Response forRefDataKeyNotEqualTo(Long refDataKey);
    Response forRefKeyEqualTo(Long refKey);
    Response forRefKeyGreaterThanOrEqualTo(Long refKey);
    Response forRefKeyLessThan(Long refKey);
    Response forRefKeyNotEqualTo(Long refKey);
    Response forRefParamKeyEqualTo(Long refParamKey);
    Response forRefParamKeyGreaterThanOrEqualTo(Long refParamKey);
    Response forRefParamKeyLessThan(Long refParamKey);
    Response forRefParamKeyNotEqualTo(Long refParamKey);
    Response forRefTypeContaining(String refType);
    Response forRefTypeEqualTo(String refType);
    Response forRefTypeNotEqualTo(String refType);
    Response forRefTypeStartingWith(String refType);
    Response forShortDescriptionContaining(String shortDescription);
    Response forShortDescriptionEqualTo(String shortDescription);
    Response forShortDescriptionNotEqualTo(String shortDescription);
    Response forShortDescriptionStartingWith(String shortDescription);
    Response forSortIndexEqualTo(Long sortIndex);
    Response forSortIndexGreaterThanOrEqualTo(Long sortIndex);
    Response forSortIndexLessThan(Long sortIndex);
    Response forSortIndexNotEqualTo(Long sortIndex);
    Response forValueStatusEqualTo(Long valueStatus);
    Response forValueStatusGreaterThanOrEqualTo(Long valueStatus);
    Response forValueStatusLessThan(Long valueStatus);
    Response forValueStatusNotEqualTo(Long valueStatus);
    /**
     * Returns a Response instead of List<IMESProcessParameterInstance>, so this signature does not
     * give the matching objects a type.
     */
    Response getFilteredObjects();
}
