/*
 * Persistent record of one equipment usage, mapped to the table named in `@Table`, with each
 * `@Column` getter naming its column for the fast bean reader. `setup` fills a record from an
 * analyzer's index entry and the using structure header. The static `getUsages` queries stored
 * records by using-structure conditions plus equipment name and type. The transition's hierarchy
 * level is derived from the using structure's level and the depth encoded in the path.
 */
package com.talvaria.mes.services.s88.impl.bulkchange;

import com.talvaria.mes.commons.base.ifc.fastbeanreader.FastBeanReaderSingletonProvider;
import com.talvaria.mes.commons.base.ifc.fastbeanreader.IFastBeanReader;
import com.talvaria.mes.commons.base.ifc.fastbeanreader.IFastBeanReaderFilter;
import com.talvaria.mes.commons.base.ifc.fastbeanreader.annotations.Column;
import com.talvaria.mes.commons.base.ifc.fastbeanreader.annotations.Table;
import com.talvaria.mes.services.s88.ifc.HierarchyLevel;
import com.talvaria.mes.services.s88.ifc.bulkchange.EQMUsageSearchRequest;
import com.talvaria.mes.services.s88.ifc.bulkchange.IEquipmentUsage;
import com.talvaria.mes.services.s88.ifc.bulkchange.IMESEQMUsageIdxEntry;
import com.talvaria.mes.services.s88.ifc.bulkchange.IS88StructureHeader;

import java.util.List;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * The inherited `BaseEQMUsage` supplies the using-structure and equipment-name properties that
 * `setup` and the filter also use.
 */
@Table(name = "AT_X_EQMUsageIdxEntry")
public class EQMUsage extends BaseEQMUsage implements IEquipmentUsage {
    static final Log LOGGER = LogFactory.getLog(EQMUsage.class);

    private Long eqmType;

    private Long usageType;

    private String parameterName;

    private String parameterClassName;

    private String parameterChildName;

    private String transitionName;

    private String pathToUsage;

    public void setEquipmentType(Long equipmentType) {
        this.eqmType = equipmentType;
    }

    public void setParameterName(String parameterName) {
        this.parameterName = parameterName;
    }

    public void setParameterChildName(String parameterChildName) {
        this.parameterChildName = parameterChildName;
    }

    @Column(name = "X_EquipmentType_I")
    public Long getEquipmentType() {
        return eqmType;
    }

    @Column(name = "X_ParameterName_S")
    public String getParameterName() {
        return parameterName;
    }

    @Column(name = "X_ParameterClassName_S")
    public String getParameterClassName() {
        return parameterClassName;
    }

    public void setParameterClassName(String parameterClassName) {
        this.parameterClassName = parameterClassName;
    }

    @Column(name = "X_ParameterChildName_S")
    public String getParameterChildName() {
        return parameterChildName;
    }

    public void setTransitionName(String transitionName) {
        this.transitionName = transitionName;
    }

    @Column(name = "X_TransitionName_S")
    public String getTransitionName() {
        return transitionName;
    }

    /**
     * Steps one level down from the using structure's level for each `{` in the path. A path with
     * two `{` calls `getLevelBelow` twice, and an empty or null path keeps the using structure's
     * own level.
     */
    @Override
    public HierarchyLevel getTransitionHierarchyLevel() {
        HierarchyLevel us88structureLevel = getUsingStructureLevel();
        for (int counter = StringUtils.countMatches(this.getPathToUsage(), "{"); counter > 0; counter--) {
            us88structureLevel = us88structureLevel.getLevelBelow();
        }
        return us88structureLevel;
    }

    /**
     * Unboxes the stored `Long`, so calling this before `setUsageType` or `setup` throws
     * `NullPointerException`.
     */
    @Column(name = "X_UsageType_I")
    public long getUsageType() {
        return usageType;
    }

    public void setUsageType(long usageType) {
        this.usageType = usageType;
    }

    /**
     * Null is reported as an empty string, so callers such as `getTransitionHierarchyLevel` need
     * no null check.
     */
    @Column(name = "X_PathToUsage_S")
    public String getPathToUsage() {
        return pathToUsage != null ? pathToUsage : "";
    }

    public void setPathToUsage(String pathToUsage) {
        this.pathToUsage = pathToUsage;
    }

    /**
     * @param searchRequest search patterns
     * @return usages matching the given search
     */
    public static List<IEquipmentUsage> getUsages(EQMUsageSearchRequest searchRequest) {
        // The filter carries all search conditions, and 50000 is passed to the paged fetch.
        IFastBeanReaderFilter filterProxy = createFilterForSearchRequest(searchRequest);
        return FastBeanReaderSingletonProvider.getFastBeanReader().fetchDataPaged(filterProxy, 50000);
    }

    /**
     * The property names `equipmentName` and `equipmentType` refer to the bean properties behind
     * `getEquipmentName` and `getEquipmentType`. The using-structure conditions come from the
     * inherited helper.
     */
    private static IFastBeanReaderFilter<EQMUsage> createFilterForSearchRequest(EQMUsageSearchRequest searchRequest) {
        IFastBeanReader fastBeanReader = FastBeanReaderSingletonProvider.getFastBeanReader();
        IFastBeanReaderFilter<EQMUsage> filter = fastBeanReader.createFilter(EQMUsage.class);
        addUsingStructureRelatedConditionsToFilter(searchRequest, fastBeanReader, filter);

        filter.forPropertyEqualTo("equipmentName", searchRequest.getUsedEQMIdentifier());
        filter.forPropertyEqualTo("equipmentType", searchRequest.getUsedEQMType());
        return filter;
    }

    /**
     * Copies every usage field from the index entry, so a record built here mirrors one entry
     * written by `EQMUsageAnalyzer`.
     */
    public void setup(IS88StructureHeader us88StructureHeader, IMESEQMUsageIdxEntry usageIdxEntry) {
        setUsingStructureHeader(us88StructureHeader);
        setEquipmentName(usageIdxEntry.getEquipmentName());
        setEquipmentType(usageIdxEntry.getEquipmentType());
        setUsageType(usageIdxEntry.getUsageType());
        setPathToUsage(usageIdxEntry.getPathToUsage());
        setTransitionName(usageIdxEntry.getTransitionName());
        setParameterChildName(usageIdxEntry.getParameterChildName());
        setParameterName(usageIdxEntry.getParameterName());
        setParameterClassName(usageIdxEntry.getParameterClassName());
    }

}
