package com.installshield.wizard.platform.win32;

import com.installshield.wizard.service.ServiceException;
import com.installshield.wizard.service.WizardServices;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stands in for the setup-wizard host's Windows registry service. It serves the registry lines of
 * the machine file, HIVE|KEY|VALUE NAME|VALUE and HIVE|KEY, and compares keys and value names as
 * the registry does: with no case, and with / and \ alike.
 */
public class Win32RegistryService {
    private final Map<String, Map<String, String>> keys = new HashMap<>();

    public Win32RegistryService(List<String> machine) {
        for (String line : machine) {
            String[] f = line.split("\\|", 4);
            if (f[0].matches("\\d+") && f.length > 1) {
                Map<String, String> values = keys.computeIfAbsent(name(Integer.parseInt(f[0]), f[1]), k -> new HashMap<>());
                if (f.length == 4) {
                    values.put(f[2].toLowerCase(), f[3]);
                }
            }
        }
    }

    private static String name(int hive, String key) {
        return hive + "|" + key.replace('/', '\\').toLowerCase();
    }

    /** A key exists when it is listed, or when a key below it is. */
    public boolean keyExists(int hive, String key) {
        String name = name(hive, key);
        for (String k : keys.keySet()) {
            if (k.equals(name) || k.startsWith(name + "\\")) {
                return true;
            }
        }
        return false;
    }

    /** When expand is true, %NAME% is replaced by the environment variable NAME, if it is set. */
    public String getStringValue(int hive, String key, String valueName, boolean expand) throws ServiceException {
        Map<String, String> values = keys.get(name(hive, key));
        String value = (values == null) ? null : values.get(valueName.toLowerCase());
        if (value == null) {
            throw new ServiceException("no value " + valueName + " under " + key);
        }
        return expand ? WizardServices.replace(value, "%([^%]+)%", m -> System.getenv().getOrDefault(m.group(1), m.group())) : value;
    }

    /** Reads a DWORD, decimal or 0x hexadecimal; 0xFFFFFFFF gives -1. */
    public int get32BitValue(int hive, String key, String valueName) throws ServiceException {
        String value = getStringValue(hive, key, valueName, false);
        try {
            return (int) Long.decode(value.trim()).longValue();
        } catch (NumberFormatException e) {
            throw new ServiceException(valueName + " under " + key + " is not a DWORD: " + value);
        }
    }
}
