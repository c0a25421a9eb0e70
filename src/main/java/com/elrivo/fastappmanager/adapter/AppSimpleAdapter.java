/*
 * Renders a list of AppInfo entries into card rows with label, icon and size, using the shared
 * custom_app_manager_activity layout. Unlike the other two list adapters, its holder looks up only
 * the name, icon, size and card views and leaves out the selection overlay.
 */
package com.elrivo.fastappmanager.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.elrivo.fastappmanager.R;
import com.elrivo.fastappmanager.model.AppInfo;
import com.elrivo.fastappmanager.util.FileSizeUtils;
import com.elrivo.fastappmanager.util.IconUtils;

import java.util.ArrayList;

public class AppSimpleAdapter extends RecyclerView.Adapter<AppSimpleAdapter.SimpleViewHolder> {

    /**
     * Stores the caller's list without copying it; its size is the row count.
     */
    private ArrayList<AppInfo> apps;
    private Context context;


    public class SimpleViewHolder extends RecyclerView.ViewHolder {

        TextView nameView, sizeView;
        ImageView iconView;
        CardView cardView;

        /**
         * Each findViewById runs once per inflated row here, not once per bind.
         */
        SimpleViewHolder(View v) {
            super(v);
            nameView = v.findViewById(R.id.txtAppName);
            iconView = v.findViewById(R.id.imgAppIcon);
            sizeView = v.findViewById(R.id.txtAppSize);
            cardView = v.findViewById(R.id.cardView);
        }
    }

    public AppSimpleAdapter(Context context, ArrayList<AppInfo> apps) {
        this.apps = apps;
        this.context = context;
    }

    @Override
    public int getItemCount() {return apps.size();}

    @Override
    public void onBindViewHolder(SimpleViewHolder holder, final int position) {
        final AppInfo app = apps.get(position);
        holder.nameView.setText(app.label);
        // app.icon holds the icon as text, which IconUtils decodes as in the other adapters.
        holder.iconView.setImageBitmap(IconUtils.getIcon(app.icon));
        holder.sizeView.setText(FileSizeUtils.formatSize(app.size));
    }

    @Override
    public SimpleViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row to the parent itself. The parent
        // is passed only so the row's layout parameters are resolved against it.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.custom_app_manager_activity, parent, false);
        return new SimpleViewHolder(v);
    }
}
