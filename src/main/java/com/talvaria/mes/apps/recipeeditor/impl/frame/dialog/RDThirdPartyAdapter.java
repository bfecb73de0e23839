/*
 * Registers recipe designer look-and-feel values in the Swing UIManager under "RA."-prefixed keys
 * and exposes those keys as constants for lookup elsewhere. The values cover graph backgrounds,
 * tab colors for standard master recipes and custom building blocks, bulk change backgrounds, the
 * selected element border, and progress bar colors. A single instance is made through
 * createInstance. The constructor stores the main form name before calling the inherited
 * initializeProperties, so any override reached from there sees it.
 */
package com.talvaria.mes.apps.recipeeditor.impl.frame.dialog;

import com.jidesoft.plaf.UIDefaultsLookup;
import com.talvaria.mes.clientfw.docking.ifc.editor.MESAbstractThirdPartyAdapter;

import java.awt.Color;

import javax.swing.UIManager;
import javax.swing.plaf.ColorUIResource;

/**
 * Third party adapter for the recipe designer.
 */
public class RDThirdPartyAdapter extends MESAbstractThirdPartyAdapter
{

	// RA specific
	public static final String TABBED_PANE_NO_TABS_BACKGROUND = "RA.MESEditorTabbedPane.noTabs.background";

	/**
	 * fillColorProperties stores plain white under this key, while the custom building block graph
	 * key gets the off-white ColorUIResource (254, 253, 243).
	 */
	public static final String RECIPE_GRAPH_BACKGROUND = "RA.SFCEditorTabbedPane.standardMR.graphBackground"; //$NON-NLS-1$
	public static final String CUSTOM_BB_GRAPH_BACKGROUND = "RA.SFCEditorTabbedPane.customBB.graphBackground"; //$NON-NLS-1$

	/**
	 * fillColorProperties gives both read-only keys the same color, (231, 231, 239), which is also
	 * used for the disabled bulk change background.
	 */
	public static final String RECIPE_READ_ONLY_GRAPH_BACKGROUND = "RA.MESEditorTabbedPane.standardMR.readOnly.graphBackground"; //$NON-NLS-1$
	public static final String CUSTOM_BB_READ_ONLY_GRAPH_BACKGROUND = "RA.MESEditorTabbedPane.customBB.readOnly.graphBackground"; //$NON-NLS-1$

	public static final String TABBED_PANE_STANDARD_MR_SELECTED_ACTIVE_TAB_BACKGROUND = "RA.SFCEditorTabbedPane.standardMR.selectedActiveTabBackground";
	public static final String TABBED_PANE_STANDARD_MR_UNSELECTED_TAB_BACKGROUND = "RA.SFCEditorTabbedPane.standardMR.unselectedTabBackground";
	public static final String TABBED_PANE_STANDARD_MR_SELECTED_NO_FOCUS_TAB_BACKGROUND = "RA.SFCEditorTabbedPane.standardMR.selectedNoFocusTabBackground";

	public static final String TABBED_PANE_CUSTOM_BB_SELECTED_ACTIVE_TAB_BACKGROUND = "RA.SFCEditorTabbedPane.customBB.selectedActiveTabBackground";
	public static final String TABBED_PANE_CUSTOM_BB_UNSELECTED_TAB_BACKGROUND = "RA.SFCEditorTabbedPane.customBB.unselectedTabBackground";
	public static final String TABBED_PANE_CUSTOM_BB_SELECTED_NO_FOCUS_TAB_BACKGROUND = "RA.SFCEditorTabbedPane.customBB.selectedNoFocusTabBackground";

	public static final String BULK_CHANGE_REQUEST_BACKGROUND = "RA.BulkChange.background.color";
	public static final String BULK_CHANGE_REQUEST_BACKGROUND_DISABLED = "RA.BulkChange.background.color.disabled";

	/**
	 * Plain Color constants, never put into the UIManager; callers read them directly.
	 */
	public static final java.awt.Color BUILDINGBLOCK_COLOR_DARK_BLUE = new Color( 156, 174, 213 );
	public static final java.awt.Color BUILDINGBLOCK_COLOR_LIGHT_BLUE = new Color( 215, 226, 248 );
	public static final java.awt.Color HIERARCHICAL_TABLE_TITLE_COLOR = new Color( 232, 237, 230 );

	public static final String TABBED_PANE_STANDARD_MR_SELECTED_ACTIVE_TAB_FOREGROUND = "RA.SFCEditorTabbedPane.standardMR.selectedActiveTabForeground";
	public static final String TABBED_PANE_STANDARD_MR_UNSELECTED_TAB_FOREGROUND = "RA.SFCEditorTabbedPane.standardMR.unselectedTabForeground";
	public static final String TABBED_PANE_STANDARD_MR_SELECTED_NO_FOCUS_TAB_FOREGROUND = "RA.SFCEditorTabbedPane.standardMR.selectedNoFocusTabForeground";

	public static final String TABBED_PANE_CUSTOM_BB_SELECTED_ACTIVE_TAB_FOREGROUND = "RA.SFCEditorTabbedPane.customBB.selectedActiveTabForeground";
	public static final String TABBED_PANE_CUSTOM_BB_UNSELECTED_TAB_FOREGROUND = "RA.SFCEditorTabbedPane.customBB.unselectedTabForeground";
	public static final String TABBED_PANE_CUSTOM_BB_SELECTED_NO_FOCUS_TAB_FOREGROUND = "RA.SFCEditorTabbedPane.customBB.selectedNoFocusTabForeground";

	public static final String GRAPH_SELECTED_ELEMENT_BORDER_COLOR = "RA.Graph.SelectedElement.border.color";
	public static final String GRAPH_SELECTED_FOCUSED_ELEMENT_BORDER_COLOR = "RA.Graph.SelectedFocusedElement.border.color";
	public static final String GRAPH_SELECTED_ELEMENT_BORDER_THICKNESS = "RA.Graph.SelectedElement.border.thickness";

	public static final String BULK_CHANGE_ACTIONLIST_EXECUTION_PROGRESS_BAR_MAIN_COLOR = "RA.BulkChange.ActionList.Execution.ProgressBar.Color";
	public static final String BULK_CHANGE_ACTIONLIST_EXECUTION_PROGRESS_BAR_GRADIENT_COLOR = "RA.BulkChange.ActionList.Execution.ProgressBar.Gradient.Color";

	public static final String CAPABILITY_DURATION_PROGRESS_BAR_MAIN_COLOR = "RA.Capability.Duration.ProgressBar.Color";
	public static final String CAPABILITY_DURATION_PROGRESS_BAR_GRADIENT_COLOR = "RA.Capability.Duration.ProgressBar.Gradient.Color";

	/**
	 * Read once from the UI defaults when the class is initialized, so a later change to that
	 * default is not reflected here.
	 */
	public static final Color HINT_TEXT_COLOR = UIDefaultsLookup.getColor( "Label.disabledForeground" );

	/** Static field for the singleton instance of this class. */
	private static RDThirdPartyAdapter singletonInstance = null;
	/**
	 * Consumed by applyStyleSheet, which passes it to the inherited one-argument overload.
	 */
	private final String mainFormName;

	private RDThirdPartyAdapter( final String nameOfMainForm )
	{
		// Assigned before initializeProperties so that overrides invoked from the base class see a
		// set form name.
		mainFormName = nameOfMainForm;
		initializeProperties();
	}

	/** Sets the colors and styles for SFC editors. */
	@Override
	protected void fillColorProperties()
	{
		// Base entries are put first, so any key set both there and here ends up with this
		// method's value.
		super.fillColorProperties();

		final ColorUIResource sfcEditorCellBackground = new ColorUIResource( 254, 253, 243 );
		final Color mrEditorCellBackground = Color.WHITE;
		UIManager.put( CUSTOM_BB_GRAPH_BACKGROUND, sfcEditorCellBackground );
		UIManager.put( RECIPE_GRAPH_BACKGROUND, mrEditorCellBackground );
		final ColorUIResource sfcEditorCellReadOnlyBackground = new ColorUIResource( 231, 231, 239 );
		UIManager.put( CUSTOM_BB_READ_ONLY_GRAPH_BACKGROUND, sfcEditorCellReadOnlyBackground );
		UIManager.put( RECIPE_READ_ONLY_GRAPH_BACKGROUND, sfcEditorCellReadOnlyBackground );

		UIManager.put( BULK_CHANGE_REQUEST_BACKGROUND, Color.WHITE );
		UIManager.put( BULK_CHANGE_REQUEST_BACKGROUND_DISABLED, sfcEditorCellReadOnlyBackground );

		// Custom building block tabs get the strong yellow only when selected and active.
		// Unselected tabs and tabs that are selected but not focused share the paler yellow, so
		// those two states look the same.
		final Color sceSelected = new Color( 247, 229, 113 );
		final Color sceDeselected = new Color( 253, 248, 219 );
		UIManager.put( TABBED_PANE_CUSTOM_BB_SELECTED_ACTIVE_TAB_BACKGROUND, sceSelected );
		UIManager.put( TABBED_PANE_CUSTOM_BB_UNSELECTED_TAB_BACKGROUND, sceDeselected );
		UIManager.put( TABBED_PANE_CUSTOM_BB_SELECTED_NO_FOCUS_TAB_BACKGROUND, sceDeselected );

		// The same scheme in blues for standard master recipe tabs: the strong blue only when
		// selected and active, the pale blue otherwise.
		final Color mrSelected = new Color( 117, 141, 192 );
		final Color mrDeselected = new Color( 204, 213, 231 );
		UIManager.put( TABBED_PANE_STANDARD_MR_SELECTED_ACTIVE_TAB_BACKGROUND, mrSelected );
		UIManager.put( TABBED_PANE_STANDARD_MR_UNSELECTED_TAB_BACKGROUND, mrDeselected );
		UIManager.put( TABBED_PANE_STANDARD_MR_SELECTED_NO_FOCUS_TAB_BACKGROUND, mrDeselected );

		// Putting null removes an entry from the UI defaults, so lookups of these six foreground
		// keys return null.
		UIManager.put( TABBED_PANE_CUSTOM_BB_SELECTED_ACTIVE_TAB_FOREGROUND, null );
		UIManager.put( TABBED_PANE_CUSTOM_BB_UNSELECTED_TAB_FOREGROUND, null );
		UIManager.put( TABBED_PANE_CUSTOM_BB_SELECTED_NO_FOCUS_TAB_FOREGROUND, null );

		UIManager.put( TABBED_PANE_STANDARD_MR_SELECTED_ACTIVE_TAB_FOREGROUND, null );
		UIManager.put( TABBED_PANE_STANDARD_MR_UNSELECTED_TAB_FOREGROUND, null );
		UIManager.put( TABBED_PANE_STANDARD_MR_SELECTED_NO_FOCUS_TAB_FOREGROUND, null );

		UIManager.put( GRAPH_SELECTED_ELEMENT_BORDER_COLOR, Color.RED );
		UIManager.put( GRAPH_SELECTED_FOCUSED_ELEMENT_BORDER_COLOR, Color.RED );
		// Stored as the Integer 4, so readers must fetch this key as an int, not as a Color.
		UIManager.put( GRAPH_SELECTED_ELEMENT_BORDER_THICKNESS, 4 );

		// Reuses the inherited orange tab colors, so the progress bar follows any change to those
		// base values.
		UIManager.put( BULK_CHANGE_ACTIONLIST_EXECUTION_PROGRESS_BAR_MAIN_COLOR, ACTIVE_SELECTED_TAB_COLOR_DARK_ORANGE );
		UIManager.put( BULK_CHANGE_ACTIONLIST_EXECUTION_PROGRESS_BAR_GRADIENT_COLOR, ACTIVE_SELECTED_TAB_COLOR_LIGHT_ORANGE );

		final ColorUIResource capabilityDurationProgressBarColor = new ColorUIResource( 201, 214, 240 );
		final ColorUIResource capabilityDurationProgressBarGradientColor = new ColorUIResource( 235, 239, 249 );
		UIManager.put( CAPABILITY_DURATION_PROGRESS_BAR_MAIN_COLOR, capabilityDurationProgressBarColor );
		UIManager.put( CAPABILITY_DURATION_PROGRESS_BAR_GRADIENT_COLOR, capabilityDurationProgressBarGradientColor );
	}

	/** Applies the subform configuration file to Dock Manager. */
	@Override
	protected void applyStyleSheet()
	{
		applyStyleSheet( mainFormName );
	}

	/** Creates the singleton instance if it does not exist yet. */
	public static void createInstance( final String nameOfMainForm )
	{
		// Only the first call builds an instance; later calls change nothing.
		if( singletonInstance == null )
		{
			singletonInstance = new RDThirdPartyAdapter( nameOfMainForm );
		}
	}
}
