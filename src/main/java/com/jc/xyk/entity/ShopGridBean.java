/*
 * A mutable cell of a shop menu grid: a title, an icon held as an int, and an id, each read and
 * written through plain getters and setters.
 */
package com.jc.xyk.entity;

public class ShopGridBean {

    private String menutitle;
    private int menuiconsrc;
    private String menuid;

    public String getMenutitle() {
        return menutitle;
    }

    public void setMenutitle(String menutitle) {
        this.menutitle = menutitle;
    }

    public int getMenuiconsrc() {
        return menuiconsrc;
    }

    public void setMenuiconsrc(int menuiconsrc) {
        this.menuiconsrc = menuiconsrc;
    }

    public String getMenuid() {
        return menuid;
    }

    public void setMenuid(String menuid) {
        this.menuid = menuid;
    }
}
