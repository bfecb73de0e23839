/*
 * Rebuilds work-instruction XML files by putting each attached file's bytes back into the object,
 * and declares which objects refer to work instructions. During postprocess the JDOM document is
 * converted to W3C form and unmarshalled into a DWorkInstruction; for a file-type instruction the
 * content is read from the wi_attachments folder under the DSX root, stored as blob data, and the
 * object is marshalled back to replace the document. Instructions that are links are left
 * untouched.
 */
package com.talvaria.mes.tools.dsx.asm;

import com.datasweep.core.utility.Utility;
import com.datasweep.plantops.common.dataobjects.DWorkInstruction;
import com.talvaria.mes.compatibility.dsx.ObjectReferenceMappings;
import com.talvaria.mes.tools.dsx.DSXException;
import com.talvaria.mes.tools.dsx.XMLHandler;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import org.w3c.dom.Document;

class WorkInstructionAssembler extends DefaultAssembler {
    /**
     * Path shared by the references below; only the reference keyed 30 adds a second path.
     */
    private static final String WORK_INSTRUCTION_KEYS = "workInstructionKeys";

    @Override
    public String getHandledClass() {
        return "WorkInstruction";
    }

    @Override
    protected Map<Short, ObjectReferenceMappings.CrossReference[]> initCrossReferencesMap() {
        Map<Short, ObjectReferenceMappings.CrossReference[]> crossReferencesMap = new HashMap<>();
		// Sixteen references under the single key 53.
		crossReferencesMap.put((short) 53,
				new ObjectReferenceMappings.CrossReference[]{
						new ObjectReferenceMappings.CrossReference((short) 171, new String[]{WORK_INSTRUCTION_KEYS}),
						new ObjectReferenceMappings.CrossReference((short) 2, new String[]{WORK_INSTRUCTION_KEYS}),
						new ObjectReferenceMappings.CrossReference((short) 8, new String[]{WORK_INSTRUCTION_KEYS}),
						new ObjectReferenceMappings.CrossReference((short) 12, new String[]{WORK_INSTRUCTION_KEYS}),
						new ObjectReferenceMappings.CrossReference((short) 170, new String[]{WORK_INSTRUCTION_KEYS}),
						new ObjectReferenceMappings.CrossReference((short) 21, new String[]{WORK_INSTRUCTION_KEYS}),
						new ObjectReferenceMappings.CrossReference((short) 109, new String[]{WORK_INSTRUCTION_KEYS}),
						new ObjectReferenceMappings.CrossReference((short) 23, new String[]{WORK_INSTRUCTION_KEYS}),
						new ObjectReferenceMappings.CrossReference((short) 24, new String[]{WORK_INSTRUCTION_KEYS}),
						new ObjectReferenceMappings.CrossReference((short) 26, new String[]{WORK_INSTRUCTION_KEYS}),
						new ObjectReferenceMappings.CrossReference((short) 28, new String[]{WORK_INSTRUCTION_KEYS}),
						new ObjectReferenceMappings.CrossReference((short) 30, new String[]{WORK_INSTRUCTION_KEYS, "routeSteps.workInstructionKeys"}),
						new ObjectReferenceMappings.CrossReference((short) 32, new String[]{WORK_INSTRUCTION_KEYS}),
						new ObjectReferenceMappings.CrossReference((short) 38, new String[]{WORK_INSTRUCTION_KEYS}),
						new ObjectReferenceMappings.CrossReference((short) 41, new String[]{WORK_INSTRUCTION_KEYS}),
						new ObjectReferenceMappings.CrossReference((short) 51, new String[]{WORK_INSTRUCTION_KEYS}), });
		return crossReferencesMap;
	}

    @Override
    protected void postprocess() throws DSXException {
        // Only this step runs here; the parent's postprocess is not called.
        assembleWorkInstructionObjects();
    }

    /*
     * Replace the link and file name with the real BLOB data.
     */
    private void assembleWorkInstructionObjects() throws DSXException {
		if (log().isInfoEnabled()) {
			log().info("INFO - assembleWorkInstructionObjects on file " + getXMLFileName());
		}
        // Converted to W3C form because doUnmarshal is called with that form.
        Document w3cDoc = XMLHandler.jdom2w3c(jdomDoc);
        DWorkInstruction workInstruction =
                (DWorkInstruction) XMLHandler.doUnmarshal(DWorkInstruction.class, w3cDoc);

        byte[] content = null;

        String fullFileName = workInstruction.getFilePath();
        String fileName = fullFileName;
        // The name gets a leading separator, as the disassembler writes it. For example,
        // "C:\docs\a.pdf" gives File.separator + "a.pdf" and "a.pdf" gives File.separator + "a.pdf",
        // which is appended directly to the attachments path. A backslash is checked first, so a
        // path containing both kinds of separator is split at its last backslash. A null path
        // leaves the name null, and "null" is appended, as the disassembler does.
        if (fullFileName != null) {
            if (fullFileName.lastIndexOf('\\') >= 0) {
                // windows separator
                fileName = File.separator + fullFileName.substring(fullFileName.lastIndexOf('\\') + 1);
            } else if (fullFileName.lastIndexOf('/') >= 0) {
                // unix separator
                fileName = fullFileName.substring(fullFileName.lastIndexOf('/'));
            } else {
                fileName = File.separator + fullFileName;
            }
        }

        if (!workInstruction.isLink()) // type == file
        {

            try {
                File dsxPath = new File(getDSXRootDirectory());
                File docuPath = new File(dsxPath, "wi_attachments");
                
                // The name already starts with a separator, so for a file named a.pdf this reads
                // <DSX root>/wi_attachments/a.pdf on a Unix-like system.
                content = Utility.read(docuPath + fileName);
                
            } catch (Exception e) {
                // Any read failure aborts with a DSXException rather than setting the shared error
                // flag.
                throw new DSXException(e);
            }
            workInstruction.setBlobData(content);
            // Marshalling replaces jdomDoc with a new document holding the blob, and isFileChanged
            // marks the file as changed.
            jdomDoc = XMLHandler.marshalObject(workInstruction);
            isFileChanged = true;
        }
    }

    @Override
    protected String getDebugMessage() {
        return "Reconstruct WorkInstruction XML files";
    }
}
