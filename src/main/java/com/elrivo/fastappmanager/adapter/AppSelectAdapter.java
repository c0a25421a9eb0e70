/*
 * Shows a list of AppInfo entries as card rows from the shared custom_app_manager_activity layout,
 * filling in the label, decoded icon and formatted size for each position. RecyclerView inflates
 * rows through onCreateViewHolder, where the holder finds its views once, and fills recycled rows
 * through onBindViewHolder. Nothing in this adapter reacts to taps or tracks selection.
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

public class AppSelectAdapter extends RecyclerView.Adapter<AppSelectAdapter.SelectViewHolder> {

    /**
     * Kept by reference. getItemCount returns its size and onBindViewHolder indexes it by
     * position, so every position RecyclerView binds must be below that size.
     */
    private ArrayList<AppInfo> apps;
    private Context context;


    public class SelectViewHolder extends RecyclerView.ViewHolder {

        TextView nameView, sizeView;
        ImageView iconView;
        CardView cardView;
        RelativeLayout selectedLayout;

        SelectViewHolder(View v) {
            super(v);
            nameView = v.findViewById(R.id.txtAppName);
            iconView = v.findViewById(R.id.imgAppIcon);
            sizeView = v.findViewById(R.id.txtAppSize);
            selectedLayout = v.findViewById(R.id.selectedItems);
            cardView = v.findViewById(R.id.cardView);
        }
    }

    public AppSelectAdapter(Context context, ArrayList<AppInfo> apps) {
        this.apps = apps;
        this.context = context;
    }

    @Override
    public int getItemCount() {return apps.size();}

    /**
     * position comes from RecyclerView and runs from 0 to getItemCount() - 1.
     */
    @Override
    public void onBindViewHolder(SelectViewHolder holder, final int position) {
        final AppInfo app = apps.get(position);
        holder.nameView.setText(app.label);
        // app.icon holds the icon as text. FileSizeUtils formats the raw size for display.
        holder.iconView.setImageBitmap(IconUtils.getIcon(app.icon));
        holder.sizeView.setText(FileSizeUtils.formatSize(app.size));
    }

    @Override
    public SelectViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.custom_app_manager_activity, parent, false);
        return new SelectViewHolder(v);
    }
}
