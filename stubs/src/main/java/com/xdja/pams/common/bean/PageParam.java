/*
 * Stand-in for the platform's PageParam (com.xdja.pams, not available here): the menu a page is
 * opened from.
 */
package com.xdja.pams.common.bean;

public class PageParam {

    private String menuId;
    private String parentId;

    public String getMenuId() {
        return menuId;
    }

    public void setMenuId(String menuId) {
        this.menuId = menuId;
    }

    public String getParentId() {
        return parentId;
    }

    public void setParentId(String parentId) {
        this.parentId = parentId;
    }
}
