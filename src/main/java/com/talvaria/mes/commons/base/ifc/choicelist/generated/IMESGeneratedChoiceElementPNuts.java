package com.talvaria.mes.commons.base.ifc.choicelist.generated;

import com.datasweep.compatibility.client.Response;
import com.talvaria.mes.commons.base.ifc.choicelist.IMESChoiceList;
import com.talvaria.mes.commons.base.ifc.objects.IMESATObjectPNuts;

/**
 * Every accessor, setters included, returns a Response instead of the property's own type.
 */
public interface IMESGeneratedChoiceElementPNuts extends IMESATObjectPNuts
{


    // choiceList; Attribute Type: Reference; Domain Type: X_ChoiceList    
    
    public Response getChoiceList();
    

    public Response setChoiceList(IMESChoiceList choiceList);
            
    // isEditable; Attribute Type: Boolean; Domain Type: 
    
    public Response getIsEditable();
    

    public Response setIsEditable(Boolean isEditable);
            
    // isSelectable; Attribute Type: Boolean; Domain Type: 
    
    public Response getIsSelectable();
    

    public Response setIsSelectable(Boolean isSelectable);
            
    // isVisible; Attribute Type: Boolean; Domain Type: 
    
    public Response getIsVisible();
    

    public Response setIsVisible(Boolean isVisible);
            
    // uiSortIndex; Attribute Type: Integer; Domain Type: 
    
    public Response getUiSortIndex();
    

    /**
     * The attribute comment says Integer, yet the setter takes Long, matching the Long accessors
     * of IMESGeneratedChoiceElement.
     */
    public Response setUiSortIndex(Long uiSortIndex);
            
                   
    // value; Attribute Type: Integer; Domain Type: 
    
    public Response getValue();  

    /**
     * This is Long as well, despite the Integer attribute type.
     */
    public Response setValue(Long value);
            
    // meaning; Attribute Type: String; Domain Type: 
    
    public Response getMeaning();  

    public Response setMeaning(String meaning);
 
    // messageID; Attribute Type: String; Domain Type: 
    
    public Response getMessageID();  

    public Response setMessageID(String messageID);
     
}
