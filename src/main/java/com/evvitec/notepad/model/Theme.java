/*
 * Plain data for one row of the THEME table: an id and display name, four colour strings, a flag
 * and a priority. The colours are kept as text and turned into ints with Color.parseColor where
 * they are used. Each colour must therefore be a form that method accepts, such as #RRGGBB.
 */
package com.evvitec.notepad.model;

/**
 * Entity mapped to table "THEME".
 */
public class Theme {

    private String themeId;
    private String themeName;
    /**
     * Painted on the toolbar and the new-note button, as MainActivityTest checks.
     */
    private String colorPrimary;
    /**
     * Used for the status bar and for note titles in the list.
     */
    private String colorPrimaryDark;
    private String colorAccent;
    /**
     * Colour of the ruled lines in LinedEditText.
     */
    private String colorNoteLine;
    /**
     * The theme ThemeDAO.getActiveTheme returns carries "active" here.
     */
    private String flagActive;
    /**
     * A primitive int, so an unset priority is 0. After first start, ThemeDAO.getThemeList returns
     * nine themes with priorities 1 to 9 in list order.
     */
    private int priority;

    public Theme() {
    }

    /**
     * Takes all eight columns in table order, so a caller filling it from a row must pass them in
     * that order.
     */
    public Theme(String themeId, String themeName, String colorPrimary, String colorPrimaryDark,
                 String colorAccent, String colorNoteLine, String flagActive, int priority) {
        this.themeId = themeId;
        this.themeName = themeName;
        this.colorPrimary = colorPrimary;
        this.colorPrimaryDark = colorPrimaryDark;
        this.colorAccent = colorAccent;
        this.colorNoteLine = colorNoteLine;
        this.flagActive = flagActive;
        this.priority = priority;
    }

    public String getThemeId() {
        return themeId;
    }

    public void setThemeId(String themeId) {
        this.themeId = themeId;
    }

    public String getThemeName() {
        return themeName;
    }

    public void setThemeName(String themeName) {
        this.themeName = themeName;
    }

    public String getColorPrimary() {
        return colorPrimary;
    }

    public void setColorPrimary(String colorPrimary) {
        this.colorPrimary = colorPrimary;
    }

    public String getColorPrimaryDark() {
        return colorPrimaryDark;
    }

    public void setColorPrimaryDark(String colorPrimaryDark) {
        this.colorPrimaryDark = colorPrimaryDark;
    }

    public String getColorAccent() {
        return colorAccent;
    }

    public void setColorAccent(String colorAccent) {
        this.colorAccent = colorAccent;
    }

    public String getColorNoteLine() {
        return colorNoteLine;
    }

    public void setColorNoteLine(String colorNoteLine) {
        this.colorNoteLine = colorNoteLine;
    }

    public String getFlagActive() {
        return flagActive;
    }

    public void setFlagActive(String flagActive) {
        this.flagActive = flagActive;
    }

    public int getPriority() {
        return priority;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }

}
