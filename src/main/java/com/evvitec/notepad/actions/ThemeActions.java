/*
 * Shows a dialog listing every stored theme and applies the one the user taps. chooseTheme builds
 * the dialog and its list. The touch listener it attaches reads the tapped Theme back from the
 * adapter, closes the dialog, marks that theme active through ThemeDAO and asks MainActivity to
 * redraw with it. The recyclerView and alertDialog fields carry the views from chooseTheme to that
 * listener.
 */
package com.evvitec.notepad.actions;

import android.app.Activity;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.evvitec.notepad.MainActivity;
import com.evvitec.notepad.R;
import com.evvitec.notepad.adapter.ThemeListAdapter;
import com.evvitec.notepad.db.dao.ThemeDAO;
import com.evvitec.notepad.helper.RecyclerTouchListener;
import com.evvitec.notepad.model.Theme;

import java.util.List;

public class ThemeActions {

    private Activity mActivity;
    private ThemeDAO themeDAO;
    private AlertDialog alertDialog;
    private RecyclerView recyclerView;

    public ThemeActions(Activity activity) {
        mActivity = activity;
        themeDAO = new ThemeDAO(mActivity);
    }

    public void chooseTheme() {
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(mActivity);
        dialogBuilder.setNegativeButton("Close", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
            }
        });
        View view = mActivity.getLayoutInflater().inflate(R.layout.pop_up_theme_chooser, null);
        dialogBuilder.setView(view);
        ThemeListAdapter themeListAdapter = new ThemeListAdapter(mActivity, themeDAO.getThemeList());
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(mActivity);
        // The field must be set before the touch listener is built a few lines below, because the
        // listener is created with this RecyclerView.
        recyclerView = view.findViewById(R.id.list);
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(themeListAdapter);
        recyclerView.addOnItemTouchListener(getOnListItemTouchListener());
        // The dialog is kept in the field so the click handler, which runs later, can close it.
        alertDialog = dialogBuilder.create();
        alertDialog.setTitle("Choose Theme");
        alertDialog.show();
    }

    private RecyclerTouchListener getOnListItemTouchListener() {
        return new RecyclerTouchListener(mActivity, recyclerView, new RecyclerTouchListener.ClickListener() {
            @Override
            public void onClick(View view, int position) {

                List<Theme> themeList = ((ThemeListAdapter) recyclerView.getAdapter()).getthemeList();
                // A negative position has no row in the list, so the tap is ignored.
                if (position >= 0) {
                    Theme theme = themeList.get(position);
                    if (alertDialog != null) {
                        alertDialog.cancel();
                    }
                    themeDAO.setActiveTheme(theme.getThemeId());
                    ((MainActivity) mActivity).forceRefreshTheme();
                    System.out.println("---" + theme.getThemeName());
                }

            }

            @Override
            public void onLongClick(View view, int position) {
            }
        });
    }

}
