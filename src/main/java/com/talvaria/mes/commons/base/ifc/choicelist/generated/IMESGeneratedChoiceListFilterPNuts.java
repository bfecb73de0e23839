package com.talvaria.mes.commons.base.ifc.choicelist.generated;

import com.datasweep.compatibility.client.DsMessages;
import com.datasweep.compatibility.client.Response;
import com.talvaria.mes.commons.base.ifc.objects.IMESATObjectFilterPNuts;

/**
 * This has the same conditions as IMESGeneratedChoiceListFilter. Each returns a Response instead
 * of the filter and declares no checked exception, so calls do not chain by return type.
 */
public interface IMESGeneratedChoiceListFilterPNuts extends IMESATObjectFilterPNuts
{

  // Filter methods for property alwaysMandatory (boolean)



 public Response forAlwaysMandatoryEqualTo(Boolean alwaysMandatory);
       

 public Response forAlwaysMandatoryNotEqualTo(Boolean alwaysMandatory);
     

  // Filter methods for property description (string)



 public Response forDescriptionContaining(String description);
       

 public Response forDescriptionEqualTo(String description);
       

 public Response forDescriptionNotEqualTo(String description);
       

 public Response forDescriptionStartingWith(String description);
     

  // Filter methods for property isAlphabetized (boolean)



 public Response forIsAlphabetizedEqualTo(Boolean isAlphabetized);
       

 public Response forIsAlphabetizedNotEqualTo(Boolean isAlphabetized);
     

  // Filter methods for property isEditable (boolean)



 public Response forIsEditableEqualTo(Boolean isEditable);
       

 public Response forIsEditableNotEqualTo(Boolean isEditable);
     

  // Filter methods for property messagePack (messages)



 public Response forMessagePackEqualTo(DsMessages messagePack);
       

 /**
  * messagePack offers only equality conditions, taking a DsMessages object.
  */
 public Response forMessagePackNotEqualTo(DsMessages messagePack);
     

  // Filter methods for property name (string)



 public Response forNameContaining(String name);
       

 public Response forNameEqualTo(String name);
       

 public Response forNameNotEqualTo(String name);
       

 public Response forNameStartingWith(String name);
     

    /**
	 * Executes query.
	 * @return Response containing list of IMESChoiceListPNuts objects or empty list.
	 */
	@Override
	public Response getFilteredObjects();   
  

}
