package com.installshield.wizard;

import com.installshield.product.ProductBean;
import com.installshield.product.ProductBeanCondition;
import com.installshield.product.ProductBuilderSupport;
import com.installshield.product.service.product.ProductService;
import com.installshield.wizard.awt.AWTWizardUI;
import com.installshield.wizard.awt.DefaultAWTWizardPanelImpl;
import com.installshield.wizard.service.WizardServices;
import com.installshield.wizardx.panels.ExtendedWizardPanel;

import java.awt.EventQueue;
import java.beans.Introspector;
import java.beans.PropertyDescriptor;
import java.io.FileInputStream;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Deque;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.Set;
import java.util.TreeMap;
import java.util.TreeSet;
import java.util.concurrent.CountDownLatch;

/**
 * Stands in for the setup-wizard host. From a wizard file it builds the beans as the host's builder
 * would, then runs them as a wizard in an AWT window, serving them the data of a machine file.
 *
 * The wizard file is a java.util.Properties file: bean.N=class (run in the order of N),
 * bean.N.property=value, bean.N.condition=class with bean.N.condition.property=value;
 * product.id.property=value for a product bean, product.id.condition=class with its properties,
 * and product.property=value for the product itself. A condition's evaluate is 1 (must hold) or
 * 2 (must not hold).
 */
public class Wizard {
    private final WizardServices services;
    private final Properties product;
    private final AWTWizardUI ui = new AWTWizardUI(this);
    private final List<WizardBean> beans = new ArrayList<>();
    private final Map<WizardBean, WizardBeanCondition> conditions = new HashMap<>();
    private final Map<String, ProductBeanCondition> productConditions = new TreeMap<>();
    private final Map<WizardPanel, DefaultAWTWizardPanelImpl> views = new HashMap<>();
    private final Set<WizardPanel> started = new HashSet<>();
    private final Deque<Integer> shown = new ArrayDeque<>();
    private final CountDownLatch done = new CountDownLatch(1);
    private int exitCode;

    /** Runs the wizard file args[0] on the machine file args[1]; exits 0 on finish, 1 on cancel. */
    public static void main(String[] args) throws Exception {
        Properties file = new Properties();
        try (InputStream in = new FileInputStream(args[0])) {
            file.load(in);
        }
        Wizard wizard = new Wizard(file, Files.readAllLines(Paths.get(args[1])));
        EventQueue.invokeLater(wizard::start);
        System.exit(wizard.waitFor());
    }

    /** Creates the beans and runs their build step. */
    public Wizard(Properties file, List<String> machine) throws Exception {
        services = new WizardServices(machine);
        product = ((ProductService) services.getService("productService")).getProperties();
        Map<Integer, String> order = new TreeMap<>();
        for (String key : file.stringPropertyNames()) {
            if (key.matches("bean\\.\\d+")) {
                order.put(Integer.valueOf(key.substring(5)), key);
            } else if (key.matches("product\\.[^.]+\\.condition")) {
                ProductBeanCondition c = (ProductBeanCondition) create(file, key);
                c.setProductBean(new ProductBean(services));
                c.setEvaluate(Integer.parseInt(file.getProperty(key + ".evaluate", "1")));
                productConditions.put(key.split("\\.")[1], c);
            } else if (key.startsWith("product.") && !key.matches("product\\.[^.]+\\.condition\\..*")) {
                product.setProperty(key.substring(8), file.getProperty(key));
            }
        }
        for (String key : order.values()) {
            WizardBean bean = (WizardBean) create(file, key);
            bean.setWizard(this);
            beans.add(bean);
            if (file.getProperty(key + ".condition") != null) {
                WizardBeanCondition c = (WizardBeanCondition) create(file, key + ".condition");
                c.setWizardBean(bean);
                c.setEvaluate(Integer.parseInt(file.getProperty(key + ".condition.evaluate", "1")));
                conditions.put(bean, c);
            }
        }
        build();
    }

    /** Creates the bean of class file[key] and sets its properties file[key.property] by introspection. */
    private static Object create(Properties file, String key) throws Exception {
        Object bean = Class.forName(file.getProperty(key).trim()).newInstance();
        for (PropertyDescriptor pd : Introspector.getBeanInfo(bean.getClass()).getPropertyDescriptors()) {
            String value = file.getProperty(key + "." + pd.getName());
            Class<?> type = pd.getPropertyType();
            if (value != null && pd.getWriteMethod() != null) {
                pd.getWriteMethod().invoke(bean, (type == int.class) ? Integer.valueOf(value.trim())
                    : (type == boolean.class) ? (Object) Boolean.valueOf(value.trim()) : value);
            }
        }
        return bean;
    }

    private void build() throws Exception {
        ProductBuilderSupport support = new ProductBuilderSupport();
        for (WizardBean bean : beans) {
            bean.build(support);
            if (conditions.containsKey(bean)) {
                conditions.get(bean).build(support);
            }
            if (bean instanceof WizardPanel && !(bean instanceof ExtendedWizardPanel)) {
                DefaultAWTWizardPanelImpl view = (DefaultAWTWizardPanelImpl) Class.forName(bean.getClass().getName() + "AWTImpl").newInstance();
                view.setPanel((WizardPanel) bean);
                view.build(support);
                views.put((WizardPanel) bean, view);
            }
        }
        Set<Object> categories = new TreeSet<>();
        for (ProductBeanCondition c : productConditions.values()) {
            c.build(support);
            categories.addAll(Collections.list(c.buildCategories().keys()));
        }
        WizardBuilderSupport gathered = support;
        System.out.println("services: " + gathered.services);
        System.out.println("classes: " + gathered.classes);
        System.out.println("categories: " + categories);
    }

    public WizardServices getServices() {
        return services;
    }

    public AWTWizardUI getUI() {
        return ui;
    }

    private WizardBeanEvent event() {
        return new WizardBeanEvent(ui);
    }

    /** Shows the window and runs the beans up to the first panel; called on the event thread. */
    public void start() {
        ui.setVisible(true);
        advance(0);
    }

    /** Runs the beans from index i on: actions are executed, the first panel is shown. */
    private void advance(int i) {
        for (; i < beans.size(); i++) {
            WizardBean bean = beans.get(i);
            WizardBeanCondition c = conditions.get(bean);
            if (c != null && !c.evaluate()) {
                continue;
            }
            if (bean instanceof WizardAction) {
                ((WizardAction) bean).execute(event());
            } else {
                shown.push(i);
                show();
                return;
            }
        }
        finish();
    }

    private void show() {
        WizardPanel panel = (WizardPanel) beans.get(shown.peek());
        ui.next().setEnabled(true);
        if (panel instanceof ExtendedWizardPanel) {
            if (started.add(panel)) {
                ((ExtendedWizardPanel) panel).createUI(event());
            }
            ui.setPanel(((ExtendedWizardPanel) panel).getContentPane());
        } else {
            DefaultAWTWizardPanelImpl view = views.get(panel);
            if (started.add(panel)) {
                view.initialize(event());
                panel.addPropertyChangeListener(e -> view.propertyChanged(e.getPropertyName()));
            }
            view.entering(event());
            ui.setPanel(view);
        }
        panel.entered(event());
    }

    /** Leaves the current panel when it agrees, and goes on. */
    public void next() {
        WizardPanel panel = (WizardPanel) beans.get(shown.peek());
        if (panel.queryExit(event())) {
            panel.exited(event());
            advance(shown.peek() + 1);
        }
    }

    /** Returns to the panel shown before. */
    public void back() {
        if (shown.size() > 1) {
            shown.pop();
            show();
        }
    }

    public void cancel() {
        exit(1);
    }

    /** Prints the product beans, installed or skipped, and the wizard beans, with their properties. */
    private void finish() {
        Set<String> ids = new TreeSet<>(productConditions.keySet());
        Set<String> keys = new TreeSet<>(product.stringPropertyNames());
        for (String key : keys) {
            if (key.contains(".")) {
                ids.add(key.substring(0, key.indexOf('.')));
            }
        }
        for (String id : ids) {
            ProductBeanCondition c = productConditions.get(id);
            System.out.println("product bean " + id + ((c == null || c.evaluate()) ? ": installed" : ": skipped"));
            for (String key : keys) {
                if (key.startsWith(id + ".")) {
                    System.out.println("  " + key.substring(id.length() + 1) + "=" + product.getProperty(key));
                }
            }
        }
        try {
            for (WizardBean bean : beans) {
                System.out.println("wizard bean " + bean.getClass().getName());
                for (PropertyDescriptor pd : Introspector.getBeanInfo(bean.getClass()).getPropertyDescriptors()) {
                    Class<?> type = pd.getPropertyType();
                    if (pd.getReadMethod() != null && (type.isPrimitive() || type == String.class)) {
                        System.out.println("  " + pd.getName() + "=" + pd.getReadMethod().invoke(bean));
                    }
                }
            }
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        exit(0);
    }

    private void exit(int code) {
        exitCode = code;
        ui.dispose();
        done.countDown();
    }

    /** Waits until the wizard finishes or is cancelled and returns its exit code. */
    public int waitFor() throws InterruptedException {
        done.await();
        return exitCode;
    }
}
