/*
 * Generic category list fragment whose endpoint and adapter type come from its arguments rather
 * than being fixed. The two-argument constructor puts both values into a Bundle. onAttach reads
 * them back, then creates the CategoryListController and sends the first-page request.
 * onViewCreated wires that controller to the recycler view, adapter, layout manager,
 * FrangmentListCallback and page handler. The loader is registered only while the fragment is
 * resumed, and FrangmentListCallback uses loader and progressWheel directly to finish loading and
 * hide the wheel.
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
import com.pnikosis.materialishprogress.ProgressWheel;
import com.taobao.uikit.feature.view.TRecyclerView;

import java.util.HashMap;
import java.util.Map;

/**
 * The lint check is suppressed because of the constructor that takes arguments. It stores them as
 * the fragment's arguments, so the framework can re-create the fragment through the one without.
 */
@SuppressLint("ValidFragment")
public class CategoryFrangment extends Fragment implements View.OnClickListener {
    CategoryListController<CategoryBean> loader;
    private TRecyclerView       recyclerView;
    private CategoryGridAdapter adapter;
    public  ProgressWheel       progressWheel;

    /**
     * Created with the fragment, before onAttach, so it is ready when initViews passes it to the
     * loader.
     */
    private CategoryListController.ListCallbacks listener = new FrangmentListCallback(this);
    private HaiRequestApiInfo requestInfo;
    private String            type;

    /**
     * Bundle keys shared by the constructor, which writes the arguments, and onAttach, which reads
     * them back.
     */
    private static final String ARG_REQUEST_INFO = "category_request_info";
    private static final String ARG_TYPE = "category_type";

    public CategoryFrangment() {
    }

    /**
     * requestInfo is stored with putSerializable, so its type has to be Serializable for the
     * Bundle to be saved and restored.
     */
    public CategoryFrangment(HaiRequestApiInfo requestInfo, String type) {
        Bundle arguments = new Bundle();
        arguments.putSerializable(ARG_REQUEST_INFO, requestInfo);
        arguments.putString(ARG_TYPE, type);
        setArguments(arguments);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.category_list_frangment, null);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Requires an arguments Bundle, as the two-argument constructor sets; a fragment with no
        // arguments throws NullPointerException here.
        requestInfo = (HaiRequestApiInfo) getArguments().getSerializable(ARG_REQUEST_INFO);
        type = getArguments().getString(ARG_TYPE);
        // Called after both fields are read, so the request uses this instance's requestInfo. A
        // null requestInfo still creates the loader but sends nothing.
        loadData();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        if (null != view) {
            initViews(view);
        }
    }

    private void loadData() {
        loader = new CategoryListController<>(getActivity());
        HaiRequestApiInfo requestApiInfo = requestInfo;

        Map<String, String> parameters = new HashMap<>();
        parameters.put("page", String.valueOf(1));
        parameters.put("pageSize", "0");
        if (null != requestApiInfo) {
            loader.sendData(requestApiInfo, parameters);
        }
    }

    private void initViews(View view) {
        //init list
        progressWheel = (ProgressWheel) view.findViewById(R.id.pw_good_detail_webview_progress_wheel);
        recyclerView = (TRecyclerView) view.findViewById(R.id.rv_category_list_main_list);
        // The type from the arguments goes to the adapter unchanged; it is null if the key was
        // absent.
        adapter = new CategoryGridAdapter(getActivity(), type);
        StaggeredGridLayoutManager manager = new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL);
        ListPageHandler mPageHandler = new ListPageHandler();
        // Uses the loader built in onAttach, which the lifecycle runs before onViewCreated.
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
        // Posted so the button's margins are set once it has a measured width.
        backTop.post(new FrangmentBackTopRunnable(this,backTop));
    }

    @Override
    public void onClick(View v) {
        // Only the back-to-top id is handled; other views fall through the switch with no effect.
        switch (v.getId()) {
            case R.id.iv_category_list_back_top:
                recyclerView.scrollToPosition(0);
                break;
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        // The loader listens for load-more events only between onResume and onPause.
        loader.register();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Balances loader.register() in onResume, so the loader is not left registered while the
        // fragment is paused.
        loader.unregister();
    }

}
