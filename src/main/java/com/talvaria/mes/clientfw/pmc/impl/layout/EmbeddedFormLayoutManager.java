package com.talvaria.mes.clientfw.pmc.impl.layout;

import com.datasweep.compatibility.ui.CComponent;
import com.datasweep.compatibility.ui.EmbeddedForm;
import com.datasweep.compatibility.ui.Form;
import com.talvaria.mes.clientfw.commons.ifc.helper.MesTabulationSequence;
import com.talvaria.mes.clientfw.commons.ifc.helper.OBEWorkaroundHelper;
import com.talvaria.mes.clientfw.commons.ifc.layout.AWTComponentOrientationAdapter;
import com.talvaria.mes.clientfw.commons.ifc.view.IBaseView;
import com.talvaria.mes.clientfw.pmc.ifc.layout.BasicLayoutManager;
import com.talvaria.mes.clientfw.pmc.ifc.usecaseconfig.gen.View;
import com.talvaria.mes.clientfw.pmc.ifc.view.IView;

import java.awt.Component;
import java.awt.Container;
import java.util.List;

import javax.swing.JTabbedPane;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * This is an instance of {@link BasicLayoutManager} that substitutes the target {@link EmbeddedForm} with the provided
 * {@link Form} and handles all necessary configuration of the {@link Form}.<br>
 * Note that the position of the substituted forms is not fixed because an {@link EmbeddedForm} might unify different
 * other {@link EmbeddedForm}s.<br>
 * However, the target areas that are determined by string-IDs will stay fixed during runtime-configuration processes.
 */
public class EmbeddedFormLayoutManager extends BasicLayoutManager {
    /* system log */
    private static final Log LOGGER = LogFactory.getLog(EmbeddedFormLayoutManager.class);

    /**
     * Determines the {@link EmbeddedForm} within the current layout (@see {@link BasicLayoutManager#getLayoutForm()})
     * according to the provided <i>view</i> configuration and substitutes this {@link EmbeddedForm} with the
     * {@link IView#getForm()} (property 'Base Form Name' of view in the use case configuration).
     */
    @Override
    public void putIntoLayout(IBaseView view) {
        // The cast to IView is needed to read the use case configuration, so any other view type
        // fails here with a ClassCastException. The region is looked up before anything is
        // changed, so a missing region throws while the layout is still untouched.
        final EmbeddedForm targetRegion = getTargetRegion(((IView) view).getConfiguration());
        final Form form = view.getForm();
        initEmbeddedForm(targetRegion, form);
        // Orientation is adapted only after the form has been bound into its region.
        AWTComponentOrientationAdapter.adaptForm(form);
        // Only JTabbedPanes are re-enabled, so tabs of a disabled form can still be switched. All
        // other components keep their disabled state.
        if (!view.getForm().getEnabled()) {
            enableTabControls(view.getForm().getJComponent());
        }
    }

    /**
     * This is a depth-first walk over the whole Swing tree. A JTabbedPane is itself a Container,
     * so tab panes nested inside tabs are reached as well.
     */
    private void enableTabControls(final Component component) {
        if (component instanceof JTabbedPane) {
            component.setEnabled(true);
        }
        if (component instanceof Container) {
            Container container = (Container) component;
            for (int i = 0; i < container.getComponentCount(); i++) {
                enableTabControls(container.getComponent(i));
            }
        }
    }

    /**
     * Binds the provided <i>form</i> to the given <i>embeddedForm</i> based on the following steps:
     * <ol>
     * <li>set the {@link Form} dock property to fill (value 5),</li>
     * <li>set the {@link EmbeddedForm#setDsForm(Form) 'DS Form'} property of the provided <i>embeddedForm</i>,</li>
     * <li>call {@link MesTabulationSequence#setFormTabOrder(Form)} to set a tab sequence which is based on the current
     * layout of the provided view, if the form is embedded,</li>
     * <li>call {@link EmbeddedForm#setScrollable(boolean)} with <i>true</i></li>
     * </ol>
     *
     * @param embeddedForm the target {@link EmbeddedForm} for the given <i>form</i>
     * @param form the {@link Form} that shall be used as substitution for the {@link EmbeddedForm}
     */
    protected void initEmbeddedForm(EmbeddedForm embeddedForm, Form form) {
        if (embeddedForm == null) {
            throw new IllegalArgumentException("The parameter embeddedForm of initEmbeddedForm must not be null.");
        }
        if (form == null) {
            throw new IllegalArgumentException("The parameter form of initEmbeddedForm must not be null.");
        }
        try {
            // Listeners are removed from the form currently held by the region before it is
            // replaced by the new one.
            OBEWorkaroundHelper.removeOBEListeners(embeddedForm.getDsForm());
            form.setDock(5);
            embeddedForm.setDsForm(form);

            if (form.isEmbedded()) {
                MesTabulationSequence.setFormTabOrder(form);
            }
            embeddedForm.setScrollable(true);
        } catch (Exception e) {
            String msg = String.format("Problems during initialization of the embedded form '%s' with the form '%s'",
                embeddedForm.getName(), form.getName());
            LOGGER.error(msg, e);
            throw new RuntimeException(msg, e);
        }
    }

    private EmbeddedForm getTargetRegion(View view) {
        // getAllControls is untyped, hence the raw cast. The first EmbeddedForm whose name
        // matches, ignoring case, wins. A null target region matches nothing and ends in the
        // exception below.
        for (CComponent component : (List<CComponent>) (List) getLayoutForm().getAllControls()) {
            if (component instanceof EmbeddedForm &&
                component.getName().equalsIgnoreCase(view.getTargetRegion())) {
                return (EmbeddedForm) component;
            }
        }
        throw new RuntimeException(
            "Target area '" + view.getTargetRegion() + "' not found in layout '" + getLayoutForm().getName() + "'.");
    }
}
