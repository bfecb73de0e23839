package com.talvaria.mes.shared.product.wd;

import com.datasweep.compatibility.client.MeasuredValue;
import com.datasweep.compatibility.client.OrderStepInput;
import com.datasweep.compatibility.client.OrderStepOutput;
import com.datasweep.compatibility.client.Response;
import com.datasweep.plantops.common.measuredvalue.IMeasuredValue;
import com.talvaria.mes.apps.wd.ifc.IWDEquipmentService;
import com.talvaria.mes.apps.wd.ifc.ScalesResource;
import com.talvaria.mes.apps.wd.ifc.exceptions.MESScalesResourceNotAvailableException;
import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.commons.base.ifc.exceptions.ResponseHelper;
import com.talvaria.mes.commons.base.ifc.services.ServiceFactory;
import com.talvaria.mes.commons.base.ifc.utility.AppConfigurationUtility;
import com.talvaria.mes.commons.base.ifc.utility.Tolerances;
import com.talvaria.mes.services.eqm.ifc.IMESScaleEquipment;
import com.talvaria.mes.services.eqm.ifc.IMESScaleEquipmentService;
import com.talvaria.mes.services.eqm.ifc.exceptions.GxpContextSetVetoException;
import com.talvaria.mes.services.eqm.ifc.exceptions.ScaleValidationException;
import com.talvaria.mes.services.s88.ifc.HierarchyLevel;
import com.talvaria.mes.services.s88.ifc.execution.IRuntimeEntity;
import com.talvaria.mes.services.s88equipment.ifc.IMESS88EquGxPContext;
import com.talvaria.mes.services.wd.ifc.IWDScaleService;
import com.talvaria.mes.services.wd.ifc.ScaleCommandException;
import com.talvaria.scales.Range;
import com.talvaria.scales.Scales;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

import javax.swing.JOptionPane;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Utility for common methods in WD dialogs, which work with scales
 */
public class WDScalesHelper0500
{

	private static final Log LOGGER = LogFactory.getLog(WDScalesHelper0500.class);

	public static final String ERROR_MSG_ID_SCALES_COMMUNICATION = "scalesCommunication_ErrorMsg";
	public static final String ERROR_MSG_ID_SCALES_NOSCALES = "scalesNotDefined_ErrorMsg";
	public static final String ERROR_MSG_ID_SCALES_USED_BY_OTHER_OPERATION = "scalesUsedByOtherOperation_ErrorMsg";
	private static final String QUESTION_MSG_ID_SCALES_RECONNECT = "scalesCommunication_QuestionMsg";

	/** WD equipment service */
	static final IWDEquipmentService WD_EQM_SERVICE = ServiceFactory.getService(IWDEquipmentService.class);

	/** Scale equipment service */
	static final IMESScaleEquipmentService SCALE_EQM_SERVICE = ServiceFactory.getService(IMESScaleEquipmentService.class);

	/**
	 * hide the constructor
	 */
	private WDScalesHelper0500()
	{
		//
	}

	/**
	 * Tries to read typical error messages from scales and show a helpful information to
	 * the user. This method also initializes the scales with the given scaleEquipment.
	 *
	 * @param inScaleEqm
	 *            Scales equipment to initialize the resource with.
	 * @param lockLevel
	 *            Hierarchy level to lock the scales.
	 * @return
	 * 			  Whether the initialization was successful.
	 * @throws MESScalesResourceNotAvailableException
	 * 			  If the scale can not be taken for validation.
	 */
	public static boolean initScalesResource(final IMESScaleEquipment inScaleEqm, final HierarchyLevel lockLevel)
		throws MESScalesResourceNotAvailableException
	{

		// Initialise the callable
		class InitScalesResourceTask implements Callable<Response>
		{
			@Override
			public Response call()
			{
				// Initialising always requests weighing mode 0; the reconnect in
				// handleScalesResourceOffline instead reuses the mode the device reported.
				return ScalesResource.getInstance().setCurrentScale(inScaleEqm, 0, lockLevel);
			}
		};

		// Init and zero tasks go to the same single-thread executor, so they run one at a time in
		// submission order. A zero submitted after an init can never overtake it.
		try
		{
			// Execute the initialization of the scales resource as a task
			Future<Response> futureResponse = SCALES_COMMAND_EXECUTOR.submit(new InitScalesResourceTask());

			// Wait for the task to finish and retrieve the returned response
			Response response = futureResponse.get();
			// Cleared on every init, so the online checks below only ever show the device message
			// from the latest failed init, never a stale one. The field is static and shared by
			// all dialogs using this helper.
			scalesCommunicationErrorMsg = "";

			// Process the received response
			if (response.isError())
			{
				// A null result means the error response carries no
				// MESScalesResourceNotAvailableException, so the untyped branch below shows a
				// dialog instead of throwing.
				MESScalesResourceNotAvailableException e =
					ResponseHelper.createMESException(MESScalesResourceNotAvailableException.class, response);

				// If a typed exception is received
				if (e != null)
				{
					// Throw the exception and abort the loading process
					throw e;
				}
				// No typed exception is received
				else
				{
					// The dialog gets the wrapped cause if there is one, else the runtime
					// exception itself, so the user sees the device-level reason where available.
					MESRuntimeException e1 = ResponseHelper.createMESRuntimeException(response);
					Throwable exception = e1.getCause();
					// Kept so a later failed online or mode check can show the same device text in
					// its dialog.
					scalesCommunicationErrorMsg = response.getFirstErrorMessage();
					// Show the error dialog and abort the loading process
					WDHelper0500.showErrorDialog("wd_UIMessage0500", WDScalesHelper0500.ERROR_MSG_ID_SCALES_COMMUNICATION, inScaleEqm.getName(), response.getFirstErrorMessage(), (exception != null ? exception : e1));
					return false;
				}
			}
		}
		catch (InterruptedException ex)
		{
			// The interrupt flag is restored and the method falls through to the online check
			// below instead of returning false.
			Thread.currentThread().interrupt();
		}
		catch (ExecutionException ex)
		{
			// Failures thrown inside the init task, including runtime ones from setCurrentScale,
			// arrive here wrapped and surface as an unchecked MESRuntimeException.
			throw new MESRuntimeException(ex);
		}

		// Scales resource assured
		return ((Scales) ScalesResource.getInstance().getReference()).isOnline();
	}

	/**
	 * Frees the current scale of the {@link ScalesResource}, but only if it is the given equipment.
	 *
	 * @param equipment
	 * 			  Equipment representing the scales.
	 */
	public static void freeCurrentScaleIfMatching(IMESScaleEquipment equipment)
	{
		// A null equipment or an unavailable resource makes this a no-op.
		if (equipment != null && isScalesResourceAvailable())
		{
			IMESScaleEquipment scaleEqm = ScalesResource.getInstance().getScaleEqm();
			// The current scale is freed only when the resource holds exactly this equipment, so
			// one dialog cannot release a scale another operation connected.
			if (scaleEqm != null && scaleEqm.getKey() == equipment.getKey())
			{
				ScalesResource.getInstance().freeCurrentScale();
			}
		}
	}

	/**
	 * Checking, if scales resource is online. If it is not, it prompts the user inside an error message with an
	 * additional information.
	 *
	 * @param showError
	 *            Flag if error message should be shown
	 *
	 * @return returns if scale is online
	 */
	public static boolean isScalesResourceOnline(boolean showError)
	{
		Scales scale = (Scales) ScalesResource.getInstance().getReference();

		// must be online
		if (!scale.isOnline())
		{
			// In development mode an offline scale counts as online, so scale dialogs can be
			// opened without hardware; only a warning is logged.
			if (AppConfigurationUtility.isDevelopmentMode())
			{
				LOGGER.warn("Developer Mode: Ignore check scale is online failed to allow offline scale dialog.");
				return true;
			}
			else
			{
				if (showError)
				{
					IMESScaleEquipment scaleEquipment = ScalesResource.getInstance().getScaleEqm();
					// The dialog names the equipment held by the resource, not one passed in, and
					// shows the last stored device message, which may be empty.
					WDHelper0500.showErrorDialog("wd_UIMessage0500", ERROR_MSG_ID_SCALES_COMMUNICATION, scaleEquipment.getName(),
						scalesCommunicationErrorMsg);
				}

				return false;
			}
		}

		return true;
	}

	/**
	 * Checking, if scales resource is in normal weighing mode. If not, it prompts the user inside an error message with
	 * an additional information.
	 *
	 * @param showError
	 *            Flag if error message should be shown
	 *
	 * @return returns if scale is in normal mode
	 */
	public static boolean isScalesResourceInNormalMode(boolean showError)
	{
		Scales scale = (Scales) ScalesResource.getInstance().getReference();
		IMESScaleEquipment scaleEquipment = ScalesResource.getInstance().getScaleEqm();

		IWDScaleService wds = ServiceFactory.getService(IWDScaleService.class);
		try
		{
			// Any mode other than 2 counts as normal. A failing mode query throws rather than
			// reporting false.
			int currentMode = wds.getScalesCurrentWeighingMode(scaleEquipment, scale);
			// weighing mode 2 is the error mode
			if (currentMode != 2)
			{
				return true;
			}
			else
			{
				// As with the online check, development mode accepts the error mode so dialogs
				// still open.
				if (AppConfigurationUtility.isDevelopmentMode())
				{
					LOGGER.warn("Developer Mode: Ignore check scale is not in error mode failed, allow offline scale dialog.");
					return true;
				}
				else
				{
					if (showError)
					{
						WDHelper0500.showErrorDialog("wd_UIMessage0500", ERROR_MSG_ID_SCALES_COMMUNICATION, scaleEquipment.getName(),
							scalesCommunicationErrorMsg);
					}

					return false;
				}
			}
		}
		catch (ScaleCommandException ex)
		{
			throw new MESRuntimeException("Getting CurrentWeighingMode failed:", ex);
		}
	}

	/**
	 * Send the open command to the scales.
	 *
	 * @param scaleEquipment
	 *            scale equipment
	 * @param scale
	 *            scale
	 * @return
	 * 			  <code>true</code> if prepareScale was successful, <code>false</code> otherwise.
	 */
	public static boolean prepareScale(IMESScaleEquipment scaleEquipment, Scales scale)
	{
		IWDScaleService wds;

		wds = ServiceFactory.getService(IWDScaleService.class);
		try
		{
			wds.open(scaleEquipment, scale);
			return true;
		}
		catch (ScaleCommandException exc)
		{
			WDHelper0500.showErrorDialog("srv_eqm.WDEquipmentService", "unexpectedScalesException", exc);

			return false;
		}
	}

	/** Single threaded executor for handling scales commands in background. */
	private static final ExecutorService SCALES_COMMAND_EXECUTOR = Executors.newSingleThreadExecutor();

	/**
	 * Zero the scales. Errors are shown to the user.
	 *
	 * @param scaleEquipment
	 *            scale equipment
	 * @param scales
	 *            scales
	 * @param skipZeroIfScalesIsLoaded
	 *            If <code>true</code> the zero command is not sent when scales is loaded.
	 * @return
	 * 			  <code>True</code> if zero was successful, <code>false</code> otherwise.
	 */

	public static boolean zeroScale(IMESScaleEquipment scaleEquipment, Scales scales, boolean skipZeroIfScalesIsLoaded)
	{
		try
		{
			return zeroScaleIntern(scaleEquipment, scales, true, skipZeroIfScalesIsLoaded);
		} catch (ScaleCommandException ex) {
			// zeroScale always passes showError=true, so zeroScaleIntern reports failures by
			// dialog and never rethrows. This catch only satisfies the checked signature.
			throw new IllegalStateException("Exception should be handled inside zeroScaleIntern.", ex);
		}
	}

	/**
	 * Zero the scales
	 *
	 * @param scaleEquipment
	 *            scale equipment
	 * @param scales
	 *            scales
	 * @param showError
	 *            if true, error is shown and if not, exception is thrown
	 * @param skipZeroIfScalesIsLoaded
	 *            If <code>true</code> the zero command is not sent when scales is loaded.
	 * @return
	 * 			  <code>True</code> if zero was successful, <code>false</code> otherwise.
	 * @throws ScaleCommandException
	 * 			  if zeroing failed and <code>showError</code> is <code>false</code>
	 */
	private static boolean zeroScaleIntern(IMESScaleEquipment scaleEquipment, Scales scales, boolean showError, boolean skipZeroIfScalesIsLoaded)
			throws ScaleCommandException
	{
		// Check, if scaleEquipment is configured to support any zero operation.
		if (scaleEquipment.getCanZero())
		{
			// With showError=true this check shows its own dialog, so the false returned below
			// needs no further message.
			if (isScalesResourceOnline(showError))
			{
				// A zero command is not sent when skipping is requested and the scales is loaded.
				if (skipZeroIfScalesIsLoaded && scaleEquipment.isScalesLoaded())
				{
					// Skipping the zero on a loaded scale counts as success, so loading continues
					// without a zero command.
					return true;
				}

				IWDScaleService wds = ServiceFactory.getService(IWDScaleService.class);

				try
				{
					wds.zero(scaleEquipment, scales);
				}
				catch (ScaleCommandException exc)
				{
					try
					{
						// A failed zero is retried exactly once after clearing the tare. The tare
						// is lost even if the second zero also fails.
						LOGGER.warn("Failed to zero scale. Trying to clear tare first and to zero again.", exc);

						wds.tareClear(scaleEquipment, scales);
						wds.zero(scaleEquipment, scales);

						LOGGER.warn("Clearing tare first and zeroing succeeded. Back to normal.");
					}
					catch (ScaleCommandException exc2)
					{
						if (showError)
						{
							WDHelper0500.showErrorDialog("srv_eqm.WDEquipmentService", "zeroFailed", exc2);
						}
						else
						{
							// On the future path (showError=false) the second failure propagates
							// out of the task, and handleZeroResult receives it as the
							// ExecutionException cause.
							throw exc2;
						}

						return false;
					}
				}

				// zero successful
				return true;
			}

			// error Dialog prompted by method.
			return false;
		}

		// It can not be zeroed, so only the online state is checked
		return isScalesResourceOnline(showError);
	}

	/**
	 * Zero the scales
	 *
	 * @param scaleEquipment
	 *            scale equipment
	 * @param scales
	 *            scales representation object
	 * @param skipZeroIfScalesIsLoaded
	 *            If <code>true</code> the zero command is not sent when scales is reported as loaded.
	 * @return
	 *            {@link Future} delivering <code>true</code> if zero was successful, <code>false</code> otherwise.
	 */
	public static Future<Boolean> zeroScaleFuture(final IMESScaleEquipment scaleEquipment, final Scales scales,
			final boolean skipZeroIfScalesIsLoaded)
	{
		// Initialize the callable
		class ZeroScaleTask implements Callable<Boolean>
		{
			@Override
			public Boolean call() throws ScaleCommandException
			{
				// Runs on the executor thread with showError=false, so no dialog opens from the
				// background thread. Failures reach the caller only through the Future: a false
				// result or a ScaleCommandException.
				return zeroScaleIntern(scaleEquipment, scales, false, skipZeroIfScalesIsLoaded);
			}
		}

		// Execute the zero command as a task
		return SCALES_COMMAND_EXECUTOR.submit(new ZeroScaleTask());
	}

	/**
	 * Check the {@link Future} object for a side effect of the asynchronous zero command.
	 *
	 * @param futureToCheck
	 *            {@link Future} of the zero command.
	 * @param continueLoadingOnFailOrScaleOffline
	 *            Flag that indicates how operations should continue if scale doesn't react or is offline. If
	 *            <code>true</code> loading scale is executed even if zero couldn't be verified or scale is offline, only
	 *            error message is displayed. If <code>false</code> loading scale is aborted.
	 * @param level
	 *            Scales {@link HierarchyLevel}.
	 * @return <code>True</code> if further loading scale operations should be performed; <code>false</code> otherwise.
	 */
	public static boolean handleZeroResult(Future<Boolean> futureToCheck, boolean continueLoadingOnFailOrScaleOffline, HierarchyLevel level)
	{
		try
		{
			// Assert zero was successful.
			// Note: a potential exception is thrown by Future.get() call.
			return (futureToCheck.get() || handleScalesResourceOffline("zeroFailed", continueLoadingOnFailOrScaleOffline, null,
				level));
		}
		catch (InterruptedException e)
		{
			// An interrupted wait aborts loading; the interrupt flag is restored for the caller.
			Thread.currentThread().interrupt();
			return false;
		}
		catch (ExecutionException e)
		{
			// Only ScaleCommandException is treated as a zero failure the user can react to. Any
			// other cause is rethrown below.
			if (e.getCause() instanceof ScaleCommandException)
			{
				// Zero command failed, now it can still be checked if the scale is online...
				return handleScalesResourceOffline("zeroFailed", continueLoadingOnFailOrScaleOffline, (ScaleCommandException) e.getCause(),
					level);
			}
			else
			{
				throw new MESRuntimeException(e);
			}
		}
	}

	/**
	 * If the scale is offline, asks the user whether to reconnect; otherwise shows the given error.
	 *
	 * @param errorMsgId
	 *            Error messages id.
	 * @param continueLoadingScaleOnError
	 *            Flag that indicates how operations should continue if scale doesn't react or is offline. If true
	 *            loading scale is executed even if zero couldn't be verified or scale is offline, only error message is
	 *            displayed. If false loading scale is aborted.
	 * @param scaleException
	 *            Exception
	 * @param level
	 *            Scales {@link HierarchyLevel}.
	 * @return False if a reconnect was triggered, otherwise <code>continueLoadingScaleOnError</code>.
	 */
	private static boolean handleScalesResourceOffline(String errorMsgId, boolean continueLoadingScaleOnError, ScaleCommandException scaleException,
		HierarchyLevel level)
	{
		Scales scale = (Scales) ScalesResource.getInstance().getReference();

		// A null scale reference is treated like an online scale, so the plain error dialog is
		// shown instead of the reconnect question.
		if (scale != null && !scale.isOnline())
		{
			// Question Dialog.

			int answerIndex = WDHelper0500.showQuestionDialog("wd_UIMessage0500", QUESTION_MSG_ID_SCALES_RECONNECT);

			// If 'No', continue.
			if (answerIndex == JOptionPane.YES_OPTION)
			{
				// If 'Yes', try to reconnect - go back to the entry point of loading scale
				IMESScaleEquipment scaleEquipment = ScalesResource.getInstance().getScaleEqm();
				// The weighing mode is read before the scale is freed, so the reconnect restores
				// the same mode and the given lock level. The reconnect is started by the question
				// result: index 0 reconnects, and any other answer skips the error dialog and
				// returns the flag.
				int weighingMode = scale.getScalesCurrentWeighingMode();

				// Reconnect Scales
				ScalesResource.getInstance().freeCurrentScale();

				// Called directly rather than through the executor, so it runs on the caller's
				// thread while it waits on the answer.
				ScalesResource.getInstance().setCurrentScale(scaleEquipment, weighingMode, level);
				// Returning false stops the current loading so it can start again from its entry
				// point with the reconnected scale.
				return false;
			}
		}
		else
		{
			// Error Dialog
			if (scaleException == null)
			{
				WDHelper0500.showErrorDialog("srv_eqm.WDEquipmentService", errorMsgId);
			}
			else
			{
				WDHelper0500.showErrorDialog("srv_eqm.WDEquipmentService", errorMsgId, scaleException);
			}

		}

		// Reached when the scale is online (after the error dialog) or when the user declined to
		// reconnect. The caller's flag alone decides whether loading goes on.
		return continueLoadingScaleOnError;
	}

	/**
	 * Tare the scale. This command transfers the current weight to tare register.
	 *
	 * @param scaleEquipment
	 *            scale equipment
	 * @param scales
	 *            scales
	 * @return
	 * 			  MeasuredValue or <code>null</code> if command was not successful.
	 */
	public static MeasuredValue tareScale(IMESScaleEquipment scaleEquipment, Scales scales)
	{
		IWDScaleService wds;

		// The online check shows its own dialog, so returning null here adds no second message.
		if (!isScalesResourceOnline(true))
		{
			return null;
		}

		wds = ServiceFactory.getService(IWDScaleService.class);
		try
		{
			// Takes the current weight into the tare register; the returned value is whatever the
			// service reports back.
			MeasuredValue tareReturnVal = wds.tare(scaleEquipment, scales);

			return tareReturnVal;
		}
		catch (ScaleCommandException exc)
		{
			WDHelper0500.showErrorDialog("srv_eqm.WDEquipmentService", "tareWeighedFailed", exc);

			return null;
		}
	}

	/**
	 * Sending the given value as tare to the scale.
	 *
	 * @param scaleEquipment
	 *            scale equipment
	 * @param scales
	 *            scales
	 * @param tare
	 *            tare
	 * @return
	 * 			  MeasuredValue or <code>null</code> if command was not successful.
	 */
	public static MeasuredValue sendTareToScale(IMESScaleEquipment scaleEquipment, Scales scales, MeasuredValue tare)
	{
		if (!isScalesResourceOnline(true))
		{
			return null;
		}

		IWDScaleService wds = ServiceFactory.getService(IWDScaleService.class);
		try
		{
			// Sends the given value as tare instead of reading the weight. It shares the
			// weighed-tare failure message with tareScale.
			MeasuredValue tareReturnVal = wds.tare(scaleEquipment, scales, tare);

			return tareReturnVal;
		}
		catch (ScaleCommandException exc)
		{
			WDHelper0500.showErrorDialog("srv_eqm.WDEquipmentService", "tareWeighedFailed", exc);

			return null;
		}
	}

	/**
	 * Clear the tare of the scale.
	 *
	 * @param scaleEquipment
	 *            scale equipment
	 * @param scales
	 *            scales
	 * @return
	 * 			  <code>true</code> if command was successful, <code>false</code> otherwise.
	 */
	public static boolean tareClearScale(IMESScaleEquipment scaleEquipment, Scales scales)
	{
		IWDScaleService wds;

		// As with tareScale, an offline scale yields false, and the dialog comes from the check.
		if (!isScalesResourceOnline(true))
		{
			return false;
		}

		wds = ServiceFactory.getService(IWDScaleService.class);
		try
		{
			wds.tareClear(scaleEquipment, scales);
		}
		catch (ScaleCommandException exc)
		{
			WDHelper0500.showErrorDialog("srv_eqm.WDEquipmentService", "errorDuringTareClear_ErrorMsg", exc);

			return false;
		}

		return true;
	}

	/**
	 * Read the current weight of the scales.
	 *
	 * @param scaleEquipment
	 *            scale equipment
	 * @param scales
	 *            scales
	 * @return
	 * 			  The measured weight-value or <code>null</code> when command was not successful.
	 */
	public static MeasuredValue weighScale(IMESScaleEquipment scaleEquipment, Scales scales)
	{
		IWDScaleService wds;

		if (!isScalesResourceOnline(true))
		{
			return null;
		}

		wds = ServiceFactory.getService(IWDScaleService.class);
		try
		{
			MeasuredValue weight = wds.weigh(scaleEquipment, scales);

			return weight;
		}
		catch (ScaleCommandException exc)
		{
			// Show dialog with the help text for the weigh command.
			WDHelper0500.showErrorDialogWeighFailedError(exc);

			// restart the permanently weigh mode
			wds = ServiceFactory.getService(IWDScaleService.class);
			// After a failed weigh, permanent weighing is restarted through the service with these
			// scales, and null is still returned.
			wds.startPermanentWeighing(scales);
		}

		return null;
	}

	/**
	 * "Nominal" the Scales and show the currently set nominal and limits.
	 *
	 * @param limit
	 *            limits
	 * @param deviation
	 *            deviation
	 * @param scaleEquipment
	 *            scale equipment to get resolution, unit, ...
	 * @param scales
	 *            scales
	 */
	public static void nominalScale(IMeasuredValue limit, Tolerances deviation, IMESScaleEquipment scaleEquipment, Scales scales)
	{
		IWDScaleService wds;

		IWDEquipmentService wdequm = ServiceFactory.getService(IWDEquipmentService.class);

		// The result is expected as nominal, low limit and high limit in that order. When it is
		// null, nothing is sent and no dialog is shown.
		IMeasuredValue[] allValues = wdequm.getNominalAndTolerances(limit, deviation, scaleEquipment);

		if (allValues != null)
		{
			IMeasuredValue newNominal = allValues[0];
			IMeasuredValue lowLimit = allValues[1];
			IMeasuredValue highLimit = allValues[2];

			wds = ServiceFactory.getService(IWDScaleService.class);

			try
			{
				wds.nominalWithLimits(scaleEquipment, scales, newNominal, lowLimit, highLimit);
			}
			catch (ScaleCommandException exc)
			{
				WDHelper0500.showErrorDialog("srv_eqm.WDEquipmentService", "nominalFailed_ErrorMsg", exc);
			}
		}
	}

	/**
	 * Start the weighing of the scales.
	 */
	public static void startPermanentWeighing()
	{
		// Goes through the scales resource rather than the scale service, so it acts on whatever
		// scale the resource currently holds.
		ScalesResource.getInstance().startPermanentWeighing();
	}

	/**
	 * Stop the weighing of the scales.
	 */
	public static void stopPermanentWeighing()
	{
		ScalesResource.getInstance().stopPermanentWeighing();
	}

	/**
	 * @param orderStepInput
	 *            Order step input.
	 * @param scaleEquipment
	 *            Scale equipment.
	 * @param runtimeEntity
	 *            Runtime entity.
	 * @return
	 *         <code>true</code>, if scale is usable for performing any <strong>order step input (OSI)</strong>
	 *         operation, which may involve the status of corresponding scale equipment instance. E. g. the scale may be
	 *         used by another input of the same order step.
	 */
	public static boolean isScaleUsableForOSI(OrderStepInput orderStepInput, IMESScaleEquipment scaleEquipment, IRuntimeEntity runtimeEntity)
	{
		// A veto shows its localized message to the user and returns false; only a passed check
		// counts as usable.
		try
		{
			// Sanity Checks.
			WD_EQM_SERVICE.checkSetGxPContextOnScale(orderStepInput, scaleEquipment, runtimeEntity);
		}
		catch (GxpContextSetVetoException e)
		{
			// Sanity check failed, prompt to user.
			WDHelper0500.showErrorDialog(e.getLocalizedMessage());
			return false;
		}

		// Scale is free, ok.
		return true;
	}

	/**
	 * Checks whether the scales resource is available and whether the currently connected scale, if any, is usable
	 * for the given order step input. No error is shown to the user.
	 *
	 * @param orderStepInput
	 *            Order step input
	 * @param runtimeEntity
	 *            Corresponding runtime entity of type order step input
	 * @return Whether the scale resource and its current scale equipment are usable for the current order step input
	 */
	public static boolean isScalesResourceAvailableAndConnectedScaleUsableForOSI(OrderStepInput orderStepInput, IRuntimeEntity runtimeEntity)
	{
		// First, check whether the scales resource is available at all
		if (!isScalesResourceAvailable())
		{
			return false;
		}
		// If it is, check the currently connected scale.
		IMESScaleEquipment connectedScale = ScalesResource.getInstance().getScaleEqm();

		// With no connected scale the resource counts as usable; only a connected scale is checked
		// against this input. Unlike isScaleUsableForOSI, no dialog is shown on veto.
		if (connectedScale != null)
		{
			try
			{
				WD_EQM_SERVICE.checkSetGxPContextOnScale(orderStepInput, connectedScale, runtimeEntity);
			}
			catch (GxpContextSetVetoException e)
			{
				// Sanity check failed
				return false;
			}
		}
		// Otherwise we will return true
		return true;
	}

	/**
	 * @param orderStepOutput
	 *            Order step output.
	 * @param scaleEquipment
	 *            Scale equipment.
	 * @param runtimeEntity
	 *            Runtime entity.
	 * @return
	 *         <code>true</code>, if scale is usable for performing any <strong>order step output (OSO)</strong>
	 *         operation, which may involve the status of corresponding scale equipment instance. E. g. the scale may be
	 *         used by another output of the same order step.
	 */
	public static boolean isScaleUsableForOSO(OrderStepOutput orderStepOutput, IMESScaleEquipment scaleEquipment, IRuntimeEntity runtimeEntity)
	{
		try
		{
			// Sanity Checks.
			WD_EQM_SERVICE.checkSetGxPContextOnScale(orderStepOutput, scaleEquipment, runtimeEntity);
		}
		catch (GxpContextSetVetoException e)
		{
			// Sanity check failed, prompt to user.
			WDHelper0500.showErrorDialog(e.getLocalizedMessage());
			return false;
		}

		// Scale is free, ok.
		return true;
	}

	/**
	 * {@link #isScalesResourceAvailableAndConnectedScaleUsableForOSI(OrderStepInput, IRuntimeEntity)}, but for OSOs.
	 */
	public static boolean isScalesResourceAvailableAndConnectedScaleUsableForOSO(OrderStepOutput orderStepOutput, IRuntimeEntity runtimeEntity)
	{
		// First, check whether the scales resource is available at all
		if (!isScalesResourceAvailable())
		{
			return false;
		}
		// If it is, check the currently connected scale.
		IMESScaleEquipment connectedScale = ScalesResource.getInstance().getScaleEqm();

		// Same rule as the OSI variant: no connected scale means usable, and a veto returns false
		// silently.
		if (connectedScale != null)
		{
			try
			{
				WD_EQM_SERVICE.checkSetGxPContextOnScale(orderStepOutput, connectedScale, runtimeEntity);
			}
			catch (GxpContextSetVetoException e)
			{
				// Sanity check failed
				return false;
			}
		}
		return true;
	}

	/**
	 * Availability of the shared resource, independent of whether a scale is connected or online.
	 */
	public static boolean isScalesResourceAvailable()
	{
		return ScalesResource.getInstance().isAvailable();
	}

	/**
	 * Checks whether scales are tested and calibrated,
	 * prompting the user with suited error messages if it's unusable and returns <code>true</code> if it's usable.
	 *
	 * @param model
	 *            The scale selection who's scales to check
	 * @param baseName
	 *            Base name of resource bundle containing the error messages
	 * @return Whether the selected Scales are tested and calibrated
	 */
	public static boolean isSelectedScalesUsableDueToTestingAndCalibration(IScaleSelectionModel0500 model, String baseName)
	{
		IMESScaleEquipment scale = model.getSelectedScalesEquipment();

		boolean isCalibrated = scale.isCalibrated();
		boolean isTested = scale.isTested();

		// The model's usable flag is updated before any dialog and in both outcomes, so a failed
		// check also marks the selection unusable.
		model.setIsScalesUsable(scale, isCalibrated && isTested);

		if (isCalibrated && isTested)
		{
			return true;
		}

		// Prompt not "tested and calibrated" error message to user
		if (!isCalibrated && !isTested)
		{
			// Exactly one dialog is shown: both-missing has its own message and takes precedence
			// over the single-condition messages.
			WDHelper0500.showErrorDialog(baseName, "scaleNotTestedNotCalibrated_ErrorMsg", scale.getName());
		}
		else if (!isCalibrated)
		{
			WDHelper0500.showErrorDialog(baseName, "scaleNotCalibrated_ErrorMsg", scale.getName());
		}
		else if (!isTested)
		{
			WDHelper0500.showErrorDialog(baseName, "scaleNotTested_ErrorMsg", scale.getName());
		}

		return false;
	}

	/**
	 * Checks whether manual scales are properly configured.
	 *
	 * @param manualScaleEquipment
	 * 			the manual scale that should be validated
	 * @return {@link Boolean#TRUE} if valid; {@link Boolean#FALSE} otherwise
	 * @see #isManualScale(IMESScaleEquipment)
	 */
	public static boolean isManualScalesUsableDueToConfiguration(IMESScaleEquipment manualScaleEquipment)
	{
		try
		{
			// Sanity Checks.
			SCALE_EQM_SERVICE.validateManualScale(manualScaleEquipment);
			// Validation passing is the only way to get true; any ScaleValidationException is
			// shown to the user and yields false.
			return true;
		}
		catch (ScaleValidationException e)
		{
			// Sanity check failed, prompt to user.
			WDHelper0500.showErrorDialog(e.getLocalizedMessage());
			return false;
		}
	}

	/**
	 * Checks if the given scale is a manual scale.
	 *
	 * @param scaleEquipment
	 * 			the scales to be checked
	 *
	 * @return <code>true</code> if this is a manual scale; otherwise <code>false</code>
	 */
	public static boolean isManualScale(IMESScaleEquipment scaleEquipment)
	{
		return SCALE_EQM_SERVICE.isManualScale(scaleEquipment);
	}

	/**
	 * Checks via the scale equipment service whether the scale is calibrated and tested and its graphs are not expired.
	 */
	public static boolean isCalibratedAndTestedAndGraphsNotExpired(IMESScaleEquipment scaleEquipment)
	{
		return SCALE_EQM_SERVICE.isCalibratedAndTestedAndGraphsNotExpired(scaleEquipment);
	}

	/**
	 * Binds the given scale to the GxPContext.
	 *
	 * @param operation
	 * 		the operation for OSI
	 * @param scaleEquipment
	 * 		the equipment to use for bind and set context
	 * @param runtimeEntity
	 * 		the runtime entity used for operation
	 * @throws MESRuntimeException
	 * 		if bind or set fails
	 */
	public static void bindScaleAndSetGxPContextForOSI(OrderStepInput operation, IMESScaleEquipment scaleEquipment, IRuntimeEntity runtimeEntity)
	{
		try
		{
			// Unchecked wrapper: a veto becomes a MESRuntimeException with the veto as cause.
			// Callers wanting to handle the veto use the checked method below.
			checkBindAndSetGxPContextOnScaleForOSI(operation, scaleEquipment, runtimeEntity);
		}
		catch (GxpContextSetVetoException e)
		{
			throw new MESRuntimeException(e);
		}
	}

	/**
	 * Binds the given scale to the GxPContext.
	 *
	 * @param operation
	 * 		the operation for OSI
	 * @param scaleEquipment
	 * 		the equipment to use for bind and set context
	 * @param runtimeEntity
	 * 		the runtime entity used for operation
	 * @throws GxpContextSetVetoException
	 * 		if bind or set fails
	 */
	public static void checkBindAndSetGxPContextOnScaleForOSI(OrderStepInput operation, IMESScaleEquipment scaleEquipment, IRuntimeEntity runtimeEntity)
			throws GxpContextSetVetoException
	{
		IWDEquipmentService wdService = ServiceFactory.getService(IWDEquipmentService.class);
		wdService.bindScaleAndSetGxPContext(operation, scaleEquipment, runtimeEntity);
	}

	/**
	 * Sets the given scale to the GxPContext.
	 *
	 * @param operation
	 * 		the operation for OSI
	 * @param scaleEquipment
	 * 		the equipment to use for set context
	 * @param runtimeEntity
	 * 		the runtime entity used for operation
	 * @throws MESRuntimeException
	 * 		if set fails
	 */
	public static void setGxPContextForOSIOnScale(OrderStepInput operation, IMESScaleEquipment scaleEquipment, IRuntimeEntity runtimeEntity)
	{
		try
		{
			checkAndSetGxPContextForOSIOnScale(operation, scaleEquipment, runtimeEntity);
		}
		catch (GxpContextSetVetoException e)
		{
			throw new MESRuntimeException(e);
		}
	}

	/**
	 * Checked counterpart of setGxPContextForOSIOnScale; a veto reaches the caller as
	 * GxpContextSetVetoException.
	 */
	public static void checkAndSetGxPContextForOSIOnScale(OrderStepInput operation, IMESScaleEquipment scaleEquipment, IRuntimeEntity runtimeEntity)
			throws GxpContextSetVetoException
	{
		IWDEquipmentService wdService = ServiceFactory.getService(IWDEquipmentService.class);
		wdService.setGxPContextOnScale(operation, scaleEquipment, runtimeEntity);

	}

	/**
	 * Resets the GxPContext of the input on the given scale and releases the scale, if the context matches the input.
	 * So the next operation can be accomplished on this scale without an exception.
	 * <p>
	 * Calling this method must be done with great care, because its primary use is for error recovery.
	 * Using dialogs must be carefully matched between those who initiate a fetch entity dialog and those who undo it.
	 *
	 * @param operation
	 * 		the operation for OSI.
	 * @param scaleEquipment
	 * 		equipment
	 * @param runtimeEntity
	 * 		runtime entity
	 */
	public static void resetGxPContextAndReleaseScaleIfMatchingGxPContext(OrderStepInput operation, IMESScaleEquipment scaleEquipment, IRuntimeEntity runtimeEntity)
	{
		if (scaleEquipment != null)
		{
			IMESS88EquGxPContext gxPContext = scaleEquipment.getGxPContext();
			// Both the order step and the input must match the equipment's current GxP context;
			// the context and the operation's order step are dereferenced directly. A mismatch
			// leaves the scale untouched.
			boolean isCurrentStepAndInputCurrentInContext = operation.getOrderStep().equals(gxPContext.getCurrentOrderStep())
					&& operation.equals(gxPContext.getCurrentOrderStepInput());
			if (isCurrentStepAndInputCurrentInContext)
			{
				try
				{
					IWDEquipmentService wdService = ServiceFactory.getService(IWDEquipmentService.class);
					wdService.resetGxPContextAndReleaseScale(operation, scaleEquipment, runtimeEntity);
				}
				catch (GxpContextSetVetoException e)
				{
					// Here a veto is only logged, unlike the OSO variant, which calls the throwing
					// resetGxPContextAndReleaseScale.
					LOGGER.info(e.getLocalizedMessage());
				}
			}
		}
	}

	/**
	 * Resets the GxPContext of the input on the given scale and releases the scale.
	 * So the next operation can be accomplished on this scale without an exception.
	 * <p>
	 * Calling this method must be done with great care, because its primary use is for error recovery.
	 * Using dialogs must be carefully matched between those who initiate a fetch entity dialog and those who undo it.
	 *
	 * @param operation
	 * 		the operation for OSI
	 * @param scaleEquipment
	 * 		equipment
	 * @param runtimeEntity
	 * 		runtime entity
	 */
	public static void resetGxPContextAnReleaseScale(OrderStepInput operation, IMESScaleEquipment scaleEquipment, IRuntimeEntity runtimeEntity)
	{
		try
		{
			IWDEquipmentService wdService = ServiceFactory.getService(IWDEquipmentService.class);
			wdService.resetGxPContextAndReleaseScale(operation, scaleEquipment, runtimeEntity);
		}
		catch (GxpContextSetVetoException e)
		{
			// Only the veto message is carried over; the veto exception is not chained as cause
			// here, unlike the bind and set wrappers.
			throw new MESRuntimeException(e.getLocalizedMessage());
		}
	}

	/**
	 * Resets the GxPContext of the input on the given scale.
	 * So the next operation can be accomplished on this scale without an exception.
	 * <p>
	 * Calling this method must be done with great care, because its primary use is for error recovery.
	 * Using dialogs must be carefully matched between those who initiate a fetch entity dialog and those who undo it.
	 *
	 * @param operation
	 * 		the operation for OSI
	 * @param scaleEquipment
	 * 		equipment
	 * @param runtimeEntity
	 * 		runtime entity
	 */
	public static void resetGxPContextOnScale(OrderStepInput operation, IMESScaleEquipment scaleEquipment, IRuntimeEntity runtimeEntity)
	{
		try
		{
			IWDEquipmentService wdService = ServiceFactory.getService(IWDEquipmentService.class);
			wdService.resetGxPContextOnScale(operation, scaleEquipment, runtimeEntity);
		}
		catch (GxpContextSetVetoException e)
		{
			throw new MESRuntimeException(e.getLocalizedMessage());
		}
	}

	/**
	 * Binds the given scale to the GxPContext.
	 *
	 * @param operation
	 * 		the operation for OSO
	 * @param scaleEquipment
	 * 		the equipment to use for bind and set context
	 * @param runtimeEntity
	 * 		the runtime entity used for operation
	 * @throws MESRuntimeException
	 * 		if bind or set fails
	 */
	public static void bindScaleAndSetGxPContextForOSO(OrderStepOutput operation, IMESScaleEquipment scaleEquipment, IRuntimeEntity runtimeEntity)
	{
		try
		{
			IWDEquipmentService wdService = ServiceFactory.getService(IWDEquipmentService.class);
			wdService.bindScaleAndSetGxPContext(operation, scaleEquipment, runtimeEntity);
		}
		catch (GxpContextSetVetoException e)
		{
			throw new MESRuntimeException(e);
		}
	}

	/**
	 * Sets the given scale to the GxPContext.
	 *
	 * @param operation
	 * 		the operation for OSO
	 * @param scaleEquipment
	 * 		the equipment to use for set context
	 * @param runtimeEntity
	 * 		the runtime entity used for operation
	 * @throws MESRuntimeException
	 * 		if set fails
	 */
	public static void setGxPContextForOSOOnScale(OrderStepOutput operation, IMESScaleEquipment scaleEquipment, IRuntimeEntity runtimeEntity)
	{
		try
		{
			IWDEquipmentService wdService = ServiceFactory.getService(IWDEquipmentService.class);
			wdService.setGxPContextOnScale(operation, scaleEquipment, runtimeEntity);
		}
		catch (GxpContextSetVetoException e)
		{
			throw new MESRuntimeException(e);
		}
	}

	/**
	 * Resets the GxPContext of the output on the given scale and releases the scale, if the context matches the output.
	 * So the next operation can be accomplished on this scale without an exception.
	 * <p>
	 * Calling this method must be done with great care, because its primary use is for error recovery.
	 * Using dialogs must be carefully matched between those who initiate a fetch entity dialog and those who undo it.
	 *
	 * @param operation
	 * 		the operation for OSO.
	 * @param scaleEquipment
	 * 		equipment
	 * @param runtimeEntity
	 * 		runtime entity
	 */
	public static void resetGxPContextAndReleaseScaleIfMatchingGxPContext(OrderStepOutput operation, IMESScaleEquipment scaleEquipment, IRuntimeEntity runtimeEntity)
	{
		if (scaleEquipment != null)
		{
			IMESS88EquGxPContext gxPContext = scaleEquipment.getGxPContext();
			// The output must be both current in the context and belong to its current order step;
			// otherwise nothing is reset or released.
			boolean isCurrentStepAndOutputCurrentInContext = operation.getOrderStep().equals(gxPContext.getCurrentOrderStep())
					&& operation.equals(gxPContext.getCurrentOrderStepOutput());
			if (isCurrentStepAndOutputCurrentInContext)
			{
				// Delegates to the throwing variant, so a veto here becomes a MESRuntimeException
				// rather than a log entry.
				resetGxPContextAndReleaseScale(operation, scaleEquipment, runtimeEntity);
			}
		}

	}

	/**
	 * Resets the GxPContext of the output on the given scale and releases the scale.
	 * So the next operation can be accomplished on this scale without an exception.
	 * <p>
	 * Calling this method must be done with great care, because its primary use is for error recovery.
	 * Using dialogs must be carefully matched between those who initiate a fetch entity dialog and those who undo it.
	 *
	 * @param operation
	 * 		the operation for OSO
	 * @param scaleEquipment
	 * 		equipment
	 * @param runtimeEntity
	 * 		runtime entity
	 */
	public static void resetGxPContextAndReleaseScale(OrderStepOutput operation, IMESScaleEquipment scaleEquipment, IRuntimeEntity runtimeEntity)
	{
		try
		{
			IWDEquipmentService wdService = ServiceFactory.getService(IWDEquipmentService.class);
			wdService.resetGxPContextAndReleaseScale(operation, scaleEquipment, runtimeEntity);
		}
		catch (GxpContextSetVetoException e)
		{
			throw new MESRuntimeException(e.getLocalizedMessage());
		}
	}

	/**
	 * Resets the GxPContext of the output on the given scale.
	 * So the next operation can be accomplished on this scale without an exception.
	 * <p>
	 * Calling this method must be done with great care, because its primary use is for error recovery.
	 * Using dialogs must be carefully matched between those who initiate a fetch entity dialog and those who undo it.
	 *
	 * @param operation
	 * 		the operation for OSO
	 * @param scaleEquipment
	 * 		equipment
	 * @param runtimeEntity
	 * 		runtime entity
	 */
	public static void resetGxPContextOnScale(OrderStepOutput operation, IMESScaleEquipment scaleEquipment, IRuntimeEntity runtimeEntity)
	{
		try
		{
			IWDEquipmentService wdService = ServiceFactory.getService(IWDEquipmentService.class);
			wdService.resetGxPContextOnScale(operation, scaleEquipment, runtimeEntity);
		}
		catch (GxpContextSetVetoException e)
		{
			throw new MESRuntimeException(e.getLocalizedMessage());
		}
	}

	/**
	 * Determines the resolution of the scales range matching the given value.
	 *
	 * @param scales
	 * 		scale equipment
	 * @param value
	 * 		value to find the range for
	 *
	 * @return
	 * 		resolution of the matching range
	 */
	public static IMeasuredValue getScalesResolution(IMESScaleEquipment scales, IMeasuredValue value)
	{
		try
		{
			// Any failure, including missing ranges or no matching range, is rethrown as
			// MESRuntimeException instead of returning null.
			return Range.getRangeInfinite(scales.getRanges(), value).getResolution();
		}
		catch (Exception e)
		{
			throw new MESRuntimeException("Scalesresolution could not be calculated.", e);
		}
	}

	/**
	 * Get string of scales with a shorter description.
	 *
	 * @param equipment
	 * 			Scale equipment
	 * @return
	 * 			Identifier for the scales.
	 */
	public static String getScalesStringWithShortDescription(IMESScaleEquipment equipment)
	{
		// Prefers a non-empty short description, else the name; a null equipment gives an empty
		// string.
		return equipment != null ? StringUtils.isNotEmpty(equipment.getShortDescription()) ? equipment.getShortDescription() : equipment.getName() : "";
	}

	/** Error message as retrieved from device */
	private static String scalesCommunicationErrorMsg;
}
