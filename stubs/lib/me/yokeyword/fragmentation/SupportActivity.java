/* Stand-in for Fragmentation (me.yokeyword.fragmentation), which is not served: only the members this app calls. */
package me.yokeyword.fragmentation;

import android.support.v7.app.AppCompatActivity;

/**
 * An AppCompatActivity whose back press goes through onBackPressedSupport, so subclasses can
 * handle it there and call super to get the usual back behaviour (pop the fragment back stack,
 * else finish).
 */
public class SupportActivity extends AppCompatActivity {

    @Override
    public void onBackPressed() {
        onBackPressedSupport();
    }

    public void onBackPressedSupport() {
        super.onBackPressed();
    }
}
