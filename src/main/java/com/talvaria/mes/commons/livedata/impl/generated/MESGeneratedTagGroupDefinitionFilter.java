/*
 * Builds queries over X_TagGroupDefinition rows and returns the tag group definitions that match.
 * It extends ATRowFilter directly, where the other filters here extend MESATObjectFilter. Its four
 * identifier criteria each pass a string to an inherited column helper on X_identifier and cast
 * the returned filter to IMESTagGroupDefinitionFilter.
 */
package com.talvaria.mes.commons.livedata.impl.generated;

import com.datasweep.compatibility.client.ATRowFilter;
import com.datasweep.compatibility.client.DatasweepException;
import com.datasweep.compatibility.client.Server;
import com.talvaria.mes.commons.base.ifc.objects.MESATObject;
import com.talvaria.mes.commons.base.ifc.services.PCContext;
import com.talvaria.mes.commons.livedata.ifc.IMESTagGroupDefinition;
import com.talvaria.mes.commons.livedata.ifc.IMESTagGroupDefinitionFilter;
import com.talvaria.mes.commons.livedata.ifc.generated.IMESGeneratedTagGroupDefinitionFilter;

import java.util.List;

/**
 * A filter to search for {@link com.talvaria.mes.commons.livedata.ifc.IMESTagGroupDefinition}s.
 *
 */
public class MESGeneratedTagGroupDefinitionFilter extends ATRowFilter implements IMESGeneratedTagGroupDefinitionFilter
{
  private static final long serialVersionUID = 1L;

  /**
   * Matches the name that MESGeneratedTagGroupDefinition.getATDefinitionName returns.
   */
  protected static final String ATDEFINITION_NAME = "X_TagGroupDefinition";

  public MESGeneratedTagGroupDefinitionFilter(Server server)
  {
    super(server, ATDEFINITION_NAME);
  }

  public MESGeneratedTagGroupDefinitionFilter()
  {
    // When no server is given, the server comes from PCContext.getServerImpl().
    this(PCContext.getServerImpl());
  }


  /**
   * Hands this ATRowFilter to MESATObject.getFilteredMESATObjectList, which types the results as
   * IMESTagGroupDefinition.
   */
  public List<IMESTagGroupDefinition> getFilteredObjects()
  {
    return MESATObject.getFilteredMESATObjectList(this, IMESTagGroupDefinition.class);
  }



  /**
   * The identifier criteria differ only in their comparison: containing accepts "Line" anywhere in
   * X_identifier, while starting-with requires it at the front.
   */
  public IMESTagGroupDefinitionFilter forIdentifierContaining(String identifier)
  throws DatasweepException
  {
    return (IMESTagGroupDefinitionFilter) forColumnNameContaining("X_identifier", identifier);
  }

  public IMESTagGroupDefinitionFilter forIdentifierEqualTo(String identifier)
  throws DatasweepException
  {
    return (IMESTagGroupDefinitionFilter) forColumnNameEqualTo("X_identifier", identifier);
  }

  public IMESTagGroupDefinitionFilter forIdentifierNotEqualTo(String identifier)
  throws DatasweepException
  {
    return (IMESTagGroupDefinitionFilter) forColumnNameNotEqualTo("X_identifier", identifier);
  }

  public IMESTagGroupDefinitionFilter forIdentifierStartingWith(String identifier)
  throws DatasweepException
  {
    return (IMESTagGroupDefinitionFilter) forColumnNameStartingWith("X_identifier", identifier);
  }


}

//END OF GENERATED CODE
