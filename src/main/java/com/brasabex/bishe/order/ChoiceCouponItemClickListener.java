/*
 * Ends the coupon chooser on a row tap: it hands the choice back through setResult with RESULT_OK
 * and closes the activity, so the caller reads either a position or -1 under
 * choicecoupan_back_result_code.
 */
package com.brasabex.bishe.order;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.brasabex.bishe.order.data.ChoiceCouponDO;

/**
 * Returns the tapped coupon to the order confirmation; tapping the chosen one again returns
 * "no coupon" (-1).
 */
class ChoiceCouponItemClickListener implements AdapterView.OnItemClickListener {

    final OrderChoiceCouponActivity activity;

    ChoiceCouponItemClickListener(OrderChoiceCouponActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent result = new Intent();
        // Tapping the row at activity.selectedPosition deselects. With selectedPosition 2, tapping
        // row 2 sends -1 and no coupon extras, while tapping row 0 sends 0 with that coupon's
        // amount and id.
        if (position == activity.selectedPosition) {
            result.putExtra("choicecoupan_back_result_code", -1);
        } else {
            ChoiceCouponDO coupon = activity.couponList.get(position);
            result.putExtra("choicecoupan_back_result_code", position);
            result.putExtra("choice_coupon", coupon.getType_money());
            result.putExtra("choice_coupon_id", coupon.getBonus_id());
        }
        activity.setResult(Activity.RESULT_OK, result);
        activity.finish();
    }
}
