package com.quabelor.shoppingguide;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Fragment;

import com.dataoke.shoppingguide.app658362.R;

import org.junit.Test;

public class IndexActivityTest extends IndexTestBase {

    @Test
    public void tabShowsItsScreenAndBackGoesThroughTheShownScreen() {
        open(R.id.tv_index_tab_ddq);
        assertNotNull(view(R.id.recycler_indicator));
        int shown = 0;
        for (Fragment fragment : activity.getFragmentManager().getFragments()) {
            shown += fragment.isHidden() ? 0 : 1;
        }
        assertEquals(1, shown);
        assertTrue(activity.findViewById(R.id.tv_index_tab_ddq).isSelected());

        click(activity.findViewById(R.id.tv_index_tab_home));
        click(view(R.id.linear_index_home_category_pick_open));
        pressBack();
        AppHost.waitFor(() -> !shown(view(R.id.index_home_category_pop_base)));
        assertFalse(activity.isFinishing());
        pressBack();
        assertTrue(activity.isFinishing());
    }
}
