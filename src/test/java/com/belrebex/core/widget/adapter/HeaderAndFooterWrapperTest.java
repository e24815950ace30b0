/*
 * Wraps a two-row CommonAdapter with one header view and one footer view, and checks how the
 * wrapper maps positions. The count is the inner count plus two: 2 + 2 = 4. Position 0 must create
 * a holder on the very header view passed in, position 3 one on the footer view, and position 1,
 * the first inner row, must report view type 2.
 */
package com.belrebex.core.widget.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.app.Application;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Arrays;

/** A list wrapped with a header and a footer shows them around its own rows. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class HeaderAndFooterWrapperTest {

    @Test
    public void headerAndFooterStandAroundTheInnerRows() {
        Context context = RuntimeEnvironment.getApplication();
        // Layout id 0 and an empty convert are enough, because this test only counts rows and asks
        // for view types and never binds an inner row.
        CommonAdapter<String> inner = new CommonAdapter<String>(context, 0, Arrays.asList("a", "b")) {
            @Override
            protected void convert(ViewHolder holder, String item) {
            }
        };
        View header = new View(context);
        View footer = new View(context);
        HeaderAndFooterWrapper<String> wrapper = new HeaderAndFooterWrapper<>(inner, header, footer);
        RecyclerView list = new RecyclerView(context);

        assertEquals(4, wrapper.getItemCount());
        // assertSame, not assertEquals: the holder for the header's view type must wrap the same
        // View instance the wrapper was given.
        assertSame(header, wrapper.onCreateViewHolder(list, wrapper.getItemViewType(0)).itemView);
        assertEquals(2, wrapper.getItemViewType(1));
        assertSame(footer, wrapper.onCreateViewHolder(list, wrapper.getItemViewType(3)).itemView);
    }
}
