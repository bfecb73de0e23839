package com.talvaria.mes.clientfw.pmc.ifc.view.activities;

import com.datasweep.compatibility.ui.CComponent;

/**
 * Interface for accessing properties of UI components of the PMCApplicationFrame directly.
 */
public interface IPMCApplicationFrameGUIActivity {

	/*------------------------------------------------------------------------*/

    String CONFIG_PROPERTY_PANE_TAB_ICON = "configPropertyPaneTabIcon";
    /**
     * Configuration keys for the icons on the navigation, tasks and property pane tabs.
     */
    String CONFIG_NAV_PANE_TAB_ICON = "configNavPaneTabIcon";
    String CONFIG_TASKS_PANE_TAB_ICON = "configTasksPaneTabIcon";

    /**
     * Configuration keys for fixed icon sizes, matching the int-returning size getters below.
     */
    String CONFIG_TAB_ICON_SIZE    = "configTabIconFixedSize";
    String CONFIG_TREE_ICON_SIZE   = "configTreeIconFixedSize";

	/**
	 * IDs usable as theControlId in getActivityControl to reach the frame's controls.
	 */
	String TREE_VIEW_ID			= "treeView";
	String TASK_PANE_ID			= "taskPane";
	String PROPERTY_PANE_ID		= "propertyPaneControl";

	String OBJECT_NAME_ID		= "objectName";
	String STATUS_BAR_ID		= "statusBar";
	String TRANSACTION_PANEL_ID	= "transactionPanel";
	String WORK_AREA_ID			= "workArea";
	
	String LEFT_TABS_ID			= "leftTabs";
	String CENTER_TABS_ID		= "centerTabs";
	String RIGHT_TABS_ID		= "rightTabs";
	
	String PROPERTY_TAB_ID		= "propertyTab";
	String WORK_AREA_TAB_ID		= "workAreaTab";
	String TASKS_TAB_ID			= "tasksTab";
	String NAV_TAB_ID			= "navigationTab";

	String MAIN_PANEL_ID		= "mainPanel";
	String CENTER_RIGHT_PANEL_ID = "centerRightPanel";

	/**
	 * Keys for colors used by the transaction panel, tree and task pane groups.
	 */
	String TRANSACTION_PANEL_ROLLOVER_COLOR_ID = "transactionPanelRolloverColor";
	String TREE_SELECTION_COLOR_ID = "treeSelectionColor";

	String TASKPANEGROUP_TITLEBAR_COLORS    = "taskPaneGroupTitleBar";
	String TASKPANEGROUP_TITLEBAR_SELECTION_COLOR = "taskPaneGroupSelectionColor";
	String TASKPANEGROUP_BORDER_COLOR_ID    = "taskPaneGroupBorderColor";

	/*------------------------------------------------------------------------*/
	/**
	 * Retrievs an activity control with the passed class and ID from the form the object activity with this
	 * name references.
	 *
	 * @param theControlClass - the class the activity control has to be compatible with, e.g PanelContainer.
	 * 				In case the class is <code>null</code>, all activity controls in the form are searched
	 * 				and a check with the passed ID is performed in contrast to passing a class which will
	 * 				restrict the search for activity controls in a faster efficient manner.
	 * @param theControlId - the id the activity control has to have.
	 *
	 * @return - the activity control having the class and ID in the form the object activity has is incorporated
	 * 			in case it was found, otherwise <code>null</code>
     * @category Miscellaneous
	 */
	CComponent getActivityControl(final Class theControlClass, final String theControlId);

    /**
     * An int is always returned, so a size value is available even without configuration.
     */
    int getTabIconsFixedSize();
    int getTreeNodeIconsFixedSize();

}
/******************************************************************************/
