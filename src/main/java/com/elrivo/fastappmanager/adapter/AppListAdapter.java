/*
 * Binds a list of AppInfo entries to card rows inflated from custom_app_manager_activity, each
 * showing the app's label, its icon decoded by IconUtils and its size formatted by FileSizeUtils.
 * RecyclerView calls onCreateViewHolder to inflate a row and look up its views once, then calls
 * onBindViewHolder for each position it shows, reusing holders as rows scroll.
 */
package com.elrivo.fastappmanager.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.elrivo.fastappmanager.R;
import com.elrivo.fastappmanager.model.AppInfo;
import com.elrivo.fastappmanager.util.FileSizeUtils;
import com.elrivo.fastappmanager.util.IconUtils;

import java.util.ArrayList;

public class AppListAdapter extends RecyclerView.Adapter<AppListAdapter.AppViewHolder> {

    /**
     * Holds the caller's list object itself, not a copy. The row count and each bound row are read
     * from it, so edits the caller makes show up once RecyclerView rebinds.
     */
    private ArrayList<AppInfo> apps;
    private Context context;


    /**
     * Caches the row's child views so that binding a reused row needs no new findViewById lookups.
     */
    public class AppViewHolder extends RecyclerView.ViewHolder {

        TextView nameView, sizeView;
        ImageView iconView;
        CardView cardView;
        RelativeLayout selectedLayout;

        AppViewHolder(View v) {
            super(v);
            nameView = v.findViewById(R.id.txtAppName);
            iconView = v.findViewById(R.id.imgAppIcon);
            sizeView = v.findViewById(R.id.txtAppSize);
            selectedLayout = v.findViewById(R.id.selectedItems);
            cardView = v.findViewById(R.id.cardView);
        }
    }

    public AppListAdapter(Context context, ArrayList<AppInfo> apps) {
        this.apps = apps;
        this.context = context;
    }

    @Override
    public int getItemCount() {return apps.size();}

    @Override
    public void onBindViewHolder(AppViewHolder holder, final int position) {
        final AppInfo app = apps.get(position);
        holder.nameView.setText(app.label);
        // app.icon holds the icon as the text IconUtils made of it.
        holder.iconView.setImageBitmap(IconUtils.getIcon(app.icon));
        holder.sizeView.setText(FileSizeUtils.formatSize(app.size));
    }

    @Override
    public AppViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.custom_app_manager_activity, parent, false);
        return new AppViewHolder(v);
    }
}
