/*
 * Feeds a list of themes to a RecyclerView, one row per theme showing its name and a swatch of its
 * primary colour. ThemeActions reads the same list back through getthemeList to map a tapped
 * position to its Theme, so the row order here is also the order used for selection.
 */
package com.evvitec.notepad.adapter;

import android.app.Activity;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.evvitec.notepad.R;
import com.evvitec.notepad.db.dao.ThemeDAO;
import com.evvitec.notepad.model.Theme;

import java.util.List;

public class ThemeListAdapter extends RecyclerView.Adapter<ThemeListAdapter.MyViewHolder> {

    private ThemeDAO themeDAO;
    private Activity mActivity;
    private List<Theme> themeList;

    public class MyViewHolder extends RecyclerView.ViewHolder {

        public TextView title;
        public ImageView imgView;

        public MyViewHolder(View view) {
            super(view);
            title = view.findViewById(R.id.title);
            imgView = view.findViewById(R.id.imgView);
        }

    }

    public ThemeListAdapter(Activity mContext, List<Theme> themeList) {
        themeDAO = new ThemeDAO(mContext);
        this.themeList = themeList;
        this.mActivity = mContext;
    }

    @Override
    public MyViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {

        // Inflating with the parent but attachToRoot false gives the row its layout parameters
        // from the RecyclerView, which attaches the row itself.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.theme_list_in_item, parent, false);

        return new MyViewHolder(itemView);

    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        Theme theme = themeList.get(position);
        holder.title.setText(theme.getThemeName());
        // ColorPrimary must be a string Color.parseColor accepts, such as "#3F51B5".
        holder.imgView.setBackgroundColor(Color.parseColor(theme.getColorPrimary()));
    }

    @Override
    public int getItemCount() {
        return themeList.size();
    }

    public List<Theme> getthemeList() {
        return themeList;
    }

    /**
     * Replaces only the list reference; rows already on screen stay until the adapter is told of a
     * change.
     */
    public void setthemeList(List<Theme> themeList) {
        this.themeList = themeList;
    }

}
