package com.talvaria.mes.services.batchrecord.ifc;

import com.talvaria.mes.commons.base.ifc.xml.XmlValidationHelper;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.apache.xmlbeans.XmlError;

/**
 * Manages the XMLErrors across the thread.
 */
public class XMLErrorUtil {

    private XMLErrorUtil() {
        // Utility class with static methods only
    }

    /**
     * XMLError container list per thread
     */
    private static final ThreadLocalXmlErrorList ERRORS = new ThreadLocalXmlErrorList();

    /**
     * Warms up the error container
     */
    public static void init() {
        // This replaces the calling thread's list with a new empty one, dropping the errors
        // collected before on that thread.
        ERRORS.init();
    }

    /**
     * Fetches the current list of XML errors
     */
    public static List<XmlError> getErrors() {
        // This returns the thread's live list, not a copy. Without init, the first call on a
        // thread creates an empty list.
        return ERRORS.get();
    }

    /**
     * Adds an error
     */
    public static void add(final XmlError error) {
        // The error is visible only to the calling thread.
        getErrors().add(error);
    }

    /**
     * Formats an error.
     */
    public static String format(final XmlError error) {
        return XmlValidationHelper.formatError(error);
    }

    /**
     * The overrides only delegate to ArrayList and change no behaviour.
     */
    private static final class XmlErrorList extends ArrayList<XmlError> {
        private static final long serialVersionUID = 1L;

        @Override
        public boolean add(final XmlError e) {
            return super.add(e);
        }

        @Override
        public void add(final int index, final XmlError element) {
            super.add(index, element);
        }

        @Override
        public boolean addAll(final Collection<? extends XmlError> col) {
            return super.addAll(col);
        }
    }

    private static final class ThreadLocalXmlErrorList extends ThreadLocal<List<XmlError>> {
        @Override
        protected List<XmlError> initialValue() {
            // Each thread gets its own list the first time it asks for one.
            return new XmlErrorList();
        }

        public void init() {
            set(initialValue());
        }
    }
}
