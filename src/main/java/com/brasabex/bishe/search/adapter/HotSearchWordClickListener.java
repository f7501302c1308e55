/*
 * Handles a tap on one hot word. It writes the word into the search screen's input field with the
 * cursor at the end, opens panel 14 with the word under "keyword", and adds the word to the search
 * history.
 */
package com.brasabex.bishe.search.adapter;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.brasabex.bishe.common.panel.PanelManager;
import com.brasabex.bishe.search.data.HotSearchWordItemDO;

class HotSearchWordClickListener implements View.OnClickListener {


    final HotSearchWordItemDO hotWord;
    final HotSearchWordAdapter adapter;

    HotSearchWordClickListener(HotSearchWordAdapter pAdapter, HotSearchWordItemDO pHotWord){
        adapter = pAdapter;
        hotWord = pHotWord;
    }

    @Override
    public void onClick(View view) {
        // A word without a name searches for nothing.
        if (TextUtils.isEmpty(hotWord.hotWordName)) {
            return;
        }
        // Only the input field update is guarded; the panel and history steps below run either
        // way.
        if (adapter.activity != null && adapter.activity.mUserInputEt != null) {
            adapter.activity.mUserInputEt.setText("" + hotWord.hotWordName);
            // Cursor goes after the last character; a five-letter word puts it at index 5.
            adapter.activity.mUserInputEt.setSelection(hotWord.hotWordName.length());
        }

        Bundle bundle = new Bundle();
        bundle.putString("keyword", hotWord.hotWordName);
        PanelManager.getInstance().openPanel(14, bundle, null);

        // History is recorded after the panel has been asked to open.
        adapter.activity.sethistoryData(hotWord.hotWordName);

    }
}
