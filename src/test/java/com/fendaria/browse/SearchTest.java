package com.fendaria.browse;

import android.app.Activity;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.fendaria.R;
import com.fendaria.component.ui.HomeActivity;
import com.fendaria.component.ui.good.GoodsSearchActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Goods search: hot words and history, suggestions while typing, results, clearing the history. */
public class SearchTest extends BrowseTestBase {

    static void type(EditText box, String text) {
        box.requestFocus();
        box.setText(text);
    }

    /** From the home search words: a typed word suggests goods, a search lists them and is kept as history. */
    @Test
    public void searchFromHomeKeepsHistory() throws Exception {
        signIn();
        HomeActivity home = launch(HomeActivity.class);
        waitShows(home, "坚果");
        tap(home, "坚果");
        Activity search = next();
        assertTrue(search instanceof GoodsSearchActivity);
        waitShows(search, "T恤");

        EditText box = search.findViewById(R.id.edit_search);
        type(box, "橙");
        waitShows(search, "鲜榨橙汁");
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitShows(search, "¥15.80起");
        assertFalse(texts(search).contains("坚果礼盒"));
        assertEquals("橙", server.store.table("search_history").get(0).get("keyword"));

        tap(search.findViewById(R.id.search_cancel));
        waitFor("the history", () -> texts(search).indexOf("橙") == texts(search).indexOf("历史搜索") + 1);
        tap(search.findViewById(R.id.search_delete_history));
        waitFor("the history cleared", () -> server.store.table("search_history").isEmpty()
                && texts(search).indexOf("热门搜索") == texts(search).indexOf("历史搜索") + 1);
    }

    /** A hot word searches at once; a word nothing matches shows the empty state. */
    @Test
    public void hotWordSearchesAndNoMatchIsEmpty() throws Exception {
        Activity search = open(route("/good/GoodsSearchActivity"));
        waitShows(search, "T恤");
        tap(search, "T恤");
        waitShows(search, "纯棉T恤");

        EditText box = search.findViewById(R.id.edit_search);
        type(box, "不存在的商品");
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitFor("the empty state", () -> find(search.getWindow().getDecorView(), "纯棉T恤") == null);
    }
}
