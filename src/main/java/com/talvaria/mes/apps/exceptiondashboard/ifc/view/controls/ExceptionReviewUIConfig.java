package com.talvaria.mes.apps.exceptiondashboard.ifc.view.controls;

import com.talvaria.mes.clientfw.docking.ifc.editor.MESAbstractThirdPartyAdapter;
import com.talvaria.mes.commons.base.ifc.configuration.MESConfiguration;
import com.talvaria.mes.commons.base.ifc.services.PCContext;
import com.talvaria.mes.commons.base.ifc.services.ServiceFactory;
import com.talvaria.mes.commons.base.ifc.utility.StyleSheetUtility;
import com.talvaria.mes.services.s88.ifc.IS88ExceptionRecordingService;
import com.talvaria.mes.services.s88.ifc.IS88ExternalExceptionHandlingService;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Insets;
import java.util.List;

import javax.swing.ImageIcon;
import javax.swing.JComponent;
import javax.swing.SwingConstants;

/**
 * Holds the sizes, colors, fonts and configuration lookups shared by the exception dashboard
 * controls. Most button and text panel sizes are derived from the grid cell size, so changing
 * GRID_CELL_WIDTH or GRID_CELL_HEIGHT resizes them all.
 */
public class ExceptionReviewUIConfig {

	/* === Grid cells ======================================================================================= */
	public static final int GRID_CELL_WIDTH = 142;
	public static final int GRID_CELL_HEIGHT = 49;
	public static final int GRID_CELL_HEIGHT_3LINES = 63;
	/**
	 * The header row is shorter than a grid cell: 142 x 34.
	 */
	public static final Dimension GRID_HEADER_BUTTON_SIZE = new Dimension(GRID_CELL_WIDTH, 34);
	/**
	 * This must stay declared above the shape size constants that read it during class
	 * initialization. If it were moved below them, it would still be null when they are computed,
	 * and loading the class would fail.
	 */
	public static final Dimension GRID_BUTTON_SIZE = new Dimension(GRID_CELL_WIDTH, GRID_CELL_HEIGHT);
	public static final Dimension GRID_BUTTON_SIZE_3LINES = new Dimension(GRID_CELL_WIDTH, GRID_CELL_HEIGHT_3LINES);
	/**
	 * A title spans two grid cells: 284 x 36.
	 */
	public static final Dimension GRID_TITLE_SIZE = new Dimension(GRID_CELL_WIDTH * 2, 36);

	/* === Shadow and Highlight constants =================================================================== */
	static final float SHADOW_OPACTIY = 0.5f;
	static final Color SHADOW_COLOR = Color.DARK_GRAY;
	/**
	 * Shadow, hover and border distance are all taken off the outer size in getShapeSize, 4 + 2 +
	 * 3 = 9 pixels in each direction.
	 */
	static final int SHADOW_WIDTH = 4;
	static final int HOVER_WIDTH = 2;
	private static final int DISTANCE_FROM_BORDER = 3;
	
	static final int HIGHLIGHT_WIDTH = 6;
	
	/* === Buttons and text panels ========================================================================== */
	
	private static final int BUTTON_SHAPE_DEFAULT_WIDTH = getShapeSize(GRID_BUTTON_SIZE).width;
	/**
	 * Example for the 142 x 49 grid button: the shape is 133 x 40; with three lines, 142 x 63
	 * gives a height of 54.
	 */
	private static final int BUTTON_SHAPE_DEFAULT_HEIGHT = getShapeSize(GRID_BUTTON_SIZE).height;
	private static final int BUTTON_SHAPE_DEFAULT_HEIGHT_3LINES = getShapeSize(GRID_BUTTON_SIZE_3LINES).height;
	
	/**
	 * This is taken off the width of arrow-button text panels so the text does not run under the
	 * arrow.
	 */
	public static final int UP_ARROW_WIDTH = 19;
	public static final int TEXTPANEL_LABEL_INSET = 22;
	
	private static final int TEXTPANEL_PADDING = 10;
	/**
	 * 133 - 10 = 123 pixels.
	 */
	public static final int BUTTON_TEXTPANEL_WIDTH = BUTTON_SHAPE_DEFAULT_WIDTH - TEXTPANEL_PADDING;
	/**
	 * 123 - 22 = 101 pixels, leaving room to the left of the label.
	 */
	public static final int BUTTON_TEXTLABEL_WIDTH = BUTTON_TEXTPANEL_WIDTH - TEXTPANEL_LABEL_INSET;
	public static final int BUTTON_TEXTLABEL_HEIGHT = 16;
	
	/**
	 * 123 x (40 - 10) = 123 x 30; the three-line variant below is 123 x 44.
	 */
	public static final Dimension BUTTON_TEXTPANEL_SIZE = new Dimension(BUTTON_TEXTPANEL_WIDTH, BUTTON_SHAPE_DEFAULT_HEIGHT - TEXTPANEL_PADDING);
	public static final Dimension BUTTON_TEXTPANEL_SIZE_3LINES = new Dimension(BUTTON_TEXTPANEL_WIDTH, BUTTON_SHAPE_DEFAULT_HEIGHT_3LINES - TEXTPANEL_PADDING);
	/**
	 * (133 - 19 - 10) x 30 = 104 x 30; the three-line variant below is 104 x 44.
	 */
	public static final Dimension ARROW_BUTTON_TEXTPANEL_SIZE = new Dimension(BUTTON_SHAPE_DEFAULT_WIDTH - UP_ARROW_WIDTH - TEXTPANEL_PADDING, BUTTON_SHAPE_DEFAULT_HEIGHT - TEXTPANEL_PADDING);
	public static final Dimension ARROW_BUTTON_TEXTPANEL_SIZE_3LINES = new Dimension(BUTTON_SHAPE_DEFAULT_WIDTH - UP_ARROW_WIDTH - TEXTPANEL_PADDING, BUTTON_SHAPE_DEFAULT_HEIGHT_3LINES - TEXTPANEL_PADDING);
	
	/* === Layout constants ================================================================================= */
	
	public static final int DEFAULT_GAP = 6;
	public static final Dimension X_GAP = new Dimension(1,0);
	public static final Dimension Y_GAP = new Dimension(0,1);
	public static final Dimension Y_GAP_SMALL = new Dimension(0,8);
	public static final Dimension Y_GAP_LARGE = new Dimension(0,16);
	public static final int DEFAULT_ARC_WIDTH = 13;
	public static final int ICON_LEFT_X_OFFSET = 8;
	public static final int ICON_ARROW_BUTTON_RIGHT_X_OFFSET = 105;
	public static final int ICON_RECTANGULAR_BUTTON_RIGHT_X_OFFSET = 111;
	public static final int ICON_Y_UPPER_OFFSET = 4;
	public static final int ICON_Y_LOWER_OFFSET = 19;
	public static final int ICON_Y_LOWER_OFFSET_3LINES = 32;
	
	/* === Icons ================================================================================= */
	public static final String ICON_NAME_ATTENTION = "prc_attention_xs";
	public static final String ICON_NAME_BOOKMARK_BLUE = "prc_bookmarkBlue_xs";
	public static final String ICON_NAME_BOOKMARK_GREEN = "prc_bookmarkGreen_xs";
	public static final String ICON_NAME_BOOKMARK_RED = "prc_bookmarkRed_xs";
	public static final String ICON_NAME_FINISHED = "prc_finished_xs";
	public static final String ICON_NAME_PROGRESS = "prc_progress_xs";
	public static final String ICON_NAME_PRODUCTIONREVIEWED_WHITE = "prc_productionReviewedWhite_xs";
	public static final String ICON_NAME_PRODUCTIONREVIEWED_BLACK = "prc_productionReviewedBlack_xs";
	public static final String ICON_NAME_REVIEWED = "prc_reviewed_xs";
	public static final String ICON_NAME_PAPERCLIP_BLACK = "prc_paperclipBlack_xs";
	public static final String ICON_NAME_PAPERCLIP_WHITE = "prc_paperclipWhite_xs";
	/** Icon name for expanded sections in the operation panels of the exception dashboard. */
	private static final String SECTION_EXPANDED_ICON_NAME = "prc_Section_Expanded";
	/** Icon name for collapsed sections in the operation panels of the exception dashboard. */
	private static final String SECTION_COLLAPSED_ICON_NAME = "prc_Section_Collapsed";
	/** Icon for expanded sections in the operation panels of the exception dashboard. */
	public static final ImageIcon SECTION_EXPANDED_ICON = PCContext.getFunctions().getImage(SECTION_EXPANDED_ICON_NAME);
	/** Icon for collapsed sections in the operation panels of the exception dashboard. */
	public static final ImageIcon SECTION_COLLAPSED_ICON = PCContext.getFunctions().getImage(SECTION_COLLAPSED_ICON_NAME);
	/** Offset between an icon and a section title in the operation panels of the exception dashboard. */
	public static final int SECTION_ICON_TEXT_GAP = DEFAULT_GAP;

	/* === Configuration parameters ========================================================================= */

	
	/** 
	 * Base path for configuration properties.
	 */
	private static final String BASE_CONFIG_PATH = "LibraryHolder/apps-exceptiondashboard-impl.jar/"; //$NON-NLS-1$

	/**
	 * If true the CAPA ID will not be shown within the UI.
	 * <p> The default value of this {@link MESConfiguration} property is <b>false</b>.
	 */
	public static final String HIDE_CAPA_ID_CONFIG_PATH = BASE_CONFIG_PATH + "HideCapaID"; //$NON-NLS-1$

	/**
	 * The description and default are passed along with the path on every lookup in isHideCapaID.
	 */
	public static final String HIDE_CAPA_ID_CONFIG_DESCRIPTION = "If true the CAPA ID will not be shown within the UI."; //$NON-NLS-1$

	public static final boolean HIDE_CAPA_ID_CONFIG_DEFAULT = false;	
	
	/**
	 * Private; callers read the value only through getReviewerMultipleExceptionsTexts.
	 */
	private static final String REVIEWER_MULTIPLE_EXCEPTIONS_TEXTS_CONFIG_PATH = BASE_CONFIG_PATH + "ReviewerMultipleExceptionsTexts"; //$NON-NLS-1$

	/**
	 * Both services are fetched once, when this class is first initialized. The static accessors
	 * below reuse them.
	 */
	private static final IS88ExternalExceptionHandlingService EXTERNAL_EXCEPTION_HANDLING_SERVICE = ServiceFactory
			.getService(IS88ExternalExceptionHandlingService.class);

	private static final IS88ExceptionRecordingService EXCEPTION_RECORDING_SERVICE = ServiceFactory
			.getService(IS88ExceptionRecordingService.class);

	/* === Constants ======================================================================================== */
	public static final Color COLOR_HEADER_FG = Color.WHITE; 
	public static final Color COLOR_HEADER_HIGHLIGHT_FG = Color.BLACK;
	public static final Color COLOR_GRID_FG = Color.BLACK;

	public static final Color COLOR_UNCLOSED_EXCEPTION_FG = Color.WHITE;
	
	public static final Color COLOR_BUTTON_PRESSED_FROM = new Color(166, 164, 166); //a6a4a6

	public static final Color COLOR_BUTTON_PRESSED_TO = Color.WHITE; //ffffff

	public static final Color COLOR_HEADER_FILL_FROM = new Color(107, 138, 200); //6b8ac8
	public static final Color COLOR_HEADER_FILL_TO = new Color(54, 74, 118); //364a76

	/**
	 * The highlighted batch order gradient reuses the pressed-button colors, so changing the
	 * pressed colors also changes the highlight.
	 */
	public static final Color COLOR_BATCH_ORDER_HIGHLIGHT_FILL_FROM = COLOR_BUTTON_PRESSED_FROM; 
	public static final Color COLOR_BATCH_ORDER_HIGHLIGHT_FILL_TO = COLOR_BUTTON_PRESSED_TO;
	public static final Color COLOR_BATCH_ORDER_FILL_FROM = new Color(249, 249, 254); //f9f9fe
	public static final Color COLOR_BATCH_ORDER_FILL_TO = new Color(229, 229, 234); //e5e5ea
	public static final Color COLOR_WORKFLOW_ORDER_FILL_FROM = new Color(229, 229, 234); //e5e5ea
	public static final Color COLOR_WORKFLOW_ORDER_FILL_TO = new Color(199, 199, 204); //c7c7cc
	public static final Color COLOR_BATCH_ORDER_BORDER = new Color(140, 140, 140);
	public static final Color COLOR_OUTLINE_BRIGHT = new Color(140, 140, 140);
	public static final Color COLOR_OUTLINE_DARK = Color.BLACK;
	
	public static final Color COLOR_IDLE_FROM = new Color(249, 249, 254); //f9f9fe
	public static final Color COLOR_IDLE_TO = new Color(229, 229, 234); //e5e5ea
	public static final Color COLOR_RUNNING_FROM = new Color(146, 211, 241); //92d3f1
	public static final Color COLOR_RUNNING_TO = new Color(37, 156, 211); //259cd3
	public static final Color COLOR_COMPLETED_FROM = new Color(212, 242, 227); //d4f2e3
	public static final Color COLOR_COMPLETED_TO = new Color(103, 207, 152); //67cf98
	public static final Color COLOR_EXCEPTION_FROM = new Color(255, 129, 129); //ff8181
	public static final Color COLOR_EXCEPTION_TO = new Color(146, 0, 43); //92002b

	public static final Color COLOR_EXCEPTION_BG = new Color(217, 217, 217); //d9d9d9
	public static final Color COLOR_COMMENT_BG = new Color(154, 152, 180); //9a98b4


	/**
	 * The enabled add button shares the header gradient; changing the header fill changes this
	 * button too.
	 */
	public static final Color COLOR_ADD_BUTTON_ENABLED_FROM = COLOR_HEADER_FILL_FROM;
	public static final Color COLOR_ADD_BUTTON_ENABLED_TO = COLOR_HEADER_FILL_TO;
	public static final Color COLOR_ADD_BUTTON_DISABLED_FROM = new Color(236, 236, 245); //ececf5
	public static final Color COLOR_ADD_BUTTON_DISABLED_TO = new Color(154, 152, 180); //9a98b4
	public static final Color COLOR_ADD_BUTTON_PRESSED_FROM = new Color(166, 164, 166); //a6a4a6
	public static final Color COLOR_ADD_BUTTON_PRESSED_TO = new Color(255, 255, 255); //ffffff

	public static final Color COLOR_ADD_BUTTON_ENABLED_BORDER = new Color(0, 0, 0); //000000	
	public static final Color COLOR_ADD_BUTTON_DISABLED_BORDER = new Color(99, 99, 99); //636363
	public static final Color COLOR_ADD_BUTTON_PRESSED_BORDER = new Color(33, 65, 96); //214160
	
	public static final Color COLOR_ADD_BUTTON_ENABLED_TEXT = new Color(255,255,255); //ffffff
	public static final Color COLOR_ADD_BUTTON_DISABLED_TEXT = new Color(99,99,99); //636363	
	public static final Color COLOR_ADD_BUTTON_PRESSED_TEXT = new Color(0, 0, 0); //000000
		
	public static final Color COLOR_MANDATORY_INPUT_FIELDS_DEFAULT = new Color(255, 226, 140); //ffe28c	
	public static final Color COLOR_OPTIONAL_INPUT_FIELDS_DEFAULT = new Color(255, 255, 255); //ffffff
		
	/*
	 * === Fonts ============================================================================================ 
	 */
	private static final String TAHOMA_FONT_NAME = "Tahoma"; //$NON-NLS-1$
	
	/**
	 * The first argument is the style sheet control name. Tahoma and the given style and size
	 * apply only as the fallback font.
	 */
	public static final Font FONT_TITLE = getConfiguredFont("TitleButton", TAHOMA_FONT_NAME, Font.PLAIN, 20);
	public static final Font FONT_HEADER = getConfiguredFont("HeaderButton", TAHOMA_FONT_NAME, Font.PLAIN, 14);

	public static final Font FONT_BATCH_ORDER = getConfiguredFont("BatchNameButton", TAHOMA_FONT_NAME, Font.BOLD, 14);
	
	public static final Font FONT_GRID = getConfiguredFont("StatisticsGrid", TAHOMA_FONT_NAME, Font.BOLD, 12);
	public static final Font FONT_GRID_OPEN = getConfiguredFont("StatisticsGridOpen", TAHOMA_FONT_NAME, Font.PLAIN, 20);
	
	public static final Font FONT_EXCEPTION_COMMENT = getConfiguredFont("ExceptionCommentTable", TAHOMA_FONT_NAME, Font.PLAIN, 14);
	public static final Font FONT_ACTION_BUTTONS = getConfiguredFont("ActionButton", TAHOMA_FONT_NAME, Font.PLAIN, 12);
	public static final Font FONT_FILTER_CONTROLS = getConfiguredFont("FilterControl", TAHOMA_FONT_NAME, Font.PLAIN, 11);

	public static final Insets INSETS_HEADER = new Insets(3, 3, 3, 3);
	static final Insets DEFAULT_INSETS_BUTTON = new Insets(3, 3, 3, 3);
	
	public static final int VERTICAL_ALIGNMENT_EXCEPTION_TABLE = SwingConstants.TOP;
	
	
	/**
	 * Uses the component's current size, so a component not yet laid out (0 x 0) gets -9 x -9.
	 */
	public static Dimension getShapeSize(JComponent component){
		return getShapeSize(component.getSize());
	}

	private static Dimension getShapeSize(final Dimension size){
		return getShapeSize(size.width, size.height);
	}
	
	/**
	 * Removes shadow, hover and border distance (9 pixels) from each side length. There is no
	 * clamping, so inputs below 9 give negative values. Example: 142 x 49 gives 133 x 40.
	 */
	private static Dimension getShapeSize(int w, int h){
		int width = w - SHADOW_WIDTH - HOVER_WIDTH - DISTANCE_FROM_BORDER;
		int height = h - SHADOW_WIDTH - HOVER_WIDTH - DISTANCE_FROM_BORDER;
		return new Dimension(width, height);
	}
	
	/**
	 * Gives 3 for a hovered control and 5 otherwise, so the hovered shape is drawn 2 pixels
	 * further out.
	 */
	public static int getPositionOffset(final DefaultDashboardControlButton dashboardControl){
		int i = DISTANCE_FROM_BORDER;
		if (!dashboardControl.isHovered()) {
			i += HOVER_WIDTH;
		}
		return i;
	}
	
	/**
	 * The lookup goes through ColorHolder. The style sheet color is therefore read when this is
	 * first called, not when ExceptionReviewUIConfig is loaded.
	 */
	public static final Color getBackground() {
		return ColorHolder.COLOR_PANEL_BG;
	}

	/**
	 * Returns the background color for result areas (e.g. report section)
	 * 
	 * @return background color for result areas
	 */
	public static final Color getResultAreaBackground() {
		// Use style for generic control light (highlight is like control and therefore is unsuited (no contrast between
		// them and the two elements would be indistinguishable)
		return MESAbstractThirdPartyAdapter.COLOR_CONTROL_LIGHT;
	}
	

	/**
	 * Loads the specified font from the global style sheet, falling back to a font built from the given name, style
	 * and size.
	 */
	public static Font getConfiguredFont(String controlName, String fontName, int fontStyle, int fontSize) {
		// A new fallback Font is built on every call, even when the style sheet supplies one.
		return StyleSheetUtility.getConfiguredFont(controlName, null, new Font(fontName, fontStyle, fontSize));
	}
		
	/* === Helper classes ================================================================================= */
	
	private static class ColorHolder {
		/**
		 * Read once, when ColorHolder is first initialized; later style sheet changes are not
		 * picked up. EEEEF4 is the fallback.
		 */
		static final Color COLOR_PANEL_BG = StyleSheetUtility.getConfiguredColor("", "background-color",
			new Color(238, 238, 244)); //EEEEF4
	}
	
	/**
	 * Flag directly checks the service methods of the {@link IS88ExternalExceptionHandlingService}.
	 * <p>
	 * If the connector is not activated this flag will be false anyhow and so conditions will not be fulfilled
	 * automatically.
	 */
	public static boolean isExternalExceptionHandlingActivated() {
		return EXTERNAL_EXCEPTION_HANDLING_SERVICE.getActivateExternalExceptionHandling();
	}
	
	/**
	 * If true the CAPA ID will not be shown within the UI.
	 * <p>
	 * The default value of this MESConfiguration property is <b>false</b>.
	 * <p>
	 * Config Path: {@value #HIDE_CAPA_ID_CONFIG_PATH}
	 */
	public static boolean isHideCapaID() {
		// Read from the configuration on every call, not cached; false when the path is not set.
		return MESConfiguration.getMESConfiguration().getBoolean(HIDE_CAPA_ID_CONFIG_PATH,
				HIDE_CAPA_ID_CONFIG_DEFAULT, HIDE_CAPA_ID_CONFIG_DESCRIPTION);
	}
	
	/**
	 * List of pre-defined texts which get added as a review comment to the exception comment in case of having multiple
	 * exceptions selected for adding a comment.
	 * <p>
	 * Config Path: {@value #REVIEWER_MULTIPLE_EXCEPTIONS_TEXTS_CONFIG_PATH}
	 */
	public static List<String> getReviewerMultipleExceptionsTexts() {
		// Unlike the boolean setting above, the default passed here is null.
		return MESConfiguration.getMESConfiguration().getList(REVIEWER_MULTIPLE_EXCEPTIONS_TEXTS_CONFIG_PATH, null,
				"List of pre-defined texts to be added as a review comment to the exception comment in case multiple exceptions are selected for adding a comment.");
	}
	
	/**
	 * This method returns if the field for the exception classification is available, as reported by the
	 * {@link IS88ExceptionRecordingService}.
	 * 
	 * @return true if the exception classification is activated
	 */
	public static boolean isExceptionClassificationActivated() {
		return EXCEPTION_RECORDING_SERVICE.isExceptionClassificationActivated();
	}
	
	/**
	 * This method returns the list of communication states which allow the user to manually send an exception
	 * 
	 * @return the communication states for which manual sending is allowed
	 */
	public static List<String> getCommunicationStatesWhenSendManualButtonIsSensitive() {
		return EXTERNAL_EXCEPTION_HANDLING_SERVICE.getCommunicationStatesForWhichManualExceptionSendingIsAllowed();
	}
	
	
	/**
	 * Only static members; not meant to be instantiated.
	 */
	private ExceptionReviewUIConfig() {}
}
