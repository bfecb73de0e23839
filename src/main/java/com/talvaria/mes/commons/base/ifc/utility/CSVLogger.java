/*
 * Times nested, named events and writes one comma-separated row per event when its instance is
 * closed. Each instance pushes its event name onto a per-thread stack when it is built and records
 * a nanosecond start. Close builds a row from the configured column list, writes and flushes it,
 * then pops the name. The column list, header description and path order are static and shared by
 * all instances. Initialize sets the columns, opens the shared file and writes the header, and
 * flushAndClose ends it. An instance built with a null writer records and writes nothing.
 */
package com.talvaria.mes.commons.base.ifc.utility;

import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.nio.charset.Charset;
import java.text.SimpleDateFormat;
import java.util.ArrayDeque;
import java.util.Arrays;
import java.util.Deque;
import java.util.List;
import java.util.Locale;
import java.util.Objects;
import java.util.StringJoiner;
import java.util.concurrent.TimeUnit;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.apache.commons.text.WordUtils;

public class CSVLogger implements AutoCloseable{

  private static final Log LOGGER = LogFactory.getLog(CSVLogger.class);
  /**
   * Shared target for the event-only constructor; it is null before initialize and after
   * flushAndClose, which turns such instances into no-ops.
   */
  private static OutputStreamWriter staticWriter;
  private final OutputStreamWriter csvWriter;
  private final Long start;
  private final SimpleDateFormat dateFormat =
      new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.getDefault());
  private final String optionalData;
  private static final String COLUMN_SEPARATOR = ",";
  /**
   * False by default, so paths list the innermost event first; true lists the outermost event
   * first.
   */
  private static boolean pathInFiFoOrder;

  /**
   * Kept per thread so that events timed on different threads never nest into each other's paths
   * or levels.
   */
  private static final ThreadLocal<Deque<String>> STACK
      = ThreadLocal.withInitial(ArrayDeque::new);
  private static final String EVENT_PATH_SEPARATOR = "/";

  private static final Column[] DEFAULT_COLUMNS = {
      Column.TIMESTAMP,
      Column.LEVEL,
      Column.START_MILLIS,
      Column.DURATION_MILLIS,
      Column.EVENT_PATH,
      Column.OPTIONAL_DATA
  };

  /**
   * Read both for the header and for every row, so it must be configured before rows are written
   * if the header is to match them.
   */
  private static Column[] columns = DEFAULT_COLUMNS.clone();

  public CSVLogger(final String event, final String... optData) {
    this(staticWriter, event, optData);
  }

  /**
   * Push and start are skipped for a null writer, so close, which also checks the writer, never
   * pops a name this instance did not push.
   */
  public CSVLogger(final OutputStreamWriter writer, final String event, final String... optData) {
    this.csvWriter = writer;
    if (csvWriter != null) {
      this.optionalData = getOptionString(optData);
      STACK.get().push(event);
      start = System.nanoTime();
    } else {
      this.optionalData = null;
      this.start = null;
    }
  }

  private static String getOptionString(final String... optData) {
    final List<String> list = Arrays.asList(optData);
    // Varargs only makes the data argument optional; passing two or more values is rejected.
    if (list.size() > 1) {
      throw new IllegalArgumentException(
          String.format("Only one optional data argument allowed, actual: %s, size: %s", list,
              list.size()));
    }
    return list.isEmpty() ? "" : list.get(0);
  }

  @Override
  public void close() {
    if (csvWriter != null) {
      // Start millis come from System.nanoTime, so they show only ordering and spacing within one
      // JVM run, not wall-clock time.
      final long durationMillis = TimeUnit.NANOSECONDS.toMillis(System.nanoTime() - start);
      final long startMillis = TimeUnit.NANOSECONDS.toMillis(start);
      final String timestamp = dateFormat.format(System.currentTimeMillis());
      try {
        final Deque<String> deque = STACK.get();
        final StringJoiner joiner = new StringJoiner(COLUMN_SEPARATOR, "", "\n");
        for (Column column : columns) {
          switch (column) {
            case TIMESTAMP:
              joiner.add(timestamp); break;
            case DURATION_MILLIS:
              joiner.add(String.valueOf(durationMillis)); break;
            case START_MILLIS:
              joiner.add(String.valueOf(startMillis)); break;
            case LEVEL:
              // The stack still holds this event here, so a top-level event reports level 1 and
              // its child reports level 2.
              joiner.add(String.valueOf(deque.size())); break;
            case EVENT:
              joiner.add(deque.peek()); break;
            case EVENT_PATH:
              joiner.add(getPath(deque)); break;
            case OPTIONAL_DATA:
              joiner.add(optionalData); break;
            case THREAD:
              joiner.add(Thread.currentThread().getName()); break;
            default:
              throw new IllegalArgumentException("Unsupported Column: " + column);
          }
        }
        csvWriter.append(joiner.toString());
        csvWriter.flush();
        // Popped only after the row is written, so the EVENT and EVENT_PATH values above still
        // include this event.
        deque.pop();
      } catch (final IOException e) {
        throw new MESRuntimeException("Unexpected exception", e);
      }
    }
  }

  private String getPath(Deque<String> stack) {
    final StringJoiner joiner = new StringJoiner(EVENT_PATH_SEPARATOR);
    (pathInFiFoOrder ? stack.descendingIterator() : stack.iterator())
          .forEachRemaining(joiner::add);
    return joiner.toString();
  }

  public synchronized static void flushAndClose() {
    flushAndClose(staticWriter);
    // Cleared so that later event-only instances skip writing instead of using a closed stream.
    staticWriter = null;
  }

  private static void flushAndClose(final OutputStreamWriter writer) {
    if (writer != null) {
      try {
        writer.flush();
        writer.close();
      } catch (final IOException e) {
        throw new MESRuntimeException("Unexpected exception on flush/close", e);
      }
    }
  }

  public synchronized static void initialize(final String fileName, final String configuration,
      final String description) {
    try {
      // Columns are set before the header is written so the header names match the row layout; the
      // file is overwritten, not appended.
      configure(configuration, description);
      final File file = new File(fileName);
      staticWriter =
          new OutputStreamWriter(new FileOutputStream(file, false), Charset.defaultCharset());
      writeHeader(staticWriter);
      LOGGER.warn("Created file " + file.getAbsolutePath());
    } catch (final IOException e) {
      throw new MESRuntimeException("Unexpected exception on initialize", e);
    }
  }

  public static void writeHeader(final OutputStreamWriter fileWriter) throws IOException {
    // An optional free-text description line comes before the column header line.
    if (StringUtils.isNotEmpty(descriptionString)) {
      fileWriter.write(String.format("%s%n", descriptionString));
    }
    fileWriter.write(tableHeaderLine());
    fileWriter.flush();
  }

  private static String tableHeaderLine() {
    final StringJoiner joiner = new StringJoiner(COLUMN_SEPARATOR, "", "\n");
    for (Column column : columns) {
      joiner.add(column.header);
    }
    return joiner.toString();
  }

  public static void setEventPathOrdering(boolean order) {
    pathInFiFoOrder = order;
  }

  public static void configure(final String configuration, String description) {
    extractColumnsToLog(configuration);
    descriptionString = description;
  }

  private static void extractColumnsToLog(final String configuration) {
    // StringUtils.split returns null only for null input and drops empty tokens, so "%TS,,%E"
    // yields TIMESTAMP and EVENT; names are not trimmed.
    final String[] names = StringUtils.split(configuration, COLUMN_SEPARATOR);
    Objects.requireNonNull(names,
            "Found empty configuration, input: " + configuration);
    columns = new Column[names.length];
    for (int i = 0; i < names.length; i++) {
      columns[i] = Column.fromConfiguration(names[i]);
    }
  }

  /**
   * Written above the header when non-empty; it is set only through configure.
   */
  private static String descriptionString;

  private enum Column {
    TIMESTAMP("%TS"),
    DURATION_MILLIS("%Dms"),
    START_MILLIS("%Sms"),
    LEVEL("%L"),
    EVENT("%E"),
    EVENT_PATH("%EP"),
    OPTIONAL_DATA("%Opt"),
    THREAD("%T");

    private final String header;
    private final String configuration;

    private Column(final String abbr) {
      // The header is the enum name in camel case without underscores, e.g. DURATION_MILLIS
      // becomes DurationMillis.
      this.header =
          WordUtils.capitalizeFully(name(), new char[]{'_'}).replaceAll("_", "");
      this.configuration = abbr;
    }

    /**
     * Matches the exact abbreviation, e.g. "%Dms" gives DURATION_MILLIS; unknown text throws.
     */
    public static Column fromConfiguration(final String conf) {
      for (Column column : values()) {
        if (StringUtils.equals(column.configuration, conf)) {
          return column;
        }
      }
      throw new IllegalArgumentException("Given configuation does not exist: " + conf);
    }
  }



}
