package com.talvaria.mes.systemsetup.defaultdata.ifc;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.nio.CharBuffer;
import java.nio.MappedByteBuffer;
import java.nio.channels.FileChannel;
import java.nio.charset.Charset;
import java.nio.charset.CharsetDecoder;
import java.util.LinkedList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.log4j.Logger;

/**
 * The class {@link StreamEditor} is a small method container for text replacement utilities.
 */
public class StreamEditor {
    
    /**
     * The Logger for this class.
     */
    private static final Logger LOGGER = Logger.getLogger(StreamEditor.class);
    
    
    
    /**
     * Protected CTOR, needed for inheritance only.
     */
    protected StreamEditor() {
      
    } // StreamEditor
    
    
    /**
     * Applies sed-like substitution expressions ('-e "s/RE/substituteString/g"') to the content of the
     * given input file and prints the result to standard output.
     * 
     * @param args
     */
    public static void main(String[] args) {

        // define / declare here
        String inputFileName = null;
        LinkedList<String[]> replacementList = new LinkedList<>();
        int argIdx = 0;
        
        try {
            // Usage is only logged. Processing continues, and a lone filename prints the file
            // unchanged.
            if (2 > args.length) {
                printUsage();
            }  
            while (argIdx < args.length) {
                String arg = args[argIdx++];
                if (arg.startsWith("-")) {
                    
                    // it must be '-e'
                    if (!arg.equals("-e")) {
                        LOGGER.error("Unknown parameter given: '" + arg + "'. " + "Only '-e' is allowed!");
                        System.exit(1);
                    }
                    
                    // ensure next argument
                    String nextArg = null;
                    if (argIdx < args.length) {
                        nextArg = args[argIdx++];
                    }
                    if (null == nextArg) {
                        LOGGER.error("No argument given after parameter: '" + arg + "'");
                        System.exit(1);
                    }
                    int argLength = nextArg.length();
                    // "s/ //" is the shortest accepted form: five characters, with a one-character
                    // RE and an empty substitute string.
                    if (argLength < "s/ //".length()) {
                        LOGGER.error("Expression too short: '" + nextArg + "'");
                        System.exit(1);
                    }
                    
                    // ensure start of expression as expected
                    if (!nextArg.startsWith("s/")) {
                        LOGGER.error("Expression must start with 's/': '" + nextArg + "'");
                        System.exit(1);
                    }

                    // ensure end of expression as expected
                    if (!nextArg.endsWith("/g") && !nextArg.endsWith("/")) {
                        LOGGER.error("Expression must end with '/g' or '/': '" + nextArg + "'");
                        System.exit(1);
                    }
                    String expr = nextArg.substring(2);
                    int exprLength = expr.length();
                    // Strip the optional 'g' and then the closing '/'. For example, "s/a/b/g" and
                    // "s/a/b/" both give "a/b". The 'g' has no effect, because replaceAll always
                    // replaces every match.
                    if (expr.endsWith("g")) {
                        expr = expr.substring(0, exprLength - 1);
                        exprLength = expr.length();
                    }
                    expr = expr.substring(0, exprLength - 1);
                    exprLength = expr.length();

                    // ensure regular expression as expected - no empty `RE` allowed
                    if (expr.startsWith("/")) {
                        LOGGER.error("Expression must NOT start with 's//': '" + nextArg + "'");
                        System.exit(1);
                    }
                    
                    // here the first occurence of '/' is the delimiter between `RE` and substitueString,
                    // skipping escaped '/'
                    int slashPos = -1;
                    // Find the first '/' not preceded by a backslash. slashPos - 1 is never
                    // negative, because an expression starting with '/' was rejected above. An
                    // escaped "\/" stays inside the RE, where it matches a literal '/'.
                    while ((0 <= (slashPos
                            = expr.indexOf('/', slashPos + 1)))
                              && expr.substring(
                                      slashPos - 1, slashPos).equals("\\")) {
                        // loop logic does the work
                    }
                    if (0 > slashPos){
                        
                        // missing / as delimiter between `RE` and substituteString
                        LOGGER.error("Expression must have a '/' delimiter between RE and substituteString: "
                                + "'" + nextArg + "'");
                        System.exit(1);
                    }
                    
                    // easier: an array
                    String[] replArr = new String[2];
                    replArr[0] = expr.substring(0, slashPos);
                    replArr[1] = expr.substring(slashPos + 1);
                    
                    // Expressions are applied in command-line order, each one to the output of the
                    // previous one.
                    replacementList.add(replArr);
                    
                } else {
                    // A non-option argument is taken as the input file only when it is the last
                    // argument. Any earlier ones are ignored.
                    if (argIdx == args.length) {
                        
                        // it must be a filename
                        inputFileName = arg;
                    }
                }
            }
            if (null == inputFileName) {
                LOGGER.error("No input filename given.");
                System.exit(1);
            }
            
            // here, we can work
            try (FileInputStream inputStream = new FileInputStream(inputFileName)) {
                try (FileChannel channel = inputStream.getChannel()) {
                
                    // Get the file's size and then map it into memory
                    int sz = (int) channel.size();
                    MappedByteBuffer bb = channel.map(FileChannel.MapMode.READ_ONLY, 0, sz);
                    
                    // convert map file content to String
                    Charset charset = Charset.forName("ISO-8859-1");
                    CharsetDecoder decoder = charset.newDecoder();

                    CharBuffer cb = decoder.decode(bb);
                    String outString = cb.toString();
                    
                    // replacement cycle
                    for (String[] repl : replacementList) {
                        // Logs the whole current content once per expression.
                        LOGGER.info("Replacing '" + repl[0] + "' "
                                + "with '" + repl[1] + "' "
                                + "in string '" + outString + "'");
                        
                        Pattern pattern = Pattern.compile(repl[0]);
                        // java equivalent to '&' in sed(1) substitueString is '$0'
                        String substString = repl[1];
                        
                        Matcher matcher = pattern.matcher(outString);
                        // Backreferences \0 to \N in the substitute string are expanded only when
                        // the whole content matches the pattern, and they take the groups of that
                        // single match. Otherwise the substitute string is passed on unchanged,
                        // and only replaceAll's own $n references apply.
                        if (matcher.matches()) {
                            int grpCnt = matcher.groupCount();
                            // Expand the tokens "\0" to "\N" in one pass, so text once inserted is
                            // never scanned again. Inserted text is quoted, so replaceAll below takes
                            // it literally; a group that did not take part inserts nothing. A token
                            // above the group count is left as it is.
                            StringBuilder expanded = new StringBuilder();
                            int strPos = 0;
                            while (strPos < substString.length()) {
                                int idx = (strPos + 1 < substString.length() && '\\' == substString.charAt(strPos))
                                        ? "0123456789".indexOf(substString.charAt(strPos + 1)) : -1;
                                if (0 <= idx && idx <= grpCnt) {
                                    String group = matcher.group(idx);
                                    expanded.append(Matcher.quoteReplacement(null == group ? "" : group));
                                    strPos += 2;
                                } else {
                                    expanded.append(substString.charAt(strPos++));
                                }
                            }
                            substString = expanded.toString();
                        } // if matches()
                        
                        // and finally, replace in String
                        outString = matcher.replaceAll(substString);
                    } // for replacement loop
                    
                    // here, output result of processing - can be re-direct to file via re-direction
                    PrintStream ps = System.out;
                    ps.print(outString);
                    // This closes System.out. Nothing can be printed to standard output after
                    // this.
                    ps.close();
                    
                } // try channel
            } // try inputStream
        } catch (IOException e) {
            // Any read or mapping failure, including a missing file, ends with exit code 1, the
            // same as argument errors. Exit code 0 is reached only after the output has been
            // written.
            LOGGER.error(e.getMessage(), e);
            System.exit(1);
        } // catch
        
        
        // return no errors
        System.exit(0);
    } // main
    
    
    /**
     * Help or usage purpose - logged as info
     */
    private static void printUsage() {
        LOGGER.info("Usage: StreamEditor -e \"s/..../.../g\""
                + " [ -e \"s/..../.../g\" [ -e ... [ -e ... ]]]"
                + " InputFileName");
        
    } // printUsage
    
} // class StreamEditor
