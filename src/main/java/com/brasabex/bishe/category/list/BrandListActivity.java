/*
 * Fetches the goods of one brand, whose id comes from the launching intent, and lists them grouped
 * by series. onCreate calls the base class, sends the request, then sets up the page, blank layout
 * and title. BrandResultCallback hides the loading dialog and passes a result that has a series
 * list to showResult. showResult flattens the series through buildItems into rows of up to two
 * goods, filling the shared goodsList. It then inflates a recycler with a header built from the
 * whole result and binds the rows through the builder made in requestData. On error the blank
 * layout, with its not-found text, is shown instead.
 */
package com.brasabex.bishe.category.list;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.util.Log;
import android.view.View;

import com.brasabex.bishe.R;
import com.brasabex.bishe.category.list.adapter.BrandListAdapter;
import com.brasabex.bishe.category.list.data.BrandGoodsListDo;
import com.brasabex.bishe.category.list.data.BrandMyListDo;
import com.brasabex.bishe.category.list.data.BrandResultDo;
import com.brasabex.bishe.category.list.layout.BrandListLayout;
import com.brasabex.bishe.category.list.layout.HeaderLayout;
import com.brasabex.bishe.common.activity.TitleBaseActivity;
import com.brasabex.bishe.common.recycler.RecyclerViewBuilder;
import com.brasabex.bishe.common.network.ApiResponse;
import com.brasabex.bishe.common.network.HaiRequest;
import com.brasabex.bishe.common.network.HaiRequestApiInfo;
import com.brasabex.bishe.common.network.NoOpResponseListener;
import com.brasabex.bishe.common.network.RequestInvoker;
import com.brasabex.bishe.views.BlankLayout;
import com.taobao.uikit.feature.view.TRecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BrandListActivity extends TitleBaseActivity
{
    private TRecyclerView recyclerView;

    private BrandListLayout brandLayout;

    private BrandListAdapter adapter;

    private BlankLayout blankLayout;

    /**
     * Created in requestData, before any reply can arrive, and used once in showResult to bind the
     * recycler, adapter and layout manager.
     */
    private RecyclerViewBuilder<BrandGoodsListDo> recyclerBuilder;

    private RecyclerView recycler;

    /**
     * Rows built by buildItems, each a BrandMyListDo holding up to two goods; it is only appended
     * to and never cleared.
     */
    private List goodsList=new ArrayList();

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // The loading dialog shown in requestData stays up until one of the callback methods hides
        // it.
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
        HaiRequest request = new HaiRequest(new BrandResultCallback());
        Map<String, String> params = new HashMap<>();

        // The launching intent must carry extras holding category_brand_id; that string is sent
        // unchanged as brandId, together with the first page.
        params.put("brandId", getIntent().getExtras().getString("category_brand_id"));
        params.put("page","1");
        params.put("pageSize", "0");

        request.addParams(params).setApiInfo(HaiRequestApiInfo.BRAND_LIST);
        RequestInvoker.invoke(request);
    }


    private void initTitle()
    {
        setHeaderTitle("品牌产品列表");
    }


    private void showResult(BrandResultDo model)
    {
        buildItems(model);


        View view = View.inflate(this, R.layout.brand_list_recycler,null);

        recyclerView = (TRecyclerView) view.findViewById(R.id.rv_category_list_main_list);

        // The header is built from the whole BrandResultDo, not from the rows.
        recyclerView.addHeaderView(new HeaderLayout(this, model));
        brandLayout.layout.addView(view);

        adapter = new BrandListAdapter(this);

        adapter.addItems(goodsList);

        // One span only, because each row item already carries two goods, so the list is a single
        // column of rows.
        StaggeredGridLayoutManager manager = new StaggeredGridLayoutManager(1,StaggeredGridLayoutManager.VERTICAL);

        recyclerBuilder.setRecyclerView(recyclerView).setAdapter(adapter).setLayoutManager(manager).build();



    }

    // Packs the goods of each series two per row; the first row of a series also carries its title data.
    private void buildItems(BrandResultDo model)
    {
        BrandMyListDo myListDo=new BrandMyListDo();
        // Example: a series with three goods gives two rows. At j = 0 the row takes the series
        // title fields and the first good. At j = 1 the second good goes into the T fields and the
        // row is added. At j = 2 the third good fills a new row, which is added because it is the
        // last. A series with no goods adds no row.
        for(int i=0;i<model.getSeries_list().size();i++) {

            Log.i("devlog","w:"+model.getSeries_list().get(i).getGoodsList().size());
            for(int j=0;j<model.getSeries_list().get(i).getGoodsList().size();j++) {

                if (j==0){
                    myListDo.flagTitle=true;
                    myListDo.setSeriesName(model.getSeries_list().get(i).getSeriesName());
                    myListDo.setSeriesPromoMsg(model.getSeries_list().get(i).getSeriesPromoMsg());
                    myListDo.setSeriesDesc(model.getSeries_list().get(i).getSeriesDesc());
                    myListDo.setSeriesPromoLogo(model.getSeries_list().get(i).getSeriesPromoLogo());
                }
                // Even positions fill the plain setters and odd positions the setters ending in T,
                // so goods 0 and 1, then 2 and 3, share a row.
                if (j % 2 == 0){
                    myListDo.setDetailUrl(model.getSeries_list().get(i).getGoodsList().get(j).getDetailUrl());
                    myListDo.setMarketPrice(model.getSeries_list().get(i).getGoodsList().get(j).getMarketPrice());
                    myListDo.setGoodsId(model.getSeries_list().get(i).getGoodsList().get(j).getGoodsId());
                    myListDo.setGoodsImg(model.getSeries_list().get(i).getGoodsList().get(j).getGoodsImg());
                    myListDo.setShopPrice(model.getSeries_list().get(i).getGoodsList().get(j).getShopPrice());
                    myListDo.setGoodsName(model.getSeries_list().get(i).getGoodsList().get(j).getGoodsName());
                } else {
                    myListDo.setDetailUrlT(model.getSeries_list().get(i).getGoodsList().get(j).getDetailUrl());
                    myListDo.setMarketPriceT(model.getSeries_list().get(i).getGoodsList().get(j).getMarketPrice());
                    myListDo.setGoodsIdT(model.getSeries_list().get(i).getGoodsList().get(j).getGoodsId());
                    myListDo.setGoodsImgT(model.getSeries_list().get(i).getGoodsList().get(j).getGoodsImg());
                    myListDo.setShopPriceT(model.getSeries_list().get(i).getGoodsList().get(j).getShopPrice());
                    myListDo.setGoodsNameT(model.getSeries_list().get(i).getGoodsList().get(j).getGoodsName());
                }

                // An odd count closes its last row with only the plain fields set; a new object is
                // started so later goods never write into a row already in the list.
                if (j%2 == 1 || j == model.getSeries_list().get(i).getGoodsList().size()-1){
                    goodsList.add(myListDo);
                    myListDo=new BrandMyListDo();
                }

            }
        }


    }



    private class BrandResultCallback extends NoOpResponseListener
    {
        @Override
        public void onResponse(ApiResponse response)
        {
            hideLoadingDialog();

            BrandResultDo model = null;

            // Any other result type leaves model null. The list is shown, and the blank layout
            // hidden, only when series_list is present; otherwise the blank layout stays.
            if (response != null && response.result instanceof BrandResultDo)
            {
                model = (BrandResultDo) response.result;
                if(model!=null&&model.getSeries_list()!=null){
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
     * Fixed id that this screen returns to the base activity.
     */
    @Override
    public int getPanelID()
    {
        return 35;
    }

}
