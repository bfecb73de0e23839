package com.talvaria.mes.phase.uploadimage.report;

import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.commons.base.ifc.i18n.I18nMessageUtility;
import com.talvaria.mes.commons.base.ifc.utility.MESImageUtils;
import com.talvaria.mes.services.batchreport.ifc.IBatchProductionRecordDocumentWrapper;
import com.talvaria.mes.shared.basicuploadfile.report.ReportScriptletUploadFile0100;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.IOException;

import javax.imageio.ImageIO;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class ReportScriptletUploadImage0100 extends ReportScriptletUploadFile0100
{
	private static final Log LOGGER = LogFactory.getLog(ReportScriptletUploadImage0100.class);

	@Override
	protected String getLocalizedMessage(String key)
	{
		return I18nMessageUtility.getLocalizedMessage("PhaseBasicUploadImage0100", key);
	}

	/**
	 * Gets the temporary binary data of the given process value and resolves it into a
	 * {@link BufferedImage}.
	 *
	 * @param processValue process value to read the binary data from; may be {@code null}
	 * @return the image as {@link BufferedImage} or {@code null} if no image available
	 */
	public BufferedImage getBufferedImageFromBinaryData(IBatchProductionRecordDocumentWrapper.IProcessValueWrapper processValue)
	{
		if (null == processValue)
		{
			return null;
		}
		else
		{
			// May be null, in which case createBufferedImage returns null.
			return this.createBufferedImage(processValue.getTemporaryBinaryData());
		}
	}

	private BufferedImage createBufferedImage(byte[] byteArray)
	{
		if (null == byteArray)
		{
			return null;
		}

		ByteArrayInputStream bais = new ByteArrayInputStream(byteArray);
		BufferedImage bImage;
		try
		{
			// ImageIO.read returns null, without throwing, when no installed reader recognizes the
			// bytes.
			bImage = ImageIO.read(bais);
		}
		catch (IOException e)
		{
			// A failed conversion is logged and gives null, so the report has no image rather than
			// failing.
			String msg = MESRuntimeException.buildMessage("ReportScriptletUploadImage0100: converting byte array to image failed", e);
			LOGGER.error(msg, e);
			return null;
		}

		// Gives an image without transparency.
		BufferedImage bufferedImage = MESImageUtils.toIntransparentImage(bImage);
		return bufferedImage;
	}
}
