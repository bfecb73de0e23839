package com.talvaria.mes.clientfw.pec.ifc.view;

import com.datasweep.compatibility.client.ActivitySet;
import com.datasweep.compatibility.client.Response;
import com.datasweep.compatibility.client.RuntimeActivitySet;
import com.datasweep.compatibility.client.RuntimeActivitySetStep;
import com.datasweep.compatibility.pnuts.FormEnvironment;
import com.datasweep.compatibility.pnuts.Functions;
import com.datasweep.compatibility.ui.CComponent;
import com.datasweep.compatibility.ui.EmbeddedForm;
import com.datasweep.compatibility.ui.Form;
import com.datasweep.compatibility.ui.Panel;
import com.datasweep.compatibility.ui.ScriptArgument;
import com.datasweep.compatibility.ui.ScriptEvent;
import com.talvaria.activity.ItemDescriptor;
import com.talvaria.activityset.ActivitySetContainer;
import com.talvaria.activityset.ActivitySetUtility;
import com.talvaria.mes.clientfw.commons.ifc.concurrent.SwingInvoker;
import com.talvaria.mes.clientfw.commons.ifc.concurrent.ThreadPoolUtil;
import com.talvaria.mes.clientfw.commons.ifc.helper.GUIHelper;
import com.talvaria.mes.clientfw.commons.ifc.helper.MESGlobalSettingsHelper;
import com.talvaria.mes.clientfw.commons.ifc.helper.OBEWorkaroundHelper;
import com.talvaria.mes.clientfw.commons.ifc.view.WaitCursorRegisteredTask;
import com.talvaria.mes.clientfw.commons.ifc.view.activities.MESActivityControl;
import com.talvaria.mes.clientfw.pec.ifc.focusutil.IFocusTraversalPolicyTarget;
import com.talvaria.mes.clientfw.pec.ifc.focusutil.PECFocusTraversalPolicy;
import com.talvaria.mes.clientfw.pec.ifc.focusutil.PECFocusUtility;
import com.talvaria.mes.clientfw.pec.ifc.helper.ActivitySetHelper;
import com.talvaria.mes.clientfw.pec.ifc.helper.InOutputPropertiesOfForm;
import com.talvaria.mes.clientfw.pec.ifc.helper.LayoutUtility;
import com.talvaria.mes.clientfw.pec.ifc.listeners.RemoveObsoleteBackTransitionsListener;
import com.talvaria.mes.clientfw.pec.ifc.model.StatusBarModel;
import com.talvaria.mes.commons.base.ifc.IExceptionHandler;
import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.commons.base.ifc.services.IFunctionsEx;
import com.talvaria.mes.commons.base.ifc.services.PCContext;
import com.talvaria.mes.commons.base.ifc.services.ServiceFactory;
import com.talvaria.mes.commons.base.ifc.utility.StringConstants;

import java.awt.Component;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import javax.swing.SwingUtilities;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Mimics the FormActivity coming with MES Development Studio but uses enhanced
 * object binders for property descriptors.
 * <p>
 */
public class FormActivityPure extends MESActivityControl implements IFormActivity, IFocusTraversalPolicyTarget
{

    public static final Log LOGGER = LogFactory.getLog(FormActivityPure.class);
    /**
     * Shared by all instances. It names this control and prefixes the embedded form's name, which
     * gives "FormActivityPure$EmbeddedForm".
     */
    public static final String PANEL_NAME = FormActivityPure.class.getSimpleName();
    /**
     * Configuration key for the name of the hosted form. It is the only configuration item
     * offered.
     */
    public static final String CONF_FORM_NAME = "formName";

    /**
     * Keys for findActivityControl. A control already registered under one of these names is
     * reused instead of created again.
     */
    private static final String CCONTROL_KEY_CONTENT_PANE = "contentPane";
    private static final String CCONTROL_KEY_EMBEDDED_FORM = "embeddedForm";

    /**
     * Form property that receives isRestarted() every time the form is initialized.
     */
    public static final String FORM_PROPERTY_RESTARTED = "restarted";

    private static final String MSG_FAILURE_IN_GETTING_ACTIVITY_CONTROL = "Failure while instantiating ActivityControl: ";

    /**
     * Set by startup and cleared by shutdown. The form is only embedded while this is true.
     */
    private boolean running = false;

    /**
     * Set by activityRestart and cleared when the form is stopped, so the flag reaches the form on
     * one initialization only.
     */
    private boolean restarted = false;
    private EmbeddedForm embeddedForm;
    private Form form = null;
    private boolean embeddedFormInitialized = false;
    /**
     * True once user5 has run for completion or was deliberately skipped, so activityStop does not
     * call it again with "STOP". Reset on each form initialization.
     */
    private boolean stoppingScriptCalled = false;

    /**
     * Maintains the descriptors of input/output variables retrieved from the
     * Form on context change / style change.
     */
    private InOutputPropertiesOfForm inOutputPropertiesOfForm = new InOutputPropertiesOfForm(getClass());
    /**
     * Property on the runtime activity set. It only marks that the back-transition listener has
     * been registered there.
     */
    private static final String UDA_BACK_TRANSITION_LIST = "X_backTransitionList";

    /**
     * Default constructor.
     */
    public FormActivityPure()
    {
        // Builds the control tree before any configuration is known. The form itself is loaded
        // later, on a state change.
        setup();
    }

    /**
     * Set-up the user-interface and initializes some relevant variables.
     */
    private void setup()
    {
        // The embedded form goes into the content pane and the pane into this control, so both
        // exist before the first state change.
        Panel panel = createContentPane();
        panel.add(createEmbeddedForm());

        this.setName(PANEL_NAME);
        this.setTabStop(false);

        this.add(panel);
    }

    /**
     * Create the panel which contains the whole (not yet embedded) form of
     * this form activity.
     * 
     * @return the {@linkplain Panel} to add the loaded Form.
     */
    @SuppressWarnings("deprecation")
    private Panel createContentPane()
    {
        Panel panel = createOrGetActivityControl(Panel.class, CCONTROL_KEY_CONTENT_PANE);
        panel.setDock(5);
        panel.setBorderStyle(0);
        panel.setTabStop(false);
        panel.setLayoutStyle(0);
        panel.setTabStop(false);

        return panel;
    }

    /**
     * Create an embedded form for this activity instance within the panel of
     * this activity.
     * 
     * @return a fully initialized {@linkplain EmbeddedForm}.
     */
    @SuppressWarnings("deprecation")
    private EmbeddedForm createEmbeddedForm()
    {
        // Kept in a field because initialization checks whether it already holds a loaded form.
        embeddedForm = createOrGetActivityControl(EmbeddedForm.class, CCONTROL_KEY_EMBEDDED_FORM);
        embeddedForm.setName(PANEL_NAME + "$EmbeddedForm");
        embeddedForm.setDock(5);
        embeddedForm.setScrollable(true);
        embeddedForm.setTabStop(false);

        return embeddedForm;
    }

    /**
     * If the ActivityControl with the passed id was already used in this
     * instance (maybe even in a different activity object) the field is just
     * cast to the CComp class. If it hasn't, an instance of the given class
     * is created, initialized and returned.
     * 
     * 
     * @see MESActivityControl
     * 
     * @param clas the class of the control to be returned
     * @param id the name of the ActivityControl
     * 
     * @param <CComp> any sub-class of ActivityControl
     * 
     * @return an instance of the ActivityControl with the given id.
     */
    protected final <CComp extends CComponent> CComp createOrGetActivityControl(Class<CComp> clas, String id)
    {
        // Returns the control already registered under id if there is one. The cast is unchecked,
        // so a found control of another class fails with ClassCastException where the caller
        // assigns it. If creating a new instance fails, the error is only logged and null is
        // returned.
        CComponent comp = findActivityControl(id);
        if (comp == null)
        {
            try
            {
                // Needs an accessible no-argument constructor on clas; otherwise one of the
                // exceptions below is logged.
                comp = clas.newInstance();
                comp.setName(id);
                comp.setActivityName(id);
            }
            catch (InstantiationException e)
            {
                LOGGER.error(MSG_FAILURE_IN_GETTING_ACTIVITY_CONTROL, e);
            }
            catch (IllegalAccessException e)
            {
                LOGGER.error(MSG_FAILURE_IN_GETTING_ACTIVITY_CONTROL, e);
            }
        }

        return (CComp) comp;
    }

    @Override
    protected void globalPropertyChanged(ScriptArgument[] args)
    {
        // Global property changes reach the form only once one is loaded. args must hold at least
        // three entries, the first a String property name.
        if (form != null)
        {
            form.fireGlobalPropertyChange(((String) args[0].getArgument()), args[1].getArgument(),
                    args[2].getArgument());
        }

        // The superclass is notified whether or not a form is loaded.
        super.globalPropertyChanged(args);
    }

    @Override
    public String getActivityDescription()
    {
        return "This activity can host a ProductionCentre form specified in "
                + "the configuration and uses enhanced object binders to determine "
                + "the inputs and outputs." + StringConstants.LINE_BREAK
                + "In contrast to FormActivity it comes without a navigation panel.";
    }

    @Override
    protected String[] getActivityEvents()
    {
        // currently no events are returned
        return null;
    }

    @Override
    public ItemDescriptor[] configurationDescriptors()
    {
        return new ItemDescriptor[] { new ItemDescriptor(CONF_FORM_NAME, FormActivityPure.class, String.class) };
    }

    @Override
    protected void configurationItemSet(String itemName, Object itemValue)
    {
        // Other items are ignored. The form name decides which form the input and output
        // descriptors are read from.
        if (CONF_FORM_NAME.equals(itemName))
        {
            String formName = (String) itemValue;
            inOutputPropertiesOfForm.setFormName(formName);
        }
    }

    @Override
    protected void configurationLoaded()
    {
        // Re-applied after the whole configuration is loaded so the descriptors follow the stored
        // form name.
        String configuredFormName = (String) getConfigurationItem(CONF_FORM_NAME);
        inOutputPropertiesOfForm.setFormName(configuredFormName);
    }

    /**
     * The inputs shall equal the outputs.
     * 
     * @return See {@linkplain #outputDescriptors()}.
     */
    @Override
    public ItemDescriptor[] inputDescriptors()
    {
        // Every bound form property is both an input, copied in at initialization, and an output,
        // copied out at execution.
        return outputDescriptors();
    }

    /**
     * Do nothing, because inputs are taken from form properties with the same
     * name. See {@linkplain #transferActivityInputItemsToFormProperties()}.
     */
    @Override
    protected void inputItemSet(String itemName, Object itemValue)
    {
    }

    /**
     * Creates and returns a descriptor for each property of the scripted form
     * if it contains what looks like an EOper or EIn1|InOut1 or EOut1 -Binder.
     * 
     * @return the descriptors of properties that need to be exported to other
     * activities.
     */
    @Override
    public ItemDescriptor[] outputDescriptors()
    {
        // get all descriptors
        List<ItemDescriptor> inOutputDescriptors = inOutputPropertiesOfForm.getInOutputDecriptors();

        // An empty descriptor list yields an empty array, never null.
        ItemDescriptor[] ret = new ItemDescriptor[inOutputDescriptors.size()];
        ret = inOutputDescriptors.toArray(ret);
        return ret;
    }

    @Override
    public Form getForm()
    {
        return form;
    }

    /**
     * @return
     * true - if the contained Form has been initialized
     * false - if the building of the Form isn't complete
     */
    @Override
    public boolean isInitialized()
    {
        // Becomes true only after the retried embedding succeeds in the EDT. It turns false again
        // when the form is stopped.
        return embeddedFormInitialized;
    }

    /**
     * @return true, if this activity is in restart mode
     * false otherwise
     */
    public boolean isRestarted()
    {
        return restarted;
    }

    /**
     * @return the current activity set
     */
    @Override
    public ActivitySet getCurrentActivitySet()
    {
        // Null when the activity has no runtime step or the step has no container.
        ActivitySetContainer activitySetContainer = getActivitySetContainer();
        if (activitySetContainer != null)
        {
            return activitySetContainer.getActivitySet();
        }
        return null;
    }

    /**
     * @return the current activity set container
     */
    public ActivitySetContainer getActivitySetContainer()
    {
        RuntimeActivitySetStep currentRuntimeActivitySetStep = getParentRuntimeStep();
        if (currentRuntimeActivitySetStep != null)
        {
            RuntimeActivitySet runtimeActivitySet = currentRuntimeActivitySetStep.getRuntimeActivitySet();
            // Null when the step has no runtime activity set.
            return ((runtimeActivitySet == null) ? null : runtimeActivitySet.getParentContainer());
        }
        return null;
    }

    @Override
    protected void startup()
    {
        setRunning(true);
    }

    @Override
    protected void shutdown()
    {
        setRunning(false);
    }

    /**
     * @return true if the activity is running, false otherwise
     */
    protected boolean isRunning()
    {
        return running;
    }

    /**
     * Sets the running flag and enables the descriptor cache only while running.
     */
    private void setRunning(boolean value)
    {
        // Only startup and shutdown call this, so the cache mode follows the activity lifecycle.
        running = value;
        InOutputPropertiesOfForm.CacheMode mode = (running) ? InOutputPropertiesOfForm.CacheMode.ENABLED
                : InOutputPropertiesOfForm.CacheMode.DISABLED;
        inOutputPropertiesOfForm.setCacheMode(mode);
    }

    @Override
    public void stateChanged(final int newState, final Response resp)
    {
        // The superclass handles the state first. State 1 loads and shows the form; it is also the
        // only state in which activityStop calls user5 with "STOP".
        super.stateChanged(newState, resp);

        if (newState == 1)
        {
            initForm();
        }
        else if (ActivitySetUtility.isTerminalState(newState))
        {
            // Any terminal state closes the form.
            stopForm();
        }
    }

    /**
     * Initialize the embedded Form and trigger its Activation.
     * Please note that this implementation shows a wait cursor
     * while the form is being initialized.
     */
    private void initForm()
    {
        // Runs later on the EDT, so stateChanged returns before the form is loaded.
        WaitCursorRegisteredTask.invokeLaterInEDTWithWaitCursor(new Runnable()
        {
            @Override
            public void run()
            {
                doInitForm();
            }
        });
    }

    /**
     * Initialize the embedded Form and trigger its Activation.
     */
    private void doInitForm()
    {
        // Lets a newly initialized form receive the "STOP" callback again.
        stoppingScriptCalled  = false;
        // A form already placed in the embedded form is reused. Only the first initialization
        // loads it by name.
        if (embeddedForm.getDsForm() == null)//form not already loaded
        {
            loadConfiguredForm();
            // Loading failed and was already reported. The activity stays without a form.
            if (form == null) // unable to load the configured form
            {
                return;
            }
        }

        // These properties and the input items are set on every initialization, before the form is
        // embedded.
        form.setProperty("Activity", this);
        form.setProperty("CurrentRuntimeActivitySetStep", getParentRuntimeStep());
        form.setProperty(FORM_PROPERTY_RESTARTED, isRestarted());

        // A failing property is reported and skipped; the remaining inputs are still copied.
        transferActivityInputItemsToFormProperties();

        putFormIntoEmbeddedFormAndInitForm();
    }

    /**
     * Loads the configured form from DevStudio. If no form is configured we can't do anything.
     */
    private void loadConfiguredForm()
    {
        IFunctionsEx functionsEx = null;
        try
        {
            // Without a PC context nothing can be loaded. The problem is reported and form is left
            // as it was.
            functionsEx = PCContext.getFunctions();
        }
        catch (IllegalStateException ise)
        {
            ServiceFactory.getService(IExceptionHandler.class).handleUnexpectedProblem(ise);
            return;

        }
        String formName = (String) getConfigurationItem(CONF_FORM_NAME);
        // A missing name is only logged. The lookup below still runs, and its failure is reported
        // there.
        if ((formName == null) || "".equals(formName))
        {
            LOGGER.error(CONF_FORM_NAME + " not set: " + formName);
        }

        try
        {
            // Assumes the functions object is a Functions. A ClassCastException lands in the catch
            // below like any other failure.
            form = ((Functions) functionsEx).getForm(formName);
            if (form == null)
            {
                // A null result becomes an exception so it is reported the same way as a lookup
                // error.
                throw new RuntimeException("form not found: " + formName);
            }

        }
        catch (Exception e)
        {
            ServiceFactory.getService(IExceptionHandler.class).handleUnexpectedProblem(e);
        }
    }

    /**
     * Copies the values of activity-input-items to the form-properties with the same name.
     */
    private void transferActivityInputItemsToFormProperties()
    {
        // inputDescriptors equals outputDescriptors, so every bound property gets the input item
        // of the same name.
        for (ItemDescriptor itemDescriptor : inputDescriptors())
        {
            try
            {
                String name = itemDescriptor.getName();
                form.setProperty(name, getInputItem(name));
            }
            catch (Exception e)
            {
                ServiceFactory.getService(IExceptionHandler.class).handleUnexpectedProblem(e);
            }
        }
    }

    /**
     * Puts the scripted form into the embedded form and initializes it,
     * retrying in the EDT until the activity is attached, running and visible.
     */
    private void putFormIntoEmbeddedFormAndInitForm()
    {
        // Precondition: a form must be loaded. doInitForm already returns early when loading
        // fails.
        if (form == null)
        {
            throw new MESRuntimeException("no form available");
        }
        
        // The callable is retried in the EDT while it returns false, that is, until this control
        // has a parent, is running and is visible.
        ThreadPoolUtil.repeatUntilSuccessInEDT(new Callable<Boolean>()
        {
            @Override
            public Boolean call()
            {
                if ((getParent() != null) && isRunning() && (isVisible()))
                {
                    // The tab order is adjusted and the form embedded only once. Later
                    // initializations only rebuild the focus traversal policy.
                    if (embeddedForm.getDsForm() == null)
                    {
                        GUIHelper.adjustTabSequence(form, false);
                        LayoutUtility.initEmbeddedForm(embeddedForm, form, false);
                    }
                    new PECFocusTraversalPolicy(FormActivityPure.this).initialize(form);
                    // initialize
                    embeddedFormInitialized = true;
                    return true;
                }

                return false;
            }
        }, 10, 1000);
    }
    
    /**
     * Stop the embedded Form.
     * Please note that this implementation shows a wait cursor
     * while the form is being stopped.
     */
    private void stopForm()
    {
        // Runs later on the EDT, like initialization.
        WaitCursorRegisteredTask.invokeLaterInEDTWithWaitCursor(new Runnable()
        {
            @Override
            public void run()
            {
                doStopForm();
            }
        });
    }
    
    private void doStopForm()
    {
        // Nothing to close if no form was ever loaded.
        if (form == null)
        {
            return;
        }

        // terminate
        form.deactivate();
        // Deactivated before it is closed. The OBE listeners are removed only after closing.
        form.closeForm();
        // remove the OBE listeners of the closed form
        OBEWorkaroundHelper.removeOBEListeners(form);
        // Reset so isInitialized reports false and the restart marker is not passed to a later
        // initialization.
        embeddedFormInitialized = false;
        restarted = false;
    }

    @Override
    public boolean activityRestart()
    {
        LOGGER.debug("activityRestart");
        // Set before the superclass restarts the activity, so the following initialization passes
        // restarted=true to the form.
        restarted = true;
        return super.activityRestart();
    }

    @Override
    public boolean activityHold()
    {
        LOGGER.debug("activityHold");
        // call user5 in form if existing
        if (getForm() != null)
        {
            callUser5Script("HOLD");
        }
        return super.activityHold();
    }

    @Override
    public boolean activityStop()
    {
        // call user5 in form if existing
        if (!stoppingScriptCalled)
        {
            // Calls user5 with "STOP" only if completion has not already called or skipped it. The
            // result is ignored and the stop proceeds.
            if (getState() == 1)
            {
                callUser5Script("STOP");
            }
        }
        return super.activityStop();
    }

    @Override
    public void complete()
    {
        // Completes with the default argument "OK".
        completeWithArg("OK");
    }

    @Override
    public void completeWithArg(Object scriptArg)
    {
        // call user5 in form if existing
        if (callUser5Script(scriptArg))
        {
            // Marks user5 as called so a following stop does not call it again.
            this.stoppingScriptCalled = true;
            super.complete();
        }
    }

    /**
     * Completes the activity without calling the pnuts callback.
     */
    @Override
    public void completeWithoutPnutsCallback()
    {
        // Skips user5 but still marks it as called, so no "STOP" callback follows.
        this.stoppingScriptCalled = true;
        super.complete();
    }

    private boolean callUser5Script(final Object arg)
    {
        try
        {
            // Runs the script on the EDT and blocks the caller until it returns. A caught
            // RuntimeException is reported and counts as a veto.
            return SwingInvoker.invokeAndWait(new Callable<Boolean>()
            {
                @Override
                public Boolean call()
                {
                    return doCallUser5Script(arg);
                }
            });
        }
        catch (RuntimeException exc)
        {
            ServiceFactory.getService(IExceptionHandler.class).handleUnexpectedProblem(exc);
            return false;
        }
    }

    private boolean doCallUser5Script(final Object arg)
    {
        if (getForm() == null)
        {
            throw new MESRuntimeException("Cannot call user5 script without having a form, arg=" + arg);
        }

        // Defaults to true. Without a form environment, or with a non-Boolean return, the script
        // does not block the caller.
        boolean ret = true;
        try
        {
            FormEnvironment formEnvironment = MESGlobalSettingsHelper.getFormEnvironment();
            if (formEnvironment != null)
            {
                Object retVal = formEnvironment.userScript(getForm().getContext(), "user5", arg);
                if (retVal instanceof Boolean)
                {
                    ret = ((Boolean) retVal);
                }
            }
        }
        catch (Exception e)
        {
            ServiceFactory.getService(IExceptionHandler.class).handleUnexpectedProblem(e);
            ret = false;
        }

        return ret;
    }

    @Override
    public Response activityExecute()
    {
        // Only copies form properties to output items. The returned Response is a new object with
        // nothing else set.
        Response response = new Response();
        transferFormPropertiesToActivityOutputItems();
        return response;
    }

    /**
     * Transfers the current form property values to the activity output items
     * with the same names.
     */
    private void transferFormPropertiesToActivityOutputItems()
    {
        // Without a form the output items are left untouched.
        if ((null == form))
        {
            return;
        }

        // for all form properties belonging to outputs
        for (Map.Entry<String, Object> entry : inOutputPropertiesOfForm.getOutputValuesOfForm(form).entrySet())
        {
            setOutputItem(entry.getKey(), entry.getValue());

        }
    }

    @Override
    protected void updateAfterExecute()
    {
    }

    @Override
    public List<Component> getTabOrderedControls()
    {
        return PECFocusUtility.getTabOrderedControls(form);
    }

    /**
     * @return The form's JComponent.
     */
    @Override
    public Component getFocusFallbackComponent()
    {
        return form.getJComponent();
    }

    /**
     * @return the {@linkplain StatusBarModel} from the DS-Panel.
     */
    private StatusBarModel getStatusBarModel()
    {
        // Looks up the control named "statusBar" on the top parent and returns null when it is
        // absent. A control of that name is assumed to be a StatusBar.
        CComponent comp = this.getTopParent().findNamedControl("statusBar");
        if (comp != null)
        {
            StatusBar statusBar = (StatusBar) comp;
            return statusBar.getStatusBarModel();
        }

        return null;
    }

    /**
     * Service method to toggle the visibility of the status bar.
     * 
     * @param isVisible
     *          <code>true</code> if the status bar shall be visible, <code>false</code> otherwise.
     */
    public void setVisibilityOfStatusBar(boolean isVisible)
    {
        CComponent comp = this.getTopParent().findNamedControl("statusBar");
        if (comp != null)
        {
            StatusBar statusBar = (StatusBar) comp;
            statusBar.setVisible(isVisible);
        }
    }

    /**
     * Service method to set a the status bar title of the workflow/activity set. 
     * 
     * @param title the title to be set in the status bar as workflow title
     */
    public void setWorkflowTitleInStatusBar(final String title)
    {
        final StatusBarModel statusBarModel = getStatusBarModel();
        if (statusBarModel != null)
        {
            // This ensures that statusBarModel.setActivitySetInfo will be called on the EDT.
            SwingUtilities.invokeLater(new Runnable()
            {
                @Override
                public void run()
                {
                    statusBarModel.setActivitySetInfo(title);
                }
            });
        }
    }

    /**
     * Service method to set a the status bar title of the workflow/activity set step.
     * 
     * @param title the title to be set in the status bar as workflow step title
     */
    public void setStepTitleInStatusBar(final String title)
    {
        final StatusBarModel statusBarModel = getStatusBarModel();
        if (statusBarModel != null)
        {
            // This ensures that statusBarModel.setActivitySetStepInfo will be called on the EDT.
            SwingUtilities.invokeLater(new Runnable()
            {
                @Override
                public void run()
                {
                    statusBarModel.setActivitySetStepInfo(title);
                }
            });
        }
    }

    /**
     * Refreshes the status bar content by firing a "UpdateStatusBar" event to the registered item's.
     */
    public void updateStatusBar()
    {
        // Listeners receive an event named "UpdateStatusBar" with a null argument.
        fireCComponentEvent(new ScriptEvent(this, "UpdateStatusBar", null));
    }

    /**
     * Checks if there is a back transition from the current workflow step.
     * Back transition steps are removed from this list after the transition is passed.
     * @return <code>true</code> if and only if the current workflow step was reached by executing a back transition.
     */
    public boolean isComingFromBackTransition()
    {
        return checkIfComingFromBackTransition();
    }

    /**
     * Checks if there is a back transition from the current workflow step.
     * When executing back transition, the current step is not removed from the back transition list.
     * @return <code>true</code> if and only if the current step is a back transition step.
     */
    private boolean checkIfComingFromBackTransition()
    {
        ActivitySetContainer parentContainer = ActivitySetHelper.getParentContainer(getParentRuntimeStep());

        // The first check on a runtime activity set registers the listener and stores a marker, so
        // later checks do not register it again.
        Object prop = parentContainer.getRuntimeActivitySet().getProperty(UDA_BACK_TRANSITION_LIST);
        if(null == prop) 
        {
            parentContainer.addRuntimeStepEventListener(new RemoveObsoleteBackTransitionsListener());
            // Only checked for null, so any non-null value works as the marker.
            parentContainer.getRuntimeActivitySet().setProperty(UDA_BACK_TRANSITION_LIST, "listener has been set");
        }

        // True when the helper reports at least one back transition for the current step.
        return ActivitySetHelper.checkBackTransitions(getParentRuntimeStep()).size() > 0;
    }

    /**
     * Clear the cache stored for preventing to load the form everytime to get the descriptors.
     * Activity-set-migration-tests need this to work correctly. When the workflow/as-step is migrated
     * and new form-properties have been added, then the activity is created with the old, cached descriptors.
     * So we need to clear this between the activity creation.
     */
    public static void clearDescriptorCache()
    {
        InOutputPropertiesOfForm.clearCache();
    }
}
