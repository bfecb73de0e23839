/*
 * Feeds any CharSequence to ANTLR by turning it into a String for the string stream.
 */
package com.talvaria.mes.commons.base.ifc.expression.language;

import org.antlr.runtime.ANTLRStringStream;

/**
 * ANTLR character stream over a {@link CharSequence}, e.g. a {@link javax.swing.text.Segment} of an
 * editor line. The characters are taken when the stream is created, so later changes to the
 * sequence do not reach the stream.
 */
public class ANTLRCharSequenceStream extends ANTLRStringStream {

	public ANTLRCharSequenceStream(final CharSequence input) {
		// A null input fails here with NullPointerException.
		super(input.toString());
	}
}
