package com.talvaria.mes.shared0400.product.ui.basics;

import com.talvaria.mes.apps.ebr.ifc.phase.ui.UIConstants;
import com.talvaria.mes.commons.base.ifc.choicelist.IMESChoiceElement;
import com.talvaria.mes.commons.base.ifc.choicelist.MESChoiceListHelper;
import com.talvaria.mes.shared0400.product.ui.basics.impl.ProductPhaseColumnLayoutPanel;

import java.awt.Dimension;

/**
 * Class contains helpers for phases.
 *
 */
public class PhaseUIConstants {

	/**
     * Size geometry helpers definitions.
     */
    public static final Dimension EDIT_SMALL_SIZE = new Dimension(145, 30);
    
    /**
     * Bottom panel definitions.
     */
    public static final int DEFAULT_PANEL_HEIGHT = 74;
    /**
     * Uses the same height as the default bottom panel.
     */
    public static final Dimension CONFIRM_BUTTON_PANEL_SIZE = new Dimension(190,
            PhaseUIConstants.DEFAULT_PANEL_HEIGHT);
    public static final int BUTTON_GAP = 9;
    /**
     * Leaves room for one default button plus one gap inside the 190-wide panel. With a button
     * width of W, this is 181 - W.
     */
    public static final int BUTTON_LEFT_GAP = PhaseUIConstants.CONFIRM_BUTTON_PANEL_SIZE.width - 
                    PhaseUIConstants.BUTTON_GAP - UIConstants.DEFAULT_BUTTON_SIZE.width;
    public static final int DEFAULT_GAP = 9;
    public static final int INNER_HGAP_SMALL = 6;
    public static final int LABEL_TOP_GAP = 3;
    public static final int EDIT_FIELDS_GAP = 14;
    /**
     * Centers an edit field vertically against a button. Integer division drops an odd pixel of
     * difference.
     */
    public static final int EDIT_BOTTOM_GAP = 
            (UIConstants.DEFAULT_BUTTON_SIZE.height - UIConstants.EDIT_PREFERRED_SIZE.height) / 2;
    
    //choice list names
    public static final String LAYOUT_TYPES_CHOICE_LIST_NAME ="ProductPhaseLayout";
    
    //layout names
    private static final String LAYOUT_NAME_SINGLE_COLUMN = "1 Column";
    /**
     * These strings must match element names in the ProductPhaseLayout choice list, because the
     * enum constructor looks them up by name.
     */
    private static final String LAYOUT_NAME_TWO_1ST_WIDER_COLUMN = "2 Columns (1st wide)";
    private static final String LAYOUT_NAME_TWO_2ND_WIDER_COLUMN = "2 Columns (2nd wide)";
    private static final String LAYOUT_NAME_THREE_COLUMN = "3 Columns";
    
    /**
	 * Types for the layout that can be selected for the ProductPhaseColumnLayoutPanel.
	 *
	 */
	public enum ProductPhaseLayoutType {		
        LAYOUT_SINGLE_COLUMN(LAYOUT_NAME_SINGLE_COLUMN,
                ProductPhaseColumnLayoutPanel.Layout.LAYOUT_SINGLE_COLUMN),
        LAYOUT_TWO_1ST_WIDER_COLUMN(LAYOUT_NAME_TWO_1ST_WIDER_COLUMN,
                ProductPhaseColumnLayoutPanel.Layout.LAYOUT_TWO_1ST_WIDER_COLUMN),
        LAYOUT_TWO_2ND_WIDER_COLUMN(LAYOUT_NAME_TWO_2ND_WIDER_COLUMN,
                ProductPhaseColumnLayoutPanel.Layout.LAYOUT_TWO_2ND_WIDER_COLUMN),
        LAYOUT_THREE_COLUMN(LAYOUT_NAME_THREE_COLUMN,
                ProductPhaseColumnLayoutPanel.Layout.LAYOUT_THREE_COLUMN);

		private IMESChoiceElement layoutType;
        private ProductPhaseColumnLayoutPanel.Layout layout;
        
        /**
         * C'tor for an enum.
         * @param argLayoutType name of layout type in the choice list
         * @param lyt layout value
         */
        private ProductPhaseLayoutType(String argLayoutType, ProductPhaseColumnLayoutPanel.Layout lyt) {
            // The lookup runs once, when the enum class is initialized, so the choice list must be
            // reachable at that time.
            layoutType = MESChoiceListHelper.getChoiceElement(LAYOUT_TYPES_CHOICE_LIST_NAME, argLayoutType);
            layout = lyt;
        }

		/**
         * @return layout type
         */
        public IMESChoiceElement getLayoutType() {
            return layoutType;
        }
        
        /**
         * @return column layout
         */
        public ProductPhaseColumnLayoutPanel.Layout getLayout() {
            return layout;
        }

        /**
         * Gets a layout type from a choice element.
         * Other implementations of valueOf() will not work, because the layoutType is a DataDict choice element.
         * 
         * @param choiceElement IMESChoiceElement
         * @return layout type
         */
        public static ProductPhaseLayoutType valueOf(IMESChoiceElement choiceElement) {
            for (ProductPhaseLayoutType type : ProductPhaseLayoutType.values()) {
                // Calls equals on the argument, so a null element throws instead of returning
                // null.
                if (choiceElement.equals(type.getLayoutType())) {
                    return type;
                }
            }
            // An element that belongs to no constant yields null, so callers must check for it.
            return null;
        }
        
        public static ProductPhaseLayoutType valueOf(Long choiceValue) {
            // This literal names the same list as LAYOUT_TYPES_CHOICE_LIST_NAME. The two must stay
            // equal.
            return valueOf(MESChoiceListHelper.getChoiceElement("ProductPhaseLayout", choiceValue));
        }        
    }
}
