/*
 * Shows the goods category list. onAttach creates a CategoryListController and sends the
 * first-page goods request. onViewCreated attaches that controller to a single-column recycler
 * view with the "cat" adapter type, GoodsListCallback and a page handler. GoodsListCallback uses
 * the loader and progressWheel fields to finish loading and hide the wheel. The fragment is
 * registered with the event bus between onResume and onPause, and a back-to-top button scrolls to
 * position zero.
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
import com.brasabex.bishe.category.adapter.CategoryGridAdapter;
import com.brasabex.bishe.category.data.CategoryBean;
import com.brasabex.bishe.category.list.CategoryListController;
import com.brasabex.bishe.common.recycler.ListPageHandler;
import com.brasabex.bishe.common.network.HaiRequestApiInfo;
import com.brasabex.bishe.common.event.EventBus;
import com.brasabex.bishe.search.GridSpacingDecoration;
import com.pnikosis.materialishprogress.ProgressWheel;
import com.taobao.uikit.feature.view.TRecyclerView;

import java.util.HashMap;
import java.util.Map;

public class CategoryGoodsFragment extends Fragment implements View.OnClickListener {
    CategoryListController<CategoryBean> loader;
    private TRecyclerView       recyclerView;
    private CategoryGridAdapter adapter;
    public  ProgressWheel       progressWheel;
    /**
     * Created with the fragment, so it exists when initViews hands it to the loader.
     */
    CategoryListController.ListCallbacks listener = new GoodsListCallback(this);


    /**
     * The framework re-creates the fragment through this one.
     */
    public CategoryGoodsFragment() {
    }

    /**
     * The activity argument is not stored, so this constructor behaves the same as the no-argument
     * one.
     */
    @SuppressLint("ValidFragment")
    public CategoryGoodsFragment(Activity activity) {

    }

    @Override
    public void onAttach(Activity activity) {
        // Runs before super.onAttach; every attach builds a new loader and sends a new first-page
        // request.
        loadData();
        super.onAttach(activity);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Inflated with no parent, so the fragment manager adds the view to the container itself.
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
        // Paired with the unregister in onPause, so events arrive only while the fragment is
        // resumed.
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
        // Raw pixel padding of three on each side.
        recyclerView.setPadding(3, 0, 3, 0);
        // Spacing of 3 is passed as a raw value, not converted from dp as in the brand list.
        GridSpacingDecoration decoration = new GridSpacingDecoration(3);
        recyclerView.addItemDecoration(decoration);
        adapter = new CategoryGridAdapter(getActivity(), "cat");
        StaggeredGridLayoutManager manager = new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL);
        ListPageHandler mPageHandler = new ListPageHandler();
        // Wires the loader created in loadData; init() is called after every collaborator is set.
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
        // Deferred so the positioning runs after the button has been measured.
        backTop.post(new GoodsBackTopRunnable(this,backTop));
    }

    private void loadData() {
        loader = new CategoryListController<>(getActivity());
        HaiRequestApiInfo requestApiInfo = HaiRequestApiInfo.CATEGORY_GOODS_LIST;

        Map<String, String> parameters = new HashMap<>();
        parameters.put("page", String.valueOf(1));
        // Unlike the brand and generic lists, this request sends catSize instead of pageSize, also
        // as the string "0".
        parameters.put("catSize", "0");
        if (null != requestApiInfo) {
            loader.sendData(requestApiInfo, parameters);
        }
    }

    @Override
    public void onClick(View v) {
        // Only the back-to-top button triggers the scroll; any other id does nothing.
        switch (v.getId()) {
            case R.id.iv_category_list_back_top:
                recyclerView.scrollToPosition(0);
                break;
        }
    }
}
