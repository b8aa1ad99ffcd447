/*
 * Feeds a RecyclerView one row per Note. Each row shows the note's title in the active theme's
 * dark primary colour and its modified date in readable form. The adapter also keeps track of
 * which rows the user has selected. The theme is read from ThemeDAO when the adapter is built and
 * again on each changeTheme call, and only rows bound after that call take the new colour.
 * setNoteList only swaps the reference, so the caller must notify the adapter itself.
 */
package com.evvitec.notepad.adapter;

import android.app.Activity;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evvitec.notepad.R;
import com.evvitec.notepad.db.dao.ThemeDAO;
import com.evvitec.notepad.model.Note;
import com.evvitec.notepad.model.Theme;
import com.evvitec.notepad.utilities.DateUtilities;

import java.util.List;

public class NotesListAdapter extends RecyclerView.Adapter<NotesListAdapter.MyViewHolder> {

    private ThemeDAO themeDAO;
    private Activity mActivity;
    private List<Note> noteList;
    private Theme activeTheme;
    /**
     * Keyed by adapter position, not note id, so a selection names rows in the order they had when
     * tapped. This class stores only true values, so size() is the selected count.
     */
    private SparseBooleanArray mSelectedItemsIds = new SparseBooleanArray();

    public class MyViewHolder extends RecyclerView.ViewHolder {

        public TextView title;
        public TextView date;

        public MyViewHolder(View view) {
            super(view);
            title = view.findViewById(R.id.title);
            date = view.findViewById(R.id.date);
        }

    }

    public NotesListAdapter(Activity mContext, List<Note> noteList) {
        themeDAO = new ThemeDAO(mContext);
        this.noteList = noteList;
        this.mActivity = mContext;
        // Must run before the first bind, because onBindViewHolder reads activeTheme.
        changeTheme();
    }

    @Override
    public MyViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {

        // attachToRoot is false because the RecyclerView attaches the row itself.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.notes_list_in_item, parent, false);

        return new MyViewHolder(itemView);

    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        Note note = noteList.get(position);
        holder.title.setText(note.getTitle());
        holder.title.setTextColor(Color.parseColor(activeTheme.getColorPrimaryDark()));
        holder.date.setText(DateUtilities.getReadableDate(note.getModifiedDate()));
        // Both branches set a colour because holders are recycled; a reused row would otherwise
        // keep an old highlight.
        holder.itemView.setBackgroundColor(mSelectedItemsIds.get(position)
                ? mActivity.getResources().getColor(R.color.selected_row) : Color.TRANSPARENT);
    }

    @Override
    public int getItemCount() {
        return noteList.size();
    }

    public List<Note> getNoteList() {
        return noteList;
    }

    public void setNoteList(List<Note> noteList) {
        this.noteList = noteList;
    }

    public void changeTheme() {
        activeTheme = themeDAO.getActiveTheme();
    }

    public void toggleSelection(int position) {
        // get returns false for an absent key. A first toggle of position 3 stores 3 → true, and a
        // second toggle deletes it again.
        if (mSelectedItemsIds.get(position)) {
            mSelectedItemsIds.delete(position);
        } else {
            mSelectedItemsIds.put(position, true);
        }
        notifyItemChanged(position);
    }

    public void removeSelection() {
        // A new array is made rather than clearing the old one, so a reference taken earlier from
        // getSelectedIds keeps the old selection.
        mSelectedItemsIds = new SparseBooleanArray();
        // The whole list is refreshed because any row may have been highlighted.
        notifyDataSetChanged();
    }

    public int getSelectedCount() {
        return mSelectedItemsIds.size();
    }

    public SparseBooleanArray getSelectedIds() {
        return mSelectedItemsIds;
    }

}
