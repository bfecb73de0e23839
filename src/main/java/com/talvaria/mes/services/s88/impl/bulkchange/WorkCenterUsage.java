package com.talvaria.mes.services.s88.impl.bulkchange;

import com.talvaria.mes.commons.base.ifc.fastbeanreader.FastBeanReaderSingletonProvider;
import com.talvaria.mes.commons.base.ifc.fastbeanreader.IFastBeanReaderFilter;
import com.talvaria.mes.commons.base.ifc.fastbeanreader.annotations.Column;
import com.talvaria.mes.commons.base.ifc.fastbeanreader.annotations.JoinCondition;
import com.talvaria.mes.commons.base.ifc.fastbeanreader.annotations.JoinTable;
import com.talvaria.mes.commons.base.ifc.fastbeanreader.annotations.Table;
import com.talvaria.mes.commons.base.ifc.sql.DataBaseUtility;
import com.talvaria.mes.services.s88.ifc.bulkchange.IUsageInS88Structure;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * This class represents the WorkCenterUsageIdxEntry table in the database.
 *
 */
@Table(name = "AT_X_WorkCenterUsageIdxEntry")
public class WorkCenterUsage extends AbstractUsageInS88Structure {

    static final Log LOGGER = LogFactory.getLog(WorkCenterUsage.class);
    private String workCenterKey;
    private String workCenterName;


    /**
     * {@inheritDoc}
     */
    @Column(name = "X_UsingStructureKey_I")
    @JoinTable(name = "AT_X_UsageIdxHeader", alias = "Hdr")
    @JoinCondition(joinColumn = "atr_key", column = "X_HeaderKey_I")
    public long getUsingStructureKey() {
        return getUsingStructureKeyInternal();
    }


    /**
     * Returns the work center key.
     *
     * @return key
     */
    @Column(name = "X_WorkCenterKey_I")
    public String getWorkCenterKey() {
        return workCenterKey;
    }


    /**
     * Sets the work center key.
     *
     * @param workCenterKey key
     */
    public void setWorkCenterKey(final String workCenterKey) {
        this.workCenterKey = workCenterKey;
    }


    /**
     * Returns the work center name.
     *
     * @return name
     */
    @Column(name = "wc_name")
    @JoinTable(name = "WORK_CENTER")
    @JoinCondition(joinColumn = "wc_key", leftOuterJoin = true, table = "AT_X_WorkCenterUsageIdxEntry", column =
            "X_WorkCenterKey_I")
    public String getWorkCenterName() {
        return workCenterName;
    }


    /**
     * Sets the work center name.
     *
     * @param workCenterName name
     */
    public void setWorkCenterName(final String workCenterName) {
        this.workCenterName = workCenterName;
    }


    /**
     * Creates and fetches the usages filtered by the given keys and work center names.
     *
     * @param headerKeys      keys
     * @param workCenterNames names
     * @return collection
     */
    public static Collection<IUsageInS88Structure> getUsages(final List<Long> headerKeys,
                                                             final Collection<String> workCenterNames) {
        // Keys are split into chunks; each chunk runs its own paged query with 50000 rows per
        // page, and the results are appended in chunk order.
        final List<List<Long>> parts = DataBaseUtility.splitUpElementList(headerKeys);
        final List<IUsageInS88Structure> result = new ArrayList<IUsageInS88Structure>();
        for (final List<Long> part : parts) {
            final IFastBeanReaderFilter<WorkCenterUsage> filter = createFilterForSearch(part, workCenterNames);
            result.addAll(FastBeanReaderSingletonProvider.getFastBeanReader().fetchDataPaged(filter, 50000));
        }
        return result;
    }


    /**
     * Creates the filter for the given keys and work center names; empty criteria are not applied.
     *
     * @param headerKeys      keys
     * @param workCenterNames names
     * @return filter
     */
    private static IFastBeanReaderFilter<WorkCenterUsage> createFilterForSearch(final Collection<Long> headerKeys,
                                                                                final Collection<String> workCenterNames) {
        final IFastBeanReaderFilter<WorkCenterUsage> filter =
                FastBeanReaderSingletonProvider.getFastBeanReader().createFilter(WorkCenterUsage.class);

        // A null or empty collection leaves that criterion out, so with neither criterion the
        // filter matches every entry.
        if (!(workCenterNames == null || workCenterNames.isEmpty())) {
            filter.forPropertyIn("workCenterName", workCenterNames);
        }
        if (!(headerKeys == null || headerKeys.isEmpty())) {
            // Despite the parameter name, the keys are compared with the using structure key of
            // the joined header, not with the header's atr_key.
            filter.forPropertyIn("usingStructureKey", headerKeys);
        }
        return filter;
    }

}
