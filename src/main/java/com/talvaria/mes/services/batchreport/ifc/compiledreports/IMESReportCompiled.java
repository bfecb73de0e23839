package com.talvaria.mes.services.batchreport.ifc.compiledreports;

import com.datasweep.compatibility.client.DatasweepException;
import com.talvaria.mes.commons.base.ifc.exceptions.MESException;
import com.talvaria.mes.services.batchreport.ifc.compiledreports.generated.IMESGeneratedReportCompiled;

import net.sf.jasperreports.engine.JasperReport;

/**
 * IMESGeneratedReportCompiled - Interface ReportCompiled
 * Stores the compiled reports/template in the database. It may be linked to a ReportDesign and/or a User
 * for further filtering.
 */
public interface IMESReportCompiled extends IMESGeneratedReportCompiled {
// --- <editor-fold desc="update section" defaultstate="collapsed"> ---
    void save() throws DatasweepException;
    /**
     * save and delete report failures as the checked DatasweepException. getJasperReport reports
     * an unreadable blob as MESException.
     */
    void delete() throws DatasweepException;
// --- </editor-fold>---

// --- <editor-fold desc="business methods" defaultstate="collapsed"> ---
    /**
     * Gets the compiled report as Jasper report object.
     *
     * @return the jasper report
     * @throws MESException in case the file content could not be read
     */
    JasperReport getJasperReport() throws MESException;
// --- </editor-fold>---
}
