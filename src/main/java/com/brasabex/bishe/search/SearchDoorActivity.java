/*
 * Lets the user type a search word and opens the result panel with it. It keeps a
 * most-recent-first history of up to ten words in CacheStore under HISTORY_KEY. The history is
 * read back from the cache each time it is needed and redrawn into the history list after every
 * change. Hot words are fetched once in onCreate and handed to the word group when the reply
 * arrives.
 */
package com.brasabex.bishe.search;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.brasabex.bishe.R;
import com.brasabex.bishe.cache.CacheStore;
import com.brasabex.bishe.common.activity.TitleBaseActivity;
import com.brasabex.bishe.common.network.ApiResponse;
import com.brasabex.bishe.common.network.HaiRequest;
import com.brasabex.bishe.common.network.HaiRequestApiInfo;
import com.brasabex.bishe.common.network.NoOpResponseListener;
import com.brasabex.bishe.common.network.RequestInvoker;
import com.brasabex.bishe.common.panel.PanelManager;
import com.brasabex.bishe.search.adapter.HotSearchWordAdapter;
import com.brasabex.bishe.search.adapter.SearchHistoryAdapter;
import com.brasabex.bishe.search.data.HotSearchWordItemDO;
import com.brasabex.bishe.search.data.SearchHistoryItemDO;
import com.brasabex.bishe.util.ToastUtil;
import com.brasabex.bishe.views.AutoFitViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * 搜索入口：输入框、热门搜索词和搜索历史。
 */
public class SearchDoorActivity extends TitleBaseActivity implements View.OnClickListener {

    /**
     * Package-visible key of the stored history, which is read back as a JSONArray of strings.
     */
    static final String HISTORY_KEY = "search_history_key";
    private static final int HISTORY_SIZE = 10;

    public EditText mUserInputEt;
    private AutoFitViewGroup hotWordsView;
    private HotSearchWordAdapter hotWordAdapter;
    private SearchHistoryAdapter historyAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.search_door_activity);
        setHeaderTitle(R.string.search_title_str);
        mUserInputEt = (EditText) findViewById(R.id.et_search_door_input);
        findViewById(R.id.tv_search_door_search_btn).setOnClickListener(this);
        hotWordsView = (AutoFitViewGroup) findViewById(R.id.afv_search_door_hot_words);
        hotWordAdapter = new HotSearchWordAdapter(this);
        RecyclerView historyView = (RecyclerView) findViewById(R.id.rv_search_door_history);
        historyView.setLayoutManager(new LinearLayoutManager(this));
        historyAdapter = new SearchHistoryAdapter(this);
        historyView.setAdapter(historyAdapter);
        // The stored history is shown at once, before any request, so it appears even if the hot
        // words never arrive.
        showHistory();
        RequestInvoker.invoke(new HaiRequest(new HotWordsListener()).setApiInfo(HaiRequestApiInfo.SEARCH_HOT));
    }

    @Override
    public void onClick(View v) {
        // Spaces around the word are dropped, so "  shoes " and "shoes" search and store alike; a
        // blank input shows a toast and does nothing else.
        String keyword = mUserInputEt.getText().toString().trim();
        if (TextUtils.isEmpty(keyword)) {
            ToastUtil.show(R.string.search_keyword_empty_msg);
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString("keyword", keyword);
        // 14 is also the ID that SearchListActivity returns from getPanelID, and that activity
        // reads the same keyword extra.
        PanelManager.getInstance().openPanel(14, bundle, null);
        sethistoryData(keyword);
    }

    /**
     * Puts the word first in the kept history, once.
     */
    public void sethistoryData(String word) {
        List<String> history = history();
        // Removing first keeps only one copy: history [a, b, c] with b becomes [b, a, c]. A new
        // word on a full list of ten pushes the eleventh, oldest word out.
        history.remove(word);
        history.add(0, word);
        while (history.size() > HISTORY_SIZE) {
            history.remove(history.size() - 1);
        }
        // The whole list is written back, replacing the previous entry.
        CacheStore.put(HISTORY_KEY, history);
        showHistory();
    }

    private List<String> history() {
        // A missing entry yields an empty list, so the first search starts a fresh history.
        JSONArray stored = CacheStore.get(HISTORY_KEY, JSONArray.class);
        List<String> history = new ArrayList<>();
        if (stored != null) {
            history.addAll(stored.toJavaList(String.class));
        }
        return history;
    }

    private void showHistory() {
        List<SearchHistoryItemDO> items = new ArrayList<>();
        List<String> history = history();
        for (int i = 0; i < history.size(); i++) {
            // Each row's id is its position as text, with 0 for the newest word.
            items.add(new SearchHistoryItemDO(String.valueOf(i), history.get(i)));
        }
        // The adapter is cleared before refilling so that rows never appear twice.
        historyAdapter.clearItems();
        historyAdapter.addItems(items);
        historyAdapter.notifyDataSetChanged();
    }

    @Override
    public int getPanelID() {
        return 2;
    }

    /**
     * The hot words come as [{hotWordId, hotWordName}].
     */
    private class HotWordsListener extends NoOpResponseListener {
        @Override
        public void onResponse(ApiResponse response) {
            List<HotSearchWordItemDO> words = new ArrayList<>();
            // Words keep the order they have in the reply.
            for (Object o : JSON.parseArray((String) response.result)) {
                JSONObject word = (JSONObject) o;
                words.add(new HotSearchWordItemDO(word.getString("hotWordId"), word.getString("hotWordName")));
            }
            hotWordAdapter.setData(words);
            hotWordsView.setAdapter(hotWordAdapter);
        }
    }
}
