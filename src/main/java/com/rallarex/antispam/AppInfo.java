package com.rallarex.antispam;

/**
 * A launcher app on the choose-apps screen. The natural order runs from Z to A by name, case
 * ignored, so the sorted and then reversed list reads A to Z.
 */
public class AppInfo implements Comparable<AppInfo> {
    private String appName;
    private String packageName;
    private boolean selected;

    public String getAppName() {
        return appName;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    @Override
    public int compareTo(AppInfo other) {
        return other.appName.compareToIgnoreCase(appName);
    }
}
