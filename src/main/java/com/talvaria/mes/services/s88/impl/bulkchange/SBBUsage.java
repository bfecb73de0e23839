/*
 * Maps one row of the SBB usage index table to a bean that the fast bean reader fills and queries,
 * and turns a usage search request into a query over those rows. The used SBB is kept as a plain
 * path and name, and it is turned back into a reference object only on demand. The static check
 * runs once when the class loads, before any query is built, so a column-name mismatch stops the
 * class from loading at all.
 */
package com.talvaria.mes.services.s88.impl.bulkchange;

import com.talvaria.mes.commons.base.ifc.fastbeanreader.FastBeanReaderSingletonProvider;
import com.talvaria.mes.commons.base.ifc.fastbeanreader.IFastBeanReader;
import com.talvaria.mes.commons.base.ifc.fastbeanreader.IFastBeanReaderFilter;
import com.talvaria.mes.commons.base.ifc.fastbeanreader.annotations.Column;
import com.talvaria.mes.commons.base.ifc.fastbeanreader.annotations.JoinCondition;
import com.talvaria.mes.commons.base.ifc.fastbeanreader.annotations.JoinTable;
import com.talvaria.mes.commons.base.ifc.fastbeanreader.annotations.Table;
import com.talvaria.mes.services.s88.ifc.bulkchange.BBUsageSearchRequest;
import com.talvaria.mes.services.s88.ifc.bulkchange.IBuildingBlockUsage;
import com.talvaria.mes.services.s88.ifc.library.BuildingBlockUsageType;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

@Table(name = "AT_X_SBBUsageIdxEntry")
public class SBBUsage extends AbstractBBUsage
{
  /**
   * Runs at class initialization, so any IllegalStateException thrown here surfaces as an
   * ExceptionInInitializerError. Each pair below is currently passed as identical literals.
   */
  static
  {
    // the ancestor CBB columns of CBB and SBB usages must have the same SQL names
    checkSQLForProperty("ancestorCBBPath", "X_AncestorCBBPath_S",
      "X_AncestorCBBPath_S");
    checkSQLForProperty("ancestorCBBLevelAsString", "X_AncestorCBBLevelAsStr_S",
      "X_AncestorCBBLevelAsStr_S");
    checkSQLForProperty("ancestorCBBName", "X_AncestorCBBName_S",
      "X_AncestorCBBName_S");
    checkSQLForProperty("ancestorCBBRevision", "X_AncestorCBBRevision_S",
      "X_AncestorCBBRevision_S");
  }

  private String usedSBBPath;

  private String usedSBBName;

  public SBBUsage()
  {
  }

  /**
   * Read through a join: the header table aliased Hdr is joined where its atr_key equals this
   * row's X_HeaderKey_I, and the key comes from the header's X_UsingStructureKey_I column.
   */
  @Column(name = "X_UsingStructureKey_I")
  @JoinTable(name = "AT_X_UsageIdxHeader", alias = "Hdr")
  @JoinCondition(joinColumn = "atr_key", column = "X_HeaderKey_I")
  public long getUsingStructureKey()
  {
    return getUsingStructureKeyInternal();
  }

  public void setUsedSBBReference(ISBBReference usedSBB)
  {
    // A null reference clears both fields together, so path and name are always set or cleared as
    // a pair by this method.
    if (usedSBB != null)
    {
      usedSBBPath = usedSBB.getPath();
      usedSBBName = usedSBB.getName();
    }
    else
    {
      usedSBBPath = null;
      usedSBBName = null;
    }
  }

  @Column(name = "X_UsedSBBPath_S")
  public String getUsedSBBPath()
  {
    return usedSBBPath;
  }

  public void setUsedSBBPath(String path)
  {
    usedSBBPath = path;
  }

  @Column(name = "X_UsedSBBName_S")
  public String getUsedSBBName()
  {
    return usedSBBName;
  }

  public void setUsedSBBName(String name)
  {
    usedSBBName = name;
  }

  /** SBBs do not have groups */
  public final boolean isGroupUsage()
  {
    return false;
  }

  /** a SBB reference has no revision, only path and name */
  @Override
  public final IBuildingBlockUsage.IBBReference getUsedBBReference()
  {
    // Only the name decides whether a reference exists: a row with a path but a null name yields
    // null.
    if (getUsedSBBName() == null)
    {
      return null;
    }
    return new SBBReference(getUsedSBBPath(), getUsedSBBName());
  }

  /**
   * finds all SBB usages matching the given request
   */
  public static List<IBuildingBlockUsage> getUsages(BBUsageSearchRequest searchRequest)
  {
    // A null list of allowed types means no restriction; a non-null list that lacks ENTITY skips
    // the query entirely and returns an empty list.
    if (searchRequest.getAllowedBuildingBlockUsageTypes() != null
        && !searchRequest.getAllowedBuildingBlockUsageTypes().contains(BuildingBlockUsageType.ENTITY))
      return Collections.emptyList();
    IFastBeanReader fbr = FastBeanReaderSingletonProvider.getFastBeanReader();
    IFastBeanReaderFilter<SBBUsage> filter = createFilterForSearchRequest(fbr, searchRequest);
    // The fetched beans are copied into a new ArrayList typed as IBuildingBlockUsage, so callers
    // get a list they can modify.
    return new ArrayList<IBuildingBlockUsage>(fbr.fetchDataPaged(filter, 50000));
  }

  private static IFastBeanReaderFilter<SBBUsage> createFilterForSearchRequest(IFastBeanReader fbr, BBUsageSearchRequest searchRequest)
  {
    IFastBeanReaderFilter<SBBUsage> filter = fbr.createFilter(SBBUsage.class);
    addGenericBBUsageSearchRequestRelatedConditionsToFilter(searchRequest, fbr, filter);
    // Applied after the shared conditions, so it narrows their result to rows whose used SBB name
    // equals the requested name.
    filter.forPropertyEqualTo("usedSBBName", searchRequest.getUsedBBName());
    return filter;
  }

  private static void checkSQLForProperty(String propertyName, String sqlNameCBB, String sqlNameSBB)
  {
    // Objects.equals treats two nulls as equal, so only a differing pair throws.
    if (!Objects.equals(sqlNameCBB, sqlNameSBB))
    {
      throw new IllegalStateException("SQL column names for property " + propertyName + " differ: " + sqlNameCBB + " / "
          + sqlNameSBB);
    }
  }

  public static interface ISBBReference extends IBuildingBlockUsage.IBBReference
  {
    // marker type for references to SBBs
  }
}
