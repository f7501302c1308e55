/*
 * Click listener for the tariff link: it opens a GoodDetailInfoBoard that shows the resolved
 * tax-free page URL under the tariff-introduction title.
 */
package com.brasabex.bishe.gooddetail.fragment;

import android.view.View;

import com.brasabex.bishe.R;
import com.brasabex.bishe.constant.H5Urls;
import com.brasabex.bishe.common.utils.StringResolver;
import com.brasabex.bishe.gooddetail.GoodDetailInfoBoard;

class TariffIntroClickListener implements View.OnClickListener {
	final GoodDetailShippingInfoFragment fragment;

	TariffIntroClickListener(GoodDetailShippingInfoFragment fragment) {
		this.fragment=fragment;
	}

	@Override
    public void onClick(View v) {
		// getActivity is read when the click happens, so the fragment has to be attached at that
		// moment.
		new GoodDetailInfoBoard(this.fragment.getActivity(), StringResolver.resolve(H5Urls.taxFreeUrl),
				R.string.good_detail_tariff_introductions_str).show();
    }
}
