/*
 * Drives the note editor the way the list screen does: the list is built once per test, and the
 * editor is opened from the intent the list would start, or from one built with a note_id. The
 * tests then check auto-titling from content, saving on back or pause, switching between viewer
 * and editor, and what happens across rotation and on an empty note. The editor controller is kept
 * in a field so tests can recreate or pause the same activity. Notes are read back through
 * CommonDAO to check what was stored.
 */
package com.evvitec.notepad;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.evvitec.notepad.db.dao.CommonDAO;
import com.evvitec.notepad.helper.LinedEditText;
import com.evvitec.notepad.model.Note;
import com.evvitec.notepad.utilities.DateUtilities;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The note viewer and editor, started as the list starts it. */
public class ViewEditorActivityTest extends RobolectricBase {

    private ActivityController<MainActivity> main;
    /**
     * Set by openEditor, so it always refers to the most recently opened editor.
     */
    private ActivityController<ViewEditorActivity> editor;

    @Before
    public void startList() {
        main = Robolectric.buildActivity(MainActivity.class).setup();
    }

    private ViewEditorActivity openEditor(Intent intent) {
        editor = Robolectric.buildActivity(ViewEditorActivity.class, intent).setup();
        return editor.get();
    }

    /**
     * Uses the list's new-note button, and checks that no note_id is passed so the editor starts
     * as a new note.
     */
    private ViewEditorActivity openNewNote() {
        main.get().findViewById(R.id.fabNew).performClick();
        Intent intent = shadowOf(main.get()).getNextStartedActivity();
        assertNull(intent.getStringExtra("note_id"));
        return openEditor(intent);
    }

    /**
     * Saves through the DAO, which gives the note its id and dates, so the returned note can be
     * opened or compared.
     */
    private Note saveNote(String title, String content) {
        Note note = new Note();
        note.setTitle(title);
        note.setContent(content);
        new CommonDAO(main.get()).saveNote(note);
        return note;
    }

    private ViewEditorActivity openNote(Note note) {
        return openEditor(new Intent(main.get(), ViewEditorActivity.class).putExtra("note_id", note.get_id()));
    }

    private static String text(ViewEditorActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static boolean shows(ViewEditorActivity activity, int id) {
        return activity.findViewById(id).getVisibility() == View.VISIBLE;
    }

    @Test
    public void newNoteTakesItsTitleFromContentAndBackSavesItIntoTheList() {
        ViewEditorActivity activity = openNewNote();
        assertTrue(shows(activity, R.id.layout_editor));
        assertTrue(activity.findViewById(R.id.text_editer) instanceof LinedEditText);
        EditText content = (EditText) activity.findViewById(R.id.text_editer);
        // The expected title is the content with runs of whitespace collapsed and leading space
        // dropped, cut to its first 30 characters: "Shopping list for the weekend " is exactly 30
        // characters, so "market" is left out.
        content.setText("  Shopping\n\n list   for the   weekend market ");
        assertEquals("Shopping list for the weekend ", text(activity, R.id.edit_title));

        // Once the title has been tapped, later content changes must no longer rewrite it.
        activity.findViewById(R.id.edit_title).performClick();
        content.setText("Milk, bread");
        assertEquals("Shopping list for the weekend ", text(activity, R.id.edit_title));

        // The first back press saves the note and switches to the viewer; the second closes the
        // activity.
        activity.onBackPressed();
        assertEquals("Saved", ShadowToast.getTextOfLatestToast());
        assertTrue(shows(activity, R.id.layout_viewer));
        assertFalse(shows(activity, R.id.layout_editor));
        assertEquals("Milk, bread", text(activity, R.id.text_viewer));
        activity.onBackPressed();
        assertTrue(activity.isFinishing());

        // Pausing and resuming the list makes it reload, and idling lets the rows be laid out
        // before they are counted.
        main.pause().resume();
        idle(500);
        RecyclerView list = (RecyclerView) main.get().findViewById(R.id.list);
        assertEquals(1, list.getChildCount());
        assertEquals("Shopping list for the weekend ",
                ((TextView) list.getChildAt(0).findViewById(R.id.title)).getText().toString());
    }

    @Test
    public void titleFocusedByItsFirstTapKeepsWhatIsTypedInIt() {
        ViewEditorActivity activity = openNewNote();
        EditText title = (EditText) activity.findViewById(R.id.edit_title);
        long downTime = android.os.SystemClock.uptimeMillis();
        // A single down and up on the empty title, then typing into it, must keep the typed title
        // from being replaced by the content-based title.
        touch(title, MotionEvent.ACTION_DOWN, downTime, 10, 10);
        touch(title, MotionEvent.ACTION_UP, downTime, 10, 10);
        title.setText("Trip");
        ((EditText) activity.findViewById(R.id.text_editer)).setText("Pack the tent");
        assertEquals("Trip", title.getText().toString());
    }

    @Test
    public void newNoteStaysOneNoteAcrossRotation() {
        ViewEditorActivity activity = openNewNote();
        ((EditText) activity.findViewById(R.id.text_editer)).setText("Call the plumber");
        // After recreation the editor must still be in edit mode. The pause below must update the
        // same note rather than store a second one, so exactly one note holds the text typed on
        // both sides of the rotation.
        editor.recreate();
        assertTrue(shows(editor.get(), R.id.layout_editor));
        ((EditText) editor.get().findViewById(R.id.text_editer)).append(" today");
        editor.pause();
        List<Note> notes = new CommonDAO(main.get()).getNotes();
        assertEquals(1, notes.size());
        assertEquals("Call the plumber today", notes.get(0).getContent());
    }

    @Test
    public void tappedRowOpensItsNoteInTheViewer() {
        Note note = saveNote("Groceries", "Eggs and tea");
        // Pausing and resuming reloads the list, so the note saved directly through the DAO
        // appears as row 0.
        main.pause().resume();
        press((RecyclerView) main.get().findViewById(R.id.list), 0, false);
        // Gives tap handling on the main looper time to start the editor before the started intent
        // is read.
        idle(300);
        Intent intent = shadowOf(main.get()).getNextStartedActivity();
        assertEquals(note.get_id(), intent.getStringExtra("note_id"));

        ViewEditorActivity activity = openEditor(intent);
        assertTrue(shows(activity, R.id.layout_viewer));
        assertFalse(shows(activity, R.id.layout_editor));
        assertEquals("Groceries", text(activity, R.id.viewTitle));
        assertEquals("Eggs and tea", text(activity, R.id.text_viewer));
        // Dates are shown through DateUtilities, so the expected text is built the same way from
        // the stored values.
        assertEquals(DateUtilities.getReadableDate(note.getCreatedDate()), text(activity, R.id.txt_created_date));
        assertEquals(DateUtilities.getReadableDate(note.getModifiedDate()), text(activity, R.id.txt_modified_date));
    }

    @Test
    public void editButtonAndDoubleTapOpenTheEditorAndChangesAreSaved() throws Exception {
        Note note = saveNote("Plan", "Monday");
        long modified = note.getModifiedDate();
        ViewEditorActivity activity = openNote(note);
        CommonDAO dao = new CommonDAO(main.get());

        activity.findViewById(R.id.edit_action).performClick();
        assertTrue(shows(activity, R.id.layout_editor));
        // Ensures the later modified date can be strictly greater than the one saved above.
        Thread.sleep(5);
        ((EditText) activity.findViewById(R.id.text_editer)).setText("Tuesday");
        activity.onBackPressed();
        assertEquals("Saved", ShadowToast.getTextOfLatestToast());
        assertTrue(shows(activity, R.id.layout_viewer));
        assertEquals("Tuesday", dao.getNote(note.get_id()).getContent());
        assertTrue(dao.getNote(note.get_id()).getModifiedDate() > modified);

        View viewer = activity.findViewById(R.id.text_viewer);
        long downTime = android.os.SystemClock.uptimeMillis();
        // A tap on the viewer, then a second down 100 ms later on the same spot, counts as a
        // double tap and must reopen the editor.
        touch(viewer, MotionEvent.ACTION_DOWN, downTime, 10, 10);
        touch(viewer, MotionEvent.ACTION_UP, downTime, 10, 10);
        idle(100);
        touch(viewer, MotionEvent.ACTION_DOWN, downTime + 100, 10, 10);
        assertTrue(shows(activity, R.id.layout_editor));

        // Leaving the screen saves too.
        ((EditText) activity.findViewById(R.id.edit_title)).setText("Week plan");
        editor.pause();
        assertEquals("Week plan", dao.getNote(note.get_id()).getTitle());
    }

    @Test
    public void emptyEditorClosesWithoutSaving() {
        // Backing out of an untouched new note closes the activity at once, and the pause
        // afterwards must not store an empty note.
        ViewEditorActivity activity = openNewNote();
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
        editor.pause();
        assertEquals(0, new CommonDAO(main.get()).getNotes().size());
    }
}
