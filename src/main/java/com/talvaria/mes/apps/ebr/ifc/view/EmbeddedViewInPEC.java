package com.talvaria.mes.apps.ebr.ifc.view;

import com.datasweep.compatibility.client.Station;
import com.datasweep.compatibility.client.User;
import com.datasweep.compatibility.client.WorkCenter;
import com.datasweep.compatibility.ui.ActivityControl;
import com.datasweep.compatibility.ui.EmbeddedForm;
import com.datasweep.compatibility.ui.Form;
import com.datasweep.compatibility.ui.Panel;
import com.talvaria.mes.apps.ebr.ifc.cockpit.CockpitPECHelper;
import com.talvaria.mes.clientfw.commons.ifc.layout.AWTComponentOrientationAdapter;
import com.talvaria.mes.clientfw.pec.ifc.controller.IChangeUserOrStationService;
import com.talvaria.mes.clientfw.pec.ifc.controller.IProductionExecutionClient;
import com.talvaria.mes.clientfw.pec.ifc.dialog.ExceptionDialogWithDetails;
import com.talvaria.mes.clientfw.pec.ifc.focusutil.IFocusTraversalPolicyTarget;
import com.talvaria.mes.clientfw.pec.ifc.focusutil.PECFocusTraversalPolicy;
import com.talvaria.mes.clientfw.pec.ifc.focusutil.PECFocusUtility;
import com.talvaria.mes.clientfw.pec.ifc.helper.I18NHelper;
import com.talvaria.mes.clientfw.pec.ifc.view.ControlBar;
import com.talvaria.mes.clientfw.pec.ifc.view.ScrollSupport;
import com.talvaria.mes.clientfw.pec.ifc.view.StatusBar;
import com.talvaria.mes.commons.base.ifc.configuration.MESConfiguration;
import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.commons.base.ifc.i18n.I18nMessageUtility;
import com.talvaria.mes.commons.base.ifc.services.PCContext;
import com.talvaria.mes.commons.base.ifc.services.ServiceFactory;
import com.talvaria.mes.commons.base.ifc.utility.StringUtilsEx;

import java.awt.BorderLayout;
import java.awt.Component;
import java.util.List;

import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.event.AncestorListener;
import javax.swing.event.EventListenerList;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Base class for views embedded in PEC
 */
public abstract class EmbeddedViewInPEC
        implements IFocusTraversalPolicyTarget, IEmbeddedViewInPEC, IChangeUserOrStationService.IUserOrStationChangeListener {

    private static final Log LOGGER = LogFactory.getLog(EmbeddedViewInPEC.class);

    /**
     * This form is contained in a Datasweep EmbeddedForm
     */
    protected Form theContentForm = null;

    /**
     * The name of the content form.
     */
    protected String nameOfContentForm = null;

    /**
     * {@link EmbeddedForm} in PEC where the content will be initialized.
     */
    protected EmbeddedForm embeddedFormOfPEC = null;

    /**
     * Datasweep {@link Panel} of PEC which is the parent of the WorkArea panel.
     */
    private Panel useCasePanelOfPEC = null;

    /**
     * Scroll support of this PEC view.
     */
    protected ScrollSupport scrollSupport = new ScrollSupport();

    /**
     * UI listeners are stored under the IEmbeddedViewUIListener key by addUIEventListener and
     * removeUIEventListener.
     */
    protected EventListenerList eventListenerList = new EventListenerList();

    /**
     * to simplify the access via this class.
     */
    protected IProductionExecutionClient pec = null;

    /**
     * Snapshot of the button states in the control bar before this form was shown.
     */
    protected ControlBar.ControlBarButtonsEnableState controlBarButtonsBeforeState;

    /**
     * I18N N/A label, used for missing status bar values.
     */
    private static final String NA_MSG = I18NHelper.getNALabel();

    /**
     * The order matters here. setupPEC must run before setupUseCasePanel, which reads the work
     * area through pec. The view registers for user and station changes only after all fields are
     * set up.
     */
    public EmbeddedViewInPEC(final String nameEmbeddedFormControl, final String cfgParameterFormName,
                             final String defaultNameForm) {
        setupNameOfContentForm(cfgParameterFormName, defaultNameForm);
        setupPEC();
        setupUseCasePanel();
        setupEmbeddedForm(nameEmbeddedFormControl);
        final IChangeUserOrStationService changeUserOrStationService = ServiceFactory
                .getService(IChangeUserOrStationService.class);
        changeUserOrStationService.addChangeListener(this);
    }

    /**
     * A configured name takes precedence, with defaultNameForm as its fallback. A null parameter
     * name skips the configuration lookup entirely.
     */
    private void setupNameOfContentForm(final String cfgParameterFormName, final String defaultNameForm) {
        if (cfgParameterFormName != null) {
            nameOfContentForm = MESConfiguration.getMESConfiguration().getString(cfgParameterFormName, defaultNameForm,
                    "Name of PEC embedded form.");
        }
        else {
            nameOfContentForm = defaultNameForm;
        }
    }

    private void setupPEC() {
        pec = ServiceFactory.getService(IProductionExecutionClient.class);
    }

    /**
     * The work area activity's parent is the WorkArea panel, and its parent is the use case panel
     * hidden while this view shows. The field stays null when PEC has no work area activity.
     */
    private void setupUseCasePanel() {
        @SuppressWarnings("deprecation")
        ActivityControl workAreaActivity = (ActivityControl) pec.getWorkAreaActivity();
        if (workAreaActivity != null) {
            useCasePanelOfPEC = (Panel) workAreaActivity.getParent();
            useCasePanelOfPEC = (Panel) useCasePanelOfPEC.getParent();
        }
    }

    private void setupEmbeddedForm(final String nameEmbeddedFormControl) {
        embeddedFormOfPEC = CockpitPECHelper.getEmbeddedFormOfPEC(nameEmbeddedFormControl);
    }

    /**
     * Should perform all necessary initialization of the property fields of {@link #theContentForm}.
     */
    protected abstract void initializePropertiesOnForm();

    protected abstract void refreshContentForm();

    /**
     * Should update the enabled status of save button depending on the modification state of the form content and set
     * the pec back button text
     */
    protected abstract void refreshEnableStatusAndBackBtnControlBar();

    protected abstract void updateStatusBar();

    /**
     * @see com.talvaria.mes.apps.ebr.ifc.view.IEmbeddedViewInPEC#displayForm()
     */
    @Override
    public void displayForm() {
        // save the states of the controlbar buttons
        controlBarButtonsBeforeState = new ControlBar.ControlBarButtonsEnableState(getControlBar());

        // The form is built only on the first display. Later displays reuse the same form and only
        // refresh its content.
        if (theContentForm == null) {
            // arrangemnent of the form
            initContentForm();
        }
        else {
            // calls the update or the matching method implemented in the specific view
            refreshContentForm();
        }

        // updates the save button state and the pec button text
        refreshEnableStatusAndBackBtnControlBar();

        // The focus policy is rebuilt on every display because closeForm deinitializes it.
        this.initFocusTraversalPolicy();

        // The form is shown last, after content, control bar and focus are ready.
        setVisible(true);
    }

    /**
     * this function updates the save button.
     *
     * @param enable
     */
    @Override
    public void updateSavedToggleBtnState(final boolean enable) {
        // The snapshot is null until displayForm has run at least once, so earlier calls have no
        // effect.
        if (controlBarButtonsBeforeState != null) {
            controlBarButtonsBeforeState.updateToggleBtnState(enable);
        }
    }

    /**
     * Any failure is shown to the user in a dialog and rethrown as MESRuntimeException. Resizing
     * runs only after setDsForm, because makeEmbeddedFormResizeable requires a form inside the
     * embedded form.
     */
    protected void initContentForm() {
        // Create content form
        try {
            theContentForm = PCContext.getFunctions().getForm(nameOfContentForm);
            if (theContentForm == null) {
                throw new MESRuntimeException("Form " + nameOfContentForm + " not found.");
            }
            AWTComponentOrientationAdapter.adaptForm(theContentForm);
            // The form gets a reference back to this view so its own logic can call view methods.
            theContentForm.setProperty(FORM_PROPERTY_VIEW_OBJECT, this);
            initializePropertiesOnForm();
            // Properties are initialized before the form is placed into the PEC embedded form.
            embeddedFormOfPEC.setDsForm(theContentForm);
        } catch (Exception e) {
            final String errorMsg = I18nMessageUtility.getLocalizedMessage("pec_ExceptionMessage", "embeddedFormInit_ErrorMsg",
                    new Object[]{nameOfContentForm, e.getLocalizedMessage()});
            new ExceptionDialogWithDetails().showDialog(errorMsg, e);
            throw new MESRuntimeException(e);
        }

        // Finally, let the content form fill the embedded form
        makeEmbeddedFormResizeable(embeddedFormOfPEC);
    }

    protected void initFocusTraversalPolicy() {
        if (theContentForm != null) {
            final PECFocusTraversalPolicy focusTraversalPolicy = new PECFocusTraversalPolicy(this);
            focusTraversalPolicy.initialize(theContentForm);
        }
    }

    protected void deinitFocusTraversalPolicy() {
        if (theContentForm != null) {
            PECFocusTraversalPolicy.deinitialize(theContentForm);
        }
    }

    /**
     * Both theContentForm and useCasePanelOfPEC must already be set. Non-opaque components let the
     * PEC background show through.
     */
    public void setVisible(final boolean on) {
        theContentForm.getJComponent().setOpaque(false);
        embeddedFormOfPEC.getJComponent().setOpaque(false);

        // The use case panel is shown exactly when the embedded form is hidden
        useCasePanelOfPEC.setVisible(!on);
        embeddedFormOfPEC.setVisible(on);
    }

    /**
     * closes this view and make some cleanup
     */
    @Override
    public void closeForm() {
        // The focus policy is removed before hiding; displayForm sets it up again on the next
        // show.
        deinitFocusTraversalPolicy();

        setVisible(false);

        // restore the states of the controlbar buttons
        controlBarButtonsBeforeState.restoreState(getControlBar());
        // The control bar states saved by displayForm are put back first, so displayForm must have
        // run before this. The default button labels are then reset.
        getControlBar().resetDefaultButtonLabels();

        Object htView = theContentForm.getProperty(FORM_PROPERTY_HIDE_VIEW);
        // HideView is flipped on each close: an unset or false value becomes true, and true
        // becomes false.
        Boolean hideView = ((htView == null) || !(Boolean) htView) ? Boolean.TRUE : Boolean.FALSE;
        theContentForm.setProperty(FORM_PROPERTY_HIDE_VIEW, hideView);
    }

    @Override
    public boolean isFormDisplayed() {
        // This returns false when no embedded form was found for the given control name.
        return embeddedFormOfPEC != null ? embeddedFormOfPEC.isVisible() : false;
    }

    /**
     * All children of the embedded form's panel are replaced by the contained form's panel, placed
     * at CENTER of a BorderLayout so it fills and resizes with the embedded form. Both native
     * components must be JPanels.
     */
    public static void makeEmbeddedFormResizeable(final EmbeddedForm embeddedForm) {
        if (embeddedForm.getDsForm() == null) {
            throw new MESRuntimeException("To make it resizeable, the embeded form has to contain a form!");
        }

        JPanel embeddedFormComp = (JPanel) embeddedForm.getNativeComponent();
        embeddedFormComp.removeAll();
        embeddedFormComp.setLayout(new BorderLayout());
        embeddedFormComp.add(((JPanel) embeddedForm.getDsForm().getNativeComponent()), BorderLayout.CENTER);
    }

    /**
     * Focus traversal policies need a fallback component - the best component to get the focus at the time the view is
     * displayed for the first time. Often this is the top level container component.
     *
     * @return Fallback component
     */
    @Override
    public Component getFocusFallbackComponent() {
        // This is null before the first display, when no content form exists yet.
        return theContentForm == null ? null : theContentForm.getJComponent();
    }

    /**
     * Focus traversal policies need a list of tab-ordered controls to navigate through them.
     *
     * @return List of tab-ordered controls
     */
    @Override
    public List<Component> getTabOrderedControls() {
        return PECFocusUtility.getTabOrderedControls(theContentForm);
    }

    @Override
    public void initializeScrolling(final JScrollPane scrollPane) {
        scrollSupport.initializeScrolling(scrollPane);
    }

    @Override
    public void deinitializeScrolling(final JScrollPane scrollPane) {
        scrollSupport.deinitializeScrolling(scrollPane);
    }

    @Override
    public void pageUp() {
        scrollSupport.pageUp();
    }

    @Override
    public void pageDown() {
        scrollSupport.pageDown();
    }

    @Override
    public void scrollToTop() {
        scrollSupport.scrollToTop();
    }

    @Override
    public void addUIEventListener(final IEmbeddedViewUIListener listener) {
        eventListenerList.add(IEmbeddedViewUIListener.class, listener);
    }

    @Override
    public void removeUIEventListener(final IEmbeddedViewUIListener listener) {
        eventListenerList.remove(IEmbeddedViewUIListener.class, listener);
    }

    /**
     * A null status bar is skipped silently; only a status bar of some other class is logged.
     */
    protected void switchStatusBarMode(final StatusBar.Mode mode, final String title) {
        ActivityControl statusBar = pec.getStatusBar();
        if (statusBar instanceof StatusBar) {
            ((StatusBar) statusBar).setModeAndTitle(mode, title);
        }
        else if (statusBar != null) {
            LOGGER.error("Status bar is not of class StatusBar (" + statusBar.getClass() + ")");
        }
    }

    protected ControlBar getControlBar() {
        return pec.getControlBar();
    }

    public AncestorListener[] getAncestorListeners() {
        return theContentForm.getJComponent().getAncestorListeners();
    }

    public void addAncestorListener(final AncestorListener listener) {
        theContentForm.getJComponent().addAncestorListener(listener);
    }

    public void removeAncestorListener(final AncestorListener listener) {
        theContentForm.getJComponent().removeAncestorListener(listener);
    }

    /**
     * The message arguments are passed in this order: user name, first name, last name, work
     * center, station. Each missing object is replaced by the N/A label.
     */
    protected static String getStatusBarTitleWithUserWorkcenterStation(final String msgId) {
        final WorkCenter currentWorkCenter = PCContext.getFunctions().getCurrentWorkCenter();
        final Station station = PCContext.getEnvironment().getStation();
        final User currentUser = PCContext.getFunctions().getCurrentUser();

        final String workCenterName = currentWorkCenter == null ? NA_MSG : currentWorkCenter.getName();
        final String stationName = station == null ? NA_MSG : station.getName();
        final String firstName = currentUser == null ? NA_MSG : StringUtilsEx.stringOrDashes(currentUser.getFirstName());
        final String lastName = currentUser == null ? NA_MSG : StringUtilsEx.stringOrDashes(currentUser.getLastName());
        final String userName = currentUser == null ? NA_MSG : nvl(currentUser.getName());
        return I18NHelper.getUIMessage(msgId,
                new String[]{userName, firstName, lastName, workCenterName, stationName});
    }

    private static String nvl(final String in) {
        return in == null ? NA_MSG : in;
    }

    /**
     * The status bar shows the user, so it is refreshed only while this view is on screen.
     */
    @Override
    public void userChanged(final String oldUserName, final String newUserName) {
        if (isFormDisplayed()) {
            updateStatusBar();
        }
    }

    @Override
    public void stationChanged(final String oldStationName, final String newStationName) {
        // intentionally empty
    }

}
