/*
 * Wraps a serial port for the scale drivers and forwards settings, open and close, start and stop,
 * and byte I/O to a delegate. The delegate is chosen in the constructor from the
 * FallBackToJavaXCommLibrary setting: SerialPortX when it is true, SerialPortJ otherwise. Received
 * data can be returned raw or as text, with NUL bytes stripped first when FilterNULBytes is set,
 * which is the default. writeString encodes with the default charset and writes at once.
 * writeAsyncString encodes as UTF-16 and writes later on the Swing event thread.
 */
package com.talvaria.mes.services.eqm.ifc.scales;

import com.talvaria.mes.commons.base.ifc.configuration.MESConfiguration;
import com.talvaria.mes.commons.base.ifc.utility.MesXMLConstants;

import java.io.UnsupportedEncodingException;

import javax.comm.CommPortOwnershipListener;
import javax.comm.NoSuchPortException;
import javax.comm.PortInUseException;
import javax.comm.SerialPortEvent;
import javax.comm.SerialPortEventListener;
import javax.comm.UnsupportedCommOperationException;
import javax.swing.SwingUtilities;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class SerialPort implements SerialPortEventListener, CommPortOwnershipListener, IPort, ISerialPortInitialize {
  private static final Log   LOGGER               = LogFactory.getLog(SerialPort.class);
  /**
   * Common prefix of the configuration keys read below.
   */
  private static final String LIBRARY_PATH = "LibraryHolder/services-eqm-ifc.jar/";
  /**
   * Static, so it is read once when the class loads. False, the default, selects SerialPortJ.
   */
  private static boolean  useJAVAX             = MESConfiguration
                .getMESConfiguration()
                .getBoolean(
                       LIBRARY_PATH + "FallBackToJavaXCommLibrary",
                       false,
                       "Specifies if the legacy javax.comm library shall be used for serial communication with scale drivers."
                );
   /**
    * Read once when the class loads. It controls whether getReceivedDataAsString strips NUL bytes
    * before decoding.
    */
   private static boolean  filterNULBytes             = MESConfiguration
                .getMESConfiguration()
                .getBoolean(
                       LIBRARY_PATH + "FilterNULBytes",
                       true,
                       "Specifies whether to filter NUL bytes out of input stream when interpreting data as string. May fix issues in Citrix environments."
                );

   public static final String BAUDRATE_9600        = "9600";
   public static final String DATABITS_5           = "5";
   public static final String DATABITS_6           = "6";
   public static final String DATABITS_7           = "7";
   public static final String DATABITS_8           = "8";
   public static final String FLOWCONTROL_NONE     = "NONE";
   public static final String FLOWCONTROL_HARDWARE = "HARDWARE";
   public static final String FLOWCONTROL_XONXOFF  = "XONXOFF";
   public static final String PARITY_NONE          = "NO";
   public static final String PARITY_EVEN          = "EVEN";
   public static final String PARITY_ODD           = "ODD";
   public static final String PARITY_MARK          = "MARK";
   public static final String PARITY_SPACE         = "SPACE";
   public static final String STOPBITS_1           = "1";
   public static final String STOPBITS_1_5         = "1.5";
   public static final String STOPBITS_2           = "2";
   public static final String COM_1                = "COM1";
   /**
    * Read once when the class loads and passed to the delegate when intialize runs.
    */
   final static String        OS_NAME              = System.getProperty("os.name");
   /**
    * Assigned once in the constructor, and every port operation goes through it.
    */
   private ISerialPortDelegate serialPortDelegate;

   


   @Override
   public void intialize() {
    serialPortDelegate.initalizeComm(OS_NAME); 
   }
	
   public SerialPort() {
	this.initializeSerialPortDelegate();
	}

   private void initializeSerialPortDelegate() {
    synchronized (this) {
      if (useJAVAX) {
        serialPortDelegate =new SerialPortX(this, this, this);
      } else {
        // This object is passed three times to the delegate's constructor.
        serialPortDelegate =new SerialPortJ(this, this, this);
      }
	}
  }

/**
 * Ownership events are only logged at debug level, and no action is taken for any event type.
 */
public void ownershipChange(int eventType) {
      if (LOGGER.isDebugEnabled()) LOGGER.debug("PORT OWNERSHIP CHANGE");
      if (eventType == CommPortOwnershipListener.PORT_OWNERSHIP_REQUESTED) {
         if (LOGGER.isDebugEnabled()) LOGGER.debug("PORT_OWNERSHIP_REQUESTED");
         return;
     }   
}





   private static class DataReceived implements Runnable {
      @Override
      public void run() {
      }
   }

   @Override
   public void serialEvent(SerialPortEvent event) {
      // Only DATA_AVAILABLE events are acted on. They are queued onto the Swing event thread with
      // invokeLater rather than handled on the calling thread.
      if (event.getEventType() == SerialPortEvent.DATA_AVAILABLE) {
         SwingUtilities.invokeLater(new DataReceived());
      }
   }

public void start() throws UnsupportedCommOperationException, PortInUseException, NoSuchPortException {
		// The enabled flag is set before the delegate starts, and stop clears it only after the
		// delegate stops, so the flag covers the whole running period.
		setEnabled(true);
        serialPortDelegate.start();
        if (LOGGER.isDebugEnabled()) LOGGER.debug("started");
   }

   @Override
public void stop() {
         serialPortDelegate.stop();
         setEnabled(false);
         if (LOGGER.isDebugEnabled()) LOGGER.debug("stopped");
   }

public synchronized void closeCommPort() {
      serialPortDelegate.closePort();
   }

public void flushReceiveBuffer() {
   }

public void flushTransmitBuffer() {
   }

public String getBaudRate() {
      return serialPortDelegate.getBaudRate();
   }

public String getDataBits() {
      return serialPortDelegate.getDataBits();
   }

public boolean getEnabled() {
      return serialPortDelegate.getEnabled();
   }

public String getFlowControl() {
		return serialPortDelegate.getFlowControl();
   }

public String getParity() {
		return serialPortDelegate.getParity();
   }

public String getPort() {
		return serialPortDelegate.getPort();
   }

public String getStopBits() {
		return serialPortDelegate.getStopBits();
   }

   @Override
   public synchronized byte[] getReceivedData() {
        return serialPortDelegate.readBinary();
   }
   
   @Override
   public synchronized String getReceivedDataAsString() {
	   byte[] input = null;
	   // Null input stays null. Filtering also turns empty or all-NUL reads into null, so callers
	   // see null rather than empty text in those cases.
	   if(filterNULBytes)
	   {
		   input = filterNulBytes(getReceivedData());
	   }
	   else
	   {
		   input = getReceivedData();
	   }
	   String result = null;
	   if (input != null)
		   result = MesXMLConstants.toStringUsingDefaultCharSet(input); 

	   return result;

   }

   /**
    * Works in two passes: it first counts the NUL bytes, then copies the rest into an array of
    * exactly the right size. For example, {0x41, 0, 0x42} has one NUL and gives {0x41, 0x42}.
    * Input with no NUL is returned as the same array. Null, empty and all-NUL input give null.
    */
   byte[] filterNulBytes(byte[] input) {
	   if (input == null || input.length == 0)
		   return null;
	   int nul = 0;
	   for (byte nextByte : input)
	   {
		   if ((byte) 0 == nextByte)
			   nul++;
	   }

	   if(nul == 0)
		   return input;

	   if (LOGGER.isDebugEnabled())
	   {
		   LOGGER.debug(String.format("%d nul bytes received and filtered.", nul));
	   }

	   if(nul == input.length )
		   return null;

	   byte[] result = new byte[input.length - nul];
	   int i = 0;
	   for(byte nextByte : input)
	   {
		   if (0 != nextByte)
		   {
			   result[i] = nextByte;
			   i++;
		   }
	   }

	   return result;
   }

   public void enableSerialEventHandler(Boolean enable) {
		serialPortDelegate.enableSerialEventHandler(enable);
   }

   public boolean openCommPort() throws PortInUseException, NoSuchPortException, UnsupportedCommOperationException {
       return serialPortDelegate.openPort();
   }

   public void setBaudRate(String br) throws UnsupportedCommOperationException {
       serialPortDelegate.setBaudRate(br);
    }

   public void setDataBits(String db) throws UnsupportedCommOperationException {
       serialPortDelegate.setDataBits(db);
   }

   protected void setEnabled(boolean state) {
       serialPortDelegate.setEnabled(state);
   }

   public void setFlowControl(String fc) throws UnsupportedCommOperationException {
       serialPortDelegate.setFlowControl(fc);
   }

   public void setParity(String p) throws UnsupportedCommOperationException {
       serialPortDelegate.setParity(p);
   }

   public void setPort(String p) throws UnsupportedCommOperationException, NoSuchPortException, PortInUseException {
       serialPortDelegate.setPort(p);
   }

   public void setStopBits(String sb) throws UnsupportedCommOperationException {
       serialPortDelegate.setStopBits(sb);
   }

   /**
    * The write runs later on the Swing event thread, and writeBinary's boolean result is dropped,
    * so the caller cannot see whether it failed.
    */
   public void writeAsyncBinary(final byte[] bData) {
      SwingUtilities.invokeLater(new Runnable() {
         @Override
		public void run() {
            writeBinary(bData);
         }
      });

   }

   public void writeAsyncString(final String sData) {
      try {
		// Java's "utf-16" encoding writes a byte-order mark before the characters, unlike
		// writeString, which uses the default charset.
		writeAsyncBinary(sData.getBytes("utf-16"));
	} catch (UnsupportedEncodingException e) {
		// this string we can interpret in any case
		LOGGER.error("writeAsyncString", e);
		// Every Java platform must support UTF-16, so this path is wrapped as an unchecked
		// exception.
		throw new RuntimeException("Didn't expect this:  " +e.getMessage());
	}
   }

   @Override
   public boolean writeBinary(byte[] bData) {
	  return serialPortDelegate.writeBinary(bData);
   }

   @Override
   public boolean writeString(final String sData) {
	  // Writes synchronously and returns the delegate's success flag.
	  return writeBinary(MesXMLConstants.toBytesUsingDefaultCharSet(sData));
   }
}
