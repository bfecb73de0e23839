/*
 * Builds queries over X_LDTag rows and returns the live-data tags that match. Each for... method
 * maps one criterion to an inherited column helper and casts the result to IMESLDTagFilter for
 * chaining. The owner (an IMESTagGroup) and the parent (an IMESLDTagDefinition) are compared by
 * key, and tagName is compared as text. getFilteredObjects runs the criteria and types the results
 * as IMESLDTag.
 */
package com.talvaria.mes.commons.livedata.impl.generated;

import com.datasweep.compatibility.client.DatasweepException;
import com.datasweep.compatibility.client.Server;
import com.talvaria.mes.commons.base.ifc.objects.MESATObject;
import com.talvaria.mes.commons.base.ifc.objects.MESATObjectFilter;
import com.talvaria.mes.commons.base.ifc.services.PCContext;
import com.talvaria.mes.commons.livedata.ifc.IMESLDTag;
import com.talvaria.mes.commons.livedata.ifc.IMESLDTagDefinition;
import com.talvaria.mes.commons.livedata.ifc.IMESLDTagFilter;
import com.talvaria.mes.commons.livedata.ifc.IMESTagGroup;
import com.talvaria.mes.commons.livedata.ifc.generated.IMESGeneratedLDTagFilter;

import java.util.List;

/**
 * A filter to search for {@link com.talvaria.mes.commons.livedata.ifc.IMESLDTag}s.
 *
 */
public class MESGeneratedLDTagFilter extends MESATObjectFilter implements IMESGeneratedLDTagFilter
{
  private static final long serialVersionUID = 1L;

  /**
   * Names the X_LDTag definition that this filter searches; the X_owner, X_parent and X_tagName
   * columns below are columns of it.
   */
  protected static final String ATDEFINITION_NAME = "X_LDTag";

  public MESGeneratedLDTagFilter(Server server)
  {
    super(server, ATDEFINITION_NAME);
  }

  public MESGeneratedLDTagFilter()
  {
    this(PCContext.getServerImpl());
  }


  /**
   * Delegates to MESATObject.getFilteredMESATObjectList with IMESLDTag.class, so the returned list
   * is typed as tags.
   */
  public List<IMESLDTag> getFilteredObjects()
  {
    return MESATObject.getFilteredMESATObjectList(this, IMESLDTag.class);
  }



  /**
   * Here the owner is a tag group instance, not a group definition. Its key becomes a Long, so key
   * 7 filters on X_owner equal to 7, and null stays null.
   */
  public IMESLDTagFilter forOwnerEqualTo(IMESTagGroup owner)
  throws DatasweepException
  {
    return (IMESLDTagFilter) forColumnNameEqualTo("X_owner", owner == null ? null : Long.valueOf(owner.getKey()));
  }

  public IMESLDTagFilter forOwnerNotEqualTo(IMESTagGroup owner)
  throws DatasweepException
  {
    return (IMESLDTagFilter) forColumnNameNotEqualTo("X_owner", owner == null ? null : Long.valueOf(owner.getKey()));
  }


  /**
   * The parent is an IMESLDTagDefinition compared by key, so forParentEqualTo(def) finds tags
   * whose X_parent holds the key of def; null skips getKey.
   */
  public IMESLDTagFilter forParentEqualTo(IMESLDTagDefinition parent)
  throws DatasweepException
  {
    return (IMESLDTagFilter) forColumnNameEqualTo("X_parent", parent == null ? null : Long.valueOf(parent.getKey()));
  }

  public IMESLDTagFilter forParentNotEqualTo(IMESLDTagDefinition parent)
  throws DatasweepException
  {
    return (IMESLDTagFilter) forColumnNameNotEqualTo("X_parent", parent == null ? null : Long.valueOf(parent.getKey()));
  }


  /**
   * Tag name criteria hand the string to the X_tagName column unchanged, in one of four
   * comparisons.
   */
  public IMESLDTagFilter forTagNameContaining(String tagName)
  throws DatasweepException
  {
    return (IMESLDTagFilter) forColumnNameContaining("X_tagName", tagName);
  }

  public IMESLDTagFilter forTagNameEqualTo(String tagName)
  throws DatasweepException
  {
    return (IMESLDTagFilter) forColumnNameEqualTo("X_tagName", tagName);
  }

  public IMESLDTagFilter forTagNameNotEqualTo(String tagName)
  throws DatasweepException
  {
    return (IMESLDTagFilter) forColumnNameNotEqualTo("X_tagName", tagName);
  }

  public IMESLDTagFilter forTagNameStartingWith(String tagName)
  throws DatasweepException
  {
    return (IMESLDTagFilter) forColumnNameStartingWith("X_tagName", tagName);
  }


}

//END OF GENERATED CODE
