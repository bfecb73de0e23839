/*
 * Drives a weighing scale over a serial line or a telnet connection, using binary request and
 * response telegrams. The public driver methods build a request in a CommandBuffer. sendCommand
 * frames it with a length byte and a checksum. receiveResponse polls the port until a complete
 * telegram with a valid checksum arrives, and getDataBlocks splits it into status Integers, raw
 * byte arrays or decoded 8-byte status and value blocks. Helpers reduce that list to one status
 * code, a string or a measured value, and many operations then poll the status block until the
 * scale reports completion. load has to run before any exchange, because it creates the port that
 * every request is written to, and rxL and lastCommand are per-instance state shared by all
 * exchanges.
 */
package com.talvaria.mes.services.eqm.ifc.scales;

import com.datasweep.compatibility.client.MeasuredValue;
import com.datasweep.compatibility.client.UnitOfMeasure;
import com.datasweep.plantops.common.measuredvalue.IMeasuredValue;
import com.datasweep.plantops.common.measuredvalue.IUnitOfMeasure;
import com.talvaria.mes.commons.base.ifc.functional.MeasuredValueUtilities;
import com.talvaria.mes.commons.base.ifc.services.PCContext;
import com.talvaria.scales.AbstractScalesDescriptor;
import com.talvaria.scales.Scales;
import com.talvaria.scales.driver.IScalesDriver;
import com.talvaria.scales.driver.ScalesDriverException;
import com.talvaria.scales.driver.ScalesDriverResult;

import edu.umd.cs.findbugs.annotations.SuppressFBWarnings;

import java.io.IOException;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.comm.NoSuchPortException;
import javax.comm.PortInUseException;
import javax.comm.UnsupportedCommOperationException;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * implementation of the xBPI scales protocol
 * 
 * serial port parameters are hard coded to ODD parity
 *
 */
public class XBPI implements IScalesDriver {

  private static final Log LOGGER = LogFactory.getLog(XBPI.class);

  /**
   * Pause between status polls in the wait loops, in milliseconds; the pause is taken with
   * Object.wait, so this object's monitor is released while waiting.
   */
  private static final long MS_100 = 100L;

  /**
   * 215 equals 0xD7, the response header that receiveResponse logs as an invalid command number;
   * getDataBlocks passes a header-only reply on as that Integer, which is how selectScale
   * recognises it.
   */
  private static final int UNSUPPORTED_FUNCTION = 215;

  /**
   * Function number for reading the measured value; weigh and wait4GrossOrNetDisplay send it after
   * READ_STATUS_BLOCK, so the reply carries the status block first.
   */
  private static final int READ_MEASURED_VALUE_NET = 30;

  /**
   * Function number for reading the 8-byte status block; when statusin1stDatablock is set,
   * getDataBlocks wraps the first such block as a WeighingPlatformStatusBlock.
   */
  private static final int READ_STATUS_BLOCK = 48;

  /**
   * Set once by the constructor, which rejects any other descriptor type; it supplies the
   * connection choice, the scale number and the formatter for results.
   */
  protected JSerialPortScalesDescriptor myDescriptor = null;

  /**
   * the port i/o to the scale
   */
  protected volatile IPort port = null;

  /**
   * internal buffer of the sent request
   */
  protected byte[] lastCommand = null;

  /**
   * timeout waiting for a response in nanoseconds
   */
  protected static final long NANO_TIMEOUT = 5L * 1000 * 1000 * 1000;

  /**
   * received bytes not yet consumed
   */
  protected byte[] rxL;

  /**
   * Type byte codes of data blocks: each base value carries the block's data length in its low
   * bits, 2 bits for status (0x00 to 0x03), 3 for function numbers, 4 for the integer and float
   * types and 6 for strings, while the error type has no length bits; getDataBlocks strips these
   * bits in that order to find the type.
   */
  static final int DATA_TYPE_STATUS = 0x00;

  /**
   * Status values as they arrive in status data blocks; the shown code compares only against OK
   * (0) and, in keys, FUNCTION_NUMBER_INVALID (4).
   */
  static final int STATUS_RESPONSE_OK = 0;

  static final int STATUS_RESPONSE_FUNCTION_NOT_READY = 1;

  static final int STATUS_RESPONSE_FUNCTION_NOT_ACTIVE = 2;

  static final int STATUS_RESPONSE_VALUE_OVERLOAD_UNDERLOAD = 3;

  static final int STATUS_RESPONSE_FUNCTION_NUMBER_INVALID = 4;

  static final int STATUS_RESPONSE_DATA_TYPE_NOT_SUPPORTED = 5;

  static final int STATUS_RESPONSE_FUNCTION_CANNOT_BE_CALLED = 6;

  static final int STATUS_RESPONSE_WRONG_DATA_TYPE = 7;

  static final int STATUS_RESPONSE_UNEXPECTED_MESSAGE_END = 8;

  static final int STATUS_RESPONSE_INTERNAL_ERROR = 9;

  static final int STATUS_RESPONSE_WRONG_LENGTH = 10;

  static final int STATUS_RESPONSE_INTERNAL_ERROR2 = 11;

  /**
   * Function numbers are written with this type and one or two data bytes, so 0x41 goes out as 09
   * 41 and 0x70B as 0A 07 0B.
   */
  static final int DATA_TYPE_FUNCTION_NR = 8;

  static final int DATA_TYPE_SIGNED_INT = 16;

  static final int DATA_TYPE_UNSIGNED_INT = 32;

  static final int DATA_TYPE_FLOAT = 48;

  static final int DATA_TYPE_STRING = 64;

  static final int DATA_TYPE_UNDEF = 128;

  /**
   * Matched on the whole byte, so a block of this type carries no data bytes.
   */
  static final int DATA_TYPE_ERROR = 210; // decimal 0x0D2

  /**
   * Frames length bytes of data as [length+1][data][BCC] in lastCommand and writes that frame; for
   * CommandBuffer(1) the payload 01 09 01 becomes 04 01 09 01 0f, the checksum being (04+01+09+01)
   * mod 256.
   */
  protected void sendCommand(final byte[] data, final int length)
      throws ScalesDriverException {
    // The frame adds two bytes, and its first byte must fit in one unsigned byte, so payloads of
    // 254 bytes or more are rejected before anything is written.
    if ((length + 2) >= 256) {
      throw new IllegalArgumentException("Command too long");
    }

    // create a new command array
    this.lastCommand = new byte[length + 2];
    this.lastCommand[0] = (byte) (length + 1);
    System.arraycopy(data, 0, this.lastCommand, 1, length);
    // getBCC reads lastCommand[0], so the length byte must be in place first; the still-zero last
    // slot lies outside the summed range.
    this.lastCommand[length + 1] = (byte) getBCC(lastCommand);

    if (LOGGER.isInfoEnabled()) {
      LOGGER.info("command " + toHexString(this.lastCommand));
    }
    // A false return from the port is reported as result code 115, and nothing is retried.
    if (!this.port.writeBinary(this.lastCommand)) {
      throw new ScalesDriverException(
          new ScalesDriverResult(
              115,
              "CAN'T SEND",
              "",
              -1));
    }
  }

  /**
   * @param bData byte[] to convert to hex representation
   * @return hex representation of byte[]
   */
  public static String toHexString(final byte[] bData) {
    if (bData == null) {
      return "null";
    } else if (bData.length == 0) {
      return "";
    }
    StringBuilder sb = new StringBuilder();
    // Each byte gives exactly two lowercase hex digits, so {0x04, 0xAF} prints as 04af; leftPad
    // restores the leading zero that Integer.toHexString drops.
    for (final byte aBData : bData) {
      sb.append(StringUtils.leftPad(
          Integer.toHexString(unsigned(aBData)),
          2,
          '0'));
    }
    return sb.toString();
  }

  /**
   * Widens a byte to 0..255, so (byte) 0xAF, stored as -81, gives 175; every length, header and
   * checksum read goes through it because Java bytes are signed.
   */
  public static int unsigned(final byte b) {
    if (b < 0) {
      return b + 256;
    }
    return b;
  }

  /**
   * Sums the first tele[0] bytes, the length byte included, modulo 256; tele[0] is also the index
   * of the checksum byte, so this covers everything before the checksum, and tele must hold at
   * least tele[0] bytes.
   */
  public static int getBCC(final byte tele[]) {
    int bcc = 0;
    for (int i = 0; i < unsigned(tele[0]); ++i) {
      bcc = (bcc + unsigned(tele[i])) % 256;
    }
    return bcc;
  }

  /**
   * Reads the checksum byte at index tele[0]; receiveResponse calls it only once at least
   * tele[0]+1 bytes have arrived.
   */
  public static int theBCC(final byte tele[]) {
    return unsigned(tele[unsigned(tele[0])]);
  }

  /**
   * The byte after the length byte is the response header; 0x41 marks a normal reply, and
   * receiveResponse sorts the other values.
   */
  public static int theRspHdr(final byte tele[]) {
    return unsigned(tele[1]);
  }

  /**
   * waits for a response from the scale
   * 
   * @param statusin1stDatablock return a WeighingPlatformStatusBlock instead of
   *          a byte[] if the first DataBlock is a status
   * @return List that contains all DataBlocks with
   *         <ul>
   *         <li>1st - * Integer</li>
   *         <li>* - 1st byte[] or WeighingPlatformStatusBlock</li>
   *         <li>0 - null</li>
   *         </ul>
   */
  protected List<Object> receiveResponse(boolean statusin1stDatablock) {

    // The 5 s limit counts from the start of this call, not from the last byte received, and the
    // loop polls the port without pausing.
    final long t0 = System.nanoTime();
    byte[] rxd;

    while (System.nanoTime() - t0 < NANO_TIMEOUT) {
      // get bytes at the RX data input queue
      rxd = this.port.getReceivedData();
      if ((rxd != null) && (rxd.length != 0)) {
        // Chunks are concatenated because a telegram can arrive in pieces; rxL is null at the
        // start of each call because every return below clears it.
        this.rxL = append(this.rxL, rxd);
        // A length byte below 2 leaves no room for a header, so the buffer is discarded and
        // collection restarts with the next chunk.
        if (unsigned(rxL[0]) < 2) {
          // ignore any telegram shorter than 2
          if (LOGGER.isWarnEnabled()) {
            LOGGER.warn("Ignoring telegram shorter than 2:"
                + toHexString(this.rxL));
          }
          this.rxL = null;
        } else if (this.rxL.length >= (unsigned(rxL[0]) + 1)) {
          if (getBCC(rxL) != theBCC(rxL)) {
            // ignore any telegram with wrong BCC
            if (LOGGER.isWarnEnabled()) {
              LOGGER.warn("Ignoring telegram with wrong BCC:"
                  + toHexString(this.rxL));
            }
            this.rxL = null;
          } else {
            // Known error headers are only logged and then fall through to be returned like a
            // valid reply, so callers see them as status values; unknown headers are discarded and
            // waiting goes on.
            switch (theRspHdr(rxL)) {
              case 0x0D0: // API function (server addressed)
                // provided an error
                // number.
                if (LOGGER.isWarnEnabled()) {
                  LOGGER.warn("xBPI Error Code:"
                      + " 'API function (server addressed) provided an error number.' from:"
                      + toHexString(this.rxL));
                }
                break;
              case 0x0D7: // Invalid xBPI command number or BPI1 message that is
                // not
                // supported.
                if (LOGGER.isWarnEnabled()) {
                  LOGGER.warn("xBPI Error Code:"
                      + " 'Invalid xBPI command number or BPI1 message that is not supported' from:"
                      + toHexString(this.rxL));
                }
                break;

              case 0x090: // The command is currently blocked or the device is
                // switched off.
                if (LOGGER.isWarnEnabled()) {
                  LOGGER.warn("xBPI Error Code:"
                      + " 'command is currently blocked or the device is switched off' from:"
                      + toHexString(this.rxL));
                }
                break;
              case 0x099: // An on-line scale has not responded.
                if (LOGGER.isWarnEnabled()) {
                  LOGGER.warn("xBPI Error Code:"
                      + " 'An on-line scale has not reponded' from:"
                      + toHexString(this.rxL));
                }
                break;
              case 0x0D2: // A parameter type, the length of a parameter, or the
                // number of parameters does not match the command
                // specification.
                if (LOGGER.isWarnEnabled()) {
                  LOGGER.warn("xBPI Error Code:"
                      + " 'A parameter type, the length of a parameter, or the number of parameters"
                      + " does not match the command specification' from:"
                      + toHexString(this.rxL));
                }
                break;
              case 0x097: // Internal error; a mailbox is not available or a
                // buffer overflow has occurred.
                if (LOGGER.isWarnEnabled()) {
                  LOGGER.warn("xBPI Error Code:"
                      + " 'Internal error; a mailbox is not available or a buffer overflow has occurred' from:"
                      + toHexString(this.rxL));
                }
                break;
              case 0x041: // A valid response
                break;
              default:
                if (LOGGER.isWarnEnabled()) {
                  LOGGER.warn("Ignoring telegram with unexpected response header:"
                      + toHexString(this.rxL));
                }
                this.rxL = null;
                // continue skips the return, so the loop keeps waiting, within the same 5 s limit,
                // for a telegram with a usable header.
                continue;
            }
            // remember the received telegram
            final byte[] ans = this.rxL;
            // consume the bytes received
            this.rxL = null;

            if (LOGGER.isInfoEnabled()) {
              LOGGER.info("response" + toHexString(ans));
            }

            // ok, we are done receiving
            return getDataBlocks(ans, statusin1stDatablock);
          }
        }
      }
    }
    if (LOGGER.isInfoEnabled()) {
      LOGGER.info("Timeout waiting for response so far:" + toHexString(this.rxL));
    }
    // Partial data is discarded on timeout, so the next call starts with an empty buffer.
    this.rxL = null;
    return null;

  }

  /**
   * @param statusin1stDatablock return a WeighingPlatformStatusBlock instead of
   *          a byte[] if the first DataBlock is a status
   * @return List that contains all DataBlocks with
   *         <ul>
   *         <li>1st - * Integer</li>
   *         <li>* - 1st byte[] or WeighingPlatformStatusBlock</li>
   *         </ul>
   */
  private List<Object> getDataBlocks(final byte tele[],
      boolean statusin1stDatablock) {
    // Entries keep the order of the blocks in the telegram; commandAndStringResponse,
    // wait4Calibration and the wait loops read them by position.
    List<Object> result = new ArrayList<>();

    int i = 2;
    // Holds the length byte, which is also the index of the checksum byte, so data blocks must end
    // before it; parsing starts at index 2, after the length byte and the header.
    int bcc = unsigned(tele[0]);

    // A length of 2 means a header-only reply: 02 41 BCC yields an empty list, which
    // commandAndStatusResponse reads as OK, while 02 D2 BCC yields [210].
    if (bcc == 2) {
      // response does not contain any data, but a 0 is NOT no response
      if (theRspHdr(tele) != 0x41) {
        result.add(Integer.valueOf(theRspHdr(tele)));
      }
    } else {
      while (i < bcc) {
        // The type is found by clearing ever wider low-bit fields and comparing the rest with each
        // base type, and mask ends up as the field that holds the data length. For 0x22: 0x22 &
        // ~0x03 = 0x20, & ~0x07 = 0x20, & ~0x0F = 0x20 = DATA_TYPE_UNSIGNED_INT, so two data bytes
        // follow; 0x48 matches DATA_TYPE_STRING with 8 data bytes.
        final int t = unsigned(tele[i]);
        int mask = 0x03;
        int t1 = t;
        t1 &= ~mask;
        if (t1 == DATA_TYPE_STATUS) {
          // do nothing
        } else {
          mask = 0x07;
          t1 = t;
          t1 &= ~mask;
          if (t1 == DATA_TYPE_FUNCTION_NR) {
            // do nothing
          } else {
            mask = 0x0f;
            t1 = t;
            t1 &= ~mask;
            if (t1 == DATA_TYPE_SIGNED_INT) {
              // do nothing
            } else if (t1 == DATA_TYPE_UNSIGNED_INT) {
              // do nothing
            } else if (t1 == DATA_TYPE_FLOAT) {
              // do nothing
            } else {
              mask = 0x3f;
              t1 = t;
              t1 &= ~mask;
              if (t1 == DATA_TYPE_STRING) {
                // do nothing
              } else {
                // The error type is compared on the whole byte; an unmatched byte also ends with
                // mask 0, so its full value is reported as the type and no data is skipped.
                mask = 0x00;
                t1 = t;
                t1 &= ~mask;
                if (t1 == DATA_TYPE_ERROR) {
                  // do nothing
                } else {
                  mask = 0x00;
                  if (LOGGER.isWarnEnabled()) {
                    LOGGER.warn("undefined datatype "
                        + t
                        + " in telegram:"
                        + toHexString(tele));
                  }
                }
              }

            }
          }
        }

        // Recomputes the type with the final mask, so x is the matched base type, or the whole
        // byte when nothing matched.
        t1 = t;
        t1 &= ~mask;
        final int x = t1;
        i += 1;

        // for all cases dl is processed
        final int dl = t & mask;
        // A block must end at or before the checksum index; otherwise parsing stops, and the
        // entries read so far are returned.
        if (i + dl <= bcc) {
          switch (x) {
            case DATA_TYPE_STATUS:
              // Length 0 means status 0 and length 1 takes the next byte; longer lengths leave the
              // entry null after the warning, and that null is still added.
              Integer staResp = null;
              if (dl == 0) {
                staResp = Integer.valueOf(0);
              } else if (dl == 1) {
                staResp = Integer.valueOf(unsigned(tele[i]));
              } else {
                if (LOGGER.isWarnEnabled()) {
                  LOGGER.warn("datalength "
                      + dl
                      + " too large for Status Response in telegram:"
                      + toHexString(tele));
                }
              }
              result.add(staResp);
              break;

            // Data bytes are read big-endian: a block 22 04 4F gives 0x044F, which is 1103.
            case DATA_TYPE_UNSIGNED_INT:
              Integer value = null;
              if (dl > 0) {
                value = Integer.valueOf(0);
                for (int si = 0; si < dl; si++) {
                  value = value.intValue() << 8;
                  value |= unsigned(tele[i + si]);
                }
                result.add(value);
              } else {
                if (LOGGER.isWarnEnabled()) {
                  LOGGER.warn("datalength "
                      + dl
                      + " too large for DATA_TYPE_SIGNED_INT Response in telegram:"
                      + toHexString(tele));
                }
              }

              break;

            // An 8-byte string becomes a WeighingPlatformStatusBlock if it is the first entry and
            // statusin1stDatablock is set, and a MeasuredValueBlock otherwise; other lengths stay
            // raw bytes, which commandAndStringResponse turns into digits.
            case DATA_TYPE_STRING:
              byte[] bcd = new byte[dl];
              System.arraycopy(tele, i, bcd, 0, dl);
              if ((result.size() == 0) && statusin1stDatablock && (dl == 8)) {
                // status contained in 1st Datablock
                result.add(new WeighingPlatformStatusBlock(tele, i));
              } else if (dl == 8) {
                result.add(new MeasuredValueBlock(tele, i));
              } else {
                // other Datablocks are returned as raw bytes
                result.add(bcd);
              }
              break;

            // Function numbers, signed ints, floats and the error type all land here and are only
            // logged; their data is still skipped over by dl below.
            default:
              if (LOGGER.isWarnEnabled()) {
                LOGGER.warn("undefined datatype "
                    + x
                    + " in telegram:"
                    + toHexString(tele));
              }
          }

          i += dl;
        } else {
          if (LOGGER.isWarnEnabled()) {
            LOGGER.warn("datalength "
                + dl
                + " too large in telegram:"
                + toHexString(tele));
          }
          break;
        }
      }
    }
    return result;
  }

  /**
   * Maps the 5-bit unit code from byte 6 of a value block to the unit symbol that is looked up in
   * PCContext; codes outside 2..0x15 give an empty string.
   */
  private String getUom(final int uom) {
    switch (uom) {
      case 2:
        return "g";
      case 3:
        return "kg";
      case 4:
        return "ct";
      case 5:
        return "lb";
      case 6:
        return "oz";
      case 7:
        return "ozt";
      case 8:
        return "tlh";
      case 9:
        return "tls";
      case 0x0a:
        return "tlt";
      case 0x0b:
        return "gr";
      case 0x0c:
        return "dwt";
      case 0x0d:
        return "mg";
      case 0x0e:
        return "/lb";
      case 0x0f:
        return "tlc";
      case 0x10:
        return "mom";
      case 0x11:
        return "Kt";
      case 0x12:
        return "tol";
      case 0x13:
        return "bat";
      case 0x14:
        return "MS";
      case 0x15:
        return "t";
    }
    return "";
  }

  /**
   * Encodes a double into the 5-byte float format by slicing its IEEE bits at 5-bit offsets.
   * result[0] takes the sign, exponent bit 62 and bits 58..53, and the next bytes take bits
   * 52..45, 44..37, 36..29 and 28..21. The first four bytes thus form the truncated
   * single-precision pattern when the exponent fits that range, and the fifth adds eight more
   * mantissa bits; 1.0 (0x3FF0000000000000) becomes 3F 80 00 00 00.
   */
  private byte[] doubleToFloat5(final double d) {
    byte[] result = new byte[5];
    final long dl = Double.doubleToLongBits(d);
    result[4] =
        (byte) (((((byteAtI(dl, 3) << 8 | byteAtI(dl, 2)) >> 5) & 0xff)));
    result[3] =
        (byte) (((((byteAtI(dl, 4) << 8 | byteAtI(dl, 3)) >> 5) & 0xff)));
    result[2] =
        (byte) (((((byteAtI(dl, 5) << 8 | byteAtI(dl, 4)) >> 5) & 0xff)));
    result[1] =
        (byte) (((((byteAtI(dl, 6) << 8 | byteAtI(dl, 5)) >> 5) & 0xff)));
    result[0] =
        (byte) (((((byteAtI(dl, 7) << 8 | byteAtI(dl, 6)) >> 5) & 0x3f) | (byteAtI(
            dl,
            7) & 0xc0)));
    return result;
  }

  /**
   * Extracts byte i of a long as 0..255, where byte 0 is the lowest.
   */
  private int byteAtI(final long dl, final int i) {
    return (int) ((dl >> (i * 8)) & 0xffL);
  }

  /**
   * Reverses doubleToFloat5: the first four bytes are read as a float and widened to double, and
   * the fifth byte is ORed in just below the float's mantissa, so 3F 80 00 00 00 gives 1.0.
   */
  private double float5ToDouble(final byte f5[]) {
    if (0xFF == unsigned(f5[0]) && 0xFF == unsigned(f5[1])) {
      // NaN is transmitted with FF FF in the first two bytes
      return Double.NaN;
    } else {
      // the first four bytes form a float
      int f4 =
          unsigned(f5[0]) << 24 | unsigned(f5[1]) << 16 | unsigned(f5[2]) << 8
              | unsigned(f5[3]);
      float fl = Float.intBitsToFloat(f4);
      // b45 << 16 puts the fifth byte at double bits 28..21; its largest value, 0x1FE00000, is
      // positive, so widening it to long adds no sign bits.
      int b45 = (((unsigned(f5[4])) << 5));

      // the fifth byte adds further mantissa bits below the ones of the float
      final long dl = Double.doubleToLongBits(fl) | (b45 << 16);
      return Double.longBitsToDouble(dl);
    }
  }

  /**
   * Returns a new array holding arr followed by element; a null arr yields a copy of element,
   * which itself must not be null.
   */
  public static byte[] append(byte[] arr, byte[] element) {
    final byte[] result;
    if (arr == null) {
      result = element.clone();
    } else {
      result = Arrays.copyOf(arr, arr.length + element.length);
      System.arraycopy(element, 0, result, arr.length, element.length);
    }
    return result;
  }

  /**
   * @param descriptor contains info like the com port, baud rate, etc
   */
  public XBPI(AbstractScalesDescriptor descriptor) {
    // Only the serial-port descriptor type is accepted, because load reads its COM port, telnet
    // address, scale number and port settings.
    if (!(descriptor instanceof JSerialPortScalesDescriptor)) {
      throw new IllegalArgumentException("Descriptor is not instance of JSerialPortScalesDescriptor");
    }
    // get the current descriptor
    this.myDescriptor = (JSerialPortScalesDescriptor) descriptor;

    String qualifier = myDescriptor.getProtocolQualifier();

    LOGGER.info("Constructing with descriptor for comm port="
        + this.myDescriptor.getComPort()
        + " and qualifier="
        + qualifier);

    // port parameters are hard coded for the serial port
    if (!this.myDescriptor.isTelnet()) {
      final PortSettings ps = this.myDescriptor.getPortSettings();
      ps.setBaudRate("9600");
      ps.setDataBits("8");
      ps.setParity("ODD");
      ps.setStopBits("1");
      ps.setFlowControl("NONE");
    }

    LOGGER.info("Constructed");
  }

  /**
   * Opens the connection, then selects the configured scale and returns the result of selectScale.
   * For serial ports the port is stopped again if opening or selection fails, and each open
   * failure becomes result code 10 with the port name added to the message.
   */
  @Override
  public synchronized ScalesDriverResult load() throws ScalesDriverException {
    LOGGER.info("load()");

    if (!this.myDescriptor.isTelnet()) {
      // The descriptor holds only the port number, so 3 becomes COM3.
      final String port = "COM" + this.myDescriptor.getComPort();

      final SerialPort sp = new SerialPort();
      try {
        LOGGER.debug("building a new SerialPort object");
        // port is assigned before configuration, so during setup and after a failure it refers to
        // this SerialPort.
        this.port = sp;

        LOGGER.debug("setting the com port number and options");
        sp.setPort(port);

        final PortSettings portSettings =
            this.myDescriptor.getPortSettings();
        sp.setBaudRate(portSettings.getBaudRate());
        sp.setDataBits(portSettings.getDataBits());
        sp.setStopBits(portSettings.getStopBits());
        sp.setParity(portSettings.getParity());
        sp.setFlowControl(portSettings.getFlowControl());

        sp.start();
      } catch (final UnsupportedCommOperationException uco) {
        LOGGER.error("Loading scale failed", uco);
        final String message;
        if (uco.getMessage() == null) {
          message = "Unsupported operation on Port: " + port;
        } else {
          message = uco.getMessage() + " " + port;
        }
        sp.stop();
        throw new ScalesDriverException(
            new ScalesDriverResult(
                10,
                message,
                "",
                -1));
      } catch (final NoSuchPortException nspe) {
        LOGGER.error("Loading scale failed", nspe);
        final String message;
        if (nspe.getMessage() == null) {
          message = "Port does not exist: " + port;
        } else {
          message = nspe.getMessage() + " " + port;
        }
        sp.stop();
        throw new ScalesDriverException(
            new ScalesDriverResult(
                10,
                message,
                "",
                -1));
      } catch (final PortInUseException piue) {
        LOGGER.error("Loading scale failed", piue);
        final String message;
        if (piue.getMessage() == null) {
          message = "Port already in use: " + port;
        } else {
          message = piue.getMessage() + " " + port;
        }
        sp.stop();
        throw new ScalesDriverException(
            new ScalesDriverResult(
                10,
                message,
                "",
                -1));
      }
      LOGGER.info(port
          + " baud="
          + sp.getBaudRate()
          + ", data="
          + sp.getDataBits()
          + ", parity="
          + sp.getParity()
          + ", stop="
          + sp.getStopBits()
          + ", flow="
          + sp.getFlowControl());

      // A selection failure stops the serial port before the exception is passed on.
      try {
        return selectScale(this.myDescriptor.getScalesNo());
      } catch (final ScalesDriverException sde) {
        sp.stop();
        throw sde;
      }
    } else {
      try {
        // Telnet mode connects to the descriptor's remote address and port; an IOException becomes
        // result code 10 with its message.
        this.port =
            new TelNetPort(
                this.myDescriptor.getRemoteIP(),
                this.myDescriptor.getRemotePort());
      } catch (final IOException ioe) {
        LOGGER.error(ioe, ioe);
        throw new ScalesDriverException(
            new ScalesDriverResult(
                10,
                ioe.getMessage(),
                "",
                -1));
      }
      return selectScale(this.myDescriptor.getScalesNo());
    }
  }

  /**
   * Makes the scale numbered no reachable, in up to three rounds. Each round sends function 0x100
   * and compares the reply with no; it succeeds on a match or, when no is 0, on reply 215 or
   * 0x44F. Otherwise it sends function 0x70B with data 0x2085 and re-reads until the reply
   * changes. Example: no = 2 and a reply of 1 lead to that send and polling; if the next round
   * reads 2, SUCCESS is returned.
   */
  protected ScalesDriverResult selectScale(int no)
      throws ScalesDriverException {
    try {
      // Locking the keys is tried first; a failure is only logged, and selection still goes ahead.
      keys(true);
    } catch (ScalesDriverException e) {
      LOGGER.warn(e);
    }
    int scalesNo;
    for (int i = 0; i < 3; ++i) {
      Integer status = simpleCommandAndResponse(0x100);
      // No reply at all ends selection at once with code 10, without using the remaining rounds.
      if (status == null) {
        throw new ScalesDriverException(
            new ScalesDriverResult(
                10,
                "no response",
                "",
                -1));
      }
      scalesNo = status.intValue();
      if (
      // without scale number an unsupported function is accepted
      ((scalesNo == UNSUPPORTED_FUNCTION) || (scalesNo == 0x44f))
          && (no == 0) ||
          scalesNo == no) {
        return new ScalesDriverResult("SUCCESS");
      }

      // try to activate a scale
      CommandBuffer cmdBuf = new CommandBuffer(0x70b);
      cmdBuf.appendDataBlock(DATA_TYPE_UNSIGNED_INT, 0x2085);
      final Integer activateStatus = commandAndStatusResponse(cmdBuf);
      if (activateStatus == null) {
        throw new ScalesDriverException(
            new ScalesDriverResult(
                10,
                "no response",
                "",
                -1));
      }
      // A reply of 215 means this function is refused, so selection fails at once instead of
      // polling.
      if (activateStatus.intValue() == UNSUPPORTED_FUNCTION) {
        throw new ScalesDriverException(
            new ScalesDriverResult(
                10,
                "Cant activate scale with no " + no,
                "",
                -1));

      }
      // wait until the reported scale changes
      for (int j = 1; j < 200; ++j) {
        // Polls at most 199 times without a pause of its own; no reply also ends the polling, and
        // the next round's query then decides.
        final Integer nowStatus =
            simpleCommandAndResponse(0x100);
        if (nowStatus == null || !nowStatus.equals(status)) {
          break;
        }
      }
    }
    // Reached only after all three rounds ended without the requested number.
    throw new ScalesDriverException(
        new ScalesDriverResult(
            10,
            "No scale with no " + no,
            "",
            -1));
  }

  /**
   * Stops the port that load opened and reports SUCCESS once that returns.
   */
  @Override
  public synchronized ScalesDriverResult unload()
      throws ScalesDriverException {
    LOGGER.info("unload()");
    this.port.stop();
    return new ScalesDriverResult("SUCCESS");
  }

  /**
   * adjust and calibrate share calibIntern; adjust adds the second command and the completion wait
   * after the calibration value has been read.
   */
  @Override
  public synchronized ScalesDriverResult adjust()
      throws ScalesDriverException {
    return calibIntern(true);
  }

  @Override
  public synchronized ScalesDriverResult calibrate()
      throws ScalesDriverException {
    return calibIntern(false);
  }

  /**
   * Sends function 0x28 with data 0x78 to the configured scale and waits for the measured
   * deviation through wait4Calibration. With adjust set, it then sends 0x28 with data 0x72 and
   * waits until the status block clears its calibration flag. A missing reply, a non-zero status
   * or a timeout throws code 80; otherwise the result carries the deviation value.
   */
  private ScalesDriverResult calibIntern(boolean adjust)
      throws ScalesDriverException {
    LOGGER.info("calibrate(" + adjust + ")");

    // calibration/adjustment
    CommandBuffer cmdBuf = new CommandBuffer();
    cmdBuf.setTargetChainAdress(this.myDescriptor.getScalesNo());
    cmdBuf.appendFunctionBlock(0x28);
    cmdBuf.appendDataBlock(DATA_TYPE_UNSIGNED_INT, 0x78);

    Integer status = commandAndStatusResponse(cmdBuf);
    if (status == null) {
      throw new ScalesDriverException(
          new ScalesDriverResult(
              80,
              "no response",
              "",
              -1));
    }
    // Any status other than 0, including an error passed on from the response header, aborts
    // before the wait starts.
    if (status.intValue() != STATUS_RESPONSE_OK) {
      throw new ScalesDriverException(
          new ScalesDriverResult(
              80,
              "Error:" + status,
              "",
              -1));
    }

    try {
      IMeasuredValue mv = wait4Calibration();
      if (mv == null) {
        throw new ScalesDriverException(
            new ScalesDriverResult(
                80,
                "Timeout",
                "",
                -1));
      }
      if (adjust) {
        // adjustment
        cmdBuf = new CommandBuffer();
        cmdBuf.appendFunctionBlock(0x28);
        cmdBuf.appendDataBlock(DATA_TYPE_UNSIGNED_INT, 0x72);

        status = commandAndStatusResponse(cmdBuf);
        if (status == null) {
          throw new ScalesDriverException(
              new ScalesDriverResult(
                  80,
                  "no response",
                  "",
                  -1));
        }
        if (status.intValue() != STATUS_RESPONSE_OK) {
          throw new ScalesDriverException(
              new ScalesDriverResult(
                  80,
                  "Error:" + status,
                  "",
                  -1));
        }
        // A timeout or an error flag while waiting for completion ends the adjustment with code 80.
        if (!wait4CalibCompletion()) {
          throw new ScalesDriverException(
              new ScalesDriverResult(
                  80,
                  "Timeout",
                  "",
                  -1));
        }
      }
      LOGGER.info("calibIntern() returning: " + mv);
      return new ScalesDriverResult(
          mv,
          this.myDescriptor.getMvFormatter());
    } finally {
      // The finally block always sends function 41 to the scale, after a failure or timeout as
      // well, and ignores its status; an exception thrown here replaces one thrown above.
      commandAndStatusResponse(new CommandBuffer(
          this.myDescriptor.getScalesNo(),
          41));
    }
  }

  /**
   * Accepts the flag without sending anything; weigh takes the dynamic choice on each call.
   */
  @Override
  public ScalesDriverResult dynamic(boolean dynamic)
      throws ScalesDriverException {
    LOGGER.info("dynamic(" + dynamic + ")");
    return new ScalesDriverResult("SUCCESS");
  }

  /**
   * Sends function 1, addressed when the scale number is above 0, and returns the digits decoded
   * from a single raw data block; no reply, or a reply of any other shape, gives an empty string
   * in the result.
   */
  @Override
  public synchronized ScalesDriverResult id() throws ScalesDriverException {
    LOGGER.info("id()");
    final int scalesNo = this.myDescriptor.getScalesNo();
    CommandBuffer cmdBuf =
        scalesNo > 0 ? new CommandBuffer(scalesNo, 1) : new CommandBuffer(1);
    String result = commandAndStringResponse(cmdBuf);
    return new ScalesDriverResult(result);
  }

  /**
   * Sends the lock (0x70D) or unlock (0x70C) function first without an address, where only status
   * 0 is accepted. For a scale number above 0 it sends the function again, addressed to that
   * scale, where status 4 is accepted as well. Failures throw code 70.
   */
  @Override
  public synchronized ScalesDriverResult keys(boolean locked)
      throws ScalesDriverException {
    LOGGER.info("keys(" + locked + ")");
    // lock/unlock the keys of the scale
    final int lockFnc = locked ? 0x70d : 0x70c;

    Integer status = simpleCommandAndResponse(lockFnc);
    if (status == null) {
      throw new ScalesDriverException(
          new ScalesDriverResult(
              70,
              "no response",
              "",
              -1));
    }
    if (status.intValue() != STATUS_RESPONSE_OK) {
      throw new ScalesDriverException(
          new ScalesDriverResult(
              70,
              "Error:" + status,
              "",
              -1));
    }
    final int scalesNo = this.myDescriptor.getScalesNo();
    if (scalesNo > 0) {
      status =
          commandAndStatusResponse(new CommandBuffer(scalesNo, lockFnc));
      if (status == null) {
        throw new ScalesDriverException(
            new ScalesDriverResult(
                70,
                "no response",
                "",
                -1));
      }
      // Status 4 from the addressed scale is tolerated, so a scale that rejects this function
      // number still counts as success.
      if (status.intValue() != STATUS_RESPONSE_OK
          && status.intValue() != STATUS_RESPONSE_FUNCTION_NUMBER_INVALID) {
        throw new ScalesDriverException(
            new ScalesDriverResult(
                70,
                "Error:" + status,
                "",
                -1));
      }
    }
    return new ScalesDriverResult("SUCCESS");
  }

  /**
   * Always throws code 90 and sends no command.
   */
  @Override
  public synchronized ScalesDriverResult nominal(String nominal,
      String plusTolerance, String minusTolerance)
      throws ScalesDriverException {
    LOGGER.info("nominal()");
    throw new ScalesDriverException(
        new ScalesDriverResult(
            90,
            "NOT SUPPORTED",
            "",
            -1));
  }

  /**
   * Sends function 0x41 and requires status 0, throwing code 30 otherwise; wait4CompletionOrError,
   * resetTare and tareWeighed call it to recover after errors.
   */
  @Override
  public synchronized ScalesDriverResult reset() throws ScalesDriverException {
    LOGGER.info("reset()");
    Integer status = simpleCommandAndResponse(0x41);
    if (status == null) {
      throw new ScalesDriverException(
          new ScalesDriverResult(
              30,
              "no response",
              "",
              -1));
    }
    if (status.intValue() != STATUS_RESPONSE_OK) {
      throw new ScalesDriverException(
          new ScalesDriverResult(
              30,
              "Error:" + status,
              "",
              -1));
    }
    return new ScalesDriverResult("SUCCESS");
  }

  /**
   * Sets a preset tare from a text value, or clears the preset tares when the value is zero. A
   * non-zero preset is converted to the unit of the current tare reading if the units differ, then
   * sent with function 0x1D, data 1 and the value in the 5-byte float format. Afterwards the tare
   * is read back up to three times, and the first reading that parses is returned after a wait of
   * up to one second on the display.
   */
  @Override
  public synchronized ScalesDriverResult tarePreset(String preset)
      throws ScalesDriverException {
    LOGGER.info("tarePreset(" + preset + ")");

    IMeasuredValue mv = MeasuredValueUtilities.createMV(preset);
    // A zero in any unit takes the clear path instead of sending a zero preset.
    final boolean reset = mv.signum() == 0;

    if (reset) {
      // remove the preset tares
      resetTare();
    } else {
      final IUnitOfMeasure presetUom = mv.getUnitOfMeasure();
      final IMeasuredValue tara = getTareMV();
      // When there is no tare reading, or it has no unit, the preset keeps its own unit.
      if ((tara != null) && (tara.getUnitOfMeasure() != null)
          && !tara.getUnitOfMeasure().equals(presetUom)) {
        try {
          mv = mv.convert(tara.getUnitOfMeasure());
        } catch (Exception e) {
          LOGGER.error("Can't convert preset tare '"
              + mv
              + "' to scales UOM "
              + tara.getUnitOfMeasure(), e);
          throw new ScalesDriverException(
              new ScalesDriverResult(
                  50,
                  "conversion",
                  "",
                  -1));
        }
      }
      // The value goes through its plain decimal text into a Double, so 1.5E+3 becomes 1500.0
      // before encoding.
      String tw = mv.getValue().toPlainString();

      // set preset
      CommandBuffer cmdBuf = new CommandBuffer();
      cmdBuf.appendFunctionBlock(0x1d);
      cmdBuf.appendDataBlock(DATA_TYPE_UNSIGNED_INT, 1);
      cmdBuf.appendDataBlock(Double.valueOf(tw));

      final Integer status = commandAndStatusResponse(cmdBuf);
      if (status == null) {
        throw new ScalesDriverException(
            new ScalesDriverResult(
                50,
                "no response",
                "",
                -1));
      }
      if (status.intValue() != STATUS_RESPONSE_OK) {
        throw new ScalesDriverException(
            new ScalesDriverResult(
                50,
                "Error:" + status,
                "",
                -1));
      }
      // A timeout, or an error flag in the status block, throws code 50; in the error case
      // wait4CompletionOrError has already sent a reset.
      if (!wait4Completion()) {
        throw new ScalesDriverException(
            new ScalesDriverResult(
                50,
                "Timeout",
                "",
                -1));
      }
    }
    // Each pass sends a new tare read; a result that does not parse with the formatter counts as a
    // failed pass, and three failures throw code 50.
    int cnt = 3;
    while (cnt-- > 0) {
      ScalesDriverResult result = getTare();
      IMeasuredValue tare = parse(result.getResult());
      if (tare != null) {
        // A zero tare waits for gross and any other for net, but waitFor0 is false, so the wait
        // runs until one second has passed or a block is missing or shows overload or underload.
        wait4GrossOrNetDisplay(tare.signum() == 0, false);
        return result;
      }
    }

    throw new ScalesDriverException(
        new ScalesDriverResult(
            50,
            "Timeout",
            "",
            -1));
  }

  /**
   * Clears tares by sending function 0x13 three times in one telegram, with data 2, 1 and 0, and
   * then waits for completion. Error 0x11 on the first attempt leads to a reset and one more
   * attempt; any other error, a timeout, or 0x11 a second time throws code 50. It returns normally
   * only when completion is reported without an error.
   */
  protected void resetTare() throws ScalesDriverException {
    LOGGER.info("resetTare()");
    boolean resetDone = false;
    do {
      // delete the preset tares
      final CommandBuffer cmdBuf = new CommandBuffer();
      cmdBuf.appendFunctionBlock(0x13);
      cmdBuf.appendDataBlock(DATA_TYPE_UNSIGNED_INT, 2);
      cmdBuf.appendFunctionBlock(0x13);
      cmdBuf.appendDataBlock(DATA_TYPE_UNSIGNED_INT, 1);
      cmdBuf.appendFunctionBlock(0x13);
      cmdBuf.appendDataBlock(DATA_TYPE_UNSIGNED_INT, 0);
      int compl;
      final Integer status = commandAndStatusResponse(cmdBuf);
      if (status == null) {
        throw new ScalesDriverException(
            new ScalesDriverResult(
                50,
                "no response",
                "",
                -1));
      } else if (status.intValue() != STATUS_RESPONSE_OK) {
        throw new ScalesDriverException(
            new ScalesDriverResult(
                50,
                "Error:" + status,
                "",
                -1));
      } else {
        compl = wait4CompletionOrError();
        if (compl == 0) {
          return;
        } else if (compl == 0x11 && !resetDone) {
          // wait4CompletionOrError has already called reset before returning 0x11, so this is a
          // second reset ahead of the retry.
          reset();
          resetDone = true;
        } else {
          throw new ScalesDriverException(
              new ScalesDriverResult(
                  50,
                  "Timeout",
                  "",
                  -1));

        }
      }
    } while (true);
  }

  /**
   * Parses result text back into a measured value with the descriptor's formatter; the tare
   * methods use it to check that a tare result is usable.
   */
  protected IMeasuredValue parse(String svalue) {
    return Scales.parse(this.myDescriptor.getMvFormatter(), svalue);
  }

  /**
   * Tares with the current load by sending function 0x1A with data 1, then reads the resulting
   * tare back. On error 0x11 it resets, clears all tares and repeats the same command once; any
   * other failure throws code 50. Before returning, it waits up to a second for the display to
   * read zero.
   */
  @Override
  public synchronized ScalesDriverResult tareWeighed()
      throws ScalesDriverException {
    LOGGER.info("tareWeighed()");

    // weigh tare
    CommandBuffer cmdBuf = new CommandBuffer();
    cmdBuf.appendFunctionBlock(0x1a);
    cmdBuf.appendDataBlock(DATA_TYPE_UNSIGNED_INT, 1);

    boolean resetDone = false;

    do {
      final Integer status = commandAndStatusResponse(cmdBuf);
      if (status == null) {
        throw new ScalesDriverException(
            new ScalesDriverResult(
                50,
                "no response",
                "",
                -1));
      } else if (status.intValue() != STATUS_RESPONSE_OK) {
        throw new ScalesDriverException(
            new ScalesDriverResult(
                50,
                "Error:" + status,
                "",
                -1));
      }

      // The resetDone flag limits the 0x11 recovery to one retry; a repeated 0x11 ends in the
      // Timeout exception.
      final int compl = wait4CompletionOrError();
      if (compl == 0) {
        // get resulting Tara Weight from scale
        int cnt = 3;
        while (cnt-- > 0) {
          ScalesDriverResult result = getTare();
          IMeasuredValue tare = parse(result.getResult());
          if (tare != null) {
            // waitFor0 is true, so this returns as soon as a read value is zero, or after one
            // second at most.
            wait4GrossOrNetDisplay(tare.signum() == 0, true);
            return result;
          }
        }
        throw new ScalesDriverException(
            new ScalesDriverResult(
                50,
                "Timeout",
                "",
                -1));
      } else if (compl == 0x11 && !resetDone) {
        resetDone = true;
        reset();
        resetTare();
      } else {
        throw new ScalesDriverException(
            new ScalesDriverResult(
                50,
                "Timeout",
                "",
                -1));
      }
    } while (true);
  }

  /**
   * Wraps the summed tare reading in a result that uses the descriptor's formatter, or returns a
   * result with code -1 and empty text when no tare block came back.
   */
  private ScalesDriverResult getTare() throws ScalesDriverException {
    IMeasuredValue tare = getTareMV();
    if (tare == null) {
      LOGGER.info("no tare value");
      return new ScalesDriverResult(-1, "", "", -1);
    }
    LOGGER.info("getTare() returning: " + tare);
    return new ScalesDriverResult(tare, this.myDescriptor.getMvFormatter());
  }

  /**
   * Sends function 0x22 and function 0x1C twice, with data 1 and 2, in one telegram, and adds up
   * every MeasuredValueBlock of a tare kind. Returns null for no reply or no tare block; if an
   * addition fails, the error is logged and the sum so far is kept.
   */
  private IMeasuredValue getTareMV() throws ScalesDriverException {
    CommandBuffer cmdBuf = new CommandBuffer();
    cmdBuf.appendFunctionBlock(0x22);
    cmdBuf.appendFunctionBlock(0x1c);
    cmdBuf.appendDataBlock(DATA_TYPE_UNSIGNED_INT, 1);
    cmdBuf.appendFunctionBlock(0x1c);
    cmdBuf.appendDataBlock(DATA_TYPE_UNSIGNED_INT, 2);

    // statusin1stDatablock is false, so every 8-byte block in the reply is decoded as a
    // MeasuredValueBlock.
    final List<Object> resultList = sendCmdAndWait4Response(cmdBuf);
    IMeasuredValue tare = null;
    if (resultList == null) {
      LOGGER.info("No response");
    } else {
      for (Object result : resultList) {
        LOGGER.info("response "
            + result
            + "("
            + result.getClass()
            + ")");
        if (result instanceof MeasuredValueBlock) {
          final MeasuredValueBlock mvBlock =
              (MeasuredValueBlock) result;
          if (mvBlock.isAnyTara()) {
            if (tare == null) {
              tare = mvBlock.getMeasuredValue();
            } else {
              try {
                tare = tare.add(mvBlock.getMeasuredValue());
              } catch (Exception e) {
                LOGGER.error("Can't add tares", e);
              }
            }
          }
        }
      }
    }
    return tare;
  }

  /**
   * Shorthand for requests whose reply has no status block in front.
   */
  private List<Object> sendCmdAndWait4Response(CommandBuffer cmdBuf)
      throws ScalesDriverException {
    return sendCmdAndWait4Response(cmdBuf, false);
  }

  /**
   * Reads the status block and the net value in one telegram, in up to three attempts. Missing
   * blocks, or a value that is neither gross nor net, give a code -1 result without a retry, and
   * overload or underload throws 112 or 113. Dynamic weighing returns the first value; static
   * weighing returns only a stable one, so an unstable reading or no reply uses up an attempt, and
   * after three of them code 119 is thrown.
   */
  @Override
  public synchronized ScalesDriverResult weigh(boolean dynamic)
      throws ScalesDriverException {
    LOGGER.info("weigh(" + dynamic + ")");

    // read status block and measured value
    CommandBuffer cmdBuf = new CommandBuffer();
    cmdBuf.appendFunctionBlock(READ_STATUS_BLOCK);
    cmdBuf.appendFunctionBlock(READ_MEASURED_VALUE_NET);
    int c = 3;
    do {
      final List<Object> resultList =
          sendCmdAndWait4Response(cmdBuf, true);
      MeasuredValueBlock mvBlock = null;
      WeighingPlatformStatusBlock wpsBlock = null;
      if (resultList == null) {
        LOGGER.info("No response");
        // continue in a do-while jumps to the counter test, so a missing reply costs an attempt.
        continue;
      } else {
        for (Object result : resultList) {
          LOGGER.info("response "
              + result
              + "("
              + result.getClass()
              + ")");
          if (result instanceof WeighingPlatformStatusBlock) {
            wpsBlock = (WeighingPlatformStatusBlock) result;
          } else if (result instanceof MeasuredValueBlock) {
            mvBlock = (MeasuredValueBlock) result;
          }
        }
      }
      if (wpsBlock == null) {
        LOGGER.info("weigh() returning no WeighingPlatformStatusBlock");
        return new ScalesDriverResult(-1, "", "", -1);
      }
      if (mvBlock == null) {
        LOGGER.info("weigh() returning no MeasuredValueBlock");
        return new ScalesDriverResult(-1, "", "", -1);
      }

      IMeasuredValue mv = mvBlock.getMeasuredValue();
      // Load limits are checked before the value kind, so an overload throws even when the value
      // would be rejected for its kind.
      handleOverUnderLoad(wpsBlock);

      if (!mvBlock.isNettoOrBrutto()) {
        LOGGER.info("weigh() returning no net or gross");
        return new ScalesDriverResult(-1, "", "", -1);
      } else if (dynamic) {
        if (mv != null) {
          LOGGER.info("weigh() returning: " + mv);
          return new ScalesDriverResult(
              mv,
              this.myDescriptor.getMvFormatter());
        } else {
          LOGGER.info("weigh() returning no value");
          return new ScalesDriverResult(-1, "", "", -1);
        }
      } else {
        if (mvBlock.isStable() && (mv != null)) {
          LOGGER.info("weigh(false) returns " + mv);
          return new ScalesDriverResult(
              mv,
              this.myDescriptor.getMvFormatter());
        }
      }
    } while (--c > 0);
    throw new ScalesDriverException(
        new ScalesDriverResult(
            119,
            "Timeout",
            "",
            -1));
  }

  /**
   * Polls the status block and value for up to one second. It returns early only when waitFor0 is
   * set and the value is zero; a missing block, overload or underload ends the loop, and every
   * other exit logs the timeout message. The gross flag only changes the log text, and no
   * exception is thrown for a timeout.
   */
  public void wait4GrossOrNetDisplay(boolean gross, boolean waitFor0)
      throws ScalesDriverException {
    LOGGER.info("waiting for "
        + (gross ? "gross" : "net")
        + (waitFor0 ? " 0" : ""));
    final CommandBuffer cmdBuf = new CommandBuffer();
    cmdBuf.appendFunctionBlock(READ_STATUS_BLOCK);
    cmdBuf.appendFunctionBlock(READ_MEASURED_VALUE_NET);
    final long t0 = System.nanoTime();
    // Each request can itself wait up to 5 s for its reply, so the one-second limit is checked
    // only between requests.
    while (System.nanoTime() - t0 < 1000L * 1000 * 1000) {
      final List<Object> resultList =
          sendCmdAndWait4Response(cmdBuf, true);
      WeighingPlatformStatusBlock wpsBlock = null;
      MeasuredValueBlock mvBlock = null;
      if (resultList == null) {
        LOGGER.info("No response");
        continue;
      } else {
        for (Object result : resultList) {
          LOGGER.info("response "
              + result
              + "("
              + result.getClass()
              + ")");
          if (result instanceof WeighingPlatformStatusBlock) {
            wpsBlock = (WeighingPlatformStatusBlock) result;
          } else if (result instanceof MeasuredValueBlock) {
            mvBlock = (MeasuredValueBlock) result;
          }
        }
      }
      if (wpsBlock == null) {
        LOGGER.info("weigh() returning no WeighingPlatformStatusBlock");
        break;
      }
      if (mvBlock == null) {
        LOGGER.info("weigh() returning no MeasuredValueBlock");
        break;
      }
      if (!wpsBlock.isOverload() && !wpsBlock.isUnderload()) {
        final IMeasuredValue mv = mvBlock.getMeasuredValue();
        if (mv == null) {
          // A value that cannot be built, such as a NaN reading, is polled again.
          continue;
        }
        if (waitFor0) {
          if (mv.signum() == 0) {
            return;
          } else {
            LOGGER.info("weight is "
                + mv
                + " but not the expected 0");
          }
        } else {
          LOGGER.info("weight is "
              + mv
              + " but not the expected "
              + (gross ? "gross" : "net"));
        }

      } else {
        break;
      }
    }
    LOGGER.info("timeout waiting for " + (gross ? "gross" : "net"));
  }

  /**
   * Overload is checked first, so a block with both flags set throws code 112.
   */
  private void handleOverUnderLoad(
      final WeighingPlatformStatusBlock wpsBlock)
      throws ScalesDriverException {
    if (wpsBlock.isOverload()) {
      throw new ScalesDriverException(
          new ScalesDriverResult(
              112,
              ">>>",
              "",
              -1));
    }
    if (wpsBlock.isUnderload()) {
      throw new ScalesDriverException(
          new ScalesDriverResult(
              113,
              "<<<",
              "",
              -1));
    }
  }

  /**
   * Sends function 0x18, requires status 0 and then completion, throwing code 40 otherwise; it
   * then waits up to a second for a zero gross reading before reporting SUCCESS.
   */
  @Override
  public synchronized ScalesDriverResult zero() throws ScalesDriverException {
    LOGGER.info("zero()");
    Integer status = simpleCommandAndResponse(0x18);
    if (status == null) {
      throw new ScalesDriverException(
          new ScalesDriverResult(
              40,
              "no response",
              "",
              -1));
    }
    if (status.intValue() != STATUS_RESPONSE_OK) {
      throw new ScalesDriverException(
          new ScalesDriverResult(
              40,
              "Error:" + status,
              "",
              -1));
    }
    if (!wait4Completion()) {
      throw new ScalesDriverException(
          new ScalesDriverResult(
              40,
              "Timeout",
              "",
              -1));
    }
    wait4GrossOrNetDisplay(true, true);
    return new ScalesDriverResult("SUCCESS");
  }

  /**
   * Sends a single function number without an address and reduces the reply to one status.
   */
  private Integer simpleCommandAndResponse(final int fnc)
      throws ScalesDriverException {
    return commandAndStatusResponse(new CommandBuffer(fnc));
  }

  /**
   * @return Integer with
   *         <ul>
   *         <li>Any Error code, &gt; 0</li>
   *         <li>STATUS 0</li>
   *         </ul>
   */
  private Integer commandAndStatusResponse(final CommandBuffer cmdBuf)
      throws ScalesDriverException {
    final List<Object> resultList = sendCmdAndWait4Response(cmdBuf);
    Integer status = null;

    if (resultList == null) {
      LOGGER.info("No response");
    } else if (resultList.size() == 0) {
      status = Integer.valueOf(STATUS_RESPONSE_OK);
    } else {
      for (Object result : resultList) {
        LOGGER.info("response "
            + result
            + "("
            + result.getClass()
            + ")");
        // The first non-zero Integer wins, so [0, 4] gives 4 and [7, 4] gives 7; a reply with no
        // Integer entries at all gives null, the same as no reply.
        if (result instanceof Integer) {
          // the first status other than 0 is kept
          if ((status == null) || (status.intValue() == STATUS_RESPONSE_OK)) {
            status = (Integer) result;
          }
        }
      }
    }
    return status;
  }

  /**
   * @return String or "" if there is no valid response
   */
  private String commandAndStringResponse(final CommandBuffer cmdBuf)
      throws ScalesDriverException {
    final List<Object> resultList = sendCmdAndWait4Response(cmdBuf);
    String result = "";

    // A single 8-byte block becomes a MeasuredValueBlock in getDataBlocks, so only other lengths
    // can yield text here.
    if (resultList == null || resultList.size() != 1) {
      LOGGER.info("No response");
    } else {
      final Object singleResult = resultList.get(0);
      LOGGER.info("response "
          + singleResult
          + "("
          + singleResult.getClass()
          + ")");
      if (singleResult instanceof byte[]) {
        result = bcd2String((byte[]) singleResult);
      }
    }
    return result;
  }

  /**
   * Turns each byte into two digits, high nibble first, and drops leading zeros: 00 12 34 gives
   * "1234", and all zeros give an empty string. Nibbles above 9 become the characters after '9',
   * such as ':' for 0xA.
   */
  private String bcd2String(byte[] bcd) {
    StringBuilder sb = new StringBuilder();
    boolean started = false;
    for (byte b : bcd) {
      int t = unsigned(b);
      int fc = (t & 0x0f0) >> 4;
      char c = (char) ('0' + fc);
      if (c != '0' || started) {
        started = true;
        sb.append(c);
      }
      char d = (char) ('0' + (t & 0x0f));
      if (d != '0' || started) {
        started = true;
        sb.append(d);
      }
    }
    return sb.length() == 0 ? "" : sb.toString();
  }

  /**
   * Each exchange writes one telegram and then takes the next valid telegram as its reply; no
   * request identifier is matched.
   */
  private List<Object> sendCmdAndWait4Response(CommandBuffer cmdBuf,
      boolean statusin1stDatablock) throws ScalesDriverException {
    sendCommand(cmdBuf.getBytes(), cmdBuf.getLength());
    return receiveResponse(statusin1stDatablock);

  }

  /**
   * @return 0 for no error or the error
   */
  private int wait4CompletionOrError() throws ScalesDriverException {
    final CommandBuffer cmdBuf = new CommandBuffer();
    cmdBuf.appendFunctionBlock(READ_STATUS_BLOCK);
    // Each poll can wait up to 5 s for its reply on top of the 100 ms pause, so the real limit can
    // run longer than 5 seconds.
    int c = 50; // 5 seconds
    while (c-- > 0) {
      List<Object> resultList = sendCmdAndWait4Response(cmdBuf, true);
      WeighingPlatformStatusBlock wpsBlock = null;
      if (resultList == null || resultList.size() != 1) {
        LOGGER.info("No response");
      } else {
        final Object result = resultList.get(0);
        LOGGER.info("response " + result + "(" + result.getClass() + ")");
        if (result instanceof WeighingPlatformStatusBlock) {
          wpsBlock = (WeighingPlatformStatusBlock) result;
        }
      }
      if (wpsBlock == null) {
        LOGGER.info("wait4Completion() returning no WeighingPlatformStatusBlock");
        // A missing status block is reported as 0x01, the same value as the timeout below.
        return 0x01;
      }
      handleOverUnderLoad(wpsBlock);
      // this.wait needs this object's monitor, which the synchronized driver methods that lead
      // here hold; the monitor is released during the pause, so other synchronized calls can run
      // meanwhile.
      if (wpsBlock.isCommandActive()) {
        try {
          this.wait(MS_100);
        } catch (final InterruptedException ie) {
          Thread.currentThread().interrupt();
        }
      } else if (wpsBlock.isError()) {
        // The scale's last error, for example 0x11, is returned after a reset; resetTare and
        // tareWeighed answer 0x11 with one retry.
        final int error = wpsBlock.getLastError();
        LOGGER.warn("error " + error);
        reset();
        return error;
      } else {
        return 0;
      }
    }
    LOGGER.info("Timeout");
    return 0x01;
  }

  private boolean wait4Completion() throws ScalesDriverException {
    return wait4CompletionOrError() == 0;
  }

  /**
   * Polls the addressed scale's status block up to 600 times, pausing 100 ms while the calibration
   * flag is set. Returns true once the flag clears without an error flag, and false on an error, a
   * missing block or after the last poll.
   */
  private boolean wait4CalibCompletion() throws ScalesDriverException {
    CommandBuffer cmdBuf = new CommandBuffer();
    cmdBuf.setTargetChainAdress(this.myDescriptor.getScalesNo());

    // use status function
    cmdBuf.appendFunctionBlock(READ_STATUS_BLOCK);
    int c = 600; // 60 seconds
    while (c-- > 0) {
      List<Object> resultList = sendCmdAndWait4Response(cmdBuf, true);
      WeighingPlatformStatusBlock wpsBlock = null;
      if (resultList == null || resultList.size() != 1) {
        LOGGER.info("No response");
      } else {
        final Object result = resultList.get(0);
        LOGGER.info("response " + result + "(" + result.getClass() + ")");
        if (result instanceof WeighingPlatformStatusBlock) {
          wpsBlock = (WeighingPlatformStatusBlock) result;
        }
      }
      if (wpsBlock == null) {
        LOGGER.warn("wait4CalibCompletion() returning no WeighingPlatformStatusBlock");
        return false;
      }

      if (!wpsBlock.isCalib()) {
        if (wpsBlock.isError()) {
          LOGGER.warn("error " + wpsBlock.getLastError());
          return false;
        } else {
          return true;
        }
      } else {
        try {
          this.wait(MS_100);
        } catch (final InterruptedException ie) {
          Thread.currentThread().interrupt();
        }
      }
    }
    LOGGER.info("Timeout");
    return false;
  }

  /**
   * Reads the addressed scale's value until the deviation is known, for up to 600 rounds with 100
   * ms pauses. A CalibSoll value is remembered, and the first CalibDelta value that differs from
   * it is returned, while undefined kinds keep waiting. A gross or net value leads to a query of
   * function 0x2E with data 1, whose reply must be an Integer 0x81 or 0x01 followed by a
   * CalibDelta block, and that block's value is returned. Any other kind, a missing block or an
   * unexpected reply gives null.
   */
  private IMeasuredValue wait4Calibration() throws ScalesDriverException {
    CommandBuffer cmdBuf = new CommandBuffer();
    cmdBuf.setTargetChainAdress(this.myDescriptor.getScalesNo());

    // read the measured value
    cmdBuf.appendFunctionBlock(READ_MEASURED_VALUE_NET);
    IMeasuredValue soll = null;
    MeasuredValueBlock mvBlock = null;
    int c;
    c = 600; // 60 seconds
    while (c-- > 0) {
      final List<Object> resultList = sendCmdAndWait4Response(cmdBuf);
      mvBlock = null;
      if (resultList == null || resultList.size() != 1) {
        LOGGER.info("No response");
      } else {
        final Object result = resultList.get(0);
        LOGGER.info("response " + result + "(" + result.getClass() + ")");
        if (result instanceof MeasuredValueBlock) {
          mvBlock = (MeasuredValueBlock) result;
        }
      }
      if (mvBlock == null) {
        LOGGER.info("wait4Calibration() returning no MeasuredValueBlock");
        return null;
      }

      final IMeasuredValue mv = mvBlock.getMeasuredValue();
      if (mvBlock.isCalibSoll()) {
        if (soll == null || !soll.equals(mv)) {
          soll = mv;
        }
        // else wait
      } else if (mvBlock.isCalibDelta()) {
        // A CalibDelta value equal to the remembered CalibSoll value, or one seen before any
        // CalibSoll, is ignored.
        if (soll != null && !soll.equals(mv)) {
          // first value gives delta, if there is delta
          return mv;
        }
        // else wait
      } else if (mvBlock.isUndefined()) {
        if (LOGGER.isWarnEnabled()) {
          LOGGER.warn("Unexpeceted value tag "
              + mvBlock.getKind()
              + ", "
              + mvBlock);
        }
      } else if (!mvBlock.isNettoOrBrutto()) {
        // something unexpected happened
        if (LOGGER.isWarnEnabled()) {
          LOGGER.warn("Unexpeceted value tag "
              + mvBlock.getKind()
              + ", "
              + mvBlock);
        }
        return null;
      } else {
        cmdBuf = new CommandBuffer();
        cmdBuf.setTargetChainAdress(this.myDescriptor.getScalesNo());
        cmdBuf.appendFunctionBlock(0x2e);
        cmdBuf.appendDataBlock(DATA_TYPE_UNSIGNED_INT, 1);
        List<Object> secondResultList = sendCmdAndWait4Response(cmdBuf);
        int secCode = -1;
        // A reply without exactly two entries is not treated as an error here; the loop pauses and
        // reads again.
        if (secondResultList == null || secondResultList.size() != 2) {
          LOGGER.info("No response");
          // fall thru and wait 100 ms
        } else {
          final Object result = secondResultList.get(0);
          LOGGER.info("response 0 "
              + result
              + "("
              + result.getClass()
              + ")");
          // A first entry that is not an Integer is not checked, and only the second entry
          // decides.
          if (result instanceof Integer) {
            secCode = ((Integer) result).intValue();
            if (!(secCode == 0x81 || secCode == 0x01)) {
              LOGGER.error("unexpected adjustment type " + secCode);
              return null;
            }
          }
          final Object result2 = secondResultList.get(1);
          LOGGER.info("response 1 "
              + result2
              + "("
              + result2.getClass()
              + ")");
          if (result2 instanceof MeasuredValueBlock) {
            mvBlock = (MeasuredValueBlock) result2;
            if (LOGGER.isInfoEnabled()) {
              LOGGER.info("Deviation " + mvBlock);
            }

            if (!mvBlock.isCalibDelta()) {
              LOGGER.error("Unexpeceted value tag "
                  + mvBlock.getKind()
                  + ", "
                  + mvBlock);
              return null;
            }
            return mvBlock.getMeasuredValue();
          } else {
            LOGGER.error("unexpected class " + result2.getClass());
            return null;
          }
        }
      }
      try {
        this.wait(MS_100);
      } catch (final InterruptedException ie) {
        Thread.currentThread().interrupt();
      }
    }
    LOGGER.warn("Timeout");
    return null;
  }

  /**
   * Decodes an 8-byte value block: bytes 0..4 hold the 5-byte float, the high nibble of byte 5
   * holds the number of decimals, the low five bits of byte 6 hold the unit code, and byte 7 holds
   * the stability flag 0x40 and the value kind in its low nibble.
   */
  protected class MeasuredValueBlock {

    /**
     * Same size as a status block; getDataBlocks chooses between the two by position and flag, not
     * by content.
     */
    public static final int BLOCK_SIZE = WeighingPlatformStatusBlock.BLOCK_SIZE;

    private byte[] data = new byte[BLOCK_SIZE];

    MeasuredValueBlock(final byte[] tele, final int i) {
      System.arraycopy(tele, i, this.data, 0, BLOCK_SIZE);
    }

    /**
     * Rounds the decoded double half-up to the decimals given in byte 5 and attaches the unit, so
     * 1.23456 with byte 5 = 0x30 gives 1.235. Returns null for NaN, for an infinite value
     * (BigDecimal.valueOf throws NumberFormatException) or when no unit is found.
     */
    IMeasuredValue getMeasuredValue() {
      double dbl = float5ToDouble(this.data);
      if (!Double.isNaN(dbl)) {
        MeasuredValue mv = null;
        try {
          // (byte) 0x0F0 is -16, whose low byte is still 0xF0, so the mask keeps bits 4..7 of the
          // unsigned value.
          BigDecimal bd =
              BigDecimal.valueOf(dbl).setScale(
                  (unsigned(this.data[5]) & (byte) 0x0F0) >> 4,
                  BigDecimal.ROUND_HALF_UP);
          UnitOfMeasure uom = getUnitOfMeasure();
          if (uom != null) {
            return MeasuredValueUtilities.createMV(bd, uom);
          }
        } catch (NumberFormatException nfe) {
          return null;
        }
        return mv;
      } else {
        // NaN is returned if there is no display
        return null;
      }
    }

    /**
     * Looks up the unit named by getUom; a null lookup is logged here, and getMeasuredValue then
     * yields null.
     */
    public UnitOfMeasure getUnitOfMeasure() {
      String uom = getUom(unsigned(this.data[6]) & 0x1f);
      final UnitOfMeasure uomObj =
          PCContext.getFunctions().getUnitOfMeasure(uom);
      if (uomObj == null) {
        LOGGER.warn("Ignoring value with unsupported unit of measure:"
            + uom);
      }
      return uomObj;
    }

    /**
     * Lists the value, its stability and the first matching kind name; kind 0x0A prints as
     * Appl1Tara, kind 0 prints no name, and preset is never printed.
     */
    public String toString() {
      IMeasuredValue mv = getMeasuredValue();
      StringBuilder sb =
          new StringBuilder(mv == null ? "null" : mv.toString());
      sb.append(",stable:");
      sb.append(isStable());
      if (isCalibDelta()) {
        sb.append(",CalibDelta ");
      } else if (isCalibSoll()) {
        sb.append(",CalibSoll ");
      } else if (isBrutto()) {
        sb.append(",Brutto ");
      } else if (isNettoAndBrutto()) {
        sb.append(",NettoAndBrutto ");
      } else if (isNetto5()) {
        sb.append(",Netto5 ");
      } else if (isNetto6()) {
        sb.append(",Netto6 ");
      } else if (isNetto7()) {
        sb.append(",Netto7 ");
      } else if (isTara()) {
        sb.append(",Tara ");
      } else if (isAppl2Tara()) {
        sb.append(",Appl2Tara ");
      } else if (isAppl1Tara()) {
        sb.append(",Appl1Tara ");
      }

      return sb.toString();
    }

    boolean isStable() {
      return (unsigned(this.data[7]) & 0x40) != 0;
    }

    /**
     * Tests bits 6 and 7 of byte 6; (byte) 0x0C0 is -64, whose low byte is 0xC0.
     */
    boolean hasSign() {
      return (unsigned(this.data[6]) & (byte) 0x0C0) != 0;
    }

    /**
     * The is-methods below compare this nibble: 1 CalibSoll, 2 CalibDelta, 3 Brutto, 4
     * NettoAndBrutto, 5 to 7 netto, 8 tara.
     */
    private int getKind() {
      return unsigned(this.data[7]) & 0x0F;
    }

    boolean isUndefined() {
      return 0x00 == getKind();
    }

    boolean isCalibSoll() {
      return 0x01 == getKind();
    }

    boolean isCalibDelta() {
      return 0x02 == getKind();
    }

    boolean isBrutto() {
      return 0x03 == getKind();
    }

    boolean isNettoAndBrutto() {
      return 0x04 == getKind();
    }

    boolean isNetto() {
      int kind = getKind();
      return 0x05 == kind || 0x06 == kind || 0x07 == kind;
    }

    boolean isNetto5() {
      return 0x05 == getKind();
    }

    boolean isNetto6() {
      return 0x06 == getKind();
    }

    boolean isNetto7() {
      return 0x07 == getKind();
    }

    boolean isNettoOrBrutto() {
      return isBrutto() || isNetto() || isNettoAndBrutto();
    }

    boolean isTara() {
      return 0x08 == getKind();
    }

    boolean isAppl1Tara() {
      int kind = getKind();
      // Kind 0x0A counts both as Appl1Tara and as preset, and 0x0C counts both as Appl2Tara and as
      // preset.
      return 0x09 == kind || 0x0a == kind;
    }

    boolean isPreset() {
      int kind = getKind();
      return 0x0a == kind || 0x0c == kind;
    }

    boolean isAppl2Tara() {
      int kind = getKind();
      return 0x0c == kind || 0x0b == kind;
    }

    /**
     * Covers kinds 8 to 0x0C; getTareMV adds up every such block in a reply.
     */
    boolean isAnyTara() {
      return isTara() || isAppl1Tara() || isAppl2Tara();
    }
  }

  /**
   * Reads flags from an 8-byte status block: byte 0 is the last error code, byte 1 bit 0x04 is
   * errorIsTemp, byte 2 holds the error (0x10) and calibration (0x08) flags, and byte 3 holds the
   * overload (0x02), underload (0x04) and command-active (0x40) flags.
   */
  protected class WeighingPlatformStatusBlock {

    public static final int BLOCK_SIZE = 8;

    private byte[] data = new byte[8];

    WeighingPlatformStatusBlock(byte[] tele, int i) {
      System.arraycopy(tele, i, this.data, 0, BLOCK_SIZE);
    }

    public String toString() {
      StringBuilder sb = new StringBuilder(toHexString(lastCommand));

      return sb.toString();
    }

    boolean isOverload() {
      return (unsigned(this.data[3]) & 0x002) != 0;
    }

    boolean isUnderload() {
      return (unsigned(this.data[3]) & 0x004) != 0;
    }

    boolean isCommandActive() {
      return (unsigned(this.data[3]) & 0x040) != 0;
    }

    boolean isError() {
      return (unsigned(this.data[2]) & 0x010) != 0;
    }

    boolean errorIsTemp() {
      return (unsigned(this.data[1]) & 0x004) != 0;
    }

    public int getLastError() {
      return unsigned(this.data[0]);
    }

    public boolean isCalib() {
      return (unsigned(this.data[2]) & 0x008) != 0;
    }

  }

  /**
   * Builds the payload of one request in a 254-byte array: a leading byte of 1, or 0x80|no
   * followed by 1 when addressed, then blocks of a type byte and data. sendCommand adds the length
   * byte and checksum around the first length bytes. Example: CommandBuffer(2, 0x41) gives 82 01
   * 09 41.
   */
  protected class CommandBuffer {
    /**
     * Returns the live array, not a copy; only the first getLength bytes are meaningful.
     */
    @SuppressFBWarnings(value = "EI_EXPOSE_REP", justification = "used only in this class")
    public byte[] getBytes() {
      return this.bytes;
    }

    public int getLength() {
      return this.length;
    }

    private byte[] bytes = new byte[254];

    private int length;

    /**
     * empty command
     */
    CommandBuffer() {
      this.bytes[0] = 1;
      this.length = 1;
    }

    CommandBuffer(final int fnc) {
      this();
      appendFunctionBlockIntern(fnc);
    }

    CommandBuffer(final int no, final int fnc) {
      this();
      setTargetChainAdress(no);
      appendFunctionBlockIntern(fnc);
    }

    /**
     * Resets the length to 2, so it must be called before any block is appended; a number of 0
     * leaves the buffer unaddressed.
     */
    final void setTargetChainAdress(int no) {
      if (no != 0) {
        this.bytes[0] = (byte) (0x80 | no);
        this.bytes[1] = 1;
        length = 2;
      }
    }

    /**
     * ORs the length into the type byte; the caller keeps it within the length field of that type.
     */
    final void appendType(int t, int dl) {
      this.bytes[this.length++] = (byte) (t | dl);
    }

    /**
     * Values of 256 or more take two big-endian bytes with length 2, smaller ones a single byte:
     * with DATA_TYPE_UNSIGNED_INT, 0x2085 gives 22 20 85 and 0x78 gives 21 78, and only the low 16
     * bits are written.
     */
    private void appendDataBlockIntern(int t, int dl) {
      this.appendType(t, dl >= 256 ? 2 : 1);
      if (dl >= 256) {
        this.bytes[this.length++] = (byte) ((dl >> 8));
      }
      this.bytes[this.length++] = (byte) (dl & 0x0ff);
    }

    final void appendDataBlock(int t, int dl) {
      appendDataBlockIntern(t, dl);
    }

    private void appendFunctionBlockIntern(int fnc) {
      appendDataBlockIntern(DATA_TYPE_FUNCTION_NR, fnc);
    }

    final void appendFunctionBlock(int fnc) {
      appendFunctionBlockIntern(fnc);
    }

    /**
     * Appends the type byte 0x35 (float with length 5) followed by the bytes from doubleToFloat5.
     */
    final void appendDataBlock(final Double value) {
      final int DL = 5; // five bytes for the float5 format
      this.appendType(DATA_TYPE_FLOAT, DL);
      System.arraycopy(
          doubleToFloat5(value),
          0,
          this.bytes,
          this.length,
          DL);
      this.length += DL;
    }

  }
}
