package com.talvaria.mes.clientfw.pmc.impl.manager;

import com.datasweep.compatibility.ui.Form;
import com.talvaria.mes.clientfw.commons.ifc.helper.GUIHelper;
import com.talvaria.mes.clientfw.commons.ifc.helper.TooltipWorkaround;
import com.talvaria.mes.clientfw.pmc.ifc.manager.ICachedFormLoader;
import com.talvaria.mes.commons.base.ifc.services.PCContext;
import com.talvaria.mes.commons.base.ifc.utility.StyleSheetUtility;

import java.util.HashMap;
import java.util.Map;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * The default implementation of the {@link ICachedFormLoader} that caches the created {@link Form}s and delivers them on
 * {@link #getForm(String)}-request. If the desired {@link Form} had not been loaded yet, it will create the
 * {@link Form} and apply the tabulation sequence, the available default-style sheet and the tooltip-delay workaround via
 * calling {@link Form#applyStylesheet(String, boolean)} and correct the tooltip-delay using the
 * {@link com.talvaria.mes.clientfw.commons.ifc.helper.TooltipWorkaround#watchAllTooltips(Form) TooltipWorkaround}.
 */
public class CachedFormLoader implements ICachedFormLoader {

    /* system log */
    private static final Log LOGGER = LogFactory.getLog(CachedFormLoader.class);

    /**
     * The cache holds the same Form objects handed to callers, keyed by form name.
     */
    private Map<String, Form> loadedForms = new HashMap<String, Form>();

    /**
     * null means not yet determined. flush resets it, so the next loaded form reads it again.
     */
    private String stylesheet = null;

    /**
     * Returns the {@link Form} for the given <i>formName</i>. When this <i>formName</i> had already been loaded, the
     * same ({@link Form#equals(Object)}) {@link Form}-instance that has already been created and cached, will be
     * returned. This is not a copy, thus any modifications to the {@link Form} will affect later requests too!<br>
     * When the <i>formName</i> had not been requested for loading yet, then the {@link Form} will be created via
     * {@link IClientFunctions#getForm(String)}. For this, this implementation uses the {@link IClientFunctions best-fitting
     * configured implementation}.
     *
     * @param formName the desired {@link Form}<br>
     * @return the desired {@link Form}
     * @throws RuntimeException when the desired {@link Form} could not be loaded
     */
    @Override
    public Form getForm(String formName) {
        Form form = loadedForms.get(formName);
        if (form == null) {
            try {
                form = PCContext.getFunctions().getForm(formName);
                // Styling, tab order and tooltip watching run once per form, before caching. A
                // cache hit returns the form without repeating them.
                applyStylesheet(form);
                GUIHelper.adjustTabSequence(form);
                TooltipWorkaround.watchAllTooltips(form);
                // The form is cached only after every step succeeds. A form that failed any step
                // is rebuilt from scratch on the next request.
                loadedForms.put(formName, form);
            } catch (Exception e) {
                // Failures from styling or tab order also end up under this message. The cause
                // carries the actual error.
                final String msg = String.format("The desired form '%s' was not found.", formName);
                LOGGER.error(msg, e);
                throw new RuntimeException(msg, e);
            }
        }
        return form;
    }

    /**
     * Removes all cached {@link Form}s and the cached style sheet.
     */
    @Override
    public void flush() {
        loadedForms.clear();
        stylesheet = null;
    }

    /**
     * Adds the {@link Form} to the cached Forms under its {@link Form#getName() name}, replacing a cached {@link Form}
     * with the same name.
     *
     * @param form the {@link Form} that shall be added
     */
    public void addForm(Form form) {
        // Forms added here skip the stylesheet, tab order and tooltip steps, and getForm returns
        // them as they are. A null form throws a NullPointerException.
        loadedForms.put(form.getName(), form);
    }

    /**
     * Calls the {@link Form#applyStylesheet(String, boolean) Form.applyStylesheet(String sytlesheetXML, boolean
     * overwrite)} with {@link #getDefaultStylesheet()} and <i>true</i>. The default style sheet is only determined on
     * the first call and cached afterwards.
     *
     * @param form the desired {@link Form} for the default Stylesheet
     */
    public void applyStylesheet(Form form) {
        if (stylesheet == null) {
            // If the lookup yields null, the field stays null and the lookup repeats on every
            // call.
            stylesheet = getDefaultStylesheet();
        }
        form.applyStylesheet(stylesheet, true);
    }

    /*
     * determines the desired style sheet for the pmc-client. Reading the style sheet from file is disabled, thus it is
     * loaded from the configuration.
     */
    private String getDefaultStylesheet() {
        final String s;
        if (0 != 0) {
            s = StyleSheetUtility.readStyleSheetFromFile("pmc_StyleSheet");
        } else {
            s = GUIHelper.loadStyleSheetFromConfiguration("ApplicationStart_ProductionManagementClient");
        }
        return s;
    }
}
