package com.installshield.wizard;

import java.io.IOException;
import java.util.Set;
import java.util.TreeSet;

/**
 * Stands in for the setup-wizard host's builder support: it gathers the services and classes that
 * the beans name in their build step.
 */
public class WizardBuilderSupport {
    final Set<String> services = new TreeSet<>();
    final Set<String> classes = new TreeSet<>();

    public void putRequiredService(String name) {
        services.add(name);
    }

    /** Throws IOException when the class is not on the class path. */
    public void putClass(String name) throws IOException {
        try {
            Class.forName(name);
        } catch (ClassNotFoundException e) {
            throw new IOException("class not found: " + name);
        }
        classes.add(name);
    }

    public void logEvent(Object source, String type, Object message) {
        System.err.println(type + ": " + source.getClass().getName() + ": " + message);
    }
}
