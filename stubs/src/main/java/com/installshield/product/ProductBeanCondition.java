package com.installshield.product;

import java.util.Dictionary;
import java.util.Hashtable;

/**
 * Stands in for the setup-wizard host's product bean condition. evaluate is 1 when the condition
 * must hold and 2 when it must not; the host installs the product bean only when evaluate() is
 * true.
 */
public abstract class ProductBeanCondition {
    private int evaluate = 1;
    private ProductBean productBean;

    public int getEvaluate() {
        return evaluate;
    }

    public void setEvaluate(int evaluate) {
        this.evaluate = evaluate;
    }

    public ProductBean getProductBean() {
        return productBean;
    }

    public void setProductBean(ProductBean productBean) {
        this.productBean = productBean;
    }

    public void build(ProductBuilderSupport support) {
    }

    /** The categories the condition belongs to, as keys. */
    public Dictionary buildCategories() {
        return new Hashtable();
    }

    protected abstract boolean evaluateTrueCondition();

    public boolean evaluate() {
        return evaluateTrueCondition() != (evaluate == 2);
    }

    public void logEvent(Object source, String type, Object message) {
        System.err.println(type + ": " + source.getClass().getName() + ": " + message);
    }
}
