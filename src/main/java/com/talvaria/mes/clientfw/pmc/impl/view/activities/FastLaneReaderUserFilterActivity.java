/*
 * Provides a user-filter activity whose result grid loads its rows through a Fast Lane Reader
 * grid, configured with SQL, column descriptors and a key column. setUpGridActivity creates and
 * lays out the grid and builds descriptors for the column names. It copies the sql field into the
 * grid, so setSql must be called before setup to take effect there. handleSearchButton turns the
 * user filter into a filter, records the total count, lets the grid fetch the rows and shows how
 * many were fetched out of the total.
 */
package com.talvaria.mes.clientfw.pmc.impl.view.activities;

import com.datasweep.compatibility.client.DatasweepException;
import com.datasweep.compatibility.client.Filter;
import com.talvaria.datadictionary.ExtendedBeanInfo;
import com.talvaria.mes.clientfw.pmc.ifc.filters.IMESUFUserFilter;
import com.talvaria.mes.commons.base.ifc.utility.DataDictionaryUtility;
import com.talvaria.mes.commons.base.ifc.utility.MesClassUtility;

import java.awt.Dimension;
import java.util.List;

public class FastLaneReaderUserFilterActivity extends UserFilterActivity {
    private String sql;

    @Override
    public FastLaneReaderGridActivity getResultGridActivity() {
        // Relies on resultGrid having been created by setUpGridActivity, since any other grid type
        // fails this cast.
        return (FastLaneReaderGridActivity) this.resultGrid;
    }

    public String getSql() {
        return this.sql;
    }

    public void setSql(String sql) {
        this.sql = sql;
    }

    /**
     * Handles a click on the search button.
     */
    @Override
    public void handleSearchButton() {
        try {
            IMESUFUserFilter filter = getUserFilterObject();
            // create a filter from the configuration values
            Filter f = getFilterService().createPCFilter(filter);
            // get available number of item of filter
            long nrAll = f.getCount();
            // The total is stored on the user filter before fetching, so the label can show, for
            // example, 50 fetched of 1200 available.
            filter.setNrAllRecords(nrAll);
            // fetch data
            List<?> resultObjs = getResultGridActivity().fetchData(f);
            // set result objects to grid
            this.resultGrid.setObjects(resultObjs);
            // set result label
            setResultLabel(resultObjs.size(), nrAll);
        } catch (DatasweepException ex) {
            // Only DatasweepException is handled here; other exceptions reach the caller.
            getExceptionHandler().handleUnexpectedProblem(ex);
        }
    }

    @Override
    protected FastLaneReaderGridActivity setUpGridActivity(String[] columns) {
        FastLaneReaderGridActivity gridActivity = new FastLaneReaderGridActivity();
        gridActivity.setBoundClassName(getBoundClassName());
        gridActivity.setBackColor(ACTIVITY_BACKGROUND_COLOR);
        gridActivity.setBorderStyle(1);
        int x = 10, y = 70, bottomMargin = 10, rightMargin = 10;
        gridActivity.setLocation(x, y);
        gridActivity.setAnchor(15);
        // available form area is 690 x 430
        int gridWidth = 690 - x - rightMargin;
        // With the given offsets the grid is 690 - 10 - 10 = 670 wide and 430 - 70 - 10 = 350
        // high.
        int gridHeight = 430 - y - bottomMargin;
        gridActivity.setPreferredSize(new Dimension(gridWidth, gridHeight));
        gridActivity.addCComponentEventListener(this);
        String boundClassName = getBoundClassName();
        ExtendedBeanInfo ebi = gridActivity.getExtendedBeanInfo(MesClassUtility.getBeanClass(boundClassName));
        // The configured names may be replaced here before the descriptors are built from them.
        columns = getGridColumnNames(columns);
        FastLaneReaderGridBeanUtility dds = new FastLaneReaderGridBeanUtility(ebi);
        // The label style of the descriptors follows the grid's short-label setting.
        FastLaneReaderColumnDescriptor[] fastLaneReaderColumnDescriptors = dds.buildFastLaneReaderColumnDescriptors(boundClassName,
                columns, gridActivity.getUseShortLabels());
        gridActivity.setFastLaneReaderColumnDescriptors(fastLaneReaderColumnDescriptors);        
        gridActivity.setSQL(this.sql);
        // Get key column name from UDA
        Object colNameObj = DataDictionaryUtility.getUdaOfDataDictionaryClass(boundClassName, 
            "X_keyColumnName");
        // When the class has no X_keyColumnName UDA, the grid's key name is left as it was.
        if (colNameObj != null) 
        {
          gridActivity.setKeyName((String) colNameObj);
        }
        gridActivity.setName("filterGrid");
        return gridActivity;
    }
}
