/*
 * Checks how Rcp gathers its arguments: the lines of the listed properties files come first, then
 * the command-line strings, and RcpArgumentModule answers key lookups from that joined list.
 */
package com.evnotro.rcp;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.evnotro.rcp.module.argument.RcpArgumentModule;

import org.junit.Test;

public class RcpTest {

    @Test
    public void argumentsComeFromTheFilesThenTheCommandLine() {
        // The second path names a file that adds no line to the expected array below.
        Rcp rcp = new Rcp(new String[] { "OVERRIDDEN=arg", "EQUALS=a=b", "FLAG" }, "/com/evnotro/rcp/arguments.properties",
                "/com/evnotro/rcp/missing.properties");
        RcpArgumentModule arguments = rcp.getModule(RcpArgumentModule.class);
        // Raw lines keep their spaces and separators; the command line's OVERRIDDEN=arg comes
        // after the file's OVERRIDDEN=file, and the lookup below returns arg.
        assertArrayEquals(new String[] { "FILE_KEY=file", "SPACED = value", "OVERRIDDEN=file", "PIPE|a|b", "OVERRIDDEN=arg",
                "EQUALS=a=b", "FLAG" }, arguments.getArgs());
        assertEquals("file", arguments.getArgument("FILE_KEY"));
        assertEquals("value", arguments.getArgument("SPACED"));
        assertEquals("arg", arguments.getArgument("OVERRIDDEN"));
        // A pipe splits key from value like an equals sign does, and only the first separator
        // splits, so PIPE|a|b gives a|b.
        assertEquals("a|b", arguments.getArgument("PIPE"));
        assertEquals("a=b", arguments.getArgument("EQUALS"));
        // A bare key with no separator has no value.
        assertNull(arguments.getArgument("FLAG"));
    }
}
