package com.talvaria.mes.apps.commonmasterdata.impl.datahandler;

import com.datasweep.compatibility.client.DatasweepException;
import com.datasweep.compatibility.client.Keyed;
import com.datasweep.compatibility.client.ReportDesign;
import com.datasweep.compatibility.client.ReportFilter;
import com.talvaria.mes.clientfw.pmc.ifc.model.BasicModel;
import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.commons.base.ifc.services.PCContext;

import java.util.List;

/**
 * The ReportTypeMock represents a ReportDesign as a report type.
 * These mocks are used to return all reports that use such a template.
 * 
 */
public class ReportTypeMock extends BasicModel {

    /**
     * Equality, hash code, name, label and lock all delegate to this design, so it must not be
     * null.
     */
    private ReportDesign reportDesign;

   
    public ReportTypeMock(ReportDesign reportdesign) {
        super(); 
        this.reportDesign = reportdesign;
    }
    
    // make sure these objects work for trees, dialogs, etc
    
    public boolean equals(Object obj) {
        // Two mocks are equal when they wrap equal report designs, so separate instances for the
        // same design match each other as tree or dialog nodes.
        if (obj != null && obj instanceof ReportTypeMock) {
            return ((ReportTypeMock) obj).getReportDesign().equals(reportDesign);
        }
        return false;
    }

    /**
     * Consistent with equals because both use the design; re-pointing a mock with setReportDesign
     * changes its hash, so do not do that while it sits in a hash-based collection.
     */
    public int hashCode() {
        return reportDesign.hashCode();
    }

    @Override
    public boolean refresh() {
        // template objects are not to be refreshed
        return false;
    }

    public String toString() {
        return reportDesign.getName();
    }

    

    // getter setter
    /**
     * @return Returns the reportDesign.
     */
    public ReportDesign getReportDesign() {
        return reportDesign;
    }
    /**
     * @param reportDesign The reportDesign to set.
     */
    public void setReportDesign(ReportDesign reportDesign) {
        this.reportDesign = reportDesign;
    }

    public String getName() {
        return reportDesign.getReportDesignName();
    }


    /**
     * Returns every report whose design key equals this design's key, as the raw list from the
     * filter.
     */
    @SuppressWarnings("unchecked")
    public List getReports() {
        try {
            ReportFilter filter = PCContext.getFunctions().createReportFilter();
            filter.forReportDesignKeyEqualTo(this.getReportDesign().getKey());
            return filter.exec();
        }
        catch (DatasweepException e) {
            // Datasweep failures are rethrown unchecked, with the type name in the message.
            throw new MESRuntimeException("Problem getting reports for report type " + getName(), e);
        }
    }

    /**
     * Locking this mock locks the underlying report design.
     */
    @Override
    public Keyed getLockableKeyed() {
        return reportDesign;
    }
}
