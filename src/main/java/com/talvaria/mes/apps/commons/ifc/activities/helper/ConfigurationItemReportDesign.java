package com.talvaria.mes.apps.commons.ifc.activities.helper;

import com.datasweep.compatibility.client.ReportDesign;
import com.talvaria.mes.commons.base.ifc.services.PCContext;

import java.io.Serializable;

import org.apache.commons.lang3.StringUtils;

/**
 * The configuration of reports consists of two elements: the report design and a subroutine. 
 * This class is a container for these two elements. 
 */
public class ConfigurationItemReportDesign implements Serializable
{
	/**
	 * serial version uid
	 */
	private static final long	serialVersionUID	= 1L;
	
	/**
	 * property name report design. 
	 */
	public static final String PROP_NAME_DESIGN = "reportDesign";
	
	/**
	 * property name subroutine
	 */
	public static final String PROP_NAME_SUBROUTINE = "subroutine";

	/**
	 * The report design is not serialized; it is reloaded lazily from its name and revision.
	 */
	private transient ReportDesign 	reportDesign = null;
	
	/**
	 * name of reportDesign
	 */
	private String reportDesignName = null;
	
	/**
	 * revision of reportDesign
	 */
	private String reportDesignVersion = null;
	
	/**
	 * name of the subroutine
	 */
	private String subroutineName = null;
		
	/**
	 * @return the report design
	 */
	public ReportDesign getReportDesign() 
	{
		// The design is looked up only when nothing is cached and both name and revision are
		// non-empty. Otherwise null is returned. A lookup that yields null is simply tried again
		// on the next call.
		if (reportDesign == null && StringUtils.isNotEmpty(reportDesignName) && StringUtils.isNotEmpty(reportDesignVersion))
		{
			reportDesign = PCContext.getFunctions().getReportDesign(reportDesignName, reportDesignVersion);		
		}	
		return reportDesign;
	}


	/**
	 * @param reportDesign the report design to set
	 */
	public void setReportDesign(ReportDesign reportDesign) 
	{
		// Name and revision are copied out of the design because only they survive serialization.
		// Setting null clears them, so getReportDesign cannot reload the previous design
		// afterwards.
		this.reportDesign = reportDesign;
		if (reportDesign != null)
		{
			reportDesignName = reportDesign.getReportDesignName();
			reportDesignVersion = reportDesign.getReportDesignRevision();
		}
		else
		{
			reportDesignName = null;
			reportDesignVersion = null;
		}
	}

	
	/**
	 * @return the subroutine
	 */
	public String getSubroutine()
	{
		return subroutineName;
	}
	
	/**
	 * set the subroutine
	 * @param subroutine the subroutine to set
	 */
	public void setSubroutine(String subroutine)
	{
		this.subroutineName = subroutine;
	}
	
    /**
     * Returns a String that represents the value of this object.
     * @return	a string representation of the receiver
     */
    @Override
    public String toString() 
    {
    	// This may trigger a server lookup through getReportDesign when the transient design is
    	// not loaded yet.
    	ReportDesign design = getReportDesign();
    	String reportDesignLabel = design == null ? "noDesign" : design.getName();
    	String subroutineLabel = subroutineName == null ? "noSubroutine" : subroutineName;
        return ("[" + reportDesignLabel + "/" +  subroutineLabel + "]");
    }


    /*
     * (non-Javadoc)
     * @see java.lang.Object#hashCode()
     */
    @Override
    public int hashCode() 
    {
	    // Only name, revision and subroutine take part, never the transient design object.
	    // Instances therefore stay equal across serialization and before the design is reloaded.
	    final int prime = 31;
	    int result = 1;
	    result = prime * result + ((reportDesignName == null) ? 0 : reportDesignName.hashCode());
	    result = prime * result + ((reportDesignVersion == null) ? 0 : reportDesignVersion.hashCode());
	    result = prime * result + ((subroutineName == null) ? 0 : subroutineName.hashCode());
	    return result;
    }


    /*
     * (non-Javadoc)
     * @see java.lang.Object#equals(java.lang.Object)
     */
    @Override
    public boolean equals(Object obj) 
    {
	    if (this == obj)
		    return true;
	    if (obj == null)
		    return false;
	    if (getClass() != obj.getClass())
		    return false;
	    ConfigurationItemReportDesign other = (ConfigurationItemReportDesign) obj;
	    // Must compare exactly the three fields hashed in hashCode.
	    if (reportDesignName == null) 
	    {
		    if (other.reportDesignName != null)
			    return false;
	    } 
	    else if (!reportDesignName.equals(other.reportDesignName))
		    return false;
	    if (reportDesignVersion == null) 
	    {
		    if (other.reportDesignVersion != null)
			    return false;
	    } 
	    else if (!reportDesignVersion.equals(other.reportDesignVersion))
		    return false;
	    if (subroutineName == null) 
	    {
		    if (other.subroutineName != null)
			    return false;
	    } 
	    else if (!subroutineName.equals(other.subroutineName))
		    return false;
	    return true;
    }

    

}
