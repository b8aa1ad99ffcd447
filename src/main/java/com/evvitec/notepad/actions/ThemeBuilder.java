/*
 * Loads theme definitions from the bundled theme.xml asset into the theme table. initializeTheme
 * parses the file with the standard DOM parser and turns each Theme element into a Theme object,
 * reading the text of its child tags through getValue. It converts Priority with parsePriority and
 * hands each theme to ThemeDAO.addTheme.
 */
package com.evvitec.notepad.actions;

import android.app.Activity;

import com.evvitec.notepad.db.dao.ThemeDAO;
import com.evvitec.notepad.model.Theme;

import java.io.InputStream;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class ThemeBuilder {

    private Activity mActivity;
    private ThemeDAO themeDAO;

    public ThemeBuilder(Activity activity) {
        mActivity = activity;
        themeDAO = new ThemeDAO(mActivity);
    }

    // Reads the bundled theme definitions from assets and stores each one in the database.
    public void initializeTheme() {
        try (InputStream is = mActivity.getAssets().open("theme.xml")) {

            DocumentBuilderFactory dbFactory = DocumentBuilderFactory.newInstance();
            DocumentBuilder dBuilder = dbFactory.newDocumentBuilder();
            Document doc = dBuilder.parse(is);
            Element item = doc.getDocumentElement();
            // Normalizing merges adjacent text nodes, so each tag's text can be read below as a
            // single first child.
            item.normalize();
            NodeList nList = doc.getElementsByTagName("Theme");

            for (int temp = 0; temp < nList.getLength(); temp++) {
                Node node = nList.item(temp);
                if (node.getNodeType() == Node.ELEMENT_NODE) {
                    Element element = (Element) node;

                    Theme theme = new Theme();
                    theme.setThemeId(getValue(element, "Id"));
                    theme.setThemeName(getValue(element, "Name"));
                    theme.setColorPrimary(getValue(element, "ColorPrimary"));
                    theme.setColorPrimaryDark(getValue(element, "ColorPrimaryDark"));
                    theme.setColorAccent(getValue(element, "ColorAccent"));
                    theme.setColorNoteLine(getValue(element, "ColorNoteLine"));
                    theme.setFlagActive(getValue(element, "FlagActive"));
                    theme.setPriority(parsePriority(getValue(element, "Priority")));
                    themeDAO.addTheme(theme);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns the text of the first descendant with the given tag name, taken as the value of its
     * first child node; for <Priority>3</Priority> this gives "3".
     */
    private String getValue(Element element, String tag) {
        NodeList nodeList = element.getElementsByTagName(tag).item(0).getChildNodes();
        Node node = nodeList.item(0);
        return node.getNodeValue();
    }

    /**
     * A value that is not an integer, such as "high", becomes 0, which sorts that theme ahead of
     * positive priorities in ThemeDAO.getThemeList.
     */
    private int parsePriority(String value) {
        int priority = 0;
        try {
            priority = Integer.parseInt(value);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return priority;
    }

}
