package com.talvaria.mes.tools.dsx.disasm;

import com.datasweep.plantops.common.dataobjects.DKeyed;
import com.datasweep.plantops.common.dataobjects.DWorkInstruction;
import com.talvaria.mes.tools.dsx.DSXException;
import com.talvaria.mes.tools.dsx.DSXRuntimeException;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * WorkInstructions are exported as XML file and their attachment as separate file in the wi_attachments
 * subdirectory.
 */
class DWorkInstructionDisassembler extends DefaultDKeyedDisassembler {
  @Override
  public List<Class<? extends DKeyed>> getHandledClasses() {
    return Collections.singletonList(DWorkInstruction.class);
  }
  
  
  @Override
  public List<String> getOutputFilePaths(DKeyed dKeyed, String outputRootPath) {
    final File workInstructionAttachmentFile = getWorkInstructionAttachmentFile((DWorkInstruction) dKeyed, outputRootPath);

    // A second path is reported only when both blob data and file path exist. Otherwise only the
    // XML file is listed.
    if (workInstructionAttachmentFile != null) {
      String workInstructionPath = getXMLOutputFile(dKeyed, outputRootPath).getAbsolutePath();
      String attachmentPath = workInstructionAttachmentFile.getAbsolutePath();
      return Arrays.asList(new String[] { workInstructionPath, attachmentPath });
    }
    
    return super.getOutputFilePaths(dKeyed, outputRootPath);
  }


  /**
   * Returns null when either the blob data or the file path is missing. The name is the last path
   * component as File.getName sees it, with backslashes treated as separators.
   */
  private File getWorkInstructionAttachmentFile(DWorkInstruction workInstruction, String outputRootPath) {
    final byte[] blobData = workInstruction.getBlobData();
    final String filePath = workInstruction.getFilePath();

    if (blobData != null && filePath != null) {
      final String fileName = new File(filePath.replace('\\', '/')).getName();
      final File workInstructionsRootDir = new File(outputRootPath, "wi_attachments"); //$NON-NLS-1$
      return new File(workInstructionsRootDir, fileName);
    }
    return null;
  }


  @Override
  public String disassemble(DKeyed dKeyed, String xmlOutputRootPath) {
    DWorkInstruction workInstruction = (DWorkInstruction) dKeyed;
    // preprocess clears the blob on the shared object, so it is saved here and restored in
    // finally. The caller's object keeps its data even if writing or postprocessing throws.
    byte[] oldBlobData = workInstruction.getBlobData();
    try {
      return super.disassemble(dKeyed, xmlOutputRootPath);
    } finally {
      workInstruction.setBlobData(oldBlobData);
    }
  }

  /**
   * Writes out the blob data to the wi_attachments subdirectory.
   * 
   * The calling method ensures that the blobData on workInstruction is set to the old blob data after execution.
   */
  @Override
  protected Object preprocess(DKeyed workInstruction, String xmlOutputRootPath) {
    // Errors are wrapped unchecked because preprocess declares no checked exceptions.
    final File wiAttachmentDir = new File(xmlOutputRootPath, "wi_attachments"); //$NON-NLS-1$
    try {
      disassembleWorkInstruction((DWorkInstruction) workInstruction, wiAttachmentDir.getAbsolutePath());
    } catch (Exception e) {
      throw new DSXRuntimeException("could not disassemble attachment of " + workInstruction.getName(), e);
    }
    // Returns the same object, now with null blob data, so the attachment bytes are not written
    // into the XML.
    return workInstruction;
  }

  /**
   * Disassembles a DWorkInstruction.
   * 
   * Writes out the BlobData to the given attachment directory and then sets BlobData to null.
   * 
   * This method does not touch the XML file.
   * 
   * @param workInstruction the work instruction
   * @param wiAttachmentDirAbsPath absolute path of the attachment directory
   * @throws DSXException if the attachment cannot be written
   */
  public static void disassembleWorkInstruction(DWorkInstruction workInstruction, final String wiAttachmentDirAbsPath)
      throws DSXException {
    final byte[] blobData = workInstruction.getBlobData();
    if (blobData != null) {
      String attachmentName = workInstruction.getFilePath();
      // filetype becomes a separator followed by the last path component, for example "C:\docs\a.pdf"
      // gives File.separator + "a.pdf" and "docs/a.pdf" gives "/a.pdf". Backslash is checked first.
      String filetype = attachmentName;
      if (attachmentName != null) {
        if (attachmentName.lastIndexOf('\\') >= 0) {
          filetype = File.separator + attachmentName.substring(attachmentName.lastIndexOf('\\') + 1);
        } else if (attachmentName.lastIndexOf('/') >= 0) {
          filetype = attachmentName.substring(attachmentName.lastIndexOf('/'));
        } else {
          // keep the attachment inside the attachment directory
          filetype = File.separator + attachmentName;
        }
      }

      File wiAttachmentDir = new File(wiAttachmentDirAbsPath);
      // mkdir creates only the last level, so the parent directory must already exist. In
      // disassemble the XML subdirectory created beforehand under the root guarantees this.
      if (!wiAttachmentDir.exists() && !wiAttachmentDir.mkdir()) {
        throw new DSXRuntimeException("Cannot create " + wiAttachmentDirAbsPath); //$NON-NLS-1$
      }
      // Plain concatenation is enough because filetype always starts with a separator when the
      // file path is set.
      String wiAttachmentFileName = wiAttachmentDirAbsPath + filetype;

      File workInstrumentFile = new File(wiAttachmentFileName);
      // An existing file of the same name is overwritten.
      try (FileOutputStream fout = new FileOutputStream(workInstrumentFile)) {
        fout.write(blobData);
        fout.flush();
      } catch (IOException e) {
        throw new DSXException(e);
      }

      // Cleared only after a successful write. On an IOException the blob stays set.
      workInstruction.setBlobData(null);
    }
  }

}
