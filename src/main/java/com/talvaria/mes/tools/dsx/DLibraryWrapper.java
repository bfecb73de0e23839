package com.talvaria.mes.tools.dsx;

import com.datasweep.plantops.common.dataobjects.DKeyed;
import com.datasweep.plantops.common.dataobjects.DLibrary;

import edu.umd.cs.findbugs.annotations.SuppressFBWarnings;

import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.zip.GZIPOutputStream;

import org.apache.log4j.Logger;
import org.jdom.Document;
import org.jdom.Element;
import org.w3c.dom.NodeList;

/**
 * Splits a library blob into subroutine text and notes, and rebuilds it. The blob holds an int
 * byte count followed by UTF-8 text "content~~!~~notes". When written, the blob is
 * gzip-compressed.
 */
public class DLibraryWrapper {

	private static final Logger LOGGER = Logger.getLogger(DLibraryWrapper.class);
	
	/**
	 * Separator between the subroutine content and its notes inside the blob.
	 */
	public static final String SUB_SEP = "~~!~~";
	
	
	private String subroutineContent;
	private String notes;
	private DLibrary dLibrary;

	/**
	 * Returns VBSCript content of the subroutine
	 * 
	 * @return {@code String}
	 */
	public String getSubroutineContent() {
		return subroutineContent;
	}

	/**
	 * Sets Subroutine Content value.
	 * 
	 * @param subroutineContent - to be set
	 */
	public void setSubroutineContent(String subroutineContent) {
		this.subroutineContent = subroutineContent;
	}
	
	/**
	 * Returns Notes of the subroutine
	 * 
	 * @return {@code String}
	 */
	public String getNotes() {
		return notes;
	}

	/**
	 * Sets Notes value.
	 * 
	 * @param notes - to be set
	 */
	public void setNotes(String notes) {
		this.notes = notes;
	}

	/**
	 * Returns a DLibrary containing ApplicationObject type of object
	 * 
	 * @return DLibrary ApplicationObject
	 */
	public DLibrary getDLibrary() {
		return dLibrary;
	}

	/**
	 * Sets DLibrary containing ApplicationObject
	 * 
	 * @param dLibrary the dLibrary to set
	 */
	public void setDLibrary(DLibrary dLibrary) {
		this.dLibrary = dLibrary;
	}

	/**
	 * Parses blob content and returns it separated into sub-routine content and its notes
	 * 
	 * @param objSubroutine a DKeyed Library object with subroutine 
	 * @return {@code DLibraryWrapper}
	 * @throws DSXException is thrown accordingly if an error occurs within unmarshalling process
	 */
	@SuppressFBWarnings("RR_NOT_CHECKED")
	public static DLibraryWrapper getDLibraryWrapper(DKeyed objSubroutine) throws DSXException {
		
		String subRoutineContent = null;
		String noteValue = null;
		DLibrary dLibrary = (DLibrary) objSubroutine;

		byte[] data = dLibrary.getBlobData();
		if (data != null) {
			try (DataInputStream s = Helper.getBlobDecoderDataStream(data)) {
				// The prefix is the UTF-8 byte count, not the character count, of the text that
				// follows.
				int len = s.readInt();
				byte[] barr = new byte[len];
				s.readFully(barr, 0, len);
	  			String tempData = new String(barr, "UTF-8");
		      	// Only the first separator splits the text. For example, "a~~!~~b~~!~~c" gives
		      	// content "a" and notes "b~~!~~c".
		      	int iStartPrivate = tempData.indexOf(SUB_SEP);
	  			if (iStartPrivate >= 0) {
	  				subRoutineContent = tempData.substring(0, iStartPrivate);
	  				noteValue = tempData.substring(iStartPrivate + SUB_SEP.length());
	  			} else {
	  				// Text without a separator is all content, and the notes become an empty
	  				// string.
	  				subRoutineContent = tempData;
	  				noteValue = "";
	  			}
			}
			catch(Exception e) {
				throw new DSXException(e);
			}
		}
  		
  		DLibraryWrapper dw = new DLibraryWrapper();
  		// The blob is always cleared, because the text travels in the two fields. A null blob
  		// leaves both content and notes null.
  		dLibrary.setBlobData(null);
  		dw.setSubroutineContent(subRoutineContent);
  		dw.setNotes(noteValue);
  		dw.setDLibrary(dLibrary);
  		
  		return dw;
	}

	/**
	 * Builds JDOM Document Element with payload data (getDataToStore)
	 * 
	 * @param activityJdomInput the document holding the library, its content and notes
	 * @return {@code Element}
	 * @throws DSXException for any error exception while unmarshalling the content
	 */
  	public static Element toDSXJDomElement(final Document activityJdomInput) throws DSXException {
  		
		try {
			org.w3c.dom.Element documentElement;
			documentElement = XMLHandler.jdom2w3c(activityJdomInput).getDocumentElement();
  			NodeList lsLibsStore = documentElement.getElementsByTagName("DLibrary");
  			
	  		NodeList nlSubNotes = documentElement.getElementsByTagName("notes");
	  		NodeList nlSubContent = documentElement.getElementsByTagName("subroutine-content");
	
	  		// Only the first DLibrary element is used.
	  		DLibrary dlib = (DLibrary) XMLHandler.doUnmarshal(DLibrary.class, lsLibsStore.item(0));
	        
	       	String	strNotes = "";
	    	String strMain = "";
	        try {
	        	// Content is read first. If content is missing, the notes are never read and both
	        	// stay empty. If only the notes are missing, the content is kept and the notes
	        	// stay "".
	        	strMain = nlSubContent.item(0).getFirstChild().getNodeValue();
	        	strNotes = nlSubNotes.item(0).getFirstChild().getNodeValue();
	        }
	        catch(Exception e) {
	        	//missing content or notes are stored as empty values
	        	if(LOGGER.isInfoEnabled()) {
	        		LOGGER.info(e);
	        	}
	        }
	  		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
	  		try (DataOutputStream dos = new DataOutputStream(new BufferedOutputStream(new GZIPOutputStream(bytes)))) {
	  			StringBuilder sb = new StringBuilder();
	  			sb.append(strMain);
	  			// The separator is always written, even for empty notes, so reading the blob back
	  			// yields "" notes.
	  			sb.append(SUB_SEP); 	
	  			sb.append(strNotes);
	  			
	  			byte[] data = sb.toString().getBytes("UTF-8");
	  			dos.writeInt(data.length);
	  			dos.write(data);
	  			dos.flush();
	  		}
	  		
	  		ByteClass bc = new ByteClass();
	  		// The bytes are taken only after the try block has closed the stream. Closing flushes
	  		// the buffer and writes the gzip trailer.
	  		bc.setBlobData(bytes.toByteArray());
	  		
	  		Document docc = XMLHandler.marshalObject(bc);
	  		// ByteClass is marshalled only to get an encoded blob-data element, which is moved
	  		// into the library element.
	  		Element child = (Element)docc.getRootElement().getChild("blob-data").detach();
	  		
	  		docc = XMLHandler.marshalObject(dlib);
	  		Element e1 = docc.detachRootElement();
	  		// The text is removed from these children, so it is carried only by blob-data.
	  		e1.removeChild("notes");
	  		e1.removeChild("subroutine-content");
	  		e1.addContent(child);
	  		
			return e1;
		} catch (IOException e) {
			throw new DSXException(e);
		}
  	}	
	
}
