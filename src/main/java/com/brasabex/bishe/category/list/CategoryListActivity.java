/*
 * Title-bar screen subclass whose only behavior is returning 0 from getPanelID.
 */
package com.brasabex.bishe.category.list;

import com.brasabex.bishe.common.activity.TitleBaseActivity;

public class CategoryListActivity extends TitleBaseActivity
{
    @Override
    public int getPanelID()
    {
        return 0;
    }
}
