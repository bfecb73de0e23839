package com.talvaria.mes.apps.ebr.ifc.navigator;

import com.datasweep.compatibility.client.Response;
import com.datasweep.compatibility.client.Subroutine;
import com.datasweep.compatibility.pnuts.Environment;
import com.talvaria.activity.ItemDescriptor;
import com.talvaria.mes.commons.base.ifc.exceptions.MESException;
import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.commons.base.ifc.services.PCContext;
import com.talvaria.mes.commons.base.ifc.utility.MesPNutsUtility;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

import pnuts.ext.CompositePackage;
import pnuts.lang.Context;
import pnuts.lang.Pnuts;
import pnuts.lang.PnutsException;

/**
 * A navigator action providing a specific, parameterized pnuts-coded subroutine for processing the action.
 * 
 */
public class PhaseActionPnutsActivity extends PhaseActionBaseActivity {

    /** Description of the action for XmP. */
    private static final String DESCRIPTION = "GUI activity that implements a phase-related action (aka navigator " +
        "action) by means of a configurable Pnuts subroutine that is called on execution";

    /** the name of the configuration item */
    public static final String CONFIG_PNUTS_SUBROUTINE = "Subroutine";

    /** Logger for class. */
    private static final Log LOGGER = LogFactory.getLog(PhaseActionPnutsActivity.class);

    /** The name of the Pnuts variable holding the operating mode for the implemented function. */
    private static final String CONTEXT_VAR_OPERATION = "Operation";

    /** This operation modifies the Pnuts code to return a Boolean indicating this action's sensitivity. */
    private static final String OPERATION_IS_SENSITIVE = "isSensitive";

    /**
     * The implemented Pnuts function must ensure it returns a String, to be used as the action button label.
     */
    private static final String OPERATION_GET_BUTTON_LABEL = "getButtonLabel";

    /**
     * This is typically returned by the default branch of the switching function corresponding to
     * {@link #CONTEXT_VAR_OPERATION}. In this case the actual action has to be performed.
     */
    private static final Object OPERATION_DO_ACTION = "doAction";

    /** The name of the Pnuts subroutine to call within the action's execution context. */
    private String subroutineName = null;

    /**
     * The action's Pnuts context containing all relevant variable declarations etc. for the subroutine to execute
     * successfully.
     */
    private Context context = null;

    /**
     * super() has already added the button. This label is a placeholder until
     * determineButtonLabel() sets one from the subroutine.
     */
    public PhaseActionPnutsActivity() {
        super();
        setButtonLabel("Pnuts action");
    }

    @Override
	public String getActivityDescription() {
        return DESCRIPTION;
    }

    /**
     * Key used by framework to address the Pnuts subroutine to call upon action execution.
     * @return ItemDescriptor
     */
    @SuppressWarnings("rawtypes")
    public ItemDescriptor[] configurationDescriptors() {
        ItemDescriptor desc = ItemDescriptor.createItemDescriptor(this.getClass(), CONFIG_PNUTS_SUBROUTINE, String.class,
                new Object[] { "displayName", CONFIG_PNUTS_SUBROUTINE, "shortDescription",
            "The Pnuts subroutine to be executed." });
        return new ItemDescriptor[] { desc };
    }

    /**
     * Receive and store the Pnuts subroutine's name.
     * @param key The key.
     * @param value The value.
     */
    @Override
	protected void configurationItemSet(final String key, final Object value) {
        // Only the subroutine key is handled. Storing the name then retries sensitivity, which
        // covers the case where the phase arrived first and the check returned early. The button
        // label is set only in contextIsSet().
        if (CONFIG_PNUTS_SUBROUTINE.equals(key)) {
            subroutineName = (String) value;

            determineSensitivityLazy();
        }
    }

	/**
	 * Execute this action by calling its Pnuts subroutine and processing returned result.
	 */
    @Override
	public Response activityExecute() {
    	// Logs the name before the prerequisite check, so a failing call still shows which
    	// subroutine was intended.
    	LOGGER.info("PhaseActionPnutsActivity.activityExecute(): Pnuts subroutine = <" + this.subroutineName + ">");
        // ensure all prerequisites are met
        checkPrerequisitesForExecution();

        // The Pnuts context is shared by all three operations. "Operation" is overwritten before
        // every evaluation because the previous call left isSensitive or getButtonLabel in it.
        MesPNutsUtility.addObjectToContextPackage(context, CONTEXT_VAR_OPERATION, OPERATION_DO_ACTION);
        // A failed evaluation is reported in the returned Response, not thrown.
        return evaluateSubroutine(subroutineName);
    }

    // ------------- Private helpers ------------------------------------------------------------------------

    /**
     * Calls Pnuts subroutine on appropriately initialized Pnuts context.
     * 
     * Creates {@link Response} Responses containing error or result and assigns it to <code>lastResponse</code>.
     * 
     * @param nameOfSubroutine the name of the subroutine to be called
     * @return a {@link Response} containing the response from the Pnuts evaluation (<code>getResult()</code>), or an
     *         appropriate error and message.
     */
    @SuppressWarnings("deprecation")
    private Response evaluateSubroutine(String nameOfSubroutine) {
        // determine the subroutine to be evaluated
        Subroutine subroutine = PCContext.getFunctions().getSubroutine(nameOfSubroutine);
        // A missing subroutine gives an error Response instead of an exception, and it is stored
        // in lastResponse like every other outcome.
        if (subroutine == null) {
            String message = "Subroutine '" + nameOfSubroutine + "' does not exist.";
            Response response = createErrorResponse(new MESException(message));
            lastResponse = response;
            return lastResponse;
        }

        // evaluate the subroutine including all its referenced code
        Object result = null;
        // Only PnutsException is turned into an error Response. Any other runtime exception from
        // the evaluation propagates to the caller.
        try {
            result = Pnuts.eval(subroutine.getSubroutine(), context);
        } catch (PnutsException pe) {
        	final Response response = createErrorResponse(pe);
            lastResponse = response;
            return lastResponse;
        }

        // the subroutine has been called successfully
        Response response = new Response();
        response.setResult(result);
        lastResponse = response;
        return lastResponse;
    }

    /**
     * Check if all prerequisites for action execution are fulfilled. The action is only prepared to be executed if it
     * has received an execution context, the name of the Pnuts subroutine to call and the Pnuts context.
     */
    private void checkPrerequisitesForExecution() {
        // The context is created only in contextIsSet(), so executing before a phase has been
        // received fails here even when the subroutine name is set.
        if ((context == null) || (getPhase() == null) || (subroutineName == null)) {
            throw new MESRuntimeException("Underlying phase, Pnuts context and/or subroutine name is not set");
        }
    }

    /** Creates, initializes and store the Pnuts context required for executing the implemented navigator action. */
    private void createAndInitSubroutineContext() {
        // The new context gets its own CompositePackage layered on the standard package. Variables
        // added for this action go into that layer, not into the standard context's package.
        Context queryContext = MesPNutsUtility.getStandardPnutsContext();
        CompositePackage currentPackage = new CompositePackage(queryContext.getCurrentPackage());

        // create the Pnuts context that is used for calling the subroutine
        context = new Context(queryContext);
        // Uses the custom class loader so the subroutine can resolve classes from the client's
        // custom environment.
        context.setClassLoader(Environment.getCustomClassLoader());
        context.setCurrentPackage(currentPackage);
        // the phase which implements the action's specific context is available
        // here for use in the Pnuts code
        MesPNutsUtility.addObjectToContextPackage(context, PhaseActionBaseActivity.INPUT_PHASE, this.getPhase());
    }

    /**
     * Asks the Pnuts subroutine whether the underlying action is currently executable.
     * @see PhaseActionBaseActivity#determineSensitivity()
     */
    @Override
    protected Boolean determineSensitivity() {
        MesPNutsUtility.addObjectToContextPackage(context, CONTEXT_VAR_OPERATION, OPERATION_IS_SENSITIVE);
        	
        // Sensitivity defaults to TRUE. A non-Boolean result, for example "yes" or null, keeps the
        // action enabled with a warning. A failed evaluation, such as a missing subroutine or a
        // PnutsException, returns FALSE.
        Response response = evaluateSubroutine(subroutineName);
        Boolean isExecutable = Boolean.TRUE;
        if (response.isOk()) {
            Object result = response.getResult();
            if (result != null && result instanceof Boolean) {
                isExecutable = (Boolean) result;
                LOGGER.debug("determineSensitivity() determined " + isExecutable);
            } else {
                LOGGER.warn("Evaluation of sensitivity returned no Boolean result");
            }
        } else {
            LOGGER.warn(response.getFirstErrorMessage());
            return Boolean.FALSE;
        }
        return isExecutable;
    }

    /**
     * Overrides {@link PhaseActionBaseActivity#canSensitivityBeDetermined()} to check if the Pnuts context already
     * exists.
     * @return whether the requirements for the isExecutable Pnuts subroutine are met.
     */
    @Override
    protected boolean canSensitivityBeDetermined() {
        // subroutine requires a fully initialized context, so wait for the context to be created
        if ((context == null)|| (getPhase() == null) || (subroutineName == null)) {
            // All three are needed because evaluateSubroutine uses the context, the subroutine
            // name and the phase variable set in that context.
            return false;
        }
        return true;
    }

    /**
     * The execution context is received, do everything to properly initialize the UI.
     */
    @Override
    protected void contextIsSet() {
        // The context must come first, since both following calls evaluate the subroutine in it.
        // The label is computed on the calling thread; sensitivity is computed in the background.
        createAndInitSubroutineContext();
        determineButtonLabel();
        determineSensitivityLazy();
    }

    /** Retrieves the label to be used for the action button from the Pnuts subroutine. */
    private void determineButtonLabel() {
        // "Operation" is set to getButtonLabel so the subroutine returns a String label for the
        // button.
        MesPNutsUtility.addObjectToContextPackage(context, CONTEXT_VAR_OPERATION, OPERATION_GET_BUTTON_LABEL);

        Response response = evaluateSubroutine(subroutineName);
        // The subroutine name is the fallback only when the evaluation succeeds without a String
        // result. On an error Response, setButtonLabel is not called, so the label stays as it
        // was, for example "Pnuts action" from the constructor.
        String buttonLabel = subroutineName; // use subroutine's name as default button label
        if (response.isOk()) {
            Object result = response.getResult();
            if (result != null && result instanceof String) {
                buttonLabel = (String) result;
                LOGGER.debug("determineButtonLabel() determined " + buttonLabel);
            } else {
                LOGGER.warn("determineButtonLabel() returned no String result");
            }

            setButtonLabel(buttonLabel);

        } else {
            LOGGER.warn(response.getFirstErrorMessage());
        }
    }
}
