/*
 * Shows free and total space for internal and external storage. Internal byte counts are turned
 * into readable sizes by formatSize, while external values are shown as StorageUtils returns them.
 * The menu is cut down so only the up navigation acts.
 */
package com.elrivo.fastappmanager;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.elrivo.fastappmanager.util.StorageUtils;

import java.text.DecimalFormat;

public class StorageActivity extends AppCompatActivity {

    private TextView internalLabel;
    private TextView availableInternal;
    private TextView totalInternal;
    private ImageView internalImage;
    private TextView externalLabel;
    private TextView availableExternal;
    private TextView totalExternal;
    private ImageView externalImage;

    /**
     * Picks a 1024-based unit from the base-1024 logarithm and prints up to two decimals with
     * grouping.
     */
    private static String formatSize(long size) {
        // Zero or negative sizes print as "0", which also keeps the logarithm below from being
        // taken of zero.
        if (size <= 0) return "0";
        final String[] units = new String[]{"B", "kB", "MB", "GB", "TB"};
        // For 1536 bytes, log10(1536)/log10(1024) is about 1.06, truncated to 1, so the unit is
        // kB.
        int digitGroups = (int) (Math.log10(size) / Math.log10(1024));
        // Continuing the example, 1536 / 1024^1 = 1.5, giving "1.5 kB".
        return new DecimalFormat("#,##0.##").format(size / Math.pow(1024, digitGroups)) + " " + units[digitGroups];
    }

    /**
     * Must run after setContentView, or findViewById finds no views.
     */
    private void bindViews() {
        internalLabel = findViewById(R.id.txtInternal);
        availableInternal = findViewById(R.id.txtAvailableInternal);
        totalInternal = findViewById(R.id.txtTotalInternal);
        internalImage = findViewById(R.id.imgInternal);
        externalLabel = findViewById(R.id.txtExternal);
        availableExternal = findViewById(R.id.txtAvailableExternal);
        totalExternal = findViewById(R.id.txtTotalExternal);
        externalImage = findViewById(R.id.imgExternal);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_storage);
        Toolbar toolbar = findViewById(R.id.toolbar);
        bindViews();
        setSupportActionBar(toolbar);
        // Enables the up arrow, which onOptionsItemSelected turns into a back press.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(R.string.activity_storage);
        //计算内置与外置可用空间，并显示
        long internalTotalSize = StorageUtils.getDataTotalBytes();
        long internalAvailableSize = StorageUtils.getDataAvailableBytes();
        // Internal values are raw byte counts, so they go through formatSize.
        availableInternal.setText("Free: " + formatSize(internalAvailableSize));
        totalInternal.setText("Total: " + formatSize(internalTotalSize));

        StorageUtils.getExternalTotalBytes();
        // External texts use StorageUtils string results directly, without formatSize.
        availableExternal.setText("Free: " + StorageUtils.getExternalAvailableSize());
        totalExternal.setText("Total: " + StorageUtils.getExternalTotalSize());
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.action_menu, menu);
        // The shared menu resource is reused, with each list-screen action hidden here.
        menu.findItem(R.id.action_storage).setVisible(false);
        menu.findItem(R.id.action_more).setVisible(false);
        menu.findItem(R.id.action_sorting).setVisible(false);
        menu.findItem(R.id.action_select_all).setVisible(false);
        menu.findItem(R.id.action_unselect_all).setVisible(false);
        menu.findItem(R.id.action_move_all).setVisible(false);
        menu.findItem(R.id.action_move_selected).setVisible(false);
        return true; //要返回真值才能让主菜单显示出来
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // 此处添加Options Menu点击的响应事件
        switch (item.getItemId()) {
            // The toolbar up arrow behaves like the back button.
            case android.R.id.home:
                onBackPressed();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }
}
