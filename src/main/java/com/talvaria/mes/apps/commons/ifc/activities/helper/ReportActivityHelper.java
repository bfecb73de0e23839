package com.talvaria.mes.apps.commons.ifc.activities.helper;

import com.datasweep.compatibility.client.DatasweepException;
import com.datasweep.compatibility.client.Filter;
import com.datasweep.compatibility.client.ReportDesign;
import com.datasweep.compatibility.client.ReportDesignFilter;
import com.datasweep.compatibility.client.SubroutineFilter;
import com.datasweep.compatibility.manager.ReportDesignManager;
import com.datasweep.compatibility.manager.ServerImpl;
import com.datasweep.compatibility.manager.SubroutineManager;
import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;

import java.util.List;
import java.util.Vector;

import javax.swing.ComboBoxModel;
import javax.swing.DefaultComboBoxModel;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * This class delivers helper methods related to report designs and subroutines
 */
public class ReportActivityHelper
{
	/**
	 * The LOGGER of this class.
	 */
	private static final Log LOGGER = LogFactory.getLog(ReportActivityHelper.class);
	
	/**
	 * This convenience method provides the names of all available subroutines. 
	 * @return a list of the name of any available subroutine
	 */
	public static final List<String> getAllSubroutinesNames()
	{
		ServerImpl server = ServerImpl.getDefaultServer();
		Filter lFilter = new SubroutineFilter(server);
	    // Distinct only, so each subroutine name is listed once.
	    lFilter.setDistinctOnly(true);
	    // A Vector is needed because getSubroutineNamesComboBoxModel casts the result to Vector.
	    List<String> subroutineNames = new Vector<String>();
	    // The empty entry is added before the query, so it is always first and remains even when
	    // the query fails.
	    subroutineNames.add("");	    
		SubroutineManager manager = server.getSubroutineManager();
		try
		{
			// Only the name column is read. On a server error the error is logged, the list holds
			// just the empty entry and no exception reaches the caller.
			subroutineNames.addAll(manager.getObjectAttributes(new String[] {"SUBROUTINE.subr_name"}, lFilter));
		}
		catch (DatasweepException e)
		{
			String errorMsg = MESRuntimeException.buildMessage("Error when reading object subroutine names", e);
			LOGGER.error(errorMsg, e);
		}

		return subroutineNames;
	}
	
	/**
	 * This method provides a convenient access of all available subroutines. 
	 * The subroutine names are retrieved by the method {@link ReportActivityHelper#getAllSubroutinesNames()}.
	 * @return a list model of all available subroutine.
	 */
	public static final ComboBoxModel getSubroutineNamesComboBoxModel()
	{
		DefaultComboBoxModel<String> model = new DefaultComboBoxModel<String>((Vector<String>)getAllSubroutinesNames());
		return model;
	}
	
	/**
	 * This method reads all report designs from the server.
	 * @return the list of report designs provided by the server.
	 */
	private static List<ReportDesign> getAvailableReportDesigns()
	{
		ServerImpl server = ServerImpl.getDefaultServer();
		// The filter has no criteria set, so every report design is read.
		ReportDesignFilter filter = new ReportDesignFilter(server);
		ReportDesignManager manager = server.getReportDesignManager();
		try
        {
	        List<ReportDesign> reportDesigns = manager.getObjects(filter);
	        return reportDesigns;
        }
        catch (DatasweepException e)
        {
			String errorMsg = MESRuntimeException.buildMessage("Error when reading report designs", e);
			LOGGER.error(errorMsg, e);
			// The empty Vector matches the cast in getReportDesignsComboBoxModel.
			return new Vector<ReportDesign>(0);
        }
		
	}
	
	/**
	 * This method provides a convenient access of all available report designs. 
	 * The designs are retrieved by the method {@link ReportActivityHelper#getAvailableReportDesigns()}.
	 * @return a list model of all available report designs.
	 */
	public static final ComboBoxModel getReportDesignsComboBoxModel()
	{
		// The cast throws ClassCastException if the manager returns a List that is not a Vector.
		DefaultComboBoxModel<ReportDesign> model = new DefaultComboBoxModel<ReportDesign>((Vector<ReportDesign>)getAvailableReportDesigns());
		return model;
	}
	
	/**
	 * Private constructor to prohibit instantiation
	 */
	private ReportActivityHelper()
	{
        // empty private constructor
	}
}
