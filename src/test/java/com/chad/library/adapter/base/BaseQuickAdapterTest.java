/*
 * Builds a BaseMultiItemQuickAdapter on a RecyclerView in a Robolectric activity and takes it from
 * empty to filled. With setHeaderAndEmpty the header shows above the empty view; two typed rows
 * then replace the empty view. addItemType maps row type 0 and 1 to two platform list layouts, and
 * convert fills text1 for both, but only for type 1 hides text2 and registers a child click on
 * text1. Click listeners receive data positions, so the header's slot is not counted.
 */
package com.chad.library.adapter.base;

import static org.junit.Assert.*;

import android.app.Activity;
import android.view.View;
import android.view.View.MeasureSpec;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The list as the collection tab builds it: a header kept over the empty view, typed rows, and a child tap. */
@RunWith(RobolectricTestRunner.class)
public class BaseQuickAdapterTest {

    /**
     * The adapter reads getItemType to choose the layout registered for that type by addItemType.
     */
    static class Row implements MultiItemEntity {
        final int type;
        final String text;

        Row(int type, String text) {
            this.type = type;
            this.text = text;
        }

        @Override
        public int getItemType() {
            return type;
        }
    }

    /**
     * RecyclerView creates its child views only on measure and layout, so each check first lays it
     * out at a fixed 480 × 800.
     */
    static void layout(RecyclerView rv) {
        rv.measure(MeasureSpec.makeMeasureSpec(480, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(800, MeasureSpec.EXACTLY));
        rv.layout(0, 0, 480, 800);
    }

    @Test
    public void headerEmptyViewItemTypesAndClicksWithDataPositions() {
        Activity activity = Robolectric.setupActivity(Activity.class);
        RecyclerView rv = new RecyclerView(activity);
        rv.setLayoutManager(new LinearLayoutManager(activity));
        List<Row> rows = new ArrayList<>();
        BaseMultiItemQuickAdapter<Row, BaseViewHolder> adapter = new BaseMultiItemQuickAdapter<Row, BaseViewHolder>(rows) {
            {
                addItemType(0, android.R.layout.simple_list_item_1);
                addItemType(1, android.R.layout.simple_list_item_2);
            }

            @Override
            protected void convert(BaseViewHolder helper, Row item) {
                helper.setText(android.R.id.text1, item.text);
                if (helper.getItemViewType() == 1) {
                    // setGone's second argument is the visibility, so false sets text2 to GONE, as
                    // asserted below.
                    helper.setGone(android.R.id.text2, false).addOnClickListener(android.R.id.text1);
                }
            }
        };
        adapter.bindToRecyclerView(rv);
        adapter.setEmptyView(android.R.layout.simple_list_item_1);
        adapter.setHeaderAndEmpty(true);
        adapter.addHeaderView(new TextView(activity));
        layout(rv);
        // Two children: the header and the empty view.
        assertEquals(2, rv.getChildCount());

        rows.addAll(Arrays.asList(new Row(0, "a"), new Row(1, "b")));
        adapter.notifyDataSetChanged();
        layout(rv);
        // Three children: the header and both rows; the empty view is gone once there is data.
        assertEquals(3, rv.getChildCount());
        List<Object> clicks = new ArrayList<>();
        adapter.setOnItemClickListener((a, view, position) -> clicks.add("item " + position));
        adapter.setOnItemChildClickListener((a, view, position) -> clicks.add("child " + position));
        // Adapter position 2 is the second row, "b", because the header holds position 0 and row
        // "a" position 1.
        TextView text1 = (TextView) adapter.getViewByPosition(2, android.R.id.text1);
        assertEquals("b", text1.getText().toString());
        assertEquals(View.GONE, adapter.getViewByPosition(2, android.R.id.text2).getVisibility());
        // Row "b" has data position 1, so the child click reports "child 1".
        text1.performClick();
        // Layout position 1 is row "a", just under the header, and the item click reports its data
        // position 0.
        rv.findViewHolderForLayoutPosition(1).itemView.performClick();
        assertEquals(Arrays.asList("child 1", "item 0"), clicks);
    }
}
