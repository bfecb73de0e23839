package com.talvaria.mes.clientfw.pmc.impl.layout;

import com.datasweep.compatibility.ui.Form;
import com.talvaria.mes.clientfw.commons.ifc.view.IBaseView;
import com.talvaria.mes.clientfw.pmc.ifc.layout.BasicLayoutManager;
import com.talvaria.mes.commons.base.ifc.services.PCContext;

/**
 * This is an instance of {@link BasicLayoutManager} that displays the {@link Form} of the view as root form.
 */
public class RootLayoutManager extends BasicLayoutManager {

    /**
     * This field is static and shared by all instances. It is independent of
     * FixedRootLayoutManager's field of the same name.
     */
    private static Form loadedRootForm = null;

    /**
     * Shows the {@link IBaseView#getForm() form} of the provided <i>view</i> as root form, unless it is the root form
     * that has been shown last.
     */
    @Override
    public void putIntoLayout(IBaseView view) {
        showAsFormIfDifferent(view.getForm());
    }

    private void showAsFormIfDifferent(Form rootForm) {
        // On the first call the field is null, so the form is always shown. Later calls skip a
        // form equal to the last one shown.
        if (!rootForm.equals(loadedRootForm)) {
            PCContext.getFunctions().showAsForm(rootForm);
            RootLayoutManager.loadedRootForm = rootForm;
        }
    }
}
