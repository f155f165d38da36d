package com.installshield.wizard;

/**
 * Stands in for the setup-wizard host's wizard bean condition. evaluate is 1 when the condition
 * must hold and 2 when it must not; the host runs the bean only when evaluate() is true.
 */
public abstract class WizardBeanCondition {
    private int evaluate = 1;
    private WizardBean wizardBean;

    public int getEvaluate() {
        return evaluate;
    }

    public void setEvaluate(int evaluate) {
        this.evaluate = evaluate;
    }

    public WizardBean getWizardBean() {
        return wizardBean;
    }

    public void setWizardBean(WizardBean wizardBean) {
        this.wizardBean = wizardBean;
    }

    public void build(WizardBuilderSupport support) {
    }

    public abstract String defaultName();

    public abstract String describe();

    protected abstract boolean evaluateTrueCondition();

    public boolean evaluate() {
        return evaluateTrueCondition() != (evaluate == 2);
    }

    public void logEvent(Object source, String type, Object message) {
        System.err.println(type + ": " + source.getClass().getName() + ": " + message);
    }
}
