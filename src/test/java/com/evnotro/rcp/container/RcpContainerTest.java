/*
 * Exercises RcpContainer through Rcp. A module is built once per class, and its @RcpInject fields
 * are filled with other modules. Fields under a custom @RcpAnnotation go to that annotation's
 * processor, and @RcpPostConstruct methods run after injection. A JDialog module gets the frame
 * module's frame as its parent, and closeAll calls each module's exit and empties the container.
 * The static log records each step, so the tests compare the order as a string.
 */
package com.evnotro.rcp.container;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.evnotro.rcp.Rcp;
import com.evnotro.rcp.RcpAnnotationProcessor;
import com.evnotro.rcp.RcpModule;
import com.evnotro.rcp.annotation.RcpAnnotation;
import com.evnotro.rcp.annotation.RcpInject;
import com.evnotro.rcp.annotation.RcpInjectContainer;
import com.evnotro.rcp.annotation.RcpPostConstruct;
import com.evnotro.rcp.module.frame.RcpFrameModule;

import java.awt.Frame;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JDialog;

import org.junit.Test;

/**
 * Registered as a module too: its inner processor class is built with it.
 */
public class RcpContainerTest implements RcpModule {

    /**
     * Static so that the processor and the modules, which the container builds rather than the
     * test, can write to it.
     */
    static List<String> log = new ArrayList<String>();

    @Target(ElementType.FIELD)
    @Retention(RetentionPolicy.RUNTIME)
    @RcpAnnotation(Processor.class)
    public @interface Marked {
    }

    /**
     * Not static, so building it needs an enclosing RcpContainerTest; that is why the test class
     * is itself a module. Its message names the enclosing instance's class.
     */
    public class Processor implements RcpAnnotationProcessor {

        public void process(Object instance, Field[] fields, Method[] methods) {
            for (Field field : fields) {
                if (field.isAnnotationPresent(Marked.class)) {
                    log.add("marked " + field.getName() + " by " + RcpContainerTest.this.getClass().getSimpleName());
                }
            }
        }
    }

    public static class Leaf implements RcpModule {

        public int exit() {
            log.add("exit Leaf");
            return 0;
        }
    }

    public static class Root implements RcpModule {

        @RcpInject
        Leaf leaf;

        @RcpInjectContainer
        RcpContainer container;

        @Marked
        String marked;

        /**
         * Copied from leaf by init, so the test can show that injection happened before the
         * post-construct method ran.
         */
        Leaf seenByInit;

        @RcpPostConstruct
        private void init() {
            seenByInit = leaf;
        }

        /**
         * Takes a parameter. Its message never appears in the expected log, so post-construct
         * methods with parameters are not run.
         */
        @RcpPostConstruct
        private void withParameter(String ignored) {
            log.add("withParameter ran");
        }

        public int exit() {
            log.add("exit Root");
            return 0;
        }
    }

    /**
     * Its own post-construct method reads leaf, a field declared in Root, to show that inherited
     * fields are injected before subclass methods run.
     */
    public static class Sub extends Root {

        Leaf seenBySub;

        @RcpPostConstruct
        private void subInit() {
            seenBySub = leaf;
        }
    }

    /**
     * Declares the (Frame, boolean) constructor; the test checks that the instance gets the frame
     * module's frame and is modal.
     */
    public static class Dialog extends JDialog implements RcpModule {

        public Dialog(Frame parent, boolean modal) {
            super(parent, modal);
        }

        public int exit() {
            return 0;
        }
    }

    public int exit() {
        return 0;
    }

    @Test
    public void modulesAreCreatedOnceInjectedProcessedAndClosedInReverseOrder() throws Exception {
        log.clear();
        Rcp rcp = new Rcp(new String[0]);
        Root root = rcp.getModule(Root.class);
        assertSame(root, rcp.getModule(Root.class));
        // Registering a second instance of a class already held leaves the first one in place.
        rcp.registerModule(new Root());
        assertSame(root, rcp.getModule(Root.class));
        assertSame(rcp.getModule(Leaf.class), root.leaf);
        assertSame(root.leaf, root.seenByInit);
        // Only the field marked with Marked is logged, and withParameter's message is absent.
        assertEquals("[marked marked by RcpContainerTest]", log.toString());
        assertTrue(root.container.hasModule(RcpContainerTest.class));

        Dialog dialog = rcp.getModule(Dialog.class);
        assertSame(rcp.getModule(RcpFrameModule.class).getFrame(), dialog.getParent());
        assertTrue(dialog.isModal());

        log.clear();
        // Root's exit is logged before Leaf's, and afterwards the container holds no modules.
        root.container.closeAll();
        assertEquals("[exit Root, exit Leaf]", log.toString());
        assertEquals(0, root.container.getModules().size());
    }

    @Test
    public void postConstructRunsAfterTheSuperclassFieldsAreInjected() {
        Sub sub = new Rcp(new String[0]).getModule(Sub.class);
        assertNotNull(sub.leaf);
        assertSame(sub.leaf, sub.seenBySub);
    }
}
