/*
 * Wraps another XMLEventWriter and drops ignorable whitespace that sits inside an element with no
 * other content. After a start element, ignorable whitespace is held in a buffer instead of being
 * written. If the matching end element arrives while the element still counts as empty, the buffer
 * is discarded, so start and end are written next to each other. Any other event writes the
 * buffered whitespace first, then itself. Events from a reader go through the same filter, and the
 * namespace, flush and close methods pass straight to the wrapped writer.
 */
package com.talvaria.mes.services.batchrecord.impl.aggregator;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.xml.namespace.NamespaceContext;
import javax.xml.stream.XMLEventReader;
import javax.xml.stream.XMLEventWriter;
import javax.xml.stream.XMLStreamException;
import javax.xml.stream.events.XMLEvent;

/**
 * This class is a wrapper for XMLEventWriter. It omits the (ignorable) white-space characters between empty elements.<br>
 * 
 * <p>
 * The use of this class allows to maintain indentation and line-breaks in code but still to create files that are as
 * small as possible.
 * </p>
 */
public class WhiteSpaceInEmptyElementRemovingXMLWriter implements XMLEventWriter {

    /**
     * Receives every event that survives filtering, in the original order.
     */
    private final XMLEventWriter wrappedWriter;
    /**
     * Ignorable whitespace seen since the last start element while it still counted as empty;
     * either written before the next event or discarded at an end element.
     */
    private final List<XMLEvent> pendingIgnorableWhiteSpaceEvents = new ArrayList<>();
    /**
     * True from a start element until any content other than attributes or ignorable whitespace
     * arrives; decides whether an end element discards the buffer.
     */
    private boolean isCurrentElementEmpty;

    /**
     * Constructor
     * 
     * @param writerToWrap
     *            The {@link XMLEventWriter} for which this decorator shall be instantiated. Must not be {@code null}.
     */
    public WhiteSpaceInEmptyElementRemovingXMLWriter(XMLEventWriter writerToWrap) {
        // The wrapped writer is required at construction, so no later call has to check it for
        // null.
        if (writerToWrap == null) {
            throw new IllegalArgumentException();
        }
        wrappedWriter = writerToWrap;
    }

    /**
     * CHARACTERS and SPACE share one branch, and both of its arms break, so control never falls
     * into the ATTRIBUTE case.
     */
    @SuppressWarnings("fallthrough")
    @Override
    public void add(XMLEvent event) throws XMLStreamException {
        switch (event.getEventType()) {
            case XMLEvent.START_ELEMENT:
                // A new element starts out empty; any whitespace held for an enclosing element is
                // written before it, because the parent now has content.
                isCurrentElementEmpty = true;
                addPendingIgnorableWhiteSpaceEventsAndThenAddEvent(event);
                break;
            case XMLEvent.END_ELEMENT:
                if (isCurrentElementEmpty) {
                    // Example: events <a>, a newline with indent, </a> reach the wrapped writer as
                    // <a></a>.
                    pendingIgnorableWhiteSpaceEvents.clear();
                }
                // After an end element the enclosing element has content, so whitespace up to the
                // next start element is written directly.
                isCurrentElementEmpty = false;
                addPendingIgnorableWhiteSpaceEventsAndThenAddEvent(event);
                break;
            case XMLEvent.CHARACTERS:
            case XMLEvent.SPACE:
                // Only whitespace flagged as ignorable, and only while the element is still empty,
                // is held; any other text marks the element as non-empty and is written at once.
                if (isCurrentElementEmpty && event.asCharacters().isIgnorableWhiteSpace()) {
                    pendingIgnorableWhiteSpaceEvents.add(event);
                    break;
                } else {
                    isCurrentElementEmpty = false;
                    addPendingIgnorableWhiteSpaceEventsAndThenAddEvent(event);
                    break;
                }
            // Attributes leave the emptiness flag unchanged, so an element with attributes but no
            // content still loses its inner whitespace.
            case XMLEvent.ATTRIBUTE:
                addPendingIgnorableWhiteSpaceEventsAndThenAddEvent(event);
                break;
            // Any other event type, such as a comment or processing instruction, counts as
            // content.
            default:
                isCurrentElementEmpty = false;
                addPendingIgnorableWhiteSpaceEventsAndThenAddEvent(event);
                break;
        }
    }

    /**
     * Writes held whitespace in arrival order, clears the buffer, then writes the event, so output
     * order matches input order.
     */
    private void addPendingIgnorableWhiteSpaceEventsAndThenAddEvent(XMLEvent event) throws XMLStreamException {
        final Iterator<XMLEvent> iterator = pendingIgnorableWhiteSpaceEvents.iterator();
        while (iterator.hasNext()) {
            wrappedWriter.add(iterator.next());
        }
        pendingIgnorableWhiteSpaceEvents.clear();
        wrappedWriter.add(event);
    }

    @Override
    public final void add(XMLEventReader reader) throws XMLStreamException {
        while (reader.hasNext()) {
            // Each reader event passes through add(XMLEvent), so the whitespace filter also
            // applies to whole documents copied from a reader.
            add(reader.nextEvent());
        }
    }

    // delegated methods:
    @Override
    public void close() throws XMLStreamException {
        wrappedWriter.close();
    }

    @Override
    public void flush() throws XMLStreamException {
        wrappedWriter.flush();
    }

    @Override
    public NamespaceContext getNamespaceContext() {
        // Namespace handling is left entirely to the wrapped writer; this class never looks at
        // prefixes or URIs.
        return wrappedWriter.getNamespaceContext();
    }

    @Override
    public String getPrefix(String uri) throws XMLStreamException {
        return wrappedWriter.getPrefix(uri);
    }

    @Override
    public void setDefaultNamespace(String uri) throws XMLStreamException {
        wrappedWriter.setDefaultNamespace(uri);
    }

    @Override
    public void setNamespaceContext(NamespaceContext context) throws XMLStreamException {
        wrappedWriter.setNamespaceContext(context);
    }

    @Override
    public void setPrefix(String prefix, String uri) throws  XMLStreamException {
        wrappedWriter.setPrefix(prefix, uri);
    }
}
