/*
 * Gives each literal node a non-nullable type descriptor and checks the literal text on the way. A
 * faulty literal is reported to the error logger, but its descriptor is still returned, so type
 * inference of the enclosing expression continues. Integer and float literals are checked by digit
 * count, and float literals also by exponent range. Time stamp, duration and measured value
 * literals are checked by trying their parser or converter. Literal types with no content check
 * share static descriptors.
 */
package com.talvaria.mes.commons.base.ifc.expression.processing.inference;

import com.datasweep.compatibility.client.MeasuredValue;
import com.datasweep.compatibility.ui.Time;
import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.commons.base.ifc.expression.processing.IAnnotatedSyntaxTree;
import com.talvaria.mes.commons.base.ifc.expression.processing.IExpressionTypeDescriptor;
import com.talvaria.mes.commons.base.ifc.expression.processing.StandardTokenType;
import com.talvaria.mes.commons.base.ifc.expression.processing.error.IExpressionRecognitionErrorLogger;
import com.talvaria.mes.commons.base.ifc.expression.processing.error.parsing.LiteralParseError;
import com.talvaria.mes.commons.base.ifc.expression.processing.error.parsing.NumberExponentOutOfRangeError;
import com.talvaria.mes.commons.base.ifc.expression.processing.error.parsing.NumberTooManyDigitsError;
import com.talvaria.mes.commons.base.ifc.expression.processing.parsing.MeasuredValueParser;
import com.talvaria.mes.commons.base.ifc.expression.processing.parsing.TimeStampParser;
import com.talvaria.mes.commons.base.ifc.functional.MESDuration;
import com.talvaria.mes.commons.base.ifc.functional.MESDurationConverter;

import java.math.BigDecimal;

/**
 * Utility for inference of the type of an expression literal.
 * This is a helper class for {@link AbstractExpressionTypeInferencer}.
 * For each literal an expression type descriptor is determined.
 * Errors in the literal result in the reporting of respective syntax errors.
 *
 */
public class LiteralTypeInferencer  {
    private final IExpressionRecognitionErrorLogger errorLogger;

    /**
     * Floating point literal suffix
     */
    public static final String SUFFIX_FLOAT = "Float";

    /**
     * BigDecimal literal suffix
     */
    public static final String SUFFIX_BIGDECIMAL = "BDecimal";

    /**
     * The logarithm of `Long.MAX_VALUE` is about 18.96, which floors to 18 digits.
     */
    private static final int MAX_DIGIT_COUNT_LONG = (int)Math.floor(Math.log10(Long.MAX_VALUE));
    /**
     * 23 times log10(2) is about 6.92, which floors to 6 digits.
     */
    private static final int MAX_DIGIT_COUNT_FLOAT = (int)Math.floor(23.0 * Math.log10(2.0));
    /**
     * Together with the check below, this gives a valid exponent range of -37 to 38.
     */
    private static final int MAX_EXPONENT_FLOAT = 38;

    /**
     * Shared, immutable descriptors. They are not nullable because a literal always has a value.
     */
    private static final IExpressionTypeDescriptor DECIMAL_TYPE_DESCRIPTOR = new ExpressionTypeDescriptor(BigDecimal.class,
            false);
    private static final ExpressionTypeDescriptor BOOLEAN_TYPE_DESCRIPTOR = new ExpressionTypeDescriptor(Boolean.class, false);
    private static final ExpressionTypeDescriptor STRING_TYPE_DESCRIPTOR = new ExpressionTypeDescriptor(String.class, false);
    private static final ExpressionTypeDescriptor TIME_STAMP_TYPE_DESCRIPTOR = new ExpressionTypeDescriptor(Time.class, false);
    private static final ExpressionTypeDescriptor DURATION_TYPE_DESCRIPTOR = new ExpressionTypeDescriptor(MESDuration.class,
            false);
    private static final ExpressionTypeDescriptor MEASURED_VALUE_TYPE_DESCRIPTOR = new ExpressionTypeDescriptor(MeasuredValue.class,
            false);

    /**
     * Create new type inferencer.
     * @param logger logger for syntax errors
     */
    public LiteralTypeInferencer(IExpressionRecognitionErrorLogger logger) {
        errorLogger = logger;
    }

    /**
     * Determine type.
     * @param li syntax tree for literal
     * @return type of literal
     */
    public IExpressionTypeDescriptor inferLiteralType(IAnnotatedSyntaxTree li) {
        StandardTokenType standardTokenType = li.getStandardTokenType();
        // Each case except the default returns a descriptor; errors are only reported to the
        // logger, never thrown.
        switch (standardTokenType) {
        case LONG:
            return inferTypeForLongLiteral(li);
        case FLOAT:
            return inferTypeForFloatLiteral(li);
        case DECIMAL:
            return inferTypeForDecimalLiteral();
        case BOOL_FALSE:
        case BOOL_TRUE:
            return inferTypeForBooleanLiteral();
        case STRING:
            return inferTypeForStringLiteral();
        case TIME_STAMP:
            return inferTypeForTimeStampLiteral(li);
        case DURATION:
            return inferTypeForDurationLiteral(li);
        case MEASURED_VALUE:
            return inferTypeForMeasuredValueLiteral(li);
        default:
            throw new MESRuntimeException("Unexpected token for literal " + li.getText() + " / type " + standardTokenType);
        }
    }

    private IExpressionTypeDescriptor inferTypeForLongLiteral(IAnnotatedSyntaxTree li) {
        return inferTypeForIntegralNumberLiteral(li, Long.class, MAX_DIGIT_COUNT_LONG);
    }

    private IExpressionTypeDescriptor inferTypeForIntegralNumberLiteral(IAnnotatedSyntaxTree li,
            Class<? extends Number> type, int maxDigitCount) {
        String text = li.getText();
        int length = text.length();
        // Only one trailing non-digit is dropped from the count. For example, "123L" counts as 3
        // digits.
        if (!Character.isDigit(text.charAt(length - 1))) {
            // L or l suffix
            --length;
        }
        // For example, a 19-digit literal exceeds 18, so an error is reported, but the type is
        // still `Long`.
        if (length > maxDigitCount) {
            NumberTooManyDigitsError e = new NumberTooManyDigitsError(li, type, maxDigitCount);
            errorLogger.reportError(e);
        }
        return new ExpressionTypeDescriptor(type, false);
    }

    private IExpressionTypeDescriptor inferTypeForFloatLiteral(IAnnotatedSyntaxTree li) {
        String text = li.getText();
        Class<? extends Number> type = Float.class;
        int maxDigitCount = MAX_DIGIT_COUNT_FLOAT;
        // The "Float" suffix is removed so that its letters cannot be mistaken for digits or an
        // exponent marker.
        if (text.endsWith(SUFFIX_FLOAT)) {
            text = text.substring(0, text.length() - SUFFIX_FLOAT.length());
        }
        int digitCount = 0;
        String exponentText = null;
        int index = 0;
        // Counts digits only up to the exponent marker, and the decimal point does not count. For
        // example, "1.25e-3" gives 3 digits and exponent text "-3".
        while (index < text.length()) {
            char ch = text.charAt(index);
            if (ch == 'E' || ch == 'e') {
                ++index;
                // A '+' is skipped, while a '-' stays in the exponent text for parsing.
                if (text.charAt(index) == '+') {
                    ++index;
                }
                exponentText = text.substring(index);
                break;
            } else if (Character.isDigit(ch)) {
                ++digitCount;
            }
            ++index;
        }
        if (digitCount > maxDigitCount) {
            NumberTooManyDigitsError e = new NumberTooManyDigitsError(li, type, maxDigitCount);
            errorLogger.reportError(e);
        }
        if (exponentText != null) {
            boolean exponentValid = true;
            // More than five characters is rejected without parsing, which keeps
            // `Integer.parseInt` well inside the int range. For example, "123456" is invalid.
            if (exponentText.length() > 5) {
                exponentValid = false;
            } else {
                int exponent = Integer.parseInt(exponentText);
                // For example, -37 and 38 pass, while -38 and 39 are reported.
                if (exponent < -MAX_EXPONENT_FLOAT + 1 || exponent > MAX_EXPONENT_FLOAT) {
                    exponentValid = false;
                }
            }
            if (!exponentValid) {
                NumberExponentOutOfRangeError e = new NumberExponentOutOfRangeError(li, type, exponentText, -MAX_EXPONENT_FLOAT + 1,
                        MAX_EXPONENT_FLOAT);
                errorLogger.reportError(e);
            }
        }
        return new ExpressionTypeDescriptor(type, false);
    }

    private IExpressionTypeDescriptor inferTypeForDecimalLiteral() {
        // Decimal, boolean and string literals need no text check beyond what produced their
        // token.
        return DECIMAL_TYPE_DESCRIPTOR;
    }

    private IExpressionTypeDescriptor inferTypeForBooleanLiteral() {
        return BOOLEAN_TYPE_DESCRIPTOR;
    }

    private static IExpressionTypeDescriptor inferTypeForStringLiteral() {
        return STRING_TYPE_DESCRIPTOR;
    }

    private IExpressionTypeDescriptor inferTypeForTimeStampLiteral(IAnnotatedSyntaxTree li) {
        // An unparsable time stamp is reported but still typed as `Time`.
        if (!TimeStampParser.canParse(li.getText())) {
            errorLogger.reportError(new LiteralParseError(li, Time.class));
        }
        return TIME_STAMP_TYPE_DESCRIPTOR;
    }

    private IExpressionTypeDescriptor inferTypeForDurationLiteral(IAnnotatedSyntaxTree li) {
        String text = li.getText();
        try {
            // The converted value is discarded; the call serves only to detect a parse exception.
            MESDurationConverter.convert(text);
        } catch (MESDurationConverter.MESDurationParseExeption exeption) {
            errorLogger.reportError(new LiteralParseError(li, MESDuration.class));
        }
        return DURATION_TYPE_DESCRIPTOR;
    }

    private IExpressionTypeDescriptor inferTypeForMeasuredValueLiteral(IAnnotatedSyntaxTree li) {
        // An unparsable measured value is reported but still typed as `MeasuredValue`.
        if (!MeasuredValueParser.canParse(li.getText())) {
            errorLogger.reportError(new LiteralParseError(li, MeasuredValue.class));
        }
        return MEASURED_VALUE_TYPE_DESCRIPTOR;
    }
}
