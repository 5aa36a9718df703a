/*
 * Built-in annotation processor that the container applies to every module and processor, after
 * any custom ones. process fills @RcpInject fields with modules from the container, then
 * @RcpInjectContainer fields with the container itself. Only then does it call @RcpPostConstruct
 * methods, so those methods can rely on both kinds of field. Most failures are logged, and the
 * remaining fields and methods are still handled. A module field whose type is not an RcpModule
 * stops the program instead.
 */
package com.evnotro.rcp.container;

import com.evnotro.rcp.RcpAnnotationProcessor;
import com.evnotro.rcp.RcpModule;
import com.evnotro.rcp.annotation.RcpInject;
import com.evnotro.rcp.annotation.RcpInjectContainer;
import com.evnotro.rcp.annotation.RcpPostConstruct;

import java.lang.annotation.Annotation;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.logging.Level;
import java.util.logging.Logger;

public class RcpContainerProcessor implements RcpAnnotationProcessor {

    /**
     * Set by the public constructor; the private one leaves it null.
     */
    private RcpContainer container;

    private RcpContainerProcessor() {
    }

    public RcpContainerProcessor(RcpContainer moduleManager) {
        this.container = moduleManager;
    }

    @Override
    public void process(Object instance, Field[] fields, Method[] methods) {
        bindRcpInject(instance, fields);
        bindRcpInjectContainer(instance, fields);
        bindRcpPostConstruct(instance, methods);
    }

    private void bindRcpInject(Object instance, Field[] fields) {
        for (Field field : fields) {
            if (field.isAnnotationPresent(RcpInject.class)) {
                try {
                    field.setAccessible(true);
                    // asSubclass throws ClassCastException when the field type is not an
                    // RcpModule, which leads to the exit below.
                    Class<? extends RcpModule> fieldClass = field.getType().asSubclass(RcpModule.class);
                    // May create and fully process the dependency before this field is set; if
                    // that creation failed, null is assigned.
                    RcpModule module = container.getModule(fieldClass);
                    field.set(instance, module);
                } catch (IllegalArgumentException ex) {
                    Logger.getLogger(RcpContainerProcessor.class.getName()).log(Level.SEVERE, null, ex);
                } catch (IllegalAccessException ex) {
                    Logger.getLogger(RcpContainerProcessor.class.getName()).log(Level.SEVERE, null, ex);
                } catch (ClassCastException ex) {
                    Logger.getLogger(RcpContainerProcessor.class.getName()).log(Level.SEVERE,
                        "RCP Container: Class must extend RcpModule : {0}", new Object[] { field.getType() });
                    // Stops the whole program rather than leaving the field unset.
                    System.exit(0);
                }
            }
        }
    }

    private void bindRcpInjectContainer(Object instance, Field[] fields) {
        for (Field field : fields) {
            if (field.isAnnotationPresent(RcpInjectContainer.class)) {
                try {
                    field.setAccessible(true);
                    // An IllegalArgumentException here means the field type cannot hold an
                    // RcpContainer; it is logged and the field keeps its value.
                    field.set(instance, container);
                } catch (IllegalArgumentException ex) {
                    Logger.getLogger(RcpContainerProcessor.class.getName()).log(Level.SEVERE, null, ex);
                } catch (IllegalAccessException ex) {
                    Logger.getLogger(RcpContainerProcessor.class.getName()).log(Level.SEVERE, null, ex);
                }
            }
        }
    }

    private void bindRcpPostConstruct(Object instance, Method[] methods) {
        Class<? extends Annotation> annotation = RcpPostConstruct.class;
        Object[] args = new Object[] {};
        for (Method method : methods) {
            if (method.isAnnotationPresent(annotation)) {
                // Only methods with no parameters are invoked; args is the empty array passed to
                // each of them.
                if (method.getParameterTypes().length == args.length) {
                    try {
                        method.setAccessible(true);
                        // An exception thrown by the method arrives as InvocationTargetException
                        // and is logged, and later annotated methods still run. Methods run in the
                        // order of the methods array, subclass levels before superclass levels.
                        method.invoke(instance, args);
                    } catch (IllegalAccessException ex) {
                        Logger.getLogger(RcpContainerProcessor.class.getName()).log(Level.SEVERE, null, ex);
                    } catch (IllegalArgumentException ex) {
                        Logger.getLogger(RcpContainerProcessor.class.getName()).log(Level.SEVERE, null, ex);
                    } catch (InvocationTargetException ex) {
                        Logger.getLogger(RcpContainerProcessor.class.getName()).log(Level.SEVERE, null, ex);
                    }
                } else {
                    Logger.getLogger(RcpContainerProcessor.class.getName()).log(Level.WARNING,
                                "RCP Container: @RcpPostConstruct method must take no parameter : {0} in {1}",
                                new Object[] { method.getName(), instance.getClass().getName() });
                }
            }
        }
    }
}
