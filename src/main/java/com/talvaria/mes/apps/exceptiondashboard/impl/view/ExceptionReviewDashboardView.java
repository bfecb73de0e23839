/*
 * Shows one DashboardControl in SHOW_ALL mode inside the docking frame. The control listens to the
 * model, and the controller listens to the control's actions. init builds the control and installs
 * context-sensitive help on the frame. resetUI and rebuildUI both need init to have run first.
 * resetUI unhooks the listeners, cleans up and removes the old control, then builds a fresh one
 * through the same initUI path.
 */
package com.talvaria.mes.apps.exceptiondashboard.impl.view;

import com.jidesoft.docking.DockableFrame;
import com.talvaria.mes.apps.exceptiondashboard.impl.ExceptionDashboard;
import com.talvaria.mes.apps.exceptiondashboard.impl.ExceptionReviewDashboardController;
import com.talvaria.mes.apps.exceptiondashboard.impl.model.ExceptionReviewModel;
import com.talvaria.mes.apps.exceptiondashboard.impl.view.controls.DashboardControl;
import com.talvaria.mes.apps.exceptiondashboard.impl.view.controls.DashboardControlDisplayMode;
import com.talvaria.mes.clientfw.prc.ifc.view.AbstractDockingFrameView;

/**
 * The view is embedded in the single page of the Exception Review Dashboard
 */
@SuppressWarnings("serial")
public class ExceptionReviewDashboardView extends AbstractDockingFrameView {

    @SuppressWarnings("FieldCanBeLocal")
    private DashboardControl exceptionReviewControl;

    private ExceptionReviewModel model;

    private ExceptionReviewDashboardController controller;
    private static final String CONTEXT_SENSITIVE_HELP_KEY = "OverviewWorkArea";


    public ExceptionReviewDashboardView(DockableFrame dockableFrame, ExceptionReviewModel theModel, ExceptionReviewDashboardController theController) {
        super(dockableFrame);
        model = theModel;
        controller = theController;
    }


    public void init() {
        initUI();
        ExceptionDashboard.getInstance().installContextSensitiveHelp(getFrame(), CONTEXT_SENSITIVE_HELP_KEY);
    }

    private void initUI() {
        // A new control is created on each call, so after resetUI the field points at the
        // replacement and the old one is no longer referenced here.
        exceptionReviewControl = new DashboardControl(model, DashboardControlDisplayMode.SHOW_ALL);
        getFrame().add(exceptionReviewControl);
        getFrame().validate();
        // Each registration made here is undone in removeListeners, which must see the same
        // control instance to remove it.
        model.addModelChangeListener(exceptionReviewControl);
        exceptionReviewControl.addActionListener(controller);
    }


    public void deinit() {
        removeListeners();
        ExceptionDashboard.getInstance().uninstallContextSensitiveHelp(getFrame());
    }

    private void removeListeners() {
        // Lets deinit run even when init never built the control.
        if (null != exceptionReviewControl) {
            model.removeModelChangeListener(exceptionReviewControl);
            exceptionReviewControl.removeActionListener(controller);
        }
    }

    public void resetUI() {
        removeListeners();
        // Has no null guard, so it fails unless init has already created the control.
        exceptionReviewControl.cleanupUI();
        getFrame().remove(exceptionReviewControl);
        // Help is not reinstalled here because it stays attached to the unchanged frame.
        initUI();
    }

    public void rebuildUI() {
        exceptionReviewControl.rebuildUI();
    }

}
