package com.talvaria.mes.systemsetup.defaultdata.ifc;

import com.talvaria.mes.commons.base.ifc.services.PCContext;

import java.io.BufferedReader;
import java.io.CharArrayReader;
import java.io.FileInputStream;
import java.io.IOException;
import java.nio.CharBuffer;
import java.nio.MappedByteBuffer;
import java.nio.channels.FileChannel;
import java.nio.charset.Charset;
import java.nio.charset.CharsetDecoder;
import java.util.ArrayList;
import java.util.List;

import org.apache.log4j.Logger;

/**
 * Just a simple SQL executor (without CREATE PROCEDURE-statements), a block
 * is not executed!
 * 
 * Comments are allowed with --, # or // in front of the line
 * 
 */
public class SQLExecutor {

    /**
     * LOG4J Logger
     */
    private static final Logger LOGGER = Logger.getLogger(SQLExecutor.class);


    /**
     * Main - method
     * 
     * @param indexFile
     *            The Filname as command line argument
     */
    public static void main(final String[] indexFile) {
        // Only the first argument is read, and any further ones are ignored.
        if ((indexFile == null) || (indexFile.length == 0)) {
            LOGGER.error("File with SQL statements missing");
            System.exit(1);
        }
    
        final SQLExecutor indexes = new SQLExecutor();
        try {
    
            final List<String> statements = indexes.readStatementFile(indexFile[0]);
            // The array is presized, so toArray fills it instead of allocating a new one.
            String[] strings = new String[statements.size()];
            strings = statements.toArray(strings);
            indexes.executeStatement(strings);
    
            System.exit(0);
        } catch (Exception e) {
    
            LOGGER.error("Unknown Exception", e);
            System.exit(1);
        }
    }


    /**
     * Read instructions in file and parse instructions:<br>
     * 
     * - { Leerzeilen oder nur Leerzeichen<br>
     * - { Zeilen, die mit Kommentar beginnen (#, --, //)<br>
     * - { entferne am Zeilenende ;<br>
     * - { ohne Leerzeichen am Zeilenanfang und -ende<br>
     * 
     * @param filename
     *            Filename as String
     * @return List of sql statements (without LF)
     * 
     * @throws IOException
     *             if an IOException occurs during file-processing
     */
    public List<String> readStatementFile(final String filename) throws IOException {
        try (FileInputStream input = new FileInputStream(filename);
                FileChannel channel = input.getChannel()) {

            // get the size of the file
            final int fileLength = (int) channel.size();

            // map the whole file read-only into memory
            final MappedByteBuffer buffer = channel.map(FileChannel.MapMode.READ_ONLY, 0, fileLength);

            // translate bytes to chars with ISO-8859-1-Coding for special
            // chars (ö, ä, ü...)
            final Charset charset = Charset.forName("ISO-8859-1");
            final CharsetDecoder decoder = charset.newDecoder();
            final CharBuffer charBuffer = decoder.decode(buffer);

            // wrap the decoded chars in a reader
            final BufferedReader br = new BufferedReader(new CharArrayReader(charBuffer.array()));

            String line;
            final List<String> statements = new ArrayList<>();

            // read the schema line by line
            while ((line = br.readLine()) != null) {

                // Trimming lets whitespace-only lines and indented comment lines be dropped by
                // isComment.
                line = line.trim();

                // remove comments
                if (!isComment(line)) {

                    // remove ; at end of line
                    statements.add(removeEndingSemicolon(line));
                }
            }

            return statements;
        }
    }


    /**
     * Checks if line starts with #, -- or // or is empty
     * 
     * 
     * @param line
     *            String to check
     * @return true, if it begins with #, -- or // or is empty, else false
     */
    private static boolean isComment(final String line) {
        return line.startsWith("--") || line.startsWith("#") || line.startsWith("//") || line.length() == 0;
    }


    /**
     * Removes a ; at the end of a String
     * 
     * @param line
     *            The String to remove a ";"
     * @return The String without a ";" at the end
     */
    private static String removeEndingSemicolon(final String line) {
        // Only one trailing semicolon is removed, so "A;;" becomes "A;".
        if (!line.endsWith(";")) {
            return line;
        } else {
            return line.substring(0, line.length() - 1);
        }
    }


    /**
     * Executes a String array as single sql statements under PC-context.
     * 
     * @param statements
     *            Statements to be executed
     */
    public void executeStatement(final String[] statements) {
        // All statements are handed over in a single call under the PC context, in file order.
        PCContext.getFunctions().executeStatements(statements);
    }
}
