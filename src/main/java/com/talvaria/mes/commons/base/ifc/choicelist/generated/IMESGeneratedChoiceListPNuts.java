package com.talvaria.mes.commons.base.ifc.choicelist.generated;

import com.datasweep.compatibility.client.DsMessages;
import com.datasweep.compatibility.client.Response;
import com.talvaria.mes.commons.base.ifc.objects.IMESATObjectPNuts;

/**
 * Accessors return a Response instead of the property's own type. messagePack is set with a
 * DsMessages object, as in IMESGeneratedChoiceList.
 */
public interface IMESGeneratedChoiceListPNuts extends IMESATObjectPNuts
{


    // messagePack; Attribute Type: Messages; Domain Type: 
    
    public Response getMessagePack();
    

    public Response setMessagePack(DsMessages messagePack);
            
    // alwaysMandatory; Attribute Type: Boolean; Domain Type: 
    
    public Response getAlwaysMandatory();
    

    public Response setAlwaysMandatory(Boolean alwaysMandatory);
            
    // isAlphabetized; Attribute Type: Boolean; Domain Type: 
    
    public Response getIsAlphabetized();
    

    public Response setIsAlphabetized(Boolean isAlphabetized);
            
    // isEditable; Attribute Type: Boolean; Domain Type: 
    
    public Response getIsEditable();
    

    public Response setIsEditable(Boolean isEditable);
            
    // description; Attribute Type: String; Domain Type: 
    
    public Response getDescription();  

    public Response setDescription(String description);
     
    // name; Attribute Type: String; Domain Type: 
    
    public Response getName();  

    public Response setName(String name);
     
}
