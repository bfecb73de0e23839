/*
 * Builds, at construction, a multi-valued map from work center key to station identifiers. It runs
 * one station query and groups the rows by their work center key column. Rows with an empty work
 * center key are skipped, so unassigned stations appear under no key. The owning context reads the
 * map through the package-private getter and clears it through destruct.
 */
package com.talvaria.mes.apps.masterdata.impl.data.workcenter.loadproxycontext;

import com.talvaria.mes.commons.base.ifc.sql.ISqlStatement;
import com.talvaria.mes.commons.base.ifc.sql.SqlStatementFactory;
import com.talvaria.mes.commons.base.ifc.utility.IDestructible;
import com.talvaria.mes.commons.base.ifc.utility.MultiMap;

import java.util.List;

import org.apache.commons.lang3.StringUtils;

class WkcProxyContextWorkcenterStationMapping implements IDestructible {

    /**
     * The statement and its column indexes are static, so they are set up once when the class
     * loads and shared by every instance.
     */
    private final static ISqlStatement WORKCENTER_STATION_MAPPING_STATEMENT = SqlStatementFactory.createSqlStatement("STATION",
            "ST",
            "Get Workcenter Station mapping");

    private final static int STATION_IDENTIFIER_COLUMN = WORKCENTER_STATION_MAPPING_STATEMENT.addColumn("station");
    private final static int WORKCENTER_KEY_COLUMN = WORKCENTER_STATION_MAPPING_STATEMENT.addColumn("wc_key");
    
    private final MultiMap<Long, String> stationsForWorkCenters = new MultiMap<>();

    WkcProxyContextWorkcenterStationMapping() {
        super();
        this.initializeWorkCenterStationMapping();
    }

    private void initializeWorkCenterStationMapping() {
        final List<String[]> result = WORKCENTER_STATION_MAPPING_STATEMENT.execute();
        for (String[] row : result) {
            final String station = row[STATION_IDENTIFIER_COLUMN];
            final String workCenterKeyText = row[WORKCENTER_KEY_COLUMN];
            // StringUtils.isEmpty is true for null and for "", so such rows are dropped before
            // parsing. For example, {"ST01",""} is ignored, while {"ST02","42"} adds ST02 under
            // key 42. A non-empty, non-numeric key still throws.
            if (!StringUtils.isEmpty(workCenterKeyText)) {
                final Long workCenterKey = Long.parseLong(workCenterKeyText);
                this.stationsForWorkCenters.add(workCenterKey, station);
            }
        }
        
    }

    MultiMap<Long, String> getStationsForWorkCenters() {
        return this.stationsForWorkCenters;
    }

    @Override
    public void destruct() {
        this.stationsForWorkCenters.clear();
    }

    @Override
    public boolean wasDestructed() {
        return false;
    }

}
