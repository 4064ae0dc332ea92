/*
 * Opens VipActivity under Robolectric and checks its plan grid and its payment-method grid: the
 * text each cell shows, that the first cell of each grid starts highlighted, and that tapping
 * another cell moves the highlight there. The selection is read back through the text colour,
 * since highlighted() counts a cell only when its name TextView is drawn in Color.WHITE.
 */
package com.almefen.example;

import static org.junit.Assert.assertEquals;

import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.almefen.example.ui.activity.VipActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

@RunWith(AppTestRunner.class)
public class VipTest {
    /**
     * position indexes the grid's attached child views, so it matches the adapter position only
     * while the grid shows its first row at the top, as it does right after setup.
     */
    private static void tap(RecyclerView grid, int position) {
        AppDriver.tap(grid, grid.getChildAt(position), false);
    }

    /** The texts of the cells whose text with this id is drawn white (the highlighted ones). */
    private static String highlighted(RecyclerView grid, int textId) {
        // The matching texts are joined with no separator, so an exact single name in an assertion
        // also proves that no other cell is white.
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < grid.getChildCount(); i++) {
            TextView text = grid.getChildAt(i).findViewById(textId);
            if (text.getCurrentTextColor() == Color.WHITE) sb.append(text.getText());
        }
        return sb.toString();
    }

    @Test
    public void planAndPaymentGridsHighlightTheChosenCell() {
        VipActivity vip = Robolectric.buildActivity(VipActivity.class).setup().get();
        RecyclerView plans = vip.findViewById(R.id.rv_vip_menu);
        RecyclerView payments = vip.findViewById(R.id.activity_vip_pay_type_grid);
        assertEquals("1年 ￥28.80 原价 ￥216.00 半年 ￥18.80 原价 ￥108.00 1个月 ￥9.90 原价 ￥18.00",
                AppDriver.texts(plans).trim().replace('\n', ' '));
        assertEquals("微信 支付宝", AppDriver.texts(payments).trim().replace('\n', ' '));
        assertEquals("1年", highlighted(plans, R.id.vip_duration_tv));
        assertEquals("微信", highlighted(payments, R.id.vip_pay_type_name_tv));
        // Index 2 is the third plan, "1个月", and index 1 is the second payment method, "支付宝".
        tap(plans, 2);
        tap(payments, 1);
        // A lone "1个月" shows the old cell lost its white text; if it kept it, the result would be
        // "1年1个月".
        assertEquals("1个月", highlighted(plans, R.id.vip_duration_tv));
        assertEquals("支付宝", highlighted(payments, R.id.vip_pay_type_name_tv));
    }
}
