package com.talvaria.mes.tools.dsx.disasm;

import com.datasweep.plantops.common.dataobjects.DGeneric;
import com.datasweep.plantops.common.dataobjects.DKeyed;
import com.talvaria.mes.tools.dsx.DSXRuntimeException;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.Charset;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Disassembles a dGeneric object
 * 
 */
class DGenericDisassembler extends DefaultDKeyedDisassembler {
	private static final int HEX_MASK = 0x0F;

	private static final Log LOG = LogFactory.getLog(DGenericDisassembler.class);

	private static final int IMAGE_SIGNATURE_LENGTH = 4;

	@Override
	protected Log getClassSpecificLog() {
		return LOG;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public List<Class<? extends DKeyed>> getHandledClasses() {
		return Collections.singletonList(DGeneric.class);
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public List<String> getOutputFilePaths(DKeyed d, String xmlOutputRootPath) {
		// Both this method and writeImageAttachment build the path through getImageAttachmentFile,
		// so the path reported here is the one the attachment is written to.
		File imageAttachmentFile = getImageAttachmentFile((DGeneric) d,
				xmlOutputRootPath);
		if (imageAttachmentFile != null) {
			// if there is an attachment
			// return the path of xml file and of the attachment file
			String xmlOutputPath = getXMLOutputFile(d, xmlOutputRootPath)
					.getAbsolutePath();
			String attachmentPath = imageAttachmentFile.getAbsolutePath();
			// The XML path comes first, then the attachment path.
			return Arrays.asList(xmlOutputPath, attachmentPath);
		} else {
			// just as normal
			return super.getOutputFilePaths(d, xmlOutputRootPath);
		}
	}

	/**
	 * Return the name of the file to which the image-attachment should be
	 * written.
	 * 
	 * @param dGeneric
	 * @param xmlOutputRootPath
	 * @return null if the dGeneric does not contain a image-attachement
	 */
	private File getImageAttachmentFile(DGeneric dGeneric,
			String xmlOutputRootPath) {
		byte[] blobData = dGeneric.getBlobData();
		if (blobData == null) {
			return null;
		}
		// A non-null blob shorter than IMAGE_SIGNATURE_LENGTH bytes makes this throw
		// IllegalArgumentException instead of returning null.
		String extension = determineImageExtension(blobData);
		if (extension == null) {
			// An unrecognised image is still written, named after the object with no extension.
			extension = "";
			if (log().isInfoEnabled()) {
				log().info(
						"Cannot determine type of image type of "
								+ dGeneric.getName());
			}
		}
		// Attachments go into an image_attachments directory directly under the output root.
		File subDir = new File(xmlOutputRootPath, "image_attachments");

		return new File(subDir, dGeneric.getName() + extension);
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public String disassemble(DKeyed d, String xmlOutputRootPath) {
		DGeneric dGeneric = (DGeneric) d;
		// it has to be guaranteed that writing of the object doesn't
		// affect the original d. Therefore the blob data is kept and reset
		// after writing
		byte[] blobData = dGeneric.getBlobData();
		try {
			return super.disassemble(d, xmlOutputRootPath);
		} finally {
			// Runs even when disassembly throws, so a null set by writeImageAttachment during this
			// call does not stay on the object.
			dGeneric.setBlobData(blobData);
		}
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	protected Object preprocess(DKeyed d, String xmlOutputRootPath) {
		writeImageAttachment((DGeneric) d, xmlOutputRootPath);
		return d;
	}

	/**
	 * Write the image attachment represented in the blob data into the right
	 * directory structure with right suffix.
	 * 
	 * @param dGeneric
	 * @param xmlOutputRootPath
	 */
	private void writeImageAttachment(DGeneric dGeneric, String xmlOutputRootPath) {
		try {
			byte[] blobData = dGeneric.getBlobData();
			if (blobData != null) {
				File file = getImageAttachmentFile(dGeneric, xmlOutputRootPath);
				// Parent directories must exist before FileOutputStream can create the file.
				createDirectoriesForFile(file);

				try (FileOutputStream fileOutputStream = new FileOutputStream(file)) {
					fileOutputStream.write(blobData);
					fileOutputStream.flush();
				}
				// remove the blob data from the d since
				// it was written into a separate file
				dGeneric.setBlobData(null);
			}
		} catch (Exception e) {
			// Any failure, including a blob too short to check its signature, is reported with the
			// object's name.
			throw new DSXRuntimeException("could not disassemble attachment of "
					+ dGeneric.getName(), e);
		}
	}

	/**
	 * Uses the image signature to determine the correct file suffix for the
	 * image.
	 * 
	 * @param blobData
	 * @return null if the suffix could not be determined
	 */
	private static String determineImageExtension(byte[] blobData) {
		if (null == blobData || blobData.length < IMAGE_SIGNATURE_LENGTH) {
			throw new IllegalArgumentException("not enough blobData");
		}
		byte[] imageSignature = new byte[IMAGE_SIGNATURE_LENGTH];
		System.arraycopy(blobData, 0, imageSignature, 0, imageSignature.length);
		// Only the first four bytes are decoded; the rest of the blob is not inspected.
		String signatureString = new String(imageSignature, Charset.defaultCharset());
		// GIF data starts with "GIF8". PNG data has one non-letter byte before "PNG", hence a
		// position above zero. JPEG data starts with the bytes FF D8.
		if (signatureString.startsWith("gif8")
				|| signatureString.startsWith("GIF8")) {
			return ".gif";
		} else if (signatureString.indexOf("PNG") > 0
				|| signatureString.indexOf("png") > 0) {
			return ".png";
		} else {
			String hexData = byteToHex(imageSignature[0])
					+ byteToHex(imageSignature[1]);
			if (hexData.equalsIgnoreCase("FFD8")) {
				return ".jpg";
			}
		}
		return null;
	}

	/**
	 * Calculate the hex-value of the given byte.
	 * 
	 * @param b
	 * @return the hex value of the byte as String
	 */
	private static String byteToHex(byte b) {
		char hexDigit[] = { '0', '1', '2', '3', '4', '5', '6', '7', '8', '9',
				'a', 'b', 'c', 'd', 'e', 'f' };
		// Masking after the shift drops the sign extension. For (byte) 0xFF both nibbles give 'f',
		// so the result is "ff", which is why the JPEG check ignores case.
		char[] array = { hexDigit[(b >> 4) & HEX_MASK], hexDigit[b & HEX_MASK] };
		return new String(array);
	}
}
