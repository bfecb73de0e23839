/*
 * Exposes an S88 status graph's description, display name, identifier and short description as
 * getter and setter pairs returning Response. Its purpose is exposed in three forms: as a choice
 * element, as its meaning text and as its Long value.
 */
package com.talvaria.mes.services.s88equipment.ifc.statusgraph.generated;

import com.datasweep.compatibility.client.Response;
import com.talvaria.mes.commons.base.ifc.choicelist.IMESChoiceElement;
import com.talvaria.mes.commons.base.ifc.objects.IMESATObjectPNuts;

/**
 * Generated interface for AT_X_S88StatusGraph PNuts.
 * 
 */
public interface IMESGeneratedS88StatusGraphPNuts extends IMESATObjectPNuts {

    public Response getPurpose();
    public Response getPurposeAsValue();
    
    public Response getDescription();
    public Response setDescription(String value);
    
    public Response getDisplayName();
    public Response setDisplayName(String value);
    
    public Response getIdentifier();
    public Response setIdentifier(String value);
    
    /**
     * Three setters write the same purpose from different inputs: a choice element, a meaning
     * string or a Long value. A caller uses whichever form it holds.
     */
    public Response setPurpose(IMESChoiceElement value);
    public Response getPurposeAsMeaning();
    public Response setPurposeAsMeaning(String value);
    public Response setPurposeAsValue(Long value);
    
    public Response getShortDescription();
    public Response setShortDescription(String value);
    
}
