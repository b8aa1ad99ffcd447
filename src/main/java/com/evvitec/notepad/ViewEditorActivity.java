/*
 * Shows a single note either read-only or in an editor, and creates a new note when no "note_id"
 * extra is given. viewSwitcher swaps the two layouts and always refills both from mNote, so mNote
 * is the source of truth. Edits must be copied into mNote by saveNote before switching back to the
 * viewer. saveNote runs on every pause and on back from a non-empty editor, and a blank title is
 * filled from the first characters of the content.
 */
package com.evvitec.notepad;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.evvitec.notepad.db.dao.CommonDAO;
import com.evvitec.notepad.db.dao.ThemeDAO;
import com.evvitec.notepad.model.Note;
import com.evvitec.notepad.model.Theme;
import com.evvitec.notepad.utilities.CommonUtilities;
import com.evvitec.notepad.utilities.DateUtilities;
import com.evvitec.notepad.utilities.GeneralMethods;
import com.evvitec.notepad.utilities.StringUtil;

public class ViewEditorActivity extends AppCompatActivity {

    private EditText editTitle;
    private EditText textEditer;
    private TextView textViewer;
    private TextView viewTitle;
    private TextView txtCreatedDate;
    private TextView txtModifiedDate;
    private TextView editViewCreatedDate;
    private TextView editViewModifiedDate;
    /**
     * Null for a new note; it also decides whether initViews opens the editor or the viewer.
     */
    private String mNoteId;

    private View lineView;
    /**
     * True while the editor layout is shown; onBackPressed uses it to return to the viewer instead
     * of leaving.
     */
    boolean isEditorVisible = false;
    /**
     * Set once the title field is clicked or typed into; after that, setAutoTitle stops filling
     * in a title the stored note lacks, unless the title field is blank.
     */
    boolean isTitleTouched = false;
    /**
     * Only decides whether returning from the editor shows a "Saved" toast; it is reset after the
     * toast.
     */
    boolean textChanged = false;

    private ImageButton editActionBtn;
    private LinearLayout layoutEditor;
    private LinearLayout layoutViewer;

    private Toolbar toolbarEdit;
    private Toolbar toolbarView;


    /**
     * Never null after initNote; holds the title, content and dates shared by the viewer, the
     * editor and saveNote.
     */
    private Note mNote;
    private CommonDAO commonDao;

    //daos
    private ThemeDAO themeDAO;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_editor);
        themeDAO = new ThemeDAO(this);
        commonDao = new CommonDAO(this);
        mNoteId = getIntent().getStringExtra("note_id");
        // After a recreation, such as a rotation, the note saved on pause is loaded again, so a new
        // note is not stored twice.
        initNote(savedInstanceState == null ? mNoteId : savedInstanceState.getString("note_id"));
        initViews();

    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("note_id", mNote.get_id());
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Saving on pause covers leaving by back, by switching apps or by rotation; a note with
        // both fields blank is skipped inside saveNote.
        saveNote();
    }

    @Override
    public void onBackPressed() {
        if (isEditorVisible) {
            Log.i("Onback", "Editor Visible");
            String title = editTitle.getText().toString().trim();
            String content = textEditer.getText().toString().trim();

            // The fields are trimmed here, so whitespace-only fields count as empty; when both are
            // empty, the activity simply closes.
            if (StringUtil.isNotEmpty(title) || StringUtil.isNotEmpty(content)) {
                // saveNote must come before showTextViewer, because the switch refills the editor
                // from mNote and would otherwise discard the typed text.
                saveNote();
                showTextViewer();
                if (isTextChanged()) {
                    setTextChanged(false);
                    Toast.makeText(getApplicationContext(), "Saved", Toast.LENGTH_SHORT).show();
                }


            } else {
                super.onBackPressed();
            }


        } else {
            super.onBackPressed();
        }
    }

    private void initViews() {
        toolbarEdit = findViewById(R.id.toolbarEdit);
        toolbarView = findViewById(R.id.toolbarView);
        editActionBtn = findViewById(R.id.edit_action);
        editActionBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showEditor();
            }
        });

        viewTitle = findViewById(R.id.viewTitle);

        editTitle = findViewById(R.id.edit_title);
        editTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setTextChanged(true);
                isTitleTouched = true;
            }
        });
        editTitle.addTextChangedListener(getTitleWatcher());

        layoutViewer = findViewById(R.id.layout_viewer);
        layoutEditor = findViewById(R.id.layout_editor);

        textViewer = findViewById(R.id.text_viewer);
        setTextviewerDoubleTapListener();
        textEditer = findViewById(R.id.text_editer);
        textEditer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setTextChanged(true);
            }
        });
        textEditer.addTextChangedListener(getContentWatcher());

        lineView = findViewById(R.id.line_viewer);

        txtCreatedDate = findViewById(R.id.txt_created_date);
        txtModifiedDate = findViewById(R.id.txt_modified_date);

        editViewCreatedDate = findViewById(R.id.editview_created_date);
        editViewModifiedDate = findViewById(R.id.editview_modified_date);


        //loading view
        if (StringUtil.isEmpty(mNoteId)) {
            showEditor();
        } else {
            showTextViewer();
        }

        // Runs after all views are bound, since setTheme colours editTitle, both toolbars and
        // lineView.
        setTheme();
    }

    private void setTheme() {
        Theme activeTheme = themeDAO.getActiveTheme();
        GeneralMethods.setStatusBarColor(this, activeTheme.getColorPrimaryDark());
        editTitle.setTextColor(Color.parseColor(activeTheme.getColorPrimaryDark()));
        toolbarEdit.setBackgroundColor(Color.parseColor(activeTheme.getColorPrimary()));
        toolbarView.setBackgroundColor(Color.parseColor(activeTheme.getColorPrimary()));
        lineView.setBackgroundColor(Color.parseColor(activeTheme.getColorAccent()));


    }

    private void setAutoTitle() {
        String title = editTitle.getText().toString().trim();
        // The auto-title applies when the stored note has no title and the title field was never
        // clicked, or when the title field is blank. For example, typing into a new note keeps
        // rewriting the title from the content until the title field is clicked or typed into.
        if ((StringUtil.isEmpty(mNote.getTitle()) && !isTitleTouched)
                || StringUtil.isEmpty(title)) {
            editTitle.setText(getAutoTitle());
        }
    }

    /**
     * Takes the trimmed content after StringUtil.removeWhitespace and keeps at most 30 characters:
     * a 45-character result becomes its first 30, a shorter one is returned whole, and empty
     * content gives an empty title.
     */
    private String getAutoTitle() {
        String content = textEditer.getText().toString().trim();
        String autoTitle = StringUtil.removeWhitespace(content);
        if (autoTitle.length() > CommonUtilities.SETTINGS.APP_SETTINGS_TITLE_LENGTH) {
            autoTitle = autoTitle.substring(0, CommonUtilities.SETTINGS.APP_SETTINGS_TITLE_LENGTH);
        }
        return autoTitle;
    }


    private void initNote(String noteId) {
        // The lookup runs even for a null id; its result is replaced by a fresh Note when the id
        // is null or nothing was found, so later code never checks mNote for null.
        mNote = commonDao.getNote(noteId);
        if (noteId == null || mNote == null) {
            mNote = new Note();
        }

    }

    private void populateNote() {
        // Writing the content into textEditer fires the content watcher, which may set an
        // auto-title; the changed flag is kept as it was, since loading the note is no edit.
        boolean changed = isTextChanged();
        editTitle.setText(mNote.getTitle());
        viewTitle.setText(mNote.getTitle());
        textViewer.setText(mNote.getContent());
        textEditer.setText(mNote.getContent());
        setTextChanged(changed);
        setAllDates();
    }

    private void viewSwitcher(boolean viewer) {
        if (viewer) {
            isEditorVisible = false;
            layoutViewer.setVisibility(View.VISIBLE);
            layoutEditor.setVisibility(View.GONE);
        } else {
            isEditorVisible = true;
            layoutViewer.setVisibility(View.GONE);
            layoutEditor.setVisibility(View.VISIBLE);
            // Focus and an implicit keyboard request come first, so typing can start at once.
            textEditer.requestFocus();
            InputMethodManager imm = (InputMethodManager)
                    getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.showSoftInput(textEditer, InputMethodManager.SHOW_IMPLICIT);

            Handler handler = new Handler();
            // The cursor move is delayed 100 ms because populateNote below replaces the text after
            // this branch; the runnable then puts the cursor at the end of the loaded text.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    textEditer.setSelection(textEditer.getText().length());
                }
            }, 100);

        }

        populateNote();
    }

    private void showTextViewer() {
        viewSwitcher(true);
    }

    private void showEditor() {
        viewSwitcher(false);
    }

    private void saveNote() {
        // Title and content are stored untrimmed; the note is saved only if one of them is
        // non-blank, and a blank title is replaced by getAutoTitle.
        String content = textEditer.getText().toString();
        String title = editTitle.getText().toString();
        if (StringUtil.isNotBlank(title) || StringUtil.isNotBlank(content)) {
            if (StringUtil.isBlank(title)) title = getAutoTitle();
            mNote.setTitle(title);
            mNote.setContent(content);
            commonDao.saveNote(mNote);
        }
    }


    private TextWatcher getContentWatcher() {
        return new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Every content edit may refresh the title and marks the note as changed for the
                // "Saved" toast.
                setAutoTitle();
                setTextChanged(true);
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        };
    }

    private TextWatcher getTitleWatcher() {
        return new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // A first tap only focuses the field and fires no click, so typing marks it too.
                if (editTitle.hasFocus()) isTitleTouched = true;
                setTextChanged(true);
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        };
    }

    private void setAllDates() {
        // Missing dates are filled with the current timestamp on mNote itself, so a new note shows
        // the time it was first displayed.
        if (mNote.getCreatedDate() == null) {
            mNote.setCreatedDate(DateUtilities.getTimestamp());
        }
        if (mNote.getModifiedDate() == null) {
            mNote.setModifiedDate(DateUtilities.getTimestamp());
        }
        txtCreatedDate.setText(DateUtilities.getReadableDate(mNote.getCreatedDate()));
        txtModifiedDate.setText(DateUtilities.getReadableDate(mNote.getModifiedDate()));

        editViewCreatedDate.setText(DateUtilities.getReadableDate(mNote.getCreatedDate()));
        editViewModifiedDate.setText(DateUtilities.getReadableDate(mNote.getModifiedDate()));
    }

    public boolean isTextChanged() {
        return textChanged;
    }

    public void setTextChanged(boolean textChanged) {
        this.textChanged = textChanged;
    }

    public void setTextviewerDoubleTapListener() {
        if (textViewer != null) {
            // Every touch on the viewer goes through the detector, and only a double tap switches
            // to the editor.
            final GestureDetector gestureDetector = new GestureDetector(this,
                    new GestureDetector.SimpleOnGestureListener() {
                        @Override
                        public boolean onDoubleTap(MotionEvent event) {
                            showEditor();
                            return true;
                        }

                    });

            textViewer.setOnTouchListener(new View.OnTouchListener() {

                @Override
                public boolean onTouch(View view, MotionEvent motionEvent) {
                    return gestureDetector.onTouchEvent(motionEvent);

                }


            });

        }
    }
}
