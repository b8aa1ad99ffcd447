/*
 * Drives MainActivity under Robolectric against the app's own database, doing what a user would.
 * Helpers save notes through CommonDAO before the activity starts, then start it and read back the
 * on-screen rows, toolbar colours and dialogs. The sort choice, the active theme and whether a
 * launch asks for a rating all survive a restart. So several tests call start() a second time to
 * check that a setting lasts. idle and press are inherited from RobolectricBase.
 */
package com.evvitec.notepad;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.design.widget.FloatingActionButton;
import android.support.design.widget.NavigationView;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.evvitec.notepad.db.dao.CommonDAO;
import com.evvitec.notepad.db.dao.ThemeDAO;
import com.evvitec.notepad.model.Note;
import com.evvitec.notepad.model.Theme;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The note list screen as a user drives it. */
public class MainActivityTest extends RobolectricBase {

    /**
     * Saves through a throwaway Activity so the notes exist before MainActivity reads them. The
     * sleep keeps consecutive saves apart in time, since the list orders by save times: saving b,
     * c, a lists a, c, b.
     */
    private void saveNotes(String... titles) throws Exception {
        CommonDAO dao = new CommonDAO(Robolectric.buildActivity(Activity.class).get());
        for (String title : titles) {
            Note note = new Note();
            note.setTitle(title);
            dao.saveNote(note);
            Thread.sleep(5);
        }
    }

    private static MainActivity start() {
        // setup() runs create, start, resume and makes the activity visible, so the list is bound
        // when this returns.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle(0);
        return activity;
    }

    private static RecyclerView list(MainActivity activity) {
        return (RecyclerView) activity.findViewById(R.id.list);
    }

    /**
     * Titles are read from the attached child views, so the result follows screen order and holds
     * only rows that are laid out; a few notes all fit.
     */
    private static List<String> rows(MainActivity activity) {
        idle(500);
        RecyclerView list = list(activity);
        List<String> titles = new ArrayList<String>();
        for (int i = 0; i < list.getChildCount(); i++) {
            titles.add(((TextView) list.getChildAt(i).findViewById(R.id.title)).getText().toString());
        }
        return titles;
    }

    private static int toolbarColor(Activity activity, int toolbarId) {
        // The cast expects the toolbar background to be a plain ColorDrawable.
        return ((ColorDrawable) activity.findViewById(toolbarId).getBackground()).getColor();
    }

    private static void drawerItem(MainActivity activity, int id) {
        NavigationView nav = (NavigationView) activity.findViewById(R.id.nav_view);
        // Fires the drawer item as a tap would, reaching the activity's navigation handling.
        nav.getMenu().performIdentifierAction(id, 0);
        idle(300);
    }

    @Test
    public void firstStartLoadsTheThemesAndShowsSavedNotes() throws Exception {
        saveNotes("older", "newer");
        MainActivity activity = start();

        List<Theme> themes = new ThemeDAO(activity).getThemeList();
        // A fresh install holds nine themes with priorities 1 to 9 in list order.
        assertEquals(9, themes.size());
        for (int i = 0; i < 9; i++) {
            assertEquals(i + 1, themes.get(i).getPriority());
        }
        Theme active = new ThemeDAO(activity).getActiveTheme();
        assertEquals("active", active.getFlagActive());
        // Colours are compared as ints after parsing, since a theme holds them as strings.
        assertEquals(Color.parseColor(active.getColorPrimary()), toolbarColor(activity, R.id.toolbar));
        assertEquals(Color.parseColor(active.getColorPrimaryDark()), activity.getWindow().getStatusBarColor());
        assertEquals(Color.parseColor(active.getColorPrimary()),
                ((FloatingActionButton) activity.findViewById(R.id.fabNew)).getBackgroundTintList().getDefaultColor());

        // Newest first: "newer" was saved after "older".
        assertEquals(Arrays.asList("newer", "older"), rows(activity));
    }

    @Test
    public void sortItemsReorderTheListAndTheChoiceLasts() throws Exception {
        saveNotes("b", "c", "a");
        MainActivity activity = start();
        // Default order is newest first: b, c, a saved in that order list as a, c, b.
        assertEquals(Arrays.asList("a", "c", "b"), rows(activity));

        shadowOf(activity).clickMenuItem(R.id.sort_by_alphabet);
        assertEquals(Arrays.asList("a", "b", "c"), rows(activity));
        // A fresh start still shows alphabetical order, so the sort choice is stored, not just
        // held by the activity.
        assertEquals(Arrays.asList("a", "b", "c"), rows(start()));

        shadowOf(activity).clickMenuItem(R.id.sort_by_created);
        assertEquals(Arrays.asList("a", "c", "b"), rows(activity));

        // In created order, get(2) is "b". Saving it again makes it the most recently modified
        // note, so modified order puts it first: b, a, c.
        new CommonDAO(activity).saveNote(new CommonDAO(activity).getNotes().get(2));
        shadowOf(activity).clickMenuItem(R.id.sort_by_modified);
        assertEquals(Arrays.asList("b", "a", "c"), rows(activity));
    }

    @Test
    public void longPressSelectsTapsToggleAndDeleteRemovesTheSelection() throws Exception {
        saveNotes("c", "b", "a");
        MainActivity activity = start();
        RecyclerView list = list(activity);

        // The list reads a, b, c. A long press on row 0 starts action mode and highlights the row.
        press(list, 0, true);
        assertEquals("1 selected", actionModeTitle(activity));
        assertEquals(activity.getResources().getColor(R.color.selected_row),
                ((ColorDrawable) list.getChildAt(0).getBackground()).getColor());
        // With action mode on, plain taps toggle selection; tapping row 1 twice selects and then
        // deselects it.
        press(list, 1, false);
        assertEquals("2 selected", actionModeTitle(activity));
        press(list, 1, false);
        assertEquals("1 selected", actionModeTitle(activity));
        press(list, 2, false);
        assertEquals("2 selected", actionModeTitle(activity));

        // Rows 0 and 2 ("a" and "c") are deleted, leaving "b". The plural toast shows because more
        // than one note was selected.
        activity.findViewById(R.id.delete).performClick();
        assertEquals("Notes Are Deleted!", ShadowToast.getTextOfLatestToast());
        assertEquals(Arrays.asList("b"), rows(activity));

        // One selected note gives the singular toast. Afterwards both the database and the adapter
        // are empty.
        press(list, 0, true);
        activity.findViewById(R.id.delete).performClick();
        assertEquals("Note Deleted!", ShadowToast.getTextOfLatestToast());
        assertEquals(0, new CommonDAO(activity).getNotes().size());
        assertEquals(0, list.getAdapter().getItemCount());
    }

    private static String actionModeTitle(MainActivity activity) {
        // The count is read from the appcompat title view, which shows the action mode title.
        return ((TextView) activity.findViewById(android.support.v7.appcompat.R.id.action_bar_title)).getText().toString();
    }

    /** Runs the drawer's slide frame by frame, as drawing would (Robolectric draws no frames). */
    private static void animate(DrawerLayout drawer) {
        // 40 frames of 16 ms give 640 ms of slide, then a final 100 ms idle; computeScroll moves
        // the drawer one step per frame.
        for (int frame = 0; frame < 40; frame++) {
            idle(16);
            drawer.computeScroll();
        }
        idle(100);
    }

    @Test
    public void drawerOpensFromTheToolbarAndBackClosesItFirst() {
        MainActivity activity = start();
        DrawerLayout drawer = (DrawerLayout) activity.findViewById(R.id.drawer_layout);
        ArrayList<View> toggle = new ArrayList<View>();
        // The toolbar's drawer toggle is found by its content description, the
        // navigation_drawer_open string.
        activity.findViewById(R.id.toolbar).findViewsWithText(toggle,
                activity.getString(R.string.navigation_drawer_open), View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
        toggle.get(0).performClick();
        animate(drawer);
        assertTrue(drawer.isDrawerOpen(GravityCompat.START));

        // Back with the drawer open only closes it: no rating dialog appears and the activity
        // keeps running.
        activity.onBackPressed();
        animate(drawer);
        assertFalse(drawer.isDrawerOpen(GravityCompat.START));
        assertNull(ShadowDialog.getLatestDialog());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void themeChooserMakesTheTappedThemeActiveEverywhereAndItLasts() {
        MainActivity activity = start();
        // The drawer item opens the theme dialog too. It is dismissed so the toolbar menu path
        // below starts on a fresh dialog.
        drawerItem(activity, R.id.nav_theme);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        ShadowDialog.getLatestDialog().dismiss();

        shadowOf(activity).clickMenuItem(R.id.theme);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("Choose Theme", ((TextView) dialog.findViewById(android.support.v7.appcompat.R.id.alertTitle)).getText());
        RecyclerView themeList = (RecyclerView) dialog.findViewById(R.id.list);
        idle(100);
        List<Theme> themes = new ThemeDAO(activity).getThemeList();
        assertEquals(9, themeList.getAdapter().getItemCount());
        // Row 2 shows the third stored theme's name and a swatch in its primary colour.
        View row = themeList.getChildAt(2);
        assertEquals(themes.get(2).getThemeName(), ((TextView) row.findViewById(R.id.title)).getText());
        assertEquals(Color.parseColor(themes.get(2).getColorPrimary()),
                ((ColorDrawable) row.findViewById(R.id.imgView).getBackground()).getColor());

        // Tapping a theme closes the dialog, stores it as active and recolours the toolbar, status
        // bar and button at once.
        press(themeList, 2, false);
        assertFalse(dialog.isShowing());
        Theme chosen = themes.get(2);
        assertEquals(chosen.getThemeId(), new ThemeDAO(activity).getActiveTheme().getThemeId());
        int primary = Color.parseColor(chosen.getColorPrimary());
        assertEquals(primary, toolbarColor(activity, R.id.toolbar));
        assertEquals(Color.parseColor(chosen.getColorPrimaryDark()), activity.getWindow().getStatusBarColor());
        assertEquals(primary, ((FloatingActionButton) activity.findViewById(R.id.fabNew)).getBackgroundTintList().getDefaultColor());

        // A new MainActivity and a ViewEditorActivity both pick up the stored theme.
        assertEquals(primary, toolbarColor(start(), R.id.toolbar));
        ViewEditorActivity editor = Robolectric.buildActivity(ViewEditorActivity.class,
                new Intent(activity, ViewEditorActivity.class)).setup().get();
        assertEquals(primary, toolbarColor(editor, R.id.toolbarEdit));
    }

    @Test
    public void shareFromTheDrawerSendsATextNamingTheApp() {
        MainActivity activity = start();
        drawerItem(activity, R.id.nav_share);
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The share goes through a chooser; the send intent itself travels as the chooser's
        // EXTRA_INTENT.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("text/plain", send.getType());
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains(activity.getString(R.string.app_name_play_store)));
    }

    private static void assertRateOpensTheStorePage(MainActivity activity) {
        AlertDialog popup = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(popup.isShowing());
        // The positive button is the rate button, which starts the store page for this package.
        popup.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle(0);
        Intent store = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("market://details?id=com.evvitec.notepad", store.getDataString());
    }

    @Test
    public void rateFromTheDrawerOpensTheStorePage() {
        MainActivity activity = start();
        drawerItem(activity, R.id.nav_rate);
        assertRateOpensTheStorePage(activity);
    }

    @Test
    public void firstBackOnARatingLaunchShowsThePopupOnceAndTheNextExits() {
        MainActivity activity = start();
        // The first launch answers its first back with the rating dialog instead of finishing.
        activity.onBackPressed();
        assertFalse(activity.isFinishing());
        assertRateOpensTheStorePage(activity);
        // Once the dialog has been shown, back finishes the activity.
        activity.onBackPressed();
        assertTrue(activity.isFinishing());

        // The second launch is no rating launch: its first back exits.
        MainActivity second = start();
        second.onBackPressed();
        assertTrue(second.isFinishing());
    }
}
