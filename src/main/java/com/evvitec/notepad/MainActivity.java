/*
 * Shows the note list with a navigation drawer and toolbar, applies the active colour theme, and
 * hands off to ViewEditorActivity to create or open notes. onCreate builds the DAOs, makes sure
 * the themes exist and binds the views and list adapter. onResume and refreshView reload the notes
 * from CommonDAO whenever the screen returns or the sort order changes. A tap opens a note unless
 * the contextual action mode is active; then taps and long presses toggle selection, and the
 * mode's delete action removes the selected notes. The back key first closes the drawer, may then
 * show a rating popup once, and only then exits.
 */
package com.evvitec.notepad;

import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.FloatingActionButton;
import android.support.design.widget.NavigationView;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.view.ActionMode;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.util.SparseBooleanArray;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.evvitec.notepad.actions.ThemeActions;
import com.evvitec.notepad.actions.ThemeBuilder;
import com.evvitec.notepad.adapter.NotesListAdapter;
import com.evvitec.notepad.db.dao.CommonDAO;
import com.evvitec.notepad.db.dao.ThemeDAO;
import com.evvitec.notepad.helper.PlaystoreRating;
import com.evvitec.notepad.helper.RecyclerTouchListener;
import com.evvitec.notepad.launch.LaunchCountManager;
import com.evvitec.notepad.model.Note;
import com.evvitec.notepad.model.Theme;
import com.evvitec.notepad.utilities.GeneralMethods;
import com.evvitec.notepad.utilities.StaticUtilities;
import com.evvitec.notepad.utilities.ThemeUtils;

import java.util.ArrayList;
import java.util.List;

public class MainActivity extends AppCompatActivity
        implements NavigationView.OnNavigationItemSelectedListener {

    //activity views
    private Toolbar toolbar;
    private RecyclerView recyclerView;
    private EditText quickEditBox;
    private ImageButton btnQuickNote;
    private FloatingActionButton fabNew;

    //variables
    private NotesListAdapter notesListAdapter;


    //dao's
    private CommonDAO commonDAO;
    private ThemeDAO themeDAO;


    private LaunchCountManager launchCountManager;
    /**
     * Set after the rating popup is shown from the back key, so each instance of this activity
     * shows it that way at most once and the next back press exits.
     */
    private boolean ratingShown = false;

    /**
     * Non-null only while the contextual selection mode is active; item taps check it to choose
     * between opening a note and toggling its selection, and onDestroyActionMode resets it to
     * null.
     */
    private ActionMode mActionMode;

    //layout content main view
    private LinearLayout contentMainView;

    private ThemeActions themeActions;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_main);

        launchCountManager = new LaunchCountManager(this);
        // Counted on every onCreate, including recreations of the activity, and read later through
        // canShowRating in onBackPressed.
        launchCountManager.addLaunchCount();

        //declaring daos
        themeDAO = new ThemeDAO(this);
        commonDAO = new CommonDAO(this);
        themeActions = new ThemeActions(this);

        //theme check
        //if the themes are missing or incomplete, create them
        if (themeDAO.getCount() == 0
                || themeDAO.getCount() != ThemeUtils.SETTINGS.THEME_COUNT) {
            // The theme table is rebuilt unless it holds exactly nine rows; this has to happen
            // before setTheme at the end of onCreate, which reads the active theme.
            System.out.println("------------theme initializing---------");
            ThemeBuilder themeBuilder = new ThemeBuilder(this);
            themeBuilder.initializeTheme();
        }

        //related to toolbar
        toolbar = findViewById(R.id.toolbar);
        // The toolbar must be bound before setTheme runs, since setTheme colours it without a null
        // check.
        setSupportActionBar(toolbar);

        fabNew = findViewById(R.id.fabNew);
        fabNew.setOnClickListener(getNewNoteClickListener());

        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawer.addDrawerListener(toggle);
        // syncState aligns the drawer icon with the drawer's current open or closed state.
        toggle.syncState();

        NavigationView navigationView = findViewById(R.id.nav_view);
        navigationView.setNavigationItemSelectedListener(this);

        contentMainView = findViewById(R.id.content_main);
        //load widgets here
        recyclerView = findViewById(R.id.list);
        // The adapter starts with the notes loaded here; onResume then reloads them once more
        // through refreshView.
        notesListAdapter = new NotesListAdapter(this, commonDAO.getNotes());
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getApplicationContext());
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(notesListAdapter);

        //related to quick note and list
        recyclerView.addOnItemTouchListener(getOnListItemTouchListener());
        quickEditBox = findViewById(R.id.quickEditBox);
        btnQuickNote = findViewById(R.id.btnQuickNote);

        //set the theme of activity
        setTheme();


    }

    @Override
    protected void onPause() {
        super.onPause();
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Reloads notes and theme each time the screen returns, so notes saved in
        // ViewEditorActivity appear here without recreating the activity.
        refreshView();
    }


    @Override
    public void onBackPressed() {
        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        // Order of checks: an open drawer closes first; otherwise the rating popup may take one
        // back press; only after that does the activity finish.
        if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START);
        } else if (!ratingShown &&
                launchCountManager.canShowRating()) {
            PlaystoreRating playstoreRating = new PlaystoreRating(this);
            playstoreRating.showRatePopupWindow();
            ratingShown = true;
        } else {
            super.onBackPressed();
        }
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.main, menu);


        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle action bar item clicks here.
        int id = item.getItemId();


        // Each sort option stores the choice through the settings action and then reloads the list
        // via refreshView; every path returns true, so an unmatched item id is also reported as
        // handled.
        if (id == R.id.sort_by_created) {
            commonDAO.getSettingsAction().setSortingByCreatedDesc();
            refreshView();
        } else if (id == R.id.sort_by_modified) {
            commonDAO.getSettingsAction().setSortingByModifiedDesc();
            refreshView();
        } else if (id == R.id.sort_by_alphabet) {
            commonDAO.getSettingsAction().setSortingByAlphabetically();
            refreshView();
        } else if (id == R.id.theme) {
            themeActions.chooseTheme();
        }

        return true;
    }


    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        // Handle navigation view item clicks here.
        int id = item.getItemId();

        if (id == R.id.nav_theme) {
            // Each drawer action runs 200 ms later on the main thread, by which time the
            // closeDrawer call below has already started.
            Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    themeActions.chooseTheme();
                }
            }, 200);

        } else if (id == R.id.nav_share) {
            Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    StaticUtilities.shareApp(MainActivity.this);
                }
            }, 200);


        } else if (id == R.id.nav_rate) {
            Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    PlaystoreRating playstoreRating = new PlaystoreRating(MainActivity.this);
                    playstoreRating.showRatePopupWindow();
                }
            }, 200);
        }

        // The drawer is closed for every item, including ids with no branch above.
        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        drawer.closeDrawer(GravityCompat.START);
        return true;
    }

    private View.OnClickListener getNewNoteClickListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Log.i("----ButtonClick---", "Clicked");

                // No note_id extra is sent, so the editor opens empty in edit mode and creates a
                // new note.
                Intent intent = new Intent(MainActivity.this, ViewEditorActivity.class);
                MainActivity.this.startActivity(intent);

            }
        };
    }

    private void refreshView() {
        setTheme();
        // Replaces the adapter's list, whose size may differ, so the whole data set is notified.
        notesListAdapter.setNoteList(commonDAO.getNotes());
        notesListAdapter.notifyDataSetChanged();

    }

    private RecyclerTouchListener getOnListItemTouchListener() {
        return new RecyclerTouchListener(getApplicationContext(), recyclerView, new RecyclerTouchListener.ClickListener() {
            @Override
            public void onClick(View view, final int position) {


                // The list is captured at tap time, and the bounds check below keeps a position
                // such as -1, or an index past the end of the list, from being opened.
                final List<Note> notes = notesListAdapter.getNoteList();
                Log.i("***ONclick***", "position => " + position + " size => " + notes.size());
                // While selection mode is active, a tap toggles selection instead of opening the
                // note.
                if (mActionMode == null) {

                    if (notes != null && position < notes.size() && position >= 0) {
                        Handler handler = new Handler();
                        // Opens the editor after 200 ms with the tapped note's id as "note_id",
                        // which ViewEditorActivity uses to load that note.
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                Intent i = new Intent(MainActivity.this, ViewEditorActivity.class);
                                i.putExtra("note_id", notes.get(position).get_id());
                                startActivity(i);
                            }
                        }, 200);


                    }

                } else {
                    onListItemCheck(position);
                }


            }

            @Override
            public void onLongClick(View view, int position) {
                // A long press always toggles selection, which starts the action mode when the
                // first item becomes selected.
                onListItemCheck(position);
            }
        });
    }

    private void setTheme() {
        // Colours the status bar from the dark primary colour, and the toolbar and new-note button
        // from the primary colour; the colours are strings parsed by Color.parseColor, which
        // throws IllegalArgumentException on an unparsable value.
        Theme theme = themeDAO.getActiveTheme();
        GeneralMethods.setStatusBarColor(this, theme.getColorPrimaryDark());
        toolbar.setBackgroundColor(Color.parseColor(theme.getColorPrimary()));

        // Only the button tint has a null check and a try block; a failure there is printed and
        // the other colours stay applied.
        if (fabNew != null) {
            try {
                fabNew.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor(theme.getColorPrimary())));
            } catch (Exception e) {
                e.printStackTrace();
            }

        }


    }

    private void deleteNotes() {
        // Keys of the sparse array are adapter positions and the values mark them selected; for
        // example {0: true, 3: true} collects the ids of the notes at positions 0 and 3 and shows
        // "Notes Are Deleted!". The ids are collected before refreshView swaps in the new list,
        // because the positions refer to the old one.
        SparseBooleanArray selected = notesListAdapter.getSelectedIds();
        List<String> idsList = new ArrayList<String>();
        for (int i = 0; i < selected.size(); i++) {

            if (selected.valueAt(i)) {
                String noteId = notesListAdapter.getNoteList()
                        .get(selected.keyAt(i)).get_id();
                idsList.add(noteId);
            }
        }
        // With no selected ids, nothing is deleted and no toast appears.
        if (idsList.size() > 0) {
            commonDAO.deleteNotes(idsList);
            refreshView();
            if (idsList.size() == 1) {
                Toast.makeText(this, "Note Deleted!", Toast.LENGTH_LONG).show();
            } else {
                Toast.makeText(this, "Notes Are Deleted!", Toast.LENGTH_LONG).show();
            }

        }

    }


    /**
     * Reapplies the activity colours, drops the RecyclerView's current child views and reattaches
     * the same adapter so the rows are rebuilt, then lets the adapter switch its theme before a
     * full data reset.
     */
    public void forceRefreshTheme() {
        setTheme();
        recyclerView.removeAllViews();
        recyclerView.setAdapter(notesListAdapter);
        notesListAdapter.changeTheme();
        notesListAdapter.notifyDataSetChanged();
    }

    /**
     * Toggles the item at position and keeps the action mode in step with the selection count: the
     * first selected item starts the mode, clearing the last one finishes it, and the title shows
     * the count, such as "2 selected".
     */
    private void onListItemCheck(int position) {
        notesListAdapter.toggleSelection(position);
        boolean hasCheckedItems = notesListAdapter.getSelectedCount() > 0;

        if (hasCheckedItems && mActionMode == null)

            // there are some selected items, start the actionMode
            mActionMode = startSupportActionMode(new ActionModeCallback());
        else if (!hasCheckedItems && mActionMode != null)
            // there no selected items, finish the actionMode
            mActionMode.finish();

        if (mActionMode != null)
            mActionMode.setTitle(String.valueOf(notesListAdapter
                    .getSelectedCount()) + " selected");
    }

    /**
     * Contextual menu shown while notes are selected; its lifetime is tied to mActionMode and to
     * the adapter's selection.
     */
    private class ActionModeCallback implements ActionMode.Callback {

        @Override
        public boolean onCreateActionMode(ActionMode mode, Menu menu) {
            // inflate contextual menu
            mode.getMenuInflater().inflate(R.menu.main_cab, menu);
            return true;
        }

        @Override
        public boolean onActionItemClicked(ActionMode mode, MenuItem item) {

            switch (item.getItemId()) {
                case R.id.delete:
                    // Deletion reads the adapter's selection, so it must run before mode.finish
                    // below, whose onDestroyActionMode clears that selection.
                    deleteNotes();

                    break;

                default:
                    break;
            }
            // close contextual menu
            mode.finish();
            return false;
        }

        @Override
        public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
            return false;
        }

        @Override
        public void onDestroyActionMode(ActionMode mode) {

            // Clears the selection highlights and sets mActionMode to null, so the next tap opens
            // a note again and the next selection starts a new mode.
            notesListAdapter.removeSelection();
            mActionMode = null;
        }
    }

}
