/*
 * Builds queries over X_LDTagDefinition rows and returns the tag definitions that match. Each
 * for... method turns one typed criterion into a call on an inherited column helper, naming the
 * property's X_-prefixed column and a comparison. It then casts the filter that the helper returns
 * to IMESLDTagDefinitionFilter so that calls can be chained. Text columns offer equal, not-equal,
 * containing and starting-with; the numeric dataType and index columns offer equal, not-equal,
 * greater-or-equal and less-than. The owner reference is compared by the key of an
 * IMESTagGroupDefinition. Criteria are set first, and getFilteredObjects runs the query.
 */
package com.talvaria.mes.commons.livedata.impl.generated;

import com.datasweep.compatibility.client.DatasweepException;
import com.datasweep.compatibility.client.Server;
import com.talvaria.mes.commons.base.ifc.objects.MESATObject;
import com.talvaria.mes.commons.base.ifc.objects.MESATObjectFilter;
import com.talvaria.mes.commons.base.ifc.services.PCContext;
import com.talvaria.mes.commons.livedata.ifc.IMESLDTagDefinition;
import com.talvaria.mes.commons.livedata.ifc.IMESLDTagDefinitionFilter;
import com.talvaria.mes.commons.livedata.ifc.IMESTagGroupDefinition;
import com.talvaria.mes.commons.livedata.ifc.generated.IMESGeneratedLDTagDefinitionFilter;

import java.util.List;

/**
 * A filter to search for {@link com.talvaria.mes.commons.livedata.ifc.IMESLDTagDefinition}s.
 *
 */
public class MESGeneratedLDTagDefinitionFilter extends MESATObjectFilter implements IMESGeneratedLDTagDefinitionFilter
{
  /**
   * A fixed serial version keeps serialized filters readable across builds that don't change the
   * class's serialized form.
   */
  private static final long serialVersionUID = 1L;

  /**
   * Names the row definition handed to the base filter, so every X_ column used by the criteria
   * below must belong to X_LDTagDefinition.
   */
  protected static final String ATDEFINITION_NAME = "X_LDTagDefinition";

  /**
   * Binds the filter to the given server and to X_LDTagDefinition, so a later query runs against
   * that server.
   */
  public MESGeneratedLDTagDefinitionFilter(Server server)
  {
    super(server, ATDEFINITION_NAME);
  }

  /**
   * Takes the server from PCContext.getServerImpl(), for callers that don't hold a Server
   * themselves.
   */
  public MESGeneratedLDTagDefinitionFilter()
  {
    this(PCContext.getServerImpl());
  }


  /**
   * Passes this filter and IMESLDTagDefinition.class to MESATObject.getFilteredMESATObjectList,
   * which returns the matches typed as that interface.
   */
  public List<IMESLDTagDefinition> getFilteredObjects()
  {
    return MESATObject.getFilteredMESATObjectList(this, IMESLDTagDefinition.class);
  }



  /**
   * Numeric criteria take a Long and come in four forms only: equal, not-equal, at-least and
   * below; there is no greater-than or at-most form.
   */
  public IMESLDTagDefinitionFilter forDataTypeEqualTo(Long dataType)
  throws DatasweepException
  {
    return (IMESLDTagDefinitionFilter) forColumnNameEqualTo("X_dataType", dataType);
  }

  /**
   * Inclusive lower bound: forDataTypeGreaterThanOrEqualTo(3L) keeps a dataType of 3 and above.
   */
  public IMESLDTagDefinitionFilter forDataTypeGreaterThanOrEqualTo(Long dataType)
  throws DatasweepException
  {
    return (IMESLDTagDefinitionFilter) forColumnNameGreaterThanOrEqualTo("X_dataType", dataType);
  }

  /**
   * Exclusive upper bound; for whole numbers, an inclusive limit of 5 is written as
   * forDataTypeLessThan(6L).
   */
  public IMESLDTagDefinitionFilter forDataTypeLessThan(Long dataType)
  throws DatasweepException
  {
    return (IMESLDTagDefinitionFilter) forColumnNameLessThan("X_dataType", dataType);
  }

  public IMESLDTagDefinitionFilter forDataTypeNotEqualTo(Long dataType)
  throws DatasweepException
  {
    return (IMESLDTagDefinitionFilter) forColumnNameNotEqualTo("X_dataType", dataType);
  }


  /**
   * Description criteria hand the string to the base helper unchanged, under X_description;
   * containing places no restriction on where the text appears, unlike the starting-with form.
   */
  public IMESLDTagDefinitionFilter forDescriptionContaining(String description)
  throws DatasweepException
  {
    return (IMESLDTagDefinitionFilter) forColumnNameContaining("X_description", description);
  }

  public IMESLDTagDefinitionFilter forDescriptionEqualTo(String description)
  throws DatasweepException
  {
    return (IMESLDTagDefinitionFilter) forColumnNameEqualTo("X_description", description);
  }

  public IMESLDTagDefinitionFilter forDescriptionNotEqualTo(String description)
  throws DatasweepException
  {
    return (IMESLDTagDefinitionFilter) forColumnNameNotEqualTo("X_description", description);
  }

  public IMESLDTagDefinitionFilter forDescriptionStartingWith(String description)
  throws DatasweepException
  {
    return (IMESLDTagDefinitionFilter) forColumnNameStartingWith("X_description", description);
  }


  public IMESLDTagDefinitionFilter forEngineeringUnitContaining(String engineeringUnit)
  throws DatasweepException
  {
    return (IMESLDTagDefinitionFilter) forColumnNameContaining("X_engineeringUnit", engineeringUnit);
  }

  public IMESLDTagDefinitionFilter forEngineeringUnitEqualTo(String engineeringUnit)
  throws DatasweepException
  {
    return (IMESLDTagDefinitionFilter) forColumnNameEqualTo("X_engineeringUnit", engineeringUnit);
  }

  public IMESLDTagDefinitionFilter forEngineeringUnitNotEqualTo(String engineeringUnit)
  throws DatasweepException
  {
    return (IMESLDTagDefinitionFilter) forColumnNameNotEqualTo("X_engineeringUnit", engineeringUnit);
  }

  public IMESLDTagDefinitionFilter forEngineeringUnitStartingWith(String engineeringUnit)
  throws DatasweepException
  {
    return (IMESLDTagDefinitionFilter) forColumnNameStartingWith("X_engineeringUnit", engineeringUnit);
  }


  public IMESLDTagDefinitionFilter forIdentifierContaining(String identifier)
  throws DatasweepException
  {
    return (IMESLDTagDefinitionFilter) forColumnNameContaining("X_identifier", identifier);
  }

  public IMESLDTagDefinitionFilter forIdentifierEqualTo(String identifier)
  throws DatasweepException
  {
    return (IMESLDTagDefinitionFilter) forColumnNameEqualTo("X_identifier", identifier);
  }

  public IMESLDTagDefinitionFilter forIdentifierNotEqualTo(String identifier)
  throws DatasweepException
  {
    return (IMESLDTagDefinitionFilter) forColumnNameNotEqualTo("X_identifier", identifier);
  }

  public IMESLDTagDefinitionFilter forIdentifierStartingWith(String identifier)
  throws DatasweepException
  {
    return (IMESLDTagDefinitionFilter) forColumnNameStartingWith("X_identifier", identifier);
  }


  /**
   * Index criteria mirror the dataType ones on X_index. To ask for indexes 2 through 4, use
   * forIndexGreaterThanOrEqualTo(2L) with forIndexLessThan(5L).
   */
  public IMESLDTagDefinitionFilter forIndexEqualTo(Long index)
  throws DatasweepException
  {
    return (IMESLDTagDefinitionFilter) forColumnNameEqualTo("X_index", index);
  }

  public IMESLDTagDefinitionFilter forIndexGreaterThanOrEqualTo(Long index)
  throws DatasweepException
  {
    return (IMESLDTagDefinitionFilter) forColumnNameGreaterThanOrEqualTo("X_index", index);
  }

  public IMESLDTagDefinitionFilter forIndexLessThan(Long index)
  throws DatasweepException
  {
    return (IMESLDTagDefinitionFilter) forColumnNameLessThan("X_index", index);
  }

  public IMESLDTagDefinitionFilter forIndexNotEqualTo(Long index)
  throws DatasweepException
  {
    return (IMESLDTagDefinitionFilter) forColumnNameNotEqualTo("X_index", index);
  }


  /**
   * The owner column is compared by key, so the owner object is reduced to
   * Long.valueOf(owner.getKey()). An owner with key 42 filters on X_owner equal to 42, and a null
   * owner passes null without calling getKey.
   */
  public IMESLDTagDefinitionFilter forOwnerEqualTo(IMESTagGroupDefinition owner)
  throws DatasweepException
  {
    return (IMESLDTagDefinitionFilter) forColumnNameEqualTo("X_owner", owner == null ? null : Long.valueOf(owner.getKey()));
  }

  /**
   * Uses the same key conversion as forOwnerEqualTo but with the not-equal comparison; a null
   * owner again passes null instead of throwing.
   */
  public IMESLDTagDefinitionFilter forOwnerNotEqualTo(IMESTagGroupDefinition owner)
  throws DatasweepException
  {
    return (IMESLDTagDefinitionFilter) forColumnNameNotEqualTo("X_owner", owner == null ? null : Long.valueOf(owner.getKey()));
  }


  /**
   * Short description criteria act on X_shortDescription, a column separate from X_description.
   */
  public IMESLDTagDefinitionFilter forShortDescriptionContaining(String shortDescription)
  throws DatasweepException
  {
    return (IMESLDTagDefinitionFilter) forColumnNameContaining("X_shortDescription", shortDescription);
  }

  public IMESLDTagDefinitionFilter forShortDescriptionEqualTo(String shortDescription)
  throws DatasweepException
  {
    return (IMESLDTagDefinitionFilter) forColumnNameEqualTo("X_shortDescription", shortDescription);
  }

  public IMESLDTagDefinitionFilter forShortDescriptionNotEqualTo(String shortDescription)
  throws DatasweepException
  {
    return (IMESLDTagDefinitionFilter) forColumnNameNotEqualTo("X_shortDescription", shortDescription);
  }

  public IMESLDTagDefinitionFilter forShortDescriptionStartingWith(String shortDescription)
  throws DatasweepException
  {
    return (IMESLDTagDefinitionFilter) forColumnNameStartingWith("X_shortDescription", shortDescription);
  }


}

//END OF GENERATED CODE
