/*
 * Wraps an existing ReportDesign in a new design object built from that design's data and the
 * current server implementation. It exposes the layout's JRXML text and a parsed JasperDesign. UDA
 * reads and writes go through getUDA and setUDA, and a DatasweepException is logged and rethrown
 * as MESRuntimeException. Layout access is synchronized on the instance. destruct only sets the
 * disposed flag that wasDestructed reports, and no method here checks that flag.
 */
package com.talvaria.mes.commons.base.ifc.printing;

import com.datasweep.compatibility.client.DatasweepException;
import com.datasweep.compatibility.client.ManagerSupport;
import com.datasweep.compatibility.client.ReportDesign;
import com.talvaria.mes.commons.base.ifc.exceptions.MESException;
import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.commons.base.ifc.services.PCContext;
import com.talvaria.mes.commons.base.ifc.utility.ExtendedBeanUtility;
import com.talvaria.mes.commons.base.ifc.utility.IDestructible;
import com.talvaria.mes.commons.base.ifc.utility.MesXMLConstants;
import com.talvaria.operationalreporting.ReportLayoutInfo;

import edu.umd.cs.findbugs.annotations.SuppressFBWarnings;

import java.io.ByteArrayInputStream;
import java.io.InputStream;

import net.sf.jasperreports.engine.JRException;
import net.sf.jasperreports.engine.design.JasperDesign;
import net.sf.jasperreports.engine.xml.JRXmlLoader;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

@SuppressFBWarnings(value = "EQ_DOESNT_OVERRIDE_EQUALS", justification = "no significant information in this subclass")
public class MESBaseReportDesign extends ReportDesign implements IDestructible {

    private static final long serialVersionUID = 3411274013768469677L;
    private static final Log LOGGER = LogFactory.getLog(MESBaseReportDesign.class);

    private boolean disposed;

    public MESBaseReportDesign(ReportDesign rd) {
	super(ManagerSupport.getData(rd), PCContext.getServerImpl());
	disposed = false;
    }

    public String getJasperDesignXML() {
	return getReportLayout().getReportAsXml();
    }

    public void setJasperDesignXML(String jrXml) {
	getReportLayout().setReportAsXml(jrXml);
    }

    public JasperDesign getJasperDesign() throws MESException {
	// The XML is turned into UTF-8 bytes because JRXmlLoader reads from a stream. A parse failure
	// is logged and rethrown as MESException, with a localized message carrying the design name
	// and the cause.
	byte[] stringBytes = MesXMLConstants.toUTF8Bytes(getJasperDesignXML());
	InputStream binaryInputStream = new ByteArrayInputStream(stringBytes);
	try {
	    return JRXmlLoader.load(binaryInputStream);
	} catch (JRException e) {
	    String msg = ExtendedBeanUtility.getErrorMessage("ConvertingBinaryToJRXMLFailed_ErrorMsg", new String[] { getReportDesignName(), e.getLocalizedMessage() });
	    LOGGER.error(msg, e);
	    throw new MESException(msg, e);
	}
    }

    protected Object getUDAValue(String udaName) {
	try {
	    return getUDA(udaName);
	} catch (DatasweepException e) {
	    String msg = "Error getting UDA <" + udaName + ">";
	    LOGGER.error(MESRuntimeException.buildMessage(msg, e), e);
	    throw new MESRuntimeException(msg, e);
	}
    }

    public void setUDAValue(String udaName, Object udaValue) {
	try {
	    // setUDA takes the value first and the name second, the reverse of this method's parameter
	    // order.
	    setUDA(udaValue, udaName);
	} catch (DatasweepException e) {
	    String msg = "Error setting UDA <" + udaName + ">";
	    LOGGER.error(MESRuntimeException.buildMessage(msg, e));
	    throw new MESRuntimeException(msg, e);
	}
    }

    /**
     * Both layout accessors are synchronized, so a get and a set on the same design from different
     * threads do not interleave.
     */
    @Override
    public synchronized void setReportLayout(ReportLayoutInfo rptLayoutInfo) {
	super.setReportLayout(rptLayoutInfo);
    }

    @Override
    public synchronized ReportLayoutInfo getReportLayout() {
	return super.getReportLayout();
    }

    @Override
    public void destruct() {
	disposed = true;
    }

    @Override
    public boolean wasDestructed() {
	return disposed ;
    }

}
