package com.talvaria.mes.shared0200.product.ui.basics;

import com.talvaria.mes.apps.ebr.ifc.phase.ui.UIConstants;
import com.talvaria.mes.commons.base.ifc.choicelist.IMESChoiceElement;
import com.talvaria.mes.commons.base.ifc.choicelist.MESChoiceListHelper;
import com.talvaria.mes.shared0200.product.ui.basics.impl.ProductPhaseColumnLayoutPanel.Layout;

import java.awt.Dimension;

public class PhaseUIConstants {
    public static final Dimension EDIT_SMALL_SIZE = new Dimension(145, 30);

    /** The default height for a panel */
    public static final int DEFAULT_PANEL_HEIGHT = 74;
    public static final Dimension CONFIRM_BUTTON_PANEL_SIZE =
        new Dimension(190, DEFAULT_PANEL_HEIGHT);
    public static final int BUTTON_GAP = 9;
    /**
     * The space left of the confirm button in its 190-wide panel after the button and one
     * BUTTON_GAP.
     */
    public static final int BUTTON_LEFT_GAP =
        (CONFIRM_BUTTON_PANEL_SIZE.width - BUTTON_GAP - UIConstants.DEFAULT_BUTTON_SIZE.width);

    /** The default gap between two components */
    public static final int DEFAULT_GAP = 9;
    public static final int INNER_HGAP_SMALL = 6;
    public static final int LABEL_TOP_GAP = 3;

    public static final int EDIT_FIELDS_GAP = 14;
    /**
     * Half of the height difference between a default button and an edit field, so an edit field
     * lines up centred against a button. Integer division rounds down.
     */
    public static final int EDIT_BOTTOM_GAP =
        ((UIConstants.DEFAULT_BUTTON_SIZE.height - UIConstants.EDIT_PREFERRED_SIZE.height) / 2);

    public static final String LAYOUT_TYPES_CHOICE_LIST_NAME = "ProductPhaseLayout";

    /**
     * These display names must match the element names in the ProductPhaseLayout choice list,
     * because each enum constant is resolved by them.
     */
    private static final String LAYOUT_NAME_SINGLE_COLUMN = "1 Column";
    private static final String LAYOUT_NAME_TWO_1ST_WIDER_COLUMN = "2 Columns (1st wide)";
    private static final String LAYOUT_NAME_TWO_2ND_WIDER_COLUMN = "2 Columns (2nd wide)";
    private static final String LAYOUT_NAME_THREE_COLUMN = "3 Columns";

    /**
     * Enumeration of available column layout modes.
     * 
     * 
     */
    public enum ProductPhaseLayoutType {

        /** Single column (i.e. all components are in one column) */
        LAYOUT_SINGLE_COLUMN(LAYOUT_NAME_SINGLE_COLUMN, Layout.LAYOUT_SINGLE_COLUMN),

        /** Two columns layout where the first column is wider */
        LAYOUT_TWO_1ST_WIDER_COLUMN(LAYOUT_NAME_TWO_1ST_WIDER_COLUMN, Layout.LAYOUT_TWO_1ST_WIDER_COLUMN),

        /** Two columns layout where the second column is wider */
        LAYOUT_TWO_2ND_WIDER_COLUMN(LAYOUT_NAME_TWO_2ND_WIDER_COLUMN, Layout.LAYOUT_TWO_2ND_WIDER_COLUMN),

        /** Three columns layout */
        LAYOUT_THREE_COLUMN(LAYOUT_NAME_THREE_COLUMN, Layout.LAYOUT_THREE_COLUMN);

        /** The column layout mode. */
        private IMESChoiceElement layoutType;

        /** The corresponding layout. */
        private Layout layout;

        /**
         * Creates a new ColumnLayoutMode.
         * 
         * @param choiceName the column layout mode.
         * @param layout the corresponding layout.
         */
        ProductPhaseLayoutType(String choiceName, Layout layout) {
            // Runs when the enum class is first initialised, so the choice list must be available
            // then. A missing element leaves layoutType unmatched by valueOf.
            layoutType = MESChoiceListHelper
                .getChoiceElement(LAYOUT_TYPES_CHOICE_LIST_NAME, choiceName);
            this.layout = layout;
        }

        /**
         * Gets the column layout mode.
         * 
         * @return Returns the layoutType.
         */
        public IMESChoiceElement getLayoutType() {
            return layoutType;
        }

        /**
         * Gets corresponding layout.
         * 
         * @return Returns the layout.
         */
        public Layout getLayout() {
            return layout;
        }

        /**
         * valueOf equivalent for ProductPhaseLayoutType.
         * 
         * @param columnLayoutType column layout type
         * @return the first element in enumeration which matches the specified column layout
         */
        public static ProductPhaseLayoutType valueOf(IMESChoiceElement columnLayoutType) {
            ProductPhaseLayoutType result = null;

            // search for next element whose layout is the given one and return it
            for (ProductPhaseLayoutType layoutType : ProductPhaseLayoutType.values()) {
                if (columnLayoutType.equals(layoutType.getLayoutType())) {
                    result = layoutType;
                    break;
                }
            }

            return result;
        }

        /**
         * valueOf equivalent for ProductPhaseLayoutType.
         * 
         * @param id
         * @return the first element in enumeration which matches the specified column layout
         */
        public static ProductPhaseLayoutType valueOf(Long id) {
            return valueOf(MESChoiceListHelper.getChoiceElement(LAYOUT_TYPES_CHOICE_LIST_NAME, id));
        }
    }

}
