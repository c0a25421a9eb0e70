/*
 * Mutable record for one installed app; its fields start at Java defaults, so size, a boxed
 * Double, starts as null.
 */
package com.elrivo.fastappmanager.model;

public class AppInfo {
    public String packageName;
    public String label;
    public Double size;
    public long installTime;
    public long lastUpdateTime;
    public String icon;
    public int state = 0;

    public AppInfo() {
    }
}
