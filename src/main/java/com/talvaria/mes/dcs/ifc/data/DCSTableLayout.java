package com.talvaria.mes.dcs.ifc.data;

import com.talvaria.mes.dcs.ifc.TableLayoutEnumerationType;

/**
 * Enumeration of available table layouts, i.e. the number of columns which are
 * enabled for a table in the DCS.
 */
public enum DCSTableLayout {

    /**
     * Each constant maps to one XML column-count value. toDCSTableLayout is the inverse and has to
     * be extended whenever a constant is added.
     */
    LAYOUT_ONE_COLUMN(1) {

        @Override
        public TableLayoutEnumerationType.Enum toXMLTableLayout() {
            return TableLayoutEnumerationType.X_1_COLUMNS;
        }

    },
    LAYOUT_TWO_COLUMNS(2) {

        @Override
        public TableLayoutEnumerationType.Enum toXMLTableLayout() {
            return TableLayoutEnumerationType.X_2_COLUMNS;
        }
    },
    LAYOUT_THREE_COLUMNS(3) {

        @Override
        public TableLayoutEnumerationType.Enum toXMLTableLayout() {
            return TableLayoutEnumerationType.X_3_COLUMNS;
        }
    },
    LAYOUT_FOUR_COLUMNS(4) {

        @Override
        public TableLayoutEnumerationType.Enum toXMLTableLayout() {
            return TableLayoutEnumerationType.X_4_COLUMNS;
        }
    },
    LAYOUT_FIVE_COLUMNS(5) {

        @Override
        public TableLayoutEnumerationType.Enum toXMLTableLayout() {
            return TableLayoutEnumerationType.X_5_COLUMNS;
        }
    };

    /**
     * Runs from 1 to 5 and always equals the constant's ordinal plus one.
     */
    private int nrColumns;

    private DCSTableLayout(int nrColumns) {
        this.nrColumns = nrColumns;
    }

    public int getNrColumns() {
        return nrColumns;
    }

    /**
     * Every constant overrides this method, so a new constant must override it too or the enum
     * will not compile.
     */
    public abstract TableLayoutEnumerationType.Enum toXMLTableLayout();

    /**
     * The maximal number of columns which are known to this enumeration.
     * Meaning: returns the number of possible {@link DCSTableLayout}
     * enumerations.
     *
     * @return the number of possible {@link DCSTableLayout} enumerations.
     */
    public static int maxNumberColumns() {
        // This equals the largest column count only while the constants stay numbered 1 to n
        // without gaps.
        return values().length;
    }

    /**
     * Convert the given TableLayoutEnumerationType.Enum to a
     * {@link DCSTableLayout} instance.
     *
     * @param e The {@link TableLayoutEnumerationType.Enum} to convert.
     * @return will be null if <code>e</code> is null or unknown
     */
    public static DCSTableLayout toDCSTableLayout(TableLayoutEnumerationType.Enum e) {

        // equals is called on the constant, so a null e falls through to return null without an
        // exception.
        if (TableLayoutEnumerationType.X_1_COLUMNS.equals(e)) {
            return LAYOUT_ONE_COLUMN;
        } else if (TableLayoutEnumerationType.X_2_COLUMNS.equals(e)) {
            return LAYOUT_TWO_COLUMNS;
        } else if (TableLayoutEnumerationType.X_3_COLUMNS.equals(e)) {
            return LAYOUT_THREE_COLUMNS;
        } else if (TableLayoutEnumerationType.X_4_COLUMNS.equals(e)) {
            return LAYOUT_FOUR_COLUMNS;
        } else if (TableLayoutEnumerationType.X_5_COLUMNS.equals(e)) {
            return LAYOUT_FIVE_COLUMNS;
        } else {
            // not supported
            return null;
        }
    }
}
