/*
 * Runs the image upload phase: it reads an image from the selected file loader or from the bytes
 * stored in the runtime phase data, and keeps a scaled copy for the view. It also writes the path,
 * timestamp, work center and image bytes into the phase data and output. File selection
 * (processButtonEvent, autoLoad) and exception handling (renderExceptionData) follow the same
 * path: decode the bytes through readImageFile/readImageBinary, store the result with
 * setImageIcon, then ask the view to renderData. The imageIcon field and the imageIconIsNull flag
 * are shared state. After setImageIcon the field holds a placeholder rather than null, so only the
 * flag tells whether a real image is loaded.
 */
package com.talvaria.mes.phase.uploadimage;

import com.datasweep.compatibility.client.ActivitySetStep;
import com.datasweep.compatibility.client.DatasweepException;
import com.datasweep.compatibility.client.WorkCenter;
import com.datasweep.compatibility.ui.Time;
import com.talvaria.mes.apps.ebr.ifc.phase.IPhaseCompleter;
import com.talvaria.mes.apps.ebr.ifc.phase.IPhaseExecutor;
import com.talvaria.mes.commons.base.ifc.configuration.MESConfiguration;
import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.commons.base.ifc.i18n.I18nMessageUtility;
import com.talvaria.mes.commons.base.ifc.services.PCContext;
import com.talvaria.mes.parameter.fileselectionmode.FileSelectionMode0100;
import com.talvaria.mes.phase.uploadimage.filechooser.ImageTouchFileChooser0100;
import com.talvaria.mes.services.s88.ifc.execution.IMESRtPhase;
import com.talvaria.mes.services.s88.ifc.recipe.IMESPhase;
import com.talvaria.mes.shared.basicuploadfile.FileLoader0100;
import com.talvaria.mes.shared.basicuploadfile.RtPhaseExceptionExecutorUploadFile0100;
import com.talvaria.mes.shared.basicuploadfile.RtPhaseExecutorUploadFile0100;
import com.talvaria.mes.shared.viewhelper.ImageHelper0100;

import java.awt.Image;
import java.awt.Toolkit;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.util.List;

import javax.imageio.ImageIO;
import javax.swing.ImageIcon;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * <p>
 * Implementation of an executor function for the upload image phase
 * <p>
 */
public class RtPhaseExecutorUploadImage0100 extends RtPhaseExecutorUploadFile0100<RtPhaseViewUploadImage0100> {
	/** Logger */
	private static final Log LOGGER = LogFactory.getLog(RtPhaseExecutorUploadImage0100.class);

	/** Message_Pack */
	public static final String MSGPACK = "PhaseBasicUploadImage0100";

	/** image icon for the executor */
	private ImageIcon imageIcon = null;

	/** flag for checking icon for null */
	private boolean imageIconIsNull = false;

	/**
	 * Default for the maximum file size allowed to be uploaded, in bytes.
	 */
	private static final long MAXIMUM_FILE_SIZE_DEFAULT = 1000000;

	/**
	 * Creates the executor for the given phase and step.
	 */
	public RtPhaseExecutorUploadImage0100(final IMESPhase mesPhase, final ActivitySetStep activitySetStep) {
		super(mesPhase, activitySetStep);
	}

	/**
	 * Creates the executor for the given runtime phase.
	 */
	public RtPhaseExecutorUploadImage0100(final IPhaseCompleter completer, final IMESRtPhase rtPhase) {
		super(completer, rtPhase);
	}

	/**
	 * Fills the phase data and output from the loaded file, or clears them if no file is loaded, and saves them if
	 * requested.
	 */
	@Override
	public void addPhaseData(final boolean save) {
		// Phase data is created on first use so the setters below always have a target; the output
		// object is used as returned.
		MESRtPhaseDataUploadImage0100 rtPhaseData = getRtPhaseData();
		if (rtPhaseData == null) {
			rtPhaseData = addRtPhaseData();
		}
		
		final MESRtPhaseOutputUploadImage0100 rtPhaseOutput = getRtPhaseOutput();
		final FileLoader0100 fileLoader = this.getFileLoader();

		// With a loaded file, data and output get the same timestamp and path, and only the phase
		// data also gets the work center name and the raw bytes. Without a file, every one of
		// these fields is set to null, so a deselected file leaves no stale values behind.
		if (fileLoader != null) {
			try {
				final WorkCenter workCenter = PCContext.getFunctions().getStation().getWorkCenter();
				final Time imageTimestamp = fileLoader.getTimestamp();

				rtPhaseData.setImageTimestamp(imageTimestamp);
				rtPhaseData.setImageFullPath(fileLoader.getAbsolutePath());
				rtPhaseData.setWorkcenterId(workCenter.getName());
				rtPhaseData.setImageObject(fileLoader.getAsBinary());

				rtPhaseOutput.setImageTimestamp(imageTimestamp);
				rtPhaseOutput.setImageFullPath(fileLoader.getAbsolutePath());

			} catch (Exception e) {
				// A failure while reading the station or the file is logged and rethrown as
				// MESRuntimeException so it shows up in the phase.
				LOGGER.error(e.getMessage(), e);
				// Show exception in phase.
				throw new MESRuntimeException(e);
			}
		} else {
			rtPhaseData.setImageTimestamp(null);
			rtPhaseData.setImageFullPath(null);
			rtPhaseData.setWorkcenterId(null);
			rtPhaseData.setImageObject(null);

			rtPhaseOutput.setImageTimestamp(null);
			rtPhaseOutput.setImageFullPath(null);
		}
		
		// Saving is optional. Phase data is saved before output, and a failure of either is logged
		// and rethrown the same way.
		if (save) {
			try {
				rtPhaseData.Save(null, null, PCContext.getDefaultAccessPrivilege());
				rtPhaseOutput.Save(null, null, PCContext.getDefaultAccessPrivilege());
			} catch (DatasweepException e) {
				LOGGER.error(e.getMessage(), e);
				// Show exception in phase.
				throw new MESRuntimeException(e);
			}
		}
	}
	
	/**
	 * @return A new phase data object, which will be used to store the phase data for this phase.
	 */
	private MESRtPhaseDataUploadImage0100 addRtPhaseData() {
		// The cast relies on the runtime phase creating phase data of this phase's type.
		return (MESRtPhaseDataUploadImage0100) getRtPhase().addRtPhaseData();
	}

	@Override
	public boolean autoLoad() {
		final boolean autoLoad = super.autoLoad();
		// The image is decoded and rendered only in ACTIVE status. The result then also requires a
		// real image, so an undecodable file makes auto-load report false even when the base class
		// loaded it.
		if (IPhaseExecutor.Status.ACTIVE.equals(getStatus())) {
			setImageIcon(readImageFile(getFileLoader()));
			getView().renderData();
			return autoLoad && getImageIcon() != null && !this.imageIconIsNull;
		}

		return autoLoad;
	}

	@Override
	public boolean isFileLoaded() {
		// After any setImageIcon call, getImageIcon returns a placeholder instead of null. The
		// flag is what keeps a placeholder from counting as a loaded file.
		return super.isFileLoaded() && getImageIcon() != null && !this.imageIconIsNull;
	}

	/**
	 * @see com.talvaria.mes.shared.basicuploadfile.RtPhaseExecutorUploadFile0100#createExceptionExecutor(java.lang.String)
	 */
	@Override
	public RtPhaseExceptionExecutorUploadFile0100 createExceptionExecutor(final String exceptionResultIdentifier) {
		return new RtPhaseExceptionExecutorUploadImage0100(this, exceptionResultIdentifier);
	}

	@Override
	public RtPhaseViewUploadImage0100 createView() {
		return new RtPhaseViewUploadImage0100(this);
	}

	public final List<MESRtPhaseDataUploadImage0100> getAllRtPhaseData() {
		// The double cast through List<?> lets the untyped list be returned as a typed one;
		// elements are not checked.
		return (List<MESRtPhaseDataUploadImage0100>) (List<?>) getRtPhase().getAllRtPhaseData();
	}

	/**
	 * @see com.talvaria.mes.shared.basicuploadfile.RtPhaseExecutorUploadFile0100#getFileFullPath()
	 */
	@Override
	protected String getFileFullPath() {
		MESRtPhaseDataUploadImage0100 phaseData = getRtPhaseData();
		// With no runtime phase data yet, callers get no path instead of an exception.
		if (phaseData == null) {
			return null;
		}
		
		return phaseData.getImageFullPath();
	}

	public ImageIcon getImageIcon() {
		return imageIcon;
	}

	/**
	 * @return the ImageIcon file saved to the Database
	 */

	public ImageIcon getImageIconFromDatabase() {
		// Decodes the bytes stored in phase data, so the image shown is the saved one, not the one
		// from the current file loader.
		final MESRtPhaseDataUploadImage0100 phaseData = this.getRtPhaseData();
		if (phaseData == null) {
			return null;
		}
		return readImageBinary(phaseData.getImageObject());
	}

	public String getImageInformationText() {
		StringBuilder result = new StringBuilder();
		FileLoader0100 fileLoader = this.getFileLoader();

		// Before completion and with a file loader, the text comes from the loader; otherwise it
		// comes from the stored phase data. The result is "path time", or an empty string when
		// neither source has a path, which the views treat as no information.
		if (!IPhaseExecutor.Status.COMPLETED.equals(getStatus()) && fileLoader != null) {
			// Phase is not completed and data is read from file.
			result.append(fileLoader.getAbsolutePath()).append(" ");
			result.append(getFormattedTime(fileLoader.getTimestamp()));
		} else {
			// Otherwise data is read from the phase data.
			final MESRtPhaseDataUploadImage0100 rtPhaseData = this.getRtPhaseData();
			if (rtPhaseData != null && rtPhaseData.getImageFullPath() != null) {
				result.append(rtPhaseData.getImageFullPath()).append(" ");
				result.append(getFormattedTime(rtPhaseData.getImageTimestamp()));
			}
		}

		return result.toString();
	}

	@Override
	protected String getMsgpack() {
		return MSGPACK;
	}

	public final MESRtPhaseDataUploadImage0100 getRtPhaseData() {
		IMESRtPhase rtPhase = getRtPhase();
		return (MESRtPhaseDataUploadImage0100) ((rtPhase != null) ? rtPhase.getRtPhaseData() : null);
	}

	public final MESRtPhaseOutputUploadImage0100 getRtPhaseOutput() {
		return (MESRtPhaseOutputUploadImage0100) this.getRtPhase().getRtPhaseOutput();
	}

	/**
	 * @return Maximum file size allowed to be uploaded.
	 */
	protected long getUploadMaximumFileSize() {
		// Limit in bytes, taken from configuration with a default of 1000000; the setting's
		// description requires the value to fit in an int.
		return MESConfiguration.getMESConfiguration().getLong("Phase/UploadImage/uploadMaximumFileSize",
				MAXIMUM_FILE_SIZE_DEFAULT,
				"Maximum file size allowed to be uploaded; setting must be no larger than (2^31)-1");
	}

	/**
	 * reads the binary byte of the Phase Data and sets it to ImageIcon 
	 */
	public void loadPhaseData() {
		Image phaseImage = null;
		
		MESRtPhaseDataUploadImage0100 phaseData = this.getRtPhaseData();
		if (phaseData != null) {
			byte[] imageObjectInBinary = phaseData.getImageObject();
			// Missing or empty bytes leave the current icon and the view untouched. Here the bytes
			// are turned into an Image by the AWT toolkit instead of ImageIO.
			if (imageObjectInBinary != null && imageObjectInBinary.length != 0) {
				phaseImage = createImage(imageObjectInBinary);
				setImageIcon(new ImageIcon(phaseImage));
				getView().renderData();
			}
		}
	}

	/**
	 * Creates an Image object from the byte array. If no image can be created, the image icon is reset and an
	 * exception is thrown.
	 *
	 * @param byteArray the image binary data
	 */
	private Image createImage(byte[] byteArray) {
		Image phaseImage = Toolkit.getDefaultToolkit().createImage(byteArray);
		if (phaseImage != null) {
			return phaseImage;
		}
		setImageIcon(null);
		final String errorMessage = "error during image read from DB";
		LOGGER.error(errorMessage); 
		throw new MESRuntimeException(errorMessage);
	}

	@Override
	public void processButtonEvent(final FileSelectionMode0100 fileSelectionMode) {
		// The base class handles the button first, so the file loader read next reflects the new
		// selection before the view is re-rendered.
		super.processButtonEvent(fileSelectionMode);
		setImageIcon(readImageFile(getFileLoader()));
		getView().renderData();
	}

	public ImageIcon readImageFile(final FileLoader0100 fileLoader) {
		ImageIcon imageIcon = null;

		// No loader yields null, which setImageIcon turns into the placeholder.
		if (fileLoader != null) {
			imageIcon = readImageBinary(fileLoader.getAsBinary());
		}

		return imageIcon;
	}

	/**
	 * Read image from binary data.
	 */
	public ImageIcon readImageBinary(final byte[] fileBinary) {
		ImageIcon imageIcon = null;
		if (fileBinary != null) {
			// There are two failure paths: ImageIO returns null for a format it cannot read, or an
			// IOException is thrown. Both log, show the localized DisplayImage_ErrorMsg dialog and
			// return null instead of throwing. The stream is closed by try-with-resources.
			try (ByteArrayInputStream inputStream = new ByteArrayInputStream(fileBinary)) {
				final BufferedImage bufferedImage = ImageIO.read(inputStream);
				if (bufferedImage != null) {
					imageIcon = new ImageIcon(bufferedImage);
				} else {
					// Image file is broken.
					final String errorMessage = "Error creating buffered image from file binary.";
					LOGGER.error(errorMessage);
					showPhaseErrorDialog(
							I18nMessageUtility.getLocalizedMessage(RtPhaseExecutorUploadImage0100.MSGPACK, "DisplayImage_ErrorMsg"));
				}
			} catch (IOException ioException) {
				LOGGER.error(ioException.getMessage(), ioException);
				// Image file is broken.
				showPhaseErrorDialog(
						I18nMessageUtility.getLocalizedMessage(RtPhaseExecutorUploadImage0100.MSGPACK, "DisplayImage_ErrorMsg"));
			}
		}
		return imageIcon;
	}

	@Override
	public void renderExceptionData() {
		// Shows the image from the exception executor's new file loader. The view may not exist
		// yet, and in that case rendering is skipped.
		setImageIcon(readImageFile(getExceptionExecutor().getNewFileLoader()), true);
		if (getView() != null) {
			getView().renderData();
		}
	}

	@Override
	public File selectFile(final String title, final String initialFolder) {
		// Opens the image-specific touch file chooser on the phase component.
		return ImageTouchFileChooser0100.selectImage(getPhaseComponent(), title, initialFolder);
	}

	public void setImageIcon(final ImageIcon imageIcon) {
		setImageIcon(imageIcon, false);
	}

	public void setImageIcon(final ImageIcon imageIcon, final boolean forException) {
		// A real image is stored scaled. A null image stores a localized "NoImage" placeholder and
		// sets the flag, so the view always has something to draw.
		this.imageIconIsNull = imageIcon == null;
		if (!this.imageIconIsNull) {
			this.imageIcon = ImageHelper0100.scaleImageIcon(imageIcon);
		} else {
			// Place holder
			this.imageIcon = ImageHelper0100.getPlaceholderImage(
					I18nMessageUtility.getLocalizedMessage(RtPhaseExecutorUploadImage0100.MSGPACK, "NoImage"));
		}
	}
}
