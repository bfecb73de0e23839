package com.talvaria.mes.clientfw.pmc.impl.manager;

import com.talvaria.mes.clientfw.commons.ifc.helper.HTMLHelper;
import com.talvaria.mes.clientfw.docking.ifc.help.MESHelpUtil;
import com.talvaria.mes.clientfw.pmc.ifc.IClientController;
import com.talvaria.mes.clientfw.pmc.ifc.action.DataTemplateWithoutHelp;
import com.talvaria.mes.clientfw.pmc.ifc.usecaseconfig.gen.DataTemplate;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Manager to show the online help page in the PMC
 */
public enum PMCHelpManager
{
   /**
    * Singleton
    */
   INSTANCE;

   /** The logger */
   private static final Log LOGGER = LogFactory.getLog(PMCHelpManager.class);

   /** The client controller */
	private IClientController controller;

	/** Default help app id */ 
	private static final String DEFAULT_PLACE = "pmc_MainScreen";

	/**
	 * Start help manager
	 * 
	 * @param clientController client controller
	 */
	public void startup(IClientController clientController)
	{
		// Only the first controller is kept; later startup calls are ignored. openHelpURL relies
		// on startup having run.
		if (controller == null)
		{
			controller = clientController;
		}
	}

	/**
	 * Determine the URL to be opened. 
	 * If there is a page information in the templates that URL is opened, otherwise default page.
	 * If no page is found a warning is printed.
	 */
	public void openHelpURL()
	{
		String nodeTemplateId = "ApplicationStart_ProductionManagementClient";
		String helpAppId = DEFAULT_PLACE;
		// Help id precedence: selected node's template, then root template, then DEFAULT_PLACE.
		if (controller.getRootNode() != null)
		{
			nodeTemplateId = controller.getRootNode().getTemplate().getId();
			helpAppId = nodeTemplateId;
		}

		DataTemplate dataTemplate = controller.getSelectedDataNode().getTemplate();
		// A DataTemplateWithoutHelp keeps the id taken from the root node or the default.
		if (!(dataTemplate instanceof DataTemplateWithoutHelp))
		{
			helpAppId = dataTemplate.getId();
		}

		String url = HTMLHelper.getCompleteUrl
				("ApplicationStart_ProductionManagementClient",nodeTemplateId,helpAppId);
		// isNotEmpty treats null and "" alike, both meaning no page was found.
		if (StringUtils.isNotEmpty(url))
		{
			MESHelpUtil.openHelpPage(url);
		}
		else
		{
			// Fallback to the main screen page of the application start template.
			url = HTMLHelper.getCompleteUrl
						("ApplicationStart_ProductionManagementClient","ApplicationStart_ProductionManagementClient",DEFAULT_PLACE);
			if (StringUtils.isNotEmpty(url))
			{
				LOGGER.info("Showing defaut help page " + url);
				MESHelpUtil.openHelpPage(url);
			}
			else
			{
				LOGGER.warn("There is not default help page. Cannot open help.");
			}
		}
	}
}
