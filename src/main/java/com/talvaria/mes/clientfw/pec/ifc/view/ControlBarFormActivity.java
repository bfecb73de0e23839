package com.talvaria.mes.clientfw.pec.ifc.view;

import com.datasweep.compatibility.client.ActivitySet;
import com.datasweep.compatibility.client.DatasweepException;
import com.datasweep.compatibility.client.DeAnzaForm;
import com.datasweep.compatibility.client.Response;
import com.datasweep.compatibility.manager.ServerImpl;
import com.datasweep.compatibility.pnuts.FormEnvironment;
import com.datasweep.compatibility.pnuts.Functions;
import com.datasweep.compatibility.ui.CComponent;
import com.datasweep.compatibility.ui.EmbeddedForm;
import com.datasweep.compatibility.ui.Form;
import com.datasweep.compatibility.ui.ScriptArgument;
import com.talvaria.activity.CComponentEvent;
import com.talvaria.activity.ItemDescriptor;
import com.talvaria.activityset.ActivitySetContainer;
import com.talvaria.activityset.ActivitySetUtility;
import com.talvaria.compatibility.ui.objectbinderenhanced.ObjectBinderEnhanced;
import com.talvaria.mes.clientfw.commons.ifc.concurrent.ThreadPoolUtil;
import com.talvaria.mes.clientfw.commons.ifc.helper.GUIHelper;
import com.talvaria.mes.clientfw.commons.ifc.helper.MESGlobalSettingsHelper;
import com.talvaria.mes.clientfw.commons.ifc.helper.OBEWorkaroundHelper;
import com.talvaria.mes.clientfw.commons.ifc.view.WaitCursorRegisteredTask;
import com.talvaria.mes.clientfw.pec.ifc.focusutil.IFocusTraversalPolicyTarget;
import com.talvaria.mes.clientfw.pec.ifc.focusutil.PECFocusTraversalPolicy;
import com.talvaria.mes.clientfw.pec.ifc.focusutil.PECFocusUtility;
import com.talvaria.mes.clientfw.pec.ifc.helper.ActivitySetHelper;
import com.talvaria.mes.clientfw.pec.ifc.helper.InOutputPropertiesOfForm;
import com.talvaria.mes.clientfw.pec.ifc.helper.LayoutUtility;
import com.talvaria.mes.clientfw.pec.ifc.listeners.RemoveObsoleteBackTransitionsListener;
import com.talvaria.mes.commons.base.ifc.IExceptionHandler;
import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.commons.base.ifc.services.IFunctionsEx;
import com.talvaria.mes.commons.base.ifc.services.PCContext;
import com.talvaria.mes.commons.base.ifc.services.ServiceFactory;
import com.talvaria.mes.commons.base.ifc.utility.StringConstants;

import java.awt.Component;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Vector;

import javax.swing.JScrollPane;
import javax.swing.SwingUtilities;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * The so-called OBEFormActivity hosts a runtime form within the activity. 
 * In addition it provides the navigation panel.
 * It also enables the connection of form properties of be bound to the activity 
 * inputs and outputs (sending data) via this activity.<br><br>
 * 
 * (In contrast to the FormActivityPure)<br><br>
 * 
 * The following configuration item can be used add the form which is defined within the pc side<br>
 * <br><b>"formName" : name of the form.</b><br>
 * <br> 
 * 
 */
public class ControlBarFormActivity extends ControlBarBaseActivity implements IControlBarFormActivity, IFocusTraversalPolicyTarget {

	public static final Log LOGGER = LogFactory.getLog(ControlBarFormActivity.class);

	/**
	 * Name of activity panel. Could be used for accessing the activity via findNameControl(...) on top parent.
	 */
	public static final String PANEL_NAME = ControlBarFormActivity.class.getSimpleName();

	public static final String CONF_FORM_NAME = "formName";
	
	/**
	 * The embedded form hosting the configured form.
	 */
	private EmbeddedForm embeddedForm;;
	private Form form = null;
	
	private static final String CCONTROL_KEY_EMBEDDED_FORM = "embeddedForm";

	/** result of the active call form the PNuts script. */
    private boolean result = true; 
	private boolean stoppingScriptCalled = false;
	private boolean embeddedFormInitialized = false;

	private InOutputPropertiesOfForm inOutputPropertiesOfForm = new InOutputPropertiesOfForm(this.getClass());
	
	private static final String MSG_FORM_NOT_FOUND = "Form not found: ";
	
	/** flag whether this activity has been entered due to a back transition; is set in stateChanged(). 
	 */ 
	private boolean isComingFromBackTransition = false;
	
	/**
	 * Attribute for user defined attribute (UDA) of activity.
	 * Is set once the listener removing obsolete back transitions has been registered.
	 */
	public static final String UDA_BACK_TRANSITION_LIST = "X_backTransitionList";
	
	public static final String FORM_PROPERTY_PAGE_UP = "ScrollPageUp";
	public static final String FORM_PROPERTY_PAGE_DOWN = "ScrollPageDown";
	
	/**
	 * Cached input item values of this runtime callStep.
	 */
	private final Map inputItemsLocal = new HashMap();

	/**
	 * Shared by all instances and keyed by form name only. Entries stay until
	 * clearDescriptorCache() is called, so running activities do not see a changed form definition
	 * before then.
	 */
	private static Map<String,List> inOutDescriptorCache = new HashMap<String, List>();
	private boolean running = false;
	
	/**
	   * Instantiates the activity.
	   */
	public ControlBarFormActivity() {
		super();
		init();
	}


	private void init() {
        setName(PANEL_NAME);
        setTabStop(false);

        contentPane.setLayoutStyle(0);
        contentPane.add(createEmbeddedForm());

        contentPane.setTabStop(false);
        this.getJComponent().setOpaque(false);
    }
	
	private EmbeddedForm createEmbeddedForm() {
    	embeddedForm = (EmbeddedForm) getActivityControl(EmbeddedForm.class, CCONTROL_KEY_EMBEDDED_FORM);
    	embeddedForm.setName("ControlBarFormActivity$EmbeddedForm");
    	embeddedForm.setDock(5);
    	embeddedForm.setScrollable(true);
    	embeddedForm.setTabStop(false);
    	return embeddedForm;
	}

    @Override
	public Response activityExecute() {
		transferFormPropertiesToActivityOutputItems();
		return super.activityExecute();
	}

	/**
	 * Takes over the "formName" 
	 * @see com.talvaria.activity.Activity#configurationItemSet(java.lang.String, java.lang.Object)
	 */
	@Override
	protected void configurationItemSet(String key, Object value) {
		if (CONF_FORM_NAME.equals(key)) {
			final String formName = (String)value; 
			inOutputPropertiesOfForm.setFormName(formName);
		}
	}

	@Override
	protected void configurationLoaded() {
		final String formName = (String)getConfigurationItem(CONF_FORM_NAME);
		inOutputPropertiesOfForm.setFormName(formName);
	}

	@Override
	public String getActivityDescription() {
		return "This activity can host a ProductionCentre form specified in the configuration and uses enhanced object binders to transfer information." +
				StringConstants.LINE_BREAK + "In contrast to FormActivityPure it provides a navigation panel.";
	}


	/** 
	 * Overwrite and return a String array with the names of the events supported by this activity. 
	 * The setEventResult(event) method can be used to trigger an event.
	 */
	protected String[] getActivityEvents() { return null; }


	/**
	 * Provides the ItemDescriptors of the Activity input properties.
	 * 
	 * Provides the ItemDescriptors of the Activity output properties. 
	 * These Descriptors declare which property can be set from the activity.
	 * Input and output properties are identical. 
	 * <p>
	 * Use getInput(String name) and setOutput(String name, Object value).
	 */
	@Override
	public ItemDescriptor[] inputDescriptors() {
		// Inputs mirror outputs, so every watched property is both read from and written to the
		// activity.
		return outputDescriptors();
	}


	/**
	 * <p><h4>Hint</h4>This activity will use the returned ItemDescriptors in two ways:
	 * <ol>
	 * <li>If the engineer creates this activity within the flow, he/she can select the properties by the
	 * {@link #getCustomPropertiesOfCurrentForm()}
	 * <li>During the Activity flow execution, these properties will automatically be set of the Activity outputs for each ObjectBinder in the form.
	 * </ol>  
	 */
	@Override
	public ItemDescriptor[] outputDescriptors() {
		final List inOutputDescriptors = inOutputPropertiesOfForm.getInOutputDecriptors();
		return (ItemDescriptor[])inOutputDescriptors.toArray(new ItemDescriptor[inOutputDescriptors.size()]);
	}

	/**
	 * The form is loaded before base startup, and running is set only afterwards, so descriptor
	 * caching starts once startup has finished.
	 */
	@Override
	protected void startup() {
		updateFormFromConfiguration();
		super.startup();
		setRunning(true);
	}

	/**
	 * Scrolling is removed while embeddedForm still has its child. Running is cleared before base
	 * shutdown, which switches caching off.
	 */
	@Override
	protected void shutdown(){
		deinitializingScrollingOfEmbeddedForm();
		setRunning(false);
		setParentRuntimeStep(null);
		super.shutdown();
	}
	
	
	@Override
	protected void updateAfterExecute() {
		// nothing to update
	}


	/**
	 * Convert a form from a deanza form (wrapped into a CComponent)
	 * @param df The dsform
	 * @return Form The converted form.
	 */
	protected Form deAnzaFormToForm(DeAnzaForm df) {
		// The form category is set only when the bytes deserialize to a form. Otherwise null is
		// returned.
		final Form form = (Form) CComponent.fromByteArray(df.getForm());
		if(form != null)
			form.setFormCategorical(df);
		return form;				
	}	
	

	/**
	 * Iterates over all form controls and determines the custom properties. It checks all form controls which
	 * are object binders for the custom properties. 
	 * <p>
	 * Summary of hierarchy:
	 * <ul>
	 * <li><b>1.</b> form level;
	 * <li><b>2.</b> control level with object binder;
	 * <li><b>3.</b> watched form and global properties of the object binder
	 * </ul>
	 * @return a list of property descriptors of the current form
	 */
	@SuppressWarnings("unchecked")
	protected List getCustomPropertiesOfCurrentForm() {

		// While not running, descriptors are always read fresh from the server. While running,
		// they are built once per form name and shared by every instance through the static cache.
		// Any exception goes to the exception handler, and an empty Vector is returned, as it is
		// for a null form name.
		try {
			final String formName = (String)getConfigurationItem(CONF_FORM_NAME);
			if(formName != null) {
				if (!isRunning()) {
					return getCustomPropertiesOfCurrentForm(formName);
				} else {
					// Lookup and insert happen under one lock, so only one list per form name is
					// ever built and stored.
					synchronized (inOutDescriptorCache) {
						List inOutDescriptors = inOutDescriptorCache.get(formName);
						if (null == inOutDescriptors) {
							inOutDescriptors = getCustomPropertiesOfCurrentForm(formName);
							inOutDescriptorCache.put(formName, inOutDescriptors);
						}
						return inOutDescriptors;
					}
				}
			}
		} catch (final Exception x) {
			final IExceptionHandler handler = ServiceFactory.getService(IExceptionHandler.class);
			handler.handleUnexpectedProblem(x);
		}

		return new Vector<ItemDescriptor>();
	}

	/**
	 * Loads the form definition from the server and collects one descriptor per distinct,
	 * non-empty watched form or global property of each ObjectBinderEnhanced. The first binder
	 * naming a property decides its type. For example, two binders both watching "Order", bound to
	 * String and Integer, give one "Order" descriptor typed by whichever comes first in
	 * getAllControls().
	 */
	protected List getCustomPropertiesOfCurrentForm(String formName) throws DatasweepException {
		final Map<String, String> rememberPropertyNames = new HashMap<String, String>(); 
		final List descriptors = new ArrayList();
		final ServerImpl server = PCContext.getServerImpl();
		final DeAnzaForm dsForm = (DeAnzaForm) server.getFormManager().getObject(formName);
		Form designTimeCloneForm = deAnzaFormToForm(dsForm);
		designTimeCloneForm.setServer(server);
		for (final CComponent formControl : designTimeCloneForm.getAllControls()) {
			if ((Object) formControl instanceof ObjectBinderEnhanced) {
				final ObjectBinderEnhanced binder = (ObjectBinderEnhanced) (Object) formControl;
				
				final Class boundClz = getBoundClass(binder);
				String propName = binder.getWatchFormProperty();
				// only the watched form property and the watched global property are taken into account
				ItemDescriptor inOutputDesc = getItemDescriptor(propName, boundClz, rememberPropertyNames);
				if (inOutputDesc != null) {
					descriptors.add(inOutputDesc);
				}

				propName = binder.getWatchGlobalProperty();
				inOutputDesc = getItemDescriptor(propName, boundClz, rememberPropertyNames);
				if (inOutputDesc != null) {
					descriptors.add(inOutputDesc);
				}
				
			}
		}
		return descriptors;
	}

	/**
	 * Returns null for null, empty or already-seen names, which drops duplicates across binders
	 * and between one binder's form and global property. A returned name is recorded so it is not
	 * repeated.
	 */
	private ItemDescriptor getItemDescriptor(String propName, Class boundClz, Map<String, String> rememberPropertyNames) {
		ItemDescriptor inOutputDesc = null;

		if ((propName != null) && (!propName.equals("")) && !rememberPropertyNames.containsKey(propName)){
			inOutputDesc = new ItemDescriptor(propName, ControlBarFormActivity.class, boundClz);
			rememberPropertyNames.put(propName, propName);
		}
		return inOutputDesc;
	}


	/**
	 * The alternative bound class type is used only when the primary one is the empty string. A
	 * class name that cannot be loaded maps to Object.class.
	 */
	private Class getBoundClass(ObjectBinderEnhanced ob) {
		String clz = ob.getBoundClassType();
		if ((clz != null) && clz.equals("")){
		      clz =ob.getAlternativeBoundClassType();			
		}		
		Class boundClz = null;
		try {
			boundClz = (clz != null) ? Class.forName(clz) : Object.class;
		} catch (final ClassNotFoundException e) {
			boundClz = Object.class;
		}
		return boundClz;
	}

	/**
	 * Loads the configured form into the form field. Any failure is reported to the exception
	 * handler and leaves the field as it was. A null or empty name is only logged, and the lookup
	 * is still attempted.
	 */
	private void updateFormFromConfiguration() {
		IFunctionsEx functions = null;
		try {
			functions = PCContext.getFunctions();
		} catch (final IllegalStateException ex) {
			LOGGER.error("PNuts function interface can not be loaded ", ex );
			IExceptionHandler handler = ServiceFactory.getService(IExceptionHandler.class);
			handler.handleUnexpectedProblem(ex);
			return;
		}

		final String formName = (String)getConfigurationItem(CONF_FORM_NAME);
		if (formName == null || formName.equals("") ) {
			LOGGER.error("formName not set: " +formName);
		}
		
		try {
			form = ((Functions) functions).getForm(formName);
			if (form == null) {
	            throw new RuntimeException(MSG_FORM_NOT_FOUND + formName);
			}
		} catch (final Exception e) {
			final IExceptionHandler handler = ServiceFactory.getService(IExceptionHandler.class);
			handler.handleUnexpectedProblem(e);
			return;
		}

		
	}

	@Override
	public ItemDescriptor[] configurationDescriptors() {
		return new ItemDescriptor[] {
				ItemDescriptor.createItemDescriptor(ControlBarFormActivity.class, CONF_FORM_NAME, String.class, new Object[] {
						"displayName", "Embedded form", 
						"enumerationValues", getForms(), 
						"shortDescription", "Embedded form containing the GUI for this activity step"
				})
		};
	}

	/**
	 * Provide the ProductionCentre forms to be used in a dropdown with the form name in the enumeration.
	 * Retrieves all form names from the server and constructs
	 * the enumeration values for dropdown to select.
	 * @return an array containing the names of the forms which are stored in ProductionCentre.
	 */
	private String[] getForms() {
		// three entries per form, each holding the form name
		final String[] formNames = PCContext.getFunctions().getAllFormNames();
		// Example: forms A and B give {A,A,A,B,B,B}. idx advances by 3 per form. No forms give an
		// empty array.
		final String[] ret = new String[formNames.length*3];

		int idx = 0;
		for (final String formName : formNames) {
			ret[idx] = formName;
			ret[idx+1] = formName;
			ret[idx+2] = formName;
			idx = idx + 3;
		}
		return ret;
	}


	/**
	 * Runs before the base execute so outputs carry the form's current values. It is skipped when
	 * no form is loaded.
	 */
	protected void transferFormPropertiesToActivityOutputItems() {
		if(null == form) return;
			
		for (final Map.Entry entry : inOutputPropertiesOfForm.getOutputValuesOfForm(form).entrySet()) 
			setOutputItem((String)entry.getKey(), entry.getValue());
	}

	public Form getForm() {
		return this.form;
	}

	@Override
	public boolean isInitialized() {
		// This can lag behind base initialisation because setFormToEmbeddedForm may reschedule
		// itself.
		return super.isInitialized() && embeddedFormInitialized;
	}
	
    /**
     * The outcome travels through the result field because the anonymous Runnable cannot assign a
     * local. It is reset to true first, so an interrupted or failing invokeAndWait returns true
     * after the handler has been notified.
     */
    private boolean callScriptInEDT(final Object arg) {
    	if(SwingUtilities.isEventDispatchThread()) return callScript(arg);
    	result = true; 
		try {
			SwingUtilities.invokeAndWait(new Runnable() {
				public void run() { result = callScript(arg); };
			});
		} catch (InterruptedException | InvocationTargetException e) {
			final IExceptionHandler handler = ServiceFactory.getService(IExceptionHandler.class);
			handler.handleUnexpectedProblem(e);
		}
		return result;
    }
    
    /**
     * A Boolean from user5 decides the result. A null or non-Boolean return means true (proceed),
     * and an exception is reported and gives false. Without a form, the call is rescheduled and
     * true is returned at once, so the caller proceeds without the script's verdict.
     */
    private boolean callScript(final Object arg) {
        boolean result = true; // Default value.
        try {
            if(getForm() !=null) {
	        	final FormEnvironment formEnv = MESGlobalSettingsHelper.getFormEnvironment();
	        	if(formEnv != null) {
		            final Object pnReturn = formEnv.userScript(getForm().getContext(), "user5", arg);
		            if (pnReturn != null) {
		                if(pnReturn instanceof Boolean) {
		                    result = ((Boolean) pnReturn).booleanValue();
		                }
		            } else {
		                // No return value for user5 from script: Proceed with activity Step.
		            }
	        	}
	    	} else {// form is not intialized:
				// The rescheduled call's return value is discarded. It reschedules again, with
				// delay 10, for as long as getForm() is null.
				ThreadPoolUtil.scheduleInEDT(
					new Runnable() {
						public void run() {
							callScript(arg);
						}
					}, 10
				);
	    	}
        } catch (final Exception x) {
            final IExceptionHandler handler = ServiceFactory.getService(IExceptionHandler.class);
            handler.handleUnexpectedProblem(x);
            result = false;
        }

        return result; 
    }

   
	/**
	 * Calls the user5 script with "STOP" while the activity is running, unless a stopping
	 * script has already been called, and then stops the activity.
	 */
    public boolean activityStop() {
    	// STOP is skipped once completion, BACK or completeWithoutPnutsCallback has run. It is
    	// also skipped outside state 1, the state in which stateChanged sets up the form.
    	if(!stoppingScriptCalled && getState() == 1)
        	callScriptInEDT("STOP");

        return super.activityStop();
    }

    public boolean activityHold() {
        boolean result = super.activityHold();
        // HOLD runs only after the hold succeeded, and its return value is ignored.
        if(result == true) 
        	callScriptInEDT("HOLD");
        return result;
    }

    public boolean activityRestart() {
    	// RESTART runs before the base restart, and its return value is ignored.
    	callScriptInEDT("RESTART");

        return super.activityRestart();
    }

    public void complete() {
    	completeWithArg("OK");
    }
    
    /**
     * The step completes only if user5 does not veto it. Setting stoppingScriptCalled keeps a
     * later activityStop from also calling STOP.
     */
    public void completeWithArg(Object scriptArg)  {

        if (callScriptInEDT(scriptArg)) {
        	stoppingScriptCalled = true;
        	super.complete();
        }
    }
    

	/**
	 * No script runs, but the stopping script still counts as done, so a later activityStop skips
	 * STOP as well.
	 */
	public void completeWithoutPnutsCallback() {
		stoppingScriptCalled = true;
		super.complete();
	}
    
	/**
	 * The base state change runs first, and the form work then runs in a WaitCursorRegisteredTask.
	 * The back-transition check must precede initForm so that init scripts can read
	 * isComingFromBackTransition().
	 */
	public void stateChanged(final int state, final Response resp) {
    	super.stateChanged(state, resp);
    	
		new WaitCursorRegisteredTask() {
			public void work() {
		    	if(state == 1) {
		    		checkIfComingFromBackTransition();
		    		initForm();
		    	}
		    	else if (ActivitySetUtility.isTerminalState(state)) {
		    		stopForm();
		    	}
		    	
	    	}
		}.start
		();
    	    	
	}

	/**
	 * The listener is registered once per runtime activity set. The UDA only marks that this
	 * happened; any non-null value does.
	 */
	private void checkIfComingFromBackTransition() {
		final ActivitySetContainer parentContainer = ActivitySetHelper.getParentContainer(getParentRuntimeStep());
		
		if (null == parentContainer.getRuntimeActivitySet().getProperty(UDA_BACK_TRANSITION_LIST)) {
			parentContainer.addRuntimeStepEventListener(new RemoveObsoleteBackTransitionsListener());
			parentContainer.getRuntimeActivitySet().setProperty(UDA_BACK_TRANSITION_LIST,"listener has been set");
		}
		final java.util.List backTransitionList = ActivitySetHelper.checkBackTransitions(getParentRuntimeStep());
		isComingFromBackTransition = !backTransitionList.isEmpty();
	}


    /**
	 * needed to signal init scripts that the form is entered via a back transition and not 
	 * via a normal transition.
	 */
	public boolean isComingFromBackTransition() {
		return isComingFromBackTransition;
	}
	
	/**
	 * Undoes initForm. It does nothing without a form. A failure while detaching is rethrown as
	 * MESRuntimeException and leaves the form properties and listeners in place.
	 */
	private void stopForm() {
		if(form == null) return;
		
		try {
			embeddedForm.setDsForm(null, true);
		} catch (final Exception x) {
			throw new MESRuntimeException(x);
		}

		form.deleteProperty("Activity");
		form.deleteProperty("CurrentRuntimeActivitySetStep");
		
		final ItemDescriptor[] descriptors = inputDescriptors();
		for (final ItemDescriptor descriptor : descriptors) {
			final String sParam = descriptor.getName();
			form.deleteProperty(sParam);
		}

		// Also removes inputs that were copied only from inputItems rather than declared as
		// descriptors.
		for (final Object key : inputItemsLocal.keySet()){
			form.deleteProperty((String) key);
		}
		
		OBEWorkaroundHelper.removeOBEListeners(form);
		PECFocusTraversalPolicy.deinitialize(form);
		
		embeddedFormInitialized = false;
		form = null;
	}

     /**
      * Properties are put on the form before it is embedded, and scrolling is set up last. The
      * form is used without a null check, so startup() must have loaded it.
      */
     private void initForm() {
    		initFormInEDT();
    		setFormToEmbeddedForm();
    		
        	initializeScrollingOfEmbeddedForm();
    }


	/**
	 * Resets stoppingScriptCalled for this entry. A failing declared input is reported and the
	 * rest continue. All input items are then cached in inputItemsLocal and copied only into form
	 * properties that are still null, so declared inputs keep their values.
	 */
	private void initFormInEDT() {
		stoppingScriptCalled = false;
		
		form.setProperty("Activity", this);
		form.setProperty("CurrentRuntimeActivitySetStep", getParentRuntimeStep());
		
		final ItemDescriptor[] descriptors = inputDescriptors();
		for (final ItemDescriptor descriptor : descriptors) {
			try {
				final String sParam = descriptor.getName();
				form.setProperty(sParam, getInputItem(sParam));
			} catch (final Exception x) {
				final IExceptionHandler handler = ServiceFactory.getService(IExceptionHandler.class);
				handler.handleUnexpectedProblem(x);
			}
		}
		for (final Object key : inputItems.keySet()) {
			final Object value = getInputItem((String) key);
			final String sKey = (String) key; 
			inputItemsLocal.put(sKey, value);
			if ( form.getProperty(sKey) == null ) //Set only not already set inputs!
				form.setProperty(sKey, value);
		}
	}


	/**
	 * Reschedules itself every 10 until the activity is running, visible and parented and has a
	 * form. Tab order and embedding happen only while the embedded form holds none. The focus
	 * policy is rebuilt each time, and the flag read by isInitialized() is set last.
	 */
	private void setFormToEmbeddedForm() {
		if(!isRunning() || !isVisible() || getParent()==null || form==null) {
			ThreadPoolUtil.scheduleInEDT(new Runnable(){  
				@Override
				public void run() {
					setFormToEmbeddedForm();
				}
			}, 10);
		}
		else {
			if(embeddedForm.getDsForm()==null) {
				GUIHelper.adjustTabSequence(form, false);
				LayoutUtility.initEmbeddedForm(embeddedForm, form, false);
			}
			PECFocusTraversalPolicy fp = new PECFocusTraversalPolicy(this);
			fp.initialize(form);
			
			embeddedFormInitialized = true;
		}
	}
	
	@Override
	public java.util.List<Component> getTabOrderedControls() {
		return PECFocusUtility.getTabOrderedControls(form);
	}

	/* (non-Javadoc)
	 * @see com.talvaria.mes.clientfw.pec.ifc.focusutil.IFocusTraversalPolicyTarget#getFocusFallbackComponent()
	 */
	@Override
	public Component getFocusFallbackComponent() {
		return form.getJComponent();
	}

	@Override
	protected void globalPropertyChanged(ScriptArgument[] args) {
		// Forwarded only while a form is loaded. args[0] must be a String; args[1] and args[2] are
		// passed on unchanged.
		if( form != null) { 
			form.fireGlobalPropertyChange((String)args[0].getArgument(), args[1].getArgument(), args[2].getArgument());
		}
		super.globalPropertyChanged(args);
	}
	
	/* (non-Javadoc)
	 * @see com.talvaria.mes.clientfw.pec.ifc.view.ControlBarBaseActivity#controlBarButtonPressed(com.talvaria.activity.CComponentEvent)
	 */
    public void controlBarButtonPressed(CComponentEvent ev) {
		final String event = ev.getEvent();
		
		// Any other control bar event is ignored here.
		if ( event.equals("button_ControlBar_Up_Button") ) {
			pageUp();
		} else if ( event.equals("button_ControlBar_Down_Button") ) {
			pageDown();
		}
	}

	protected boolean isRunning() {
		return this.running;
	}

	/**
	 * The running flag also switches this activity's in/output property cache on or off.
	 */
	private void setRunning(boolean value) { 
		running = value;

		InOutputPropertiesOfForm.CacheMode cacheMode = 
			(running) ? InOutputPropertiesOfForm.CacheMode.ENABLED : InOutputPropertiesOfForm.CacheMode.DISABLED;

		inOutputPropertiesOfForm.setCacheMode( cacheMode );
	}


	/**
	 * Needed so running activities pick up changed form definitions.
	 */
	public static void clearDescriptorCache() {
		synchronized (inOutDescriptorCache) {
			inOutDescriptorCache.clear();
		}
	}


	public void setFocusInFirstControl() {
		PECFocusTraversalPolicy.setFocusInFirstControl(form);
	}


	@Override
	public ActivitySet getCurrentActivitySet() {
		return null;
	}
	
    /**
     * On true the stopping script counts as run, so activityStop will not call STOP afterwards.
     */
    public boolean checkIfBackPossibleAndCallsUser5Script() {
    	if(callScriptInEDT("BACK")) {
			stoppingScriptCalled = true;
			return true;
    	}
    	return false;
    }
    
    /**
     * Posted to the EDT without waiting. It has effect only if the top parent holds a control
     * named "StatusPanel" that is a SimpleStatusBarActivity.
     */
    public void setTitleInStatusBar(final String title) {
		javax.swing.SwingUtilities.invokeLater(new Runnable() {
        	public void run() {
        		CComponent ctrl = getTopParent().findNamedControl("StatusPanel");
        		if(ctrl instanceof SimpleStatusBarActivity) ((SimpleStatusBarActivity) ctrl).setTitle(title);
        	}
        });
    }
    
	protected void initializeScrollingOfEmbeddedForm() {
		// getComponent(0) requires the embedded form's component to have a child. Scrolling is
		// hooked only when that child is a JScrollPane.
		java.awt.Component comp = embeddedForm.getJComponent().getComponent(0);
		if(comp instanceof JScrollPane) {
			initializeScrolling((JScrollPane) comp);
		}
    	
    }	
	
	private void deinitializingScrollingOfEmbeddedForm() {
		java.awt.Component comp = embeddedForm.getJComponent().getComponent(0);
		if(comp instanceof JScrollPane) {
			deinitializeScrolling((JScrollPane) comp);
		}
		
	}	
	
   
}
