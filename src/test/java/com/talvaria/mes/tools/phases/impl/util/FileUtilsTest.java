/*
 * Checks that copying a file while replacing placeholders writes a value containing a dollar sign
 * and a backslash literally, with no regex-style group substitution or escaping.
 */
package com.talvaria.mes.tools.phases.impl.util;

import static org.junit.Assert.assertEquals;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Collections;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * Placeholders in copied phase files are replaced by their values as they are.
 */
public class FileUtilsTest {

  @Rule
  public TemporaryFolder folder = new TemporaryFolder();

  @Test
  public void aValueWithDollarAndBackslashIsWrittenAsItIs() throws Exception {
    File source = folder.newFile("in.txt");
    File target = folder.newFile("out.txt");
    Files.write(source.toPath(), "price: PRICE".getBytes(StandardCharsets.UTF_8));
    // The Java literal yields $5, a space, a backslash and n; under String.replaceAll, $5 would be
    // read as group 5 and throw.
    FileUtils.copyFileAndReplaceStr(source, target, Collections.singletonMap("PRICE", "$5 \\n"));
    assertEquals("price: $5 \\n", new String(Files.readAllBytes(target.toPath()), StandardCharsets.UTF_8).trim());
  }
}
