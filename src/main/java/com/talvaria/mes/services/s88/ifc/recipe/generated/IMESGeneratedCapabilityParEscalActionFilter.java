/*
 * Builds queries over escalation-action records. Each for... method adds a condition on one of the
 * nine properties and returns the filter, typed as IMESCapabilityParEscalActionFilter, so
 * conditions can be chained before getFilteredObjects returns the matches as a list. The condition
 * methods declare DatasweepException, but getFilteredObjects declares none. The operators offered
 * depend on the property type: Booleans and the capability parameter get only equal and not equal,
 * Longs add a lower and an upper bound, and Strings add contains and starts-with.
 */
package com.talvaria.mes.services.s88.ifc.recipe.generated;

import com.datasweep.compatibility.client.DatasweepException;
import com.talvaria.mes.commons.base.ifc.objects.IMESATObjectFilter;
import com.talvaria.mes.services.s88.ifc.recipe.IMESCapabilityParEscalAction;
import com.talvaria.mes.services.s88.ifc.recipe.IMESCapabilityParEscalActionFilter;
import com.talvaria.mes.services.s88.ifc.recipe.IMESCapabilityParameter;

import java.util.List;

public interface IMESGeneratedCapabilityParEscalActionFilter extends IMESATObjectFilter
{

    // ==============================
    // getFilteredObjects()
    // ==============================

    List<IMESCapabilityParEscalAction> getFilteredObjects();



    // ==============================
    // filter-for-Statements by Properties
    // ==============================
    
    IMESCapabilityParEscalActionFilter forAlarmEnabledEqualTo(Boolean value) throws DatasweepException;
    /**
     * The Boolean properties offer no operators beyond equality and its negation.
     */
    IMESCapabilityParEscalActionFilter forAlarmEnabledNotEqualTo(Boolean value) throws DatasweepException;
    
    IMESCapabilityParEscalActionFilter forBuildingBlockKeyEqualTo(Long value) throws DatasweepException;
    /**
     * The lower bound is inclusive and LessThan is exclusive, so bounds of 10 and 20 together
     * describe keys 10 through 19.
     */
    IMESCapabilityParEscalActionFilter forBuildingBlockKeyGreaterThanOrEqualTo(Long value) throws DatasweepException;
    IMESCapabilityParEscalActionFilter forBuildingBlockKeyLessThan(Long value) throws DatasweepException;
    IMESCapabilityParEscalActionFilter forBuildingBlockKeyNotEqualTo(Long value) throws DatasweepException;
    
    IMESCapabilityParEscalActionFilter forBuildingBlockTypeContaining(String value) throws DatasweepException;
    IMESCapabilityParEscalActionFilter forBuildingBlockTypeEqualTo(String value) throws DatasweepException;
    IMESCapabilityParEscalActionFilter forBuildingBlockTypeNotEqualTo(String value) throws DatasweepException;
    /**
     * StartingWith is a prefix match and Containing a substring match, so a prefix of "Ph" admits
     * "Phase1" but not "OPPhase".
     */
    IMESCapabilityParEscalActionFilter forBuildingBlockTypeStartingWith(String value) throws DatasweepException;
    
    IMESCapabilityParEscalActionFilter forCapActionIdentifierContaining(String value) throws DatasweepException;
    IMESCapabilityParEscalActionFilter forCapActionIdentifierEqualTo(String value) throws DatasweepException;
    IMESCapabilityParEscalActionFilter forCapActionIdentifierNotEqualTo(String value) throws DatasweepException;
    IMESCapabilityParEscalActionFilter forCapActionIdentifierStartingWith(String value) throws DatasweepException;
    
    /**
     * The condition compares against a capability-parameter object, the same type that
     * setCapabilityParameter takes, not against a key.
     */
    IMESCapabilityParEscalActionFilter forCapabilityParameterEqualTo(IMESCapabilityParameter value) throws DatasweepException;
    IMESCapabilityParEscalActionFilter forCapabilityParameterNotEqualTo(IMESCapabilityParameter value) throws DatasweepException;
    
    IMESCapabilityParEscalActionFilter forExceptionEnabledEqualTo(Boolean value) throws DatasweepException;
    IMESCapabilityParEscalActionFilter forExceptionEnabledNotEqualTo(Boolean value) throws DatasweepException;
    
    /**
     * Risk conditions take a Long, the type of getExceptionRiskAsValue, and not a choice element
     * or a meaning string; bounds of 2 and 5 describe risks 2 through 4.
     */
    IMESCapabilityParEscalActionFilter forExceptionRiskEqualTo(Long value) throws DatasweepException;
    IMESCapabilityParEscalActionFilter forExceptionRiskGreaterThanOrEqualTo(Long value) throws DatasweepException;
    IMESCapabilityParEscalActionFilter forExceptionRiskLessThan(Long value) throws DatasweepException;
    IMESCapabilityParEscalActionFilter forExceptionRiskNotEqualTo(Long value) throws DatasweepException;
    
    IMESCapabilityParEscalActionFilter forExceptionTextContaining(String value) throws DatasweepException;
    IMESCapabilityParEscalActionFilter forExceptionTextEqualTo(String value) throws DatasweepException;
    IMESCapabilityParEscalActionFilter forExceptionTextNotEqualTo(String value) throws DatasweepException;
    IMESCapabilityParEscalActionFilter forExceptionTextStartingWith(String value) throws DatasweepException;
    
    /**
     * The text properties share the four String operators used for the other String fields.
     */
    IMESCapabilityParEscalActionFilter forNotificationTextContaining(String value) throws DatasweepException;
    IMESCapabilityParEscalActionFilter forNotificationTextEqualTo(String value) throws DatasweepException;
    IMESCapabilityParEscalActionFilter forNotificationTextNotEqualTo(String value) throws DatasweepException;
    IMESCapabilityParEscalActionFilter forNotificationTextStartingWith(String value) throws DatasweepException;
}
