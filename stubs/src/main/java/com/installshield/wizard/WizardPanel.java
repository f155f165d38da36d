package com.installshield.wizard;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;

/**
 * Stands in for the setup-wizard host's panel bean: the host calls entered when the panel is shown,
 * and queryExit, then exited, when Next leaves it. A panel tells the host of a changed property
 * through firePropertyChange.
 */
public class WizardPanel extends WizardBean {
    private final PropertyChangeSupport changes = new PropertyChangeSupport(this);

    public boolean entered(WizardBeanEvent event) {
        return true;
    }

    public boolean queryExit(WizardBeanEvent event) {
        return true;
    }

    public void exited(WizardBeanEvent event) {
    }

    public void addPropertyChangeListener(PropertyChangeListener listener) {
        changes.addPropertyChangeListener(listener);
    }

    protected void firePropertyChange(String property, Object oldValue, Object newValue) {
        changes.firePropertyChange(property, oldValue, newValue);
    }
}
