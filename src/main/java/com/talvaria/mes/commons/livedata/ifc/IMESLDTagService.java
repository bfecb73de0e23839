/*
 * Creates and loads tag group definitions, tag groups and their filters. createTagGroup and the
 * two-argument loadTagGroupByIdentifier need a tag group definition first, which
 * createLiveDataGroupDefinition or loadTagGroupDefinitionByIdentifier supply.
 */
package com.talvaria.mes.commons.livedata.ifc;

import com.talvaria.mes.commons.base.ifc.services.IMESService;

public interface IMESLDTagService extends IMESService {

  IMESTagGroupDefinition createLiveDataGroupDefinition(String generatedTagGroupDefinitionIdentifier);
  
  IMESTagGroupDefinitionFilter createTagGroupDefinitionFilter();

  IMESTagGroup createTagGroup(IMESTagGroupDefinition theTagGroupDefinition,
                              String iNewTagGroupIdentifier);

  IMESTagGroupFilter createTagGroupFilter();

  IMESLDTagFilter createMESLDTagFilter();

  IMESTagGroupDefinition loadTagGroupDefinitionByIdentifier(String theTagGroupDefinitionIdentifier);

  IMESTagGroup loadTagGroupByIdentifier(IMESTagGroupDefinition theTagGroupDefinition,
                                               String theTagGroupIdentifier);

  /**
   * Looks a group up by its identifier alone, without naming its definition.
   */
  IMESTagGroup loadTagGroupByIdentifier(String theTagGroupIdentifier);
}
