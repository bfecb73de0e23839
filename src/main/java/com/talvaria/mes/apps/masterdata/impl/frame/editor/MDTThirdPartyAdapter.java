/*
 * Puts the master data client's look-and-feel values into the global Swing UIManager defaults,
 * under the property names declared here, and names the style sheet to apply. createInstance
 * builds the single instance, and its private constructor runs initializeProperties from the base
 * adapter. fillColorProperties first lets the base class put its values, then adds the colors for
 * the search area, the equipment tiles and the work center tiles, then the highlight styles for
 * active and open cards. Other UI code reads these values back through the same key constants.
 */
package com.talvaria.mes.apps.masterdata.impl.frame.editor;

import com.talvaria.mes.clientfw.docking.ifc.editor.MESAbstractThirdPartyAdapter;

import java.awt.Color;

import javax.swing.UIManager;

/**
 * This class encapsulates all third party (look&feel) specific implementations for the MasterData
 * client application.
 */
public class MDTThirdPartyAdapter extends MESAbstractThirdPartyAdapter
{
    /**
     * Stays null until createInstance is first called; no getter reads it here, so the instance
     * matters through the defaults its constructor puts into UIManager.
     */
    private static MDTThirdPartyAdapter singletonInstance = null;
    // Color property name constants
    /**
     * Property name for the color of the results area panel.
     */
    public static final String SEARCH_RESULTS_BACKGROUND = "RA.SearchResultsArea.background";
    /**
     * Each key is a plain string, so a component must read the value with the same constant, for
     * example UIManager.getColor(SEARCH_RESULTS_BACKGROUND_DISABLED).
     */
    public static final String SEARCH_RESULTS_BACKGROUND_DISABLED = "RA.SearchResultsArea.background.disabled";

    /**
     * Property name for the color of the filter result bar.
     */
    public static final String SEARCH_FILTER_RESULT_BAR_BACKGROUND = "RA.SearchFilterResultBar.background";
    public static final String SEARCH_FILTER_RESULT_BAR_BACKGROUND_DISABLED = "RA.SearchFilterResultBar.background.disabled";

    /**
     * Property name for the text of the filter result bar.
     */
    public static final String SEARCH_FILTER_RESULT_BAR_TEXT = "RA.SearchFilterResultBar.foreground";

    /**
     * Property name for the border line of the filter result bar.
     */
    public static final String SEARCH_FILTER_RESULT_BAR_BORDERLINE = "RA.SearchFilterResultBar.border";
    /**
     * Tile keys use an "RA-" prefix while the search and view keys use "RA.", so these are
     * distinct keys and readers should use the constants rather than retype the strings.
     */
    public static final String TILE_BORDER_COLOR = "RA-TileableComponent.border.color";
    public static final String TILE_SHADOW_COLOR = "RA-TileableComponent.shadow.color";
    public static final String TILE_EQUIPMENT_CLASS_DEFAULT_COLOR = "RA-TileableComponent.EquipmentClass.background.color";
    public static final String TILE_EQUIPMENT_ENTITY_DEFAULT_COLOR = "RA-TileableComponent.EquipmentEntity.background.color";
    public static final String TILE_PROPERTY_TYPE_COLOR = "RA-TileableComponent.PropertyType.background.color";
    public static final String TILE_EQUIPMENT_STATUS_GRAPH_DEFAULT_COLOR = "RA-TileableComponent.EquipmentStatusGraph.background.color";
    public static final String TILE_DEFAULT_FONT_COLOR = "RA-TileableComponent.text.color";
    public static final String TILE_VIEW_ACTIVE_CARD_GLOW_COLOR = "RA.TileableView.ActiveCard.glow.color";
    public static final String TILE_VIEW_OPEN_CARD_GLOW_COLOR = "RA.TileableView.OpenCard.glow.color";
    /**
     * Thickness keys hold Integer values and soft keys hold Boolean values through autoboxing, so
     * readers need UIManager.getInt or getBoolean rather than getColor.
     */
    public static final String TILE_VIEW_ACTIVE_CARD_GLOW_THICKNESS = "RA.TileableView.ActiveCard.glow.thickness";
    public static final String TILE_VIEW_OPEN_CARD_GLOW_THICKNESS = "RA.TileableView.OpenCard.glow.thickness";
    public static final String TILE_VIEW_ACTIVE_CARD_GLOW_SOFT = "RA.TileableView.ActiveCard.glow.soft";
    public static final String TILE_VIEW_OPEN_CARD_GLOW_SOFT = "RA.TileableView.OpenCard.glow.soft";
    public static final String TILE_VIEW_ACTIVE_CARD_BORDER_COLOR = "RA.TileableView.ActiveCard.border.color";
    public static final String TILE_VIEW_OPEN_CARD_BORDER_COLOR = "RA.TileableView.OpenCard.border.color";
    public static final String TILE_VIEW_ACTIVE_CARD_BORDER_THICKNESS = "RA.TileableView.ActiveCard.border.thickness";
    public static final String TILE_VIEW_OPEN_CARD_BORDER_THICKNESS = "RA.TileableView.OpenCard.border.thickness";
    public static final String TILE_WORK_CENTER_DEFAULT_COLOR = "RA-TileableComponent.WorkCenter.background.color";
    public static final String TILE_STATION_DEFAULT_COLOR = "RA-TileableComponent.Station.background.color";
    
    
    /**
     * This constant is not put into UIManager; callers use it directly.
     */
    public static final Color MEDIUM_RED_COLOR = new Color(180, 0, 0);

    /**
     * Private, so an instance can only come from createInstance.
     */
    private MDTThirdPartyAdapter()
    {
        initializeProperties();
    }

    /**
     **********************************************************************************************
     * Fills the color preferences according to MasterData UI standard.
     **********************************************************************************************
     */
    protected void fillColorProperties()
    {
        // Base values go in first, so any entry put below with the same key replaces the base
        // value.
        super.fillColorProperties();

        fillColorPropertiesForSearchArea();
        fillColorPropertiesForEquipmentPerspective();
        fillColorPropertiesForWorkCenterPerspective();

        // Define some active tile colors for tiling components
        UIManager.put(TILE_VIEW_ACTIVE_CARD_GLOW_COLOR, Color.RED);
        UIManager.put(TILE_VIEW_OPEN_CARD_GLOW_COLOR, BUTTON_COLOR_DARK_BLUE);
        // Active and open cards share a glow thickness of 8 but differ in softness, active being
        // sharp and open soft, and in border thickness, 5 against 4.
        UIManager.put(TILE_VIEW_ACTIVE_CARD_GLOW_THICKNESS, 8);
        UIManager.put(TILE_VIEW_OPEN_CARD_GLOW_THICKNESS, 8);
        UIManager.put(TILE_VIEW_ACTIVE_CARD_GLOW_SOFT, false);
        UIManager.put(TILE_VIEW_OPEN_CARD_GLOW_SOFT, true);

        UIManager.put(TILE_VIEW_ACTIVE_CARD_BORDER_COLOR, Color.RED);
        UIManager.put(TILE_VIEW_OPEN_CARD_BORDER_COLOR, BUTTON_COLOR_DARK_BLUE);
        UIManager.put(TILE_VIEW_ACTIVE_CARD_BORDER_THICKNESS, 5);
        UIManager.put(TILE_VIEW_OPEN_CARD_BORDER_THICKNESS, 4);
        
        // Text fields use the inactive background of formatted text fields
        final Color inactiveBGColor = UIManager.getColor("FormattedTextField.inactiveBackground");
        // Copies the formatted text field's inactive background after the base values are in
        // place; if that key is unset, getColor returns null and UIDefaults treats putting null as
        // removing the text field entry.
        UIManager.put("TextField.inactiveBackground", inactiveBGColor);
        
    }

    private void fillColorPropertiesForSearchArea()
    {
        //Results area of search panel
        UIManager.put(SEARCH_RESULTS_BACKGROUND, COLOR_CONTROL_LIGHT);
        // The disabled results background differs from the enabled one, while the filter result
        // bar uses the same light color in both states.
        UIManager.put(SEARCH_RESULTS_BACKGROUND_DISABLED, COLOR_CONTROL_BACKGROUND);
        //Filter result bar
        UIManager.put(SEARCH_FILTER_RESULT_BAR_BACKGROUND, COLOR_CONTROL_LIGHT);
        UIManager.put(SEARCH_FILTER_RESULT_BAR_BACKGROUND_DISABLED, COLOR_CONTROL_LIGHT);
        UIManager.put(SEARCH_FILTER_RESULT_BAR_TEXT, Color.BLACK);
        UIManager.put(SEARCH_FILTER_RESULT_BAR_BORDERLINE, COLOR_CONTROL_DARK);
        //Color definitions for general tileable components
        UIManager.put(TILE_BORDER_COLOR, Color.GRAY);
        UIManager.put(TILE_SHADOW_COLOR, Color.DARK_GRAY);
        UIManager.put(TILE_DEFAULT_FONT_COLOR, Color.BLACK);
	}
    
    private void fillColorPropertiesForEquipmentPerspective()
    {
        // The equipment class color has the same RGB values as the station color below, and the
        // status graph color matches the work center color, so both perspectives share these two
        // tile colors.
        final Color equipmentClassColor = new Color(255,223,98);
        final Color equipmentEntityColor = Color.WHITE;
        final Color propertyTypeColor = new Color(200,200,200);
        final Color equipmentStatusGraphColor = new Color(167,191,216);
        UIManager.put(TILE_EQUIPMENT_CLASS_DEFAULT_COLOR, equipmentClassColor);
        UIManager.put(TILE_EQUIPMENT_ENTITY_DEFAULT_COLOR, equipmentEntityColor);
        UIManager.put(TILE_PROPERTY_TYPE_COLOR, propertyTypeColor);
        UIManager.put(TILE_EQUIPMENT_STATUS_GRAPH_DEFAULT_COLOR, equipmentStatusGraphColor);
	}

    private void fillColorPropertiesForWorkCenterPerspective()
    {
        final Color workCenterColor = new Color(167,191,216);
        final Color stationColor = new Color(255,223,98);
       
        UIManager.put(TILE_WORK_CENTER_DEFAULT_COLOR, workCenterColor);
        UIManager.put(TILE_STATION_DEFAULT_COLOR, stationColor);   
    }
    
    /**
     * {@inheritDoc}
     */
	@Override
	protected void applyStyleSheet()
    {
        // Passes a fixed style sheet name to the base class overload.
        applyStyleSheet("ApplicationStart_DataManager");
    }

	/**
	 * Creates the singleton instance of the Third Party adapter if it does not exist yet.
	 */
	public static void createInstance()
	{
	    // Only the first call builds the adapter and fills the properties; later calls do nothing.
	    if (singletonInstance == null) 
	    {
	        singletonInstance = new MDTThirdPartyAdapter();
	    }
	}
 }
