/*
 * Shows, in one text row of the goods-detail page, either the chosen SKU values or the attributes
 * still to be chosen, and opens the confirm board when that row is tapped. bindGoodDetail draws
 * the row with no selection and attaches the click listener. From onResume to onPause the fragment
 * is registered on the event bus, so each SkuValuesEvent posted by the confirm board redraws the
 * row through showSelectedSku. A complete selection is first put into the attribute order of
 * goodsattr.spe by sortSkuValues. setConfirmBoard must be called before the row is tapped.
 */
package com.brasabex.bishe.gooddetail.fragment;

import android.support.annotation.NonNull;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brasabex.bishe.R;
import com.brasabex.bishe.common.event.EventBus;
import com.brasabex.bishe.gooddetail.board.GoodDetailConfirmBoard;
import com.brasabex.bishe.gooddetail.data.GoodDetailDO;
import com.brasabex.bishe.gooddetail.data.GoodDetailSkuPackageDO;
import com.brasabex.bishe.gooddetail.data.GoodDetailSkuValueDO;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class GoodDetailSkuFragment extends GoodDetailBizFragment {

	private SkuViewHolder viewHolder;

	/**
	 * Read by SkuBoardClickListener when the row is tapped; it stays null until setConfirmBoard is
	 * called.
	 */
	GoodDetailConfirmBoard confirmBoard;


	/**
	 * One builder is reused for every redraw, so showSelectedSku empties it before writing.
	 */
	private StringBuilder selectedText = new StringBuilder();
	
	@Override
	protected int getLayoutResId() {
		return R.layout.good_detail_sku_fragment;
	}

	@Override
	protected void initViews() {
		viewHolder = new SkuViewHolder(rootView);
	}

	@Override
	protected void bindGoodDetail(@NonNull GoodDetailDO goodDetail) {
		// Passing null lists every attribute after the choose prompt, or shows the fallback string
		// when the detail has no attribute list.
		showSelectedSku(null);
		// 监听 弹窗的打开操作
		viewHolder.infoBoard.setOnClickListener(new SkuBoardClickListener(this));
	}


	/**********************************
	 * 事件总线<br>
	 */
	@Override
	public void onResume() {
		super.onResume();
		// Events posted while the fragment is paused are not delivered, because registration lasts
		// only from onResume to onPause.
		EventBus.getInstance().register(this);
	}

	@Override
	public void onPause() {
		super.onPause();
		EventBus.getInstance().unregister(this);
	}

	///////////////////////////////////////////// 事件总线 ////////////////////////////////////////////////
	// 实时更新页面上的字段信息
	@Subscribe
	public void onNotifySkuFragmentUpdateText(GoodDetailConfirmBoard.SkuValuesEvent event) {
		showSelectedSku(event.skuValues);
	}
	
	/**
	 * 显示已选
	 */
	public void showSelectedSku(List<GoodDetailSkuValueDO> skuValues) {
		selectedText.delete(0, selectedText.length());
		
		// 完备性的检查，保证在输入数据不合法的时候，不会引起崩溃
		if (goodDetail == null || goodDetail.goodsattr == null || goodDetail.goodsattr.spe == null) {
			selectedText.append(getString(R.string.good_detail_please_select_sku));
			viewHolder.skuInfoView.setText(selectedText);
			return;
		}
		
		// 已选
		List<String> selectedAttrIds = new ArrayList<String>();
		if (skuValues!=null && skuValues.size()>0) {
			
			for (GoodDetailSkuValueDO value : skuValues) {
				selectedAttrIds.add(value.attrId);
			}
		}

		// Completeness is judged by count alone. If spe is [color, size] and one value for color
		// is chosen, the text is "请选择：size ". With no values given (and no attributes) the
		// prompt shows.
		if (skuValues != null && selectedAttrIds.size() == goodDetail.goodsattr.spe.size()) {
			// 已选
			sortSkuValues(skuValues,goodDetail.goodsattr.spe);
			// skuValues has just been reordered in place to match spe, so the labels print in
			// attribute order, e.g. 已选：“Red” “M” for spe [color, size].
			selectedText.append("已选：");
			for (GoodDetailSkuValueDO value : skuValues) {
				selectedText.append("“" + value.label + "” ");
			}
		} else {
			selectedText.append("请选择：");
			for (GoodDetailSkuPackageDO skuPackage : goodDetail.goodsattr.spe) {
				// An attribute is left out when any selected value carries its attrId.
				if (!selectedAttrIds.contains(skuPackage.attrId)) {
					selectedText.append(skuPackage.attrName + " ");
				}
			}
		}
		viewHolder.skuInfoView.setText(selectedText);
	}
    
	//将SkuValue按照Sku包SkuPackage的排序序号进行排序防止出现 乱序 现象
	private void sortSkuValues(List<GoodDetailSkuValueDO> skuValues, List<GoodDetailSkuPackageDO> skuPackages){
		
		// Only a list with exactly one value per attribute is reordered; a list of any other size
		// is left as it is.
		if(skuPackages.size() == skuValues.size()){
			try{
				// Each value goes into the slot of the package with the same attrId. For spe
				// [color, size] and values [M, Red], Red lands in slot 0 and M in slot 1.
				GoodDetailSkuValueDO[] values =   new GoodDetailSkuValueDO[skuValues.size()];
				for(GoodDetailSkuValueDO value:skuValues){
					for(GoodDetailSkuPackageDO skuPackage:skuPackages){
						if(value.attrId.equals(skuPackage.attrId)){
							values[skuPackages.indexOf(skuPackage)] = value;
						}
					}
				}
				if(values.length == skuPackages.size() && skuPackages.size() == skuValues.size()){
					// The caller's list itself is rewritten, so the list held by the posted event
					// changes too.
					skuValues.clear();
					skuValues.addAll(Arrays.asList(values));
				}
			}catch(Exception e){
				// An exception raised while matching, such as from a null attrId, is only printed,
				// and the list keeps its old order.
				e.printStackTrace();
			}
		}
	
	}

	/**
	 * Holds the text row and its tappable container, looked up once from the fragment's root view.
	 */
	private class SkuViewHolder {
		public TextView skuInfoView;
		public LinearLayout infoBoard;
		
		public SkuViewHolder(View view) {
			skuInfoView = (TextView) view.findViewById(R.id.tv_good_detail_select_sku_info);
			infoBoard = (LinearLayout) view.findViewById(R.id.ll_good_detail_info_board);
		}
	}

	public void setConfirmBoard(GoodDetailConfirmBoard confirmBoard) {
		this.confirmBoard = confirmBoard;
	}
}
