/*
 * Fetches one series, whose id comes from the launching intent, and shows its goods under a header
 * built from the whole result. onCreate sets up the page after sending the request.
 * SeriesResultCallback hides the loading dialog and, when the result has a goods list, hides the
 * blank layout and calls showResult. showResult copies the goods into seriesList without pairing
 * them into rows. It binds them through the builder made in requestData and hands that builder a
 * two-column grid manager.
 */
package com.brasabex.bishe.category.list;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;

import com.brasabex.bishe.R;
import com.brasabex.bishe.category.list.adapter.SeriesListAdapter;
import com.brasabex.bishe.category.list.data.SeriesListDo;
import com.brasabex.bishe.category.list.data.SeriesResultDo;
import com.brasabex.bishe.category.list.layout.BrandListLayout;
import com.brasabex.bishe.category.list.layout.SeriesHead;
import com.brasabex.bishe.common.activity.TitleBaseActivity;
import com.brasabex.bishe.common.recycler.RecyclerViewBuilder;
import com.brasabex.bishe.common.network.ApiResponse;
import com.brasabex.bishe.common.network.HaiRequest;
import com.brasabex.bishe.common.network.HaiRequestApiInfo;
import com.brasabex.bishe.common.network.NoOpResponseListener;
import com.brasabex.bishe.common.network.RequestInvoker;
import com.brasabex.bishe.search.GridSpacingDecoration;
import com.brasabex.bishe.views.BlankLayout;
import com.taobao.uikit.feature.view.TRecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SeriesListActivity extends TitleBaseActivity
{
    private TRecyclerView recyclerView;

    private BrandListLayout brandLayout;

    private SeriesListAdapter adapter;

    private BlankLayout blankLayout;

    private RecyclerViewBuilder<SeriesListDo> recyclerBuilder;

    private RecyclerView recycler;

    /**
     * Holds the goods copied from the result in showResult; it is only appended to.
     */
    private List seriesList=new ArrayList();

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        requestData();

        setContentView(R.layout.brand_list_layout);

        brandLayout = (BrandListLayout) findViewById(R.id.brand_list_layout);
        blankLayout = (BlankLayout) findViewById(R.id.blank_layout);
        blankLayout.setBlankText("该商品不存在！");

        initTitle();
    }

    private void requestData()
    {
        showLoadingDialog();

        recyclerBuilder = new RecyclerViewBuilder<>(getActivity());
        HaiRequest request = new HaiRequest(new SeriesResultCallback());
        Map<String, String> params = new HashMap<>();

        // The launching intent must carry extras holding series_list_id; that string is sent as
        // seriesId with the first page.
        params.put("seriesId", getIntent().getExtras().getString("series_list_id"));
        params.put("page","1");
        params.put("pageSize", "0");

        request.addParams(params).setApiInfo(HaiRequestApiInfo.SERIES_LIST);
        RequestInvoker.invoke(request);
    }


    private void initTitle()
    {
        setHeaderTitle("系列列表");
    }


    private void showResult(SeriesResultDo seriesResultDo)
    {

        View view = View.inflate(this, R.layout.brand_list_recycler,null);

        recyclerView = (TRecyclerView) view.findViewById(R.id.rv_category_list_main_list);

        // The header is built from the whole SeriesResultDo, not from the listed goods.
        recyclerView.addHeaderView(new SeriesHead(this, seriesResultDo));


        brandLayout.layout.addView(view);

        StaggeredGridLayoutManager manager = new StaggeredGridLayoutManager(1,StaggeredGridLayoutManager.VERTICAL);

        recyclerView.setLayoutManager(manager);

        // setPadding takes pixels, so the side inset does not scale with screen density.
        recyclerView.setPadding(3,0,3,0);

        GridSpacingDecoration decoration=new GridSpacingDecoration(0);
        recyclerView.addItemDecoration(decoration);


        adapter = new SeriesListAdapter(this);

        // Goods are added one per list item, not paired into rows as on the brand and goods
        // screens.
        seriesList.addAll(seriesResultDo.getGoodsList());

        adapter.addItems(seriesList);

        // Two spans, because each item holds a single good; this manager, not the one-span manager
        // set above, is the one given to the builder.
        StaggeredGridLayoutManager gridManager = new StaggeredGridLayoutManager(2,StaggeredGridLayoutManager.VERTICAL);


        recyclerBuilder.setRecyclerView(recyclerView).setAdapter(adapter).setLayoutManager(gridManager).build();

    }




    private class SeriesResultCallback extends NoOpResponseListener
    {
        @Override
        public void onResponse(ApiResponse response)
        {
            // Hidden before any check, so the dialog closes on every reply.
            hideLoadingDialog();

            SeriesResultDo model = null;

            // The list is shown, and the blank layout hidden, only when goodsList is non-null;
            // otherwise the blank layout stays.
            if (response != null && response.result instanceof SeriesResultDo)
            {
                model = (SeriesResultDo) response.result;
                if(model!=null&&model.getGoodsList()!=null){
                    blankLayout.setVisibility(View.GONE);
                    showResult(model);
                }



            }
        }

        @Override
        public void onError(int errorCode, String errorMessage)
        {
            hideLoadingDialog();

            // Errors only show the blank layout; nothing is added to the list.
            blankLayout.setVisibility(View.VISIBLE);
        }
    }
    /**
     * Fixed id this screen returns to the base activity.
     */
    @Override
    public int getPanelID()
    {
        return 39;
    }

}
