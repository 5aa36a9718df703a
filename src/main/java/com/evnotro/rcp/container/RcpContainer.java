/*
 * Holds application modules, one instance per runtime class, creating them on demand and wiring
 * them by reflection. A class asked for through getModule or addModule is built on the Swing event
 * thread. Its annotations are scanned for types marked with @RcpAnnotation, and each processor
 * class they name is created once. The module is then passed through every such processor and
 * finally the built-in RcpContainerProcessor before it is listed. Modules and processors are kept
 * in two pairs of index-aligned lists. closeAll exits modules newest first and empties every list.
 */
package com.evnotro.rcp.container;

import com.evnotro.rcp.RcpAnnotationProcessor;
import com.evnotro.rcp.RcpModule;
import com.evnotro.rcp.annotation.RcpAnnotation;
import com.evnotro.rcp.module.frame.RcpFrameModule;

import java.awt.Frame;
import java.lang.annotation.Annotation;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.ListIterator;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.SwingUtilities;

public class RcpContainer {

    private RcpContainerProcessor processor;

    /**
     * Runtime classes of registered modules, in registration order; entry i is the class of
     * moduleInstanceList entry i, so both lists must always change together.
     */
    private ArrayList<Class<? extends RcpModule>> moduleClassList = new ArrayList<Class<? extends RcpModule>>();

    private ArrayList<RcpModule> moduleInstanceList = new ArrayList<RcpModule>();

    private ArrayList<Class<? extends RcpAnnotationProcessor>> annotationClassList = new ArrayList<Class<? extends RcpAnnotationProcessor>>();

    /**
     * Processors that processAnnotations runs before the built-in one, in the order they were
     * first met.
     */
    private ArrayList<RcpAnnotationProcessor> annotationInstanceList = new ArrayList<RcpAnnotationProcessor>();

    public RcpContainer() {
        // The built-in processor keeps this container so @RcpInject lookups and
        // @RcpInjectContainer assignments go through it.
        processor = new RcpContainerProcessor(this);
    }

    /**
     * Registers cc unless the same class is already listed; nothing is returned, so a failed
     * creation shows only in the log.
     */
    public <T extends RcpModule> void addModule(Class<T> cc) {
        if (!moduleClassList.contains(cc)) {
            registerModule(cc);
        }
    }

    /**
     * A second instance of an already listed runtime class is ignored, and the first one stays in
     * use.
     */
    public void addModule(RcpModule instance) {
        Class<? extends RcpModule> cc = instance.getClass();
        if (!moduleClassList.contains(cc)) {
            registerModule(instance);
        }
    }

    /**
     * Creates and registers the module on its first request, so any lookup may build a module and,
     * through its injections, its dependencies. Matching is by exact class: asking for a
     * superclass or interface of a listed module does not find it but tries to create that type.
     */
    @SuppressWarnings("unchecked")
    public <T extends RcpModule> T getModule(Class<T> cc) {
        if (!moduleClassList.contains(cc)) {
            registerModule(cc);
        }
        // Null when the module could not be created and registered.
        int index = moduleClassList.indexOf(cc);
        return index < 0 ? null : (T) moduleInstanceList.get(index);
    }

    public <T extends RcpModule> boolean hasModule(Class<T> cc) {
        return moduleClassList.contains(cc);
    }

    /**
     * Calls exit in reverse registration order, so each module goes down before those registered
     * ahead of it. The exit codes are discarded, and afterwards all four lists are replaced,
     * dropping processors too.
     */
    public void closeAll() {
        ListIterator<RcpModule> iterator = moduleInstanceList.listIterator(moduleInstanceList.size());
        while (iterator.hasPrevious()) {
            iterator.previous().exit();
        }
        moduleClassList = new ArrayList<Class<? extends RcpModule>>();
        moduleInstanceList = new ArrayList<RcpModule>();
        annotationClassList = new ArrayList<Class<? extends RcpAnnotationProcessor>>();
        annotationInstanceList = new ArrayList<RcpAnnotationProcessor>();
    }

    /**
     * Returns the live internal list, not a copy; changing it breaks the index match with
     * moduleClassList.
     */
    public List<RcpModule> getModules() {
        return moduleInstanceList;
    }

    public void processAnnotations(Object instance) {
        // Gathers the fields and methods from the runtime class up to, but not including, Object.
        // Custom processors run first, then the built-in one, so every field is injected before
        // any @RcpPostConstruct method runs, a superclass's fields included.
        List<Field> fields = new ArrayList<Field>();
        List<Method> methods = new ArrayList<Method>();
        for (Class<? extends Object> c = instance.getClass(); c != Object.class; c = c.getSuperclass()) {
            fields.addAll(Arrays.asList(c.getDeclaredFields()));
            methods.addAll(Arrays.asList(c.getDeclaredMethods()));
        }
        for (RcpAnnotationProcessor pr : annotationInstanceList) {
            pr.process(instance, fields.toArray(new Field[0]), methods.toArray(new Method[0]));
        }
        processor.process(instance, fields.toArray(new Field[0]), methods.toArray(new Method[0]));
    }

    private void registerModule(RcpModule instance) {
        Logger.getLogger(RcpContainer.class.getName()).log(Level.INFO, "RCP Container: Adding {0}",
                new Object[] { instance.getClass().getName() });
        checkAnnotations(instance);
        processAnnotations(instance);
        moduleInstanceList.add(instance);
        moduleClassList.add(instance.getClass());
    }

    private void registerModule(final Class<? extends RcpModule> cc) {
        try {
            // Creation and processing run on the Swing event thread, and this call blocks until
            // they finish.
            SwingUtilities.invokeAndWait(new Runnable() {

                @Override
                public void run() {
                    RcpModule module = getModuleInstance(cc);
                    if (module != null) {
                        registerModule(module);
                    }
                }
            });
        } catch (InterruptedException ex) {
            // The module is not registered; the failure is logged and the interrupt kept.
            Logger.getLogger(RcpContainer.class.getName()).log(Level.SEVERE, null, ex);
            Thread.currentThread().interrupt();
        } catch (InvocationTargetException ex) {
            // An exception thrown while creating or processing the module arrives wrapped here; it
            // is logged and the class stays unregistered.
            Logger.getLogger(RcpContainer.class.getName()).log(Level.SEVERE, null, ex);
        } catch (Error error) {
            // invokeAndWait cannot be called from the event dispatch thread; register directly
            RcpModule module = getModuleInstance(cc);
            if (module != null) {
                registerModule(module);
            }
        }
    }

    private RcpModule getModuleInstance(Class<? extends RcpModule> cc) {
        // A class that is JDialog or extends it directly is built through a public (Frame,
        // boolean) constructor, with the RcpFrameModule frame as owner and true as the second
        // argument. Fetching that frame may register RcpFrameModule first. Deeper subclasses take
        // the no-argument path below.
        if (cc.equals(JDialog.class) || cc.getSuperclass().equals(JDialog.class)) {
            try {
                Constructor constructor = cc.getConstructor(Frame.class, boolean.class);
                JFrame parent = getModule(RcpFrameModule.class).getFrame();
                return (RcpModule) constructor.newInstance(parent, true);
            } catch (Exception ex) {
                // When the dialog constructor fails, the failure is logged and creation falls
                // through to the no-argument attempt.
                Logger.getLogger(RcpContainer.class.getName()).log(Level.SEVERE, null, ex);
            }
        }
        try {
            // Needs an accessible no-argument constructor.
            return cc.newInstance();
        } catch (InstantiationException ex) {
            Logger.getLogger(RcpContainer.class.getName()).log(Level.SEVERE, null, ex);
        } catch (IllegalAccessException ex) {
            Logger.getLogger(RcpContainer.class.getName()).log(Level.SEVERE, null, ex);
        }
        // Reached after every creation attempt has failed; the caller then skips registration.
        Logger.getLogger(RcpContainer.class.getName()).log(Level.SEVERE,
                "RCP Container: Module must implements RcpModule {0}",
                new Object[] { cc });
        return null;
    }

    private void checkAnnotations(Object instance) {
        // Scans every class level below Object, so annotations declared on a superclass also bring
        // in their processors.
        for (Class<? extends Object> c = instance.getClass(); c != Object.class; c = c.getSuperclass()) {
            Field[] fields = c.getDeclaredFields();
            Method[] methods = c.getDeclaredMethods();
            Annotation[] types = c.getDeclaredAnnotations();
            parseClassAnnotations(types);
            parseMethodAnnotations(methods);
            parseFieldAnnotations(fields);
        }
    }

    private void parseClassAnnotations(Annotation[] annotations) {
        ArrayList<Annotation> annotationList = new ArrayList<Annotation>();
        annotationList.addAll(Arrays.asList(annotations));
        registerAnnotationProcessor(annotationList);
    }

    private void parseMethodAnnotations(Method[] methods) {
        ArrayList<Annotation> annotationList = new ArrayList<Annotation>();
        for (Method method : methods) {
            Annotation[] annotations = method.getDeclaredAnnotations();
            annotationList.addAll(Arrays.asList(annotations));
        }
        registerAnnotationProcessor(annotationList);
    }

    private void parseFieldAnnotations(Field[] fields) {
        ArrayList<Annotation> annotationList = new ArrayList<Annotation>();
        for (Field field : fields) {
            Annotation[] annotations = field.getDeclaredAnnotations();
            annotationList.addAll(Arrays.asList(annotations));
        }
        registerAnnotationProcessor(annotationList);
    }

    private void registerAnnotationProcessor(List<Annotation> annotationList) {
        for (Annotation annotation : annotationList) {
            // Only annotation types marked with @RcpAnnotation count here; @RcpInject and the
            // other built-in annotations are left to RcpContainerProcessor.
            if (annotation.annotationType().isAnnotationPresent(RcpAnnotation.class)) {
                RcpAnnotation ra = annotation.annotationType().getAnnotation(RcpAnnotation.class);
                Class<? extends RcpAnnotationProcessor> source = ra.value();
                if (!annotationClassList.contains(source)) {
                    RcpAnnotationProcessor annotationProcessor = getNewProcessorInstance(source);
                    // A processor that could not be created is skipped; its failure is logged.
                    if (annotationProcessor != null) {
                        // The new processor has its own fields injected and its @RcpPostConstruct
                        // methods run before it is added. It is not in the list yet, so it does
                        // not process itself.
                        processAnnotations(annotationProcessor);
                        annotationClassList.add(source);
                        annotationInstanceList.add(annotationProcessor);
                    }
                }
            }
        }
    }

    private RcpAnnotationProcessor getNewProcessorInstance(Class<? extends RcpAnnotationProcessor> c) {
        try {
            // Inner classes are constructed with their enclosing module as argument
            if (c.getName().contains("$")) {
                // Takes the text before the first '$', e.g. com.x.Editor$Proc gives com.x.Editor.
                // That class must implement RcpModule, or asSubclass throws and the error is
                // logged.
                String parentClassName = c.getName().substring(0, c.getName().indexOf('$'));
                Class<? extends RcpModule> parentClass = Class.forName(parentClassName).asSubclass(RcpModule.class);
                // The enclosing module is fetched or created through getModule, so the processor
                // is bound to the container's single instance of it.
                RcpModule parent = getModule(parentClass);
                Constructor con = c.getDeclaredConstructor(parentClass);
                return (RcpAnnotationProcessor) con.newInstance(parent);
            } else {
                return c.newInstance();
            }
        } catch (Exception ex) {
            Logger.getLogger(RcpContainer.class.getName()).log(Level.SEVERE, null, ex);
        }
        return null;
    }
}
