/*
 * Hosts a form named in the step configuration inside an activity that has a navigation panel, and
 * passes values between the activity's items and the form's properties. The item descriptors come
 * from the ObjectBinderEnhanced controls of the form definition, and the same list serves as both
 * inputs and outputs. When the state becomes 1, a background task loads the form, writes the input
 * items and navigation controls into form properties, and attaches the form to the embedded
 * container once the activity is running, visible and parented. Terminal states tear the form
 * down. Complete, stop, hold, restart and navigation run the form's "user5" script on the EDT with
 * an argument string, and a false result blocks completion and navigation.
 */
package com.talvaria.mes.clientfw.pec.ifc.view;

import com.datasweep.compatibility.client.DatasweepException;
import com.datasweep.compatibility.client.DeAnzaForm;
import com.datasweep.compatibility.client.Response;
import com.datasweep.compatibility.manager.ServerImpl;
import com.datasweep.compatibility.pnuts.FormEnvironment;
import com.datasweep.compatibility.pnuts.Functions;
import com.datasweep.compatibility.ui.CComponent;
import com.datasweep.compatibility.ui.EmbeddedForm;
import com.datasweep.compatibility.ui.FlatButton;
import com.datasweep.compatibility.ui.Form;
import com.datasweep.compatibility.ui.ScriptArgument;
import com.talvaria.activity.CComponentEvent;
import com.talvaria.activity.ItemDescriptor;
import com.talvaria.activityset.ActivitySetUtility;
import com.talvaria.compatibility.ui.objectbinderenhanced.ObjectBinderEnhanced;
import com.talvaria.mes.clientfw.commons.ifc.concurrent.ThreadPoolUtil;
import com.talvaria.mes.clientfw.commons.ifc.helper.GUIHelper;
import com.talvaria.mes.clientfw.commons.ifc.helper.MESGlobalSettingsHelper;
import com.talvaria.mes.clientfw.commons.ifc.helper.OBEWorkaroundHelper;
import com.talvaria.mes.clientfw.commons.ifc.helper.TooltipWorkaround;
import com.talvaria.mes.clientfw.commons.ifc.layout.AWTComponentOrientationAdapter;
import com.talvaria.mes.clientfw.commons.ifc.view.WaitCursorRegisteredTask;
import com.talvaria.mes.clientfw.pec.ifc.focusutil.IFocusTraversalPolicyTarget;
import com.talvaria.mes.clientfw.pec.ifc.focusutil.PECFocusTraversalPolicy;
import com.talvaria.mes.clientfw.pec.ifc.focusutil.PECFocusUtility;
import com.talvaria.mes.clientfw.pec.ifc.helper.InOutputPropertiesOfForm;
import com.talvaria.mes.clientfw.pec.ifc.helper.LayoutUtility;
import com.talvaria.mes.commons.base.ifc.IExceptionHandler;
import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.commons.base.ifc.services.IFunctionsEx;
import com.talvaria.mes.commons.base.ifc.services.PCContext;
import com.talvaria.mes.commons.base.ifc.services.ServiceFactory;
import com.talvaria.mes.commons.base.ifc.utility.StringConstants;

import java.awt.Component;
import java.lang.reflect.InvocationTargetException;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.Vector;

import javax.swing.JComponent;
import javax.swing.SwingUtilities;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Lifecycle callbacks from the activity framework drive the form: startup and shutdown toggle the
 * running flag, stateChanged loads or disposes the form, and execute copies form values into
 * output items.
 */
public class BaseFormActivity extends NavigationBaseActivity implements IFormActivity,
		IFocusTraversalPolicyTarget {

	public static final Log LOGGER=LogFactory.getLog(BaseFormActivity.class);

	public static final String PANEL_NAME = BaseFormActivity.class.getSimpleName();
	public static final String CONF_FORM_NAME = "formName";//$NON-NLS-1$
	private static final String STATUS_PANEL_ACTIVITY_NAME = "StatusPanel";

	/**
	 * Container placed in the content pane by setup; the loaded form is attached to it later, and
	 * stopForm detaches it again.
	 */
	private EmbeddedForm embeddedForm;
	/**
	 * Runtime form; null until updateFormFromConfiguration finds the form and again after
	 * stopForm, and most methods skip their work while it is null.
	 */
	private Form form = null;

	private static final String CCONTROL_KEY_EMBEDDED_FORM = "embeddedForm";
	/**
	 * Written by the EDT runnable in callScriptInEDT so the waiting thread can read the script
	 * result after invokeAndWait returns; the field is shared by all calls on this instance.
	 */
	private boolean result = true;
	/**
	 * Set once the user5 script has approved completion or navigation, or by
	 * completeWithoutPnutsCallback, so activityStop does not run the STOP script again; reset each
	 * time the form is initialised.
	 */
	private boolean stoppingScriptCalled = false;
	/**
	 * True from a successful attach until stopForm, and required by isInitialized.
	 */
	private boolean embeddedFormInitialized = false;
	private InOutputPropertiesOfForm inOutputPropertiesOfForm = new InOutputPropertiesOfForm(getClass());

    private static final String MSG_ERROR_WHILE_CALLING_USER_5_SCRIPT_IN_EDT = "Error while calling user 5 script in EDT";//$NON-NLS-1$
    private static final String MSG_FORM_NOT_FOUND = "Form not found: ";
    /**
     * Static and shared by every instance, keyed by form name; all access synchronizes on the map
     * itself, and entries are added only while an instance is running.
     */
    private static Map<String, List> inOutDescriptorCache = new HashMap<String, java.util.List>();
    /**
     * True between startup and shutdown; setRunning also switches the helper's cache mode with it.
     */
    private boolean running = false;
    private PECFocusTraversalPolicy focusTraversalPolicy;

	public BaseFormActivity() {
		super();
		setup();
	}

	/**
	 * Runs from the constructor, so the embedded container exists before any configuration or
	 * state callback arrives.
	 */
	private void setup() {
		setName(PANEL_NAME);
		setTabStop(false);
		contentPane.setLayoutStyle(0);
		contentPane.add(createEmbeddedForm());
		contentPane.setTabStop(false);
		JComponent jComp = getJComponent();
		jComp.setOpaque(false);
	}

	private EmbeddedForm createEmbeddedForm() {
		embeddedForm = (EmbeddedForm) getActivityControl(EmbeddedForm.class, CCONTROL_KEY_EMBEDDED_FORM);
		embeddedForm.setName("BaseFormActivity$EmbeddedForm");
		embeddedForm.setDock(5);
		embeddedForm.setScrollable(true);
		embeddedForm.setTabStop(false);
		return embeddedForm;
	}



	@Override
	public Response activityExecute() {
		// Output items are filled from the current form properties before the superclass executes,
		// so that processing sees the values the user entered.
		transferFormPropertiesToActivityOutputItems();
		Response response = super.activityExecute();
		return response;
	}



	@Override
	protected void configurationItemSet(String key, Object value) {
		// Only the form-name key is handled; the helper is kept on the same form name so its
		// descriptors and output values refer to the configured form.
		if(CONF_FORM_NAME.equals(key)){
			String formName = (String)value;
			inOutputPropertiesOfForm.setFormName(formName);
		}
	}

	@Override
	protected void configurationLoaded() {
		// The value is cast to String and passed on even when null.
		String formName = (String)getConfigurationItem(CONF_FORM_NAME);
		inOutputPropertiesOfForm.setFormName(formName);
	}

	public String getActivityDescription() {
		return "This activity can host a ProductionCentre form specified in the configuration "+
				"and uses enhanced object binders to transfer information."+
		StringConstants.LINE_BREAK+"In contrast to FormActivityPure it provides a navigation panel.";
	}

	@Override
	protected String[] getActivityEvents() {
		return null;
	}

	@Override
	public ItemDescriptor[] inputDescriptors() {
		// Inputs mirror outputs, so every watched property is written into the form at init and
		// read back at execute.
		return outputDescriptors();
	}

	@Override
	public ItemDescriptor[] outputDescriptors() {
		// The helper's list is copied into a presized array; an empty list yields an empty array.
		List inOutputDescriptors = inOutputPropertiesOfForm.getInOutputDecriptors();
		ItemDescriptor[] inoutDescriptors = new ItemDescriptor[inOutputDescriptors.size()];
		inoutDescriptors = (ItemDescriptor[]) inOutputDescriptors.toArray(inoutDescriptors);
		return inoutDescriptors;
	}

	@Override
	protected void startup() {
		super.startup();
		// Set after the superclass startup, which also turns on the helper's caching.
		setRunning(true);
	}

	@Override
	protected void shutdown() {
	    // Cleared before the superclass shutdown, so caching is off while shutdown runs.
	    setRunning(false);
		super.shutdown();
	}

	/**
	 * Convert a DeAnza form to a (Embedded) form. A new form is created.
	 * @param deAnzaForm DeAnza form to be converted.
	 * @return Form resp. EmbeddedForm
	 */
	protected Form deAnzaFormToForm(DeAnzaForm deAnzaForm) {
		// Each call deserializes a fresh Form from the stored bytes; a null result is returned as
		// is and only a non-null form gets the categorical set.
		byte[] byteArray = deAnzaForm.getForm();
		Form form = (Form) CComponent.fromByteArray(byteArray);
		if (form != null) {
			form.setFormCategorical(deAnzaForm);
		}
		return form;
	}
	
	@Override
	protected void updateAfterExecute() {
	}

	/**
	 * No configured form name gives an empty Vector. While not running, the descriptors are
	 * rebuilt on every call. While running, they are built once per form name and the cached list
	 * itself is returned. Any exception is logged and reported, and an empty Vector is returned.
	 */
	protected List getCustomPropertiesOfCurrentForm() {
		try {
			String formName = (String) getConfigurationItem(CONF_FORM_NAME);
			
			if(formName != null){
			    //check running status ... Navigation step use this method even if they are not running.
			    if (!isRunning()) {
			        List descriptors = getCustomPropertiesOfCurrentForm(formName);
			        return descriptors;
			    } else {
			        synchronized (inOutDescriptorCache) {
			            List result = inOutDescriptorCache.get(formName);
			            if (null == result) {
			                result = getCustomPropertiesOfCurrentForm(formName);
			                inOutDescriptorCache.put(formName, result);
			            }
			            return result;
			        }
                }                
			}
		} catch (Exception e) {
            LOGGER.error("An unexpected exception has occurred!", e);		    
			ServiceFactory.getService(IExceptionHandler.class).handleUnexpectedProblem(e);
		}
		return new Vector();
	}

    /**
     * Loads the definition by name from the server's form manager and deserializes a temporary
     * form. Every ObjectBinderEnhanced control adds up to two descriptors, its watched form
     * property and its watched global property, typed by its bound class. Names are deduplicated
     * across all binders and the first one wins: two binders that both watch "order" give one
     * descriptor with the first binder's type. DatasweepException is passed to the caller.
     */
    protected List getCustomPropertiesOfCurrentForm(String formName) throws DatasweepException {
        Map<String, String> rememberPropertyNames = new Hashtable<String, String>();
        List resultList = new Vector();
        ServerImpl server = PCContext.getServerImpl();
        DeAnzaForm deAnzaForm = (DeAnzaForm) server.getFormManager().getObject(formName);
        final Form temporaryForm = deAnzaFormToForm(deAnzaForm);
        temporaryForm.setServer(server);        
        List<CComponent> allControls = temporaryForm.getAllControls();
        for (CComponent component : allControls) {
        	if (component instanceof ObjectBinderEnhanced) {
        		ObjectBinderEnhanced obe = (ObjectBinderEnhanced)component;
        		Class inputType = getBoundClass(obe);
        		ItemDescriptor inputItemWatch = getItemDescriptor(obe.getWatchFormProperty(), inputType, rememberPropertyNames);
        		if (inputItemWatch!=null) {
        			resultList.add(inputItemWatch);
        		}
        		ItemDescriptor globalInputItemWatch = getItemDescriptor(obe.getWatchGlobalProperty(), inputType, rememberPropertyNames);
        		if (globalInputItemWatch!=null) {
        			resultList.add(globalInputItemWatch);
        		}
			}
		}
        return resultList;
    }

    private ItemDescriptor getItemDescriptor(String watchFormProperty, Class inputType,
            Map<String, String> rememberPropertyNames) {
        ItemDescriptor inputItem = null;
		// A null, empty or already seen name gives null. The map is used only as a set of names
		// taken so far.
		if (watchFormProperty!=null && !watchFormProperty.equals("") && !rememberPropertyNames.containsKey(watchFormProperty)){
			String name = watchFormProperty;
			inputItem = new ItemDescriptor(name, BaseFormActivity.class, inputType);
			rememberPropertyNames.put(name, name);
		} 
		
        return inputItem;
    }

	private Class getBoundClass(
			ObjectBinderEnhanced obe) {
		// An empty bound type falls back to the alternative type. A null name gives Object, and a
		// name that cannot be loaded, the empty string included, also gives Object.
		String boundClassName = obe.getBoundClassType();
		if (boundClassName!=null && boundClassName.equals("")) {
			boundClassName = obe.getAlternativeBoundClassType(); 
		}
		Object instance = null;
		Class outputType;
		try {
			outputType = (boundClassName != null) ? Class.forName(boundClassName) : Object.class;
		} catch (ClassNotFoundException e) {
			outputType = Object.class;
		}
		return outputType;
	}

	private void updateFormFromConfiguration() {
		IFunctionsEx functions = null;
		// If the function interface is unavailable, the problem is reported and form keeps its
		// previous value.
		try {
			functions = PCContext.getFunctions();
		}catch(IllegalStateException e) {
			LOGGER.error("PNuts function interface can not be loaded ",e);
			ServiceFactory.getService(IExceptionHandler.class).handleUnexpectedProblem(e);
            return;
		}
		String formName = (String) getConfigurationItem(CONF_FORM_NAME);
		// A missing name is only logged, and the lookup below is still attempted.
		if (formName == null || formName.equals("")) {
			LOGGER.error("formName not set: "+formName);
		}
		try {
			form = ((Functions) functions).getForm(formName);
			if (form ==null) {
				// A null lookup result is turned into an exception, so a missing form and a failed
				// lookup are logged and reported the same way. In the first case form stays null.
				throw new RuntimeException(MSG_FORM_NOT_FOUND+formName);
			}
		} catch (Exception e) {
			LOGGER.error(MSG_FORM_NOT_FOUND+formName,e);
			ServiceFactory.getService(IExceptionHandler.class).handleUnexpectedProblem(e);
		}
	}

    /**
     * Returns a single configuration item which can be modified by the activity set design tools.
     * @return the defined configuration item
     */
    public ItemDescriptor[] configurationDescriptors(){
    	Class activityClass = BaseFormActivity.class;
    	// The enumeration lists every form known to the function interface at the moment the
    	// descriptors are requested.
    	return new ItemDescriptor[]{
	    		ItemDescriptor.createItemDescriptor(
	    			activityClass,
	    			CONF_FORM_NAME,
	    			String.class,
	    			new Object[] {
	    			"displayName", "Embedded form", 
	    			"enumerationValues", getForms(),
	    			"shortDescription", "Embedded form containing the GUI for this activity step"
	    			})
	    		};
    }

	private String[] getForms() {
		String[] formNames = PCContext.getFunctions().getAllFormNames();
		// Each form name is written three times in a row: names {"A","B"} give
		// {"A","A","A","B","B","B"}, so the array is always three times the name count.
		String[] enumerationValues = new String[formNames.length*3];
		int i=0;
		for (String formName : formNames) {
			enumerationValues[i] = formName;
			enumerationValues[i+1] = formName;
			enumerationValues[i+2] = formName;
			i+=3;
		}
		return enumerationValues;
	}

	protected void transferFormPropertiesToActivityOutputItems() {
		// Without a loaded form no output item is touched. Otherwise every entry of the helper's
		// output map becomes an output item under the same key.
		if (null == form) {
			return;
		}
		Map<String, ? extends Object>valueMap = inOutputPropertiesOfForm.getOutputValuesOfForm(form);
		Set<?> entrySet = valueMap.entrySet();
		for (Object element : entrySet) {
			Map.Entry entry = (Map.Entry) element;
			String key = (String) entry.getKey();
			Object value = entry.getValue();
			setOutputItem(key, value);
		}
	}	

	public Form getForm() {
		return form;
	}
	@Override
	public boolean isInitialized() {
		// Both the superclass and an attached embedded form must report initialised.
		return super.isInitialized() && embeddedFormInitialized;	
	}

	private boolean callScriptInEDT(final Object arg){
		// On the EDT the script runs directly. Otherwise the caller blocks in invokeAndWait.
		// result is preset to true first, so an interrupt or an error thrown by the runnable is
		// reported and true is returned.
		if (SwingUtilities.isEventDispatchThread()) {
			return callScript(arg);
		}
		else{
			result=true;
			try {
				SwingUtilities.invokeAndWait(new Runnable(){
					@Override
					public void run() {
						result = callScript(arg);
					}
					
				});
			} catch (InterruptedException e) {
				LOGGER.error(MSG_ERROR_WHILE_CALLING_USER_5_SCRIPT_IN_EDT,e);
				ServiceFactory.getService(IExceptionHandler.class).handleUnexpectedProblem(e);
			}
			catch (InvocationTargetException e) {
				LOGGER.error(MSG_ERROR_WHILE_CALLING_USER_5_SCRIPT_IN_EDT,e);
				ServiceFactory.getService(IExceptionHandler.class).handleUnexpectedProblem(e);
			}
			return result;
		}
	}	
	
	/**
	 * Returns true unless the user5 script returns Boolean false or throws. A missing form
	 * environment also gives true.
	 */
	private boolean callScript(final Object arg){
		boolean result=true;
		final String formName = (String) getConfigurationItem(CONF_FORM_NAME);
		try {
			if (getForm() != null) {
				FormEnvironment formEnv = MESGlobalSettingsHelper.getFormEnvironment();
				if (formEnv != null){
					Object userScriptValue = formEnv.userScript(getForm().getContext(), "user5", arg);//$NON-NLS-1$
					if (userScriptValue != null && userScriptValue instanceof Boolean) {
						result = (Boolean)userScriptValue;
					}
				}
			}
			else {
				// Before the form is loaded, the call is retried on the EDT after a delay of 10
				// unless the state is terminal by then, and true is returned at once. The retry's
				// result is discarded.
				ThreadPoolUtil.scheduleInEDT(new Runnable() {
					@Override
					public void run() {
						if (!ActivitySetUtility.isTerminalState(getState())) {
							callScript(arg);
						}
					}
				}, 10);
			}
		} catch (Exception e) {
			LOGGER.error("user5 script of form '" + formName + "' can not be evaluated"//$NON-NLS-1$//$NON-NLS-2$
					, e);
			ServiceFactory.getService(IExceptionHandler.class).handleUnexpectedProblem(e);
			result = false;
		}

		return result;
	}	
	
	@Override
	public boolean activityStop() {
		// STOP runs only when the state is 1 and no approved completion or navigation has already
		// run the script. Its result is ignored and the stop always proceeds.
		if (stoppingScriptCalled==false && getState() == 1) {
			callScriptInEDT("STOP");
		}
		return super.activityStop();
	}	

	@Override
	public boolean activityHold() {
		// The HOLD and RESTART script results are ignored, so the superclass action always runs.
		callScriptInEDT("HOLD");
		return super.activityHold();
	}

	@Override
	public boolean activityRestart() {
		callScriptInEDT("RESTART");
		return super.activityRestart();
	}

	@Override
	public void complete() {
		completeWithArg("OK");
	}

    public void completeWithArg(Object scriptArg) {
		// When the script returns false, nothing else happens and the activity stays in its state.
		// The flag is set before completing so that a later activityStop skips STOP.
		if(callScriptInEDT(scriptArg)){
			stoppingScriptCalled = true;
			super.complete();
		}
	}

    /**
     * Complete the activity without executing the PNuts callback function
     * Call this method if complete of BaseFormActivity should run without any logic and without callback
     */
    public void completeWithoutPnutsCallback() {
		// Skips user5 entirely; setting the flag also suppresses the STOP script in activityStop.
		stoppingScriptCalled = true;
		super.complete();
	}

	
	
	@Override
	public void stateChanged(final int state, final Response resp) {
		super.stateChanged(state, resp);
		// Form work runs in a WaitCursorRegisteredTask after the superclass has handled the
		// change. State 1 loads, terminal states dispose, and other states leave the form alone.
		new WaitCursorRegisteredTask() {
			public void work() {
				if (state == 1) {
					initForm();
				}
				else if (ActivitySetUtility.isTerminalState(state)){
					stopForm();
				}
			}
			
		}.start();
	}

	private void stopForm() {
		if (form == null) {
			focusTraversalPolicy = null; 
			return;
		}
		// Teardown order: remove the focus policy, detach from the container, clear the two
		// properties set at init, then deactivate, close, drop binder listeners and dispose.
		PECFocusTraversalPolicy.deinitialize(form);
		focusTraversalPolicy = null;
		try {
			embeddedForm.setDsForm(null, true);
		} catch (Exception e) {
			// A failed detach is rethrown wrapped, and the remaining teardown steps are skipped.
			throw new MESRuntimeException(e);
		}
		form.setProperty("Activity", null);
		form.setProperty("CurrentRuntimeActivitySetStep", null);
		form.deactivate();
		form.closeForm();
		OBEWorkaroundHelper.removeOBEListeners(form);
		form.dispose();
		// Clearing form and the flag makes the next state 1 load a fresh form, because the
		// container no longer holds one.
		form = null;
		embeddedFormInitialized = false;
	}

	private void initForm() {
		initFormInEDT();	
		
		if (setFormToEmbeddedForm()) {
			TooltipWorkaround.watchAllTooltips(form);
		}
	}

	private void initFormInEDT() {
		// Reset so the STOP script can run again for this run of the step.
		stoppingScriptCalled = false;
		
		// A new form is loaded only while the container holds none; otherwise the existing form
		// field is reused. If loading fails, setFormToEmbeddedForm then returns false.
		if (embeddedForm.getDsForm() == null) {
			updateFormFromConfiguration();
			if (form == null) {
				return;
			}
		}

		// Lets form scripts reach this activity and its parent runtime step through form
		// properties.
		form.setProperty("Activity", this);
		form.setProperty("CurrentRuntimeActivitySetStep", getParentRuntimeStep());
		ItemDescriptor[] inputDescriptors = inputDescriptors();
		for (ItemDescriptor descriptor : inputDescriptors) {
			// A failure on one input item is reported and the remaining items are still copied.
			try {
				String name = descriptor.getName();
				java.lang.Object inputItem = getInputItem(name);
				form.setProperty(name, inputItem);
			} catch (Exception e) {
				ServiceFactory.getService(IExceptionHandler.class).handleUnexpectedProblem(e);
			}
		}
		Map<String, ?> navigationControls = navigationPanel.getNavigationControls();
		Set<?> keySet = navigationControls.keySet();
		for (Object object : keySet) {
			try {
				String key = (String)object;
				Object object2 = navigationControls.get(key);
				// Each navigation control is exposed under its key; failures here are only logged,
				// not reported.
				form.setProperty(key, object2);
			} catch (Exception e) {
				LOGGER.error("error while setting FormProperty key="+(String)object+"; value="+navigationControls.get(object),e);
			}
		}
	}

	/**
	 * 
	 * @return
	 *  <b>true</b> if the form was set
	 *  <b>false</b> if no form is loaded, or if the form could not be set in this run time context; in the latter case the method is scheduled to run again later to set the form. 
	 */

	private boolean setFormToEmbeddedForm() {
		// Attaching needs the activity running and visible, a parent, and a loaded form. Without a
		// loaded form it returns false at once; until the others hold, the method reschedules
		// itself on the EDT with a delay of 10.
		if (form == null) {
			return false;
		}
		if (isRunning() == false || isVisible() == false ||  getParent()==null) { 
			ThreadPoolUtil.scheduleInEDT(new Runnable() {
                @Override
                public void run() {
                    if (setFormToEmbeddedForm()) {
                        TooltipWorkaround.watchAllTooltips(form);
                    }
                }
            }, 10);
            return false;
		}
		
		// Tab sequence, layout and component orientation are applied only when the container is
		// empty; a reattach to a container that already holds a form skips them.
		if (embeddedForm.getDsForm() == null) {
			// This is the first time setting the form
			GUIHelper.adjustTabSequence(form, false);
			
			
			LayoutUtility.initEmbeddedForm(embeddedForm, form, false);

			AWTComponentOrientationAdapter.adaptForm(form);
		}

		// A new focus policy is built on every successful attach, and stopForm discards it.
		focusTraversalPolicy = new PECFocusTraversalPolicy(this);
		focusTraversalPolicy.initialize(form);
		
		embeddedFormInitialized = true;
		return true;
	}

	/**
	 * Used by focus traversal policy to get ordered list of controls only when needed
	 */
	@Override
	public List<Component> getTabOrderedControls() {
		return PECFocusUtility.getTabOrderedControls(form);
	}

	/**
	 * Returns a component that receives focus in case when no more components can be focused
	 */
	@Override
	public Component getFocusFallbackComponent() {
		return form.getJComponent();
	}

	@Override
	public void navigationButtonPressed(CComponentEvent ev) {
		Map navigationControls = navigationPanel.getNavigationControls();
		// Only events keyed in the navigation controls are handled, and the superclass is not
		// called for others. Next and back become "OK" and "BACK"; any other key is passed to the
		// script unchanged.
		if (navigationControls.containsKey(ev.getEvent())) {
			String event = ev.getEvent();
			//button_navigation_next -> OK, button_navigation_back -> BACK
			if (event.equals("button_navigation_next")) {
				event = "OK";
			} else if (event.equals("button_navigation_back")) {
				event = "BACK";
			}
			if(callScriptInEDT(event)){
				stoppingScriptCalled = true;
				super.navigationButtonPressed(ev);
			}
			else{
				// When the script refuses, navigation does not proceed and a FlatButton source is
				// enabled again.
				Object source = ev.getSource();
				if(source instanceof FlatButton){
					((FlatButton)source).setEnabled(true);
				}
			}
		}
	}

	@Override
	protected void globalPropertyChanged(ScriptArgument[] args) {
        if (form != null) {
        	// The arguments are read as property name, old value and new value, and reach the form
        	// only when one is loaded. The superclass is always notified.
        	String propertyName = (String)args[0].getArgument();
			Object oldValue = args[1].getArgument();
			Object newValue = args[2].getArgument();
			form.fireGlobalPropertyChange(propertyName, oldValue, newValue);
		}
		super.globalPropertyChanged(args);
	}


 
	protected boolean isRunning() {
		return running;
	}

	private void setRunning(boolean value) {
		this.running = value;
		// Caching in the helper follows the running flag.
		InOutputPropertiesOfForm.CacheMode mode = running == true? InOutputPropertiesOfForm.CacheMode.ENABLED : InOutputPropertiesOfForm.CacheMode.DISABLED;
		inOutputPropertiesOfForm.setCacheMode(mode);
	}
	
    public static void clearDescriptorCache(){
        // Affects every instance; the next lookup while running rebuilds descriptors from the form
        // definition.
        synchronized (inOutDescriptorCache) {
            inOutDescriptorCache.clear();
        }
    }

    private DefaultStatusActivity getStatusPanelActivity() {
        // Finds the control named "StatusPanel" from the top parent and casts it to
        // DefaultStatusActivity.
        return (DefaultStatusActivity) getTopParent().findNamedControl(STATUS_PANEL_ACTIVITY_NAME);
    }

    public void setWorkflowTitleInStatusBar(final String title) {
        // Runs on the caller's thread, whereas the step title below is posted to the EDT with
        // invokeLater.
        getStatusPanelActivity().setWorkflowTitle(title);
    }

    public void setStepTitleInStatusBar(final String title) {
        SwingUtilities.invokeLater(new Runnable() {
            
            @Override
            public void run() {
                getStatusPanelActivity().setStepTitle(title);
            }
        });
    }
    /**
     * Forwards the setFocusInFirstControl to the PECFocusTraversalPolicy 
     */
    public void setFocusInFirstControl(){
        // Delegates with the current form, which is null before loading and after stopForm.
        PECFocusTraversalPolicy.setFocusInFirstControl(form);
    }

    /**
     * Returns the navigation panel.
     * @return Returns the navigation panel.
     */
    public NavigationPanel getNavigationPanel() {
        return navigationPanel;
    }	
}
