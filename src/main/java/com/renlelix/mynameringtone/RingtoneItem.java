package com.renlelix.mynameringtone;

/**
 * A saved ringtone file: its name and its path.
 */
public class RingtoneItem {
    /**
     * Both fields stay null until their setters run.
     */
    String name;
    String path;

    public void setName(String name) {
        this.name = name;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getName() {
        return name;
    }

    public String getPath() {
        return path;
    }
}
