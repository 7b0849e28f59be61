package com.fendaria.contract.shop;

import com.fendaria.common.base.IFragmentView;

/**
 * The keyword is a plain String, and clearing it has its own argument-free callback.
 */
public interface KeywordView extends IFragmentView {

    /**
     * 显示关键词
     *
     * @param result 关键词
     */
    void showKeyword(String result);

    /**
     * 清除关键词
     */
    void clearKeyword();
}
