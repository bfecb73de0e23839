// Stand-in for org.jpedal.exception.PdfException (JPedal PDF viewer library, not served): plain, only the members the project calls.
package org.jpedal.exception;

public class PdfException extends Exception {
}
