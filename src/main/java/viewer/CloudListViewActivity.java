/*
 * Hosts a CloudListViewFragment and returns the item the user picks to the calling activity as a
 * result, then closes itself.
 */
package viewer;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;

import util.DeviceUtils;

import viewer.navigation.CloudListViewFragment;

/**
 * Simple cloud connector selection activity.
 */
public class CloudListViewActivity extends AppCompatActivity
    implements CloudListViewFragment.CloudItemListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The fragment is added only on a fresh start, because after recreation the fragment
        // manager restores the existing one, and adding another would stack a duplicate.
        if (savedInstanceState == null) {
            CloudListViewFragment cloudListViewFragment = new CloudListViewFragment();
            getSupportFragmentManager()
                .beginTransaction()
                .add(android.R.id.content, cloudListViewFragment)
                .commitAllowingStateLoss();
        }

        ActionBar supportActionBar = getSupportActionBar();
        if (supportActionBar != null) {
            supportActionBar.setDisplayHomeAsUpEnabled(true);
            supportActionBar.setHomeButtonEnabled(true);
            // Only on tablets is the home icon also shown next to the up arrow.
            if ( DeviceUtils.isTablet(this)) {
                supportActionBar.setDisplayShowHomeEnabled(true);
            }
        }
    }

    @Override
    public void onCloudItemSelected(CloudListViewFragment.CloudItem cloudItem) {
        Intent data = new Intent();
        // The caller receives the item's position under the cloud_type extra with RESULT_OK, and
        // finishing right away delivers it.
        data.putExtra("cloud_type", cloudItem.getPosition());
        setResult(RESULT_OK, data);
        finish();
    }
}
