/*
 * Stand-in for the platform's Page (com.xdja.pams, not available here): page number (from 1),
 * rows a page (rp) and the total that BaseDao sets.
 */
package com.xdja.pams.common.util;

public class Page {

    private int page;
    private int rp;
    private int total;

    public Page() {
    }

    public Page(int page, int rp) {
        this.page = page;
        this.rp = rp;
    }

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public int getRp() {
        return rp;
    }

    public void setRp(int rp) {
        this.rp = rp;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }
}
