/*
 * Checks that building a module fills each static String field marked @RcpArgumentKey with that
 * field's own name.
 */
package com.evnotro.rcp.module.argument;

import static org.junit.Assert.assertEquals;

import com.evnotro.rcp.Rcp;
import com.evnotro.rcp.RcpModule;
import com.evnotro.rcp.module.argument.annotation.RcpArgumentKey;

import org.junit.Test;

public class RcpArgumentProcessorTest {

    public static class Keys implements RcpModule {

        @RcpArgumentKey
        public static String MY_KEY;

        /**
         * Private, to show that the processor also fills fields that are not public.
         */
        @RcpArgumentKey
        private static String HIDDEN_KEY;

        public int exit() {
            return 0;
        }
    }

    @Test
    public void markedStaticFieldsHoldTheirOwnNames() {
        new Rcp(new String[0]).getModule(Keys.class);
        assertEquals("MY_KEY", Keys.MY_KEY);
        assertEquals("HIDDEN_KEY", Keys.HIDDEN_KEY);
    }
}
