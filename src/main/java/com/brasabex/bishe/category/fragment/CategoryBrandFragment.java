/*
 * Shows the brand category list in a single-column RecyclerView driven by a
 * CategoryListController. onAttach creates a new controller and sends the first-page brand
 * request. onViewCreated then gives that same controller the recycler view, adapter, layout
 * manager, BrandListCallback and page handler, so loader has to exist before initViews runs.
 * BrandListCallback reads the package-private loader and the public progressWheel to hide the
 * wheel when a result, network error or timeout arrives. A floating back-to-top button, positioned
 * by BrandBackTopRunnable, scrolls to the first item.
 */
package com.brasabex.bishe.category.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.app.Fragment;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.brasabex.bishe.R;
import com.brasabex.bishe.category.CategoryActivity;
import com.brasabex.bishe.category.adapter.CategoryGridAdapter;
import com.brasabex.bishe.category.data.CategoryBean;
import com.brasabex.bishe.category.list.CategoryListController;
import com.brasabex.bishe.common.event.EventBus;
import com.brasabex.bishe.common.recycler.ListPageHandler;
import com.brasabex.bishe.common.network.HaiRequestApiInfo;
import com.brasabex.bishe.search.GridSpacingDecoration;
import com.brasabex.bishe.util.DensityUtil;
import com.pnikosis.materialishprogress.ProgressWheel;
import com.taobao.uikit.feature.view.TRecyclerView;

import java.util.HashMap;
import java.util.Map;

/**
 * The lint check is suppressed because of the constructor that takes an argument. The framework
 * re-creates the fragment through the one without.
 */
@SuppressLint("ValidFragment")
public class CategoryBrandFragment extends Fragment implements View.OnClickListener {
    private CategoryActivity        activity;
    CategoryListController<CategoryBean> loader;
    private TRecyclerView           recyclerView;
    private CategoryGridAdapter     adapter;
    public  ProgressWheel           progressWheel;
    /**
     * Made by the field initializer, so it already exists when initViews passes it to
     * loader.setListener.
     */
    CategoryListController.ListCallbacks listener = new BrandListCallback(this);

    public CategoryBrandFragment() {
    }

    /**
     * The activity is stored only when it is a CategoryActivity; any other activity, or null,
     * leaves the field null.
     */
    public CategoryBrandFragment(Activity activity) {
        if (activity instanceof CategoryActivity) {
            this.activity = (CategoryActivity) activity;
        }
    }

    @Override
    public void onAttach(Activity activity) {
        // Runs before super.onAttach. Each attach replaces loader with a fresh controller and
        // sends a new first-page request.
        loadData();
        super.onAttach(activity);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Inflated with no parent, so the root's XML layout params are not applied; the fragment
        // manager adds the returned view to the container itself.
        return inflater.inflate(R.layout.category_list_frangment, null);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        if (null != view) {
            initViews(view);

        }


    }

    @Override
    public void onResume() {
        super.onResume();
        // Paired with the unregister in onPause, so the fragment receives event bus events only
        // while resumed.
        EventBus.getInstance().register(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        EventBus.getInstance().unregister(this);
    }

    private void initViews(View view) {
        progressWheel = (ProgressWheel) view.findViewById(R.id.pw_good_detail_webview_progress_wheel);
        recyclerView = (TRecyclerView) view.findViewById(R.id.rv_category_list_main_list);
        // Padding values are raw pixels, three on the left and right, not converted from dp.
        recyclerView.setPadding(3, 0, 3, 0);
        // Item spacing is one dp converted to pixels for the display density, e.g. 3 px at a
        // density of 3.0.
        GridSpacingDecoration decoration = new GridSpacingDecoration(
                DensityUtil.dip2px(getActivity(), 1));
        recyclerView.addItemDecoration(decoration);
        adapter = new CategoryGridAdapter(getActivity(), "brand");
        // One span in vertical orientation lays items out as a single column.
        StaggeredGridLayoutManager manager = new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL);
        ListPageHandler mPageHandler = new ListPageHandler();
        // Configures the controller created earlier in loadData; init() is called only after every
        // collaborator has been set.
        loader
                .setRecyclerView(recyclerView)
                .setAdapter(adapter)
                .setLayoutManager(manager)
                .setListener(listener)
                .setPageHandler(mPageHandler)
                .init();
        //init back to top
        final FloatingActionButton backTop = (FloatingActionButton) view.findViewById(R.id.iv_category_list_back_top);
        backTop.setOnClickListener(this);
        // Posted rather than run now, so the margins are computed after the button has been
        // measured; before that its measured width is zero.
        backTop.post(new BrandBackTopRunnable(this,backTop));
    }

    private void loadData() {
        loader = new CategoryListController<>(getActivity());
        // Only the first page is requested here, with pageSize sent as the string "0".
        HaiRequestApiInfo requestApiInfo = HaiRequestApiInfo.CATEGORY_BRAND_LIST;

        Map<String, String> parameters = new HashMap<>();
        parameters.put("page", String.valueOf(1));
        parameters.put("pageSize", "0");
        if (null != requestApiInfo) {
            loader.sendData(requestApiInfo, parameters);
        }
    }

    @Override
    public void onClick(View v) {
        // Only the back-to-top button is handled; clicks from other views match no case and do
        // nothing.
        switch (v.getId()) {
            case R.id.iv_category_list_back_top:
                recyclerView.scrollToPosition(0);
                break;
        }
    }
}
