package com.talvaria.mes.clientfw.pmc.impl.layout;

import com.datasweep.compatibility.ui.CComponent;
import com.datasweep.compatibility.ui.Form;
import com.talvaria.mes.clientfw.commons.ifc.view.IBaseView;
import com.talvaria.mes.clientfw.pmc.ifc.layout.FixedRootLayoutManagerUtil;
import com.talvaria.mes.clientfw.pmc.impl.view.EmbeddedFormView;
import com.talvaria.mes.clientfw.pmc.impl.view.WorkAreaImpl;
import com.talvaria.mes.commons.base.ifc.services.PCContext;

/**
 * This is an instance of {@link EmbeddedFormLayoutManager} that does the same as its parent class and additionally also
 * shows the layout-{@link Form} specified by the use case configuration as root form. <br>
 * Only {@link EmbeddedFormView}s and {@link WorkAreaImpl}s are put into the layout via the parent class.<br>
 * This implementation is different from a
 * {@link com.talvaria.mes.clientfw.pmc.impl.layout.RootLayoutManager RootLayoutManager}, which shows the form of the
 * view itself as root form.
 */
public final class FixedRootLayoutManager extends EmbeddedFormLayoutManager {

    /**
     * This field is static, so it is shared by all instances. It tracks only forms shown through
     * this class and is independent of the field of the same name in RootLayoutManager.
     */
    private static Form loadedRootForm = null;

    @Override
    public void putIntoLayout(IBaseView view) {
        // The layout form is shown for every view, including those skipped below, so it is the
        // root form before a region is looked up in it.
        showAsFormIfDifferent(getLayoutForm());
        if (view instanceof EmbeddedFormView || view instanceof WorkAreaImpl) {
            super.putIntoLayout(view);
        }
    }

    /**
     * The given {@link Form} is only shown if it differs from the root form that has been shown last.
     *
     * @param layoutForm to show as form
     */
    private static void showAsFormIfDifferent(final Form layoutForm) {
        // On the first call the field is null, equals is false and the form is shown. A null
        // layoutForm throws a NullPointerException here.
        if (!layoutForm.equals(loadedRootForm)) {
            PCContext.getFunctions().showAsForm(layoutForm);
            FixedRootLayoutManager.loadedRootForm = layoutForm;
        }
    }

    /**
     * @see com.talvaria.mes.clientfw.pmc.ifc.layout.FixedRootLayoutManagerUtil#getTargetComponent(Form, Class, String)
     * @param form the source form
     * @param clazz the desired class of component
     * @param controlName the name of the desired component
     * @return depending on the provided parameters, null or the desired {@link CComponent}-object
     */
    public static CComponent getTargetComponent(final Form form, final Class clazz, final String controlName) {
        // This is a pure delegation, kept so callers of this class need not reference the util
        // class.
        return FixedRootLayoutManagerUtil.getTargetComponent(form, clazz, controlName);

    }
}
