package com.talvaria.mes.apps.masterdata.ifc.grid.editor;

import com.datasweep.compatibility.client.DataDictionaryClass;
import com.datasweep.compatibility.client.ReportDesign;
import com.datasweep.compatibility.client.ReportDesignFilter;
import com.talvaria.mes.clientfw.commons.ifc.grid.IMESExtendedPropertyDescriptor;
import com.talvaria.mes.commons.base.ifc.i18n.I18nMessageUtility;
import com.talvaria.mes.commons.base.ifc.services.IFunctionsEx;
import com.talvaria.mes.commons.base.ifc.services.PCContext;

import java.util.List;

import org.apache.commons.lang3.StringUtils;

/**
 * The user object of {@link EditorContext} i.e. the actual configuration of {@link CellEditor}
 *
 */
class MESReportDesignEditorContextUserObject {
    /**
     * Whether the editor context can be edited
     */
    private boolean readOnly;

    /**
     * Whether this {@link ReportDesign selection}s are mandatory.
     */
    private final boolean mandatory;

    /**
     * The filter criterion for the desired categories of the {@link ReportDesign}
     */
    private final String filterCriterionForCategory;

    /**
     * Title text for the report design selection dialog
     */
    private final String frameTitle;

    /**
     * @param beanPropDescr
     *            The extended property descriptor configuring the editor
     */
    public MESReportDesignEditorContextUserObject(IMESExtendedPropertyDescriptor beanPropDescr) {
        // Starts read-only and stays so until setEditorStyle switches it.
        this.readOnly = true;
        this.mandatory = beanPropDescr.isMandatory();
        // The validation configuration is reused as the category filter text. An empty value means
        // no category restriction.
        this.filterCriterionForCategory = beanPropDescr //
                .getExtendedPropertyDescriptor()//
                .getValidationConfiguration();
        // The data dictionary element's parent must be a DataDictionaryClass. The key is the
        // property name plus "Selection_Title", e.g. "reportSelection_Title" for property
        // "report".
        this.frameTitle = ((DataDictionaryClass) beanPropDescr//
                .getDataDictionaryElement()//
                .getParent())//
                        .getMessagePack()//
                        // Allows client to render frame title dynamically by no text entry at resources
                        ._getMessage(beanPropDescr.getName() + "Selection_Title", I18nMessageUtility.getCurrentLocale());
    }

    /**
     * Set the read only modus
     *
     * @param readOnly
     */
    void setReadOnly(boolean readOnly) {
        this.readOnly = readOnly;
    }

    /**
     * Is in read only?
     *
     * @return true when read only; otherwise false
     */
    boolean isReadOnly() {
        return this.readOnly;
    }

    /**
     * Get the frame title
     *
     * @return The frame title.
     */
    String getFrameTitle() {
        return this.frameTitle;
    }

    /**
     *
     * The filter configuration method, accessible via overwriting instances.
     *
     * @param reportDesignFilter
     *            The filter to be configured
     */
    protected void configureFilter(ReportDesignFilter reportDesignFilter) {
        // A null or empty criterion leaves the category unrestricted.
        if (StringUtils.isNotEmpty(this.filterCriterionForCategory)) {
            reportDesignFilter.forCategoryContaining(this.filterCriterionForCategory);
        }
        reportDesignFilter.orderByReportDesignName(false);
    }

    /**
     * Gets the list of matching ReportDesigns filtered according to {@link #configureFilter(ReportDesignFilter)}
     *
     * @return The list of matching ReportDesigns
     */
    final List<ReportDesign> getMatchingReportDesigns() {
        IFunctionsEx functions = PCContext.getFunctions();
        // A new filter per call, so configureFilter never sees criteria from a previous lookup.
        ReportDesignFilter filter = functions.createReportDesignFilter();

        configureFilter(filter);

        return functions.getFilteredReportDesigns(filter);
    }

    /**
     * Gets the report designs meaningful for the case, whether the editor context is mandatory or not.
     */
    ReportDesign[] getReportDesigns() {
        List<ReportDesign> reportDesigns = getMatchingReportDesigns();
        if (!this.mandatory) {
            // Add null at first position for optional selection
            reportDesigns.add(0, null);
        }
        return reportDesigns.toArray(new ReportDesign[reportDesigns.size()]);
    }
}
