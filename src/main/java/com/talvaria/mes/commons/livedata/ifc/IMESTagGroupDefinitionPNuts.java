/*
 * Gives each of the six IMESTagGroupDefinition methods a Response return type, including the void
 * removeLDTagDefinition.
 */
package com.talvaria.mes.commons.livedata.ifc;

import com.datasweep.compatibility.client.Response;
import com.talvaria.mes.commons.livedata.ifc.generated.IMESGeneratedTagGroupDefinitionPNuts;

public interface IMESTagGroupDefinitionPNuts extends IMESGeneratedTagGroupDefinitionPNuts {

  /**
   * Declares no exception, unlike IMESTagGroupDefinition.createLDTagDefinition, which declares
   * MESTagDuplicateIdentifierException.
   */
  Response createLDTagDefinition(String iTagIdentifier,
                                 short iLDType,
                                 String iEngineeringUnit,
                                 String iLDDescription,
                                 String iShortDescription,
                                 Long iDisplayIndex);


  Response getLDTagDefinitionByIdentifier(String theIdentifier);

  Response createTagGroup(String iGroupIdentifier);

  Response getLDTagDefinitions();

  Response getTagGroups();

  Response removeLDTagDefinition(IMESLDTagDefinition theTagDefinition);

}
