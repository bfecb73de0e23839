package com.talvaria.mes.apps.masterdata.ifc.grid.editor;

import com.datasweep.compatibility.client.Keyed;
import com.datasweep.compatibility.client.ReportDesign;
import com.talvaria.mes.clientfw.commons.ifc.grid.IMESExtendedPropertyDescriptor;
import com.talvaria.mes.clientfw.commons.ifc.grid.editor.AbstractKeyedListCellEditorFactory;
import com.talvaria.mes.clientfw.commons.ifc.grid.editor.MESListComboBoxCellEditor;

import java.util.List;

/**
 * Factory for creating Cell editor editing Report Design Names.
 *
 */
public class MESSimpleReportDesignNameCellEditorFactory extends AbstractKeyedListCellEditorFactory {

	/**
	 * Implementation of {@link MESListComboBoxCellEditor} for report design name {@link CellEditor}
	 *
	 */
    public static class MESSimpleReportDesignNameCellEditor extends MESListComboBoxCellEditor {
        private static final long serialVersionUID = -1011356621621675703L;

        /**
         * Constructor for report design name {@link CellEditor}
         */
        public MESSimpleReportDesignNameCellEditor() {
            super(ReportDesign.class);
        }
    }

    /**
     * The constructor, sets the name of the class of editor to be created
     */
    public MESSimpleReportDesignNameCellEditorFactory() {
        super(MESSimpleReportDesignNameCellEditor.class);
    }

	@Override
	protected List<Keyed> getMatchingKeyedObjects(IMESExtendedPropertyDescriptor beanPropDescr) {
		// A new user object per call repeats the title lookup. Only its filter is used here, so no
		// null entry is added even for optional fields.
		MESReportDesignEditorContextUserObject userObject = new MESReportDesignEditorContextUserObject(beanPropDescr);
		// The double cast through List<?> is needed because List<ReportDesign> cannot be cast
		// directly to List<Keyed>. It is unchecked, so the elements are not verified here.
		return (List<Keyed>) (List<?>) userObject.getMatchingReportDesigns();
	}

}
