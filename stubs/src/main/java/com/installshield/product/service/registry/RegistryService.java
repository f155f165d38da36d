package com.installshield.product.service.registry;

import com.installshield.product.SoftwareObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Stands in for the setup-wizard host's product registry: it serves the product|UID lines of the
 * machine file, one record a line.
 */
public class RegistryService {
    private final List<String> uids = new ArrayList<>();

    public RegistryService(List<String> machine) {
        for (String line : machine) {
            if (line.startsWith("product|")) {
                uids.add(line.substring(8).trim());
            }
        }
    }

    /** One record for each line that names uid. */
    public SoftwareObject[] getSoftwareObjects(String uid) {
        List<SoftwareObject> found = new ArrayList<>();
        for (String u : uids) {
            if (u.equals(uid)) {
                found.add(new SoftwareObject());
            }
        }
        return found.toArray(new SoftwareObject[0]);
    }
}
