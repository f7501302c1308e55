/*
 * Draws an order's tracking history as a vertical timeline. Each row shows one OrderTrackItemDO's
 * description and time. The row's position decides which halves of the connecting line show, how
 * far the divider is indented and how the dot and text are styled. The first row is highlighted,
 * and its dot depends on the status of the order detail held by the hosting OrderTrackActivity.
 * Holders are reused, so each position branch sets both line halves and the divider margin again
 * instead of relying on layout defaults.
 */
package com.brasabex.bishe.myinfo.order.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.brasabex.bishe.R;
import com.brasabex.bishe.activity.HaiApplication;
import com.brasabex.bishe.common.adapter.BaseRecyclerAdapter;
import com.brasabex.bishe.myinfo.data.OrderTrackItemDO;
import com.brasabex.bishe.myinfo.order.OrderTrackActivity;
import com.brasabex.bishe.myinfo.order.viewholder.OrderTrackViewHolder;

public class OrderTrackAdapter extends BaseRecyclerAdapter<OrderTrackItemDO> {

    public OrderTrackAdapter(Activity activity) {
        super(activity);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The row is inflated with no parent; a null view yields a null holder.
        View view = inflater.inflate(R.layout.order_track_list_item, null);
        if (null != view)
            return new OrderTrackViewHolder(view);
        else {
            return null;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (null != holder && holder instanceof OrderTrackViewHolder && getItem(position) instanceof OrderTrackItemDO) {
            OrderTrackViewHolder viewHolder = (OrderTrackViewHolder)holder;
            OrderTrackItemDO trackItem = getItem(position);

            viewHolder.trackDetail.setText(trackItem.getProcess_info());
            viewHolder.trackTime.setText(trackItem.getUpload_time());

            // 选择线条的显示状态以及分割线的左边距
            int size = getItemCount();
            // Position 0 is tested first, so a single-item list is styled as the first row, with
            // no bottom line since it is the last row too.
            if (position == 0) {
                viewHolder.topLine.setVisibility(View.INVISIBLE);
                // With one row, size is 1 and the lower half is hidden; otherwise the line
                // continues down to the next row.
                viewHolder.bottomLine.setVisibility(size == 1 ? View.INVISIBLE : View.VISIBLE);
                ViewGroup.MarginLayoutParams linerMLP = (ViewGroup.MarginLayoutParams) viewHolder.divider.getLayoutParams();
                // 66 is scaled by screen density into pixels, e.g. 132 px at density 2.
                linerMLP.setMargins((int)(66 * HaiApplication.density), 0, 0, 0);
                viewHolder.divider.setLayoutParams(linerMLP);
            }  else if (position == size-1) {
                // The last row, at position size-1, hides the lower half and sets the divider's
                // left margin to 0.
                viewHolder.topLine.setVisibility(View.VISIBLE);
                viewHolder.bottomLine.setVisibility(View.INVISIBLE);
                ViewGroup.MarginLayoutParams linerMLP = (ViewGroup.MarginLayoutParams) viewHolder.divider.getLayoutParams();
                linerMLP.setMargins(0, 0, 0, 0);
                viewHolder.divider.setLayoutParams(linerMLP);
            } else {
                // Middle rows show both halves, so the line runs unbroken through them.
                viewHolder.topLine.setVisibility(View.VISIBLE);
                viewHolder.bottomLine.setVisibility(View.VISIBLE);
                ViewGroup.MarginLayoutParams linerMLP = (ViewGroup.MarginLayoutParams) viewHolder.divider.getLayoutParams();
                linerMLP.setMargins((int)(66 * HaiApplication.density), 0, 0, 0);
                viewHolder.divider.setLayoutParams(linerMLP);
            }

            // Only the first row gets main-color text and a dot chosen by the order's status;
            // later rows use the smaller dot.
            if (position == 0) {
                // Stays empty when the host is not an OrderTrackActivity, which selects the plain
                // highlighted dot below.
                String status = "";
                if (activity instanceof OrderTrackActivity) {
                    if (((OrderTrackActivity) activity).orderDetail == null) {
                        // Without an order detail the method returns here, before the first row's
                        // dot, margin and colors are set, so those keep whatever the view had.
                        return;
                    }
                    status = ((OrderTrackActivity) activity).orderDetail.getStatus();
                }

                // Only the status string "522" selects common_select_pre; any other value,
                // including the empty default, selects the main-color shape.
                if (status.equals("522")) {
                    viewHolder.trackIcon.setImageResource(R.drawable.common_select_pre);
                } else {
                    viewHolder.trackIcon.setImageResource(R.drawable.shape_bg_solid_main_corner_8dp_width_16dp_height_16dp);
                }

                ViewGroup.MarginLayoutParams iconMLP = (ViewGroup.MarginLayoutParams) viewHolder.trackIcon.getLayoutParams();
                // The first dot's top margin comes from a dimension resource, while later rows use
                // 13 scaled by density.
                iconMLP.setMargins(0,
                        activity.getResources().getDimensionPixelSize(R.dimen.order_track_list_item_icon_first_padding_top),
                        0, 0);
                viewHolder.trackIcon.setLayoutParams(iconMLP);
                viewHolder.trackDetail.setTextColor(activity.getResources().getColor(R.color.app_hai_main_color));
                viewHolder.trackTime.setTextColor(activity.getResources().getColor(R.color.app_hai_main_color));
            } else {
                // Later rows get a smaller shape, a density-scaled top margin and secondary text
                // colors, which also undoes first-row styling left on a reused holder.
                viewHolder.trackIcon.setImageResource(R.drawable.shape_bg_solid_e2_corner_5dp_width_10dp_height_10dp);
                ViewGroup.MarginLayoutParams iconMLP = (ViewGroup.MarginLayoutParams) viewHolder.trackIcon.getLayoutParams();
                iconMLP.setMargins(0, (int)(13 * HaiApplication.density), 0, 0);
                viewHolder.trackIcon.setLayoutParams(iconMLP);
                viewHolder.trackDetail.setTextColor(activity.getResources().getColor(R.color.app_font_color_a1));
                viewHolder.trackTime.setTextColor(activity.getResources().getColor(R.color.app_font_color_77));
            }
        }
    }
}
