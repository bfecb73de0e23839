/*
 * Builds queries over trigger-attribute records. Each for... method adds a condition on one of the
 * eight properties, declares DatasweepException, and returns the filter, typed as
 * IMESCapabilityParTriggerAttrFilter, so conditions can be chained before getFilteredObjects
 * returns the matches as a list. The operators depend on the property type: the Long key gets
 * equality and range bounds, the Boolean and the capability parameter get only equal and not
 * equal, and the five String properties get contains, equals, not-equals and starts-with.
 */
package com.talvaria.mes.services.s88.ifc.recipe.generated;

import com.datasweep.compatibility.client.DatasweepException;
import com.talvaria.mes.commons.base.ifc.objects.IMESATObjectFilter;
import com.talvaria.mes.services.s88.ifc.recipe.IMESCapabilityParTriggerAttr;
import com.talvaria.mes.services.s88.ifc.recipe.IMESCapabilityParTriggerAttrFilter;
import com.talvaria.mes.services.s88.ifc.recipe.IMESCapabilityParameter;

import java.util.List;

public interface IMESGeneratedCapabilityParTriggerAttrFilter extends IMESATObjectFilter
{

    // ==============================
    // getFilteredObjects()
    // ==============================

    List<IMESCapabilityParTriggerAttr> getFilteredObjects();



    // ==============================
    // filter-for-Statements by Properties
    // ==============================
    
    IMESCapabilityParTriggerAttrFilter forBuildingBlockKeyEqualTo(Long value) throws DatasweepException;
    /**
     * The lower bound is inclusive and LessThan is exclusive, so bounds of 100 and 105 describe
     * keys 100 through 104.
     */
    IMESCapabilityParTriggerAttrFilter forBuildingBlockKeyGreaterThanOrEqualTo(Long value) throws DatasweepException;
    IMESCapabilityParTriggerAttrFilter forBuildingBlockKeyLessThan(Long value) throws DatasweepException;
    IMESCapabilityParTriggerAttrFilter forBuildingBlockKeyNotEqualTo(Long value) throws DatasweepException;
    
    IMESCapabilityParTriggerAttrFilter forBuildingBlockTypeContaining(String value) throws DatasweepException;
    IMESCapabilityParTriggerAttrFilter forBuildingBlockTypeEqualTo(String value) throws DatasweepException;
    IMESCapabilityParTriggerAttrFilter forBuildingBlockTypeNotEqualTo(String value) throws DatasweepException;
    /**
     * StartingWith is a prefix match and Containing a substring match, so "Unit" as a prefix
     * misses "MyUnit" while Containing matches it.
     */
    IMESCapabilityParTriggerAttrFilter forBuildingBlockTypeStartingWith(String value) throws DatasweepException;
    
    /**
     * The condition compares against the capability-parameter object itself, the type that
     * setCapabilityParameter takes.
     */
    IMESCapabilityParTriggerAttrFilter forCapabilityParameterEqualTo(IMESCapabilityParameter value) throws DatasweepException;
    IMESCapabilityParTriggerAttrFilter forCapabilityParameterNotEqualTo(IMESCapabilityParameter value) throws DatasweepException;
    
    IMESCapabilityParTriggerAttrFilter forDescriptionContaining(String value) throws DatasweepException;
    IMESCapabilityParTriggerAttrFilter forDescriptionEqualTo(String value) throws DatasweepException;
    IMESCapabilityParTriggerAttrFilter forDescriptionNotEqualTo(String value) throws DatasweepException;
    IMESCapabilityParTriggerAttrFilter forDescriptionStartingWith(String value) throws DatasweepException;
    
    /**
     * The Boolean property offers only equality and its negation.
     */
    IMESCapabilityParTriggerAttrFilter forHasExternalReferenceEqualTo(Boolean value) throws DatasweepException;
    IMESCapabilityParTriggerAttrFilter forHasExternalReferenceNotEqualTo(Boolean value) throws DatasweepException;
    
    IMESCapabilityParTriggerAttrFilter forIdentifierContaining(String value) throws DatasweepException;
    IMESCapabilityParTriggerAttrFilter forIdentifierEqualTo(String value) throws DatasweepException;
    IMESCapabilityParTriggerAttrFilter forIdentifierNotEqualTo(String value) throws DatasweepException;
    IMESCapabilityParTriggerAttrFilter forIdentifierStartingWith(String value) throws DatasweepException;
    
    /**
     * The two phase-name properties each get the full set of String operators.
     */
    IMESCapabilityParTriggerAttrFilter forTriggerPhaseNameContaining(String value) throws DatasweepException;
    IMESCapabilityParTriggerAttrFilter forTriggerPhaseNameEqualTo(String value) throws DatasweepException;
    IMESCapabilityParTriggerAttrFilter forTriggerPhaseNameNotEqualTo(String value) throws DatasweepException;
    IMESCapabilityParTriggerAttrFilter forTriggerPhaseNameStartingWith(String value) throws DatasweepException;
    
    IMESCapabilityParTriggerAttrFilter forTriggerPhaseOPNameContaining(String value) throws DatasweepException;
    IMESCapabilityParTriggerAttrFilter forTriggerPhaseOPNameEqualTo(String value) throws DatasweepException;
    IMESCapabilityParTriggerAttrFilter forTriggerPhaseOPNameNotEqualTo(String value) throws DatasweepException;
    IMESCapabilityParTriggerAttrFilter forTriggerPhaseOPNameStartingWith(String value) throws DatasweepException;
}
