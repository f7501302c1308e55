/*
 * Shows the coupon list passed in through the launching Intent and highlights the row at the
 * position passed with it. onCreate reads the extras before setContentView and initViews, which
 * matters because the adapter reads couponList as soon as it is attached. The nested adapter binds
 * each coupon's amount, minimum-spend condition and validity dates, writing empty strings back
 * into the coupon objects for missing fields. CouponListCallback, when invoked, replaces
 * couponList with a network result and reattaches the adapter.
 */
package com.brasabex.bishe.order;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brasabex.bishe.R;
import com.brasabex.bishe.common.activity.TitleBaseActivity;
import com.brasabex.bishe.common.network.ApiResponse;
import com.brasabex.bishe.common.network.ListResult;
import com.brasabex.bishe.common.network.NoOpResponseListener;
import com.brasabex.bishe.order.data.ChoiceCouponDO;

import java.util.List;

/**
 * 订单确认页：选择优惠券界面
 */
public class OrderChoiceCouponActivity extends TitleBaseActivity implements View.OnClickListener {
	// UI控件
	private ListView listView;

	// 数据
	List<ChoiceCouponDO> couponList;
	/**
	 * The value -1 matches no row, but readIntentExtras overwrites it before any row is drawn.
	 */
	int selectedPosition = -1;

	// adapter
	private CouponListAdapter adapter;

	/**
	 * oncreate
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		readIntentExtras();
		setContentView(R.layout.order_confirmation_choice_coupon);
		initViews();
	}

	/**
	 * 读取 extras
	 */
	private void readIntentExtras() {
		Bundle extras = getIntent().getExtras();

		// Bundle.getInt returns 0 when the key is absent, so a missing extra highlights the first
		// row rather than none.
		selectedPosition = extras.getInt("choicecoupan_coupon_id_key");

		// Unchecked cast: the caller must have put a Serializable List of ChoiceCouponDO under
		// this key.
		couponList = (List<ChoiceCouponDO>) extras
				.getSerializable("choicecoupan_list_key");
	}

	/**
	 * 初始化
	 */
	private void initViews() {
		setupTitle();
		listView = (ListView) findViewById(R.id.choice_coupon_listview);
		listView.setOverScrollMode(View.OVER_SCROLL_NEVER);

		adapter = new CouponListAdapter(this);
		listView.setAdapter(adapter);

		listView.setOnItemClickListener(new ChoiceCouponItemClickListener(this));
	}

	/**
	 * 设置标题
	 */
	private void setupTitle() {
		setHeaderTitle(getResources().getString(R.string.choice_coupon_title));
	}

	@Override
	public int getPanelID() {
		return 20;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		default:
			break;
		}
	}

	private class CouponListCallback extends NoOpResponseListener {
		@Override
		public void onResponse(ApiResponse response) {
			hideLoadingDialog();
			// Assumes the response is a ListResult. Its itemList replaces the whole list, and
			// setting the adapter again makes the ListView re-query the size and rebind every row.
			ListResult result = (ListResult) response;
			couponList = result.itemList;
			listView.setAdapter(adapter);
		}

		@Override
		public void onError(int errorCode, String errorMessage) {
		}
	}


	/**
	 * 优惠券adapter
	 */
	class CouponListAdapter extends BaseAdapter {
		private LayoutInflater inflater; // 视图容器

		public CouponListAdapter(Context context) { // construtor
			inflater = LayoutInflater.from(context);
		}

		@Override
		public int getCount() {
			// Reads the activity's current couponList on each call, so the count follows any later
			// replacement of the list.
			return couponList.size();
		}

		@Override
		public Object getItem(int position) {
			return couponList.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			CouponItemViewHolder holder = null;
			// Inflates and caches child views only for a new row; a recycled row reuses the holder
			// stored in its tag.
			if (convertView == null) {
				holder = new CouponItemViewHolder();

				convertView = inflater.inflate(R.layout.choice_coupon_list_layout_layout, null);

				holder.itemRightLayout = (RelativeLayout) convertView.findViewById(R.id.choice_coupon_item_right_layout);
				holder.usableRangeView = (TextView) convertView.findViewById(R.id.choice_coupon_usable_range);
				holder.expiryDateView = (TextView) convertView.findViewById(R.id.choice_coupon_expiry_date);
				holder.moneyView = (TextView) convertView.findViewById(R.id.choise_coupon_money);
				convertView.setTag(holder);
			} else {
				holder = (CouponItemViewHolder) convertView.getTag();
			}

			// TextUtils.isEmpty also catches null, and the coupon itself is normalised to "", so
			// neither this text nor the range line below shows "null".
			if (TextUtils.isEmpty(couponList.get(position).getType_money())) {
				couponList.get(position).setType_money("");
			}
			holder.moneyView.setText(couponList.get(position).getType_money());

			if (TextUtils.isEmpty(couponList.get(position).getMin_goods_amount())) {
				couponList.get(position).setMin_goods_amount("");
			}

			// A minimum of "0" or "0.00" means no threshold. Otherwise a minimum of "100" with
			// amount "10" renders as "满 100 减 10".
			if ("0".equals(couponList.get(position).getMin_goods_amount()) ||
					"0.00".equals(couponList.get(position).getMin_goods_amount())) {
				holder.usableRangeView.setText("不限条件使用");
			} else {
				holder.usableRangeView.setText("满 " + couponList.get(position).getMin_goods_amount() +
						" 减 " + couponList.get(position).getType_money());
			}

			// If either date is missing, both are cleared, so the line reads "有效日期：—" instead of
			// half a range.
			if (TextUtils.isEmpty(couponList.get(position).getUse_start_date()) ||
					TextUtils.isEmpty(couponList.get(position).getUse_end_date())) {
				couponList.get(position).setUse_start_date("");
				couponList.get(position).setUse_end_date("");
			}

			holder.expiryDateView.setText("有效日期：" + couponList.get(position).getUse_start_date() +
					"—" + couponList.get(position).getUse_end_date());


			// Each row is explicitly given one stroke or the other, so a recycled view never keeps
			// a stale highlight from its previous position.
			if (selectedPosition == position) {
				holder.itemRightLayout.setBackgroundResource(R.drawable.shape_bg_stroke_b5_2px);
			} else {
				holder.itemRightLayout.setBackgroundResource(R.drawable.shape_bg_stroke_a1_2px);
			}

			return convertView;
		}

		class CouponItemViewHolder {
			RelativeLayout itemRightLayout;
			TextView usableRangeView;
			TextView expiryDateView;
			TextView moneyView;
		}

	}
}
