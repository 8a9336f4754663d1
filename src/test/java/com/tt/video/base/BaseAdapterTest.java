package com.tt.video.base;

import static org.junit.Assert.assertEquals;

import com.tt.video.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The adapter base of every list: it keeps its own copy, so callers remove from both lists. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class BaseAdapterTest {

    static class Names extends BaseAdapter<String> {
        Names() {
            super(RuntimeEnvironment.getApplication());
        }

        @Override
        public int getLayoutId() {
            return R.layout.item_search_tips;
        }

        @Override
        public void onBindItemHolder(ViewHolder holder, int position) {
        }
    }

    @Test
    public void setDataListCopiesSoTheCallersRemovalsStayInStep() {
        Names adapter = new Names();
        List<String> callers = new ArrayList<>(Arrays.asList("a", "b", "c"));
        adapter.setDataList(callers);
        callers.add("d");
        assertEquals(3, adapter.getItemCount());

        // the cache screens remove a row from their own list and from the adapter
        callers.remove(1);
        adapter.remove(1);
        assertEquals(Arrays.asList("a", "c"), adapter.getDataList());

        adapter.addAll(Arrays.asList("e", "f"));
        adapter.setDataList(adapter.getDataList());
        assertEquals(Arrays.asList("a", "c", "e", "f"), adapter.getDataList());
        adapter.clear();
        assertEquals(0, adapter.getItemCount());
    }
}
