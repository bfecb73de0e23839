/*
 * Declares the Response-returning query builder for S88 status graphs, with conditions on five
 * properties. Description, display name, identifier and short description each get equal,
 * not-equal, containing and starting-with tests. The Long purpose gets equal, not-equal and an
 * ordered pair. No method declares a checked exception.
 */
package com.talvaria.mes.services.s88equipment.ifc.statusgraph.generated;

import com.datasweep.compatibility.client.Response;
import com.talvaria.mes.commons.base.ifc.objects.IMESATObjectFilterPNuts;

/**
 * Generated interface for AT_X_S88StatusGraph-objects PNuts filter.
 *
 */
public interface IMESGeneratedS88StatusGraphFilterPNuts extends IMESATObjectFilterPNuts {

    public Response getFilteredObjects();

    public Response forDescriptionEqualTo(String value);
    public Response forDescriptionNotEqualTo(String value);
    /**
     * Containing and StartingWith exist only for the String properties.
     */
    public Response forDescriptionContaining(String value);
    public Response forDescriptionStartingWith(String value);
    
    public Response forDisplayNameEqualTo(String value);
    public Response forDisplayNameNotEqualTo(String value);
    public Response forDisplayNameContaining(String value);
    public Response forDisplayNameStartingWith(String value);
    
    public Response forIdentifierEqualTo(String value);
    public Response forIdentifierNotEqualTo(String value);
    public Response forIdentifierContaining(String value);
    public Response forIdentifierStartingWith(String value);
    
    /**
     * Purpose is filtered by its Long value, not by a choice element or meaning text.
     * forPurposeLessThan(3) and forPurposeGreaterThanOrEqualTo(3) are named to split graphs at 3,
     * with a purpose of exactly 3 only in the second.
     */
    public Response forPurposeEqualTo(Long value);
    public Response forPurposeNotEqualTo(Long value);
    public Response forPurposeLessThan(Long value);
    public Response forPurposeGreaterThanOrEqualTo(Long value);
    
    public Response forShortDescriptionEqualTo(String value);
    public Response forShortDescriptionNotEqualTo(String value);
    public Response forShortDescriptionContaining(String value);
    public Response forShortDescriptionStartingWith(String value);
    
}
