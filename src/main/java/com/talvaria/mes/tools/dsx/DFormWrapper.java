package com.talvaria.mes.tools.dsx;

import com.datasweep.compatibility.ui.CComponent;
import com.datasweep.compatibility.ui.Form;
import com.datasweep.plantops.common.dataobjects.DForm;
import com.datasweep.plantops.common.dataobjects.DKeyed;
import com.talvaria.mes.tools.dsx.disasm.DisassembleManager;

import org.apache.commons.logging.Log;
import org.jdom.Document;
import org.jdom.Element;

/**
 * Wrapper for DForm that is capable of disassembling form blob.
 */
public class DFormWrapper {

	static{
		//just tell in log that forms keep their raw blobs in case that property is not disassembled
		if(!GlobalSettings.areFormBlobsDisassembled()){
			// The static block runs once, when the class loads. Nothing is logged when disassembly
			// is enabled or no global log is set.
			Log logger = DisassembleManager.getGlobalLog();
			if(logger!=null){
				logger.info("Form blobs are not dissambled, disassembled DeAnzaForms will contains raw blobs!");
			}
		}
	}

	private DForm dform;

	public Form getForm() {
		return form;
	}

	public void setForm(Form form) {
		this.form = form;
	}

	private Form form;

	public DForm getDform() {
		return dform;
	}

	public void setDform(DForm dform) {
		this.dform = dform;
	}

	/**
	 * Returns wrapper object for form includes DForm and de anza Form with breakdown blob object
	 * 
	 * @param objForm the DForm to wrap
	 * @return wrapper for form object
	 * @throws DSXException if the form blob can't be disassembled
	 */
	public static DFormWrapper getDFormWrapper(DKeyed objForm) throws DSXException {
		DFormWrapper dFormWrapper = new DFormWrapper();
		DForm dForm = (DForm) objForm;

		//if activated..
		if (GlobalSettings.areFormBlobsDisassembled()) {
			//and if the blob is not empty..
			byte[] blobData = dForm.getBlobData();
			if (blobData != null) {
				//parse the blob and if it contains a form.. 
				CComponent comp = CComponent.fromByteArray(blobData);
				// A blob that cannot be parsed fails the whole form, so it is never exported
				// half-disassembled.
				if (comp==null){
					throw new DSXException("Can't disassemble form "+dForm.getName()+". Is a dependent, required Activity or Library missing in the DSX? ");
				}
				if (comp instanceof Form) {
					//move it to the deAnza form and empty the blob field
					dFormWrapper.setForm((Form) comp);
					// The blob is cleared only when it parsed into a Form, so that content is not
					// exported twice. Any other component type keeps its raw blob in the DForm.
					dForm.setBlobData(null);
				}
			}
		}

		dFormWrapper.setDform(dForm);
		return dFormWrapper;
	}

	/**
	 * We return the JDom, to ship data back to the dataoutwriter
	 * 
	 * @param activityJdomInput The data to transform
	 * @return The transformed data
	 * @throws DSXException Any error if the disassembling fails
	 */
	public static Element toDSXJDomElement(Document activityJdomInput) throws DSXException {
		try {
			org.w3c.dom.Document document = XMLHandler.jdom2w3c(activityJdomInput);
			DFormWrapper dfWrapper = (DFormWrapper) XMLHandler.doUnmarshal(DFormWrapper.class, document);
			DForm dForm = dfWrapper.getDform();

			// The blob is rebuilt only when disassembly is on and a Form was read back. Otherwise
			// the DForm keeps the blob data it was unmarshalled with.
			if (GlobalSettings.areFormBlobsDisassembled() && dfWrapper.getForm() != null) {
				//and if we have a form, bring it back: fill the edited blob out
                ByteClass bg = new ByteClass();
				bg.setBlobData(dfWrapper.getForm().toByteArray());
				dForm.setBlobData(bg.getBlobData());
			}
			
			// The clone has no parent document, so the caller can add it to another document.
			return (Element) XMLHandler.marshalObject(dForm).getRootElement().clone();
		} catch (Exception e) {
			throw new DSXException(e);
		}
	}

}
