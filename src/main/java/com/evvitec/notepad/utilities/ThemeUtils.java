/*
 * Holds the theme XML file name, the element tag names used for theme data, and a theme count
 * setting.
 */
package com.evvitec.notepad.utilities;

public class ThemeUtils {

    public interface FILE {
        String NAME_XML = "theme.xml";
    }

    /**
     * XML names are case-sensitive, so these strings must match the tags in the file exactly.
     */
    public interface TAGS {
        String THEMES = "Themes";
        String THEME = "Theme";
        String ID = "Id";
        String THEME_NAME = "Name";
        String COLOR_PRIMARY = "ColorPrimary";
        String COLOR_PRIMARY_DARK = "ColorPrimaryDark";
        String COLOR_ACCENT = "ColorAccent";
        String COLOR_NOTE_LINE = "ColorNoteLine";
        String FLAG_ACTIVE = "FlagActive";
        String PRIORITY = "Priority";
    }

    public interface SETTINGS {
        int THEME_COUNT = 9;
    }
}
