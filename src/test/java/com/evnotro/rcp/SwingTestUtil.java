package com.evnotro.rcp;

import java.awt.Component;
import java.awt.Container;
import java.util.ArrayList;
import java.util.List;

import javax.swing.SwingUtilities;

/**
 * Helpers for tests that drive Swing components.
 */
public final class SwingTestUtil {

    private SwingTestUtil() {
    }

    /** Runs the task on the event dispatch thread and waits for it and for the events it queued. */
    public static void onEdt(Runnable task) throws Exception {
        SwingUtilities.invokeAndWait(task);
        SwingUtilities.invokeAndWait(() -> {
        });
    }

    /** Every component of the given type below the root, the root included, in tree order. */
    public static <T> List<T> find(Component root, Class<T> type) {
        List<T> found = new ArrayList<T>();
        if (type.isInstance(root)) {
            found.add(type.cast(root));
        }
        if (root instanceof Container) {
            for (Component child : ((Container) root).getComponents()) {
                found.addAll(find(child, type));
            }
        }
        return found;
    }
}
