package com.talvaria.mes.shared.basicuploadfile;

import com.datasweep.compatibility.client.ActivitySetStep;
import com.datasweep.compatibility.client.Response;
import com.datasweep.compatibility.ui.Time;
import com.talvaria.mes.apps.ebr.ifc.phase.IPhaseCompleter;
import com.talvaria.mes.apps.ebr.ifc.phase.IPhaseExecutor;
import com.talvaria.mes.apps.ebr.ifc.phase.ui.PhaseErrorDialog;
import com.talvaria.mes.apps.ebr.ifc.swing.AbstractPhaseExecutorSwing;
import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.commons.base.ifc.i18n.I18nMessageUtility;
import com.talvaria.mes.commons.base.ifc.utility.IMESDateFormatConfig;
import com.talvaria.mes.commons.base.ifc.utility.MESDateUtility;
import com.talvaria.mes.commons.base.ifc.utility.StringConstants;
import com.talvaria.mes.commons.deviation.ifc.IESignatureExecutor;
import com.talvaria.mes.commons.deviation.ifc.exceptionrecording.IMESExceptionRecord;
import com.talvaria.mes.parameter.filelocation.MESParamFileLocation0100;
import com.talvaria.mes.parameter.fileselectionmode.FileSelectionMode0100;
import com.talvaria.mes.parameter.fileselectionmode.MESParamFileSelectMode0100;
import com.talvaria.mes.parameter.product.wdcheckconfig.MESParamWDCheckConfig0100;
import com.talvaria.mes.parameter.product.wdexception.MESParamWDException0100;
import com.talvaria.mes.parameter.product.wdinstruction.MESParamWDInstruction0100;
import com.talvaria.mes.services.s88.ifc.execution.IMESRtPhase;
import com.talvaria.mes.services.s88.ifc.recipe.IMESPhase;
import com.talvaria.mes.shared.basicuploadfile.filechooser.WildcardFileFilter0100;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.swing.JComponent;
import javax.swing.SwingUtilities;

import org.apache.commons.lang3.StringUtils;

/**
 * So-called "Upload file phase"
 */
public abstract class RtPhaseExecutorUploadFile0100<P extends RtPhaseViewUploadFile0100> extends AbstractPhaseExecutorSwing
{
	public static final String CHECK_KEY_SELECT_FILE = "CheckKeySelectFile";
	public static final String CHECK_KEY_REPLACE_FILE = "CheckKeyReplaceFile";

	/**
	 * constant. need to be defined here to use in the overall variables
	 */
	public static final String CRLF = StringConstants.LINE_BREAK;

	/**
	 * Group 1 is the name between two percent signs and may not hold a quote, percent sign, slash
	 * or backslash. In "%A%B%" only "%A%" matches, because the search resumes after its closing
	 * percent sign.
	 */
	public static final String ENV_VAR_REGEX_PATTERN = "%([^\"%/\\\\]+)%"; //excludes quotes, percent, slashes '/' and backslash '\'

	private RtPhaseExceptionExecutorUploadFile0100 exceptionExecutor;
	private FileLoader0100 fileLoader = null;
	private P view;

	/**
	 * The last visited folder in the current phase
	 */
	private String lastVisitedFolderByCurrentPhase;

	/**
	 * The last visited folder for all phases.
	 */
	private static String lastVisitedFolder;

	// ----- construction of the phase executor ---------------------------------------------------

	public RtPhaseExecutorUploadFile0100(IMESPhase phaseRecipe, ActivitySetStep asStep)
	{
		super(phaseRecipe, asStep);
	}

	public RtPhaseExecutorUploadFile0100(IPhaseCompleter phaseCompleter, IMESRtPhase rtPhase)
	{
		super(phaseCompleter, rtPhase);
	}

	// ----- abstract methods to be implemented by subclass ---------------------------------------

	/**
	 * Add phase/exception data to database
	 *
	 * @param onSaveTry indicates whether the add is done during an SDM save operation
	 */
	protected abstract void addPhaseData(boolean onSaveTry);

	/**
	 * <p>Implements the automatically completion of the phases with file selection modes:
	 * <ul>
	 * <li> AUTO_COMPLETE_FIXED_FILE
	 * </ul>
	 * The phase will be completed successfully</p>
	 */
	public void autoComplete()
	{
		// Completion is queued on the Swing event thread, so the view's createUI returns its
		// component before completePhase runs.
		SwingUtilities.invokeLater(() -> getPhaseCompleter().completePhase());
	}

	/**
	 * Method is called by SDM to let the phase try auto-completion<br>
	 * specific behavior for phase: may auto-load a file(i.e. fixed file name)
	 *
	 * @return true if a file load has been done
	 */
	public boolean autoLoad()
	{
		boolean isFileLoaded = false;

		// auto-load only of the phase is active
		if (IPhaseExecutor.Status.ACTIVE.equals(getStatus()))
		{
			// auto-load only if signature for SELECT FILE is not set (otherwise even an
			// automatic auto-load with fixed filename is not allowed)
			if (!isExceptionSigned(CHECK_KEY_SELECT_FILE))
			{
				// try to select the file automatically, if a fixed filename is used
				final File file = this.findFile();
				// A null file, meaning nothing or more than one file was found, also releases any
				// loader already held. A failed auto-load therefore leaves no file loaded.
				this.setFile(file);

				isFileLoaded = this.fileLoader != null;
			}
			// ...else: file can be manually selected only
		}
		// else: phase not active

		return isFileLoaded;
	}

	/**
	 * <p> Check if file size does not exceed upload maximum file size configured by the user</p>
	 * <p>If it does, an error message is shown</p>
	 *
	 * @param file Selected file which we want to check the size
	 * @return true if file size does not exceed upload file size configured by the user
	 */
	boolean checkUploadMaximumFileSize(File file)
	{
		final long uploadMaximumFileSize = getUploadMaximumFileSize();

		// A file exactly at the limit is accepted; only a strictly larger length is rejected.
		if (file.length() > uploadMaximumFileSize)
		{
			showLocalizedErrorInDialog("uploadMaximumFileSizeViolation_ErrorMsg", uploadMaximumFileSize);
			return false;
		}
		else
		{
			return true;
		}
	}

	/**
	 * Create the {@link RtPhaseExceptionExecutorUploadFile0100} instance which is responsible for the {@link MESSignatureExceptionEnum}. Will be called by
	 * {@link #createPhaseActionComponent(int)} and {@link #createPhaseExceptionComponent()}
	 *
	 * @param key Check key of the {@link MESSignatureExceptionEnum}
	 * @return Created {@link RtPhaseExceptionExecutorUploadFile0100} instance
	 */
	protected abstract RtPhaseExceptionExecutorUploadFile0100 createExceptionExecutor(String key);

	// ----- exception handling callback methods --------------------------------------------------

	/**
	 * Callback method called by the exception executor after saving AND successful performance
	 *
	 * @param key           e-Sig key ("CheckKeySelectFile" or "CheckKeyReplaceFile")
	 * @param exceptionData source giving access to exception details, erroneous step, etc
	 * @param eSigExecutor  eSignature executor instance
	 */
	public void exceptionCallbackInSaveTransaction(String key, IMESExceptionRecord exceptionData, IESignatureExecutor eSigExecutor)
	{
		if (CHECK_KEY_SELECT_FILE.equals(key))
		{
			// Once the select-file exception is signed, the manual select/load button stays
			// disabled, matching the view's createButtonPanel.
			this.view.getSelectLoadButton().setEnabled(false);
		}

		if (CHECK_KEY_SELECT_FILE.equals(key) || CHECK_KEY_REPLACE_FILE.equals(key))
		{
			// take the exception file loader ...
			this.setFileLoader(this.exceptionExecutor.getNewFileLoader());
			// ... and add the captured data to the database
			this.addPhaseData(true);
			// after storing the data render it
			this.renderExceptionData();
		}
	}

	// ----- component creation -------------------------------------------------------------------

	/**
	 * Create the action component. Will be called during phase execution.
	 *
	 * @param stepNo Index of the currently executed action
	 * @return Created {@link JComponent}
	 */
	@Override
	public JComponent createPhaseActionComponent(int stepNo)
	{
		// The exception executor is responsible for the action. Pass the appropriate
		// e-signature key to it.
		this.exceptionExecutor = this.createExceptionExecutor(CHECK_KEY_REPLACE_FILE);
		// This overwrites any exception executor created by createPhaseExceptionComponent. The
		// save callback uses the most recent one.
		return this.exceptionExecutor.createUI();
	}

	/**
	 * Create the exception component. Will be called during phase exception signing. Return the component which allows file upload.
	 */
	@Override
	public JComponent createPhaseExceptionComponent()
	{
		// The exception executor is responsible for the exception. Pass the appropriate
		// e-signature key to it.
		this.exceptionExecutor = this.createExceptionExecutor(CHECK_KEY_SELECT_FILE);
		return this.exceptionExecutor.createUI();
	}

	protected RtPhaseExceptionExecutorUploadFile0100 getExceptionExecutor()
	{
		return this.exceptionExecutor;
	}

	/**
	 * Will be called during phase execution. Return the component which allows file upload.
	 *
	 * @return Created {@link JComponent}
	 */
	@Override
	public JComponent createPhaseComponent()
	{
		this.view = this.createView();
		return this.view.createUI();
	}

	protected P getView()
	{
		return this.view;
	}

	/**
	 * Obtain MESPhaseView implementation that is responsible for the UI of this phase. Will be called by {@link #createPhaseComponent()}
	 *
	 * @return MESPhaseView implementation
	 */
	public abstract P createView();

	// ---------------------------------------------------------------------------------------------
	/**
	 * Finds the single file matching the mask from the defined directory path.<br>
	 * Perform the following steps: 1. get the directory path 2. get the wildcard from the file name 3. find the file based on directory and filename with wildcard<br>
	 *
	 * @return the file that has been found, null if no file or more than one file has been found
	 */
	protected File findFile()
	{
		// Every failure path shows an error dialog and returns null. A file is returned only when
		// exactly one entry matches.
		File file = null;

		// 1. get the directory path parameter
		final String directoryParam = getParamFileLocation().getDirectoryPath();

		if (!StringUtils.isBlank(directoryParam))
		{
			final String directory = directoryParam.trim();

			// 2. use the wildcard in the filename
			final String filenameParam = getParamFileLocation().getFileName();
			if (!StringUtils.isBlank(filenameParam))
			{
				final String wildcard = filenameParam.trim();

				// 3. find the file based on the directory and the file mask (using wildcard)
				final String pathCheckedDir = RtPhaseExecutorUploadFile0100.convertEnvironmentVariables(directory);
				final File directoryFile = new File(pathCheckedDir);
				if (directoryFile.isDirectory())
				{
					final File[] listOfFiles = directoryFile.listFiles(new WildcardFileFilter0100(wildcard));

					// listFiles returns null on an I/O error; that case is reported as "no file
					// found".
					if (listOfFiles != null)
					{
						switch (listOfFiles.length)
						{
						case 0:
							showNoFileFoundError(wildcard);
							break;
						case 1:
							file = listOfFiles[0];
							break;
						default: // got more than one file
							showLocalizedErrorInDialog("ParamFileLocation_FileAmbiguous_ErrorMsg");
							break;
						}

					}
					else
					{
						showNoFileFoundError(wildcard);
					}
				}
				else
				{
					showLocalizedErrorInDialog("ParamFileLocation_DirDoesNotExist_ErrorMsg", pathCheckedDir);
				}
			}
			else
			{
				showLocalizedErrorInDialog("ParamFileLocation_NoFileConfigured_ErrorMsg");
			}
		}
		else
		{
			showLocalizedErrorInDialog("ParamFileLocation_NoDirConfigured_ErrorMsg");
		}

		return file;
	}

	private void showNoFileFoundError(String wildcard)
	{
		showLocalizedErrorInDialog("ParamFileLocation_NoFileFound_ErrorMsg", wildcard);
	}

	public List<String> getActionButtonTexts()
	{
		final List<String> actionButtonTexts = new ArrayList<>();
		actionButtonTexts.add(I18nMessageUtility.getLocalizedMessage(this.getMsgpack(), "Label_ButtonReplace")); // columnn 1

		return actionButtonTexts;
	}

	protected abstract String getFileFullPath();

	public FileSelectionMode0100 getFileSelectionMode()
	{
		return this.getParamFileSelectionMode().getFileSelectionMode();
	}

	/**
	 * <p>
	 * Returns the maximum file size which is configured in the dedicated file location parameter class
	 *
	 * @return the maximum upload file size
	 */
	protected abstract long getUploadMaximumFileSize();

	protected abstract String getMsgpack();


	public String getNavigatorInfoColumn()
	{
		String navigatorInfoText = I18nMessageUtility.getLocalizedMessage(this.getMsgpack(), "NoFile_Short");
		final String fileFullPath = this.getFileFullPath();
		// in case of file exists, then get from the fullpath the file name to be displayed in the navigator
		if (fileFullPath != null)
		{
			// Keeps the text after the last separator, e.g. "C:\data\run.csv" gives "run.csv" on
			// Windows. With no separator, lastIndexOf gives -1 and the whole path is kept.
			navigatorInfoText = fileFullPath.substring(fileFullPath.lastIndexOf(File.separator) + 1);
		}
		return navigatorInfoText;
	}

	public MESParamFileLocation0100 getParamFileLocation()
	{
		return this.getProcessParameterData(MESParamFileLocation0100.class, "File location");
	}

	/**
	 * In case of AUTO_COMPLETE_FIXED_FILE (Automatic completion) we always use a fixed file that should exist at the defined place.<br>
	 *
	 * @return the instance of selected phase parameters specific to UploadFile phase
	 */
	public MESParamFileSelectMode0100 getParamFileSelectionMode()
	{
		return this.getProcessParameterData(MESParamFileSelectMode0100.class, "Mode");
	}

	public MESParamWDInstruction0100 getParamInstruction()
	{
		return this.getProcessParameterData(MESParamWDInstruction0100.class, "Instruction");
	}

	/**
	 * Mandatory Upload Check configuration parameter
	 */
	public MESParamWDCheckConfig0100 getParamMandatoryUploadCheck()
	{
		return this.getProcessParameterData(MESParamWDCheckConfig0100.class, "Mandatory upload check");
	}

	public MESParamWDException0100 getParamReplaceFile()
	{
		return this.getProcessParameterData(MESParamWDException0100.class, "Replace file");
	}

	public MESParamWDException0100 getParamSelectManually()
	{
		return this.getProcessParameterData(MESParamWDException0100.class, "Select manually");
	}

	//----------------------------------------------------------------------------------------------

	/**
	 * Check if file has been loaded
	 *
	 * @return true if file has been loaded, otherwise false
	 */
	public boolean isFileLoaded()
	{
		return this.fileLoader != null;
	}

	/**
	 * @description load phase data from database
	 */
	public abstract void loadPhaseData();

	/**
	 * Completes the {@link RtPhaseExecutorUploadFile0100} (Called by the Framework after {@link #performCompletionCheck()} returned true).
	 * <p>
	 * <ul>
	 * <li>Add Phase data</li>
	 * <li>Disposes the {@link FileLoader0100} and the {@link #exceptionExecutor}.</li>
	 * </ul>
	 * </p>
	 *
	 * @return Notifies the framework that the complete operation finished.
	 */
	@Override
	public Response performComplete()
	{
		// Phase data is added while the loader is still held. releaseFileLoader sets fileLoader to
		// null.
		this.addPhaseData(false);

		this.releaseFileLoader();

		if (this.exceptionExecutor != null)
		{
			this.exceptionExecutor.destruct();
			this.exceptionExecutor = null;
		}

		return new Response();
	}

	/**
	 * Called when user clicks on complete button to check for pending exceptions ( mandatory uploads without file load or exception signing)
	 */
	@Override
	public boolean performCompletionCheck()
	{
		final boolean fileSelected = new CheckMandatory0100(this).isComplete();
		return fileSelected;
	}


	public void processButtonEvent(FileSelectionMode0100 selectMode)
	{
		switch (selectMode)
		{
		case SELECT_FILE: // open the select file dialog

			// 1. select file via dialog ...
			final File file = this.selectFile();
			// 2. ... and set the file to file laoder
			this.setFile(file);

			break;
		case LOAD_FIXED_FILE: // load file automatically in case of fixed filename
		case AUTO_LOAD_FIXED_FILE:
		case AUTO_COMPLETE_FIXED_FILE:

			// 1. load the file directly...
			final File fixedFile = this.findFile();
			// 2. ... and set the file to file loader
			setFile(fixedFile);

			break;

		default:
			// Only the four modes above are handled; any other mode is rejected.
			throw new MESRuntimeException("Unknown MESParamFileSelectMode0100");
		}
	}

	/**
	 * Render the exception data during phase execution.
	 */
	protected abstract void renderExceptionData();

	private File selectFile()
	{
		return this.selectFile(this.getParamFileLocation().getFileName());
	}

	/**
	 * Lets the user select a file starting in the start folder and remembers the folder of the selected file.
	 */
	public File selectFile(String filename)
	{
		final File file = selectFile(getStartFolder(), filename);
		if (file != null)
		{
			// Both the per-phase folder and the folder shared by all phases follow the last
			// successful selection.
			this.lastVisitedFolderByCurrentPhase = file.getParent();
			rememberLastVisitedFolder(this.lastVisitedFolderByCurrentPhase);
		}
		return file;
	}

	/**
	 * @return the start folder for file chooser selection
	 */
	private String getStartFolder()
	{
		// Precedence: this phase's last folder, then the configured directory, then the folder
		// shared by all phases. Only a null directory parameter falls through to the shared one;
		// an empty one yields "".
		if (this.lastVisitedFolderByCurrentPhase != null)
		{
			return this.lastVisitedFolderByCurrentPhase;
		}
		else
		{
			final String startFolderPath = this.getParamFileLocation().getDirectoryPath();

			if (startFolderPath != null)
			{
				return getExpandedStartFolder(startFolderPath);
			}
			else
			{
				return lastVisitedFolder;
			}
		}
	}

	/**
	 * For windows local environment paths you might use environment variables in the XML markup file. If you use environment variables in the markup as directory path, a corresponding
	 * replacement by the value of the environment variable might be done within that routine.<br>
	 * Examples of environment variables:
	 * <ul>
	 * <li>%HOMEPATH%- absolute path to users home directory</li>
	 * <li>%HOMEDRIVE%- Drive letter of users home directory</li>
	 * <li>%TEMP%- temporary user directory</li>
	 * </ul>
	 *
	 * @param startFolderPath
	 * @return the start folder including a replacementof environment variables
	 */
	private String getExpandedStartFolder(String startFolderPath)
	{
		if (StringUtils.isEmpty(startFolderPath))
		{
			return "";
		}

		String startFolder = startFolderPath.trim();

		final Map<String, String> env = System.getenv();

		final Matcher matcher = this.getEnvironmentVariableMatcher(startFolder);

		// The matcher scans the original trimmed path while replacements go into startFolder.
		// Unknown or empty variables are replaced by "", e.g. "%NOPE%\x" becomes "\x".
		while (matcher.find())
		{
			// Names here are limited to ASCII letters and digits, unlike ENV_VAR_REGEX_PATTERN.
			final String variableName = matcher.group(1).toUpperCase(Locale.US);
			final String envVarValue = this.getEnvironmentVariableValue(env, variableName);
			final Matcher startFolderMatcher = this.getStartFolderMatcher(startFolder, matcher.group(0));

			// replaceAll treats every occurrence of the token at once, so a repeated "%TEMP%" is
			// expanded in one pass.
			startFolder = startFolderMatcher.replaceAll(envVarValue);
		}

		return startFolder;
	}

	private Matcher getEnvironmentVariableMatcher(String startFolder)
	{
		final Pattern environmentVariable = Pattern.compile("%([A-Za-z0-9]+)%");
		return environmentVariable.matcher(startFolder);
	}

	private Matcher getStartFolderMatcher(String folder, String envVariable)
	{
		final Pattern convertedEnvVariable = Pattern.compile(Pattern.quote(envVariable));
		final Matcher startFolderMatcher = convertedEnvVariable.matcher(folder);
		return startFolderMatcher;
	}

	/**
	 * Examples of environment variables:
	 * <ul>
	 * <li>%HOMEPATH%- absolute path to users home directory</li>
	 * <li>%HOMEDRIVE%- Drive letter of users home directory</li>
	 * <li>%TEMP%- temporary user directory</li>
	 * </ul>
	 *
	 * @param env
	 * @param variableName
	 * @return the value of the environment variable, with backslashes escaped for use as replacement
	 */
	private String getEnvironmentVariableValue(Map<String, String> env, String variableName)
	{
		// env is not null, cause it is set to real values
		String envVarValue = env.get(variableName);
		if (StringUtils.isEmpty(envVarValue))
		{
			return "";
		}
		else
		{
			// The replacement string of replaceAll treats a backslash as an escape, so each one is
			// doubled. "C:\Tmp" becomes "C:\\Tmp" and is inserted as "C:\Tmp".
			return envVarValue.replace("\\", "\\\\");
		}
	}

	/**
	 * Display a file chooser dialog so that the user can select the file for input
	 *
	 * @param startFolderPath - the start directory of the file selection dialog
	 * @param filenameParameterValue - the filename/wildcard parameter value
	 * @return the selected file
	 */
	protected abstract File selectFile(String startFolderPath, String filenameParameterValue);

	/**
	 * Stores the last visited folder for a global use.
	 *
	 * @param aPath - the last visited folder
	 */
	private static void rememberLastVisitedFolder(String aPath)
	{
		// A static field, so the value is shared by every instance of this phase type.
		lastVisitedFolder = aPath;
	}

	/**
	 * Sets the selected file into the file loader
	 *
	 * @param aFile
	 */
	protected void setFile(File aFile)
	{
		FileLoader0100 uploadedFileLoader = null;

		//if there is a file selected ( not null) then check if file size did not exceed maximum upload file size configured by the user in the dedicated parameter
		boolean checkUploadMaximumSuccessful = false;
		if (aFile != null)
		{
			checkUploadMaximumSuccessful = this.checkUploadMaximumFileSize(aFile);
			if (checkUploadMaximumSuccessful)
			{
				// A loader is created only for a non-null file within the size limit. Otherwise
				// setFileLoader(null) still releases the previous loader.
				uploadedFileLoader = new FileLoader0100(aFile);
			}
		}

		this.setFileLoader(uploadedFileLoader);
	}

	public FileLoader0100 getFileLoader()
	{
		return this.fileLoader;
	}

	private void setFileLoader(FileLoader0100 aFileLoader)
	{
		// The previous loader is always destructed before being replaced, even when the new one is
		// null.
		this.releaseFileLoader();
		this.fileLoader = aFileLoader;
	}

	private void releaseFileLoader()
	{
		if (this.fileLoader != null)
		{
			this.fileLoader.destruct();
			this.fileLoader = null;
		}
	}

	public void showLocalizedErrorInDialog(String key, Object... arguments)
	{

		final String localizedMessage = I18nMessageUtility.getLocalizedMessage(this.getMsgpack(), key, arguments);
		this.showPhaseErrorDialog(localizedMessage);
	}

	/**
	 * Method displays the error dialog during the phase execution.
	 */
	public void showPhaseErrorDialog(String aMessage)
	{
		final PhaseErrorDialog dialog = new PhaseErrorDialog();
		// The dialog is queued on the event thread and this method returns at once, so callers
		// such as findFile carry on and return null before the user sees the error.
		SwingUtilities.invokeLater(() -> dialog.showDialogWithHeaderAndMessage(this.getRtPhase(), aMessage));
	}

	/**
	 * This method will convert the environment variable in the give string to its actual value (as it is in the OS at runtime). For example, "C:\DATA\%USERNAME%" will be converted to
	 * "C:\DATA\someuser"
	 *
	 * @param dirPath
	 * @return a string with environment variable converted
	 */
	public static String convertEnvironmentVariables(String dirPath)
	{


		// Null and empty input are returned unchanged.
		if (StringUtils.isEmpty(dirPath))
		{
			return dirPath;
		}

		final Map<String, String> envs = new HashMap<>();
		// convert all to upper case to search below easily and rapidly
		for (final Map.Entry<String, String> entry : System.getenv().entrySet())
		{
			// Keys are upper-cased so the lookup ignores case. If two variables differ only by
			// case, the later one in iteration order wins.
			envs.put(entry.getKey().toUpperCase(Locale.getDefault()), entry.getValue());
		}

		final String regex = ENV_VAR_REGEX_PATTERN;
		String returnString = dirPath;
		final Pattern pattern = Pattern.compile(regex);
		final Matcher matcher = pattern.matcher(dirPath);
		while (matcher.find())
		{
			// matcher.group(i) 0 is the group of %ANYTHING% 1 is the group of ANYTHING
			final String envName = matcher.group(1);

			final String envValue = envs.get(envName.toUpperCase(Locale.getDefault()));
			if (envValue == null)
			{
				// An unknown variable stops conversion: the string is returned as converted so
				// far, and later variables stay unexpanded. "%NOPE%\%TEMP%" is returned as is.
				return returnString;
			}
			// During replacing pattern with envValue, backslash and dollar have special meaning. So the value is quoted.
			final String envValueWithBackSlash = Matcher.quoteReplacement(envValue);
			// The token is quoted so it is matched literally. All its occurrences in returnString
			// are replaced while the matcher keeps scanning the original dirPath.
			final Pattern envNameReplacementPattern = Pattern.compile(Pattern.quote(matcher.group(0)));
			returnString = envNameReplacementPattern.matcher(returnString).replaceAll(envValueWithBackSlash);

		}
		return returnString;
	}

	protected static String getFormattedTime(Time time)
	{
		return MESDateUtility.getLocalizedDateTime(time, IMESDateFormatConfig.FULL_DATETIME_SECONDS);
	}
}
