/*
 * Response holding a page of Notice items, an unread count and the start index for paging.
 */
package com.selmeria.tyhealth.request;

import com.melnevik.base.gson.CommonRes;

import java.util.List;

public class NoticeListResponse extends CommonRes {
    /**
     * Stays null until set, so readers should expect null rather than an empty list.
     */
    private List<Notice> THealthNotices;
    private int countMes;  //未读消息数量
    /**
     * Primitive int, 0 when it is not set.
     */
    private int firstIndex;

    public List<Notice> getTHealthNotices() {
        return THealthNotices;
    }

    public void setTHealthNotices(List<Notice> THealthNotices) {
        this.THealthNotices = THealthNotices;
    }

    public int getCountMes() {
        return countMes;
    }

    public void setCountMes(int countMes) {
        this.countMes = countMes;
    }

    public int getFirstIndex() {
        return firstIndex;
    }

    public void setFirstIndex(int firstIndex) {
        this.firstIndex = firstIndex;
    }
}
