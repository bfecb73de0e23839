/*
 * Defines the table columns for the phase view, which the inherited view base builds from the
 * given model. There are six columns, keyed property, min, value, max, uom and isAutomationSet.
 * Each column has a numeric width and a line type, and some also have a horizontal alignment.
 */
package com.talvaria.mes.phase.eqaisetopcvalues;

import com.talvaria.mes.clientfw.commons.ifc.view.activities.StandardColumnConfig;
import com.talvaria.mes.shared.ai.AbstractPhaseEqAIModel0200;
import com.talvaria.mes.shared.ai.AbstractPhaseEqAIView0200;

import java.util.ArrayList;
import java.util.List;

import javax.swing.SwingConstants;

/**
 * <p>
 * Implementation of the view for the phase equipment ai set opc values
 * </p>
 * 
 */
public class RtPhaseViewEqAISetOPCVals0100 extends AbstractPhaseEqAIView0200<RtPhaseModelEqAISetOPCVals0100> {

    /**
     * Standard serial version UID.
     */
    private static final long serialVersionUID = 1L;

    /**
     * @param pModel Reference of the phase model.
     */

    protected RtPhaseViewEqAISetOPCVals0100(final AbstractPhaseEqAIModel0200<?, ?> pModel) {
        super(pModel);
    }

    @Override
    protected List<StandardColumnConfig> createColumnConfig() {
        // Columns go into the list in the order they are added, so inserting or reordering entries
        // changes the returned sequence.
        final List<StandardColumnConfig> columns = new ArrayList<StandardColumnConfig>();

        columns.add(new StandardColumnConfig("property", 230, StandardColumnConfig.LineType.SINGLE_LINE));
        // min, value and max are right-aligned so their values line up. Only value is multi-line,
        // so it can show longer content.
        columns.add(new StandardColumnConfig("min", 140, StandardColumnConfig.LineType.SINGLE_LINE,
                SwingConstants.RIGHT));
        columns.add(new StandardColumnConfig("value", 140, StandardColumnConfig.LineType.MULTI_LINE,
                SwingConstants.RIGHT));
        columns.add(new StandardColumnConfig("max", 140, StandardColumnConfig.LineType.SINGLE_LINE,
                SwingConstants.RIGHT));
        columns.add(new StandardColumnConfig("uom", 45, StandardColumnConfig.LineType.SINGLE_LINE));
        // The automation-set column is centered in a width of 75.
        columns.add(new StandardColumnConfig("isAutomationSet", 75, StandardColumnConfig.LineType.SINGLE_LINE,
                SwingConstants.CENTER));

        return columns;
    }
}
