/*
 * Static helpers for the scale drivers. They copy serial settings from a protocol qualifier into
 * PortSettings, look up units of measure through PCContext, and render strings or byte arrays as
 * readable text with non-printable characters escaped. The private constructor prevents instances.
 */
package com.talvaria.mes.services.eqm.ifc.scales;

import com.datasweep.compatibility.client.UnitOfMeasure;
import com.datasweep.plantops.common.measuredvalue.IUnitOfMeasure;
import com.talvaria.mes.commons.base.ifc.services.PCContext;

import edu.umd.cs.findbugs.annotations.SuppressFBWarnings;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class ScalesDriverHelper {
	private final static Log LOGGER = LogFactory.getLog(ScalesDriverHelper.class);
	
	private ScalesDriverHelper() {
	}
	
	/**
	 * Settings are taken from the text after the last '/' in protocolQualifier, or from
	 * defaultCommOpts when there is no '/'. Fields are split on '-' or '_' in the order baud, data
	 * bits, parity, stop bits, flow control. The switch falls through, so each case also sets
	 * every earlier field. For example, "9600-8-NO-1" gives 4 tokens and sets stop bits, parity,
	 * data bits and baud. Tokens after the fifth are ignored, and numeric tokens that fail to
	 * parse are skipped.
	 */
	public static void getSerialCommSettings(final String protocolQualifier, PortSettings ps, final String defaultCommOpts) {
		String s;
		int i = protocolQualifier.lastIndexOf('/');
		s = (i == -1) ? defaultCommOpts : protocolQualifier.substring(i + 1);
		if (s.length() == 0) return;
		String[] t1 = s.split("[-_]");
		switch (t1.length) {
			default: ps.setFlowControl(t1[4]);
			case 4: { if (isNumber(t1[3],"Stop bits"))  ps.setStopBits(t1[3]);  }
			case 3: ps.setParity(t1[2]);
			case 2: { if (isNumber(t1[1],"Data bits"))  ps.setDataBits(t1[1]); }
			case 1: { if (isNumber(t1[0],"Baudrate"))	ps.setBaudRate(t1[0]); }
			case 0: break;
		}
	}

	/**
	 * Anything Double.parseDouble accepts passes, so "1.5" stop bits is allowed. "ID7" fails
	 * without a warning.
	 */
	private static boolean isNumber(String ns, String contentName) {
		try {
			Double.parseDouble(ns);
			return true;
		} catch (NumberFormatException e) {
			if (!ns.equals("ID7")) // no warning for ID7
				LOGGER.warn("Invalid " + contentName + ":" + ns, e);
			return false;
		}
	}
	
	/**
	 * get the unit of measure with the passed symbol.
	 * @param uomSymbol
	 * @return unit of measure, or null if the unit of measure is not known
	 */
	public static IUnitOfMeasure getUnitOfMeasure(final String uomSymbol) {
		// An unknown symbol gives null after an error is logged, so callers must handle null.
		UnitOfMeasure uom = PCContext.getFunctions().getUnitOfMeasure(uomSymbol);
		if (uom == null) {
			LOGGER.error("Ignoring value with unsupported unit of measure:" + uomSymbol);
		}
		return (IUnitOfMeasure) uom;
	}
	
	@SuppressFBWarnings("INT_BAD_COMPARISON_WITH_NONNEGATIVE_VALUE")	
	public static String toHexString(String bData) {
		if (bData == null) return "null";
		if (bData.length() == 0) return "";
		StringBuilder sb = new StringBuilder();
		for (int i=0; i < bData.length(); i++) {
			char x = bData.charAt(i);
			// printable ASCII except backslash is kept as is
			if (x>=' ' && x<='~' && x!='\\')
				sb.append(x);
			else  { 
				sb.append("\\u");
				int x2;
				if (x>=0) x2=x; 
				else	  x2=x+256;
				String hex = Integer.toHexString(x2);
				sb.append(StringUtils.leftPad(hex, 4, '0'));
			}
		}
		return sb.toString();
	}

	public static String byteArray2String(byte[] bData) {
		if (bData == null) return "null";
		if (bData.length == 0) return "";
		StringBuilder sb = new StringBuilder();
		for (byte x : bData) {
			if (x>=' ' && x<='~' && x!='\\')
				sb.append((char)x);
			else  { 
				sb.append("\\u");
				int x2;
				if (x>=0) x2=x; 
				else	  x2=x+256;
				String hex = Integer.toHexString(x2);
				sb.append(StringUtils.leftPad(hex, 4, '0'));
			}
		}
		return sb.toString();
	}
}
