/*
 * Shows one tab of coupons of a single kind, in a pull-to-refresh list or an empty placeholder.
 * The kind is stored in the arguments by newInstance; it chooses the request's type string and the
 * adapter's row style. The lifecycle order matters. onAttach creates the RecyclerViewBuilder and
 * sets its request. onViewCreated gives it the views, adapter, page handler and
 * CouponLoadCallback, then posts a RefreshRunnable that starts the first load. onResume and
 * onPause forward to the builder, and onDestroy clears its callback and drops it.
 */
package com.brasabex.bishe.myinfo.coupon;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.brasabex.bishe.R;
import com.brasabex.bishe.common.recycler.ListPageHandler;
import com.brasabex.bishe.common.recycler.RecyclerViewBuilder;
import com.brasabex.bishe.common.network.HaiRequestApiInfo;
import com.brasabex.bishe.myinfo.data.MyCouponItemDO;
import com.brasabex.bishe.views.BlankLayout;
import com.brasabex.bishe.views.PtrMaterialFrameLayout;
import com.taobao.uikit.feature.view.TRecyclerView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 优惠券页面
 */
public class MyCouponFragment extends Fragment {

    private static final String TAG = "CouponMineFragment";
    public static final String TYPE_COUPON_KEY = "type_coupon";
    public static final int TYPE_AVAILABLE = 1;
    public static final int TYPE_USED = 2;
    public static final int TYPE_EXPIRED = 3;
    /**
     * A TYPE_ constant read from the arguments; it stays 0 when there are no arguments, which
     * sends an empty request type.
     */
    public int type;
    /**
     * Package-private so CouponLoadCallback can end refreshing, and can treat null as "fragment
     * destroyed".
     */
    RecyclerViewBuilder<MyCouponItemDO> listHelper;
    CouponAdapter adapter;
    /**
     * Package-private so RefreshRunnable can trigger autoRefresh on it.
     */
    PtrMaterialFrameLayout refreshLayout;
    private BlankLayout blankLayout;
    private TRecyclerView recyclerView;
    private StaggeredGridLayoutManager layoutManager;
    private List<MyCouponItemDO> items;


    /**
     * The type is stored in the arguments bundle, so it is available again whenever the framework
     * recreates the fragment from its arguments.
     */
    public static Fragment newInstance(int type) {
        MyCouponFragment fragment = new MyCouponFragment();
        Bundle arg = new Bundle();
        arg.putInt(TYPE_COUPON_KEY, type);
        fragment.setArguments(arg);
        return fragment;
    }

    @Override
    public void onAttach(Activity activity) {
        // initState must run before loadCoupons, because loadCoupons reads type and writes the
        // request into listHelper.
        initState();
        loadCoupons();
        super.onAttach(activity);
    }

    private void initState() {
        listHelper = new RecyclerViewBuilder<MyCouponItemDO>(getActivity());
        if (getArguments() != null) {
            // getInt returns 0 when the key is missing; no TYPE_ constant uses 0.
            type = getArguments().getInt(TYPE_COUPON_KEY);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.my_coupon_tab_fragment, null);
    }

    @Override
    public void onResume() {
        super.onResume();
        listHelper.resume();
    }

    @Override
    public void onPause() {
        super.onPause();
        listHelper.pause();
    }

    private void loadCoupons() {
        String typeStr = "";
        // Maps the tab to the request's type value. CouponLoadCallback updates tab titles only
        // when the response type is "availableBonus".
        switch (type) {
            case TYPE_AVAILABLE:
                typeStr = "availableBonus";
                break ;
            case TYPE_USED:
                typeStr = "usedBonus";
                break ;
            case TYPE_EXPIRED:
                typeStr = "overdueBonus";
                break ;
            default:
                break ;
        }
        Map<String, String> args = new HashMap<>();
        args.put("type",typeStr);
        // The initial request asks for page 1 with 20 items per page.
        args.put("page","1");
        args.put("pagesize","20");
        listHelper.setRequest(HaiRequestApiInfo.MY_COUPON, args);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViews(view);
        autoRefreshLater();
    }

    private void initViews(View containerView) {
        Bundle arg = getArguments();
        // The type is read from the same key as in initState, so the adapter built below gets the
        // same kind.
        if (arg != null) {
            type = arg.getInt(TYPE_COUPON_KEY);
        }
        blankLayout = (BlankLayout) containerView.findViewById(R.id.blank_layout);
        refreshLayout = (PtrMaterialFrameLayout) containerView.findViewById(R.id.ptr_my_coupon_list_material_style_ptr_frame);
        recyclerView = (TRecyclerView) containerView.findViewById(R.id.rv_my_coupon_main_list);
        // The adapter gets the type here, so its rows are styled for this tab.
        adapter = new CouponAdapter(getActivity(), type);
        // A one-column vertical staggered grid lays the coupons out as a plain list.
        layoutManager = new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL);

        ListPageHandler pageHelper = new ListPageHandler();
        final CouponLoadCallback loadCallback = new CouponLoadCallback(this);

        // Every part is set on the builder before build(), so the builder has the views, paging
        // and callback when it starts.
        listHelper.setRecyclerView(recyclerView)
                .setAdapter(adapter)
                .setLayoutManager(layoutManager)
                .setPageHandler(pageHelper)
                .setRefreshLayout(refreshLayout)
                .setLoadCallback(loadCallback)
                .build();
    }

    final void showList() {
        blankLayout.setVisibility(View.INVISIBLE);
        recyclerView.setVisibility(View.VISIBLE);
    }

    /**
     * The empty text is set each time the view is shown; the list is hidden but keeps its place in
     * the layout.
     */
    final void showEmpty() {
        blankLayout.setBlankText(R.string.my_coupon_empty);
        blankLayout.setVisibility(View.VISIBLE);
        recyclerView.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Detaching the callback and clearing listHelper lets the null checks in
        // CouponLoadCallback ignore results that arrive after destruction.
        listHelper.setLoadCallback(null);
        listHelper = null;
    }

    private void autoRefreshLater() {
        // Posting runs the refresh on a later pass of the main thread rather than inside
        // onViewCreated.
        refreshLayout.post(new RefreshRunnable(this));
    }

}
