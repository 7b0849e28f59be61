/*
 * Paging fields shared by list responses, with checks for whether another page exists.
 * canLoadMore() and canLoadMore1() compare a page number with last_page. The overloads that take
 * arguments compare the total, parsed through FixValues.fixStr2, with page times page size.
 */
package com.fendaria.model.entity;

import com.fendaria.utils.FixValues;

import java.io.Serializable;

public class CommonPageEntity implements Serializable {
    public String pagesize;//每页条数
    public String total;//数据总条数
    public int current_page = 1;//当前页码
    /**
     * A separate counter read only by canLoadMore1; nothing here keeps it in step with
     * current_page.
     */
    public int currnt_page = 1;//当前页码
    public int last_page = 1;//最后页码

    public int getTotalDataSize() {
        return Integer.parseInt(FixValues.fixStr2(total));
    }

    public boolean canLoadMore1() {
        return currnt_page < last_page;
    }

    public boolean canLoadMore() {
        return current_page < last_page;
    }


    /**
     * 以pageSize为每页显示条数 判断是否还可以加载更多
     *
     * @param currPage 当前页码
     * @param pageSize 每页数据量
     * @return 是否继续可以加载
     */
    public boolean canLoadMore(int currPage, int pageSize) {
        int totalDataSize;
        try {
            totalDataSize = getTotalDataSize();
        } catch (Exception e) {
            // A total that cannot be parsed is treated as no more data rather than as an error.
            return false;
        }
        // Example: total "25", page 2, size 10 gives 25 > 20, so true; page 3 gives 25 > 30, so
        // false.
        return totalDataSize > currPage * pageSize;
    }

    /**
     * 以10为每页显示条数 判断是否还可以加载更多
     *
     * @param currPage 当前页码
     * @return 是否继续可以加载
     */
    public boolean canLoadMore(int currPage) {
        int totalDataSize;
        try {
            totalDataSize = getTotalDataSize();
        } catch (Exception e) {
            return false;
        }
        return totalDataSize > currPage * 10;
    }
}
