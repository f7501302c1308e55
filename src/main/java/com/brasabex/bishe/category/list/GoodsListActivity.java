/*
 * Fetches the goods of one category, whose id comes from the launching intent, and lists them
 * grouped by item. onCreate sends the request, then sets the layout, blank text and title.
 * GoodsResultCallback hides the loading dialog and passes a result that has an item list to
 * showResult. showResult flattens the items through buildItems into goodsList rows of up to two
 * goods and binds them, without a header, through the builder made in requestData. The callback
 * shows the blank layout when no row was built, when the result is missing or of another type, and
 * on error.
 */
package com.brasabex.bishe.category.list;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.util.Log;
import android.view.View;

import com.brasabex.bishe.R;
import com.brasabex.bishe.category.list.adapter.CatListAdapter;
import com.brasabex.bishe.category.list.data.BrandGoodsListDo;
import com.brasabex.bishe.category.list.data.CatMyListDo;
import com.brasabex.bishe.category.list.data.CatResultDo;
import com.brasabex.bishe.category.list.layout.BrandListLayout;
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

public class GoodsListActivity extends TitleBaseActivity
{
    private TRecyclerView recyclerView;

    private BrandListLayout brandLayout;

    private CatListAdapter adapter;

    private BlankLayout blankLayout;

    /**
     * Made in requestData and used by showResult to bind the recycler, adapter and layout manager.
     */
    private RecyclerViewBuilder<BrandGoodsListDo> recyclerBuilder;

    private RecyclerView recycler;

    /**
     * Rows of up to two goods from buildItems, each a CatMyListDo; the callback checks whether it
     * is empty to choose the blank layout's visibility.
     */
    private List goodsList=new ArrayList();

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        requestData();
        super.onCreate(savedInstanceState);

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
        HaiRequest request = new HaiRequest(new GoodsResultCallback());
        Map<String, String> params = new HashMap<>();

        // The launching intent must carry extras holding category_cat_id; that string is sent as
        // catId with the first page.
        params.put("catId", getIntent().getExtras().getString("category_cat_id"));
        params.put("page","1");
        params.put("pageSize", "0");

        request.addParams(params).setApiInfo(HaiRequestApiInfo.GOODS_LIST);
        RequestInvoker.invoke(request);
    }


    private void initTitle()
    {
        setHeaderTitle("产品列表");
    }


    private void showResult(CatResultDo model)
    {
        buildItems(model);


        View view = View.inflate(this, R.layout.brand_list_recycler,null);

        recyclerView = (TRecyclerView) view.findViewById(R.id.rv_category_list_main_list);

        // No header is added here, unlike the brand screen, so the list starts with the first
        // category row.
        brandLayout.layout.addView(view);

        recyclerView.setLayoutManager(new StaggeredGridLayoutManager(1,StaggeredGridLayoutManager.VERTICAL));

        // setPadding takes pixels, so the 3-pixel side inset does not scale with screen density.
        recyclerView.setPadding(3, 0, 3, 0);

        GridSpacingDecoration decoration = new GridSpacingDecoration(0);
        recyclerView.addItemDecoration(decoration);

        adapter = new CatListAdapter(this);

        adapter.addItems(goodsList);

        // One span, because each row item already carries two goods; this manager is the one
        // handed to the builder.
        StaggeredGridLayoutManager manager = new StaggeredGridLayoutManager(1,StaggeredGridLayoutManager.VERTICAL);

        recyclerBuilder.setRecyclerView(recyclerView).setAdapter(adapter).setLayoutManager(manager).build();

    }

    // Packs the goods of each category two per row; the first row of a category also carries its title data.
    private void buildItems(CatResultDo goodsResultDo)
    {
        // Example: an item with 3 goods gives rows (0,1) and (2). The first row of each item
        // carries the category name, id, description and image, and has flagTitle set. Items
        // without goods, or without a goods list, add no row.
        CatMyListDo myListDo=new CatMyListDo();
        for(int i=0;i<goodsResultDo.getItem_list().size();i++) {
            if (goodsResultDo.getItem_list().get(i) == null || goodsResultDo.getItem_list().get(i).getGoodsList() == null) {
                continue;
            }

            Log.i("devlog", "w1:" + goodsResultDo.getItem_list().get(i).getGoodsList().size());
            for(int j=0;j<goodsResultDo.getItem_list().get(i).getGoodsList().size();j++) {

                if (j==0){
                    myListDo.flagTitle=true;
                    myListDo.setCatName(goodsResultDo.getItem_list().get(i).getCatName());
                    myListDo.setCatId(goodsResultDo.getItem_list().get(i).getCatId());
                    myListDo.setCatDesc(goodsResultDo.getItem_list().get(i).getCatDesc());
                    myListDo.setCatImg(goodsResultDo.getItem_list().get(i).getCatImg());
                }
                // Even positions fill the plain setters and odd positions the ones ending in T, so
                // goods 0 and 1, then 2 and 3, share a row.
                if (j % 2 == 0){
                    myListDo.setGoodsNumber(goodsResultDo.getItem_list().get(i).getGoodsList().get(j).getGoodsNumber());
                    myListDo.setMarketPrice(goodsResultDo.getItem_list().get(i).getGoodsList().get(j).getMarketPrice());
                    myListDo.setGoodsId(goodsResultDo.getItem_list().get(i).getGoodsList().get(j).getGoodsId());
                    myListDo.setGoodsImg(goodsResultDo.getItem_list().get(i).getGoodsList().get(j).getGoodsImg());
                    myListDo.setShopPrice(goodsResultDo.getItem_list().get(i).getGoodsList().get(j).getShopPrice());
                    myListDo.setGoodsName(goodsResultDo.getItem_list().get(i).getGoodsList().get(j).getGoodsName());
                } else {
                    myListDo.setGoodsNumberT(goodsResultDo.getItem_list().get(i).getGoodsList().get(j).getGoodsNumber());
                    myListDo.setMarketPriceT(goodsResultDo.getItem_list().get(i).getGoodsList().get(j).getMarketPrice());
                    myListDo.setGoodsIdT(goodsResultDo.getItem_list().get(i).getGoodsList().get(j).getGoodsId());
                    myListDo.setGoodsImgT(goodsResultDo.getItem_list().get(i).getGoodsList().get(j).getGoodsImg());
                    myListDo.setShopPriceT(goodsResultDo.getItem_list().get(i).getGoodsList().get(j).getShopPrice());
                    myListDo.setGoodsNameT(goodsResultDo.getItem_list().get(i).getGoodsList().get(j).getGoodsName());
                }

                // Closing on the last good keeps an odd count from dropping its final good, and
                // that row has only the plain fields set. A new object follows so later goods
                // never write into a row already added.
                if (j%2 == 1 || j == goodsResultDo.getItem_list().get(i).getGoodsList().size()-1){
                    goodsList.add(myListDo);
                    myListDo=new CatMyListDo();
                }

            }
        }


    }



    private class GoodsResultCallback extends NoOpResponseListener
    {
        @Override
        public void onResponse(ApiResponse response)
        {
            // Hidden before any branch, so the dialog closes on every reply.
            hideLoadingDialog();

            CatResultDo model = null;

            // A missing or mistyped result, or one without an item list, shows the blank layout
            // and no list.
            if (response == null || !(response.result instanceof CatResultDo))
            {
                blankLayout.setVisibility(View.VISIBLE);
            }
            else
            {
                model = (CatResultDo) response.result;
                // With an item list, showResult runs and adds the recycler even when no item had
                // goods; the emptiness check below then decides the blank layout.
                if (model.getItem_list() != null) {
                    showResult(model);
                }
                // The blank layout is hidden when any item gave a row of goods.
                if(!goodsList.isEmpty()){
                    blankLayout.setVisibility(View.GONE);
                } else {
                    blankLayout.setVisibility(View.VISIBLE);
                }



            }
        }

        @Override
        public void onError(int errorCode, String errorMessage)
        {
            hideLoadingDialog();

            // Errors only show the blank layout; goodsList and the view are left as they are.
            blankLayout.setVisibility(View.VISIBLE);
        }
    }
    /**
     * Fixed id this screen returns to the base activity.
     */
    @Override
    public int getPanelID()
    {
        return 36;
    }

}
