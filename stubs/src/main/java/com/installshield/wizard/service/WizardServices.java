package com.installshield.wizard.service;

import com.installshield.product.service.product.ProductService;
import com.installshield.product.service.registry.RegistryService;
import com.installshield.wizard.platform.win32.Win32RegistryService;
import com.installshield.wizard.service.file.FileService;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Function;
import java.util.regex.MatchResult;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.swing.JOptionPane;

/**
 * Stands in for the setup-wizard host's services. It holds the services the beans ask for by name,
 * each serving its part of the machine file, and resolves $P(...) and $D(...) in strings.
 * The machine file has one entry a line: HIVE|KEY|VALUE NAME|VALUE or HIVE|KEY (registry),
 * product|UID (a product record) and dir|NAME|PATH (what $D(NAME) gives).
 */
public class WizardServices {
    private final Map<String, Object> services = new HashMap<>();
    private final Map<String, String> dirs = new HashMap<>();
    private final ProductService product = new ProductService();

    public WizardServices(List<String> machine) {
        dirs.put("home", System.getProperty("user.home"));
        for (String line : machine) {
            String[] f = line.split("\\|", 3);
            if (f[0].equals("dir") && f.length == 3) {
                dirs.put(f[1], f[2]);
            }
        }
        services.put("win32RegistryService", new Win32RegistryService(machine));
        services.put("registryService", new RegistryService(machine));
        services.put("productService", product);
        services.put("fileService", new FileService());
    }

    public Object getService(String name) throws ServiceException {
        Object service = services.get(name);
        if (service == null) {
            throw new ServiceException("no service named " + name);
        }
        return service;
    }

    /** Replaces $P(id.property), $P(property) and $D(name); what is unknown gives an empty string. */
    public String resolveString(String s) {
        return replace(s, "\\$([PD])\\(([^)]*)\\)", m -> m.group(1).equals("P")
            ? product.getProperties().getProperty(m.group(2)) : dirs.get(m.group(2)));
    }

    /** Replaces each match of regex in s with what lookup gives for it, or an empty string. */
    public static String replace(String s, String regex, Function<MatchResult, String> lookup) {
        Matcher m = Pattern.compile(regex).matcher(s);
        StringBuffer b = new StringBuffer();
        while (m.find()) {
            String value = lookup.apply(m);
            m.appendReplacement(b, Matcher.quoteReplacement(value == null ? "" : value));
        }
        return m.appendTail(b).toString();
    }

    public void displayUserMessage(String title, String message, int type) {
        JOptionPane.showMessageDialog(null, message, title, JOptionPane.WARNING_MESSAGE);
    }
}
