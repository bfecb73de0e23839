package com.talvaria.mes.systemsetup.defaultdata.ifc;

import com.talvaria.mes.commons.base.ifc.utility.StringConstants;

import java.io.BufferedReader;
import java.io.CharArrayReader;
import java.io.FileInputStream;
import java.io.IOException;
import java.nio.CharBuffer;
import java.nio.MappedByteBuffer;
import java.nio.channels.FileChannel;
import java.nio.charset.Charset;
import java.nio.charset.CharsetDecoder;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.List;

import org.apache.log4j.Logger;

/**
 * 
 * Just a simple batch executor to execute Oracle and MSSQL Batch-Files
 * (without CREATE PROCEDURE-statements)
 * 
 * For creating of routines use the sqlcmd-utility
 * 
 * This executor takes a JDBC-Connectionstring to open the connection and the
 * sql-batch-file to execute. First it reads this file, parse the sql-statements
 * and execute it.
 * 
 * Comments are allowed with --, # or // in front of the line
 * 
 * Supported: Oracle, MSSQL
 * 
 */
public class SQLBatchExecutor {

    /** log4j-Logger */
    private static final Logger LOGGER = Logger.getLogger(SQLBatchExecutor.class);

    /** The connection to the database */
    private Connection conn = null;

    /** A semicolon */
    private static final String SEMICOLON = ";";

    /** GO-Statement */
    private static final String GO = "GO";

    /** Database name */
    private String dbName = null;

    /**
     * Supported DriverTypes and their driver and transfomation
     * 
     * 
     */
    private enum DriverType {

        /**
         * MSSQL rewrites lines (GO and $(DBNAME)), while ORACLE passes them through unchanged.
         */
        MSSQL {

            /**
             * Gets the driverclass-name for MSSQL
             * 
             * 
             * @return The Driver
             */
            @Override
            String getDriverName() {
                return "com.microsoft.sqlserver.jdbc.SQLServerDriver";
            }


            /**
             * Gets the database name from the connection string
             * 
             * 
             * @param connectURL
             *            the JDBC-String
             * @return the database name
             */
            @Override
            String getDataBaseName(String connectURL) {
                final StringBuilder dataBaseName = new StringBuilder();
                final String pattern = "databaseName=";
                final int index = connectURL.indexOf(pattern);
                if (index >= 0) {
                    for (int i = (index + pattern.length()); (i < connectURL.length())
                            && connectURL.charAt(i) != ';'; i++) {
                        dataBaseName.append(connectURL.substring(i, i + 1));
                    }
                } else {
                    throw new IllegalArgumentException("Can't detect dataBase from connection.");
                }
                return dataBaseName.toString();
            }


            /**
             * Transforms a MSSQL-Statement to execute it via JDBC
             * 
             * 
             * @param sqlLine
             *            line to transform
             * @param dbNameString
             *            The databaseName under which the sql-Statement should
             *            be executed
             * @return The transformed line
             */
            @Override
            String transformSqlLine(String sqlLine, String dbNameString) {
                String line = substituteGoBySemicolon(sqlLine);
                line = substituteDBName(line, dbNameString);
                return line;
            }


            /**
             * GO-statements are not supported under JDBC. For Oracle this
             * should be superfluous
             * 
             * 
             * @param line
             *            input line of a sql-statement
             * @return substituted sql-line if the line contains a GO-statement
             */
            private String substituteGoBySemicolon(String line) {
                // The check compares the whole trimmed line, so only a line holding just GO, in
                // any case, becomes ";". Lines like "GO 5" or "SELECT 1 GO" are left as they are.
                if (line.equalsIgnoreCase(GO)) {
                    return SEMICOLON;
                }
                return line;
            }


            /**
             * A scriptvariable $(DBNAME) inside the sql can be used
             * 
             * 
             * @param line
             *            input line of a sql-statement
             * @param dbNameStr
             *            The databaseName under which the sql-Statement should
             *            be executed
             * @return substituted sql-line if the line contains a $(DBName)
             *         statement
             */
            private String substituteDBName(final String line, final String dbNameStr) {
                // The placeholder is matched case-sensitively, and every occurrence in the line is
                // replaced.
                return line.replaceAll("\\$\\(DBNAME\\)", dbNameStr);
            }
        },
        ORACLE {

            /**
             * Gets the driverclass-name for Oracle
             * 
             * 
             * @return The Driver
             */
            @Override
            String getDriverName() {
                return "oracle.jdbc.driver.OracleDriver";
            }


            /**
             * Gets the database name from the connection string
             * 
             * 
             * @param connectURL
             *            the JDBC-String
             * @return the database name
             */
            @Override
            String getDataBaseName(String connectURL) {
                String dataBaseName = "";
                final int pos = connectURL.lastIndexOf(':');
                if ((pos > -1) && ((pos + 1) < connectURL.length())) {
                    dataBaseName = connectURL.substring(pos + 1, connectURL.length());
                } else {
                    throw new IllegalArgumentException("Can't detect SID from connection." + StringConstants.LINE_BREAK
                            + "SID must be defined after the last ':' in the connection string");
                }
                return dataBaseName;
            }


            /**
             * No transformation needed for Oracle
             * 
             * 
             * @param sqlLine
             *            line to transform
             * @param dbNameString
             *            The databaseName under which the sql-Statement should
             *            be executed
             * @return Unchanged sqlLine
             */
            @Override
            String transformSqlLine(final String sqlLine, final String dbNameString) {
                return sqlLine;
            }
        };


        /**
         * Gets the driverclass-name
         * 
         * 
         * @return The Driver
         */
        abstract String getDriverName();


        /**
         * Gets the database name from the connection string
         * 
         * 
         * @param connectURL
         *            the JDBC-String
         * @return the database name
         */
        abstract String getDataBaseName(String connectURL);


        /**
         * Transforms a statement to execute it under a specific manufacturer
         * 
         * 
         * @param sqlLine
         *            line to transform
         * @param dbNameString
         *            The databaseName under which the sql-Statement should be
         *            executed
         * @return The transformed line
         */
        abstract String transformSqlLine(String sqlLine, String dbNameString);
    }


    /**
     * The driverType for determining the DriverLass, DatabaseName, and
     * transformation
     */
    private DriverType driverType;


    /** Main - method */
    public static void main(String[] args) {

        final SQLBatchExecutor executor = new SQLBatchExecutor();

        // The executor exists before this check, but no connection is opened. With fewer than two
        // arguments the usage is logged and the process exits with 1.
        if ((args == null) || (args.length < 2)) {
            showUsage();
            System.exit(1);
        }

        final String connectionUrl = args[0];
        final String batchFile = args[1];

        try {
            executor.dbConnect(connectionUrl);
            executor.executeBatchFile(batchFile);
        } catch (SQLException | IOException | ClassNotFoundException e) {
            // A failed connect or batch ends the process with exit code 1, and the commit in
            // executeBatchFile is then never reached.
            exit(1, e);
        }

        System.exit(0);
    }


    /**
     * Exit with Errorstatus
     * 
     * 
     * @param exitCode
     *            The exitCode to return to shell
     * @param exc
     *            The exception to write to the logger
     */
    private static void exit(final int exitCode, final Exception exc) {
        LOGGER.error(exc);
        System.exit(exitCode);
    }


    /** Write the correct syntax into LOGFILE */
    private static void showUsage() {
        LOGGER.error("Wrong call. Correct syntax is:");
        LOGGER.error("SQLBatchExecutor <JDBC-Connection> <SQLBatchFile>");
        LOGGER.error("Example for MSSQL:");
        LOGGER.error("SQLBatchExecutor jdbc:sqlserver://dbhost.example:1433;databaseName=Production;user=username;password=password test.sql");
        LOGGER.error("Example for ORACLE:");
        LOGGER.error("SQLBatchExecutor jdbc:oracle:thin:username/password@dbhost.example:1521:SID test.sql");
    }


    /**
     * Connect to database
     * 
     * 
     * @param connectURL
     *            The connection string under wich the database should be
     *            connected
     *            
     * @throws ClassNotFoundException
     *             if the JDBC-Driver couldn't be found
     * @throws SQLException
     *             if the connection can't be established
     */
    private void dbConnect(String connectURL) throws ClassNotFoundException, SQLException {

        // detect driver
        if (connectURL.toLowerCase().startsWith("jdbc:oracle")) {
            // The URL prefix is compared case-insensitively. Only jdbc:oracle and jdbc:sqlserver
            // URLs get past this point.
            LOGGER.info("Try to load oracle driver...");
            this.driverType = DriverType.ORACLE;
        } else if (connectURL.toLowerCase().startsWith("jdbc:sqlserver")) {
            LOGGER.info("Try to load mssql driver...");
            this.driverType = DriverType.MSSQL;
        } else {
            throw new IllegalArgumentException(
                    "Illegal connection string. Can't detect driver to load. Only sqlserver or oracle supported.");
        }
        // Loading the driver class by name throws ClassNotFoundException when the driver is not on
        // the classpath.
        Class.forName(this.driverType.getDriverName());

        LOGGER.info(String.format("JDBC driver '%s' loaded...", this.driverType.getDriverName()));

        // The name is parsed from the URL text, not read from the open connection. It feeds the
        // $(DBNAME) substitution for every line.
        this.dbName = this.driverType.getDataBaseName(connectURL);
        LOGGER.info(String.format("Connecting to database '%s'", this.dbName));

        // connect to database
        this.conn = DriverManager.getConnection(connectURL);
        LOGGER.info("Successfully connected.");

        // disable auto commit mode
        this.conn.setAutoCommit(false);

        // With autocommit off, nothing from the batch is persisted until the single commit after
        // executeBatch.
        LOGGER.info("Set autocommit to false...");
    }


    /**
     * Executes Sql-Statements from a SQLBatch-File
     * 
     * 
     * @param batchFile
     *            The sql-filename
     *            
     * @throws SQLException
     *             if a error occurs during database-processing
     * @throws IOException
     *             if the SQL-File couldn't be read
     */
    private void executeBatchFile(String batchFile) throws SQLException, IOException {

        LOGGER.info(String.format("Reading batchfile '%s' ...", batchFile));

        // Create a Statement class to execute the SQL statement
        try (Statement stmt = this.conn.createStatement()) {

            // parse the batch file into single statements
            List<String> stmts = readStatementFile(batchFile, this.dbName);
            for (String sqlLine : stmts) {
                stmt.addBatch(sqlLine);
            }

            // execute the sql-statements
            if (!stmts.isEmpty()) {
                LOGGER.info(String.format("Executing batchfile '%s' ...", batchFile));
                // All statements go into one batch with one commit. An empty statement list skips
                // both.
                stmt.executeBatch();
                this.conn.commit();
            }
            LOGGER.info(String.format("Batchfile '%s' executed.", batchFile));
        }
    }


    /**
     * Read instructions in file and parse instructions:<br>
     * 
     * Entfernen von:<br>
     * - { Leerzeilen oder nur Leerzeichen<br>
     * - { Zeilen, die mit Kommentar beginnen (#, --, //)<br>
     * - { entferne am Zeilenende ;<br>
     * - { Wenn keine Zeile mit ; endet, wird Zeilenumbruch durch Leerzeichen
     * ersetzt, ansonsten Zeilenumbruch entfernen
     * 
     * 
     * @param filename
     *            The name of the file to read
     * @param dbNameStr
     *            The databaseName under which the sql-Statement should be
     *            executed
     * @return A List of String (without line breaks) with each sql Statement
     *         per line
     *         
     * @throws IOException
     *             if an IOException occurs during file-processing
     */
    private List<String> readStatementFile(final String filename, final String dbNameStr)
        throws IOException {
        try (FileInputStream input = new FileInputStream(filename);
                FileChannel channel = input.getChannel()) {

            // get the size of the file
            final int fileLength = (int) channel.size();

            // map the whole file read-only into memory
            final MappedByteBuffer buffer = channel.map(FileChannel.MapMode.READ_ONLY, 0, fileLength);

            // translate bytes to chars with ISO-8859-1-Coding for special
            // chars (e.g. ä, ö, ü...)
            final Charset charset = Charset.forName("ISO-8859-1");
            final CharsetDecoder decoder = charset.newDecoder();
            // ISO-8859-1 maps every byte to a character, so decoding does not fail on any byte
            // content.
            final CharBuffer charBuffer = decoder.decode(buffer);

            // wrap the decoded chars in a reader
            final BufferedReader br = new BufferedReader(new CharArrayReader(charBuffer.array()));

            String line;
            final List<String> statements = new ArrayList<>();

            // read the schema line by line
            while ((line = br.readLine()) != null) {

                // Trimming turns whitespace-only lines into empty ones that isComment drops, and
                // it lets a GO line with surrounding blanks still match.
                line = line.trim();

                // remove comments
                if (!isComment(line)) {

                    // skip empty lines
                    if (!line.isEmpty()) {

                        // transforms the sql-statement for the current driver
                        line = this.driverType.transformSqlLine(line, dbNameStr);
                        // Lines are transformed before joining, so a GO line turns into ";" and
                        // closes the statement built before it.
                        statements.add(line);
                    }
                }
            }

            final List<String> singleLineStmts = new ArrayList<>();
            StringBuilder singleLineStmtBuffer = new StringBuilder();

            // concat each line & store singleliner-statement to array
            for (String stmt : statements) {

                // sql statement ends at this line
                if (stmt.substring((stmt.length() - 1), stmt.length()).equals(SEMICOLON)) {
                    // stmt is never empty here because empty lines were dropped above. Each line
                    // is prefixed with a blank: "SELECT *" and "FROM T;" give " SELECT * FROM T",
                    // and "SELECT 1" followed by GO gives " SELECT 1 ".
                    stmt = removeEndingSemicolon(stmt);
                    singleLineStmtBuffer.append(" ").append(stmt);
                    singleLineStmts.add(singleLineStmtBuffer.toString());
                    singleLineStmtBuffer = new StringBuilder();
                } else {
                    singleLineStmtBuffer.append(" ").append(stmt);
                }
            }

            // keep a last statement that has no closing semicolon or GO line
            if (singleLineStmtBuffer.length() > 0) {
                singleLineStmts.add(singleLineStmtBuffer.toString());
            }

            LOGGER.info("Single-Line-Statements:");
            for (String stmt : singleLineStmts) {
                LOGGER.info(stmt);
            }

            return singleLineStmts;
        }
    }


    /**
     * Removes a ; at the end of the String
     * 
     * 
     * @param line
     *            The line to check
     * @return The string without a ; at the end
     */
    private static String removeEndingSemicolon(final String line) {
        // Only one trailing semicolon is removed, so "A;;" becomes "A;".
        if (!line.endsWith(SEMICOLON)) {
            return line;
        } else {
            return line.substring(0, line.length() - 1);
        }
    }


    /**
     * Checks if line starts with #, -- or // or is empty
     * 
     * 
     * @param line
     *            The string to check
     * @return true, if it begins with #, -- or // or is empty, else false
     */
    private static boolean isComment(final String line) {
        // This runs on the trimmed line, so indented comments are recognized. A comment that
        // follows SQL on the same line is not removed.
        return line.startsWith("--") || line.startsWith("#") || line.startsWith("//") || line.length() == 0;
    }
}
