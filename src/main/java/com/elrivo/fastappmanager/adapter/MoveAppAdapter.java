/*
 * Lists apps on the move screen with a checkbox on each row, and keeps selectedPackages,
 * MoveAppActivity.selectedPositions and the static MoveAppActivity.moveButton in agreement. On
 * each bind, the row's check is restored from selectedPositions and selectedPackages is brought in
 * line with it. Checkbox taps go through AppCheckListener, which edits both collections and calls
 * updateMoveButton. The move button's click goes to a MoveButtonListener that reads
 * selectedPackages.
 */
package com.elrivo.fastappmanager.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.elrivo.fastappmanager.MoveAppActivity;
import com.elrivo.fastappmanager.R;
import com.elrivo.fastappmanager.model.AppInfo;
import com.elrivo.fastappmanager.util.FileSizeUtils;
import com.elrivo.fastappmanager.util.IconUtils;

import java.util.ArrayList;

/**
 * Adapter for the move screen. Each row has a checkbox, and the package names of checked apps
 * drive the shared move button.
 */
public class MoveAppAdapter extends RecyclerView.Adapter<MoveAppAdapter.MoveViewHolder> {

    private ArrayList<AppInfo> apps;
    Context context;
    /**
     * Package names of checked rows. It holds no duplicates, because every add is guarded by
     * contains, and MoveButtonListener walks it in order.
     */
    ArrayList<String> selectedPackages;


    public class MoveViewHolder extends RecyclerView.ViewHolder {

        TextView nameView, sizeView;
        ImageView iconView;
        CardView cardView;
        CheckBox checkBox;

        MoveViewHolder(View v) {
            super(v);
            nameView = v.findViewById(R.id.txtAppName);
            iconView = v.findViewById(R.id.imgAppIcon);
            sizeView = v.findViewById(R.id.txtAppSize);
            checkBox = v.findViewById(R.id.appCheck);
            cardView = v.findViewById(R.id.cardView);
        }
    }

    public MoveAppAdapter(Context context, ArrayList<AppInfo> apps) {
        this.apps = apps;
        this.context = context;
        selectedPackages = new ArrayList<>();
    }

    /**
     * Call this after any change to selectedPackages. An empty list disables the button:
     * unchecking the last of two checked apps takes the size from 1 to 0 and switches to the
     * default drawable. MoveAppActivity.moveButton must be set before any row is bound.
     */
    final void updateMoveButton() {
        if (selectedPackages.size() > 0) {
            MoveAppActivity.moveButton.setEnabled(true);
            MoveAppActivity.moveButton.setBackground(context.getResources().getDrawable(R.drawable.ic_app_move_active));
        } else {
            MoveAppActivity.moveButton.setEnabled(false);
            MoveAppActivity.moveButton.setBackground(context.getResources().getDrawable(R.drawable.ic_app_move_default));
        }
    }

    @Override
    public int getItemCount() {return apps.size();}

    @Override
    public void onBindViewHolder(MoveViewHolder holder, final int position) {
        final AppInfo app = apps.get(position);
        holder.nameView.setText(app.label);
        holder.iconView.setImageBitmap(IconUtils.getIcon(app.icon));
        holder.sizeView.setText(FileSizeUtils.formatSize(app.size));

        // Rows are recycled, so the check state is set on every bind from selectedPositions rather
        // than left over from the row's previous app.
        if (MoveAppActivity.selectedPositions.contains(position)) {
            holder.checkBox.setChecked(true);
            if (!selectedPackages.contains(app.packageName)) {
                selectedPackages.add(app.packageName);
                updateMoveButton();
            }
        } else {
            holder.checkBox.setChecked(false);
            if (selectedPackages.contains(app.packageName)) {
                selectedPackages.remove(app.packageName);
                updateMoveButton();
            }
        }

        // A new listener on each bind captures this row's app and position, replacing the one left
        // by the holder's previous app.
        holder.checkBox.setOnClickListener(new AppCheckListener(this, app, position));

        MoveAppActivity.moveButton.setOnClickListener(new MoveButtonListener(this));
    }

    @Override
    public MoveViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.custom_move_app_activity, parent, false);
        return new MoveViewHolder(v);
    }
}
