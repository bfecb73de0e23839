/*
 * Mirrors all eight methods of IMESLDTagService, both loadTagGroupByIdentifier overloads included,
 * with each created or loaded object returned inside a Response.
 */
package com.talvaria.mes.commons.livedata.ifc;

import com.datasweep.compatibility.client.Response;
import com.talvaria.mes.commons.base.ifc.services.IMESServicePNuts;

public interface IMESLDTagServicePNuts extends IMESServicePNuts {

  Response createMESLDTagFilter();

  Response createTagGroup(IMESTagGroupDefinition theTagGroupDefinition,
                          String iNewTagGroupIdentifier);


  Response loadTagGroupByIdentifier(IMESTagGroupDefinition theTagGroupDefinition,
                                    String theTagGroupIdentifier);

  Response loadTagGroupByIdentifier(String theTagGroupIdentifier);

  /**
   * Same operation as IMESLDTagService.createLiveDataGroupDefinition; only the parameter name
   * differs.
   */
  Response createLiveDataGroupDefinition(String liveDataDefinitionName);

  Response loadTagGroupDefinitionByIdentifier(String theTagGroupDefinitionIdentifier);
  
  Response createTagGroupDefinitionFilter();

  Response createTagGroupFilter();

}
