/*
 * A bean mapped to one row of the CBB usage index and read through the fast bean reader. Annotated
 * getters name the columns, and the using-structure key comes from a join with the usage index
 * header table. The used-block fields are stored flat and are combined into a CBBReference on
 * demand. Level and status are persisted as strings, converted by MESCBBUsageIdxEntry. getUsages
 * turns a BBUsageSearchRequest into a filter on these bean properties and loads the matching rows.
 */
package com.talvaria.mes.services.s88.impl.bulkchange;

import com.talvaria.mes.commons.base.ifc.fastbeanreader.FastBeanReaderSingletonProvider;
import com.talvaria.mes.commons.base.ifc.fastbeanreader.IFastBeanReader;
import com.talvaria.mes.commons.base.ifc.fastbeanreader.IFastBeanReaderFilter;
import com.talvaria.mes.commons.base.ifc.fastbeanreader.annotations.Column;
import com.talvaria.mes.commons.base.ifc.fastbeanreader.annotations.JoinCondition;
import com.talvaria.mes.commons.base.ifc.fastbeanreader.annotations.JoinTable;
import com.talvaria.mes.commons.base.ifc.fastbeanreader.annotations.Table;
import com.talvaria.mes.services.s88.ifc.HierarchyLevel;
import com.talvaria.mes.services.s88.ifc.bulkchange.BBUsageSearchRequest;
import com.talvaria.mes.services.s88.ifc.bulkchange.IBuildingBlockUsage;
import com.talvaria.mes.services.s88.ifc.library.BuildingBlockStatus;
import com.talvaria.mes.services.s88.ifc.library.BuildingBlockUsageType;

import java.util.ArrayList;
import java.util.List;

@Table(name = "AT_X_CBBUsageIdxEntry")
public class CBBUsage extends AbstractBBUsage
{
  /**
   * These six fields mirror one CBBReference, and setUsedCBBReference writes all of them together.
   */
  private String usedCBBPath;
  private String usedCBBName;
  private String usedCBBRevision;
  private HierarchyLevel usedCBBLevel;
  private BuildingBlockStatus usedCBBStatus;
  private Boolean usedCBBGroupUsage;

  /**
   * This column is read from the header table joined as Hdr, linked through atr_key and
   * X_HeaderKey_I.
   */
  @Column(name = "X_UsingStructureKey_I")
  @JoinTable(name = "AT_X_UsageIdxHeader", alias = "Hdr")
  @JoinCondition(joinColumn = "atr_key", column = "X_HeaderKey_I")
  public long getUsingStructureKey() {
    return super.getUsingStructureKeyInternal();
  }

  @Override
  public final IBuildingBlockUsage.IBBReference getUsedBBReference()
  {
    // A null path means the row records no used CBB. Otherwise the CBBReference constructor also
    // requires level, name, revision and status, and the Boolean group flag is unboxed into its
    // primitive parameter.
    if (getUsedCBBPath() == null)
    {
      return null;
    }
    return new CBBReference(getUsedCBBPath(), getUsedCBBLevel(), getUsedCBBName(), getUsedCBBRevision(), getUsedCBBStatus(), getUsedCBBGroupUsage());
  }

  public void setUsedCBBReference(IBuildingBlockUsage.ICBBReference usedCBB)
  {
    if (usedCBB != null)
    {
      this.usedCBBPath = usedCBB.getPath();
      this.usedCBBLevel = usedCBB.getHierarchyLevel();
      this.usedCBBName = usedCBB.getName();
      this.usedCBBRevision = usedCBB.getRevision();
      this.usedCBBStatus = usedCBB.getStatus();
      this.usedCBBGroupUsage = usedCBB.isGroupUsage();
    }
    else
    {
      this.usedCBBPath = null;
      this.usedCBBLevel = null;
      this.usedCBBName = null;
      this.usedCBBRevision = null;
      this.usedCBBStatus = null;
      // Clearing sets the group flag to false rather than null, so isGroupUsage can still unbox
      // it.
      this.usedCBBGroupUsage = false;
    }
  }

  @Column(name = "X_UsedCBBPath_S")
  public String getUsedCBBPath()
  {
    return usedCBBPath;
  }

  public void setUsedCBBPath(String path)
  {
    this.usedCBBPath = path;
  }

  public HierarchyLevel getUsedCBBLevel()
  {
    return usedCBBLevel;
  }

  /**
   * Level is persisted as a string; the setter below is the matching read path, and the filter
   * refers to this property by its name.
   */
  @Column(name = "X_UsedCBBLevelAsStr_S")
  public String getUsedCBBLevelAsString()
  {
    return MESCBBUsageIdxEntry.convertHierarchyLevelToString(getUsedCBBLevel());
  }

  public void setUsedCBBLevelAsString(String levelAsString)
  {
    usedCBBLevel = MESCBBUsageIdxEntry.convertHierarchyLevelFromString(levelAsString);
  }

  @Column(name = "X_UsedCBBName_S")
  public String getUsedCBBName()
  {
    return usedCBBName;
  }

  public void setUsedCBBName(String name)
  {
    this.usedCBBName = name;
  }

  @Column(name = "X_UsedCBBRevision_S")
  public String getUsedCBBRevision()
  {
    return usedCBBRevision;
  }

  public void setUsedCBBRevision(String revision)
  {
    this.usedCBBRevision = revision;
  }

  @Column(name = "X_UsedCBBGroupUsage_Y")
  public Boolean getUsedCBBGroupUsage() {
    return usedCBBGroupUsage;
  }

  public void setUsedCBBGroupUsage(Boolean usage) {
    this.usedCBBGroupUsage = usage;
  }

  public BuildingBlockStatus getUsedCBBStatus()
  {
    return usedCBBStatus;
  }

  @Column(name = "X_UsedCBBStatusAsStr_S")
  public String getUsedCBBStatusAsString()
  {
    return MESCBBUsageIdxEntry.convertBBStatusToString(usedCBBStatus);
  }

  public void setUsedCBBStatusAsString(String statusAsString)
  {
    this.usedCBBStatus = MESCBBUsageIdxEntry.convertBBStatusFromString(statusAsString);
  }

  public boolean isGroupUsage() {
    return getUsedCBBGroupUsage();
  }

  public static List<IBuildingBlockUsage> getUsages(BBUsageSearchRequest searchRequest)
  {
    IFastBeanReader fastBeanReader = FastBeanReaderSingletonProvider.getFastBeanReader();
    // Rows are fetched in pages of 50000, and the result is copied into a new ArrayList typed by
    // the usage interface.
    return new ArrayList<IBuildingBlockUsage>(fastBeanReader.fetchDataPaged(createFilterForSearchRequest(fastBeanReader, searchRequest), 50000));
  }

  private static IFastBeanReaderFilter<CBBUsage> createFilterForSearchRequest(IFastBeanReader fbr, BBUsageSearchRequest searchRequest)
  {
    IFastBeanReaderFilter<CBBUsage> filter = fbr.createFilter(CBBUsage.class);
    // The base class adds the generic conditions first; the used block's level and name are always
    // required, and the later conditions narrow the search only when the request supplies them.
    addGenericBBUsageSearchRequestRelatedConditionsToFilter(searchRequest, fbr, filter);
    filter.forPropertyEqualTo("usedCBBLevelAsString", MESCBBUsageIdxEntry.convertHierarchyLevelToString(searchRequest.getUsedBBLevel()));
    filter.forPropertyEqualTo("usedCBBName", searchRequest.getUsedBBName());
    // A null revision matches any revision of the named block.
    String usedBBRevision = searchRequest.getUsedBBRevision();
    if (usedBBRevision != null)
    {
      filter.forPropertyEqualTo("usedCBBRevision", usedBBRevision);
    }
    // A null status list leaves status unrestricted; otherwise the stored status string must be
    // one of the listed values.
    if (searchRequest.getAllowedBBStatusesForUsage() != null)
    {
      filter.forPropertyIn("usedCBBStatusAsString", searchRequest.getAllowedBBStatusesForUsage());
    }
    if (searchRequest.getAllowedBuildingBlockUsageTypes() != null) {
      // The stored flag is compared with whether GROUP is allowed. A set containing GROUP selects
      // only group usages, and any other non-null set selects only rows whose flag is false.
      filter.forPropertyEqualTo("usedCBBGroupUsage", searchRequest.getAllowedBuildingBlockUsageTypes().contains(BuildingBlockUsageType.GROUP));
    }
    return filter;
  }
}
