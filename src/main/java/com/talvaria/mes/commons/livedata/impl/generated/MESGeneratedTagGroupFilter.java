/*
 * Builds queries over X_TagGroup rows and returns the tag groups that match, the objects that
 * MESGeneratedTagGroup models. Identifier criteria pass text to X_identifier. Parent criteria
 * compare X_parent with the key of an IMESTagGroupDefinition. Each call casts the inherited
 * helper's result to IMESTagGroupFilter for chaining, and getFilteredObjects runs the query.
 */
package com.talvaria.mes.commons.livedata.impl.generated;

import com.datasweep.compatibility.client.DatasweepException;
import com.datasweep.compatibility.client.Server;
import com.talvaria.mes.commons.base.ifc.objects.MESATObject;
import com.talvaria.mes.commons.base.ifc.objects.MESATObjectFilter;
import com.talvaria.mes.commons.base.ifc.services.PCContext;
import com.talvaria.mes.commons.livedata.ifc.IMESTagGroup;
import com.talvaria.mes.commons.livedata.ifc.IMESTagGroupDefinition;
import com.talvaria.mes.commons.livedata.ifc.IMESTagGroupFilter;
import com.talvaria.mes.commons.livedata.ifc.generated.IMESGeneratedTagGroupFilter;

import java.util.List;

/**
 * A filter to search for {@link com.talvaria.mes.commons.livedata.ifc.IMESTagGroup}s.
 *
 */
public class MESGeneratedTagGroupFilter extends MESATObjectFilter implements IMESGeneratedTagGroupFilter
{
  private static final long serialVersionUID = 1L;

  /**
   * Matches the name that MESGeneratedTagGroup.getATDefinitionName returns.
   */
  protected static final String ATDEFINITION_NAME = "X_TagGroup";

  public MESGeneratedTagGroupFilter(Server server)
  {
    super(server, ATDEFINITION_NAME);
  }

  public MESGeneratedTagGroupFilter()
  {
    // When no server is given, the server comes from PCContext.getServerImpl().
    this(PCContext.getServerImpl());
  }


  /**
   * Passes IMESTagGroup.class so that the result list is typed as tag groups.
   */
  public List<IMESTagGroup> getFilteredObjects()
  {
    return MESATObject.getFilteredMESATObjectList(this, IMESTagGroup.class);
  }



  /**
   * Identifier criteria hand the string to X_identifier unchanged, as containing, equal, not-equal
   * or starting-with.
   */
  public IMESTagGroupFilter forIdentifierContaining(String identifier)
  throws DatasweepException
  {
    return (IMESTagGroupFilter) forColumnNameContaining("X_identifier", identifier);
  }

  public IMESTagGroupFilter forIdentifierEqualTo(String identifier)
  throws DatasweepException
  {
    return (IMESTagGroupFilter) forColumnNameEqualTo("X_identifier", identifier);
  }

  public IMESTagGroupFilter forIdentifierNotEqualTo(String identifier)
  throws DatasweepException
  {
    return (IMESTagGroupFilter) forColumnNameNotEqualTo("X_identifier", identifier);
  }

  public IMESTagGroupFilter forIdentifierStartingWith(String identifier)
  throws DatasweepException
  {
    return (IMESTagGroupFilter) forColumnNameStartingWith("X_identifier", identifier);
  }


  /**
   * The parent type matches MESGeneratedTagGroup.getParent. A definition with key 12 filters on
   * X_parent equal to 12, and null skips getKey and passes null.
   */
  public IMESTagGroupFilter forParentEqualTo(IMESTagGroupDefinition parent)
  throws DatasweepException
  {
    return (IMESTagGroupFilter) forColumnNameEqualTo("X_parent", parent == null ? null : Long.valueOf(parent.getKey()));
  }

  /**
   * Uses the same key conversion as forParentEqualTo but with the not-equal comparison.
   */
  public IMESTagGroupFilter forParentNotEqualTo(IMESTagGroupDefinition parent)
  throws DatasweepException
  {
    return (IMESTagGroupFilter) forColumnNameNotEqualTo("X_parent", parent == null ? null : Long.valueOf(parent.getKey()));
  }


}

//END OF GENERATED CODE
