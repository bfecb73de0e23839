package com.talvaria.mes.services.eqm.ifc.scales;

import com.datasweep.compatibility.client.MeasuredValue;
import com.datasweep.plantops.common.measuredvalue.IMeasuredValue;
import com.datasweep.plantops.common.measuredvalue.IUnitOfMeasure;
import com.talvaria.mes.commons.base.ifc.functional.MeasuredValueUtilities;
import com.talvaria.scales.AbstractScalesDescriptor;
import com.talvaria.scales.driver.IScalesDriver;
import com.talvaria.scales.driver.ScalesDriverException;
import com.talvaria.scales.driver.ScalesDriverResult;

import java.math.BigDecimal;

import javax.comm.NoSuchPortException;
import javax.comm.PortInUseException;
import javax.comm.SerialPortEvent;
import javax.comm.UnsupportedCommOperationException;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Base Class for the Scales Drivers implementing the SBI protocol
 *
 */
public abstract class SBI implements IScalesDriver {

  private static final Log LOGGER = LogFactory.getLog( SBI.class );
  protected static final String PRINT_COMMAND = "P";
  protected static final String CR_LF = "\r\n";			                //default line terminator
  private static final int MIN_OUTPUT_SIZE = 16;
  private static final int MAX_OUTPUT_SIZE = 22;
  protected static final String ESC = "\u001b";			            //ASCII 27 (Escape)
  protected static final String CLEAR_FUNCTION_COMMAND = "s3_";	  //clear functions

  protected volatile JSerialPortScalesDescriptor myDescriptor = null;
  protected volatile BufferingSerialPort serPort = null;

  protected volatile String lastCommand = null;

  protected SBI(AbstractScalesDescriptor abstractDescriptor) {
    // Only serial-port descriptors carry the port settings this driver needs.
    if (!(abstractDescriptor instanceof JSerialPortScalesDescriptor)) {
      throw new IllegalArgumentException("Descriptor is not instance of JSerialPortScalesDescriptor");
    }

    myDescriptor = (JSerialPortScalesDescriptor) abstractDescriptor;	//cast to the type we can handle
    String qualifier = myDescriptor.getProtocolQualifier();
    LOGGER.info("Constructing with descriptor for comm port=" + myDescriptor.getComPort() + " and qualifier=" + qualifier);

    //this will extract the communication parameters from the qualifier into the port settings
    ScalesDriverHelper.getSerialCommSettings(qualifier, myDescriptor.getPortSettings(), "2400-7-EVEN-1-NONE");

    LOGGER.info("Constructed");
  }

  //one millisecond in nanoseconds
  private static final long nanoSecond = 1000 * 1000;
  /**
   * 500 × 1,000,000 ns = 0.5 s; the tare, weigh and zero timeouts below are 10 s each.
   */
  protected static final long NANO_RX_TIMEOUT = 500 * nanoSecond;
  protected static final long NANO_TARE_TIMEOUT = 10000 * nanoSecond;
  protected static final long NANO_WEIGH_TIMEOUT = 10000 * nanoSecond;
  private static final long NANO_ZERO_TIMEOUT = 10000 * nanoSecond;


/**
 * load: establishes a connection to the scales via the serial port
 * @return Result Map with values:
 * <ul>
 * <li>"SUCCESS"</li>
 * </ul>
 * @throws ScalesDriverException If the connection can not be made an exception is thrown.
 * The reason for the error will be passed within that exception.
 */
  public synchronized ScalesDriverResult load() throws ScalesDriverException {

    LOGGER.info("load()");

    // The descriptor holds only the number, e.g. 3 → "COM3".
    String completeComPort = "COM" + myDescriptor.getComPort();

    try {
      //set the port, open it, and log the communication parameters
      LOGGER.debug("building a new SerialPort object");
      serPort = new BufferingSerialPort();

      LOGGER.debug("setting the com port number and options");

      serPort.setPort(completeComPort);

      //sets for the port (open the port later) the communication settings
      PortSettings ps = myDescriptor.getPortSettings();

      serPort.setBaudRate(ps.getBaudRate());
      serPort.setDataBits(ps.getDataBits());
      serPort.setStopBits(ps.getStopBits());
      serPort.setParity(ps.getParity());
      serPort.setFlowControl(ps.getFlowControl());

      // The event handler must be enabled before start so incoming data reaches serialEvent and
      // appendBuffer.
      serPort.enableSerialEventHandler(true);
      serPort.start();

    } catch (UnsupportedCommOperationException e) {
      LOGGER.error(e, e);
      String errorString = (e.getMessage() == null) ? "Unsupported operation on Port: " + completeComPort : e.getMessage() + " " + completeComPort;
      // All three failures close the port and map to code 10 with the port name in the message.
      serPort.stop();
      //exit by throwing an exception
      throw new ScalesDriverException(new ScalesDriverResult(10, errorString, "", -1));
    } catch (NoSuchPortException e) {
      LOGGER.error(e, e);
      String errorString = (e.getMessage() == null) ? "Port does not exist: " + completeComPort : e.getMessage() + " " + completeComPort;
      serPort.stop();
      //exit by throwing an exception
      throw new ScalesDriverException(new ScalesDriverResult(10, errorString, "", -1));
    } catch (PortInUseException e) {
      LOGGER.error(e, e);
      String errorString = (e.getMessage() == null) ? "Port already in use: " + completeComPort : e.getMessage() + " " + completeComPort;
      serPort.stop();
      //exit by throwing an exception
      throw new ScalesDriverException(new ScalesDriverResult(10, errorString, "", -1));
    }

    LOGGER.info(completeComPort
            +
            " baud=" + serPort.getBaudRate()
            +
            ", data=" + serPort.getDataBits()
            +
            ", parity=" + serPort.getParity()
            +
            ", stop=" + serPort.getStopBits()
            +
            ", flow=" + serPort.getFlowControl()
    );

    return new ScalesDriverResult("SUCCESS");
  }

  /**
   * Closes the serial port
   * @return Result Map with values:
   * <ul>
   * <li>"SUCCESS"</li>
   * </ul>
   * @throws ScalesDriverException If we cannot clean up properly an exception is thrown.
   * The reason for the error will be passed within that exception.
   */
  public synchronized ScalesDriverResult unload(  ) throws ScalesDriverException {
    LOGGER.info("unload()");
    serPort.stop();
    return new ScalesDriverResult("SUCCESS");
  }

  /**
   * Not supported
   */
  public synchronized ScalesDriverResult adjust() throws ScalesDriverException {
    LOGGER.info("adjust()");
    ScalesDriverResult result = new ScalesDriverResult(80, "NOT SUPPORTED", "", -1);
    throw new ScalesDriverException(result);
  }

  /**
   * Not supported
   */
  public synchronized ScalesDriverResult calibrate() throws ScalesDriverException {
    LOGGER.info("calibrate()");
    ScalesDriverResult result = new ScalesDriverResult(80, "NOT SUPPORTED", "", -1);
    throw new ScalesDriverException(result);
  }

  /**
   * Does nothing
   */
  public ScalesDriverResult dynamic( boolean dynamicResp ) throws ScalesDriverException {
    LOGGER.info("dynamic(" + dynamicResp + ")");
    return new ScalesDriverResult("SUCCESS");
  }

  protected void wait4Print(boolean printStat) throws ScalesDriverException {
    //Signal the scales to print the status and/or the weight (base function)
    sendCommand(PRINT_COMMAND);
    serPort.clearLastStat();
    serPort.clearLastWeight();
    long startNanoTime = System.nanoTime();
    while ((System.nanoTime() - startNanoTime) < NANO_RX_TIMEOUT) {
      // These reads consume the slots. With printStat false nothing returns early, so the loop
      // drains stat and weight blocks for the full 500 ms after the print command.
      MeasuredValueBlock mvb = serPort.getLastStat();
      if (printStat && mvb != null) {
        return;
      }
      mvb = serPort.getLastWeight();
      if (printStat && mvb != null) {
        return;
      }
    }
  }

  /**
   * Returns the ID of the scales (supposed to be implemented in the derived class)
   * @return Result Map with values:
   * <ul>
   * <li>"Description"  - the ID string</li>
   * </ul>
   * @throws ScalesDriverException If no answer received.
   * The reason for the error will be passed within that exception.
   */
  public synchronized ScalesDriverResult id() throws ScalesDriverException {
    LOGGER.info("id()");

    // Drains replies to a print command first, so the string slot and the following wait are not
    // polluted by earlier output.
    wait4Print(false);
    serPort.clearLastString();
    sendCommand("x2_");
    // Waits up to about 1 s for a block without ID; the result is trimmed or "", never null.
    String idString = wait4String();
    wait4Print(true);
    if (idString != null && idString.length() != 0) {
      return new ScalesDriverResult(idString);
    } else {
      ScalesDriverResult result = new ScalesDriverResult(100, "no response", "", -1);
      throw new ScalesDriverException(result);
    }
  }

  /**
   * Enables the hardware keys on the scales or disables them.
   * @param enable  True = enable the keys, False = disable keys
   * @return Result Map with values:
   * <ul>
   * <li>"SUCCESS"</li>
   * </ul>
   * @throws ScalesDriverException If the command cannot be sent an exception is thrown.
   * The reason for the error will be passed within that exception.
   */
  public synchronized ScalesDriverResult keys(boolean enable) throws ScalesDriverException {

    LOGGER.info("keys(" + enable + ")");
    // "R" enables the keys, "O" disables them.
    sendCommand(enable ? "R" : "O");
    return new ScalesDriverResult("SUCCESS");
  }

  /**
   * Not supported
   */
  public synchronized ScalesDriverResult nominal(String unit, String tolPlus, String tolMinus)
          throws ScalesDriverException {

    LOGGER.info("nominal()");

    ScalesDriverResult result = new ScalesDriverResult(90, "NOT SUPPORTED", "", -1);
    throw new ScalesDriverException(result);
  }


  /**
   * Resets the scales
   * (supposed to be implemented in the derived class)
   * @return Result Map with values:
   * <ul>
   * <li>"SUCCESS"</li>
   * </ul>
   * @throws ScalesDriverException If the command cannot be sent an exception is thrown.
   * The reason for the error will be passed within that exception.
   */
  public synchronized ScalesDriverResult reset() throws ScalesDriverException {

    LOGGER.info("reset()");
    sendCommand("S");

    return new ScalesDriverResult("SUCCESS");
  }

  /**
   * Sends the desired tare weight to the scales
   * (supposed to be implemented in the derived class)
   */
  public synchronized ScalesDriverResult tarePreset(String tareWeight)
          throws ScalesDriverException {
    LOGGER.info("tarePreset(" + tareWeight + ")");

    IMeasuredValue presetMV;
    try {
      presetMV = MeasuredValueUtilities.createMV(tareWeight);
    } catch (NumberFormatException e) {
      throw new ScalesDriverException(new ScalesDriverResult(50, "conversion", "", -1));
    }
    // A zero preset clears the tare instead of sending a zero tare value.
    boolean isZero = presetMV.signum() == 0;

    serPort.clearLastTare();
    serPort.clearLastStat();

    if (isZero) {
      resetTare();
      // Waits for a gross block and returns zero in its unit as the tare result.
      return wait4Gross();
    } else {
      //the format is of the type ESC t d.dddd _ followed by the tare command
      presetMV = convertIfNecessary(presetMV);
      String tareString = presetMV.getValue().toPlainString();

      // sendCommand adds a leading ESC, so a preset of 12.5 goes out as ESC "t12.5_" ESC followed
      // by the tare command.
      sendCommand("t" + tareString + "_" + ESC + getTareCommand());
      return wait4Tare();
    }
  }

  protected IMeasuredValue convertIfNecessary(IMeasuredValue presetMV) throws ScalesDriverException {
    IUnitOfMeasure tareUOM = presetMV.getUnitOfMeasure();
    String lastUOM = serPort.lastUOM;
    // Converts only when both units are known and differ. Before any unit has been read from the
    // scales the value is sent unconverted.
    if ((tareUOM != null) && (lastUOM != null) && !lastUOM.equals(tareUOM.getSymbol())) {
      try {
        IUnitOfMeasure scalesUOM = ScalesDriverHelper.getUnitOfMeasure(lastUOM);
        if (scalesUOM == null) {
          LOGGER.warn("Can't convert preset tare '" + presetMV + "' to scales UOM " + lastUOM);
          throw new ScalesDriverException(new ScalesDriverResult(50, "conversion", "", -1));
        }
        return presetMV.convert(scalesUOM);
      } catch (Exception caught) {
        LOGGER.warn("Can't convert preset tare '" + presetMV + "' to scales UOM " + lastUOM, caught);
        throw new ScalesDriverException(new ScalesDriverResult(50, "conversion", "", -1));
      }
    }
    return presetMV;
  }

  protected void resetTare() throws ScalesDriverException {

    LOGGER.info("resetTare()");

    sendCommand( getClearTareCommand() );
  }

  /**
   * Sends the current weight as tare
   */
  public synchronized ScalesDriverResult tareWeighed()
          throws ScalesDriverException {
    LOGGER.info("tareWeighed()");

    // Clears stale tare and stat blocks so wait4Tare sees only the reply to this command.
    serPort.clearLastTare();
    serPort.clearLastStat();

    sendCommand( getTareCommand() );
    return wait4Tare();
  }

  private ScalesDriverResult wait4Tare() throws ScalesDriverException
  {
    long startNanoTime = System.nanoTime();
    IMeasuredValue taredWeight = null;

    while ((System.nanoTime() - startNanoTime) < NANO_TARE_TIMEOUT) {

      MeasuredValueBlock mvbStat = serPort.getLastStat();
      if ((mvbStat != null)
              && mvbStat.isError()
              ) {
        LOGGER.warn("Tare response error" + mvbStat.getError());
        break;
      }

      // Consumed each pass, so a normal weight block read here is dropped; only overload and
      // underload end the wait.
      MeasuredValueBlock mvbWeight = serPort.getLastWeight();

      if (mvbWeight != null) {
        if (mvbWeight.isOverload()) {
          // Code 112 ">>>" is overload and 113 "<<<" underload, used the same way in all waits.
          throw new ScalesDriverException(new ScalesDriverResult(112, ">>>", "", -1));
        } else if (mvbWeight.isUnderload()) {
          throw new ScalesDriverException(new ScalesDriverResult(113, "<<<", "", -1));
        }
      }

      MeasuredValueBlock mvb = serPort.getLastTare();
      if (mvb != null) {
        LOGGER.info("wait4Tare() received " + mvb);
        taredWeight = mvb.getMeasuredValue();
        break;
      }

    }

    if (taredWeight == null) {
      LOGGER.info("no tare value");
      throw new ScalesDriverException(new ScalesDriverResult(50, "Timeout", "", -1));
    }

    return new ScalesDriverResult(taredWeight, myDescriptor.getMvFormatter());
  }

  private boolean wait4Gross0OrError() throws ScalesDriverException
  {
    long startNanoTime = System.nanoTime();
    IMeasuredValue zeroMV = null;
    while ((System.nanoTime() - startNanoTime) < NANO_ZERO_TIMEOUT)
    {
      MeasuredValueBlock mvb = serPort.getLastStat();

      if ((mvb != null) && mvb.isError())
      {
        LOGGER.warn("Zero response error" + mvb.getError());
        return false;
      }

      mvb = serPort.getLastWeight();

      if (mvb != null)
      {

        if (mvb.isOverload())
        {
          throw new ScalesDriverException(new ScalesDriverResult(112, ">>>", "", -1));
        } else if (mvb.isUnderload())
        {
          throw new ScalesDriverException(new ScalesDriverResult(113, "<<<", "", -1));
        } else if (mvb.isBrutto()) {
          if (LOGGER.isInfoEnabled())
          {
            LOGGER.info("wait4Gross0OrError() received " + mvb);
          }
          //check that it is zero
          zeroMV = mvb.getMeasuredValue();
          //assuming the UOM is right we have only
          // to check if the value is zero
          if (zeroMV.getValue().signum() == 0)
          {
            return true;
          }
        }
      }

    }
    LOGGER.warn("Zero response timeout");
    return false;
  }

  protected ScalesDriverResult wait4Gross() throws ScalesDriverException
  {
    long startNanoTime = System.nanoTime();
    MeasuredValue realZeroMV = null;

    while (((System.nanoTime() - startNanoTime) < NANO_ZERO_TIMEOUT)) {

      MeasuredValueBlock mvb = serPort.getLastWeight();

      if (mvb == null) {
        continue;
      }

      LOGGER.info("wait4Gross() received " + mvb);

      if (mvb.isOverload()) {
        throw new ScalesDriverException(new ScalesDriverResult(112, ">>>", "", -1));
      }
      if (mvb.isUnderload()) {
        throw new ScalesDriverException(new ScalesDriverResult(113, "<<<", "", -1));
      }

      if (mvb.isBrutto()) {
        //reading the value updates the last UOM
        mvb.getMeasuredValue();
        realZeroMV = MeasuredValueUtilities.createMV(BigDecimal.ZERO, mvb.getUnitOfMeasure());
        break;
      }
    }

    if (realZeroMV == null) {
      LOGGER.info("no tare value");
      // Timeout here is not an exception; the caller gets a result with code -1.
      return new ScalesDriverResult(-1, "", "", -1);
    }

    return new ScalesDriverResult(realZeroMV, myDescriptor.getMvFormatter());
  }


  //read the last string received
  private String wait4String() throws ScalesDriverException {

    MeasuredValueBlock mvb = serPort.getLastString();
    LOGGER.info("wait4String() received " + mvb);
    if (mvb != null) {
      return mvb.getData().trim();
    } else {
      return "";
    }
  }

  /**
   * Returns the current scales weight (net or gross)
   * @param dynamicResponse  True = return the most current weight (even if not stable)
   * @return Result with the weight value acquired from the scales
   * @throws ScalesDriverException On overload, underload or timeout an exception is thrown.
   * The reason for the error will be passed within that exception.
   */
  public synchronized ScalesDriverResult weigh( boolean dynamicResponse ) throws ScalesDriverException {
    LOGGER.info("weigh(" + dynamicResponse + ")");

    //if no weight arrives in time, a print command is sent and we wait once more
    for (int cnt = 1; cnt <= 2; cnt++) {
      // For a static reading the slot is cleared each round so only blocks that arrive after the
      // call or after the print command count. A dynamic reading may use one already waiting.
      if (!dynamicResponse) {
        serPort.clearLastWeight();
      }
      long startNanoTime = System.nanoTime();
      while ((System.nanoTime() - startNanoTime) < NANO_WEIGH_TIMEOUT) {
        MeasuredValueBlock mvb = serPort.getLastWeight();
        if (LOGGER.isInfoEnabled()) {
          LOGGER.info("weigh() received " + mvb);
        }
        if (mvb == null) {
          continue;
        }

        if (mvb.isOverload()
          ) {
          throw new ScalesDriverException(new ScalesDriverResult(112, ">>>", "", -1));
        }
        if (mvb.isUnderload()
          ) {
          throw new ScalesDriverException(new ScalesDriverResult(113, "<<<", "", -1));
        }
        if (!mvb.isNettoOrBrutto()) {
          LOGGER.info("weigh() returning no net or gross");

          if (dynamicResponse) {
            //we are done, we return immediately - otherwise keep waiting
            return new ScalesDriverResult(-1, "", "", -1);
          }
          continue; //for static with neither gross nor net - keep waiting
        }
        IMeasuredValue resultMV = mvb.getMeasuredValue();

        if (dynamicResponse) {
          if (resultMV != null) {
            return new ScalesDriverResult(resultMV, myDescriptor.getMvFormatter());
          } else {
            LOGGER.info("weigh() returning no value");
            return new ScalesDriverResult(-1, "", "", -1);
          }
        }

        // A static reading needs a stable block; unstable ones are skipped until the round times
        // out.
        if (mvb.isStable() && (resultMV != null)) {
          return new ScalesDriverResult(resultMV, myDescriptor.getMvFormatter());
        }

      }
      // After each 10 s round a print command asks for a reading, giving at most two rounds, about
      // 20 s, before code 119.
      sendCommand("P");
    }
    ScalesDriverResult result = new ScalesDriverResult(119, "Timeout", "", -1);
    //timeout, throw a ScalesDriverException with an appropriate ScalesDriverResult:
    throw new ScalesDriverException(result);
  }


  /**
   * Sets the current scales weight as zero reference value
   * (supposed to be implemented in the derived class)
   * @return Result Map with values:
   * <ul>
   * <li>"SUCCESS"</li>
   * </ul>
   * @throws ScalesDriverException If zeroing does not succeed an exception is thrown.
   * The reason for the error will be passed within that exception.
   */
  public synchronized ScalesDriverResult zero() throws ScalesDriverException {

    LOGGER.info("zero()");
    // Clears stale blocks before sending so only a reply to this zero command is evaluated.
    serPort.clearLastStat();
    serPort.clearLastWeight();
    sendCommand("T");

    if (wait4Gross0OrError()) {
      return new ScalesDriverResult("SUCCESS");
    } else {
      throw new ScalesDriverException(new ScalesDriverResult(40, "Timeout", "", -1));
    }
  }

  ///////////////////////////////////////////////////////////////////////////////////////////////
  //some protected and private tools

  protected void sendCommand(String fncCode) throws ScalesDriverException
  {
    // Every command starts with ESC; the full string is kept in lastCommand.
    lastCommand = ESC + fncCode;
    if (LOGGER.isInfoEnabled())
    {
      LOGGER.info("command " + ScalesDriverHelper.toHexString(lastCommand));
    }

    if (!serPort.writeString(lastCommand))
    {
      // A failed write maps to code 115 for every command.
      throw new ScalesDriverException(new ScalesDriverResult(115, "CAN'T SEND", "", -1));
    }
  }
  
  protected abstract String getTareCommand();
  
  protected abstract String getClearTareCommand();

  static class MeasuredValueBlock {
    /**
     * Length every block is normalised to by the constructor.
     */
    public static final int BLOCK_SIZE = 20;

    private String data;
    private BufferingSerialPort port;

    String getData() {
      return data;
    }

    MeasuredValueBlock(String data, BufferingSerialPort port) {
      // appendBuffer only passes 14- or 20-character lines, so data is always 20 characters here.
      // A 14-character block gets a blank ID, which makes isString true and routes it to the
      // string slot.
      if (data.length() == 14) {
        //this is a compressed block without ID
        //we prepend 6 blanks as ID
        this.data = "      " + data;
      } else {
        this.data = data;
      }
      this.port = port;
    }

    String getID() {
      return data.substring(0, 6).trim();
    }

    boolean isString() {
      return getID().length() == 0;
    }

    boolean isStat() {
      return getID().equals("Stat");
    }

    boolean isError() {
      // Error blocks carry "   ERR " at 6-12 and the numeric code at 13-15.
      return isStat() && data.substring(6, 13).equals("   ERR ");
    }

    int getError() {
      String errCode = data.substring(13, 16).trim();
      try {
        return Integer.parseInt(errCode);
      } catch (NumberFormatException e) {
        LOGGER.warn("Can't convert error code " + errCode, e);
        // An unparsable code is reported as 0.
        return 0; //treat unknown error as no error
      }
    }

    boolean isStatus() {
      // Status blocks have blanks at 6-11 and the status letter at 12-13: "H" is overload, "L"
      // underload.
      return isStat() && data.substring(6, 12).equals("      ");
    }

    String getStatus() {
      return data.substring(12, 14).trim();
    }

    boolean isOverload() {
      return isStatus() && getStatus().equals("H");
    }

    boolean isUnderload() {
      return isStatus() && getStatus().equals("L");
    }

    //+-weight unit
    int getSign() {
      switch (data.charAt(6)) {
        case '+':
          return 1;
        case '-':
          return -1;
        default:
          return 0;
      }
    }

    /**
     * Side effect: a non-empty unit is stored in the lastUOM of the port the block came from.
     * An empty unit, which unstable readings have, falls back to the last one seen on that port.
     */
    String getUOM() {
      String uom = getUOMString();
      if (uom.length() > 0) {
        port.lastUOM = uom;
      } else {
        String portUOM = port.lastUOM;
        if (portUOM != null) {
          return portUOM;
        }
      }
      return uom;
    }

    private String getUOMString() {
      return data.substring(17, 20).trim();
    }

    boolean isStable() {
      // A block counts as stable only when it carries its own unit; the lastUOM fallback is not
      // considered.
      return getUOMString().length() > 0;
    }

    IMeasuredValue getMeasuredValue() {
      // Layout of the 20-character block: ID at 0-5, sign at 6, digits at 8-15, unit at 17-19. The
      // sign is applied separately, so '-' with "12.34" gives -12.34. Non-numeric digits give
      // null.
      String value = data.substring(8, 16).trim();
      try {
        BigDecimal bd = new BigDecimal(value);
        if (getSign() < 0) {
          bd = bd.negate();
        }
        return MeasuredValueUtilities.createMV(bd, getUOM());
      } catch (NumberFormatException e) {
        LOGGER.warn("Can't convert " + value + " to number");
      }
      return null;
    }

    public IUnitOfMeasure getUnitOfMeasure() {
      return ScalesDriverHelper.getUnitOfMeasure(getUOM());
    }

    @Override
    public String toString()
    {
      StringBuilder ret = new StringBuilder();
      if (isStat())
      {
        //we want to see the status code
        ret.append(data);
      } else
      {
        // Parsing here also updates lastUOM, and string concatenation in the info/debug calls
        // builds this text even when that level is off, so logging a block can change the unit
        // used later by convertIfNecessary.
        IMeasuredValue mv = getMeasuredValue();
        if (mv == null)
        {
          ret.append("null");
        } else
        {
          ret.append(mv.toString());
        }
        ret.append(",stable:");
        ret.append(isStable());
        if (isBrutto())
        {
          ret.append(",gross ");
        } else if (isNetto())
        {
          ret.append(",net ");
        } else if (isAnyTara())
        {
          ret.append(",tare ");
        }
      }
      return ret.toString();
    }

    boolean isBrutto() {
      String id = getID();
      // Both "G" and "N" identify a gross block; net is only "N1".
      return id.equals("G") || id.equals("N");
    }

    boolean isNetto() {
      return getID().equals("N1");
    }

    boolean isNettoOrBrutto() {
      return isBrutto() || isNetto();
    }

    boolean isTara() {
      return getID().equals("T1");
    }

    boolean isPresetTara() {
      return getID().equals("PT1");
    }

    boolean isAnyTara() {
      return isTara() || isPresetTara();
    }
  }

  protected static final class BufferingSerialPort extends SerialPort {

    private volatile StringBuffer buffer = new StringBuffer();
    /**
     * Unit last sent by the scales on this port. It stays null until a block with a non-empty
     * unit has been parsed.
     */
    private volatile String lastUOM = null;	//the last UOM sent from the scales (any UOM, prefer non-empty ones)
    static final int INVALID_MVB_IDX = -1;
    static final int WEIGHT_IDX = 0;
    static final int TARE_IDX = 1;
    static final int STAT_IDX = 2;
    static final int STRING_IDX = 3;
    private static final int FOUR = 4;
    /**
     * Slots indexed by WEIGHT_IDX, TARE_IDX, STAT_IDX and STRING_IDX.
     */
    private MeasuredValueBlock lastMVB[] = new MeasuredValueBlock[FOUR];

    public BufferingSerialPort() {
      super();
    }

    private synchronized void appendBuffer(String newData) {
      buffer.append(newData);
      int buffSize = buffer.length();
      // Frames are 16 or 22 characters including CR LF, i.e. 14 or 20 characters of message. Fewer
      // than 16 buffered characters cannot hold a full frame, so parsing waits for more data.
      while (buffSize >= MIN_OUTPUT_SIZE) {
        if (LOGGER.isDebugEnabled()) {
          LOGGER.debug("buffer.length()=" + buffSize);
        }
        int EOLidx = buffer.indexOf(CR_LF);
        if (EOLidx >= 0) // a EOL is in the buffer
        {
          String message = buffer.substring(0, EOLidx);
          buffer.delete(0, EOLidx + CR_LF.length());
          buffSize = buffer.length();

          //handle message
          if (EOLidx < MIN_OUTPUT_SIZE - CR_LF.length()) {
            if (LOGGER.isWarnEnabled()) {
              LOGGER.warn("ignoring message too short '" + ScalesDriverHelper.toHexString(message) + '\'');
            }
            continue;
          }
          // Only lengths 14 and 20 are accepted; e.g. a 17-character line is discarded.
          if ((EOLidx != MIN_OUTPUT_SIZE - CR_LF.length()) && (EOLidx != MAX_OUTPUT_SIZE - CR_LF.length())) {
            if (LOGGER.isWarnEnabled()) {
              LOGGER.warn("ignoring ill-sized message '" + ScalesDriverHelper.toHexString(message) + '\'');
            }
            continue;
          }

          //not very fast, but message sizes are small
          MeasuredValueBlock mvb = new MeasuredValueBlock(message, this);
          int idx = getMVBIndex(mvb);
          if (idx == INVALID_MVB_IDX) {
            if (LOGGER.isWarnEnabled()) {
              LOGGER.warn("ignoring undefined message type '" + ScalesDriverHelper.toHexString(message) + '\'');
            }
            continue;
          }
          // Each slot keeps only the newest block; an unread older one is overwritten. notifyAll
          // wakes threads waiting in getLastMVB.
          lastMVB[idx] = mvb;
          if (LOGGER.isDebugEnabled()) {
            LOGGER.debug("Received new MeasuredValueBlock mvb:" + mvb + " idx=" + idx);
          }
          this.notifyAll();
        } else // no EOL found
        {
          break; // try again when we receive more data
        }
      }
      if (LOGGER.isDebugEnabled()) {
        LOGGER.debug("Leaving appendBuffer().\nBuffer is: " + ScalesDriverHelper.toHexString(buffer.toString()));
      }
    }

    private int getMVBIndex(MeasuredValueBlock mvb) {
      int ret;
      // Order matters: overload and underload arrive as Stat blocks but are routed to the weight
      // slot before the isStat test, so weight waiters see them. Only the remaining Stat blocks,
      // such as errors, land in the stat slot.
      if (mvb.isNettoOrBrutto() || (mvb.isOverload() || mvb.isUnderload())) {
        ret = WEIGHT_IDX;
      } else if (mvb.isAnyTara()) {
        ret = TARE_IDX;
      } else if (mvb.isStat()) {
        ret = STAT_IDX;
      } else if (mvb.isString()) {
        ret = STRING_IDX;
      } else {
        ret = INVALID_MVB_IDX;
      }
      return ret;
    }

    public MeasuredValueBlock getLastWeight() {
      return getLastMVB(WEIGHT_IDX, 3);
    }

    public synchronized void clearLastWeight() {
      if (LOGGER.isDebugEnabled()) {
        LOGGER.debug("clearLastWeight called !");
      }
      lastMVB[WEIGHT_IDX] = null;
    }

    public MeasuredValueBlock getLastTare() {
      return getLastMVB(TARE_IDX, 2);
    }

    public synchronized void clearLastTare() {
      lastMVB[TARE_IDX] = null;
    }

    public MeasuredValueBlock getLastStat() {
      return getLastMVB(STAT_IDX, 2);
    }

    public synchronized void clearLastStat() {
      lastMVB[STAT_IDX] = null;
    }

    public MeasuredValueBlock getLastString() {
      return getLastMVB(STRING_IDX, 10);
    }

    public synchronized void clearLastString() {
      lastMVB[STRING_IDX] = null;
    }

    /**
     * Consuming read: a found block is returned and its slot cleared, so each block is seen by one
     * caller only. Otherwise it waits in 100 ms steps, e.g. weight 3 → about 300 ms, tare and stat
     * 2 → about 200 ms, string 10 → about 1 s. wait() releases the monitor so appendBuffer can
     * store new blocks meanwhile.
     */
    private synchronized MeasuredValueBlock getLastMVB(int idx, int waitCount) {
      if (LOGGER.isDebugEnabled()) {
        LOGGER.debug("getLastMVB() started");
      }

      MeasuredValueBlock ret = null;
      for (int wait = waitCount; wait > 0; wait--) {
        if (LOGGER.isDebugEnabled()) {
          LOGGER.debug(String.format("WaitCnt=%d", wait));
        }
        ret = lastMVB[idx];
        if (ret != null) {
          lastMVB[idx] = null;
          break;
        }
        try {
          this.wait(100);
        } catch (InterruptedException caught) {
          // Restores the interrupt flag; later wait() calls then throw at once, so the remaining
          // steps pass without waiting.
          Thread.currentThread().interrupt();
        }
        if (LOGGER.isDebugEnabled()) {
          LOGGER.debug("Thread awaken");
        }
      }

      if (LOGGER.isDebugEnabled()) {
        LOGGER.debug("getLastMVB() " + (ret == null ? "null" : ret) + " idx=" + idx);
      }
      return ret;
    }

    @Override
    public void serialEvent(final SerialPortEvent serialportevent) {

      if (LOGGER.isDebugEnabled()) {
        LOGGER.debug("serialEvent() START called in SBI/BufferingSerialPort() ");
      }

      // shortcut: for this driver we only want to know if DATA is AVAILABLE or not
      if (serialportevent.getEventType() == 1) { //DATA_AVAILABLE = 1
        String data = getReceivedDataAsString();
        if (data != null) { // it seems the data might be null ?
          appendBuffer(data);
        } else if (LOGGER.isDebugEnabled()) {
          LOGGER.debug("don't call appendBuffer, because buffer is null");
        }
      }
    }
  }
}
