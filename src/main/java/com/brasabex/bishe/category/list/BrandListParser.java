/*
 * Turns a brand-list JSON reply into a response: a null or empty object gives null, and any other
 * object goes to the single-result base parser with BrandResultDo.class, whatever class the caller
 * passes. A helper groups the raw category or brand entries of a CategoryListResult into beans of
 * six slots, using the batchCount field to track how many beans are already full.
 */
package com.brasabex.bishe.category.list;

import android.util.Log;

import com.brasabex.bishe.category.CategoryListResult;
import com.brasabex.bishe.category.data.CategoryBean;
import com.brasabex.bishe.category.data.CategoryBrandDO;
import com.brasabex.bishe.category.data.CategoryCatDO;
import com.brasabex.bishe.category.list.data.BrandResultDo;
import com.brasabex.bishe.common.network.ApiResponse;
import com.brasabex.bishe.common.network.ListResult;
import com.brasabex.bishe.common.network.SingleResultParser;
import com.alibaba.fastjson.JSONObject;

public class BrandListParser extends SingleResultParser
{

    private static final String RESULT_KEY = "result";

    private static final String ITEM_LIST_KEY = "item_list";

    int batchCount = 0;

    @Override
    public ApiResponse parse(JSONObject jsObject, Class resultClass) {
        Log.i("devlog","jsObject f :"+jsObject);
        // An absent or empty object returns null rather than an ApiResponse, so callers must
        // handle a null result.
        if (jsObject == null || jsObject.size() == 0)
        {
            return null;
        }

        return super.parse(jsObject, BrandResultDo.class);

    }

    // Groups the raw items into beans of six entries each.
    private void fillBeans(CategoryListResult result) {
        CategoryBean bean = new CategoryBean();
        // The type of the first raw item picks the branch, so the list needs at least one item and
        // is read as all categories or all brands.
        if (result.rawItems.get(0) instanceof CategoryCatDO)
        {

            for (int i = 0; i < result.rawItems.size(); i++)
            {
                // batchCount counts beans already closed, so i - batchCount * 6 is the slot in the
                // current bean. With 8 items, i 0 to 5 fill slots 0 to 5, the bean closes at i = 5
                // and batchCount becomes 1. Then i 6 and 7 fill slots 0 and 1, and the bean closes
                // on the last item.
                bean.strNames[i - batchCount * 6] = ((CategoryCatDO) result.rawItems.get(i)).getCatName();
                bean.strImages[i - batchCount * 6] = ((CategoryCatDO) result.rawItems.get(i)).getCatImg();
                bean.strIds[i - batchCount * 6] = ((CategoryCatDO) result.rawItems.get(i)).getCatId();
                if (((i + 1) % 6 == 0) || (i == result.rawItems.size() - 1))
                {
                    batchCount++;
                    result.beanGroups.add(bean);
                    bean = new CategoryBean();
                }

            }
        }
        else if (result.rawItems.get(0) instanceof CategoryBrandDO)
        {

            for (int i = 0; i < result.rawItems.size(); i++)
            {
                bean.strNames[i - batchCount * 6] = ((CategoryBrandDO) result.rawItems.get(i)).getBrandLogo();
                bean.strImages[i - batchCount * 6] = ((CategoryBrandDO) result.rawItems.get(i)).getBrandName();
                bean.strIds[i - batchCount * 6] = ((CategoryBrandDO) result.rawItems.get(i)).getBrandId();

                if (((i + 1) % 6 == 0) || (i == result.rawItems.size() - 1))
                {
                    batchCount++;
                    result.beanGroups.add(bean);
                    bean = new CategoryBean();
                }
            }
        }
    }

    public void onParsed(JSONObject jsObject, ListResult result)
    {

    }

    public Class<? extends BrandResponse> getResultClass()
    {
        return BrandResponse.class;
    }

}
