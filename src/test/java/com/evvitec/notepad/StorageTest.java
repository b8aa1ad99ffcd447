/*
 * Checks the storage rules the screens rely on: note saving and sorting in CommonDAO, active-theme
 * selection in ThemeDAO, and the launch counts at which LaunchCountManager offers a rating. Each
 * test gets a fresh Activity as its Context, and JUnit runs the inherited session reset before
 * setUp, so every test starts from an empty database. Tests write through the DAOs and then read
 * back through the same DAOs, so each assertion covers both the write path and the read path.
 */
package com.evvitec.notepad;

import android.app.Activity;

import com.evvitec.notepad.db.dao.CommonDAO;
import com.evvitec.notepad.db.dao.ThemeDAO;
import com.evvitec.notepad.launch.LaunchCountManager;
import com.evvitec.notepad.model.Note;
import com.evvitec.notepad.model.Theme;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** The rules under the jobs: CommonDAO, ThemeDAO and LaunchCountManager over SQLite and preferences. */
public class StorageTest extends RobolectricBase {

    private Activity activity;
    private CommonDAO commonDAO;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).get();
        commonDAO = new CommonDAO(activity);
    }

    /**
     * Stores a note with a fixed created date, so the sort test controls the order instead of
     * depending on the clock.
     */
    private Note save(String title, long created) {
        Note note = new Note();
        note.setTitle(title);
        note.setCreatedDate(created);
        commonDAO.saveNote(note);
        return note;
    }

    private List<String> titles(List<Note> notes) {
        List<String> titles = new ArrayList<String>();
        for (Note note : notes) {
            titles.add(note.getTitle());
        }
        return titles;
    }

    /**
     * The saved created dates are 3 for b and 2 for a. With an unrecognised sorting value, the
     * expected list b then a shows that notes fall back to newest-created first.
     */
    @Test
    public void getNotesFallsBackToCreatedOrderForAnUnknownChoice() {
        save("b", 3);
        save("a", 2);
        commonDAO.getSettingsAction().setString("shared_key_sorting", "unknown");
        assertEquals(Arrays.asList("b", "a"), titles(commonDAO.getNotes()));
    }

    @Test
    public void saveNoteGivesIdAndDatesAndKeepsCreatedDate() throws Exception {
        Note note = new Note();
        note.setTitle("first");
        commonDAO.saveNote(note);
        assertNotNull(note.get_id());
        Long created = note.getCreatedDate();
        Long modified = note.getModifiedDate();
        assertNotNull(created);
        assertNotNull(modified);

        // Waits a few milliseconds so the second save's modified date can be strictly greater than
        // the first.
        Thread.sleep(5);
        note.setTitle("second");
        commonDAO.saveNote(note);
        // Clears the session so the read below is not answered by the same in-memory note object.
        MyApplication.getStaticDaoSession(activity).clear();
        Note stored = commonDAO.getNote(note.get_id());
        assertEquals("second", stored.getTitle());
        assertEquals(created, stored.getCreatedDate());
        assertTrue(stored.getModifiedDate() > modified);
        // Saving a note that already has an id updates it rather than adding a second row.
        assertEquals(1, commonDAO.getNotes().size());
    }

    @Test
    public void activeThemeIsTheChosenOneOrTheFirst() {
        ThemeDAO themeDAO = new ThemeDAO(activity);
        for (int i = 1; i <= 2; i++) {
            // Both themes start flagged inactive, so the first assertion shows that the first
            // theme is chosen when none is active.
            themeDAO.addTheme(new Theme("t" + i, "T" + i, "#000000", "#000000", "#000000", "#000000", "inactive", i));
        }
        assertEquals("t1", themeDAO.getActiveTheme().getThemeId());
        themeDAO.setActiveTheme("t2");
        assertEquals("t2", themeDAO.getActiveTheme().getThemeId());
        themeDAO.setActiveTheme("t1");
        assertEquals("t1", themeDAO.getActiveTheme().getThemeId());
        // Switching back to t1 must reset the second listed theme to inactive, so only one theme
        // stays active.
        assertEquals("inactive", themeDAO.getThemeList().get(1).getFlagActive());
    }

    @Test
    public void ratingIsOfferedOnlyOnItsLaunchCounts() {
        LaunchCountManager manager = new LaunchCountManager(activity);
        List<Integer> offered = new ArrayList<Integer>();
        // Runs one launch past 500 to show that no offer follows the last listed count.
        for (int launch = 1; launch <= 501; launch++) {
            manager.addLaunchCount();
            if (manager.canShowRating()) offered.add(launch);
        }
        assertEquals(Arrays.asList(1, 5, 30, 100, 300, 500), offered);
    }
}
